/*
 * Tests the download screens on the shared VideoDownloadDao. DownloadAt shows one row per video
 * id, counting its episodes, and edit mode deletes checked titles. DownloadCompleteSecondAt lists
 * a title's episodes in episode order, plays one and deletes one. The DAO is emptied before each
 * test so earlier rows cannot change the counts.
 */
package com.solvetia.ykbudzf.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.linktv.ui.DetailTVActivity;
import com.renlelia.beans.dao.VideoDownloadDao;
import com.renlelia.beans.table.VideoDownloadEntity;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.gslzagsj.AppApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadAtTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void clearDownloads() {
        for (VideoDownloadEntity entity : VideoDownloadDao.getInstance().getAll()) {
            VideoDownloadDao.getInstance().delete(entity);
        }
    }

    /**
     * Inserts and returns one episode. position is zero-based while collection and the label are
     * one-based: position 1 gives collection 2 and 第2集. The URL carries id and position, so a
     * played episode can be identified.
     */
    private static VideoDownloadEntity episode(int id, String name, int position) {
        VideoDownloadEntity entity = new VideoDownloadEntity();
        entity.setId(id);
        entity.setName(name);
        entity.setCollection(position + 1);
        entity.setVideo_position(position);
        entity.setLastName("第" + (position + 1) + "集");
        entity.setUrl("http://127.0.0.1:1/?url=v" + id + "-" + position);
        VideoDownloadDao.getInstance().insert(entity);
        return entity;
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs; the layout at 1080 x 1920 places the rows so
     * findViewByPosition can find them, and it returns null for rows not laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void editModeDeletesTheCheckedTitleAndATitleOpensItsEpisodes() {
        episode(6, "长安夜行", 0);
        episode(6, "长安夜行", 1);
        episode(10, "歌声嘹亮", 0);
        DownloadAt activity = Robolectric.buildActivity(DownloadAt.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_download);
        // Three episodes with two ids give two rows; id 6 has two episodes, so its row reads
        // 已下载2集.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("已下载2集", ((TextView) row(list, 0).findViewById(R.id.tv_count)).getText().toString());

        // In edit mode the button reads 取消, and a row click toggles its checkbox instead of
        // opening it.
        activity.findViewById(R.id.tv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消", ((TextView) activity.findViewById(R.id.tv_edit)).getText().toString());
        row(list, 0).performClick();
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb_select)).isChecked());
        // Deleting removes every episode of id 6 from the DAO, leaves one row and ends edit mode,
        // hiding the bar.
        activity.findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(VideoDownloadDao.getInstance().queryById(6).isEmpty());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_edit_bar).getVisibility());

        // Outside edit mode, clicking the remaining title opens DownloadCompleteSecondAt with its
        // episodes in entityList; id 10 has one.
        row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadCompleteSecondAt.class.getName(), next.getComponent().getClassName());
        List<?> episodes = (List<?>) next.getSerializableExtra("entityList");
        assertEquals(1, episodes.size());
    }

    @Test
    public void episodesShowInOrderPlayAndDelete() {
        // Episodes are inserted in the order 2, 0, 1, so the sorted display below shows the screen
        // orders them.
        ArrayList<VideoDownloadEntity> entities = new ArrayList<>();
        entities.add(episode(13, "少年剑客", 2));
        entities.add(episode(13, "少年剑客", 0));
        entities.add(episode(13, "少年剑客", 1));
        Intent intent = new Intent(AppApplication.getInstance(), DownloadCompleteSecondAt.class)
                .putExtra("entityList", entities);
        DownloadCompleteSecondAt activity = Robolectric.buildActivity(DownloadCompleteSecondAt.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_episodes);

        assertEquals("少年剑客", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Rows must read 第1集 to 第3集, that is, sorted by position.
        for (int i = 0; i < 3; i++) {
            assertEquals("第" + (i + 1) + "集",
                    ((TextView) row(list, i).findViewById(R.id.tv_episode_name)).getText().toString());
        }

        // Row 1 holds position 1, so the playUrl must end in v13-1.
        row(list, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailTVActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/?url=v13-1", play.getStringExtra("playUrl"));

        // Deleting row 0 removes it from both the list and the DAO, leaving two of the three.
        row(list, 0).findViewById(R.id.tv_episode_delete).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, VideoDownloadDao.getInstance().queryById(13).size());
    }
}
