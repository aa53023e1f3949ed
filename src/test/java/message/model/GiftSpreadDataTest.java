/*
 * Builds a GiftSpreadData with the eight-argument constructor, passing null as the fifth argument.
 * It then sets a type, serialises it with `buildData`, parses that payload into a new empty
 * instance, and checks that the count, type, cover id and giver name come back unchanged.
 */
package message.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A room's flower/red-envelope spread read back from its stored payload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GiftSpreadDataTest {

    @Test
    public void spreadWithoutPostscriptKeepsItsCountTypeAndCover() {
        GiftSpreadData sent = new GiftSpreadData(7L, 12, 3101, "Ann", null, 10, 1, 5);
        // The type is set after construction, so reading back 4 shows the setter's value is part
        // of the built payload.
        sent.setType(4);
        GiftSpreadData read = new GiftSpreadData();
        read.parseData(sent.buildData());
        assertEquals(10, read.getGiftNum());
        assertEquals(4, read.getType());
        assertEquals(5, read.getmRedEnvelopCoverId());
        assertEquals("Ann", read.getGiftGiverName());
    }
}
