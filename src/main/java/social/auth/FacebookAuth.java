/*
 * Runs Facebook Login for an Activity and turns the result into an AuthSession. The constructor
 * registers this object with the shared LoginManager through its own CallbackManager. login starts
 * the flow, and the host Activity must pass its activity results to handleActivityResult. The SDK
 * then calls onSuccess, onCancel or onError, each of which forwards to the stored AuthListener.
 */
package social.auth;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import logging.Logger2;

public class FacebookAuth implements FacebookCallback {

    private Activity activity;
    private AuthListener listener;
    CallbackManager callbackManager;

    public FacebookAuth(Activity activity) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
        // Registration happens at construction so the result of any later login reaches this
        // object's callbacks.
        LoginManager.getInstance().registerCallback(callbackManager, this);

    }

    public static void log(String msg) {
        Logger2.log("FacebookOpenAuth", msg);
    }

    public void login(AuthListener listener) {
        // Without an activity or a listener the call does nothing and no callback will fire.
        if (activity != null && listener != null) {
            this.listener = listener;
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));

        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        log("requestCode: " + requestCode + ", resultCode: " + resultCode);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Logs out of the SDK after every result, whatever the outcome, so no SDK session is kept
        // between attempts.
        LoginManager.getInstance().logOut();


    }

    public void handleLoginResult(LoginResult loginResult) {
        log(loginResult.toString());
        AccessToken accessToken = loginResult.getAccessToken();
        Profile profile = Profile.getCurrentProfile();
        // The SDK profile may be null, in which case the session gets an empty name.
        AuthSession authSession = new AuthSession(accessToken.getUserId(), profile == null ? "" : profile.getName());
        authSession.setToken(accessToken.getToken());
        authSession.setLoginType(2);
        // The session is stored before the listener is told, so the listener can read it through
        // SessionHolder.getSession.
        SessionHolder.setSession(authSession);
        if (listener != null) listener.onSuccess(accessToken.getUserId());

    }

    @Override
    public void onCancel() {
        log("onCancel");
        if (listener != null) listener.onCancel();

    }

    @Override
    public void onError(FacebookException error) {
        log(error.toString());
        if (listener != null) listener.onFailure();

    }

    @Override
    public void onSuccess(Object result) {
        handleLoginResult((LoginResult) result);

    }
}
