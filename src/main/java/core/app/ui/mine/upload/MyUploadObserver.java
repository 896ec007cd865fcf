package core.app.ui.mine.upload;

import androidx.lifecycle.Observer;

import com.solvetia.ykbudzf.mine.upload.MyUploadVideoAt;

/**
 * Shows the upload popup when the upload page asks for it.
 */
public class MyUploadObserver implements Observer<Void> {
    private final MyUploadVideoAt at;

    public MyUploadObserver(MyUploadVideoAt at) {
        this.at = at;
    }

    @Override
    public void onChanged(Void v) {
        at.onPopupClick(v);
    }
}
