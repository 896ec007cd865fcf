package com.solvetia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import core.mvvm.binding.command.BindingCommand;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.List;

/**
 * What the layout expressions of the invite and share screens would make: texts and visibility that follow
 * observable fields, clicks that run commands, and bound lists.
 */
final class ShareWiring {
    private ShareWiring() {
    }

    static void onChange(Observable field, Runnable update) {
        update.run();
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                update.run();
            }
        });
    }

    static void text(TextView view, ObservableField<? extends CharSequence> field) {
        onChange(field, () -> view.setText(field.get()));
    }

    static void visible(View view, ObservableField<Boolean> field) {
        onChange(field, () -> view.setVisibility(Boolean.TRUE.equals(field.get()) ? View.VISIBLE : View.GONE));
    }

    static void click(View view, BindingCommand command) {
        view.setOnClickListener(v -> command.execute());
    }

    static <T> void items(RecyclerView view, ItemBinding<T> itemBinding, List<T> items) {
        BindingRecyclerViewAdapters.setAdapter(view, itemBinding, items, null, null, null, null);
    }
}
