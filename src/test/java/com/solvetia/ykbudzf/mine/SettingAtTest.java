/*
 * Tests the settings screen after the app has loaded the ServerRule server's system config. It
 * covers the version text and agreement links, the upgrade dialog, cache clearing behind a confirm
 * dialog, the privacy entry and notification switch, and a diagnostics toast after quick taps on
 * the version. The activity is kept through its ActivityController so a test can run it through
 * pause, stop, restart and resume. idle() runs main-looper work after each click.
 */
package com.solvetia.ykbudzf.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlelia.beans.SwitchConf;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.Toasts;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.utils.AppInfo;
import com.solvetia.ykbudzf.website.WebsiteAt;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingAtTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private ActivityController<SettingAt> controller;
    private SettingAt screen;

    @Before
    public void loadConfig() {
        // The config is loaded before any screen opens, so the links, switches and upgrade info
        // come from the server.
        AppApplication.getInstance().loadSysInit();
    }

    private void open() {
        controller = Robolectric.buildActivity(SettingAt.class).setup();
        screen = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Clicks, runs posted work, then takes the next started intent, which is null when nothing was
     * started.
     */
    private Intent clickAndGetStarted(int id) {
        screen.findViewById(id).performClick();
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void showsTheVersionOpensTheAgreementsAndShowsTheServersUpgrade() {
        open();
        assertEquals("当前版本 1.0.0", text(R.id.versionText));
        assertEquals("设置", text(R.id.toolbarTitle));

        Intent agreement = clickAndGetStarted(R.id.userAgreement);
        assertEquals(WebsiteAt.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("tpl_name"));
        // Both agreement pages are served under static/agree/, and the two URLs must differ.
        assertTrue(agreement.getStringExtra("url").startsWith(server.server.baseUrl() + "static/agree/"));
        Intent privacy = clickAndGetStarted(R.id.privacyLayout);
        assertEquals("隐私协议", privacy.getStringExtra("tpl_name"));
        assertTrue(privacy.getStringExtra("url").startsWith(server.server.baseUrl() + "static/agree/"));
        assertNotEquals(agreement.getStringExtra("url"), privacy.getStringExtra("url"));

        screen.findViewById(R.id.upgradeLayout).performClick();
        idle();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        // android.R.id.message is the standard message view of an AlertDialog.
        assertEquals("修复已知问题", ((TextView) upgrade.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void clearingTheCacheAsksFirstThenDeletesTheFilesAndShowsTheNewSize() throws Exception {
        // External storage is marked mounted so the screen measures and clears the _hc directory
        // there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cache = new File(Environment.getExternalStorageDirectory(), "_hc");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "seg-1.ts"))) {
            // 2048 bytes shows as 2.00KB, so the size is computed in units of 1024.
            out.write(new byte[2048]);
        }
        open();
        assertEquals("2.00KB", text(R.id.cacheSizeText));

        screen.findViewById(R.id.cacheLayout).performClick();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(cache.exists());

        // Only confirming deletes the files; the directory survives until then, as checked above.
        ask.findViewById(R.id.confirm).performClick();
        idle();
        assertFalse(cache.exists());
        assertFalse(ask.isShowing());
        assertEquals("0.00B", text(R.id.cacheSizeText));
        assertEquals("缓存清理成功", Toasts.latestText());
    }

    @Test
    public void privacyOffHidesItsEntryAndTheSwitchTurnsOnOnlyWithThePermission() {
        // Before opening, every config entry with module id 7 gets is_open set to 0; both privacy
        // views are then expected to be hidden.
        for (SwitchConf conf : AppApplication.getInstance().getSysInitBean().getSwitch_conf()) {
            if (conf.getModule_id() == 7) {
                conf.setIs_open(0);
            }
        }
        NotificationManager notifications = (NotificationManager) AppApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are disabled while the stored switch says on, so opening must turn the
        // stored switch off.
        shadowOf(notifications).setNotificationsEnabled(false);
        AppInfo.setSwitchChecked(true);
        open();
        assertEquals(View.GONE, screen.findViewById(R.id.privacyLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.privacyText).getVisibility());

        ImageView switchIcon = screen.findViewById(R.id.iv_up_switch);
        assertEquals("unCheck", switchIcon.getTag());
        assertFalse(AppInfo.isSwitchChecked());
        // With notifications off, a tap opens the app's notification settings and the icon stays
        // unchecked.
        Intent settings = clickAndGetStarted(R.id.iv_up_switch);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("unCheck", switchIcon.getTag());

        shadowOf(notifications).setNotificationsEnabled(true);
        // Coming back through restart and resume rechecks notifications, and with them enabled the
        // switch turns on.
        controller.pause().stop().restart().start().resume();
        assertEquals("check", switchIcon.getTag());
        assertTrue(AppInfo.isSwitchChecked());

        // With notifications enabled, a tap turns the switch off directly, without leaving the
        // screen.
        switchIcon.performClick();
        assertEquals("unCheck", switchIcon.getTag());
        assertFalse(AppInfo.isSwitchChecked());
    }

    @Test
    public void fourTapsOnTheVersionWithinThreeSecondsShowTheDiagnostics() {
        open();
        // the clock of a device some seconds after boot: unfilled tap slots (0) lie outside the window
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View version = screen.findViewById(R.id.versionText);
        version.performClick();
        // The first tap lands at about 5 s and the next three at about 8.5 s. The first falls
        // outside the 3 s window, so only three taps count and no diagnostics appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        version.performClick();
        version.performClick();
        version.performClick();
        String toast = Toasts.latestText();
        assertTrue(toast == null || !toast.contains("渠道号"));

        // The fifth tap lands at about 10.5 s, and the three at 8.5 s plus this one fall within 3
        // s, so the diagnostics toast shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        version.performClick();
        assertTrue(Toasts.latestText().startsWith("测试环境：false\n渠道号为："));
    }
}
