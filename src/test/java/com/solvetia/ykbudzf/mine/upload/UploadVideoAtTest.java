/*
 * Tests the uploader's video list with paging, refresh and failure handling. Before the class
 * runs, the server data is copied and enlarged so uploader 900 has 23 videos, and the content.data
 * property points at the copy; the property is cleared after the class. Hosts are switched between
 * the real server and an unreachable loopback port through SPKey.HOST_MAIN to make single loads
 * fail. listed() advances the main looper's clock before reading the adapter count.
 */
package com.solvetia.ykbudzf.mine.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renlelia.beans.SPKey;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.gslzagsj.AppApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UploadVideoAtTest {
    /** The server's uploader 900 has two videos; this one gets 21 more, so that the first page of 20 is full. */
    @BeforeClass
    public static void giveTheUploaderTwentyThreeVideos() throws Exception {
        // Copies the video at index 16 twenty-one times, with vod_id 901 to 921 and numbered
        // titles, into a temporary copy of the data. That gives 23 videos: a full first page of 20
        // and a second page of 3.
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
        JsonArray videos = data.getAsJsonArray("videos");
        JsonObject own = videos.get(16).getAsJsonObject();
        for (int i = 1; i <= 21; i++) {
            JsonObject v = own.deepCopy();
            v.addProperty("vod_id", 900 + i);
            v.addProperty("title", "上传短片" + i);
            videos.add(v);
        }
        File file = File.createTempFile("uploader", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), data.toString());
        // Set in @BeforeClass, so the property is in place before any test's rule is created. It
        // is cleared in @AfterClass, so later test classes are not affected.
        System.setProperty("content.data", file.getPath());
    }

    @AfterClass
    public static void restoreTheServerData() {
        System.clearProperty("content.data");
    }

    @Rule
    public final ServerRule server = new ServerRule();

    private int listed(UploadVideoAt at) {
        // Moves the main looper's clock forward three seconds, so posts delayed up to that long
        // have run before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return ((RecyclerView) at.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void listsTheUploadersVideosPageByPageAndRefreshes() {
        Intent intent = new Intent(AppApplication.getInstance(), UploadVideoAt.class)
                .putExtra("id", 900).putExtra("uploadNickName", "旅行小达人")
                .putExtra("uploadHeadUrl", server.server.baseUrl() + "static/img/avatar3.png");
        UploadVideoAt at = Robolectric.buildActivity(UploadVideoAt.class, intent).setup().get();
        SmartRefreshLayout refresh = at.findViewById(R.id.refresh_layout);
        assertEquals("旅行小达人", ((TextView) at.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals(View.GONE, at.findViewById(R.id.tv_loading).getVisibility());
        // The first page holds 20 of the 23 videos.
        assertEquals(20, listed(at));

        // A load more appends the remaining 3 (20 + 3 = 23). A further load more finds nothing
        // new, and the count stays at 23.
        refresh.autoLoadMore();
        assertEquals(23, listed(at));
        refresh.autoLoadMore();
        assertEquals(23, listed(at));

        // Refresh reloads the first page and replaces the list, so the count drops back to 20.
        refresh.autoRefresh();
        assertEquals(20, listed(at));
        assertEquals(View.GONE, at.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorWhichRetriesOnClick() {
        SPUtils.getInstance().put(SPKey.HOST_MAIN, "http://127.0.0.1:1/");
        Intent intent = new Intent(AppApplication.getInstance(), UploadVideoAt.class).putExtra("id", 900);
        UploadVideoAt at = Robolectric.buildActivity(UploadVideoAt.class, intent).setup().get();
        assertEquals(0, listed(at));
        assertEquals(View.VISIBLE, at.findViewById(R.id.tv_error).getVisibility());

        // Restores the real host before the retry, so the click on the error view loads from the
        // server.
        SPUtils.getInstance().put(SPKey.HOST_MAIN, server.server.baseUrl());
        // a while later, so that the retry is not taken for a double click
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        at.findViewById(R.id.tv_error).performClick();
        assertEquals(20, listed(at));
        assertEquals(View.GONE, at.findViewById(R.id.tv_error).getVisibility());
    }

    @Test
    public void aFailedPullToRefreshStopsTheRefreshHeader() {
        Intent intent = new Intent(AppApplication.getInstance(), UploadVideoAt.class).putExtra("id", 900);
        UploadVideoAt at = Robolectric.buildActivity(UploadVideoAt.class, intent).setup().get();
        SmartRefreshLayout refresh = at.findViewById(R.id.refresh_layout);
        assertEquals(20, listed(at));

        // After a good first load, only the pull to refresh is sent to the unreachable host; the
        // refresh header must still stop.
        SPUtils.getInstance().put(SPKey.HOST_MAIN, "http://127.0.0.1:1/");
        refresh.autoRefresh();
        listed(at);
        assertFalse(refresh.isRefreshing());
    }
}
