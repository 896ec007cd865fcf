/*
 * Shows the share QR code on its own page: it reads the "qrCodeUrl" extra that ShareViwModel puts
 * in the bundle and loads it into the qrCodeImage view, while closing is handled by
 * ShareScanViewModel.
 */
package com.solvetia.ykbudzf.mine.share;

import android.os.Bundle;

import core.mvvm.utils.StatusBarHelper;
import com.blankj.utilcode.util.StringUtils;
import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.databinding.ActivityShareScanBinding;
import core.app.injection.RepositoryProvider;
import core.app.util.ImageLoader;

import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;

public class ShareScanAt extends BaseAt<ActivityShareScanBinding, ShareScanViewModel> {

    /**
     * Null when the intent carries no such extra.
     */
    public String qrCodeUrl;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share_scan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparent(this);
    }

    @Override
    public ShareScanViewModel initViewModel() {
        return new ShareScanViewModel(
                AppApplication.getInstance(),
                RepositoryProvider.provideRepository()
        );
    }

    @Override
    public void initData() {
        super.initData();
        qrCodeUrl = getIntent().getStringExtra("qrCodeUrl");
        // With a null or empty URL no load starts and the view keeps what the layout gives it.
        if (!StringUtils.isEmpty(qrCodeUrl)) {
            // same drawable as placeholder and error image
            ImageLoader.load(this, qrCodeUrl, R.drawable.ic_qr_placeholder, R.drawable.ic_qr_placeholder, binding.qrCodeImage, false);
        }
    }
}
