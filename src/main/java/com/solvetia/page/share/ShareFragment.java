/*
 * Inflates the share layout and makes its copy button put the shown share text on the clipboard,
 * then confirm with a short toast.
 */
package com.solvetia.page.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.idnivm.base.BaseFragment;
import com.solvetia.R;

/**
 * Share to unlock: the text to send to friends, copied with one tap.
 */
public class ShareFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_share, container, false);
        TextView content = root.findViewById(R.id.tv_share_content);
        root.findViewById(R.id.tv_share_copy).setOnClickListener(v -> {
            // Reads the text view at tap time, so whatever text it shows then is what gets copied.
            ClipboardUtils.copyText(content.getText());
            ToastUtils.showShort("已复制，快去分享给好友吧");
        });
        return root;
    }
}
