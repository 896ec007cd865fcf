/*
 * Follows the com.renlelia.actui link screen and main screen through a cold and a warm link. After
 * Screens.appStarted() and giving the package signing info, the cold link starts MainActivity and
 * finishes. That MainActivity, built from the started intent, is checked for its seven tab labels,
 * home feed content and tab switching. A second link while it runs posts one WakeUpEvent on RxBus
 * and starts nothing.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.view.View;

import com.renlelia.actui.MainActivity;
import com.renlelia.actui.wakeup.H5WakUPActivity;
import com.renlelia.beans.WakeUpEvent;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.gslzagsj.AppApplication;

import core.mvvm.bus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The other version's main screen, as its own link screen starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class MainActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Built through setup(), so everything the link screen does on opening has happened when this
     * returns.
     */
    private static H5WakUPActivity openLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("solvetia://wakeup?tpl_id=3"));
        return Robolectric.buildActivity(H5WakUPActivity.class, link).setup().get();
    }

    @Test
    public void aLinkStartsThisMainScreen_whichShowsTheTabsAndTheHomeFeed_andALaterLinkIsPassedOn() {
        Screens.appStarted();
        // an installed app is signed; Robolectric's package carries no signing info
        shadowOf(AppApplication.getInstance().getPackageManager()).getInternalMutablePackageInfo(AppApplication.getInstance()
                .getPackageName()).signingInfo = new SigningInfo(3, List.of(new Signature("0a0b")), null, null);
        H5WakUPActivity cold = openLink();
        assertTrue(cold.isFinishing());
        Intent start = shadowOf(cold).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());

        // Built from the intent the link screen sent, so the main screen receives the same extras.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        Screens.idle(100);
        MainActivity main = controller.get();
        assertTrue("its signature and device checks stay in force", main.isFinishing());
        View screen = main.findViewById(android.R.id.content);
        // Each label is searched across the whole content view, and the label itself is the
        // assertion message, so a failure names the missing tab.
        for (String tab : new String[] {"首页", "排行", "分类", "邀请", "历史", "消息", "我的"}) {
            assertNotNull(tab, Screens.findText(screen, tab));
        }
        View feed = main.findViewById(R.id.rv_home);
        assertNotNull(Screens.findText(feed, "热播电影"));
        assertNotNull(Screens.findText(feed, "星海彼岸"));
        // Tapping tab2 hides fragment 0 and shows fragment 1; the fragments field is read
        // directly.
        main.findViewById(R.id.tab2).performClick();
        assertTrue(main.fragments.get(0).isHidden());
        assertFalse(main.fragments.get(1).isHidden());

        List<WakeUpEvent> events = new ArrayList<>();
        // Listening covers only the warm link, so exactly one event means that link posted once
        // instead of starting a screen.
        Disposable listening = RxBus.getDefault().toObservable(WakeUpEvent.class).subscribe(events::add);
        H5WakUPActivity warm = openLink();
        listening.dispose();
        assertEquals(1, events.size());
        assertNull(shadowOf(warm).getNextStartedActivity());
        // Tears down the main screen so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
