/*
 * Checks FeedBackSubscriber subscribed to ApiClient request(1, 0). It should post a MineRedDot on
 * RxBus only when the reply succeeds and the server's count differs from the integer stored under
 * feedback_count. A subscription opened before each test and disposed after it collects the posted
 * dots.
 */
package com.solvetia.ykbudzf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.renlelia.beans.MineRedDot;
import com.solvetia.ServerRule;

import core.app.data.ApiClient;
import core.mvvm.bus.RxBus;
import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedBackSubscriberTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private final List<MineRedDot> dots = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void listen() {
        subscription = RxBus.getDefault().toObservable(MineRedDot.class).subscribe(dots::add);
    }

    @After
    public void stopListening() {
        subscription.dispose();
    }

    private void checkFeedback() {
        // The assertions run right after this call, so the tests rely on the request completing
        // and the subscriber running before subscribe returns.
        ApiClient.getInstance().request(1, 0).subscribe(new FeedBackSubscriber());
    }

    @Test
    public void theRedDotRisesOnlyWhenTheRepliedCountDiffersFromTheStoredOne() throws Exception {
        server.signInGuest("feedback-device");
        server.post("api/feedback/send", "content", "the sound lags");

        // After one sent message, a stored count of 1 matches the server, so no dot is expected.
        SPUtils.getInstance().put("feedback_count", 1);
        checkFeedback();
        assertTrue(dots.isEmpty());

        // Storing 0 makes the counts differ, so exactly one dot with show set to true is expected.
        SPUtils.getInstance().put("feedback_count", 0);
        checkFeedback();
        assertEquals(1, dots.size());
        assertTrue(dots.get(0).getShow());
    }

    @Test
    public void aReplyWithAFailingCodeRaisesNoRedDot() {
        // no user is signed in, so the server answers with a token error
        checkFeedback();
        assertTrue(dots.isEmpty());
    }
}
