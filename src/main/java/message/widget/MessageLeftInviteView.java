/*
 * Renders a room-invite chat bubble for a Message and lets the user open the room's detail screen
 * or join the room. setMessage resets the views, stores the message, then binds it: it reads
 * RoomUriData, shows a title from room info, loads the room avatar and wires the clicks. The
 * stored message field is read later by the room-info callback, the expiry check and joinRoom, and
 * the callback writes only while that field still holds the message it started for. The join label
 * is worked out both at bind time and on each join click, so a click acts on the current expiry
 * result.
 */
package message.widget;

import toast.ToastUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import app.analytics.UserCardManager;
import app.chat.message.ChatMessageManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomEntryManager;
import app.chatroom.room.RoomInfoManager;
import app.context.AppContext;
import app.gift.ImageLoader2;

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

/**
 * 邀请类型消息视图
 *
 */
public class MessageLeftInviteView extends RelativeLayout {

    private TextView titleText;
    private WebImageProxyView avatarView;
    private TextView joinButton;
    private TextView detailText;
    private View rootView;
    private View dividerLine;
    /**
     * Message bound by setMessage; null until the first bind, and replaced when the view is reused
     * for another message.
     */
    private Message message;


    public MessageLeftInviteView(Context context) {
        super(context);
        initViews();
    }

    public MessageLeftInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.message_item_left_invite, this);
        setGravity(Gravity.CENTER);
        titleText = findViewById(R.id.message_invite_title);
        avatarView = findViewById(R.id.message_invite_avatar);
        // Avatar corners are rounded by 5dp, converted to pixels for the screen density.
        avatarView.setRoundParams(new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(getContext(), 5)));
        joinButton = findViewById(R.id.message_invite_join);
        detailText = findViewById(R.id.message_invite_detail);
        rootView = findViewById(R.id.left_invite_root);
        dividerLine = findViewById(R.id.divider_line);
    }

    /**
     * The context cast requires the view to be hosted by a BaseActivity. Three checks run in
     * order: network, online state, then a system phone call, and the last two show a toast before
     * returning. The room type comes from the message type: msgType 13 gives 33 and any other
     * value, for example 1, gives 2. The room is then entered directly with the sender's id and
     * name.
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
     * Returns early when the message has no RoomUriData or its room type is not 0, which leaves
     * the reset state: empty title and hidden avatar, button and detail.
     */
    private void bindRoomInvite(Message message) {
        final RoomUriData roomData = this.message.getData(RoomUriData.class);
        // Captured so the late room-info callback can tell whether the view has since been rebound
        // to another message.
        final Message boundMessage = this.message;
        if (roomData == null || roomData.getRoomType() != 0) {
            return;
        }
        // Fallback title, kept when no room info is returned right away.
        String tempTitle = getContext().getString(R.string.profile_accompany_rank_title_ta);
        // A non-null return sets the title now; a result sent to the callback later is moved to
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
                // Drops the result if the view now holds another message; a room without a name
                // falls back to the sender's user name.
                if (roomInfo == null || titleText == null || MessageLeftInviteView.this.message == null
                        || MessageLeftInviteView.this.message != boundMessage)
                    return;
                final String title = roomInfo.getRoomName();
                titleText.setText(title == null ? MessageLeftInviteView.this.message.getUserName() : title);
            }
        }, false);
        if (roomInfo != null) {
            tempTitle = roomInfo.getRoomName();
        }
        titleText.setText(tempTitle == null ? this.message.getUserName() : tempTitle);
        avatarView.setVisibility(VISIBLE);
        joinButton.setVisibility(VISIBLE);
        detailText.setVisibility(VISIBLE);
        ImageLoader2.getInstance().displayAvatar(roomData.getRoomId(), avatarView);
        avatarView.setOnClickListener(v -> openRoomDetail(roomData, v));
        detailText.setText(R.string.vst_string_chat_hall_invite_room_detail);
        // Gives the button its label and color before the user sees it.
        updateExpiredState();
        joinButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (MessageLeftInviteView.this.message == null) {
                    return;
                }
                // Expiry is checked again at click time, so a message that expired since binding
                // shows the invalid toast instead of joining.
                boolean isValid = updateExpiredState();
                if (isValid) {
                    joinRoom(roomData.getRoomId());
                } else {
                    String text = AppContext.getApplication().getResources().getString(R.string.vst_string_room_invite_invalid_toast);
                    ToastUtils.showTextDefault(text);
                }
            }
        });
    }

    /**
     * Returns whether joining is still allowed and restyles the button to match; it returns false
     * when no message or button is set. The result of ChatMessageManager.shouldSyncToday for the
     * message's getLeaveDT value decides.
     */
    private boolean updateExpiredState() {
        if (message == null || joinButton == null) {
            return false;
        }
        boolean shouldShowButton;
        shouldShowButton = ChatMessageManager.shouldSyncToday(message.getLeaveDT());
        applyJoinStyle(shouldShowButton);
        return shouldShowButton;
    }

    /**
     * True shows the join text in yellow; false shows the invalid text in the sub-content color.
     */
    private void applyJoinStyle(boolean shouldShowButton) {
        if (shouldShowButton) {
            joinButton.setText(R.string.vst_string_chat_hall_invite_join_room);
            joinButton.setTextColor(getContext().getResources().getColor(R.color.common_text_yellow));
        } else {
            joinButton.setText(R.string.vst_string_room_invite_invalid_text);
            joinButton.setTextColor(getContext().getResources().getColor(R.color.vst_sub_content));
        }
    }

    /**
     * Hides the bound parts and clears the title text and the avatar click.
     */
    public void reset() {
        titleText.setText("");
        avatarView.setVisibility(INVISIBLE);
        joinButton.setVisibility(INVISIBLE);
        detailText.setVisibility(INVISIBLE);
        avatarView.setOnClickListener(null);
        detailText.setOnClickListener(null);
    }

    /**
     * Resetting first clears what a previous message left on a reused view before the new message
     * is stored and bound.
     */
    public void setMessage(Message message) {
        reset();
        this.message = message;
        bindRoomInvite(message);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always forced to exactly 240dp whatever the parent offers; the height spec
        // passes through unchanged.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(ViewHelper.dp2px(getContext(), 240), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitleTextColor(@ColorRes int color) {
        titleText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setDetailTextColor(@ColorRes int color) {
        detailText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setRootBackground(@DrawableRes int background) {
        rootView.setBackgroundResource(background);
    }

    public void setDividerLineColor(@ColorRes int color) {
        dividerLine.setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }
}
