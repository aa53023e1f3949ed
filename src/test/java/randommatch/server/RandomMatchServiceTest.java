/*
 * Checks the foreground notification that the text-match service shows while waiting in the queue.
 * order() sends a queue-order notice through the response handler and idles the main looper. A
 * place set before the service is created shows in its first foreground notification, and later
 * notices replace that text, which is the title6 string followed by the place and 人. A place of 0
 * makes the service stop itself. The tap activity finishes and opens either the match screen or
 * the chat, depending on the match-status live data.
 */
package randommatch.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import api.cpp.response.RandomMatchTextResponse;
import app.randommatch.text.RandomMatchTextManager;
import booter.BehindTheGuard;
import notification.NotificationNames;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import randommatch.RandomMatchChatActivity;
import randommatch.RandomMatchTextUI;

/**
 * While the text match waits in the queue, a foreground notification shows the place in the queue the server's
 * order notices give; it ends itself when there is no place, and tapping it goes back to the match.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomMatchServiceTest {

    /**
     * Kept from setUp so its shadow can report the services that were stopped.
     */
    private Application app;

    @Before
    public void setUp() {
        app = BehindTheGuard.startedApp();
    }

    /**
     * Builds the notice JSON from place, so 3 gives {"_order":3}, then runs the work it posts
     * before returning.
     */
    private void order(int place) {
        RandomMatchTextResponse.onRandomTextMatchOrderChgNotify(0, "{\"_order\":" + place + "}");
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void queuePlaceShowsInTheNotificationAndFollowsTheNotices() {
        // The place is set before the service exists, so the notification read at creation already
        // shows 3.
        order(3);
        ServiceController<RandomMatchService> controller = Robolectric.buildService(RandomMatchService.class).create();
        Notification shown = shadowOf(controller.get()).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals(NotificationNames.INSTANCE.getTitle6() + "3人",
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A notice that arrives while the service runs must update the last foreground
        // notification to 1.
        order(1);
        shown = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals(NotificationNames.INSTANCE.getTitle6() + "1人",
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        controller.destroy();
    }

    @Test
    public void withoutAPlaceTheServiceStopsItself() {
        // A place of 0 before creation is what makes the service stop itself as soon as it is
        // created.
        order(0);
        Robolectric.buildService(RandomMatchService.class).create();
        // The stop is read from the application's shadow, which records stopped service intents in
        // order.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(RandomMatchService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void tappingTheNotificationReopensTheMatchOrItsChat() {
        // The status is set before the tap activity is built, and it chooses where the tap leads:
        // MATCHING leads to the match screen.
        RandomMatchTextManager.getStatusLiveData().setValue(RandomMatchTextManager.MatchStatus.MATCHING);
        RandomMatchServiceNotificationActivity tap = Robolectric.buildActivity(RandomMatchServiceNotificationActivity.class).setup().get();
        assertTrue(tap.isFinishing());
        assertEquals(RandomMatchTextUI.class.getName(), shadowOf(tap).getNextStartedActivity().getComponent().getClassName());

        // MATCHED sends the tap to the chat activity instead.
        RandomMatchTextManager.getStatusLiveData().setValue(RandomMatchTextManager.MatchStatus.MATCHED);
        tap = Robolectric.buildActivity(RandomMatchServiceNotificationActivity.class).setup().get();
        assertEquals(RandomMatchChatActivity.class.getName(), shadowOf(tap).getNextStartedActivity().getComponent().getClassName());
        // The status live data is shared, so it is put back to IDLE for later tests.
        RandomMatchTextManager.getStatusLiveData().setValue(RandomMatchTextManager.MatchStatus.IDLE);
    }
}
