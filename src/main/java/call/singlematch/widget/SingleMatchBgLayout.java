/*
 * Builds a background from a PlanetAnimViewLayout ring and a star image inflated from one layout.
 * startAnimations starts an endless slow rotation of the star. Pause, resume and cancel act on
 * both the ring's spin and that rotation, and isPlanetPaused is true only when both are paused.
 */
package call.singlematch.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.velmeria.pengpeng.R;

public class SingleMatchBgLayout extends FrameLayout {

    private PlanetAnimViewLayout planetLayout;
    private ImageView starImage;
    private ObjectAnimator rotationAnimator;

    public SingleMatchBgLayout(Context context) {
        this(context, null);
    }

    public SingleMatchBgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleMatchBgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_single_match_bg, this, true);
        // The view with id carrouse must be a PlanetAnimViewLayout for this cast to succeed.
        planetLayout = (PlanetAnimViewLayout) findViewById(R.id.carrouse);
        starImage = (ImageView) findViewById(R.id.iv_star);
    }

    private void updateDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
    }

    private void startRotation() {
        float[] valuse = new float[1];
        valuse[0] = 360f;
        // Given one value, ObjectAnimator takes the image's current rotation as the start and
        // turns it to 360 degrees. Each pass takes 200 seconds at constant speed.
        rotationAnimator = ObjectAnimator.ofFloat(starImage, "rotation", valuse);
        rotationAnimator.setDuration(200000l);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
    }

    /**
     * True once startAnimations has started the star rotation.
     */
    public boolean isStarted() {
        // cancelAnimations does not clear the field, so this stays true after a cancel.
        return rotationAnimator != null;
    }

    public boolean isPlanetPaused() {
        return (planetLayout != null) && (planetLayout.isRestPaused()) && (rotationAnimator != null) && (rotationAnimator.isPaused());
    }

    public void pauseAnimations() {
        if (planetLayout != null) {
            planetLayout.pauseRest();
        }
        if (rotationAnimator != null) {
            rotationAnimator.pause();
        }
    }

    public void cancelAnimations() {
        planetLayout.cancelAnimations();
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
    }

    /**
     * Resuming an animator that is not paused has no effect, so calling this before
     * pauseAnimations changes nothing.
     */
    public void resumeAnimations() {
        if (planetLayout != null) {
            planetLayout.resumeRest();
        }
        if (rotationAnimator != null) {
            rotationAnimator.resume();
        }
    }

    /**
     * Each call creates a new rotation animator and replaces the one in the field.
     */
    public void startAnimations() {
        startRotation();
        updateDisplayMetrics();
    }
}
