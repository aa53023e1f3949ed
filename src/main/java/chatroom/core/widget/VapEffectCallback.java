/*
 * Clears the owning card's animation flag when an ornament VAP animation completes, so a later
 * ornament can start one.
 */
package chatroom.core.widget;

import animation.Mp4AnimListenerAdapter;

class VapEffectCallback extends Mp4AnimListenerAdapter {
    final VapEffectTask task;

    VapEffectCallback(VapEffectTask task) {
        this.task = task;
    }

    @Override
    public void onComplete() {
        RoomUserMenuDialog.setVapIsEnter(task.dialog, false);
    }
}
