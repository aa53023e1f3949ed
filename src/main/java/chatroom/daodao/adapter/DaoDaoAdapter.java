/*
 * Feeds a RecyclerView with the chat room's DaoDaoMessage list. getItemViewType picks a row kind
 * for each message, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it.
 * Ordinary chat lines become left rows (IOType 1) or right rows (every other IOType). These rows
 * run a fixed chain of bind helpers: date header, avatar and honor icons, magic animation,
 * nameplate, zalvonor bubbles, and then either a gift-spread bubble or the normal MessageLayout.
 * Notice rows such as gift, grab, magic, challenge, divination and room-wide messages each get a
 * small holder and one bind method. Long presses open a context menu whose labels are built in
 * showContextMenu and matched back by their text in onMenuItemSelected.
 */
package chatroom.daodao.adapter;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;
import app.animation.bubble.BubbleCache;
import app.chat.message.BubbleDrawables;
import app.chat.message.MessageUtils;
import app.chat.message.OfficialMessageHelper;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.DollCache;
import app.chatroom.room.RoomHelper;
import app.context.AppContext;
import app.context.FileUtils;
import app.couple.RankEntry;
import app.analytics.UserCardManager;
import app.friend.manager.FriendManager;
import app.zalvonor.ZalvonorConfigManager;
import app.image.display.NinePatchLoader;
import app.request.GiftRequests;
import chatroom.daodao2.DaoDaoManager;
import envelop.RedEnvelopManager;
import gift2.GiftCache;
import gift2.GiftProductCache;
import gift2.GiveGiftCountHelper;
import magic.MagicAnimLoader;
import shop2.GoodsItem;
import home.manager.ProfileTypeHelper;
import home.widget.TextLimitFilter;
import logging.Logger2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.elbelia.widget.AccompanyMessageView;
import chatroom.core.GameEnterRoomViewHolder;
import chatroom.core.model.AnswerBookResult;
import chatroom.core.model.MagicInfo;
import chatroom.core.praise_crit.PraiseCritViewHolder;
import chatroom.daodao.model.AnswerGiftResultData;
import chatroom.daodao.model.ChallengeResultData;
import chatroom.daodao.model.CalteZaResultData;
import chatroom.daodao.model.MagicResultData;
import chatroom.daodao.widget.ChatPetFlirtViewHolder;
import chatroom.game.widget.GameWinGoldViewHolder;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.Combo2;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.R;

import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;

import couple.model.ZalvonorConfigData;

import friend.FriendHomeUI;

import gift.SendGiftDialog;
import gift.model.GiftBean;
import gift.model.GiftConstants;
import gift.spreadgift.SpreadGiftResultUI;
import gift.spreadgift.SpreadGiftSetUI;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import message.model.ActionData;
import message.model.BubbleData;
import message.model.DaoDaoMessage;
import message.model.GiftGrabData;
import message.model.GiftNotifyData;
import message.model.GiftSpreadData;
import message.model.HitPetData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.MessageMarkData;
import message.model.PictureAttachmentData;
import message.model.TextData;
import message.widget.MessageLayout;
import message.widget.MessageTipsView;
import message.widget.bubble.AnimationBubbleLayout;

import pet.model.PetDivinationData;

import ui.recyclerview.adapter.YwRecyclerViewAdapter;

/**
 * Rows come from getItems() of the base adapter. The date-header helpers also read the row above
 * from that same list, so a row's look can depend on its neighbour.
 */
public class DaoDaoAdapter extends YwRecyclerViewAdapter<DaoDaoMessage> {
    private ReeditListener reeditListener;
    private OnClickAltListener altListener;
    private DialogStateListener dialogStateListener;
    private OnClickAvatarListener avatarClickListener;
    /**
     * Used for strings, dialogs and launching screens. Several handlers cast it to Activity or
     * BaseActivity, so it must be an activity of that kind whenever those paths run.
     */
    private Context context;
    /**
     * Compared with the master id to decide whether kick and blacklist are offered and allowed.
     * Also compared with each sender to show the owner tag on left rows. Set by the constructor
     * and by setRoomOwnerId.
     */
    private int roomOwnerId;

    /**
     * Row for tip messages (view type 5). The date text is made white here, but bindTips hides it
     * on every bind.
     */
    private static class MessageTipsViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        MessageTipsView tipsView;

        MessageTipsViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_tips, parent, false));
            dateText = itemView.findViewById(R.id.text_date);
            dateText.setTextColor(Color.WHITE);
            tipsView = itemView.findViewById(R.id.item_tips_view);
        }
    }

    /**
     * Shared base for left and right chat rows. The subclass constructors fill the view fields, so
     * a field the other layout lacks stays null; the right row never assigns nameplateText. userId
     * holds the sender last bound and is what getUserID reports, so honor answers can be matched
     * to the row.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder implements UserHonorHolder {
        int userId;

        TextView dateText;

        WebImageProxyView avatarView;

        TextView nameplateText;
        ImageView superAccountIcon;
        WebImageProxyView nobleIconView;

        ImageView magicAnimationIcon;

        View giftBubbleView;
        WebImageProxyView giftImageView;
        TextView postscriptText;
        TextView giftClickText;
        TextView clickOnceText;

        ConstraintLayout messageContainer;
        MessageLayout messageLayout;

        AnimationBubbleLayout animBubbleLayout;

        View giftPacketBubble;
        TextView commandText;
        TextView spreadGiftText;

        LinearLayout msgParentLayout;
        TextView msgLeftText, msgRightText;

        /**
         * Holds the most recent bubble-load callback. Each bindBubble call that reaches the load
         * replaces the one stored here.
         */
        private Callback callback = null;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Called first in both the left and right bind, so a reused holder drops the previous
         * message's views before MessageLayout.bindMessage fills it again.
         */
        public void resetMessageLayout() {
            if (messageLayout != null) {
                messageLayout.resetViews();
            }
        }

        /**
         * 设置对话气泡
         *
         * @param message
         */
        public void bindBubble(DaoDaoMessage message) {
            // Messages without BubbleData, or with bubble id 1, keep the plain layout. Only media
            // types 0 and 3 go on to load a custom bubble; every other media type returns here.
            final BubbleData bubbleData = message.getData(BubbleData.class);
            if (bubbleData != null) {
                if (bubbleData.getBubbleId() != 1) {
                    if (message.getMediaType() != 0 && message.getMediaType() != 3) {
                        return;
                    }
                    final int iotype = message.getIOType();
                    // When the nine-patch load answers, the style is applied on every delivery.
                    // The entrance animation runs only while the BubbleData is still flagged new.
                    // The flag is cleared first, so rebinding the same message later does not
                    // replay the animation.
                    callback = new Callback() {
                        @Override
                        public void onCallback(int sequence, int result, Object data) {
                            // data is cast unchecked to Combo2<GoodsItem, Drawable>. V1 is the
                            // goods item and V2 the drawable, and both go to applyBubbleStyle with
                            // the constant 3.
                            Combo2<GoodsItem, Drawable> info = (Combo2<GoodsItem, Drawable>) data;
                            messageLayout.applyBubbleStyle(info.getV1(), info.getV2(), 3);
                            if (bubbleData.isNew()) {
                                bubbleData.setNew(false);
                                if (animBubbleLayout != null) {
                                    // The last argument is true when the message's IOType is 1,
                                    // which is the left side in getItemViewType. The animation
                                    // needs animBubbleLayout, so it is skipped when that view is
                                    // absent.
                                    BubbleCache.applyBubbleAnimation(messageLayout, animBubbleLayout, info.getV1(), info.getV2(), bubbleData, message.getIOType() == 1);
                                }
                            }
                        }

                        @Override
                        public void onTimeout(int sequence) {
                        }
                    };
                    BubbleDrawables.loadNinePatchBubble(bubbleData.getBubbleId(), iotype, callback);
                }
            }
        }

        /**
         * 取消气泡动画
         */
        public boolean dismissAnimBubble() {
            // Returns true only when an animation was running and got cancelled. A caller can use
            // this to tell whether anything was actually dismissed.
            if (animBubbleLayout != null && animBubbleLayout.isAnimating()) {
                animBubbleLayout.cancel();
                return true;
            }
            return false;
        }

        /**
         * Honor lookups call back through UserInfoHolderRef. bindUserInfo and bindAvatar set
         * userId before querying, so this reports the sender currently shown.
         */
        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserHonor(UserHonor userHonor) {
            // Fills the noble icon from the honor data with the flag true. After that, the
            // super-account icon is left invisible.
            UserDisplayUtils.loadHonorImage(nobleIconView, userHonor, true);
            if (nobleIconView.getVisibility() != View.VISIBLE && userHonor.getSuperAccount() != 0) {
                superAccountIcon.setVisibility(View.INVISIBLE);
            } else {
                superAccountIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Row for messages from other users (view type 1). It adds the sender name, three honor-driven
     * icons, and owner and manager tags, none of which the right row has.
     */
    private static class LeftMessageViewHolder extends BaseViewHolder {
        TextView nameText;
        ImageView wealthIcon;
        ImageView onlineIcon;
        ImageView charmIcon;
        ImageView ownerTagIcon;
        ImageView managerTagIcon;

        LeftMessageViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daodao_chat_message_left, parent, false));
            dateText = itemView.findViewById(R.id.item_chat_room_group_chat_left_date);
            avatarView = itemView.findViewById(R.id.item_chat_room_group_chat_left_avatar);

            nameplateText = itemView.findViewById(R.id.item_chat_room_group_chat_left_nameplate);
            superAccountIcon = itemView.findViewById(R.id.item_chat_room_group_chat_left_super_account_icon);
            magicAnimationIcon = itemView.findViewById(R.id.item_chat_room_group_chat_left_magic_animation);
            nameText = itemView.findViewById(R.id.item_chat_room_group_chat_left_name);
            nobleIconView = itemView.findViewById(R.id.nobleIcon);
            wealthIcon = itemView.findViewById(R.id.item_chat_room_group_chat_left_wealth);
            onlineIcon = itemView.findViewById(R.id.item_chat_room_group_chat_left_online);
            charmIcon = itemView.findViewById(R.id.item_chat_room_group_chat_left_charm);
            ownerTagIcon = itemView.findViewById(R.id.item_chat_room_group_chat_left_owner_tag);
            managerTagIcon = itemView.findViewById(R.id.item_chat_room_group_chat_left_manager_tag);
            messageContainer = itemView.findViewById(R.id.left_message_layout_container);
            messageLayout = itemView.findViewById(R.id.left_message_layout);
            animBubbleLayout = itemView.findViewById(R.id.left_anim_bubble);

            giftBubbleView = itemView.findViewById(R.id.distribute_gift_bubble_left);
            giftImageView = itemView.findViewById(R.id.gift_image_left);
            postscriptText = itemView.findViewById(R.id.postscript_left);
            giftClickText = itemView.findViewById(R.id.gift_click_text);
            clickOnceText = itemView.findViewById(R.id.tv_click_once);

            giftPacketBubble = itemView.findViewById(R.id.message_command_gift_packet_bubble_left);
            commandText = itemView.findViewById(R.id.text_command);
            spreadGiftText = itemView.findViewById(R.id.myself_send_command_spread_gift);

            msgParentLayout = itemView.findViewById(R.id.llMsgParent);
            msgLeftText = itemView.findViewById(R.id.tvMsgLeft);
            msgRightText = itemView.findViewById(R.id.tvMsgRight);
        }

        @Override
        public void onGetUserHonor(UserHonor userHonor) {
            super.onGetUserHonor(userHonor);
            // The icons are updated only when the honor belongs to the sender currently bound. A
            // late answer for a previous binding of this reused holder is therefore ignored.
            if (userHonor.getUserId() == userId) {
                // Online minutes feed onlineIcon, wealth feeds wealthIcon, and charm with gender
                // feeds charmIcon. onViewRecycled hides and clears these same three views.
                UserDisplayUtils.bindNobleIcon(onlineIcon, userHonor.getOnlineMinutes());
                UserDisplayUtils.bindLevelIcon(wealthIcon, userHonor.getWealth());
                UserDisplayUtils.bindAvatar(charmIcon, userHonor.getCharm(), userHonor.getGender());
            }
        }
    }

    /**
     * Row for the user's own messages: view type 0 and any type onCreateViewHolder does not
     * recognise. It listens for send-status changes as a Message.MessageStatusListener, which
     * bindStatusIcon registers weakly on the message.
     */
    private static class RightMessageViewHolder extends BaseViewHolder implements Message.MessageStatusListener {
        TextView stateText;

        RightMessageViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daodao_chat_message_right, parent, false));
            dateText = itemView.findViewById(R.id.item_chat_room_group_chat_right_date);
            avatarView = itemView.findViewById(R.id.item_chat_room_group_chat_right_avatar);
            magicAnimationIcon = itemView.findViewById(R.id.item_chat_room_group_chat_right_magic_animation);
            superAccountIcon = itemView.findViewById(R.id.item_chat_room_group_chat_right_super_account_icon);
            nobleIconView = itemView.findViewById(R.id.nobleIcon);
            stateText = itemView.findViewById(R.id.item_chat_room_group_chat_right_state);
            messageContainer = itemView.findViewById(R.id.right_message_layout_container);
            messageLayout = itemView.findViewById(R.id.right_message_layout);
            animBubbleLayout = itemView.findViewById(R.id.right_anim_bubble);

            giftBubbleView = itemView.findViewById(R.id.distribute_gift_bubble_right);
            giftImageView = itemView.findViewById(R.id.gift_image_right);
            postscriptText = itemView.findViewById(R.id.postscript_right);
            giftClickText = itemView.findViewById(R.id.gift_click_text);
            clickOnceText = itemView.findViewById(R.id.tv_click_once);

            giftPacketBubble = itemView.findViewById(R.id.message_command_gift_packet_bubble_right);
            commandText = itemView.findViewById(R.id.text_command);
            spreadGiftText = itemView.findViewById(R.id.myself_send_command_spread_gift);

            msgParentLayout = itemView.findViewById(R.id.llMsgParent);
            msgLeftText = itemView.findViewById(R.id.tvMsgLeft);
            msgRightText = itemView.findViewById(R.id.tvMsgRight);
        }

        @Override
        public void onMessageStatusChange(int status) {
            // Status 3 is the one state that shows the marker, matching updateStatusIcon. The
            // tap-to-resend listener is attached only in updateStatusIcon, not here.
            if (status == 3) {
                stateText.setVisibility(View.VISIBLE);
                stateText.setText("");
            } else {
                stateText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for gift notices (view type 2, message type 1001), filled by bindGiftNotify.
     */
    private static class GiftNotifyViewHolder extends RecyclerView.ViewHolder {
        TextView prefixText;
        TextView suffixText;
        WebImageProxyView flowerImage;
        CircleWebImageProxyView petAvatar;
        ImageView countIcon;

        GiftNotifyViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_room_daodao_gift_notify, parent, false));
            prefixText = itemView.findViewById(R.id.item_chat_room_daodao_gift_notify_prefix);
            suffixText = itemView.findViewById(R.id.item_chat_room_daodao_gift_notify_suffix);
            flowerImage = itemView.findViewById(R.id.item_chat_room_daodao_gift_notify_flower);
            petAvatar = itemView.findViewById(R.id.item_chat_room_daodao_gift_pet_avatar);
            countIcon = itemView.findViewById(R.id.item_chat_room_daodao_gift_cnt_iv);
        }
    }

    /**
     * Shared by view types 6 and 7. onBindViewHolder tells them apart by view type: 6 goes to
     * bindMagicResult and 7 to bindCalteZa.
     */
    private static class MagicNotifyViewHolder extends RecyclerView.ViewHolder {
        TextView prefixText;
        TextView suffixText;
        ImageView magicImage;

        MagicNotifyViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_room_daodao_magic_notify, parent, false));
            prefixText = itemView.findViewById(R.id.item_chat_room_daodao_magic_notify_prefix);
            suffixText = itemView.findViewById(R.id.item_chat_room_daodao_magic_notify_suffix);
            magicImage = itemView.findViewById(R.id.item_chat_room_daodao_magic_notify_flower);
        }
    }

    /**
     * Row for message type 1002, filled by bindGrabNotify.
     */
    private static class GrabGiftNotifyViewHolder extends RecyclerView.ViewHolder {
        TextView prefixText;
        TextView flowerText;
        TextView overText;

        GrabGiftNotifyViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_room_daodao_grab_gift, parent, false));
            prefixText = itemView.findViewById(R.id.item_chat_room_daodao_grab_gift_notify_prefix);
            flowerText = itemView.findViewById(R.id.item_chat_room_daodao_grab_gift_notify_flower);
            overText = itemView.findViewById(R.id.item_chat_room_daodao_grab_gift_notify_over);
        }
    }

    /**
     * Row for message type 1004. The five gift slots are fixed in the layout and are filled by
     * list position in bindChallengeResult.
     */
    private static class ChallengeResultViewHolder extends RecyclerView.ViewHolder {
        WebImageProxyView winnerAvatar;
        TextView winnerName;
        WebImageProxyView loserAvatar;
        View giftContainer;
        /**
         * Index i holds the image and count view for entry i of the challenge gift list. The
         * constructor fills both arrays in step, slot 1 to slot 5.
         */
        WebImageProxyView[] giftAvatars = new WebImageProxyView[5];
        TextView[] giftCounts = new TextView[5];

        ChallengeResultViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_room_daodao_challenge_result_notify, parent, false));
            winnerAvatar = itemView.findViewById(R.id.winner_avatar);
            winnerName = itemView.findViewById(R.id.winner_name);
            loserAvatar = itemView.findViewById(R.id.loser_avatar);
            giftContainer = itemView.findViewById(R.id.gift_container);

            giftAvatars[0] = itemView.findViewById(R.id.gift1);
            giftCounts[0] = itemView.findViewById(R.id.gift_num1);
            giftAvatars[1] = itemView.findViewById(R.id.gift2);
            giftCounts[1] = itemView.findViewById(R.id.gift_num2);
            giftAvatars[2] = itemView.findViewById(R.id.gift3);
            giftCounts[2] = itemView.findViewById(R.id.gift_num3);
            giftAvatars[3] = itemView.findViewById(R.id.gift4);
            giftCounts[3] = itemView.findViewById(R.id.gift_num4);
            giftAvatars[4] = itemView.findViewById(R.id.gift5);
            giftCounts[4] = itemView.findViewById(R.id.gift_num5);
        }
    }

    /**
     * Row for media type 1301, filled by bindFollowTips.
     */
    private static class FollowFromMapTipsViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView contentText;
        WebImageProxyView avatarView;

        FollowFromMapTipsViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_from_map_tips, parent, false));
            dateText = itemView.findViewById(R.id.text_date);
            avatarView = itemView.findViewById(R.id.avatar);
            contentText = itemView.findViewById(R.id.content);
        }
    }

    /**
     * Row for message type 1007, filled by bindHitPet.
     */
    private static class HitPetViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;
        CircleWebImageProxyView petAvatar;

        HitPetViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_room_daodao_hit_pet, parent, false));
            messageText = itemView.findViewById(R.id.item_chat_room_daodao_hit_pet_msg);
            petAvatar = itemView.findViewById(R.id.item_chat_room_daodao_hit_pet_avatar);
        }
    }

    /**
     * Row for media type 1311 when getAllRoomSubType is not 1, filled by bindAllRoomMessage.
     */
    private static class AllRoomMsgViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        WebImageProxyView avatarView;
        TextView userNameText;
        TextView contentText;

        AllRoomMsgViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_room_all_room_msg, parent, false));
            dateText = itemView.findViewById(R.id.tvDatetime);
            avatarView = itemView.findViewById(R.id.imgAvatar);
            userNameText = itemView.findViewById(R.id.tvUserName);
            contentText = itemView.findViewById(R.id.tvContent);
        }
    }

    /**
     * Row for media type 1311 with all-room subtype 1, filled by bindLuckyMessage.
     */
    private static class AllRoomDrawLuckyMsgViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        WebImageProxyView avatarView;
        TextView userNameText;
        TextView contentText;

        AllRoomDrawLuckyMsgViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_room_all_room_draw_lucky_msg, parent, false));
            dateText = itemView.findViewById(R.id.tvDatetime);
            avatarView = itemView.findViewById(R.id.imgAvatar);
            userNameText = itemView.findViewById(R.id.tvUserName);
            contentText = itemView.findViewById(R.id.tvContent);
        }
    }

    /**
     * Row for media type 1313.
     */
    private static class GameBoxOpenMsgViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        GameBoxOpenMsgViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_room_game_box_open_msg, parent, false));
            contentText = itemView.findViewById(R.id.tvContent);
        }
    }

    /**
     * Row for media type 30, filled by bindDivination.
     */
    private static class DivinationViewHolder extends RecyclerView.ViewHolder {
        WebImageProxyView petAvatar;
        WebImageProxyView matchAvatar;

        DivinationViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_room_daodao_divination_notify, parent, false));
            petAvatar = itemView.findViewById(R.id.item_chat_room_daodao_divination_pet_avatar);
            matchAvatar = itemView.findViewById(R.id.item_chat_room_daodao_divination_match_avatar);
        }
    }

    /**
     * Row for media type 1315, filled by bindRoomNotice with large emoji.
     */
    private static class RoomNoticeViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        RoomNoticeViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_room_room_notice_msg, parent, false));
            contentText = itemView.findViewById(R.id.tvContent);
        }
    }

    /**
     * Row for media type 54. Unlike the other notice rows, it binds itself through bindAnswerGift.
     */
    private static class AnswerGiftViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final TextView contentText;

        AnswerGiftViewHolder(ViewGroup parentView) {
            super(LayoutInflater.from(parentView.getContext())
                    .inflate(R.layout.item_daodao_answer_gift, parentView, false));
            titleText = itemView.findViewById(R.id.tvAnswerGiftTitle);
            contentText = itemView.findViewById(R.id.tvAnswerGiftContent);
        }

        /**
         * Used for both giver and receiver, so each name is limited on its own. The length is
         * measured by TextLimitFilter.getTextLengthLegacy, not by String.length.
         */
        private String truncateName(String name) {
            // 长度超过3时截断并加省略号
            return TextLimitFilter.getTextLengthLegacy(name) > 3 ? TextLimitFilter.truncateString(name, 3) + "..." : name;
        }

        /**
         * Returns without touching the texts when the message has no AnswerGiftResultData or its
         * result is null. A reused row then keeps whatever it showed before.
         */
        void bindAnswerGift(DaoDaoMessage message) {
            AnswerGiftResultData data = message.getData(AnswerGiftResultData.class);
            AnswerBookResult result = data == null ? null : data.getResult();
            if (result == null) {
                return;
            }

            String giverName;
            // The current user's name comes from MasterManager. Any other id goes through
            // getDisplayNameOrDefault, with the user-card name as the fallback. The receiver below
            // follows the same rule.
            if (result.getGiverId() == MasterManager.getMasterId()) {
                giverName = truncateName(MasterManager.getMasterName().toString());
            } else {
                giverName = truncateName(UserDisplayUtils.getDisplayNameOrDefault(result.getGiverId(), null, UserCardManager.getUserName4(result.getGiverId())).toString());
            }
            String text;
            // A gift sent to oneself uses the one-name string with the giver only. Otherwise the
            // two-name string takes the giver, then the receiver. The formatted text goes through
            // Html.fromHtml, so those string resources may carry markup.
            if (result.isSendToSelf()) {
                text = itemView.getContext().getString(R.string.vst_string_answer_gift_content2, giverName);
            } else {
                String receiverName;
                if (result.getReceiverId() == MasterManager.getMasterId()) {
                    receiverName = truncateName(MasterManager.getMasterName().toString());
                } else {
                    receiverName = truncateName(UserDisplayUtils.getDisplayNameOrDefault(result.getReceiverId(), null, UserCardManager.getUserName4(result.getReceiverId())).toString());
                }
                text = itemView.getContext().getString(R.string.vst_string_answer_gift_content1, giverName, receiverName);
            }
            titleText.setText(Html.fromHtml(text));
            contentText.setText(result.getAnswer());
        }
    }


    /**
     * Message type 1003 never shows the time. Otherwise the time shows on the first row, or when
     * getLeaveDT is more than 300 seconds after the previous row's. Example: previous 1000 and
     * this 1301 gives 301, so the time shows; 1300 gives exactly 300, so it stays hidden.
     */
    private void bindDateHeader(BaseViewHolder viewHolder, DaoDaoMessage message, int position) {
        if (message.getMsgType() == 1003) {
            viewHolder.dateText.setVisibility(View.GONE);
            return;
        }
        if (position == 0) {
            viewHolder.dateText.setVisibility(View.VISIBLE);
            viewHolder.dateText.setText(MessageUtils.formatTime(context, message.getLeaveDT()));
        } else {
            // The header depends on the row above. Inserting or removing that row can therefore
            // change whether this row shows a time.
            final DaoDaoMessage lastMessage = getItems().get(position - 1);
            final int interval = message.getLeaveDT() - lastMessage.getLeaveDT();
            if (interval > 300) {
                viewHolder.dateText.setVisibility(View.VISIBLE);
                viewHolder.dateText.setText(MessageUtils.formatTime(context, message.getLeaveDT()));
            } else {
                viewHolder.dateText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * userId is set before queryHonorOnly so the answer can be matched through getUserID. A tap on
     * the avatar goes to onAvatarClick. A long press, wired only for other users, raises the alt
     * listener with the sender.
     */
    private void bindUserInfo(BaseViewHolder viewHolder, DaoDaoMessage message) {
        int userId = message.getUserId();
        ImageLoader2.userAvatarLoader().displayAvatarSized(message.getUserId(), viewHolder.avatarView, "xxs");
        viewHolder.userId = userId;
        UserDisplayUtils.queryHonorOnly(userId, new UserInfoHolderRef(viewHolder), false);
        viewHolder.avatarView.setOnClickListener(view -> onAvatarClick(userId, view));
        if (userId != MasterManager.getMasterId()) {
            viewHolder.avatarView.setOnLongClickListener(view -> onAvatarLongClick(message, view));
        }
    }

    private void bindMagicAnimation(BaseViewHolder viewHolder, DaoDaoMessage message) {
        // The value from ChatRoomManager.getForbidDuration is used as the magic id. -1 hides the
        // icon. 0 leaves the icon's visibility and image as they were. Any other value shows the
        // icon and loads that magic animation.
        final int magicId = ChatRoomManager.getForbidDuration(message.getUserId());//魔法ID
        if (magicId == -1) {
            viewHolder.magicAnimationIcon.setVisibility(View.INVISIBLE);
        } else {
            if (magicId != 0) {
                //控件可看见
                viewHolder.magicAnimationIcon.setVisibility(View.VISIBLE);
                final MagicInfo magic = new MagicInfo();
                magic.setMagicId(magicId);
                // The animation loads asynchronously. The drawable is set and started inside
                // Dispatcher.runOnUiThread, because views may only be changed on the main thread.
                MagicAnimLoader.downloadAndLoad(magic, drawable -> {
                    Dispatcher.runOnUiThread(() -> {
                        viewHolder.magicAnimationIcon.setImageDrawable(drawable);
                        drawable.start();
                    });
                });
            }
        }
    }

    /**
     * A null or empty nameplate hides the tag. Owner styling applies when the message is from the
     * open room and its sender is that room's owner, as reported by ChatRoomManager rather than
     * roomOwnerId. Manager styling applies when the sender is a manager of that room. Every other
     * case gets the normal style.
     */
    private void bindNameplate(LeftMessageViewHolder viewHolder, DaoDaoMessage message) {
        if (message.getNameplate() == null || message.getNameplate().isEmpty()) {
            viewHolder.nameplateText.setVisibility(View.GONE);
        } else {
            boolean isCurrentRoom = isCurrentRoom(message);

            viewHolder.nameplateText.setVisibility(View.VISIBLE);
            viewHolder.nameplateText.setText(message.getNameplate());
            if (isCurrentRoom && ChatRoomManager.getRoom().getOwnerId() == message.getUserId()) {
                viewHolder.nameplateText.setTextColor(Color.parseColor("#AE613B"));
                viewHolder.nameplateText.setBackgroundResource(R.drawable.item_chat_room_nameplate_tag_bg);
            } else if (isCurrentRoom && ChatRoomManager.getRoom().isManager(message.getUserId())) {
                viewHolder.nameplateText.setTextColor(Color.WHITE);
                viewHolder.nameplateText.setBackgroundResource(R.drawable.item_chat_room_nameplate_manager_tag_bg);
            } else {
                viewHolder.nameplateText.setTextColor(Color.WHITE);
                viewHolder.nameplateText.setBackgroundResource(R.drawable.item_chat_room_nameplate_nomal_tag_bg);
            }
        }
    }

    /**
     * Shows the zalvonor name and speech bubbles when the mark has level 1 or more and a matching
     * config exists. Otherwise the whole row is hidden. This runs after bindNameplate on the left
     * side and hides the nameplate, so the zalvonor takes its place.
     */
    private void bindZalvonorBubble(BaseViewHolder vh, DaoDaoMessage message) {
        // A missing mark, or getKsl below 1, means no zalvonor row. Visibility is set on every
        // path because holders are reused.
        MessageMarkData mark = message.getData(MessageMarkData.class);
        if (mark == null || mark.getKsl() < 1) {
            vh.msgParentLayout.setVisibility(View.GONE);
            return;
        }

        // The config is looked up by getKsl and getKspl together.
        ZalvonorConfigData zalvonor = ZalvonorConfigManager.INSTANCE.findConfig(mark.getKsl(), mark.getKspl());
        if (zalvonor == null) {
            vh.msgParentLayout.setVisibility(View.GONE);
            return;
        }

        vh.msgParentLayout.setVisibility(View.VISIBLE);
        // Only left holders have a nameplate view; right holders leave it null, hence the null
        // check.
        if (vh.nameplateText != null) {
            vh.nameplateText.setVisibility(View.GONE);
        }

        final int zalvonorId = mark.getKspid();
        // Both text views are captured through WeakReference for the pending nine-patch loads and
        // the user-card query. Each callback skips its work once its view has been collected.
        final WeakReference<TextView> sl = new WeakReference<>(vh.msgLeftText);
        final WeakReference<TextView> sr = new WeakReference<>(vh.msgRightText);

        // Left speech part. After its nine-patch loads, the user card for getKspid is queried with
        // type 2. The returned user name is emoji-parsed, ellipsized at 63f, and shown with the
        // loaded drawable as background and 15dp/3dp side padding. It needs a card and a live
        // view.
        NinePatchLoader.loadNinePatch(zalvonor.getSpeechLeftFilename(), true, new NinePatchLoader.DrawableCallback() {
            @Override
            public void onDrawableLoaded(Drawable drawable) {
                UserDisplayUtils.queryUserCardByType(zalvonorId, (userCard, userHonor) -> {
                    TextView textView = sl.get();
                    if (userCard != null && textView != null) {
                        ViewHelper.setEllipsize(textView, ParseIOSEmoji.getContainFaceString(textView.getContext(), userCard.getUserName(), ParseIOSEmoji.EmojiType.SMALL), 63f);
                        textView.setBackground(drawable);
                        textView.setPadding(ViewHelper.dp2px(15f), 0, ViewHelper.dp2px(3f), 0);
                    }
                }, 2);
            }
        });

        // Right speech part. It shows getKsc as emoji-parsed text with the padding mirrored to
        // 3dp/15dp, and needs both a non-null drawable and a live view.
        NinePatchLoader.loadNinePatch(zalvonor.getSpeechRightFilename(), true, new NinePatchLoader.DrawableCallback() {
            @Override
            public void onDrawableLoaded(Drawable drawable) {
                TextView textView = sr.get();
                if (drawable != null && textView != null) {
                    textView.setText(ParseIOSEmoji.getContainFaceString(textView.getContext(), mark.getKsc(), ParseIOSEmoji.EmojiType.SMALL));
                    textView.setBackground(drawable);
                    textView.setPadding(ViewHelper.dp2px(3f), 0, ViewHelper.dp2px(15f), 0);

                    // A mark still flagged new gets a marquee repeat limit of 3 for 1500 ms, then
                    // 0. The flag is cleared first, so later binds of the same message go straight
                    // to 0.
                    if (mark.isNew()) {
                        mark.setNew(false);
                        textView.setMarqueeRepeatLimit(3);
                        textView.postDelayed(() -> textView.setMarqueeRepeatLimit(0), 1500L);
                        Logger2.log("lsl", "zalvonor DaoDaoAdapter message mark new");
                    } else {
                        textView.setMarqueeRepeatLimit(0);
                        Logger2.log("lsl", "zalvonor DaoDaoAdapter message mark not new");
                    }
                }
            }
        });
    }

    /**
     * The friend display name is shown in preference to the message's user name. A tap on the name
     * raises the alt listener with the message's own user name, not the display name.
     */
    private void bindSenderName(DaoDaoMessage message, LeftMessageViewHolder viewHolder) {
        final String name = FriendManager.getDisplayNameOr(message.getUserId(), message.getUserName());
        viewHolder.nameText.setTextColor(Color.WHITE);
        viewHolder.nameText.setText(name);
        viewHolder.nameText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dispatchAlt(message.getUserId(), message.getUserName());
            }
        });
    }

    /**
     * Both honor icons are hidden before the honor query. A reused holder therefore does not show
     * the previous sender's icons while the answer is pending.
     */
    private void bindAvatar(LeftMessageViewHolder viewHolder, DaoDaoMessage message) {
        viewHolder.userId = message.getUserId();
        viewHolder.superAccountIcon.setVisibility(View.INVISIBLE);
        viewHolder.nobleIconView.setVisibility(View.INVISIBLE);
        UserDisplayUtils.queryHonorOnly(message.getUserId(), new UserInfoHolderRef(viewHolder), false);
    }

    /**
     * Clearing first leaves this holder as the message's only status listener, so a message
     * rebound elsewhere stops updating an old holder. The current state is then applied directly,
     * so the row is right before any status change arrives.
     */
    private void bindStatusIcon(RightMessageViewHolder viewHolder, DaoDaoMessage message) {
        message.clearListeners();
        message.clearWeakListeners();
        message.addWeakStatusListener(viewHolder);
        updateStatusIcon(viewHolder, message);
    }

    /**
     * State 3 shows the marker with a tap that resends; every other state hides it.
     */
    private void updateStatusIcon(RightMessageViewHolder viewHolder, DaoDaoMessage message) {
        if (message.getState() == 3) {
            viewHolder.stateText.setVisibility(View.VISIBLE);
            viewHolder.stateText.setText("");
            viewHolder.stateText.setOnClickListener(view -> onResendClick(message, view));
        } else {
            viewHolder.stateText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the message carries GiftSpreadData, which tells the caller to hide the
     * normal message container. Without that data, both gift views are hidden and false is
     * returned. Type 4 uses the command packet bubble; every other type uses the gift bubble.
     */
    private boolean bindGiftSpread(BaseViewHolder viewHolder, DaoDaoMessage msg) {
        GiftSpreadData data = msg.getData(GiftSpreadData.class);
        if (data != null) {
            if (data.getType() == 4) {
                viewHolder.giftBubbleView.setVisibility(View.GONE);
                viewHolder.giftPacketBubble.setVisibility(View.VISIBLE);
                // The click-once colour is reset on every bind because the red-envelope branch
                // below can change it on a reused holder.
                viewHolder.clickOnceText.setTextColor(AppContext.getColorOfTop(R.color.three_white));

                // A packet still open (state other than 3 and not grabbed) gets the active
                // background, and its tap posts message 40120322 carrying the postscript through
                // MessageProxy. A finished or grabbed packet instead stores its session id with
                // DaoDaoManager and requests the grab info.
                if (data.getState() != 3 && !data.isGrabed()) {
                    if (viewHolder instanceof LeftMessageViewHolder) {
                        viewHolder.giftPacketBubble.setBackgroundResource(R.drawable.message_command_gift_packet_bubble_left);
                    } else {
                        viewHolder.giftPacketBubble.setBackgroundResource(R.drawable.message_command_gift_packet_bubble_right);
                    }
                    viewHolder.giftPacketBubble.setOnClickListener(view -> {
                        MessageProxy.sendMessage(40120322, data.getPostscript());
                    });
                } else {
                    if (viewHolder instanceof LeftMessageViewHolder) {
                        viewHolder.giftPacketBubble.setBackgroundResource(R.drawable.message_command_gift_packet_bubble_left_enable);
                    } else {
                        viewHolder.giftPacketBubble.setBackgroundResource(R.drawable.message_command_gift_packet_bubble_right_enable);
                    }
                    viewHolder.giftPacketBubble.setOnClickListener(view -> {
                        DaoDaoManager.setLastRevokedSmsId(data.getGiftSessionId());
                        GiftRequests.getGrabGiftInfo(data.getGiftSessionId(), 0);
                    });
                }

                // The command text is always the raw postscript, with no default for an empty one
                // as the gift bubble below has.
                viewHolder.commandText.setText(data.getPostscript());

                // Opens the spread-gift settings for the open room id, passing 1 and true.
                viewHolder.spreadGiftText.setOnClickListener(view -> onSpreadGiftSetClick(view));
                // 设置点击事件
                viewHolder.giftPacketBubble.setOnLongClickListener(view -> onPacketLongClick(viewHolder, msg, view));

            } else {
                viewHolder.giftBubbleView.setVisibility(View.VISIBLE);
                viewHolder.giftPacketBubble.setVisibility(View.GONE);
                viewHolder.clickOnceText.setTextColor(AppContext.getColorOfTop(R.color.three_white));

                // Left rows, from others, invite a grab, with red-envelope wording when the gift
                // id is a red-envelope gift. Right rows, the user's own, use the view wording.
                if (viewHolder instanceof LeftMessageViewHolder) {
                    viewHolder.giftClickText.setText(RedEnvelopManager.isRedEnvelopGift(data.getGiftId()) ? R.string.vst_string_red_envelop_click_to_get_coin : R.string.vst_string_chat_room_distribute_gift_click_to_grab);
                } else {
                    viewHolder.giftClickText.setText(R.string.vst_string_chat_room_distribute_gift_click_to_view_an);
                }
                // A gift known to GiftCache shows its own image. Otherwise a red envelope gets a
                // receiving or received background by side and state, plus a matching coin image
                // and text colours. Any other gift gets the generic packet background and icon.
                GiftBean gift = GiftCache.getGiftBean(data.getGiftId());
                if (gift != null) {
                    ImageLoader2.giftImageLoader().displayGiftWithBean(data.getGiftId(), "m", GiftCache.getProduct(data.getGiftId()), viewHolder.giftImageView);
                } else {
                    if (RedEnvelopManager.isRedEnvelopGift(data.getGiftId())) {
                        if (viewHolder instanceof LeftMessageViewHolder) {
                            if (data.getState() != 3 && !data.isGrabed()) {
                                viewHolder.giftBubbleView.setBackgroundResource(R.drawable.red_envelop_message_left_receiving);
                            } else {
                                viewHolder.giftBubbleView.setBackgroundResource(R.drawable.red_envelop_message_left_received);
                            }
                        } else {
                            if (data.getState() != 3 && !data.isGrabed()) {
                                viewHolder.giftBubbleView.setBackgroundResource(R.drawable.red_envelop_message_right_receiving);
                            } else {
                                viewHolder.giftBubbleView.setBackgroundResource(R.drawable.red_envelop_message_right_received);
                            }
                        }

                        // Same open test as for packets: a state other than 3 and not grabbed
                        // counts as open. Open envelopes use white text; taken ones use the
                        // clicked coin and the red-envelope text colour.
                        if (data.getState() != 3 && !data.isGrabed()) {
                            WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.coin_room_message, viewHolder.giftImageView);
                            viewHolder.clickOnceText.setTextColor(AppContext.getColorOfTop(R.color.white));
                            viewHolder.giftClickText.setTextColor(AppContext.getColorOfTop(R.color.white));
                            viewHolder.postscriptText.setTextColor(AppContext.getColorOfTop(R.color.white));
                        } else {
                            WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.coin_room_message_clicked, viewHolder.giftImageView);
                            viewHolder.clickOnceText.setTextColor(AppContext.getColorOfTop(R.color.red_envelop_send_text));
                            viewHolder.giftClickText.setTextColor(AppContext.getColorOfTop(R.color.red_envelop_send_text));
                            viewHolder.postscriptText.setTextColor(AppContext.getColorOfTop(R.color.red_envelop_send_text));
                        }
                    } else {
                        if (viewHolder instanceof LeftMessageViewHolder) {
                            viewHolder.giftBubbleView.setBackgroundResource(R.drawable.message_gift_packet_bubble_left);
                        } else {
                            viewHolder.giftBubbleView.setBackgroundResource(R.drawable.message_gift_packet_bubble_right);
                        }
                        viewHolder.postscriptText.setTextColor(AppContext.getColorOfTop(R.color.white));
                        viewHolder.giftClickText.setTextColor(AppContext.getColorOfTop(R.color.white));

                        WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.send_gift_point_icon, viewHolder.giftImageView);
                    }
                }
                // An empty postscript is replaced by the default tip. finalPostscript captures
                // that value, so the result screen shows the same text as the bubble.
                String postscript = data.getPostscript();
                if (postscript.equals("")) {
                    postscript = context.getString(R.string.vst_string_chat_room_distribute_gift_default_tip_an);
                }
                viewHolder.postscriptText.setText(postscript);

                final String finalPostscript = postscript;
                viewHolder.giftBubbleView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // A grabbed gift opens SpreadGiftResultUI. The exception is a red envelope
                        // whose getGiftStateType is 2 or 3, which requests the grab info again, as
                        // an ungrabbed gift does. Each grab-info request first stores the session
                        // id through setLastRevokedSmsId.
                        if (data.isGrabed()) {
                            //已领取
                            if (RedEnvelopManager.isRedEnvelopGift(data.getGiftId())) {
                                if (data.getGiftStateType() == 2
                                        || data.getGiftStateType() == 3
                                ) {
                                    DaoDaoManager.setLastRevokedSmsId(data.getGiftSessionId());
                                    GiftRequests.getGrabGiftInfo(data.getGiftSessionId(), 0);
                                } else {
                                    SpreadGiftResultUI.startActivity(context, data.getGiftGiverId(), data.getGiftSessionId(), finalPostscript, data.getGiftId(), data.getmRedEnvelopCoverId());
                                }
                            } else {
                                SpreadGiftResultUI.startActivity(context, data.getGiftGiverId(), data.getGiftSessionId(), finalPostscript, data.getGiftId(), data.getmRedEnvelopCoverId());
                            }
                        } else {
                            //未领取
                            DaoDaoManager.setLastRevokedSmsId(data.getGiftSessionId());
                            GiftRequests.getGrabGiftInfo(data.getGiftSessionId(), 0);
                        }
                    }
                });
                //设置点击事件
                viewHolder.giftBubbleView.setOnLongClickListener(view -> onGiftBubbleLongClick(viewHolder, msg, view));
            }
            return true;
        } else {
            // No spread data: both gift views are hidden and the caller goes on to the normal
            // message layout.
            viewHolder.giftBubbleView.setVisibility(View.GONE);
            viewHolder.giftPacketBubble.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Colours both names at computed offsets, not searched ones: from must start the text and to
     * must begin one character after it. Example: from "Amy" and to "Bob" give spans [0,3) and
     * [4,7).
     */
    private void bindMagicResult(DaoDaoMessage message, int position, MagicNotifyViewHolder viewHolder) {
        MagicResultData data = message.getData(MagicResultData.class);
        if (data == null) {
            return;
        }
        String fromText = context.getString(R.string.chat_room_daodao_magic_notify_prefix_format);
        String suffixText = context.getString(R.string.vst_string_chat_room_daodao_magic_notify_prefix_suffix);
        String from = shortenName(data.getGiveName());
        String to = shortenName(data.getReceiveName());
        // In right-to-left layouts, each name is wrapped in two U+200F marks, and the span offsets
        // use the wrapped lengths. For "Amy", the first span becomes [0,5).
        if (RtlUtils.isRTL()) {
            from = "\u200F" + from + "\u200F";
            to = "\u200F" + to + "\u200F";
        }
        String prefixText = String.format(fromText, from, to);
        Logger2.log("alu-message", prefixText);
        SpannableStringBuilder prefix = new SpannableStringBuilder(prefixText);
        prefix.setSpan(new ForegroundColorSpan(0xFFFC6577), 0, from.length(), 0);
        prefix.setSpan(new ForegroundColorSpan(0xFFFC6577), from.length() + 1, from.length() + 1 + to.length(), 0);

        viewHolder.prefixText.setText(prefix);
        viewHolder.suffixText.setText(suffixText);
        // The magic type doubles as the magic id for the animation, which is set and started on
        // the UI thread.
        final MagicInfo magic = new MagicInfo();
        magic.setMagicId(data.getMagicType());
        MagicAnimLoader.downloadAndLoad(magic, drawable -> Dispatcher.runOnUiThread(() -> {
            viewHolder.magicImage.setImageDrawable(drawable);
            drawable.start();
        }));
    }

    /**
     * Names come from the user-card cache and are emoji-parsed. String.valueOf then turns them
     * back into plain text before shortening, so the emoji spans are not kept. The format's third
     * argument is an empty string. The names get the same fixed-offset colouring as
     * bindMagicResult, and the icon is chosen by the channel's finger type.
     */
    private void bindCalteZa(DaoDaoMessage message, MagicNotifyViewHolder viewHolder) {
        RankEntry channel = message.getData(CalteZaResultData.class).getCalteZaChannelModel();
        if (channel == null) {
            return;
        }
        String fromText = UserDisplayUtils.getDisplayNameOrDefault(channel.getFromUserId(), null, UserCardManager.getUserName4(channel.getFromUserId()));
        String toText = UserDisplayUtils.getDisplayNameOrDefault(channel.getToUserId(), null, UserCardManager.getUserName4(channel.getToUserId()));
        SpannableStringBuilder faceFromText = ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), fromText, ParseIOSEmoji.EmojiType.SMALL);
        SpannableStringBuilder faceToText = ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), toText, ParseIOSEmoji.EmojiType.SMALL);
        String from = shortenName(String.valueOf(faceFromText));
        String to = shortenName(String.valueOf(faceToText));
        String prefixText = String.format(context.getString(R.string.magic_finger_use_tips), from, to, "");
        SpannableStringBuilder prefix = new SpannableStringBuilder(prefixText);
        prefix.setSpan(new ForegroundColorSpan(0xFFFC6577), 0, from.length(), 0);
        prefix.setSpan(new ForegroundColorSpan(0xFFFC6577), from.length() + 1, from.length() + 1 + to.length(), 0);

        viewHolder.prefixText.setText(prefix);
        viewHolder.suffixText.setText("");
        viewHolder.magicImage.setImageResource(RoomHelper.getAccompanyMozhiIcon(channel.getFingerType()));
    }

    /**
     * Shows the pet avatar and the sender's avatar. Without PetDivinationData the row keeps what
     * it showed before.
     */
    private void bindDivination(DaoDaoMessage message, DivinationViewHolder viewHolder) {
        PetDivinationData data = message.getData(PetDivinationData.class);
        if (data != null) {
            ImageLoader2.petAvatarLoader().displayPetAvatar(data.getPetId(), viewHolder.petAvatar);
            ImageLoader2.userAvatarLoader().displayAvatarSized(data.getSenderId(), viewHolder.matchAvatar, "xxs");
        }
    }

    /**
     * Unlike bindMagicResult, this finds the name positions with indexOf. The receiver search
     * starts after the giver, so equal names still colour two different places. Example: "Ann gave
     * Ann" colours offsets 0 and 9.
     */
    private void bindGiftNotify(DaoDaoMessage daoMessage, int position, GiftNotifyViewHolder viewHolder) {
        GiftNotifyData data = daoMessage.getData(GiftNotifyData.class);
        if (data == null) {
            return;
        }

        String fromText = context.getString(R.string.chat_room_daodao_gift_notify_prefix_format);
        String from = shortenName(data.getGiverName());
        String to = shortenName(data.getReceiveName());
        if (RtlUtils.isRTL()) {
            from = "\u200F" + from + "\u200F";
            to = "\u200F" + to + "\u200F";
        }
        String prefixText = String.format(fromText, from, to);
        int indexOfFrom = prefixText.indexOf(from);
        int indexOfTo = prefixText.indexOf(to, indexOfFrom + from.length());
        Logger2.log("alu-message", prefixText);
        SpannableStringBuilder prefix = new SpannableStringBuilder(prefixText);

        prefix.setSpan(new ForegroundColorSpan(AppContext.getApplication().getResources().getColor(R.color.common_text_yellow)), indexOfFrom, indexOfFrom + from.length(), 0);
        prefix.setSpan(new ForegroundColorSpan(AppContext.getApplication().getResources().getColor(R.color.common_text_yellow)), indexOfTo, indexOfTo + to.length(), 0);

        viewHolder.prefixText.setText(prefix);

        // The count icon appears only for more than one item; a count of 1 or less hides it.
        if (data.getProductCnt() > 1) {
            viewHolder.countIcon.setImageResource(GiveGiftCountHelper.getSmallCountIconRes(data.getProductCnt()));
            viewHolder.countIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.countIcon.setVisibility(View.GONE);
        }
        // The pet avatar is hidden first. It is shown only for gifts from the pet module, using
        // getReceiverId as the pet id.
        viewHolder.petAvatar.setVisibility(View.GONE);
        if (data.getModule() == GiftConstants.GiveModule.FROM_PET.getValue()) {
            ImageLoader2.petAvatarLoader().displayPetAvatar(data.getReceiverId(), viewHolder.petAvatar);
            viewHolder.petAvatar.setVisibility(View.VISIBLE);
        }
        // The product type picks the image source. 3 loads goods with product info; 1 loads a doll
        // by sub id. 5 uses the sub id, or the product id when the sub id is 0 (sub 0 and product
        // 42 load 42). Anything else uses the product id.
        if (data.getProductType() == 3) {
            ImageLoader2.goodsImageLoader().displayGoodsWithProduct(data.getItemId(), "m", GiftProductCache.getGiftProduct(data.getItemId()), viewHolder.flowerImage);
        } else if (data.getProductType() == 1) {
            DollCache.displayDollImage(data.getItemSubId(), viewHolder.flowerImage, true);
        } else if (data.getProductType() == 5) {
            int magicId = data.getItemSubId() == 0 ? data.getProductId() : data.getItemSubId();
            ImageLoader2.goodsImageLoader().displayGoods(magicId, "m", viewHolder.flowerImage);
        } else {
            ImageLoader2.goodsImageLoader().displayGoods(data.getProductId(), "m", viewHolder.flowerImage);
        }
    }

    /**
     * Three cases by who gave: the current user as both giver and receiver, the current user as
     * giver only, or someone else as giver. Red-envelope gifts switch both the strings and the
     * flower text colour in each case.
     */
    private void bindGrabNotify(DaoDaoMessage message, int position, GrabGiftNotifyViewHolder viewHolder) {
        GiftGrabData msg = message.getData(GiftGrabData.class);
        if (msg == null) {
            return;
        }
        if (msg.getGiverId() == MasterManager.getMasterId() && msg.getReceiverId() == MasterManager.getMasterId()) {
            if (RedEnvelopManager.isRedEnvelopGift(msg.getGiftID())) {
                viewHolder.prefixText.setText(AppContext.getFormattedString(R.string.vst_string_chat_room_grab_red_envelope_tip, AppContext.getString2(R.string.vst_string_group_invite_you), AppContext.getString2(R.string.vst_string_localized_self)));
                viewHolder.flowerText.setTextColor(AppContext.getColorOfTop(R.color.red_envelop_message_postscript));
            } else {
                viewHolder.prefixText.setText(R.string.chat_room_daodao_grab_gift_notify_prefix_format_3);
                viewHolder.flowerText.setTextColor(AppContext.getColorOfTop(R.color.chat_room_distribute_gift_header_color));
            }
            // State 1 adds the closing line in the first two cases. The third case always hides
            // it.
            if (msg.getState() == 1) {
                Logger2.log("msg.getState()================" + msg.getState());
                String overField;
                if (RedEnvelopManager.isRedEnvelopGift(msg.getGiftID())) {
                    overField = context.getString(R.string.vst_string_grab_red_envelope_end_tips);
                } else {
                    overField = context.getString(R.string.vst_string_chat_room_daodao_grab_gift_notify_prefix_format_4);
                }
                viewHolder.overText.setText(String.format(overField));
                viewHolder.overText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.overText.setVisibility(View.GONE);
            }
        } else if (msg.getGiverId() == MasterManager.getMasterId()) {
            // Here the highlighted name is the receiver. It is found with indexOf at its first
            // occurrence and coloured yellow.
            String from = shortenName(msg.getReceiverName());
            String fromText;
            if (RedEnvelopManager.isRedEnvelopGift(msg.getGiftID())) {
                viewHolder.flowerText.setTextColor(AppContext.getColorOfTop(R.color.red_envelop_message_postscript));
                fromText = AppContext.getFormattedString(R.string.vst_string_chat_room_grab_red_envelope_tip, from, AppContext.getString2(R.string.vst_string_group_invite_you));
            } else {
                String stringFormat = context.getString(R.string.chat_room_daodao_grab_gift_notify_prefix_format_2);
                viewHolder.flowerText.setTextColor(AppContext.getColorOfTop(R.color.chat_room_distribute_gift_header_color));
                fromText = String.format(stringFormat, from);
            }
            int indexOfFrom = fromText.indexOf(from);
            SpannableStringBuilder prefix = new SpannableStringBuilder(fromText);
            prefix.setSpan(new ForegroundColorSpan(0xFFFFC21C), indexOfFrom, indexOfFrom + from.length(), 0);

            viewHolder.prefixText.setText(prefix);

            if (msg.getState() == 1) {
                String overField;
                if (RedEnvelopManager.isRedEnvelopGift(msg.getGiftID())) {
                    overField = context.getString(R.string.vst_string_grab_red_envelope_end_tips);
                } else {
                    overField = context.getString(R.string.vst_string_chat_room_daodao_grab_gift_notify_prefix_format_4);
                }
                viewHolder.overText.setText(String.format(overField));
                viewHolder.overText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.overText.setVisibility(View.GONE);
            }
        } else {
            // Someone else gave, so the giver's name is coloured at its first occurrence in the
            // built text.
            String from = shortenName(msg.getGiverName());
            String fromText;
            if (RedEnvelopManager.isRedEnvelopGift(msg.getGiftID())) {
                fromText = AppContext.getFormattedString(R.string.vst_string_chat_room_grab_red_envelope_tip, AppContext.getString2(R.string.vst_string_group_invite_you), from);
                viewHolder.flowerText.setTextColor(AppContext.getColorOfTop(R.color.red_envelop_message_postscript));
            } else {
                String stringFormat = context.getString(R.string.chat_room_daodao_grab_gift_notify_prefix_format_1);
                fromText = String.format(stringFormat, from);
                viewHolder.flowerText.setTextColor(AppContext.getColorOfTop(R.color.chat_room_distribute_gift_header_color));
            }
            SpannableStringBuilder prefix = new SpannableStringBuilder(fromText);
            int indexOfFrom = fromText.indexOf(from);
            prefix.setSpan(new ForegroundColorSpan(0xFFFC6577), indexOfFrom, indexOfFrom + from.length(), 0);

            viewHolder.prefixText.setText(prefix);
            viewHolder.overText.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same 300-second header rule as bindDateHeader, without the 1003 exception. The
     * sender's name gets a yellow underline span where it is found in the text. Both the name and
     * the avatar open the sender's profile.
     */
    private void bindLuckyMessage(DaoDaoMessage message, AllRoomDrawLuckyMsgViewHolder viewHolder, int position) {
        if (position == 0) {
            viewHolder.dateText.setVisibility(View.VISIBLE);
            viewHolder.dateText.setText(MessageUtils.formatTime(context, message.getLeaveDT()));
        } else {
            final DaoDaoMessage lastMessage = getItems().get(position - 1);
            final int interval = message.getLeaveDT() - lastMessage.getLeaveDT();
            if (interval > 300) {
                viewHolder.dateText.setVisibility(View.VISIBLE);
                viewHolder.dateText.setText(MessageUtils.formatTime(context, message.getLeaveDT()));
            } else {
                viewHolder.dateText.setVisibility(View.GONE);
            }
        }
        viewHolder.userNameText.setOnClickListener(view -> onLuckyNameClick(message, view));
        viewHolder.userNameText.setText(message.getUserName());
        ImageLoader2.userAvatarLoader().displayAvatar(message.getUserId(), viewHolder.avatarView);
        viewHolder.avatarView.setOnClickListener(view -> onLuckyAvatarClick(message, view));
        TextData body = message.getData(TextData.class);
        if (body != null) {
            String text = body.getText();
            SpannableStringBuilder prefix = new SpannableStringBuilder(body.getText());
            int indexOfFrom = text.indexOf(message.getUserName());
            if (indexOfFrom != -1) {
                prefix.setSpan(new AccompanyMessageView.ColorUnderlineSpan(android.graphics.Color.parseColor("#fad857")), indexOfFrom, indexOfFrom + message.getUserName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            viewHolder.contentText.setText(ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), prefix, ParseIOSEmoji.EmojiType.BIG));
        }
    }

    /**
     * Same header rule and profile taps as bindLuckyMessage. The text is shown with large emoji
     * and no name highlight.
     */
    private void bindAllRoomMessage(DaoDaoMessage message, AllRoomMsgViewHolder viewHolder, int position) {
        if (position == 0) {
            viewHolder.dateText.setVisibility(View.VISIBLE);
            viewHolder.dateText.setText(MessageUtils.formatTime(context, message.getLeaveDT()));
        } else {
            final DaoDaoMessage lastMessage = getItems().get(position - 1);
            final int interval = message.getLeaveDT() - lastMessage.getLeaveDT();
            if (interval > 300) {
                viewHolder.dateText.setVisibility(View.VISIBLE);
                viewHolder.dateText.setText(MessageUtils.formatTime(context, message.getLeaveDT()));
            } else {
                viewHolder.dateText.setVisibility(View.GONE);
            }
        }
        viewHolder.userNameText.setText(message.getUserName());
        viewHolder.userNameText.setOnClickListener(view -> onAllRoomNameClick(message, view));
        ImageLoader2.userAvatarLoader().displayAvatar(message.getUserId(), viewHolder.avatarView);
        viewHolder.avatarView.setOnClickListener(view -> onAllRoomAvatarClick(message, view));
        TextData body = message.getData(TextData.class);
        if (body != null) {
            viewHolder.contentText.setText(ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), body.getText(), ParseIOSEmoji.EmojiType.BIG));
        }
    }

    /**
     * The ActionData highlight becomes a tappable span that opens the sender's profile, in the
     * given colour or the theme colour when none is set. It is located with lastIndexOf, and
     * appended when the text lacks it. Example: "Ann followed you" with "Follow back" becomes "Ann
     * followed youFollow back", with the span on the last 11 characters.
     */
    private void bindFollowTips(DaoDaoMessage message, int position, FollowFromMapTipsViewHolder viewHolder) {
        if (position == 0) {
            viewHolder.dateText.setVisibility(View.VISIBLE);
            viewHolder.dateText.setText(MessageUtils.formatTime(context, message.getLeaveDT()));
        } else {
            final DaoDaoMessage lastMessage = getItems().get(position - 1);
            final int interval = message.getLeaveDT() - lastMessage.getLeaveDT();
            if (interval > 300) {
                viewHolder.dateText.setVisibility(View.VISIBLE);
                viewHolder.dateText.setText(MessageUtils.formatTime(context, message.getLeaveDT()));
            } else {
                viewHolder.dateText.setVisibility(View.GONE);
            }
        }
        ImageLoader2.userAvatarLoader().displayAvatarSized(message.getUserId(), viewHolder.avatarView, "xxs");
        viewHolder.avatarView.setOnClickListener(view -> onFollowTipsClick(message, view));
        TextData body = message.getData(TextData.class);
        if (body != null) {
            SpannableString string = new SpannableString(body.getText());
            ActionData actionData = message.getData(ActionData.class);
            if (actionData != null) {
                int clr = !TextUtils.isEmpty(actionData.getHighlightColor()) ? Color.parseColor(actionData.getHighlightColor()) : AppContext.getColorOfTop(R.color.v5_theme_color_light);
                String highlight = actionData.getHighlight();
                if (!TextUtils.isEmpty(highlight)) {
                    int idx = body.getText().lastIndexOf(highlight);
                    ClickableSpan sp = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            openFriendHome(message.getUserId());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(clr);
                            ds.setUnderlineText(false);
                        }
                    };
                    if (idx != -1) {
                        string.setSpan(sp, idx, idx + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        String text = body.getText() + highlight;
                        string = new SpannableString(text);
                        idx = text.lastIndexOf(highlight);
                        string.setSpan(sp, idx, idx + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // LinkMovementMethod is what lets the ClickableSpan receive taps.
                    viewHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
            // Compound drawables are cleared on every bind, so a reused row shows none.
            viewHolder.contentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.contentText.setText(ParseIOSEmoji.getContainFaceString(context, string, ParseIOSEmoji.EmojiType.BIG));
        }
    }

    /**
     * Uses the top activity rather than this adapter's context, with source 4 and this class's
     * simple name as the tag.
     */
    private void openFriendHome(int id) {
        //跳转好友信息页
        FriendHomeUI.startActivity(AppContext.getTopActivity(), id, 0, 4, DaoDaoAdapter.class.getSimpleName());
    }

    /**
     * Does nothing when no alt listener is set.
     */
    private void dispatchAlt(int userId, String userName) {
        if (altListener != null) {
            altListener.onClickAlt(userId, userName);
        }
    }

    /**
     * Only the room owner, as given by roomOwnerId, gets here. context must be a BaseActivity for
     * the confirm dialog.
     */
    private void addToBlacklist(int userId) {
        if (MasterManager.getMasterId() != roomOwnerId) {
            return;
        }
        RoomHelper.showKickConfirmDialog((BaseActivity) context, userId, 1);
    }

    /**
     * The user name is coloured from offset 0, so the format must start with it. The pet name is
     * searched from the end of the user name onward, so a pet named like the user is still found
     * in its own place.
     */
    private void bindHitPet(DaoDaoMessage message, HitPetViewHolder viewHolder) {
        HitPetData petData = message.getData(HitPetData.class);
        if (petData != null) {
            viewHolder.petAvatar.setVisibility(View.VISIBLE);
            ImageLoader2.petAvatarLoader().displayPetAvatar(petData.getPetId(), viewHolder.petAvatar);
            String userName = shortenName(petData.getUserName());
            String petName = shortenName(petData.getPetName());
            String fullText = AppContext.getApplication().getString(R.string.vst_string_chat_room_daodao_hit_pet_format_an, userName, petName);
            int petIndex = fullText.indexOf(petName, userName.length());
            SpannableStringBuilder prefix = new SpannableStringBuilder(fullText);
            prefix.setSpan(new ForegroundColorSpan(0xFFFFC21C), 0, userName.length(), 0);
            prefix.setSpan(new ForegroundColorSpan(0xFFFFC21C), petIndex, petIndex + petName.length(), 0);

            viewHolder.messageText.setText(prefix);
        }
    }

    /**
     * Example: "Alexandra" becomes "Alexa...", while "Robert" is kept as is. Null and empty names
     * are returned as given.
     */
    private String shortenName(String name) {
        // 名字超过6个字符时只保留前5个并加省略号
        return !TextUtils.isEmpty(name) && name.length() > 6 ? name.substring(0, 5) + "..." : name;
    }

    /**
     * The checks run in order and the first match wins. Media type 8 or 17 becomes a tip row (5)
     * whatever its message type, and media type 1301 with message type 1001 yields 2. Rows
     * matching nothing become left rows (1) for IOType 1 and right rows (0) otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        final DaoDaoMessage message = getItems().get(position);
        if (message.getMediaType() == 8 || message.getMediaType() == 17) {
            return 5;
        } else if (message.getMsgType() == 1007) {
            return 9;
        } else if (message.getMediaType() == 1313) {
            return 12;
        } else if (message.getMediaType() == 1301) {
            return 8;
        } else if (message.getMsgType() == 1004) {
            return 4;
        } else if (message.getMsgType() == 1001) {
            return 2;
        } else if (message.getMsgType() == 1005) {
            return 6;
        } else if (message.getMsgType() == 1002) {
            return 3;
        } else if (message.getMsgType() == 1006) {
            return 7;
        } else if (message.getMediaType() == 30) {
            return 15;
        } else if (message.getMediaType() == 1311) {
            if (message.getAllRoomSubType() == 1) {
                return 11;
            } else {
                return 10;
            }
        } else if (message.getMediaType() == 42) {
            return 13;
        } else if (message.getMediaType() == 47) {
            return 14;
        } else if (message.getMediaType() == 48) {
            return 16;
        } else if (message.getMediaType() == 49) {
            return 17;
        } else if (message.getMediaType() == 1315) {
            return 18;
        } else if (message.getMediaType() == 54) {
            return 19;
        } else if (message.getIOType() == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Each view type from getItemViewType maps to one holder. 6 and 7 share MagicNotifyViewHolder,
     * and 0 plus any unknown type make a right row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1://左方消息
                return new LeftMessageViewHolder(parent);
            case 2://礼物通知
                return new GiftNotifyViewHolder(parent);
            case 3:
                return new GrabGiftNotifyViewHolder(parent);
            case 4:
                return new ChallengeResultViewHolder(parent);
            case 5:
                return new MessageTipsViewHolder(parent);
            case 6://魔法表情结果
            case 7:
                //魔法手指
                return new MagicNotifyViewHolder(parent);
            case 8:
                return new FollowFromMapTipsViewHolder(parent);
            case 9:
                return new HitPetViewHolder(parent);
            case 10:
                return new AllRoomMsgViewHolder(parent);
            case 11:
                return new AllRoomDrawLuckyMsgViewHolder(parent);
            case 12:
                return new GameBoxOpenMsgViewHolder(parent);
            case 13:
                return new PraiseCritViewHolder(parent, R.layout.item_chat_room_praise_crit);
            case 14:
                return new GameEnterRoomViewHolder(parent, R.layout.item_game_room_camp_enter);
            case 15:
                return new DivinationViewHolder(parent);
            case 16:
                return new GameWinGoldViewHolder(parent, R.layout.item_chat_room_win_gold);
            case 17:
                return new ChatPetFlirtViewHolder(parent, R.layout.item_chat_room_daodao_pet_flirt_notify);
            case 18:
                return new RoomNoticeViewHolder(parent);
            case 19:
                return new AnswerGiftViewHolder(parent);
            case 0://右方消息
            default:
                return new RightMessageViewHolder(parent);
        }
    }

    /**
     * Dispatch goes by holder class where the class is unique to one type. It goes by view type
     * for 6, 7, 10, 11 and 15 to 18. A gift-notice holder is bound only while the message type is
     * 1001.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DaoDaoMessage message = getItems().get(position);
        if (holder instanceof LeftMessageViewHolder) {
            bindLeftMessage(message, position, (LeftMessageViewHolder) holder);
        } else if (holder instanceof RightMessageViewHolder) {
            bindRightMessage(message, position, (RightMessageViewHolder) holder);
        } else if (holder instanceof GiftNotifyViewHolder) {
            //礼物通知
            if (message.getMsgType() == 1001) {
                bindGiftNotify(message, position, (GiftNotifyViewHolder) holder);
            }
        } else if (holder instanceof GrabGiftNotifyViewHolder) {
            bindGrabNotify(message, position, (GrabGiftNotifyViewHolder) holder);
        } else if (holder instanceof ChallengeResultViewHolder) {
            bindChallengeResult(message, (ChallengeResultViewHolder) holder);
        } else if (holder instanceof MessageTipsViewHolder) {
            bindTips(message, position, (MessageTipsViewHolder) holder);
        } else if (getItemViewType(position) == 7) {
            bindCalteZa(message, (MagicNotifyViewHolder) holder);
        } else if (getItemViewType(position) == 6) {
            bindMagicResult(message, position, (MagicNotifyViewHolder) holder);
        } else if (getItemViewType(position) == 10) {
            bindAllRoomMessage(message, (AllRoomMsgViewHolder) holder, position);
        } else if (getItemViewType(position) == 11) {
            bindLuckyMessage(message, (AllRoomDrawLuckyMsgViewHolder) holder, position);
        } else if (holder instanceof FollowFromMapTipsViewHolder) {
            bindFollowTips(message, position, (FollowFromMapTipsViewHolder) holder);
        } else if (holder instanceof HitPetViewHolder) {
            bindHitPet(message, (HitPetViewHolder) holder);
        } else if (holder instanceof GameBoxOpenMsgViewHolder) {
            bindGameBoxOpen(message, (GameBoxOpenMsgViewHolder) holder);
        } else if (holder instanceof PraiseCritViewHolder) {
            ((PraiseCritViewHolder) holder).bindData(message);
        } else if (holder instanceof GameEnterRoomViewHolder) {
            ((GameEnterRoomViewHolder) holder).bindMessage(message);
        } else if (getItemViewType(position) == 15) {
            bindDivination(message, (DivinationViewHolder) holder);
        } else if (getItemViewType(position) == 16) {
            ((GameWinGoldViewHolder) holder).bind(message);
        } else if (getItemViewType(position) == 17) {
            ((ChatPetFlirtViewHolder) holder).bind(message);
        } else if (getItemViewType(position) == 18) {
            bindRoomNotice(message, (RoomNoticeViewHolder) holder);
        } else if (holder instanceof AnswerGiftViewHolder) {
            ((AnswerGiftViewHolder) holder).bindAnswerGift(message);
        }
    }

    private void bindGameBoxOpen(DaoDaoMessage message, GameBoxOpenMsgViewHolder holder) {
    }

    /**
     * Without TextData the row keeps its previous text.
     */
    private void bindRoomNotice(DaoDaoMessage message, RoomNoticeViewHolder holder) {
        TextData data = message.getData(TextData.class);
        if (data != null) {
            holder.contentText.setText(ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), data.getText(), ParseIOSEmoji.EmojiType.BIG));
        }
    }

    /**
     * Tip rows never show the date. The reedit tap is forwarded to the reedit listener, and the
     * tips view renders the message with the default profile type.
     */
    private void bindTips(DaoDaoMessage message, int position, MessageTipsViewHolder viewHolder) {
        viewHolder.dateText.setVisibility(View.GONE);
        viewHolder.tipsView.setOnReeditClickListener(() -> onReeditClick(message));
        viewHolder.tipsView.setMessage3(message, ProfileTypeHelper.getDefaultProfileType());
    }

    /**
     * All five slots are hidden first. Slot i is then shown for list entry i when its count is
     * above 0, and an empty list hides the whole container. Entries index straight into the five
     * fixed slots, so the list must hold at most five. Avatars open the winner's or loser's
     * profile.
     */
    private void bindChallengeResult(DaoDaoMessage message, ChallengeResultViewHolder viewHolder) {
        ChallengeResultData data = message.getData(ChallengeResultData.class);
        if (data != null) {
            ImageLoader2.userAvatarLoader().displayAvatarSized(data.getWinnerId(), viewHolder.winnerAvatar, "xxs");
            ImageLoader2.userAvatarLoader().displayAvatarSized(data.getLoserId(), viewHolder.loserAvatar, "xxs");

            viewHolder.winnerAvatar.setOnClickListener(view -> onWinnerClick(data, view));
            viewHolder.loserAvatar.setOnClickListener(view -> onLoserClick(data, view));

            viewHolder.winnerName.setText(data.getWinnerName());
            for (WebImageProxyView giftAvatar : viewHolder.giftAvatars) {
                giftAvatar.setVisibility(View.GONE);
            }
            for (TextView tv : viewHolder.giftCounts) {
                tv.setVisibility(View.GONE);
            }
            if (data.getGiftList().size() <= 0) {
                viewHolder.giftContainer.setVisibility(View.GONE);
            } else {
                viewHolder.giftContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.getGiftList().size(); i++) {
                    viewHolder.giftAvatars[i].setVisibility(data.getGiftList().get(i).getGiftCount() > 0 ? View.VISIBLE : View.GONE);
                    viewHolder.giftCounts[i].setVisibility(data.getGiftList().get(i).getGiftCount() > 0 ? View.VISIBLE : View.GONE);
                    ImageLoader2.giftImageLoader().displayGift(data.getGiftList().get(i).getGiftId(), "m", viewHolder.giftAvatars[i]);
                    viewHolder.giftCounts[i].setText(String.format(context.getString(R.string.chat_room_challenge_daodao_get_unit), data.getGiftList().get(i).getGiftCount()));
                }
            }
        }
    }

    /**
     * False for null. Otherwise compares the message's room id with the open room's id.
     */
    private boolean isCurrentRoom(DaoDaoMessage message) {
        return message != null && message.getRoomId() == ChatRoomManager.getRoom().getId();
    }

    /**
     * Runs the shared chain for the user's own messages, without sender name, nameplate or tags.
     * The status icon is bound before the zalvonor row. The gift-spread check then chooses between
     * the gift bubble and MessageLayout.
     */
    private void bindRightMessage(DaoDaoMessage message, int position, RightMessageViewHolder viewHolder) {
        viewHolder.resetMessageLayout();
        message.clearListeners();

        bindDateHeader(viewHolder, message, position);
        bindUserInfo(viewHolder, message);

        bindMagicAnimation(viewHolder, message);
        bindStatusIcon(viewHolder, message);
        bindZalvonorBubble(viewHolder, message);

        if (!bindGiftSpread(viewHolder, message)) {
            // When bindMessage returns false, the container is hidden. The bubble is applied only
            // after a successful bind, because bindBubble styles the layout just filled.
            if (viewHolder.messageLayout.bindMessage(message)) {
                if (viewHolder.messageContainer != null) {
                    viewHolder.messageContainer.setVisibility(View.VISIBLE);
                }
                viewHolder.messageLayout.setOnLongClickListener(view -> onRightLongClick(viewHolder, message, view));
                viewHolder.bindBubble(message);
            } else {
                viewHolder.messageContainer.setVisibility(View.GONE);
            }
        } else {
            viewHolder.messageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters here: bindNameplate runs before bindZalvonorBubble so the zalvonor can hide
     * the nameplate. bindGiftSpread decides whether the normal message container is shown. Owner
     * and manager tags appear only for messages from the open room.
     */
    private void bindLeftMessage(DaoDaoMessage message, int position, LeftMessageViewHolder viewHolder) {
        viewHolder.resetMessageLayout();

        final boolean isCurrentRoom = isCurrentRoom(message);
        // The owner tag compares with this adapter's roomOwnerId, while the manager tag asks
        // ChatRoomManager. Both require the message to be from the open room.
        viewHolder.ownerTagIcon.setVisibility(isCurrentRoom && message.getUserId() == roomOwnerId ? View.VISIBLE : View.GONE);
        viewHolder.managerTagIcon.setVisibility(isCurrentRoom && ChatRoomManager.isRoomManager(message.getUserId()) ? View.VISIBLE : View.GONE);

        bindSenderName(message, viewHolder);
        bindDateHeader(viewHolder, message, position);
        bindUserInfo(viewHolder, message);
        bindMagicAnimation(viewHolder, message);
        // Runs after bindUserInfo; both set userId and query honor for the same sender. This call
        // also hides the super-account and noble icons first.
        bindAvatar(viewHolder, message);
        bindNameplate(viewHolder, message);
        bindZalvonorBubble(viewHolder, message);


        if (!bindGiftSpread(viewHolder, message)) {
            if (viewHolder.messageLayout.bindMessage(message)) {
                if (viewHolder.messageContainer != null) {
                    viewHolder.messageContainer.setVisibility(View.VISIBLE);
                }
                viewHolder.messageLayout.setOnLongClickListener(view -> onLeftLongClick(viewHolder, message, view));
                viewHolder.bindBubble(message);
            } else {
                viewHolder.messageContainer.setVisibility(View.GONE);
            }
        } else {
            viewHolder.messageContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Only left rows are cleared here. The three honor icons are hidden and their images dropped,
     * so a reused row starts blank until a matching honor answer fills them.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof LeftMessageViewHolder) {
            ((LeftMessageViewHolder) holder).charmIcon.setVisibility(View.GONE);
            ((LeftMessageViewHolder) holder).wealthIcon.setVisibility(View.GONE);
            ((LeftMessageViewHolder) holder).onlineIcon.setVisibility(View.GONE);

            ((LeftMessageViewHolder) holder).charmIcon.setImageDrawable(null);
            ((LeftMessageViewHolder) holder).wealthIcon.setImageDrawable(null);
            ((LeftMessageViewHolder) holder).onlineIcon.setImageDrawable(null);
        }
    }

    /**
     * Returns true, so the long press counts as consumed.
     */
    private boolean onAvatarLongClick(DaoDaoMessage daoMsg, View view) {
        dispatchAlt(daoMsg.getUserId(), daoMsg.getUserName());
        return true;
    }

    private void onFollowTipsClick(DaoDaoMessage message, View view) {
        openFriendHome(message.getUserId());
    }

    /**
     * Opens the sender's profile with the activity context, source 4, and the context's class name
     * as the tag. The next three handlers do the same.
     */
    private void onLuckyAvatarClick(DaoDaoMessage message, View view) {
        FriendHomeUI.startActivity((Activity) context, message.getUserId(), 0, 4, context.getClass().getSimpleName());
    }

    private void onLuckyNameClick(DaoDaoMessage message, View view) {
        FriendHomeUI.startActivity((Activity) context, message.getUserId(), 0, 4, context.getClass().getSimpleName());
    }

    private void onAllRoomAvatarClick(DaoDaoMessage message, View view) {
        FriendHomeUI.startActivity((Activity) context, message.getUserId(), 0, 4, context.getClass().getSimpleName());
    }

    private void onAllRoomNameClick(DaoDaoMessage message, View view) {
        FriendHomeUI.startActivity((Activity) context, message.getUserId(), 0, 4, context.getClass().getSimpleName());
    }

    private void onResendClick(DaoDaoMessage message, View view) {
        resendMessage(message);
    }

    /**
     * Checks connectivity, then the user's online state, showing a toast and stopping at the first
     * failure. Only then is the message sent again through DaoDaoManager. context must be a
     * BaseActivity for the toasts.
     */
    private void resendMessage(DaoDaoMessage message) {
        if (!NetworkHelper.isConnected(context)) {
            ((BaseActivity) context).showToast(R.string.vst_string_common_network_unavailable);
            return;
        }
        if (!MasterManager.isUserOnline()) {
            ((BaseActivity) context).showToast(R.string.common_network_error);
            return;
        }
        DaoDaoManager.sendMessageNow(message);
    }

    /**
     * Gift-view long presses return true, so the press is consumed after the menu opens.
     */
    private boolean onPacketLongClick(BaseViewHolder viewHolder, DaoDaoMessage msg, View view) {
        showContextMenu(viewHolder, msg);
        return true;
    }

    private boolean onGiftBubbleLongClick(BaseViewHolder viewHolder, DaoDaoMessage msg, View view) {
        showContextMenu(viewHolder, msg);
        return true;
    }

    /**
     * Opens the spread-gift settings for the open room, casting its id to int.
     */
    private void onSpreadGiftSetClick(View view) {
        SpreadGiftSetUI.startActivity(context, 1, (int) ChatRoomManager.getRoom().getId(), true);
    }

    private void onReeditClick(DaoDaoMessage message) {
        if (reeditListener != null) {
            reeditListener.onReedit(message);
        }
    }

    /**
     * A host avatar listener takes precedence over the default of opening the friend's profile.
     */
    private void onAvatarClick(int userId, View view) {
        if (avatarClickListener != null) {
            avatarClickListener.onClickAvatar(view, userId);
        } else {
            openFriendHome(userId);
        }
    }

    /**
     * Winner and loser taps open profiles with source 2 and the default profile type.
     */
    private void onWinnerClick(ChallengeResultData data, View view) {
        FriendHomeUI.startActivity(context, data.getWinnerId(), 0, 2, context.getClass().getSimpleName(), ProfileTypeHelper.getDefaultProfileType());
    }

    private void onLoserClick(ChallengeResultData data, View view) {
        FriendHomeUI.startActivity(context, data.getLoserId(), 0, 2, context.getClass().getSimpleName(), ProfileTypeHelper.getDefaultProfileType());
    }

    /**
     * Message-layout long presses return false, so the press is not marked as consumed even though
     * the menu opens.
     */
    private boolean onLeftLongClick(LeftMessageViewHolder viewHolder, DaoDaoMessage message, View view) {
        showContextMenu(viewHolder, message);
        return false;
    }

    private boolean onRightLongClick(RightMessageViewHolder viewHolder, DaoDaoMessage message, View view) {
        showContextMenu(viewHolder, message);
        return false;
    }

    /**
     * Same owner check as addToBlacklist, but kicks straight away without a confirm dialog.
     */
    private void kickUser(int userId) {
        if (MasterManager.getMasterId() != roomOwnerId) {
            return;
        }
        RoomHelper.kickMember(userId);
    }

    /**
     * Media types 2 and 27 are reported as type 2, everything else as type 1. The content is the
     * first available of: picture file name, long text, plain text, or gift postscript (the
     * default tip when empty). Long text uses the cached copy, or reads the local file when the
     * cache is empty. With none of these the content stays empty.
     */
    private void reportMessage(DaoDaoMessage message) {
        int messageType = 1;
        if (message.getMediaType() == 2 || message.getMediaType() == 27) {
            messageType = 2;
        }
        int userId = message.getUserId();
        String userName = message.getUserName();
        String messageContent = "";
        if (message.getData(PictureAttachmentData.class) != null) {
            messageContent = message.getData(PictureAttachmentData.class).getFileName();
        } else if (message.getData(LongTextAttachmentData.class) != null) {
            LongTextAttachmentData data = message.getData(LongTextAttachmentData.class);
            if (TextUtils.isEmpty(data.getCachedLongText())) {
                messageContent = FileUtils.readText(data.getLocalPath());
            } else {
                messageContent = data.getCachedLongText();
            }
        } else if (message.getData(TextData.class) != null) {
            messageContent = message.getData(TextData.class).getText();
        } else if (message.getData(GiftSpreadData.class) != null) {
            messageContent = message.getData(GiftSpreadData.class).getPostscript();
            if (TextUtils.isEmpty(messageContent)) {
                messageContent = context.getString(R.string.vst_string_chat_room_distribute_gift_default_tip_an);
            }
        }

        RoomHelper.reportRoomAccuse(messageType, userId, userName, messageContent, message.getSmsId());
    }

    private void followUser(int userId) {
        DaoDaoManager.addFavorite(userId);
    }

    private void unfollowUser(int userId) {
        DaoDaoManager.removeFavorite(userId);
    }

    private void revokeMessage(DaoDaoMessage message) {
        DaoDaoManager.revokeMessage(message);
    }

    /**
     * Reports the menu's closing to dialogStateListener, if one is set.
     */
    private void onMenuDismiss(DialogInterface dialog) {
        if (dialogStateListener != null) {
            dialogStateListener.dialogSate(false);
        }
    }

    /**
     * Reports the menu's opening to dialogStateListener, if one is set.
     */
    private void onMenuShow(DialogInterface dialog) {
        if (dialogStateListener != null) {
            dialogStateListener.dialogSate(true);
        }
    }

    /**
     * Own messages (IOType 0) get copy for text or long text, resend for state 3, and revoke for
     * state 2 within 120 seconds. Other users' messages get follow and mask toggles, alt, copy,
     * owner-only kick and blacklist, and report. With no items at all, no dialog opens.
     */
    private void showContextMenu(BaseViewHolder viewHolder, DaoDaoMessage message) {
        List<String> items = new ArrayList<>();
        if (message.getIOType() == 0) {
            //右边是自己的消息
            if (message.getData(TextData.class) != null || message.getData(LongTextAttachmentData.class) != null) {
                items.add(context.getString(R.string.vst_string_common_copy));
            }
            if (message.getState() == 3) {
                items.add(context.getString(R.string.common_resend));
            }
            // Revoke needs fewer than 120 seconds since getLeaveDT. Example: sent at 1000 and now
            // 1100 gives 100, so revoke is offered; at 1120 the difference is 120 and it is not.
            if (message.getState() == 2 && (int) (System.currentTimeMillis() / 1000) - message.getLeaveDT() < 120) {
                //撤回消息
                items.add(context.getString(R.string.vst_string_common_revoke));
            }
        } else {
            boolean isFavorite = DaoDaoManager.isFavorite(message.getUserId());
            boolean isMasked = DaoDaoManager.isMasked(message.getUserId());
            if (isFavorite) {
                items.add(context.getString(R.string.vst_string_chat_room_daodao_attention_cancel));
            } else {
                items.add(context.getString(R.string.vst_string_chat_room_daodao_attention_ta));
            }

            if (isMasked) {
                items.add(context.getString(R.string.vst_string_chat_room_mask_cancel));
            } else {
                items.add(context.getString(R.string.vst_string_chat_room_mask));
            }

            items.add(context.getString(R.string.chat_room_daodao_alt_ta));
            if (message.getData(TextData.class) != null || message.getData(LongTextAttachmentData.class) != null) {
                items.add(context.getString(R.string.vst_string_common_copy));
            }
            if (MasterManager.getMasterId() == roomOwnerId) {
                items.add(context.getString(R.string.vst_string_chat_room_daodao_kick));
                items.add(context.getString(R.string.vst_string_chat_room_blacklist));
            }
            items.add(context.getString(R.string.vst_string_common_accuse));
        }
        // MessageLayout's own items come last. Any label this adapter does not recognise is handed
        // back to it in onMenuItemSelected.
        items.addAll(viewHolder.messageLayout.getContextMenuItem());
        if (items.isEmpty()) {
            return;
        }
        String[] menuItems = new String[items.size()];
        items.toArray(menuItems);

        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        // The title uses the friend display name when there is one, else the message's user name.
        builder.setTitle(FriendManager.getDisplayNameOr(message.getUserId(), message.getUserName()));
        builder.setItems(menuItems, (dialog, which) -> {
            onMenuItemSelected(menuItems, message, viewHolder, dialog, which);
        });

        Dialog menuDialog = builder.create();
        menuDialog.setCancelable(true);
        // The show and dismiss listeners forward the menu's visibility to dialogStateListener
        // through onMenuShow and onMenuDismiss.
        menuDialog.setOnDismissListener(this::onMenuDismiss);
        menuDialog.setOnShowListener(this::onMenuShow);
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();
    }

    /**
     * The chosen label is compared with each string resource in turn, so two actions with the same
     * text resolve to the first branch. showContextMenu never adds the give-flower label itself;
     * that branch is reached only through items from MessageLayout. Anything unmatched goes back
     * to the message layout.
     */
    private void onMenuItemSelected(String[] items, DaoDaoMessage message, BaseViewHolder holder, DialogInterface dialog, int which) {
        if (items[which].equals(context.getString(R.string.vst_string_chat_room_mask_cancel))) {
            DaoDaoManager.removeMask(message.getUserId());
        } else if (items[which].equals(context.getString(R.string.vst_string_chat_room_mask))) {
            DaoDaoManager.addMask(message.getUserId());
        } else if (items[which].equals(context.getString(R.string.vst_string_common_copy))) {
            OfficialMessageHelper.copyMessageText(message);
        } else if (items[which].equals(context.getString(R.string.common_resend))) {
            resendMessage(message);
        } else if (items[which].equals(context.getString(R.string.vst_string_chat_room_daodao_kick))) {
            kickUser(message.getUserId());
        } else if (items[which].equals(context.getString(R.string.vst_string_chat_room_blacklist))) {
            addToBlacklist(message.getUserId());
        } else if (items[which].equals(context.getString(R.string.vst_string_common_accuse))) {
            reportMessage(message);
        } else if (items[which].equals(context.getString(R.string.vst_string_chat_room_daodao_attention_ta))) {
            followUser(message.getUserId());
        } else if (items[which].equals(context.getString(R.string.chat_room_daodao_alt_ta))) {
            dispatchAlt(message.getUserId(), message.getUserName());
        } else if (items[which].equals(context.getString(R.string.vst_string_chat_room_daodao_attention_cancel))) {
            unfollowUser(message.getUserId());
        } else if (items[which].equals(context.getString(R.string.vst_string_chat_room_give_flower))) {
            SendGiftDialog.Companion.newInstance(GiftConstants.GiveModule.FROM_ROOM_USER_LIST, message.getUserId()).show(context);
        } else if (items[which].equals(context.getString(R.string.vst_string_common_revoke))) {
            revokeMessage(message);
        } else {
            holder.messageLayout.onContextMenuSelected(items[which]);
        }
    }

    /**
     * Each handler reads its listener field when an event fires. A null listener makes its event
     * do nothing, except avatar taps, which fall back to opening the profile.
     */
    public void setReeditListener(ReeditListener reeditListener) {
        this.reeditListener = reeditListener;
    }

    public void setDialogStateListener(DialogStateListener dialogStateListener) {
        this.dialogStateListener = dialogStateListener;
    }

    public void setAltListener(OnClickAltListener altListener) {
        this.altListener = altListener;
    }

    public void setAvatarClickListener(OnClickAvatarListener listener) {
        avatarClickListener = listener;
    }

    /**
     * Affects rows bound and menus opened afterwards: the owner tag, the owner-only menu items,
     * and the kick and blacklist checks.
     */
    public void setRoomOwnerId(int roomOwnerId) {
        this.roomOwnerId = roomOwnerId;
    }

    public interface ReeditListener {
        void onReedit(DaoDaoMessage daoMessage);
    }

    /**
     * dialogSate receives true when the context menu is shown and false when it is dismissed.
     */
    public interface DialogStateListener {
        void dialogSate(boolean show);
    }

    /**
     * Receives the sender id and the message's user name, from a name tap, an avatar long press or
     * the alt menu item.
     */
    public interface OnClickAltListener {
        void onClickAlt(int userId, String name);
    }

    /**
     * Receives the tapped avatar view and the sender id. When set, it replaces opening the
     * profile.
     */
    public interface OnClickAvatarListener {
        void onClickAvatar(View avatar, int userId);
    }

    /**
     * context is kept for the adapter's lifetime. roomOwnerId starts the owner checks and can
     * later be changed through setRoomOwnerId.
     */
    public DaoDaoAdapter(Context context, int roomOwnerId) {
        this.context = context;
        this.roomOwnerId = roomOwnerId;
    }


}
