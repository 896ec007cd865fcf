/*
 * Shows the invite code, invite count and VIP days from a push view model's text fields and wires
 * the copy button. The share and records entries are found, but setVariable leaves them unbound.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.push.HomePushViewModel;

/**
 * fragment_invite: the invite code with its copy button, the invite count and VIP days, and the entries to
 * the poster and the records.
 */
public class FragmentInviteBinding extends ViewDataBinding {
    public final TextView tvInviteCode;
    public final TextView tvInviteNum;
    public final TextView tvVipDay;
    public final TextView tvCopy;
    public final TextView tvShare;
    public final TextView tvRecords;

    /**
     * Each view is looked up once; an id missing from the layout leaves its field null.
     */
    public FragmentInviteBinding(View root) {
        super(root);
        tvInviteCode = root.findViewById(R.id.tv_invite_code);
        tvInviteNum = root.findViewById(R.id.tv_invite_num);
        tvVipDay = root.findViewById(R.id.tv_vip_day);
        tvCopy = root.findViewById(R.id.tv_invite_copy);
        tvShare = root.findViewById(R.id.tv_invite_share);
        tvRecords = root.findViewById(R.id.tv_invite_records);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        // A value of another type fails at this cast with ClassCastException before any view is
        // touched.
        HomePushViewModel viewModel = (HomePushViewModel) value;
        ViewWiring.text(tvInviteCode, viewModel.getInviteCodeText());
        ViewWiring.text(tvInviteNum, viewModel.getInviteNumText());
        ViewWiring.text(tvVipDay, viewModel.getVipDayText());
        ViewWiring.click(tvCopy, viewModel.getCopyCommand());
        return true;
    }
}
