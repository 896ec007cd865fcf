/*
 * Hosts the sex-choice screen. It supplies the layout, the binding variable and a
 * SelectorSexViewModel built from the application instance and the repository. It also sets up the
 * status bar on creation and closes itself when a FinishEvent arrives on the default RxBus.
 */
package com.solvetia.ykbudzf.login;

import android.os.Bundle;

import core.mvvm.bus.RxBus;
import core.mvvm.utils.StatusBarHelper;
import core.mvvm.utils.StatusBarInit;
import com.solvetia.databinding.SelectorSexBinding;
import com.renlelia.beans.FinishEvent;
import core.app.injection.RepositoryProvider;
import core.app.ui.login.FinishEventAction;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;

public class SelectorSexAt extends BaseAt<SelectorSexBinding, SelectorSexViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.at_selector_b;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SelectorSexViewModel initViewModel() {
        return new SelectorSexViewModel(
                AppApplication.getInstance(),
                RepositoryProvider.provideRepository()
        );
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Registered through addSubscribe from BaseAt; each FinishEvent posted to the default
        // RxBus is handed to a FinishEventAction holding this activity.
        addSubscribe(RxBus.getDefault()
                .toObservable(FinishEvent.class)
                .subscribe(new FinishEventAction(this)));
    }

    /**
     * 关闭页面
     */
    private void finishPage(FinishEvent event) throws Exception {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightMode(this, true);
        StatusBarInit.init(this);
    }

    /**
     * Any Throwable from finishPage is rethrown unchanged, without wrapping, so a checked
     * exception can escape a method that declares none.
     */
    public void onFinishEvent(FinishEvent event) {
        try {
            finishPage(event);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is converted at runtime; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) to end the branch
        // for the compiler.
        throw (T) thrown;
    }
}
