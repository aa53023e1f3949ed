/*
 * Callback for a refresh signal and for a string result.
 */
package callback3;

public interface RefreshCallback {
    void onRefresh();

    void onResult(String result);
}
