package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.renlelia.beans.WakeUpEvent;
import com.solvetia.ServerRule;
import com.solvetia.ykbudzf.MainAt;
import com.solvetia.ykbudzf.wakeup.H5WakUPActivity;

import core.mvvm.bus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class H5WakUPActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Builds the link screen through setup(), which runs create, start and resume, so its opening
     * work is done when this returns. The same tpl_id=3 link serves both the cold and the warm
     * case.
     */
    private static H5WakUPActivity openLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("solvetia://wakeup?tpl_id=3"));
        return Robolectric.buildActivity(H5WakUPActivity.class, link).setup().get();
    }

    @Test
    public void aLinkStartsTheMainScreen_orTellsTheRunningOne() {
        H5WakUPActivity cold = openLink();
        Intent main = shadowOf(cold).getNextStartedActivity();
        assertEquals(MainAt.class.getName(), main.getComponent().getClassName());
        assertEquals("", main.getStringExtra("push_extras"));
        assertTrue(cold.isFinishing());

        Screens.appStarted();
        ActivityController<MainAt> running = Robolectric.buildActivity(MainAt.class).setup();
        List<WakeUpEvent> events = new ArrayList<>();
        // The subscription starts just before the warm link opens and is disposed right after, so
        // events holds only what that one link posted.
        Disposable listening = RxBus.getDefault().toObservable(WakeUpEvent.class).subscribe(events::add);
        H5WakUPActivity warm = openLink();
        listening.dispose();
        assertEquals(1, events.size());
        assertNull(shadowOf(warm).getNextStartedActivity());
        // Tears the running MainAt down so it does not outlive the test.
        running.pause().stop().destroy();
    }
}
