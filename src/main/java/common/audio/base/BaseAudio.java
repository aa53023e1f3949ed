/*
 * Wraps the system audio manager to request and abandon audio focus for the given context. On
 * Android O and later it builds a focus request object; on older versions it uses the stream-type
 * call. The constructor fetches the manager and, on O or later, sets default media/music
 * attributes, which subclasses may replace through setAudioAttributes before requesting focus.
 */
package common.audio.base;

import focus.AudioFocusListener;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.media.AudioAttributesCompat;

import java.util.Objects;

public abstract class BaseAudio {

    /**
     * 音频使用的上下文
     */
    protected Context context;

    /**
     * 音频管理器
     */
    protected AudioManager audioManager;

    /**
     * Set only by the constructor on O and later, or by subclasses; it stays null below O, where
     * requestFocus never reads it.
     */
    private AudioAttributesCompat audioAttributes;

    public BaseAudio(Context context) {
        this.context = context;
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioAttributes = new AudioAttributesCompat.Builder()
                    .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                    .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                    .build();
        }
    }

    protected void setAudioAttributes(AudioAttributesCompat audioAttributes) {
        this.audioAttributes = audioAttributes;
    }

    /**
     * 释放音频焦点
     *
     * @param listener 音频焦点监听
     */
    public void abandonFocus(AudioFocusListener listener) {
        // Uses the listener-based call on every API level, even when focus was requested with an
        // AudioFocusRequest on O and later.
        audioManager.abandonAudioFocus(listener);
    }

    /**
     * 请求音视频焦点
     *
     * @param audioType 音频流类型,见{@link AudioManager#STREAM_MUSIC}
     * @param listener  音频焦点监听
     * @return 请求结果，见{@link AudioManager#AUDIOFOCUS_REQUEST_FAILED}或{@link AudioManager#AUDIOFOCUS_REQUEST_GRANTED}
     */
    public int requestFocus(int audioType, AudioFocusListener listener) {
        int result;
        // On O and later audioType is unused because the stored attributes describe the stream.
        // requireNonNull turns a null unwrapped value into an exception instead of passing it to
        // the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes((AudioAttributes) Objects.requireNonNull(audioAttributes.unwrap()))
                    .setOnAudioFocusChangeListener(listener)
                    .build();
            result = audioManager.requestAudioFocus(request);
        } else {
            // The legacy overload takes the stream type directly; both branches ask for permanent
            // gain and return the manager's GRANTED or FAILED code unchanged.
            result = audioManager.requestAudioFocus(listener, audioType, AudioManager.AUDIOFOCUS_GAIN);
        }
        return result;
    }
}
