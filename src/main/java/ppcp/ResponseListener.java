/*
 * Binder wrapper for a response listener. In the listener's own process asInterface returns the
 * Stub itself, and in other processes it returns a Proxy around the remote binder. The Proxy only
 * hands that binder back, which lets IPpcpService pass it on.
 */
package ppcp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface a client of RemoteService hands over to hear protocol responses.
 */
public interface ResponseListener extends IInterface {

    String DESCRIPTOR = "ppcp.ResponseListener";

    abstract class Stub extends Binder implements ResponseListener {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ResponseListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Finds the Stub that its constructor attached under DESCRIPTOR, which is present only
            // in the same process.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ResponseListener) {
                return (ResponseListener) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Proxy implements ResponseListener {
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
