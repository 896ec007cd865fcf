/*
 * Inflates the share layout into a full-width, focusable popup and fills it with a fixed
 * invitation sentence around the video title. The copy button puts that sentence on the clipboard,
 * shows a toast and closes the popup.
 */
package app.core.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renlelia.beans.VideosEntity;
import com.solvetia.R;

/**
 * Shares the video: shows the text to send and copies it.
 */
public class SharePopup extends PopupWindow {
    public SharePopup(Activity activity, Activity owner, VideosEntity video) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Built once, so the text shown and the text copied are always the same.
        String text = "我正在看《" + video.getTitle() + "》，快来一起看吧";
        ((TextView) getContentView().findViewById(R.id.tv_share_text)).setText(text);
        getContentView().findViewById(R.id.tv_share_copy).setOnClickListener(v -> {
            ClipboardUtils.copyText(text);
            ToastUtils.showShort("已复制，快去分享给好友吧");
            dismiss();
        });
    }
}
