/*
 * Exercises the category screen hosted in ContainerAt against a local test server: the type, area,
 * year and sort option rows come from the server, picking options narrows the video list,
 * load-more appends pages, and rows open the video detail or a topic. Each choice is followed by
 * Screens.idle() so the request and list update finish before the asserts.
 * Screens.useLongerLists() runs once before the class, and the content.data system property is
 * cleared after it.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.gslzagsj.ContainerAt;
import com.solvetia.ui.category.CategoryFragment;
import com.blankj.utilcode.util.SPUtils;
import com.solvetia.ui.videodetail.DetailAt;
import com.solvetia.ykbudzf.channel.SpecialDetailNewAt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    /**
     * JUnit builds a new test instance, and so a new rule, for each test, so stopping the server
     * in one test leaves the others unaffected.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @BeforeClass
    public static void longerLists() throws Exception {
        Screens.useLongerLists();
    }

    @AfterClass
    public static void usualLists() {
        // Clears the property so later test classes in the same JVM do not see it.
        System.clearProperty("content.data");
    }

    private static RecyclerView list(ContainerAt activity, int id) {
        return activity.findViewById(id);
    }

    private static void choose(ContainerAt activity, int listId, String option) {
        RecyclerView options = list(activity, listId);
        // Looks the option up by its shown text rather than a fixed position; an option not in the
        // list gives indexOf -1.
        Screens.row(options, Screens.texts(options, 0).indexOf(option)).performClick();
        // Lets the filter request and the list refresh finish before the caller asserts.
        Screens.idle();
    }

    private static List<String> videos(ContainerAt activity) {
        return Screens.texts(list(activity, R.id.video_list), R.id.video_title);
    }

    @Test
    public void theFiltersComeFromTheServerAndListOnlyMatchingFilms() {
        ContainerAt activity = Screens.show(CategoryFragment.class);
        assertEquals(List.of("全部", "动作", "喜剧", "爱情", "科幻", "悬疑", "剧情", "纪录"), Screens.texts(list(activity, R.id.type_list), 0));
        assertEquals(List.of("全部", "大陆", "香港", "美国", "韩国"), Screens.texts(list(activity, R.id.area_list), 0));
        assertEquals(List.of("全部", "2024", "2023", "2022", "2021", "2020"), Screens.texts(list(activity, R.id.year_list), 0));
        assertEquals(List.of("最新", "最热", "评分"), Screens.texts(list(activity, R.id.sort_list), 0));

        choose(activity, R.id.type_list, "动作");
        // Filters combine: the type alone leaves two titles, adding the area leaves one, and
        // adding year 2023 leaves none, which must show the no-data text.
        assertEquals(List.of("钢铁洪流", "午夜追踪"), videos(activity));
        choose(activity, R.id.area_list, "香港");
        assertEquals(List.of("午夜追踪"), videos(activity));
        choose(activity, R.id.year_list, "2023");
        assertEquals(List.of(), videos(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_text).getVisibility());
        // Changing the year to 2020 and picking the third sort option keeps the one match, and
        // that sort row is marked selected.
        choose(activity, R.id.year_list, "2020");
        choose(activity, R.id.sort_list, "评分");
        assertEquals(List.of("午夜追踪"), videos(activity));
        assertTrue(Screens.row(list(activity, R.id.sort_list), 2).isSelected());
    }

    @Test
    public void loadMorePagesAndAVideoOpensItsDetail() {
        SPUtils.getInstance().put("account", "viewer"); // a signed-in viewer opens videos too
        ContainerAt activity = Screens.show(CategoryFragment.class);
        // The first page holds 12 videos; one load-more appends 12 more, giving 24.
        assertEquals(12, videos(activity).size());

        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoLoadMore();
        Screens.idle();
        assertEquals(24, videos(activity).size());

        // Position 13 lies on the appended second page, so the click shows loaded rows open the
        // detail too, with a positive id extra.
        Screens.row(list(activity, R.id.video_list), 13).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getIntExtra("id", 0) > 0);
    }

    @Test
    public void theTopicsPageListsTopicsPagesAndOpensATopic() {
        ContainerAt activity = Screens.show(CategoryFragment.class);
        TabLayout pages = activity.findViewById(R.id.page_tab);
        // Selecting tab 1 shows the topic page and hides the channel page.
        pages.getTabAt(1).select();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topic_page).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.channel_page).getVisibility());

        RecyclerView topics = list(activity, R.id.topic_list);
        assertEquals(10, Screens.texts(topics, R.id.topic_title).size());
        assertEquals("高分科幻", Screens.texts(topics, R.id.topic_title).get(0));
        ((SmartRefreshLayout) activity.findViewById(R.id.topic_page).findViewById(R.id.refresh_layout)).autoLoadMore();
        // The load-more was sent to the topic page's own refresh_layout, looked up inside
        // topic_page because the video list's layout uses the same id.
        Screens.idle();
        // 10 topics on the first page plus 5 after loading makes 15, so the second page is shorter
        // than a full one.
        assertEquals(15, Screens.texts(topics, R.id.topic_title).size());

        Screens.row(topics, 0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialDetailNewAt.class.getName(), started.getComponent().getClassName());
        assertEquals(201, started.getIntExtra("id", 0));
        assertEquals("高分科幻", started.getStringExtra("title"));
    }

    @Test
    public void aFailedLoadMoreStopsTheSpinner() {
        ContainerAt activity = Screens.show(CategoryFragment.class);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // With the server stopped the load-more request fails, and the layout must still leave its
        // loading state and return to None.
        server.server.stop();
        refresh.autoLoadMore();
        Screens.idle();
        assertEquals(RefreshState.None, refresh.getState());
    }
}
