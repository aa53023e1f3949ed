// Stand-in for Leonids (com.plattysoft.leonids:LeonidsLib): one particle, moved by its speed, acceleration and
// rotation speed and changed by the system's modifiers.
package com.plattysoft.leonids;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import com.plattysoft.leonids.modifiers.ParticleModifier;
import java.util.List;

public class Particle {
    final Drawable mDrawable;
    public float mCurrentX;
    public float mCurrentY;
    public float mScale = 1f;
    public int mAlpha = 255;
    public float mInitialRotation;
    public float mRotationSpeed;
    public float mSpeedX;
    public float mSpeedY;
    public float mAccelerationX;
    public float mAccelerationY;

    private float mInitialX;
    private float mInitialY;
    private float mRotation;
    private long mTimeToLive;
    private long mStartingMillisecond;
    private List<ParticleModifier> mModifiers;

    Particle(Drawable drawable) {
        mDrawable = drawable;
    }

    void configure(long timeToLive, float emitterX, float emitterY) {
        mTimeToLive = timeToLive;
        mInitialX = emitterX;
        mInitialY = emitterY;
    }

    void activate(long startingMillisecond, List<ParticleModifier> modifiers) {
        mStartingMillisecond = startingMillisecond;
        mModifiers = modifiers;
    }

    /** Moves the particle to its place at this time of the system; false once its life is over. */
    boolean update(long milliseconds) {
        long t = milliseconds - mStartingMillisecond;
        if (t > mTimeToLive) {
            return false;
        }
        mCurrentX = mInitialX + mSpeedX * t + mAccelerationX * t * t;
        mCurrentY = mInitialY + mSpeedY * t + mAccelerationY * t * t;
        mRotation = mInitialRotation + mRotationSpeed * t / 1000;
        for (ParticleModifier modifier : mModifiers) {
            modifier.apply(this, t);
        }
        return true;
    }

    /**
     * Each draw first sets the bounds and alpha of a Drawable that particles made from it share,
     * so the drawable keeps the alpha of the last particle drawn; Leonids instead draws a bitmap
     * through each particle's own matrix and paint.
     */
    void draw(Canvas canvas) {
        int w = mDrawable.getIntrinsicWidth() > 0 ? mDrawable.getIntrinsicWidth() : 1;
        int h = mDrawable.getIntrinsicHeight() > 0 ? mDrawable.getIntrinsicHeight() : 1;
        canvas.save();
        canvas.translate(mCurrentX, mCurrentY);
        canvas.rotate(mRotation, w / 2f, h / 2f);
        canvas.scale(mScale, mScale, w / 2f, h / 2f);
        mDrawable.setBounds(0, 0, w, h);
        mDrawable.setAlpha(mAlpha);
        mDrawable.draw(canvas);
        canvas.restore();
    }
}
