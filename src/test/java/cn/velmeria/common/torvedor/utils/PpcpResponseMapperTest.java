/*
 * Registers a class of public static (int, String) handlers with PpcpResponseMapper and calls them
 * by method name through invoke. A boolean handler's return value becomes invoke's result. A void
 * handler's call is checked only after the executor given at registration has drained. Quotas from
 * initQuotas cap how many calls to a name get through.
 */
package cn.velmeria.common.torvedor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import cn.velmeria.common.torvedor.config.configtable.Quota;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PpcpResponseMapperTest {

    /** Handlers as the response classes write them: public static (int, String). */
    public static class Handlers {
        /**
         * It is static and synchronized because the async handler adds to it from the executor's
         * thread while the test thread reads it.
         */
        static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        public static boolean onSyncReply(int result, String json) {
            calls.add("sync:" + result + ":" + json);
            // Result 0 returns true, so invoke with 0 is expected to return true and with 3 to
            // return false.
            return result == 0;
        }

        public static void onAsyncReply(int result, String json) {
            calls.add("async:" + json);
        }

        public static boolean onFlood(int result, String json) {
            return true;
        }

        public boolean onNotStatic(int result, String json) {
            return true;
        }
    }

    @Test
    public void dispatchesRegisteredHandlersByName() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        PpcpResponseMapper.register(Handlers.class, executor);
        assertTrue(PpcpResponseMapper.invoke(0, "onSyncReply", "{}"));
        assertFalse(PpcpResponseMapper.invoke(3, "onSyncReply", "{}"));
        // The void handler counts as handled, so invoke returns true; shutting the executor down
        // and awaiting it makes the recorded call visible before the check.
        assertTrue(PpcpResponseMapper.invoke(0, "onAsyncReply", "{\"a\":1}"));
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertTrue(Handlers.calls.contains("async:{\"a\":1}"));
        // An instance method and an unknown name are both left undispatched and give false.
        assertFalse(PpcpResponseMapper.invoke(0, "onNotStatic", "{}"));
        assertFalse(PpcpResponseMapper.invoke(0, "onUnknown", "{}"));
    }

    @Test
    public void quotaDropsCallsBeyondItsCountWithinTheWindow() {
        PpcpResponseMapper.register(Handlers.class, Executors.newSingleThreadExecutor());
        PpcpResponseMapper.initQuotas(Collections.singletonList(new Quota("onFlood", 2, 60_000)));
        // The second quota for the same name is expected to leave the first in place: five calls
        // against a count of 2 within 60000 ms let only 2 through.
        PpcpResponseMapper.initQuotas(Collections.singletonList(new Quota("onFlood", 100, 1)));
        int passed = 0;
        for (int i = 0; i < 5; i++) {
            if (PpcpResponseMapper.invoke(0, "onFlood", "{}")) passed++;
        }
        assertEquals(2, passed);
    }
}
