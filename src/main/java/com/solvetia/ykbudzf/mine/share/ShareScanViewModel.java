/*
 * Backs the QR code page: closeCommand is built on CloseScanAction with this view model, and
 * onClose finishes the page.
 */
package com.solvetia.ykbudzf.mine.share;

import android.app.Application;

import androidx.annotation.NonNull;

import core.mvvm.binding.command.BindingCommand;
import core.app.data.ApiRepository;
import core.app.ui.mine.share.CloseScanAction;

import com.idnivm.base.BaseViewModel;

public class ShareScanViewModel extends BaseViewModel<ApiRepository> {

    public BindingCommand closeCommand = new BindingCommand(new CloseScanAction(this));

    public ShareScanViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    private void closePage() {
        finish();
    }

    /**
     * Public route to the private closePage.
     */
    public void onClose() {
        closePage();
    }
}
