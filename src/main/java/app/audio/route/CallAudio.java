/*
 * Manages audio focus and speaker routing for a call: the route is MODULE_CALL, wired reports
 * false and Bluetooth follows the SCO setting. When focus is gained, resume runs under the
 * instance lock and, if the interrupted flag is set during an active call, reports a type-2
 * self-interruption. That report goes through CallMgrInterfaceConvert with the silence state and,
 * for type 2, reasserts silence and reapplies the speaker route on a new thread. setActive and
 * setEnabled also forward their value to VoiceCallApi.setSpeakerOn.
 */
package app.audio.route;

import app.call.CallManager;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import com.ixtetor.callconvert.CallMgrInterfaceConvert;

import common.audio.AudioHelper;
import common.audio.audioroute.AudioModule;

import logging.Logger2;

import app.prefs.UserSettings;

import app.request.VoiceCallApi;

public class CallAudio extends FocusAudio {
    private boolean interrupted;

    // Reapplies the speaker route three times, one second apart.
    private void retryRouting() {
        // retryLimit counts 3, 2, 1, giving three passes; each pass reads isActive afresh, so a
        // change made in between is applied. An interrupted sleep only prints the trace and the
        // loop goes on.
        int retryLimit = 3;
        do {
            setSpeakerOn(isActive());
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (--retryLimit > 0);
    }

    private void handleInterruption(int interrupterType) {
        // The second argument is 1 while the call is silenced, else 0.
        CallMgrInterfaceConvert.getInstance().selfInterrupted(interrupterType, CallManager.getInstance().isSilence() ? 1 : 0);
        if (interrupterType == 2) {
            CallManager.getInstance().ensureSilence();
            Dispatcher.runOnNewThread(this::retryRouting);
        }
    }

    public void restoreFocus() {
        // Proceeds unless the flag is set and audio is available: with interrupted true and
        // isAudioAvailable true, nothing is requested.
        if (!interrupted || !AudioHelper.isAudioAvailable()) {
            if (interrupted) {
                interruptSelf(2);
                interrupted = false;
            }
            super.requestFocusMode(0);
        }
    }

    public void resume() {
        CallManager.log("-----CallAudio.resume() mIsInterrupted = " + interrupted + ", isCalling = " + CallManager.isCallActive2());
        if (interrupted && CallManager.isCallActive2()) {
            interruptSelf(2);
        }
        // Cleared even when no call is active, so a stale flag cannot trigger a report later.
        interrupted = false;
    }

    public void interruptSelf(int interrupterType) {
        Dispatcher.runOnInterruptSingleThread(() -> handleInterruption(interrupterType));
    }

    public void stop() {
        unregisterRouteListener();
        interrupted = false;
        setActive(false);
    }

    @Override
    public AudioModule getAudioRoute() {
        return AudioModule.MODULE_CALL;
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
        super.abandonFocus();
    }

    @Override
    public void onFocusGained() {
        Logger2.verbose("alu-audio");
        synchronized (this) {
            resume();
        }
    }

    @Override
    public void onFocusLost() {
        Logger2.verbose("alu-audio");
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        VoiceCallApi.setSpeakerOn(enabled);
    }

    @Override
    protected void setActive(boolean active) {
        super.setActive(active);
        VoiceCallApi.setSpeakerOn(active);
    }

    public void clearInterruption() {
        interrupted = false;
        setActive(false);
        registerRouteListener();
    }
}
