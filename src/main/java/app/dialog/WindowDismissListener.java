/*
 * Single callback a dialog fires when it is dismissed.
 */
package app.dialog;

public interface WindowDismissListener {

    /**
     * 窗口消失的时候的回调
     */
    void onDismiss();
}
