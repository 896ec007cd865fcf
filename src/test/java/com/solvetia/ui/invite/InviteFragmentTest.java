/*
 * Tests the invite screen end to end against the ServerRule server. It reads the signed-in user's
 * invite code straight from the API, binds a second guest to that code, and then checks the
 * fragment's figures, the copy button, the Mine tab's invite-code entry, and the share and records
 * buttons. Requests act for whoever's appToken is stored in SPUtils, so the order of the
 * signInGuest calls decides which user each step affects.
 */
package com.solvetia.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.solvetia.R;
import com.solvetia.ServerRule;
import com.solvetia.databinding.FragmentInviteBinding;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.ContainerAt;
import com.solvetia.ui.mine.MineFragment;
import com.solvetia.ykbudzf.mine.share.ExtensionRecordAt;
import com.solvetia.ykbudzf.mine.share.ShareAt;

import androidx.databinding.DataBindingUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InviteFragmentTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Reads result.code from api/invite/code with the current appToken header, apart from the UI,
     * so the test knows the code the screen should show.
     */
    private String myInviteCode() throws Exception {
        Request request = new Request.Builder().url(server.server.baseUrl() + "api/invite/code")
                .header("appToken", SPUtils.getInstance().getString("appToken")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("result").get("code").getAsString();
        }
    }

    @Test
    public void showsTheServersInviteFiguresCopiesTheBareCodeAndOpensItsEntries() throws Exception {
        // Sign in as the first device to learn its code, switch to a second guest to bind that
        // code, then sign in on the first device again so the screen shows one invitee.
        server.signInGuest("my-phone");
        String code = myInviteCode();
        server.signInGuest("friends-phone");
        server.post("api/invite/bind", "code", code);
        server.signInGuest("my-phone");

        ContainerAt activity = Robolectric.buildActivity(ContainerAt.class,
                new Intent(AppApplication.getInstance(), ContainerAt.class)
                        .putExtra(ContainerAt.FRAGMENT, InviteFragment.class.getCanonicalName())).setup().get();
        // Idling delivers the fragment's server replies and binds them to the views before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentInviteBinding binding = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().getFragments().get(0).requireView());

        // The label adds a prefix to the code, while the clipboard check below expects the bare
        // code.
        assertEquals("我的邀请码：" + code, binding.tvInviteCode.getText().toString());
        assertEquals("1人", binding.tvInviteNum.getText().toString());
        assertEquals("3天", binding.tvVipDay.getText().toString());

        binding.tvCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // copying my own code leaves the Mine tab's entry for a friend's code open
        ContainerAt mine = Robolectric.buildActivity(ContainerAt.class, new Intent(AppApplication.getInstance(),
                ContainerAt.class).putExtra(ContainerAt.FRAGMENT, MineFragment.class.getName())).setup().get();
        // The Mine screen is a separate ContainerAt; its entry is clicked and the shown input
        // field of the latest dialog confirms it opened.
        mine.findViewById(R.id.item_invite_code).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.et_invite_code).isShown());

        binding.tvShare.performClick();
        assertEquals(ShareAt.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Unlike share, the records start is only recorded after idling, so the looper runs before
        // the intent is read.
        binding.tvRecords.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExtensionRecordAt.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
