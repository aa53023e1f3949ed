/*
 * Fans each PtrUIHandler callback out to every registered handler, so a frame can hold one handler
 * object and still notify many. add ignores null and handlers already present, so each one is told
 * once per step. remove drops a handler, and hasHandler reports whether any are left. Each
 * callback loops over a fresh copy of the list, so a handler may add or remove handlers while it
 * is being told without breaking the loop.
 */
package cn.velmeria.lmkit.widget.ultraptr;

import java.util.ArrayList;
import java.util.List;

import cn.velmeria.lmkit.widget.ultraptr.indicator.PtrIndicator;

/**
 * The UI handlers of one frame, each told of every step in the order they were added.
 */
class PtrUIHandlerHolder implements PtrUIHandler {

    private final List<PtrUIHandler> mHandlers = new ArrayList<>();

    void add(PtrUIHandler handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    void remove(PtrUIHandler handler) {
        mHandlers.remove(handler);
    }

    boolean hasHandler() {
        return !mHandlers.isEmpty();
    }

    /**
     * A new copy is made for every callback, so a change made during one callback is seen from the
     * next callback on.
     */
    private List<PtrUIHandler> snapshot() {
        return new ArrayList<>(mHandlers);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        for (PtrUIHandler handler : snapshot()) {
            handler.onUIReset(frame);
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        for (PtrUIHandler handler : snapshot()) {
            handler.onUIRefreshPrepare(frame);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        for (PtrUIHandler handler : snapshot()) {
            handler.onUIRefreshBegin(frame);
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        for (PtrUIHandler handler : snapshot()) {
            handler.onUIRefreshComplete(frame);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        for (PtrUIHandler handler : snapshot()) {
            handler.onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
        }
    }
}
