/*
 * Tests the registration screen: when submit is enabled, what the two eye buttons do, the local
 * checks on name and password, and what a valid or already taken name leads to. open builds a new
 * RegisterAt before each test. fill only types into the three fields, while submit also clicks and
 * runs the main looper. login posts the form straight to the server, so a test can see whether an
 * account exists.
 */
package screens;

import com.solvetia.Toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.ykbudzf.MainAt;
import com.solvetia.ykbudzf.login.RegisterAt;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterAtTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Replaced before every test, so no state carries over between tests.
     */
    private RegisterAt activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(RegisterAt.class).setup().get();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void fill(String name, String password, String repeat) {
        field(R.id.et_username).setText(name);
        field(R.id.et_password).setText(password);
        field(R.id.et_password_repeat).setText(repeat);
    }

    /**
     * Idling the looper lets toasts and any started activity appear before the checks.
     */
    private void submit(String name, String password, String repeat) {
        fill(name, password, repeat);
        activity.findViewById(R.id.bt_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the whole reply including its code, not just result, since a failed login has no
     * result to read.
     */
    private JsonObject login(String account, String password) throws Exception {
        Request request = new Request.Builder().url(server.server.baseUrl() + "api/user/login")
                .post(new FormBody.Builder().add("account", account).add("password", password).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * An empty repeat field disables submit, and a single character in it enables submit, so
     * lengths are not checked at this stage.
     */
    @Test
    public void submitIsEnabledOnlyWhenAllThreeFieldsHoldText() {
        fill("tester01", "secret1", "");
        assertFalse(activity.findViewById(R.id.bt_submit).isEnabled());

        field(R.id.et_password_repeat).setText("s");
        assertTrue(activity.findViewById(R.id.bt_submit).isEnabled());

        field(R.id.et_username).setText("");
        assertFalse(activity.findViewById(R.id.bt_submit).isEnabled());
    }

    @Test
    public void eachEyeTogglesItsFieldBetweenHiddenAndShown() {
        activity.findViewById(R.id.iv_password_eye).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(128, field(R.id.et_password).getInputType());
        assertEquals(129, field(R.id.et_password_repeat).getInputType());

        activity.findViewById(R.id.iv_password_eye).performClick();
        activity.findViewById(R.id.iv_password_repeat_eye).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(129, field(R.id.et_password).getInputType());
        assertEquals(128, field(R.id.et_password_repeat).getInputType());
    }

    @Test
    public void invalidFormsShowTheirMessageAndSendNothing() throws Exception {
        // In order the cases are a name that is too short, a password that is too short, a name
        // with a hyphen and a repeat that does not match. Each one only shows its message.
        submit("abc", "secret5", "secret5");
        assertEquals("用户名至少6位", Toasts.latestText());
        submit("tester05", "abc", "abc");
        assertEquals("密码至少为6位", Toasts.latestText());
        submit("tester-05", "secret5", "secret5");
        assertEquals("用户名格式不正确", Toasts.latestText());
        submit("tester05", "secret5", "secret6");
        assertEquals("前后密码输入不一致", Toasts.latestText());

        // No form got as far as opening the main screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The test relies on the server's code 10002 for this login to show that no tester05
        // account was created.
        assertEquals(10002, login("tester05", "secret5").get("code").getAsInt());
    }

    @Test
    public void aValidFormCreatesTheUserSavesTheTokenAndOpensMain() throws Exception {
        // The name and both passwords pass every local check.
        submit("tester06", "secret6", "secret6");

        assertEquals(MainAt.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = login("tester06", "secret6").getAsJsonObject("result");
        // The stored token must equal the one a fresh login for the same account returns.
        assertEquals(user.get("token").getAsString(), SPUtils.getInstance().getString("appToken"));
        assertEquals("tester06", SPUtils.getInstance().getString("account"));
        // The account name is stored but the password is not stored under psd.
        assertFalse(SPUtils.getInstance().contains("psd"));
    }

    @Test
    public void aTakenNameShowsTheServersMessage() throws Exception {
        // Creates the name on the server first, so the form's request is the one refused.
        server.post("api/user/register", "account", "tester07", "password", "secret7");

        submit("tester07", "secret8", "secret8");

        // The text comes from the server's reply, not from a local check.
        assertEquals("账号已存在", Toasts.latestText());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
