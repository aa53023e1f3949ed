/*
 * Renders a room-invite chat message as a card that is always 240dp wide. bindMessage clears the
 * card, stores the message and fills the card from the message's RoomUriData. The room name is
 * shown first from whatever RoomInfoManager.loadRoomInfo returns at once. It is then replaced when
 * the callback result is posted to the UI thread, unless the view has been rebound since. The join
 * button's label and color come from refreshJoinState, which checks the message's leave time when
 * the card is bound and again on every tap. A tap that passes that check goes through joinRoom's
 * network, online and phone-call guards before the room is entered.
 */
package message.widget;

import toast.ToastUtils;

import app.gift.ImageLoader2;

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

public class MessageRightInviteView extends RelativeLayout {

    private WebImageProxyView avatar;
    private TextView titleText,detailText;
    private TextView joinButton;
    /**
     * The currently bound message, set only by bindMessage; the join click handler and the
     * room-info callback read this field when they run, not the message they were created for.
     */
    private Message message;
    private View rootView,dividerLine;

    public MessageRightInviteView(Context context) {
        super(context);
        initViews();
    }

    public MessageRightInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors call this, so the child views are looked up before any bind.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.message_item_right_invite, this);
        setGravity(Gravity.CENTER);

        titleText = (TextView) findViewById(R.id.message_invite_title);
        avatar = (WebImageProxyView) findViewById(R.id.message_invite_avatar);
        // The avatar corners are rounded with a 5dp radius, converted to pixels for the current
        // screen density.
        avatar.setRoundParams(new RoundParams(false,RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(getContext(),5.0f)));
        joinButton = (TextView) findViewById(R.id.message_invite_join);
        detailText = (TextView) findViewById(R.id.message_invite_detail);
        rootView = findViewById(R.id.right_invite_root);
        dividerLine = findViewById(R.id.divider_line);
    }

    /**
     * Runs three guards in order, each giving feedback and returning early: network unavailable,
     * user not online, a system phone call in progress. The cast requires the view's context to be
     * a BaseActivity; any other context throws ClassCastException.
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

        // Message type 13 gives path type 33 and every other type gives 2; for example type 13
        // gives 33 and type 5 gives 2.
        int pathType = message.getMsgType() == 13 ? 33 : 2;
        ChatRoomManager.canUseRoomCoin(roomId);
        // The inviter's user id and name, from UserCardManager.getUserName4, go into JoinRoom with
        // the room id and path type.
        JoinRoom joinRoom = new JoinRoom(roomId, pathType, message.getUserId(), UserCardManager.getUserName4(message.getUserId()));
        RoomEntryManager.enterRoomDirectly(activity, joinRoom);
    }

    private void openRoomInfo(RoomUriData roomUriData, View view) {
        RoomOfflineInfoUI.startActivity(getContext(), roomUriData.getRoomId());
    }

    /**
     * Returns early, leaving the card as resetViews cleared it, when the message has no
     * RoomUriData or its room type is not 0. Otherwise it sets the title, shows the avatar, detail
     * and join button, and wires both click listeners.
     */
    private void bindRoomInvite() {
        RoomUriData roomUriData = message.getData(RoomUriData.class);
        if (roomUriData == null) {
            return;
        }

        if (roomUriData.getRoomType() != 0) {
            return;
        }

        // This string is the title only when loadRoomInfo returns no room info right away.
        String name = getContext().getString(R.string.profile_accompany_rank_title_ta);
        // Captures the message as of this bind, so the callback can tell whether the view was
        // rebound before the result came back.
        final Message boundMessage = message;
        RoomInfo roomInfo = RoomInfoManager.loadRoomInfo(roomUriData.getRoomId(), new Callback<RoomInfo>() {
            @Override
            public void onTimeout(int reqId) {
            }

            @Override
            public void onCallback(int reqId, int resultCode, RoomInfo data) {
                onRoomInfo(reqId,resultCode,data);
            }

            public void onRoomInfo(int op,int reason,final RoomInfo roomInfo){
                // Views must be touched on the UI thread, so the title update is posted there; the
                // op and reason codes are not consulted.
                Dispatcher.runOnUiThread(() -> updateRoomName(roomInfo));
            }

            private void updateRoomName(RoomInfo roomInfo){
                // Skips the update when the room info, the title view or the bound message is
                // null, or when the view has been bound to another message since.
                if(roomInfo != null && titleText != null && message != null && message == boundMessage) {
                    String name = roomInfo.getRoomName();
                    titleText.setText(name == null ? message.getUserName() : name);
                }
            }
        }, false);

        // Title choice: no room info keeps the default string; a room info with a name shows that
        // name; a room info with a null name falls back to the inviter's user name.
        if (roomInfo != null) name = roomInfo.getRoomName();
        titleText.setText(name == null ? message.getUserName() : name);

        avatar.setVisibility(VISIBLE);
        joinButton.setVisibility(VISIBLE);
        detailText.setVisibility(VISIBLE);

        // The avatar is loaded by room id, not by the inviter's user id.
        ImageLoader2.getAvatarLoader().displayAvatar(roomUriData.getRoomId(),avatar);

        avatar.setOnClickListener(view -> openRoomInfo(roomUriData,view));

        detailText.setText(R.string.vst_string_chat_hall_invite_room_detail);

        // Sets the button's label and color at bind time, before any tap.
        refreshJoinState();

        joinButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (message == null) return;
                // The check runs again at tap time, so an invite that became invalid while on
                // screen shows the invalid toast and switches the button to the invalid label.
                if (refreshJoinState())
                    joinRoom(roomUriData.getRoomId());
                else {
                    Context mContext = AppContext.getApplication();
                    ToastUtils.showTextDefault(mContext.getResources().getString(R.string.vst_string_room_invite_invalid_toast));
                }
            }
        });
    }

    /**
     * Returns true only when a message is bound, the button exists, and
     * ChatMessageManager.shouldSyncToday accepts the message's leave time; the button is restyled
     * to match. In every other case it returns false and leaves the button untouched.
     */
    private boolean refreshJoinState() {
        if (message != null && joinButton != null) {
            boolean joinable = ChatMessageManager.shouldSyncToday(message.getLeaveDT());
            setJoinButtonState(joinable);
            return joinable;
        }
        return false;
    }

    private void setJoinButtonState(boolean joinable) {
        if (joinable) {
            joinButton.setText(R.string.vst_string_chat_hall_invite_join_room);
            joinButton.setTextColor(getContext().getResources().getColor(R.color.common_text_yellow));
        } else {
            joinButton.setText(R.string.vst_string_room_invite_invalid_text);
            joinButton.setTextColor(getContext().getResources().getColor(R.color.vst_sub_content));
        }
    }

    /**
     * INVISIBLE keeps the hidden views' space, so the card keeps its size. The join button's
     * listener is not cleared here; a full bind replaces it.
     */
    public void resetViews() {
        titleText.setText("");
        avatar.setVisibility(INVISIBLE);
        joinButton.setVisibility(INVISIBLE);
        detailText.setVisibility(INVISIBLE);
        avatar.setOnClickListener(null);
        detailText.setOnClickListener(null);
    }

    /**
     * Resetting first means a message that is not a usable invite leaves an empty card. The
     * message is stored before bindRoomInvite reads it.
     */
    public void bindMessage(Message message) {
        resetViews();
        this.message = message;
        bindRoomInvite();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the width to exactly 240dp whatever the parent offers; the height spec passes
        // through unchanged.
        int newWidth = MeasureSpec.makeMeasureSpec(ViewHelper.dp2px(getContext(), 240.0f), MeasureSpec.EXACTLY);
        super.onMeasure(newWidth, heightMeasureSpec);
    }

    /**
     * Each color setter takes a color resource id and resolves it through ContextCompat with this
     * view's context.
     */
    public void setTitleTextColor(@ColorRes int color) {
        titleText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setDividerLineColor(@ColorRes int color) {
        dividerLine.setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    public void setDetailTextColor(@ColorRes int color) {
        detailText.setTextColor(ContextCompat.getColor(getContext(), color));
    }
    public void setRootBackground(@DrawableRes int drawable){
        rootView.setBackgroundResource(drawable);
    }
}
