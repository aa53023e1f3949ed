/*
 * Plays the call prompt tones and vibration, picking a raw audio resource by an integer tone type
 * and routing it to speaker or earpiece. play chooses the resource and decides whether to ring and
 * whether to vibrate, and playRawResource resolves the resource to a URI and starts the shared
 * AudioPlayer. The fields incoming and inCall are set on each play call and read later by the
 * player listener when it switches the speaker. playOnUiThread and stopOnUiThread run the work
 * through the dispatcher, and mapErrorCode turns call failure reasons into tone types.
 */
package app.call;

import app.context.AppContext;

import app.player.MusicCallback;
import app.player4.PlaybackListener;

import audio.Tracer;

import app.prefs.UserSettings;

import app.transaction.LocationReporter;

import booter.AppBootstrap;

import common.audio.AudioHelper;

import common.audio.audioroute.AudioOutputManager;

import common.audio.mode.AudioModeHelper;

import singlematch.SingleMatchManager;

import app.request.VoiceCallApi;

import logging.Logger2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.ixtetor.callconvert.CallMgrInterfaceConvert;

import media.player.AudioPlayer;

public class CallPromptTonePlayer {

    /**
     * Vibrator pattern: the first entry is a 100 ms delay, then entries alternate vibrate and
     * pause. Because play passes repeat index 2, the cycle loops from the first 2000 ms pause
     * (pause 2000, vibrate 3000) until stopPlayback cancels it.
     */
    private static final long [] VIBRATE_PATTERN = {100, 3000, 2000, 3000, 2000, 3000, 2000, 3000, 2000, 3000};

    private AudioPlayer player;
    private Vibrator vibrator;

    /**
     * True only while the tone from type 1 is playing. The listener skips speaker changes in that
     * case.
     */
    private boolean incoming = false;
    /**
     * Taken from CallManager.isVideoCall on each play, and forced true for types 15 and 16. It
     * picks speaker routing both in playRawResource and in onPlayerAttached.
     */
    private boolean inCall = false;

    private static volatile CallPromptTonePlayer sInstance;

    /**
     * Lazy singleton with double-checked locking; the volatile field makes sure a fully built
     * instance is seen by other threads.
     */
    public static CallPromptTonePlayer getInstance() {
        if (sInstance == null) {
            synchronized (CallPromptTonePlayer.class) {
                if (sInstance == null) {
                    sInstance = new CallPromptTonePlayer();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds the vibrator and the single AudioPlayer that every tone shares, so starting a new
     * tone replaces the old one instead of mixing with it.
     */
    public CallPromptTonePlayer() {
        vibrator = (Vibrator) AppContext.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        player = new AudioPlayer(AppContext.getApplication(), new PlaybackListener() {
            @Override
            public void onOpen(Object sender) {

            }

            @Override
            public void onStop(Object sender) {

            }

            @Override
            public void onClose(Object sender) {

            }

            @Override
            public void onResume(Object sender) {

            }

            @Override
            public void onPlayerAttached(AudioPlayer player) {
                // Turns the speaker on only for an outgoing or in-call tone that is playing while
                // inCall is set. Incoming ringing keeps the routing playRawResource already chose.
                if (player.isPlaying() && !incoming) {
                    if(inCall) {
                        player.setSpeakerOn(true);
                    }
                }
            }

            @Override
            public void onPlayerDetached(AudioPlayer player) {
                // Turns the speaker back off for a playing non-incoming tone. Unlike the attach
                // case, it does not check inCall.
                if (player.isPlaying() && !incoming) {
                    player.setSpeakerOn(false);
                }
            }
        });
        player.setSpeakerSwitch(new MusicCallback());
        player.setHeadsetReceiverEnabled(true);
    }

    private void playDefault(int type) {
        play(type, true);
    }

    /**
     * Resets the player asynchronously and cancels any vibration, so a looping ring and its
     * vibration pattern both stop together.
     */
    private void stopPlayback() {
        Logger2.log("CallPromptTonePlayer", "stop");
        player.resetAsync();
        vibrator.cancel();
    }

    /**
     * Opening the RawResourceDataSource is needed only to get a playable URI string for the
     * resource. The source is closed in finally whether or not the open worked. If opening throws,
     * nothing is played.
     */
    private void playRawResource(Context context, int resId, boolean loop, boolean incoming, boolean isVideoCall) {
        DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(resId));
        RawResourceDataSource dataSource = new RawResourceDataSource(context);
        try {
            dataSource.open(dataSpec);
            Uri uri = dataSource.getUri();
            if (uri != null) {
                // The stream type comes from the current audio mode configuration, so the tone
                // follows the active call audio mode.
                int streamType = AudioModeHelper.getAdapter().getConfig().getStreamType();
                player.play(uri.toString(), streamType, loop, null);
                // Routing rule: incoming ringing always goes to the speaker. A video or match tone
                // goes to the speaker unless a wired or USB headset is present. Everything else
                // goes to the earpiece. Example: type 2 during a video call with no headset leads
                // to speaker on.
                if (incoming) {
                    player.setSpeakerOn(true);
                } else if (isVideoCall && !AudioOutputManager.hasWiredOrUsbHeadset()) {
                    player.setSpeakerOn(true);
                } else{
                    player.setSpeakerOn(false);
                }
            }
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        } finally {
            try {
                dataSource.close();
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs playDefault on the UI thread, which plays the tone with looping on.
     */
    public void playOnUiThread(final int type) {
        Dispatcher.runOnUiThread(() -> playDefault(type));
    }

    /**
     * Stops whatever is playing, resolves the tone type to a resource and its ring and vibrate
     * flags, adjusts call audio if a call is active, and then plays and/or vibrates.
     */
    public void play(int type, boolean loop) {
        // The stop is queued before the switch, so even an unknown type that returns at the
        // default case still stops the current tone.
        stopOnUiThread();
        int resId;
        // Ringing is on by default and vibration off, so only type 1 can vibrate and only types 1,
        // 15 and 16 can be silenced by the checks below.
        boolean ring = true, shake = false;
        Logger2.log("CallPromptTonePlayer", "play");
        Context context = AppContext.getApplication();
        // Reset on each call so that a previous incoming ring does not leave the listener skipping
        // speaker changes.
        incoming = false;
        inCall = CallManager.getInstance().isVideoCall();
        switch (type) {
            case 1:
                resId = R.raw.call_incoming;
                // For type 1, ringing needs a normal ringer mode, message reminders enabled, and
                // the current time outside the do-not-disturb window. Vibration needs an audible
                // ringer mode, vibration enabled, and the same time check.
                ring = AudioHelper.isRingerNormal(context) && UserSettings.isMsgRemind() && !LocationReporter.isInTimeRange(UserSettings.getNoDisturbStartTimeFormatted(), UserSettings.getNoDisturbEndTimeFormatted());
                shake = AudioHelper.isRingerAudible(context) && UserSettings.isMsgVibrate() && !LocationReporter.isInTimeRange(UserSettings.getNoDisturbStartTimeFormatted(), UserSettings.getNoDisturbEndTimeFormatted());
                incoming = true;
                break;
            case 2:
                resId = R.raw.call_ringback;
                break;
            case 3:
                resId = R.raw.call_ringback;
                break;
            case 4:
                resId = R.raw.call_interrupt;
                break;
            case 5:
                resId = R.raw.call_timeout;
                break;
            case 6:
                resId = R.raw.call_busy;
                break;
            case 7:
                resId = R.raw.call_disable_call;
                break;
            case 8:
                resId = R.raw.call_talk_begin;
                break;
            case 9:
                resId = R.raw.call_not_connect;
                break;
            case 10:
                resId = R.raw.call_not_connect;
                break;
            case 11:
                resId = R.raw.call_disable_call;
                break;
            case 12:
                resId = R.raw.call_coin_not_enough;
                break;
            case 13:
                resId = R.raw.call_coin_not_enought_auto_hangup;
                break;
            case 14:
                resId = R.raw.call_busy;
                break;
            case 15:
                resId = R.raw.call_random_match;
                // Types 15 and 16 skip the reminder setting but still respect ringer mode and the
                // do-not-disturb window. They also force inCall, which puts the tone on the
                // speaker unless a headset is present.
                ring = AudioHelper.isRingerNormal(context) && !LocationReporter.isInTimeRange(UserSettings.getNoDisturbStartTimeFormatted(), UserSettings.getNoDisturbEndTimeFormatted());
                inCall = true;
                break;
            case 16:
                resId = R.raw.call_single_match_begin_talk;
                ring = AudioHelper.isRingerNormal(context) && !LocationReporter.isInTimeRange(UserSettings.getNoDisturbStartTimeFormatted(), UserSettings.getNoDisturbEndTimeFormatted());
                inCall = true;
                break;
            // Unknown types play nothing and return here, after the stop has already been queued.
            default:
                return;
        }
        Tracer.trace("ringBack");
        // Only after app start and with a call active: call type 3 reapplies the match mic and
        // silence states, and call type 0 reasserts speaker and silence through CallManager before
        // the tone starts.
        if (AppBootstrap.isAppStarted()) {
            if (CallMgrInterfaceConvert.getInstance().isCallActive())
                if (CallMgrInterfaceConvert.getInstance().getCallType() == 3) {
                    RandomMatchConfig.setMatchEnabled(SingleMatchManager.isMicMuted());
                    VoiceCallApi.pauseMic(SingleMatchManager.isSilenced());
                } else if (CallMgrInterfaceConvert.getInstance().getCallType() == 0) {
                    CallManager.getInstance().ensureSpeakerOn();
                    CallManager.getInstance().ensureSilence();
                }
        }
        // When ring is false the resource is not played at all, but vibration can still start for
        // type 1.
        if (ring) {
            playRawResource(context, resId, loop, incoming, inCall);
        }
        if (shake) {
            // Repeat index 2 keeps the pattern looping until vibrator.cancel in stopPlayback.
            vibrator.vibrate(VIBRATE_PATTERN, 2);
        }
    }

    // Plays the prompt tone for a call error code and returns the converted error code.
    public int mapErrorCode(int reason) {
        // Several reasons share a tone. For example, reasons 1, 2, 3 and 10 all play type 4 and
        // return 3, and reason 4 plays type 9 and returns 7. The tone is queued on the UI thread,
        // and the return value is given back right away.
        switch (reason) {
            case 1:
            case 2:
            case 3:
            case 10:
                playOnUiThread(4);
                return 3;
            case 4:
                playOnUiThread(9);
                return 7;
            case 5:
            case 6:
            case 1050025:
                playOnUiThread(6);
                return 19;
            case 7:
                playOnUiThread(5);
                return 24;
            case 8:
                playOnUiThread(7);
                return 5;
            case 11:
                playOnUiThread(10);
                return 23;
            case 1050018:
                playOnUiThread(12);
                return 9;
            case 1050019:
                playOnUiThread(11);
                return 7;
            case 1050020:
                playOnUiThread(14);
                return 9;
        }
        // Any reason not listed plays no tone and maps to 0.
        return 0;
    }

    public void setLooping(boolean isLooping) {
        player.setSpeakerOn(isLooping);
    }

    public void stopOnUiThread() {
        Dispatcher.runOnUiThread(this::stopPlayback);
    }

    /**
     * A single 200 ms buzz. On API 26 and later it uses VibrationEffect with default amplitude,
     * and the older long overload is used below that.
     */
    public void vibrate() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(200);
        }
    }
}
