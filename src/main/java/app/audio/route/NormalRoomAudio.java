/*
 * Handles focus, mute and speaker routing for a chat room, with room type 1 treated apart: it
 * skips the route listener and routes through
 * MusicAudioRouteController.setSpeakerphoneIfNoHeadset, where other types use setSpeakerOn(true)
 * or resetRoute. beginInterruption marks the room interrupted and reports type 1.
 * resumeInterruptedCall reports type 2, whose callback refreshes speak state, reapplies the route
 * three times on a new thread, resyncs mute and sends a message. refreshFocus picks the focus mode
 * by room type, and toggleMix switches FocusAudio's ignore-focus flag.
 */
package app.audio.route;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import common.audio.AudioHelper;
import common.audio.audioroute.AudioModule;
import common.audio.audioroute.BaseAudioRouter;
import common.audio.audioroute.MusicAudioRouteController;

import logging.Logger2;

import app.prefs.UserSettings;

import app.request.VoiceCallApi;

public class NormalRoomAudio extends FocusAudio {
    private boolean interrupted;

    private void ensureFocus() {
        if (!ChatRoomManager.isRoomTypeOne()) {
            registerRouteListener();
        }
    }

    private void releaseFocus() {
        if (!ChatRoomManager.isRoomTypeOne()) {
            unregisterRouteListener();
        }
    }

    public synchronized void resumeInterruptedCall() {
        // The type-2 report is sent only while the room is active, but the flag is cleared either
        // way.
        if (interrupted && ChatRoomManager.isInRoomActive()) {
            this.interruptSelf(2);
        }
        interrupted = false;
    }

    public void interruptSelf(final int interrupterType) {
        Callback<Integer> callback = new Callback<Integer>() {
            // Reapplies the audio route three times, one second apart.
            private void retryRouteLoop() {
                // Three passes with a one-second sleep after each, about three seconds in all.
                int retryLimit = 3;
                do {
                    if (!ChatRoomManager.isRoomTypeOne()) {
                        NormalRoomAudio.this.resetRoute();
                    } else {
                        MusicAudioRouteController.setSpeakerphoneIfNoHeadset(true);
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while (--retryLimit > 0);
            }

            public void handleResult(int result, int msgCode, Integer extraInfo) {
                // Only the type-2 report triggers this follow-up; a type-1 report completes with
                // no action here.
                if (interrupterType == 2) {
                    ChatRoomManager.refreshMasterSpeakState();
                    Dispatcher.runOnNewThread(this::retryRouteLoop);

                    // Mute follows the room's syncing state, and unmuting also reapplies the
                    // speaker route.
                    NormalRoomAudio.this.setMuteEnabled(ChatRoomManager.isSyncing());
                    MessageProxy.sendEmptyMessage(40120263);
                }
            }

            @Override
            public void onCallback(int result, int msgCode, Integer extraInfo) {
                handleResult(result, msgCode, extraInfo);
            }

            @Override
            public void onTimeout(int msgCode) {

            }
        };
        // The second argument is true when self is not in the room.
        RoomHelper.setMemberStateAsync(interrupterType, !ChatRoomManager.isSelfInRoom(), callback);
    }

    public void stop() {
        // Abandons focus before clearing state, then unregisters the route listener unless the
        // room is type 1.
        super.abandonFocus();

        interrupted = false;
        paused = false;
        releaseFocus();
    }

    @Override
    public AudioModule getAudioRoute() {
        return AudioModule.MODULE_NORMAL_ROOM;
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
    protected void onFocusGained() {
        super.onFocusGained();
    }

    @Override
    protected void onFocusLost() {
    }

    @Override
    public void setMuteEnabled(boolean enabled) {
        super.setMuteEnabled(enabled);
        // Pausing is sent as 1 when muted and 0 otherwise.
        VoiceCallApi.pausePlay(enabled ? 1 : 0);

        // Only unmuting touches the route; muting leaves it as it is.
        if (!enabled) {
            if (!ChatRoomManager.isRoomTypeOne()) {
                setSpeakerOn(true);
            } else {
                MusicAudioRouteController.setSpeakerphoneIfNoHeadset(true);
            }
        }
    }

    public void applyMuted(boolean muted) {
        interrupted = false;
        setMuteEnabled(muted);
        // ensureFocus only registers the route listener, and only outside room type 1.
        ensureFocus();
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    public synchronized void beginInterruption() {
        // Runs at most once per interruption: a set flag, an inactive room or open music mode
        // makes it a no-op.
        if (!interrupted && ChatRoomManager.isInRoomActive() && !ChatRoomManager.isMusicModeOpen()) {
            interrupted = true;
            this.interruptSelf(1);

            // The audio route is reset right after the type-1 request is started.
            BaseAudioRouter.resetAudioRoute();
            MessageProxy.sendEmptyMessage(40120263);
        }
    }

    /**
     * The room's audio mix: while open, the room ignores audio-focus changes, so the phone's
     * music (another app) keeps playing and is mixed into the room instead of pausing it.
     */
    public boolean isMixOpen() {
        return isIgnoringFocusChange();
    }

    /**
     * Opens or closes the audio mix. Closing it takes the room's audio focus back.
     */
    public void toggleMix() {
        boolean open = !isMixOpen();
        setIgnoreFocusChange(open);
        Logger2.log("NormalRoomAudio", "toggleMix open=" + open);
        if (!open) {
            refreshFocus();
        }
    }

    public void refreshFocus() {
        // Rooms passing isRoomTypeZeroOrFour or isRoomTypeTwo request mode 0 and resync mute, and
        // getRoomType() 1 requests mode 3. Other types request no focus but still get the speaker
        // route.
        if (!interrupted || !AudioHelper.isAudioAvailable()) {
            if (ChatRoomManager.isRoomTypeZeroOrFour() || ChatRoomManager.isRoomTypeTwo()) {
                super.requestFocusMode(0);
                setMuteEnabled(ChatRoomManager.isSyncing());
            } else if (ChatRoomManager.getRoom().getRoomType() == 1) {
                super.requestFocusMode(3);
            }

            if (!ChatRoomManager.isRoomTypeOne()) {
                setSpeakerOn(true);
            } else {
                MusicAudioRouteController.setSpeakerphoneIfNoHeadset(true);
            }
        } else {
            Logger2.log("selfInterrupted", "requestFocus isTelephonyCalling=true");
        }
    }

    public void resumeFocus() {
        // Same guard as refreshFocus, but it only reapplies the speaker route and requests no
        // focus.
        if (!interrupted || !AudioHelper.isAudioAvailable()) {
            if (!ChatRoomManager.isRoomTypeOne()) {
                setSpeakerOn(true);
            } else {
                MusicAudioRouteController.setSpeakerphoneIfNoHeadset(true);
            }
        } else {
            Logger2.log("selfInterrupted", "requestFocus isTelephonyCalling=true");
        }
    }
}
