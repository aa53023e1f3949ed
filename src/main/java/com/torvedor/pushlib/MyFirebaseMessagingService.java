/*
 * Firebase messaging service that only logs incoming messages and passes every refreshed
 * registration token, after logging it in full, to PushToken.setToken.
 */
package com.torvedor.pushlib;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import push.PushToken;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "alu-Push";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived: " + remoteMessage);
    }


    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token: " + s);
        saveToken(s);
    }


    private void saveToken(String token) {
        PushToken.setToken(token);
    }
}
