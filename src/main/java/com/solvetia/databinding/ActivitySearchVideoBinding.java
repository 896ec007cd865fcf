/*
 * Binds the search screen to SearchVideoViewModel. The search box and keyword are kept in step by
 * a text watcher in one direction and a change callback in the other. Each change of the box's
 * text also goes to suggestCommand. The rest of setVariable hands the button, several layout
 * visibilities and two lists to ViewWiring.
 */
package com.solvetia.databinding;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.videosearch.SearchVideoViewModel;

import app.core.util.SimpleTextWatcher;

public class ActivitySearchVideoBinding extends ViewDataBinding {
    public final EditText searchEdit;
    public final TextView searchButton;
    public final View hintLayout;
    public final View suggestLayout;
    public final TextView noSuggestionText;
    public final RecyclerView suggestList;
    public final View startLayout;
    public final View historyHeader;
    public final TextView clearButton;
    public final LinearLayout historyLayout;
    public final View adLayout;
    public final FrameLayout adContainer;
    public final ImageView adImage;
    public final RecyclerView wordList;
    public final View hotRankLayout;
    public final TabLayout hotRankTab;
    public final ViewPager hotRankPager;
    public final View resultLayout;
    public final TabLayout searchTab;
    public final ViewPager searchPager;

    public ActivitySearchVideoBinding(View root) {
        super(root);
        searchEdit = root.findViewById(R.id.search_edit);
        searchButton = root.findViewById(R.id.search_button);
        hintLayout = root.findViewById(R.id.hint_layout);
        suggestLayout = root.findViewById(R.id.suggest_layout);
        noSuggestionText = root.findViewById(R.id.no_suggestion_text);
        suggestList = root.findViewById(R.id.suggest_list);
        startLayout = root.findViewById(R.id.start_layout);
        historyHeader = root.findViewById(R.id.history_header);
        clearButton = root.findViewById(R.id.clear_button);
        historyLayout = root.findViewById(R.id.history_layout);
        adLayout = root.findViewById(R.id.ad_layout);
        adContainer = root.findViewById(R.id.ad_container);
        adImage = root.findViewById(R.id.ad_image);
        wordList = root.findViewById(R.id.word_list);
        hotRankLayout = root.findViewById(R.id.hot_rank_layout);
        hotRankTab = root.findViewById(R.id.hot_rank_tab);
        hotRankPager = root.findViewById(R.id.hot_rank_pager);
        resultLayout = root.findViewById(R.id.result_layout);
        searchTab = root.findViewById(R.id.search_tab);
        searchPager = root.findViewById(R.id.search_pager);
    }

    /**
     * Only BR.viewModel is handled; other ids return false. The value must be a
     * SearchVideoViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        SearchVideoViewModel viewModel = (SearchVideoViewModel) value;
        // keyword is two-way: typing sets it and hands the text to suggestCommand; setting it shows it in the box
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // keyword is written only when it differs, which stops a loop: the set fires the
                // callback below, which finds the box already equal and does not call setText
                // again. Typing "ab" sets keyword to "ab" once.
                if (!text.equals(viewModel.keyword.get())) {
                    viewModel.keyword.set(text);
                }
                // Runs after every change of the box, whether typed or set from keyword, even when
                // keyword already held the same text.
                viewModel.suggestCommand.execute(text);
            }
        });
        viewModel.keyword.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A null keyword is treated as "", so setting keyword to null empties the box.
                String keyword = viewModel.keyword.get() == null ? "" : viewModel.keyword.get();
                // This check leaves the box and cursor alone when the change came from typing.
                // Example: keyword is set to "abc" while the box shows "ab". setText runs, its
                // watcher finds the text equal to keyword and skips the set, and "abc" goes to
                // suggestCommand.
                if (!keyword.equals(searchEdit.getText().toString())) {
                    searchEdit.setText(keyword);
                    // Moves the cursor to the end of the new text, so typing continues after it.
                    searchEdit.setSelection(keyword.length());
                }
            }
        });
        ViewWiring.text(searchButton, viewModel.buttonText);
        ViewWiring.click(searchButton, viewModel.searchCommand);
        ViewWiring.visible(hintLayout, viewModel.showHint);
        // resultLayout follows showClear, not a flag of its own.
        ViewWiring.visible(resultLayout, viewModel.showClear);
        ViewWiring.visible(suggestLayout, viewModel.hasHistory);
        // startLayout is passed to ViewWiring.gone with the same hasHistory flag that feeds
        // suggestLayout through visible.
        ViewWiring.gone(startLayout, viewModel.hasHistory);
        ViewWiring.visible(noSuggestionText, viewModel.emptyWords);
        ViewWiring.visible(historyHeader, viewModel.hasNoWords);
        ViewWiring.click(clearButton, viewModel.clearCommand);
        ViewWiring.items(suggestList, viewModel.suggestItemBinding, viewModel.suggestItems);
        ViewWiring.items(wordList, viewModel.wordItemBinding, viewModel.wordItems);
        return true;
    }
}
