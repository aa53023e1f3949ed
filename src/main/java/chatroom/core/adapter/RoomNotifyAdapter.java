/*
 * Shows room notification messages as list rows, each with the message text, a full timestamp and
 * an avatar, plus taps that open a profile page or join a room. getView reuses rows through a
 * holder kept in the view's tag, then reads TextData and RoomUriData from each Message. The avatar
 * and join listeners are wired from RoomUriData. The join path runs through joinRoom, which checks
 * network, online state and an ongoing phone call before entering a room. If the user is already
 * in the same active room, that room's screen is reopened instead of starting a new entry.
 */
package chatroom.core.adapter;

import app.time.format.TimeTextFormatter;

import app.gift.ImageLoader2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomEntryManager;
import app.chatroom.room.RoomLauncher;
import app.chatroom.room.RoomUIManager;

import chatroom.core.model.JoinRoom;
import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.PhoneHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.BaseListAdapter;

import friend.FriendHomeUI;

import home.manager.ProfileTypeHelper;

import image.view.WebImageProxyView;

import java.util.ArrayList;

import message.model.Message;
import message.model.RoomUriData;
import message.model.TextData;

public class RoomNotifyAdapter extends BaseListAdapter<Message> {

    public RoomNotifyAdapter(Context context) {
        super(context, new ArrayList<Message>());
    }

    /**
     * Each guard shows its own toast and stops. The context is cast to BaseActivity, so the
     * adapter must be built with a BaseActivity or these casts throw ClassCastException.
     */
    private void joinRoom(int roomId) {
        Context context = getContext();
        if (((BaseActivity) context).showNetworkUnavailableIfNeed()) {
            return;
        }
        if (!MasterManager.isUserOnline()) {
            ((BaseActivity) context).showToast(R.string.common_network_poor);
            return;
        }
        if (PhoneHelper.isSystemCalling(context)) {
            ((BaseActivity) context).showToast(R.string.message_sys_tel_be_used);
            return;
        }
        // Reopens the current room only if it is valid, its UI is not in the background and its id
        // equals roomId. Every other case falls through to a direct entry.
        if (ChatRoomManager.isInRoomActive()) {
            Room room = ChatRoomManager.getRoom();
            if (room != null && room.isValid() && !RoomUIManager.isBackground()) {
                if (room.getId() == roomId) {
                    RoomLauncher.enterRoom((Activity) getContext(), room);
                    return;
                }
            }
        }

        //直接进
        RoomEntryManager.enterRoomDirectly((BaseActivity) context, new JoinRoom(roomId, 6));
    }

    private void openFriendHome(RoomUriData data, View v) {
        // The room type is mapped to a profile type code and passed to the friend page together
        // with the room id. The calling context's simple class name is passed along as well.
        int userProfileType = ProfileTypeHelper.mapProfileTypeCode(data.getRoomType());
        FriendHomeUI.startActivity(getContext(), data.getRoomId(), 0, 2, getContext().getClass().getSimpleName(), userProfileType);
    }

    private void onJoinClick(RoomUriData data, View v) {
        joinRoom(data.getRoomId());
    }

    @Override
    public View getView(Message item, int position, View convertView, ViewGroup parent) {
        RoomNotifyHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the row's layout params are not resolved against the
            // list at this point.
            convertView = getLayoutInflater().inflate(R.layout.item_room_notify, null);
            holder = new RoomNotifyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RoomNotifyHolder) convertView.getTag();
        }

        TextData textData = item.getData(TextData.class);
        if (textData != null) {
            holder.detailText.setText(textData.getText());
        }
        holder.dateText.setVisibility(View.VISIBLE);
        // getLeaveDT is scaled by 1000 into milliseconds, so it is treated as seconds. For
        // example, 1700000000 becomes 1700000000000 ms.
        holder.dateText.setText(TimeTextFormatter.forFull().formatTimestamp(item.getLeaveDT() * 1000L));

        // The detail text view carries the bound Message as its tag.
        holder.detailText.setTag(item);
        RoomUriData data = item.getData(RoomUriData.class);
        if (data != null) {
            // The avatar is looked up by the room id at size "xxs". The lambdas capture this
            // bind's data, so each tap acts on the row's current message.
            ImageLoader2.avatarLoader().displayAvatar(data.getRoomId(), holder.avatar, "xxs");
            holder.avatar.setOnClickListener(v -> openFriendHome(data, v));
            holder.joinButton.setOnClickListener(v -> onJoinClick(data, v));
        }

        return convertView;
    }

    /**
     * Looks up the row's views once per inflated row, so recycled rows skip the findViewById
     * calls.
     */
    public static class RoomNotifyHolder {
        TextView dateText;
        TextView detailText;
        WebImageProxyView avatar;
        TextView joinButton;
        TextView cancelButton;

        public RoomNotifyHolder(View view) {
            dateText = view.findViewById(R.id.left_text_date);
            detailText = view.findViewById(R.id.left_text_detail);
            avatar = view.findViewById(R.id.left_icon_avatar);
            joinButton = view.findViewById(R.id.tv_btn_join_room);
            cancelButton = view.findViewById(R.id.tv_btn_cancel_remind);
        }
    }
}
