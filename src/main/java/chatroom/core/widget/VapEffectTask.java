/*
 * Runs on the UI thread once an ornament's detail has loaded, and plays its VAP animation in the
 * card's vap view. The second id given to VapAnimHelper is the ornament's use-peer id, or the
 * card's user when that is 0. playVapAnimation then loads the mp4 into a cache path and attaches
 * VapEffectCallback, which resets the card's flag when playback completes.
 */
package chatroom.core.widget;

import chatroom.core.model.VapAnimationParam;

import ornament.model.IUsableOrnament;
import ornament.model.beans.Ornament;

import app.analytics.CachePaths;

import api.web.OrnamentApi;

import lordatro.VapAnimHelper;

class VapEffectTask implements Runnable {
    final RoomUserMenuDialog dialog;
    final IUsableOrnament ornament;
    final Ornament ornamentDetail;

    VapEffectTask(RoomUserMenuDialog dialog, IUsableOrnament ornament, Ornament ornamentDetail) {
        this.dialog = dialog;
        this.ornament = ornament;
        this.ornamentDetail = ornamentDetail;
    }

    @Override
    public void run() {
        // The card may have closed between the load and this post. Nothing plays if the dialog is
        // gone, not showing, or has no vap view.
        if (dialog.getDialog() == null || !dialog.getDialog().isShowing() || RoomUserMenuDialog.getUserVapView(dialog) == null) {
            return;
        }

        int userId = ornament.getUsePeerId();
        if (userId == 0) {
            userId = dialog.getUserID();
        }
        VapAnimHelper.buildVapParams(dialog.getUserID(), userId, this::playVapAnimation);

    }

    private void playVapAnimation(VapAnimationParam param) {
        // The url and the cache path are both built from the ornament id and its mp4 timestamp.
        String mp4 = OrnamentApi.mp4Url(ornamentDetail.getOrnamentId(), ornamentDetail.getMp4Timestamp());
        String cachePath = CachePaths.chatRoomDecorationPath(ornamentDetail.getOrnamentId(), ornamentDetail.getMp4Timestamp());

        VapEffectCallback callback = new VapEffectCallback(this);

        VapAnimHelper.loadAndPlay(dialog.getLifecycle(), RoomUserMenuDialog.getUserVapView(dialog), mp4, cachePath, param, callback);
    }
}
