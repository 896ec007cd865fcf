package core.app.ui.mine.upload;

import androidx.lifecycle.Observer;

import com.solvetia.ykbudzf.mine.upload.UploadVideoAt;

/**
 * Passes the uploader page's no-more-data event to the screen.
 */
public class NoMoreDataObserver implements Observer<Void> {
    private final UploadVideoAt at;

    public NoMoreDataObserver(UploadVideoAt at) {
        this.at = at;
    }

    @Override
    public void onChanged(Void v) {
        at.handleSetNoMoreData(v);
    }
}
