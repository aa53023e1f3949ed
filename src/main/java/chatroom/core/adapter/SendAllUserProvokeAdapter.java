/*
 * Shows room members as avatar tiles for choosing who receives an action. Mode 1 is single-select;
 * any other mode is multi-select. Selection is kept in two places: a selected flag on each
 * SendAllUserModel, and a SparseArray keyed by user id whose size caps multi-select at
 * PetFlirtManager.getFlirtLevel(). Each bind writes an item's flag back into the map, while
 * getSelectedUsers reads the flags from the list. Switching to single-select with more than one
 * pick leaves only owner ids selected. Multi-select taps post message 40120388 through
 * MessageProxy so listeners can react.
 */
package chatroom.core.adapter;

import app.context.AppContext;

import toast.ToastUtils;

import app.gift.ImageLoader2;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.PetFlirtManager;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import gift.model.SendAllUserModel;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

public class SendAllUserProvokeAdapter extends RecyclerView.Adapter<SendAllUserProvokeAdapter.SendAllUserViewHolder> {

    /**
     * The list passed in is held, not copied, so setMode's clear and refill also change the
     * caller's list.
     */
    private List items;
    private Context context;
    // 选中的列表
    private SparseArray selectedUsers;
    private int mode;
    /**
     * When false, binding removes the row's click listener.
     */
    private boolean clickable = true;

    // 标记是否有取消选中
    public boolean selectionChanged = false;

    public SendAllUserProvokeAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        selectedUsers = new SparseArray<>();
    }

    private void onItemClick(int position, SendAllUserModel item, View view) {
        // Mode 1 goes to single selection; every other mode value toggles.
        if (mode == 1) {
            selectSingle(view, position, item);
        } else {
            toggleSelection(view, position, item);
        }
    }

    /**
     * 按照等级计算可支持的数量
     */
    private void toggleSelection(View view, int position, SendAllUserModel item) {
        int userId = item.getMemberInfo().getUserId();

        // A new pick is refused once the map already holds getFlirtLevel() users. For example,
        // with level 3 and three users picked, tapping a fourth shows a toast, while tapping a
        // picked user still deselects it.
        if (selectedUsers.size() >= PetFlirtManager.getFlirtLevel() && !item.isSelected()) {
            ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_pet_magic_count_tip));
            return;
        }

        // The deselect path clears the flag on the model stored in the map and sets
        // selectionChanged. The change message is sent whether or not a map entry was found.
        if (item.isSelected()) {
            SendAllUserModel model = (SendAllUserModel) selectedUsers.get(userId);
            if (model != null) {
                model.setSelected(false);
                selectedUsers.remove(userId);
                notifyItemChanged(position);
                selectionChanged = true;
            }
            MessageProxy.sendEmptyMessage(40120388);
            return;
        }

        item.setSelected(true);
        selectedUsers.put(userId, item);
        notifyItemChanged(position);
        MessageProxy.sendEmptyMessage(40120388);
    }


    /**
     * Tapping the tile that is already picked does nothing, so single mode never drops to zero
     * picks by tapping. Otherwise every stored model is unflagged and the map emptied before the
     * new pick. The whole list is redrawn because the map keeps no row positions for the old pick.
     */
    private void selectSingle(View view, int position, SendAllUserModel item) {
        int userId = item.getMemberInfo().getUserId();

        if (item.isSelected()) {
            // 如果是选中 就不管了
            return;
        }
        if (selectedUsers.size() > 0) {
            int size = selectedUsers.size();
            for (int i = 0; i < size; i++) {
                SendAllUserModel key = (SendAllUserModel) selectedUsers.valueAt(i);
                key.setSelected(false);
            }
            selectedUsers.clear();
        }
        item.setSelected(true);
        selectedUsers.put(userId, item);

        // 每次刷新所有的，取消之前选中的
        notifyDataSetChanged();
    }


    private void bindItem(SendAllUserModel item, SendAllUserViewHolder holder) {
        // 座位号
        int seatId = item.getSeatId();
        boolean selected = item.isSelected();
        // Writing the flag back on each bind keeps the map in step with the flags of every row
        // that gets bound.
        updateSelectionMap(item, selected);

        bindSeatNumber(holder, seatId, selected);
        applySelectedState(holder, selected);
    }

    private void applySelectedState(SendAllUserViewHolder holder, boolean selected) {
        holder.avatarLayout.setSelected(selected);
    }

    private void bindSeatNumber(SendAllUserViewHolder holder, int value, boolean selected) {
        // Seat 0 or below hides the label. Seat 1 shows an empty label. Seat 10001 shows the
        // localized "me" string. Any other seat shows its value minus one, e.g. seat 4 shows "3".
        if (value <= 0) {
            holder.seatText.setVisibility(View.GONE);
            return;
        }
        holder.seatText.setVisibility(View.VISIBLE);
        if (value == 1) {
            holder.seatText.setText("");
        } else if (value == 10001) {
            holder.seatText.setText(AppContext.getString(R.string.common_me));
        } else {
            holder.seatText.setText(String.valueOf(value - 1));
        }
        // For seat 1 only the background follows the selection. Other seats switch both their text
        // colour and their background.
        if (selected) {
            if (value == 1) {
                holder.seatText.setBackgroundResource(R.drawable.gift_owner_selected);
            } else {
                holder.seatText.setTextColor(AppContext.getApplication().getResources().getColor(R.color.common_text_black));
                holder.seatText.setBackgroundResource(R.drawable.bg_send_all_user_gift_selected);
            }
        } else {
            if (value == 1) {
                holder.seatText.setBackgroundResource(R.drawable.gift_owner_unselected);
            } else {
                holder.seatText.setTextColor(Color.parseColor("#323232"));
                holder.seatText.setBackgroundResource(R.drawable.bg_send_all_user_gift_txt_unselected);
            }
        }
    }

    private void updateSelectionMap(SendAllUserModel item, boolean selected) {
        if (selected) {
            selectedUsers.put(item.getMemberInfo().getUserId(), item);
        } else {
            selectedUsers.remove(item.getMemberInfo().getUserId());
        }
    }


    /**
     * Built from the item flags in list order, not from the map.
     */
    @SuppressWarnings("unchecked")
    public List<SendAllUserModel> getSelectedUsers() {
        // 返回选中的用户列表
        List<SendAllUserModel> users = new ArrayList<>();
        for (SendAllUserModel item : (List<SendAllUserModel>) items) {
            if (item.isSelected()) {
                users.add(item);
            }
        }
        return users;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(SendAllUserViewHolder holder, int position) {
        SendAllUserModel item = (SendAllUserModel) this.items.get(position);

        View itemView = holder.itemView;

        ImageLoader2.avatarLoader().displayAvatar(item.getMemberInfo().getUserId(), holder.avatar, "xxs");

        bindItem(item, holder);

        if (clickable) {
            // The listener captures this bind's position, which multi-select passes to
            // notifyItemChanged.
            itemView.setOnClickListener(v -> onItemClick(position, item, v));
        } else {
            itemView.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public SendAllUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_send_all_user_gift, parent, false);
        return new SendAllUserViewHolder(view);
    }

    /**
     * Unflags every item and empties the map, then redraws all rows.
     */
    @SuppressWarnings("unchecked")
    public void clearSelection() {
        for (SendAllUserModel item : (List<SendAllUserModel>) items) {
            item.setSelected(false);
        }
        selectedUsers.clear();
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        // Nothing happens when the mode is unchanged. Switching into mode 1 collects the selected
        // items from a copy of the list, then refills the held list from that copy.
        if (this.mode != mode) {
            // 只支持单选和多选
            this.mode = mode;

            if (mode == 1) {
                // 改为单选
                List temp = new ArrayList();
                List itemCopy = new ArrayList();
                itemCopy.addAll(items);
                // 找出选中的
                for (SendAllUserModel item : (List<SendAllUserModel>) itemCopy) {
                    if (item.isSelected()) {
                        temp.add(item);
                    }
                }
                // 选中大于1个的 改选房主
                if (temp.size() > 1) {
                    for (SendAllUserModel item : (List<SendAllUserModel>) itemCopy) {
                        // 房主是选中的 非房主的都不选中
                        if (ChatRoomManager.isOwnerId(item.getMemberInfo().getUserId())) {
                            item.setSelected(true);
                            selectedUsers.put(item.getMemberInfo().getUserId(), item);
                        } else {
                            item.setSelected(false);
                            selectedUsers.remove(item.getMemberInfo().getUserId());
                        }
                    }
                }
                items.clear();
                items.addAll(itemCopy);
                // 不然列表没刷新
                notifyDataSetChanged();
            } else {
                // Switching to any mode other than 1 keeps the current picks and only redraws.
                notifyDataSetChanged();
            }
        }
    }

    static class SendAllUserViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarLayout;
        WebImageProxyView avatar;
        TextView seatText;
        ImageView selectedImage;

        public SendAllUserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarLayout = itemView.findViewById(R.id.avatar_layout);
            avatar = itemView.findViewById(R.id.item_avatar);
            seatText = itemView.findViewById(R.id.item_seat_num);
            selectedImage = itemView.findViewById(R.id.item_selected_img);
        }
    }
}
