/*
 * Shows a bottom-anchored list of seat-lock choices for one seat and turns the chosen entry into a
 * lock or unlock request for that seat. Some entries send a request at once. Others open a second
 * input dialog for a password or a target id, and that dialog's callback parses the input and
 * sends a lock built by the room manager. Two message ids are registered when the dialog is
 * created. A message with the first id that carries a non-empty list locks the seat to the first
 * friend in it, and either id closes the dialog.
 */
package chatroom.core.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import chatroom.core.adapter.LockConditionAdapter;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.core.model.seatlock.ASeatLock.LockState;
import chatroom.core.model.seatlock.LockCondition;
import chatroom.core.model.seatlock.PasswordSeatLock;
import chatroom.core.model.seatlock.SpecifiedIDSeatLock;

import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseCustomDialog;

import app.chatroom.room.RoomManagerHub;

import java.util.List;

import app.request.ChatRoomRequest;

public class LockConditionDialog extends BaseCustomDialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * These ids are registered in onCreate and matched by the cases in handleMessage, so a change
     * here needs the matching case changed too.
     */
    private int[] messageIds = new int[]{40060029, 40120016};
    private ListView listView;
    private LockConditionAdapter adapter;
    private int seatIndex;

    public LockConditionDialog(Context context, int seatIndex, List conditions) {
        super(context, R.style.NoDimDialogStyle1);
        setContentView(R.layout.dialog_lock_condition);
        getWindow().setGravity(Gravity.BOTTOM);
        // The width matches the parent and the height wraps the content, so the gravity set above
        // turns the dialog into a full-width sheet at the bottom of the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        // This index is fixed at construction, and every lock or unlock request from this dialog
        // and from its input callbacks uses it.
        this.seatIndex = seatIndex;
        listView = (ListView) findViewById(R.id.list_view);
        findViewById(R.id.tv_room_lock_dialog_cancle).setOnClickListener(this);
        adapter = new LockConditionAdapter(context, conditions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item sends no request, but the dialog still closes below.
        LockCondition condition = adapter.getItem(position);
        if (condition != null) {
            LockState lockState = condition.getLockState();
            if (lockState == LockState.UNLOCK) {
                ChatRoomRequest.unlockSeat(seatIndex);
            } else if (lockState == LockState.ALL_FRIENDS) {
                // For ALL_FRIENDS, and for any state not matched here, the lock carries -1 as its
                // id and no extra data.
                applyLock(RoomManagerHub.getZenlaRioManager().createSeatLock(lockState.getType(), -1, null));
            } else if (lockState == LockState.SPECIFIED_ID) {
                showSpecifiedIdDialog();
            } else if (lockState == LockState.USE_PASSWORD) {
                // The 0 and 1 passed here select the input dialog's mode, for a new password or a
                // changed password.
                showPasswordDialog(0);
            } else if (lockState == LockState.CHANGE_PASSWORD) {
                showPasswordDialog(1);
            } else {
                applyLock(RoomManagerHub.getZenlaRioManager().createSeatLock(lockState.getType(), -1, null));
            }
        }
        // Every tap closes this list, including taps that opened an input dialog, whose callback
        // is still bound to this instance.
        cancel();
    }

    private void applyPassword(String password) {
        try {
            String passwordStr = String.valueOf(password);
            applyLock(RoomManagerHub.getZenlaRioManager().createSeatLock(LockState.USE_PASSWORD.getType(), -1, passwordStr));
        } catch (NumberFormatException e) {
        }
    }

    private void applySpecifiedId(String id) {
        try {
            // Input that is not a number throws, and the exception is caught, so nothing is sent.
            // For example, "12a" sends no lock, while "1024" sends a specified-id lock with target
            // 1024.
            int targetId = Integer.valueOf(id);
            applyLock(RoomManagerHub.getZenlaRioManager().createSeatLock(LockState.SPECIFIED_ID.getType(), targetId, null));
        } catch (NumberFormatException e) {
        }
    }

    private void applyLock(ASeatLock aSeatLock) {
        ChatRoomRequest.lockSeat(aSeatLock, seatIndex);
    }

    private void showPasswordDialog(int dialogType) {
        // The input is prefilled with the current password only when the seat's existing lock is a
        // password lock. In every other case it starts empty.
        ASeatLock aSeatLock = RoomManagerHub.getZenlaRioManager().getSeatLock(seatIndex);
        String password = "";
        if (aSeatLock != null && aSeatLock instanceof PasswordSeatLock) {
            Object o = aSeatLock.getExtraData();
            if (o != null) {
                password = o.toString();
            }
        }
        ChatRoomLockDialog lockDialog = new ChatRoomLockDialog(getContext(), password, dialogType);
        lockDialog.setListener(this::applyPassword);
        lockDialog.show();
        ActivityHelper.showSoftInput(getContext(), lockDialog.focusInput());
    }

    private void showSpecifiedIdDialog() {
        // The input is prefilled with the current target only when the seat's existing lock is a
        // specified-id lock.
        ASeatLock aSeatLock = RoomManagerHub.getZenlaRioManager().getSeatLock(seatIndex);
        String id = "";
        if (aSeatLock != null && aSeatLock instanceof SpecifiedIDSeatLock) {
            Object o = ((SpecifiedIDSeatLock) aSeatLock).getExtraData();
            if (o != null) {
                id = o.toString();
            }
        }
        ChatRoomLockDialog2 lockDialog = new ChatRoomLockDialog2(getContext(), id);
        lockDialog.setListener(this::applySpecifiedId);
        lockDialog.show();
        ActivityHelper.showSoftInput(getContext(), lockDialog.getInputEditText());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because registration happens in onCreate, messages are only handled once the dialog has
        // been shown for the first time.
        registerMessages(messageIds);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 40060029:
                Object data = message.obj;
                // The first Friend's user id becomes the target of an ONLY_FRIEND lock. An empty
                // list, or an object that is not a List, locks nothing.
                if (data instanceof List) {
                    List<Friend> friendList = (List<Friend>) data;
                    if (!friendList.isEmpty()) {
                        Friend friend = friendList.get(0);
                        applyLock(RoomManagerHub.getZenlaRioManager().createSeatLock(LockState.ONLY_FRIEND.getType(), friend.getUserId(), null));
                    }
                }
                // falls through: the dialog closes in both cases
            case 40120016:
                cancel();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_room_lock_dialog_cancle) {
            // The cancel view closes the dialog without sending any request.
            dismiss();
        }
    }
}
