/*
 * Checks the watch-history screen against a LookHistoryDao seeded before each test with three
 * entries whose update times are 1000, 3000 and 2000. Rows are read from the RecyclerView after
 * idling the main looper and measuring and laying out the list by hand at 1080 by 1920, so its
 * child views exist to be read. names(), check() and click() all go through that path, so every
 * assertion sees the adapter's latest data. The tests cover newest-first order, edit mode with
 * select all, deleting from store and list, and the reload after the detail screen returns.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlelia.beans.dao.LookHistoryDao;
import com.renlelia.beans.table.VideoLookHistoryEntry;
import com.solvetia.R;
import com.solvetia.ui.videodetail.DetailAt;
import com.solvetia.ykbudzf.mine.HistoryAt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryAtTest {
    private HistoryAt activity;

    /**
     * Stores one history entry straight through the DAO. Reusing an id with a later time is how
     * the last test moves an entry to the top.
     */
    private static void watch(int id, String name, long at) {
        VideoLookHistoryEntry entry = new VideoLookHistoryEntry();
        entry.setId(id);
        entry.setName(name);
        entry.setUpdateTime(at);
        LookHistoryDao.getInstance().insert(entry);
    }

    @Before
    public void open() {
        // The entries are seeded out of time order, so the expected order 3000, 2000, 1000 can
        // only come from sorting by update time, not from insertion order.
        watch(1, "钢铁洪流", 1000);
        watch(6, "长安夜行", 3000);
        watch(13, "少年剑客", 2000);
        activity = Robolectric.buildActivity(HistoryAt.class).setup().get();
    }

    private RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.rv_history);
        // With no item animator, removed rows leave the layout at once instead of staying as
        // animating children that getChildCount() would still count.
        list.setItemAnimator(null);
        // Runs posted main-thread work, such as adapter updates, before the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        RecyclerView list = list();
        // Only attached child views are read, so the test relies on all rows fitting in the
        // 1920-pixel height.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_history_name)).getText().toString());
        }
        return names;
    }

    /**
     * Rows are indexed in display order, newest first: row 0 is id 6, row 1 is id 13 and row 2 is
     * id 1.
     */
    private CheckBox check(int row) {
        return list().getChildAt(row).findViewById(R.id.cb_history);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watchedVideosShowNewestFirst() {
        assertEquals(List.of("长安夜行", "少年剑客", "钢铁洪流"), names());
    }

    @Test
    public void editModeShowsCheckBoxesAndSelectAllTogglesThem() {
        // Check boxes stay hidden until edit mode is switched on.
        assertEquals(View.GONE, check(0).getVisibility());

        click(R.id.tv_history_edit);
        assertEquals(View.VISIBLE, check(0).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_history_edit).getVisibility());

        // The same control selects all and, pressed again, clears all; its label changes to show
        // which it will do next.
        click(R.id.tv_history_select_all);
        assertTrue(check(0).isChecked() && check(1).isChecked() && check(2).isChecked());
        assertEquals("取消全选", ((TextView) activity.findViewById(R.id.tv_history_select_all)).getText().toString());

        click(R.id.tv_history_select_all);
        assertTrue(!check(0).isChecked() && !check(1).isChecked() && !check(2).isChecked());
    }

    @Test
    public void deletingRemovesTheSelectedEntriesFromStoreAndList() {
        click(R.id.tv_history_edit);
        // Deleting with nothing selected must leave all three entries in the store.
        click(R.id.tv_history_delete);
        assertEquals(3, LookHistoryDao.getInstance().getAll().size());

        // In edit mode a row click toggles its selection. Rows 0 and 2 are ids 6 and 1, so after
        // the delete only id 13 should remain, in both the list and the DAO.
        list().getChildAt(0).performClick();
        list().getChildAt(2).performClick();
        click(R.id.tv_history_delete);

        assertEquals(List.of("少年剑客"), names());
        assertEquals(1, LookHistoryDao.getInstance().getAll().size());
        assertEquals(13, LookHistoryDao.getInstance().getAll().get(0).getId());
    }

    @Test
    public void aRowOpensTheDetailAndTheListReloadsOnReturn() {
        // Row 1 is id 13. The screen starts the detail for a result with request code 1 and passes
        // the id as the int extra "id".
        list().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DetailAt.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(13, opened.intent.getIntExtra("id", 0));
        assertEquals(1, opened.requestCode);

        // Re-inserting id 13 with time 4000 puts it ahead of 3000. The list must be reloaded on
        // the returned result to show it first; without a reload it would keep the old order.
        watch(13, "少年剑客", 4000);
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, new Intent());
        assertEquals(List.of("少年剑客", "长安夜行", "钢铁洪流"), names());
    }
}
