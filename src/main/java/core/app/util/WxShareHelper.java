/*
 * Wraps a bitmap in a WeChat image message with a scaled thumbnail and sends it through the WeChat
 * open SDK. The scene comes from the scene argument: 2 goes to Moments, and any other value goes
 * to a friend's chat.
 */
package core.app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ToastUtils;
import com.solvetia.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a picture through WeChat: scene 1 to a friend, 2 to Moments.
 */
public final class WxShareHelper {
    private static final int THUMB_SIZE = 120;

    private WxShareHelper() {
    }

    public static void shareImage(Context context, Bitmap bitmap, int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is 120 pixels wide and keeps the picture's aspect ratio, with a height of
        // at least 1. For example, a 1080×1920 picture gives 120×213.
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                Math.max(1, THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth()), true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time in milliseconds gives each send its own transaction tag.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id), true);
        // WeChat's SDK refuses when the WeChat app is missing (or is not the signed original).
        if (!api.sendReq(req)) {
            ToastUtils.showShort("请先安装微信");
        }
    }
}
