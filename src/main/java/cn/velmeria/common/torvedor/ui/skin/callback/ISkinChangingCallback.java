/*
 * Callback with start, error and completion hooks for a skin change; the shared default instance
 * leaves all three empty.
 */
package cn.velmeria.common.torvedor.ui.skin.callback;

public interface ISkinChangingCallback {

    DefaultSkinChangingCallback DEFAULT_SKIN_CHANGING_CALLBACK = new DefaultSkinChangingCallback();

    void onStart();

    void onError(Exception e);

    void onComplete();

    /**
     * Every hook does nothing, so callers can pass it when they need no progress reports.
     */
    class DefaultSkinChangingCallback implements ISkinChangingCallback {

        @Override
        public void onStart() {
        }

        @Override
        public void onError(Exception e) {
        }

        @Override
        public void onComplete() {
        }
    }
}
