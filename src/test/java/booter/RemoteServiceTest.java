/*
 * Creates RemoteService after startup, calls its onBind with the same intent and wraps the
 * returned binder with IPpcpService.Stub.asInterface, as a client does. A request then goes
 * through that interface, and its answer must be an empty string.
 */
package booter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ppcp.IPpcpService;

/**
 * Other processes send protocol requests through RemoteService's binder; without the native protocol client
 * the bridge answers "".
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {

    @Test
    public void aBoundClientsRequestGoesThroughTheBridge() throws Exception {
        BehindTheGuard.startedApp();
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), RemoteService.class);
        IBinder binder = Robolectric.buildService(RemoteService.class, bind).create().get().onBind(bind);

        IPpcpService service = IPpcpService.Stub.asInterface(binder);
        assertEquals("", service.request("getGKCfg", "{}"));
    }
}
