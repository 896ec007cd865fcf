/*
 * Relays each event from the favourites list's view model to CollectionListAt.handleFourthEdit on
 * the stored screen, passing the Void payload through.
 */
package b.n.l.g.k1;

import androidx.lifecycle.Observer;

import com.solvetia.ykbudzf.mine.collection.CollectionListAt;

public final class FourthEditObserver implements Observer<Void> {
    private final CollectionListAt activity;

    public FourthEditObserver(CollectionListAt activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Void unused) {
        activity.handleFourthEdit(unused);
    }
}
