/*
 * Renders one tips-style chat message as a single styled TextView, chosen by the message's data
 * and its tips type. bindMessage first hands family messages to FamilyMessageBinder. Otherwise it
 * resolves TipsData, rewrites the text for version and revoke tips, and builds highlight,
 * user-name, click and reedit spans. It then attaches a per-type click listener, and some types
 * replace the built text at that point. The bound message is kept in a field so the click handlers
 * act on the latest binding. clearContent resets the view when no tips data exists.
 */
package message.widget;

import app.friend.manager.FriendManager;

import toast.ToastUtils;

import app.randommatch.text.RandomMatchTextState;

import accuse.AccuseUI;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import pelnefen.LoginManager2;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.BrowserUI;

import couple.cphouse.CpHouseUI;

import family.FamilyMessageBinder;

import friend.FriendHomeUI;

import app.chatroom.room.RoomEntryManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import message.model.ZalviRaPublishData;
import message.model.FamilyMessage;
import message.model.Message;
import message.model.MultiUserTipsData;
import message.model.RevokeData;
import message.model.TipsData;

import app.request.ChatRequests;
import app.request.FriendApi;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import app.chat.message.ChatMessageManager;

import analytics2.StatisticsReporter;

import logging.Logger2;

import message.cache.MessageCacheManager;

import api.web.ReportApi;

import app.context.AppContext;

public class MessageTipsView extends LinearLayout {

    private TextView tipsText;
    /**
     * Last message passed to bindMessage. onAddFriendClick reads its user id when clicked, so it
     * reflects the current binding rather than the one in place when the listener was set.
     */
    private Message message;
    /**
     * Called from the reedit span. It may be null, in which case a tap only reports the statistic.
     */
    private ReeditListener reeditListener;

    public MessageTipsView(Context context) {
        super(context);
        initViews();
    }

    public MessageTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * If getSecondaryFriend finds the user, a confirm dialog offers delBlackList instead of the
     * add-friend dialog. Otherwise the add-friend dialog needs a network connection, and a toast
     * is shown without one.
     */
    private void handleAddFriend(int userId, int position) {
        if (FriendManager.getSecondaryFriend(userId) == null) {
            if (NetworkHelper.isAvailable(getContext())) {
                FriendManager.showAddFriendDialog(getContext(), userId, position, false);
            } else
                ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
        } else {
            new AlertDialogEx.Builder(getContext())
                    .setTitle(R.string.common_prompt)
                    .setMessage(R.string.vst_string_friends_tip_add_friend_and_del_blacklist)
                    .setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> FriendApi.delBlackList(userId))
                    .setNegativeButton(R.string.common_cancel, null)
                    .create().show();
        }
    }
    /**
     * Inflates the layout into this view itself. tipsText must be found here before any bind,
     * color or clear method runs.
     */
    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.message_item_tips, this);
        setGravity(Gravity.CENTER);
        tipsText = (TextView) findViewById(R.id.message_tips_text);

    }
    private void onAddFriendClick(int position,View v) {
        handleAddFriend(message.getUserId(), position);
    }
    private void onProtocolClick(View v) {
        BrowserUI.startActivity(getContext(), getContext().getString(R.string.setting_user_protocol_url), false, false, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
    }
    /**
     * Returns early when showNetworkUnavailableIfNeed reports no network. Otherwise it sends an
     * accompany invite to the message's user.
     */
    private void onUserClick(Message message, View v) {
        if (NetworkHelper.showNetworkUnavailableIfNeed(getContext()))
            return;
        ChatRequests.addAccompanyInvite(message.getUserId());
    }
    /**
     * Room entry needs a BaseActivity. With any other context type the click does nothing after
     * the network check.
     */
    private void onInviteClick(Message message, View v) {
        if (NetworkHelper.showNetworkUnavailableIfNeed(getContext()))
            return;

        BaseActivity activity = null;

        if (getContext() instanceof BaseActivity)
            activity = (BaseActivity) getContext();

        if (activity != null) {
            RoomEntryManager.enterOwnRoom(activity, 31, 0, message.getUserId());
        }

    }

    private void onUrlClick(TipsData data, View v) {
        BrowserUI.startActivity(getContext(), data.getUrl(), false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));

    }
    private void onAccuseClick(Message message, View v) {
        if (NetworkHelper.showNetworkUnavailableIfNeed(getContext()))
            return;
        StatisticsReporter.report(41);
        // The source argument is 3 while RandomMatchTextState says the chat activity is open, and
        // 1 otherwise.
        AccuseUI.startActivity(getContext(), message.getUserId(), RandomMatchTextState.instance.isInChatActivity() ? 3 : 1);

    }
    /**
     * Scans the cached window messages from the last index down. Every entry whose sms id equals
     * this message's send-status id goes to ReportApi.reportSms, with AccuseResultCallback showing
     * the outcome toast. An empty list sends nothing, and several matches are each sent.
     */
    private void resendMessage(Message message){
        List<Message> messageList = MessageCacheManager.getWindowMessages(message.getUserId());
        if (!messageList.isEmpty()) {
            for (int i = messageList.size() - 1; i >= 0; i--) {
                if (messageList.get(i).getSmsId() == message.getSendStaID()) {
                    ReportApi.reportSms(messageList.get(i), 2, LoginManager2.getRsaPrivateKey(), new AccuseResultCallback(this), 0);
                }
            }
        }

    }
    private void onResendClick(Message message, View v) {
        if (NetworkHelper.showNetworkUnavailableIfNeed(getContext()))
            return;
        // The cache lookup and the request run on the dispatcher's common thread, not the UI
        // thread.
        Dispatcher.runOnCommonThread(() -> resendMessage(message));
    }

    /**
     * Because [0-9]* allows zero digits, each pattern can match on its literal text alone.
     */
    private SpannableStringBuilder highlightKeywords(SpannableStringBuilder text) {
        try {
            Pattern pattern1 = Pattern.compile("任务[0-9]*：");
            Pattern pattern2 = Pattern.compile("[0-9]*金币");

            Matcher matcher1 = pattern1.matcher(text);
            // Only the first match of each pattern is colored. The second search runs on the text
            // already recolored by getColorStringEx.
            if (matcher1.find()) {
                text = ParseIOSEmoji.getColorStringEx(text, matcher1.group(), 0xFFF23A4B);
            }

            Matcher matcher2 = pattern2.matcher(text);
            if (matcher2.find()) {
                text = ParseIOSEmoji.getColorStringEx(text, matcher2.group(), 0xFFF2854C);
            }

            return text;
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }

    public void setOnReeditClickListener(ReeditListener reeditListener) {
        this.reeditListener = reeditListener;

    }
    /**
     * Takes a color resource id, not a color value. It is resolved against the current context.
     */
    public void setTextColor(@ColorRes int res){
        tipsText.setTextColor(ContextCompat.getColor(getContext(), res));

    }
    /**
     * Removes the text, click listener and movement method, so a reused view shows nothing
     * clickable.
     */
    public void clearContent(){

        tipsText.setText("");
        tipsText.setOnClickListener(null);
        tipsText.setMovementMethod(null);

    }


    /**
     * Same as bindMessage with isForChatRecord false, so family messages are handed off only when
     * their media type is 1205.
     */
    public void setMessage3(Message message,int position) {
        bindMessage(false,message,position);
    }
    public void bindMessage(boolean isForChatRecord,Message message,int position) {
        this.message = message;
        // Reset first because a reused view may still have LinkMovementMethod from a previous
        // message. Only span-adding paths below set it again.
        tipsText.setMovementMethod(null);
        FamilyMessage familyMessage = message.getData(FamilyMessage.class);
        // The family path needs message type 2000 and either chat-record mode or media type 1205.
        // It returns whether or not binding throws, and an exception is only logged.
        if (familyMessage != null
                && (isForChatRecord || (message.getMediaType() == 1205))
                && message.getMsgType() == 2000) {
            try {
                tipsText.setText("");
                tipsText.setBackground(null);
                tipsText.setTextColor(Color.parseColor("#FFAAAAAA"));
                FamilyMessageBinder.INSTANCE.bindFamilyMessage(false, message, tipsText);
                return;
            } catch (Exception e) {
                Logger2.log("MessageTipsView", "e:" + e.toString());
                return;
            }
        }

        // Falls back to ZalviRaPublishData. Case 18 below casts to that class, so type 18 data
        // must come from it.
        TipsData tipsData = message.getData(TipsData.class);
        if (tipsData == null) {
            tipsData = message.getData(ZalviRaPublishData.class);
        }


        if (tipsData == null) {
            clearContent();
            return;
        }

        // -1 means no reedit link. It is set only on the outgoing type 10 path when showReedit
        // holds.
        int reeditPos = -1;

        RevokeData revokeData = message.getData(RevokeData.class);
        // Reedit is offered only for outgoing messages (IO type 0) whose revoke data is still
        // reeditable at the current time in seconds. The media type must also be 17, or 38 with
        // the revoke done by the logged-in user.
        boolean showReedit = message.getIOType() == 0 && revokeData != null
                && revokeData.isReeditAvailable((int) (System.currentTimeMillis() / 1000))
                && (message.getMediaType() == 17
                || (message.getMediaType() == 38 && revokeData.getRevokeUserId() == MasterManager.getMasterId()));

        // Types 7 and 10 overwrite the TipsData text in place, so the localized text is what the
        // later span searches run against.
        if (tipsData.getTipsType() == 7) {
            tipsData.setText(getContext().getString(R.string.vst_string_group_chat_client_version_lower));
        } else if (tipsData.getTipsType() == 10) {
            if (message.getIOType() == 0) {

                if (showReedit) {
                    String reedit = getContext().getString(R.string.message_reedit);
                    tipsData.setText(AppContext.getFormattedString(R.string.message_self_revoke_tips_with_reedit, reedit));
                    // lastIndexOf takes the final occurrence, so the link lands on the appended
                    // word even if the format text contains the word earlier.
                    reeditPos = tipsData.getText().lastIndexOf(reedit);
                } else {
                    tipsData.setText(getContext().getString(R.string.message_self_revoke_tips));
                }
            } else {
                // Incoming revokes name the sender through the message's user name.
                tipsData.setText(getContext().getString(R.string.vst_string_someone_revoke_message, message.getUserName()));
            }
        }
        tipsText.setBackgroundResource(R.drawable.shape_unknown_message_bg);
        // Transparent means no custom color, so the view keeps whatever color it already has.
        if (tipsData.getTextColor() != Color.TRANSPARENT)
            tipsText.setTextColor(tipsData.getTextColor());

        // Base text with the highlight text colored. Every later span is added on top of this
        // builder.
        SpannableStringBuilder builder = ParseIOSEmoji.getColorString(tipsData.getText(), tipsData.getHighlightText(),
                tipsData.getHighlightColor());

        // Types 16, 17 and 19 get a TipsClickSpan over the highlight text. Of the other types,
        // only 23 adds per-user spans.
        if (tipsData.getTipsType() != 16
                && tipsData.getTipsType() != 19 && tipsData.getTipsType() != 17) {
            if (tipsData.getTipsType() == 23) {
                tipsText.setMovementMethod(LinkMovementMethod.getInstance());
                MultiUserTipsData data = message.getData(MultiUserTipsData.class);
                Map<String, Integer> userNameIndexRecords = new HashMap<>();
                for (MultiUserTipsData.User user : data.getUsers()) {
                    String userName = user.getUserName();
                    UserNameSpan span = new UserNameSpan(user.getUserId(), userName);
                    // Each name's search resumes at the end of its last match, so a repeated name
                    // maps to successive occurrences. Example: two users named Ann in "Ann and
                    // Ann" match 0 to 3, then 8 to 11.
                    int start = userNameIndexRecords.get(userName) != null ? userNameIndexRecords.get(userName) : 0;
                    int index = tipsData.getText().indexOf(userName, start);
                    int end = index + userName.length();
                    if (index >= 0) {
                        // Users with a negative id get only the color span, with no click span.
                        if (user.getUserId() >= 0)
                            builder.setSpan(span, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(tipsData.getHighlightColor());
                        builder.setSpan(colorSpan, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        userNameIndexRecords.put(userName, end);
                    }
                }
            }
        } else {
            tipsText.setMovementMethod(LinkMovementMethod.getInstance());
            TipsClickSpan clickSpan = new TipsClickSpan(message);
            // When the highlight text is absent, indexOf gives -1 and no span is set.
            int index = tipsData.getText().indexOf(tipsData.getHighlightText());
            int end = index + tipsData.getHighlightText().length();
            if (index >= 0)
                builder.setSpan(clickSpan, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod lets the span receive taps. updateDrawState colors the word and drops
        // the underline.
        if (showReedit && reeditPos >= 0) {
            tipsText.setMovementMethod(LinkMovementMethod.getInstance());
            int end = reeditPos + getContext().getString(R.string.message_reedit).length();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    StatisticsReporter.report(340);
                    if (reeditListener != null) {
                        reeditListener.onReedit();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.message_reedit_text));
                    ds.setUnderlineText(false);
                }
            }, reeditPos, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Set before the switch. Cases 13, 11 and 18 then replace this text with text they build
        // themselves.
        tipsText.setText(builder);

        // Apart from type 9, each branch sets or clears the listener, so a reused view does not
        // keep the previous message's handler.
        switch (tipsData.getTipsType()) {
            case 3:
                tipsText.setOnClickListener(this::onProtocolClick);
                break;
            case 4:
                // position is captured at bind time and passed to the add-friend dialog.
                tipsText.setOnClickListener(v -> onAddFriendClick(position,v));
                break;
            case 27:
                tipsText.setOnClickListener(v -> onResendClick(message, v));
                break;
            case 13:
            {SpannableStringBuilder stringBuilder = ParseIOSEmoji.getColorString(tipsData.getText(), tipsData.getHighlightText(),
                    tipsData.getHighlightColor());
            // Builds the colored text again rather than reusing builder, then adds the keyword
            // colors.
            tipsText.setText(highlightKeywords(stringBuilder));
            tipsText.setOnClickListener(v -> onInviteClick(message, v));
           }
                break;
            case 11: {
                // Type 11 colors keywords on the plain text, without the highlight color from
                // getColorString.
                tipsText.setText(highlightKeywords(new SpannableStringBuilder(tipsData.getText())));
                tipsText.setOnClickListener(null);
                break;
            }
            case 12:
                tipsText.setOnClickListener(v -> onUserClick(message, v));
                break;
            case 21: {
                TipsData urlTipsData = tipsData;
                // Only the exact empty string skips the listener. A null url still gets one.
                if (!"".equals(urlTipsData.getUrl()))
                    tipsText.setOnClickListener(v -> onUrlClick(urlTipsData, v));
                break;
            }
            case 24:
                tipsText.setOnClickListener(v -> onAccuseClick(message, v));
                break;
            case 9:
                // keeps the current click listener
                break;
            case 18: {
                ZalviRaPublishData data = (ZalviRaPublishData) tipsData;
                // Locale.ENGLISH keeps the formatting of the cost independent of the device
                // locale. The result is parsed as HTML and then passed through
                // getContainFaceString with the SMALL emoji type.
                String text = String.format(Locale.ENGLISH, AppContext.getString2(R.string.chat_hall_publish_tips), data.getUserName(), data.getCost());
                // The flagged fromHtml overload exists from API 24. Older devices use the
                // single-argument form.
                Spanned span = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(span);
                SpannableStringBuilder ssb = ParseIOSEmoji.getContainFaceString(getContext(), spannableStringBuilder, ParseIOSEmoji.EmojiType.SMALL);
                tipsText.setText(ssb);
                tipsText.setOnClickListener(null);
                break;
            }
            default:
                tipsText.setOnClickListener(null);
                break;
        }

        // Alignment type 1 is start-aligned; every other value goes back to the gravity default.
        if (tipsData.getAlignmentType() == 1) {
            tipsText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        } else {
            tipsText.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        }

    }

    /**
     * Callback for the reedit link. It runs from the span's onClick on the UI thread.
     */
    public interface ReeditListener {
        void onReedit();
    }
    /**
     * Reads TipsData from the message again at click time and acts by type. Type 16 gives up
     * rookie, 17 sends a notice, and 19 opens the couple house with the master and message user
     * ids. Any other type does nothing.
     */
    public static class TipsClickSpan extends ClickableSpan {

        private final Message message;

        public TipsClickSpan(Message message) {
            this.message = message;
        }

        @Override
        public void onClick(@NonNull View widget) {
            TipsData tipsData = message.getData(TipsData.class);
            if (tipsData != null) {
                if (tipsData.getTipsType() == 16)
                    ChatRequests.giveUpRookie(message.getUserId());
                else if (tipsData.getTipsType() == 17)
                    ChatMessageManager.sendNotice(message.getUserId(), message.getUserName());
                else if (tipsData.getTipsType() == 19) {
                    CpHouseUI.start(AppContext.getTopActivity(), MasterManager.getMasterId(), message.getUserId());
                }

            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super is not called, so only the underline is turned off and the paint color is left
            // as it is.
            ds.setUnderlineText(false);
        }
    }
    /**
     * Opens the named user's home page. It prefers the top activity as context and falls back to
     * the widget's context, and does nothing if both are null.
     */
    public static class UserNameSpan extends ClickableSpan {
        private final int userId;
        private final String userName;

        public UserNameSpan(int userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Context context = AppContext.getTopActivity();
            if (context == null)
                context = widget.getContext();
            if (context != null)
                FriendHomeUI.startActivity(context, userId, 0, 2);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

}
