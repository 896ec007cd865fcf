/*
 * Static helpers that tie views to observable fields and commands. Each field-driven helper goes
 * through onChange, which runs its update at once, registers a callback that reruns it on every
 * change, and returns an action that removes that callback. text and twoWay turn null into an
 * empty string. twoWay also writes edits back to the field, checking equality on both sides so a
 * change does not bounce between view and field. items gives a RecyclerView a vertical
 * LinearLayoutManager only when it has none, then sets its adapter through the library.
 */
package com.solvetia.databinding;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.util.SimpleTextWatcher;
import core.app.util.ImageLoader;
import core.mvvm.binding.command.BindingCommand;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.List;
import java.util.Objects;

/**
 * What the layouts' binding expressions would make: texts, pictures and visibility that follow observable
 * fields, two-way text, clicks that run commands, and bound lists.
 */
final class ViewWiring {
    /**
     * No instances; every helper is static.
     */
    private ViewWiring() {
    }

    /**
     * Runs the update now and on each change of the field; the returned action stops it (a list row's binding
     * stops the updates of the row it showed before).
     */
    static Runnable onChange(Observable field, Runnable update) {
        update.run();
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                update.run();
            }
        };
        field.addOnPropertyChangedCallback(callback);
        // The returned action removes exactly this callback and leaves any others on the field in
        // place.
        return () -> field.removeOnPropertyChangedCallback(callback);
    }

    static void text(TextView view, ObservableField<?> field) {
        // String.valueOf shows non-String values as text, so an Integer 3 shows as "3", and null
        // shows as "" instead of "null".
        onChange(field, () -> view.setText(field.get() == null ? "" : String.valueOf(field.get())));
    }

    static void twoWay(EditText view, ObservableField<String> field) {
        onChange(field, () -> {
            String value = field.get() == null ? "" : field.get();
            // Equal text is skipped, so a value the user just typed is not set back onto the view
            // and sent through the watcher below again.
            if (!value.equals(view.getText().toString())) {
                view.setText(value);
            }
        });
        view.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trace with the field null and the text "": they differ, so the field becomes "".
                // The update above then finds "" equal to the view's text and does not call
                // setText, so the exchange stops.
                if (!Objects.equals(field.get(), s.toString())) {
                    field.set(s.toString());
                }
            }
        });
    }

    /**
     * ObservableBoolean cannot hold null, so get() is used directly; this overload also returns
     * the remover.
     */
    static Runnable visible(View view, ObservableBoolean field) {
        return onChange(field, () -> view.setVisibility(field.get() ? View.VISIBLE : View.GONE));
    }

    static void visible(View view, ObservableField<Boolean> field) {
        onChange(field, () -> view.setVisibility(Boolean.TRUE.equals(field.get()) ? View.VISIBLE : View.GONE));
    }

    /**
     * Gone while the value is true, shown otherwise.
     */
    static void gone(View view, ObservableField<Boolean> field) {
        // This is the inverse of visible: TRUE hides the view, while false or null shows it.
        onChange(field, () -> view.setVisibility(Boolean.TRUE.equals(field.get()) ? View.GONE : View.VISIBLE));
    }

    static void image(ImageView view, ObservableField<String> url) {
        onChange(url, () -> ImageLoader.load(view, url.get()));
    }

    static void click(View view, BindingCommand<?> command) {
        view.setOnClickListener(v -> command.execute());
    }

    /**
     * Passes a null adapter, so the library creates one.
     */
    static <T> void items(RecyclerView view, ItemBinding<? super T> itemBinding, List<T> items) {
        items(view, itemBinding, items, null);
    }

    static <T> void items(RecyclerView view, ItemBinding<? super T> itemBinding, List<T> items,
                          BindingRecyclerViewAdapter<T> adapter) {
        // A layout manager already set in the layout or in code is kept; a vertical list is added
        // only when there is none.
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
        BindingRecyclerViewAdapters.setAdapter(view, itemBinding, items, adapter, null, null, null);
    }
}
