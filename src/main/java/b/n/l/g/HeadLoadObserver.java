package b.n.l.g;

import androidx.lifecycle.Observer;

import com.solvetia.ykbudzf.mine.UpdateHeadAt;

/**
 * Hands the avatar page's reload request to the screen.
 */
public class HeadLoadObserver implements Observer<Void> {
    private final UpdateHeadAt at;

    public HeadLoadObserver(UpdateHeadAt at) {
        this.at = at;
    }

    @Override
    public void onChanged(Void unused) {
        at.onLoadHead(unused);
    }
}
