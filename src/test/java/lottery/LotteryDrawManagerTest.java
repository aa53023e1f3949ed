/*
 * Drives LotteryDrawManager's static countdown on Robolectric's paused main looper. The clock is
 * advanced by whole seconds and the remaining count read from its LiveData. A plain Application
 * replaces the app's own application class.
 */
package lottery;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The lottery's time left, counted down once a second from what the server said. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LotteryDrawManagerTest {

    @After
    public void tearDown() {
        // The countdown is static and shared across tests, so it is stopped after each one to keep
        // ticks from carrying into the next.
        LotteryDrawManager.stopCountDown();
    }

    private static int left() {
        // getValue returns an Integer that is unboxed here, so the LiveData must hold a value when
        // this is called.
        return LotteryDrawManager.getCountdownLiveData().getValue();
    }

    @Test
    public void countsDownToZeroAndStops() {
        LotteryDrawManager.fetchedSuccess(3);
        assertEquals(3, left());
        // One second from 3 leaves 2; five more seconds would go past zero, but the count must end
        // at 0.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, left());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, left());
    }

    @Test
    public void aNewFetchRestartsTheCountAndStopClearsIt() {
        LotteryDrawManager.fetchedSuccess(10);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Fetching 5 after two seconds of a count from 10 restarts at 5, so one more second leaves
        // 4, not 7.
        LotteryDrawManager.fetchedSuccess(5);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(4, left());

        LotteryDrawManager.stopCountDown();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, left());

        // A negative time left is held at 0.
        LotteryDrawManager.fetchedSuccess(-4);
        assertEquals(0, left());
    }
}
