/*
 * Draws a falling-particle effect for one ornament with the Leonids particle library over the
 * inflated fly_view layout. Callers first pick the ornament with initOrnament, which also clears
 * earlier images, then add its images with addDrawable, then call emitParticles, which starts one
 * particle system per stored image from the emitter view. stop cancels all systems and clears the
 * images. Fixed particle totals are split evenly among the images, so more images mean fewer
 * particles from each one.
 */
package ornament.widget;

import app.gift.ImageLoader2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import cn.velmeria.pengpeng.R;

import com.plattysoft.leonids.ParticleSystem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OrnamentFlyView extends FrameLayout {
    private ParticleSystem primarySystem;
    private ParticleSystem secondarySystem;
    private List particleSystems;
    /**
     * A value of -1 means emission without a time limit; any other value is passed to the timed
     * emitWithGravity overload.
     */
    private int emitTimeLimit = -1;
    /**
     * Keyed by image index, so adding the same index twice keeps only the latest drawable; it is a
     * concurrent map, so it can be read and written from different threads.
     */
    private final Map drawables = new ConcurrentHashMap();

    private WeakReference contextRef;
    private int ornamentId = 0;

    public void addDrawable(int ornamentId, int index, Drawable drawable) {
        // Images for any id other than the one set by initOrnament are dropped, so results for an
        // earlier ornament cannot join the current effect.
        if (ornamentId == this.ornamentId) {
            ImageLoader2.getLogger().log("OrnamentFlyView#add ornamentId = " + ornamentId + " index = " + index);
            drawables.put(index, drawable);
        }
    }

    public void initOrnament(int id) {
        ImageLoader2.getLogger().log("OrnamentFlyView#init ornamentId = " + id);
        ornamentId = id;
        drawables.clear();
    }

    public void emitParticles() {
        // Works on a copy of the values, so later additions do not change this pass; the systems
        // list is kept so stop can cancel them.
        List list = new ArrayList(drawables.values());
        if (particleSystems == null) {
            particleSystems = new ArrayList();
        }

        for (int i = 0; i < list.size(); i++) {
            Drawable drawable = (Drawable) list.get(i);
            if (drawable != null) {
                // Each system holds up to this image's share of 30 particles, each living 9000 ms.
                ParticleSystem particleSystem = new ParticleSystem(this, calcParticlesPerDrawable(30), drawable, 9000);
                if (emitTimeLimit == -1) {
                    // Emits from the bottom edge of the emiter_top_full view at this image's share
                    // of 2 particles per second, at angles of 75 to 105 degrees, with a 1500 ms
                    // linear fade.
                    particleSystem.setAccelerationModuleAndAndAngleRange(0.000008f, 0.000008f, 75, 105)
                            .setSpeedRange(0.03f, 0.03f)
                            .setSpeedByComponentsRange(0f, 0f, 0.02f, 0.02f)
                            .setRotationSpeed(50)
                            .setFadeOut(1500, new LinearInterpolator())
                            .emitWithGravity(findViewById(R.id.emiter_top_full), Gravity.BOTTOM, calcParticlesPerDrawable(2));
                } else {
                    particleSystem.setAccelerationModuleAndAndAngleRange(0.000008f, 0.000008f, 75, 105)
                            .setSpeedRange(0.03f, 0.03f)
                            .setSpeedByComponentsRange(0f, 0f, 0.02f, 0.02f)
                            .setRotationSpeed(50)
                            .setFadeOut(1500, new LinearInterpolator())
                            .emitWithGravity(findViewById(R.id.emiter_top_full), Gravity.BOTTOM, calcParticlesPerDrawable(2), emitTimeLimit);
                }

                particleSystems.add(particleSystem);
            }
        }
    }

    // 将粒子总数平均分配到每张图片上，向上取整
    private int calcParticlesPerDrawable(int particlesQuantity) {
        int size = drawables.size();
        // Rounds up: 30 over 4 images gives 7 plus 1, so 8 each; 2 over 4 gives 0 plus 1, so 1; 30
        // over 3 divides evenly into 10.
        return particlesQuantity % size != 0 ? (particlesQuantity / size) + 1 : particlesQuantity / size;
    }

    public OrnamentFlyView(Context context) {
        this(context, null);
    }

    public OrnamentFlyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrnamentFlyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference(context);
        inflateView();
    }

    private void inflateView() {
        // Inflates fly_view into this frame; that layout supplies the emitter view that
        // emitParticles looks up.
        LayoutInflater.from((Context) contextRef.get()).inflate(R.layout.fly_view, this);
    }

    public void stop() {
        if (primarySystem != null) {
            primarySystem.stopEmitting();
            primarySystem.cancel();
            primarySystem = null;
        }

        if (secondarySystem != null) {
            secondarySystem.stopEmitting();
            secondarySystem.cancel();
            secondarySystem = null;
        }

        if (particleSystems != null) {
            for (Object particleSystem : particleSystems) {
                ((ParticleSystem) particleSystem).cancel();
            }

            particleSystems.clear();
            particleSystems = null;
        }

        // After stop, emitParticles starts with a new systems list and has no images until new
        // ones are added.
        drawables.clear();
        ImageLoader2.getLogger().log("OrnamentFlyView.stop()");
    }

    public void setEmitTimeLimit(int mTime) {
        this.emitTimeLimit = mTime;
    }
}
