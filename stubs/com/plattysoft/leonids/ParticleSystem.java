// Stand-in for Leonids (com.plattysoft.leonids:LeonidsLib), not served by any reachable registry: a particle system
// drawn in a view laid over a parent view. Particles are emitted from a point, from an edge of an emitter view or
// all at once, live for timeToLive ms, move with a random speed (dp/ms) and angle, accelerate, rotate, scale and
// fade, and are changed by the added modifiers. The forms taking a list of drawables or a gravity for oneShot, and
// oneShot at a point, are those the callers use.
package com.plattysoft.leonids;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import com.plattysoft.leonids.modifiers.AlphaModifier;
import com.plattysoft.leonids.modifiers.ParticleModifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {

    /** The library's frame timer period. */
    private static final long FRAME_MILLIS = 16;

    private final ViewGroup mParentView;
    private final int mMaxParticles;
    private final long mTimeToLive;
    private final Random mRandom = new Random();
    private final float mDpToPxScale;
    private final List<Particle> mParticles = new ArrayList<>();
    private final List<Particle> mActiveParticles = new ArrayList<>();
    private final List<ParticleModifier> mModifiers = new ArrayList<>();

    private ParticleField mDrawingView;
    private float mSpeedMin;
    private float mSpeedMax;
    private int mMinAngle;
    private int mMaxAngle = 360;
    private boolean mSpeedByComponents;
    private float mSpeedXMin, mSpeedXMax, mSpeedYMin, mSpeedYMax;
    private float mAccelerationMin;
    private float mAccelerationMax;
    private int mAccelerationMinAngle;
    private int mAccelerationMaxAngle;
    private float mRotationSpeedMin;
    private float mRotationSpeedMax;
    private int mInitialRotationMin;
    private int mInitialRotationMax;
    private float mScaleMin = 1f;
    private float mScaleMax = 1f;

    private int mEmitterXMin, mEmitterXMax, mEmitterYMin, mEmitterYMax;
    private float mParticlesPerMillisecond;
    private long mEmittingTime = -1;
    private boolean mEmitting;
    private int mActivatedParticles;
    private long mStartTime;
    private boolean mRunning;

    public ParticleSystem(ViewGroup parentView, int maxParticles, Drawable drawable, long timeToLive) {
        this(parentView, maxParticles, timeToLive);
        for (int i = 0; i < maxParticles; i++) {
            // Every particle draws the given Drawable object as it stands, so an AnimationDrawable
            // shows only its current frame; Leonids takes the bitmap of a BitmapDrawable and plays
            // an AnimationDrawable's frames in each particle.
            mParticles.add(new Particle(drawable));
        }
    }

    /** Each particle takes the next drawable of the list in turn. */
    public ParticleSystem(ViewGroup parentView, int maxParticles, List<Drawable> drawables, long timeToLive) {
        this(parentView, maxParticles, timeToLive);
        for (int i = 0; i < maxParticles && !drawables.isEmpty(); i++) {
            mParticles.add(new Particle(drawables.get(i % drawables.size())));
        }
    }

    private ParticleSystem(ViewGroup parentView, int maxParticles, long timeToLive) {
        mParentView = parentView;
        mMaxParticles = maxParticles;
        mTimeToLive = timeToLive;
        mDpToPxScale = parentView.getResources().getDisplayMetrics().density;
    }

    private float dpToPx(float dp) {
        return dp * mDpToPxScale;
    }

    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        return setSpeedModuleAndAngleRange(speedMin, speedMax, 0, 360);
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        mSpeedByComponents = false;
        mSpeedMin = dpToPx(speedMin);
        mSpeedMax = dpToPx(speedMax);
        // Angles go clockwise from the x axis; an end below the start wraps once round.
        while (maxAngle < minAngle) {
            maxAngle += 360;
        }
        mMinAngle = minAngle;
        mMaxAngle = maxAngle;
        return this;
    }

    public ParticleSystem setSpeedByComponentsRange(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
        mSpeedByComponents = true;
        mSpeedXMin = dpToPx(speedMinX);
        mSpeedXMax = dpToPx(speedMaxX);
        mSpeedYMin = dpToPx(speedMinY);
        mSpeedYMax = dpToPx(speedMaxY);
        return this;
    }

    public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
        mInitialRotationMin = minAngle;
        mInitialRotationMax = maxAngle;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        mScaleMin = minScale;
        mScaleMax = maxScale;
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        return setRotationSpeedRange(rotationSpeed, rotationSpeed);
    }

    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        mRotationSpeedMin = minRotationSpeed;
        mRotationSpeedMax = maxRotationSpeed;
        return this;
    }

    public ParticleSystem setAccelerationModuleAndAndAngleRange(float minAcceleration, float maxAcceleration,
                                                                int minAngle, int maxAngle) {
        mAccelerationMin = dpToPx(minAcceleration);
        mAccelerationMax = dpToPx(maxAcceleration);
        mAccelerationMinAngle = minAngle;
        mAccelerationMaxAngle = maxAngle;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        return setAccelerationModuleAndAndAngleRange(acceleration, acceleration, angle, angle);
    }

    public ParticleSystem setFadeOut(long millisecondsBeforeEnd, Interpolator interpolator) {
        mModifiers.add(new AlphaModifier(255, 0, mTimeToLive - millisecondsBeforeEnd, mTimeToLive, interpolator));
        return this;
    }

    public ParticleSystem setFadeOut(long duration) {
        return setFadeOut(duration, new LinearInterpolator());
    }

    public ParticleSystem addModifier(ParticleModifier modifier) {
        mModifiers.add(modifier);
        return this;
    }

    /** Emits from a point of the parent view, particlesPerSecond, until stopEmitting(). */
    public void emit(int emitterX, int emitterY, int particlesPerSecond) {
        mEmitterXMin = mEmitterXMax = emitterX;
        mEmitterYMin = mEmitterYMax = emitterY;
        startEmitting(particlesPerSecond, -1);
    }

    /** Emits along the edge of the emitter that the gravity names, until stopEmitting(). */
    public void emitWithGravity(View emitter, int gravity, int particlesPerSecond) {
        configureEmitter(emitter, gravity);
        startEmitting(particlesPerSecond, -1);
    }

    /** Emits along the edge of the emitter that the gravity names, for emittingTime ms. */
    public void emitWithGravity(View emitter, int gravity, int particlesPerSecond, int emittingTime) {
        configureEmitter(emitter, gravity);
        startEmitting(particlesPerSecond, emittingTime);
    }

    public void oneShot(View emitter, int numParticles) {
        oneShot(emitter, numParticles, Gravity.CENTER);
    }

    /** Emits numParticles at once from the emitter's edge that the gravity names. */
    public void oneShot(View emitter, int numParticles, int gravity) {
        configureEmitter(emitter, gravity);
        burst(numParticles);
    }

    /** Emits numParticles at once from a point of the parent view. */
    public void oneShot(int emitterX, int emitterY, int numParticles, Interpolator interpolator) {
        // The interpolator is never read, so the burst runs on plain elapsed time; in Leonids a
        // one-shot's interpolator is set on the ValueAnimator that drives it.
        mEmitterXMin = mEmitterXMax = emitterX;
        mEmitterYMin = mEmitterYMax = emitterY;
        burst(numParticles);
    }

    public void stopEmitting() {
        mEmitting = false;
    }

    /** Stops emitting and removes every particle at once. */
    public void cancel() {
        mEmitting = false;
        mRunning = false;
        synchronized (mActiveParticles) {
            mParticles.addAll(mActiveParticles);
            mActiveParticles.clear();
        }
        if (mDrawingView != null) {
            mParentView.removeView(mDrawingView);
            mDrawingView = null;
        }
    }

    private void configureEmitter(View emitter, int gravity) {
        int[] parent = new int[2];
        int[] location = new int[2];
        mParentView.getLocationInWindow(parent);
        emitter.getLocationInWindow(location);
        int left = location[0] - parent[0];
        int top = location[1] - parent[1];
        int right = left + emitter.getWidth();
        int bottom = top + emitter.getHeight();
        int hGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (hGravity == Gravity.LEFT) {
            mEmitterXMin = mEmitterXMax = left;
        } else if (hGravity == Gravity.RIGHT) {
            mEmitterXMin = mEmitterXMax = right;
        } else if (hGravity == Gravity.CENTER_HORIZONTAL) {
            mEmitterXMin = mEmitterXMax = (left + right) / 2;
        } else {
            mEmitterXMin = left;
            mEmitterXMax = right;
        }
        if (vGravity == Gravity.TOP) {
            mEmitterYMin = mEmitterYMax = top;
        } else if (vGravity == Gravity.BOTTOM) {
            mEmitterYMin = mEmitterYMax = bottom;
        } else if (vGravity == Gravity.CENTER_VERTICAL) {
            mEmitterYMin = mEmitterYMax = (top + bottom) / 2;
        } else {
            mEmitterYMin = top;
            mEmitterYMax = bottom;
        }
    }

    private void startEmitting(int particlesPerSecond, long emittingTime) {
        mActivatedParticles = 0;
        mParticlesPerMillisecond = particlesPerSecond / 1000f;
        mEmittingTime = emittingTime;
        mEmitting = true;
        start();
    }

    private void burst(int numParticles) {
        mEmitting = false;
        start();
        for (int i = 0; i < numParticles && !mParticles.isEmpty(); i++) {
            activateParticle(0);
        }
    }

    private void start() {
        if (mDrawingView == null) {
            Context context = mParentView.getContext();
            mDrawingView = new ParticleField(context);
            mParentView.addView(mDrawingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mDrawingView.setParticles(mActiveParticles);
        }
        if (!mRunning) {
            mRunning = true;
            mStartTime = SystemClock.uptimeMillis();
            mDrawingView.postOnAnimation(this::onFrame);
        }
    }

    private void onFrame() {
        if (!mRunning || mDrawingView == null) {
            return;
        }
        long milliseconds = SystemClock.uptimeMillis() - mStartTime;
        if (mEmitting && mEmittingTime >= 0 && milliseconds > mEmittingTime) {
            mEmitting = false;
        }
        if (mEmitting) {
            while (!mParticles.isEmpty() && mActivatedParticles < mParticlesPerMillisecond * milliseconds) {
                activateParticle(milliseconds);
            }
        }
        synchronized (mActiveParticles) {
            for (int i = mActiveParticles.size() - 1; i >= 0; i--) {
                Particle particle = mActiveParticles.get(i);
                if (!particle.update(milliseconds)) {
                    mActiveParticles.remove(i);
                    mParticles.add(particle);
                }
            }
        }
        mDrawingView.invalidate();
        if (mEmitting || !mActiveParticles.isEmpty()) {
            // Frames come from delayed posts on the drawing view every FRAME_MILLIS ms; Leonids
            // drives continuous emission with a Timer and one-shots with a ValueAnimator.
            mDrawingView.postDelayed(this::onFrame, FRAME_MILLIS);
        } else {
            cancel();
        }
    }

    private void activateParticle(long milliseconds) {
        Particle p = mParticles.remove(0);
        p.mScale = uniform(mScaleMin, mScaleMax);
        p.mAlpha = 255;
        p.mInitialRotation = uniform(mInitialRotationMin, mInitialRotationMax);
        p.mRotationSpeed = uniform(mRotationSpeedMin, mRotationSpeedMax);
        if (mSpeedByComponents) {
            p.mSpeedX = uniform(mSpeedXMin, mSpeedXMax);
            p.mSpeedY = uniform(mSpeedYMin, mSpeedYMax);
        } else {
            float speed = uniform(mSpeedMin, mSpeedMax);
            // The angle can be any float in the range; Leonids picks a whole degree with
            // Random.nextInt, which never draws the top of the range.
            double angle = Math.toRadians(uniform(mMinAngle, mMaxAngle));
            p.mSpeedX = (float) (speed * Math.cos(angle));
            p.mSpeedY = (float) (speed * Math.sin(angle));
        }
        float acceleration = uniform(mAccelerationMin, mAccelerationMax);
        double accelerationAngle = Math.toRadians(uniform(mAccelerationMinAngle, mAccelerationMaxAngle));
        p.mAccelerationX = (float) (acceleration * Math.cos(accelerationAngle));
        p.mAccelerationY = (float) (acceleration * Math.sin(accelerationAngle));
        int w = Math.max(1, p.mDrawable.getIntrinsicWidth());
        int h = Math.max(1, p.mDrawable.getIntrinsicHeight());
        p.configure(mTimeToLive, uniform(mEmitterXMin, mEmitterXMax) - w / 2f, uniform(mEmitterYMin, mEmitterYMax) - h / 2f);
        p.activate(milliseconds, mModifiers);
        p.update(milliseconds);
        synchronized (mActiveParticles) {
            mActiveParticles.add(p);
        }
        mActivatedParticles++;
    }

    private float uniform(float min, float max) {
        return min == max ? min : min + mRandom.nextFloat() * (max - min);
    }
}
