/*
 * Positions the room message view and forwards unread counts to it. The constructor finds the view
 * and applies layout params at once only for scene 0; in other scenes the view keeps its existing
 * params until updateLayoutParams is called. The one bound message code passes arg1 to postRefresh
 * when it is positive, and resetUnreadCount posts 0.
 */
package app.room.ui;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.video.ScreenShareManager;
import app.chatroom.video.VideoManager;

import android.os.Message;
import android.widget.RelativeLayout;

import chatroom.core.BaseRoomUI;
import chatroom.core.widget.RoomMessageView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;

import java.util.List;

/**
 * 组件布局
 */
public class RoomMessageLayoutHelper extends Presenter<BaseRoomUI> {
    private RoomMessageView messageView;

    public RoomMessageLayoutHelper(BaseRoomUI container, int scene) {
        super(container);
        messageView = (RoomMessageView) findViewById(R.id.chat_room_message_view);
        if (scene == 0) {
            updateLayoutParams();
        }
    }

    private void updateUnreadCount(Message msg) {
        int unreadMsgCount = msg.arg1;
        // Zero or negative counts are ignored here; resetting to 0 goes through resetUnreadCount.
        if (unreadMsgCount > 0) {
            messageView.postRefresh(unreadMsgCount);
        }
    }

    public void resetUnreadCount() {
        messageView.postRefresh(0);
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlers) {
        return handlers.bind(40720003, msg -> updateUnreadCount(msg)).getBindings();
    }

    /**
     * 更新布局参数
     */
    public void updateLayoutParams() {
        // Without video or screen share the view sits 96dp below the top. Otherwise the owner's
        // view goes below the scrawl tool bar with a 40dp margin and everyone else gets 126dp. New
        // params are built on each call, so rules from an earlier call do not carry over.
        if (!VideoManager.isVideoActive() && !ScreenShareManager.isScreenSharing()) { // 普通房间
            RelativeLayout.LayoutParams resetLp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            resetLp.topMargin = ViewHelper.dp2px(getContainer().getContext(), 96);
            messageView.setLayoutParams(resetLp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) { // 房主
                lp.addRule(RelativeLayout.BELOW, R.id.chat_room_scrawl_tool_bar);
                lp.topMargin = ViewHelper.dp2px(getContainer().getContext(), 40);
            } else {
                lp.topMargin = ViewHelper.dp2px(getContainer().getContext(), 126);
            }

            messageView.setLayoutParams(lp);
        }
    }
}
