/*
 * Base for audio components whose output route is handled by VoiceCallAudioRouteController: each
 * final method passes the subclass's AudioModule from getAudioRoute to one controller call.
 * Subclasses report the module and the wired and Bluetooth state, and registerRouteListener and
 * unregisterRouteListener are matched by that same module.
 */
package audio2;

import app.context.AppContext;

import common.audio.audioroute.AudioModule;
import common.audio.audioroute.AudioRouteParam;
import common.audio.audioroute.VoiceCallAudioRouteController;
import common.audio.base.BaseAudio;

public abstract class RoutableAudio
        extends BaseAudio {
    public RoutableAudio() {
        super(AppContext.getApplication());
    }

    public final void resetRoute() {
        VoiceCallAudioRouteController.notifyModuleStarted(getAudioRoute());
    }

    public final void setSpeakerOn(boolean on) {
        VoiceCallAudioRouteController.routeModule(getAudioRoute(), on);
    }

    public final void setMuted(boolean muted) {
        VoiceCallAudioRouteController.updateModuleRoute(getAudioRoute(), muted);
    }

    public final void registerRouteListener() {
        // Wired state is read once here, while Bluetooth state is passed as a callback so the
        // controller can query it each time it checks.
        AudioRouteParam audioRouteParam = new AudioRouteParam(this.getAudioRoute(), this.isWiredOn(), new AudioRouteParam.Condition() {

            @Override
            public boolean check() {
                return RoutableAudio.this.isBluetoothOn();
            }
        });
        VoiceCallAudioRouteController.startListening(audioRouteParam);
    }

    public final void unregisterRouteListener() {
        VoiceCallAudioRouteController.stopListening(getAudioRoute());
    }

    public abstract AudioModule getAudioRoute();

    public abstract boolean isWiredOn();

    public abstract boolean isBluetoothOn();
}
