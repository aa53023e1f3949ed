/*
 * Checks how SeatVibesCache.addVibesList merges a batch into the per-user cache when one entry in
 * the batch loses to the entry already cached. tearDown clears the static cache so entries do not
 * carry over between tests.
 */
package app.chatroom.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import chatroom.core.model.SeatVibes;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeatVibesCacheTest {

    private static final int VIBES = SeatVibes.Companion.getTYPE_VIBES();

    @After
    public void tearDown() {
        SeatVibesCache.clearAll();
    }

    @Test
    public void aCheaperEntryForOneUserKeepsTheOtherUsersInTheBatch() {
        ArrayList<SeatVibes> first = new ArrayList<>();
        // User 1 starts with vibes id 10 and a last value of 50.
        first.add(new SeatVibes(1, 0, 10, VIBES, 600L, 50));
        SeatVibesCache.addVibesList(first);

        ArrayList<SeatVibes> batch = new ArrayList<>();
        // User 1 comes back with id 11 and the lower value 20, so the cached id 10 must stay, and
        // user 2 in the same batch must still be added.
        batch.add(new SeatVibes(1, 0, 11, VIBES, 600L, 20));
        batch.add(new SeatVibes(2, 0, 12, VIBES, 600L, 30));
        SeatVibesCache.addVibesList(batch);

        assertEquals(10, SeatVibesCache.getVibes(1).getVibesId());
        assertNotNull(SeatVibesCache.getVibes(2));
    }
}
