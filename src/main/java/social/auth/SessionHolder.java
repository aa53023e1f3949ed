/*
 * Keeps the most recent AuthSession in one static field; reads return null until a sign-in sets
 * it.
 */
package social.auth;

public abstract class SessionHolder {

    private static AuthSession session;

    public static AuthSession getSession() {
        return session;
    }

    public static void setSession(AuthSession session) {
        SessionHolder.session = session;
    }

}
