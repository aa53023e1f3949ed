/*
 * The contract a sign-in flow uses to report success with a user id, cancellation or failure.
 */
package social.auth;

public interface AuthListener {

    void onSuccess(String userId);

    void onCancel();

    void onFailure();


}
