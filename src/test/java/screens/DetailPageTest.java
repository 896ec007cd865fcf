/*
 * Covers the detail screen's actions besides playback: the recommend tab, barrages, collecting,
 * share, description, report, retry after a failed load, the casting search, the uploader's page
 * and scheduling a download. Tests run against a local server and read its stored state back with
 * get(), which sends the app's stored appToken and returns the result member of the JSON reply.
 * open() builds the activity for a video id and idles 100 ms, and each test begins with an empty
 * watch history.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.linktv.service.ClingUpnpService;
import com.linktv.service.manager.ClingManager;
import com.renlelia.beans.SPKey;
import com.renlelia.beans.UserInfo;
import com.renlelia.beans.dao.LookHistoryDao;
import com.renlelia.beans.dao.VideoDownloadDao;
import com.renlelia.beans.table.VideoLookHistoryEntry;
import com.renlelia.beans.table.VideoDownloadEntity;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.ui.videodetail.DetailAt;
import com.solvetia.ui.videodetail.LeLinkHelpWebAt;
import com.solvetia.ykbudzf.mine.DownloadAt;
import com.solvetia.ykbudzf.mine.upload.UploadVideoAt;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import core.app.util.LocalCache;
import libarfvod.ieowfn.ieni.widget.VideoPlayerView;
import master.flame.danmaku.ui.widget.DanmakuView;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class DetailPageTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void clearHistory() {
        for (VideoLookHistoryEntry entry : LookHistoryDao.getInstance().getAll()) {
            LookHistoryDao.getInstance().delete(entry);
        }
    }

    private static DetailAt open(int id) {
        Intent intent = new Intent(AppApplication.getInstance(), DetailAt.class).putExtra("id", id);
        DetailAt activity = Robolectric.buildActivity(DetailAt.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Measures with an UNSPECIFIED height and lays out 1200 px tall; findViewByPosition returns
     * null for rows outside that box.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 1200);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Returns the result element as is; each caller turns it into an array or object as the
     * endpoint replies.
     */
    private JsonElement get(String path) throws Exception {
        Request request = new Request.Builder().url(server.server.baseUrl() + path)
                .header("appToken", SPUtils.getInstance().getString("appToken")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("result");
        }
    }

    /**
     * Appends field c of every item followed by '|', e.g. two items give "a|b|", so the newest
     * item shows as a suffix.
     */
    private static String danmakuTexts(DetailAt activity) {
        StringBuilder texts = new StringBuilder();
        for (h.a.a.b.a.d_2 danmaku : ((DanmakuView) activity.findViewById(R.id.mDanmakuView)).getDanmakus()) {
            texts.append(danmaku.c).append('|');
        }
        return texts.toString();
    }

    @Test
    public void recommendLoadsOnceAndOpensAVideo() {
        DetailAt activity = open(6);
        activity.findViewById(R.id.tvTabCommend).performClick();
        idle();
        RecyclerView list = activity.findViewById(R.id.rv_recommend);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // Keeps the first item only when the adapter is a BindingRecyclerViewAdapter; the later
        // assertSame casts without checking, so the test expects that adapter.
        Object first = list.getAdapter() instanceof me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
                ? ((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<?>) list.getAdapter()).getAdapterItem(0)
                : null;

        // Leaving and returning to the tab must keep the very same first item object, which shows
        // the list was not loaded a second time.
        activity.findViewById(R.id.tvTabDetail).performClick();
        activity.findViewById(R.id.tvTabCommend).performClick();
        idle();
        assertSame(first, ((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<?>) list.getAdapter())
                .getAdapterItem(0));

        row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getIntExtra("id", 0) > 0);
    }

    @Test
    public void danmakuTurnsOffAndOnAndASentBarrageIsStoredAndShown() throws Exception {
        server.signInGuest("dev-barrage");
        DetailAt activity = open(6);
        g.a.a.d.a player = ((VideoPlayerView) activity.findViewById(R.id.exo_play_context_id)).getPlayer();
        DanmakuView danmaku = activity.findViewById(R.id.mDanmakuView);

        // Turning barrages on marks the horizontal button "select"; switching off there marks the
        // other button "unSelect" and hides the barrage view, and switching on again shows it with
        // its write button.
        activity.findViewById(R.id.iv_barrage).performClick();
        assertEquals("select", activity.findViewById(R.id.iv_barrage_horizontal).getTag());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_barrage).getVisibility());
        activity.findViewById(R.id.iv_barrage_horizontal).performClick();
        assertEquals("unSelect", activity.findViewById(R.id.iv_barrage).getTag());
        assertFalse(danmaku.isShown());
        activity.findViewById(R.id.iv_barrage_horizontal).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_barrage_write_horizontal).getVisibility());
        assertTrue(danmaku.isShown());

        // Sets the playback point to 12,000 ms, which the stored barrage's watch_time later
        // reports as 12.
        player.progress(12_000, 2_700_000);
        int before = danmaku.getDanmakus().size();
        activity.findViewById(R.id.tv_barrage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending empty text must add nothing, neither on screen nor on the server.
        dialog.findViewById(R.id.tv_send).performClick();
        assertEquals(before, danmaku.getDanmakus().size());
        assertEquals(0, get("api/barrage/list?vod_id=6&vod_map_id=1").getAsJsonArray().size());

        ((EditText) dialog.findViewById(R.id.et_barrage)).setText("好看");
        dialog.findViewById(R.id.tv_send).performClick();
        // A non-empty send closes the dialog, shows the text last and stores it with watch_time
        // 12.
        assertFalse(dialog.isShowing());
        assertTrue(danmakuTexts(activity).endsWith("好看|"));
        JsonArray stored = get("api/barrage/list?vod_id=6&vod_map_id=1").getAsJsonArray();
        assertEquals("好看", stored.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(12, stored.get(0).getAsJsonObject().get("watch_time").getAsInt());
    }

    @Test
    public void collectAddsTheVideoOrAsksAGuestToLogIn() throws Exception {
        server.signInGuest("dev-collect");
        DetailAt activity = open(7);
        activity.findViewById(R.id.iv_like).performClick();
        idle();
        JsonArray collected = get("api/collect/list").getAsJsonArray();
        assertEquals(7, collected.get(0).getAsJsonObject().get("vod_id").getAsInt());

        // Saves a user with login_type 1; for that user the like must open the login screen and
        // add nothing, so the server still lists just video 7.
        LocalCache.save(AppApplication.getInstance(), new Gson().fromJson("{\"login_type\":1}", UserInfo.class));
        DetailAt guest = open(8);
        guest.findViewById(R.id.iv_like).performClick();
        idle();
        assertEquals("com.solvetia.ykbudzf.login.LoginAt",
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, get("api/collect/list").getAsJsonArray().size());
    }

    @Test
    public void shareDescriptionAndReport() throws Exception {
        server.signInGuest("dev-report");
        DetailAt activity = open(6);

        // The share popup's copy action must put text containing the title on the clipboard.
        activity.findViewById(R.id.tv_share).performClick();
        shadowOf(AppApplication.getInstance()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_share_copy).performClick();
        assertTrue(ClipboardUtils.getText().toString().contains("长安夜行"));

        activity.findViewById(R.id.tv_description).performClick();
        assertEquals("长安夜行",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc_title)).getText().toString());

        activity.findViewById(R.id.tv_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // Picks the lag reason; the stored feedback content must begin with that reason's label.
        report.findViewById(R.id.rb_reason_lag).performClick();
        report.findViewById(R.id.tv_submit).performClick();
        JsonObject feedback = get("api/feedback/list?type=2").getAsJsonObject().getAsJsonArray("list").get(0)
                .getAsJsonObject();
        assertTrue(feedback.get("content").getAsString().startsWith("播放卡顿"));
    }

    @Test
    public void retryAfterAnErrorLoadsTheDetail() {
        // Nothing listens on port 1 here, so the first load fails and the error layout shows.
        SPUtils.getInstance().put(SPKey.HOST_MAIN, "http://127.0.0.1:1/");
        DetailAt activity = open(6);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_error).getVisibility());

        // Retry reads the host again, so pointing it back at the test server lets the second load
        // fill in the title.
        SPUtils.getInstance().put(SPKey.HOST_MAIN, server.server.baseUrl());
        activity.findViewById(R.id.tv_retry).performClick();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_error).getVisibility());
        assertEquals("长安夜行", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void castingFindsNoDevice_andThePanelOpensTheCastingTips() throws Exception {
        // Starts the real UPnP service and registers its binder so the screen's bindService
        // receives it; the search then finds no device.
        ClingUpnpService service = Robolectric.setupService(ClingUpnpService.class);
        shadowOf(AppApplication.getInstance()).setComponentNameAndServiceForBindService(
                new ComponentName(AppApplication.getInstance(), ClingUpnpService.class), service.onBind(null));
        DetailAt activity = open(6);

        activity.findViewById(R.id.ivLinkTv).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_lelink_devices).getVisibility());
        assertTrue(ClingManager.getInstance().hasSearched());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lvDevices)).getAdapter().getCount());
        // With an empty device list the selection area still shows and offers the help link.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llSelect).getVisibility());

        Screens.findText(activity.findViewById(R.id.ll_lelink_devices), "投屏帮助").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeLinkHelpWebAt.class.getName(), next.getComponent().getClassName());
        // Builds the help screen from the captured intent to check that its toolbar back closes
        // it.
        LeLinkHelpWebAt tips = Robolectric.buildActivity(LeLinkHelpWebAt.class, next).setup().get();
        tips.findViewById(R.id.toolbarBack).performClick();
        assertTrue(tips.isFinishing());
    }

    @Test
    public void anUploadedVideoNamesItsUploader_whosePageListsTheirVideos() {
        // Video 6 hides the uploader name, while video 17 shows it as a clickable text.
        assertEquals(View.GONE, open(6).findViewById(R.id.tv_upload_user).getVisibility());
        DetailAt activity = open(17);
        Screens.findText(activity.getWindow().getDecorView(), "旅行小达人").performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadVideoAt.class.getName(), next.getComponent().getClassName());
        // The avatar extra is the server base address plus the image path.
        assertEquals(server.server.baseUrl() + "static/img/avatar3.png", next.getStringExtra("uploadHeadUrl"));
        UploadVideoAt page = Robolectric.buildActivity(UploadVideoAt.class, next).setup().get();
        // Idles 3 s, longer than open(), so the uploader page's loads finish before its name and
        // list are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("旅行小达人", ((TextView) page.findViewById(R.id.tv_nick_name)).getText().toString());
        // The uploader has two videos on the server.
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aDownloadScheduledFromTheDetailAppearsInMyDownloads() {
        // Clears stored downloads so queryById(6) finds only the entry this test schedules.
        for (VideoDownloadEntity entity : VideoDownloadDao.getInstance().getAll()) {
            VideoDownloadDao.getInstance().delete(entity);
        }
        DetailAt activity = open(6);
        activity.findViewById(R.id.tv_download).performClick();
        RecyclerView episodes = shadowOf(AppApplication.getInstance()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_popup_list);
        // Row 2 is the third episode, so the stored video_position is 2 and the name ends with
        // episode 3.
        row(episodes, 2).performClick();
        idle();

        VideoDownloadEntity stored = VideoDownloadDao.getInstance().queryById(6).get(0);
        assertEquals(2, stored.getVideo_position());
        assertEquals("长安夜行 第3集", stored.getComplete_name());
        // Scheduling must assign a stream id.
        assertNotNull(stored.getStreamid());

        // My downloads reads the same store, so the new video is its first row.
        DownloadAt downloads = Robolectric.buildActivity(DownloadAt.class).setup().get();
        RecyclerView titles = downloads.findViewById(R.id.rv_download);
        assertEquals("长安夜行", ((TextView) row(titles, 0).findViewById(R.id.tv_name)).getText().toString());
    }
}
