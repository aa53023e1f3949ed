/*
 * Shows a full-width dialog at the bottom of the screen for one target user. One button only
 * closes it. The other passes the stored user id to ChatRoomManager.setRoomManager and then closes
 * it.
 */
package chatroom.core;

import app.chatroom.room.ChatRoomManager;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.widget.YWBaseDialog;

/**
 * 房间管理Dialog类
 */
public class RoomAdminDialog extends YWBaseDialog {
    /**
     * Set once in the constructor and read only by the second button's click handler.
     */
    private int targetUserId;

    /**
     * 房间管理Dialog类
     */
    public RoomAdminDialog(BaseActivity context, int targetUserId) {
        super(context, R.style.RecommendDialogStyle);
        // The layout must be set before initView runs, because its findViewById calls would
        // otherwise return null.
        setContentView(R.layout.custom_chat_room_admin_dialog);
        this.targetUserId = targetUserId;
        setupWindow();
        initView();
    }
    // 取消点击
    private void onCancelClicked(View view) {
        dismiss();
    }

    private void setupWindow() {
        setCanceledOnTouchOutside(true);
        // Gravity and the attributes below change the dialog's window, so they are applied after
        // the content view exists.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Half-dims the screen behind the dialog; the changed attributes only take effect once
        // they are written back with setAttributes.
        layoutParams.dimAmount = 0.5f;
        getWindow().setAttributes(layoutParams);
    }

    private void initView() {
        findViewById(R.id.setCancel).setOnClickListener(view -> onCancelClicked(view));
        findViewById(R.id.setCancelManager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager.setRoomManager(targetUserId);
                dismiss();
            }
        });
    }
}
