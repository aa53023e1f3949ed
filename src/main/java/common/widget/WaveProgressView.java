/*
 * Draws two filled sine waves clipped to a circle over a water line whose height follows progress
 * of max, with the back wave half a period ahead and lighter. Two ValueAnimators drive it: the
 * wave animator loops a phase from 0 to 1 every 1.5 seconds, and the progress animator raises the
 * level linearly to max. Both only update fields and invalidate; onDraw builds the paths from
 * those fields. startProgress also starts the wave, and detaching from the window cancels both
 * animators.
 */
package common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A round gauge filled with water: the water level shows the progress and two waves roll on its
 * surface. startProgress raises the level from the given value to the maximum over the given time.
 */
public class WaveProgressView extends View {

    private static final long WAVE_PERIOD_MS = 1500L;

    /**
     * Protected so subclasses can put shaders on the waves; setWaveColor clears any shaders again.
     */
    protected final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    private int max = 100;
    private float progress;
    private float wavePhase;
    private ValueAnimator progressAnimator;
    private ValueAnimator waveAnimator;

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frontPaint.setStyle(Paint.Style.FILL);
        backPaint.setStyle(Paint.Style.FILL);
        setWaveColor(Color.WHITE);
    }

    /** The water colour, "#rrggbb" or "#aarrggbb"; the back wave is drawn lighter. */
    public void setWaveColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        setWaveColor(Color.parseColor(color));
    }

    private void setWaveColor(int color) {
        frontPaint.setShader(null);
        backPaint.setShader(null);
        frontPaint.setColor(color);
        // Keeps the RGB bits and puts three fifths of the alpha in the top byte: opaque 255
        // becomes 153.
        backPaint.setColor((color & 0x00FFFFFF) | (((Color.alpha(color) * 3) / 5) << 24));
        invalidate();
    }

    /**
     * Sets the level to progress (of max) and raises it to max over duration milliseconds.
     */
    public void startProgress(int max, int progress, long duration) {
        stopProgress();
        // A maximum of at least 1 keeps the division in onDraw from dividing by zero; a progress
        // above it is capped.
        this.max = Math.max(1, max);
        this.progress = Math.min(progress, this.max);
        startWave();
        // Already full, or no time given: the level is drawn where it is, without animation.
        if (this.progress >= this.max || duration <= 0) {
            invalidate();
            return;
        }
        // Animates from the current level up to max; the linear interpolator raises the level at a
        // constant rate.
        progressAnimator = ValueAnimator.ofFloat(this.progress, this.max);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(duration);
        progressAnimator.addUpdateListener(a -> {
            this.progress = (float) a.getAnimatedValue();
            invalidate();
        });
        progressAnimator.start();
    }

    /** Stops the level where it is. */
    public void stopProgress() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            // Cancelling leaves progress at its last animated value; clearing the field makes
            // isProgressing false and lets the next start build a new animator.
            progressAnimator = null;
        }
    }

    public boolean isProgressing() {
        return progressAnimator != null && progressAnimator.isRunning();
    }

    /** Empties the gauge. */
    public void resetProgress() {
        stopProgress();
        progress = 0;
        invalidate();
    }

    public void startWave() {
        // Returns early so repeated startProgress calls never stack a second wave animator.
        if (waveAnimator != null && waveAnimator.isRunning()) {
            return;
        }
        waveAnimator = ValueAnimator.ofFloat(0f, 1f);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.setDuration(WAVE_PERIOD_MS);
        // The phase wraps from 1 back to 0 without a jump, because one phase unit is exactly one
        // period of the sine.
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.addUpdateListener(a -> {
            wavePhase = (float) a.getAnimatedValue();
            invalidate();
        });
        waveAnimator.start();
    }

    public void stopWave() {
        if (waveAnimator != null) {
            waveAnimator.cancel();
            waveAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the animators would keep running and invalidating a view that is no longer
        // shown.
        stopProgress();
        stopWave();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // The circle fits the smaller side and is centred in the view.
        float radius = Math.min(w, h) / 2f;
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        // With a height of 200 and progress 30 of 100, the water line sits 140px from the top,
        // covering the bottom 30%.
        float level = h * (1f - progress / max);
        // The waves are 5% of the height high and go flat when the gauge is empty or full, so no
        // crest shows above a full gauge or in an empty one.
        float amplitude = progress <= 0 || progress >= max ? 0 : h * 0.05f;
        // The back wave is drawn first so the front one covers it; the extra 0.5 puts its crests
        // over the front wave's troughs.
        drawWave(canvas, backPaint, w, h, level, amplitude, wavePhase + 0.5f);
        drawWave(canvas, frontPaint, w, h, level, amplitude, wavePhase);
        canvas.restore();
    }

    private void drawWave(Canvas canvas, Paint paint, int w, int h, float level, float amplitude, float phase) {
        wavePath.reset();
        // The path starts at the bottom left, follows the wave across in 4px steps and closes
        // along the bottom, so filling it paints the water.
        wavePath.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            // x / w spans one full wavelength across the width, and the phase slides it sideways.
            double angle = 2 * Math.PI * ((double) x / w + phase);
            wavePath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(w, h);
        wavePath.close();
        canvas.drawPath(wavePath, paint);
    }
}
