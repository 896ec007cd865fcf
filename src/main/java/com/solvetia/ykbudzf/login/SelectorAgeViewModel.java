/*
 * Drives the age-picking step: loadAgeItems fills the bound list from a local cache or from six
 * built-in ranges, and bindItem gives each row its layout. submitUserInfo reads whichever row is
 * selected and posts sex plus that row's key to the repository. The button commands forward to the
 * public click methods, which finish the page or fire one of the two single-shot events the view
 * observes.
 */
package com.solvetia.ykbudzf.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.SingleLiveEvent;
import core.mvvm.http.HttpResult;
import core.mvvm.http.RxSchedulers;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import core.mvvm.http.ResultMapper;
import core.app.util.LocalCache;
import core.app.utils.RequestTransformer;
import core.app.data.ApiRepository;
import core.app.ui.login.AgeSaveAction;
import core.app.ui.login.AgeItem;
import core.app.ui.login.AgeCloseAction;
import core.app.ui.login.ConfirmAction;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.idnivm.base.BaseViewModel;
import com.renlelia.beans.MineUserInfo;
import com.renlelia.beans.SelectorAgeEntry;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.gslzagsj.AppApplication;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectorAgeViewModel extends BaseViewModel<ApiRepository> {
    // 保存成功事件
    public SingleLiveEvent<Void> successEvent = new SingleLiveEvent<>();

    // 保存事件
    public SingleLiveEvent<Void> saveEvent = new SingleLiveEvent<>();

    /**
     * Rows shown in the list; each AgeItem is given this view model, this same list and its index,
     * and submitUserInfo reads their selected flags.
     */
    public ObservableList<AgeItem> ageItems = new ObservableArrayList<>();
    public
    ItemBinding<AgeItem> itemBinding = ItemBinding.of(SelectorAgeViewModel::bindItem);

    // 完成按钮点击
    public BindingCommand confirmCommand = new BindingCommand(new ConfirmAction(this));
    // 保存按钮
    public BindingCommand saveCommand = new BindingCommand(new AgeSaveAction(this));
    // 关闭按钮
    public BindingCommand closeCommand = new BindingCommand(new AgeCloseAction(this));

    public SelectorAgeViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    /**
     * 关闭弹窗
     */
    private void closePage() {
        finish();
    }

    /**
     * 通知保存成功
     */
    private void emitSaveSuccess() {
        successEvent.call();
    }

    /**
     * 保存所选年龄
     */
    private void emitSave() {
        saveEvent.call();
    }

    /**
     * The age argument is only a fallback, because any selected row overwrites it; if several rows
     * are selected, the last one in list order wins. A sex of -1 stops before any row is read or
     * anything is sent.
     */
    public void submitUserInfo(int sex, String age) {
        if (sex == -1) {
            ToastUtils.showShort("请返回先选择你感兴趣内容");
            return;
        }
        // 获取选中的年龄项
        for (int i = 0; i < ageItems.size(); i++) {
            if (ageItems.get(i).selected.get()) {
                age = ageItems.get(i).entry.getK();
            }
        }
        // Example: with no row selected and age passed as null or empty, the prompt is shown and
        // no request is made.
        if (StringUtils.isEmpty(age)) {
            ToastUtils.showShort("请选择年龄");
            return;
        }
        // The loading dialog is dismissed in both onSuccess and onError, so either outcome closes
        // it.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("sex", sex);
        // The selected row's key goes out as the birthday value, e.g. "24-30" when the third
        // default row is selected.
        params.put("birthday", age);
        // The call passes through the request transformer, io/main thread scheduling and the
        // result mapper, in that order, before reaching the observer.
        model.getMineEditUserInfo(params)
                .compose(new RequestTransformer<HttpResult<MineUserInfo>>())
                .compose(RxSchedulers::ioMain)
                .compose(ResultMapper::map)
                .subscribe(new SingleObserver<HttpResult<MineUserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(HttpResult<MineUserInfo> res) {
                        dismissDialog();
                        // A result that is not successful only closes the dialog; successEvent
                        // fires just when the server reports success.
                        if (res.isSuccess()) {
                            successEvent.call();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        ToastUtils.showShort("保存失败");
                    }
                });
    }

    public void onCloseClick() {
        closePage();
    }

    /**
     * Fires successEvent directly, without sending any request.
     */
    public void onConfirmClick() {
        emitSaveSuccess();
    }

    /**
     * Only emits saveEvent; this method does not contact the repository itself.
     */
    public void onSaveClick() {
        emitSave();
    }

    /**
     * Position and item are ignored, so every row binds through BR.viewModel to
     * R.layout.item_selector_a.
     */
    public static void bindItem(ItemBinding itemBinding, int position, AgeItem item) {
        itemBinding.set(BR.viewModel, R.layout.item_selector_a);
    }

    /**
     * Appends to ageItems without clearing it first; when the cache holds any entries, they are
     * used in place of the six defaults.
     */
    public void loadAgeItems() {
        List<SelectorAgeEntry> cachedItems = LocalCache.getList(AppApplication.getInstance(), SelectorAgeEntry.class);
        if (cachedItems.size() > 0) {
            for (int i = 0; i < cachedItems.size(); i++) {
                ageItems.add(new AgeItem(SelectorAgeViewModel.this, cachedItems.get(i), ageItems, i));
            }
        } else {
            // Used when the cache is empty: six ranges whose keys are age spans in years, with the
            // last one running up to 150.
            for (int i = 0; i < 6; i++) {
                SelectorAgeEntry item = new SelectorAgeEntry();
                if (i == 0) {
                    item.setK("0-17");
                    item.setV("18岁以下");
                } else if (i == 1) {
                    item.setK("18-23");
                    item.setV("18-23岁");
                } else if (i == 2) {
                    item.setK("24-30");
                    item.setV("24-30岁");
                } else if (i == 3) {
                    item.setK("31-40");
                    item.setV("31-40岁");
                } else if (i == 4) {
                    item.setK("41-50");
                    item.setV("41-50岁");
                } else if (i == 5) {
                    item.setK("51-150");
                    item.setV("50岁以上");
                }
                ageItems.add(new AgeItem(SelectorAgeViewModel.this, item, ageItems, i));
            }
        }
    }
}
