/*
 * Fires 50 spinning particles at each point, each starting at a random angle and living 1000 ms.
 */
package app.particle;

import android.graphics.PointF;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;

public abstract class SpiralBurstEffect {
    public static void spiralBurst(ViewGroup group, ArrayList icons, ArrayList points) {
        for (int i = 0; i < points.size(); i++) {
            PointF pointF = (PointF)points.get(i);
            // Capacity is fixed at 100 here rather than tied to the image count as in the other
            // effects.
            ParticleSystem ps = new ParticleSystem(group, 100, icons, 1000);
            ps.setSpeedRange(0.1f, 0.25f);
            ps.setScaleRange(0.6f, 1.3f);
            ps.setRotationSpeedRange(90, 180);
            ps.setInitialRotationRange(0, 360);
            ps.oneShot((int)pointF.x, (int)pointF.y, 50, new LinearInterpolator());
        }
    }
}
