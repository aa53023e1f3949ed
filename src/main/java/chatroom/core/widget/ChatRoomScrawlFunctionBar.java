/*
 * Doodle toolbar for a chat room. updateVisibility chooses which tools appear from RoomUIManager
 * state and the current user's seat or owner role. Click handlers forward clear, undo and
 * erase-own actions to the YWCanvasManager singleton, except while live video is active, when they
 * show a toast instead. Clear-all and erase-own ask for confirmation first, and the close button
 * only notifies the registered listener.
 */
package chatroom.core.widget;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;
import app.context.AppContext;

import toast.ToastUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import chatroom.core.model.OnScrawlFunctionListener;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.yw.canvas.YWCanvasManager;

/**
 * 涂鸦功能栏
 */
public class ChatRoomScrawlFunctionBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Hiding this layout hides every tool while the bar itself stays in place.
     */
    private LinearLayout contentLayout;
    private LinearLayout brushButton;
    private LinearLayout backButton;
    private LinearLayout clearMyselfButton;
    private LinearLayout settingButton;
    /**
     * Created lazily on the first settings click and reused afterwards.
     */
    private ScrawlSettingPopupWindow settingPopup;
    /**
     * May be null, in which case the close click is ignored.
     */
    private OnScrawlFunctionListener scrawlFunctionListener;

    public ChatRoomScrawlFunctionBar(Context context) {
        super(context);
        initViews();
    }

    public ChatRoomScrawlFunctionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_view_scrawl_function_bar, this);
        brushButton = findViewById(R.id.chat_room_icon_scrawl_brush);
        backButton = findViewById(R.id.chat_room_icon_scrawl_back);
        clearMyselfButton = findViewById(R.id.chat_room_icon_scrawl_clear_myself);
        settingButton = findViewById(R.id.chat_room_icon_scrawl_setting);
        contentLayout = findViewById(R.id.content_layout);
        findViewById(R.id.chat_room_icon_scrawl_pack_up).setOnClickListener(this);
        brushButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        clearMyselfButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
    }

    /**
     * The bar itself is made visible only when doodling is active; it is never hidden here, since
     * only contentLayout is. When an admin is present, the owner gets all tools including the
     * clear-all brush, and a seated non-owner gets the tools without it. Everyone else, or any
     * user when no admin is present, sees none. The brush is made visible again only in the owner
     * branch.
     */
    public void updateVisibility() {
        if (RoomUIManager.isScrawlActive()) {
            setVisibility(VISIBLE);
            if (MasterManager.getMasterId() == ChatRoomManager.getRoom().getOwnerId()) {
                if (RoomUIManager.isAdminPresent()) {
                    contentLayout.setVisibility(VISIBLE);
                    brushButton.setVisibility(VISIBLE);
                } else {
                    contentLayout.setVisibility(GONE);
                }
            } else if (RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())) {
                if (RoomUIManager.isAdminPresent()) {
                    contentLayout.setVisibility(VISIBLE);
                    brushButton.setVisibility(GONE);
                } else {
                    contentLayout.setVisibility(GONE);
                }
            } else {
                contentLayout.setVisibility(GONE);
            }
        } else {
            contentLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // This button clears the whole canvas after confirmation. The live video check runs when
        // OK is pressed, not when the button is clicked.
        if (v.getId() == R.id.chat_room_icon_scrawl_brush) {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
            builder.setTitle(R.string.vst_string_alert_title);
            builder.setMessage(R.string.vst_string_room_scrawl_clear_all_tips);
            builder.setNegativeButton(R.string.common_cancel, null);
            builder.setPositiveButton(R.string.vst_string_common_ok, (di, which) -> {
                if (RoomUIManager.isLiveVideoActive()) {
                    ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_chat_room_scrawl_server_disconnect_tips));
                } else {
                    YWCanvasManager.getInstance().clearCanvas();
                }
                di.dismiss();
            });
            builder.create().show();
        } else if (v.getId() == R.id.chat_room_icon_scrawl_back) {
            if (RoomUIManager.isLiveVideoActive()) {
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_chat_room_scrawl_server_disconnect_tips));
            } else {
                YWCanvasManager.getInstance().undoSelfLastLine();
            }
        } else if (v.getId() == R.id.chat_room_icon_scrawl_pack_up) {
            if (scrawlFunctionListener != null) {
                scrawlFunctionListener.onCloseListener();
            }
        } else if (v.getId() == R.id.chat_room_icon_scrawl_clear_myself) {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
            builder.setTitle(R.string.vst_string_alert_title);
            builder.setMessage(R.string.vst_string_room_scrawl_delete_myself_tips);
            builder.setNegativeButton(R.string.common_cancel, null);
            builder.setPositiveButton(R.string.vst_string_common_ok, (di, which) -> {
                if (RoomUIManager.isLiveVideoActive()) {
                    ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_chat_room_scrawl_server_disconnect_tips));
                } else {
                    YWCanvasManager.getInstance().clearSelfGraph();
                }
                di.dismiss();
            });
            builder.create().show();
        } else if (v.getId() == R.id.chat_room_icon_scrawl_setting) {
            if (settingPopup == null) {
                settingPopup = new ScrawlSettingPopupWindow(getContext());
            }
            settingPopup.showPopup(this);
        }
    }

    public void setOnScrawlFunctionListener(OnScrawlFunctionListener scrawlFunctionListener) {
        this.scrawlFunctionListener = scrawlFunctionListener;
    }
}
