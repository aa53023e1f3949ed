/*
 * Drives a game room's message list. getItemViewType maps each DaoDaoMessage's media type (or a
 * message type of 1001) to a small view-type number, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder picks the fill logic by the holder's class. Rows with no special
 * type fall through to a GameMessageView, which gets the three listeners the host stores through
 * the setters at each bind. Gift, highlight-tip, all-room and draw-lucky rows build spannable text
 * whose name ranges open a user's home page or user menu. sendRecentMessages posts up to the two
 * newest messages of listed media types through MessageProxy.
 */
package chatroom.game.adapter;

import app.context.AppContext;
import gift2.GiftProductCache;
import gift2.GiveGiftCountHelper;

import home.manager.ProfileTypeHelper;

import app.gift.ImageLoader2;

import logging.Logger2;

import app.chatroom.room.DollCache;
import app.chatroom.room.RoomHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.GameEnterRoomViewHolder;
import chatroom.core.praise_crit.PraiseCritViewHolder;
import chatroom.daodao.adapter.DaoDaoAdapter;
import chatroom.game.widget.GameMessageView;
import chatroom.game.widget.GameWinGoldViewHolder;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import friend.FriendHomeUI;

import gift.model.GiftConstants;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import message.model.ActionData;
import message.model.ZalviRaPublishData;
import message.model.DaoDaoMessage;
import message.model.GiftNotifyData;
import message.model.TextData;
import message.model.TipsData;
import message.widget.MessageTipsView;

import ui.recyclerview.adapter.YwRecyclerViewAdapter;

public class GameMsgAdapter extends YwRecyclerViewAdapter<DaoDaoMessage> {
    /**
     * Used to inflate the tips layout and to build GameMessageView, and cast to Activity in
     * onNameClick and the draw-lucky avatar click, so the adapter must be given an Activity for
     * those clicks to work.
     */
    private Context context;
    private GameMessageView.DialogStateListener dialogStateListener;
    private GameMessageView.AvatarClickListener clickAvatarListener;

    /**
     * This and the two listeners above are read only inside onBindViewHolder, so a setter called
     * later reaches a row only when that row is bound again.
     */
    private GameMessageView.ClickAltListener clickAltListener;

    public GameMsgAdapter(Context context) {
        this.context = context;
    }

    /**
     * Names longer than six characters keep their first five plus "...": "Alexander" (9 chars)
     * becomes "Alexa...". Null, empty and names of six characters or fewer come back unchanged.
     */
    private String truncateName(String name) {
        if (!TextUtils.isEmpty(name) && name.length() > 6) {
            return name.substring(0, 5) + "...";
        }
        return name;
    }

    /**
     * Shows the sender's avatar at size "xxs" and the TextData text; when ActionData carries a
     * highlight string, that string becomes a clickable, colored, non-underlined span that opens
     * the sender's home page. Without TextData the content view is left as it was, which on a
     * recycled holder is the previous row's text.
     */
    private void bindHighlightTips(DaoDaoMessage message, int position, FollowFromMapViewHolder holder) {
        // The application context, shadowing the field, is what the emoji parser below receives.
        Context context = AppContext.getApplication();
        ImageLoader2.getUserAvatarLoader().displayAvatarWithSize(message.getUserId(), holder.avatarView, "xxs");
        holder.avatarView.setOnClickListener(view -> onAvatarClick(message, view));
        TextData textData = message.getData(TextData.class);
        if (textData != null) {
            SpannableString spannableString = new SpannableString(textData.getText());
            ActionData actionWithType = message.getData(ActionData.class);
            if (actionWithType != null) {
                //高亮文字颜色
                int color = !TextUtils.isEmpty(actionWithType.getHighlightColor()) ? Color.parseColor(actionWithType.getHighlightColor()) : AppContext.getColorOfTop(R.color.v5_theme_color_light);
                String highlight = actionWithType.getHighlight();
                if (!TextUtils.isEmpty(highlight)) {
                    // lastIndexOf means only the final occurrence is made clickable when the
                    // highlight appears several times.
                    int hStart = textData.getText().lastIndexOf(highlight);
                    ClickableSpan clickSpan = new ClickableSpan() {

                        @Override

                        public void onClick(View widget) {

                            openFriendHome(message.getUserId());

                        }

                        @Override

                        public void updateDrawState(TextPaint ds) {

                            super.updateDrawState(ds);

                            ds.setColor(color);

                            ds.setUnderlineText(false);

                        }

                    };
                    // When the highlight is missing from the text it is appended and the span
                    // covers the tail: text "joined from map" with highlight "Bob" becomes "joined
                    // from mapBob" with the span over the last three characters.
                    if (hStart != -1) {
                        spannableString.setSpan(clickSpan, hStart, hStart + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        String fullText = textData.getText() + highlight;
                        spannableString = new SpannableString(fullText);
                        hStart = fullText.lastIndexOf(highlight);
                        spannableString.setSpan(clickSpan, hStart, hStart + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    //点击必须
                    holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
            //设置文字
            holder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Emoji parsing runs on the already-spanned string, so the click span set above
            // travels into what the view shows.
            holder.contentView.setText(ParseIOSEmoji.getContainFaceString(context, spannableString, ParseIOSEmoji.EmojiType.BIG));
        }
    }

    /**
     * Goes through openFriendHome, so it uses the top activity rather than the adapter's context.
     */
    private void onAvatarClick(DaoDaoMessage item, View view) {
        openFriendHome(item.getUserId());
    }

    /**
     * Unlike openFriendHome, this casts the adapter's context to Activity and passes that
     * context's class name as the source.
     */
    private void onNameClick(DaoDaoMessage item, View view) {
        FriendHomeUI.startActivity((Activity) context, item.getUserId(), 0, 4, context.getClass().getSimpleName());
    }

    /**
     * Builds the colored "giver gave receiver" prefix, the count icon, an optional pet avatar and
     * the gift image. Returns without touching the views when the message has no GiftNotifyData,
     * leaving a recycled holder's old content in place.
     */
    private void bindGiftNotify(DaoDaoMessage message, int position, GiftNotifyViewHolder holder) {
        GiftNotifyData giftNotifyData = message.getData(GiftNotifyData.class);
        if (giftNotifyData == null) {
            return;
        }
        String prefixFormat = AppContext.getApplication().getString(R.string.chat_room_daodao_gift_notify_prefix_format);
        // U+200F is the Unicode right-to-left mark; wrapping each name in it keeps a name's
        // direction from disturbing the surrounding right-to-left text.
        char giverNameFlag = '\u200f';
        String giverName = truncateName(giftNotifyData.getGiverName());
        String receiveName = truncateName(giftNotifyData.getReceiveName());

        if (RtlUtils.isRTL()) {
            giverName = giverNameFlag + giverName + giverNameFlag;
            receiveName = giverNameFlag + receiveName + giverNameFlag;
        }

        // Truncation and RTL wrapping happen before formatting so the names searched for below are
        // exactly the strings placed in the prefix.
        String prefix = String.format(prefixFormat, giverName, receiveName);

        int giverNameStart = prefix.indexOf(giverName);
        // The receiver search starts after the giver's end, so equal names still get separate
        // spans: with "%s gave %s" and both names "Amy", the giver is found at 0 and the receiver
        // at 9.
        int receiveNameStart = prefix.indexOf(receiveName, giverNameStart + giverName.length());
        Logger2.log("alu-message", prefix);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(prefix);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getApplication().getResources().getColor(R.color.common_text_yellow)), giverNameStart, giverNameStart + giverName.length(), 0);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getApplication().getResources().getColor(R.color.common_text_yellow)), receiveNameStart, receiveNameStart + receiveName.length(), 0);

        holder.prefixView.setText(spannableStringBuilder);
        // A count icon appears only for more than one item; a count of one or less hides it.
        if (giftNotifyData.getProductCnt() > 1) {
            holder.cntView.setImageResource(GiveGiftCountHelper.getSmallCountIconRes(giftNotifyData.getProductCnt()));
            holder.cntView.setVisibility(View.VISIBLE);
        } else {
            holder.cntView.setVisibility(View.GONE);
        }
        // Hidden first on every bind, because a recycled holder may still show the pet avatar from
        // an earlier pet gift.
        holder.petAvatarView.setVisibility(View.GONE);
        if (giftNotifyData.getModule() == GiftConstants.GiveModule.FROM_PET.getValue()) {
            ImageLoader2.getPetAvatarLoader().displayPetAvatar(giftNotifyData.getReceiverId(), holder.petAvatarView);
            holder.petAvatarView.setVisibility(View.VISIBLE);
        }

        // The image source depends on product type: 3 loads the item image together with its
        // cached product, 1 loads a doll by sub id, 5 loads a product image by sub id, and any
        // other type loads it by product id.
        if (giftNotifyData.getProductType() == 3) {
            ImageLoader2.getGiftImageLoader().displayItemImage(giftNotifyData.getItemId(), "m", GiftProductCache.getGiftProduct(giftNotifyData.getItemId()), holder.flowerView);
        } else if (giftNotifyData.getProductType() == 1) {
            DollCache.displayDollImage(giftNotifyData.getItemSubId(), holder.flowerView, true);
        } else if (giftNotifyData.getProductType() == 5) {
            int subId = giftNotifyData.getItemSubId();
            // A sub id of 0 falls back to the product id for type 5.
            if (subId == 0) {
                subId = giftNotifyData.getProductId();
            }
            ImageLoader2.getGiftImageLoader().displayProductImage(subId, "m", holder.flowerView);
        } else {
            ImageLoader2.getGiftImageLoader().displayProductImage(giftNotifyData.getProductId(), "m", holder.flowerView);
        }
    }

    /**
     * Starts from AppContext's top activity, so it works whatever kind of context the adapter
     * holds; the source name passed is always DaoDaoAdapter's.
     */
    private void openFriendHome(int userId) {
        FriendHomeUI.startActivity(AppContext.getTopActivity(), userId, 0, 4, DaoDaoAdapter.class.getSimpleName());
    }

    /**
     * Media type is checked first, so message type 1001 gives 5 only for media types other than 8,
     * 17, 1301 and 1311. Type 1311 gives 4 when its all-room subtype is 1 and 3 otherwise;
     * anything unmatched gives 0, the plain GameMessageView row.
     */
    @Override
    public int getItemViewType(int position) {
        DaoDaoMessage item = getItems().get(position);
        if (item.getMediaType() == 8) {
            return 1;
        } else if (item.getMediaType() == 17) {
            return 7;
        } else if (item.getMediaType() == 1301) {
            return 2;
        } else if (item.getMediaType() == 1311) {
            if (item.getAllRoomSubType() == 1) {
                return 4;
            }
            return 3;
        } else if (item.getMsgType() == 1001) {
            return 5;
        } else if (item.getMediaType() == 42) {
            return 6;
        } else if (item.getMediaType() == 47) {
            return 8;
        } else if (item.getMediaType() == 48) {
            return 9;
        }
        return 0;
    }

    /**
     * Dispatch here is by holder class, so each view type from getItemViewType must be paired in
     * onCreateViewHolder with the holder class whose branch fills it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DaoDaoMessage daoDaoMessage = getItems().get(position);

        if (holder instanceof MsgHolder) {
            MsgHolder msgHolder = (MsgHolder) holder;
            // Listeners are pushed on every bind, so a recycled GameMessageView always carries the
            // adapter's current listeners before bindMessage runs.
            msgHolder.messageView.setOnDialogStateListener(dialogStateListener);
            msgHolder.messageView.setOnClickAvatarListener(clickAvatarListener);
            msgHolder.messageView.setClickAlt(clickAltListener);
            msgHolder.messageView.bindMessage(daoDaoMessage);


        } else if (holder instanceof GiftNotifyViewHolder) {
            // Media type 1001 messages reach this branch through view type 5.
            GiftNotifyViewHolder notifyViewHolder = (GiftNotifyViewHolder) holder;
            bindGiftNotify(daoDaoMessage, position, notifyViewHolder);
        } else if (holder instanceof TipsViewHolder) {
            ((TipsViewHolder) holder).dateText.setVisibility(View.GONE);
            ((TipsViewHolder) holder).tipsView.setMessage3(daoDaoMessage, ProfileTypeHelper.getDefaultProfileType());
        } else if (holder instanceof FollowFromMapViewHolder) {
            // Media type 1301 rows, view type 2.
            FollowFromMapViewHolder notifyViewHolder = (FollowFromMapViewHolder) holder;
            bindHighlightTips(daoDaoMessage, position, notifyViewHolder);
        } else if (holder instanceof AllRoomMsgViewHolder) {
            // Shows "nickname:content" with the nickname clickable (opens the user menu) and
            // underlined in a fixed color: nickname "Li" and content "hi" give "Li:hi" with both
            // spans over 0 to 2. Missing TextData leaves content empty, giving "Li:".
            AllRoomMsgViewHolder vh = (AllRoomMsgViewHolder) holder;
            TextData textData = daoDaoMessage.getData(TextData.class);
            String content = "";
            if (textData != null) {
                content = textData.getText();
            }

            String nickname = daoDaoMessage.getUserName();
            int userId = daoDaoMessage.getUserId();

            SpannableStringBuilder texts = new SpannableStringBuilder(nickname);
            texts.append(":").append(content);
            GameMessageView.ClickableListenerSpan mClickSpanHideAlt = new GameMessageView.ClickableListenerSpan(v -> RoomHelper.showUserMenu(AppContext.getTopActivity(), userId));
            texts.setSpan(mClickSpanHideAlt, 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // INCLUSIVE_EXCLUSIVE lets text inserted at the span's start take on the underline
            // color, while the click span above does not grow.
            texts.setSpan(new GameMessageView.ColorUnderlineSpan(Color.parseColor("#fad857")), 0, nickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            vh.contentView.setText(ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), texts, ParseIOSEmoji.EmojiType.BIG));
            // Without LinkMovementMethod the ClickableListenerSpan would never receive taps.
            vh.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (holder instanceof DrawLuckyMsgViewHolder) {
            // Media type 1311 rows whose all-room subtype is 1; besides the spanned content they
            // show a separate name and avatar, both opening the sender's home page.
            DrawLuckyMsgViewHolder vh = (DrawLuckyMsgViewHolder) holder;
            TextData textData = daoDaoMessage.getData(TextData.class);
            String content = "";
            if (textData != null) {
                content = textData.getText();
            }

            String nickname = daoDaoMessage.getUserName();
            int userId = daoDaoMessage.getUserId();

            SpannableStringBuilder texts = new SpannableStringBuilder(content);
            // When the nickname appears inside the content, only its first occurrence gets the
            // click and underline spans.
            int start = content.indexOf(nickname);
            GameMessageView.ClickableListenerSpan mClickSpanHideAlt = new GameMessageView.ClickableListenerSpan(v -> RoomHelper.showUserMenu(AppContext.getTopActivity(), userId));
            // When the nickname is not found, the content is shown with no clickable part.
            if (start != -1) {
                texts.setSpan(mClickSpanHideAlt, start, start + nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                texts.setSpan(new GameMessageView.ColorUnderlineSpan(Color.parseColor("#fad857")), start, start + nickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            vh.contentView.setText(ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), texts, ParseIOSEmoji.EmojiType.BIG));
            vh.contentView.setMovementMethod(LinkMovementMethod.getInstance());

            // 用户名设置
            vh.nameView.setText(daoDaoMessage.getUserName());
            // onNameClick casts the adapter's context to Activity, like the avatar click below.
            vh.nameView.setOnClickListener(view -> onNameClick(daoDaoMessage, view));

            // 头像设置
            ImageLoader2.getUserAvatarLoader().displayAvatar(daoDaoMessage.getUserId(), vh.avatarView);
            // Opens the sender's home page with the adapter's context cast to Activity and that
            // context's class name as source.
            vh.avatarView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    FriendHomeUI.startActivity((Activity) context, daoDaoMessage.getUserId(), 0, 4, context.getClass().getSimpleName());
                }
            });
        } else if (holder instanceof PraiseCritViewHolder) {
            // The three holders below fill themselves; this adapter only hands them the message.
            PraiseCritViewHolder tmpViewHolder = (PraiseCritViewHolder) holder;
            tmpViewHolder.bindData(daoDaoMessage);
        } else if (holder instanceof GameEnterRoomViewHolder) {
            GameEnterRoomViewHolder tmpViewHolder = (GameEnterRoomViewHolder) holder;
            tmpViewHolder.bindMessage(daoDaoMessage);
        } else if (holder instanceof GameWinGoldViewHolder) {
            GameWinGoldViewHolder tmpViewHolder = (GameWinGoldViewHolder) holder;
            tmpViewHolder.bind(daoDaoMessage);
        } else if (holder instanceof RevokeMsgViewHolder) {
            // Media type 17 rows, view type 7.
            RevokeMsgViewHolder tmpViewHolder = (RevokeMsgViewHolder) holder;

            // If there is no TipsData, the ZalviRaPublishData payload is read through the same
            // TipsData variable. Text is set only for tips type 10.
            TipsData tipsData = daoDaoMessage.getData(TipsData.class);
            if (tipsData == null) {
                tipsData = daoDaoMessage.getData(ZalviRaPublishData.class);
            }

            // For any other tips type, or no payload, the text is not set, so a recycled holder
            // keeps its earlier text.
            if (tipsData != null && (tipsData.getTipsType() == 10)) {
                // IOType 0 selects the own-message wording; any other value names the sender.
                if (daoDaoMessage.getIOType() == 0) {
                    //如果是自己发送的消息，如：你撤回了一条消息
                    tmpViewHolder.contentView.setText(AppContext.getApplication().getString(R.string.message_self_revoke_tips));
                } else {
                    //如果是对方发送的消息，如：“xxx”撤回了一条消息
                    String revokeTip = AppContext.getApplication().getString(R.string.vst_string_someone_revoke_message, daoDaoMessage.getUserName());
                    tmpViewHolder.contentView.setText(revokeTip);
                }
            }
        }
    }

    /**
     * The numbers mirror getItemViewType; type 0 and any unlisted number get a GameMessageView
     * built in code rather than inflated from a layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new TipsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_accompany_message_tips, parent, false));
        } else if (viewType == 2) {
            return new FollowFromMapViewHolder(parent);
        } else if (viewType == 3) {
            return new AllRoomMsgViewHolder(parent);
        } else if (viewType == 4) {
            return new DrawLuckyMsgViewHolder(parent);
        } else if (viewType == 5) {
            return new GiftNotifyViewHolder(parent);
        } else if (viewType == 6) {//撒花点赞的点赞消息
            return new PraiseCritViewHolder(parent, R.layout.item_game_room_praise_crit);
        } else if (viewType == 8) {
            return new GameEnterRoomViewHolder(parent, R.layout.item_game_room_camp_enter);
        } else if (viewType == 9) {
            return new GameWinGoldViewHolder(parent, R.layout.item_game_room_win_gold_msg);
        } else if (viewType == 7) {//撤回消息
            return new RevokeMsgViewHolder(parent);
        }
        return new MsgHolder(new GameMessageView(context));
    }

    /**
     * Walks the list from its end, so the newest match comes first, collecting at most two
     * messages whose media type is in the set below. With media types [0, 1301, 2, 8], index 3
     * (type 8) then index 2 (type 2) are taken and the loop stops. A null or empty list sends
     * nothing; a list with no match sends an empty list.
     */
    public void sendRecentMessages() {
        if (getItems() == null || getItems().isEmpty()) {
            return;
        }
        List<DaoDaoMessage> list = new ArrayList<>();
        for (int i = getItems().size() - 1; i >= 0; i--) {
            if (getItems().get(i).getMediaType() == 0
                    || getItems().get(i).getMediaType() == 2
                    || getItems().get(i).getMediaType() == 27
                    || getItems().get(i).getMediaType() == 4
                    || getItems().get(i).getMediaType() == 35
                    || getItems().get(i).getMediaType() == 8
                    || getItems().get(i).getMediaType() == 17
                    || getItems().get(i).getMediaType() == 42
                    || getItems().get(i).getMediaType() == 47
                    || getItems().get(i).getMediaType() == 48) {
                list.add(getItems().get(i));
            }
            // The check follows the add, so the loop ends right after the second match.
            if (list.size() == 2) {
                break;
            }
        }
        // Both branches send the same message id with the same list, whatever its size.
        if (list.size() > 1) {
            MessageProxy.sendMessage(40120426, list);
        } else {
            MessageProxy.sendMessage(40120426, list);
        }
    }


    /**
     * Takes effect for each row at its next bind.
     */
    public void setClickAltListener(GameMessageView.ClickAltListener clickAltListener) {
        this.clickAltListener = clickAltListener;
    }


    /**
     * Passed to GameMessageView on each bind; stored only here.
     */
    public void setOnClickAvatarListener(GameMessageView.AvatarClickListener clickAvatarListener) {
        this.clickAvatarListener = clickAvatarListener;
    }

    /**
     * Also reaches only rows bound after this call.
     */
    public void setOnDialogStateListener(GameMessageView.DialogStateListener dialogStateListener) {
        this.dialogStateListener = dialogStateListener;
    }

    /**
     * The item view must be a GameMessageView, since the constructor casts it.
     */
    public static class MsgHolder extends RecyclerView.ViewHolder {
        GameMessageView messageView;

        public MsgHolder(View itemView) {
            super(itemView);
            messageView = (GameMessageView) itemView;
        }
    }

    /**
     * Shows tips for media type 8. The date text is turned white here and hidden at bind.
     */
    private static class TipsViewHolder extends RecyclerView.ViewHolder {

        MessageTipsView tipsView;
        TextView dateText;

        TipsViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.text_date);
            dateText.setTextColor(Color.WHITE);
            tipsView = itemView.findViewById(R.id.item_tips_view);
            // remove the horizontal margins of the tips text
            TextView tipsTextView = tipsView.findViewById(R.id.message_tips_text);
            // The cast requires the tips text to sit in a LinearLayout; with any other parent this
            // throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) tipsTextView.getLayoutParams();
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
        }
    }

    /**
     * Holds the avatar and the text that bindHighlightTips fills for media type 1301.
     */
    private static class FollowFromMapViewHolder extends RecyclerView.ViewHolder {

        WebImageProxyView avatarView;
        TextView contentView;

        public FollowFromMapViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accompany_follow_from_map_tips, parent, false));
            avatarView = itemView.findViewById(R.id.avatar);
            contentView = itemView.findViewById(R.id.content);
        }
    }

    /**
     * Holds the single text view for all-room messages, view type 3.
     */
    private static class AllRoomMsgViewHolder extends RecyclerView.ViewHolder {

        TextView contentView;

        AllRoomMsgViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accompany_room_all_room_msg, parent, false));
            contentView = itemView.findViewById(R.id.tvContent);
        }
    }

    /**
     * Fields are looked up once here; bind only sets text, images and click listeners on them.
     */
    private static class DrawLuckyMsgViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;
        public WebImageProxyView avatarView;
        public TextView nameView;

        DrawLuckyMsgViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accompany_room_all_room_draw_lucky_msg, parent, false));
            contentView = itemView.findViewById(R.id.tvContent);
            avatarView = itemView.findViewById(R.id.imgAvatar);
            nameView = itemView.findViewById(R.id.tvUserName);
        }
    }

    /**
     * Views are found once by id; bindGiftNotify fills the prefix, count icon, pet avatar and gift
     * image.
     */
    private static class GiftNotifyViewHolder extends RecyclerView.ViewHolder {

        TextView prefixView, suffixView;
        WebImageProxyView flowerView;
        CircleWebImageProxyView petAvatarView;
        ImageView cntView;

        GiftNotifyViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room_game_gift_notify, parent, false));
            prefixView = itemView.findViewById(R.id.item_chat_room_daodao_gift_notify_prefix);
            suffixView = itemView.findViewById(R.id.item_chat_room_daodao_gift_notify_suffix);
            flowerView = itemView.findViewById(R.id.item_chat_room_daodao_gift_notify_flower);
            petAvatarView = itemView.findViewById(R.id.item_chat_room_daodao_gift_pet_avatar);
            cntView = itemView.findViewById(R.id.item_chat_room_daodao_gift_cnt_iv);
        }
    }

    /**
     * Holds the text view that onBindViewHolder fills with a revoke notice for media type 17.
     */
    private static class RevokeMsgViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;

        RevokeMsgViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_room_revoke_msg, parent, false));
            contentView = itemView.findViewById(R.id.tip_content);
        }
    }
}
