/*
 * Runs the launch screen against the test server in two start-up situations. On a first start a
 * consent dialog is shown, and accepting it stores agree_private. Once the app's system init has
 * loaded, that start leads to MainAt. A later start shows no new dialog and routes through
 * LaunchAdAt, which forwards to MainAt and finishes. With the server stopped, a later start must
 * still reach MainAt with no exception escaping on the main thread.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.renlelia.beans.SPKey;
import com.solvetia.ServerRule;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.ykbudzf.MainAt;
import com.solvetia.ykbudzf.login.splash.LaunchAdAt;
import com.solvetia.ykbudzf.login.splash.LaunchAt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchAtTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Returns null when nothing was started, so the assertion reports a missing start instead of
     * failing with a NullPointerException.
     */
    private static String nextScreen(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theFirstStartAsksForConsentAndWaitsForTheConfig_aLaterStartGoesThroughTheSplashAdSlotItsSavedConfigOpens() {
        server.server.openAdSlot("1", 2);

        LaunchAt first = Robolectric.buildActivity(LaunchAt.class).setup().get();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(600);
        // Loads the system config within the first run, after consent, so it is stored before the
        // second LaunchAt is built.
        AppApplication.getInstance().loadSysInit();
        Screens.idle(100);
        assertTrue(SPUtils.getInstance().getBoolean("agree_private"));
        assertEquals(MainAt.class.getName(), nextScreen(first));

        // a later start: the config saved by the first opens the splash-ad slot
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The dialog count taken just before this start lets the next check prove that it showed
        // no new dialog.
        LaunchAt second = Robolectric.buildActivity(LaunchAt.class).setup().get();
        Screens.idle(600);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        Intent splashAd = shadowOf(second).getNextStartedActivity();
        assertEquals(LaunchAdAt.class.getName(), splashAd.getComponent().getClassName());
        // The ad screen is built from the exact intent the launch screen sent, so any extras it
        // carries reach it.
        LaunchAdAt ad = Robolectric.buildActivity(LaunchAdAt.class, splashAd).setup().get();
        assertEquals(MainAt.class.getName(), nextScreen(ad));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void withTheServerOutOfReachALaterStartGoesOnToTheMainScreen() {
        // the system ends an app whose main thread throws
        List<Throwable> crashes = new ArrayList<>();
        // Collects anything thrown on the test thread while the launch runs, so a failure shows up
        // in the assertion below instead of ending the run.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Consent plus a launch count of 1 make this a later start, so no consent dialog stands
        // before the request that meets the stopped server.
        SPUtils.getInstance().put("agree_private", true);
        SPUtils.getInstance().put(SPKey.INSTANCE.getLaunchCount(), 1);
        server.server.stop();
        LaunchAt start = Robolectric.buildActivity(LaunchAt.class).setup().get();
        Screens.idle(600);
        // Restores the default handling before the assertions run.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(List.of(), crashes);
        assertEquals(MainAt.class.getName(), nextScreen(start));
    }
}
