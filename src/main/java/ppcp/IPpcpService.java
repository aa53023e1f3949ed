/*
 * The Binder plumbing for IPpcpService. A service implements Stub, whose onTransact unpacks each
 * call and hands it to the implementation. A client turns the service's IBinder into an
 * IPpcpService with asInterface and calls it through Proxy, which packs the arguments into a
 * Parcel and sends them. Both sides must agree on DESCRIPTOR, the three transaction codes and the
 * order in which arguments and results are written.
 */
package ppcp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of RemoteService: other processes of the app send protocol requests through
 * the main process's bridge.
 */
public interface IPpcpService extends IInterface {

    /**
     * Proxy writes it as the interface token and Stub checks it with enforceInterface, so a call
     * meant for another interface is refused.
     */
    String DESCRIPTOR = "ppcp.IPpcpService";

    /**
     * Sends one request and returns the bridge's immediate answer.
     */
    String request(String ppcpName, String requestStr) throws RemoteException;

    void registerListener(ResponseListener responseListener) throws RemoteException;

    void unregisterListener(StateListener stateListener) throws RemoteException;

    abstract class Stub extends Binder implements IPpcpService {

        /**
         * Codes 1, 2 and 3 above FIRST_CALL_TRANSACTION select request, registerListener and
         * unregisterListener in onTransact; Proxy sends the same constants.
         */
        static final int TRANSACTION_REQUEST = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_REGISTER_LISTENER = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_UNREGISTER_LISTENER = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPpcpService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the service's own process the binder is the Stub itself, so calls go to it
            // directly with no Parcel; from another process a Proxy is wrapped around the binder.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPpcpService) {
                return (IPpcpService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without checking an interface token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_REQUEST: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the two strings in the order Proxy wrote them: the name first, then
                    // the request.
                    String result = request(data.readString(), data.readString());
                    // The no-exception marker must come before the result, since Proxy's
                    // readException reads it first.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_REGISTER_LISTENER:
                    data.enforceInterface(DESCRIPTOR);
                    registerListener(ResponseListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_UNREGISTER_LISTENER:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder becomes a null listener through asInterface.
                    unregisterListener(StateListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IPpcpService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String request(String ppcpName, String requestStr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(ppcpName);
                    data.writeString(requestStr);
                    // Flags 0 make this a blocking call that waits for the reply.
                    remote.transact(TRANSACTION_REQUEST, data, reply, 0);
                    // Rethrows here an exception recorded in the reply in place of the
                    // no-exception marker.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerListener(ResponseListener responseListener) throws RemoteException {
                sendBinder(TRANSACTION_REGISTER_LISTENER, responseListener);
            }

            @Override
            public void unregisterListener(StateListener stateListener) throws RemoteException {
                sendBinder(TRANSACTION_UNREGISTER_LISTENER, stateListener);
            }

            private void sendBinder(int code, IInterface listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder rather than failing here.
                    data.writeStrongBinder(listener == null ? null : listener.asBinder());
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
