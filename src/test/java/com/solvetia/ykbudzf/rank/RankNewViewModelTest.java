/*
 * Checks how RankNewViewModel uses the local block cache. A cached list is shown first, and the
 * server's reply then replaces the cache without a second emission. With nothing cached, the reply
 * is the one list shown. On failure nothing is shown and the error flag is set. shownBlocks
 * records every list the blocks LiveData emits, so each test can count emissions.
 */
package com.solvetia.ykbudzf.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.renlelia.beans.BlockBean;
import com.solvetia.ServerRule;
import com.solvetia.gslzagsj.AppApplication;

import core.app.util.LocalCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankNewViewModelTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private final AppApplication app = AppApplication.getInstance();

    /**
     * Observes with no lifecycle owner and records each emitted list, so tests can count how often
     * the LiveData fired.
     */
    private List<List<BlockBean>> shownBlocks(RankNewViewModel viewModel) {
        List<List<BlockBean>> shown = new ArrayList<>();
        viewModel.getBlocksLive().observeForever(shown::add);
        return shown;
    }

    @Test
    public void cachedBlocksShowFirstAndTheReplyReplacesTheCache() {
        // Seeds the cache with one block, id 99, named "cached", so the test can tell the cached
        // list from the server's.
        LocalCache.saveList(app, List.of(new Gson().fromJson("{\"block_id\":99,\"block_name\":\"cached\"}", BlockBean.class)));
        RankNewViewModel viewModel = new RankNewViewModel(app);
        List<List<BlockBean>> shown = shownBlocks(viewModel);

        viewModel.loadBlocks();

        // Exactly one emission, the cached list. The reply still overwrites the cache with more
        // than one block, each first block carrying videos, and no error is shown.
        assertEquals(1, shown.size());
        assertEquals("cached", shown.get(0).get(0).getBlock_name());
        List<BlockBean> cache = LocalCache.getList(app, BlockBean.class);
        assertTrue(cache.size() > 1);
        assertNotEquals("cached", cache.get(0).getBlock_name());
        assertFalse(cache.get(0).getVod_list().isEmpty());
        assertFalse(viewModel.getErrorVisible().get());
    }

    @Test
    public void withNothingCachedTheReplyIsShown() {
        RankNewViewModel viewModel = new RankNewViewModel(app);
        List<List<BlockBean>> shown = shownBlocks(viewModel);

        viewModel.loadBlocks();

        // With an empty cache, the single emission is the reply, the same size as what loadBlocks
        // then stored in the cache.
        assertEquals(1, shown.size());
        assertEquals(LocalCache.getList(app, BlockBean.class).size(), shown.get(0).size());
        assertFalse(viewModel.getLoading().get());
    }

    @Test
    public void aFailedCallShowsTheError() {
        server.server.stop();
        RankNewViewModel viewModel = new RankNewViewModel(app);
        List<List<BlockBean>> shown = shownBlocks(viewModel);

        viewModel.loadBlocks();

        // A failed call emits nothing, sets the error flag and clears loading.
        assertTrue(shown.isEmpty());
        assertTrue(viewModel.getErrorVisible().get());
        assertFalse(viewModel.getLoading().get());
    }
}
