package core.app.ui.mine.upload;

import androidx.lifecycle.Observer;

import com.solvetia.ykbudzf.mine.upload.UploadVideoAt;

/**
 * Passes the uploader page's finish-load-more event to the screen.
 */
public class FinishLoadMoreObserver implements Observer<Void> {
    private final UploadVideoAt at;

    public FinishLoadMoreObserver(UploadVideoAt at) {
        this.at = at;
    }

    @Override
    public void onChanged(Void v) {
        at.handleFinishLoadMore(v);
    }
}
