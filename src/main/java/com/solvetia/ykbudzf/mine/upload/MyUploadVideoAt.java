/*
 * Shows the upload page: the layout is bound to a MyUploadViewModel under its viewModel variable,
 * and the model's uploadEvent is observed for the lifetime of this activity. onCreate then makes
 * the status bar transparent with light-mode icons. The popup is shown through onPopupClick, which
 * hands off to the private showPopup.
 */
package com.solvetia.ykbudzf.mine.upload;

import android.os.Bundle;
import android.view.Gravity;

import core.mvvm.utils.StatusBarHelper;
import core.mvvm.utils.StatusBarInit;

import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;

import com.solvetia.databinding.MyUploadVideoBinding;
import core.app.injection.RepositoryProvider;
import core.app.ui.mine.upload.MyUploadObserver;
import core.app.widget.popup.UploadPopupWindow;

public class MyUploadVideoAt extends BaseAt<MyUploadVideoBinding, MyUploadViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.my_upload_video;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MyUploadViewModel initViewModel() {

        // Builds the view model by hand from the application singleton and the shared repository,
        // with no factory in between.
        return new MyUploadViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //弹出popupWindow
        viewModel.uploadEvent.observe(this, new MyUploadObserver(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These three steps run after super.onCreate so that they act on a window the base class
        // has already set up.
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);
        StatusBarInit.init(this);
    }

    private void showPopup(Void v) {
        UploadPopupWindow uploadPopupWindow = new UploadPopupWindow(this);
        // With NO_GRAVITY and offsets 0, 0 the popup is placed at the top-left of the window that
        // holds rootLayout.
        uploadPopupWindow.showAtLocation(binding.rootLayout, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Public entry to the private showPopup; the Void argument is passed along and never read.
     */
    public void onPopupClick(Void v) {
        showPopup(v);
    }

}
