/*
 * Checks the topic screens against the test content server: the newer topic page, opened with the
 * extras a topic list passes, and the older page, which gets only an id. Each test builds its
 * activity with Robolectric, lets the loads finish with Screens.idle, and then reads views or the
 * intent the screen asked to start. The collect tests also read and write the local collection
 * store, the saved user and the host preference. Three tests stop the server to see how the
 * screens handle a failed request.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.renlelia.beans.UserInfo;
import com.renlelia.beans.dao.CollectionDao;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.ui.mine.MineFragment;
import com.solvetia.ui.videodetail.DetailAt;
import com.solvetia.ykbudzf.channel.SpecialDetailAt;
import com.solvetia.ykbudzf.channel.SpecialDetailNewAt;
import com.solvetia.ykbudzf.login.LoginAt;

import core.app.util.LocalCache;
import com.renlelia.beans.SPKey;
import server.ContentServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {
    /**
     * Each test reaches the rule's ContentServer through its server field, and a test may stop it
     * or put a new one there.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @BeforeClass
    public static void longerLists() throws Exception {
        Screens.useLongerLists();
    }

    /**
     * Clears the content.data system property once the class is done, so later test classes do not
     * see it.
     */
    @AfterClass
    public static void usualLists() {
        System.clearProperty("content.data");
    }

    /**
     * Opens topic 201 as the topic list does.
     */
    private static SpecialDetailNewAt openTopic() {
        return openTopic(201);
    }

    /**
     * Title and description come from the extras, and the header assertions check exactly these
     * strings; the picture extra is empty.
     */
    private static SpecialDetailNewAt openTopic(int id) {
        Intent intent = new Intent(AppApplication.getInstance(), SpecialDetailNewAt.class)
                .putExtra("id", id).putExtra("title", "高分科幻").putExtra("des", "仰望星空的故事").putExtra("pic", "");
        SpecialDetailNewAt activity = Robolectric.buildActivity(SpecialDetailNewAt.class, intent).setup().get();
        Screens.idle();
        return activity;
    }

    /**
     * Reads the video_title texts from the rows of the screen's video_list.
     */
    private static List<String> videos(android.app.Activity activity) {
        return Screens.texts(activity.findViewById(R.id.video_list), R.id.video_title);
    }

    @Test
    public void aTopicShowsItsHeaderAndVideosPagesAndRefreshes() {
        SpecialDetailNewAt activity = openTopic();
        assertEquals("高分科幻", ((TextView) activity.findViewById(R.id.tv_header_title)).getText().toString());
        assertEquals("仰望星空的故事", ((TextView) activity.findViewById(R.id.tv_header_desc)).getText().toString());
        // The first page holds 10 videos; load more adds a page to give 20, and refresh replaces
        // the list with the first page again, so it is back to 10.
        assertEquals(List.of("星海彼岸", "星之守护", "机甲纪元"), videos(activity).subList(0, 3));
        assertEquals(10, videos(activity).size());

        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        Screens.idle();
        assertEquals(20, videos(activity).size());

        refresh.autoRefresh();
        Screens.idle();
        assertEquals(10, videos(activity).size());
    }

    @Test
    public void collectingNeedsALoginAndIsStoredOnTheServer() throws Exception {
        // Removing 201 first makes the tap a fresh collect, whatever an earlier test left in the
        // store.
        CollectionDao.getInstance().delete(201);
        Screens.show(MineFragment.class); // the start signs in a guest of this device
        SpecialDetailNewAt activity = openTopic();
        activity.findViewById(R.id.iv_collect).performClick();
        // Before any UserInfo is saved, the tap starts LoginAt instead of collecting.
        assertEquals(LoginAt.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The token is kept so the server's own list can be asked for below, with it in the
        // appToken header.
        String token = server.signInGuest("device-1");
        LocalCache.save(AppApplication.getInstance(), new Gson().fromJson("{\"user_id\":1}", UserInfo.class));
        activity.findViewById(R.id.iv_collect).performClick();
        Screens.idle();

        // The collect must land in both places: the local CollectionDao and the server's collected
        // topic list, which must contain block_id 201.
        assertTrue(CollectionDao.getInstance().contains(201));
        Request request = new Request.Builder().url(server.server.baseUrl() + "api/topic/list?collected=1")
                .header("appToken", token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"block_id\":201"));
        }
    }

    @Test
    public void aVideoOpensItsDetail() {
        SpecialDetailNewAt activity = openTopic();
        // Row 1 is the second row; its video has id 14 in the server's data for topic 201.
        Screens.row(activity.findViewById(R.id.video_list), 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), started.getComponent().getClassName());
        assertEquals(14, started.getIntExtra("id", 0));
    }

    @Test
    public void theOlderTopicPageShowsTheTopicOfItsId() {
        // Only the id is passed, so the title and description asserted below must come from the
        // server's answer for topic 202.
        Intent intent = new Intent(AppApplication.getInstance(), SpecialDetailAt.class).putExtra("id", 202);
        SpecialDetailAt activity = Robolectric.buildActivity(SpecialDetailAt.class, intent).setup().get();
        Screens.idle();
        assertEquals("悬疑烧脑", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("一集接一集停不下来", ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(List.of("长安夜行", "迷雾档案", "午夜追踪"), videos(activity));
    }

    @Test
    public void aRefusedOrFailedReloadStopsTheSpinners() {
        // The server refuses topic 999. Refresh and load more must each end in RefreshState.None
        // rather than leave a spinner turning.
        SmartRefreshLayout refresh = openTopic(999).findViewById(R.id.refresh_layout); // no such topic: refused
        refresh.autoRefresh();
        Screens.idle();
        assertEquals(RefreshState.None, refresh.getState());
        refresh.autoLoadMore();
        Screens.idle();
        assertEquals(RefreshState.None, refresh.getState());

        refresh = openTopic().findViewById(R.id.refresh_layout);
        // A stopped server makes the request fail outright, a different path from the refusal
        // above, and the spinner must still stop.
        server.server.stop();
        refresh.autoRefresh();
        Screens.idle();
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void aFailedCollectLeavesTheTopicUncollectedSoATapRetries() throws Exception {
        CollectionDao.getInstance().delete(201);
        LocalCache.save(AppApplication.getInstance(), new Gson().fromJson("{\"user_id\":1}", UserInfo.class));
        SpecialDetailNewAt activity = openTopic();
        // Stopped before the tap, so the first collect request fails.
        server.server.stop();
        activity.findViewById(R.id.iv_collect).performClick();
        Screens.idle();

        // The new server gets a new free port, so HOST_MAIN has to point at it, and the guest is
        // signed in on it before the second tap.
        server.server = ContentServer.start(0);
        SPUtils.getInstance().put(SPKey.HOST_MAIN, server.server.baseUrl());
        server.signInGuest("device-1");
        activity.findViewById(R.id.iv_collect).performClick();
        Screens.idle();
        // The second tap, made once the server is back, must leave the topic collected.
        assertTrue(CollectionDao.getInstance().contains(201));
    }

    @Test
    public void theOlderTopicPageShowsNoDataForATopicTheServerRefuses() {
        // For the refused id 999 the older page hides its loading view and shows its no-data text.
        Intent intent = new Intent(AppApplication.getInstance(), SpecialDetailAt.class).putExtra("id", 999);
        SpecialDetailAt activity = Robolectric.buildActivity(SpecialDetailAt.class, intent).setup().get();
        Screens.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_text).getVisibility());
    }
}
