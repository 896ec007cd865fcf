/*
 * Starts the album, camera or crop screen with startActivityForResult and turns their results into
 * file paths under the app cache's photos folder. Camera and crop results always land in the fixed
 * files camera.jpg and crop.jpg, so each new capture overwrites the last; album picks are copied
 * to a new time-stamped file. The two onActivityResult overloads differ. The Listener one handles
 * all three request codes but stays silent on any result other than OK. The Callback one answers
 * only album requests and reports both cancel and failure.
 */
package app.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a photo from the album or the camera, and crops it, through the system's own screens. The
 * results come back in the screen's onActivityResult, which hands them here.
 */
public final class PhotoPicker {
    /**
     * The screen must pass its results on with these same request codes, or onActivityResult will
     * not match them.
     */
    public static final int REQUEST_ALBUM = 0x501;
    public static final int REQUEST_CAMERA = 0x502;
    public static final int REQUEST_CROP = 0x503;
    private static final PhotoPicker INSTANCE = new PhotoPicker();

    private PhotoPicker() {
    }

    public static PhotoPicker getInstance() {
        return INSTANCE;
    }

    public void openAlbum(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_ALBUM);
    }

    public void openCamera(Activity activity) {
        // The camera writes straight into cache/photos/camera.jpg through a content URI, with
        // write access granted to the camera app.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, file(activity, "camera.jpg")))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void cropPhoto(Activity activity, String path) {
        // The crop request asks for a 1:1 aspect and writes to crop.jpg; the source path is
        // wrapped as a FileProvider URI, so it must lie in a folder the provider exposes.
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(uriOf(activity, new File(path)), "image/*")
                .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, file(activity, "crop.jpg")))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, Listener listener) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM) {
            String path = copyPicked(activity, data);
            if (path != null) {
                listener.onPhotoSelected(path);
            }
        } else if (requestCode == REQUEST_CAMERA) {
            listener.onPhotoTaken(file(activity, "camera.jpg").getPath());
        } else if (requestCode == REQUEST_CROP) {
            listener.onCropResult(file(activity, "crop.jpg").getPath());
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, Callback callback) {
        if (requestCode != REQUEST_ALBUM) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel(null);
            return;
        }
        String path = copyPicked(activity, data);
        if (path != null) {
            callback.onSuccess(path);
        } else {
            // When the intent has no URI, the text passed is the string "null" rather than a null
            // reference.
            callback.onFailure(data == null ? null : String.valueOf(data.getData()));
        }
    }

    /** Copies the picked picture into the app's cache, so that it can be read as a file. */
    private String copyPicked(Activity activity, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        File target = file(activity, "picked-" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = activity.getContentResolver().openInputStream(data.getData());
            // Returns the path only when the whole stream was written; any I/O or runtime error in
            // between yields null.
            return FileIOUtils.writeFileFromIS(target, in) ? target.getPath() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static File file(Activity activity, String name) {
        File dir = new File(activity.getCacheDir(), "photos");
        // Makes sure the folder exists on every call, before any path inside it is handed to
        // another app.
        dir.mkdirs();
        return new File(dir, name);
    }

    private static Uri uriOf(Activity activity, File file) {
        // The authority is the package name plus .fileprovider; FileProvider throws if no provider
        // with that authority covers the file's folder.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    public interface Listener {
        void onPhotoSelected(String path);

        void onPhotoTaken(String path);

        void onCropResult(String path);
    }

    public interface Callback {
        void onSuccess(String url);

        void onCancel(String url);

        void onFailure(String url);
    }
}
