package audio3;

import app.audio.route.AudioSessionBase;

/**
 * <p>
 * Player audio lifecycle; both hooks do nothing.
 * </p>
 */
public final class AudioLifecycle extends AudioSessionBase {
    /**
     * Focus changes trigger no action in this class.
     */
    @Override protected void onFocusGained() {

    }

    @Override protected void onFocusLost() {

    }
}
