package cn.velmeria.common.torvedor.webimage.framework.presenter;

import android.graphics.drawable.Animatable;

/**
 * Told how showing an image ended.
 */
public interface DisplayListener {

    /**
     * @param animatable the animation of an animated image, else null
     */
    void onCompleted(int width, int height, Animatable animatable);

    void onFailure(Throwable throwable);
}
