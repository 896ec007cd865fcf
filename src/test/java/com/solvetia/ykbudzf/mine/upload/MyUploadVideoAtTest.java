/*
 * Checks the upload screen's texts against its string resources, then follows the upload path. A
 * click opens a popup, whose pick item starts a GET_CONTENT request for a result. The test answers
 * that request with a small local file and expects the done toast.
 */
package com.solvetia.ykbudzf.mine.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.Toasts;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MyUploadVideoAtTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsItsTextsAndItsPopupUploadsAPickedVideo() throws Exception {
        MyUploadVideoAt at = Robolectric.buildActivity(MyUploadVideoAt.class).setup().get();
        assertEquals(at.getString(R.string.upload_title), ((TextView) at.findViewById(R.id.tv_title)).getText());
        assertEquals(at.getString(R.string.upload_subtitle), ((TextView) at.findViewById(R.id.tv_subtitle)).getText());

        at.findViewById(R.id.tv_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The upload click shows a popup, fetched as the latest popup window recorded by the
        // application shadow.
        PopupWindow popup = shadowOf(at.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        popup.getContentView().findViewById(R.id.tv_upload_pick).performClick();
        ShadowActivity shadow = shadowOf(at);
        // The pick item starts a GET_CONTENT request for a result, which the test answers itself
        // below.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File video = new File(at.getFilesDir(), "clip.mp4");
        // A small file in app storage stands in as the chosen video. Its file URI is returned as
        // the pick result, and the upload then ends with the done toast.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals(at.getString(R.string.upload_done), Toasts.latestText());
    }
}
