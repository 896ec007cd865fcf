/*
 * Drives playback in the detail screen against a local server: switching episodes by the next
 * button, the end of play, the episode grid and popup, the speed list, and saving or resuming the
 * watch point through the look-history store. Before the class, a changed copy of the server data
 * adds video 99 with zero episodes, and every test begins with an empty history. The tests feed
 * the player with progress and end calls and let the main looper run 100 ms after each action.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renlelia.beans.dao.LookHistoryDao;
import com.renlelia.beans.table.VideoLookHistoryEntry;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.ui.videodetail.DetailAt;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import libarfvod.ieowfn.ieni.widget.VideoPlayerView;

@RunWith(RobolectricTestRunner.class)
public class DetailAtTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Points the content server at a copy of its data with video 99, a series with no episodes yet.
     */
    @BeforeClass
    public static void addASeriesWithNoEpisodes() throws Exception {
        // Copies the entry at index 5 so the new video keeps a complete shape and only its id,
        // title and episode count differ; writeString overwrites any copy left from an earlier
        // run.
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
        JsonObject video = data.getAsJsonArray("videos").get(5).getAsJsonObject().deepCopy();
        video.addProperty("vod_id", 99);
        video.addProperty("title", "即将上线");
        video.addProperty("eps", 0);
        data.getAsJsonArray("videos").add(video);
        Path file = Path.of("target", "no-episodes.json");
        Files.writeString(file, data.toString());
        System.setProperty("content.data", file.toString());
    }

    @AfterClass
    public static void usualData() {
        System.clearProperty("content.data");
    }

    @Before
    public void clearHistory() {
        // Empties the history so each test starts with no saved episode or position; the resume
        // test inserts its own entry afterwards.
        for (VideoLookHistoryEntry entry : LookHistoryDao.getInstance().getAll()) {
            LookHistoryDao.getInstance().delete(entry);
        }
    }

    private static ActivityController<DetailAt> open(int id) {
        Intent intent = new Intent(AppApplication.getInstance(), DetailAt.class).putExtra("id", id);
        ActivityController<DetailAt> controller = Robolectric.buildActivity(DetailAt.class, intent).setup();
        idle();
        return controller;
    }

    private static void idle() {
        // Advances the looper clock by 100 ms and runs the tasks due within it; work posted with a
        // longer delay stays pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static g.a.a.d.a player(DetailAt activity) {
        return ((VideoPlayerView) activity.findViewById(R.id.exo_play_context_id)).getPlayer();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // A height spec of 0 is UNSPECIFIED, so the list measures to its content; layout then
        // fixes a 1080x400 box, and findViewByPosition returns null for any row not laid out in
        // it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 400);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void playsTheEpisodesOfAVideoAndSavesWhereTheViewerLeft() {
        DetailAt activity = open(6).get();
        g.a.a.d.a player = player(activity);

        assertEquals("长安夜行", text(activity.getWindow().getDecorView(), R.id.tv_title));
        int[] back = new int[2];
        activity.findViewById(R.id.iv_back).getLocationInWindow(back);
        // The back icon's window y must be at least the status bar height, so the player's top row
        // is never drawn under the bar.
        assertTrue("the player's top row is below the status bar", back[1] >= BarUtils.getStatusBarHeight());
        assertTrue(player.getPlayUri().contains("6-1.m3u8"));
        assertTrue(player.getPlayUri().startsWith("http://127.0.0.1:" + AppApplication.port + "/"));
        assertTrue(player.isPlaying());
        assertEquals("长安夜行 第1集", text(activity.getWindow().getDecorView(), R.id.exo_video_title));

        activity.findViewById(R.id.iv_exo_next).performClick();
        assertTrue(player.getPlayUri().contains("6-2.m3u8"));
        // Reports 1 s of a 2,700,000 ms (45 min) run, then end() moves playback from episode 2 to
        // episode 3.
        player.progress(1000, 2_700_000);
        player.end();
        assertTrue(player.getPlayUri().contains("6-3.m3u8"));

        RecyclerView grid = activity.findViewById(R.id.rv_tv_comic);
        assertEquals(6, grid.getAdapter().getItemCount());
        // The grid lists six episodes; position 4 is the fifth, so its file is 6-5.
        row(grid, 4).performClick();
        idle();
        assertTrue(player.getPlayUri().contains("6-5.m3u8"));

        activity.findViewById(R.id.tv_set_num).performClick();
        RecyclerView popup = shadowOf(AppApplication.getInstance()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_popup_list);
        // Popup row 1 is episode 2: positions start at 0 while episode numbers start at 1.
        row(popup, 1).performClick();
        idle();
        assertTrue(player.getPlayUri().contains("6-2.m3u8"));

        activity.findViewById(R.id.rl_speed).performClick();
        RecyclerView speeds = shadowOf(AppApplication.getInstance()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_popup_list);
        // Row 3 of the speed list sets 1.5x, and the speed label shows the same value.
        row(speeds, 3).performClick();
        assertEquals(1.5f, player.getSpeed(), 0f);
        assertEquals("1.5X", text(activity.getWindow().getDecorView(), R.id.tv_speed));

        // Pausing saves the history entry: current 1 is the zero-based index of episode 2, the
        // position is the 60,000 ms just reported, and the name carries the episode number.
        player.progress(60_000, 2_700_000);
        activity.onPause();
        VideoLookHistoryEntry entry = LookHistoryDao.getInstance().queryById(6).get(0);
        assertEquals(1, entry.getCurrent());
        assertEquals(60_000, entry.getContentPosition());
        assertEquals("长安夜行 第2集", entry.getName());
    }

    @Test
    public void aVideoInTheHistoryResumesAtItsEpisodeAndPosition() {
        // Seeds video 10 at index 1 and 30 s, so opening must resume episode 2 instead of 10-3,
        // which it plays when there is no history.
        VideoLookHistoryEntry entry = new VideoLookHistoryEntry();
        entry.setId(10);
        entry.setCurrent(1);
        entry.setContentPosition(30_000);
        entry.setUpdateTime(System.currentTimeMillis());
        LookHistoryDao.getInstance().insert(entry);

        DetailAt activity = open(10).get();
        g.a.a.d.a player = player(activity);

        RecyclerView issues = activity.findViewById(R.id.rv_variety);
        // Video 10 uses the issue list, so the issue row shows and the episode-count row is
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_variety).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_set_num).getVisibility());
        assertEquals(30_000, player.v());
        assertTrue(player.getPlayUri().contains("10-2.m3u8"));

        // Picking issue 0 must leave the resumed issue.
        row(issues, 0).performClick();
        idle();
        assertFalse(player.getPlayUri().contains("10-2.m3u8"));
    }

    @Test
    public void aSeriesWithNoEpisodesYetShowsItsDetailAndPlaysNothing() {
        DetailAt activity = open(99).get();

        assertEquals("即将上线", text(activity.getWindow().getDecorView(), R.id.tv_title));
        // With zero episodes the player gets no address, yet the title and the more menu still
        // work.
        assertNull(player(activity).getPlayUri());
        activity.findViewById(R.id.iv_video_more).performClick();
        assertTrue(shadowOf(AppApplication.getInstance()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aVarietyShowKeepsThePositionOfTheIssueItPlays() {
        DetailAt activity = open(10).get();
        g.a.a.d.a player = player(activity);
        // Without history video 10 starts on issue 10-3.
        assertTrue(player.getPlayUri().contains("10-3.m3u8"));

        // Switching issue after 5 s must store that 5,000 under the key built from vod id 10 and
        // issue 3.
        player.progress(5_000, 2_700_000);
        row(activity.findViewById(R.id.rv_variety), 1).performClick();
        idle();
        assertEquals(5_000, SPUtils.getInstance().getLong("recorde_play_10_3"));
    }
}
