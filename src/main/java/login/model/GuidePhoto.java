/*
 * Holds one startup guide carousel slide: an image resource, an optional audio resource, a logo
 * flag and a playing flag that callers toggle. When audio is given, the constructor measures the
 * clip through AudioHelper and adds one second.
 */
package login.model;

import app.context.AppContext;

import android.content.Context;

import cn.velmeria.lmkit.utils.UriUtils;

import common.audio.AudioHelper;

/**
 * 功能描述：用于引导开机页轮播图展示的数据结构
 *
 */
public class GuidePhoto {

    private int mImageResId;
    private int mAudioResId;
    private boolean mHasLogo; // 是否包含开机LOGO
    /**
     * Stays 0 when no audio resource is given.
     */
    private int mDuration; // 秒
    private boolean mPlaying;

    public GuidePhoto(int imageResId) {
        this(imageResId, 0, false);
    }

    public GuidePhoto(int imageResId, int audioResId) {
        this(imageResId, audioResId, false);
    }

    public GuidePhoto(int imageResId, int audioResId, boolean hasLogo) {
        mImageResId = imageResId;
        mAudioResId = audioResId;
        mHasLogo = hasLogo;
        if (audioResId != 0) {
            // The 10 is overwritten at once by the measured length plus one. For example, a
            // 9-second clip gives 10.
            mDuration = 10; // 默认时长
            Context context = AppContext.getApplication();
            mDuration = AudioHelper.getUriDurationSeconds(context, UriUtils.parseResource(context, audioResId)) + 1;
        }
    }

    public int getAudioResId() {
        return mAudioResId;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getImageResId() {
        return mImageResId;
    }

    public boolean hasLogo() {
        return mHasLogo;
    }

    public boolean isClickable() {
        // The single-argument constructor leaves duration 0, so such slides are never clickable.
        return mDuration > 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setPlaying(boolean playing) {
        mPlaying = playing;
    }
}
