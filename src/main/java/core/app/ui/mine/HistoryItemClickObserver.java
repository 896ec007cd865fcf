/*
 * LiveData observer that passes each Integer it receives to onItemClick on the HistoryAt given to
 * its constructor.
 */
package core.app.ui.mine;

import androidx.lifecycle.Observer;

import com.solvetia.ykbudzf.mine.HistoryAt;

/**
 * Opens the video of a tapped history row.
 */
public final class HistoryItemClickObserver implements Observer<Integer> {
    private final HistoryAt activity;

    public HistoryItemClickObserver(HistoryAt activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer id) {
        activity.onItemClick(id);
    }
}
