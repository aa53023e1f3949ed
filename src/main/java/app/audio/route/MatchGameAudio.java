/*
 * Handles audio focus for the match game. gameFocused tracks the focus result and the gain and
 * loss callbacks, and interrupted records an interruption. On focus gain or startFocus, a pending
 * interruption is reported as type 2 through MaskedBallRequests, and its callback reapplies the
 * mic mute state. stopGame and resetState both clear the flags, but stopGame registers the route
 * listener and resetState unregisters it. Wired is reported true and Bluetooth follows the SCO
 * setting.
 */
package app.audio.route;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;

import common.audio.AudioHelper;
import common.audio.audioroute.AudioModule;

import app.log.MatchGameManager;

import app.prefs.UserSettings;

import app.request.MaskedBallRequests;
import app.request.VoiceCallApi;

public class MatchGameAudio extends FocusAudio {
    private boolean interrupted;
    private boolean gameFocused = false;

    /**
     * Runs on the interrupt thread: sends the self-interrupted request, then, if a callback is
     * given, passes the interrupter type as its first argument with zeros for the rest.
     */
    private static void interruptAndNotify(int interrupterType, Callback<Integer> callback) {
        Dispatcher.runOnInterruptSingleThread(() -> {
            MaskedBallRequests.sendSelfMaskedBallInterrupted(interrupterType);
            if (callback != null) {
                callback.onCallback(interrupterType, 0, 0);
            }
        });
    }

    public void interrupt(int interrupterType) {
        // The flag is set before the report is queued, so a later focus gain sends the type-2
        // resume.
        interrupted = true;
        interruptAndNotify(interrupterType, null);
    }

    public void resetState() {
        interrupted = false;
        gameFocused = false;

        unregisterRouteListener();
    }

    @Override
    public AudioModule getAudioRoute() {
        return AudioModule.MODULE_MATCH_GAME;
    }

    @Override
    public boolean isWiredOn() {
        return true;
    }

    @Override
    public boolean isBluetoothOn() {
        return UserSettings.isKeyScoEnabled();
    }

    @Override
    public void abandonFocus() {
        gameFocused = false;
        super.abandonFocus();
    }

    @Override
    public void onFocusGained() {
        synchronized (this) {
            gameFocused = true;
            // Called inside the lock; resumeAfterInterrupt is itself synchronized on the same
            // instance, which Java allows to re-enter.
            resumeAfterInterrupt();
        }
    }

    @Override
    public void onFocusLost() {
        synchronized (this) {
            gameFocused = false;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        VoiceCallApi.setSpeakerOn(enabled);
    }

    public void stopGame() {
        interrupted = false;
        gameFocused = false;

        registerRouteListener();
    }

    public boolean isGameFocused() {
        return gameFocused;
    }

    public void startFocus() {
        // Example: with interrupted true and audio available, everything is skipped and
        // gameFocused keeps its value.
        if (!interrupted || !AudioHelper.isAudioAvailable()) {
            if (interrupted) {
                interruptAndNotify(2, new Callback<Integer>() {
                    public void handleCallback(int callbackType, int result, Integer errorCode) {
                        // Sets the mic mute to its current value, reapplying it after the
                        // interruption ends.
                        MatchGameManager.setMicMuted(MatchGameManager.isMicMuted());
                    }

                    @Override
                    public void onCallback(int callbackType, int result, Integer errorCode) {
                        handleCallback(callbackType, result, errorCode);
                    }

                    @Override
                    public void onTimeout(int callbackType) {

                    }
                });

                interrupted = false;
            }
            // Focus counts as held only when the request returns 1.
            gameFocused = super.requestFocusMode(0) == 1;
        }
    }

    public synchronized void resumeAfterInterrupt() {
        if (interrupted) {
            interruptAndNotify(2, new Callback<Integer>() {
                public void handleCallback(int callbackType, int result, Integer errorCode) {
                    MatchGameManager.setMicMuted(MatchGameManager.isMicMuted());
                }

                @Override
                public void onCallback(int callbackType, int result, Integer errorCode) {
                    handleCallback(callbackType, result, errorCode);
                }

                @Override
                public void onTimeout(int callbackType) {

                }
            });
            // Only this resume path reroutes the speaker; startFocus does not.
            setSpeakerOn(this.isActive());
        }
        interrupted = false;
    }
}
