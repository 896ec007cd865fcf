/*
 * Holds per-tab state for the favourites screen as five parallel sets of a button label, a
 * selected flag, an edit-mode flag, an event and a command. Each onXEditClick toggles that tab's
 * edit mode, switches its label between 编辑 and 取消 and then fires the tab's event so the activity
 * can react. The first tab starts selected, and every tab starts outside edit mode with the label
 * 编辑.
 */
package com.solvetia.ykbudzf.mine.collection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.SingleLiveEvent;
import core.app.data.ApiRepository;
import b.n.l.g.k1.FifthEditAction;
import b.n.l.g.k1.FirstEditAction;
import b.n.l.g.k1.FourthEditAction;
import b.n.l.g.k1.SecondEditAction;
import b.n.l.g.k1.ThirdEditAction;

import com.solvetia.ykbudzf.toolbar.ToolbarViewModel;

public class CollectionListViewModel extends ToolbarViewModel<ApiRepository> {
    /**
     * 页面绑定的数据
     */
    public ObservableField<String> firstEditLabel = new ObservableField<>("编辑");
    public ObservableField<String> secondEditLabel = new ObservableField<>("编辑");
    public ObservableField<String> thirdEditLabel = new ObservableField<>("编辑");
    public ObservableField<String> fourthEditLabel = new ObservableField<>("编辑");
    public ObservableField<String> fifthEditLabel = new ObservableField<>("编辑");

    /**
     * Only the first flag starts true, and CollectionListAt's page listener keeps exactly one true
     * afterwards for positions 0 to 4.
     */
    public ObservableField<Boolean> firstTabSelected = new ObservableField<>(true);
    public ObservableField<Boolean> secondTabSelected = new ObservableField<>(false);
    public ObservableField<Boolean> thirdTabSelected = new ObservableField<>(false);
    public ObservableField<Boolean> fourthTabSelected = new ObservableField<>(false);
    public ObservableField<Boolean> fifthTabSelected = new ObservableField<>(false);

    /**
     * The activity passes these flag objects, not their values, inside each TabEditEvent.
     */
    public ObservableBoolean firstEditMode = new ObservableBoolean(false);
    public ObservableBoolean secondEditMode = new ObservableBoolean(false);
    public ObservableBoolean thirdEditMode = new ObservableBoolean(false);
    public ObservableBoolean fourthEditMode = new ObservableBoolean(false);
    public ObservableBoolean fifthEditMode = new ObservableBoolean(false);

    /**
     * 回调事件
     */
    public SingleLiveEvent<Void> firstEditEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> secondEditEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> thirdEditEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> fourthEditEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> fifthEditEvent = new SingleLiveEvent<>();
    /**
     * 页面操作
     */
    public BindingCommand firstEditCommand = new BindingCommand<Void>(new FirstEditAction(this));
    public BindingCommand secondEditCommand = new BindingCommand<Void>(new SecondEditAction(this));
    public BindingCommand thirdEditCommand = new BindingCommand<Void>(new ThirdEditAction(this));
    public BindingCommand fourthEditCommand = new BindingCommand<Void>(new FourthEditAction(this));
    public BindingCommand fifthEditCommand = new BindingCommand<Void>(new FifthEditAction(this));

    public CollectionListViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
        subtitle.set("我的收藏");
    }

    /**
     * 具体方法
     */
    private void toggleFirstEdit(){
        // Trace: starting from false, the first click sets 取消 and true and fires firstEditEvent; a
        // second click restores 编辑 and false and fires again, so the event fires on every click in
        // both directions.
        if(firstEditMode.get()){
            firstEditLabel.set("编辑");
            firstEditMode.set(false);
        }else {
            firstEditLabel.set("取消");
            firstEditMode.set(true);
        }
        firstEditEvent.call();
    }
    /**
     * Same toggle as toggleFirstEdit, applied to the second tab's label, flag and event.
     */
    private void toggleSecondEdit(){
        if(secondEditMode.get()){
            secondEditLabel.set("编辑");
            secondEditMode.set(false);
        }else {
            secondEditLabel.set("取消");
            secondEditMode.set(true);
        }
        secondEditEvent.call();
    }
    private void toggleThirdEdit(){
        if(thirdEditMode.get()){
            thirdEditLabel.set("编辑");
            thirdEditMode.set(false);
        }else {
            thirdEditLabel.set("取消");
            thirdEditMode.set(true);
        }
        thirdEditEvent.call();
    }
    private void toggleFourthEdit(){
        if(fourthEditMode.get()){
            fourthEditLabel.set("编辑");
            fourthEditMode.set(false);
        }else {
            fourthEditLabel.set("取消");
            fourthEditMode.set(true);
        }
        fourthEditEvent.call();
    }
    /**
     * Same toggle for the fifth set of fields, which still fires fifthEditEvent even though the
     * activity builds only four pages.
     */
    private void toggleFifthEdit(){
        if(fifthEditMode.get()){
            fifthEditLabel.set("编辑");
            fifthEditMode.set(false);
        }else {
            fifthEditLabel.set("取消");
            fifthEditMode.set(true);
        }
        fifthEditEvent.call();
    }
    /**
     * 点击事件
     */
    public void onFirstEditClick(){
        toggleFirstEdit();
    }
    public void onSecondEditClick(){
        toggleSecondEdit();
    }
    public void onThirdEditClick(){
        toggleThirdEdit();
    }
    public void onFourthEditClick(){
        toggleFourthEdit();
    }
    public void onFifthEditClick(){
        toggleFifthEdit();
    }


}
