/*
 * Full-screen popup that shows a title over a vertical list of texts, with one row marked as
 * selected. Taps come back from TextListAdapter to onItemClick, which subclasses override. By
 * default a tap dismisses the popup and posts a SelectEpisodeEvent with the row's position on
 * RxBus. The titles helper turns episodes into row texts.
 */
package com.solvetia.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlelia.beans.SelectEpisodeEvent;
import com.renlelia.beans.VideoBean;
import com.solvetia.R;

import java.util.ArrayList;
import java.util.List;

import core.mvvm.bus.RxBus;

/**
 * The base of the detail screen's list popups: a title over a list; by default a pick posts SelectEpisodeEvent.
 */
public class ListPopup extends PopupWindow {
    /**
     * The inflated content view, kept so that subclasses can reach their own views in it.
     */
    protected final View root;

    public ListPopup(Activity activity, String title, List<String> texts, int selected) {
        // The popup fills the screen in both directions, and the last argument makes it focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        root = getContentView();
        ((TextView) root.findViewById(R.id.tv_popup_title)).setText(title);
        RecyclerView list = root.findViewById(R.id.rv_popup_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Rows report taps back through onItemClick, so an override in a subclass receives them.
        list.setAdapter(new TextListAdapter(texts, selected, this::onItemClick));
    }

    /**
     * Turns episodes into row texts in the same order, so a row's position matches the episode's
     * index. A null list gives an empty list rather than failing.
     */
    protected static List<String> titles(List<VideoBean> episodes) {
        List<String> titles = new ArrayList<>();
        if (episodes != null) {
            for (VideoBean episode : episodes) {
                titles.add(episode.getTitle());
            }
        }
        return titles;
    }

    /**
     * Hook for subclasses; the base class treats every tap as picking an episode.
     */
    protected void onItemClick(int position) {
        select(position);
    }

    /**
     * The popup is dismissed before the event is posted. The event carries only the position, so
     * whoever handles it has to index into the same episode order.
     */
    protected void select(int position) {
        dismiss();
        RxBus.getDefault().post(new SelectEpisodeEvent(position));
    }
}
