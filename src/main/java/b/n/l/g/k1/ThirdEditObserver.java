/*
 * Relays each event from the favourites list's view model to CollectionListAt.handleThirdEdit on
 * the stored screen, passing the Void payload through.
 */
package b.n.l.g.k1;

import androidx.lifecycle.Observer;

import com.solvetia.ykbudzf.mine.collection.CollectionListAt;

public final class ThirdEditObserver implements Observer<Void> {
    private final CollectionListAt activity;

    public ThirdEditObserver(CollectionListAt activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Void unused) {
        activity.handleThirdEdit(unused);
    }
}
