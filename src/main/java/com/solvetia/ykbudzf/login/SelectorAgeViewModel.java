package com.solvetia.ykbudzf.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.SingleLiveEvent;
import core.mvvm.http.HttpResult;
import core.mvvm.utils.StringUtils;
import core.mvvm.utils.ToastUtils2;
import core.net.mapper.ResultMapper;
import core.app.utils.CacheUtils;
import core.app.utils.RequestTransformer;
import core.app.data.ApiRepository;
import core.app.ui.login.AgeBackAction;
import core.app.ui.login.AgeItem;
import core.app.ui.login.AgeItemAction;
import core.app.ui.login.ConfirmAction;

import c.a.v;
import c.a.z.b_2;

import com.google.android.material.floatingactionbutton._u6e3u6e1u6e0u6e5;
import com.mvvm.base.BaseViewModel;
import com.solvetia.mcxqqr.MineUserInfo;
import com.solvetia.mcxqqr.SelectorAgeEntry;
import com.ss.android.downloadlib.core.download._u6e0u6e8u6e7u6e4;

import i.b.a.e_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Age step: lists age ranges and saves the chosen range together with the sex.
 */
public class SelectorAgeViewModel extends BaseViewModel<ApiRepository> {
    // 保存成功事件
    public SingleLiveEvent<Void> successEvent = new SingleLiveEvent<>();

    // 返回事件
    public SingleLiveEvent<Void> backEvent = new SingleLiveEvent<>();

    /**
     * Each AgeItem holds a reference to this same list.
     */
    public ObservableList<AgeItem> ageItems = new ObservableArrayList<>();
    public
    e_2<AgeItem> itemBinding = e_2.d(_u6e0u6e8u6e7u6e4::_۟ۡ۠ۦۡ);

    // 完成按钮点击
    public BindingCommand confirmCommand = new BindingCommand(new ConfirmAction(this));
    // 返回按钮
    public BindingCommand backCommand = new BindingCommand(new AgeBackAction(this));
    // 年龄选项
    public BindingCommand ageItemCommand = new BindingCommand(new AgeItemAction(this));

    public SelectorAgeViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    /**
     * 关闭弹窗
     */
    private void dismissDialog() {
        finish();
    }

    /**
     * 通知保存成功
     */
    private void emitSaveSuccess() {
        successEvent.call();
    }

    /**
     * 返回上一步
     */
    private void emitBack() {
        backEvent.call();
    }

    /**
     * A sex of -1 means none was chosen, and nothing is sent. The age argument is only a fallback:
     * a selected item overrides it, and if several are selected the last one wins.
     */
    public void submitUserInfo(int sex, String age) {
        if (sex == -1) {
            ToastUtils2.showShort("请返回先选择你感兴趣内容");
            return;
        }
        // 获取选中的年龄项
        for (int i = 0; i < ageItems.size(); i++) {
            if (ageItems.get(i).selected.get()) {
                age = ageItems.get(i).entry.getK();
            }
        }
        // Checked after the loop, so an empty argument is fine as long as some item is selected.
        if (StringUtils.isEmpty(age)) {
            ToastUtils2.showShort("请选择年龄");
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("sex", sex);
        // The range key, e.g. "18-23", goes out as birthday, not a date.
        params.put("birthday", age);
        model.getMineEditUserInfo(params)
                .k(new RequestTransformer())
                .e(_u6e3u6e1u6e0u6e5::_ۣ۟۠ۡۢ)
                .e(ResultMapper::map)
                .b(new v<HttpResult<MineUserInfo>>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onSuccess(HttpResult<MineUserInfo> res) {
                        // Loading is hidden on both paths so the indicator never stays up. A reply
                        // that is not ok gives neither an event nor a toast.
                        hideLoading();
                        if (res.isOk()) {
                            successEvent.call();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils2.showShort("保存失败");
                    }
                });
    }

    public void onCloseClick() {
        dismissDialog();
    }

    /**
     * Fires the same success event as a completed save, without sending a request.
     */
    public void onConfirmClick() {
        emitSaveSuccess();
    }

    public void onBackClick() {
        emitBack();
    }

    /**
     * Every row uses the same layout and variable; position and item are ignored.
     */
    public static void bindItem(e_2 itemBinding, int position, AgeItem item) {
        itemBinding.f(BR.viewModel, R.layout.item_selector_a);
    }

    public void loadAgeItems() {
        // A non-empty cached list takes priority; the six built-in ranges are only the fallback.
        List<SelectorAgeEntry> sexItems = CacheUtils.getList("CACHE_AGE_LIST", SelectorAgeEntry.class);
        if (sexItems.size() > 0) {
            for (int i = 0; i < sexItems.size(); i++) {
                ageItems.add(new AgeItem(SelectorAgeViewModel.this, sexItems.get(i), ageItems, i));
            }
        } else {
            // Keys are inclusive "min-max" ranges; the last one tops out at 150.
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
                // Index i is passed so each item knows its position in the list.
                ageItems.add(new AgeItem(SelectorAgeViewModel.this, item, ageItems, i));
            }
        }
    }
}
