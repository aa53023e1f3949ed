package cn.velmeria.common.torvedor.webimage.framework.presenter;

import android.graphics.drawable.Animatable;

/**
 * A DisplayListener whose callbacks do nothing, for callers that need only one of them.
 */
public abstract class SimpleDisplayListener implements DisplayListener {

    @Override
    public void onCompleted(int width, int height, Animatable animatable) {
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
