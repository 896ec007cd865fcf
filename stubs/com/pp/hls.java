// Stand-in for the P2P streaming SDK (not served): load() starts a small local HTTP listener on a free port
// that answers the device check and the download-add call, and sends play requests on to the video's address.
package com.pp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class hls {
    private final AtomicInteger order = new AtomicInteger();

    /**
     * Returns the listener's port, or 0 when it cannot start.
     */
    public int load(String appName, String packageName, String appId, String pid, String filePath, String config) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", this::handle);
            server.start();
            return server.getAddress().getPort();
        } catch (IOException e) {
            return 0;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(eq < 0 ? pair : pair.substring(0, eq),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String body;
        if ("verify".equals(query.get("msg"))) {
            body = "{\"code\":1,\"msg\":\"ok\",\"device_id\":\"" + query.getOrDefault("device_id", "") + "\"}";
        } else if ("2".equals(query.get("type")) && query.containsKey("url")) {
            String resource = Integer.toHexString(query.get("url").hashCode());
            body = "{\"code\":1,\"resource\":\"" + resource + "\",\"order\":" + order.incrementAndGet()
                    + ",\"msg\":\"ok\",\"status\":1}";
        } else if (query.containsKey("url")) {
            exchange.getResponseHeaders().set("Location", query.get("url"));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        } else {
            body = "{\"code\":0,\"msg\":\"unknown\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
