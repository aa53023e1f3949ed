/*
 * Shows the room owner's voice list in a full-width popup anchored at the bottom of the screen,
 * using a grid of RoomVoiceModel entries. The entries are copied from ChatRoomManager into a local
 * list. While shown, the popup listens on a WeakHandler for two message ids through MessageProxy.
 * One message closes it, and the other resets every entry's init and play flags and refreshes the
 * grid. Registration happens in show, and unregistration happens both in dismiss and in the
 * popup's dismiss listener, so every way of closing stops delivery.
 */
package chatroom.core.widget;

import app.handler.MessageListener;
import app.handler.WeakHandler;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomVoiceAssets;

import chatroom.core.adapter.RoomOwnerVoiceAdapter;
import chatroom.core.model.RoomVoiceModel;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房主语音窗口
 */

public class RoomOwnerVoicePopupWindow implements MessageListener {

    private Context context;

    private LayoutInflater inflater;

    private View rootView;

    private WrapHeightGridView gridView;

    private RoomOwnerVoiceAdapter adapter;

    private List<RoomVoiceModel> voiceList;

    private PopupWindow popupWindow;

    public Handler handler;

    /**
     * Message ids registered on show and unregistered on dismiss. handleMessage branches on these
     * same values.
     */
    private int[] messageIds = {40120311,
            40120286,
    };

    /**
     * initViews must run before initAdapter because the adapter is installed on the grid view
     * created there. The handler is created last but before any show call, which registers it.
     */
    public RoomOwnerVoicePopupWindow(Context context) {
        this.context = context;
        initViews();
        initAdapter();
        handler = new WeakHandler(this);
    }

    /**
     * Tapping anywhere in the root layout closes the popup.
     */
    private void onRootClick(View view) {
        dismiss();
    }

    public void dismiss() {
        MessageProxy.unregister(messageIds,handler);
        if (popupWindow != null){
            popupWindow.dismiss();
        }
    }

    public void initAdapter() {
        voiceList = new ArrayList<>();
        // The list is copied into voiceList, so the grid holds its own list. A null source leaves
        // the grid empty.
        List<RoomVoiceModel> list = (List<RoomVoiceModel>) ChatRoomManager.getVoiceList();
        if (list != null) {
            voiceList.addAll(list);
        }
        adapter = new RoomOwnerVoiceAdapter(context, voiceList);
        gridView.setAdapter(adapter);
    }

    public void initViews() {
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_room_owner_voice, null);
        rootView.findViewById(R.id.root_layout).setOnClickListener(view -> {
            onRootClick(view);
        });
        gridView = rootView.findViewById(R.id.voice_gridview);
        popupWindow = new PopupWindow(rootView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setAnimationStyle(R.style.DialogAnimNew);
        // Closing by touch outside or back bypasses dismiss, so the listener also unregisters the
        // handler.
        popupWindow.setOnDismissListener(() -> MessageProxy.unregister(messageIds, handler));

    }

    public void show(View view) {
        MessageProxy.register(messageIds,handler);
        if(!voiceList.isEmpty()) {
            // If voice assets are not ready, every entry is reset to not initialized and not
            // playing before the popup is shown.
            if (!RoomVoiceAssets.isReady()) {
                for (RoomVoiceModel model : voiceList) {
                    model.setInit(false);
                    model.setPlay(false);
                }
            }
        }
        popupWindow.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 40120286:
                dismiss();
                break;
            case 40120311:
                if(!voiceList.isEmpty()) {
                    for (RoomVoiceModel model : voiceList) {
                        model.setInit(false);
                        model.setPlay(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
