/*
 * Checks the avatar picker screen against the test server. It lists four numbered avatars, marks
 * the one passed in as headUrl, and moves the mark when another row is clicked. A refresh puts the
 * mark back on the current avatar. Submitting posts an ImageDeleteEvent with the chosen address
 * and closes the screen. A second test uses a separate local server that refuses every call in its
 * JSON body, and checks that loading then ends on the empty text.
 */
package com.solvetia.ykbudzf.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.renlelia.beans.ImageDeleteEvent;
import com.renlelia.beans.SPKey;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.gslzagsj.AppApplication;

import core.mvvm.bus.RxBus;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateHeadAtTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private UpdateHeadAt at;

    /**
     * Builds the address of the server's numbered avatar picture. Per the assertions, avatar(n)
     * sits at adapter position n - 1: avatar(2) is at position 1 and avatar(4) at position 3.
     */
    private String avatar(int n) {
        return server.server.baseUrl() + "static/img/avatar" + n + ".png";
    }

    private RecyclerView grid() {
        // Drains the main looper first, so pending layout, clicks and replies have run before the
        // list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return at.findViewById(R.id.recycler_view);
    }

    private boolean marked(int position) {
        // Reads the selection overlay of the row at that position. The row must already be laid
        // out, since findViewHolderForAdapterPosition returns null for a row that is not.
        return grid().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.v_selected)
                .getVisibility() == View.VISIBLE;
    }

    @Test
    public void choosingAnAvatarPostsItsAddressAndCloses() {
        Intent intent = new Intent(AppApplication.getInstance(), UpdateHeadAt.class).putExtra("headUrl", avatar(2));
        at = Robolectric.buildActivity(UpdateHeadAt.class, intent).setup().get();
        // Four avatars are listed, and only the one passed as headUrl, avatar(2) at position 1,
        // starts marked.
        assertEquals(4, grid().getAdapter().getItemCount());
        assertTrue(marked(1));
        assertFalse(marked(3));

        // Clicking row 3 moves the mark from position 1 to position 3.
        grid().findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(marked(3));
        assertFalse(marked(1));

        // reloading asks the server again, and the current avatar is the marked one once more
        at.findViewById(R.id.tv_refresh).performClick();
        assertTrue(marked(1));
        assertFalse(marked(3));

        // Re-selects avatar(4) after the refresh put the mark back on avatar(2), so the submit
        // posts avatar(4).
        grid().findViewHolderForAdapterPosition(3).itemView.performClick();
        List<ImageDeleteEvent> posted = new ArrayList<>();
        // Subscribes before the submit click, so the event posted by that click is collected into
        // posted.
        RxBus.getDefault().toObservable(ImageDeleteEvent.class).subscribe(posted::add);
        at.findViewById(R.id.tv_submit).performClick();
        assertEquals(1, posted.size());
        assertEquals(avatar(4), posted.get(0).getImageUrl());
        assertTrue(at.isFinishing());
    }

    @Test
    public void aRefusedReplyEndsTheLoadingAndShowsTheEmptyText() throws Exception {
        // A second server on a free port (port 0) answers every path with HTTP 200 and a refusal
        // code in the JSON body. The failure is therefore in the reply, not in the transport.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", ex -> {
            byte[] body = "{\"code\":10004,\"message\":\"no such user\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        refusing.start();
        try {
            // Points the app's main host at this server before the activity is built, so the
            // activity's first load goes there.
            SPUtils.getInstance().put(SPKey.HOST_MAIN, "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
            at = Robolectric.buildActivity(UpdateHeadAt.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // After the refusal, the loading dialog is no longer showing and the empty text is
            // visible.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(View.VISIBLE, at.findViewById(R.id.tv_empty).getVisibility());
        } finally {
            // stop(0) shuts the server down without a grace delay, and the finally block makes it
            // run even when an assertion fails.
            refusing.stop(0);
        }
    }
}
