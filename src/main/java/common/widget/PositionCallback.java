/*
 * Reports a changed position with its x and y, and completion.
 */
package common.widget;

public interface PositionCallback {
    void onFinished();
    void onPositionChanged(int changedPosition, int x, int y);
}
