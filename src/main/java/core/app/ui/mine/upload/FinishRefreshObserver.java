package core.app.ui.mine.upload;

import androidx.lifecycle.Observer;

import com.solvetia.ykbudzf.mine.upload.UploadVideoAt;

/**
 * Passes the uploader page's finish-refresh event to the screen.
 */
public class FinishRefreshObserver implements Observer<Void> {
    private final UploadVideoAt at;

    public FinishRefreshObserver(UploadVideoAt at) {
        this.at = at;
    }

    @Override
    public void onChanged(Void v) {
        at.handleFinishRefresh(v);
    }
}
