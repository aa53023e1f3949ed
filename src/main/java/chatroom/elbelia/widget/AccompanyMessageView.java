/*
 * Renders one chat-room message row from the view_accompany_room_message_item layout, switching
 * between a text row, a picture or expression row, a sticker row and a system-tip row. bindMessage
 * is the only public entry point: it restores the default background and padding, then runs every
 * binder in a fixed order. Each binder checks the message for its own data class and, if found,
 * fills the views and calls one of the show*Layout methods, so a later matching binder overrides
 * an earlier one. Text rows get a coloured, clickable name prefix through bindMessageClicks, and
 * long presses open a menu whose open state is reported to DialogStateListener.
 */
package chatroom.elbelia.widget;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.chat.message.MessageUtils;
import app.chat.message.OfficialMessageHelper;
import app.chatroom.room.RoomHelper;
import app.context.AppContext;
import app.context.FileUtils;
import app.friend.manager.FriendManager;
import app.gift.ImageLoader2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.web.MessageWebApi;

import chatroom.daodao2.DaoDaoManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BrowserUI;

import toast.ToastUtils;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import message.model.DaoDaoMessage;
import message.model.EmojiData;
import message.model.ExpressionData;
import message.model.GiftSpreadData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.MultiUserTipsData;
import message.model.PictureAttachmentData;
import message.model.TextData;
import message.model.TipsData;

import ornament.model.StickerDetailsBean;

public class AccompanyMessageView extends RelativeLayout {

    // 用户消息UI
    private RelativeLayout userLayout;
    private TextView userNameText;
    private RelativeLayout contentLayout;
    private TextView contentText;
    private WebImageProxyView pictureImage;
    private WebImageProxyView gifImage;
    // 系统消息UI
    private RelativeLayout systemLayout;
    private TextView systemText;

    private TextView rightStateText;
    /**
     * Last message passed to bindMessage; the touch overrides read its media type to decide
     * whether the row takes over touch handling.
     */
    private DaoDaoMessage currentMessage;

    /**
     * Background and padding from inflation, kept so bindMessage can undo the stripping that
     * bindEmoji does when this view is bound again.
     */
    private Drawable defaultBackground;
    private int[] defaultPadding;

    private DialogStateListener stateListener;

    public AccompanyMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccompanyMessageView(Context context) {
        this(context, null);
    }

    public AccompanyMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        // Captured after initViews so the values reflect the inflated layout; a reused row would
        // otherwise keep the zero padding and missing background of an earlier sticker message.
        defaultBackground = getBackground();
        defaultPadding = new int[]{getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()};
    }

    /**
     * 显示消息菜单
     */
    private void showMessageMenu(final DaoDaoMessage message) {
        final List<String> menuList = new ArrayList<>();
        // Copy is offered only for media types 0 and 3; the copying itself is done by
        // OfficialMessageHelper in onMenuItemClick.
        if (message.getMediaType() == 0 || message.getMediaType() == 3) {
            menuList.add(getContext().getString(R.string.vst_string_common_copy));
        }
        // Revoke needs state 2 and fewer than 120 seconds since getLeaveDT, both in seconds:
        // leaveDT 1000 at now 1100 gives 100 < 120, so Revoke is listed, while at now 1120 it is
        // not.
        if (message.getState() == 2 && (int) (System.currentTimeMillis() / 1000) - message.getLeaveDT() < 2 * 60L) {
            menuList.add(getContext().getString(R.string.vst_string_common_revoke));
        }
        // Clear-all is always added, so the menu has at least one item.
        menuList.add(getContext().getString(R.string.vst_string_new_chat_room_daodao_clear_all));
        // Accuse is listed only for messages whose sender is not the current user.
        if (message.getUserId() != MasterManager.getMasterId()) {
            menuList.add(getContext().getString(R.string.vst_string_common_accuse));
        }
        if (menuList.isEmpty()) {
            return;
        }
        String[] menus = new String[menuList.size()];
        menuList.toArray(menus);
        final AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
        builder.setTitle(FriendManager.getDisplayNameOr(message.getUserId(), message.getUserName()));
        // The label array is passed to the handler because item positions shift with which
        // optional entries were added, so the choice is identified by its text.
        builder.setItems(menus, (dialog, which) -> onMenuItemClick(menus, message, dialog, which));

        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        // Show and dismiss callbacks forward the dialog's open state to stateListener.
        dialog.setOnDismissListener(dialogInterface -> onMenuDismiss(dialogInterface));
        dialog.setOnShowListener(dialogInterface -> onMenuShow(dialogInterface));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Sticker row: user row with the separate name label and content layout, showing only the GIF
     * image; the inline text view is hidden.
     */
    private void showGifLayout() {
        systemLayout.setVisibility(GONE);
        pictureImage.setVisibility(GONE);
        userLayout.setVisibility(VISIBLE);
        gifImage.setVisibility(View.VISIBLE);
        userNameText.setVisibility(VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        contentText.setVisibility(GONE);
    }

    /**
     * Expanded messages show the full text from the in-memory cache, or from the local file, which
     * is then cached; collapsed ones show the short text followed by "..." and a coloured
     * view-more label.
     */
    private void bindLongText(LongTextAttachmentData attachData, final DaoDaoMessage message) {
        String name = FriendManager.getDisplayNameOr(message.getUserId(), message.getUserName()) + "：";
        if (attachData.isExpand()) {
            String cachedLongText;
            if (!TextUtils.isEmpty(attachData.getCachedLongText())) {
                cachedLongText = attachData.getCachedLongText();
            } else {
                // With no cache and no local file, the row shows a toast, falls back to collapsed,
                // queues a download on the HTTP thread and returns before touching any view or
                // layout.
                if (FileUtils.isFileExist(attachData.getLocalPath())) {
                    attachData.setCachedLongText(FileUtils.readFileText(attachData.getLocalPath()));
                    cachedLongText = attachData.getCachedLongText();
                } else {
                    ToastUtils.showResourceDefault(R.string.group_attachment_not_exist);
                    attachData.setExpand(false);
                    Dispatcher.runOnHttpThread(() -> MessageWebApi.downloadAttachIfNeed(message.getSmsId(), attachData));
                    return;
                }
            }

            // Emoji codes are replaced with big emoji spans first, then the whole body is coloured
            // white.
            SpannableStringBuilder sp = ParseIOSEmoji.getContainFaceString(getContext(), cachedLongText, ParseIOSEmoji.EmojiType.BIG);
            sp = ParseIOSEmoji.getColorStringEx(sp,
                    sp.toString(),
                    Color.parseColor("#FFFFFF")
            );


            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
            spannableStringBuilder.append(sp);

            // The name prefix is coloured after concatenation; since the builder is name + body,
            // the name occupies 0..name.length, the range bindMessageClicks makes clickable.
            SpannableStringBuilder span = ParseIOSEmoji.getColorStringEx(spannableStringBuilder, name,
                    Color.parseColor("#fad857"));
            bindMessageClicks(message, span, name);
            contentText.setText(span);
            setUserNameText(message);
        } else {
            String contentStr = attachData.getShortText();
            String more = getContext().getString(R.string.vst_string_group_chat_long_text_view_more);
            // With short text "Hello" and a label "more", the shown text is "Hello...more", and
            // the label is then recoloured.
            contentStr += "..." + more;

            SpannableStringBuilder sp = ParseIOSEmoji.getContainFaceString(getContext(), contentStr, ParseIOSEmoji.EmojiType.BIG);
            sp = ParseIOSEmoji.getColorStringEx(sp,
                    sp.toString(),
                    Color.parseColor("#FFFFFF")
            );

            sp = ParseIOSEmoji.getColorStringEx(sp, more, Color.parseColor("#fc6577"));

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
            spannableStringBuilder.append(sp);

            SpannableStringBuilder span = ParseIOSEmoji.getColorStringEx(spannableStringBuilder, name,
                    Color.parseColor("#fad857"));

            bindMessageClicks(message, span, name);
            contentText.setText(span);

            setUserNameText(message);
        }
        showTextLayout();
        // Applied after the text is set, on both branches that reach this point.
        MessageUtils.applyMessageStyle(contentText);
    }

    /**
     * Returns whether the message carried long-text data; bindMessage ignores the result.
     */
    private boolean bindLongTextMessage(final DaoDaoMessage message) {
        LongTextAttachmentData attachData = message.getData(LongTextAttachmentData.class);
        if (attachData != null) {
            bindLongText(attachData, message);
            return true;
        }
        return false;
    }

    private void setUserNameText(Message message) {
        // Same display name plus full-width colon as the inline prefix, used for the separate name
        // label in picture and sticker rows.
        String name = FriendManager.getDisplayNameOr(message.getUserId(), message.getUserName()) + "：";
        userNameText.setText(name);
    }

    private void showPictureLayout() {
        systemLayout.setVisibility(GONE);
        pictureImage.setVisibility(View.VISIBLE);
        userLayout.setVisibility(VISIBLE);
        gifImage.setVisibility(View.GONE);
        userNameText.setVisibility(VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        contentText.setVisibility(GONE);
    }

    /**
     * Only state 3 shows the right-hand state view, and tapping it resends this message; every
     * other state hides it.
     */
    private void bindRightState(final DaoDaoMessage message) {
        if (message.getState() == 3) {
            rightStateText.setVisibility(VISIBLE);
            rightStateText.setText("");
            rightStateText.setOnClickListener(v -> onRightStateClick(message, v));
        } else {
            rightStateText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false without touching any view when the message has no TipsData.
     */
    private boolean bindTips(final DaoDaoMessage message) {
        TipsData tipsData = message.getData(TipsData.class);
        if (tipsData != null) {
            // An empty URL leaves the system row unclickable; any other URL makes a tap open it
            // through onTipsClick.
            if ("".equals(tipsData.getUrl())) {
                SpannableStringBuilder span = ParseIOSEmoji.getColorString(tipsData.getText(), tipsData.getHighlightText(), tipsData.getHighlightColor());
                // Tips type 23 additionally highlights each listed user name inside the text.
                if (tipsData.getTipsType() == 23) {
                    MultiUserTipsData data = message.getData(MultiUserTipsData.class);
                    Map<String, Integer> highlightIndexMap = new HashMap<>();
                    if (data != null) {
                        for (MultiUserTipsData.User user : data.getUsers()) {
                            String userName = user.getUserName();
                            int offset = 0;
                            // The map holds where the last match of each name ended, so repeated
                            // names highlight successive occurrences: for "A and A" with users [A,
                            // A], the first match is 0..1 and the second search starts at 1 and
                            // finds 6..7.
                            Integer o = highlightIndexMap.get(userName);
                            if (o != null) {
                                offset = o;
                            }

                            int index = tipsData.getText().indexOf(userName, offset);
                            int endIndex = index + userName.length();
                            // Names not found in the text are skipped, which avoids setting a span
                            // at index -1.
                            if (index >= 0) {
                                span.setSpan(new ForegroundColorSpan(tipsData.getHighlightColor()), index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                highlightIndexMap.put(userName, endIndex);
                            }
                        }
                    }
                }
                systemText.setText(span);
                systemLayout.setOnClickListener(null);
            } else {
                SpannableStringBuilder span = ParseIOSEmoji.getColorString(tipsData.getText(), tipsData.getHighlightText(), tipsData.getHighlightColor());
                systemText.setText(span);
                systemLayout.setOnClickListener(v -> onTipsClick(tipsData, v));
            }
            showSystemLayout();
            return true;
        } else {
            return false;
        }
    }

    /**
     * System-tip row: only the system layout is visible; the user row, both images, name label and
     * content text are hidden.
     */
    private void showSystemLayout() {
        systemLayout.setVisibility(View.VISIBLE);
        pictureImage.setVisibility(GONE);
        userLayout.setVisibility(GONE);
        gifImage.setVisibility(View.GONE);
        userNameText.setVisibility(GONE);
        contentLayout.setVisibility(GONE);
        contentText.setVisibility(GONE);
    }

    /**
     * Returns whether the message carried TextData; the name prefix is built the same way as in
     * bindLongText so the click range matches.
     */
    private boolean bindText(final DaoDaoMessage message) {
        String name = FriendManager.getDisplayNameOr(message.getUserId(), message.getUserName()) + "：";
        TextData textData = message.getData(TextData.class);
        if (textData != null) {
            SpannableStringBuilder sp = ParseIOSEmoji.getContainFaceString(getContext(), textData.getText(), ParseIOSEmoji.EmojiType.BIG);
            sp = ParseIOSEmoji.getColorStringEx(sp,
                    sp.toString(),
                    Color.parseColor("#FFFFFF")
            );


            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
            spannableStringBuilder.append(sp);

            SpannableStringBuilder span = ParseIOSEmoji.getColorStringEx(spannableStringBuilder, name,
                    Color.parseColor("#fad857"));

            showTextLayout();
            bindMessageClicks(message, span, name);
            contentText.setText(span);

            return true;
        } else {
            return false;
        }
    }

    /**
     * In the text row the name is part of contentText, so the separate name label and the content
     * layout are hidden.
     */
    private void showTextLayout() {
        systemLayout.setVisibility(GONE);
        pictureImage.setVisibility(GONE);
        gifImage.setVisibility(View.GONE);
        userLayout.setVisibility(VISIBLE);
        userNameText.setVisibility(GONE);
        contentLayout.setVisibility(GONE);
        contentText.setVisibility(VISIBLE);
    }

    private void reportMessage(final DaoDaoMessage message) {
        // Report type is 2 for media types 2 and 27, otherwise 1.
        int type = 1;
        if (message.getMediaType() == 2 || message.getMediaType() == 27
        ) {
            type = 2;
        }
        int userId = message.getUserId();
        String userName = message.getUserName();

        String content = "";
        // Content is taken from the first data class present, in this order: picture file name,
        // long text, plain text, gift postscript; with none, it stays "".
        if (message.getData(PictureAttachmentData.class) != null) {
            content = message.getData(PictureAttachmentData.class).getFileName();
        } else if (message.getData(LongTextAttachmentData.class) != null) {
            LongTextAttachmentData attachData = message.getData(LongTextAttachmentData.class);
            // When there is no cached long text it is read from the local file here without being
            // stored back into the cache, unlike bindLongText.
            if (TextUtils.isEmpty(attachData.getCachedLongText())) {
                content = FileUtils.readFileText(attachData.getLocalPath());
            } else {
                content = attachData.getCachedLongText();
            }
        } else if (message.getData(TextData.class) != null) {
            TextData textData = message.getData(TextData.class);
            content = textData.getText();
        } else if (message.getData(GiftSpreadData.class) != null) {
            GiftSpreadData giftSpreadData = message.getData(GiftSpreadData.class);
            content = giftSpreadData.getPostscript();
            // A gift with an empty postscript is reported with the default gift tip string.
            if (TextUtils.isEmpty(content)) {
                content = getContext().getString(R.string.vst_string_chat_room_distribute_gift_default_tip_an);
            }
        }
        RoomHelper.reportRoomAccuse(type, userId, userName, content, message.getSmsId());
    }

    /**
     * Spans cover 0..name.length, which is the display name plus the trailing full-width colon.
     * For user 10000 this clears the listeners and returns before any listener is set and before
     * contentText is given the builder.
     */
    private void bindMessageClicks(final DaoDaoMessage message, SpannableStringBuilder builder, String name) {
        // 用户 10000 的消息不绑定点击
        if (message.getUserId() == 10000) {
            // Listeners are cleared because this view may still carry listeners from a message
            // bound to it earlier.
            userNameText.setOnLongClickListener(null);
            userNameText.setOnClickListener(null);
            setOnLongClickListener(null);
            return;
        }
        userNameText.setOnLongClickListener(v -> onUserNameLongClick(message, v));
        // One listener is shared by the name label and the name span, so both open the same user
        // menu for this sender.
        View.OnClickListener listener = v -> RoomHelper.showUserMenu(AppContext.getTopActivity(), message.getUserId());
        userNameText.setOnClickListener(listener);

        if (builder != null) {
            builder.setSpan(new ListenerClickableSpan(listener), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colour span is inclusive at its start, while the clickable span is exclusive at
            // both ends.
            builder.setSpan(new ColorUnderlineSpan(Color.parseColor("#fad857")), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            contentText.setText(builder);
            // LinkMovementMethod is required for the ClickableSpan to receive taps on the text.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // A long press anywhere on the row opens the message menu, for every sender except 10000.
        setOnLongClickListener(v -> onSelfLongClick(message, v));
    }

    /**
     * Must run before any bind or show method, since they all use these views without null checks.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_accompany_room_message_item, this);

        userLayout = findViewById(R.id.item_accompany_msg_user);
        userNameText = findViewById(R.id.item_accompany_msg_user_name);
        contentLayout = findViewById(R.id.item_accompany_msg_content_layout);
        contentText = findViewById(R.id.item_accompany_msg_text_content);
        pictureImage = findViewById(R.id.item_accompany_msg_picture);
        systemLayout = findViewById(R.id.item_accompany_msg_system);
        gifImage = findViewById(R.id.item_accompany_msg_gif);


        rightStateText = findViewById(R.id.item_accompany_room_group_chat_right_state);
        systemText = findViewById(R.id.item_accompany_msg_system_txt);
    }

    /**
     * Paints the text in the given colour and explicitly turns underlining off, whatever the class
     * name suggests.
     */
    public static class ColorUnderlineSpan extends UnderlineSpan {
        private int color;

        public ColorUnderlineSpan(int color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Routes a span tap to an ordinary View.OnClickListener so the name span and the name label
     * can share one handler.
     */
    public static class ListenerClickableSpan extends ClickableSpan {
        private OnClickListener listener;

        public ListenerClickableSpan(OnClickListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }
    }

    private boolean onUserNameLongClick(final DaoDaoMessage message, View v) {
        showMessageMenu(message);
        return true;
    }

    private boolean onSelfLongClick(final DaoDaoMessage message, View v) {
        showMessageMenu(message);
        return true;
    }

    private void onMenuDismiss(DialogInterface dialogInterface) {
        if (stateListener != null) {
            stateListener.dialogSate(false);
        }
    }

    private void onMenuShow(DialogInterface dialogInterface) {
        if (stateListener != null) {
            stateListener.dialogSate(true);
        }

    }

    /**
     * Each branch compares the chosen label with the resource string, matching how showMessageMenu
     * built the list.
     */
    private void onMenuItemClick(String[] menus, final DaoDaoMessage message, DialogInterface dialog, int which) {
        if (menus[which].equals(getContext().getString(R.string.vst_string_common_accuse))) {
            reportMessage(message);
        } else if (menus[which].equals(getContext().getString(R.string.vst_string_new_chat_room_daodao_clear_all))) {
            final AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
            builder.setTitle(R.string.common_prompt);
            builder.setMessage(R.string.chat_room_daodao_clear_tips);
            // Messages are cleared only on confirmation; the dialog cannot be cancelled by back or
            // an outside tap, so the user must choose.
            builder.setPositiveButton(R.string.vst_string_common_ok, (dialog1, which1) -> DaoDaoManager.clearRoomMessages());
            builder.setNegativeButton(R.string.common_cancel, null);
            final Dialog messageDialog = builder.create();
            messageDialog.setCancelable(false);
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.show();
        } else if (menus[which].equals(getContext().getString(R.string.vst_string_common_copy))) {
            OfficialMessageHelper.copyMessageText(message);
        } else if (menus[which].equals(getContext().getString(R.string.vst_string_common_revoke))) {
            revokeMessage(message);
        }
    }

    private void onPictureClick(View v) {
        // The soft keyboard is hidden before a message carrying the picture view is posted through
        // MessageProxy with a 100 ms delay.
        ActivityHelper.hideSoftInput(AppContext.getTopActivity());
        MessageProxy.sendMessageDelay(40070016, 0, pictureImage, 100L);
    }

    private boolean onPictureLongClick(final DaoDaoMessage message, View v) {
        showMessageMenu(message);
        return true;
    }

    private void onRightStateClick(final DaoDaoMessage message, View v) {
        resendMessage(message);
    }

    private void onTipsClick(TipsData tipsData, View v) {
        // Opens the tip URL in the in-app browser together with the app version and the current
        // user's id and large-id flag.
        BrowserUI.startActivity(getContext(), tipsData.getUrl(), false, true, VersionUtils.getVersionMinor(),
                MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
    }

    /**
     * Checks run in order (network, online state, illegal content); the first failure shows its
     * toast and nothing is sent.
     */
    private void resendMessage(final DaoDaoMessage message) {
        if (!NetworkHelper.isConnected(getContext())) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
            return;
        }
        if (!MasterManager.isUserOnline()) {
            ToastUtils.showResourceDefault(R.string.common_network_error);
            return;
        }

        if (message.isIllegal()) {
            ToastUtils.showResourceDefault(R.string.vst_string_sms_send_sensitive_pic_tips);
            return;
        }
        DaoDaoManager.sendMessageNow(message);
    }

    private void revokeMessage(final DaoDaoMessage message) {
        DaoDaoManager.revokeMessage(message);
    }

    protected boolean bindEmoji(DaoDaoMessage message) {
        if (message == null) {
            return false;
        }
        EmojiData emojiData = message.getData(EmojiData.class);
        if (emojiData != null) {
            // Background and padding are removed so the sticker shows without the row frame;
            // bindMessage restores them on the next bind.
            setBackground(null);
            setPadding(0, 0, 0, 0);

            int emojiId = emojiData.getEmojiId();
            int emojiPkgId = emojiData.getEmojiPkgId();

            gifImage.setVisibility(VISIBLE);
            StickerDetailsBean stickerBean = new StickerDetailsBean();
            stickerBean.setPkgId(emojiPkgId);
            stickerBean.setStickerId(emojiId);
            stickerBean.setStickerType(emojiData.getEmojiType());
            ImageLoader2.stickerLoader().displaySticker(stickerBean, gifImage);


            showGifLayout();
            setUserNameText(message);
            // With a null builder only the name-label and row listeners are set; no span is added.
            bindMessageClicks(message, null, "");
            return true;
        }
        return false;
    }

    protected boolean bindExpression(final DaoDaoMessage message) {
        // Expressions are bound only for media type 29 that also carry ExpressionData.
        if (message == null || message.getMediaType() != 29) {
            return false;
        }

        ExpressionData expressionData = message.getData(ExpressionData.class);
        if (expressionData != null) {
            pictureImage.setTag(message);
            pictureImage.setRoundParams(ImageLoader2.expressionLoader().getExpressionRoundParams());
            ImageLoader2.expressionLoader().displayExpression(expressionData, pictureImage, ImageLoader2.expressionLoader().getExpressionOptions());
            setUserNameText(message);

            bindMessageClicks(message, null, "");
            showPictureLayout();
            // Expressions reuse the picture view but clear its tap handler, so a tap does not open
            // the picture action set by bindPicture.
            pictureImage.setOnClickListener(null);
            return true;
        }
        return false;
    }

    /**
     * 绑定消息列表中的数据
     */
    public void bindMessage(final DaoDaoMessage message) {
        // A null message leaves the row and currentMessage as they were.
        if (message == null) {
            return;
        }
        currentMessage = message;
        setBackground(defaultBackground);
        setPadding(defaultPadding[0], defaultPadding[1], defaultPadding[2], defaultPadding[3]);

        // 绑定文本消息
        bindText(message);

        // 绑定长文本消息
        bindLongTextMessage(message);

        // 绑定图片消息
        bindPicture(message);

        // 绑定表情消息
        bindExpression(message);

        bindEmoji(message);
        bindTips(message);

        // 绑定发送状态
        bindRightState(message);
    }

    protected boolean bindPicture(final DaoDaoMessage message) {
        if (message == null) {
            return false;
        }
        PictureAttachmentData pictureAttachmentData = message.getData(PictureAttachmentData.class);
        if (pictureAttachmentData != null) {
            pictureImage.setTag(message);
            pictureImage.setOnClickListener(v -> onPictureClick(v));
            pictureImage.setOnLongClickListener(v -> onPictureLongClick(message, v));
            pictureImage.setRoundParams(ImageLoader2.pictureLoader().getPictureRoundParams());
            // Attachment type 8 is drawn with the loader's emoji-picture path; all others use the
            // normal picture path.
            if (pictureAttachmentData.getAttachType() == 8) {
                ImageLoader2.pictureLoader().displayEmojiPicture(pictureAttachmentData, pictureImage, ImageLoader2.pictureLoader().getPictureOptions());
            } else {
                ImageLoader2.pictureLoader().displayPicture(pictureAttachmentData, pictureImage, ImageLoader2.pictureLoader().getPictureOptions());
            }

            setUserNameText(message);
            bindMessageClicks(message, null, "");
            showPictureLayout();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // For media types 0 and 3 the row takes every touch from its children, so onTouchEvent
        // below decides what reaches them.
        if (currentMessage != null &&
                (currentMessage.getMediaType() == 0 || currentMessage.getMediaType() == 3)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so the row's own long-click handling still sees the gesture.
        boolean isTouch = super.onTouchEvent(event);
        if (currentMessage != null &&
                (currentMessage.getMediaType() == 0 || currentMessage.getMediaType() == 3)) {
            // 点击时间敏感操作
            if (event.getAction() == MotionEvent.ACTION_UP && event.getEventTime() - event.getDownTime() < 300) {
                // An ACTION_UP arriving within 300 ms of the down is forwarded to all four child
                // views so they can react to the tap despite the interception.
                contentText.onTouchEvent(event);
                userNameText.onTouchEvent(event);
                pictureImage.onTouchEvent(event);
                systemText.onTouchEvent(event);
            }
        }

        return isTouch;
    }

    public void setOnDialogStateListener(DialogStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Called with true when the message menu is shown and false when it is dismissed.
     */
    public interface DialogStateListener {
        void dialogSate(boolean isOpen);
    }
}
