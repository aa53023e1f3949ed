/*
 * Works as an invisible launch point for inviting friends into a chat room. The static starters
 * pack the room id, server address and port, and a type code into the intent. onCreate copies
 * these into fields through onPreInitView and, for the picker types, opens
 * FriendSearchSelectActivity with a room model built from them. A selection returned under request
 * code 102 goes through inviteUser, and then message 40120202 is sent.
 */
package chatroom.invite;

import app.ids.ReuseIdTracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import app.analytics.UserCardManager;

import app.chatroom.room.ChatRoomManager;

import app.request.ChatRoomRequest;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import group.friendselect.FriendSearchSelectActivity;
import group.model.FriendSelectModel;

import java.util.HashSet;

/**
 * This activity has no screen of its own. It reads room details from the intent, sends types 3, 4,
 * 7 and 8 to the friend picker, and finishes.
 */
public class InviteController extends BaseActivity {

    /**
     * Room id read from "group_room_id"; it is also the key used to look up the UserCard whose
     * user name goes into the invite request.
     */
    private int mRoomId;
    private long mPcmsAddr;
    private int mPcmsPort;
    /**
     * Type code from "key_type", with 2 used when the extra is absent.
     */
    private int mLimitType;

    private void inviteUser(int[] arrUserId) {
        if (arrUserId == null) {
            return;
        }

        // Ids that ReuseIdTracker.filterNew drops are not invited; the success toast below is
        // still shown even if no id is left.
        arrUserId = ReuseIdTracker.filterNew(arrUserId);
        if (ChatRoomManager.getRoom().getLimitType() == 4) {
            ChatRoomRequest.roomInvite(new HashSet<Integer>());
        }
        showToast(getString(R.string.friends_invite_success));
        if (arrUserId.length > 0) {
            UserCard card = UserCardManager.getCard(mRoomId);
            ChatRoomRequest.inviteFriendToRoom(mRoomId, card.getUserName(),
                    mPcmsAddr, mPcmsPort, arrUserId);
        }
    }

    public static void startActivity(Context context, int type, int roomId, long pcmsAddr, int pcmsPort) {
        Intent intent = new Intent(context, InviteController.class);
        intent.putExtra("group_room_id", roomId);
        intent.putExtra("group_pcms_addr", pcmsAddr);
        intent.putExtra("group_pcms_port", pcmsPort);
        intent.putExtra("key_type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //你画字提我猜专用
    public static void startActivityForDrawGuess(Context context, int roomId) {
        Intent intent = new Intent(context, InviteController.class);
        // No address or port extras are put here, so onPreInitView reads 0 for both; the werewolf
        // starter below behaves the same way.
        intent.putExtra("group_room_id", roomId);
        intent.putExtra("key_type", 8);
        context.startActivity(intent);
    }

    //狼人杀发起专用
    public static void startActivityForWerewolf(Context context, int roomId) {
        Intent intent = new Intent(context, InviteController.class);
        intent.putExtra("group_room_id", roomId);
        intent.putExtra("key_type", 7);
        context.startActivity(intent);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a cancelled result, skips the invite, but the activity still
        // finishes.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            inviteUser(data.getIntArrayExtra("group_selector_groupid_list"));
            MessageProxy.sendEmptyMessage(40120202);
        }
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the type check, so that the fields hold the intent values rather than
        // their zero defaults.
        onPreInitView();

        // For any other type, such as the default 2, the activity neither opens the picker nor
        // finishes here.
        if (mLimitType == 3 || mLimitType == 4 || mLimitType == 7 || mLimitType == 8) {
            FriendSearchSelectActivity.start(this, FriendSelectModel.buildRoomModel(mLimitType, mRoomId,mPcmsAddr,mPcmsPort));
            finish();
        }
    }

    @Override
    protected void onPreInitView() {
        mRoomId = getIntent().getIntExtra("group_room_id", 0);
        mPcmsAddr = getIntent().getLongExtra("group_pcms_addr", 0);
        mPcmsPort = getIntent().getIntExtra("group_pcms_port", 0);
        mLimitType = getIntent().getIntExtra("key_type", 2);
    }
}
