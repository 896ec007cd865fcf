/*
 * Loads the user's invite records and exposes them as a bound list of InviteRecordItem rows under
 * a toolbar subtitled "推广记录". requestRecords shows a progress dialog, fetches the records and, on
 * success, either appends them or turns on the empty view; on failure it shows the error view. The
 * dialog is closed in onFinish and also in onError. refresh leads back to requestRecords, and
 * reloadCommand is built on ReloadRecordsAction with this view model.
 */
package com.solvetia.ykbudzf.mine.share;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import core.mvvm.binding.command.BindingCommand;
import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.data.ApiRepository;
import core.app.ui.mine.share.InviteRecordItem;
import core.app.ui.mine.share.ReloadRecordsAction;

import com.renlelia.beans.InviteRecordResp;
import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.ykbudzf.toolbar.ToolbarViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.List;

public class ExtensionRecordViewModel extends ToolbarViewModel<ApiRepository> {

    /**
     * The two flags are never true together, since each callback sets both.
     */
    public ObservableField<Boolean> errorVisible = new ObservableField<>(false);
    public ObservableField<Boolean> emptyVisible = new ObservableField<>(false);

    public ObservableArrayList<InviteRecordItem> records = new ObservableArrayList<>();

    public ItemBinding<InviteRecordItem> itemBinding = ItemBinding.of(BR.viewModel, R.layout.item_invite_record);

    public BindingCommand reloadCommand = new BindingCommand(new ReloadRecordsAction(this));

    public ExtensionRecordViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
        subtitle.set("推广记录");
    }

    private void reloadRecords() {
        requestRecords();
    }

    /**
     * Appends one InviteRecordItem per bean, in list order, with this as its parent; records is
     * not cleared first, and an empty list adds nothing.
     */
    public void addRecords(List<InviteRecordResp.RecordBean> records) {
        for (int i = 0; i < records.size(); i++) {
            this.records.add(new InviteRecordItem(this, records.get(i)));
        }
    }

    public void refresh() {
        reloadRecords();
    }

    public void requestRecords() {
        showDialog();
        ApiClient.getInstance()
                .getInviteRecords()
                .subscribe(new ApiCallback<InviteRecordResp>() {
                    @Override
                    public void onSuccess(InviteRecordResp resp) {
                        super.onSuccess(resp);
                        // A null result and an empty list both count as no records.
                        if (resp.getResult() != null && resp.getResult().size() > 0) {
                            emptyVisible.set(false);
                            errorVisible.set(false);
                            addRecords(resp.getResult());
                        } else {
                            emptyVisible.set(true);
                            errorVisible.set(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        emptyVisible.set(false);
                        errorVisible.set(true);
                    }

                    @Override
                    public void onFinish(boolean isSuccess, InviteRecordResp resp, Throwable e) {
                        super.onFinish(isSuccess, resp, e);
                        // Closes the dialog opened in requestRecords, whatever the outcome.
                        dismissDialog();
                    }

                    @Override
                    public Class<InviteRecordResp> getResponseClass() {
                        return InviteRecordResp.class;
                    }
                });
    }
}
