/*
 * Adapter that inflates one text view per string and marks a row selected when its position equals
 * the index given at construction. Each tap passes the row's current adapter position to a
 * one-method listener. Neither the list nor the selected index changes after construction.
 */
package com.solvetia.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvetia.R;

import java.util.List;

/**
 * The rows of the detail screen's list popups: one text each, the selected one marked, a tap reported by position.
 */
public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.Holder> {
    private final List<String> texts;
    /**
     * Index of the marked row; a value matching no position, such as -1, marks none.
     */
    private final int selected;
    private final OnItemClickListener listener;

    public TextListAdapter(List<String> texts, int selected, OnItemClickListener listener) {
        this.texts = texts;
        this.selected = selected;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The cast relies on item_popup_text's root being a TextView.
        TextView text = (TextView) holder.itemView;
        text.setText(texts.get(position));
        // Every bind sets the state explicitly, so a recycled view does not keep an earlier row's
        // selected look.
        text.setSelected(position == selected);
        // The position is read when the tap happens rather than captured at bind time, so it
        // follows any later moves of the row.
        text.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
