// Stand-in content server for tests and the start: JDK HttpServer on 127.0.0.1 serving /api/* (ContentApi) and /static/*.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import javax.imageio.ImageIO;

/** Data: system property {@code content.data}, else {@code stubs/server/data.json} under the working directory. */
public final class ContentServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final ContentApi api;

    private ContentServer(HttpServer http, ExecutorService pool, String text) {
        this.http = http;
        this.pool = pool;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.api = new ContentApi(JsonParser.parseString(text.replace("{host}", baseUrl)).getAsJsonObject(), baseUrl);
    }

    /** Starts on {@code port} (0 = a free port), bound to 127.0.0.1. */
    public static ContentServer start(int port) throws IOException {
        String text = Files.readString(Path.of(System.getProperty("content.data", "stubs/server/data.json")));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        try {
            ContentServer s = new ContentServer(http, pool, text);
            http.createContext("/", s::handle);
            http.start();
            return s;
        } catch (RuntimeException e) {
            http.start(); // a never-started HttpServer keeps its socket open after stop()
            shutdown(http, pool);
            throw e;
        }
    }

    private static void shutdown(HttpServer http, ExecutorService pool) {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return baseUrl; }

    public void stop() { shutdown(http, pool); }

    /** Lists an SDK entry for ad slot {@code pos} in the ad config (api/ad/info); slots are empty by default. */
    public void openAdSlot(String pos, int sdkId) { api.openAdSlot(pos, sdkId); }

    public static void main(String[] args) throws Exception {
        ContentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/static/")) {
                serveStatic(ex, path.substring(8));
                return;
            }
            Req r = new Req(ex.getRequestMethod(), path);
            parse(r.p, ex.getRequestURI().getRawQuery());
            String token = ex.getRequestHeaders().getFirst("appToken");
            if ("POST".equals(r.method)) readBody(ex, r);
            r.token = token != null && !token.isEmpty() ? token : r.s("token");
            JsonObject env = api.call(r);
            send(ex, r.status, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject env = new JsonObject();
            env.addProperty("code", 500);
            env.addProperty("message", String.valueOf(e));
            send(ex, 500, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveStatic(HttpExchange ex, String name) throws IOException {
        Object[] up = name.startsWith("upload/") ? api.upload(name.substring(7)) : null;
        if (up != null) send(ex, 200, (String) up[1], (byte[]) up[0]);
        else if (name.startsWith("media/") && name.endsWith(".m3u8")) {
            String seg = name.substring(6, name.length() - 5);
            send(ex, 200, "application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n"
                    + "#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:10.0,\n" + seg + "-0.ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
        } else if (name.startsWith("img/")) send(ex, 200, "image/png", png(name));
        else if (name.endsWith(".html")) send(ex, 200, "text/html; charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name
                        + "</h3><p>Stand-in page.</p></body></html>").getBytes(StandardCharsets.UTF_8));
        else if (name.endsWith(".apk")) send(ex, 200, "application/vnd.android.package-archive",
                "stand-in apk".getBytes(StandardCharsets.UTF_8));
        else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** A small PNG whose colour depends on the name, so covers differ. */
    static byte[] png(String name) {
        BufferedImage im = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(new Color(0x303030 | (name.hashCode() & 0xbfbfbf)));
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static void parse(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            if (!k.isEmpty()) into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\""),
            TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)"), BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = BOUNDARY.matcher(ct);
        if (ct.toLowerCase().startsWith("multipart/") && bm.find()) {
            String s = new String(body, StandardCharsets.ISO_8859_1), b = "--" + bm.group(1);
            int pos = s.indexOf(b);
            while (pos >= 0 && !s.startsWith("--", pos + b.length())) {
                int start = pos + b.length() + 2, next = s.indexOf("\r\n" + b, start), he = s.indexOf("\r\n\r\n", start);
                if (next < 0 || he < 0 || he > next) break;
                String head = s.substring(start, he);
                byte[] content = s.substring(he + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                Matcher n = NAME.matcher(head), f = FILE.matcher(head), t = TYPE.matcher(head);
                String name = n.find() ? n.group(1) : "";
                if (f.find()) {
                    if (r.file == null || "file".equals(name)) {
                        r.file = content;
                        r.fileName = new String(f.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                        r.fileType = t.find() ? t.group(1).trim() : "application/octet-stream";
                    }
                } else r.p.put(name, new String(content, StandardCharsets.UTF_8));
                pos = next + 2;
            }
        } else if (ct.toLowerCase().contains("json") && body.length > 0) {
            JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet().forEach(e -> {
                if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
            });
        } else parse(r.p, new String(body, StandardCharsets.UTF_8));
    }

    /** One request: params from query and body, caller token, an uploaded file, and the reply's status and message. */
    static final class Req {
        final String method, path;
        final Map<String, String> p = new HashMap<>();
        String token, fileName, fileType, message = "ok";
        byte[] file;
        int status = 200;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        /** First non-empty of the given keys. */
        String s(String k, String k2) {
            return s(k).isEmpty() ? s(k2) : s(k);
        }

        int i(String k, int def) {
            try {
                return s(k).isEmpty() ? def : (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                throw new ContentApi.ApiError(ContentApi.BAD, "参数错误: " + k);
            }
        }
    }
}
