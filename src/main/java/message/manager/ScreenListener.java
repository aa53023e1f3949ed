/*
 * Routes screen-on, screen-off and user-present broadcasts to the matching ScreenStateListener
 * method, and offers a static check of whether the device keyguard is secured. The receiver is
 * built once in the constructor and reused across start and stop cycles. The registered flag
 * records whether that receiver is currently registered, so stopListening only unregisters after a
 * startListening. The nested receiver reads the outer listener's callback when each broadcast
 * arrives.
 */
package message.manager;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import compat.permission.Api33Compat;

public class ScreenListener {

    private Context context;
    private ScreenStateListener callback;
    private ScreenReceiver receiver;
    private boolean registered;

    public ScreenListener(Context context) {
        this.context = context;
        receiver = new ScreenReceiver(this);
    }

    /**
     * Asks the system KeyguardManager whether the lock screen is secured, for example by a PIN,
     * pattern or password.
     */
    public static boolean isSecureKeyguard(Context context) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure();
    }

    public void startListening(ScreenStateListener callback) {
        // A null argument keeps the earlier callback, so listening can be restarted without
        // passing it again.
        if (callback != null) {
            this.callback = callback;
        }
        if (receiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            intentFilter.addAction("homekey");
            // On Android 13 and later the receiver is registered as not exported, so other apps
            // cannot deliver these actions to it.
            if (Api33Compat.isAndroid13OrLater()) {
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter);
            }
            // Set only after registration, so stopListening never unregisters a receiver that was
            // not registered.
            registered = true;
        }
    }

    public void stopListening() {
        if (receiver != null && registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    private static class ScreenReceiver extends BroadcastReceiver {

        private ScreenListener listener;

        public ScreenReceiver(ScreenListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // With no callback set, every broadcast is dropped; actions other than the three
                // below are ignored.
                if (listener != null && listener.callback != null) {
                    if (Intent.ACTION_SCREEN_ON.equals(action)) {
                        listener.callback.onScreenOn();
                    } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        listener.callback.onScreenOff();
                    } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                        listener.callback.onUserPresent();
                    }
                }
            }
        }
    }

    public interface ScreenStateListener {

        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

}
