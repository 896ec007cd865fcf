/*
 * Drives the invite-record screen against the test server. One test opens the screen with no
 * records, then sets up an invite on the server. It reads the user's invite code, signs in as a
 * second guest, binds that guest with the code and signs back in. A click on the empty text
 * reloads the list and shows the friend's row. read() fetches JSON fields directly with OkHttp
 * using the token of whoever is signed in at that moment. The other test stops the server first
 * and expects the error view.
 */
package com.solvetia.ykbudzf.mine.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.databinding.ActivityExtensionRecordBinding;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtensionRecordAtTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /** A field of the signed-in user's reply at path. */
    private String read(String path, String field) throws Exception {
        // Sends the appToken stored by the latest sign-in, so each reply describes whoever is
        // signed in when read is called.
        Request request = new Request.Builder().url(server.server.baseUrl() + path)
                .header("appToken", SPUtils.getInstance().getString("appToken")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Parses the body and returns result.field as a string; try-with-resources closes the
            // response.
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("result").get(field).getAsString();
        }
    }

    @Test
    public void listsTheServersInviteRecordsAndReloadsFromTheEmptyPage() throws Exception {
        server.signInGuest("my-phone");
        ExtensionRecordAt activity = Robolectric.buildActivity(ExtensionRecordAt.class).setup().get();
        // The first child of the content frame is the root of the data-bound layout, and
        // getBinding returns the binding attached to it.
        ActivityExtensionRecordBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("推广记录", binding.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, binding.tvEmpty.getVisibility());
        assertEquals(0, binding.rvRecords.getAdapter().getItemCount());

        // Order matters because read uses the current token. The code is read as my-phone and the
        // nickname as friends-phone. The bind is posted as friends-phone, and the test then signs
        // back in as my-phone so the reload lists my records.
        String code = read("api/invite/code", "code");
        server.signInGuest("friends-phone");
        String friend = read("api/user/info", "nickname");
        server.post("api/invite/bind", "code", code);
        server.signInGuest("my-phone");
        // A click on the empty text reloads the list, and idling lets the reply reach the adapter.
        binding.tvEmpty.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, binding.tvEmpty.getVisibility());
        assertEquals(1, binding.rvRecords.getAdapter().getItemCount());
        View row = binding.rvRecords.getLayoutManager().findViewByPosition(0);
        assertEquals(friend, ((TextView) row.findViewById(R.id.tv_record_nickname)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorPage() {
        // With the server stopped before launch, the first load fails, and the error view is shown
        // while the empty view stays hidden.
        server.server.stop();
        ExtensionRecordAt activity = Robolectric.buildActivity(ExtensionRecordAt.class).setup().get();
        ActivityExtensionRecordBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        assertEquals(View.VISIBLE, binding.tvError.getVisibility());
        assertEquals(View.GONE, binding.tvEmpty.getVisibility());
    }
}
