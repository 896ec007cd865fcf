/*
 * Looks up the profile screen's views by id once, at construction, and keeps them in public final
 * fields for the screen to wire itself. The data-binding side only acknowledges the viewModel
 * variable and does not use its value.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.widget.MineItemView;
import com.solvetia.widget.TitleView;

/**
 * at_userinfo, the other version's profile screen over the activity_user_info views; the screen wires them
 * itself, so nothing is bound.
 */
public class AtUserinfoBinding extends ViewDataBinding {
    /**
     * Each field is filled from the root once; an id missing from the inflated layout leaves its
     * field null.
     */
    public final TitleView toolbar;
    public final View layoutAvatar;
    public final ImageView ivAvatar;
    public final EditText etNickname;
    public final MineItemView itemGender;
    public final MineItemView itemUid;
    public final TextView btnSave;

    public AtUserinfoBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.mTitleBar);
        layoutAvatar = root.findViewById(R.id.mHeadLayout);
        ivAvatar = root.findViewById(R.id.civ_head);
        etNickname = root.findViewById(R.id.et_nick);
        itemGender = root.findViewById(R.id.mSexTv);
        itemUid = root.findViewById(R.id.miv_id);
        btnSave = root.findViewById(R.id.mSureBtn);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Reports the viewModel variable as taken but drops the value; any other id returns false,
        // so the caller knows it was not accepted.
        return variableId == BR.viewModel;
    }
}
