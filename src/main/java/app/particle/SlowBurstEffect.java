/*
 * Starts one long-lived particle system for every two entries in the list, emitting from the group
 * view rather than at the points, in a downward fan.
 */
package app.particle;

import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;

public abstract class SlowBurstEffect {
    public static void slowBurst(ViewGroup group, ArrayList icons, ArrayList points) {
        // 多个缓慢释放+消失
        for (int i = 0; i < points.size(); i+=2) {
            // Odd counts round up: 3 points give systems at indices 0 and 2.
            ParticleSystem ps = new ParticleSystem(group, icons.size(), icons, 10000);
            //分别指定初始化从图集加载的背景的缩放范围
            ps.setScaleRange(2.0f, 3.0f);
            //初始化时发射的速度的大小范围和角度范围
            ps.setSpeedModuleAndAngleRange(0.06f, 0.08f, 45, 135);
            //指定淡出时间
            ps.setFadeOut(200, new AccelerateInterpolator());
            ps.oneShot(group, 3, 48);
        }
    }
}
