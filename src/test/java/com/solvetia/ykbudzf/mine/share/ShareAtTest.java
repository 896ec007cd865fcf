/*
 * Tests the share poster screen and its QR code page against the test server. The poster bitmap is
 * fetched off the main thread, so launchAndAwaitPoster polls for it before any action is tried.
 * Saving writes a PNG through the shadow content resolver. Sharing goes through the WeChat SDK,
 * which starts nothing until a package with the SDK's expected signature is installed in the
 * shadow package manager. With the server stopped, both actions only toast. The QR button opens
 * ShareScanAt with the server's picture address, and the close button finishes it.
 */
package com.solvetia.ykbudzf.mine.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvetia.ServerRule;
import com.solvetia.databinding.ActivityShareBinding;
import com.solvetia.databinding.ActivityShareScanBinding;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ShareAtTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Generic in the binding type, so the caller's assignment or cast chooses T.
     */
    private static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** utilcodex's toasts show their text in a view of their own. */
    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Clicks, then drains the main looper, so work posted by the click has run before the caller
     * asserts.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The poster downloads on its own thread. */
    private static ShareAt launchAndAwaitPoster() throws InterruptedException {
        ShareAt activity = Robolectric.buildActivity(ShareAt.class).setup().get();
        // Polls every 10 ms, up to 2000 times, about 20 seconds in all. If qrBitmap never arrives,
        // the loop simply ends and the caller's assertions fail.
        for (int i = 0; i < 2000 && activity.qrBitmap == null; i++) {
            Thread.sleep(10);
        }
        return activity;
    }

    @Test
    public void thePosterLoadsAndIsSavedToTheAlbum() throws Exception {
        ShareAt activity = launchAndAwaitPoster();
        // The downloaded poster bitmap is 160 pixels wide.
        assertEquals(160, activity.qrBitmap.getWidth());

        // Captures what the save writes by registering an output stream for the URI that the
        // insert is expected to return.
        ShadowContentResolver album = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // the picture Robolectric's resolver numbers first
        album.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        click(((ActivityShareBinding) binding(activity)).tvSave);

        // The save inserts one row into external images with MIME type image/png, writes a
        // non-empty picture to it, and shows a success toast.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.getInsertStatements().get(0).getUri());
        assertEquals("image/png", album.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(saved.size() > 0);
        assertEquals("已保存到相册", latestToast());
    }

    private Intent sentToWeChat(ShareAt activity, View button) {
        click(button);
        // Returns the started intent, so the caller can rebuild the SDK request from its extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent;
    }

    @Test
    public void sharesThePosterThroughWeChatsSdkToTheChosenScene() throws Exception {
        ShareAt activity = launchAndAwaitPoster();
        ActivityShareBinding binding = binding(activity);

        click(binding.tvShareSession);
        // With no matching package installed, the share click starts no activity and shows a toast
        // instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请先安装微信", latestToast());

        // a WeChat app signed as the SDK expects: the SDK now hands the request over
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        // Reads the SDK's private static signature value by reflection. The fake package carries
        // exactly that signature, so the SDK's signature check accepts it.
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(activity.getPackageManager()).installPackage(weChat);

        // Rebuilds each request from the intent's extras. The session button sets the session
        // scene and carries non-empty image bytes, and the timeline button sets the timeline
        // scene.
        SendMessageToWX.Req toFriend = new SendMessageToWX.Req(sentToWeChat(activity, binding.tvShareSession).getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, toFriend.scene);
        assertTrue(((WXImageObject) toFriend.message.mediaObject).imageData.length > 0);
        SendMessageToWX.Req toMoments = new SendMessageToWX.Req(sentToWeChat(activity, binding.tvShareTimeline).getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, toMoments.scene);
    }

    @Test
    public void withoutAPosterSaveAndShareSaySo() {
        // The server is stopped before launch, so qrBitmap stays null. Save and timeline share
        // then each show their own toast instead of acting.
        server.server.stop();
        ShareAt activity = Robolectric.buildActivity(ShareAt.class).setup().get();
        ActivityShareBinding binding = binding(activity);

        click(binding.tvSave);
        assertEquals("地址为空", latestToast());
        click(binding.tvShareTimeline);
        assertEquals("图片地址为空", latestToast());
    }

    @Test
    public void theQrPageShowsTheServersCodeAndCloses() throws Exception {
        ShareAt share = Robolectric.buildActivity(ShareAt.class).setup().get();
        click(((ActivityShareBinding) binding(share)).tvScan);
        Intent intent = shadowOf(share).getNextStartedActivity();
        // The scan button passes the server's QR picture address in the qrCodeUrl extra, and that
        // same intent then launches ShareScanAt.
        assertEquals(server.server.baseUrl() + "static/img/qrcode.png", intent.getStringExtra("qrCodeUrl"));

        ShareScanAt scan = Robolectric.buildActivity(ShareScanAt.class, intent).setup().get();
        ActivityShareScanBinding binding = binding(scan);
        // Keeps the first drawable, so the loop can tell when the loaded picture has replaced it.
        Drawable placeholder = binding.qrCodeImage.getDrawable();
        // Idles the main looper on each round so the image load can be delivered, for at most
        // about 20 seconds.
        for (int i = 0; i < 2000 && binding.qrCodeImage.getDrawable() == placeholder; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Drawable qrCode = binding.qrCodeImage.getDrawable();
        // the server's 160 x 90 picture, fitted to the view
        assertEquals(160f / 90f, (float) qrCode.getIntrinsicWidth() / qrCode.getIntrinsicHeight(), 0.02f);

        click(binding.tvClose);
        assertTrue(scan.isFinishing());
    }
}
