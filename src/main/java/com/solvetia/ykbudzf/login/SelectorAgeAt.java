/*
 * Lets the user pick an age after a sex has been chosen. The sex comes in as the "sex" intent
 * extra and selects the icon, and the view model loads the age items. A save event submits the sex
 * mapped to the view model's encoding. A success event opens MainAt, posts a FinishEvent on RxBus
 * and closes this screen.
 */
package com.solvetia.ykbudzf.login;

import com.solvetia.R;
import android.os.Bundle;

import core.mvvm.bus.RxBus;
import core.mvvm.utils.StatusBarHelper;
import com.solvetia.databinding.ActivitySelectorAgeBinding;
import com.renlelia.beans.FinishEvent;
import core.app.injection.RepositoryProvider;

import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;
import com.solvetia.ykbudzf.MainAt;

public class SelectorAgeAt extends BaseAt<ActivitySelectorAgeBinding, SelectorAgeViewModel> {
   public int sex;

   private void onSuccessEvent(Void v) {
      this.startActivity(MainAt.class);
      // Posted after MainAt starts and before finish, so any subscriber to FinishEvent gets it
      // while this screen is still open.
      RxBus.getDefault().post(new FinishEvent());
      this.finish();
   }

   private void onSaveEvent(Void v) {
      // 1 -> 1, 2 -> 0, anything else -> -1
      int sexValue = -1;
      int currentSex = this.sex;
      if(currentSex != 1) {
         if(currentSex == 2) {
            sexValue = 0;
         }
      } else {
         sexValue = 1;
      }

      this.viewModel.submitUserInfo(sexValue, "");
   }

   @Override
   public int initContentView(Bundle bundle) {
      return R.layout.activity_selector_age;
   }

   @Override
   public void initData() {
      super.initData();
      // A missing extra defaults to 0, which shows the female icon here and is submitted as -1.
      this.sex = this.getIntent().getIntExtra("sex", 0);
      if(this.sex == 1) {
         this.binding.ivSex.setImageResource(R.drawable.ic_sex_male);
      } else {
         this.binding.ivSex.setImageResource(R.drawable.ic_sex_female);
      }

      this.viewModel.loadAgeItems();
   }

   @Override
   public int initVariableId() {
      return 10;
   }

   @Override
   public SelectorAgeViewModel initViewModel() {
      return new SelectorAgeViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
   }

   @Override
   public void initViewObservable() {
      super.initViewObservable();
      this.viewModel.successEvent.observe(this, this::onSuccessEvent);
      this.viewModel.saveEvent.observe(this, this::onSaveEvent);
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      StatusBarHelper.setLightMode(this, true);
      StatusBarHelper.setLightMode(this, true);
   }
}
