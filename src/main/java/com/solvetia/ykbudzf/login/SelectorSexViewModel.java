/*
 * Backs the sex-choice screen: the male, female and back commands wrap action objects that hold
 * this view model. The click methods open SelectorAgeAt with a "sex" extra of 1 for male or 2 for
 * female, or with no extra when skipped.
 */
package com.solvetia.ykbudzf.login;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import core.mvvm.binding.command.BindingCommand;
import core.app.data.ApiRepository;
import core.app.ui.login.FemaleAction;
import core.app.ui.login.MaleAction;
import core.app.ui.login.SexBackAction;

import com.idnivm.base.BaseViewModel;

public class SelectorSexViewModel extends BaseViewModel<ApiRepository> {
    public BindingCommand maleCommand = new BindingCommand(new MaleAction(this));
    public BindingCommand femaleCommand = new BindingCommand(new FemaleAction(this));
    public BindingCommand backCommand = new BindingCommand(new SexBackAction(this));
    public SelectorSexViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    private void openAgeSelector() {
        startActivity(SelectorAgeAt.class);
    }

    private void openAgeSelectorMale() {
        Bundle bundle = new Bundle();
        bundle.putInt("sex", 1);
        startActivity(SelectorAgeAt.class, bundle);
    }

    private void openAgeSelectorFemale() {
        Bundle bundle = new Bundle();
        bundle.putInt("sex", 2);
        startActivity(SelectorAgeAt.class, bundle);
    }

    /**
     * Opens the age screen with no Bundle at all, so no sex value travels with it.
     */
    public void onSkipClick() {
        openAgeSelector();
    }

    public void onMaleClick() {
        openAgeSelectorMale();
    }

    public void onFemaleClick() {
        openAgeSelectorFemale();
    }
}
