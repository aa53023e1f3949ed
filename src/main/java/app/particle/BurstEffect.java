/*
 * Fires one particle burst at each point: particles spin, fly out in an upward fan (225–315°, with
 * screen y pointing down) and shrink over their 3000 ms life.
 */
package app.particle;

import android.graphics.PointF;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.ScaleModifier;

import java.util.ArrayList;

public abstract class BurstEffect {
    public static void burst(ViewGroup group, ArrayList icons, ArrayList points) {
        for (int i = 0; i < points.size(); i++) {
            // Each entry must be a PointF; its coordinates are truncated to int when emitted.
            PointF pointF = (PointF)points.get(i);
            // The image count sets both the capacity and, at oneShot, the particles per burst, so
            // each burst fills its system exactly once.
            ParticleSystem ps = new ParticleSystem(group, icons.size(), icons, 3000);
            //分别指定初始化从图集加载的背景的缩放范围
            ps.setScaleRange(1.0f, 0.7f);
            //指定初始化时的速度范围
            ps.setSpeedRange(0.05f, 0.1f);
            //指定初始化时背景旋转的速度范围
            ps.setRotationSpeedRange(90, 180);
            //指定淡出时间
            ps.setFadeOut(200, new AccelerateInterpolator());
            //初始化时发射的速度的大小范围和角度范围
            ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 225, 315);
            //添加缩放动画效果
            ps.addModifier(new ScaleModifier(1.5f, 0.5f, 0, 3000));
            //指定发射位置和粒子数量
            ps.oneShot((int)pointF.x, (int)pointF.y, icons.size(), new LinearInterpolator());
        }
    }
}
