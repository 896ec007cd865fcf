/*
 * Exercises the feedback conversation screen against the ServerRule server. Messages posted
 * through the API appear as rows with the server's reply, long presses copy text, a picture opens
 * PhotoViewAt, and pull-to-refresh reloads the list. The send dialog stores text with or without a
 * picked image and refuses empty text. Each test signs in a guest and loads the system config
 * first. Helpers open the activity, lay out the list to read rows, and read stored messages
 * straight from the API to check what the screen sent.
 */
package com.solvetia.ykbudzf.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.reader.vmnovel.ui.activity.photoview.PhotoViewAt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.Toasts;
import com.solvetia.gslzagsj.AppApplication;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAtTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private FeedbackAt screen;

    @Before
    public void signIn() throws Exception {
        server.signInGuest("feedback-screen");
        // The config is loaded after signing in and before any screen opens, so the app holds the
        // server's configuration for that guest.
        AppApplication.getInstance().loadSysInit();
    }

    private void open() {
        // setup() creates, starts and resumes the activity, and the idle that follows delivers its
        // first load.
        screen = Robolectric.buildActivity(FeedbackAt.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.mRecyclerView);
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows not laid out, so the list is first
     * measured and laid out at a fixed 1080 x 4000. A row beyond that height would give null, and
     * reading itemView would fail.
     */
    private View row(int position) {
        RecyclerView list = list();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The user's messages on the server, newest first. */
    private JsonArray stored() throws Exception {
        Request request = new Request.Builder().url(server.server.baseUrl() + "api/feedback/list?page=1")
                .header("appToken", SPUtils.getInstance().getString("appToken")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("result").getAsJsonArray("list");
        }
    }

    /**
     * The feedbackImg view opens the send dialog; idling shows it before getLatestDialog is read.
     */
    private Dialog openDialog() {
        screen.findViewById(R.id.feedbackImg).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theConversationShowsMessagesRepliesAndPicturesAndReloadsOnPull() throws Exception {
        // The message is posted through the API before open(), so the first load already lists it.
        server.post("api/feedback/send", "content", "画面卡顿", "img", server.server.baseUrl() + "static/img/vod-1.png");
        open();

        // Row 0 is the newest message, as the refresh check below relies on.
        View row = row(0);
        assertEquals("画面卡顿", text(row, R.id.tv_sender));
        // The reply block is visible and the no-answer view hidden, so the server has answered
        // this message.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_service).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.re_no_answer).getVisibility());
        assertEquals("感谢您的反馈，我们会尽快处理。", text(row, R.id.tv_service_content));

        row.findViewById(R.id.tv_sender).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("画面卡顿", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row.findViewById(R.id.tv_service_content).performLongClick();
        assertEquals("感谢您的反馈，我们会尽快处理。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_sender_pic).getVisibility());
        row.findViewById(R.id.iv_sender_pic).performClick();
        // getNextStartedActivity takes the intent off the recorded list, so each start is read
        // once.
        Intent photo = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoViewAt.class.getName(), photo.getComponent().getClassName());
        assertEquals(server.server.baseUrl() + "static/img/vod-1.png", photo.getStringExtra(PhotoViewAt.EXTRA_URL));

        server.post("api/feedback/send", "content", "没有声音");
        ((SmartRefreshLayout) screen.findViewById(R.id.mRefresh)).autoRefresh(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("没有声音", text(row(0), R.id.tv_sender));
        // The second message was sent with no img, so its picture view is hidden.
        assertEquals(View.GONE, row(0).findViewById(R.id.iv_sender_pic).getVisibility());
    }

    @Test
    public void aSentMessageWithOrWithoutAPictureIsStoredAndListed() throws Exception {
        open();

        Dialog dialog = openDialog();
        ((EditText) dialog.findViewById(R.id.et_feedback_content)).setText("无法播放");
        dialog.findViewById(R.id.tv_feedback_send).performClick();
        idle();
        // The dialog closes only after a successful send, and both the server and row 0 now hold
        // the text.
        assertTrue(!dialog.isShowing());
        assertEquals("无法播放", stored().get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("无法播放", text(row(0), R.id.tv_sender));

        // Granting the permission, registering three bytes as the picked image's content, and then
        // picking lets the screen read and upload the file.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        dialog = openDialog();
        ((EditText) dialog.findViewById(R.id.et_feedback_content)).setText("截图如下");
        dialog.findViewById(R.id.iv_feedback_image).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result answers that same pick request with the registered URI.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        dialog.findViewById(R.id.tv_feedback_send).performClick();
        idle();

        JsonObject last = stored().get(0).getAsJsonObject();
        assertEquals("截图如下", last.get("content").getAsString());
        // The upload is stored on the server under static/upload/, and its URL is saved as the
        // message's img.
        assertTrue(last.get("img").getAsString().startsWith(server.server.baseUrl() + "static/upload/"));
        // Two messages in total: the text-only one and this one with a picture.
        assertEquals(2, stored().size());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_sender_pic).getVisibility());
    }

    @Test
    public void anEmptyMessageIsRefusedAndTheDialogStays() throws Exception {
        open();
        Dialog dialog = openDialog();
        // The content field is left untouched, so the send goes out empty.
        dialog.findViewById(R.id.tv_feedback_send).performClick();
        idle();

        assertEquals("请填写反馈内容", Toasts.latestText());
        assertTrue(dialog.isShowing());
        // The server has no messages, so the empty send never reached it.
        assertEquals(0, stored().size());
    }
}
