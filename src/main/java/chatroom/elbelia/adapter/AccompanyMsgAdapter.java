/*
 * Shows chat messages in a RecyclerView, choosing one of several row layouts for each message.
 * getItemViewType turns a message's media type (and, for one media type, its sub type) into a view
 * type number, onCreateViewHolder turns that number into a holder, and onBindViewHolder fills the
 * holder after checking its class. Callers grow the single message list with addItems, empty it
 * with clearItems and shorten it with trimOldMessages. Only trimOldMessages calls
 * notifyDataSetChanged, so callers must notify after the other two. Taps on names and avatars open
 * a user menu or a user's home page, and reedit taps on tip rows go to an optional ReeditListener.
 */
package chatroom.elbelia.adapter;

import app.gift.ImageLoader2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.UserCardManager;
import app.chatroom.room.RoomHelper;
import app.context.AppContext;
import chatroom.elbelia.widget.AccompanyMessageView;
import chatroom.core.GameEnterRoomViewHolder;
import chatroom.core.model.AnswerBookResult;
import chatroom.core.praise_crit.PraiseCritViewHolder;
import chatroom.core.widget.ChatCrossRoomJoinViewHolder;
import chatroom.core.widget.ChatGameStartViewHolder;
import chatroom.daodao.adapter.DaoDaoAdapter;
import chatroom.daodao.model.AnswerGiftResultData;
import chatroom.game.widget.GameWinGoldViewHolder;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import home.manager.ProfileTypeHelper;
import home.widget.TextLimitFilter;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import message.model.ActionData;
import message.model.DaoDaoMessage;
import message.model.TextData;
import message.widget.MessageTipsView;

public class AccompanyMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A raw list whose elements are cast to DaoDaoMessage on every type lookup and bind, so
     * anything else added here fails with ClassCastException. trimOldMessages swaps in a new list
     * object.
     */
    private List items;
    /**
     * Also used by the avatar and user name click handlers, which cast it to Activity, so those
     * rows need an Activity here.
     */
    private Context context;
    /**
     * Read on each bind of a default row, so a listener set later reaches only rows bound after
     * that.
     */
    private AccompanyMessageView.DialogStateListener dialogStateListener;
    /**
     * Read when the reedit tap happens, so a new listener takes effect at once, even for rows
     * already on screen.
     */
    private ReeditListener reeditListener;

    public AccompanyMsgAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Media types not tested below fall through to view type 0, the default message row.
        DaoDaoMessage msg = (DaoDaoMessage) getItems().get(position);
        if (msg.getMediaType() == 8 ||
                msg.getMediaType() == 17) {
            return 1;
        }

        if (msg.getMediaType() == 1301) {
            return 2;
        }

        // This one media type is split by sub type: sub type 1 gets the row with avatar and name
        // (4), and every other sub type gets the single text row (3).
        if (msg.getMediaType() == 1311) {
            if (msg.getAllRoomSubType() == 1) {
                return 4;
            }
            return 3;
        }

        if (msg.getMediaType() == 42) {
            return 5;
        }

        if (msg.getMediaType() == 48) {
            return 6;
        }

        if (msg.getMediaType() == 50) {
            return 7;
        }
        if (msg.getMediaType() == 52) {
            return 9;
        }
        if (msg.getMediaType() == 47) {
            return 8;
        }
        // View types 8 and 9 are returned out of numeric order, but each number still maps to
        // exactly one holder in onCreateViewHolder.
        if (msg.getMediaType() == 54){
            return 10;
        }

        return 0;
    }

    /**
     * Returns the live list, not a copy. After trimOldMessages replaces the list, a reference
     * taken earlier no longer matches what the adapter shows.
     */
    public List getItems() {
        return items;
    }

    /**
     * Does not notify the RecyclerView, so the caller must call a notify method after adding.
     */
    public void addItems(Collection collection) {
        if (items != null) {
            items.addAll(collection);
        }
    }

    /**
     * Also leaves notifying to the caller.
     */
    public void clearItems() {
        if (!items.isEmpty()) {
            items.clear();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DaoDaoMessage msg = (DaoDaoMessage) items.get(position);
        // Branches by holder class rather than by view type, so each holder class needs its own
        // branch here to get any data.
        if (holder instanceof MsgHolder) {
            MsgHolder msgHolder = (MsgHolder) holder;
            // The listener is set before bindMessage so that it is already in place when the bound
            // view uses it.
            msgHolder.messageView.setOnDialogStateListener(dialogStateListener);
            msgHolder.messageView.bindMessage(msg);
        } else if (holder instanceof TipsHolder) {
            TipsHolder tipsHolder = (TipsHolder) holder;
            // Hidden on every bind, so a recycled tips row never shows a date.
            tipsHolder.dateText.setVisibility(View.GONE);
            tipsHolder.tipsView.setOnReeditClickListener(() -> notifyReedit(msg));
            tipsHolder.tipsView.setMessage3(msg, ProfileTypeHelper.getDefaultProfileType());
        } else if (holder instanceof FollowTipsHolder) {
            bindFollowTips(msg, position, (FollowTipsHolder) holder);
        } else if (holder instanceof AllRoomMsgHolder) {
            AllRoomMsgHolder allHolder = (AllRoomMsgHolder) holder;
            TextData textData = msg.getData(TextData.class);
            String text = textData != null ? textData.getText() : "";
            String userName = msg.getUserName();
            // The row text is the name, a colon, then the message text. For name "Ann" and text
            // "hi" it is "Ann:hi", and both spans cover indices 0 to 3, which is only the name.
            SpannableStringBuilder builder = new SpannableStringBuilder(userName);
            builder.append(":").append(text);
            builder.setSpan(new AccompanyMessageView.ListenerClickableSpan(v ->
                            RoomHelper.showUserMenu(AppContext.getTopActivity(), msg.getUserId())),
                    0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // INCLUSIVE_EXCLUSIVE lets the colour span grow over text inserted at the start of the
            // name. The click span is EXCLUSIVE_EXCLUSIVE and does not grow.
            builder.setSpan(new AccompanyMessageView.ColorUnderlineSpan(Color.parseColor("#fad857")),
                    0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Emoji parsing runs after the spans are set, so it works on the styled builder.
            allHolder.messageView.setText(ParseIOSEmoji.getContainFaceString(
                    AppContext.getApplication(), builder, ParseIOSEmoji.EmojiType.BIG));
            // ClickableSpan only gets taps when the TextView has LinkMovementMethod, so without
            // this line the name would not open the user menu.
            allHolder.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (holder instanceof DrawLuckyMsgHolder) {
            DrawLuckyMsgHolder allHolder = (DrawLuckyMsgHolder) holder;
            TextData textData = msg.getData(TextData.class);
            String text = textData != null ? textData.getText() : "";
            String userName = msg.getUserName();
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Only the first occurrence of the user name is marked. A text without the name gets
            // no spans.
            int startIndex = text.indexOf(userName);
            // For text "Ann won a prize" and name "Ann", startIndex is 0 and the spans cover 0 to
            // 3.
            if (startIndex != -1) {
                builder.setSpan(new AccompanyMessageView.ListenerClickableSpan(v ->
                                RoomHelper.showUserMenu(AppContext.getTopActivity(), msg.getUserId())),
                        startIndex, startIndex + userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AccompanyMessageView.ColorUnderlineSpan(Color.parseColor("#fad857")),
                        startIndex, startIndex + userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            allHolder.contentView.setText(ParseIOSEmoji.getContainFaceString(
                    AppContext.getApplication(), builder, ParseIOSEmoji.EmojiType.BIG));
            allHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());

            // The separate name label and the avatar both open the user's home page through the
            // adapter's context, unlike the name inside the text, which opens the room user menu.
            allHolder.userNameView.setText(msg.getUserName());
            allHolder.userNameView.setOnClickListener(v -> onUserNameClick(msg, v));
            ImageLoader2.getAvatarLoader().displayAvatar(msg.getUserId(), allHolder.avatarView);
            // OnSingleClickListener is used here, while the name label uses a plain listener.
            allHolder.avatarView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    FriendHomeUI.startActivity((Activity) context, msg.getUserId()
                            , 0, 4, context.getClass().getSimpleName());
                }
            });
        } else if (holder instanceof PraiseCritViewHolder) {
            PraiseCritViewHolder viewHolder = (PraiseCritViewHolder) holder;
            viewHolder.bindData(msg);
        } else if (holder instanceof GameWinGoldViewHolder) {
            GameWinGoldViewHolder goldViewHolder = (GameWinGoldViewHolder) holder;
            goldViewHolder.bind(msg);
        } else if (holder instanceof GameEnterRoomViewHolder) {
            GameEnterRoomViewHolder enterRoomViewHolder = (GameEnterRoomViewHolder) holder;
            enterRoomViewHolder.bindMessage(msg);
        } else if (holder instanceof ChatGameStartViewHolder) {
            ChatGameStartViewHolder chatGameStartViewHolder = (ChatGameStartViewHolder) holder;
            chatGameStartViewHolder.bind(msg);
        } else if (holder instanceof ChatCrossRoomJoinViewHolder) {
            ChatCrossRoomJoinViewHolder chatCrossRoomJoinViewHolder = (ChatCrossRoomJoinViewHolder) holder;
            chatCrossRoomJoinViewHolder.bind(msg);
        } else if (holder instanceof AnswerGiftHolder) {
            ((AnswerGiftHolder) holder).bind(msg);
        }
    }

    /**
     * Loads the avatar, makes it open the user's home page, and builds the content text with one
     * tappable highlighted part taken from the message's ActionData.
     */
    private void bindFollowTips(DaoDaoMessage msg, int position, FollowTipsHolder holder) {
        Context appContext = AppContext.getApplication();
        ImageLoader2.getAvatarLoader().displayAvatar(msg.getUserId(), holder.avatarView, "xxs");
        holder.avatarView.setOnClickListener((v) -> {
            onUserClick(msg, v);
        });
        TextData textData = msg.getData(TextData.class);
        // If the message has no TextData, the content view's text and drawables are left
        // unchanged.
        if (textData != null) {
            SpannableString spannableString = new SpannableString(textData.getText());
            ActionData actionData = msg.getData(ActionData.class);
            if (actionData != null) {
                // A colour string from the ActionData wins. If it is empty, the light theme colour
                // from the top context is used.
                int textColor = !TextUtils.isEmpty(actionData.getHighlightColor())
                        ? Color.parseColor(actionData.getHighlightColor())
                        : AppContext.getColorOfTop(R.color.v5_theme_color_light);
                String highlight = actionData.getHighlight();
                if (!TextUtils.isEmpty(highlight)) {
                    // lastIndexOf marks the last occurrence. For text "Bo followed Bo" and
                    // highlight "Bo", startIndex is 12 and the span covers 12 to 14.
                    int startIndex = textData.getText().lastIndexOf(highlight);
                    // One span is built before knowing whether the highlight is present, so both
                    // branches below share it.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            openUserHome(msg.getUserId());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // The parent call is kept, then the colour is replaced and the default
                            // link underline is turned off.
                            super.updateDrawState(ds);
                            ds.setColor(textColor);
                            ds.setUnderlineText(false);
                        }
                    };
                    if (startIndex != -1) {
                        spannableString.setSpan(clickableSpan, startIndex, startIndex + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // The highlight is missing from the text, so it is appended
                        String text = textData.getText() + highlight;
                        spannableString = new SpannableString(text);
                        // After the append, the last occurrence starts at the old text length, so
                        // "followed you" plus "Bo" puts the span at 12 to 14.
                        startIndex = text.lastIndexOf(highlight);
                        spannableString.setSpan(clickableSpan, startIndex, startIndex + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Movement method is set only when a highlight exists, since only then is
                    // there a span to tap.
                    holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
            // Cleared on every bind so a recycled view shows no leftover compound drawables.
            holder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.contentView.setText(ParseIOSEmoji.getContainFaceString(appContext, spannableString, ParseIOSEmoji.EmojiType.BIG));
        }
    }

    private static class TipsHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        MessageTipsView tipsView;

        TipsHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.text_date);
            // Opaque white in ARGB.
            dateText.setTextColor(0xffffffff);
            tipsView = itemView.findViewById(R.id.item_tips_view);
            TextView tipsTextView = tipsView.findViewById(R.id.message_tips_text);
            // The cast needs the tips text view's parent to be a LinearLayout. The start and end
            // margins are then set to zero on the existing params object.
            LinearLayout.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) tipsTextView.getLayoutParams();
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
        }
    }

    private static class FollowTipsHolder extends RecyclerView.ViewHolder {
        WebImageProxyView avatarView;
        TextView contentView;

        public FollowTipsHolder(ViewGroup parent) {
            // Inflated with attachToRoot false because RecyclerView attaches item views itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accompany_follow_from_map_tips, parent, false));
            avatarView = itemView.findViewById(R.id.avatar);
            contentView = itemView.findViewById(R.id.content);
        }
    }

    private static class AllRoomMsgHolder extends RecyclerView.ViewHolder {
        TextView messageView;

        AllRoomMsgHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accompany_room_all_room_msg, parent, false));
            messageView = itemView.findViewById(R.id.tvContent);
        }
    }

    private static class DrawLuckyMsgHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public WebImageProxyView avatarView;
        public TextView userNameView;


        DrawLuckyMsgHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accompany_room_all_room_draw_lucky_msg, parent, false));
            contentView = itemView.findViewById(R.id.tvContent);
            avatarView = itemView.findViewById(R.id.imgAvatar);
            userNameView = itemView.findViewById(R.id.tvUserName);
        }
    }

    private static class AnswerGiftHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView contentView;

        AnswerGiftHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accompany_daodao_answer_gift, parent, false));
            titleView = itemView.findViewById(R.id.tvAnswerGiftTitle);
            contentView = itemView.findViewById(R.id.tvAnswerGiftContent);
        }

        /**
         * The master id resolves to the master name. Any other id goes through the user card
         * display name.
         */
        private String getUserDisplayName(int sendId) {
            if (sendId == MasterManager.getMasterId()) {
                return MasterManager.getMasterName();
            }
            return UserDisplayUtils.getDisplayName(sendId, UserCardManager.getCard(sendId)).toString();
        }

        /**
         * Names whose length by TextLimitFilter's measure is over 3 are cut to 3 and given "..."
         * at the end. Shorter names are returned unchanged.
         */
        private String abbreviateName(String name) {
            if (TextLimitFilter.getTextLengthLegacy(name) > 3) {
                return TextLimitFilter.truncateString(name, 3) + "...";
            }
            return name;
        }

        void bind(DaoDaoMessage message) {
            AnswerGiftResultData data = message.getData(AnswerGiftResultData.class);
            AnswerBookResult result = data == null ? null : data.getResult();
            // With no data or no result, bind returns and the views keep whatever a recycled row
            // last showed.
            if (result == null) {
                return;
            }

            String giverName = abbreviateName(getUserDisplayName(result.getGiverId()));
            String annotationStr;
            // The send-to-self string takes only the giver's name, so the receiver is looked up
            // only in the other branch.
            if (result.isSendToSelf()) {
                annotationStr = itemView.getContext().getString(R.string.vst_string_answer_gift_content2, giverName);
            } else {
                String receiverName = abbreviateName(getUserDisplayName(result.getReceiverId()));
                annotationStr = itemView.getContext().getString(R.string.vst_string_answer_gift_content1, giverName, receiverName);
            }

            // The formatted resource string is parsed as HTML, so markup in the resource is
            // rendered rather than shown as text.
            titleView.setText(Html.fromHtml(annotationStr));
            contentView.setText(result.getAnswer());

        }
    }

    private void onUserClick(DaoDaoMessage message, View view) {
        openUserHome(message.getUserId());
    }

    /**
     * With no listener set, a reedit tap does nothing.
     */
    private void notifyReedit(DaoDaoMessage message) {
        if (reeditListener != null) {
            reeditListener.onReedit(message);
        }
    }

    /**
     * Uses the adapter's context as an Activity, and its class name as the last argument.
     */
    private void onUserNameClick(DaoDaoMessage message, View view) {
        FriendHomeUI.startActivity((Activity) context, message.getUserId(),
                0, 4, context.getClass().getSimpleName());
    }

    /**
     * Uses the top activity instead of the adapter's context, and DaoDaoAdapter's class name as
     * the last argument.
     */
    private void openUserHome(int userId) {
        FriendHomeUI.startActivity(AppContext.getTopActivity(), userId, 0, 4, DaoDaoAdapter.class.getSimpleName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Only this holder is inflated with the adapter's context. The others inflate with the
            // parent's context.
            return new TipsHolder(LayoutInflater.from(context).inflate(R.layout.item_accompany_message_tips, parent, false));
        }
        if (viewType == 2) {
            return new FollowTipsHolder(parent);
        }
        if (viewType == 3) {
            return new AllRoomMsgHolder(parent);
        }
        if (viewType == 4) {
            return new DrawLuckyMsgHolder(parent);
        }
        if (viewType == 5) {
            return new PraiseCritViewHolder(parent, R.layout.item_accompany_room_praise_crit);
        }
        if (viewType == 6) {
            return new GameWinGoldViewHolder(parent, R.layout.item_chat_room_win_gold_from_accompany);
        }
        if (viewType == 7) {
            return new ChatGameStartViewHolder(parent, R.layout.item_game_room_start_enter_from_accompany);
        }
        if (viewType == 9) {
            return new ChatCrossRoomJoinViewHolder(parent, R.layout.item_game_cross_room_start_enter_from_accompany);
        }
        if (viewType == 8) {
            return new GameEnterRoomViewHolder(parent, R.layout.item_game_room_camp_enter_from_accompany);
        }
        if (viewType == 10){
            return new AnswerGiftHolder(parent);
        }
        // View type 0 and any unmatched number get a code-built AccompanyMessageView with no
        // layout inflation.
        return new MsgHolder(new AccompanyMessageView(context));
    }

    public void setDialogStateListener(AccompanyMessageView.DialogStateListener dialogStateListener) {
        this.dialogStateListener = dialogStateListener;
    }

    public void setReeditListener(ReeditListener reeditListener) {
        this.reeditListener = reeditListener;
    }

    // Drops the oldest messages in steps of 100 once more than 300 are held
    public boolean trimOldMessages() {
        // Keeps between 200 and 299 messages. For 350 items, num = 100 × (150 / 100) = 100 and 250
        // remain. For 400 items, num = 200 and 200 remain. At 300 or fewer, nothing changes and
        // false is returned.
        if (this.items.size() > 300) {
            int num = 100 * ((this.items.size() - 200) / 100);
            // The kept messages are copied into a new list so the dropped ones are no longer
            // referenced.
            this.items = new ArrayList(this.items.subList(num, this.items.size()));
            // The whole list is reported as changed because positions before the kept range
            // disappear.
            notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }

    public static class MsgHolder extends RecyclerView.ViewHolder {
        AccompanyMessageView messageView;

        public MsgHolder(@NonNull View itemView) {
            super(itemView);
            // The item view must be an AccompanyMessageView, or this cast throws.
            this.messageView = (AccompanyMessageView) itemView;
        }
    }

    /**
     * Called with the message of the tips row whose reedit action was tapped.
     */
    public interface ReeditListener {
        void onReedit(DaoDaoMessage message);
    }
}
