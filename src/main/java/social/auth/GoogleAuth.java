/*
 * Runs Google Sign-In for an Activity and stores the result as an AuthSession. The constructor
 * builds sign-in options that ask for the email and an ID token for the web client id. signIn
 * creates the client and starts the sign-in intent with request code 9001. The host Activity must
 * forward results to onActivityResult, which parses the account, fills SessionHolder and notifies
 * the AuthListener.
 */
package social.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger2;

public class GoogleAuth {

    private Activity activity;
    private AuthListener listener;
    private GoogleSignInOptions options;
    private GoogleSignInClient client;

    public GoogleAuth(Activity activity) {
        this.activity = activity;
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail();
        builder.requestIdToken(getWebClientId());
        options = builder.build();
    }

    private String toDisplayName(String name) {
        // A null or empty name becomes "".
        if (TextUtils.isEmpty(name)) return "";
        String pattern = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(name);
        if (m.matches()) {
            String[] array = name.split("@");
            if (array.length > 0) name = array[0];
        }
        return name;
    }

    private String getWebClientId() {
        return "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com";
    }

    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when sign-in failed; the catch below reports this as
            // onFailure.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            // A null account produces no callback at all.
            if (account != null) {
                String userId = account.getId();
                String displayName = toDisplayName(account.getDisplayName());
                AuthSession authSession = new AuthSession(userId, displayName);
                authSession.setToken(account.getIdToken());
                authSession.setLoginType(3);
                // The session is stored before the listener runs, so the listener can read it from
                // SessionHolder.
                SessionHolder.setSession(authSession);
                Logger2.log("GoogleOpenAuth", "personId: " + userId + ", displayName: " + displayName);
                if (listener != null) listener.onSuccess(userId);

            }
        } catch (ApiException e) {
            e.printStackTrace();
            if (listener != null) listener.onFailure();

        }
    }

    public void signIn(AuthListener listener) {
        if (activity != null && listener != null) {
            this.listener = listener;
            // The client is created only here, and onActivityResult calls signOut on it, so signIn
            // must run before a result is forwarded.
            client = GoogleSignIn.getClient(activity, options);
            Intent signInIntent = client.getSignInIntent();
            activity.startActivityForResult(signInIntent, 9001);

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
        // Signs out for every forwarded result, including results with other request codes.
        client.signOut();
        Logger2.log("GoogleOpenAuth", "requestCode:" + requestCode + ",resultCode:" + resultCode);
    }
}
