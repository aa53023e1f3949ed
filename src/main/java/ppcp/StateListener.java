/*
 * Binder wrapper for a state listener. In its own process asInterface yields the Stub itself, and
 * across processes a Proxy whose only job is to return the remote binder. IPpcpService passes that
 * binder on in unregisterListener.
 */
package ppcp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface a client of RemoteService hands over to hear connection state changes.
 */
public interface StateListener extends IInterface {

    String DESCRIPTOR = "ppcp.StateListener";

    abstract class Stub extends Binder implements StateListener {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static StateListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Succeeds only where the constructor's attachInterface ran, that is, in the Stub's
            // own process.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof StateListener) {
                return (StateListener) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Proxy implements StateListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
