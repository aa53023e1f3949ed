// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging). The served library gets its token
// from Google Play services and registers through Firebase Installations with Google's servers, which no run
// here may reach; these hosts have no Play services. The stand-in answers as the library does on a device
// without them: getToken fails with SERVICE_NOT_AVAILABLE, so no token is ever set.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
