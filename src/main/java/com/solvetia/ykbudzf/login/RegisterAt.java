/*
 * Runs the registration screen. It binds the layout to a RegisterViewModel, focuses the username
 * field with the soft keyboard up, and enables the submit button only while the username, password
 * and repeated password are all non-empty. Taps on the two eye icons and on submit arrive as
 * view-model events. The activity answers by flipping the matching password field between hidden
 * and visible input, or by hiding the keyboard and asking the view model to register. View lookups
 * by id go through a lazily built id-to-view cache.
 */
package com.solvetia.ykbudzf.login;

import com.solvetia.R;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import core.mvvm.utils.StatusBarHelper;
import com.blankj.utilcode.util.StringUtils;
import core.app.data.ApiRepository;
import com.solvetia.databinding.ActivityRegisterBinding;
import core.app.injection.RepositoryProvider;
import com.blankj.utilcode.util.KeyboardUtils;

import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;

import java.util.HashMap;

public final class RegisterAt extends BaseAt<ActivityRegisterBinding, RegisterViewModel> {
   /**
    * Maps a view id to the view found for it; it is created on the first lookup and emptied by
    * _$_clearFindViewByIdCache.
    */
   public HashMap _$_findViewCache;

   public void _$_clearFindViewByIdCache() {
      if(this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      // A cached null counts as a miss, so an id with no view is searched again on every call and
      // its null is stored again.
      View cached = (View)this._$_findViewCache.get(Integer.valueOf(id));
      View view = cached;
      if(cached == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public int initContentView(Bundle bundle) {
      return R.layout.activity_register;
   }

   @Override
   public void initData() {
      super.initData();
      KeyboardUtils.showSoftInput(this.binding.etUsername);
      // One watcher instance serves all three fields, and whichever field changes, it re-checks
      // all three.
      RegisterAt.InputWatcher watcher = new RegisterAt.InputWatcher();
      this.binding.etUsername.addTextChangedListener(watcher);
      this.binding.etPassword.addTextChangedListener(watcher);
      this.binding.etPasswordRepeat.addTextChangedListener(watcher);
   }

   @Override
   public int initVariableId() {
      return 10;
   }

   @Override
   public RegisterViewModel initViewModel() {
      AppApplication application = AppApplication.getInstance();
      ApiRepository repository = RepositoryProvider.provideRepository();
      return new RegisterViewModel(application, repository);
   }

   @Override
   public void initViewObservable() {
      super.initViewObservable();
      // Each eye tap flips etPassword: exactly type 129 becomes visible, and any other type
      // becomes 129 with the hidden icon.
      this.viewModel.togglePasswordEvent.observe(this, new Observer<Void>() {
         @Override
         public final void onChanged(Void v) {
            EditText etPassword = RegisterAt.this.binding.etPassword;
            // 129 is a hidden text password, 128 shows it
            if(etPassword.getInputType() == 129) {
               RegisterAt.this.binding.etPassword.setInputType(128);
               RegisterAt.this.binding.ivPasswordEye.setImageResource(R.drawable.ic_password_visible);
               // The cursor moves only when the trimmed text is non-empty. The trimmed length
               // never exceeds the full length, so setSelection stays in range; for example, "abc
               // " puts the cursor at 3 of 5.
               String text = RegisterAt.this.binding.etPassword.getText().toString().trim();
               if(!StringUtils.isEmpty(text)) {
                  // keep the cursor at the end of the trimmed text
                  etPassword.setSelection(etPassword.getText().toString().trim().length());
               }

            } else {
               RegisterAt.this.binding.etPassword.setInputType(129);
               RegisterAt.this.binding.ivPasswordEye.setImageResource(R.drawable.ic_password_hidden);
               String text = RegisterAt.this.binding.etPassword.getText().toString().trim();
               if(!StringUtils.isEmpty(text)) {
                  etPassword.setSelection(etPassword.getText().toString().trim().length());
               }
            }
         }
      });
      // Same toggle for the repeat field and its own eye icon; the two fields switch
      // independently.
      this.viewModel.toggleRepeatEvent.observe(this, new Observer<Void>() {
         @Override
         public final void onChanged(Void v) {
            EditText etPasswordRepeat = RegisterAt.this.binding.etPasswordRepeat;
            if(etPasswordRepeat.getInputType() == 129) {
               RegisterAt.this.binding.etPasswordRepeat.setInputType(128);
               RegisterAt.this.binding.ivPasswordRepeatEye.setImageResource(R.drawable.ic_password_visible);
               String text = RegisterAt.this.binding.etPasswordRepeat.getText().toString().trim();
               if(!StringUtils.isEmpty(text)) {
                  etPasswordRepeat.setSelection(etPasswordRepeat.getText().toString().trim().length());
               }

            } else {
               RegisterAt.this.binding.etPasswordRepeat.setInputType(129);
               RegisterAt.this.binding.ivPasswordRepeatEye.setImageResource(R.drawable.ic_password_hidden);
               String text = RegisterAt.this.binding.etPasswordRepeat.getText().toString().trim();
               if(!StringUtils.isEmpty(text)) {
                  etPasswordRepeat.setSelection(etPasswordRepeat.getText().toString().trim().length());
               }
            }
         }
      });
      this.viewModel.submitEvent.observe(this, new Observer<Void>() {
         @Override
         public final void onChanged(Void v) {
            // The keyboard is closed first, and then register() validates the fields and may start
            // the request.
            KeyboardUtils.hideSoftInput(RegisterAt.this);
            RegisterAt.this.viewModel.register();
         }
      });
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      StatusBarHelper.setTransparent(this);
      StatusBarHelper.setLightMode(this, true);
   }

   /**
    * Ignores the edited text itself and reads the view model's username, password and
    * passwordRepeat instead, so it sees each value only as far as the view model holds it when
    * afterTextChanged fires.
    */
   public final class InputWatcher implements TextWatcher {
      @Override
      public void afterTextChanged(Editable s) {
         boolean filled;
         if(!StringUtils.isEmpty(RegisterAt.this.viewModel.username.get()) && !StringUtils.isEmpty(RegisterAt.this.viewModel.password.get()) && !StringUtils.isEmpty(RegisterAt.this.viewModel.passwordRepeat.get())) {
            filled = true;
         } else {
            filled = false;
         }

         // The enabled state and the background drawable change together. For example, clearing
         // any one field swaps in bg_submit_disabled and blocks taps until that field is filled
         // again.
         if(filled) {
            Button submit = RegisterAt.this.binding.btSubmit;
            submit.setBackground(RegisterAt.this.getResources().getDrawable(R.drawable.bg_submit_enabled));
            submit.setEnabled(true);
         } else {
            Button submit = RegisterAt.this.binding.btSubmit;
            submit.setBackground(RegisterAt.this.getResources().getDrawable(R.drawable.bg_submit_disabled));
            submit.setEnabled(false);
         }

      }

      /**
       * Only afterTextChanged does work; TextWatcher requires the other two callbacks, which are
       * left empty.
       */
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
   }
}
