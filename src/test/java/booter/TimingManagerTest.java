package booter;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The heartbeat's tick: the audio-mode sync reads the seconds between the last two ticks (it reports gaps over
 * 190 s and ignores those of 48 hours or more, such as the first one).
 */
@RunWith(RobolectricTestRunner.class)
public class TimingManagerTest {

    @Test
    public void theElapsedTimeIsTheTimeBetweenTheLastTwoTicks() {
        BehindTheGuard.startedApp();
        TimingManager.resetElapsed();
        TimingManager.onUserOnline();
        TimingManager.onUserOnline();
        long elapsed = TimingManager.getElapsedSeconds();
        assertTrue("elapsed " + elapsed, elapsed >= 0 && elapsed < 5);
    }
}
