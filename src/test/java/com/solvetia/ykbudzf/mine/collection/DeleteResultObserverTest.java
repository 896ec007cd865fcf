/*
 * Checks that DeleteResultObserver keeps the local collection table in line with the server's
 * answer to a delete. Two local rows are inserted before each test. A delete accepted for a
 * signed-in guest removes only the named row, and a delete refused for lack of a user removes
 * none.
 */
package com.solvetia.ykbudzf.mine.collection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renlelia.beans.dao.CollectionDao;
import com.renlelia.beans.table.SpecialCollectionEntry;
import com.solvetia.ServerRule;

import core.app.data.ApiClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeleteResultObserverTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void keepTwoCollections() {
        // Inserts two local collection rows, so each test can see which of them a delete removes.
        for (int id : new int[]{7001, 7002}) {
            SpecialCollectionEntry entry = new SpecialCollectionEntry();
            entry.setId(id);
            CollectionDao.getInstance().insert(entry);
        }
    }

    private void delete(String ids) {
        // Sends the ids to the server as one comma-joined vod_id value, with type_pid 1. The
        // observer gets the same ids split apart: "7001,7002" becomes the list [7001, 7002].
        ApiClient.getInstance().deleteCollections(Map.of("vod_id", ids, "type_pid", 1))
                .subscribe(new DeleteResultObserver(List.of(ids.split(","))));
    }

    @Test
    public void aConfirmedDeleteRemovesTheLocalCopies() throws Exception {
        server.signInGuest("collection-device");
        delete("7001");
        // Only the id named in the confirmed delete is removed; 7002 is still stored.
        assertFalse(CollectionDao.getInstance().contains(7001));
        assertTrue(CollectionDao.getInstance().contains(7002));
    }

    @Test
    public void aRefusedDeleteKeepsTheLocalCopies() {
        // no user is signed in, so the server refuses
        delete("7001,7002");
        assertTrue(CollectionDao.getInstance().contains(7001));
        assertTrue(CollectionDao.getInstance().contains(7002));
    }
}
