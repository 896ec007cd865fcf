/*
 * Tests the video search page: suggestions while typing, result tabs by type, the keyword history
 * chips, clearing that history, and either the hot-rank boards or the hot words depending on a
 * switch in the init config. launch empties the stored history, reloads the init config and sets
 * the module 8 switch before building the activity, so the page reads the wanted setting when it
 * is created. type, search, chips and results drive the page and read it back, and each ends with
 * two seconds of looper time. One test replaces RxJava's io scheduler with a TestScheduler so the
 * server's replies arrive late.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.renlelia.beans.SwitchConf;
import com.renlelia.beans.WordsResp;
import com.renlelia.beans.dao.SearchHistoryDao;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.ui.videodetail.DetailAt;
import com.solvetia.ykbudzf.videosearch.SearchVideoAt;

import core.app.util.LocalCache;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SearchVideoAtTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Opens the search page once the init config (with its SEARCHRANK switch, module 8) has come.
     */
    private static SearchVideoAt open(boolean searchRank) {
        return launch(searchRank).get();
    }

    /**
     * Returns the controller as well, so a test can recreate the activity.
     */
    private static ActivityController<SearchVideoAt> launch(boolean searchRank) {
        // The history is emptied first, so the chips start with none.
        SearchHistoryDao.getInstance().deleteAll();
        // Reloaded so that the switch set next belongs to the config the page reads on creation.
        AppApplication.getInstance().loadSysInit();
        for (SwitchConf conf : AppApplication.getInstance().getSysInitBean().getSwitch_conf()) {
            // Only module 8 is changed; its is_open becomes 1 or 0.
            if (conf.getModule_id() == 8) {
                conf.setIs_open(searchRank ? 1 : 0);
            }
        }
        ActivityController<SearchVideoAt> controller = Robolectric.buildActivity(SearchVideoAt.class).setup();
        Screens.idle();
        return controller;
    }

    /**
     * Setting the text fires the page's text watcher; the wait lets any suggestion request return.
     */
    private static void type(SearchVideoAt activity, String text) {
        ((EditText) activity.findViewById(R.id.search_edit)).setText(text);
        Screens.idle();
    }

    private static void search(SearchVideoAt activity, String keyword) {
        type(activity, keyword);
        // The same button acts as search when there is text in the box.
        activity.findViewById(R.id.search_button).performClick();
        Screens.idle();
    }

    /**
     * The chips are the direct children of history_layout, each read as a TextView and listed in
     * the order shown.
     */
    private static List<String> chips(SearchVideoAt activity) {
        LinearLayout history = activity.findViewById(R.id.history_layout);
        List<String> chips = new ArrayList<>();
        for (int i = 0; i < history.getChildCount(); i++) {
            chips.add(((TextView) history.getChildAt(i)).getText().toString());
        }
        return chips;
    }

    /**
     * The titles the result tab of the given place lists.
     */
    private static List<String> results(SearchVideoAt activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.search_tab)).getTabAt(tab).select();
        // requireView fails if the tab's fragment has no view yet, so the tab is selected and time
        // allowed to pass first.
        Screens.idle();
        RecyclerView list = activity.adapter.getItem(tab).requireView().findViewById(R.id.result_list);
        return Screens.texts(list, R.id.video_title);
    }

    @Test
    public void typingShowsSuggestions() {
        SearchVideoAt activity = open(true);
        // A single character is enough to open the suggestion list.
        type(activity, "星");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.suggest_layout).getVisibility());
        // Compared as sets because the order of the suggestions is not checked.
        assertEquals(Set.of("星海彼岸", "星之守护"), Set.copyOf(Screens.texts(activity.findViewById(R.id.suggest_list), 0)));
        // While there is text in the box the button reads as search.
        assertEquals("搜索", ((TextView) activity.findViewById(R.id.search_button)).getText().toString());
    }

    @Test
    public void searchingShowsResultTabsByTypeAndKeepsTheLastTenKeywordsWhoseChipsSearchAgain() {
        SearchVideoAt activity = open(true);
        search(activity, "星");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_layout).getVisibility());
        TabLayout tabs = activity.findViewById(R.id.search_tab);
        // There are five tabs: tab 0 lists every match and the others filter by type, with the
        // label at tab 2 checked.
        assertEquals(5, tabs.getTabCount());
        assertEquals("电影", tabs.getTabAt(2).getText());
        assertEquals(Set.of("星海彼岸", "星之守护"), Set.copyOf(results(activity, 0)));
        assertEquals(List.of("星海彼岸"), results(activity, 2));
        // Tab 1 has no match for this keyword and shows an empty list.
        assertEquals(List.of(), results(activity, 1));
        assertEquals(List.of("星之守护"), results(activity, 4));
        assertEquals(List.of("星"), chips(activity));

        // Ten more keywords push the first one out: the history keeps ten, newest first.
        for (String keyword : List.of("夏", "雨", "午", "长", "都", "迷", "首", "歌", "周", "笑")) {
            search(activity, keyword);
        }
        assertEquals(List.of("笑", "周", "歌", "首", "迷", "都", "长", "午", "雨", "夏"), chips(activity));

        ((LinearLayout) activity.findViewById(R.id.history_layout)).getChildAt(3).performClick();
        // The chip at index 3 is 首; clicking it fills the box and searches with it again.
        Screens.idle();
        assertEquals("首", ((EditText) activity.findViewById(R.id.search_edit)).getText().toString());
        assertEquals(List.of("首尔日记"), results(activity, 0));
    }

    @Test
    public void eachSearchListsEachMatchingVideoOnceWhenTheRepliesComeLater() {
        SearchVideoAt activity = open(true);
        // the replies come after the result pages are up, as over a network
        TestScheduler network = new TestScheduler();
        // From here every io-scheduled call waits until triggerActions, so replies arrive after
        // the result pages are up.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        search(activity, "星");
        network.triggerActions();
        search(activity, "笑");
        network.triggerActions();
        ((LinearLayout) activity.findViewById(R.id.history_layout)).getChildAt(1).performClick();
        // Chip 1 is 星, because 笑 is now the newest.
        Screens.idle();
        network.triggerActions();
        List<String> shown = results(activity, 0);
        // Even with three late replies, the list holds each match exactly once.
        assertEquals(2, shown.size());
        assertEquals(Set.of("星海彼岸", "星之守护"), Set.copyOf(shown));
    }

    @Test
    public void clearAsksFirstThenEmptiesTheHistory() {
        SearchVideoAt activity = open(true);
        search(activity, "星");
        search(activity, "雨");
        assertEquals(List.of("雨", "星"), chips(activity));

        // Clear only asks first: the dialog shows and the chips are still there.
        activity.findViewById(R.id.clear_button).performClick();
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(List.of("雨", "星"), chips(activity));

        // Confirming removes the chips, empties the stored history and hides the history header.
        dialog.findViewById(R.id.confirm_button).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(), chips(activity));
        assertTrue(SearchHistoryDao.getInstance().queryAll().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.history_header).getVisibility());
    }

    @Test
    public void withSearchRankOnTheHotRankBoardsShowAndAnEntryOpensItsDetail() {
        // With the switch on, the hot-rank boards show with seven tabs.
        SearchVideoAt activity = open(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hot_rank_layout).getVisibility());
        TabLayout boards = activity.findViewById(R.id.hot_rank_tab);
        assertEquals(7, boards.getTabCount());
        assertEquals("热播榜", boards.getTabAt(0).getText());

        RecyclerView entries = activity.findViewById(R.id.mRecyclerView);
        // The title of the first entry is read before the click, to find it among the results
        // later.
        String title = Screens.texts(entries, R.id.tvTitle).get(0);
        Screens.row(entries, 0).performClick();
        Screens.idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), started.getComponent().getClassName());
        // The detail intent carries a positive video id.
        assertTrue(started.getIntExtra("id", 0) > 0);
        // Opening the detail also fills the results, and the tapped title is among them.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_layout).getVisibility());
        assertTrue(results(activity, 0).contains(title));
    }

    @Test
    public void theHotRankBoardsShowAgainAfterARotation() {
        ActivityController<SearchVideoAt> controller = launch(true);
        // recreate rebuilds the activity as a rotation would; the boards and their rows have to
        // come back.
        controller.recreate();
        Screens.idle();
        ViewPager pager = controller.get().findViewById(R.id.hot_rank_pager);
        assertEquals(7, ((TabLayout) controller.get().findViewById(R.id.hot_rank_tab)).getTabCount());
        // The first board's fragment must have a view again, with its rows filled.
        RecyclerView entries = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).requireView().findViewById(R.id.mRecyclerView);
        assertFalse(Screens.texts(entries, R.id.tvTitle).isEmpty());
    }

    @Test
    public void withSearchRankOffTheHotWordsShow() {
        // The hot words come from the cache, seeded here before the page opens.
        LocalCache.saveList(AppApplication.getInstance(), List.of(
                new Gson().fromJson("{\"title\":\"长安夜行\"}", WordsResp.WordBean.class),
                new Gson().fromJson("{\"title\":\"歌声嘹亮\"}", WordsResp.WordBean.class)));
        // With the switch off, the boards stay hidden and the cached words show in cache order.
        SearchVideoAt activity = open(false);
        assertEquals(View.GONE, activity.findViewById(R.id.hot_rank_layout).getVisibility());
        assertEquals(List.of("长安夜行", "歌声嘹亮"), Screens.texts(activity.findViewById(R.id.word_list), 0));
    }

    @Test
    public void anEmptyKeywordSearchesNothingAndCancelCloses() {
        SearchVideoAt activity = open(true);
        EditText box = activity.findViewById(R.id.search_edit);
        type(activity, "星");
        // Typing and then clearing the box, followed by the keyboard's search action, must search
        // nothing and add no chip.
        type(activity, "");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.result_layout).getVisibility());
        assertEquals(List.of(), chips(activity));
        assertFalse(activity.isFinishing());

        // With the box empty the button reads as cancel, and clicking it closes the page.
        assertEquals("取消", ((TextView) activity.findViewById(R.id.search_button)).getText().toString());
        activity.findViewById(R.id.search_button).performClick();
        Screens.idle();
        assertTrue(activity.isFinishing());
    }
}
