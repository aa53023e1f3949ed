/*
 * Callback type that hands frame animation info to its receiver.
 */
package app.expression;

import chatroom.expression.model.FrameAnimInfo;

/**
 * 帧动画回调
 */

public interface FrameAnimCallback {
    void deliver(FrameAnimInfo info);
}
