package cn.velmeria.lmkit.widget.ultraptr;

import cn.velmeria.lmkit.widget.ultraptr.indicator.PtrIndicator;

/**
 * Told of each step of a pull: the header gets back to the start (reset), leaves it (prepare),
 * refreshing begins and completes, and every position change on the way.
 */
public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
