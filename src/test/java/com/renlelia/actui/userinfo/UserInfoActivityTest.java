/*
 * Robolectric tests of the user profile screen, run against the content server that ServerRule
 * starts. Each test signs in a guest and stores the server's current user in LocalCache before the
 * screen opens. It then acts on the screen and idles the main looper so queued work runs. Finally
 * it asks the server again through me() to check what was stored.
 */
package com.renlelia.actui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /** The signed-in user as the server has it now. */
    private static UserInfo me() {
        // Uses the app's own ApiClient; under ServerRule's schedulers the request runs on the
        // calling thread, and blockingGet hands back its reply.
        HttpResult<UserInfo> reply = ApiClient.getInstance().<HttpResult<UserInfo>>result("api/user/info", Map.of(),
                false, new TypeToken<HttpResult<UserInfo>>() {}.getType()).blockingGet();
        return reply.getData();
    }

    @Test
    public void showsTheUsersProfile_andSavesANewNicknameKeepingAnUnsetGender() throws Exception {
        server.signInGuest("profile-device");
        // Sets the nickname on the server before caching, so the screen's field starts from a
        // known value.
        server.post("api/user/update", "nickname", "小明");
        LocalCache.save(AppApplication.getInstance(), me());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the screen the way other screens do; the test then builds the activity from the
        // intent this fired, so any extras that invoke adds reach it.
        UserInfoActivity.invoke(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        UserInfoActivity at = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();

        EditText nick = at.findViewById(R.id.et_nick);
        assertEquals("小明", nick.getText().toString());
        // The guest has no gender set, so the screen shows the unset label; the save below must
        // keep the gender at 0.
        assertEquals("未设置", ((MineItemView) at.findViewById(R.id.mSexTv)).getDesc());
        assertEquals(String.valueOf(me().getUser_id()), ((MineItemView) at.findViewById(R.id.miv_id)).getDesc());

        nick.setText("小红");
        at.findViewById(R.id.mSureBtn).performClick();
        // Drains the main looper, so anything the click queued there has run before the checks
        // read the server and the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小红", me().getNickname());
        assertEquals(0, me().getGender());
        assertEquals("修改成功", Toasts.latestText());
    }

    @Test
    public void aCroppedFileThatCannotBeCompressedIsUploadedAsItIs() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a file that is no picture decodes to null
        server.signInGuest("profile-device");
        LocalCache.save(AppApplication.getInstance(), me());
        UserInfoActivity at = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Puts bytes that are no picture at the cropped file's path under the cache dir, so
        // decoding them for compression fails.
        File crop = new File(new File(at.getCacheDir(), "photos"), "crop.jpg");
        crop.getParentFile().mkdirs();
        Files.write(crop.toPath(), "not a picture".getBytes());

        // Reports a successful crop straight to the activity, as if the cropper had returned; the
        // empty intent carries no data.
        at.onActivityResult(PhotoPicker.REQUEST_CROP, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        // The message is the stored picture URL, shown if the check fails; the upload must have
        // been saved under the server's static/upload/ path.
        assertTrue(me().getPic(), me().getPic().startsWith(server.server.baseUrl() + "static/upload/"));
        // The last dialog shown must be closed by the time the upload has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
