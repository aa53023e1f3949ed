/*
 * Listens for the system broadcast sent when system dialogs close and calls the caller's
 * HomeKeyListener only when that broadcast's "reason" extra equals "homekey". startListening
 * stores the callback and registers a nested receiver; stopListening unregisters it. The receiver
 * holds the outer HomeListener and reads its callback field at delivery time, so a later
 * startListening with a new callback redirects events.
 */
package message.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import compat.permission.Api33Compat;

public class HomeListener {

    private Context context;
    private HomeKeyListener callback;
    private HomeReceiver receiver;

    public HomeListener(Context context) {
        this.context = context;
    }

    public void startListening(HomeKeyListener callback) {
        this.callback = callback;
        // The receiver is created only when none exists, so after stopListening the next
        // startListening builds a fresh one.
        if (receiver == null) {
            receiver = new HomeReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // from the system or this app reach it.
        if (Api33Compat.isAndroid13OrLater()) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public void stopListening() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Setting the field to null makes a second stopListening call do nothing.
            receiver = null;
        }
    }

    private static class HomeReceiver extends BroadcastReceiver {

        private HomeListener listener;

        public HomeReceiver(HomeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                    String reasonKey = "reason";
                    String reason = intent.getStringExtra(reasonKey);
                    // A missing callback drops the event, as does any other reason value.
                    if (listener != null && listener.callback != null) {
                        if ("homekey".equals(reason)) {
                            listener.callback.onHomeKeyPressed();
                        }
                    }
                }
            }
        }
    }

    public interface HomeKeyListener {

        void onHomeKeyPressed();
    }
}
