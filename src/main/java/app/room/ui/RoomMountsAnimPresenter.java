/*
 * Plays mount entry animations one at a time from the queue kept by RoomUIManager.
 * playMountsAnimation peeks the head entry and, unless one is already running, starts it on the
 * animation layer; clearAnimation polls that entry off, resets the flag and tries the next one.
 * Entries without an ornament, or arriving while the user is in a game, are dropped the same way
 * without playing. The bound message code simply triggers playMountsAnimation.
 */
package app.room.ui;

import app.chatroom.room.RoomUIManager;
import app.game.GameRoomManager;

import android.os.Message;

import animation.Mp4AnimListenerAdapter;

import anim.mounts.MountsAnimViewLayer;

import chatroom.core.BaseRoomUI;
import chatroom.core.model.RoomMonutsAnimInfo;

import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;

import image.svga.GiftAnimationCallback;

import java.util.List;

import mounts.MountsAnimInfo;

import ornament.model.beans.Ornament;

/**
 * 坐骑动画
 */

public class RoomMountsAnimPresenter extends Presenter<BaseRoomUI> {
    private MountsAnimViewLayer animLayer;
     /**
      * Guards against overlapping plays; it is set just before playing, and in this class it is
      * reset only in clearAnimation.
      */
     public boolean animating = false;

    public RoomMountsAnimPresenter(BaseRoomUI baseRoomUI) {
        super(baseRoomUI);

        animLayer = (MountsAnimViewLayer) findViewById(R.id.roomMountsAnimViewLayer);

    }

    private void clearAnimation() {
        // Polling removes the entry that was peeked, so the order peek, play, poll keeps the queue
        // head as the current animation until it ends.
        RoomUIManager.pollMonutsAnim();
        animating = false;
        playMountsAnimation();
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlers) {
        return handlers.bind(40120339, msg -> onMountsInfoChanged(msg))
                .getBindings();
    }

    private void onMountsInfoChanged(Message msg) {
        playMountsAnimation();
    }

    public void playMountsAnimation() {
        if (animating) {
            return;
        }
        RoomMonutsAnimInfo roomMonutsAnimInfo = RoomUIManager.peekMonutsAnim();
        if (roomMonutsAnimInfo == null) {
            return;
        }
        Ornament ornament = roomMonutsAnimInfo.getOrnament();

        // An entry without an ornament cannot be played, so it is removed and the next one is
        // tried at once.
        if (ornament == null) {
            clearAnimation();
            return;
        }

        // While the user is in a game the entry is discarded, not deferred.
        if (GameRoomManager.isSelfInGame()) {
            clearAnimation();
            return;
        }

        animating = true;
        if (animLayer != null) {

            MountsAnimInfo animInfo = new MountsAnimInfo(
                    ornament.getPeerId(), roomMonutsAnimInfo.getmUserName(),
                    roomMonutsAnimInfo.getWealthInfo().getWealth(),
                    ornament.getOrnamentId(), "", "", "");
            // Both the MP4 completion and the SVGA finish callback lead to clearAnimation, so
            // either player type advances the queue.
            animLayer.setPlayerAction(new Mp4AnimListenerAdapter() {

                @Override
                public void onComplete() {
                    clearAnimation();
                }
            });
            animLayer.setSVGACallback(new GiftAnimationCallback() {
                @Override
                public void onFinished() {
                    clearAnimation();
                }
            });
            animLayer.playAnim(animInfo, 0);
        }


    }


    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();
    }
}
