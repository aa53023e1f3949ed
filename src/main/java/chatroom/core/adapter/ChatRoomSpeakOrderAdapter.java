/*
 * Lists the users queued to speak in a chat room, one row per user id, showing avatar, name and
 * 1-based queue position. Each row also shows the current user's own badge and highlight. Calling
 * setEditMode shows or hides the two per-row action icons on every visible row. In edit mode those
 * icons send an order request for that row's user against the current room's owner.
 */
package chatroom.core.adapter;

import app.gift.ImageLoader2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import friend.FriendHomeUI;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.SeatOrderManager;
import app.chatroom.room.RoomHelper;

import image.view.WebImageProxyView;

import java.util.List;

public class ChatRoomSpeakOrderAdapter extends BaseListAdapter {

    private Context hostContext;
    private Handler handler;

    /**
     * Read on every bind, so a change takes effect only after notifyDataSetChanged, which
     * setEditMode triggers.
     */
    private boolean editMode = false;

    public ChatRoomSpeakOrderAdapter(Context context, Handler handler, List<Integer> userIdList) {
        super(context, userIdList);

        this.hostContext = context;
        this.handler = handler;
    }

    private static class SpeakOrderViewHolder {
        ViewGroup root;
        WebImageProxyView avatar;
        TextView userName;
        TextView ranking;
        ImageView topIcon;
        ImageView deleteIcon;
        ImageView meIcon;

        /**
         * Reset on each bind so the avatar listener opens the profile of the user now shown in a
         * recycled row.
         */
        int userId;
    }


    private void onAvatarClick(SpeakOrderViewHolder holder, View view) {
        FriendHomeUI.startActivity(getContext(), holder.userId, 0, 4, getContext().getClass().getSimpleName());
    }

    /**
     * Sends the request with flag 1 for the user at this position. It does nothing when the item
     * is null, there is no room, or the room is not valid.
     */
    private void setTopUser(int position, View v) {
        Integer item = (Integer) getItem(position);

        Room room = ChatRoomManager.getRoom();

        if (item != null && room != null && room.isValid()) {
            SeatOrderManager.requestOrder(room.getOwnerId(), item, 1);
        }
    }

    /**
     * Same guard as setTopUser, but it sends flag 0.
     */
    private void cancelTopUser(int position, View v) {
        Integer item = (Integer) getItem(position);

        Room room = ChatRoomManager.getRoom();

        if (item != null && room != null && room.isValid()) {
            SeatOrderManager.requestOrder(room.getOwnerId(), item, 0);
        }
    }

    private void bindItemContent(SpeakOrderViewHolder holder, int userId, int position) {

        // The row of the signed-in user gets the list-item background. Other rows are reset to
        // transparent so a recycled view does not keep the highlight.
        if (userId == MasterManager.getMasterId()) {
            holder.root.setBackgroundResource(R.drawable.chat_room_user_list_item_bg_normal);
        } else {
            holder.root.setBackgroundColor(Color.TRANSPARENT);
        }

        // 头像
        ImageLoader2.getAvatarLoader().loadAvatar(userId, holder.avatar, "xxs");

        // 昵称
        RoomHelper.bindUserName(userId, holder.userName);
        // Runs after bindUserName so the ellipsis is applied to the name that was just set, capped
        // at 180 width units.
        ViewHelper.setEllipsize(holder.userName, holder.userName.getText(), 180.0F);


        // 序列
        holder.ranking.setText(String.valueOf(position + 1));

    }

    /**
     * Inflates a row and caches its views in a holder stored as the view's tag, or reuses both
     * from convertView. It then rebinds every visible state and listener, so recycled rows never
     * keep another user's state.
     */
    public View bindView(Integer userId, int position, View convertView, ViewGroup parent) {
        SpeakOrderViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(hostContext).inflate(R.layout.item_chat_room_speak_order, parent, false);

            holder = new SpeakOrderViewHolder();

            holder.root = (ViewGroup) convertView.findViewById(R.id.root);
            holder.avatar = (WebImageProxyView) convertView.findViewById(R.id.avatar);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.ranking = (TextView) convertView.findViewById(R.id.ranking);
            holder.topIcon = (ImageView) convertView.findViewById(R.id.iv_top_user);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_delete_user);
            holder.meIcon = (ImageView) convertView.findViewById(R.id.iv_me_icon);

            convertView.setTag(holder);
        } else {
            holder = (SpeakOrderViewHolder) convertView.getTag();
        }

        // Must be set before the listeners below, because onAvatarClick reads the holder field
        // when clicked.
        holder.userId = userId;

        // 排麦编辑模式
        if (editMode) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.topIcon.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIcon.setVisibility(View.INVISIBLE);
            holder.topIcon.setVisibility(View.INVISIBLE);
        }

        // Always sets one of the two states so a recycled row does not keep the badge of a
        // previous user.
        if (MasterManager.getMasterId() == userId) {
            holder.meIcon.setVisibility(View.VISIBLE);
        } else {
            holder.meIcon.setVisibility(View.INVISIBLE);
        }


        // 绘制内容
        bindItemContent(holder, userId, position);

        // 事件处理
        holder.avatar.setOnClickListener(view -> onAvatarClick(holder, view));

        // The lambdas capture this bind's position. They are replaced on every rebind, so a click
        // resolves against the item at that position when clicked; for example, the third row
        // passes position 2 to getItem.
        holder.topIcon.setOnClickListener(view -> setTopUser(position, view));

        holder.deleteIcon.setOnClickListener(view -> cancelTopUser(position, view));


        return convertView;
    }

    @Override
    public View getView(Object itemData, int position, View convertView, ViewGroup parent) {
        // The base adapter hands items as Object; the list holds Integer user ids, so the cast
        // matches the constructor's list type.
        return bindView((Integer) itemData, position, convertView, parent);
    }

    public void setEditMode(boolean mode) {
        this.editMode = mode;
        notifyDataSetChanged();
    }
}
