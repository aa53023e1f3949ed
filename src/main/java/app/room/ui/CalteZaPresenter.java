/*
 * Routes four room message ids to a magic-finger view and a popup, and keeps a bulletin layout
 * registered with the shared gift message manager. The constructor looks up both views from the
 * container, and collectSubPresenters binds each id to a private handler, reading message.arg1
 * where one is needed. attachBulletinLayout, detachBulletinLayout and clearMessageHandler register
 * or unregister the bulletin layout; clearMessageHandler also stops the view's particles after the
 * base cleanup.
 */
package app.room.ui;

import calteza.CalteZaPopup;

import android.os.Message;

import chatroom.core.BaseRoomUI;
import chatroom.core.widget.GiftMessageBulletinAnimGroupLayout;
import chatroom.core.widget.CalteZaView;

import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;

import app.privilege.GiftMessageManager;

import java.util.List;

public class CalteZaPresenter extends Presenter<BaseRoomUI> {

    // 魔术手命令
    private final CalteZaView calteZaView;

    private GiftMessageBulletinAnimGroupLayout bulletinLayout;

    public CalteZaPresenter(BaseRoomUI container) {
        super(container);

        calteZaView = (CalteZaView) findViewById(R.id.chat_room_magic_finger_view);
        bulletinLayout = (GiftMessageBulletinAnimGroupLayout) findViewById(R.id.room_magic_finger_layout);
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlers) {
        return handlers.bind(40120407, message -> handleClearFingers(message)).bind(40120408, message -> handleFingerState(message)).bind(40120409, message -> handleFingerLevel(message)).bind(40120410, message -> showMagicEffect(message)).getBindings();
    }

    private void handleClearFingers(Message message) {
        calteZaView.sendFinger();
    }

    private void handleFingerState(Message message) {
        // With no game sub-presenter, or one whose game is not active, the view only refreshes its
        // scroll state; an active game instead reports a visibility change of true.
        if (getSubPresenter(RoomGameSubPresenter.class) != null) {
            if (getSubPresenter(RoomGameSubPresenter.class).isGameActive()) {
                calteZaView.onVisibilityChange(true);
            } else {
                calteZaView.updateScrollState();
            }
        } else {
            calteZaView.updateScrollState();
        }
    }

    private void handleFingerLevel(Message message) {
        int level = message.arg1;
        calteZaView.setTimerCount(level);
    }

    private void showMagicEffect(Message message) {
        int magicId = message.arg1;
        // message.arg1 selects the magic id, and the popup is anchored to the root of the
        // container's view hierarchy.
        new CalteZaPopup(getContainer().getContext(), magicId).show(getContainer().getView().getRootView());
    }

    public CalteZaView getCalteZaView() {
        return calteZaView;
    }

    public void attachBulletinLayout() {
        GiftMessageManager.getInstance().registerGroup(bulletinLayout);
    }

    public void detachBulletinLayout() {
        // The layout's children are cleared before it leaves the manager's registered groups.
        bulletinLayout.removeAllViews();
        GiftMessageManager.getInstance().unregisterGroup(bulletinLayout);
    }

    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();

        calteZaView.stopParticles();
        GiftMessageManager.getInstance().unregisterGroup(bulletinLayout);
    }
}
