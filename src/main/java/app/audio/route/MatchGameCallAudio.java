/*
 * Handles focus and routing for a call made from the match game. Losing focus sets the interrupted
 * flag; the next gain runs resume, which during an active call reports a type-2 self-interruption
 * and reapplies the speaker route, then clears the flag. The report goes to
 * CallMgrInterfaceConvert with the CallSwitch speaker state and, for type 2, writes that state
 * back to itself. Wired is reported false and Bluetooth follows SCO.
 */
package app.audio.route;

import app.call.CallManager;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import com.ixtetor.callconvert.CallMgrInterfaceConvert;

import common.audio.AudioHelper;
import common.audio.audioroute.AudioModule;

import logging.Logger2;

import app.log.CallSwitch;

import app.prefs.UserSettings;

import app.request.VoiceCallApi;

public class MatchGameCallAudio extends FocusAudio {
    private boolean interrupted;

    @Override
    public AudioModule getAudioRoute() {
        return AudioModule.MODULE_MATCH_GAME_CALL;
    }

    @Override
    public boolean isWiredOn() {
        return false;
    }

    @Override
    public boolean isBluetoothOn() {
        return UserSettings.isKeyScoEnabled();
    }

    @Override
    public void abandonFocus() {
        CallManager.log("------MatchGameCallAudio.abandonFocus()");
        super.abandonFocus();
    }

    @Override
    public void onFocusGained() {
        synchronized (this) {
            resume();
        }
    }

    @Override
    public void onFocusLost() {
        synchronized (this) {
            // Held under the same lock as onFocusGained, so a loss and a gain cannot interleave
            // their flag updates.
            interrupted = true;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        VoiceCallApi.setSpeakerOn(enabled);
    }

    public void stop() {
        registerRouteListener();
        interrupted = false;
        // setEnabled(false) clears active, turns the speaker off and also tells VoiceCallApi.
        setEnabled(false);
    }

    public void acquireFocus() {
        CallManager.log("------MatchGameCallAudio.requestFocus()");

        // With the flag set and audio available, no focus is requested and only a log line is
        // written.
        if (!interrupted || !AudioHelper.isAudioAvailable()) {
            if (interrupted) {
                interruptSelf(2);
                interrupted = false;
            }
            super.requestFocusMode(0);
        } else {
            Logger2.log("selfInterrupted", "requestFocus isTelephonyCalling=true");
        }
    }

    public void resume() {
        CallManager.log("-----MatchGameCallAudio.reseme() mIsInterrupted = " + interrupted + ", isCalling = " + CallManager.isCallActive2());
        if (interrupted && CallManager.isCallActive2()) {
            interruptSelf(2);
            setSpeakerOn(isActive());
        }
        interrupted = false;
    }

    public void interruptSelf(int interrupterType) {
        Dispatcher.runOnInterruptSingleThread(() -> {
            CallMgrInterfaceConvert.getInstance().selfInterrupted(interrupterType, CallSwitch.isSpeakerOn() ? 1 : 0);
            if (interrupterType == 2) {
                CallSwitch.setSpeakerOn(CallSwitch.isSpeakerOn());
            }
        });
    }
}
