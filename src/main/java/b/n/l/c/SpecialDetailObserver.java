package b.n.l.c;

import androidx.lifecycle.Observer;

import com.solvetia.ykbudzf.channel.SpecialDetailAt;

/**
 * Reloads the topic page when its view model asks for it.
 */
public class SpecialDetailObserver implements Observer<Void> {
    private final SpecialDetailAt activity;

    public SpecialDetailObserver(SpecialDetailAt activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Void unused) {
        activity.onSpecialLoad(unused);
    }
}
