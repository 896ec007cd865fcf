/*
 * Full-screen focusable popup with two choices. Picking a video opens the system content picker,
 * copies the chosen file into the cache folder and uploads that copy through ApiClient, with the
 * outcome reported in toasts; cancel only closes the popup. The activity is needed to register the
 * picker and to reach the cache folder and the content resolver.
 */
package core.app.widget.popup;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renlelia.beans.UploadImgResp;
import com.solvetia.R;

import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import lib.app.util.AppSettings;

import java.io.File;
import java.io.IOException;

/**
 * The upload page's popup: pick a video on the phone, which is then uploaded to the server, or cancel.
 */
public class UploadPopupWindow extends PopupWindow {
    private final ComponentActivity activity;

    public UploadPopupWindow(ComponentActivity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_upload, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        View content = getContentView();
        content.findViewById(R.id.tv_upload_pick).setOnClickListener(v -> {
            // Dismisses before launching the picker, so the popup is not left open over the
            // screen.
            dismiss();
            pickVideo();
        });
        content.findViewById(R.id.tv_upload_cancel).setOnClickListener(v -> dismiss());
    }

    private void pickVideo() {
        // A one-slot array lets the result callback reach the launcher that it was itself
        // registered with.
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("upload_video",
                new ActivityResultContracts.GetContent(), uri -> {
                    // Unregisters at once, so the "upload_video" key is free for the next pick. A
                    // cancelled pick gives a null uri, and nothing is uploaded.
                    launcher[0].unregister();
                    if (uri != null) {
                        upload(uri);
                    }
                });
        launcher[0].launch("video/*");
    }

    private void upload(Uri uri) {
        File file = new File(activity.getCacheDir(), "upload-" + System.currentTimeMillis() + ".mp4");
        boolean copied;
        try {
            // A uri that can't be opened throws here; both that and a failed copy end in the
            // failure toast.
            copied = FileIOUtils.writeFileFromIS(file, activity.getContentResolver().openInputStream(uri));
        } catch (IOException | RuntimeException e) {
            copied = false;
        }
        if (!copied) {
            ToastUtils.showShort(R.string.upload_failed);
            return;
        }
        ApiClient.getInstance().uploadVideo(file).subscribe(new ApiCallback<UploadImgResp>() {
            @Override
            public Class<UploadImgResp> getResponseClass() {
                return UploadImgResp.class;
            }

            @Override
            public void onSuccess(UploadImgResp resp) {
                // A reply can arrive without an error yet carry a failure code; in that case the
                // server's own message is shown.
                if (AppSettings.INSTANCE.isSuccess(resp.getCode())) {
                    ToastUtils.showShort(R.string.upload_done);
                } else {
                    ToastUtils.showShort(resp.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(R.string.upload_failed);
                // The base handler is still called after the toast, so its own error handling runs
                // as well.
                super.onError(e);
            }
        });
    }
}
