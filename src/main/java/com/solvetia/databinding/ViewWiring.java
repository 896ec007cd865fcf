package com.solvetia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.app.util.ImageLoader;
import core.mvvm.binding.command.BindingCommand;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.List;

/**
 * What the layouts' binding expressions do: a view follows an observable value, a click runs a command,
 * a list shows its items through their item layouts.
 */
public final class ViewWiring {
    private ViewWiring() {
    }

    private static void follow(Observable observable, Runnable apply) {
        apply.run();
        observable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                apply.run();
            }
        });
    }

    public static void text(TextView view, ObservableField<String> field) {
        follow(field, () -> view.setText(field.get()));
    }

    /**
     * Shown while the value is true, gone otherwise.
     */
    public static void visible(View view, ObservableField<Boolean> field) {
        follow(field, () -> view.setVisibility(Boolean.TRUE.equals(field.get()) ? View.VISIBLE : View.GONE));
    }

    public static void visible(View view, ObservableBoolean field) {
        follow(field, () -> view.setVisibility(field.get() ? View.VISIBLE : View.GONE));
    }

    /**
     * Gone while the value is true, shown otherwise.
     */
    public static void gone(View view, ObservableField<Boolean> field) {
        follow(field, () -> view.setVisibility(Boolean.TRUE.equals(field.get()) ? View.GONE : View.VISIBLE));
    }

    public static void image(ImageView view, ObservableField<String> url) {
        follow(url, () -> ImageLoader.load(view, url.get()));
    }

    public static void click(View view, BindingCommand<?> command) {
        view.setOnClickListener(v -> command.execute());
    }

    public static <T> void items(RecyclerView view, ItemBinding<T> itemBinding, List<T> items) {
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
        BindingRecyclerViewAdapter<T> adapter = new BindingRecyclerViewAdapter<>(itemBinding);
        adapter.setItems(items);
        view.setAdapter(adapter);
    }
}
