/*
 * Tests the favourites screen, whose ViewPager holds one list fragment per video type, against a
 * local server. Before each test a guest device signs in and five videos are added to its
 * collection, and only then is the activity built. Edit mode shows check boxes; select, select all
 * and delete act on a tab's rows, and each delete is checked both in the list and by reading the
 * server's collect list directly with the app token the app stored.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.ui.videodetail.DetailAt;
import com.solvetia.ykbudzf.mine.collection.CollectionListAt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionListAtTest {
    @Rule
    public ServerRule server = new ServerRule();

    private CollectionListAt activity;

    @Before
    public void open() throws Exception {
        // Seeds five favourites before the activity is built; every tab expectation below depends
        // on exactly this set.
        server.signInGuest("device-favourites");
        for (String id : new String[]{"1", "6", "7", "10", "13"}) {
            server.post("api/collect/add", "vod_id", id);
        }
        activity = Robolectric.buildActivity(CollectionListAt.class).setup().get();
        // Runs the main-looper work posted during setup before any test reads the lists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Switches to the tab and lays its list out at 1080x1920 so its rows exist as attached
     * children that tests can read and click.
     */
    private RecyclerView page(int tab) {
        ((ViewPager) activity.findViewById(R.id.vp_collection)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        // activity.fragments is indexed by tab, so tab and fragment positions must line up.
        RecyclerView list = activity.fragments.get(tab).requireView().findViewById(R.id.rv_collection);
        // Without an item animator, rows removed by a delete leave the list at once instead of
        // staying attached while they animate.
        list.setItemAnimator(null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Reads only attached children, so it sees just the rows that fit in the 1920 px layout; the
     * seeded collections are small enough.
     */
    private List<String> titles(int tab) {
        RecyclerView list = page(tab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_collection_name)).getText().toString());
        }
        return titles;
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Bypasses the app and asks the server for the signed-in guest's favourites of one type_pid,
     * sending the same appToken, and returns the result array.
     */
    private JsonArray collectedOnServer(int typePid) throws Exception {
        Request request = new Request.Builder().url(server.server.baseUrl() + "api/collect/list?type_pid=" + typePid)
                .header("appToken", SPUtils.getInstance().getString("appToken")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("result");
        }
    }

    @Test
    public void eachTypeTabListsTheCollectedVideosOfThatType() {
        // The five seeded videos split by type: two on tab 0 and one on each of the other three
        // tabs.
        assertEquals(List.of("都市之光", "长安夜行"), titles(0));
        assertEquals(List.of("钢铁洪流"), titles(1));
        assertEquals(List.of("歌声嘹亮"), titles(2));
        assertEquals(List.of("少年剑客"), titles(3));
    }

    @Test
    public void editModeSelectsAndDeletesOnTheServer() throws Exception {
        click(activity.findViewById(R.id.tv_collection_edit1));
        RecyclerView list = page(0);
        CheckBox first = list.getChildAt(0).findViewById(R.id.cb_collection);
        assertEquals(View.VISIBLE, first.getVisibility());

        // In edit mode a row click toggles its check box instead of opening the detail.
        click(list.getChildAt(0));
        assertTrue(first.isChecked());
        click(activity.fragments.get(0).requireView().findViewById(R.id.tv_collection_delete));

        assertEquals(List.of("长安夜行"), titles(0));
        // Tab 0 corresponds to type_pid 2 on the server: deleting its first row leaves only vod 6
        // there, while type 1 still holds its one video.
        assertEquals(1, collectedOnServer(2).size());
        assertEquals(6, collectedOnServer(2).get(0).getAsJsonObject().get("vod_id").getAsInt());
        assertEquals(1, collectedOnServer(1).size());
    }

    @Test
    public void selectAllChecksEveryVideoOfThePage() throws Exception {
        click(activity.findViewById(R.id.tv_collection_edit1));
        View pageView = activity.fragments.get(0).requireView();
        click(pageView.findViewById(R.id.tv_collection_select_all));

        RecyclerView list = page(0);
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_collection)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.cb_collection)).isChecked());
        // Select all checks both rows and switches its own label to the deselect text.
        assertEquals("取消全选", ((TextView) pageView.findViewById(R.id.tv_collection_select_all)).getText().toString());

        click(pageView.findViewById(R.id.tv_collection_delete));
        // Deleting with every row selected empties type 2 on the server.
        assertEquals(0, collectedOnServer(2).size());
    }

    @Test
    public void afterADeleteSelectAllSelectsTheVideosLeft() throws Exception {
        click(activity.findViewById(R.id.tv_collection_edit1));
        View pageView = activity.fragments.get(0).requireView();
        click(pageView.findViewById(R.id.tv_collection_select_all));
        // Unchecks the second row after select all, so only the first title is deleted and the
        // second stays.
        click(page(0).getChildAt(1));
        click(pageView.findViewById(R.id.tv_collection_delete));
        assertEquals(List.of("长安夜行"), titles(0));

        // Select all after the delete must check the single row left, and deleting it then empties
        // type 2.
        click(pageView.findViewById(R.id.tv_collection_select_all));
        assertTrue(((CheckBox) page(0).getChildAt(0).findViewById(R.id.cb_collection)).isChecked());
        click(pageView.findViewById(R.id.tv_collection_delete));
        assertEquals(0, collectedOnServer(2).size());
    }

    @Test
    public void aVideoUncheckedAfterSelectAllIsKept() throws Exception {
        click(activity.findViewById(R.id.tv_collection_edit1));
        View pageView = activity.fragments.get(0).requireView();
        // Trace: check row 0, select all so both are checked, uncheck row 0, then delete; only row
        // 1 goes, so row 0's title is the one left.
        click(page(0).getChildAt(0));
        click(pageView.findViewById(R.id.tv_collection_select_all));
        click(page(0).getChildAt(0));
        click(pageView.findViewById(R.id.tv_collection_delete));

        assertEquals(List.of("都市之光"), titles(0));
        assertEquals(1, collectedOnServer(2).size());
    }

    @Test
    public void aVideoOpensTheDetail() {
        // Outside edit mode a row click opens the detail; tab 1's only video has id 1.
        click(page(1).getChildAt(0));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("id", 0));
    }
}
