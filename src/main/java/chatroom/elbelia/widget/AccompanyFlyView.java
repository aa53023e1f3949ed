/*
 * A FrameLayout that inflates fly_view and runs particle effects from its emitter view. Drawables
 * are first added with addDrawable. Then emitNarrow or emitWide starts one ParticleSystem for each
 * non-null drawable and keeps it in a list. releaseParticles cancels those systems and drops the
 * drawables, so after it the drawables must be added again before the next emit.
 */
package chatroom.elbelia.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.AlphaModifier;
import com.plattysoft.leonids.modifiers.ScaleModifier;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

/**
 * 飞屏特效view封装
 */
public class AccompanyFlyView extends FrameLayout {
    private ParticleSystem topParticles;
    private ParticleSystem bottomParticles;
    private List<ParticleSystem> particleSystems;
    private List<Drawable> drawables;
    /**
     * Used only to inflate the layout.
     */
    private WeakReference<Context> mContext;

    public AccompanyFlyView(@NonNull Context context) {
        super(context);
        mContext = new WeakReference<>(context);
        inflateLayout();
    }

    public AccompanyFlyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = new WeakReference<>(context);
        inflateLayout();
    }

    /**
     * Rounds count divided by the number of drawables upward: with count 2, one drawable gives 2,
     * two give 1 and three give 1. It is only called inside the emit loops, which never run when
     * the list is empty, so the divisor is never zero.
     */
    private int calcRowCount(int count) {
        int size = drawables.size();
        if (count % size != 0) {
            return count / size + 1;
        } else {
            return count / size;
        }
    }

    private void inflateLayout() {
        LayoutInflater.from(mContext.get()).inflate(R.layout.fly_view, this);
    }

    /**
     * Creates the list on first use; null entries are accepted but skipped when emitting.
     */
    public void addDrawable(Drawable drawable) {
        if (drawables == null) {
            drawables = new ArrayList<>();
        }
        drawables.add(drawable);
    }

    /**
     * Each system lives 3000 ms and aims its particles in a 20-degree range around 270 degrees.
     * Over 3000 ms, alpha falls from 255 to 0 and scale from 2 to 0.2. Each system can hold as
     * many particles as there are drawables.
     */
    public void emitNarrow(int duration, float scaleMin, float scaleMax) {
        if (drawables == null) {
            Logger2.log("mBottomDrawableList = null");
            return;
        }
        synchronized (drawables) {
            if (particleSystems == null)
                particleSystems = new ArrayList<>();
            for (int i = 0; i < drawables.size(); i++) {
                Drawable drawable = drawables.get(i);
                if (drawable == null) {
                    continue;
                }
                ParticleSystem particleSystem = new ParticleSystem(this, drawables.size(), drawable, 3000);
                particleSystem.setScaleRange(scaleMin, scaleMax);
                particleSystem.setSpeedRange(0.05f, 0.1f);
                particleSystem.setRotationSpeedRange(90, 180);
                particleSystem.setFadeOut(200, new AccelerateInterpolator());
                particleSystem.setSpeedModuleAndAngleRange(0.07f, 0.16f, 260, 280);
                particleSystem.addModifier(new AlphaModifier(255, 0, 0, 3000));
                particleSystem.addModifier(new ScaleModifier(2f, 0.2f, 0, 3000));
                // Emits calcRowCount(2) particles per second from the bottom edge of the emitter
                // view, for duration ms.
                particleSystem.emitWithGravity(findViewById(R.id.emiter_top_bottom), Gravity.BOTTOM, calcRowCount(2), duration);
                particleSystems.add(particleSystem);
            }
        }
    }

    /**
     * Same as emitNarrow, except that particles live 4000 ms and spread over a wider 225 to 315
     * degree range.
     */
    public void emitWide(int duration, float scaleMin, float scaleMax) {
        if (drawables == null) {
            Logger2.log("mBottomDrawableList = null");
            return;
        }
        synchronized (drawables) {
            if (particleSystems == null)
                particleSystems = new ArrayList<>();
            for (int i = 0; i < drawables.size(); i++) {
                Drawable drawable = drawables.get(i);
                if (drawable == null) {
                    continue;
                }
                ParticleSystem particleSystem = new ParticleSystem(this, drawables.size(), drawable, 4000);
                particleSystem.setScaleRange(scaleMin, scaleMax);
                particleSystem.setSpeedRange(0.05f, 0.1f);
                particleSystem.setRotationSpeedRange(90, 180);
                particleSystem.setFadeOut(200, new AccelerateInterpolator());
                particleSystem.setSpeedModuleAndAngleRange(0.07f, 0.16f, 225, 315);
                particleSystem.addModifier(new AlphaModifier(255, 0, 0, 3000));
                particleSystem.addModifier(new ScaleModifier(2f, 0.2f, 0, 3000));
                particleSystem.emitWithGravity(findViewById(R.id.emiter_top_bottom), Gravity.BOTTOM, calcRowCount(2), duration);
                particleSystems.add(particleSystem);
            }
        }
    }


    /**
     * After this call, both emit methods log and return until addDrawable is called again, because
     * the drawable list is set to null.
     */
    public void releaseParticles() {
        if (topParticles != null) {
            topParticles.stopEmitting();
            topParticles.cancel();
            topParticles = null;
        }
        if (bottomParticles != null) {
            bottomParticles.stopEmitting();
            bottomParticles.cancel();
            bottomParticles = null;
        }
        if (particleSystems != null) {
            for (ParticleSystem particleSystem : particleSystems) {
                particleSystem.cancel();
            }
            particleSystems.clear();
            particleSystems = null;
        }
        if (drawables != null) {
            drawables.clear();
            drawables = null;
        }
    }

}
