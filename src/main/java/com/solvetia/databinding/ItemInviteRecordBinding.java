/*
 * Fills one invite-record row from an InviteRecordItem's record. The picture goes through
 * ImageLoader.loadAvatar rather than load, and the nickname and getCreate_time text are set as
 * given, with no formatting here. No click is bound, so the row only displays.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;

import core.app.ui.mine.share.InviteRecordItem;
import core.app.util.ImageLoader;

/**
 * item_invite_record: an invited friend's avatar, nickname and the time the code was bound.
 */
public class ItemInviteRecordBinding extends ViewDataBinding {
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final TextView tvTime;

    public ItemInviteRecordBinding(View root) {
        super(root);
        ivAvatar = root.findViewById(R.id.iv_record_avatar);
        tvNickname = root.findViewById(R.id.tv_record_nickname);
        tvTime = root.findViewById(R.id.tv_record_time);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        // Each bind overwrites all three views, so nothing from a recycled row's earlier record is
        // left.
        InviteRecordItem item = (InviteRecordItem) value;
        ImageLoader.loadAvatar(ivAvatar, item.record.getPic());
        tvNickname.setText(item.record.getNickname());
        tvTime.setText(item.record.getCreate_time());
        return true;
    }
}
