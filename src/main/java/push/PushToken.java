/*
 * Holds the Firebase Cloud Messaging token in a static field. fetchToken asks FirebaseMessaging
 * for the token asynchronously and stores it only on success. A failure is logged and leaves the
 * previous value in place.
 */
package push;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

public abstract class PushToken {

    private static String token;

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        PushToken.token = token;
    }

    public static void fetchToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("alu-Push", "getInstanceId failed", task.getException());
                        return;
                    }

                    String token = task.getResult();
                    // A successful task with a null result throws here, before the token is
                    // stored.
                    Objects.requireNonNull(token);

                    PushToken.setToken(token);
                    Log.d("alu-Push", "push token updated");
                });
    }
}
