/*
 * Shows a list of chat messages in five row layouts, chosen by each message's media type.
 * getItemViewType turns the media type, and for type 1311 the all-room sub type, into a view type.
 * onCreateViewHolder builds the holder for that view type, and onBindViewHolder fills it by
 * checking the holder's class. Callers change the list through getItems(), and the adapter never
 * calls notify itself. Taps on avatars and names open a friend home page, and names inside
 * all-room texts open a user menu.
 */
package chatroom.elbelia.adapter;

import app.chatroom.room.RoomHelper;

import app.context.AppContext;

import app.gift.ImageLoader2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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

import chatroom.elbelia.widget.AccompanyMessageView;
import chatroom.daodao.adapter.DaoDaoAdapter;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import friend.FriendHomeUI;

import home.manager.ProfileTypeHelper;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import message.model.ActionData;
import message.model.DaoDaoMessage;
import message.model.TextData;
import message.widget.MessageTipsView;

public class AccompanyMsgAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type 0 is the fallback for every media type that getItemViewType does not map;
     * onCreateViewHolder renders it with an AccompanyMessageView.
     */
    private static final int TYPE_MSG = 0;
    /**
     * Starts empty in the constructor and is filled only by callers through getItems().
     */
    private List<DaoDaoMessage> items;
    /**
     * Passed to every AccompanyMessageView in onBindViewHolder and returned by
     * getDialogStateListener.
     */
    private AccompanyMessageView.DialogStateListener dialogStateListener;
    /**
     * Inflates the tips layout and builds each AccompanyMessageView; onNameClick and the
     * lucky-draw avatar click cast it to Activity, so it must be an Activity for those taps to
     * work.
     */
    private Context context;

    public AccompanyMsgAdapterNew(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Loads the avatar, then builds the content text with an optional tappable keyword that opens
     * the sender's friend home page.
     */
    private void bindFollowFromMapTips(DaoDaoMessage message, int position, FollowFromMapHolder holder) {
        // This application context shadows the field and is used only for the emoji conversion at
        // the end.
        Context context = AppContext.getApplication();
        ImageLoader2.getInstance().displayAvatar(message.getUserId(), holder.avatar, "xxs");
        holder.avatar.setOnClickListener(v -> onMessageClick(message, v));
        TextData textData = message.getData(TextData.class);
        // Without TextData the content view keeps whatever it showed before.
        if (textData != null) {
            SpannableString spannableString = new SpannableString(textData.getText());
            ActionData actionData = message.getData(ActionData.class);
            if (actionData != null) {
                int highlightColor;
                // A non-empty hex string from the action wins; Color.parseColor throws
                // IllegalArgumentException if it cannot parse it.
                if (!TextUtils.isEmpty(actionData.getHighlightColor())) {
                    highlightColor = Color.parseColor(actionData.getHighlightColor());
                } else {
                    highlightColor = AppContext.getColorOfTop(R.color.v5_theme_color_light);
                }
                String keyEndStr = actionData.getHighlight();
                if (!TextUtils.isEmpty(keyEndStr)) {
                    // Using lastIndexOf links the last match: for text "hi hi" and key "hi",
                    // startIndex is 3 and the span covers 3 to 5.
                    int startIndex = textData.getText().lastIndexOf(keyEndStr);
                    // The anonymous span below needs an effectively final copy, because
                    // highlightColor is assigned in two branches.
                    int finalHighlightColor = highlightColor;
                    ClickableSpan spanClick = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            openFriendHome(message.getUserId());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(finalHighlightColor);
                            // The keyword is shown only in colour, without the default link
                            // underline.
                            ds.setUnderlineText(false);
                        }
                    };
                    if (startIndex != -1) {
                        spannableString.setSpan(spanClick, startIndex, startIndex + keyEndStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // highlight text not found: append it to the end
                        String newStr = textData.getText() + keyEndStr;
                        spannableString = new SpannableString(newStr);
                        // The key is now a suffix, so startIndex equals the old text length: "abc"
                        // plus "xy" gives 3 and a span from 3 to 5.
                        startIndex = newStr.lastIndexOf(keyEndStr);
                        spannableString.setSpan(spanClick, startIndex, startIndex + keyEndStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Without LinkMovementMethod the TextView would not send taps to the
                    // ClickableSpan.
                    holder.content.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }

            // Clears any drawables on the TextView's four sides, so only the text shows.
            holder.content.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            holder.content.setText(ParseIOSEmoji.getContainFaceString(context,
                    spannableString, ParseIOSEmoji.EmojiType.BIG));
        }
    }

    /**
     * Avatar tap handler; the view argument is not used.
     */
    private void onMessageClick(DaoDaoMessage message, View v) {
        openFriendHome(message.getUserId());
    }

    private void onReeditClick(DaoDaoMessage message) {
    }

    /**
     * Starts from the current top Activity rather than the adapter context, and passes
     * DaoDaoAdapter's simple class name as the last argument.
     */
    private void openFriendHome(int userId) {
        FriendHomeUI.startActivity(AppContext.getTopActivity(), userId,
                0, 4, DaoDaoAdapter.class.getSimpleName());
    }

    /**
     * Throws ClassCastException if the adapter was built with a non-Activity context; the last
     * argument is the context's class name.
     */
    private void onNameClick(DaoDaoMessage message, View v) {
        FriendHomeUI.startActivity((Activity) context, message.getUserId(),
                0, 4, context.getClass().getSimpleName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        DaoDaoMessage message = getItems().get(position);
        switch (message.getMediaType()) {
            case 8:
            case 17: {
                return 1;
            }
            case 1301: {
                return 2;
            }
            case 1311: {
                if (message.getAllRoomSubType() == 1) {
                    return 4;
                }
                return 3;
            }
            default:
                return TYPE_MSG;
        }

    }

    /**
     * Returns the live list itself, so callers must notify the adapter after changing it.
     */
    public List<DaoDaoMessage> getItems() {
        return items;
    }

    public AccompanyMessageView.DialogStateListener getDialogStateListener() {
        return dialogStateListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DaoDaoMessage message = items.get(position);
        if (holder instanceof AccompanyMsgAdapterNew.MsgHolder) {
            AccompanyMsgAdapterNew.MsgHolder msgHolder = (AccompanyMsgAdapterNew.MsgHolder) holder;
            msgHolder.messageView.setOnDialogStateListener(dialogStateListener);
            msgHolder.messageView.bindMessage(message);
        } else if (holder instanceof TipsHolder) {
            TipsHolder tipsHolder = (TipsHolder) holder;
            // This list never shows the date line of a tips row.
            tipsHolder.textDate.setVisibility(View.GONE);
            tipsHolder.tipsView.setOnReeditClickListener(() -> onReeditClick(message));
            tipsHolder.tipsView.setMessage3(message, ProfileTypeHelper.getDefaultProfileType());
        } else if (holder instanceof FollowFromMapHolder) {
            bindFollowFromMapTips(message, position, (FollowFromMapHolder) holder);
        } else if (holder instanceof AllRoomHolder) {
            AllRoomHolder allRoomHolder = (AllRoomHolder) holder;
            TextData textData = message.getData(TextData.class);
            // A message without TextData shows only the name and a colon.
            String text = textData != null ? textData.getText() : "";
            String targetStr = message.getUserName();
            // Name, then ":", then the text: name "Ann" and text "hi" give "Ann:hi", with both
            // spans on 0 to 3.
            SpannableStringBuilder style = new SpannableStringBuilder(targetStr);
            style.append(":").append(text);
            style.setSpan(new AccompanyMessageView.ListenerClickableSpan(view -> RoomHelper.showUserMenu(AppContext.getTopActivity(), message.getUserId())), 0, targetStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colour span is inclusive at its start, so text inserted before the name would
            // take the colour too.
            style.setSpan(new AccompanyMessageView.ColorUnderlineSpan(Color.parseColor("#fad857")), 0, targetStr.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            allRoomHolder.content.setText(ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), style, ParseIOSEmoji.EmojiType.BIG));
            allRoomHolder.content.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (holder instanceof LuckyDrawHolder) {
            LuckyDrawHolder luckyDrawHolder = (LuckyDrawHolder) holder;
            TextData textData = message.getData(TextData.class);
            String text = textData != null ? textData.getText() : "";
            String targetStr = message.getUserName();
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The spans start at the first occurrence of the user name in the text. If the name
            // does not occur, no spans are set.
            int index = text.indexOf(targetStr);
            // For text "Ann won" and name "Ann", both spans cover 0 to 3.
            if (index != -1) {
                style.setSpan(new AccompanyMessageView.ListenerClickableSpan(view -> RoomHelper.showUserMenu(AppContext.getTopActivity(), message.getUserId())), index, index + targetStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new AccompanyMessageView.ColorUnderlineSpan(Color.parseColor("#fad857")), index, index + targetStr.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            luckyDrawHolder.content.setText(ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), style, ParseIOSEmoji.EmojiType.BIG));
            luckyDrawHolder.content.setMovementMethod(LinkMovementMethod.getInstance());

            // The name label and the avatar both open the friend home page through the adapter
            // context.
            luckyDrawHolder.userName.setText(message.getUserName());
            luckyDrawHolder.userName.setOnClickListener(v -> onNameClick(message, v));
            ImageLoader2.getInstance().loadAvatar(message.getUserId(), luckyDrawHolder.avatar);
            luckyDrawHolder.avatar.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    FriendHomeUI.startActivity((Activity) context, message.getUserId(), 0, 4, context.getClass().getSimpleName());
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new AccompanyMsgAdapterNew.TipsHolder(LayoutInflater.from(context).inflate(R.layout.item_accompany_message_tips, parent, false));
        } else if (viewType == 2) {
            return new AccompanyMsgAdapterNew.FollowFromMapHolder(parent);
        } else if (viewType == 3) {
            return new AllRoomHolder(parent);
        } else if (viewType == 4) {
            return new LuckyDrawHolder(parent);
        }
        return new MsgHolder(new AccompanyMessageView(context));
    }


    /**
     * Makes the date text white and removes the tips text's start and end margins. It changes the
     * params in place before the first layout, and it needs the tips text's parent to be a
     * LinearLayout.
     */
    private static class TipsHolder extends RecyclerView.ViewHolder {
        TextView textDate;
        MessageTipsView tipsView;

        TipsHolder(View itemView) {
            super(itemView);
            textDate = itemView.findViewById(R.id.text_date);
            textDate.setTextColor(Color.WHITE);

            tipsView = itemView.findViewById(R.id.item_tips_view);
            TextView messageTipsText = tipsView.findViewById(R.id.message_tips_text);
            LinearLayout.LayoutParams marginLayoutParams = (LinearLayout.LayoutParams) messageTipsText.getLayoutParams();
            marginLayoutParams.setMarginStart(0);
            marginLayoutParams.setMarginEnd(0);
        }
    }

    /**
     * Holds the avatar and content views of the follow-from-map row.
     */
    private static class FollowFromMapHolder extends RecyclerView.ViewHolder {
        WebImageProxyView avatar;
        TextView content;

        public FollowFromMapHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_accompany_follow_from_map_tips, parent, false));
            avatar = itemView.findViewById(R.id.avatar);
            content = itemView.findViewById(R.id.content);
        }
    }

    /**
     * Holds the single content view of the all-room row.
     */
    private static class AllRoomHolder extends RecyclerView.ViewHolder {
        TextView content;

        AllRoomHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_accompany_room_all_room_msg, parent, false));
            content = itemView.findViewById(R.id.tvContent);
        }
    }

    /**
     * Holds the content, avatar and user-name views of the lucky-draw row.
     */
    private static class LuckyDrawHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public WebImageProxyView avatar;
        public TextView userName;

        LuckyDrawHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_accompany_room_all_room_draw_lucky_msg, parent, false));
            content = itemView.findViewById(R.id.tvContent);
            avatar = itemView.findViewById(R.id.imgAvatar);
            userName = itemView.findViewById(R.id.tvUserName);
        }
    }

    /**
     * The cast requires the item view to be the AccompanyMessageView that onCreateViewHolder
     * passes in.
     */
    public static class MsgHolder extends RecyclerView.ViewHolder {

        AccompanyMessageView messageView;

        public MsgHolder(View itemView) {
            super(itemView);
            messageView = (AccompanyMessageView) itemView;
        }
    }
}
