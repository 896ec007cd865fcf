/*
 * Tests the rank screen inside ContainerAt: the tab of boards, the list of videos under the
 * selected tab, the retry path after a failed load, and opening a video. Boards are shown first
 * from LocalCache and later from the content server, and the tests read both through the TabLayout
 * and the titles in the rank list. Screens.show builds the container and lets two seconds of
 * looper time pass before the tests read it.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.renlelia.beans.BlockBean;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.ContainerAt;
import com.solvetia.ui.rank.RankFragment;
import com.solvetia.ui.videodetail.DetailAt;

import core.app.util.LocalCache;
import server.ContentServer;

import com.blankj.utilcode.util.SPUtils;
import com.renlelia.beans.SPKey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Both lookups are repeated on each call, so they still find the views after the fragment is
     * hidden and shown again.
     */
    private static TabLayout tabs(ContainerAt activity) {
        return activity.findViewById(R.id.rank_tab);
    }

    private static RecyclerView list(ContainerAt activity) {
        return activity.findViewById(R.id.rank_list);
    }

    @Test
    public void cachedBoardsShowFirstAndTheServersReplaceThemWhenTheTabShowsAgain() {
        // Seeds the cache with a single board holding a single video, so the first drawing can
        // only come from the cache.
        LocalCache.saveList(AppApplication.getInstance(), List.of(new Gson().fromJson(
                "{\"block_id\":99,\"block_name\":\"旧榜\",\"vod_list\":[{\"vod_id\":42,\"title\":\"旧片\"}]}", BlockBean.class)));
        ContainerAt activity = Screens.show(RankFragment.class);

        assertEquals(1, tabs(activity).getTabCount());
        assertEquals("旧榜", tabs(activity).getTabAt(0).getText());
        assertEquals(List.of("旧片"), Screens.texts(list(activity), R.id.tv_rank_title));

        // Hiding and then showing the fragment is what makes it load the server's boards;
        // commitNow applies each change at once.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        Screens.idle();

        // The server's data has seven boards: the first lists ten videos and the second seven.
        assertEquals(7, tabs(activity).getTabCount());
        assertEquals("热播榜", tabs(activity).getTabAt(0).getText());
        assertEquals(10, Screens.texts(list(activity), R.id.tv_rank_title).size());
        tabs(activity).getTabAt(1).select();
        assertEquals(7, Screens.texts(list(activity), R.id.tv_rank_title).size());
    }

    @Test
    public void aFailedLoadShowsRetryAndRetryLoads() throws Exception {
        // With the server stopped, the first load fails, the error view shows and no tabs are
        // made.
        server.server.stop();
        ContainerAt activity = Screens.show(RankFragment.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_layout).getVisibility());
        assertEquals(0, tabs(activity).getTabCount());

        // The new server may listen at another address, so HOST_MAIN is set to its base URL before
        // the retry is clicked.
        server.server = ContentServer.start(0);
        SPUtils.getInstance().put(SPKey.HOST_MAIN, server.server.baseUrl());
        activity.findViewById(R.id.retry_button).performClick();
        Screens.idle();

        // A successful retry hides the error view and fills all seven tabs.
        assertEquals(View.GONE, activity.findViewById(R.id.error_layout).getVisibility());
        assertEquals(7, tabs(activity).getTabCount());
    }

    @Test
    public void aVideoOpensItsDetail() {
        ContainerAt activity = Screens.show(RankFragment.class);
        // The title is read before the click and compared with the cached data below.
        String title = Screens.texts(list(activity), R.id.tv_rank_title).get(0);
        Screens.row(list(activity), 0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), started.getComponent().getClassName());
        // After loading, the cache holds the server's boards, so the first video of the first
        // board is the row that was tapped.
        BlockBean board = LocalCache.getList(AppApplication.getInstance(), BlockBean.class).get(0);
        assertEquals(title, board.getVod_list().get(0).getTitle());
        // The detail intent carries that video's vod_id as id.
        assertEquals(board.getVod_list().get(0).getVod_id(), started.getIntExtra("id", 0));
    }
}
