/*
 * Wraps a Fresco animation backend and forwards to it through AnimationBackendDelegate, except
 * that getLoopCount always returns the value given to the constructor, so playback repeats a fixed
 * number of times.
 */
package cn.velmeria.common.torvedor.webimage.fresco;

import androidx.annotation.Nullable;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;

/**
 * 重载AnimationBackendDelegate，以更改其播放次数
 *
 */
public class LoopCountModifyingBackend extends AnimationBackendDelegate {

    // 播放次数
    private int mLoopCount;

    public LoopCountModifyingBackend(@Nullable AnimationBackend animationBackend, int loopCount) {
        super(animationBackend);
        mLoopCount = loopCount;
    }

    @Override
    public int getLoopCount() {
        return mLoopCount;
    }
}
