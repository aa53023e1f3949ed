/*
 * Looks up the current PermissionHelper state and, if it is active, tells the route audio object
 * chosen by its mode to yield to the given module.
 */
package common.audio.audioroute;

import permission.PermissionHelper;
import common.audio.AudioSingletonProvider;

public final class AudioRouteDispatcher {

    public static final AudioRouteDispatcher instance = new AudioRouteDispatcher();

    public static final void routeAudioForModule(int module) {
        PermissionHelper.State routeState = PermissionHelper.getState();
        // A null or inactive state does nothing.
        if (routeState != null && routeState.isActive()) {
            // Only modes 1, 4, 5, 6 and 7 are handled and any other mode does nothing. Mode 5
            // calls interrupt where the others call interruptSelf.
            switch (routeState.getMode()) {
                case 1:
                    AudioSingletonProvider.getNormalRoomAudio().interruptSelf(module);
                    break;
                case 4:
                    AudioSingletonProvider.getRandomCallAudio().interruptSelf(module);
                    break;
                case 5:
                    AudioSingletonProvider.getMatchGameAudio().interrupt(module);
                    break;
                case 6:
                    AudioSingletonProvider.getCallAudio().interruptSelf(module);
                    break;
                case 7:
                    AudioSingletonProvider.getMatchGameCallAudio().interruptSelf(module);
            }

        }
    }

    private AudioRouteDispatcher() {
    }
}
