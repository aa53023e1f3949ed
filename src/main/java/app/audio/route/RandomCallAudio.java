/*
 * Handles focus and routing for a single-match random call. Focus gain runs resume, which during
 * an active call reports a type-2 self-interruption and reapplies the speaker route before
 * clearing the flag. acquireFocus returns at once while matching. The report goes to
 * CallMgrInterfaceConvert with the SingleMatchManager silence state and, for type 2, writes
 * silence back to its own value and reapplies the speaker three times on a new thread. Wired is
 * reported false and Bluetooth follows SCO.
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

import singlematch.SingleMatchManager;

public class RandomCallAudio extends FocusAudio {
    private boolean interrupted;

    // Reapplies the speaker route three times, one second apart.
    private void retryRouting() {
        // Three passes, each reading isActive afresh, with a one-second sleep after each.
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
        // Silence is sent as 1 or 0.
        CallMgrInterfaceConvert.getInstance().selfInterrupted(interrupterType, SingleMatchManager.isSilenced() ? 1 : 0);
        if (interrupterType == 2) {
            SingleMatchManager.setSilence(SingleMatchManager.isSilenced());
            Dispatcher.runOnNewThread(this::retryRouting);
        }
    }

    public void resume() {
        CallManager.log("-----RandomCallAudio.reseme() mIsInterrupted = " + interrupted + ", isCalling = " + CallManager.isCallActive2());
        if (interrupted && CallManager.isCallActive2()) {
            interruptSelf(2);
            setSpeakerOn(isActive());
        }
        interrupted = false;
    }

    public void interruptSelf(int interrupterType) {
        Dispatcher.runOnInterruptSingleThread(() -> handleInterruption(interrupterType));
    }

    @Override
    public AudioModule getAudioRoute() {
        return AudioModule.MODULE_SINGLE_MATCH;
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
        CallManager.log("------RandomCallAudio.abandonFocus()");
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

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        VoiceCallApi.setSpeakerOn(enabled);
    }

    public void acquireFocus() {
        CallManager.log("------RandomCallAudio.requestFocus()");
        // While isMatching is true, neither focus nor the interruption report is attempted, and
        // the flag is kept.
        if (SingleMatchManager.isMatching()) {
            return;
        }

        // Proceeds unless the flag is set and audio is available; a pending flag is reported as
        // type 2 and cleared before focus mode 0 is requested.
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
}
