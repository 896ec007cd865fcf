/*
 * Checks SplashViewModel.fetchAdConfig against the ServerRule server. One call stores the ad
 * config in ConfigManager, writes false under show_splash, and caches the reply through
 * LocalCache. A second call must publish that cached reply on the application.
 */
package com.solvetia.ykbudzf.login.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import app.main.utils.ConfigManager;

import com.blankj.utilcode.util.SPUtils;
import com.renlelia.beans.AdInfoResp;
import com.solvetia.ServerRule;
import com.solvetia.gslzagsj.AppApplication;

import core.app.injection.RepositoryProvider;
import core.app.util.LocalCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashViewModelTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private final AppApplication app = AppApplication.getInstance();

    @Test
    public void fetchAdConfigSavesTheAdConfigAndCachesTheReply() {
        SplashViewModel viewModel = new SplashViewModel(app, RepositoryProvider.provideRepository());

        viewModel.fetchAdConfig();

        assertEquals("11", ConfigManager.INSTANCE.getAdBean().getShow_splash_plat());
        // The default passed is true, so reading false proves the value was written.
        assertFalse(SPUtils.getInstance().getBoolean("show_splash", true));
        AdInfoResp cached = LocalCache.read(app, AdInfoResp.class);
        // A cached reply with code 1 shows the successful reply was saved.
        assertEquals(1, cached.getCode());

        // the next start publishes the cached reply before it asks again
        viewModel.fetchAdConfig();
        assertNotNull(app.getAdInfoResp());
    }
}
