/*
 * RxJava consumer that passes each FinishEvent it receives, unchanged, to onFinishEvent on the
 * SelectorSexAt given to its constructor.
 */
package core.app.ui.login;

import com.renlelia.beans.FinishEvent;
import com.solvetia.ykbudzf.login.SelectorSexAt;

import io.reactivex.functions.Consumer;

public final class FinishEventAction implements Consumer<FinishEvent> {
    private final SelectorSexAt activity;

    public FinishEventAction(SelectorSexAt activity) {
        this.activity = activity;
    }

    @Override
    public void accept(FinishEvent event) {
        activity.onFinishEvent(event);
    }
}
