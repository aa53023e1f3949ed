/*
 * Throttles clicks: onClick is final and forwards to onSingleClick only when more than the
 * interval has passed since the last forwarded click.
 */
package cn.velmeria.lmkit.ui;

import android.view.View;

import logging.Logger2;

/**
 * 防止重复点击事件监听器
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    /**
     * Zero lets the first click pass.
     */
    private long mLastClickTime = 0;

    private int mInterval = 2000;

    public OnSingleClickListener() {
    }

    public OnSingleClickListener(int interval) {
        this.mInterval = interval;
    }

    @Override
    public final void onClick(View v) {
        long current = System.currentTimeMillis();
        Logger2.log("OnSingleClickListener", "current:" + current);
        Logger2.log("OnSingleClickListener", "mLastClickTime:" + mLastClickTime);
        // With 2000 ms, a click exactly 2000 ms later is dropped, and dropped clicks do not
        // restart the wait.
        if ((current - mLastClickTime) > mInterval) {
            mLastClickTime = current;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);

    public static View.OnClickListener wrap(View.OnClickListener listener) {
        // Wrapped listeners default to 1000 ms, not the 2000 ms constructor default.
        return wrap(1000, listener);
    }

    public static View.OnClickListener wrap(int t, View.OnClickListener listener) {
        // Each call makes a new instance with its own timer, so listeners wrapped separately do
        // not throttle each other.
        return new OnSingleClickListener(t) {
            @Override
            public void onSingleClick(View v) {
                Logger2.log("OnSingleClickListener", "interval:");
                listener.onClick(v);
            }
        };
    }
}
