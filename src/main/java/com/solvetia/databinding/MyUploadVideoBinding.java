/*
 * Binds a MyUploadViewModel to the upload screen's header. titleText and subtitleText feed the
 * title and subtitle views through bindText, and the back and upload views run backCommand and
 * uploadCommand. rootLayout is only looked up here; no value or listener is bound to it.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.mine.upload.MyUploadViewModel;

/**
 * Binding of my_upload_video: the heading texts, back and the upload button; rootLayout anchors the
 * popup.
 */
public class MyUploadVideoBinding extends androidx.databinding.ViewDataBinding {
    public final View rootLayout;
    public final TextView back;
    public final TextView title;
    public final TextView subtitle;
    public final TextView upload;

    public MyUploadVideoBinding(View root) {
        super(root);
        rootLayout = root.findViewById(R.id.root_layout);
        back = root.findViewById(R.id.tv_back);
        title = root.findViewById(R.id.tv_title);
        subtitle = root.findViewById(R.id.tv_subtitle);
        upload = root.findViewById(R.id.tv_upload);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        MyUploadViewModel vm = (MyUploadViewModel) value;
        bindText(title, vm.titleText);
        bindText(subtitle, vm.subtitleText);
        back.setOnClickListener(v -> vm.backCommand.execute());
        upload.setOnClickListener(v -> vm.uploadCommand.execute());
        return true;
    }

    /**
     * Sets the current value at once, then adds a callback that copies each later value into the
     * view. A null value shows empty text, as TextView.setText does for null.
     */
    private static void bindText(TextView view, ObservableField<String> field) {
        view.setText(field.get());
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                view.setText(field.get());
            }
        });
    }
}
