package cn.velmeria.common.support.transmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pool slots name each use with a sequence, so a late reply for an old use cannot end a new one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionPoolTest {

    @Test
    public void aSlotFreedAfterTheLastOneFilledGetsANewSequence() {
        SessionPool<String> pool = new SessionPool<>(2);
        int first = pool.add("join_room_7");
        pool.add("send_gift_3");
        assertTrue(pool.removeByIdx(pool.seq2idx(first), "join_room_7"));
        int again = pool.add("join_room_8");
        assertEquals(pool.seq2idx(first), pool.seq2idx(again));
        assertNotEquals(first, again);
    }
}
