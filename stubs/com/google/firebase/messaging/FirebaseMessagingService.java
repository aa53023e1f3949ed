// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), whose messages come through Google
// Play services, which these hosts lack: the service the manifest declares for MESSAGING_EVENT. Nothing delivers
// a message or a new token here; the callbacks are the app's to override.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
