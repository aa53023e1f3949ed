/*
 * Single-method callback that receives a resolved path string.
 */
package app.chat.message;

public interface PathCallback {
    void onPathResolved(String path);
}
