/*
 * Binds only the close tap, to the view model's closeCommand; setVariable passes nothing to the QR
 * image view.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.mine.share.ShareScanViewModel;

/**
 * activity_share_scan: the QR code and the close button.
 */
public class ActivityShareScanBinding extends ViewDataBinding {
    public final ImageView qrCodeImage;
    public final TextView tvClose;

    public ActivityShareScanBinding(View root) {
        super(root);
        qrCodeImage = root.findViewById(R.id.iv_qr_code);
        tvClose = root.findViewById(R.id.tv_scan_close);
    }

    /**
     * Returns false for ids other than BR.viewModel. The value is cast inline to
     * ShareScanViewModel, so any other type throws.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        ViewWiring.click(tvClose, ((ShareScanViewModel) value).closeCommand);
        return true;
    }
}
