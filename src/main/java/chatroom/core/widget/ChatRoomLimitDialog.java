/*
 * Shows a bottom-anchored sheet where the current user picks who may enter the chat room, marks
 * the room's current entry limit, and sends the chosen limit through
 * ChatRoomRequest.setEnterLimit. The constructor reads the room from ChatRoomManager, and if it is
 * missing or invalid it sends message 40120033 and skips all view binding. Across the class the
 * limit codes are 0 for everyone, 1 for password, 2 for family, 3 for friends and 4 for invite,
 * and limitType tracks the last chosen code. Every click closes the sheet, and so does message
 * 40120016.
 */
package chatroom.core.widget;

import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import chatroom.core.model.Room;
import chatroom.invite.InviteController;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.MD5Util;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.ChatRoomManager;
import app.request.ChatRoomRequest;

import common.ui.BaseActivity;
import common.ui.BaseCustomDialog;

public class ChatRoomLimitDialog extends BaseCustomDialog implements View.OnClickListener {

    private BaseActivity activity; /* Activity */

    /**
     * Registered in initView; handleMessage reacts to the single id listed here.
     */
    private int[] messageIds;

    private TextView allLimitText;
    private TextView passwordLimitText;
    private TextView friendLimitText;
    private TextView inviteLimitText;
    private TextView familyLimitText;

    private ImageView passwordUnlockImage;
    private ImageView friendUnlockImage;
    private ImageView inviteUnlockImage;

    /**
     * Set by comparing the room owner id with the current master id; only an owner can open the
     * password dialog.
     */
    private boolean isOwner; /* Whether is owner */

    private Room room;
    /**
     * Local copy of the entry limit code. It starts at 0 and becomes room.getLimitType() once the
     * room is valid, and click handlers compare against it so that picking the current limit again
     * sends no request.
     */
    private int limitType;

    public ChatRoomLimitDialog(BaseActivity activity) {
        super(activity, R.style.DimDialogStyle2);
        messageIds = new int[]{
                40120016
        };
        limitType = 0;

        setContentView(R.layout.ui_chat_room_limit);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // A dim amount of 0 keeps the screen behind the sheet undimmed even though a dim dialog
        // style is passed to super.
        getWindow().setDimAmount(0);

        this.activity = activity;
        room = ChatRoomManager.getRoom();
        // On a missing or invalid room the constructor returns before any view lookup, so every
        // TextView and ImageView field stays null and refreshLimitSelection is not run.
        if (room == null || !room.isValid()) {
            MessageProxy.sendEmptyMessage(40120033);
            return;
        }
        isOwner = room.getOwnerId() == MasterManager.getMasterId();
        allLimitText = (TextView) findViewById(R.id.limit_text_all);
        passwordLimitText = (TextView) findViewById(R.id.limit_text_password);
        friendLimitText = (TextView) findViewById(R.id.limit_text_friend);
        inviteLimitText = (TextView) findViewById(R.id.limit_text_invite);
        familyLimitText = (TextView) findViewById(R.id.limit_text_family);
        passwordUnlockImage = (ImageView) findViewById(R.id.limit_password_unlock_image);
        friendUnlockImage = (ImageView) findViewById(R.id.limit_friend_unlock_image);
        inviteUnlockImage = (ImageView) findViewById(R.id.limit_invite_image);

        findViewById(R.id.rl_limit_invite).setOnClickListener(this);
        findViewById(R.id.rl_limit_friend).setOnClickListener(this);
        findViewById(R.id.rl_limit_pwd).setOnClickListener(this);
        findViewById(R.id.rl_limit_family).setOnClickListener(this);
        findViewById(R.id.rl_limit_cancel).setOnClickListener(this);

        limitType = room.getLimitType();
        refreshLimitSelection();
    }

    /**
     * method to set room password
     */
    private void setRoomPassword(String newPassword) {
        // Only the MD5 digest of the typed password is sent, with limit code 1, and limitType is
        // set to 1 before any server answer.
        String md5String = MD5Util.getMD5(newPassword);
        limitType = 1;
        ChatRoomRequest.setEnterLimit(limitType, md5String);
        // The waiting dialog is shown on the activity rather than on this sheet, which onClick
        // dismisses right after it opens the password dialog.
        activity.showWaitingDialog(R.string.common_wait_setting);
    }

    /**
     * method to show creat password dialog
     */
    private void showPasswordDialog() {
        // For non-owners the password option does nothing here except close the sheet through
        // onClick.
        if (!isOwner) {
            return;
        }
        CreatePwdDialog createPwdDialog = new CreatePwdDialog(getContext());
        createPwdDialog.setPasswordListener(this::setRoomPassword);
        createPwdDialog.show();
        // Opens the soft keyboard for the password field that focusPasswordEdit returns, right
        // after the dialog is shown.
        ActivityHelper.showSoftInput(activity, createPwdDialog.focusPasswordEdit());
    }

    /**
     * method to refresh limit selection result
     */
    private void refreshLimitSelection() {
        // Clears every option first, so exactly one text ends up selected for codes 0 to 4 and
        // none for any other code; the unlock images are hidden and nothing here shows them again.
        allLimitText.setSelected(false);
        passwordLimitText.setSelected(false);
        friendLimitText.setSelected(false);
        inviteLimitText.setSelected(false);
        familyLimitText.setSelected(false);

        passwordUnlockImage.setVisibility(View.GONE);
        friendUnlockImage.setVisibility(View.GONE);
        inviteUnlockImage.setVisibility(View.GONE);

        switch (limitType) {
            case 0:
                allLimitText.setSelected(true);
                break;
            case 1:
                passwordLimitText.setSelected(true);
                break;
            case 3:
                friendLimitText.setSelected(true);
                break;
            case 4:
                inviteLimitText.setSelected(true);
                break;
            case 2:
                familyLimitText.setSelected(true);
                break;
        }
    }

    /**
     * Overriding method to process messages receiving from message center.
     *
     * @param msg The message that the method receives.
     */
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            // Message 40120016 closes the sheet.
            case 40120016:
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Overriding method to init view.
     */
    @Override
    protected void initView() {
        registerMessages(messageIds);
    }

    @Override
    public void onClick(View v) {
        int buttonId = v.getId();

        if (buttonId == R.id.rl_limit_cancel) { /* Cancel limitation */
            // Each branch sends a request only when the picked code differs from limitType, with
            // an empty password string for non-password limits; picking the current limit again
            // just closes the sheet.
            if (limitType != 0) {
                limitType = 0;
                ChatRoomRequest.setEnterLimit(limitType, "");
            }

        } else if (buttonId == R.id.rl_limit_pwd) { /* Show password */
            showPasswordDialog();

        } else if (buttonId == R.id.rl_limit_friend) { /* Only for my friend */
            if (limitType != 3) {
                limitType = 3;
                ChatRoomRequest.setEnterLimit(limitType, "");
            }

        } else if (buttonId == R.id.rl_limit_invite) { /* Invite in */
            // The invite option never changes limitType or calls setEnterLimit. When limitType is
            // already 4 the else branch passes that same 4, so both paths open InviteController
            // with code 4, the room id cast to int, and the room's pcms address and port.
            if (limitType != 4) {
                InviteController.startActivity(activity, 4,
                        (int) room.getId(), room.getPcmsAddress(), room.getPcmsPort());
            } else {
                InviteController.startActivity(activity, limitType, (int) room.getId(), room.getPcmsAddress(), room.getPcmsPort());
            }
        } else if (buttonId == R.id.rl_limit_family) { /* Kin limit */
            if (limitType != 2) {
                limitType = 2;
                ChatRoomRequest.setEnterLimit(limitType, "");
            }
        }

        // Runs for every click, including the password option, so this sheet closes while the
        // password dialog stays open.
        dismiss();
    }


    @Override
    protected void onStart() {
        try {
            super.onStart();
            Window dialogWindow = this.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                if (params != null) {
                    // Sets the NoDimDialogStyle1 animation after super.onStart; any exception
                    // thrown while doing so is caught and ignored.
                    params.windowAnimations = R.style.NoDimDialogStyle1;
                }
            }
        } catch (Exception e) {
        }
    }
}
