/*
 * Hosts the invite record list: binds activity_extension_record to an ExtensionRecordViewModel
 * under BR.viewModel, puts the status bar in light mode and starts the first records request from
 * initData.
 */
package com.solvetia.ykbudzf.mine.share;

import android.os.Bundle;

import core.mvvm.utils.StatusBarHelper;
import core.mvvm.utils.StatusBarInit;
import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.databinding.ActivityExtensionRecordBinding;
import core.app.injection.RepositoryProvider;

import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;

public class ExtensionRecordAt extends BaseAt<ActivityExtensionRecordBinding, ExtensionRecordViewModel> {

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_extension_record;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightMode(this, true);
        StatusBarInit.init(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.requestRecords();
    }

    /**
     * Built with the application instance and the repository from RepositoryProvider.
     */
    @Override
    public ExtensionRecordViewModel initViewModel() {
        return new ExtensionRecordViewModel(
                AppApplication.getInstance(),
                RepositoryProvider.provideRepository()
        );
    }
}
