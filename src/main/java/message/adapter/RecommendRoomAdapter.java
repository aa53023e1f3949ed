/*
 * Shows recommended rooms as rows with the host's avatar, name, a room-type badge and an optional
 * checkbox. setRooms replaces the data and preselects every room. Checkbox changes then add or
 * remove rooms in selectedRooms and report that list to the SelectionListener, and the checkbox
 * appears only while a listener is set. Tapping a row builds a JoinRoom for the host's room and
 * hands it to RoomEntryManager. User names and gender icons are filled in by the holder's
 * UserCardHolder callback.
 */
package message.adapter;

import app.context.AppContext;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.model.JoinRoom;
import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;

import app.chatroom.room.RoomEntryManager;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import message.model.RecommendRoomInfo;

import app.analytics.UserCardManager;

import app.gift.ImageLoader2;

public class RecommendRoomAdapter extends RecyclerView.Adapter<RecommendRoomAdapter.ItemViewHolder> {

    /**
     * Rows in display order; setRooms refills this list in place.
     */
    private List rooms = new ArrayList<>();
    /**
     * Current selection; the listener receives this same list object, not a copy.
     */
    private final List selectedRooms = new ArrayList<>();
    private RecommendRoomAdapter.SelectionListener listener;

    /**
     * The contains check keeps each room in the list at most once if a checkbox is checked again;
     * unchecking removes the matching item.
     */
    private void onRoomCheckedChanged(RecommendRoomInfo item, CompoundButton view, boolean isChecked) {
        if (isChecked) {
            if (!selectedRooms.contains(item)) {
                selectedRooms.add(item);
            }
        } else {
            selectedRooms.remove(item);
        }

        if (listener != null) {
            listener.onSelectionChanged(selectedRooms);
        }
    }

    public interface SelectionListener {
        void onSelectionChanged(List selectedItems);
    }

    /**
     * True when the room list is null or has no entries.
     */
    public boolean isEmpty() {
        return rooms == null || rooms.size() == 0;
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        RecommendRoomInfo item = (RecommendRoomInfo) rooms.get(position);
        if (item != null) {
            ImageLoader2.getInstance().loadAvatar(item.getUserId(), holder.avatarView);
            // userId is set before the query starts, so getUserID returns this row's user while
            // the query is pending.
            holder.userId = item.getUserId();
            UserDisplayUtils.queryUserAndHonor(item.getUserId(), new UserInfoHolderRef(holder));
            // detach the recycled listener so setChecked does not change another item's selection
            holder.checkBox.setOnCheckedChangeListener(null);
            // Checked state comes only from selectedRooms, so right after setRooms every row
            // starts checked.
            if (selectedRooms.contains(item)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // Without a listener the checkbox is hidden and no change listener is attached, so the
            // selection cannot change.
            if (listener != null) {
                holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onRoomCheckedChanged(item, buttonView, isChecked));
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            // Types 0 to 3 each get a badge text and background; any other type makes the badge
            // INVISIBLE, which keeps its space in the layout.
            if (item.getRoomType() == 0) {
                holder.roomTypeView.setVisibility(View.VISIBLE);
                holder.roomTypeView.setText(AppContext.getApplication().getString(R.string.vst_string_room_waiting_for_you));
                holder.roomTypeView.setBackgroundResource(R.drawable.bg_recommend_room_type_waiting_for_you);
            } else if (item.getRoomType() == 1) {
                holder.roomTypeView.setVisibility(View.VISIBLE);
                holder.roomTypeView.setText(AppContext.getApplication().getString(R.string.vst_string_video_chat));
                holder.roomTypeView.setBackgroundResource(R.drawable.bg_recommend_room_type_video);
            } else if (item.getRoomType() == 2) {
                holder.roomTypeView.setVisibility(View.VISIBLE);
                holder.roomTypeView.setText(AppContext.getApplication().getString(R.string.vst_string_listen_music));
                holder.roomTypeView.setBackgroundResource(R.drawable.bg_recommend_room_type_music);
            } else if (item.getRoomType() == 3) {
                holder.roomTypeView.setVisibility(View.VISIBLE);
                holder.roomTypeView.setText(AppContext.getApplication().getString(R.string.vst_string_chat_room_waiting_for_company));
                holder.roomTypeView.setBackgroundResource(R.drawable.bg_recommend_room_type_accompany);
            } else {
                holder.roomTypeView.setVisibility(View.INVISIBLE);
            }

            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The entry source is 39 when getFrom returns 1 and 40 otherwise. The room is
                    // identified by the host's user id, and the host's name comes from the user
                    // card looked up here.
                    UserCard card = UserCardManager.getCard(item.getUserId());
                    Room room = new Room(item.getUserId());
                    int entrySource = item.getFrom() == 1 ? 39 : 40;
                    JoinRoom joinRoom = new JoinRoom(room, entrySource);
                    joinRoom.setRelatedId(item.getUserId());
                    joinRoom.setRelatedName(card.getUserName());
                    RoomEntryManager.checkAndJoinRoom(AppContext.getTopActivity(), joinRoom);
                }
            });
        }
    }

    @Override
    public RecommendRoomAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.item_recommend_room, parent, false);
        return new ItemViewHolder(convertView);
    }

    /**
     * A null argument is ignored. Otherwise the rows are copied, the selection is reset to contain
     * every room, and the whole list is redrawn; the listener is not called here.
     */
    public void setRooms(List rooms) {
        if (rooms != null) {
            this.rooms.clear();
            this.rooms.addAll(rooms);
            this.selectedRooms.clear();
            this.selectedRooms.addAll(rooms);
            notifyDataSetChanged();
        }
    }

    /**
     * The listener affects only rows bound afterwards, since onBindViewHolder decides checkbox
     * visibility.
     */
    public void setListener(RecommendRoomAdapter.SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the row views and the bound user id; as a UserCardHolder it receives user cards for
     * that id.
     */
    protected static class ItemViewHolder extends RecyclerView.ViewHolder implements UserCardHolder {
        private int userId;
        private View itemView;
        private WebImageProxyView avatarView;
        private TextView userNameView;
        private TextView roomTypeView;
        private CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            avatarView = (WebImageProxyView) itemView.findViewById(R.id.user_avatar);
            userNameView = (TextView) itemView.findViewById(R.id.user_name);
            roomTypeView = (TextView) itemView.findViewById(R.id.room_type);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
        }

        @Override
        public int getUserID() {
            return this.userId;
        }

        /**
         * Shows the name ellipsized to 180. When the gender may be shown, it puts the male or
         * female icon at the text's end in right-to-left layouts and at its start otherwise.
         * setBounds is needed because setCompoundDrawables uses the drawable's existing bounds.
         * Clearing the drawables in the other case stops a recycled row keeping an earlier icon.
         */
        @Override
        public void onGetUserCard(UserCard card) {
            ItemViewHolder itemViewHolder = this;
            itemViewHolder.userNameView.setVisibility(View.VISIBLE);
            UserDisplayUtils.setEllipsizedName(itemViewHolder.userNameView, card.getUserId(), card, AppContext.getApplication(), 180f);
            if (GenderManager.canShowGender(card.getGenderType())) {
                Drawable drawable = AppContext.getDrawable(card.getGenderType() == 1 ?
                        R.drawable.friend_gender_male : R.drawable.friend_gender_female);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                if (RtlUtils.isRTL()) {
                    itemViewHolder.userNameView.setCompoundDrawables(null, null, drawable, null);
                } else {
                    itemViewHolder.userNameView.setCompoundDrawables(drawable, null, null, null);
                }

            } else {
                itemViewHolder.userNameView.setCompoundDrawables(null, null, null, null);
            }

        }
    }
}
