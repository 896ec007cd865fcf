/*
 * Builds the invite-code dialog from its layout. Cancel dismisses it. Submit trims the typed code
 * and, unless the code is empty, hands both the dialog and the code to
 * MineViewModel.submitInviteCode.
 */
package com.appcore.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.solvetia.R;
import com.solvetia.ykbudzf.mine.MineViewModel;

/**
 * Asks for a friend's invite code and hands it to the Mine page, which sends it to the server.
 */
public class InviteCodeDialog extends Dialog {
    private final MineViewModel viewModel;

    public InviteCodeDialog(Activity activity, MineViewModel viewModel) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_code);
        EditText input = findViewById(R.id.et_invite_code);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Trimming first means input of only spaces counts as empty, so it shows the 请输入邀请码
            // toast instead of submitting.
            String code = input.getText().toString().trim();
            if (code.isEmpty()) {
                ToastUtils.showShort("请输入邀请码");
                return;
            }
            // The dialog is not dismissed here but passes itself along, which leaves closing it to
            // submitInviteCode.
            viewModel.submitInviteCode(this, code);
        });
    }
}
