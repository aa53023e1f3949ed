/*
 * Callback type that hands a frame animation drawable to its receiver.
 */
package app.expression;

import android.graphics.drawable.AnimationDrawable;

/**
 * 帧动画回调
 */

public interface AnimationDrawableCallback {
    void deliver(AnimationDrawable drawable);
}
