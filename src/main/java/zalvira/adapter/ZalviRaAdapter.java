/*
 * Renders chat Message objects as list rows, choosing one of seven row layouts per message from
 * its message type, media type and direction. getView either inflates a layout and builds a view
 * holder, or reuses the holder kept in a recycled view's tag, then calls the bind method for that
 * row kind. Bind methods share helpers for the time header, avatar, gender/age badge and gift
 * bubble, and several start user lookups whose callbacks write into the holder later. Long presses
 * open a menu dialog whose items copy, report, mention the sender, switch voice playback or go
 * back to the message layout, while two listeners set from outside receive mention requests and
 * dialog show/dismiss events.
 */
package zalvira.adapter;

import app.chat.callback.ZalviRaManager;
import app.chat.message.MessageUtils;
import app.chat.message.OfficialMessageHelper;
import app.chat.message.VoiceMessageManager;
import app.chatroom.room.RoomEntryManager;
import app.context.FileUtils;
import app.analytics.UserCardManager;
import app.friend.manager.FriendManager;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;
import app.prefs.UserSettings;
import app.request.GiftRequests;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalvira.ZalviRaUI;

import chatroom.core.model.JoinRoom;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.device.PhoneHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.DataUtils;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseActivity;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import gift.model.GiftBean;
import gift.spreadgift.SpreadGiftResultUI;

import gift2.GiftCache;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import message.model.EmojiData;
import message.model.GiftGrabData;
import message.model.GiftNotifyData;
import message.model.GiftSpreadData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.TextData;
import message.model.VoiceAttachmentData;
import message.widget.MessageLayout;
import message.widget.MessageLeftInviteView;
import message.widget.MessageRightInviteView;
import message.widget.MessageShareLinkView;
import message.widget.MessageTipsView;

import logging.Logger2;

/**
 * Row kinds are the VIEW_TYPE constants below; getItemViewType maps each message to one of them
 * and getViewTypeCount reports 8, which covers every value from 0 up to 7.
 */
public class ZalviRaAdapter extends BaseListAdapter<Message> {
    private static final int VIEW_TYPE_LEFT_MESSAGE = 0;
    private static final int VIEW_TYPE_RIGHT_MESSAGE = 1;
    private static final int VIEW_TYPE_TIPS = 2;
    private static final int VIEW_TYPE_LEFT_INVITE = 3;
    private static final int VIEW_TYPE_RIGHT_INVITE = 4;
    private static final int VIEW_TYPE_GIFT_SPREAD = 5;
    private static final int VIEW_TYPE_GIFT_GRAB = 7;

    /**
     * Receives the sender's id and name when another user's avatar is long-pressed or the mention
     * item is picked in the menu; while null those actions do nothing.
     */
    private OnAltClickListener altClickListener;
    /**
     * Told true when a message menu dialog is shown and false when it is dismissed; may stay null.
     */
    private DialogStateListener dialogStateListener;

    /**
     * Passes a new empty ArrayList to the base class as the backing list.
     */
    public ZalviRaAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public View getView(final Message msg, int position, View convertView, ViewGroup parent) {
        // The row kind decides both which layout is inflated and which holder class the tag is
        // cast to; a recycled convertView must carry the holder built for the same kind, which the
        // list keeps because it recycles views per view type.
        int type = getItemViewType(position);

        // First use of a row: inflate, look up each child view once into a new holder, store it as
        // the view's tag, then bind; later passes skip the lookups and reuse the tag.
        if (convertView == null) {
            if (type == VIEW_TYPE_LEFT_MESSAGE) {
                // Inflated with a null root, as the grab-gift row is too, so the item root takes
                // no layout params from the parent; the other kinds pass parent with attach false.
                convertView = getLayoutInflater().inflate(R.layout.item_chat_hall_message_left, null, false);

                LeftMessageHolder holder = new LeftMessageHolder();
                holder.dateText = convertView.findViewById(R.id.item_chat_room_group_chat_left_date);
                holder.avatarView = convertView.findViewById(R.id.item_chat_room_group_chat_left_avatar);
                holder.genderAgeLayout = convertView.findViewById(R.id.item_chat_room_group_chat_left_gender_and_age);
                holder.genderIcon = convertView.findViewById(R.id.item_chat_room_group_chat_left_gender);
                holder.ageText = convertView.findViewById(R.id.item_chat_room_group_chat_left_age);
                holder.superAccountIcon = convertView.findViewById(R.id.item_chat_room_group_chat_left_super_account_icon);
                holder.wealthIcon = convertView.findViewById(R.id.item_chat_room_group_chat_left_wealth);
                holder.onlineIcon = convertView.findViewById(R.id.item_chat_room_group_chat_left_online);
                holder.charmIcon = convertView.findViewById(R.id.item_chat_room_group_chat_left_charm);
                holder.nameText = convertView.findViewById(R.id.item_chat_room_group_chat_left_name);
                holder.messageLayout = convertView.findViewById(R.id.left_message_layout);
                holder.shareLinkView = convertView.findViewById(R.id.left_message_share);
                holder.giftBubble = convertView.findViewById(R.id.distribute_gift_bubble_left);
                holder.giftImage = convertView.findViewById(R.id.gift_image_left);
                holder.postscriptText = convertView.findViewById(R.id.postscript_left);
                convertView.setTag(holder);
                bindLeftMessage(msg, position, holder);
            } else if (type == VIEW_TYPE_RIGHT_MESSAGE) {
                convertView = getLayoutInflater().inflate(R.layout.item_chat_hall_message_right, parent, false);
                RightMessageHolder holder = new RightMessageHolder();
                holder.dateText = convertView.findViewById(R.id.item_chat_room_group_chat_right_date);
                holder.avatarView = convertView.findViewById(R.id.item_chat_room_group_chat_right_avatar);
                holder.superAccountIcon = convertView.findViewById(R.id.item_chat_room_group_chat_right_super_account_icon);
                holder.stateText = convertView.findViewById(R.id.item_chat_room_group_chat_right_state);
                holder.messageLayout = convertView.findViewById(R.id.right_message_layout);
                holder.shareLinkView = convertView.findViewById(R.id.right_message_share);
                holder.giftBubble = convertView.findViewById(R.id.distribute_gift_bubble_right);
                holder.giftImage = convertView.findViewById(R.id.gift_image_right);
                holder.postscriptText = convertView.findViewById(R.id.postscript_right);
                convertView.setTag(holder);
                bindRightMessage(msg, position, holder);
            } else if (type == VIEW_TYPE_TIPS) {
                convertView = getLayoutInflater().inflate(R.layout.item_message_tips, parent, false);
                TipsHolder holder = new TipsHolder();
                holder.dateText = convertView.findViewById(R.id.text_date);
                holder.tipsView = convertView.findViewById(R.id.item_tips_view);
                convertView.setTag(holder);
                bindTips(msg, position, holder);
            } else if (type == VIEW_TYPE_LEFT_INVITE) {
                convertView = getLayoutInflater().inflate(R.layout.item_message_invite_left, parent, false);
                LeftInviteHolder holder = new LeftInviteHolder();
                holder.dateText = convertView.findViewById(R.id.text_date);
                holder.inviteView = convertView.findViewById(R.id.item_invite_view);
                holder.avatarView = convertView.findViewById(R.id.left_icon_avatar);
                // Invite rows use the same gender/age view ids as the left chat row, so
                // bindGenderAndAge can fill them through the shared BaseHolder fields.
                holder.genderAgeLayout = convertView.findViewById(R.id.item_chat_room_group_chat_left_gender_and_age);
                holder.genderIcon = convertView.findViewById(R.id.item_chat_room_group_chat_left_gender);
                holder.ageText = convertView.findViewById(R.id.item_chat_room_group_chat_left_age);
                convertView.setTag(holder);
                bindLeftInvite(msg, position, holder);
            } else if (type == VIEW_TYPE_RIGHT_INVITE) {
                convertView = getLayoutInflater().inflate(R.layout.item_message_invite_right, parent, false);
                RightInviteHolder holder = new RightInviteHolder();
                holder.dateText = convertView.findViewById(R.id.text_date);
                holder.inviteView = convertView.findViewById(R.id.item_invite_view);
                holder.avatarView = convertView.findViewById(R.id.left_icon_avatar);
                convertView.setTag(holder);
                bindRightInvite(msg, position, holder);
            } else if (type == VIEW_TYPE_GIFT_SPREAD) {
                convertView = getLayoutInflater().inflate(R.layout.item_chat_hall_gift_ranking, parent, false);
                GiftRankingHolder holder = new GiftRankingHolder();
                holder.dateText = convertView.findViewById(R.id.text_date);
                holder.sendIcon = convertView.findViewById(R.id.chat_room_all_send_icon);
                holder.receiveIcon = convertView.findViewById(R.id.chat_room_all_revice_icon);
                holder.giftImage2 = convertView.findViewById(R.id.chat_room_all_gift_img);
                holder.giftButton = convertView.findViewById(R.id.chat_room_all_gift_btn);
                holder.giftLayout = convertView.findViewById(R.id.rl_gift);
                convertView.setTag(holder);
                // Reads back the holder just stored in the tag, the same object as holder.
                GiftRankingHolder giftRankingHolder = (GiftRankingHolder) convertView.getTag();
                bindGiftRanking(msg, position, giftRankingHolder);
            } else if (type == VIEW_TYPE_GIFT_GRAB) {//道道送礼
                convertView = getLayoutInflater().inflate(R.layout.item_chat_room_daodao_grab_gift, null, false);
                // GrabGiftHolder does not extend BaseHolder, so this row has no time header or
                // avatar; only its three text views are bound.
                GrabGiftHolder holder = new GrabGiftHolder();
                holder.prefixText = convertView.findViewById(R.id.item_chat_room_daodao_grab_gift_notify_prefix);
                holder.flowerText = convertView.findViewById(R.id.item_chat_room_daodao_grab_gift_notify_flower);
                holder.overText = convertView.findViewById(R.id.item_chat_room_daodao_grab_gift_notify_over);
                convertView.setTag(holder);
                bindGrabGift(msg, position, holder);
            }
        } else {
            // Recycled view: the tag cast matches the holder class created above for the same
            // type.
            if (type == VIEW_TYPE_LEFT_MESSAGE) {
                bindLeftMessage(msg, position, (LeftMessageHolder) convertView.getTag());
            } else if (type == VIEW_TYPE_RIGHT_MESSAGE) {
                bindRightMessage(msg, position, (RightMessageHolder) convertView.getTag());
            } else if (type == VIEW_TYPE_TIPS) {
                bindTips(msg, position, (TipsHolder) convertView.getTag());
            } else if (type == VIEW_TYPE_LEFT_INVITE) {
                bindLeftInvite(msg, position, (LeftInviteHolder) convertView.getTag());
            } else if (type == VIEW_TYPE_RIGHT_INVITE) {
                bindRightInvite(msg, position, (RightInviteHolder) convertView.getTag());
            } else if (type == VIEW_TYPE_GIFT_SPREAD) {
                GiftRankingHolder giftRankingHolder = (GiftRankingHolder) convertView.getTag();
                bindGiftRanking(msg, position, giftRankingHolder);
            } else if (type == VIEW_TYPE_GIFT_GRAB) {
                bindGrabGift(msg, position, (GrabGiftHolder) convertView.getTag());
            }
        }

        return convertView;
    }

    /**
     * Replaces any earlier listener; null turns the mention callbacks off.
     */
    public void setAltClickListener(OnAltClickListener altClickListener) {
        this.altClickListener = altClickListener;
    }

    public void setDialogStateListener(DialogStateListener listener) {
        this.dialogStateListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Rules are checked in this order and the first match wins: msgType 3 or 9, or mediaType
        // 8, gives a tips row; msgType 1, or msgType 8 or mediaType 23, gives an invite row;
        // msgType 2 or 5 gives the gift ranking row; msgType 7 the grab-gift row; anything else a
        // plain message. For example msgType 8 with mediaType 8 becomes tips, not invite, because
        // the tips rule is tested first.
        if (getItem(position).getMsgType() == 3 || getItem(position).getMsgType() == 9 || getItem(position).getMediaType() == 8) {
            return VIEW_TYPE_TIPS;
        } else if (getItem(position).getMsgType() == 1) {
            // IO type 0 puts the row on the right, any other value on the left; plain messages at
            // the end follow the same rule.
            if (getItem(position).getIOType() == 0) {
                return VIEW_TYPE_RIGHT_INVITE;
            } else {
                return VIEW_TYPE_LEFT_INVITE;
            }
        } else if (getItem(position).getMsgType() == 8 || getItem(position).getMediaType() == 23) {
            if (getItem(position).getIOType() == 0) {
                return VIEW_TYPE_RIGHT_INVITE;
            } else {
                return VIEW_TYPE_LEFT_INVITE;
            }
        } else if (getItem(position).getMsgType() == 2) {
            return VIEW_TYPE_GIFT_SPREAD;
        } else if (getItem(position).getMsgType() == 5) {
            return VIEW_TYPE_GIFT_SPREAD;
        } else if (getItem(position).getMsgType() == 7) {//道道送礼
            return VIEW_TYPE_GIFT_GRAB;
        } else if (getItem(position).getIOType() == 0) {
            return VIEW_TYPE_RIGHT_MESSAGE;
        } else {
            return VIEW_TYPE_LEFT_MESSAGE;
        }
    }

    @Override
    public int getViewTypeCount() {
        // List views require every type returned by getItemViewType to be below this count, so it
        // must stay above the largest VIEW_TYPE value, 7.
        return 8;
    }

    /**
     * Shows the formatted time above the row when it is the first row or when its leave time
     * exceeds the previous item's by more than 300; otherwise hides it. Traced: 1000 then 1250
     * gives 250, header hidden; 1000 then 1301 gives 301, header shown. An exact gap of 300 also
     * hides it.
     */
    private void bindDateHeader(BaseHolder holder, Message message, int position) {
        if (position == 0) {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText(MessageUtils.formatTime(getContext(), message.getLeaveDT()));
        } else {
            // The previous item counts whatever its row kind, so a tips or gift row in between is
            // the one compared against.
            Message older = getItem(position - 1);

            //超过5分钟显示时间
            if ((message.getLeaveDT() - older.getLeaveDT()) > 300) {
                holder.dateText.setVisibility(View.VISIBLE);
                holder.dateText.setText(MessageUtils.formatTime(getContext(), message.getLeaveDT()));
            } else {
                holder.dateText.setVisibility(View.GONE);
            }
        }
    }

    private void bindGenderAndAge(final BaseHolder holder, final Message message) {
        // The result arrives through a callback; a null card leaves the badge untouched, otherwise
        // the badge is made visible and filled.
        UserDisplayUtils.queryUserAndHonorByFlag(message.getUserId(), (userCard, userHonor) -> {
            if (userCard == null) {
                return;
            }
            holder.genderAgeLayout.setVisibility(View.VISIBLE);

            //判断性别
            switch (userCard.getGenderType()) {
                // Gender type 1 gets the male background and icon, 2 the female ones.
                case 1:
                    holder.genderAgeLayout.setBackgroundResource(R.drawable.shape_item_discover_searching_male_bg);
                    holder.genderIcon.setImageResource(R.drawable.item_discover_chat_male);
                    break;
                case 2:
                    holder.genderAgeLayout.setBackgroundResource(R.drawable.shape_item_discover_searching_female_bg);
                    holder.genderIcon.setImageResource(R.drawable.item_discover_chat_female);
                    break;
            }

            // Concatenating with an empty string turns the age computed from the birthday into
            // text, e.g. 25 becomes "25".
            String age = DateUtil.birthdayToAge(userCard.getBirthday()) + "";
            holder.ageText.setText(age);
        }, false);
    }

    /**
     * Returns false without touching any view when the message carries no GiftSpreadData, so the
     * caller falls through to the general message layout. Otherwise fills the gift image and
     * postscript, wires a tap and a long press on the bubble, and returns true so the caller shows
     * it.
     */
    private boolean bindDistributeGift(BaseHolder holder, Message message) {
        GiftSpreadData spreadData = message.getData(GiftSpreadData.class);
        if (spreadData == null) {
            return false;
        }

        GiftBean giftBean = GiftCache.getGiftBean(spreadData.getGiftId());
        // A fixed point icon is used when the gift is not in GiftCache or the spread has a
        // positive session id; only a cached gift with session id 0 or less shows its own "s"
        // image. E.g. session 42 shows the point icon even for a cached gift.
        if (giftBean == null || spreadData.getGiftSessionId() > 0) {
            WebImageManager.INSTANCE.getPresenter()
                .displayResource(R.drawable.send_gift_point_icon, holder.giftImage);
        } else {
            ImageLoader2.gift().displayGift(spreadData.getGiftId(), "s", holder.giftImage);
        }

        String postscripts = spreadData.getPostscript();
        // An empty postscript is replaced by the default tip string, and that replacement is also
        // what the result screen receives on tap.
        if (postscripts.equals("")) {
            postscripts = getString(R.string.vst_string_chat_room_distribute_gift_default_tip_an);
        }

        holder.postscriptText.setText(postscripts);
        // Copied into a final local so the anonymous listener can capture it.
        final String finalPostscripts = postscripts;
        holder.giftBubble.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Already grabbed: opens the result screen with giver, session id, postscript,
                // gift id and cover id. Not grabbed: records the session id in ZalviRaManager
                // first, then requests grab info for that session with 0 as the second argument.
                if (spreadData.isGrabed()) {
                    SpreadGiftResultUI.startActivity(getContext(), spreadData.getGiftGiverId(), spreadData.getGiftSessionId(), finalPostscripts, spreadData.getGiftId(), spreadData.getmRedEnvelopCoverId());
                } else {
                    ZalviRaManager.setCurrentGiftSessionId(spreadData.getGiftSessionId());
                    GiftRequests.getGrabGiftInfo(spreadData.getGiftSessionId(), 0);
                }
            }
        });

        // onDistributeGiftLongClick returns true, so the long press is consumed and no click
        // follows it.
        holder.giftBubble.setOnLongClickListener(view -> onDistributeGiftLongClick(holder, message, view));

        return true;
    }

    /**
     * Used by both invite rows: loads the avatar at "xxs", opens the user's home page on tap, and
     * for users other than the current one notifies the mention listener on long press.
     */
    private void bindRightAvatar(final BaseHolder holder, final Message message) {
        final int userID = message.getUserId();
        ImageLoader2.avatar().displayAvatar(message.getUserId(), holder.avatarView, "xxs");

        holder.avatarView.setOnClickListener(view -> onRightAvatarClick(message, view));
        // The current user's id comes from MasterManager; only other users' avatars get the
        // long-press handler.
        if (userID != MasterManager.getMasterId()) {
            holder.avatarView.setOnLongClickListener(view -> onRightAvatarLongClick(message, view));
        }
    }

    private void bindRightState(RightMessageHolder holder, Message message) {
        // State 3 shows the state label with empty text; every other state hides it.
        switch (message.getState()) {
            case 3:
                holder.stateText.setVisibility(View.VISIBLE);
                holder.stateText.setText("");
                break;
            default:
                holder.stateText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The id is stored before the query because LeftMessageHolder reports it from getUserID, and
     * onGetUserHonor is where the wealth, online and charm icons are filled.
     */
    private void bindLeftUserInfo(LeftMessageHolder holder, Message message) {
        holder.userId = message.getUserId();
        UserDisplayUtils.queryHonorOnly(message.getUserId(), new UserInfoHolderRef(holder), false);
    }

    /**
     * Resets the content views first so a recycled row shows only the body chosen below. Body
     * priority is share link, then gift bubble, then the general message layout; the first bind
     * that returns true is the only one made visible, and if none does the row shows just header,
     * name, avatar and badges.
     */
    private void bindLeftMessage(final Message message, int position, final LeftMessageHolder holder) {
        holder.resetViews();

        //设置昵称
        holder.nameText.setText(FriendManager.getDisplayNameOr(message.getUserId(), message.getUserName()));
        //设置时间
        bindDateHeader(holder, message, position);
        //设置发送者头像
        bindSenderAvatar(holder, message);
        bindLeftUserInfo(holder, message);
        //设置性别年龄
        bindGenderAndAge(holder, message);

        // The share and message long-press handlers return false, so the press is not marked as
        // consumed.
        if (holder.shareLinkView.bindMessage(message)) {
            holder.shareLinkView.setVisibility(View.VISIBLE);
            holder.shareLinkView.setOnLongClickListener(view -> onLeftShareLongClick(holder, message, view));
        } else if (bindDistributeGift(holder, message)) {
            holder.giftBubble.setVisibility(View.VISIBLE);
        } else if (holder.messageLayout.bindMessage(message)) {
            holder.messageLayout.setVisibility(View.VISIBLE);
            holder.messageLayout.setOnLongClickListener(view -> onLeftMessageLongClick(holder, message, view));
        }
    }

    /**
     * Same body priority as the left row, without name, honor icons or gender badge; the send
     * state label is bound instead.
     */
    private void bindRightMessage(Message message, int position, RightMessageHolder holder) {
        holder.resetViews();
        bindDateHeader(holder, message, position);
        // Also hides the super-account icon on every bind.
        bindSenderAvatar(holder, message);
        bindRightState(holder, message);

        if (holder.shareLinkView.bindMessage(message)) {
            holder.shareLinkView.setVisibility(View.VISIBLE);
            holder.shareLinkView.setOnLongClickListener(view -> onRightShareLongClick(holder, message, view));
        } else if (bindDistributeGift(holder, message)) {
            holder.giftBubble.setVisibility(View.VISIBLE);
        } else if (holder.messageLayout.bindMessage(message)) {
            holder.messageLayout.setVisibility(View.VISIBLE);
            holder.messageLayout.setOnLongClickListener(view -> onRightMessageLongClick(holder, message, view));
        }
    }

    /**
     * Tips rows get only the time header and the tips view, with no avatar or menu.
     */
    private void bindTips(Message message, int position, TipsHolder holder) {
        bindDateHeader(holder, message, position);
        holder.tipsView.setMessage3(message, 14);
    }

    /**
     * The left invite row takes its avatar from bindRightAvatar and queries the gender badge as
     * left message rows do.
     */
    private void bindLeftInvite(Message message, int position, LeftInviteHolder holder) {
        bindRightAvatar(holder, message);//设置头像
        bindDateHeader(holder, message, position);//设置时间
        bindGenderAndAge(holder, message);//设置性别年龄
        holder.inviteView.setMessage(message);
    }

    /**
     * Right invite rows have no gender badge; the invite view is filled through bindMessage rather
     * than setMessage.
     */
    private void bindRightInvite(Message message, int position, RightInviteHolder holder) {
        bindRightAvatar(holder, message);
        bindDateHeader(holder, message, position);
        holder.inviteView.bindMessage(message);
    }

    //绑定道道送礼Item界面数据
    private void bindGrabGift(Message msg, int position, GrabGiftHolder holder) {
        // The message is stored in the holder first so card callbacks can tell whether the row
        // still shows it. Texts follow three cases keyed on the current user's id: giver and
        // receiver both the user, only the giver, or anyone else; the over text shows only in the
        // first two cases when state is 1. Empty names start card queries whose callbacks re-bind
        // the row.
        holder.boundMessage = msg;
        GiftGrabData data = msg.getData(GiftGrabData.class);
        if (data == null) {
            return;
        }

        // Each name comes from DataUtils.checkStr over the message's name and UserCardManager's
        // name for that id; if the result is empty a card query is started at the end of this
        // method.
        String giverName = DataUtils.checkStr(data.getGiverName(), UserCardManager.getUserName(data.getGiverId()));
        String receiverName = DataUtils.checkStr(data.getReceiverName(), UserCardManager.getUserName(data.getReceiverId()));

        // Both ids equal the current user: a fixed prefix with no name in it.
        if (data.getGiverId() == MasterManager.getMasterId() && data.getReceiverId() == MasterManager.getMasterId()) {
            holder.prefixText.setText(R.string.chat_room_daodao_grab_gift_notify_prefix_format_3);
            if (data.getState() == 1) {
                Logger2.debug("msg.getState()================" + data.getState());
                String valueOver = getString(R.string.vst_string_chat_room_daodao_grab_gift_notify_prefix_format_4);
                // String.format with no arguments leaves plain resource text unchanged.
                holder.overText.setText(String.format(valueOver));
                holder.overText.setVisibility(View.VISIBLE);
            } else {
                holder.overText.setVisibility(View.GONE);
            }
        } else if (data.getGiverId() == MasterManager.getMasterId()) {
            String value = getString(R.string.chat_room_daodao_grab_gift_notify_prefix_format_2);
            holder.prefixText.setText(String.format(value, UserCardManager.ellipsize(receiverName)));

            if (data.getState() == 1) {
                String valueOver = getString(R.string.vst_string_chat_room_daodao_grab_gift_notify_prefix_format_4);
                holder.overText.setText(String.format(valueOver));
                holder.overText.setVisibility(View.VISIBLE);
            } else {
                holder.overText.setVisibility(View.GONE);
            }
        } else {
            // Someone else gave: the prefix names the giver, and the over text is hidden whatever
            // the state.
            String value = getString(R.string.chat_room_daodao_grab_gift_notify_prefix_format_1);
            holder.prefixText.setText(String.format(value, UserCardManager.ellipsize(giverName)));
            holder.overText.setVisibility(View.GONE);
        }
        String value = getString(R.string.gift_flower);
        holder.flowerText.setText(value);
        if (TextUtils.isEmpty(giverName)) {
            // Each callback re-runs bindGrabGift, which repeats the name lookup and, if a name is
            // still empty, issues another query; giver and receiver queries may both fire for one
            // row.
            UserDisplayUtils.queryUserCardByType(data.getGiverId(), (userCard, userHonor) -> onGiverCardReady(msg, position, holder, userCard, userHonor), 2);
        }
        if (TextUtils.isEmpty(receiverName)) {
            UserDisplayUtils.queryUserCardByType(data.getReceiverId(), (userCard, userHonor) -> onReceiverCardReady(msg, position, holder, userCard, userHonor), 2);
        }
    }

    /**
     * Shows the product image at "m" and the giver and receiver avatars at "xxs"; tapping the gift
     * area joins the room named in the notify data.
     */
    private void bindGiftRanking(Message msg, int position, GiftRankingHolder holder) {
        GiftNotifyData data = msg.getData(GiftNotifyData.class);
        bindDateHeader(holder, msg, position);//设置时间

        ImageLoader2.product().displayProduct(data.getProductId(), "m", holder.giftImage2);//设置礼物图片
        ImageLoader2.avatar().displayAvatar(data.getGiverId(), holder.sendIcon, "xxs");//设置发送人头像
        ImageLoader2.avatar().displayAvatar(data.getReceiverId(), holder.receiveIcon, "xxs");//设置接受人头像

        // Rebuilt on each bind so the listener refers to the data of the message now in the row.
        View.OnClickListener clickListener = view -> onGiftNotifyClick(data, view);
        holder.giftLayout.setOnClickListener(clickListener);
    }

    /**
     * Requires the adapter's context to be a BaseActivity, since the cast throws for any other
     * context. Three checks run in order and each stops with feedback to the user: network
     * unavailable, current user not online, a system phone call in progress; only then is the room
     * entered directly.
     */
    private void joinRoom(int roomId) {
        BaseActivity activity = (BaseActivity) getContext();
        if (activity.showNetworkUnavailableIfNeed()) {
            return;
        }

        if (!MasterManager.isUserOnline()) {
            activity.showToast(R.string.common_network_poor);
            return;
        }

        if (PhoneHelper.isSystemCalling(activity)) {
            activity.showToast(R.string.message_sys_tel_be_used);
            return;
        }

        RoomEntryManager.enterRoomDirectly(activity, new JoinRoom(roomId, 32, 1, ""));
    }

    /**
     * Report type is 3 for media type 1 or 31, else 1. Content takes the first data kind present:
     * voice gives web path and file name joined by "#", e.g. "p/v" and "a.amr" give "p/v#a.amr";
     * long text uses the cached text, or reads the local file when the cache is empty; plain text
     * its text; a gift spread its postscript or the default tip; anything else an empty string.
     */
    private void reportMessage(Message msg) {
        int type;
        if (msg.getMediaType() == 1 || msg.getMediaType() == 31) {
            type = 3;
        } else {
            type = 1;
        }
        int userId = msg.getUserId();
        String name = msg.getUserName();
        String content;
        if (msg.getData(VoiceAttachmentData.class) != null) {
            VoiceAttachmentData data = msg.getData(VoiceAttachmentData.class);
            content = data.getWebPath() + "#" + data.getFileName();
        } else if (msg.getData(LongTextAttachmentData.class) != null) {
            LongTextAttachmentData data = msg.getData(LongTextAttachmentData.class);
            if (TextUtils.isEmpty(data.getCachedLongText())) {
                content = FileUtils.readText(data.getLocalPath());
            } else {
                content = data.getCachedLongText();
            }
        } else if (msg.getData(TextData.class) != null) {
            content = msg.getData(TextData.class).getText();
        } else if (msg.getData(GiftSpreadData.class) != null) {
            content = msg.getData(GiftSpreadData.class).getPostscript();
            if (TextUtils.isEmpty(content)) {
                content = getString(R.string.vst_string_chat_room_distribute_gift_default_tip_an);
            }
        } else {
            content = "";
        }
        ZalviRaManager.reportUser(type, userId, name, content, msg.getSmsId());
    }

    /**
     * Shared path for avatar long presses and the menu's mention item.
     */
    private void notifyAltClick(int userId, String userName) {
        if (altClickListener != null) {
            altClickListener.onClickAlt(userId, userName);
        }
    }

    /**
     * Only the room id is used; the tapped view is ignored.
     */
    private void onGiftNotifyClick(final GiftNotifyData data, View view) {
        joinRoom(data.getRoomId());
    }

    /**
     * Drops the result if the holder has since been bound to another message, by identity against
     * boundMessage, or if the card has no name; otherwise re-binds the same row. This relies on
     * bindGrabGift setting boundMessage before it returns early on missing data.
     */
    private void onGiverCardReady(Message msg, int position, GrabGiftHolder holder, UserCard card, UserHonor honor) {
        if (holder.boundMessage != msg || card == null || TextUtils.isEmpty(card.getUserName())) {
            return;
        }

        bindGrabGift(msg, position, holder);
    }

    /**
     * Same guard as the giver callback, so a recycled row is never overwritten with an older
     * message.
     */
    private void onReceiverCardReady(Message msg, int position, GrabGiftHolder holder, UserCard card, UserHonor honor) {
        if (holder.boundMessage != msg || card == null || TextUtils.isEmpty(card.getUserName())) {
            return;
        }

        bindGrabGift(msg, position, holder);
    }

    /**
     * Returns false, unlike the gift and avatar long presses, which return true.
     */
    private boolean onLeftShareLongClick(LeftMessageHolder holder, Message message, View view) {
        showMessageMenu(holder, message);
        return false;
    }

    private boolean onLeftMessageLongClick(LeftMessageHolder holder, Message message, View view) {
        showMessageMenu(holder, message);
        return false;
    }

    private boolean onRightShareLongClick(RightMessageHolder holder, Message message, View view) {
        showMessageMenu(holder, message);
        return false;
    }

    private boolean onRightMessageLongClick(RightMessageHolder holder, Message message, View view) {
        showMessageMenu(holder, message);
        return false;
    }

    /**
     * Opens the sender's home page, passing ZalviRaUI's simple class name with the other fixed
     * arguments.
     */
    private void onLeftAvatarClick(Message message, View view) {
        FriendHomeUI.startActivity(getContext(), message.getUserId(), 0, 2, ZalviRaUI.class.getSimpleName());
    }

    /**
     * Returns true so the long press is consumed.
     */
    private boolean onLeftAvatarLongClick(Message message, View view) {
        notifyAltClick(message.getUserId(), message.getUserName());
        return true;
    }

    /**
     * Matches the chosen label against the same string resources showMessageMenu used to build the
     * list, so both places must use the same resources. A label from messageLayout equal to one of
     * these strings is handled here and never reaches messageLayout. The voice labels set play
     * mode 3 with the speaker off, or mode 0 with it on.
     */
    private void onContextMenuItemClick(String[] items, Message message, BaseHolder holder, DialogInterface dialog, int which) {
        if (items[which].equals(getContext().getString(R.string.vst_string_common_copy))) {
            OfficialMessageHelper.copyMessageText(message);
        } else if (items[which].equals(getContext().getString(R.string.chat_room_daodao_alt_ta))) {
            notifyAltClick(message.getUserId(), message.getUserName());
        } else if (items[which].equals(getContext().getString(R.string.vst_string_common_accuse))) {
            reportMessage(message);
        } else if (items[which].equals(getContext().getString(R.string.vst_string_message_voice_mode_in_call))) {
            UserSettings.setVoicePlayMode(3);
            VoiceMessageManager.getInstance().setSpeakerOn(false);
        } else if (items[which].equals(getContext().getString(R.string.vst_string_message_voice_mode_normal))) {
            UserSettings.setVoicePlayMode(0);
            VoiceMessageManager.getInstance().setSpeakerOn(true);
        } else {
            // Any other label is one added by messageLayout.getContextMenuItem and is handed back
            // to it.
            holder.messageLayout.onContextMenuSelected(items[which]);
        }
    }

    /**
     * Paired with onDialogDismissed: the listener sees true on show and false on dismiss, which
     * cancel by back or outside touch also triggers.
     */
    private void onDialogShown(DialogInterface dialog) {
        if (dialogStateListener != null) {
            dialogStateListener.dialogSate(true);
        }
    }

    private void onDialogDismissed(DialogInterface dialog) {
        if (dialogStateListener != null) {
            dialogStateListener.dialogSate(false);
        }
    }

    private boolean onDistributeGiftLongClick(BaseHolder holder, Message message, View view) {
        showMessageMenu(holder, message);
        return true;
    }

    /**
     * Same target screen and arguments as onLeftAvatarClick.
     */
    private void onRightAvatarClick(Message message, View view) {
        FriendHomeUI.startActivity(getContext(), message.getUserId(), 0, 2, ZalviRaUI.class.getSimpleName());
    }

    private boolean onRightAvatarLongClick(Message message, View view) {
        notifyAltClick(message.getUserId(), message.getUserName());
        return true;
    }

    /**
     * Used by both message rows: hides the super-account icon, loads the avatar, opens the home
     * page on tap and, for other users only, notifies the mention listener on long press.
     */
    private void bindSenderAvatar(final BaseHolder holder, final Message message) {
        //设置头像
        int userID = message.getUserId();
        ImageLoader2.avatar().displayAvatar(message.getUserId(), holder.avatarView, "xxs");
        holder.superAccountIcon.setVisibility(View.INVISIBLE);

        holder.avatarView.setOnClickListener(view -> onLeftAvatarClick(message, view));

        if (userID != MasterManager.getMasterId()) {
            holder.avatarView.setOnLongClickListener(view -> onLeftAvatarLongClick(message, view));
        }
    }

    /**
     * Builds labels in order: mention for other users, copy for text or long text, report for
     * other users' non-emoji messages, then the message layout's own items. E.g. the user's own
     * text gives copy plus layout items; another user's emoji gives mention plus layout items. No
     * dialog appears if the list is empty. holder.messageLayout must be non-null, which holds for
     * the message rows that call this.
     */
    private void showMessageMenu(final BaseHolder holder, final Message message) {
        List<String> items = new ArrayList<>();
        if (message.getUserId() != MasterManager.getMasterId()) {
            items.add(getContext().getString(R.string.chat_room_daodao_alt_ta));
        }
        if (message.getData(TextData.class) != null || message.getData(LongTextAttachmentData.class) != null) {
            items.add(getContext().getString(R.string.vst_string_common_copy));
        }
        if ((message.getData(EmojiData.class) == null) && message.getUserId() != MasterManager.getMasterId()) {
            items.add(getContext().getString(R.string.vst_string_common_accuse));
        }
        items.addAll(holder.messageLayout.getContextMenuItem());

        if (items.size() > 0) {
            // The array is captured by the item lambda so the index which maps back to the same
            // label.
            final String[] arrItem = new String[items.size()];
            items.toArray(arrItem);

            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
            builder.setTitle(FriendManager.getDisplayNameOr(message.getUserId(), message.getUserName()));
            builder.setItems(arrItem, (dialog, which) -> onContextMenuItemClick(arrItem, message, holder, dialog, which));
            Dialog dialog = builder.create();
            // Listeners are set before show so the shown callback is not missed.
            dialog.setOnShowListener(dialogInterface -> onDialogShown(dialogInterface));
            dialog.setOnDismissListener(dialogInterface -> onDialogDismissed(dialogInterface));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Implemented by the owner to act on a mention request for the given user.
     */
    public interface OnAltClickListener {
        void onClickAlt(int userId, String userName);
    }

    /**
     * Receives true when a message menu dialog appears and false when it goes away.
     */
    public interface DialogStateListener {
        void dialogSate(boolean isShow);
    }

    /**
     * Union of child views used across row kinds; each subclass fills only the fields its layout
     * has and the rest stay null, which is why resetViews checks each one.
     */
    abstract static class BaseHolder {
        TextView dateText;
        WebImageProxyView avatarView;
        ImageView superAccountIcon;
        MessageLayout messageLayout;
        MessageShareLinkView shareLinkView;
        View giftBubble;
        WebImageProxyView giftImage;
        TextView postscriptText;
        LinearLayout genderAgeLayout;
        ImageView genderIcon;
        TextView ageText;

        public BaseHolder() {
        }

        /**
         * Hides the three content bodies and clears the message layout before a re-bind, so only
         * the body the bind call picks becomes visible again.
         */
        public void resetViews() {
            if (messageLayout != null) {
                messageLayout.resetViews();
                messageLayout.setVisibility(View.GONE);
            }

            if (shareLinkView != null) {
                shareLinkView.setVisibility(View.GONE);
            }

            if (giftBubble != null) {
                giftBubble.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Also the target of the honor query; getUserID returns the id set in bindLeftUserInfo.
     */
    static class LeftMessageHolder extends BaseHolder implements UserHonorHolder {
        TextView nameText;
        ImageView wealthIcon;
        ImageView onlineIcon;
        ImageView charmIcon;

        int userId;

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserHonor(UserHonor userHonor) {
            // Online minutes, wealth, and charm with gender each drive one icon through
            // UserDisplayUtils.
            UserDisplayUtils.bindNobleIcon(onlineIcon, userHonor.getOnlineMinutes());
            UserDisplayUtils.bindLevelIcon(wealthIcon, userHonor.getWealth());
            UserDisplayUtils.bindAvatar(charmIcon, userHonor.getCharm(), userHonor.getGender());
        }
    }

    static class RightMessageHolder extends BaseHolder {
        TextView stateText;
    }

    static class TipsHolder extends BaseHolder {
        MessageTipsView tipsView;
    }

    static class LeftInviteHolder extends BaseHolder {
        MessageLeftInviteView inviteView;
    }

    static class RightInviteHolder extends BaseHolder {
        MessageRightInviteView inviteView;
    }

    static class GiftRankingHolder extends BaseHolder {
        WebImageProxyView sendIcon;
        WebImageProxyView receiveIcon;
        /**
         * Separate from the inherited giftImage, which belongs to the gift bubble of message rows.
         */
        WebImageProxyView giftImage2;
        TextView giftButton;
        RelativeLayout giftLayout;
    }

    //道道送礼控件
    private static class GrabGiftHolder implements UserCardHolder {
        TextView prefixText;
        TextView flowerText;
        TextView overText;
        /**
         * The message last bound to this row; card callbacks compare it by identity to skip stale
         * results.
         */
        Message boundMessage;

        int userId;

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard userCard) {

        }
    }
}
