/*
 * For each point in the list, fires one short particle burst there whose particles stay fully
 * opaque for the first second and then fade out over the next two.
 */
package app.particle;

import android.graphics.PointF;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.AlphaModifier;

import java.util.ArrayList;

public abstract class AlphaBurstEffect {
    public static void fadeBurst(ViewGroup group, ArrayList icons, ArrayList points) {
        // 闪现+慢慢消失
        for (int i = 0; i < points.size(); i++) {
            PointF pointF = (PointF)points.get(i);
            // Capacity is the image count with a 3000 ms lifetime, but oneShot emits only one
            // particle per point.
            ParticleSystem ps = new ParticleSystem(group, icons.size(), icons, 3000);
            ps.setScaleRange(0.5f, 5.5f);
            ps.setSpeedRange(0.1f, 0.2f);
            ps.setFadeOut(200);
            //透明度动画：初始透明度，结束透明度，开始时间，结束时间
            ps.addModifier(new AlphaModifier(255, 0, 1000, 3000));
            ps.oneShot((int)pointF.x, (int)pointF.y, 1, new LinearInterpolator());
        }
    }
}
