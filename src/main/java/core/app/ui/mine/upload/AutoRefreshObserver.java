package core.app.ui.mine.upload;

import androidx.lifecycle.Observer;

import com.solvetia.ykbudzf.mine.upload.UploadVideoAt;

/**
 * Passes the uploader page's auto-refresh event to the screen.
 */
public class AutoRefreshObserver implements Observer<Void> {
    private final UploadVideoAt at;

    public AutoRefreshObserver(UploadVideoAt at) {
        this.at = at;
    }

    @Override
    public void onChanged(Void v) {
        at.handleAutoRefresh(v);
    }
}
