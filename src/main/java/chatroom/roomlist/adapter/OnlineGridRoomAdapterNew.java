/*
 * Binds chat room entries into a RecyclerView grid and starts joining a room when a row is tapped.
 * onBindViewHolder skips the header, footer and empty rows, takes the Room at the offset position
 * and passes it to bindRoom. bindRoom sends it either to the random-room layout or to
 * bindNormalRoom, which runs one small bind method per visual part of the card. Holders are
 * reused, so each bind method sets every view it touches in every branch; otherwise the previous
 * row's state would remain. Owner details arrive through the UserCardHolder and UserHonorHolder
 * callbacks on the holder, and enterRoom works out a join source code before handing off to
 * RoomEntryManager.
 */
package chatroom.roomlist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.context.AppContext;
import chatroom.core.model.CouplePrivilegeState;
import chatroom.core.model.JoinRoom;
import chatroom.core.model.Room;
import chatroom.roomlist.RoomListBaseUINew;
import chatroom.roomlist.RoomPtrGridUINew;
import chatroom.roomlist.widget.GradientTextView;
import chatroom.roomlist.widget.SpecialFocusLayout;
import chatroom.roomtopic.model.RoomTopicLabel;
import chatroom.roomtopic.ui.LabelColors;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.function.Interval;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.RatioRelativeLayout;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;

import app.chat.util.CouplePrivilegeResManager;
import app.chat.util.CpRingConfigManager;

import app.display.FontDpiMonitor;

import friend.FriendHomeUI;

import game.web.GameRoomWebApi;

import image.view.WebImageProxyView;

import app.gift.ImageLoader2;

import java.util.Locale;

import app.monster.MonsterConfigManager;

import moment.LocationFormatter;

import noble.widget.NobleIconNameView;

import kotlin.Triple;

import profile.CountryInfoHelper;

import app.chatroom.room.GameLimitManager;
import app.chatroom.room.GiftPraiseManager;
import app.chatroom.room.RoomEntryManager;

import chatroom.list.RoomListManager;

public class OnlineGridRoomAdapterNew extends OnlineRoomAdapterNew {

    private int gridType;
    /**
     * Throttles enterRoom: when check() returns false, the tap is dropped. This stops rapid
     * repeated taps from starting several joins at once.
     */
    private final Interval clickInterval = new Interval(1000L);
    /**
     * Read only in enterRoom's fallback branch, where RoomListBaseUINew.getJoinTypeById maps it to
     * a join source. Stays 0 until setJoinType is called.
     */
    private int joinType;

    public OnlineGridRoomAdapterNew(Context context, int gridType) {
        super(context);
        this.gridType = gridType;
    }

    private void bindCountry(GridRoomViewHolder viewHolder, Room room) {
        // CountryInfoHelper receives the room master's country and does the flag lookup and
        // display into countryImage.
        CountryInfoHelper.showFlag(room.getMasterCountry(), viewHolder.countryImage);
    }

    private void bindFlowerGift(GridRoomViewHolder viewHolder, Room room) {
        // Both conditions must hold; a flower room whose gift id is 0 shows no praise gift. Root
        // and icon are hidden together so a reused holder never keeps a stale gift.
        if (room.isFlowerRoom() && room.getGiftId() != 0) {
            viewHolder.praiseGiftRoot.setVisibility(View.VISIBLE);
            viewHolder.praiseGiftIcon.setVisibility(View.VISIBLE);
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is; a count of 5
            // becomes "x5".
            String praiseStr = String.format(Locale.ENGLISH, "x%d", room.getPraiseOnceGiftCnt());
            viewHolder.praiseGiftText.setText(praiseStr);
            ImageLoader2.giftLoader().displayGift(room.getGiftId(), "s", viewHolder.praiseGiftIcon);
        } else {
            viewHolder.praiseGiftRoot.setVisibility(View.GONE);
            viewHolder.praiseGiftIcon.setVisibility(View.GONE);
        }
    }

    private void bindLimitIcon(GridRoomViewHolder viewHolder, int limitType) {
        // Each limit type from 1 to 4 selects its own drawable on the same icon view. Any other
        // value, including 0, hides the icon.
        switch (limitType) {
            case 1:
                viewHolder.limitLockIcon.setVisibility(View.VISIBLE);
                viewHolder.limitLockIcon.setImageResource(R.drawable.icon_chat_room_grid_list_limit_lock);
                return;
            case 2:
                viewHolder.limitLockIcon.setVisibility(View.VISIBLE);
                viewHolder.limitLockIcon.setImageResource(R.drawable.icon_chat_room_grid_list_limit_family);
                return;
            case 3:
                viewHolder.limitLockIcon.setVisibility(View.VISIBLE);
                viewHolder.limitLockIcon.setImageResource(R.drawable.icon_chat_room_grid_list_limit_friend);
                return;
            case 4:
                viewHolder.limitLockIcon.setVisibility(View.VISIBLE);
                viewHolder.limitLockIcon.setImageResource(R.drawable.icon_chat_room_grid_list_limit_invite);
                return;
            default:
                viewHolder.limitLockIcon.setVisibility(View.GONE);
        }
    }

    private void bindName(GridRoomViewHolder viewHolder, Room room) {
        String roomName = room.getName();
        // A non-empty name is trimmed, and its emoji are turned into small inline images by
        // ParseIOSEmoji before it is set as spannable text.
        if (!TextUtils.isEmpty(roomName)) {
            viewHolder.roomNameText.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = ParseIOSEmoji.getContainFaceString(getContext(), roomName.trim(), ParseIOSEmoji.EmojiType.SMALL);
            viewHolder.roomNameText.setText(builder);
        } else {
            // The view stays visible with empty text. The row keeps its layout, and onGetUserCard
            // sees the empty text and fills in the owner's display name or the room id.
            viewHolder.roomNameText.setVisibility(View.VISIBLE);
            viewHolder.roomNameText.setText("");
        }
    }

    private void bindOnlineNum(GridRoomViewHolder viewHolder, Room room) {
        // Root visibility is forced on every bind, because bindRandomRoom and other rows share
        // this holder.
        viewHolder.peopleCountRoot.setVisibility(View.VISIBLE);
        String onlineNum = String.valueOf(room.getOnlineNum());
        viewHolder.peopleCount.setText(onlineNum);
    }

    private void bindTag(GridRoomViewHolder viewHolder, Room room) {
        // The compound drawable and text colour are reset first. Only some branches set them, and
        // a recycled holder would otherwise keep the previous row's icon or colour.
        viewHolder.tagText.setCompoundDrawables(null, null, null, null);
        viewHolder.tagText.setTextColor(getContext().getResources().getColor(R.color.white));
        int roomIcon = room.getRoomIcon();
        // The high nibble of roomIcon is checked first and wins; any matching case returns, so the
        // low nibble is ignored. For example, 0x13 (19) has high nibble 16 and shows the follow
        // tag even though its low nibble is 3. Only a high nibble of 0 or an unlisted value falls
        // through to the second switch.
        switch (roomIcon & 0XF0) {
            case 32:
                // Inside the high-nibble-32 case, a low nibble of 2 (roomIcon 0x22 = 34) adds the
                // recommend icon and background. Any other low nibble gets the plain friend
                // background.
                if ((roomIcon & 0XF) == 2) {
                    viewHolder.tagText.setVisibility(View.VISIBLE);
                    viewHolder.tagText.setText(R.string.vst_string_intimate_friend);
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_room_recommend);
                    viewHolder.tagText.setBackgroundResource(R.drawable.item_online_room_grid_list_room_tag_recommend);
                    // setCompoundDrawables needs explicit bounds, so the drawable is sized to its
                    // minimum width and height first. It is placed on the start side, which is the
                    // left in LTR and the right in RTL.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    if (RtlUtils.isLTR()) {
                        viewHolder.tagText.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        viewHolder.tagText.setCompoundDrawables(null, null, drawable, null);
                    }
                } else {
                    viewHolder.tagText.setVisibility(View.VISIBLE);
                    viewHolder.tagText.setText(R.string.vst_string_intimate_friend);
                    viewHolder.tagText.setBackgroundResource(R.drawable.item_online_room_grid_list_room_tag_friend);
                }
                return;
            case 16:
                viewHolder.tagText.setVisibility(View.VISIBLE);
                viewHolder.tagText.setText(R.string.vst_string_chat_room_pay_attention);
                viewHolder.tagText.setBackgroundResource(R.drawable.item_online_room_grid_list_room_tag_follow);
                return;
            case 48:
                viewHolder.tagText.setVisibility(View.VISIBLE);
                viewHolder.tagText.setText(R.string.chat_room_tag_my);
                viewHolder.tagText.setBackgroundResource(R.drawable.item_online_room_grid_list_room_tag_my);
                return;
            case 64:
                viewHolder.tagText.setVisibility(View.VISIBLE);
                // The CP tag is drawn entirely by its layered background, so the text is cleared.
                viewHolder.tagText.setText("");
                viewHolder.tagText.setBackgroundResource(R.drawable.layer_icon_room_tag_cp_new);
                return;
            default:
        }
        // Reached only when the high nibble matched nothing above. For example, roomIcon 0x03
        // gives the activity tag, 0x01 gives the official tag, and 0x00 hides the tag.
        switch (roomIcon & 0XF) {
            case 3:
                viewHolder.tagText.setVisibility(View.VISIBLE);
                viewHolder.tagText.setText(R.string.vst_string_chat_room_tag_activity);
                viewHolder.tagText.setBackgroundResource(R.drawable.item_online_room_grid_list_room_tag_activity);
                break;
            case 1:
                // Only the official tag changes the text colour, to the top-layer black. This is
                // why the colour is reset to white at the top of the method.
                viewHolder.tagText.setTextColor(AppContext.getColorOfTop(R.color.common_text_black));
                viewHolder.tagText.setVisibility(View.VISIBLE);
                viewHolder.tagText.setText(R.string.chat_room_tag_official);
                viewHolder.tagText.setBackgroundResource(R.drawable.item_online_room_grid_list_room_tag_offical);
                break;
            case 2:
                viewHolder.tagText.setVisibility(View.VISIBLE);
                viewHolder.tagText.setText(R.string.vst_string_chat_room_tag_recommend);
                viewHolder.tagText.setBackgroundResource(R.drawable.item_online_room_grid_list_room_tag_recommend);
                break;
            default:
                viewHolder.tagText.setVisibility(View.GONE);
                break;
        }
    }

    private void bindBackground(GridRoomViewHolder viewHolder, Room room) {
        // One LayoutParams object is edited in place and applied to typeImage after the type
        // branches. Every branch starts from 12x12 dp; only the privilege-URL case enlarges it.
        ViewGroup.LayoutParams layoutParams = viewHolder.typeImage.getLayoutParams();
        layoutParams.height = ViewHelper.dp2px(12.0F);
        layoutParams.width = ViewHelper.dp2px(12.0F);
        // Fun rooms (type 5 or a non-zero scene id) start from a different default icon. The
        // branches below may replace it.
        int resId = isFunRoom(room) ? R.drawable.icon_fun_chat_room_grid_list_default : R.drawable.icon_chat_room_grid_list_default;
        int bgId = R.drawable.grid_item_room_common_bg;
        String url = null;
        // Graffiti is checked before room type, so a graffiti room of type 1 gets the scrawl icon,
        // with the music background.
        if (room.isGraffiti()) {
            resId = R.drawable.icon_chat_room_grid_list_scrawl;
            bgId = R.drawable.grid_item_room_common_bg_music;
        } else if (room.getRoomType() == 1) {
            resId = isFunRoom(room) ? R.drawable.icon_chat_room_grid_list_fun_music : R.drawable.icon_chat_room_grid_list_music;
            bgId = R.drawable.grid_item_room_common_bg_music;
        } else if (room.getRoomType() == 2) {
            // For room type 2, the CP privilege state is looked up from the room's privilege id. A
            // null timestamp from CpRingConfigManager selects the built-in style resources; a
            // non-null one selects the URL-based privilege resources.
            CouplePrivilegeState cpState = CouplePrivilegeState.Companion.find(room.getCpPrivilegeID());
            Object expireAt = CpRingConfigManager.getTimestampWithVariant(cpState.getPrivilegeId(), 4, 0);
            if (expireAt == null) {
                // The style triple holds the background resource, icon resource and tail resource.
                // A tail of -1 means there is no tail, and the tail view is hidden.
                Triple<Integer, Integer, Integer> info = CouplePrivilegeResManager.getCpStyleBackground(CouplePrivilegeState.Companion.find(room.getCpPrivilegeID()));
                resId = info.getSecond();
                bgId = info.getFirst();
                int tailId = info.getThird();
                viewHolder.peopleCountRoot.setBackgroundResource(bgId);
                viewHolder.typeImage.setVisibility(View.VISIBLE);
                if (tailId != -1) {
                    viewHolder.typeTailImage.setVisibility(View.VISIBLE);
                    ImageLoader2.commonLoader().displayResource(tailId, viewHolder.typeTailImage);
                } else {
                    viewHolder.typeTailImage.setVisibility(View.GONE);
                }
                ImageLoader2.commonLoader().displayResource(resId, viewHolder.typeImage);
            } else {
                // The privilege triple holds the background resource, icon URL and tail URL. A
                // null URL hides its view instead of loading anything.
                Triple<Integer, String, String> info = CouplePrivilegeResManager.getPrivilegeBackground(cpState);
                bgId = info.getFirst();
                url = info.getSecond();
                String tailUrl = info.getThird();
                viewHolder.peopleCountRoot.setBackgroundResource(bgId);
                if (url != null) {
                    // The URL icon gets a wider 18x14 dp box instead of the default 12x12 dp
                    // square.
                    layoutParams.height = ViewHelper.dp2px(14.0F);
                    layoutParams.width = ViewHelper.dp2px(18.0F);
                    viewHolder.typeImage.setVisibility(View.VISIBLE);
                    ImageLoader2.commonLoader().displayUrl(url, viewHolder.typeImage);
                } else {
                    viewHolder.typeImage.setVisibility(View.GONE);
                }
                if (tailUrl != null) {
                    viewHolder.typeTailImage.setVisibility(View.VISIBLE);
                    ImageLoader2.commonLoader().displayUrl(tailUrl, viewHolder.typeTailImage);
                } else {
                    viewHolder.typeTailImage.setVisibility(View.GONE);
                }
            }
        } else if (room.isVideo()) {
            resId = R.drawable.icon_chat_room_grid_list_video;
            if (room.getVideoType() == 1) {
                resId = R.drawable.icon_chat_room_grid_list_video;
                bgId = R.drawable.grid_item_room_common_bg_video;
            } else if (room.getVideoType() == 2) {
                // video type 2 keeps the video icon on the common background
            } else if (room.getVideoType() == 3) {
                resId = R.drawable.icon_chat_room_grid_list_video_share_screen;
                bgId = R.drawable.grid_item_room_common_bg_live;
            }
        } else if (room.getRoomType() == 3) {
            resId = R.drawable.icon_chat_room_grid_list_game;
            bgId = R.drawable.grid_item_room_common_bg_game;
        } else if (room.getRoomType() == 5) {
            resId = R.drawable.icon_chat_room_grid_list_fun;
            bgId = R.drawable.grid_item_room_common_bg_fun;
        }
        // Type 2 rooms have already set their background, icon and tail views themselves. All
        // other types apply the chosen resources here, and the tail is always hidden for them.
        if (room.getRoomType() != 2) {
            viewHolder.peopleCountRoot.setBackgroundResource(bgId);
            viewHolder.typeImage.setVisibility(View.VISIBLE);
            viewHolder.typeTailImage.setVisibility(View.GONE);
            ImageLoader2.commonLoader().displayResource(resId, viewHolder.typeImage);
        }
        viewHolder.typeImage.setLayoutParams(layoutParams);
        // The fun-room badge uses a separate drawable for music-type (type 1) fun rooms. It is
        // hidden for every non-fun room.
        if (isFunRoom(room)) {
            if (room.getRoomType() == 1) {
                viewHolder.funTypeIcon.setImageResource(R.drawable.ic_fun_room_list_type_bg);
            } else {
                viewHolder.funTypeIcon.setImageResource(R.drawable.ic_fun_room_list_type_bg_normal);
            }
            viewHolder.funTypeIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.funTypeIcon.setVisibility(View.GONE);
        }
    }

    private void bindNorveRia(GridRoomViewHolder viewHolder, Room room) {
        viewHolder.slotGameIcon.setVisibility(room.isPlayNorveRia() ? View.VISIBLE : View.GONE);
    }

    private void bindSpecialFocus(GridRoomViewHolder viewHolder, Room room) {
        // The focus strip is always shown. The SpecialFocusLayout decides what to draw from the
        // list it receives.
        viewHolder.specialFocusView.setVisibility(View.VISIBLE);
        viewHolder.specialFocusView.setData(room.getSpecialFocusUsers());
    }

    private void bindPrisePower(GridRoomViewHolder viewHolder, Room room) {
        // Only level 3 shows the super-praise icon; every other level hides it.
        if (room.getPrisePowerLevel() == 3) {
            viewHolder.superPraiseIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.superPraiseIcon.setVisibility(View.GONE);
        }
    }

    private void bindTopicLabel(GridRoomViewHolder viewHolder, Room room) {
        // The background is cleared first because only one branch below sets it on labelText.
        viewHolder.labelText.setBackground(null);
        RoomTopicLabel topicLabel = room.getRoomTopicLabel();
        // The label is hidden when it is missing or has an empty name. It is also hidden when
        // GameLimitManager rejects its name.
        if (topicLabel == null || TextUtils.isEmpty(topicLabel.getLabelName())) {
            viewHolder.labelOffRoot.setVisibility(View.GONE);
            viewHolder.labelText.setVisibility(View.GONE);
            viewHolder.labelOffRoot.setVisibility(View.GONE);
        } else if (GameLimitManager.isLabelAllowed(topicLabel.getLabelName())) {
            // Type 1 labels use the separate labelOff container with a 7 px corner radius. All
            // other types use labelText with 5x1 dp padding and a 10 px radius. Each path hides
            // the other view so that only one label shows.
            if (topicLabel.getLabelType() == 1) {
                viewHolder.labelOffRoot.setVisibility(View.VISIBLE);
                viewHolder.labelText.setVisibility(View.GONE);
                viewHolder.labelOffText.setBackground(LabelColors.createLabelBackground(topicLabel.getLabelType(), topicLabel.getColorString(), 7f));
                viewHolder.labelOffText.setText(topicLabel.getLabelName());
                viewHolder.labelOffText.setTextColor(Color.WHITE);
                viewHolder.labelOffText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.labelOffRoot.setVisibility(View.GONE);
                viewHolder.labelText.setVisibility(View.VISIBLE);
                viewHolder.labelText.setCompoundDrawables(null, null, null, null);
                viewHolder.labelText.setPadding(ViewHelper.dp2px(getContext(), 5f), ViewHelper.dp2px(getContext(), 1f), ViewHelper.dp2px(getContext(), 5f), ViewHelper.dp2px(getContext(), 1f));
                viewHolder.labelText.setBackground(LabelColors.createLabelBackground(topicLabel.getLabelType(), topicLabel.getColorString(), 10f));
                viewHolder.labelText.setText(topicLabel.getLabelName());
                viewHolder.labelText.setTextColor(Color.WHITE);
                viewHolder.labelText.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.labelOffRoot.setVisibility(View.GONE);
            viewHolder.labelText.setVisibility(View.GONE);
            viewHolder.labelOffRoot.setVisibility(View.GONE);
        }
    }

    private void bindOwnerAvatar(GridRoomViewHolder viewHolder, Room room) {
        // A zero owner id falls back to the room id, and the result is narrowed to int for the
        // avatar and user queries.
        int ownerId = (int) (room.getOwnerId() == 0 ? room.getId() : room.getOwnerId());
        ImageLoader2.avatarLoader().displayAvatar(ownerId, viewHolder.userAvatar, "xxs");
        // The id is stored on the holder so that getUserID and the click handler both read the id
        // of the row currently bound.
        viewHolder.userId = ownerId;
        // bindName has already run in bindNormalRoom, so the room name is in place when
        // onGetUserCard checks whether it is empty.
        UserDisplayUtils.queryUserAndHonor(ownerId, new UserInfoHolderRef(viewHolder));
        viewHolder.headerRoot.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The listener reads viewHolder.userId at click time rather than capturing
                // ownerId. A recycled holder therefore opens the profile of the row it shows now.
                FriendHomeUI.startActivity(OnlineGridRoomAdapterNew.this.getContext(), viewHolder.userId, 0, 2,
                        RoomPtrGridUINew.class.getSimpleName());
            }
        });
    }

    private void bindRoom(GridRoomViewHolder viewHolder, Room room) {
        if (room != null) {
            viewHolder.roomId = room.getId();
            // A room with id 0 is removed from RoomListManager and a message is sent through
            // MessageProxy. The holder is left unbound, keeping whatever it showed before.
            if (room.getId() == 0) {
                RoomListManager.removeRoom(room.getId());
                MessageProxy.sendMessage(40120017, -1, Boolean.TRUE);
                return;
            }
            // Rooms flagged random, and this one fixed id, use the random-room layout instead of
            // the normal card.
            if (room.isRandomRoom() || room.getId() == 2147000001L) {
                bindRandomRoom(viewHolder, room);
            } else {
                bindNormalRoom(viewHolder, room);
            }
        }
    }

    private void bindRandomRoom(GridRoomViewHolder viewHolder, Room room) {
        // Hiding rootView hides the whole normal card. The praise skin sits outside it and must be
        // hidden separately.
        viewHolder.praiseSkinView.setVisibility(View.GONE);
        viewHolder.rootView.setVisibility(View.GONE);
        viewHolder.randomRoomRoot.setVisibility(View.VISIBLE);
        viewHolder.randomRoomName.setText(room.getName());
        RoomTopicLabel topicLabel = room.getRoomTopicLabel();
        // The topic text is preferred. Without one, the intro falls back to one of two quick-enter
        // strings chosen by GenderManager.isMail(1).
        if (topicLabel != null && !TextUtils.isEmpty(topicLabel.getTopic())) {
            viewHolder.randomIntro.setText(topicLabel.getTopic());
        } else {
            if (GenderManager.isMail(1)) {
                viewHolder.randomIntro.setText(AppContext.getString2(R.string.common_quick_enter_girl));
            } else {
                viewHolder.randomIntro.setText(AppContext.getString2(R.string.common_quick_enter_boy));
            }
        }
    }

    /**
     * 官方房，普通房间
     */
    private void bindNormalRoom(GridRoomViewHolder viewHolder, Room room) {
        // This undoes bindRandomRoom's visibility changes for a holder that showed a random room
        // before.
        viewHolder.rootView.setVisibility(View.VISIBLE);
        viewHolder.randomRoomRoot.setVisibility(View.GONE);

        ImageLoader2.roomLoader().displayRoomCover(room, viewHolder.roomBackground);
        bindName(viewHolder, room);
        bindOwnerAvatar(viewHolder, room);
        bindPrisePower(viewHolder, room);
        bindTopicLabel(viewHolder, room);
        bindOnlineNum(viewHolder, room);
        bindTag(viewHolder, room);
        bindFlowerGift(viewHolder, room);
        bindBackground(viewHolder, room);
        // Each call below owns a separate set of views, and bindName runs before bindOwnerAvatar
        // so the user-card callback can tell whether the room had its own name.
        bindLimitIcon(viewHolder, room.getLimitType());
        bindArea(viewHolder, room);
        bindGameState(viewHolder, room);
        bindSpecialFocus(viewHolder, room);
        bindMonster(viewHolder, room);
        bindNoble(viewHolder, room);
        bindNorveRia(viewHolder, room);
        bindGiftPraise(viewHolder, room);
        bindCountry(viewHolder, room);
    }

    private boolean isFunRoom(Room room) {
        // A room counts as fun if its type is 5 or it has any non-zero scene id.
        return room.getRoomType() == 5 || room.getSceneId() != 0;
    }

    private void onRoomItemClick(Room room, View v) {
        // The adapter's context must be a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        enterRoom((BaseActivity) getContext(), room);
    }

    private void onRoomItemSelect(Room room, View v) {
        enterRoom((BaseActivity) getContext(), room);
    }

    private void bindGameState(GridRoomViewHolder viewHolder, Room room) {
        // States 1, 2, 3 and 6 show a bundled icon only while GameLimitManager allows room games.
        // States above 1000 load an icon URL from GameRoomWebApi without that check. Every other
        // state hides the icon.
        if (room.getGameState() == 1 && GameLimitManager.isRoomGameAllowed()) {
            viewHolder.rouletteGameIcon.setVisibility(View.VISIBLE);
            ImageLoader2.commonLoader().displayResource(R.drawable.icon_chat_room_grid_list_roulettle_game, viewHolder.rouletteGameIcon);
        } else if (room.getGameState() == 2 && GameLimitManager.isRoomGameAllowed()) {
            viewHolder.rouletteGameIcon.setVisibility(View.VISIBLE);
            ImageLoader2.commonLoader().displayResource(R.drawable.roll_dice_yellow_icon, viewHolder.rouletteGameIcon);
        } else if (room.getGameState() == 3 && GameLimitManager.isRoomGameAllowed()) {
            viewHolder.rouletteGameIcon.setVisibility(View.VISIBLE);
            ImageLoader2.commonLoader().displayResource(R.drawable.icon_chat_room_grid_list_new_roulettle_icon, viewHolder.rouletteGameIcon);
        } else if (room.getGameState() == 6 && GameLimitManager.isRoomGameAllowed()) {
            viewHolder.rouletteGameIcon.setVisibility(View.VISIBLE);
            ImageLoader2.commonLoader().displayResource(R.drawable.icon_chat_room_grid_list_horse_icon, viewHolder.rouletteGameIcon);
        } else if (room.getGameState() > 1000) {
            viewHolder.rouletteGameIcon.setVisibility(View.VISIBLE);
            String gameTypeUrl = GameRoomWebApi.getRoomGameUrl3(room.getGameState());
            ImageLoader2.commonLoader().displayUri(Uri.parse(gameTypeUrl), viewHolder.rouletteGameIcon);
        } else {
            viewHolder.rouletteGameIcon.setVisibility(View.GONE);
        }
    }

    private void bindGiftPraise(GridRoomViewHolder viewHolder, Room room) {
        int praiseLevel = room.getGiftPraiseLevel();
        // The skin shows only for level 1 or higher and only when GiftPraiseManager returns a
        // non-empty banner URL; otherwise it is hidden.
        if (praiseLevel >= 1) {
            String url = GiftPraiseManager.getBannerUrl(praiseLevel);
            if (!TextUtils.isEmpty(url)) {
                viewHolder.praiseSkinView.setVisibility(View.VISIBLE);
                ImageLoader2.commonLoader().displaySkinUrl(url, viewHolder.praiseSkinView);
            } else {
                viewHolder.praiseSkinView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.praiseSkinView.setVisibility(View.GONE);
        }
    }

    private void bindArea(GridRoomViewHolder viewHolder, Room room) {
        // With no area text, the location view is hidden. With both coordinates non-zero,
        // LocationFormatter shows a distance. If either coordinate is exactly 0, it falls back to
        // text based on the room's current order.
        if (TextUtils.isEmpty(room.getArea())) {
            viewHolder.locationText.setVisibility(View.GONE);
            return;
        } else if (room.getLongitude() != 0 && room.getLatitude() != 0) {
            viewHolder.locationText.setVisibility(View.VISIBLE);
            LocationFormatter.instance.showDistance(room.getArea(), viewHolder.locationText, room.getLatitude(), room.getLongitude());
        } else {
            viewHolder.locationText.setVisibility(View.VISIBLE);
            LocationFormatter.instance.setDistanceText(room.getArea(), viewHolder.locationText, room.getCurrentOrder());
        }
    }


    private void bindMonster(GridRoomViewHolder viewHolder, Room room) {
        // Monster type 0 means no icon. Any other type loads the file path from
        // MonsterConfigManager, parsed as a URI.
        if (room.getMonsterType() == 0) {
            viewHolder.monsterIcon.setVisibility(View.GONE);
        } else {
            viewHolder.monsterIcon.setVisibility(View.VISIBLE);
            String url = MonsterConfigManager.getMonsterFilePath(room.getMonsterType());
            ImageLoader2.commonLoader().displayUri(Uri.parse(url), viewHolder.monsterIcon);
        }
    }

    private void bindNoble(GridRoomViewHolder viewHolder, Room room) {
        // Only noble levels 5 and 6 have skins. Level 7 and above enters this block and then hides
        // both parts in the inner else.
        if (room.getNobleLevel() >= 5) {
            viewHolder.nobleSkinPart1.setVisibility(View.VISIBLE);
            viewHolder.nobleSkinPart2.setVisibility(View.VISIBLE);
            if (room.getNobleLevel() == 5) {
                viewHolder.nobleSkinPart1.setBackgroundResource(R.drawable.room_list_skin_noble_level_5);
                viewHolder.nobleSkinPart2.setBackgroundResource(R.drawable.room_list_skin_noble_level_5_1);
            } else if (room.getNobleLevel() == 6) {
                viewHolder.nobleSkinPart1.setBackgroundResource(R.drawable.room_list_skin_noble_level_6);
                viewHolder.nobleSkinPart2.setBackgroundResource(R.drawable.room_list_skin_noble_level_6_1);
            } else {
                viewHolder.nobleSkinPart1.setVisibility(View.GONE);
                viewHolder.nobleSkinPart2.setVisibility(View.GONE);
            }
        } else {
            viewHolder.nobleSkinPart1.setVisibility(View.GONE);
            viewHolder.nobleSkinPart2.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when a header view is set, and position 1 is the footer
        // only when a footer view is set. The last position is the empty row when emptyView
        // exists. Every other position is a room row of type 2.
        if (position == 0 && headerView != null) {
            return 0;
        } else if (position == 1 && footerView != null) {
            return 1;
        } else if (position == getItemCount() - 1) {
            if (emptyView != null) {
                return 3;
            } else {
                return 2;
            }
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Header, footer and empty rows have nothing to bind; their holders have null fields for
        // the room views.
        if (type == 0 || type == 1 || type == 3) {
            return;
        }

        // The inherited header count turns the adapter position into an index into items.
        // Out-of-range results are skipped, so no exception is thrown.
        position -= headerCount;
        if (position < 0 || position >= items.size()) {
            return;
        }
        final Room room = (Room) items.get(position);
        bindRoom((GridRoomViewHolder) holder, room);
        // Both taps lead to enterRoom through the two handlers; setOnClickListener keeps one
        // listener per view.
        holder.itemView.setOnClickListener(v -> onRoomItemClick(room, v));
        holder.itemView.setOnClickListener(v -> onRoomItemSelect(room, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header, footer and empty views are wrapped in GridRoomViewHolder as well. Their
        // findViewById lookups return null, which is harmless because onBindViewHolder never binds
        // those types.
        if (viewType == 0 && headerView != null) {
            return new GridRoomViewHolder(headerView);
        } else if (viewType == 1 && footerView != null) {
            // The footer and empty views are given full-width, wrap-content LinearLayout params
            // before they are attached.
            footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new GridRoomViewHolder(footerView);
        } else if (viewType == 3 && emptyView != null) {
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new GridRoomViewHolder(emptyView);
        }
        View view;
        // High-density screens inflate the larger item layout, and all other screens inflate the
        // standard one.
        if (FontDpiMonitor.getInstance().isHighDensity()) {
            view = getInflater().inflate(R.layout.item_online_room_grid_column1_big, parent, false);
        } else {
            view = getInflater().inflate(R.layout.item_online_room_grid_column1, parent, false);
        }
        return new GridRoomViewHolder(view);
    }

    /**
     * Holds every view of one grid card and receives the owner's user card and honor, matched
     * through userId. The same class also wraps header, footer and empty views, where most fields
     * stay null.
     */
    static private class GridRoomViewHolder extends RecyclerView.ViewHolder implements UserCardHolder, UserHonorHolder {
        View rootView;
        View randomRoomRoot;
        GradientTextView randomRoomName;
        TextView randomIntro;
        ImageView slotGameIcon;
        WebImageProxyView roomBackground;
        View peopleCountRoot;
        WebImageProxyView typeImage;
        WebImageProxyView typeTailImage;
        ImageView funTypeIcon;
        TextView peopleCount;
        WebImageProxyView userAvatar;
        ImageView superGenderIcon;
        TextView userNameAndGender;
        ImageView superPraiseIcon;
        TextView locationText;
        WebImageProxyView rouletteGameIcon;
        TextView labelText;
        FrameLayout labelOffRoot;
        TextView labelOffText;
        TextView roomNameText;
        ImageView limitLockIcon;
        SpecialFocusLayout specialFocusView;
        RelativeLayout avatarRoot;
        TextView tagText;
        WebImageProxyView monsterIcon;
        RelativeLayout headerRoot;

        RatioRelativeLayout ratioContainer;
        NobleIconNameView userNameView;
        ImageView nobleSkinPart1;
        ImageView nobleSkinPart2;
        View praiseGiftRoot;
        WebImageProxyView praiseGiftIcon;
        TextView praiseGiftText;
        public WebImageProxyView praiseSkinView;
        WebImageProxyView countryImage;
        /**
         * Owner id set by bindOwnerAvatar and returned by getUserID.
         */
        int userId;
        /**
         * Room id set in bindRoom; onGetUserCard shows it as the last fallback name.
         */
        long roomId;


        public GridRoomViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.grid_item_room_root);
            randomRoomRoot = itemView.findViewById(R.id.grid_item_random_room_root);
            randomRoomName = (GradientTextView) itemView.findViewById(R.id.grid_item_random_room_name);
            randomIntro = (TextView) itemView.findViewById(R.id.grid_item_random_intro);
            monsterIcon = (WebImageProxyView) itemView.findViewById(R.id.grid_item_room_monster_iv);
            slotGameIcon = (ImageView) itemView.findViewById(R.id.grid_item_room_slot_game_iv);
            roomBackground = (WebImageProxyView) itemView.findViewById(R.id.grid_item_room_bg);
            // The cover is missing in header, footer and empty views, hence the null check. On
            // room cards it gets 16 dp rounded top corners only.
            if (roomBackground != null) {
                RoundParams params = new RoundParams(false);
                params.setTopLeftCornerRadius(ViewHelper.dp2px(AppContext.getApplication(), 16.0F));
                params.setTopRightCornerRadius(ViewHelper.dp2px(AppContext.getApplication(), 16.0F));
                roomBackground.setRoundParams(params);
            }
            peopleCountRoot = itemView.findViewById(R.id.grid_item_room_people_count_root);
            funTypeIcon = (ImageView) itemView.findViewById(R.id.iv_grid_item_room_type_fun);
            typeImage = (WebImageProxyView) itemView.findViewById(R.id.grid_item_room_type);
            typeTailImage = (WebImageProxyView) itemView.findViewById(R.id.grid_item_room_type_tail);
            peopleCount = (TextView) itemView.findViewById(R.id.grid_item_room_people_count);

            praiseGiftRoot = itemView.findViewById(R.id.grid_item_room_give_praise_gift_root);
            praiseGiftIcon = (WebImageProxyView) itemView.findViewById(R.id.grid_item_room_give_praise_gift_icon);
            praiseGiftText = (TextView) itemView.findViewById(R.id.grid_item_room_give_praise_gift_text);

            userAvatar = (WebImageProxyView) itemView.findViewById(R.id.grid_item_room_user_avatar);
            superPraiseIcon = (ImageView) itemView.findViewById(R.id.grid_item_room_super_praise);
            superGenderIcon = (ImageView) itemView.findViewById(R.id.grid_item_room_super_gender);
            userNameAndGender = (TextView) itemView.findViewById(R.id.grid_item_room_user_name_and_gender);
            locationText = (TextView) itemView.findViewById(R.id.grid_item_room_location);
            rouletteGameIcon = (WebImageProxyView) itemView.findViewById(R.id.grid_item_room_roulette_game);
            labelText = itemView.findViewById(R.id.grid_item_room_label);
            labelOffRoot = (FrameLayout) itemView.findViewById(R.id.fl_grid_item_room_label_off);
            labelOffText = itemView.findViewById(R.id.grid_item_room_label_off);
            roomNameText = itemView.findViewById(R.id.grid_item_room_name);
            limitLockIcon = itemView.findViewById(R.id.grid_item_room_limit_lock);
            specialFocusView = itemView.findViewById(R.id.grid_item_room_special_concern);
            avatarRoot = itemView.findViewById(R.id.grid_item_room_user_avatar_root);
            ratioContainer = itemView.findViewById(R.id.rl_bg_container);
            tagText = itemView.findViewById(R.id.grid_item_room_tag);
            headerRoot = itemView.findViewById(R.id.header_root);
            userNameView = (NobleIconNameView) itemView.findViewById(R.id.user_name_tv);

            nobleSkinPart1 = (ImageView) itemView.findViewById(R.id.nobleSkinPart1);
            nobleSkinPart2 = (ImageView) itemView.findViewById(R.id.nobleSkinPart2);
            praiseSkinView = (WebImageProxyView) itemView.findViewById(R.id.praiseSkinPart);
            countryImage = (WebImageProxyView) itemView.findViewById(R.id.grid_item_room_country_image);
        }

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard userCard) {
            // The room name is replaced only when it is blank after trimming. The owner's display
            // name is used first, and if that is blank too, the room id is shown as text.
            if (TextUtils.isEmpty(roomNameText.getText().toString().trim())) {
                UserDisplayUtils.setDisplayName(roomNameText, userCard.getUserId(), userCard, AppContext.getApplication());
                if (TextUtils.isEmpty(roomNameText.getText().toString().trim())) {
                    roomNameText.setText(String.valueOf(roomId));
                }
            }
            // An empty user name leaves the previous name in userNameView rather than clearing it.
            if (!TextUtils.isEmpty(userCard.getUserName())) {
                userNameView.setWrapUserName(userCard.getUserName());
            }
            // Gender type 1 shows the male icon, and any other showable type shows the female
            // icon. The icon is hidden when GenderManager says the gender cannot be shown.
            if (GenderManager.canShowGender(userCard.getGenderType())) {
                superGenderIcon.setVisibility(View.VISIBLE);
                superGenderIcon.setImageResource(userCard.getGenderType() == 1 ? R.drawable.room_new_male : R.drawable.room_new_female);
            } else {
                superGenderIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onGetUserHonor(UserHonor honor) {
            // A null honor is ignored, leaving whatever honor the view already shows.
            if (honor != null) {
                userNameView.setHonorWithIcon(honor, false);
            }
        }
    }

    public void enterRoom(BaseActivity activity, Room room) {
        // A null room, or an unavailable room that is not random, only shows the loading toast.
        // Random rooms are allowed through even when unavailable.
        if (room == null || (!room.isAvailable() && !room.isRandomRoom())) {
            activity.showToast(R.string.chat_room_load_data);
            return;
        }
        if (!clickInterval.check()) {
            return;
        }
        // The waiting dialog is shown only after both guards pass, and it is dismissed at the end
        // of this same call after the join request has been handed off.
        activity.showWaitingDialog(R.string.common_please_wait, 0);
        int joinFrom;
        // The join source is chosen in order: random room is 23, a roomIcon of exactly 32 is 24,
        // exactly 16 is 25, and otherwise it comes from joinType. The comparison is on the whole
        // value, so roomIcon 34 uses the fallback. Then 100 is added; for example, a random room
        // sends 123.
        if (room.isRandomRoom()) {
            joinFrom = 23;
        } else if (room.getRoomIcon() == 32) {
            joinFrom = 24;
        } else if (room.getRoomIcon() == 16) {
            joinFrom = 25;
        } else {
            joinFrom = RoomListBaseUINew.getJoinTypeById(joinType);
        }
        joinFrom += 100;

        // These three fixed ids skip the computed join source and go through joinRandomRoom with
        // fixed arguments. All other rooms are wrapped in a JoinRoom with the computed source.
        if (room.getId() == 2147000003L ||
                room.getId() == 2147000001L ||
                room.getId() == 2147000002L) {
            RoomEntryManager.joinRandomRoom(activity, 1, 23, 0);
        } else {
            RoomEntryManager.checkAndJoinRoom(activity, new JoinRoom(room, joinFrom));
        }
        activity.dismissWaitingDialog();
    }

    /**
     * Affects only rooms that reach the fallback branch of enterRoom.
     */
    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }
}
