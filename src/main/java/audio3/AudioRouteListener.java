package audio3;

import common.audio.AudioSingletonProvider;
import player.PlayerCallback;

/**
 * <p>
 * Changes audio on the fly.
 * </p>
 */
public class AudioRouteListener implements PlayerCallback {

    @Override
    public void enable() {
        // Acts on the shared singleton, so routing changes affect every user of it.
        AudioSingletonProvider.getInstance().routeAudio(true);
    }

    @Override
    public void disable() {
        AudioSingletonProvider.getInstance().routeAudio(false);
    }

}
