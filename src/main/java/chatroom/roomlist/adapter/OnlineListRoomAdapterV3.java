/*
 * Binds the home-screen room list rows for a RecyclerView on top of OnlineRoomAdapterNew.
 * getItemViewType sorts positions into header (3), footer (4), empty (5), random room (2), room
 * type 1 (1) or default (0). onCreateViewHolder builds a binding-backed RoomHolder for 0 and 1 and
 * a RandomRoomHolder for the rest, wrapping the single header, footer and empty views in
 * RoomHolders that have no binding. onBindViewHolder skips those three types, attaches the item
 * click, and routes rooms to bindRandomRoom or to bindRoomItem plus bindOwnerClicks. Owner name,
 * gender and honor arrive later through RoomHolder's UserCardHolder and UserHonorHolder callbacks,
 * and onGetUserCard compares ids against ownerId to drop replies meant for an earlier bind.
 */
package chatroom.roomlist.adapter;

import app.context.AppContext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.UserCardManager;
import app.chatroom.room.GameLimitManager;
import app.gift.ImageLoader2;
import app.monster.MonsterConfigManager;

import chatroom.core.model.CouplePrivilegeState;
import chatroom.core.model.Room;
import chatroom.list.RoomListManager;
import chatroom.roomtopic.model.RoomTopicLabel;
import chatroom.roomtopic.ui.LabelColors;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ItemOnlineRoomListV3JpAllBinding;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;

import common.model.UserCardHolder;
import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import game.web.GameRoomWebApi;

import home.MeUI;

import java.util.List;
import java.util.Locale;

import moment.LocationFormatter;
import moment.adapter.RoomSeatUserAdapter;

/**
 * 新首页房间列表样式
 *
 */
public class OnlineListRoomAdapterV3 extends OnlineRoomAdapterNew {
    /**
     * Image display options, given center-crop scaling once in the constructor.
     */
    private final DisplayOptions displayOptions = new DisplayOptions();

    public OnlineListRoomAdapterV3(Context context) {
        super(context);
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
    }

    /**
     * Fills the random room's description from the room's topic label when it has non-empty text.
     * Otherwise it picks a prompt by the gender on the current user's own master card, not the
     * room's: when GenderManager.isMail holds for that gender it uses the girl prompt, otherwise
     * the boy prompt. The description view is made visible on every path.
     */
    private void bindRandomRoomTopic(@NonNull RandomRoomHolder roomHolder, Room room) {
        RoomTopicLabel topicLabel = room.getRoomTopicLabel();
        if (topicLabel != null && !TextUtils.isEmpty(topicLabel.getTopic())) {
            RandomRoomHolder.getDescView(roomHolder).setText(topicLabel.getTopic());
        }else{
            if (GenderManager.isMail(UserCardManager.getMasterCard().getGenderType())) {
                RandomRoomHolder.getDescView(roomHolder).setText(AppContext.getString2(R.string.common_quick_enter_girl));
            } else {
                RandomRoomHolder.getDescView(roomHolder).setText(AppContext.getString2(R.string.common_quick_enter_boy));
            }
        }
        RandomRoomHolder.getDescView(roomHolder).setVisibility(View.VISIBLE);
    }

    /**
     * Header, footer and empty holders are built without a binding in onCreateViewHolder, so the
     * early return keeps this from touching their views. The avatar loads at size "s", and the
     * avatar and the owner info block both get click handlers that open the owner's home page.
     */
    private void bindOwnerClicks(@NonNull RoomHolder roomHolder, Room room) {
        if (roomHolder.binding == null) {
            return;
        }
        ImageLoader2.getAvatarLoader().loadAvatar(room.getOwnerId(), roomHolder.binding.ivRoomOwnerAvatar, "s");
        roomHolder.binding.ivRoomOwnerAvatar.setOnClickListener(v -> openOwnerAvatarHome(room, v));
        roomHolder.binding.llOwnerInfoRoot.setOnClickListener(v -> openOwnerInfoHome(room, v));
    }

    /**
     * The four gift views are shown or hidden together. They show only for a flower room whose
     * gift id is non-zero, so a recycled row that previously had a gift loses it when the new room
     * has none.
     */
    private void bindPraiseGift(RoomHolder roomHolder, Room room) {
        if (room.isFlowerRoom() && room.getGiftId() != 0) {
            roomHolder.binding.listItemRoomGivePraiseGiftLayout.setVisibility(View.VISIBLE);
            roomHolder.binding.listItemRoomGivePraiseGiftRoot.setVisibility(View.VISIBLE);
            roomHolder.binding.ivHomeRoomListFlower.setVisibility(View.VISIBLE);
            roomHolder.binding.tvHomeRoomListFlowerCount.setVisibility(View.VISIBLE);
            // Locale.ENGLISH keeps ASCII digits in every locale, so a praise count of 5 always
            // renders as "x5".
            String flowerCount = String.format(Locale.ENGLISH, "x%d", room.getPraiseOnceGiftCnt());
            roomHolder.binding.tvHomeRoomListFlowerCount.setText(flowerCount);
            ImageLoader2.getGiftLoader().loadGiftIcon(room.getGiftId(), "s", roomHolder.binding.ivHomeRoomListFlower);
        } else {
            roomHolder.binding.listItemRoomGivePraiseGiftLayout.setVisibility(View.GONE);
            roomHolder.binding.listItemRoomGivePraiseGiftRoot.setVisibility(View.GONE);
            roomHolder.binding.ivHomeRoomListFlower.setVisibility(View.GONE);
            roomHolder.binding.tvHomeRoomListFlowerCount.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null area hides the whole location row. Otherwise the row is shown and
     * LocationFormatter writes the text into it.
     */
    private void bindLocation(RoomHolder roomHolder, Room room) {
        if (TextUtils.isEmpty(room.getArea())) {
            roomHolder.binding.llHomeRoomListLocationRoot.setVisibility(View.GONE);
        } else {
            roomHolder.binding.llHomeRoomListLocationRoot.setVisibility(View.VISIBLE);//需要显示
            // Coordinates count as absent when either one is exactly zero. In that case the area
            // is formatted with the room's current order instead of the latitude and longitude.
            if (room.getLongitude() != 0 && room.getLatitude() != 0) {
                LocationFormatter.instance.showDistance(room.getArea(), roomHolder.binding.tvHomeRoomListLocation, room.getLatitude(), room.getLongitude());
            } else {
                LocationFormatter.instance.setDistanceText(room.getArea(), roomHolder.binding.tvHomeRoomListLocation, room.getCurrentOrder());
            }
        }
    }

    /**
     * Limit types 1 to 4 each pick their own lock drawable. Any other value, including 0, hides
     * the icon. bindSpeakers also hides the seat list for every non-zero limit type.
     */
    private void bindLockIcon(RoomHolder roomHolder, int limitType) {
        ImageView lockImg = roomHolder.binding.ivHomeRoomListLock;
        switch (limitType) {
            case 1:
                lockImg.setVisibility(View.VISIBLE);
                // 需要用不同的图标
                lockImg.setImageResource(R.drawable.ic_home_room_list_lock_nor);
                break;
            case 2:
                lockImg.setVisibility(View.VISIBLE);
                // 需要用不同的图标
                lockImg.setImageResource(R.drawable.ic_home_room_list_lock_family);
                break;
            case 3:
                lockImg.setVisibility(View.VISIBLE);
                // 需要用不同的图标
                lockImg.setImageResource(R.drawable.ic_home_room_list_lock_firend);
                break;
            case 4:
                lockImg.setVisibility(View.VISIBLE);
                // 需要用不同的图标
                lockImg.setImageResource(R.drawable.ic_home_room_list_lock_invite);
                break;
            default:
                lockImg.setVisibility(View.GONE);
        }
    }

    /**
     * 显示房间名 总是要显示房间名, 如果房间topic存在,优先显示
     *
     * @param roomHolder
     * @param room
     */
    private void bindRoomName(RoomHolder roomHolder, Room room) {
        roomHolder.binding.tvHomeRoomListRoomName.setVisibility(View.VISIBLE);
        String name = room.getName();
        RoomTopicLabel topicLabel = room.getRoomTopicLabel();
        String topic = "";
        if (topicLabel != null) {
            topic = topicLabel.getTopic();
        }
        // TextUtils.isEmpty treats a null topic from the label the same as an empty one, so both
        // fall through to the room name.
        if (!TextUtils.isEmpty(topic)) {
            roomHolder.binding.tvHomeRoomListRoomName.setText(topic);
            return;
        }

        // A room with no name shows its numeric id instead, so a nameless room with id 1234
        // displays "1234".
        if (TextUtils.isEmpty(name)) {
            roomHolder.binding.tvHomeRoomListRoomName.setText(String.valueOf(room.getId()));
            return;
        }

        // The name is trimmed before emoji parsing, and the result is a spannable with small
        // inline emoji images instead of plain text.
        name = name.trim();
        SpannableStringBuilder spannableStringBuilder = ParseIOSEmoji.getContainFaceString(getContext(), name, ParseIOSEmoji.EmojiType.SMALL);
        roomHolder.binding.tvHomeRoomListRoomName.setText(spannableStringBuilder);
    }

    /**
     * A room of type 2 whose cp privilege id maps to WuXia2 shows the cp count block and hides the
     * ordinary member block. Any other room shows the member block.
     */
    private void bindMemberCount(Room room, RoomHolder roomHolder, int count) {
        if (room.getRoomType() == 2 && CouplePrivilegeState.Companion.find(room.getCpPrivilegeID()) == CouplePrivilegeState.WuXia2) {
            roomHolder.binding.llHomeRoomListCpWuxiaRoot.setVisibility(View.VISIBLE);
            roomHolder.binding.llLiveMemberRoot.setVisibility(View.GONE);
            roomHolder.binding.tvHomeRoomListCpWuxiaNum.setText(String.valueOf(count));
        } else {
            roomHolder.binding.llHomeRoomListCpWuxiaRoot.setVisibility(View.GONE);
            roomHolder.binding.llLiveMemberRoot.setVisibility(View.VISIBLE);
            // A count of zero still shows the icon and number. Only negative counts hide them.
            // bindRoomTypeBackground runs only on the non-negative branch, so the row's background
            // and type icon are set only from here.
            if (count >= 0) {
                roomHolder.binding.ivHomeRoomListMember.setVisibility(View.VISIBLE);
                roomHolder.binding.tvHomeRoomListMemberCount.setVisibility(View.VISIBLE);
                roomHolder.binding.tvHomeRoomListMemberCount.setText(String.valueOf(count));
                bindRoomTypeBackground(room, roomHolder);
            } else {
                roomHolder.binding.ivHomeRoomListMember.setVisibility(View.GONE);
                roomHolder.binding.tvHomeRoomListMemberCount.setVisibility(View.GONE);
            }
        }
    }

    private void bindTopicLabel(RoomHolder roomHolder, Room room) {
        //先取消，在显示，避免RecyclerView复用错乱
        roomHolder.binding.chatRoomListItemTopicLabel.setCompoundDrawables(null, null, null, null);
        // The official tag below switches the text to black. Resetting to white before every
        // branch keeps a recycled view from carrying that color to another room.
        roomHolder.binding.chatRoomListItemTopicLabel.setTextColor(getContext().getResources().getColor(R.color.white));
        // The room icon packs two fields. "& 240" keeps bits 4 to 7 as a category (16, 32, 48 or
        // 64), and "& 15" keeps bits 0 to 3 as a tag. For example, an icon of 34 gives category 32
        // and tag 2, the intimate-friend label with the recommend icon. An icon of 3 gives
        // category 0 and tag 3, the activity label. An icon of 80 matches no category and has tag
        // 0, so the label is hidden.
        int roomIconType = room.getRoomIcon() & 240;
        if (roomIconType == 32) {
            int roomTag = room.getRoomIcon() & 15;
            if (roomTag == 2) {//cp + 推荐
                roomHolder.binding.chatRoomListItemTopicLabel.setVisibility(View.VISIBLE);
                roomHolder.binding.chatRoomListItemTopicLabel.setText(R.string.vst_string_intimate_friend);
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_room_recommend);
                roomHolder.binding.chatRoomListItemTopicLabel.setBackgroundResource(R.drawable.item_online_room_list_room_tag_recommend);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // In right-to-left layouts the icon goes on the right side so it stays at the
                // start of the text.
                if (RtlUtils.isLTR()) {
                    roomHolder.binding.chatRoomListItemTopicLabel.setCompoundDrawables(drawable, null, null, null);
                } else {
                    roomHolder.binding.chatRoomListItemTopicLabel.setCompoundDrawables(null, null, drawable, null);
                }
            } else {// cp
                roomHolder.binding.chatRoomListItemTopicLabel.setVisibility(View.VISIBLE);
                roomHolder.binding.chatRoomListItemTopicLabel.setText(R.string.vst_string_intimate_friend);
                roomHolder.binding.chatRoomListItemTopicLabel.setBackgroundResource(R.drawable.item_online_room_list_room_tag_friend);
            }
        } else if (roomIconType == 16) {
            roomHolder.binding.chatRoomListItemTopicLabel.setVisibility(View.VISIBLE);
            roomHolder.binding.chatRoomListItemTopicLabel.setText(R.string.vst_string_chat_room_pay_attention);
            roomHolder.binding.chatRoomListItemTopicLabel.setBackgroundResource(R.drawable.item_online_room_list_room_tag_follow);
        } else if (roomIconType == 48) {
            roomHolder.binding.chatRoomListItemTopicLabel.setVisibility(View.VISIBLE);
            roomHolder.binding.chatRoomListItemTopicLabel.setText(R.string.chat_room_tag_my);
            roomHolder.binding.chatRoomListItemTopicLabel.setBackgroundResource(R.drawable.item_online_room_list_room_tag_my);
        } else if (roomIconType == 64) {
            roomHolder.binding.chatRoomListItemTopicLabel.setVisibility(View.VISIBLE);
            // Category 64 shows only the background drawable and clears any text left from a
            // previous bind.
            roomHolder.binding.chatRoomListItemTopicLabel.setText("");
            roomHolder.binding.chatRoomListItemTopicLabel.setBackgroundResource(R.drawable.ic_home_room_list_cp);
        } else {
            int roomTag = room.getRoomIcon() & 15;
            if (roomTag == 3) {// 活动支持房
                roomHolder.binding.chatRoomListItemTopicLabel.setVisibility(View.VISIBLE);
                roomHolder.binding.chatRoomListItemTopicLabel.setText(R.string.vst_string_chat_room_tag_activity);
                roomHolder.binding.chatRoomListItemTopicLabel.setBackgroundResource(R.drawable.item_online_room_list_room_tag_activity);
            } else if (roomTag == 1) {//官方
                roomHolder.binding.chatRoomListItemTopicLabel.setTextColor(AppContext.getColorOfTop(R.color.common_text_black));
                roomHolder.binding.chatRoomListItemTopicLabel.setVisibility(View.VISIBLE);
                roomHolder.binding.chatRoomListItemTopicLabel.setText(R.string.chat_room_tag_official);
                roomHolder.binding.chatRoomListItemTopicLabel.setBackgroundResource(R.drawable.item_online_room_list_room_tag_offical);
            } else if (roomTag == 2) {//推荐
                roomHolder.binding.chatRoomListItemTopicLabel.setVisibility(View.VISIBLE);
                roomHolder.binding.chatRoomListItemTopicLabel.setText(R.string.vst_string_chat_room_tag_recommend);
                roomHolder.binding.chatRoomListItemTopicLabel.setBackgroundResource(R.drawable.item_online_room_list_room_tag_recommend);
            } else {
                roomHolder.binding.chatRoomListItemTopicLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The seat avatars are hidden when there are no speakers or when the room has any limit type.
     * Otherwise a fresh six-column grid and a new RoomSeatUserAdapter are attached on every bind.
     */
    private void bindSpeakers(RoomHolder roomHolder, Room room) {
        List<Integer> speakerList = room.getSpeakerList();
        if (speakerList == null || speakerList.isEmpty() || room.getLimitType() != 0) {
            roomHolder.binding.userRecyclerview.setVisibility(View.GONE);
            return;
        }
        roomHolder.binding.donothinglayout.setDoNothing(true);
        roomHolder.binding.userRecyclerview.setVisibility(View.VISIBLE);
        GridLayoutManager mLayoutManager = new GridLayoutManager(roomHolder.binding.userRecyclerview.getContext(), 6);
        roomHolder.binding.userRecyclerview.setLayoutManager(mLayoutManager);
        RoomSeatUserAdapter roomSeatUserAdapter = new RoomSeatUserAdapter();
        roomHolder.binding.userRecyclerview.setAdapter(roomSeatUserAdapter);
        // At most six speakers are passed on. With nine speakers, subList(0, 6) hands over the
        // first six as a view backed by the room's own list.
        if (speakerList.size() > 6) {
            roomSeatUserAdapter.replaceUserIds(speakerList.subList(0, 6));
        } else {
            roomSeatUserAdapter.replaceUserIds(speakerList);
        }
    }

    private void bindSlotGame(RoomHolder roomHolder, Room room) {
        roomHolder.binding.ivHomeRoomListSlotGame.setVisibility(room.isPlayNorveRia() ? View.VISIBLE : View.GONE);
    }

    /**
     * The outer frame's background is cleared first. The label then shows only when it has a
     * non-empty name that GameLimitManager allows, and it is hidden in every other case.
     */
    private void bindLabelOff(RoomHolder roomHolder, Room room) {
        roomHolder.binding.flGridItemRoomLabelOff.setBackground(null);
        RoomTopicLabel topicLabel = room.getRoomTopicLabel();
        if (topicLabel == null || TextUtils.isEmpty(topicLabel.getLabelName())) {
            roomHolder.binding.flGridItemRoomLabelOff.setVisibility(View.GONE);
            return;
        }
        if (GameLimitManager.isLabelAllowed(topicLabel.getLabelName())) {
            roomHolder.binding.flGridItemRoomLabelOff.setVisibility(View.VISIBLE);
            // Label type 1 also shows the companion icon. Other types hide that icon, strip
            // compound drawables and use the padding below. Both paths build the background from
            // the label type, its color string and 10.
            if (topicLabel.getLabelType() == 1) {//房间话题
                roomHolder.binding.gridItemRoomLabelOff.setBackground(
                        LabelColors.createLabelBackground(topicLabel.getLabelType(), topicLabel.getColorString(), 10));
                roomHolder.binding.gridItemRoomLabelOff.setText(topicLabel.getLabelName());
                roomHolder.binding.gridItemRoomLabelOff.setTextColor(Color.WHITE);
                roomHolder.binding.gridItemRoomLabelOff.setVisibility(View.VISIBLE);
                roomHolder.binding.ivHomeListLabelOff.setVisibility(View.VISIBLE);
            } else {//游戏话题
                roomHolder.binding.ivHomeListLabelOff.setVisibility(View.GONE);
                roomHolder.binding.gridItemRoomLabelOff.setCompoundDrawables(null, null, null, null);
                // The padding is 5dp horizontally and 1dp vertically, converted to pixels for the
                // current display.
                roomHolder.binding.gridItemRoomLabelOff.setPadding(ViewHelper.dp2px(getContext(), 5), ViewHelper.dp2px(getContext(), 1), ViewHelper.dp2px(getContext(), 5), ViewHelper.dp2px(getContext(), 1));
                roomHolder.binding.gridItemRoomLabelOff.setBackground(
                        LabelColors.createLabelBackground(topicLabel.getLabelType(), topicLabel.getColorString(), 10));
                roomHolder.binding.gridItemRoomLabelOff.setText(topicLabel.getLabelName());
                roomHolder.binding.gridItemRoomLabelOff.setTextColor(Color.WHITE);
            }
        } else {
            roomHolder.binding.flGridItemRoomLabelOff.setVisibility(View.GONE);
        }
    }

    /**
     * When the owner id is 0 the room id stands in, for example owner 0 in room 5000 gives ownerId
     * 5000, and the long is narrowed to int. The name is blanked before the query so a recycled
     * row does not show the previous owner while the lookup is pending. The holder is passed
     * wrapped in UserInfoHolderRef.
     */
    private void bindOwnerName(RoomHolder roomHolder, Room room) {
        roomHolder.ownerId = (int) (room.getOwnerId() == 0 ? room.getId() : room.getOwnerId());
        roomHolder.binding.tvHomeRoomListOwnerName.setWrapUserName("");
        UserDisplayUtils.queryUserAndHonor(roomHolder.ownerId, new UserInfoHolderRef(roomHolder));
    }

    /**
     * A room counts as a fun room when it has a positive scene id or is room type 5.
     * bindMemberIconStyle uses this to pick its styling.
     */
    private boolean isFunRoom(Room room) {
        return room.getSceneId() > 0 || room.getRoomType() == 5;
    }

    /**
     * Forwards the adapter position and room captured at bind time. Nothing happens when no
     * listener is set.
     */
    private void notifyItemClick(int position, Room room, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, room);
        }
    }

    /**
     * The avatar handler and the owner info handler open the same FriendHomeUI page with the same
     * arguments for the room's owner id.
     */
    private void openOwnerAvatarHome(Room room, View v) {
        FriendHomeUI.startActivity(getContext(), room.getOwnerId(), 0, 1, MeUI.class.getSimpleName());
    }

    private void openOwnerInfoHome(Room room, View v) {
        FriendHomeUI.startActivity(getContext(), room.getOwnerId(), 0, 1, MeUI.class.getSimpleName());
    }

    /**
     * The member icon is reset first. Room types 1 and 2 get fixed type icons and backgrounds
     * before any video check. For other types a video room is checked next, then type 3, then type
     * 5, with the default yellow style for everything else.
     */
    private void bindRoomTypeBackground(Room room, RoomHolder roomHolder) {
        ItemOnlineRoomListV3JpAllBinding binding = roomHolder.binding;
        ImageView ivMember = binding.ivHomeRoomListMember;
        View llHomeRoomListItemBg = binding.llHomeRoomListItemBg;
        ImageView ivRoomListType = binding.ivRoomListType;
        ivMember.setImageResource(R.drawable.ic_home_room_list_member);
        if (room.getRoomType() == 1) {
            ivRoomListType.setImageResource(R.drawable.bg_home_room_list_type_music);
            llHomeRoomListItemBg.setBackgroundResource(R.drawable.bg_room_list_bg_purple);
        } else if (room.getRoomType() == 2) {
            ivRoomListType.setImageResource(R.drawable.bg_home_room_list_type_cp);
            llHomeRoomListItemBg.setBackgroundResource(R.drawable.bg_room_list_bg_pink);
        } else {
            if (room.isVideo()) {
                ivRoomListType.setVisibility(View.VISIBLE);
                // For a video type outside 1 to 3, item stays 0. setImageResource(0) then leaves
                // the type icon empty, and no background is set on this path.
                int item = 0;
                if (room.getVideoType() == 1 || room.getVideoType() == 2) {
                    item = R.drawable.bg_home_room_list_type_video;
                    llHomeRoomListItemBg.setBackgroundResource(R.drawable.bg_room_list_bg_blue);
                } else if (room.getVideoType() == 3) {
                    item = R.drawable.bg_home_room_list_type_share_screen;
                    llHomeRoomListItemBg.setBackgroundResource(R.drawable.bg_room_list_bg_green);
                }
                ivRoomListType.setImageResource(item);
            } else if (room.getRoomType() == 3) {
                ivRoomListType.setImageResource(R.drawable.bg_home_room_list_type_game);
                llHomeRoomListItemBg.setBackgroundResource(R.drawable.bg_room_list_bg_game);
            } else if (room.getRoomType() == 5) {
                ivRoomListType.setImageResource(R.drawable.bg_home_room_list_type_fun);
                llHomeRoomListItemBg.setBackgroundResource(R.drawable.bg_room_list_bg_fun);
            } else {
                llHomeRoomListItemBg.setBackgroundResource(R.drawable.bg_room_list_bg_yellow);
                ivRoomListType.setImageResource(R.drawable.bg_home_room_list_type_nor);
            }
        }
    }

    /**
     * Rows without a binding are skipped. Each bind builds a new Fresco controller that plays the
     * live animation automatically.
     */
    private void bindLiveAnim(RoomHolder roomHolder, Room room) {
        if (roomHolder.binding == null) {
            return;
        }
        // The drawable id is turned into a res URI so Fresco can load the animated resource
        // through its own pipeline.
        Uri gifUri = Uri.parse("res://app.example/" + R.drawable.anim_home_room_list_live_single);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(gifUri)
                .setAutoPlayAnimations(true)
                .build();
        roomHolder.binding.ivLiveAnim.setController(controller);
    }

    /**
     * The fire icon shows only when the power level is exactly 3. Any other value hides it.
     */
    private void bindFireIcon(RoomHolder roomHolder, Room room) {
        // 绑定火热标识
        if (room.getPrisePowerLevel() == 3) {
            roomHolder.binding.ivHomeRoomListFire.setVisibility(View.VISIBLE);
        } else {
            roomHolder.binding.ivHomeRoomListFire.setVisibility(View.GONE);
        }
    }


    /**
     * 绑定在线人数角标样式
     *
     * @param roomHolder
     * @param room
     */
    private void bindMemberIconStyle(RoomHolder roomHolder, Room room) {
        // Fun rooms get a count background, the fun type marker, the fun member icon, a 6dp start
        // margin and white text. Other rooms get all of these reset to the defaults. This runs
        // last in bindRoomItem, after bindRoomTypeBackground, so its member icon is the one that
        // stays.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) roomHolder.binding.ivHomeRoomListMember.getLayoutParams();
        if (isFunRoom(room)) {
            roomHolder.binding.llHomeRoomListMemberCount.setBackgroundResource(R.drawable.shape_list_fun_room_people_cnt_bg);
            roomHolder.binding.ivGridItemRoomTypeFun.setVisibility(View.VISIBLE);
            roomHolder.binding.ivHomeRoomListMember.setImageResource(R.drawable.ic_fun_home_room_list_member);
            layoutParams.setMarginStart(ViewHelper.dp2px(6));
            roomHolder.binding.tvHomeRoomListMemberCount.setTextColor(AppContext.getColorOfTop(R.color.white));
        } else {
            roomHolder.binding.llHomeRoomListMemberCount.setBackgroundResource(0);
            roomHolder.binding.ivGridItemRoomTypeFun.setVisibility(View.GONE);
            roomHolder.binding.ivHomeRoomListMember.setImageResource(R.drawable.ic_home_room_list_member);
            layoutParams.setMarginStart(0);
            roomHolder.binding.tvHomeRoomListMemberCount.setTextColor(AppContext.getColorOfTop(R.color.common_text_black));
        }
        // The layout params are changed in place, so they are set back on the view to make the new
        // margin take effect.
        roomHolder.binding.ivHomeRoomListMember.setLayoutParams(layoutParams);
    }

    /**
     * 绑定游戏图标
     *
     * @param roomHolder
     * @param room
     */
    private void bindGameIcon(RoomHolder roomHolder, Room room) {
        // Game states 1, 2, 3 and 6 show bundled icons only when GameLimitManager allows room
        // games. A state above 1000 loads a remote icon from GameRoomWebApi without that check, so
        // state 1001 fetches getRoomGameUrl3(1001). Every other state hides the icon.
        if (room.getGameState() == 1 && GameLimitManager.isRoomGameAllowed()) {
            roomHolder.binding.ivHomeRoomListGame.setVisibility(View.VISIBLE);
            ImageLoader2.getCommonLoader().loadResource(R.drawable.icon_chat_room_grid_list_roulettle_game, roomHolder.binding.ivHomeRoomListGame);
        } else if (room.getGameState() == 2 && GameLimitManager.isRoomGameAllowed()) {
            roomHolder.binding.ivHomeRoomListGame.setVisibility(View.VISIBLE);
            ImageLoader2.getCommonLoader().loadResource(R.drawable.roll_dice_yellow_icon, roomHolder.binding.ivHomeRoomListGame);
        } else if (room.getGameState() == 3 && GameLimitManager.isRoomGameAllowed()) {
            roomHolder.binding.ivHomeRoomListGame.setVisibility(View.VISIBLE);
            ImageLoader2.getCommonLoader().loadResource(R.drawable.icon_chat_room_grid_list_new_roulettle_icon, roomHolder.binding.ivHomeRoomListGame);
        } else if (room.getGameState() == 6 && GameLimitManager.isRoomGameAllowed()) {
            roomHolder.binding.ivHomeRoomListGame.setVisibility(View.VISIBLE);
            ImageLoader2.getCommonLoader().loadResource(R.drawable.icon_chat_room_grid_list_horse_icon, roomHolder.binding.ivHomeRoomListGame);
        } else if (room.getGameState() > 1000) {
            roomHolder.binding.ivHomeRoomListGame.setVisibility(View.VISIBLE);
            String url = GameRoomWebApi.getRoomGameUrl3(room.getGameState());
            ImageLoader2.getCommonLoader().loadUri(Uri.parse(url), roomHolder.binding.ivHomeRoomListGame);
        } else {
            roomHolder.binding.ivHomeRoomListGame.setVisibility(View.GONE);
        }
    }

    /**
     * A monster type of 0 hides the icon. Any other type loads the file path that
     * MonsterConfigManager returns for it, parsed as a URI.
     */
    private void bindMonsterIcon(RoomHolder roomHolder, Room room) {
        if (room.getMonsterType() == 0) {
            roomHolder.binding.itemRoomMonsterIv.setVisibility(View.GONE);
        } else {
            roomHolder.binding.itemRoomMonsterIv.setVisibility(View.VISIBLE);
            String url = MonsterConfigManager.getMonsterFilePath(room.getMonsterType());
            ImageLoader2.getCommonLoader().loadUri(Uri.parse(url), roomHolder.binding.itemRoomMonsterIv);
        }
    }

    /**
     * Binds only random rooms and the fixed id 2147000001, the same test getItemViewType uses for
     * type 2. The name color and gender icon follow the room master's gender, and whether the icon
     * shows is decided separately by canShowGender. The description is filled last.
     */
    private void bindRandomRoom(@NonNull RandomRoomHolder viewHolder, Room room) {
        if (room.isRandomRoom() || room.getId() == 2147000001L) {
            viewHolder.nameView.setText(room.getName());
            if (GenderManager.isMail(room.getMasterGender())) {
                viewHolder.nameView.setTextColor(AppContext.getColorOfTop(R.color.dynamic_male));
                RandomRoomHolder.getGenderView(viewHolder).setImageResource(R.drawable.ic_home_room_list_male);
            } else {
                viewHolder.nameView.setTextColor(AppContext.getColorOfTop(R.color.home_room_list_random_text_color));
                RandomRoomHolder.getGenderView(viewHolder).setImageResource(R.drawable.ic_home_room_list_female);
            }
            if (GenderManager.canShowGender(room.getMasterGender())) {
                RandomRoomHolder.getGenderView(viewHolder).setVisibility(View.VISIBLE);
            } else {
                RandomRoomHolder.getGenderView(viewHolder).setVisibility(View.GONE);
            }
            bindRandomRoomTopic(viewHolder, room);


        }
    }

    /**
     * The checks run in order: header at position 0, the footer test at position 1, empty view at
     * the last position, then rooms. A room's index is the position minus headerCount, so with one
     * header, position 3 reads item 2. An index past the list or a null room falls back to type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerView != null) {
            return 3;
        }
        if (position == 1 && footerView != null) {
            return 4;
        }
        if (position == getItemCount() - 1 && emptyView != null) {
            return 5;
        }
        int index = position - headerCount;
        if (index >= getItems().size()) {
            return 0;
        }
        Room room = (Room) getItems().get(index);
        if (room == null) {
            return 0;
        }
        if ((room.isRandomRoom() || room.getId() == 2147000001L)) {
            return 2;
        } else if (room.getRoomType() == 1) { //专场
            return 1;
        }
        return 0;
    }

    /**
     * Public, so callers outside onBindViewHolder can rebind a row. A room with id 0 is removed
     * from RoomListManager and a message is sent through MessageProxy, and none of the helpers
     * below run for it. bindMemberCount must run before bindMemberIconStyle, because the style
     * step overrides the member icon that bindRoomTypeBackground sets.
     */
    public void bindRoomItem(RoomHolder roomHolder, Room room) {
        roomHolder.binding.dividerRoom.setVisibility(View.GONE);
        roomHolder.binding.vRoomTopSpace.setVisibility(View.VISIBLE);
        if (room.getId() == 0) {
            RoomListManager.removeRoom(room.getId());
            MessageProxy.sendMessage(40120017, -1, true);
            return;
        }
        bindOwnerName(roomHolder, room);
        bindLiveAnim(roomHolder, room);
        bindRoomName(roomHolder, room);
        bindFireIcon(roomHolder, room);
        bindGameIcon(roomHolder, room);
        bindSlotGame(roomHolder, room);
        bindLabelOff(roomHolder, room);
        bindPraiseGift(roomHolder, room);
        bindTopicLabel(roomHolder, room);
        bindLockIcon(roomHolder, room.getLimitType());
        bindLocation(roomHolder, room);
        bindMemberCount(room, roomHolder, room.getOnlineNum());
        bindSpeakers(roomHolder, room);
        bindMonsterIcon(roomHolder, room);
        bindMemberIconStyle(roomHolder, room);
    }

    /**
     * getItemViewType is evaluated up to three times here. The click lambda captures this bind's
     * position and room. For a RoomHolder, bindOwnerClicks still runs after bindRoomItem returns
     * early for a room with id 0.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 3 || getItemViewType(position) == 4 || getItemViewType(position) == 5) {
            return;
        }

        int index = position - headerCount;
        Room room = (Room) getItems().get(index);
        holder.itemView.setOnClickListener(v -> notifyItemClick(position, room, v));
        if (holder instanceof RandomRoomHolder) {
            bindRandomRoom((RandomRoomHolder) holder, room);
        } else if (holder instanceof RoomHolder) {
            RoomHolder roomHolder = (RoomHolder) holder;
            bindRoomItem(roomHolder, room);
            roomHolder.roomId = room.getId();
            bindOwnerClicks(roomHolder, room);
        }
    }

    /**
     * Types 0 and 1 inflate the same row layout and attach its view binding. The header, footer
     * and empty holders wrap the adapter's single shared views, and the footer and empty views are
     * given full width and wrapped height. Any other type, including 3, 4 or 5 when their view is
     * null, inflates the random-room layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 3 && headerView != null) {
            return new RoomHolder(headerView);
        } else if (viewType == 4 && footerView != null) {
            footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return new RoomHolder(footerView);
        } else if (viewType == 5 && emptyView != null) {
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return new RoomHolder(emptyView);
        } else if (viewType == 1) {
            // Inflating with attachToRoot false gives the row the parent's layout params but
            // leaves attaching it to RecyclerView.
            View view = getInflater().inflate(R.layout.item_online_room_list_v3_jp_all, parent, false);
            RoomHolder roomHolder = new RoomHolder(view);
            roomHolder.binding = ItemOnlineRoomListV3JpAllBinding.bind(view);
            return roomHolder;
        } else if (viewType == 0) {
            View view = getInflater().inflate(R.layout.item_online_room_list_v3_jp_all, parent, false);
            RoomHolder roomHolder = new RoomHolder(view);
            roomHolder.binding = ItemOnlineRoomListV3JpAllBinding.bind(view);
            return roomHolder;
        } else {
            View view = getInflater().inflate(R.layout.item_online_room_list_random_v2, parent, false);
            return new RandomRoomHolder(view);
        }
    }

    /**
     * binding is null for the header, footer and empty holders. ownerId is set in bindOwnerName
     * and returned as the user id for lookups, and roomId is set after each room bind.
     */
    static class RoomHolder extends RecyclerView.ViewHolder implements UserCardHolder, UserHonorHolder {
        public long roomId;
        public int ownerId;
        ItemOnlineRoomListV3JpAllBinding binding;

        public RoomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public int getUserID() {
            return ownerId;
        }

        /**
         * Cards whose user id differs from the current ownerId are ignored, so a late reply for a
         * row that has since been rebound to another room does not overwrite it. Gender type 1
         * selects the male icon, and any other gender that may be shown selects the female icon.
         */
        @Override
        public void onGetUserCard(UserCard userCard) {
            if (binding == null || userCard.getUserId() != ownerId) {
                return;
            }
            binding.tvHomeRoomListOwnerName.setWrapUserName(userCard.getUserName());
            if (GenderManager.canShowGender(userCard.getGenderType())) {
                binding.itemRoomSuperGender.setVisibility(View.VISIBLE);
                binding.itemRoomSuperGender.setImageResource(userCard.getGenderType() == 1 ? R.drawable.ic_home_room_list_gender_m : R.drawable.ic_home_room_list_gender_f);
            } else {
                binding.itemRoomSuperGender.setVisibility(View.GONE);
            }

        }

        @Override
        public void onGetUserHonor(UserHonor honor) {
            binding.tvHomeRoomListOwnerName.setHonor(honor);
        }
    }

    /**
     * The four views are looked up once when the holder is built. The static getters read the
     * private description and gender views for the adapter's bind helpers.
     */
    static class RandomRoomHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        private final TextView descView;
        private ImageView genderView;

        public RandomRoomHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.random_avatar);
            nameView = itemView.findViewById(R.id.gradinte_text);
            descView = itemView.findViewById(R.id.tv_gradinet_desc);
            genderView = itemView.findViewById(R.id.iv_home_room_list_random_gender);
        }

        static ImageView getGenderView(RandomRoomHolder holder) {
            return holder.genderView;
        }

        static TextView getDescView(@NonNull RandomRoomHolder roomHolder) {
            return roomHolder.descView;
        }
    }
}
