// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), whose messages come through Google
// Play services, which these hosts lack: a received message, its data as the library hands it over.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + bundle;
    }
}
