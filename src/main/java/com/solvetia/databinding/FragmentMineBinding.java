/*
 * Binds the Mine tab to a MineViewModel. One refresh routine copies seven observable fields into
 * the profile texts and the free-time visibility, and one shared callback reruns it whenever any
 * of them changes. The profile and avatar use their fields, while the nine menu entries are looked
 * up from the root at bind time and each given its command.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.mine.MineViewModel;

/**
 * Binding of fragment_mine and fragment_alt_mine (the same views in another order): the user's profile and
 * invite figures, and one entry per page the Mine tab opens.
 */
public class FragmentMineBinding extends ViewDataBinding {
    public final View layoutProfile;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final TextView tvUserId;
    public final TextView tvInvitedCount;
    public final TextView tvRewardDays;
    public final TextView tvAdHint;
    public final TextView tvFreeTime;

    public FragmentMineBinding(View root) {
        super(root);
        layoutProfile = root.findViewById(R.id.layout_profile);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvNickname = root.findViewById(R.id.tv_nickname);
        tvUserId = root.findViewById(R.id.tv_user_id);
        tvInvitedCount = root.findViewById(R.id.tv_invited_count);
        tvRewardDays = root.findViewById(R.id.tv_reward_days);
        tvAdHint = root.findViewById(R.id.tv_ad_hint);
        tvFreeTime = root.findViewById(R.id.tv_free_time);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        MineViewModel viewModel = (MineViewModel) value;
        // Each run rewrites all six texts and the visibility, whichever field changed.
        Runnable bind = () -> {
            tvNickname.setText(viewModel.nickname.get());
            tvUserId.setText(viewModel.userId.get());
            tvInvitedCount.setText(viewModel.invitedCountText.get());
            tvRewardDays.setText(viewModel.rewardDaysText.get());
            tvAdHint.setText(viewModel.adHint.get());
            tvFreeTime.setText(viewModel.freeTimeText.get());
            // adVisibility holds a visibility constant for tvFreeTime alone. Null shows the view,
            // while View.GONE (8) hides it without keeping its space. tvAdHint's visibility is not
            // set here.
            Integer visibility = viewModel.adVisibility.get();
            tvFreeTime.setVisibility(visibility == null ? View.VISIBLE : visibility);
        };
        // One callback object is shared by all seven fields; it ignores which field and property
        // fired and simply reruns the refresh.
        Observable.OnPropertyChangedCallback changed = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                bind.run();
            }
        };
        viewModel.nickname.addOnPropertyChangedCallback(changed);
        viewModel.userId.addOnPropertyChangedCallback(changed);
        viewModel.invitedCountText.addOnPropertyChangedCallback(changed);
        viewModel.rewardDaysText.addOnPropertyChangedCallback(changed);
        viewModel.adHint.addOnPropertyChangedCallback(changed);
        viewModel.freeTimeText.addOnPropertyChangedCallback(changed);
        viewModel.adVisibility.addOnPropertyChangedCallback(changed);
        // This runs after the callbacks are registered, so the views start with the current
        // values, including any set before this call.
        bind.run();
        // The menu entries are not fields, so they are found from the root here. An id missing
        // from the inflated layout makes findViewById return null, and the setOnClickListener call
        // then throws.
        View root = getRoot();
        layoutProfile.setOnClickListener(v -> viewModel.profileCommand.execute());
        ivAvatar.setOnClickListener(v -> viewModel.avatarCommand.execute());
        root.findViewById(R.id.item_invite_code).setOnClickListener(v -> viewModel.inviteCommand.execute());
        root.findViewById(R.id.item_share).setOnClickListener(v -> viewModel.shareTabCommand.execute());
        root.findViewById(R.id.item_extension_record).setOnClickListener(v -> viewModel.extensionRecordCommand.execute());
        root.findViewById(R.id.item_history).setOnClickListener(v -> viewModel.historyCommand.execute());
        root.findViewById(R.id.item_collection).setOnClickListener(v -> viewModel.collectionCommand.execute());
        root.findViewById(R.id.item_download).setOnClickListener(v -> viewModel.downloadCommand.execute());
        root.findViewById(R.id.item_upload).setOnClickListener(v -> viewModel.uploadCommand.execute());
        // Feedback is the only entry whose command receives the tapped view.
        root.findViewById(R.id.item_feedback).setOnClickListener(v -> viewModel.feedbackCommand.execute(v));
        root.findViewById(R.id.item_setting).setOnClickListener(v -> viewModel.settingCommand.execute());
        return true;
    }
}
