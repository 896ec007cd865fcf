package core.app.ui.mine.share;

import com.idnivm.base.ItemViewModel;
import com.renlelia.beans.InviteRecordResp;
import com.solvetia.ykbudzf.mine.share.ExtensionRecordViewModel;

/**
 * One invited friend in the records list: avatar, nickname and when the code was bound.
 */
public final class InviteRecordItem extends ItemViewModel<ExtensionRecordViewModel> {
    public final InviteRecordResp.RecordBean record;

    public InviteRecordItem(ExtensionRecordViewModel viewModel, InviteRecordResp.RecordBean record) {
        super(viewModel);
        this.record = record;
    }
}
