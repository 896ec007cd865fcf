/*
 * Binds six taps on the share screen to six view model commands in setVariable. No text or
 * visibility is bound here, so those keep the values the layout loads with.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.mine.share.ShareViwModel;

/**
 * activity_share: back and reload in the title bar, the QR page, save to the album, and the two WeChat shares.
 */
public class ActivityShareBinding extends ViewDataBinding {
    public final TextView tvBack;
    public final TextView tvReload;
    public final TextView tvScan;
    public final TextView tvSave;
    public final TextView tvShareSession;
    public final TextView tvShareTimeline;

    public ActivityShareBinding(View root) {
        super(root);
        tvBack = root.findViewById(R.id.tv_share_back);
        tvReload = root.findViewById(R.id.tv_share_reload);
        tvScan = root.findViewById(R.id.tv_share_scan);
        tvSave = root.findViewById(R.id.tv_share_save);
        tvShareSession = root.findViewById(R.id.tv_share_session);
        tvShareTimeline = root.findViewById(R.id.tv_share_timeline);
    }

    /**
     * Only BR.viewModel is handled; other ids return false. The value must be a ShareViwModel, or
     * the cast throws.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        ShareViwModel viewModel = (ShareViwModel) value;
        ViewWiring.click(tvBack, viewModel.backCommand);
        ViewWiring.click(tvReload, viewModel.reloadCommand);
        ViewWiring.click(tvScan, viewModel.scanCommand);
        ViewWiring.click(tvSave, viewModel.saveImageCommand);
        // The session share runs shareCommand and the timeline share runs shareTimelineCommand;
        // swapping the two lines would swap the targets.
        ViewWiring.click(tvShareSession, viewModel.shareCommand);
        ViewWiring.click(tvShareTimeline, viewModel.shareTimelineCommand);
        return true;
    }
}
