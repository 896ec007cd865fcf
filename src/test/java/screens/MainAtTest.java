/*
 * Starts MainAt against the test server after Screens.appStarted() and checks its tabs, the resume
 * banner, the invite page and the feedback red dot. start() keeps the ActivityController in a
 * field so close() can tear it down after each test. mineDot() reuses both to build a fresh screen
 * for every reading. assertShown() ties a selected tab to exactly one visible fragment. The
 * back-key test swaps the JVM security manager so the exit call becomes an exception the test can
 * catch.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.renlelia.beans.HomeTabEvent;
import com.renlelia.beans.dao.LookHistoryDao;
import com.renlelia.beans.table.VideoLookHistoryEntry;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.ui.videodetail.DetailAt;
import com.solvetia.ykbudzf.MainAt;
import com.solvetia.ykbudzf.feedback.FeedbackAt;
import com.solvetia.ykbudzf.mine.HistoryAt;
import com.solvetia.yccxzze.TabView;

import core.mvvm.bus.RxBus;

import java.security.Permission;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainAtTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private ActivityController<MainAt> controller;

    /**
     * Each call builds a new MainAt and overwrites the controller field, so the previous one must
     * be closed first, as mineDot() does.
     */
    private MainAt start() {
        Screens.appStarted();
        controller = Robolectric.buildActivity(MainAt.class).setup();
        Screens.idle(100);
        return controller.get();
    }

    @After
    public void close() {
        // The null check and reset let close() run twice without error: mineDot() calls it itself,
        // and JUnit calls it again after the test.
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    private static String nextScreen(MainAt main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void tap(MainAt main, int tab) {
        main.findViewById(tab).performClick();
        Screens.idle(100);
    }

    /**
     * For each fragment index i, hidden must be true exactly when i differs from the given one.
     * For example, fragment 1 means index 1 is shown and every other index is hidden.
     */
    private static void assertShown(MainAt main, int tab, int fragment) {
        assertTrue(main.<TabView>findViewById(tab).isSelected());
        for (int i = 0; i < main.getFragments().size(); i++) {
            assertEquals("fragment " + i, i != fragment, main.getFragments().get(i).isHidden());
        }
    }

    @Test
    public void tabsSwitchTheShownPage_historyAndMessagesOpenTheirScreens_backTwiceExits() {
        MainAt main = start();
        assertNull("the screens draw their own title rows", main.getSupportActionBar());
        assertShown(main, R.id.tab1, 0);
        tap(main, R.id.tab2);
        assertShown(main, R.id.tab2, 1);
        assertFalse(main.<TabView>findViewById(R.id.tab1).isSelected());
        tap(main, R.id.tab3);
        assertShown(main, R.id.tab3, 2);
        tap(main, R.id.tab5);
        assertShown(main, R.id.tab5, 4);
        // Posting the home event on RxBus returns from tab5 to tab1 and fragment 0 without a
        // click.
        RxBus.getDefault().post(new HomeTabEvent(HomeTabEvent.TAB_HOME));
        Screens.idle(100);
        assertShown(main, R.id.tab1, 0);
        // Tab4 is not visible in the bar; its fragment at index 3 is reached through the Mine
        // page, as the invite test shows.
        assertEquals(View.GONE, main.findViewById(R.id.tab4).getVisibility());

        // Tabs 6 and 7 start HistoryAt and FeedbackAt instead of switching fragments, so the shown
        // page stays on tab1 and fragment 0.
        tap(main, R.id.tab6);
        assertEquals(HistoryAt.class.getName(), nextScreen(main));
        tap(main, R.id.tab7);
        assertEquals(FeedbackAt.class.getName(), nextScreen(main));
        assertShown(main, R.id.tab1, 0);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and leaves the activity open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything so installing this manager does not block the test.
        // checkExit throws with the status, so the System.exit triggered by the second press
        // arrives here as an exception.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("a second back within 2 s ends the app");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored in finally, so later tests run under the original manager even when an
            // assertion fails.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void theResumeBannerNamesTheLastVideo_opensItsDetail_andCanBeDismissed() {
        VideoLookHistoryEntry entry = new VideoLookHistoryEntry();
        entry.setId(3);
        entry.setName("星河旅人");
        // A position of 125000 ms is 125 s, which the banner shows as 02:05; the duration of
        // 600000 ms is ten minutes.
        entry.setDuration(600000L);
        entry.setContentPosition(125000L);
        // The current time as the update time makes this the newest entry in the store.
        entry.setUpdateTime(System.currentTimeMillis());
        LookHistoryDao.getInstance().insert(entry);

        MainAt main = start();
        View banner = main.findViewById(R.id.layout_last_watch);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(Screens.findText(banner, "上次观看 星河旅人  02:05") != null);

        main.findViewById(R.id.tv_resume).performClick();
        Screens.idle(100);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("id", 0));

        // Dismissing hides the banner at once, with no idling needed.
        main.findViewById(R.id.iv_dismiss).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void onAFirstStartMinesInviteFriendsShowsTheCodeCountAndDays() {
        MainAt main = start();
        tap(main, R.id.tab5);
        // The share item on the Mine page selects tab4, which is not visible in the bar, and shows
        // its fragment at index 3.
        main.findViewById(R.id.item_share).performClick();
        Screens.idle(100);

        assertShown(main, R.id.tab4, 3);
        View invite = main.getFragments().get(3).requireView();
        String code = ((TextView) invite.findViewById(R.id.tv_invite_code)).getText().toString();
        // The code must be the label prefix followed by exactly six word characters. The text
        // itself is the assertion message, so a mismatch shows what was displayed.
        assertTrue(code, code.matches("我的邀请码：\\w{6}"));
        // On a first start no one has been invited yet, so both the count and the days read zero.
        assertNotNull(Screens.findText(invite, "0人"));
        assertNotNull(Screens.findText(invite, "0天"));
    }

    @Test
    public void theMineTabShowsARedDotOnlyForANewFeedbackReplyCount() throws Exception {
        // The dot starts hidden, shows once a feedback is sent, and hides again when
        // feedback_count is saved as 1. So it follows a difference between that saved number and
        // what the server reports.
        server.signInGuest("red-dot-device");
        assertEquals(View.GONE, mineDot());

        server.post("api/feedback/send", "content", "no sound");
        assertEquals(View.VISIBLE, mineDot());

        SPUtils.getInstance().put("feedback_count", 1);
        assertEquals(View.GONE, mineDot());
    }

    private int mineDot() {
        // Each reading starts a new MainAt, so the dot reflects what the server and the
        // preferences hold at that moment, and closes it before the next reading.
        MainAt main = start();
        tap(main, R.id.tab5);
        int visibility = main.findViewById(R.id.tab5).findViewById(R.id.v_tab_dot).getVisibility();
        close();
        return visibility;
    }
}
