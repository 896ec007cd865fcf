/*
 * Relays each event from the favourites list's view model to CollectionListAt.handleFifthEdit on
 * the stored screen, passing the Void payload through.
 */
package b.n.l.g.k1;

import androidx.lifecycle.Observer;

import com.solvetia.ykbudzf.mine.collection.CollectionListAt;

public final class FifthEditObserver implements Observer<Void> {
    private final CollectionListAt activity;

    public FifthEditObserver(CollectionListAt activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Void unused) {
        activity.handleFifthEdit(unused);
    }
}
