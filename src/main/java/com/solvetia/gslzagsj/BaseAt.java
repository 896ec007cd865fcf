/*
 * Base for data-bound screens. onCreate runs in a fixed order: initParam, then binding the layout
 * and getting the view model, then observing the view model's UI events, then initData and
 * initViewObservable. Subclasses can therefore use binding and viewModel in the last two hooks but
 * not in initParam. The view model comes from initViewModel or, when that returns null, from a
 * ViewModelProvider keyed on the screen's second generic argument. The view model's events show or
 * hide a progress dialog, start screens or finish this one, and onDestroy dismisses the dialog and
 * clears the tracked subscriptions.
 */
package com.solvetia.gslzagsj;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.AppUtils;
import com.idnivm.base.BaseViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Base screen: binds its layout, makes its view model and carries out the view model's requests.
 */
public abstract class BaseAt<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;
    private ProgressDialog dialog;
    /**
     * Holds the subscriptions given to addSubscribe and addDisposable until onDestroy clears them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, so binding and viewModel are still null here.
        initParam();
        initViewDataBinding(savedInstanceState);
        registerUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            // Reads the generic superclass of the concrete class, and index 1 is VM. For class X
            // extends BaseAt<XBinding, XViewModel> this gives XViewModel. When the superclass is
            // not parameterized, BaseViewModel.class is used.
            Type type = getClass().getGenericSuperclass();
            Class<? extends ViewModel> modelClass = type instanceof ParameterizedType
                    ? (Class<? extends ViewModel>) ((ParameterizedType) type).getActualTypeArguments()[1]
                    : BaseViewModel.class;
            // ViewModelProvider returns the same instance across configuration changes of this
            // screen; AndroidViewModelFactory can build view models that take the Application.
            viewModel = (VM) new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(modelClass);
        }
        binding.setVariable(initVariableId(), viewModel);
        // The lifecycle owner lets LiveData used in the layout update the views while this screen
        // is active.
        binding.setLifecycleOwner(this);
    }

    private void registerUIChangeLiveDataCallBack() {
        // Each event is observed with this screen's lifecycle, so events arrive only while it is
        // started and the observers are dropped when it is destroyed.
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(this, this::showDialog);
        uc.dismissDialogEvent.observe(this, v -> dismissDialog());
        // The event's map carries the target class under CLASS and optional extras under BUNDLE.
        uc.startActivityEvent.observe(this, (Map<String, Object> params) ->
                startActivity((Class<?>) params.get(BaseViewModel.CLASS), (Bundle) params.get(BaseViewModel.BUNDLE)));
        uc.startContainerActivityEvent.observe(this, this::startContainerActivity);
        uc.finishEvent.observe(this, v -> finish());
        uc.onBackPressedEvent.observe(this, v -> onBackPressed());
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public VM initViewModel() {
        return null;
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The request code is always 1.
        startActivityForResult(intent, 1);
    }

    public void startContainerActivity(String canonicalName) {
        startActivity(new Intent(this, ContainerAt.class).putExtra(ContainerAt.FRAGMENT, canonicalName));
    }

    public void showDialog() {
        showDialog("");
    }

    /**
     * One progress dialog per screen is reused; each call replaces its message, and it cannot be
     * cancelled by the user.
     */
    public void showDialog(String title) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCancelable(false);
        }
        dialog.setMessage(title);
        // show is called only when the dialog is not already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Tells the user the app must start again, and restarts it on their word.
     */
    public void showRestartDiaglog() {
        // The dialog is not cancelable and has one button, so the only way out is the relaunch.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("应用需要重新启动才能继续使用")
                .setCancelable(false)
                .setPositiveButton("重新启动", (d, which) -> AppUtils.relaunchApp(true))
                .show();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog first, because a dialog still showing when its activity is
        // destroyed leaks its window; then all tracked subscriptions are disposed.
        dismissDialog();
        disposables.clear();
        super.onDestroy();
    }
}
