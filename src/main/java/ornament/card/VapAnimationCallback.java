/*
 * Watches the ornament animation's playback and, when it completes, clears the dialog's play flag
 * and closes the card.
 */
package ornament.card;

import animation.Mp4AnimListenerAdapter;

class VapAnimationCallback extends Mp4AnimListenerAdapter {
    final  VapAnimationRunnable  runnable;

    VapAnimationCallback(VapAnimationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onComplete() {
        OrnamentCardDialog.setVapIsEnter(runnable.dialog, false);
        runnable.dialog.dismissAllowingStateLoss();
    }
}
