/*
 * Tests the two profile steps, sex first and then age, and what saving them does. pick taps a
 * choice on the sex step and returns the intent it started; a test can pass that intent to the age
 * step, as the system would. chooseAgeAndSave taps an age row and then save. me reads the user
 * back from the server with the stored appToken, so the tests see what was actually sent. Tests
 * that save anything first sign in a guest through ServerRule.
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

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.ykbudzf.MainAt;
import com.solvetia.ykbudzf.login.LoginAt;
import com.solvetia.ykbudzf.login.SelectorAgeAt;
import com.solvetia.ykbudzf.login.SelectorSexAt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileStepsTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Returns the intent the tap started, or null if the tap started nothing.
     */
    private Intent pick(SelectorSexAt activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Runs the click's posted work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads the user with the token the app stored, so the reply reflects the app's own calls.
     */
    private JsonObject me() throws Exception {
        Request request = new Request.Builder().url(server.server.baseUrl() + "api/user/info")
                .header("appToken", SPUtils.getInstance().getString("appToken")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("result");
        }
    }

    /**
     * position indexes the list's attached child views, not adapter positions, so the list has to
     * be laid out already, as setup leaves it.
     */
    private void chooseAgeAndSave(SelectorAgeAt activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_age);
        list.getChildAt(position).performClick();
        activity.findViewById(R.id.bt_age_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Male sends sex 1 and female sends 2; skip opens the same age step but with no sex extra at
     * all.
     */
    @Test
    public void maleOrFemaleOpensTheAgeStepWithSexAndSkipWithNone() {
        SelectorSexAt activity = Robolectric.buildActivity(SelectorSexAt.class).setup().get();

        Intent male = pick(activity, R.id.iv_sex_male);
        assertEquals(SelectorAgeAt.class.getName(), male.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra would fail both checks.
        assertEquals(1, male.getIntExtra("sex", 0));
        assertEquals(2, pick(activity, R.id.iv_sex_female).getIntExtra("sex", 0));
        Intent skip = pick(activity, R.id.tv_sex_skip);
        assertEquals(SelectorAgeAt.class.getName(), skip.getComponent().getClassName());
        assertFalse(skip.hasExtra("sex"));
    }

    @Test
    public void savingAnAgeStoresSexAndBirthdayAndOpensMain() throws Exception {
        server.signInGuest("device-profile");
        SelectorSexAt sexStep = Robolectric.buildActivity(SelectorSexAt.class).setup().get();
        Intent male = pick(sexStep, R.id.iv_sex_male);
        // The age step is started from the male intent, so it receives sex 1.
        SelectorAgeAt ageStep = Robolectric.buildActivity(SelectorAgeAt.class, male).setup().get();

        chooseAgeAndSave(ageStep, 1);

        JsonObject user = me();
        assertEquals(1, user.get("sex").getAsInt());
        // Row 1 of the age list is saved on the server as the birthday 18-23.
        assertEquals("18-23", user.get("birthday").getAsString());
        assertEquals(MainAt.class.getName(), shadowOf(ageStep).getNextStartedActivity().getComponent().getClassName());
        // Saving finishes both steps, not only the age step.
        assertTrue(ageStep.isFinishing());
        assertTrue(sexStep.isFinishing());
    }

    @Test
    public void aWomanWhoDidTheStepsLogsInStraightToTheMainScreen() throws Exception {
        server.signInGuest("device-woman");
        SelectorSexAt sexStep = Robolectric.buildActivity(SelectorSexAt.class).setup().get();
        SelectorAgeAt ageStep = Robolectric.buildActivity(SelectorAgeAt.class, pick(sexStep, R.id.iv_sex_female))
                .setup().get();
        chooseAgeAndSave(ageStep, 1);
        assertEquals(MainAt.class.getName(), shadowOf(ageStep).getNextStartedActivity().getComponent().getClassName());
        // The account is created after the steps are done; removing the token makes the login
        // start from no session.
        server.post("api/user/register", "account", "she01", "password", "secret1");
        SPUtils.getInstance().remove("appToken");

        LoginAt login = Robolectric.buildActivity(LoginAt.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("she01");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret1");
        login.findViewById(R.id.bt_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The login starts no activity and only finishes.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.isFinishing());
    }

    /**
     * The age step is opened with no sex extra, so saving has to stop at the message.
     */
    @Test
    public void withNoSexTheMessageShowsAndNothingIsSent() throws Exception {
        server.signInGuest("device-nosex");
        SelectorAgeAt ageStep = Robolectric.buildActivity(SelectorAgeAt.class).setup().get();

        chooseAgeAndSave(ageStep, 2);

        assertEquals("请返回先选择你感兴趣内容", Toasts.latestText());
        // The server's birthday stays an empty string, so no save reached it.
        assertEquals("", me().get("birthday").getAsString());
        // No activity is started when the save is refused.
        assertNull(shadowOf(ageStep).getNextStartedActivity());
    }
}
