/*
 * Binds chat room member rows for a list. Each getView call recycles a row through UserViewHolder,
 * then fills avatar, name, tags, magic animation, invite button and like count from MemberInfo and
 * from the shared room state read through ChatRoomManager and MasterManager. The readOnly flag
 * fixed at construction hides tags and the invite button and turns on the like-count line instead.
 * Row backgrounds are sized after layout by posted runnables: first a default image, then a
 * noble-level image once honor data reaches the holder through its UserHonorHolder callback.
 * updateNamePlate edits one member's plate text and rebinds the whole list.
 */
package chatroom.core.adapter;

import app.context.AppContext;

import toast.ToastUtils;

import app.gift.ImageLoader2;

import app.config.NobleLevelManager;

import analytics2.StatisticsReporter;

import app.analytics.UserHonorCache;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.InviteDialogHelper;
import app.chatroom.room.RoomHelper;

import app.configtable.ConfigTableManager;

import app.pet.PetInfoCache;
import app.pet.PetResManager;

import app.request.ChatRoomRequest;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import chatroom.core.model.MagicInfo;
import chatroom.core.model.MemberBean;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.PrisePowerInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import magic.MagicAnimLoader;

import profile.CountryInfoHelper;

/**
 * 聊天室用户列表Adapter
 */
public class ChatRoomUserListAdapter extends BaseListAdapter<MemberInfo> {

    /**
     * Passed to MemberInfo's select-state notifications so they can post back to the list's owner.
     */
    private Handler handler;
    private boolean readOnly;// 只读模式下隐藏房间标签和邀请按钮，显示点赞数

    /**
     * The readOnly value cannot change after construction, so a list switching modes needs a new
     * adapter.
     */
    public ChatRoomUserListAdapter(Context context, List<MemberInfo> items, Handler handler, boolean readOnly) {
        super(context, items);
        this.handler = handler;
        this.readOnly = readOnly;
    }

    /**
     * Collects at most one entry, so the "|" separator is never actually emitted today. With
     * readOnly and a like count of 5, the result is the format string filled with 5; without
     * readOnly the result is empty, and getUserView hides stateText.
     */
    private String buildLikeText(MemberInfo info) {
        List<String> likeTexts = new ArrayList<>();
        // Locale.ENGLISH keeps the number digits Western regardless of the device locale.
        if (readOnly)
            likeTexts.add(String.format(Locale.ENGLISH, getContext().getString(R.string.chat_room_like_count_format), info.getLikeCount()));

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < likeTexts.size(); i++) {
            builder.append(likeTexts.get(i));
            if (i < likeTexts.size() - 1)
                builder.append("|");
        }
        return builder.toString();
    }

    /**
     * Rounding parameters built from 12 dp converted to pixels, applied to the bitmap only. They
     * are shared by every pet row's default background load.
     */
    private final RoundParams roundParams = new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(12f));

    /**
     * Runs from a posted runnable so the row has been laid out. It stretches the background to the
     * row's inner height and then shows the default image.
     */
    private void bindBackground(UserViewHolder holder) {
        int viewHeight = 0;
        ViewGroup.LayoutParams layoutParams = holder.background.getLayoutParams();
        // Inner height is the root height minus its top and bottom padding. For example, a 200 px
        // row with 10 px padding on each side gives 180.
        viewHeight = holder.root.getHeight() - holder.root.getPaddingTop() - holder.root.getPaddingBottom();
        // Before the first layout, getHeight is 0, so the measured height is tried as a fallback.
        if(viewHeight <= 0){
            viewHeight = holder.root.getMeasuredHeight() - holder.root.getPaddingTop() - holder.root.getPaddingBottom();
        }

        // Layout params are only reassigned when the height is known and actually differs, which
        // avoids a relayout request on every bind.
        if (viewHeight > 0 && layoutParams.height != viewHeight) {
            layoutParams.height = viewHeight;
            holder.background.setLayoutParams(layoutParams);
        }

        holder.background.setVisibility(View.VISIBLE);
        holder.background.setAlpha(0.4f);
        // The default background is cropped to fill the view and dimmed to 40% opacity.
        DisplayOptions o = new DisplayOptions();
        o.setScaleType(DisplayScaleType.CENTER_CROP);
        ImageLoader2.Companion.getManager().displayResource(R.drawable.chat_room_user_default_bg, holder.background, o, roundParams);
    }

    private boolean selectMode;

    /**
     * Click handler for the invite button. Inviting is allowed only when the praise-power entry
     * with id 6 has reached its threshold and this row is not already marked as invited.
     */
    private void inviteSpeaker(UserViewHolder holder, MemberInfo info, int position, View v){
        PrisePowerInfo priseInfo = ChatRoomManager.findPrisePower(6);// 点赞功能
        if (priseInfo != null) {
            // Example: a count of 2500 against a threshold of 3000 falls to the toast that shows
            // 3000 as the required count.
            if (priseInfo.getPriseCount() >= priseInfo.getThreshold()) {
                // A selected button means an invite was already sent for this row, so a toast is
                // shown instead of sending again.
                if (holder.inviteMic.isSelected()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_invite_speakers_time);
                } else {
                    // The selected state is stored on the MemberInfo as well as the view, so a
                    // recycled row can restore it in bindInviteButton.
                    info.setSelect(true);
                    holder.inviteMic.setSelected(true);
                    InviteDialogHelper.recordInviteTime(info.getUserId());
                    // Gets the handler, this row's position and 10000; the selected flag set just
                    // above is what later binds read back.
                    info.notifySelectState(handler, position, 10000);
                    // The seat-change request and both statistics reports are sent only after the
                    // local state is marked, in this order.
                    ChatRoomRequest.inviteChgSeat(info.getUserId());
                    StatisticsReporter.reportInvite(ChatRoomManager.getRoom().getId(), info.getUserId());
                    StatisticsReporter.report(109);
                }
            } else {
                // The toast fills the praise-count message with the threshold from the power
                // entry.
                ToastUtils.showTextDefault(String.format(Locale.ENGLISH, AppContext.getString(R.string.vst_string_room_invite_speakers_praise_count), priseInfo.getThreshold()));
            }
        } else {
            // With no power entry for id 6, the same message is shown with 3000 filled in as the
            // count.
            ToastUtils.showTextDefault(String.format(Locale.ENGLISH, AppContext.getString(R.string.vst_string_room_invite_speakers_praise_count), 3000));
        }

    }

    /**
     * Decides whether the current viewer may invite this member to a seat, and restores the
     * button's selected state for a recycled row.
     */
    private void bindInviteButton(int position, UserViewHolder holder, MemberInfo info) {
        // The listener is attached before the readOnly check, so it captures this bind's holder,
        // member and position even when the button ends up hidden.
        holder.inviteMic.setOnClickListener(v-> inviteSpeaker(holder, info, position, v));
        if (readOnly) {
            holder.inviteMic.setVisibility(View.GONE);
            return;
        }
        // This runs before isSelect is read, so the button reflects the member's state after the
        // notification call.
        info.notifyManagerSelectState(handler,position);
        holder.inviteMic.setSelected(info.isSelect());
        boolean isusrInMic = ChatRoomManager.isMemberInRoom(info.getUserId());
        // The button is hidden for the room owner, for the viewer's own row, and for anyone
        // isMemberInRoom reports.
        boolean isOnMic = ChatRoomManager.isOwnerId(info.getUserId()) || info.getUserId() == MasterManager.getMasterId() || isusrInMic;
        // For everyone else, the button appears only when the viewer is a room manager or the
        // owner; any other viewer never sees it.
        if (isOnMic) {
            holder.inviteMic.setVisibility(View.GONE);
        } else if (ChatRoomManager.isRoomManager(MasterManager.getMasterId()) || ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            holder.inviteMic.setVisibility(View.VISIBLE);
        } else {
            holder.inviteMic.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a magic animation on the row based on the value ChatRoomManager returns for this user.
     */
    private void bindMagicAnimation(UserViewHolder holder, MemberInfo item) {
        // The result of getForbidDuration is used as the magic id.
        int magicId = ChatRoomManager.getForbidDuration(item.getUserId());
        // -1 hides the animation view but keeps its space (INVISIBLE). 0 changes nothing, so the
        // view keeps whatever visibility and image the recycled row already had.
        if (magicId != -1) {
            // Any other value shows the view and loads the animation for that id.
            if (magicId != 0) {
                holder.magicAnimation.setVisibility(View.VISIBLE);
                MagicInfo magicInfo = new MagicInfo();
                magicInfo.setMagicId(magicId);
                // Setting and starting the drawable is wrapped in Dispatcher.runOnUiThread, so the
                // view changes happen on the UI thread whichever thread the loader calls back on.
                MagicAnimLoader.downloadAndLoad(magicInfo, drawable -> Dispatcher.runOnUiThread(() -> {
                    holder.magicAnimation.setImageDrawable(drawable);
                    drawable.start();
                }));
            }
        } else {
            holder.magicAnimation.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the row's owner, seat, admin and name-plate tags from room state.
     */
    private void bindTags(UserViewHolder holder, MemberInfo item) {
        // All four tags are hidden first, so a recycled row never keeps tags from the member it
        // showed before. In readOnly mode they stay hidden.
        holder.micText.setVisibility(View.GONE);
        holder.tagIcon.setVisibility(View.GONE);
        holder.namePlate.setVisibility(View.GONE);
        holder.adminIcon.setVisibility(View.GONE);

        if (readOnly)
            return;

        // The owner gets the tag icon and no seat text, even when seated.
        if (ChatRoomManager.getRoom().getOwnerId() == item.getUserId()) { // 房主
            holder.tagIcon.setVisibility(View.VISIBLE);
        } else if (ChatRoomManager.isMemberInRoom(item.getUserId()) && (ChatRoomManager.isRoomTypeZeroOrFour() || ChatRoomManager.isRoomTypeTwo())) { // 麦上用户
            holder.micText.setVisibility(View.VISIBLE);

            // With no MemberBean for the user, micText is shown but keeps the text from the row's
            // previous bind.
            MemberBean member = ChatRoomManager.findMemberInfo(item.getUserId());
            if (member != null) {
                // Type four is checked before the zero-or-four branch, so that branch only handles
                // the other types it covers. In type four, seat 2 shows the neighbour label and
                // seat 5 is shown as 4.
                if (ChatRoomManager.isRoomTypeFour()) { // 2是邻座位
                    if (member.getUserSeat() == 2) {
                        holder.micText.setText(R.string.vst_string_neighbor_seat_name);
                    } else {
                        // Displayed seat number is userSeat minus 2 in this room type.
                        holder.micText.setText(getContext().getString(R.string.vst_string_chat_room_online_member_seat, String.valueOf(member.getUserSeat() - 2)));
                    }
                } else if (ChatRoomManager.isRoomTypeZeroOrFour()) { // 10是邻座位
                    // Seat 10 gets the neighbour label here; any other seat is shown one lower, so
                    // seat 3 appears as 2.
                    if (member.getUserSeat() == 10) {
                        holder.micText.setText(R.string.vst_string_neighbor_seat_name);
                    } else {
                        holder.micText.setText(getContext().getString(R.string.vst_string_chat_room_online_member_seat, String.valueOf(member.getUserSeat() - 1)));
                    }
                } else {
                    // Remaining case (room type two): seat minus 1, with no neighbour seat.
                    holder.micText.setText(getContext().getString(R.string.vst_string_chat_room_online_member_seat, String.valueOf(member.getUserSeat() - 1)));
                }
            }
        }

        // Independent of the branch above, so an owner or seated member who is also a manager
        // shows the admin icon too.
        if (ChatRoomManager.isRoomManager(item.getUserId())) { // 管理员
            holder.adminIcon.setVisibility(View.VISIBLE);
        }

        // A null or empty plate string leaves the plate hidden; updateNamePlate relies on this
        // when it turns null into an empty string.
        if (item.getmNamePlate() != null && !item.getmNamePlate().isEmpty()) { // 自定义牌匾
            holder.namePlate.setVisibility(View.VISIBLE);
            holder.namePlate.setText(item.getmNamePlate());
            // Owner plates use their own text colour and background; managers, checked through the
            // room object, get the manager background; everyone else gets the normal one.
            if (ChatRoomManager.getRoom().getOwnerId() == item.getUserId()) {
                // Fixed hex text colour used only for the owner's plate.
                holder.namePlate.setTextColor(Color.parseColor("#AE613B"));
                holder.namePlate.setBackgroundResource(R.drawable.item_chat_room_nameplate_tag_bg);
            } else if (ChatRoomManager.getRoom().isManager(item.getUserId())) {
                holder.namePlate.setTextColor(Color.WHITE);
                holder.namePlate.setBackgroundResource(R.drawable.item_chat_room_nameplate_manager_tag_bg);
            } else {
                holder.namePlate.setTextColor(Color.WHITE);
                holder.namePlate.setBackgroundResource(R.drawable.item_chat_room_nameplate_nomal_tag_bg);
            }
        }
    }

    /**
     * Inflates or reuses a row, then rebinds every part of it for item; index is the row position
     * handed to the invite button.
     */
    public View getUserView(MemberInfo item, int index, View convertView, ViewGroup parent) {
        UserViewHolder holder;
        // New rows look up every child view once and store the holder in the view's tag; recycled
        // rows read it back.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_chat_room_users, null);
            holder = new UserViewHolder();
            holder.root = (ViewGroup) convertView.findViewById(R.id.chat_room_user_list_item_root);
            holder.background = (WebImageProxyView) convertView.findViewById(R.id.chat_room_user_list_item_bg);
            holder.avatar = (WebImageProxyView) convertView.findViewById(R.id.chat_room_user_list_item_avatar);
            holder.magicAnimation = (ImageView) convertView.findViewById(R.id.chat_room_user_list_item_magic_animation);
            holder.tagIcon = (ImageView) convertView.findViewById(R.id.chat_room_user_list_item_tag);
            holder.micText = (TextView) convertView.findViewById(R.id.chat_room_user_list_item_mic);
            holder.namePlate = (TextView) convertView.findViewById(R.id.chat_room_user_list_item_nameplate);
            holder.leftWealth = (ImageView) convertView.findViewById(R.id.chat_room_user_list_item_left_wealth);
            holder.leftOnline = (ImageView) convertView.findViewById(R.id.chat_room_user_list_item_left_online);
            holder.leftCharm = (ImageView) convertView.findViewById(R.id.chat_room_user_list_item_left_charm);
            holder.nameText = (TextView) convertView.findViewById(R.id.chat_room_user_list_item_name);
            holder.nobleIcon = (WebImageProxyView) convertView.findViewById(R.id.chat_room_user_list_item_noble_icon);
            holder.stateText = (TextView) convertView.findViewById(R.id.chat_room_user_list_item_state);
            holder.genderAgeText = (TextView) convertView.findViewById(R.id.chat_room_user_list_item_gender_and_age);
            holder.adminIcon = (ImageView) convertView.findViewById(R.id.chat_room_user_list_item_admin);
            holder.inviteMic = (TextView) convertView.findViewById(R.id.tv_invite_mic);
            holder.countryImage = (WebImageProxyView) convertView.findViewById(R.id.chat_room_user_country_image);
            holder.meIcon = (ImageView) convertView.findViewById(R.id.chat_room_user_me);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }

        // A null item returns the view without rebinding, so a recycled row keeps its earlier
        // content.
        if (item != null) {
            // Clears the honor icons and gender text and resets the background before binding,
            // because the recycled row may have shown another user.
            holder.hideExtras();
            // Must come after hideExtras, which hides meIcon; the icon is shown only on the
            // viewer's own row.
            holder.meIcon.setVisibility(item.getUserId() == MasterManager.getMasterId() ? View.VISIBLE : View.GONE);
            // 宠物ID
            if (PetInfoCache.isPetId(item.getUserId())) {
                // Pet rows take name and avatar from PetResManager and show no gender or honor
                // icons.
                holder.userId = item.getUserId();
                PetResManager.setPetName(item.getUserId(), holder.nameText, holder.avatar);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.genderAgeText.setVisibility(View.GONE);
                holder.leftOnline.setVisibility(View.GONE);
                holder.leftWealth.setVisibility(View.GONE);
                holder.leftCharm.setVisibility(View.GONE);
                // Pet rows never get honor data, so the default background is sized and shown once
                // layout has run.
                holder.background.post(()->bindBackground(holder));
            } else {
                // Avatar is requested with the "xxs" size key.
                ImageLoader2.getAvatarLoader().loadAvatar(item.getUserId(), holder.avatar, "xxs");
                RoomHelper.bindUserName(item.getUserId(), holder.nameText);
                // Must follow bindUserName, because it ellipsizes whatever text nameText holds at
                // this point.
                ViewHelper.setEllipsize(holder.nameText, holder.nameText.getText(), 180);
                holder.userId = item.getUserId();
                // Cached honor is applied at once; a null cache entry leads to the default
                // background once the posted badge step runs.
                UserHonor honor = UserHonorCache.getHonor(item.getUserId());
                holder.showHonor(honor);

                // Passes the holder on, and its onGetUserCard and onGetUserHonor fill in gender,
                // age, flag and level icons for the row.
                UserDisplayUtils.queryUserAndHonor(item.getUserId(), new UserInfoHolderRef(holder));
            }
            // Tags, animation, invite button and like text are bound for both pet and user rows.
            bindTags(holder, item);
            bindMagicAnimation(holder, item);
            bindInviteButton(index, holder, item);

            String likeText = buildLikeText(item);
            // An empty like text, which is every row when not readOnly, hides the state line.
            if (!TextUtils.isEmpty(likeText)) {
                holder.stateText.setVisibility(View.VISIBLE);
                holder.stateText.setText(likeText);
            } else {
                holder.stateText.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Delegates to getUserView, which does all the binding.
     */
    @Override
    public View getView(MemberInfo item, int index, View convertView, ViewGroup parent) {
        return getUserView(item, index, convertView, parent);
    }

    /**
     * Caches one row's child views and also receives user card and honor results for the user the
     * row currently shows.
     */
    private static class UserViewHolder implements UserCardHolder, UserHonorHolder {
        ViewGroup root;
        WebImageProxyView background;
        WebImageProxyView avatar;
        ImageView magicAnimation;
        ImageView tagIcon;
        ImageView leftWealth, leftOnline, leftCharm;
        TextView micText;
        TextView namePlate;
        TextView nameText;
        WebImageProxyView nobleIcon;
        TextView stateText;
        TextView genderAgeText;
        ImageView adminIcon;
        TextView inviteMic;
        WebImageProxyView countryImage;
        ImageView meIcon;

        /**
         * Id of the user this row is bound to. It is returned by getUserID and picks the viewer's
         * own background in showDefaultBackground.
         */
        int userId;
        /**
         * Same 12 dp rounding as the adapter's, used for the default and noble backgrounds this
         * holder loads.
         */
        private final RoundParams roundParams = new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(12));

        /**
         * Posting to the background view defers the badge until after layout, when the row height
         * can be read.
         */
        void showHonor(UserHonor honor) {
            background.post(()-> applyNobleBadge(honor));
        }

        /**
         * Sizes the background to the row's inner height, as bindBackground does, then shows the
         * noble-level image or falls back to the default one.
         */
        private void applyNobleBadge(UserHonor honor) {
            int viewHeight = 0;
            ViewGroup.LayoutParams layoutParams = background.getLayoutParams();
            viewHeight = root.getHeight() - root.getPaddingTop() - root.getPaddingBottom();
            if(viewHeight <= 0){
                viewHeight = root.getMeasuredHeight() - root.getPaddingTop() - root.getPaddingBottom();
            }
            if (viewHeight > 0 && layoutParams.height != viewHeight) {
                layoutParams.height = viewHeight;
                background.setLayoutParams(layoutParams);
            }

            // With no honor, the size is still synced before falling back to the default image.
            if (honor == null) {
                showDefaultBackground();
                return;
            }

            // The noble table may be unavailable, in which case the URL is empty and the default
            // background is used.
            NobleLevelManager robleLevelManger = ConfigTableManager.INSTANCE.getTable(NobleLevelManager.class);
            // The URL comes from the honor's noble level, passing true to getItemBgUrl.
            String url = robleLevelManger != null ? robleLevelManger.getItemBgUrl(honor.getNoble(), true) : "";
            if (!TextUtils.isEmpty(url)) {
                background.setVisibility(View.VISIBLE);
                // Noble backgrounds are stretched to the view and drawn at 80% opacity, brighter
                // than the 40% default.
                background.setAlpha(0.8f);
                DisplayOptions options = new DisplayOptions();
                options.setScaleType(DisplayScaleType.FIT_XY);
                ImageLoader2.Companion.getManager().displayUrl(url, background, options, roundParams);
            } else {
                showDefaultBackground();
            }
        }

        /**
         * Loads one of two local drawables at 40% opacity and center crop, chosen by whether
         * userId is the viewer's own id.
         */
        private void showDefaultBackground() {
            background.setVisibility(View.VISIBLE);
            background.setAlpha(0.4f);
            DisplayOptions options = new DisplayOptions();
            options.setScaleType(DisplayScaleType.CENTER_CROP);
            int resId;
            // userId is only as current as the last bind that set it; hideExtras calls this before
            // getUserView assigns the new id.
            if (userId == MasterManager.getMasterId()) {
                resId = R.drawable.chat_room_user_me_bg;
            } else {
                resId = R.drawable.chat_room_user_default_bg;
            }
            ImageLoader2.Companion.getManager().displayResource(resId, background, options, roundParams);
        }

        /**
         * Resets everything that the user-card and honor callbacks may have turned on, so a
         * recycled row starts without them.
         */
        public void hideExtras() {
            leftOnline.setVisibility(View.GONE);
            leftWealth.setVisibility(View.GONE);
            leftCharm.setVisibility(View.GONE);
            genderAgeText.setVisibility(View.GONE);
            nobleIcon.setVisibility(View.GONE);
            // The default background is shown here, and the posted honor step may replace it
            // later.
            showDefaultBackground();
            meIcon.setVisibility(View.GONE);
        }

        /**
         * Exposes the id of the user this row currently shows.
         */
        @Override
        public int getUserID() {
            return userId;
        }

        /**
         * Fills the gender/age label from the card's gender and birthday, and shows the card's
         * country flag.
         */
        @Override
        public void onGetUserCard(UserCard userCard) {
            UserDisplayUtils.setGenderLabel(genderAgeText, userCard.getGenderType(), userCard.getBirthday());
            genderAgeText.setVisibility(View.VISIBLE);
            CountryInfoHelper.showFlag(userCard.getCountryCode(), countryImage);
        }

        /**
         * Binds online, wealth and charm icons from the honor, loads the noble icon and refreshes
         * the background for that honor.
         */
        @Override
        public void onGetUserHonor(UserHonor honor) {
            UserDisplayUtils.bindNobleIcon(leftOnline, honor.getOnlineMinutes());
            UserDisplayUtils.bindLevelIcon(leftWealth, honor.getWealth());
            UserDisplayUtils.bindAvatar(leftCharm, honor.getCharm(), honor.getGender());
            // Each icon is shown only when binding produced a drawable, so a value with no
            // matching image leaves that icon hidden.
            leftOnline.setVisibility(leftOnline.getDrawable() != null ? View.VISIBLE : View.GONE);
            leftWealth.setVisibility(leftWealth.getDrawable() != null ? View.VISIBLE : View.GONE);
            leftCharm.setVisibility(leftCharm.getDrawable() != null ? View.VISIBLE : View.GONE);

            UserDisplayUtils.loadHonorImage(nobleIcon, honor, true);
            // Re-posts the background step with the fresh honor, which can replace the
            // cached-honor or default background.
            showHonor(honor);
        }
    }

    /**
     * Updates the name plate text of one member found by user id and rebinds the list so the plate
     * appears or disappears.
     */
    public void updateNamePlate(int userId, String itemName){
        // A null name becomes empty, which bindTags treats as no plate.
        if (itemName == null)
            itemName = "";
        // Non-positive ids and a missing or empty list are ignored.
        if(userId <= 0 || getItems() == null || getItems().isEmpty())
            return;

        // Only the first member with a matching id is updated; the loop stops there, so duplicates
        // keep their old plate.
        for (int i = 0; i < getItems().size(); i++) {
            MemberInfo info = getItems().get(i);
            if (info.getUserId() == userId) {
                info.setmNamePlate(itemName);
                // Rebinds all visible rows; bindTags reads the new plate from the MemberInfo.
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }
}
