/*
 * Holds the observable title, subtitle, right-side text and visibility flags for a data-bound
 * toolbar, plus two ActionCommand objects that forward clicks to overridable handlers. leftCommand
 * calls onLeftClick, which finishes the page. rightCommand calls onRightClick, which is empty
 * here.
 */
package com.renlelia.actui.toolbar;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.mvvm.binding.command.ActionCommand;
import app.mvvm.model.DataModel;

import com.vmbind.base.BaseViewModel;

public class ToolbarViewModel<M extends DataModel> extends BaseViewModel<M> {
    //自定义ToolBar ViewModel
    //标题文字
    public ObservableField<String> subtitle=new ObservableField<>("");
    /**
     * The defaults are fixed strings; callers replace them with set() so the bound views update.
     */
    public ObservableField<String> title=new ObservableField<>("\u65b0\u7528\u6237\u6ce8\u518c");
    //右边的文字
    public ObservableField<String> rightText=new ObservableField<>("\u7f16\u8f91");
    //右边的文字是否显示，默认不显示
    public ObservableBoolean rightVisible=new ObservableBoolean(false);
    //左边的 返回按钮是否显示，默认显示
    public ObservableBoolean leftVisible=new ObservableBoolean(true);

    //Toolbar顶部左边按钮的点击返回事件
    public ActionCommand leftCommand=new ActionCommand(()->{
        // Going through the method means that a subclass override of onLeftClick is what runs.
        onLeftClick();
    });
    public void onLeftClick(){
        finish();
    }

    //Toolbar顶部右边点击事件
    public ActionCommand rightCommand=new ActionCommand(()->{
        onRightClick();
    });
    public void onRightClick(){

    }
    //自身引用
    public ToolbarViewModel viewModel=this;
    //构造方法
    public ToolbarViewModel(@NonNull Application application, M model) {
        // Passes the model on to BaseViewModel, while the other constructor passes none.
        super(application, model);
    }
    //构造方法
    public ToolbarViewModel(@NonNull Application application) {
        super(application);
    }
}
