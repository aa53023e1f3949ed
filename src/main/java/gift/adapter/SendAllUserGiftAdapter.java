/*
 * Renders room members (SendAllUserModel) as avatar cells with seat labels and lets the user pick
 * gift recipients. Mode 1 allows only one selection, and any other mode allows several. Selection
 * is held twice: in each model's selected flag, and in selectedMap keyed by user id. Binding a
 * cell re-syncs the map from the flag. Clicks go through onItemClick to selectSingle or
 * toggleSelection, and multi-select toggles post empty messages through MessageProxy. setSelectAll
 * and setMode rewrite flags in bulk: select-all picks everyone except the id from
 * MasterManager.getMasterId(), and a reset keeps only room owners. getSelectedItems reads the
 * flags, not the map.
 */
package gift.adapter;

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

import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.ChatRoomManager;

import gift.model.SendAllUserModel;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

public class SendAllUserGiftAdapter extends RecyclerView.Adapter<SendAllUserGiftAdapter.SeatViewHolder> {

    /**
     * toggleSelection sets this when it deselects a member. The next setSelectAll(false) consumes
     * the flag and returns before resetting any selection.
     */
    public boolean skipNextReset = false;
    /**
     * This is the caller's list, stored by reference. setSelectAll and setMode refill it with its
     * own elements, so contents and order stay the same and only the flags change.
     */
    private List items;
    private Context context;
    /**
     * Records the last argument to setSelectAll. Individual clicks do not update it.
     */
    private boolean allSelected;
    /**
     * Maps user id to model for every selected member, mirroring the models' selected flags.
     */
    private SparseArray selectedMap;

    /**
     * When false, bound cells get no click listener.
     */
    private boolean clickable = true;

    private int maxCount;

    /**
     * 1 is single-select. The default 0 and any other value give multi-select.
     */
    private int mode;

    public SendAllUserGiftAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        selectedMap = new SparseArray();
    }

    private void onItemClick(int position, SendAllUserModel model, View view) {

        if (mode == 1) { // 单选模式
            selectSingle(view, position, model);
        } else {
            toggleSelection(view, position, model);
        }


    }


    /**
     * Refuses to deselect when the map holds one entry or fewer, so at least one recipient stays
     * selected. For example, tapping the only selected member shows a toast and leaves the flag
     * set. Deselection only proceeds when the member is actually in the map.
     */
    private void toggleSelection(View view, int position, SendAllUserModel model) {
        int id = model.getMemberInfo().getUserId();
        if (model.isSelected()) {
            if (selectedMap.size() > 1) {
                SendAllUserModel memberModel = (SendAllUserModel) selectedMap.get(id);
                if (memberModel != null) {
                    memberModel.setSelected(false);
                    selectedMap.remove(id);
                    notifyItemChanged(position);
                    MessageProxy.sendEmptyMessage(40150030);
                    skipNextReset = true;
                }
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_gift_send_all_user_tips_a);
            }
        } else {
            model.setSelected(true);
            selectedMap.put(id, model);
            notifyItemChanged(position);
        }
        // This message is posted on every path through the method, including the refused deselect.
        MessageProxy.sendEmptyMessage(40150028);
    }

    /**
     * Tapping the already-selected member does nothing. Otherwise every previously selected model
     * is cleared before the tapped one is selected. A full refresh is used because the old
     * selection's positions are not tracked.
     */
    private void selectSingle(View view, int position, SendAllUserModel model) {
        int id = model.getMemberInfo().getUserId();
        if (model.isSelected()) {
            return;
        }

        if (selectedMap.size() > 0) {
            int count = selectedMap.size();

            for (int i = 0; i < count; i++) {
                SendAllUserModel m = (SendAllUserModel) selectedMap.valueAt(i);

                m.setSelected(false);
            }
            selectedMap.clear();
        }

        model.setSelected(true);
        selectedMap.put(id, model);

        notifyDataSetChanged();
    }


    /**
     * The map is updated from the model's flag before drawing, so flags changed without a map
     * update are corrected as each cell binds.
     */
    private void bindSeat(SendAllUserModel model, SeatViewHolder holder) {
        final int seatId = model.getSeatId();
        boolean isSelected = model.isSelected();
        updateSelectionRecord(model, isSelected);
        bindSeatNum(holder, seatId, isSelected);
        setAvatarSelected(holder, isSelected);

    }

    private void setAvatarSelected(final SeatViewHolder holder, boolean isSelected) {
        holder.avatarLayout.setSelected(isSelected);
    }

    /**
     * Seat label rules: seatId 0 or below hides the label. Seat 1 shows empty text. Seat 10001
     * shows the common_me string. Any other seat shows seatId minus one, so seatId 4 shows "3".
     */
    private void bindSeatNum(SeatViewHolder holder, int seatId, boolean isSelected) {
        if (seatId <= 0) {
            holder.seatNum.setVisibility(View.GONE);
        } else {
            holder.seatNum.setVisibility(View.VISIBLE);
            if (seatId == 1)
                holder.seatNum.setText("");
            else if (seatId == 10001)
                holder.seatNum.setText(AppContext.getString(R.string.common_me));
            else
                holder.seatNum.setText(String.valueOf(seatId - 1));
            // Seat 1 only swaps its background drawable. All other seats, including 10001, also
            // switch text colour between the black resource and a fixed grey.
            if (isSelected) {
                if (seatId == 1) { //房主
                    holder.seatNum.setBackgroundResource(R.drawable.gift_owner_selected);
                } else {
                    holder.seatNum.setTextColor(AppContext.getApplication().getResources().getColor(R.color.common_text_black));
                    holder.seatNum.setBackgroundResource(R.drawable.bg_send_all_user_gift_selected);
                }
            } else {
                if (seatId == 1) { //房主
                    holder.seatNum.setBackgroundResource(R.drawable.gift_owner_unselected);
                } else {
                    holder.seatNum.setTextColor(Color.parseColor("#323232"));
                    holder.seatNum.setBackgroundResource(R.drawable.bg_send_all_user_gift_txt_unselected);
                }
            }


        }
    }

    private void updateSelectionRecord(SendAllUserModel model, boolean isSelected) {
        if (isSelected) {
            selectedMap.put(model.getMemberInfo().getUserId(), model);
        } else {
            selectedMap.remove(model.getMemberInfo().getUserId());
        }
    }

    /**
     * Builds a new list on each call, in the order of items, from the models' flags.
     */
    public List getSelectedItems() {
        List models = new ArrayList();
        for (SendAllUserModel model : (List<SendAllUserModel>) items) {
            if (model.isSelected()) {
                models.add(model);
            }
        }

        return models;
    }

    @Override
    public int getItemCount() {
        // A null item list counts as empty.
        return items != null ? items.size() : 0;
    }

    public List getItems() {
        return items;
    }

    public boolean isAllSelected() {
        return allSelected;
    }


    @Override
    public void onBindViewHolder(SendAllUserGiftAdapter.SeatViewHolder holder, final int position) {
        // The listener captures this position and model for onItemClick.
        final SendAllUserModel model = (SendAllUserModel) items.get(position);

        ImageLoader2.getAvatarLoader().displayAvatar(model.getMemberInfo().getUserId(), holder.avatar, "xxs");
        bindSeat(model, holder);

        if (clickable) {
            holder.itemView.setOnClickListener(view -> onItemClick(position, model, view));
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public SeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_send_all_user_gift, parent, false);
        return new SeatViewHolder(view);
    }


    /**
     * With true, every member except the MasterManager id is selected. With false, only members
     * for which ChatRoomManager.isOwnerId is true stay selected, unless skipNextReset is pending.
     * Both branches refresh the whole list.
     */
    public void setSelectAll(boolean isSelectAll) {
        allSelected = isSelectAll;
        if (isSelectAll) {
            List models = new ArrayList();
            models.addAll(items);

            for (SendAllUserModel model : (List<SendAllUserModel>) models) {
                if (model.getMemberInfo().getUserId() != MasterManager.getMasterId()) {
                    model.setSelected(true);
                    selectedMap.put(model.getMemberInfo().getUserId(), model);
                } else {
                    model.setSelected(false);
                    selectedMap.remove(model.getMemberInfo().getUserId());
                }
            }
            items.clear();

            items.addAll(models);

            notifyDataSetChanged();

        } else {
            // allSelected is already false at this point, but the existing flags and map are left
            // untouched.
            if (skipNextReset) {
                skipNextReset = false;
                return;
            }
            // The copy is iterated so that items can be cleared and refilled afterwards without
            // disturbing the loop.
            List models = new ArrayList();
            models.addAll(items);

            for (SendAllUserModel model : (List<SendAllUserModel>) models) {
                if (ChatRoomManager.isOwnerId(model.getMemberInfo().getUserId())) {
                    model.setSelected(true);
                    selectedMap.put(model.getMemberInfo().getUserId(), model);
                } else {
                    model.setSelected(false);
                    selectedMap.remove(model.getMemberInfo().getUserId());
                }

            }
            items.clear();

            items.addAll(models);

            notifyDataSetChanged();
        }
    }

    /**
     * Setting the current mode again is a no-op. Switching to mode 1 with more than one member
     * selected falls back to owner-only selection; with zero or one selected, the selection is
     * kept. For example, three selected members become just the owner. Any other mode change only
     * redraws.
     */
    public void setMode(int mode) {
        if (this.mode == mode) {
            return;
        }
        this.mode = mode;
        if (mode == 1) { // 单选模式
            List selectlist = new ArrayList();
            List copyList = new ArrayList();
            copyList.addAll(items);
            for (SendAllUserModel model : (List<SendAllUserModel>) copyList) {
                if (model.isSelected()) {
                    selectlist.add(model);
                }
            }
            if (selectlist.size() > 1) {
                for (SendAllUserModel model : (List<SendAllUserModel>) copyList) {
                    if (ChatRoomManager.isOwnerId(model.getMemberInfo().getUserId())) {
                        model.setSelected(true);
                        selectedMap.put(model.getMemberInfo().getUserId(), model);
                    } else {
                        model.setSelected(false);
                        selectedMap.remove(model.getMemberInfo().getUserId());
                    }
                }
            }

            items.clear();

            items.addAll(copyList);

            notifyDataSetChanged();

        } else {
            notifyDataSetChanged();
        }
    }


    public void setMaxCount(int count) {
        this.maxCount = count;
    }


    /**
     * avatarLayout's selected state follows the model's flag, set in setAvatarSelected.
     */
    static class SeatViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarLayout;
        WebImageProxyView avatar;
        TextView seatNum;
        ImageView selectedImg;

        public SeatViewHolder(View itemView) {
            super(itemView);

            avatarLayout = itemView.findViewById(R.id.avatar_layout);
            avatar = itemView.findViewById(R.id.item_avatar);

            seatNum = itemView.findViewById(R.id.item_seat_num);
            selectedImg = itemView.findViewById(R.id.item_selected_img);
        }

    }


}
