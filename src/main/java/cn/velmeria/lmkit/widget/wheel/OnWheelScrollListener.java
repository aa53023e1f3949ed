/*
 * Callbacks a wheel sends when its scrolling starts and when it finishes.
 */
package cn.velmeria.lmkit.widget.wheel;

public interface OnWheelScrollListener {

    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
