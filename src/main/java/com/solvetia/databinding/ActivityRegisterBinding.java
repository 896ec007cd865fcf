/*
 * Binds the registration form to RegisterViewModel. Back runs backCommand, the three text fields
 * sync through two-way wiring, each eye icon runs its own toggle command, and submit runs
 * submitCommand. The constructor only looks the views up; all wiring happens in setVariable.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.login.RegisterViewModel;

/**
 * activity_register: user name, password and its repeat with their eyes, and the submit button.
 */
public class ActivityRegisterBinding extends ViewDataBinding {
    public final TextView tvBack;
    public final TextView tvTitle;
    public final EditText etUsername;
    public final EditText etPassword;
    public final EditText etPasswordRepeat;
    public final ImageView ivPasswordEye;
    public final ImageView ivPasswordRepeatEye;
    public final Button btSubmit;

    public ActivityRegisterBinding(View root) {
        super(root);
        tvBack = root.findViewById(R.id.tv_register_back);
        tvTitle = root.findViewById(R.id.tv_register_title);
        etUsername = root.findViewById(R.id.et_username);
        etPassword = root.findViewById(R.id.et_password);
        etPasswordRepeat = root.findViewById(R.id.et_password_repeat);
        ivPasswordEye = root.findViewById(R.id.iv_password_eye);
        ivPasswordRepeatEye = root.findViewById(R.id.iv_password_repeat_eye);
        btSubmit = root.findViewById(R.id.bt_submit);
    }

    /**
     * Handles BR.viewModel alone and returns false for others; the value must be a
     * RegisterViewModel, or the cast throws.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        RegisterViewModel viewModel = (RegisterViewModel) value;
        ViewWiring.click(tvBack, viewModel.backCommand);
        ViewWiring.text(tvTitle, viewModel.subtitle);
        ViewWiring.twoWay(etUsername, viewModel.username);
        ViewWiring.twoWay(etPassword, viewModel.password);
        // The repeat field has its own observable, passwordRepeat, so the password and its repeat
        // are held apart and never share one field.
        ViewWiring.twoWay(etPasswordRepeat, viewModel.passwordRepeat);
        // Each eye is tied to the toggle for its own field: ivPasswordEye to togglePasswordCommand
        // and ivPasswordRepeatEye to toggleRepeatCommand. The two icons are wired for taps only.
        ViewWiring.click(ivPasswordEye, viewModel.togglePasswordCommand);
        ViewWiring.click(ivPasswordRepeatEye, viewModel.toggleRepeatCommand);
        ViewWiring.click(btSubmit, viewModel.submitCommand);
        return true;
    }
}
