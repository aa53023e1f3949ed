/*
 * Drives the static TransactionManager directly. newTransaction registers a listener under a key
 * with a timeout, endTransaction completes and returns every transaction waiting on that key, and
 * doLoop, given a time, fires the timeouts that have passed. Configuration happens once for the
 * class, so each test uses its own key to keep the other test's transactions out of its counts.
 */
package cn.velmeria.common.support.transmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import cn.velmeria.common.support.transmgr.ClientTransaction.TransactionListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Requests to the server wait as transactions: a reply ends them by key, the wheel timer expires them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TransactionManagerTest {

    /**
     * Logs each callback as kind, key and argument, in call order, so a test can compare the whole
     * sequence at once.
     */
    static class Recorder implements TransactionListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onTransactionCompleted(Object key, Object response) {
            events.add("completed:" + key + ":" + response);
        }

        @Override
        public void onTransactionCreated(Object key, boolean isRepeated) {
            events.add("created:" + key + ":" + isRepeated);
        }

        @Override
        public void onTransactionTimeout(Object key) {
            events.add("timeout:" + key);
        }
    }

    @BeforeClass
    public static void initOnce() {
        TransactionManager.Config config = new TransactionManager.Config();
        config.SessionPoolCapacity = 16;
        config.UserLocalThread = false;
        TransactionManager.init(config);
    }

    @Test
    public void replyEndsTheRequestAndItsRepeatOnce() {
        Recorder first = new Recorder();
        Recorder repeat = new Recorder();
        // The second request under the same key is reported as a repeat, yet it waits alongside
        // the first instead of replacing it.
        TransactionManager.newTransaction("join_room_7", null, 5_000, first);
        TransactionManager.newTransaction("join_room_7", null, 5_000, repeat);
        assertEquals(2, TransactionManager.endTransaction("join_room_7", "ok").size());
        // Once the key is ended nothing waits on it, so a late reply ends nothing and no listener
        // hears it.
        assertEquals(0, TransactionManager.endTransaction("join_room_7", "late").size());
        assertEquals(List.of("created:join_room_7:false", "completed:join_room_7:ok"), first.events);
        assertEquals(List.of("created:join_room_7:true", "completed:join_room_7:ok"), repeat.events);
    }

    @Test
    public void unansweredRequestTimesOutAfterItsDeadline() {
        Recorder waiting = new Recorder();
        long now = System.currentTimeMillis();
        TransactionManager.newTransaction("send_gift_3", null, 2_000, waiting);
        // At the captured time the 2000 ms timeout has not passed, so only the created event is
        // logged.
        TransactionManager.doLoop(now);
        assertEquals(1, waiting.events.size());
        // 3000 ms on is past the 2000 ms timeout, leaving 1000 ms of slack between capturing now
        // and creating the transaction.
        TransactionManager.doLoop(now + 3_000);
        assertEquals("timeout:send_gift_3", waiting.events.get(1));
        assertTrue(TransactionManager.endTransaction("send_gift_3", "late").isEmpty());
        assertEquals(2, waiting.events.size());
    }
}
