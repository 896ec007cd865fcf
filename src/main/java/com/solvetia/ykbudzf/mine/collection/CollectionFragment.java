/*
 * Shows the favourites of one video type. newInstance stores the type in the fragment's arguments,
 * and onCreateView builds a CollectionViewModel for that type and binds it together with the
 * editMode flag. The same method turns the view model's start-activity requests into Intents and
 * starts the first load. A bus subscription copies the edit flag from matching events and lasts
 * only until onDestroyView clears it.
 */
package com.solvetia.ykbudzf.mine.collection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.idnivm.base.BaseFragment;
import com.idnivm.base.BaseViewModel;
import com.renlelia.beans.TabEditEvent;
import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.databinding.FragmentCollectionBinding;
import com.solvetia.gslzagsj.AppApplication;

import core.app.injection.RepositoryProvider;
import core.mvvm.bus.RxBus;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

/**
 * The favourites of one video type; its edit mode follows the TabEditEvents for that type.
 */
public class CollectionFragment extends BaseFragment {
    private static final String TYPE_PID = "typePid";
    public final ObservableBoolean editMode = new ObservableBoolean(false);
    public CollectionViewModel viewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Arguments are kept when the fragment is recreated, so the type travels this way and not
     * through a constructor; requireArguments in onCreateView throws if the fragment was made
     * without this method.
     */
    public static CollectionFragment newInstance(int typePid) {
        Bundle args = new Bundle();
        args.putInt(TYPE_PID, typePid);
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCollectionBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_collection, container, false);
        // A fresh view model is built each time the view is created; the type must be set before
        // the bindings, the bus filter and the load below read it.
        viewModel = new CollectionViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
        viewModel.setTypePid(requireArguments().getInt(TYPE_PID));
        binding.setEditMode(editMode);
        binding.setVariable(BR.viewModel, viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The view model asks for a screen by posting a map with the target class under
        // BaseViewModel.CLASS and optional extras under BaseViewModel.BUNDLE; a null bundle starts
        // the activity with no extras.
        viewModel.getUC().startActivityEvent.observe(getViewLifecycleOwner(), (Map<String, Object> params) -> {
            Intent intent = new Intent(requireContext(), (Class<?>) params.get(BaseViewModel.CLASS));
            Bundle bundle = (Bundle) params.get(BaseViewModel.BUNDLE);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        });
        // Only events whose type equals this fragment's typePid pass, so turning on edit mode for
        // one tab leaves the other tabs' lists unchanged.
        disposables.add(RxBus.getDefault().toObservable(TabEditEvent.class)
                .filter(event -> event.getType() == viewModel.getTypePid())
                .subscribe(event -> editMode.set(event.getEditMode().get())));
        // The first page is requested as soon as the view is built.
        viewModel.loadCommand.execute();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Clearing, rather than disposing, keeps the container usable, so a later onCreateView can
        // add a new subscription to it.
        disposables.clear();
        super.onDestroyView();
    }
}
