/*
 * Robolectric tests of the application's start-up against the test server from ServerRule. Loading
 * the system configuration must post exactly one AppInitEvent on RxBus and record the server's
 * base URL as the main host. Loading the P2P SDK must bind a local port that answers a device
 * verify request over HTTP.
 */
package com.solvetia.gslzagsj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renlelia.beans.AppInitEvent;
import com.solvetia.ServerRule;

import core.mvvm.bus.RxBus;
import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void startUpLoadsTheSystemConfigThenReleasesTheLaunch() {
        List<AppInitEvent> events = new ArrayList<>();
        // Subscribing before loadSysInit is needed to catch the event it posts; the list then
        // counts how many were delivered.
        Disposable subscription = RxBus.getDefault().toObservable(AppInitEvent.class).subscribe(events::add);

        AppApplication.getInstance().loadSysInit();
        // The subscription is disposed before asserting, so any later posts on the shared default
        // bus cannot change the count.
        subscription.dispose();

        assertEquals(1, events.size());
        assertEquals(server.server.baseUrl(), AppApplication.getInstance().getSysInitBean().getSys_conf().getHost_main());
    }

    @Test
    public void theP2pProxyAnswersTheDeviceCheckOnItsPort() throws Exception {
        // Resetting the static port to 0 means the later greater-than-zero check proves loadP2pSdk
        // assigned a fresh port.
        AppApplication.port = 0;
        AppApplication.loadP2pSdk();

        assertTrue(AppApplication.port > 0);
        Request verify = new Request.Builder()
                .url("http://127.0.0.1:" + AppApplication.port + "/control?msg=verify&device_id=d1&ts=1").build();
        try (Response response = new OkHttpClient().newCall(verify).execute()) {
            assertNotNull(response.body());
            // The check passes only if the body's JSON text contains code 1; any other code fails
            // the test.
            assertTrue(response.body().string().contains("\"code\":1"));
        }
    }
}
