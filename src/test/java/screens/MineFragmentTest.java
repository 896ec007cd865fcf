/*
 * Robolectric tests of the mine screen, shown inside ContainerAt and backed by the local content
 * server that ServerRule runs for each test. show builds the container with the fragment's class
 * name as an extra, then advances the main looper so work posted during setup runs before any
 * assertion. Some tests call the server directly over OkHttp, either as a second device or to
 * create an account, before the screen opens. The tests then check what the screen shows, what it
 * stores in SPUtils and which activity each tap starts. enterInviteCode drives the dialog that the
 * invite entry opens.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.ContainerAt;
import com.solvetia.ui.mine.MineFragment;
import com.solvetia.ykbudzf.feedback.FeedbackAt;
import com.solvetia.ykbudzf.login.LoginAt;
import com.solvetia.ykbudzf.mine.DownloadAt;
import com.solvetia.ykbudzf.mine.HistoryAt;
import com.solvetia.ykbudzf.mine.SettingAt;
import com.solvetia.ykbudzf.mine.UpdateHeadAt;
import com.solvetia.ykbudzf.mine.share.ExtensionRecordAt;
import com.solvetia.ykbudzf.userinfo.UserInfoAt;

import core.app.data.ApiClient;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Public and annotated with Rule, so JUnit starts the server around each test; tests reach its
     * address through server.server.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Opens the fragment the way the app does, by naming its class in the container's intent.
     */
    private ContainerAt show() {
        Intent intent = new Intent(AppApplication.getInstance(), ContainerAt.class)
                .putExtra(ContainerAt.FRAGMENT, MineFragment.class.getName());
        ContainerAt screen = Robolectric.buildActivity(ContainerAt.class, intent).setup().get();
        // Without this the replies to requests made during setup would not yet have reached the
        // views.
        Screens.idle(100);
        return screen;
    }

    /** Another device's guest, whose invite code this user may enter. */
    private String friendsInviteCode() throws Exception {
        // A client of its own carries no app token, so these calls act as a different device from
        // the one the screen uses.
        OkHttpClient http = new OkHttpClient();
        // Requests a guest for its own device id; the guest's token comes back in result.token.
        Request guest = new Request.Builder().url(server.server.baseUrl() + "api/user/guest")
                .post(new FormBody.Builder().add("device_id", "friend-device").build()).build();
        String token;
        // try-with-resources closes each response, and with it the body that was read as a string.
        try (Response response = http.newCall(guest).execute()) {
            token = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("result").get("token").getAsString();
        }
        // The guest's token goes in the appToken header; result.code in the reply is that guest's
        // invite code.
        Request invite = new Request.Builder().url(server.server.baseUrl() + "api/invite/code")
                .header("appToken", token).build();
        try (Response response = http.newCall(invite).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("result").get("code").getAsString();
        }
    }

    /**
     * Opens the invite dialog from its entry, types the code and submits it. The dialog has to
     * close whether or not the code is accepted, so callers judge the outcome from the stored
     * inviteCode.
     */
    private void enterInviteCode(ContainerAt screen, String code) {
        screen.findViewById(R.id.item_invite_code).performClick();
        // The latest dialog is the one that the click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_invite_code)).setText(code);
        dialog.findViewById(R.id.tv_submit).performClick();
        Screens.idle(100);
        // Submitting has to close the dialog after 100 ms of looper time.
        assertFalse(dialog.isShowing());
    }

    /**
     * On a first start with no token stored, a token must be saved and the profile must show the
     * login prompt, the id text and a count of zero.
     */
    @Test
    public void aGuestIsMadeForThisDeviceOnTheFirstStart_andItsProfileShows() {
        ContainerAt screen = show();
        assertFalse(SPUtils.getInstance().getString("appToken").isEmpty());
        assertNotNull(Screens.findText(screen.getWindow().getDecorView(), "点击登录"));
        assertNotNull(Screens.findText(screen.getWindow().getDecorView(), "ID:10001"));
        assertNotNull(Screens.findText(screen.getWindow().getDecorView(), "0人"));

        // Starts the screen a second time while the token from the first start is still stored.
        show();
        assertNotNull(Screens.findText(screen.getWindow().getDecorView(), "ID:10001"));
    }

    /**
     * The friend's code is fetched before the screen opens, so the guest that owns it already
     * exists.
     */
    @Test
    public void theServerRefusesAnUnknownInviteCodeAndAcceptsAFriendsOne() throws Exception {
        String code = friendsInviteCode();
        ContainerAt screen = show();

        // No guest has this code, so the screen stores nothing and inviteCode stays empty.
        enterInviteCode(screen, "ZZZZ99");
        assertEquals("", SPUtils.getInstance().getString("inviteCode"));

        // A real code from another guest is stored exactly as typed.
        enterInviteCode(screen, code);
        assertEquals(code, SPUtils.getInstance().getString("inviteCode"));
        // After a code is stored, tapping the entry again leaves no dialog showing.
        screen.findViewById(R.id.item_invite_code).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * entries and screens are parallel arrays, so a click on entries[i] must start screens[i]. The
     * three LoginAt slots are the entries that a guest is sent to log in for.
     */
    @Test
    public void eachEntryOpensItsScreen_aGuestIsSentToLoginForProfileFavouritesAndUploads() {
        ContainerAt screen = show();
        int[] entries = {R.id.layout_profile, R.id.item_extension_record, R.id.item_history, R.id.item_collection,
                R.id.item_download, R.id.item_upload, R.id.item_feedback, R.id.item_setting};
        Class<?>[] screens = {LoginAt.class, ExtensionRecordAt.class, HistoryAt.class, LoginAt.class,
                DownloadAt.class, LoginAt.class, FeedbackAt.class, SettingAt.class};
        for (int i = 0; i < entries.length; i++) {
            screen.findViewById(entries[i]).performClick();
            // 10 ms of looper time lets the click's posted work run.
            Screens.idle(10);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // Each click started exactly one activity, and nothing else was started.
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
    }

    @Test
    public void aSignedInUsersAvatarOpensTheAvatarsAndTheChosenOneIsSavedAndShown() throws Exception {
        // Creates the account directly on the server, then logs in through the app's ApiClient and
        // stores the token before the screen opens, so the screen shows a signed-in user.
        server.post("api/user/register", "account", "tester09", "password", "secret9");
        SPUtils.getInstance().put("appToken", ApiClient.getInstance().login(Map.of("account", "tester09",
                "password", "secret9")).blockingFirst().getResult().getToken());
        ContainerAt screen = show();
        screen.findViewById(R.id.layout_profile).performClick();
        // When a user is signed in, the profile area opens UserInfoAt instead of LoginAt.
        assertEquals(UserInfoAt.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.iv_avatar).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The intent carries the account's current picture address as headUrl.
        assertEquals(server.server.baseUrl() + "static/img/avatar1.png", next.getStringExtra("headUrl"));
        // Builds the avatar screen from that same intent, as the system would.
        UpdateHeadAt avatars = Robolectric.buildActivity(UpdateHeadAt.class, next).setup().get();
        Screens.idle(100);
        // Row 3 is the fourth avatar, which is why avatar4 is expected below.
        Screens.row(avatars.findViewById(R.id.recycler_view), 3).performClick();
        avatars.findViewById(R.id.tv_submit).performClick();
        Screens.idle(100);

        String chosen = server.server.baseUrl() + "static/img/avatar4.png";
        // The server has to hold the chosen address as the user's picture.
        assertEquals(chosen, ApiClient.getInstance().requestLoggedInUserInfo().blockingFirst().getResult().getPic());
        // the address of the image the avatar view loads
        Object shown = screen.findViewById(R.id.iv_avatar).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The tag object is the one Glide keeps on the view; its private model field holds the
        // address it loads and is read by reflection.
        Field model = shown.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(chosen, model.get(shown));
    }
}
