/*
 * Looks up the detail screen's views once in the constructor. setVariable then ties the loading
 * bar and the error layout to the view model's two flags, and the retry view to its command. Each
 * flag drives its view through show, which sets the visibility at once and again on every later
 * change of that flag.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ui.videodetail.DetailViewModel;

import libarfvod.ieowfn.ieni.widget.VideoPlayerView;

/**
 * activity_detail: the player, the tabs over the pages, and the loading and error states.
 */
public class ActivityDetailBinding extends ViewDataBinding {
    public final VideoPlayerView exoPlayContextId;
    public final ImageView poImg;
    public final CheckedTextView tvTabDetail;
    public final CheckedTextView tvTabCommend;
    public final FrameLayout rlDetail;
    public final ProgressBar pbLoading;
    public final LinearLayout llError;

    /**
     * Every id is searched for under root; an id that is not found leaves its field null.
     */
    public ActivityDetailBinding(View root) {
        super(root);
        exoPlayContextId = root.findViewById(R.id.exo_play_context_id);
        poImg = root.findViewById(R.id.poImg);
        tvTabDetail = root.findViewById(R.id.tvTabDetail);
        tvTabCommend = root.findViewById(R.id.tvTabCommend);
        rlDetail = root.findViewById(R.id.rlDetail);
        pbLoading = root.findViewById(R.id.pb_loading);
        llError = root.findViewById(R.id.ll_error);
    }

    /**
     * Only BR.viewModel (10) is handled; any other id, such as BR._all (0), returns false and
     * changes nothing. The value must be a non-null DetailViewModel, or the cast or the first
     * getter call throws.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        DetailViewModel vm = (DetailViewModel) value;
        show(vm.getLoadingVisible(), pbLoading);
        show(vm.getErrorVisible(), llError);
        // getRetryCommand() is called inside the lambda, so the command is fetched from the view
        // model at each click, not once at bind time.
        getRoot().findViewById(R.id.tv_retry).setOnClickListener(v -> vm.getRetryCommand().execute());
        return true;
    }

    /**
     * Null counts as hidden, because Boolean.TRUE.equals(null) is false; the view then goes GONE,
     * not INVISIBLE, so it also gives up its space.
     */
    private static void show(ObservableField<Boolean> field, View view) {
        view.setVisibility(Boolean.TRUE.equals(field.get()) ? View.VISIBLE : View.GONE);
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                view.setVisibility(Boolean.TRUE.equals(field.get()) ? View.VISIBLE : View.GONE);
            }
        });
    }
}
