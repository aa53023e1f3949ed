/*
 * Registers main-looper Handlers with the static MessageProxy under message ids, sends messages,
 * and checks what each handler received. Each check first idles the main looper so that posted
 * messages run. Each test unregisters what it registered, because registrations outlive the test.
 */
package cn.velmeria.common.torvedor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The app's message bus (502 callers): screens register ids in onCreate and drop them in onDestroy. The ids here are no screen's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageProxyTest {

    private final List<String> received = new ArrayList<>();

    /**
     * Each handler logs its name with what, arg1 and obj, so one list shows which handler got
     * which message and in what order.
     */
    private Handler screen(String name) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(name + " " + msg.what + "/" + msg.arg1 + "/" + msg.obj);
            }
        };
    }

    @Test
    public void aMessageReachesEveryScreenRegisteredForItsIdUntilItUnregisters() {
        Handler first = screen("first");
        Handler second = screen("second");
        MessageProxy.register(new int[]{91000001, 91000002}, first);
        MessageProxy.register(91000001, second);

        // This returns true while two handlers are registered; after both unregister, the same id
        // gives false and nothing arrives.
        assertTrue(MessageProxy.sendMessage(91000001, 1, "page"));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("first 91000001/1/page", "second 91000001/1/page"), received);

        MessageProxy.unregister(new int[]{91000001, 91000002}, first);
        MessageProxy.unregister(91000001, second);
        received.clear();
        assertFalse(MessageProxy.sendMessage(91000001, 2));
        ShadowLooper.idleMainLooper();
        assertTrue(received.isEmpty());
    }

    @Test
    public void aDelayedMessageGoesToWhoeverIsRegisteredWhenItIsDueUnlessRemoved() {
        // The message is sent before any handler is registered, yet the handler registered
        // afterwards still receives it when the 15 s delay runs out.
        MessageProxy.sendMessageDelay(91000003, 0, "icon", 15_000);
        Handler late = screen("late");
        MessageProxy.register(91000003, late);
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals(List.of("late 91000003/0/icon"), received);

        received.clear();
        MessageProxy.sendEmptyMessageDelay(91000003, 1_000);
        // Removing the id cancels the pending 1 s message, so idling for 2 s delivers nothing.
        MessageProxy.removeMessage(91000003);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(received.isEmpty());
        MessageProxy.unregister(91000003, late);
    }
}
