/*
 * Shows a room-invite bubble whose join button always offers to join. setMessage resets the views,
 * stores the message and binds it. With RoomUriData of room type 0, it shows a title, the room
 * avatar, a detail label and the join button, and it wires the avatar to the room detail screen
 * and the button to joinRoom. The message field is shared by the binding, the asynchronous
 * room-info callback and joinRoom. The callback writes the title only while that field still holds
 * the message it started for.
 */
package message.widget;

import app.analytics.UserCardManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomEntryManager;
import app.chatroom.room.RoomInfoManager;
import app.gift.ImageLoader2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chatroom.core.RoomOfflineInfoUI;
import chatroom.core.model.JoinRoom;
import chatroom.core.model.RoomInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.device.PhoneHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import image.view.WebImageProxyView;

import message.model.Message;
import message.model.RoomUriData;

public class MessageRightObvaNorOpenView extends RelativeLayout {
    private TextView titleText;
    private WebImageProxyView avatarView;
    private TextView joinButton;
    private TextView detailText;
    /**
     * Message bound by setMessage; the click handlers and the room-info callback read it later.
     */
    private Message message;

    public MessageRightObvaNorOpenView(Context context) {
        super(context);
        initViews();
    }

    public MessageRightObvaNorOpenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.message_item_right_invite, this);
        setGravity(Gravity.CENTER);
        titleText = findViewById(R.id.message_invite_title);
        avatarView = findViewById(R.id.message_invite_avatar);
        // Avatar corners are rounded by 5dp, converted to pixels.
        avatarView.setRoundParams(new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(getContext(), 5)));
        joinButton = findViewById(R.id.message_invite_join);
        detailText = findViewById(R.id.message_invite_detail);
    }

    /**
     * The context must be a BaseActivity or the cast fails. Checks run in order: network, online
     * state, then a system phone call, and the last two show a toast before returning. Message
     * type 13 maps to room type 33 and any other type to 2; a type 1 message, for example, joins
     * with room type 2.
     */
    private void joinRoom(int roomId) {
        BaseActivity activity = (BaseActivity) getContext();
        if (activity.showNetworkUnavailableIfNeed()) {
            return;
        }
        if (!MasterManager.isUserOnline()) {
            activity.showToast(R.string.common_network_poor);
            return;
        }
        if (PhoneHelper.isSystemCalling(activity)) {
            activity.showToast(R.string.message_sys_tel_be_used);
            return;
        }
        int roomType = message.getMsgType() == 13 ? 33 : 2;
        ChatRoomManager.canUseRoomCoin(roomId);
        JoinRoom joinRoom = new JoinRoom(roomId, roomType, message.getUserId(),
                UserCardManager.getUserName4(message.getUserId()));
        RoomEntryManager.enterRoomDirectly(activity, joinRoom);
    }

    private void openRoomDetail(RoomUriData data, View view) {
        RoomOfflineInfoUI.startActivity(getContext(), data.getRoomId());

    }

    /**
     * Returns without showing anything, leaving the reset state, when there is no RoomUriData or
     * its room type is not 0.
     */
    private void bindRoomInvite() {
        final RoomUriData roomData = message.getData(RoomUriData.class);
        if (roomData == null || roomData.getRoomType() != 0) {
            return;
        }
        // Fallback title, kept when room info is not returned at once.
        String tempTitle = getContext().getString(R.string.profile_accompany_rank_title_ta);
        // Captured so that a late room-info result can be dropped if the view was rebound in the
        // meantime.
        final Message boundMessage = message;
        // A non-null return sets the title immediately; a result sent to the callback is moved to
        // the UI thread before it touches the view.
        RoomInfo roomInfo = RoomInfoManager.loadRoomInfo(roomData.getRoomId(), new Callback() {
            @Override
            public void onCallback(int i, int i1, Object o) {
                RoomInfo roomInfo = (RoomInfo) o;
                Dispatcher.runOnUiThread(() -> updateTitle(roomInfo));
            }

            @Override
            public void onTimeout(int i) {

            }

            private void updateTitle(RoomInfo roomInfo) {
                // Ignores results for a message that is no longer bound; a null room name falls
                // back to the sender's user name.
                if (roomInfo == null || titleText == null || message == null || message != boundMessage)
                    return;
                final String title = roomInfo.getRoomName();
                titleText.setText(title == null ? message.getUserName() : title);
            }
        }, false);
        if (roomInfo != null) {
            tempTitle = roomInfo.getRoomName();
        }
        // The direct path uses the same fallback to the user name when the room name is null.
        titleText.setText(tempTitle == null ? message.getUserName() : tempTitle);
        avatarView.setVisibility(VISIBLE);
        joinButton.setVisibility(VISIBLE);
        detailText.setVisibility(VISIBLE);
        ImageLoader2.getInstance().displayAvatar(roomData.getRoomId(), avatarView);
        avatarView.setOnClickListener(v -> openRoomDetail(roomData, v));
        detailText.setText(R.string.vst_string_chat_hall_invite_room_detail);
        // The join label is set unconditionally, since no expiry check applies to this view.
        joinButton.setText(R.string.vst_string_chat_hall_invite_join_room);
        // Each single click joins the room from the invite data captured at bind time.
        joinButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                joinRoom(roomData.getRoomId());
            }
        });
    }

    public void reset() {
        titleText.setText("");
        avatarView.setVisibility(INVISIBLE);
        joinButton.setVisibility(INVISIBLE);
        detailText.setVisibility(INVISIBLE);
        avatarView.setOnClickListener(null);
        detailText.setOnClickListener(null);
    }

    /**
     * Reset runs first, so a reused view drops the previous message's title, visibility and avatar
     * click before the new one is bound.
     */
    public void setMessage(Message message) {
        reset();
        this.message = message;
        bindRoomInvite();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always exactly 240dp; the height spec passes through unchanged.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(ViewHelper.dp2px(getContext(), 240), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
