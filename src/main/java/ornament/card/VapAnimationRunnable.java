/*
 * Runs on the UI thread once the ornament is loaded. It starts the animation only if the card
 * dialog is still showing and its animation view exists. It builds the playback parameters from
 * the card's user and a peer, then loads the mp4 using a URL and a cache path, both keyed by the
 * ornament id and mp4 timestamp.
 */
package ornament.card;

import lordatro.VapAnimHelper;

import api.web.OrnamentApi;

import app.analytics.CachePaths;

import chatroom.core.model.VapAnimationParam;

import ornament.model.beans.Ornament;

class VapAnimationRunnable implements Runnable {
    final OrnamentCardDialog dialog;
    final Ornament ornament;

    VapAnimationRunnable(OrnamentCardDialog dialog, Ornament ornament) {
        this.dialog = dialog;
        this.ornament = ornament;
    }

    @Override
    public void run() {
        if (dialog.getDialog() != null && dialog.getDialog().isShowing() && OrnamentCardDialog.getUserVapView(dialog) != null) {
            int usePeerId = ornament.getUsePeerId();
            // A peer id of 0 falls back to the card's own user; for example, on user 1001's card
            // both ids become 1001.
            if (usePeerId == 0) {
                usePeerId = OrnamentCardDialog.readUserId(dialog);
            }
            VapAnimHelper.buildVapParams(OrnamentCardDialog.readUserId(dialog), usePeerId, vapAnimationParam -> startVapAnimation(ornament, vapAnimationParam));
        }
    }

    private void startVapAnimation(Ornament ornament, VapAnimationParam vapAnimationParam) {
        VapAnimHelper.loadAndPlay(dialog.getLifecycle(),
                OrnamentCardDialog.getUserVapView(dialog),
                OrnamentApi.mp4Url(ornament.getOrnamentId(), ornament.getMp4Timestamp()),
                CachePaths.chatRoomDecorationPath(ornament.getOrnamentId(), ornament.getMp4Timestamp()),
                vapAnimationParam,
                new VapAnimationCallback(this));

    }

}
