/*
 * Lets the user pick at most two seated members from a list of DeliveryModel rows, each wrapping a
 * MemberInfo and a seat id. Binding draws each row's selected state and enables or disables it.
 * Seat 1000, empty seats, the current user when they are a room manager, and the owner cannot be
 * picked. toggleSelection rejects members who are in a game, enforces the limit, flips the model's
 * flag and rebinds every row. Each bind also writes selected members into a shared SparseArray
 * keyed by user id and hands that array to the SelectionListener. setData copies new rows into the
 * list passed to the constructor and resets the selection.
 */
package chatroom.core.adapter;

import app.context.AppContext;

import toast.ToastUtils;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import app.game.GameRoomManager;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.model.DeliveryModel;
import chatroom.core.model.MemberInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.ChatRoomManager;

import image.view.WebImageProxyView;

import java.util.List;

public class DeliveryAdapter extends RecyclerView.Adapter<DeliveryAdapter.MemberViewHolder> {
    private Context context;
    private List items;
    /**
     * Keyed by user id. The array is filled both by toggles and by binding rows whose model is
     * already selected.
     */
    private SparseArray<MemberInfo> selectedMembers; // 使用SparseArray跟踪选择的成员
    private SelectionListener listener; // 监听者接口


    public DeliveryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.selectedMembers = new SparseArray<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_room_delivery, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        DeliveryModel currentUser = (DeliveryModel) items.get(position);
        MemberInfo memberInfo = currentUser.getMemberInfo();

        holder.avatar.setBackgroundResource(currentUser.isSelected() ? R.drawable.chat_room_notice_avatar_bg_selected : 0);
        holder.checkbox.setSelected(currentUser.isSelected());
        // The avatar is made visible again here because recycled holders may still carry GONE from
        // a seat-1000 row.
        holder.avatar.setVisibility(View.VISIBLE);

        // Seat 1000 hides both the avatar and the checkbox and disables the row.
        if (currentUser.getSeatId() == 1000) {
            holder.itemView.setEnabled(false);
            holder.avatar.setVisibility(View.GONE);
            holder.checkbox.setVisibility(View.GONE);
        } else if (memberInfo.getUserId() == 0) {
            holder.itemView.setEnabled(false);
            WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.chat_room_notice_seat_empty, holder.avatar);
            holder.checkbox.setVisibility(View.GONE);
        } else {
            // 加载头像
            ImageLoader2.getInstance().displayAvatar(memberInfo.getUserId(), holder.avatar);

            holder.checkbox.setVisibility(View.VISIBLE);
            holder.itemView.setEnabled(true);

            ImageLoader2.getInstance().displayAvatar(memberInfo.getUserId(), holder.avatar);

            // The current user, if they are a room manager, and the room owner both get no
            // checkbox and a disabled row.
            if (MasterManager.getMasterId() == memberInfo.getUserId() && ChatRoomManager.isRoomManager(memberInfo.getUserId())) {
                holder.checkbox.setVisibility(View.GONE);
                holder.itemView.setEnabled(false);
            } else if (ChatRoomManager.isOwnerId(memberInfo.getUserId())) {
                holder.checkbox.setVisibility(View.GONE);
                holder.itemView.setEnabled(false);
            } else {
                holder.checkbox.setVisibility(View.VISIBLE);
                holder.itemView.setEnabled(true);
            }
            // 如果模型选择了复选框，将其添加到选定成员中
            if(currentUser.isSelected()) {
                // Because of this, a model that still has its selected flag is added back to the
                // array on every rebind, including after setData clears it.
                selectedMembers.put(memberInfo.getUserId(), memberInfo);
            }

            holder.itemView.setOnClickListener(view -> toggleSelection(currentUser, memberInfo, view));
        }

        // 通知监听者选择变化
        if (listener != null) {
            listener.onSelectionChanged(selectedMembers);
        }
    }

    private void toggleSelection(DeliveryModel deliveryModel, MemberInfo memberInfo, View view) {
        // A member in a game cannot be toggled in either direction. A toast is shown and nothing
        // changes.
        if(isInGame(deliveryModel)) {
            ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_trans_in_game_msg));
            return;
        }

        // Deselecting is always allowed, but selecting works only while fewer than two are chosen.
        // With two already selected, tapping a third row does nothing and shows no message.
        if (deliveryModel.isSelected()) {
            deliveryModel.setSelected(!deliveryModel.isSelected());
            selectedMembers.remove(memberInfo.getUserId());
            // Rebinding every row refreshes the visuals and triggers the listener callbacks.
            notifyDataSetChanged();
        } else {
            if (selectedMembers.size() < 2) {
                deliveryModel.setSelected(!deliveryModel.isSelected());
                selectedMembers.put(memberInfo.getUserId(), memberInfo);
                notifyDataSetChanged();
            }
        }
    }

    // 接口，用于将选择变化传回调用方
    public interface SelectionListener {
        void onSelectionChanged(SparseArray<MemberInfo> selectedMembers);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The argument must not be null. Rows are copied into the list given to the constructor, which
     * the adapter changes in place.
     */
    public void setData(List items) {
        this.items.clear();
        this.items.addAll(items);
        // 重置选择
        selectedMembers.clear();
        notifyDataSetChanged();
    }

    public List getData() {
        return items;
    }
    /**
     * Returns true only when a current game room exists and the member is non-null with a non-zero
     * id. GameRoomManager must also report that member's room as active.
     */
    private boolean isInGame(DeliveryModel deliveryModel) {
        // 当前房间为null
        if(GameRoomManager.getCurrentRoom() == null) return false;
        // 当前成员为null
        if(deliveryModel.getMemberInfo() == null) return false;
        // 当前成员Id是0,是一片空座位
        if(deliveryModel.getMemberInfo().getUserId() == 0) return false;
        // 当前成员是否在游戏
        if(!GameRoomManager.isRoomActive(deliveryModel.getMemberInfo().getUserId())) return false;
        return true;
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        ImageButton checkbox;
        WebImageProxyView avatar;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            checkbox = itemView.findViewById(R.id.selecte_checkbox);
            avatar = itemView.findViewById(R.id.seat_avatar);
        }
    }
}
