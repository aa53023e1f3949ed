package callback;

/**
 * Receives a url once it is known (for example the daily sign-in picture).
 */
public interface UrlCallback {

    void invoke(String url);
}
