/*
 * Adapts a list of chat rooms to a RecyclerView, with optional header, sub-header and footer views
 * around the room rows. getItemViewType maps each position to a type: 3, 4 and 5 for the extra
 * views, 2 for the random-match entry, 1 or 0 for ordinary rooms. onCreateViewHolder inflates a
 * matching holder, and onBindViewHolder sends room rows through bindViewHolder, which calls one
 * bind helper per row element, and then through bindAvatar. Each helper sets every view state it
 * touches in both branches, because holders are recycled between rooms.
 */
package chatroom.roomlist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.AppUtils;

import chatroom.core.RoomOfflineInfoUI;
import chatroom.core.model.ChatRoomInfo;
import chatroom.roomlist.widget.GradientTextView;
import chatroom.roomlist.widget.SpecialFocusLayout;
import chatroom.roomtopic.ui.TopicLabelDrawableFactory;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;

import com.vostic.android.R;

import common.user.UserInfoManager;

import core.room.manager.ChatRoomHelper;
import core.topic.model.RoomTopicInfo;

import image.view.WebImageProxyView;

import java.util.Locale;

import app.gift.ImageLoader2;
import loader.web.WebImageLoader;

public class OnlineListRoomAdapterNew extends RoomListBaseAdapter {

    /**
     * Shared by every typeIcon image load in bindTypeIcon, so all type icons are scaled the same
     * way.
     */
    private final DisplayOptions displayOptions = new DisplayOptions();

    public OnlineListRoomAdapterNew(Context context) {
        super(context);
        // Configured once here, so every later display call inherits center-crop scaling without
        // setting it again.
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
    }

    /**
     * Shows the topic label only when the room has a topic with a non-empty label; otherwise the
     * label is GONE.
     */
    private void bindTopicLabel(RoomViewHolder roomViewHolder, ChatRoomInfo chatRoomInfo) {
        // The background is cleared first so a recycled holder never keeps the previous room's
        // label drawable, even when the label ends up hidden.
        roomViewHolder.topicLabel.setBackground(null);
        RoomTopicInfo roomTopicInfo = chatRoomInfo.getTopic();
        if (roomTopicInfo == null || TextUtils.isEmpty(roomTopicInfo.getLabel())) {
            roomViewHolder.topicLabel.setVisibility(View.GONE);
        } else {
            // Topic type 1 gets the official icon placed for the layout direction; every other
            // type has its compound drawables cleared, so a recycled holder cannot keep that icon.
            if (roomTopicInfo.getType() == 1) {
                RtlUtils.rtlIconChange(roomViewHolder.topicLabel, R.drawable.icon_room_list_official_label);
            } else {
                roomViewHolder.topicLabel.setCompoundDrawables(null, null, null, null);
            }
            // Padding is 5 dp horizontally and 2 dp vertically, converted to pixels for the
            // current screen density.
            roomViewHolder.topicLabel.setPadding(ViewHelper.dp2px(getContext(), 5.0F), ViewHelper.dp2px(getContext(), 2.0F), ViewHelper.dp2px(getContext(), 5.0F), ViewHelper.dp2px(getContext(), 2.0F));
            // The background drawable is built from the topic's type and color with a 10 dp corner
            // value, so label colors come from the data and not from resources.
            roomViewHolder.topicLabel.setBackground(TopicLabelDrawableFactory.create(roomTopicInfo.getType(), roomTopicInfo.getColor(), 10.0F));
            roomViewHolder.topicLabel.setText(roomTopicInfo.getLabel());
            roomViewHolder.topicLabel.setTextColor(Color.WHITE);
            roomViewHolder.topicLabel.setVisibility(View.VISIBLE);
        }
    }

    private void onItemClick(int pos, ChatRoomInfo cri, View view) {
        // Copied to a local first, so the null check and the call see the same listener reference.
        RoomListBaseAdapter.OnItemClickListener listener = itemClickListener;
        if (listener != null) {
            listener.onItemClick(pos, cri);
        }
    }

    private void onOfflineInfoClick(ChatRoomInfo chatRoomInfo, View view) {
        // Opens the room's offline info screen. The long room id is narrowed to int, so ids beyond
        // the int range would not pass through intact.
        RoomOfflineInfoUI.start(getContext(), (int) chatRoomInfo.getRoomId());
    }

    /**
     * Holds the views of one room row. The header, sub-header and footer views are wrapped in this
     * class too, and those views may lack these ids, so fields can be null for them. That is
     * harmless only because onBindViewHolder skips binding for types 3, 4 and 5.
     */
    static class RoomViewHolder extends RecyclerView.ViewHolder {
        WebImageProxyView avatarView;
        ImageView lockIcon;
        TextView nameView;
        TextView locationView;
        TextView onlineNumberView;
        TextView topicLabel;
        TextView tagView;

        LinearLayout iconLayout;
        WebImageProxyView typeIcon;
        SpecialFocusLayout focusLayout;

        /**
         * Written in onBindViewHolder after the row is bound, so it records which room this holder
         * currently shows.
         */
        public long roomId;

        ImageView priseIcon;
        ImageView rouletteIcon;
        View giftRootView;
        WebImageProxyView giftIcon;
        TextView giftText;

        public RoomViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.chat_room_list_item_avatar);
            // Null-checked because the holder can wrap a header or footer view that has no avatar.
            if (avatarView != null) {
                // Rounds the avatar bitmap with a 4 dp radius. It uses the application context
                // because the holder has no adapter context.
                avatarView.setRoundParams(new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(AppUtils.getContext(), 4.0F)));
            }
            lockIcon = itemView.findViewById(R.id.chat_room_list_item_lock_icon);
            nameView = itemView.findViewById(R.id.chat_room_list_item_name);
            locationView = itemView.findViewById(R.id.chat_room_list_item_location);
            onlineNumberView = itemView.findViewById(R.id.chat_room_list_item_online_number);
            topicLabel = itemView.findViewById(R.id.chat_room_list_item_topic_label);
            tagView = itemView.findViewById(R.id.chat_room_list_item_tag);

            iconLayout = itemView.findViewById(R.id.chat_room_icon_layout);
            typeIcon = itemView.findViewById(R.id.chat_room_type_icon);
            focusLayout = itemView.findViewById(R.id.special_focus_layout);

            priseIcon = itemView.findViewById(R.id.prise_power_icon);
            rouletteIcon = itemView.findViewById(R.id.room_roulette_game);
            giftRootView = itemView.findViewById(R.id.grid_item_room_give_praise_gift_root);
            giftIcon = itemView.findViewById(R.id.grid_item_room_give_praise_gift_icon);
            giftText = itemView.findViewById(R.id.grid_item_room_give_praise_gift_text);
        }
    }

    /**
     * Used for the random-match entry. It adds a gradient title and a description on top of the
     * ordinary row fields.
     */
    static class RandomRoomViewHolder extends RoomViewHolder {

        public GradientTextView gradientTextView;
        private final TextView descView;

        public RandomRoomViewHolder(View itemView) {
            super(itemView);
            ImageView randomAvatar = itemView.findViewById(R.id.random_avatar);
            gradientTextView = itemView.findViewById(R.id.gradinte_text);
            descView = itemView.findViewById(R.id.tv_gradinet_desc);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 3 to 5 wrap the caller-supplied extra views, types 0 and 1 share the ordinary row
        // layout, and any other type, in practice 2, uses the random-match layout.
        if (viewType == 3) {
            if (headerView != null) {
                return new RoomViewHolder(headerView);
            }
        } else if (viewType == 4) {
            if (subHeaderView != null) {
                // The sub-header and footer get match-parent width and wrap-content height here so
                // they span the list width.
                subHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RoomViewHolder(subHeaderView);
            }
        } else if (viewType == 5) {
            if (footerView != null) {
                footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RoomViewHolder(footerView);
            }
        } else if (viewType == 0 || viewType == 1) {
            View itemView = getInflater().inflate(R.layout.item_online_room_list, parent, false);
            return new RoomViewHolder(itemView);
        }
        View itemView = getInflater().inflate(R.layout.item_online_room_list_random, parent, false);
        return new RandomRoomViewHolder(itemView);
    }

    private void bindPriseIcon(RoomViewHolder roomViewHolder, ChatRoomInfo chatRoomInfo) {

        // The prise icon is shown only for state 3. Every other state hides it.
        if (chatRoomInfo.getPrisePowerState() == 3) {
            roomViewHolder.priseIcon.setVisibility(View.VISIBLE);
        } else {
            roomViewHolder.priseIcon.setVisibility(View.GONE);
        }
    }

    private void bindRouletteIcon(RoomViewHolder roomViewHolder, ChatRoomInfo chatRoomInfo) {
        // Roulette state 1 shows the icon, and any other value hides it.
        roomViewHolder.rouletteIcon.setVisibility(chatRoomInfo.getRouletteGameState() == 1 ? View.VISIBLE : View.GONE);
    }

    private void bindDescription(RandomRoomViewHolder randomRoomViewHolder, ChatRoomInfo chatRoomInfo) {
        RoomTopicInfo roomTopicInfo = chatRoomInfo.getTopic();
        // With no topic description, the fallback text depends on the current user's gender type:
        // 1 selects the girl string and every other value selects the boy string.
        if (roomTopicInfo == null || TextUtils.isEmpty(roomTopicInfo.getDescription())) {
            if (UserInfoManager.getCurrentUser().getGenderType() == 1) {
                randomRoomViewHolder.descView.setText(AppUtils.getString(R.string.common_quick_enter_girl));
            } else {
                randomRoomViewHolder.descView.setText(AppUtils.getString(R.string.common_quick_enter_boy));
            }
        } else {
            randomRoomViewHolder.descView.setText(roomTopicInfo.getDescription());
        }
        randomRoomViewHolder.descView.setVisibility(View.VISIBLE);
    }

    private void bindAvatar(RoomViewHolder roomViewHolder, ChatRoomInfo chatRoomInfo) {
        // 2147000001 marks the random-match entry
        if (chatRoomInfo.isRandomRoom() || chatRoomInfo.getRoomId() == 2147000001L) {
            RandomRoomViewHolder randomRoomViewHolder = (RandomRoomViewHolder) roomViewHolder;
            randomRoomViewHolder.gradientTextView.setText(chatRoomInfo.getName());
            bindDescription(randomRoomViewHolder, chatRoomInfo);
        } else {
            // Ordinary rooms show the owner's avatar at size "s". Tapping the avatar opens offline
            // info, separately from the whole-row click.
            ImageLoader2.getAvatarLoader().loadAvatar(chatRoomInfo.getOwnerId(), roomViewHolder.avatarView, "s");
            roomViewHolder.avatarView.setOnClickListener(view1 -> onOfflineInfoClick(chatRoomInfo, view1));
        }

    }

    private void bindGiftGroup(RoomViewHolder roomViewHolder, ChatRoomInfo chatRoomInfo) {
        // The gift group appears only when praise-gift mode is on and a gift id is set. A gift id
        // of 0 hides it even in that mode.
        if (!chatRoomInfo.isPraiseGiftMode() || chatRoomInfo.getPraiseGiftId() == 0) {
            roomViewHolder.giftRootView.setVisibility(View.GONE);
        } else {
            roomViewHolder.giftRootView.setVisibility(View.VISIBLE);
            // Locale.ENGLISH keeps the digits ASCII in every locale; for example, a count of 12
            // yields "x12".
            String title = String.format(Locale.ENGLISH, "x%d", chatRoomInfo.getPraiseGiftCount());
            roomViewHolder.giftText.setText(title);
            ImageLoader2.getGiftLoader().loadGiftIcon(chatRoomInfo.getPraiseGiftId(), "s",
                    roomViewHolder.giftIcon);
        }
    }

    private void bindLocation(RoomViewHolder roomViewHolder, ChatRoomInfo chatRoomInfo) {
        // An empty or null location hides the view, so a recycled holder does not keep stale text.
        if (TextUtils.isEmpty(chatRoomInfo.getLocation())) {
            roomViewHolder.locationView.setVisibility(View.GONE);
        } else {
            roomViewHolder.locationView.setVisibility(View.VISIBLE);
            roomViewHolder.locationView.setText(chatRoomInfo.getLocation());
        }
    }

    private void bindLockIcon(RoomViewHolder roomViewHolder, int lockType) {
        // Lock types 1 to 4 each show their own icon, and every other value hides the lock icon.
        switch (lockType) {
            case 1:
                roomViewHolder.lockIcon.setVisibility(View.VISIBLE);
                roomViewHolder.lockIcon.setImageResource(R.drawable.icon_chat_room_lock_drakblue);
                break;
            case 2:
                roomViewHolder.lockIcon.setVisibility(View.VISIBLE);
                roomViewHolder.lockIcon.setImageResource(R.drawable.icon_chat_room_member_drakblue);
                break;
            case 3:
                roomViewHolder.lockIcon.setVisibility(View.VISIBLE);
                roomViewHolder.lockIcon.setImageResource(R.drawable.icon_chat_room_friend_drakblue);
                break;
            case 4:
                roomViewHolder.lockIcon.setVisibility(View.VISIBLE);
                roomViewHolder.lockIcon.setImageResource(R.drawable.icon_chat_room_invite_drakblue);
                break;
            default:
                roomViewHolder.lockIcon.setVisibility(View.GONE);
                break;
        }
    }

    private void bindName(RoomViewHolder roomViewHolder, ChatRoomInfo chatRoomInfo) {
        roomViewHolder.nameView.setVisibility(View.VISIBLE);
        CharSequence text;
        String name = chatRoomInfo.getName();
        // A room without a name shows its numeric id instead; for example, room 1234 with an empty
        // name displays "1234".
        if (TextUtils.isEmpty(name)) {
            text = String.valueOf(chatRoomInfo.getRoomId());
        } else {
            // The name is trimmed before emoji parsing, so leading and trailing spaces never reach
            // the view.
            name = name.trim();
            SpannableStringBuilder ssb = ParseIOSEmoji.getContainFaceString(getContext(), name, ParseIOSEmoji.EmojiType.SMALL);
            text = ssb;
        }
        roomViewHolder.nameView.setText(text);
    }

    private void bindOnlineNumber(ChatRoomInfo chatRoomInfo, RoomViewHolder roomViewHolder, int onlineNum) {
        // A negative count sets the view INVISIBLE rather than GONE, so the row keeps its layout
        // space. Zero is shown as "0".
        if (onlineNum >= 0) {
            roomViewHolder.onlineNumberView.setText(String.valueOf(onlineNum));
            roomViewHolder.onlineNumberView.setVisibility(View.VISIBLE);
        } else {
            roomViewHolder.onlineNumberView.setVisibility(View.INVISIBLE);
        }
    }

    private void bindTag(RoomViewHolder roomViewHolder, ChatRoomInfo chatRoomInfo) {
        // Icon and text color are reset first, because only some of the tag branches below set
        // them.
        roomViewHolder.tagView.setCompoundDrawables(null, null, null, null);
        roomViewHolder.tagView.setTextColor(getContext().getResources().getColor(R.color.white));
        int roomTag = chatRoomInfo.getRoomTag();
        // Bits 4 to 7 of the tag select the category, and these checks run before the bits 0 to 3
        // checks. For example, 0x13 shows the favorite tag, not the activity tag, while 0x03
        // reaches the activity branch.
        if ((roomTag & 0xF0) == 0x20) {//交友
            // Within this category the low four bits pick the style; for example, tag 0x22 gives
            // style 2, the recommend variant with an icon.
            int styleType = roomTag & 0xF;
            if (styleType == 2) {
                roomViewHolder.tagView.setVisibility(View.VISIBLE);
                roomViewHolder.tagView.setText(R.string.vst_string_chat_room_tag_friend);
                Drawable resDrawable = getContext().getResources().getDrawable(R.drawable.icon_room_recommend);
                roomViewHolder.tagView.setBackgroundResource(R.drawable.item_online_room_list_room_tag_recommend);
                // Compound drawables are drawn only with explicit bounds, so the bounds are set to
                // the drawable's minimum size before it is attached.
                resDrawable.setBounds(0, 0, resDrawable.getMinimumWidth(), resDrawable.getMinimumHeight());
                //按布局方向将此drawable设置在文字起始一侧
                if (RtlUtils.isLTR()) {
                    roomViewHolder.tagView.setCompoundDrawables(resDrawable, null, null, null);
                } else {
                    roomViewHolder.tagView.setCompoundDrawables(null, null, resDrawable, null);
                }
            } else {
                roomViewHolder.tagView.setVisibility(View.VISIBLE);
                roomViewHolder.tagView.setText(R.string.vst_string_chat_room_tag_friend);
                roomViewHolder.tagView.setBackgroundResource(R.drawable.item_online_room_list_room_tag_friend);
            }
        } else if ((roomTag & 0xF0) == 0x10) {//收藏
            roomViewHolder.tagView.setVisibility(View.VISIBLE);
            roomViewHolder.tagView.setText(R.string.vst_string_chat_room_tag_favorite);
            roomViewHolder.tagView.setBackgroundResource(R.drawable.item_online_room_list_room_tag_follow);
        } else if ((roomTag & 0xF0) == 0x30) {//房主
            roomViewHolder.tagView.setVisibility(View.VISIBLE);
            roomViewHolder.tagView.setText(R.string.chat_room_tag_my);
            roomViewHolder.tagView.setBackgroundResource(R.drawable.item_online_room_list_room_tag_my);
        } else if ((roomTag & 0xF) == 3) {//活动室
            roomViewHolder.tagView.setVisibility(View.VISIBLE);
            roomViewHolder.tagView.setText(R.string.vst_string_chat_room_tag_activity);
            roomViewHolder.tagView.setBackgroundResource(R.drawable.item_online_room_list_room_tag_activity);
        } else if ((roomTag & 0xF) == 1) {//官方房间
            // Only the official tag uses dark text. The white reset at the top restores the color
            // when this holder is reused for another tag.
            roomViewHolder.tagView.setTextColor(AppUtils.getColor(R.color.common_text_black));
            roomViewHolder.tagView.setVisibility(View.VISIBLE);
            roomViewHolder.tagView.setText(R.string.chat_room_tag_official);
            roomViewHolder.tagView.setBackgroundResource(R.drawable.item_online_room_list_room_tag_offical);
        } else if ((roomTag & 0xF) == 2) {//推荐房间
            roomViewHolder.tagView.setVisibility(View.VISIBLE);
            roomViewHolder.tagView.setText(R.string.vst_string_chat_room_tag_recommend);
            roomViewHolder.tagView.setBackgroundResource(R.drawable.item_online_room_list_room_tag_recommend);
        } else {
            roomViewHolder.tagView.setVisibility(View.GONE);
        }
    }

    private void bindTypeIcon(RoomViewHolder roomViewHolder, ChatRoomInfo chatRoomInfo) {
        // In praise-gift mode the type icon area is hidden, but its background and icon are still
        // set below.
        roomViewHolder.iconLayout.setVisibility(chatRoomInfo.isPraiseGiftMode() ? View.GONE : View.VISIBLE);
        // Room type 1 and type 2 are checked before the video flag, so a type-1 or type-2 room
        // that is also a video room shows the type-1 or type-2 icon.
        if (chatRoomInfo.getRoomType() == 1) {
            roomViewHolder.iconLayout.setBackgroundResource(R.drawable.shape_room_icon_purple);
            roomViewHolder.typeIcon.setVisibility(View.VISIBLE);
            WebImageLoader.getPresenter().displayResource(R.drawable.icon_chat_room_music_tip, roomViewHolder.typeIcon, displayOptions);
        } else if (chatRoomInfo.getRoomType() == 2) {
            roomViewHolder.iconLayout.setBackgroundResource(R.drawable.shape_room_icon_pink);
            roomViewHolder.typeIcon.setVisibility(View.VISIBLE);
            WebImageLoader.getPresenter().displayResource(R.drawable.icon_accompany_icon, roomViewHolder.typeIcon, displayOptions);
        } else if (chatRoomInfo.isVideoRoom()) {
            int drawableResBg = R.drawable.shape_room_icon_blue;
            int drawableResTypeIcon;

            // Video types 1, 2 and any unknown value all use the plain video icon on a blue
            // background. Only type 3 switches to the share-screen icon on yellow.
            if (chatRoomInfo.getVideoType() == 1) {
                drawableResTypeIcon = R.drawable.icon_chat_room_video;
            } else if (chatRoomInfo.getVideoType() == 2) {
                drawableResTypeIcon = R.drawable.icon_chat_room_video;
            } else if (chatRoomInfo.getVideoType() == 3) { // 共享屏幕
                drawableResTypeIcon = R.drawable.icon_chat_room_video_share_screen;
                drawableResBg = R.drawable.shape_room_icon_yellow;
            } else {
                drawableResTypeIcon = R.drawable.icon_chat_room_video;
            }

            roomViewHolder.iconLayout.setBackgroundResource(drawableResBg);
            roomViewHolder.typeIcon.setVisibility(View.VISIBLE);
            WebImageLoader.getPresenter().displayResource(drawableResTypeIcon, roomViewHolder.typeIcon, displayOptions);
        } else {
            // Rooms with no type icon clear the background and hide the icon, so neither is left
            // over from a recycled row.
            roomViewHolder.iconLayout.setBackground(null);
            roomViewHolder.typeIcon.setVisibility(View.GONE);
        }
    }

    private void bindFocusLayout(RoomViewHolder roomViewHolder, ChatRoomInfo chatRoomInfo) {
        // An empty focus list hides the layout; otherwise the whole list is passed to the layout
        // for display.
        if (chatRoomInfo.getSpecialFocusList().isEmpty()) {
            roomViewHolder.focusLayout.setVisibility(View.GONE);
        } else {
            roomViewHolder.focusLayout.setVisibility(View.VISIBLE);
            roomViewHolder.focusLayout.setFocusList(chatRoomInfo.getSpecialFocusList());
        }
    }

    @Override
    public int getItemViewType(int i) {
        // The extra views occupy fixed positions: the header at 0, the sub-header at 1 and the
        // footer at the last position, each only when that view is set.
        if (i == 0 && headerView != null) {
            return 3;
        } else if (i == 1 && subHeaderView != null) {
            return 4;
        } else if (i == getItemCount() - 1 && footerView != null) {
            return 5;
        }

        // Data rows are offset by headerCount; for example, with headerCount 2, position 5 reads
        // item 3.
        int index = i - headerCount;
        if (index >= getItems().size()) {
            return 0;
        }

        ChatRoomInfo chatRoomInfo = (ChatRoomInfo) getItems().get(index);
        if (chatRoomInfo == null) {
            return 0;
        } else if (chatRoomInfo.isRandomRoom() || chatRoomInfo.getRoomId() == 2147000001L) {
            return 2;
        } else if (chatRoomInfo.getRoomType() == 1) {
            return 1;
        }
        return 0;
    }

    public void bindViewHolder(RoomViewHolder roomViewHolder, ChatRoomInfo chatRoomInfo) {
        // A room id of 0 is not drawn. The room is removed through ChatRoomHelper, message
        // 40120017 is sent, and the method returns before any view is touched.
        if (chatRoomInfo.getRoomId() == 0) {

            ChatRoomHelper.removeRoom(chatRoomInfo.getRoomId());

            MessageProxy.sendMessage(40120017, -1, true);
            return;
        }
        // Each helper sets both its shown and hidden states, so this order only matters within a
        // single view, such as the tag color reset in bindTag.
        bindName(roomViewHolder, chatRoomInfo);
        bindPriseIcon(roomViewHolder, chatRoomInfo);
        bindRouletteIcon(roomViewHolder, chatRoomInfo);
        bindTopicLabel(roomViewHolder, chatRoomInfo);
        bindGiftGroup(roomViewHolder, chatRoomInfo);
        bindTag(roomViewHolder, chatRoomInfo);
        bindLockIcon(roomViewHolder, chatRoomInfo.getLockType());
        bindLocation(roomViewHolder, chatRoomInfo);
        bindTypeIcon(roomViewHolder, chatRoomInfo);
        bindOnlineNumber(chatRoomInfo, roomViewHolder, chatRoomInfo.getOnlineCount());
        bindFocusLayout(roomViewHolder, chatRoomInfo);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The header, sub-header and footer are used exactly as supplied, so no binding is done
        // for them.
        if (getItemViewType(i) == 3) {
        } else if (getItemViewType(i) == 4) {
        } else if (getItemViewType(i) == 5) {
        } else {
            int index = i - headerCount;
            ChatRoomInfo chatRoomInfo = (ChatRoomInfo) getItems().get(index);
            // The lambda captures the position and room at bind time, so a click reports the
            // values from the last bind of this holder.
            viewHolder.itemView.setOnClickListener(v -> onItemClick(i, chatRoomInfo, v));
            // The random check must come first, because RandomRoomViewHolder is also a
            // RoomViewHolder. Random rows get only bindAvatar, which fills the title and
            // description.
            if (viewHolder instanceof RandomRoomViewHolder) {
                RandomRoomViewHolder randomRoomViewHolder = (RandomRoomViewHolder) viewHolder;
                bindAvatar(randomRoomViewHolder, chatRoomInfo);
            } else if (viewHolder instanceof RoomViewHolder) {
                RoomViewHolder baseRoomViewHolder = (RoomViewHolder) viewHolder;
                bindViewHolder(baseRoomViewHolder, chatRoomInfo);
                // The room id is stored after bindViewHolder returns, including when that call
                // returned early for room id 0.
                baseRoomViewHolder.roomId = chatRoomInfo.getRoomId();
                bindAvatar(baseRoomViewHolder, chatRoomInfo);
            }
        }
    }
}
