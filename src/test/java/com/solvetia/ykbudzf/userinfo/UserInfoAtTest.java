/*
 * Tests the profile screen against the test server. Before each test a guest is signed in and
 * given a nickname and gender 1 on the server. That user is saved to LocalCache, and the activity
 * is then built. me() re-reads the user from the server with a blocking call, so assertions check
 * what the server stored. The save button is enabled only while the input differs from the saved
 * user. The photo test walks through the album and crop requests in order, then checks that the
 * uploaded avatar address was stored.
 */
package com.solvetia.ykbudzf.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.renlelia.beans.UserInfo;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.Toasts;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.widget.MineItemView;

import app.core.util.PhotoPicker;
import core.app.data.ApiClient;
import core.app.util.LocalCache;
import core.mvvm.http.HttpResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserInfoAtTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private UserInfoAt at;

    /** The signed-in user as the server has it now. */
    private UserInfo me() {
        // Fetches api/user/info with a blocking call and returns its data, the user as the server
        // holds it rather than as the screen shows it.
        HttpResult<UserInfo> reply = ApiClient.getInstance().<HttpResult<UserInfo>>result("api/user/info", Map.of(),
                false, new TypeToken<HttpResult<UserInfo>>() {}.getType()).blockingGet();
        return reply.getData();
    }

    @Before
    public void openTheProfileOfAUserWhoIsAManNamedXiaoming() throws Exception {
        // Order matters: the server user is set up and cached before the activity is built, so the
        // screen opens on that user.
        server.signInGuest("profile-device");
        server.post("api/user/update", "nickname", "小明", "gender", "1");
        // the Mine page keeps the user it read from the server
        LocalCache.save(AppApplication.getInstance(), me());
        at = Robolectric.buildActivity(UserInfoAt.class).setup().get();
    }

    private EditText nick() {
        return at.findViewById(R.id.et_nick);
    }

    private TextView save() {
        return at.findViewById(R.id.mSureBtn);
    }

    private MineItemView gender() {
        return at.findViewById(R.id.mSexTv);
    }

    @Test
    public void showsTheUserAndSavesANewNicknameAndGenderOnceChanged() {
        assertEquals("小明", nick().getText().toString());
        assertEquals("男", gender().getDesc());
        assertEquals(String.valueOf(me().getUser_id()), ((MineItemView) at.findViewById(R.id.miv_id)).getDesc());
        // Save is clickable only while the input differs from the saved user. Typing a new name
        // enables it, and typing the original name back disables it again.
        assertFalse(save().isClickable());

        nick().setText("小明2");
        assertTrue(save().isClickable());
        nick().setText("小明");
        assertFalse(save().isClickable());

        nick().setText("小红");
        gender().performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the picker's item 1, the second choice; once saved, the server holds gender 2.
        shadowOf(picker).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("女", gender().getDesc());

        // After a successful save, the server has both new values, a success toast shows, and the
        // button is disabled because the input now matches the saved user.
        save().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小红", me().getNickname());
        assertEquals(2, me().getGender());
        assertEquals("修改成功", Toasts.latestText());
        assertFalse(save().isClickable());
    }

    @Test
    public void aUserWithNoGenderSeesItUnset_andSavingANicknameKeepsItSo() throws Exception {
        // Sets gender 0 on the server, re-caches the user and rebuilds the screen, so it starts
        // from a user with no gender.
        server.post("api/user/update", "gender", "0");
        LocalCache.save(AppApplication.getInstance(), me());
        at = Robolectric.buildActivity(UserInfoAt.class).setup().get();
        assertEquals("未设置", gender().getDesc());

        nick().setText("小刚");
        // Saving only a nickname leaves the server's gender at 0.
        save().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小刚", me().getNickname());
        assertEquals(0, me().getGender());
    }

    @Test
    public void anEmptyNicknameIsRefusedWithoutAsking() {
        nick().setText("");
        // An empty name differs from the saved one, so save is enabled. The click is refused with
        // a toast, and the server keeps the old nickname.
        assertTrue(save().isClickable());
        save().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("昵称不能为空", Toasts.latestText());
        assertEquals("小明", me().getNickname());
    }

    @Test
    public void aPickedAndCroppedPhotoIsUploadedAndBecomesTheAvatar() throws Exception {
        // With read permission granted, the head layout opens a chooser dialog. Its photos item
        // starts the album request, whose result starts the crop request, and the crop result
        // leads to the upload.
        shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        at.findViewById(R.id.mHeadLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mItemPhotos).performClick();
        ShadowActivity shadow = shadowOf(at);
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(PhotoPicker.REQUEST_ALBUM, album.requestCode);

        File photo = picture(new File(at.getFilesDir(), "photo.png"));
        // Answers the album request with the file URI of a real picture.
        shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(PhotoPicker.REQUEST_CROP, crop.requestCode);

        // the crop screen writes its picture where the picker asked
        picture(new File(new File(at.getCacheDir(), "photos"), "crop.jpg"));
        // Answers the crop request with an empty intent; the picture itself was written to the
        // file above.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        // The stored avatar address now lies under the server's upload folder, and the nickname is
        // unchanged. The address itself serves as the assertion message.
        assertTrue(me().getPic(), me().getPic().startsWith(server.server.baseUrl() + "static/upload/"));
        assertEquals("小明", me().getNickname());
    }

    /**
     * Writes a 40 x 40 PNG, creating parent folders as needed. The content is PNG whatever the
     * file's extension, as with crop.jpg.
     */
    private static File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
