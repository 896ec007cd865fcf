/*
 * LiveData observer that passes each emitted string to the ShareAt screen's fetchBitmap, leaving
 * what the string holds to that method.
 */
package core.app.ui.mine.share;

import androidx.lifecycle.Observer;

import com.solvetia.ykbudzf.mine.share.ShareAt;

public final class FetchBitmapObserver implements Observer<String> {
    private final ShareAt activity;

    public FetchBitmapObserver(ShareAt activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String value) {
        activity.fetchBitmap(value);
    }
}
