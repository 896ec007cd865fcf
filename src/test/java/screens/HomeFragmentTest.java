/*
 * Opens MainAt against the ServerRule server and checks the home feed it builds: a banner with
 * four pages, ranking blocks, and module sections whose heading row is followed by its video
 * cards. It then clicks a card, a section's more link and the all-rankings link. For each it
 * checks the intent started or the tab selected. The tall w411dp-h4000dp qualifier gives the feed
 * the height to lay out the rows the test reads by index.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.ui.videodetail.DetailAt;
import com.solvetia.ykbudzf.MainAt;
import com.solvetia.ykbudzf.more.VideoMoreListAt;
import com.solvetia.yccxzze.TabView;
import com.stx.xhb.xbanner.XBanner;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class HomeFragmentTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private ActivityController<MainAt> controller;

    /**
     * The controller is assigned inside the test, so teardown pauses, stops and destroys that
     * activity after each run.
     */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** The feed row that shows {@code text}. */
    private static int row(RecyclerView feed, String text) {
        // Returns an index among the currently laid-out children, not an adapter position. Callers
        // add 1 or 2 to reach the cards drawn right after a heading.
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (Screens.findText(feed.getChildAt(i), text) != null) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void theFeedShowsTheServersBlocks_cardsOpenTheirVideo_moreOpensTheModule_hotRankMoreSelectsRank() {
        Screens.appStarted();
        controller = Robolectric.buildActivity(MainAt.class).setup();
        Screens.idle(100);
        MainAt main = controller.get();
        RecyclerView feed = main.findViewById(R.id.rv_home);

        XBanner banner = main.findViewById(R.id.xBanner);
        assertEquals(4, banner.getAdapter().getCount());
        assertNotNull(Screens.findText(banner, "长安夜行"));
        assertNotNull(Screens.findText(feed, "热搜榜"));
        assertNotNull(Screens.findText(feed, "电影榜"));

        // This is the section heading row; the cards of this module sit in the rows that follow
        // it.
        int movies = row(feed, "热播电影");
        View card = feed.getChildAt(movies + 1);
        assertNotNull(Screens.findText(card, "星海彼岸"));
        assertNotNull(Screens.findText(feed.getChildAt(movies + 2), "钢铁洪流"));
        assertNotNull(Screens.findText(feed, "热播剧集"));
        assertNotNull(Screens.findText(feed, "动漫精选"));

        // A card click opens DetailAt with the card's video id, which is 3 for the first card
        // here.
        card.findViewById(R.id.layout_video).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("id", 0));

        // The heading's more link passes the module id 2 and the heading text as the list title.
        feed.getChildAt(movies).findViewById(R.id.tv_more_top).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoMoreListAt.class.getName(), more.getComponent().getClassName());
        assertEquals(2, more.getIntExtra("videoModuleId", 0));
        assertEquals("热播电影", more.getStringExtra("videoTitle"));

        // This link does not start a screen: it selects tab2 in MainAt and hides the home fragment
        // at index 0.
        Screens.findText(feed, "全部榜单").performClick();
        Screens.idle(100);
        assertTrue(main.<TabView>findViewById(R.id.tab2).isSelected());
        assertTrue(main.getFragments().get(0).isHidden());
    }
}
