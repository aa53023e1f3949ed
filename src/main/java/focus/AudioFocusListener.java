package focus;

import android.media.AudioManager;

/**
 * Hears the audio focus that an audio session asked for: any gain reports onFocusGain, any loss
 * (lasting, transient or duckable) reports onFocusLoss.
 */
public abstract class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public abstract void onFocusGain();

    public abstract void onFocusLoss();

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange > 0) {
            onFocusGain();
        } else if (focusChange < 0) {
            onFocusLoss();
        }
    }
}
