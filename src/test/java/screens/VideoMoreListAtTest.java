/*
 * Checks the screen that lists one video module's videos: its first page, paging, refresh and
 * opening a video. A second test checks that after the screen is recreated, the list's no-more
 * event reaches only the new screen. Both tests open module 2 with the same extras and wait with
 * Screens.idle between steps.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.ui.videodetail.DetailAt;
import com.solvetia.ykbudzf.more.VideoMoreListAt;
import com.solvetia.ykbudzf.more.VideoMoreListViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The 2000 dp height lets all rows be laid out, so getChildAt(1) has a row view to click.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w411dp-h2000dp")
public class VideoMoreListAtTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theModuleListPagesRefreshesAndOpensAVideo() {
        Intent intent = new Intent(AppApplication.getInstance(), VideoMoreListAt.class)
                .putExtra("videoModuleId", 2).putExtra("videoTitle", "热播电影");
        VideoMoreListAt screen = Robolectric.buildActivity(VideoMoreListAt.class, intent).setup().get();
        Screens.idle(100);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        assertNotNull(Screens.findText(screen.getWindow().getDecorView(), "热播电影"));
        // Module 2 holds 5 videos, all on the first page.
        assertEquals(5, list.getAdapter().getItemCount());
        assertNotNull(Screens.findText(list, "星海彼岸"));

        // Load more adds nothing, and the footer shows the no-more text instead.
        refresh.autoLoadMore();
        Screens.idle(3000);
        assertEquals(5, list.getAdapter().getItemCount());
        assertNotNull(Screens.findText(refresh, "没有更多数据了"));

        // Refresh reloads the same 5 videos rather than appending them again.
        refresh.autoRefresh();
        Screens.idle(3000);
        assertEquals(5, list.getAdapter().getItemCount());

        list.getChildAt(1).performClick();
        Screens.idle(100);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), detail.getComponent().getClassName());
        // Row 1 of module 2 holds the video with id 1.
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void afterARotationOnlyTheNewScreenAnswersTheListsEvents() {
        Intent intent = new Intent(AppApplication.getInstance(), VideoMoreListAt.class)
                .putExtra("videoModuleId", 2).putExtra("videoTitle", "热播电影");
        // Keeps the controller so recreate can replace the activity the way a rotation does; the
        // ViewModel outlives it, and the old refresh layout stays reachable through old.
        ActivityController<VideoMoreListAt> controller = Robolectric.buildActivity(VideoMoreListAt.class, intent).setup();
        Screens.idle(100);
        SmartRefreshLayout old = controller.get().findViewById(R.id.refresh_layout);
        controller.recreate();
        Screens.idle(100);

        // Fires the ViewModel's no-more event directly. Only the recreated screen's footer may
        // show the text; the old layout must not react.
        new ViewModelProvider(controller.get()).get(VideoMoreListViewModel.class).getNoMoreEvent().call();
        Screens.idle(3000);
        assertNull(Screens.findText(old, "没有更多数据了"));
        assertNotNull(Screens.findText(controller.get().findViewById(R.id.refresh_layout), "没有更多数据了"));
    }
}
