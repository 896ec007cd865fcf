/*
 * Exercises the login screen against the ServerRule server. Each account is created through the
 * server API as a signed-in guest and registered, and the app is then signed out by removing
 * appToken from SPUtils, so LoginAt starts without a session. login() fills the two fields, clicks
 * the button and idles the main looper so the reply is handled before any assertion. The tests
 * cover a successful login, the sex step, a wrong password, empty fields and the register link.
 */
package screens;

import com.solvetia.Toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.renlelia.beans.UserInfo;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.ykbudzf.login.LoginAt;
import com.solvetia.ykbudzf.login.RegisterAt;
import com.solvetia.ykbudzf.login.SelectorSexAt;

import core.app.util.LocalCache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginAtTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Registers an account on the server, its sex set when sex > 0, and signs the app out again. */
    private void account(String account, String password, int sex) throws Exception {
        // Order matters here. The profile change is made while the guest is signed in, before
        // registration, and the token is removed last so the screen under test starts signed out.
        server.signInGuest("device-" + account);
        if (sex > 0) {
            server.post("api/user/profile", "sex", String.valueOf(sex));
        }
        server.post("api/user/register", "account", account, "password", password);
        SPUtils.getInstance().remove("appToken");
    }

    private LoginAt login(String account, String password) {
        LoginAt activity = Robolectric.buildActivity(LoginAt.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.bt_login).performClick();
        // Runs the queued main-thread work so the login result has reached the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aRegisteredAccountLogsInAndItsUserIsSavedForTheCaller() throws Exception {
        account("tester01", "secret1", 1);

        LoginAt activity = login("tester01", "secret1");

        // On success the screen finishes without starting another, which returns to whichever
        // screen opened it.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The saved user and the stored account are both checked, and the password key psd must
        // not be written at all.
        assertEquals("tester01", LocalCache.read(AppApplication.getInstance(), UserInfo.class).getNickname());
        assertEquals("tester01", SPUtils.getInstance().getString("account"));
        assertFalse(SPUtils.getInstance().contains("psd"));
        // Calls the server directly with the token the app saved, which proves it is a live
        // session for this account and not just a stored string.
        Request me = new Request.Builder().url(server.server.baseUrl() + "api/user/info")
                .header("appToken", SPUtils.getInstance().getString("appToken")).build();
        try (Response response = new OkHttpClient().newCall(me).execute()) {
            assertEquals("tester01", JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("result").get("account").getAsString());
        }
    }

    @Test
    public void aUserWithNoSexSetGoesOnToTheSexStep() throws Exception {
        account("tester02", "secret2", 0);

        LoginAt activity = login("tester02", "secret2");

        // A sex of 0 at setup leaves the profile unset, which makes the screen start SelectorSexAt
        // and finish.
        assertEquals(SelectorSexAt.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        account("tester03", "secret3", 1);

        LoginAt activity = login("tester03", "wrong99");

        // The toast shows the message the server returned. No token is saved and the screen stays
        // open.
        assertEquals("账号或密码错误", Toasts.latestText());
        assertFalse(activity.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("appToken"));
    }

    @Test
    public void emptyFieldsAreRefused() {
        // An empty account, and then on a second screen an empty password, each give their own
        // toast. The first screen stays open.
        LoginAt activity = login("", "secret");
        assertEquals("用户名不能为空", Toasts.latestText());

        login("tester04", "");
        assertEquals("密码不能为空", Toasts.latestText());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theLinkOpensRegister() {
        LoginAt activity = Robolectric.buildActivity(LoginAt.class).setup().get();

        activity.findViewById(R.id.tv_login_register).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterAt.class.getName(), next.getComponent().getClassName());
    }
}
