/*
 * LiveData observer of a Void event that calls the ShareAt screen's onShareSessionClick with the
 * emitted value, which, being a Void, can only be null.
 */
package core.app.ui.mine.share;

import androidx.lifecycle.Observer;

import com.solvetia.ykbudzf.mine.share.ShareAt;

public final class ShareSessionObserver implements Observer<Void> {
    private final ShareAt activity;

    public ShareSessionObserver(ShareAt activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Void value) {
        activity.onShareSessionClick(value);
    }
}
