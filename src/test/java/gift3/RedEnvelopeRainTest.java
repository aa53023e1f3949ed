/*
 * Robolectric test that starts two envelope rains on one room layout, one right after the other,
 * and checks that after eight seconds of main-looper time none of their envelope views remain in
 * the room.
 */
package gift3;

import static org.junit.Assert.assertEquals;

import android.widget.RelativeLayout;

import java.util.concurrent.TimeUnit;

import booter.BehindTheGuard;
import message.model.GiftSpreadData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A spread gift's envelope rain: every envelope leaves the room once its fall ends. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeRainTest {

    @Test
    public void aSecondRainStartedDuringTheFirstLeavesNoEnvelopeBehind() {
        RelativeLayout room = new RelativeLayout(BehindTheGuard.startedApp());
        RedEnvelopeRain rain = new RedEnvelopeRain();

        rain.start(new GiftSpreadData(1L, 1, 3101, "Ann", "", 10, 0), room);
        rain.start(new GiftSpreadData(2L, 1, 3102, "Bob", "", 10, 0), room);
        // Both rains add their envelopes to the same room, so twenty views are present while both
        // are still falling.
        assertEquals(20, room.getChildCount());

        // Advances the main looper's clock by eight seconds so the queued falls can end and their
        // removals run.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(0, room.getChildCount());
    }
}
