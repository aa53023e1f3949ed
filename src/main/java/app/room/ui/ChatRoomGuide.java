/*
 * Lays a full-screen guide overlay over the chat room and removes it on its first touch, which
 * also turns room audio on. The constructor adds it when the room manager reports the room
 * available.
 */
package app.room.ui;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import chatroom.core.BaseRoomUI;

import cn.velmeria.pengpeng.R;

import app.chatroom.room.ChatRoomManager;

import common.ui.Presenter;

public class ChatRoomGuide extends Presenter<BaseRoomUI> {
    private View guideView;
    private RelativeLayout rootLayout;
    private RelativeLayout.LayoutParams guideLayoutParams;

    public ChatRoomGuide(BaseRoomUI roomUI) {
        super(roomUI);
        rootLayout = (RelativeLayout) findViewById(R.id.chat_room_root_layout);
        if (ChatRoomManager.isRoomAvailable()) {
            addGuideView();
        }
    }

    /**
     * Returns early once a guide exists; guideView is kept after dismissal, so the guide is not
     * shown a second time.
     */
    public void addGuideView() {
        if (guideView != null) {
            return;
        }
        guideLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        guideView = LayoutInflater.from(getContainer().getContext()).inflate(R.layout.char_room_more_guide, null);
        guideView.setOnTouchListener((v, event) -> onGuideTouch(v, event));
        rootLayout.removeView(guideView);
        // Index childCount - 1 places the overlay just beneath the root's last child.
        rootLayout.addView(guideView, rootLayout.getChildCount() - 1, guideLayoutParams);
    }

    private boolean onGuideTouch(View v, MotionEvent event) {
        ChatRoomManager.enableRoomAudio();
        rootLayout.removeView(guideView);
        // Consuming the event keeps the touch from reaching the views under the overlay.
        return true;
    }
}
