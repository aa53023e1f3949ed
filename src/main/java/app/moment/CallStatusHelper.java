/*
 * Plays the audio attachment of a moment through the shared AudioPlaybackManager and tracks
 * whether it is playing. A single instance, built lazily through InstanceHolder, registers one
 * player listener in its constructor. That listener keeps the playing flag and each MomentInfo
 * tag's playing state in step with player events. playMoment pauses or resumes the moment already
 * loaded, or stops another moment and starts this one. Static helpers post stop and pause requests
 * onto the UI thread, and a static interrupted flag records that playback was stopped to switch
 * moments.
 */
package app.moment;

import app.moment2.AudioPlaybackManager;
import app.moment2.MomentManager;
import app.moment2.MomentRecordManager;

import api.web.MomentApi;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import moment.model.AttachInfo;
import moment.model.MomentInfo;

import player.PlayerEventListener;

import toast.ToastUtils;

import logging.Logger2;

import app.context.FileUtils;

public class CallStatusHelper {

    private AudioPlaybackManager playbackManager;
    private boolean playing = false;
    /**
     * Static and shared by all callers. playMoment sets it true when it stops one moment for
     * another, and stopAll resets it to false.
     */
    private static boolean interrupted;


    public boolean isCurrentMomentPlaying(final MomentInfo momentInfo) {
        return playing && playbackManager.isPlaying() && isCurrent(momentInfo);
    }

    public boolean isCurrent(final MomentInfo momentInfo) {

        if (playbackManager.getCurrentMedia() instanceof MomentInfo) {

            MomentInfo currentMomentInfo = ((MomentInfo) playbackManager.getCurrentMedia());

            // Compares with equals, so a different MomentInfo object that equals the loaded one
            // counts as current. A null argument never does.
            return momentInfo != null && momentInfo.equals(currentMomentInfo);

        }

        return false;

    }


    /**
     * Toggles a local file, passing the path as both the source and the tag. A path that is not an
     * existing file is ignored.
     */
    public void playPath(String url) {

        if (FileUtils.isFileExists(url)) {

            playbackManager.togglePlay(url, url);

        }

    }

    public void playMoment(MomentInfo momentInfo) {

        Logger2.log("MomentPlayRecordHelper", "play: momentInfo  " + momentInfo);

        MomentManager.viewMomentAsStealth(momentInfo);

        // The current playback is only considered in player states 3, 2 or 5 with a MomentInfo
        // loaded. The same moment is paused or resumed and the method returns. A different moment
        // is stopped before the new audio starts below.
        if (playbackManager.getState() == 3 || playbackManager.getState() == 2 || playbackManager.getState() == 5) {
            if (playbackManager.getCurrentMedia() instanceof MomentInfo) {
                if (isCurrent(momentInfo)) {

                    if (playbackManager.isPlaying()) {
                        playbackManager.pause();
                        Logger2.log("MomentPlayRecordHelper", "pause: ");
                        MessageProxy.sendMessage(40200042);
                        return;
                    } else {
                        playbackManager.seekToCurrent();
                        Logger2.log("MomentPlayRecordHelper", "resume: ");
                        return;
                    }
                } else {

                    setInterrupted(true);

                    playbackManager.stopPlayback();

                    Logger2.log("MomentPlayRecordHelper", "stop: ");

                }
            }
        }

        // A relayed moment carries its audio in the forwarded moment
        MomentInfo attachMoment = momentInfo;

        if (momentInfo.getType() == 2147483645) {

            attachMoment = momentInfo.getMomentRelay().getForwardMoment();

        }


        AttachInfo attachInfo = null;

        // Uses the first attachment of type 4. If there is none, nothing plays, and a different
        // moment stopped above stays stopped.
        for (AttachInfo attachInfoNext : attachMoment.getMomentAttach().getAttachList()) {

            if (attachInfoNext.getAttachType() == 4) {
                attachInfo = attachInfoNext;
                break;
            }
        }


        if (attachInfo != null) {

            String attachPath = MomentRecordManager.getAttachPath(attachInfo);

            // Prefers the locally recorded file and falls back to the remote audio URL when that
            // file is missing.
            if (!FileUtils.isFileExists(attachPath)) {

                attachPath = MomentApi.getAudioUrl(attachInfo);

            }

            // The tag is the outer moment, not the forwarded one, so isCurrent and the listener's
            // setPlaying act on the moment that was passed in.
            playbackManager.play(attachPath, momentInfo);

        }

    }

    public static boolean isInterrupted() {
        return interrupted;
    }

    public static void setInterrupted(boolean interrupted) {
        CallStatusHelper.interrupted = interrupted;
    }

    public static void stopAll() {

        // Posted to the UI thread, so the stop happens after this method returns. setLooping
        // follows the stop here, as it does in onCompletion.
        Dispatcher.runOnUiThread(() -> {

            setInterrupted(false);

            AudioPlaybackManager.getInstance().stopPlayback();

            AudioPlaybackManager.getInstance().setLooping();

        });
    }

    public static void pauseIfPlaying() {

        Dispatcher.runOnUiThread(() -> {

            if (AudioPlaybackManager.getInstance().isPlaying()) {

                AudioPlaybackManager.getInstance().pause();

            }
        });

    }

    public static CallStatusHelper getInstance() {

        return InstanceHolder.get();
    }

    private CallStatusHelper() {
        playbackManager = AudioPlaybackManager.getInstance();

        playbackManager.addListener(new PlayerEventListener() {
            @Override
            public void onPreparing(Object tag) {
                Logger2.log("MomentPlayRecordHelper", "onPrepare: tag  " + tag);
                // Each time a MomentInfo tag starts preparing, MomentManager.increasePlayNum is
                // called for it.
                if (tag instanceof MomentInfo) {

                    MomentManager.increasePlayNum((MomentInfo) tag);

                }
            }

            @Override
            public void onPrepared(Object tag) {
                playing = true;
                if (tag instanceof MomentInfo) {
                    ((MomentInfo) tag).setPlaying(true);
                }
            }

            @Override
            public void onStart(Object tag) {

                Logger2.log("MomentPlayRecordHelper", "onStart: tag  " + tag);
                playing = true;
                if (tag instanceof MomentInfo) {
                    ((MomentInfo) tag).setPlaying(true);
                }
            }

            @Override
            public void onCompletion(Object tag) {
                Logger2.log("MomentPlayRecordHelper", "onCompletion: tag  " + tag);
                // Completion, pause and error all clear the flag and the tag's playing state. Only
                // completion sends message 40200027.
                playing = false;

                if (tag instanceof MomentInfo) {
                    ((MomentInfo) tag).setPlaying(false);
                }

                MessageProxy.sendEmptyMessage(40200027);

                AudioPlaybackManager.getInstance().setLooping();

            }

            @Override
            public void onProgress(Object tag, int percent) {

            }

            @Override
            public void onPause(Object tag) {
                playing = false;
                if (tag instanceof MomentInfo) {
                    ((MomentInfo) tag).setPlaying(false);
                }
            }

            @Override
            public void onError(Object tag, int what, int extra) {
                Logger2.log("MomentPlayRecordHelper", "onError: tag  " + tag);
                playing = false;
                // Only MomentInfo tags get the error toast and the stop; other tags just clear the
                // flag.
                if (tag instanceof MomentInfo) {
                    ((MomentInfo) tag).setPlaying(false);

                    ToastUtils.showResourceDefault(R.string.moment_record_player_error);
                    playbackManager.stopPlayback();
                    AudioPlaybackManager.getInstance().setLooping();
                }

            }
        });


    }


    /**
     * Class initialization of this holder builds the instance on the first getInstance call, and
     * the JVM runs that initialization once.
     */
    private abstract static class InstanceHolder {
        private static final CallStatusHelper instance = new CallStatusHelper();

        static CallStatusHelper get() {

            return instance;
        }
    }
}
