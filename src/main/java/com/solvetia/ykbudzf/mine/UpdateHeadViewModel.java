/*
 * Backs the avatar-change screen. loadHeadImages fetches a list of image URLs from the repository
 * and fills items with one HeadItemViewModel per URL, each given this model and the current avatar
 * URL. emptyFlag drives the empty state and is set when the call fails, when the result is
 * unsuccessful and when the data is empty. onSubmitClick posts an ImageDeleteEvent on RxBus for a
 * selected item and closes the screen, and onRefreshClick fires notifyEvent for the hosting
 * activity.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.RxBus;
import core.mvvm.bus.event.SingleLiveEvent;
import core.mvvm.http.HttpResult;
import core.mvvm.http.ResultMapper;
import com.renlelia.beans.ImageDeleteEvent;
import core.app.data.ApiRepository;
import b.n.l.g.DeleteClickAction;
import b.n.l.g.HeadItemViewModel;
import b.n.l.g.RefreshClickAction;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import core.mvvm.http.RxSchedulers;
import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.ykbudzf.toolbar.ToolbarViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.List;

public class UpdateHeadViewModel extends ToolbarViewModel<ApiRepository> {
    /**
     * 页面事件
     */
    public ObservableField<Boolean> emptyFlag = new ObservableField<>(false);
    /**
     * Carries no value; it is fired only by notifyRefresh, and the hosting activity observes it.
     */
    public SingleLiveEvent<Void> notifyEvent = new SingleLiveEvent<>();
    /**
     * 页面绑定的数据
     */
    public ObservableList<HeadItemViewModel> items = new ObservableArrayList<>();
    /**
     * Every row gets the same layout and binds its item to BR.viewModel, whatever its position.
     */
    public ItemBinding<HeadItemViewModel> itemBinding = ItemBinding.of(UpdateHeadViewModel::onHeadItemBind);

    /**
     * 页面操作
     */
    public BindingCommand submitCommand = new BindingCommand(new DeleteClickAction(this));
    public BindingCommand cancelCommand = new BindingCommand(new RefreshClickAction(this));


    public UpdateHeadViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
        subtitle.set("修改头像");
    }

    // 列表项绑定的变量与布局
    public static void onHeadItemBind(ItemBinding itemBinding, int position, HeadItemViewModel item) {
        itemBinding.set(BR.viewModel, R.layout.item_avatar_choice);
    }

    /**
     * 具体方法
     */
    private void submitSelected() {
        // Each item whose selected flag is true posts an ImageDeleteEvent carrying its imageUrl,
        // followed by finish(); with nothing selected, nothing is posted and the screen stays
        // open.
        for (HeadItemViewModel item:items){
            if (item.selected.get()){
                RxBus.getDefault().post(new ImageDeleteEvent(item.imageUrl));
                finish();
            }
        }
    }

    private void notifyRefresh() {
        notifyEvent.call();
    }


    public void loadHeadImages(String headUrl) {
        // The dialog shown here is dismissed on every outcome below: data present, data empty or
        // null, unsuccessful result, and error.
        showDialog();
        // The request takes no argument; headUrl is used only when the item view models are built.
        model.getHeadImageInfo()
                .compose(RxSchedulers::ioMain)
                .compose(ResultMapper::map)
                .subscribe(new SingleObserver<HttpResult<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HttpResult<List<String>> listApiResult) {
                        // A result that is not successful ends the loading and shows the empty
                        // state, as an error does.
                        if(listApiResult.isSuccess()){
                            // Null data is handled the same way as a zero-size list and goes to
                            // the empty branch.
                            if(listApiResult.getData()!=null && listApiResult.getData().size()>0){
                                dismissDialog();
                                // Non-empty data replaces the list; an empty reply clears it and
                                // sets the empty flag.
                                items.clear();
                                emptyFlag.set(false);
                                // A reply of three URLs, for example, yields three rows in reply
                                // order, all built with the headUrl passed to loadHeadImages.
                                for(int i=0;i<listApiResult.getData().size();i++){
                                    HeadItemViewModel viewModel = new HeadItemViewModel(UpdateHeadViewModel.this,listApiResult.getData().get(i),headUrl);
                                    items.add(viewModel);
                                }
                            }else {
                                dismissDialog();
                                items.clear();
                                emptyFlag.set(true);
                            }
                        }else {
                            dismissDialog();
                            // Unlike the empty-data branch, items is not cleared here, so rows
                            // from an earlier load stay in the list while emptyFlag is true.
                            emptyFlag.set(true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        // An error likewise leaves any earlier items in place and only sets the
                        // empty flag.
                        emptyFlag.set(true);
                    }
                });

    }
    /**
     * 点击事件
     */


    public void onSubmitClick() {
        submitSelected();
    }


    public void onRefreshClick() {
        notifyRefresh();
    }

}
