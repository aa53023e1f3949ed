/*
 * Static audio helpers: ringer-mode checks, an audio-availability check, and duration and metadata
 * reads through MediaMetadataRetriever. Each retriever method creates its own retriever and
 * releases it in a finally block, so it is released on both success and failure. A release failure
 * is only logged. A RuntimeException while reading is printed and turned into a fallback result: 0
 * for durations, null for the metadata map. The reset methods fetch the AudioManager from a
 * non-null context and hand it to the matching state method.
 */
package common.audio;

import app.context.AppContext;
import compat.permission.PermissionCompat;
import logging.Logger2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class AudioHelper {

    public static final boolean isRingerNormal(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    public static final boolean isRingerVibrate(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;
    }

    public static final boolean isRingerAudible(Context context) {
        // True in normal or vibrate mode and false in silent mode. Each half looks up the
        // AudioManager again.
        return isRingerNormal(context) || isRingerVibrate(context);
    }

    public static final boolean isAudioAvailable() {
        // Uses the application from AppContext, not a passed context, so it works without a caller
        // context.
        return PermissionCompat.isTelephonyCalling(AppContext.getApplication());
    }

    public static final long getUriDurationMillis(Context context, Uri uri) {
        MediaMetadataRetriever mmr = null;

        long durationMillis;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(context, uri);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing or non-numeric duration makes Integer.valueOf throw NumberFormatException,
            // a RuntimeException caught below; so do durations above Integer.MAX_VALUE
            // milliseconds.
            durationMillis = Integer.valueOf(duration).intValue();
        } catch (RuntimeException e) {
            e.printStackTrace();
            // The finally block still runs after this return, so the retriever is released on the
            // failure path too.
            return 0L;
        } finally {
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (IOException e) {
                    Logger2.log("AudioHelper", "mmr.release  IOException");
                }
            }
        }

        return durationMillis;
    }

    public static final int getUriDurationSeconds(Context context, Uri uri) {
        // Integer division truncates: 2999 ms gives 2 seconds, and a failed read gives 0.
        return (int) (getUriDurationMillis(context, uri) / (long) 1000);
    }

    public static final int getFileDurationSeconds(String fileUri) {
        MediaMetadataRetriever mmr = null;

        int durationSeconds;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(fileUri);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Truncates to whole seconds, so a duration of "61500" gives 61.
            durationSeconds = Integer.valueOf(duration).intValue() / 1000;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (IOException e) {
                    Logger2.log("AudioHelper", "mmr.release  IOException");
                }
            }
        }

        return durationSeconds;
    }

    /**
     * Keys are the metadata codes as Integers and values may be null when a key is absent. A
     * repeated code overwrites its earlier entry, an empty array yields an empty map, and any
     * RuntimeException yields null, so callers must check for null.
     */
    public static final Map extractMetadataMap(String uri, int[] metadataCodeMap) {
        Map map = new HashMap();
        MediaMetadataRetriever mmr = null;

        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(uri);
            int len = metadataCodeMap.length;
            for (int i = 0; i < len; i++) {
                String value = mmr.extractMetadata(metadataCodeMap[i]);
                map.put(metadataCodeMap[i], value);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (IOException e) {
                    Logger2.log("AudioHelper", "mmr.release  IOException");
                }
            }
        }

        return map;
    }

    public static final void resetAudioMode(Context context) {
        // A null context is ignored rather than throwing.
        if (context != null) {
            AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            resetAudioModeState(manager);
        }
    }

    public static final void resetAudioModeState(AudioManager manager) {
    }

    public static final void resetAudioManager(Context context) {
        if (context != null) {
            AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            resetAudioManagerState(manager);
        }
    }

    public static final void resetAudioManagerState(AudioManager manager) {
    }
}
