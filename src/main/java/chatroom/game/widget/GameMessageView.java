/*
 * Renders one chat-room message as a reusable row view. bindMessage stores the message and runs
 * every binder in a fixed order; each binder checks for its own data type and, when it finds it,
 * fills views and switches which sub-layout is visible, so the last binder that matches decides
 * the final layout. Name spans, long-press menus and avatar long-presses send their actions to
 * RoomHelper, DaoDaoManager and the registered listeners. For media types 0 and 3 the row
 * intercepts touches and passes short taps on to its children. Honor lookups call back into
 * onGetUserHonor, and getUserID reports the user id that was bound last.
 */
package chatroom.game.widget;

import app.friend.manager.FriendManager;

import app.context.AppContext;

import app.context.FileUtils;

import toast.ToastUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.web.MessageWebApi;

import chatroom.core.model.MagicInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.BrowserUI;
import common.ui.UserDisplayUtils;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;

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

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import app.chat.message.OfficialMessageHelper;
import app.chat.message.MessageUtils;

import app.gift.ImageLoader2;

import chatroom.daodao2.DaoDaoManager;

import magic.MagicAnimLoader;

import noble.NobleBadges;

public class GameMessageView extends RelativeLayout implements UserHonorHolder {

    private RelativeLayout userLayout;
    private TextView userNameText;
    private RelativeLayout systemLayout;
    private RelativeLayout contentLayout;
    private TextView systemText;
    private TextView textContent;
    private ImageView magicAnimationView;
    private WebImageProxyView nobleIconView;
    private ImageView superAccountIcon;
    private WebImageProxyView gifView;
    private WebImageProxyView pictureView;
    private TextView stateText;
    private WebImageProxyView avatarView;

    /**
     * Last message given to bindMessage; the touch overrides read its media type to decide whether
     * to intercept, so it must be set before touches arrive.
     */
    private DaoDaoMessage message;

    /**
     * User id recorded by bindAvatar and bindUserInfo and returned by getUserID for the honor
     * lookup holder.
     */
    private int currentUserId;
    private AvatarClickListener avatarClickListener;

    /**
     * Notified when another user's avatar is long-pressed, with that user's id and raw name; left
     * null, the long-press does nothing beyond being consumed.
     */
    private ClickAltListener clickAltListener;

    public interface AvatarClickListener {

    }

    public interface ClickAltListener {
        void onClickAlt(int userId, String userName);
    }

    /**
     * Receives true when a message menu dialog is shown and false when it is dismissed; the
     * clear-all confirmation dialog does not report here.
     */
    public interface DialogStateListener {
        void dialogSate(boolean isDialogShow);
    }

    public void setClickAlt(ClickAltListener listener) {
        clickAltListener = listener;
    }

    public void setOnClickAvatarListener(AvatarClickListener listener) {
        avatarClickListener = listener;
    }

    public void setOnDialogStateListener(DialogStateListener listener) {
        dialogStateListener = listener;
    }

    private DialogStateListener dialogStateListener;

    public GameMessageView(Context context) {
        this(context, null);
    }

    public GameMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the row layout into this view itself and caches every child, so these fields are
     * non-null for all later binders.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_room_message_item, this);

        userLayout = (RelativeLayout) findViewById(R.id.item_accompany_msg_user);
        userNameText = (TextView) findViewById(R.id.item_accompany_msg_user_name);
        contentLayout = (RelativeLayout) findViewById(R.id.item_accompany_msg_content_layout);
        textContent = (TextView) findViewById(R.id.item_accompany_msg_text_content);
        pictureView = (WebImageProxyView) findViewById(R.id.item_accompany_msg_picture);
        systemLayout = (RelativeLayout) findViewById(R.id.item_accompany_msg_system);
        gifView = (WebImageProxyView) findViewById(R.id.item_accompany_msg_gif);
        stateText = (TextView) findViewById(R.id.item_accompany_room_group_chat_right_state);
        systemText = (TextView) findViewById(R.id.item_accompany_msg_system_txt);
        avatarView = (WebImageProxyView) findViewById(R.id.item_chat_room_group_chat_right_avatar);
        magicAnimationView = (ImageView) findViewById(R.id.item_chat_room_group_chat_right_magic_animation);
        superAccountIcon = (ImageView) findViewById(R.id.item_chat_room_group_chat_right_super_account_icon);
        nobleIconView = (WebImageProxyView) findViewById(R.id.nobleIcon);
    }

    /**
     * Root long-press opens the same menu as a name long-press; it returns true to consume the
     * press.
     */
    private boolean onRootLongClick(DaoDaoMessage message, View v) {
        showMessageMenu(message);
        return true;
    }

    private boolean onNameLongClick(DaoDaoMessage message, View v) {
        showMessageMenu(message);
        return true;
    }

    /**
     * Avatar long-press only forwards the sender to the ClickAlt listener and opens no menu.
     */
    private boolean onAvatarLongClick(DaoDaoMessage message, View v) {
        notifyClickAlt(message.getUserId(), message.getUserName());
        return true;
    }

    /**
     * Dispatches on the label text rather than the index, because showMessageMenu adds items
     * conditionally and the positions shift. This relies on the four labels being distinct
     * strings.
     */
    private void onMenuItemClick(String[] items, DaoDaoMessage message, DialogInterface dialog, int which) {
        if (items[which].equals(getContext().getString(R.string.vst_string_common_accuse))) {
            reportMessage(message);
        } else if (items[which].equals(getContext().getString(R.string.vst_string_new_chat_room_daodao_clear_all))) {
            // Clearing all room messages needs a second confirmation; the dialog can't be
            // cancelled by back or an outside touch, so the user must pick OK or Cancel.
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
            builder.setTitle(R.string.common_prompt);
            builder.setMessage(R.string.chat_room_daodao_clear_tips);
            builder.setPositiveButton(R.string.vst_string_common_ok, (dialog1, which1) -> DaoDaoManager.clearRoomMessages());
            builder.setNegativeButton(R.string.common_cancel, null);
            Dialog waitingDialog = builder.create();
            waitingDialog.setCancelable(false);
            waitingDialog.setCanceledOnTouchOutside(false);
            waitingDialog.show();
        } else if (items[which].equals(getContext().getString(R.string.vst_string_common_copy))) {
            OfficialMessageHelper.copyMessageText(message);
        } else if (items[which].equals(getContext().getString(R.string.vst_string_common_revoke))) {
            revokeMessage(message);
        }
    }

    private void onDialogDismiss(DialogInterface dialog) {
        if (dialogStateListener != null) {
            dialogStateListener.dialogSate(false);
        }
    }

    private void onDialogShow(DialogInterface dialog) {
        if (dialogStateListener != null) {
            dialogStateListener.dialogSate(true);
        }
    }

    /**
     * Posts message 40070016 to MessageProxy with the picture view after 100 ms, instead of
     * handling the tap here.
     */
    private void onPictureClick(View v) {
        MessageProxy.sendMessageDelay(40070016, 0, pictureView, 100L);
    }

    /**
     * Returns false, so the long press is reported as not consumed after the menu opens.
     */
    private boolean onPictureLongClick(DaoDaoMessage message, View v) {
        showMessageMenu(message);
        return false;
    }

    private void onStateClick(DaoDaoMessage message, View v) {
        resendMessage(message);
    }

    /**
     * Handles PictureAttachmentData. Attach type 8 goes through loadGif and everything else
     * through loadPicture, both with the loader's placeholder. It passes a null spannable to
     * applyClickable, so only the name and avatar listeners are set and textContent is left
     * untouched.
     */
    protected boolean bindPicture(DaoDaoMessage message) {
        if (message == null) {
            return false;
        }
        PictureAttachmentData pictureData = message.getData(PictureAttachmentData.class);
        if (pictureData != null) {
            pictureView.setTag(message);
            pictureView.setOnClickListener(v -> onPictureClick(v));
            pictureView.setOnLongClickListener(v -> onPictureLongClick(message, v));
            pictureView.setRoundParams(ImageLoader2.getPictureLoader().getRoundParams());
            if (pictureData.getAttachType() == 8) {
                ImageLoader2.getPictureLoader().loadGif(pictureData, pictureView, ImageLoader2.getPictureLoader().getPlaceholder());
            } else {
                ImageLoader2.getPictureLoader().loadPicture(pictureData, pictureView, ImageLoader2.getPictureLoader().getPlaceholder());
            }

            setSenderName(message);
            applyClickable(message, null, "");
            showPictureLayout();
            return true;
        }
        return false;
    }

    protected boolean bindExpression(DaoDaoMessage message) {
        if (message == null) {
            return false;
        }
        // Expressions are accepted only when the media type is 29, even if ExpressionData is
        // present.
        if (message.getMediaType() != 29) {
            return false;
        }
        ExpressionData pictureData = message.getData(ExpressionData.class);
        if (pictureData != null) {
            pictureView.setTag(message);
            pictureView.setRoundParams(ImageLoader2.getExpressionLoader().getRoundParams());
            ImageLoader2.getExpressionLoader().loadExpression(pictureData, pictureView, ImageLoader2.getExpressionLoader().getPlaceholder());
            setSenderName(message);
            applyClickable(message, null, "");
            showPictureLayout();
            // Clears any tap listener left on the shared picture view by an earlier bindPicture on
            // this reused row.
            pictureView.setOnClickListener(null);
            return true;
        }
        return false;
    }

    /**
     * Handles EmojiData by building a StickerDetailsBean from the package id, sticker id and type,
     * then loading it into gifView. It also clears the background and padding of the whole row
     * view, not just of the sticker view.
     */
    protected boolean bindEmoji(DaoDaoMessage message) {
        if (null == message) {
            return false;
        }

        EmojiData emojiData = message.getData(EmojiData.class);
        if (null != emojiData) {

            setBackground(null);
            setPadding(0, 0, 0, 0);

            int stickerId = emojiData.getEmojiId();
            int pkgId = emojiData.getEmojiPkgId();

            gifView.setVisibility(VISIBLE);

            StickerDetailsBean stickerDetailsBean = new StickerDetailsBean();
            stickerDetailsBean.setPkgId(pkgId);
            stickerDetailsBean.setStickerId(stickerId);
            stickerDetailsBean.setStickerType(emojiData.getEmojiType());

            ImageLoader2.getStickerLoader().loadSticker(stickerDetailsBean, gifView);

            showEmojiLayout();
            setSenderName(message);
            applyClickable(message, null, "");

            return true;
        }

        return false;
    }

    private void showEmojiLayout() {
        systemLayout.setVisibility(View.GONE);
        pictureView.setVisibility(View.GONE);

        userLayout.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.VISIBLE);
        userNameText.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        textContent.setVisibility(View.GONE);
    }

    /**
     * Returns false when there is no long-text attachment, so the result only says whether this
     * binder claimed the message.
     */
    private boolean tryBindLongText(DaoDaoMessage message) {
        LongTextAttachmentData data = message.getData(LongTextAttachmentData.class);
        if (data != null) {
            bindLongText(data, message);
            return true;
        }
        return false;
    }

    /**
     * Expanded state shows the full text, taken from the cache or read once from the local file
     * and then cached. Collapsed state shows the short text plus "..." and a view-more label
     * colored #fc6577. In both states the content is white and the name prefix is #fad857.
     */
    private void bindLongText(LongTextAttachmentData data, DaoDaoMessage message) {
        String userName = FriendManager.getDisplayNameOr(message.getUserId(), message.getUserName()) + "：";
        if (data.isExpand()) {
            String text;
            if (!TextUtils.isEmpty(data.getCachedLongText())) {
                text = data.getCachedLongText();
            } else {
                // If the file is missing, the attachment is collapsed, a download is started on
                // the HTTP thread, and the method returns before any layout change. The row keeps
                // whatever the earlier binders set until it is bound again.
                if (!FileUtils.exists(data.getLocalPath())) {
                    ToastUtils.showResourceDefault(R.string.group_attachment_not_exist);
                    data.setExpand(false);
                    Dispatcher.runOnHttpThread(() -> {
                        MessageWebApi.downloadAttachIfNeed(message.getSmsId(), data);
                    });
                    return;
                }
                String jsonText = FileUtils.readText(data.getLocalPath());
                data.setCachedLongText(jsonText);
                text = data.getCachedLongText();
            }
            SpannableStringBuilder contentSpannable = ParseIOSEmoji.getContainFaceString(getContext(), text, ParseIOSEmoji.EmojiType.BIG);
            // Colors the whole content white first, so the later color for the name prefix or the
            // call-to-action overrides it only where those strings match.
            contentSpannable = ParseIOSEmoji.getColorStringEx(contentSpannable, contentSpannable.toString(), Color.parseColor("#FFFFFF"));
            SpannableStringBuilder spannable = new SpannableStringBuilder(userName);
            spannable.append(contentSpannable);
            spannable = ParseIOSEmoji.getColorStringEx(spannable, userName, Color.parseColor("#fad857"));
            applyClickable(message, spannable, userName);
            setSenderName(message);
        } else {
            String text = data.getShortText();
            String cta = getContext().getString(R.string.vst_string_group_chat_long_text_view_more);
            SpannableStringBuilder contentSpannable = ParseIOSEmoji.getContainFaceString(getContext(), text + "..." + cta, ParseIOSEmoji.EmojiType.BIG);
            contentSpannable = ParseIOSEmoji.getColorStringEx(contentSpannable, contentSpannable.toString(), Color.parseColor("#FFFFFF"));
            contentSpannable = ParseIOSEmoji.getColorStringEx(contentSpannable, cta, Color.parseColor("#fc6577"));
            SpannableStringBuilder spannable = new SpannableStringBuilder(userName);
            spannable.append(contentSpannable);
            spannable = ParseIOSEmoji.getColorStringEx(spannable, userName, Color.parseColor("#fad857"));
            applyClickable(message, spannable, userName);
            setSenderName(message);
        }
        showTextLayout();
        MessageUtils.applyMessageStyle(textContent);
    }

    /**
     * The name prefix uses the friend display name, falling back to the message's user name,
     * followed by a full-width colon. For example, "Ann" becomes "Ann：", four characters, and
     * applyClickable covers the span 0 to 4 with the link. The text is set here even though
     * applyClickable also sets it for the 10000 and normal paths.
     */
    private boolean bindText(DaoDaoMessage message) {
        String userName = FriendManager.getDisplayNameOr(message.getUserId(), message.getUserName()) + "：";
        TextData textData = message.getData(TextData.class);
        if (textData != null) {
            SpannableStringBuilder contentSpannable = ParseIOSEmoji.getContainFaceString(getContext(), textData.getText(), ParseIOSEmoji.EmojiType.BIG);
            contentSpannable = ParseIOSEmoji.getColorStringEx(contentSpannable, contentSpannable.toString(), Color.parseColor("#FFFFFF"));
            SpannableStringBuilder spannable = new SpannableStringBuilder(userName);
            spannable.append(contentSpannable);
            spannable = ParseIOSEmoji.getColorStringEx(spannable, userName, Color.parseColor("#fad857"));

            showTextLayout();
            applyClickable(message, spannable, userName);
            textContent.setText(spannable);
            return true;
        }
        return false;
    }

    /**
     * Tips with an empty url get highlight coloring and no tap action. Any other url makes the
     * whole system layout open it in BrowserUI. A null url is not equal to "", so it takes the
     * clickable branch.
     */
    private boolean bindTips(DaoDaoMessage message) {
        TipsData tipsData = message.getData(TipsData.class);
        if (tipsData != null) {
            if ("".equals(tipsData.getUrl())) {
                SpannableStringBuilder spannableString = ParseIOSEmoji.getColorString(tipsData.getText(), tipsData.getHighlightText(), tipsData.getHighlightColor());
                // Tips type 23 also colors each user name from MultiUserTipsData. The map keeps
                // the position after the last match per name, so duplicate names hit successive
                // occurrences. For example, in "A and A joined" with users [A, A], the first
                // search from 0 finds index 0 and stores 1; the second searches from 1 and finds
                // index 6. A name that is not found adds no span.
                if (tipsData.getTipsType() == 23) {
                    MultiUserTipsData multiUserTipsData = message.getData(MultiUserTipsData.class);
                    // Next search position per user name, so repeated names each get highlighted
                    Map<String, Integer> map = new HashMap<>();
                    if (multiUserTipsData != null) {
                        for (MultiUserTipsData.User user : multiUserTipsData.getUsers()) {
                            String userName = user.getUserName();
                            Integer nextStartIndex = map.get(userName);
                            int startIndex = 0;
                            if (nextStartIndex != null) {
                                startIndex = nextStartIndex;
                            }
                            int index = tipsData.getText().indexOf(userName, startIndex);
                            int endIndex = index + userName.length();
                            if (index >= 0) {
                                spannableString.setSpan(new ForegroundColorSpan(tipsData.getHighlightColor()), index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                map.put(userName, endIndex);
                            }
                        }
                    }
                }
                systemText.setText(spannableString);
                systemLayout.setOnClickListener(null);

            } else {
                SpannableStringBuilder spannableString = ParseIOSEmoji.getColorString(tipsData.getText(), tipsData.getHighlightText(), tipsData.getHighlightColor());
                systemText.setText(spannableString);
                systemLayout.setOnClickListener(v -> onTipsClick(tipsData, v));
            }
            showSystemLayout();
            return true;
        }
        return false;
    }

    private void onTipsClick(TipsData tipsData, View v) {
        BrowserUI.startActivity(getContext(), tipsData.getUrl(), false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
    }

    /**
     * State 3 shows the tappable state marker, which resends the message; every other state hides
     * it. The listener stays attached while hidden.
     */
    private void bindState(DaoDaoMessage message) {
        if (message.getState() == 3) {
            stateText.setVisibility(View.VISIBLE);
            stateText.setText("");
            stateText.setOnClickListener(v -> onStateClick(message, v));
        } else {
            stateText.setVisibility(View.GONE);
        }
    }

    /**
     * The show*Layout methods each set every child's visibility explicitly, so the last one called
     * fully overrides earlier binders on a reused row.
     */
    private void showPictureLayout() {
        systemLayout.setVisibility(View.GONE);
        pictureView.setVisibility(View.VISIBLE);
        userLayout.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        userNameText.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        textContent.setVisibility(View.GONE);
    }

    private void showSystemLayout() {
        systemLayout.setVisibility(View.VISIBLE);
        pictureView.setVisibility(View.GONE);
        userLayout.setVisibility(View.GONE);
        gifView.setVisibility(View.GONE);
        userNameText.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        textContent.setVisibility(View.GONE);
    }

    private void setSenderName(Message message) {
        String userName = FriendManager.getDisplayNameOr(message.getUserId(), message.getUserName()) + "：";
        userNameText.setText(userName);
    }

    /**
     * Text rows show only textContent, because the clickable name is already part of the spanned
     * text; the separate name view and content layout are hidden.
     */
    private void showTextLayout() {
        systemLayout.setVisibility(View.GONE);
        pictureView.setVisibility(View.GONE);
        gifView.setVisibility(View.GONE);
        userLayout.setVisibility(View.VISIBLE);
        userNameText.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        textContent.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the sender's avatar at size "xxs" and asks UserDisplayUtils for honor data, with this
     * view wrapped in a UserInfoHolderRef as the holder. Avatar long-press is attached only for
     * other users; on the current user's own rows it is removed so a recycled listener cannot
     * fire.
     */
    private void bindAvatar(DaoDaoMessage message) {
        int userId = message.getUserId();
        String size = "xxs";
        ImageLoader2.getAvatarLoader().loadAvatar(message.getUserId(), avatarView, size);
        currentUserId = userId;

        UserDisplayUtils.queryHonorOnly(userId, new UserInfoHolderRef(this), false);

        if (userId != MasterManager.getMasterId()) {
            avatarView.setOnLongClickListener(v -> onAvatarLongClick(message, v));
        } else {
            avatarView.setOnLongClickListener(null);
        }
    }

    /**
     * The value from ChatRoomManager.getForbidDuration is used as a magic id. -1 makes the
     * animation view INVISIBLE, 0 leaves it as it is, and any other value shows it and downloads
     * that animation, which arrives through postMagicAnimation.
     */
    private void bindMagic(DaoDaoMessage message) {
        int magicId = ChatRoomManager.getForbidDuration(message.getUserId());
        if (magicId != -1) {
            if (magicId != 0) {
                magicAnimationView.setVisibility(View.VISIBLE);
                MagicInfo magicInfo = new MagicInfo();
                magicInfo.setMagicId(magicId);
                MagicAnimLoader.downloadAndLoad(magicInfo, this::postMagicAnimation);
            }
        } else {
            magicAnimationView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the super-account and noble icons before the honor query, so a recycled row shows no
     * badges from its previous user until onGetUserHonor runs.
     */
    private void bindUserInfo(DaoDaoMessage message) {
        currentUserId = message.getUserId();
        superAccountIcon.setVisibility(View.INVISIBLE);
        nobleIconView.setVisibility(View.INVISIBLE);

        UserDisplayUtils.queryHonorOnly(message.getUserId(), new UserInfoHolderRef(this), false);
    }

    /**
     * A null message is ignored and leaves the previous binding in place. Every binder runs even
     * after one matches, so the order matters. Tips run last among the content binders and switch
     * to the system layout. Avatar, magic, user info and state are applied to every message.
     */
    public void bindMessage(DaoDaoMessage message) {
        if (message == null) {
            return;
        }
        this.message = message;

        bindText(message);
        tryBindLongText(message);
        bindPicture(message);
        bindExpression(message);
        bindEmoji(message);
        bindTips(message);
        bindAvatar(message);
        bindMagic(message);
        bindUserInfo(message);
        bindState(message);
    }

    @Override
    public int getUserID() {
        return currentUserId;
    }

    @Override
    public void onGetUserHonor(UserHonor honor) {
        NobleBadges.NobleBadgeHelper.showNobleBadge(nobleIconView, honor.getNoble());
        if (nobleIconView.getVisibility() != VISIBLE && honor.getSuperAccount() != 0) {
            superAccountIcon.setVisibility(View.INVISIBLE);
        } else {
            superAccountIcon.setVisibility(INVISIBLE);
        }
    }

    /**
     * MagicAnimLoader hands the drawable to this callback; it posts to the UI thread through
     * Dispatcher before setting it on the view and starting it.
     */
    private void postMagicAnimation(AnimationDrawable animationDrawable) {
        Dispatcher.runOnUiThread(() -> showMagicAnimation(animationDrawable));
    }

    private void showMagicAnimation(AnimationDrawable animationDrawable) {
        magicAnimationView.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    /**
     * Before sending again, it checks in order for network connectivity, that the current user is
     * online, and that the message is not flagged illegal. The first failed check shows its toast
     * and stops.
     */
    private void resendMessage(DaoDaoMessage message) {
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

    private void revokeMessage(DaoDaoMessage message) {
        DaoDaoManager.revokeMessage(message);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // For media types 0 and 3 the row takes every touch itself, so its long-click menu works
        // over the text and spans; onTouchEvent then passes short taps down.
        if (message != null && (message.getMediaType() == 0 || message.getMediaType() == 3)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isConsume = super.onTouchEvent(event);
        if (message != null && (message.getMediaType() == 0 || message.getMediaType() == 3)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only an ACTION_UP within 300 ms of its down time is passed on, to the text,
                // name, picture and system views. A longer press stays with the row, so it acts as
                // the long-press.
                if (event.getEventTime() - event.getDownTime() < 300) {
                    textContent.onTouchEvent(event);
                    userNameText.onTouchEvent(event);
                    pictureView.onTouchEvent(event);
                    systemText.onTouchEvent(event);
                }
            }
        }
        return isConsume;
    }

    /**
     * Copy is offered for media types 0 and 3. Revoke is offered for state 2 within 120 seconds:
     * with the current time at 1000 s and a leave time of 950 s, the duration is 50 and revoke is
     * listed. Clear-all is always added, and report is added for other users' messages. The
     * dialog's show and dismiss are reported to the DialogStateListener.
     */
    private void showMessageMenu(DaoDaoMessage message) {
        List<String> items = new ArrayList<>();
        if (message.getMediaType() == 0 || message.getMediaType() == 3) {
            items.add(getContext().getString(R.string.vst_string_common_copy));
        }
        if (message.getState() == 2) {
            // Revoke is offered only within 120 seconds of the message time
            int duration = (int) (System.currentTimeMillis() / 1000) - message.getLeaveDT();
            if (duration < 120) {
                items.add(getContext().getString(R.string.vst_string_common_revoke));
            }
        }
        items.add(getContext().getString(R.string.vst_string_new_chat_room_daodao_clear_all));
        if (message.getUserId() != MasterManager.getMasterId()) {
            items.add(getContext().getString(R.string.vst_string_common_accuse));
        }
        if (items.isEmpty()) {
            return;
        }
        String[] itemsArray = new String[items.size()];
        items.toArray(itemsArray);
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
        String userName = FriendManager.getDisplayNameOr(message.getUserId(), message.getUserName());
        builder.setTitle(userName);
        builder.setItems(itemsArray, (dialogInterface, i) -> onMenuItemClick(itemsArray, message, dialogInterface, i));
        Dialog waitingDialog = builder.create();
        waitingDialog.setCancelable(true);
        waitingDialog.setOnDismissListener(dialogInterface -> onDialogDismiss(dialogInterface));
        waitingDialog.setOnShowListener(dialogInterface -> onDialogShow(dialogInterface));
        waitingDialog.setCanceledOnTouchOutside(true);
        waitingDialog.show();
    }

    /**
     * The report type is 2 for media types 2 and 27 and 1 for all others. The content comes from
     * the first data found, in this order: picture file name, long text (cached or read from its
     * file), plain text, then the gift postscript or a default tip. Otherwise it stays empty.
     */
    private void reportMessage(DaoDaoMessage message) {
        int type = (message.getMediaType() == 2 || message.getMediaType() == 27) ? 2 : 1;
        int targetId = message.getUserId();
        String targetName = message.getUserName();
        String content = "";
        if (message.getData(PictureAttachmentData.class) != null) {
            content = message.getData(PictureAttachmentData.class).getFileName();
        } else if (message.getData(LongTextAttachmentData.class) != null) {
            LongTextAttachmentData longTextAttachmentData = message.getData(LongTextAttachmentData.class);
            if (TextUtils.isEmpty(longTextAttachmentData.getCachedLongText())) {
                content = FileUtils.readText(longTextAttachmentData.getLocalPath());
            } else {
                content = longTextAttachmentData.getCachedLongText();
            }
        } else if (message.getData(TextData.class) != null) {
            content = message.getData(TextData.class).getText();
        } else if (message.getData(GiftSpreadData.class) != null) {
            content = message.getData(GiftSpreadData.class).getPostscript();
            if (TextUtils.isEmpty(content)) {
                content = getContext().getString(R.string.vst_string_chat_room_distribute_gift_default_tip_an);
            }
        }
        RoomHelper.reportRoomAccuse(type, targetId, targetName, content, message.getSmsId());
    }

    /**
     * Adapts a View.OnClickListener into a ClickableSpan, so one listener can serve both the name
     * view and the name prefix inside the text.
     */
    public static class ClickableListenerSpan extends ClickableSpan {
        private View.OnClickListener listener;

        public ClickableListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }
    }

    private void notifyClickAlt(int uid, String userName) {
        if (clickAltListener != null) {
            clickAltListener.onClickAlt(uid, userName);
        }
    }

    /**
     * User 10000 gets no long-press on the name or row, and the spanned text is set plainly. For
     * everyone else, a tap on the name view, the avatar or the name prefix in the text opens the
     * user menu on the top activity. LinkMovementMethod is set so the ClickableSpan receives taps.
     * A null spanned, as passed by the picture, expression and emoji binders, skips the text.
     */
    private void applyClickable(DaoDaoMessage message, SpannableStringBuilder spanned, String userName) {
        // Messages from user 10000 get no name link or menus
        if (message.getUserId() == 10000) {
            userNameText.setOnLongClickListener(null);
            setOnLongClickListener(null);
            if (spanned != null) {
                textContent.setText(spanned);
            }
            return;
        }
        userNameText.setOnLongClickListener(v -> onNameLongClick(message, v));
        View.OnClickListener listener = v -> RoomHelper.showUserMenu(AppContext.getTopActivity(), message.getUserId());
        userNameText.setOnClickListener(listener);
        avatarView.setOnClickListener(listener);
        if (spanned != null) {
            spanned.setSpan(new ClickableListenerSpan(listener), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanned.setSpan(new ColorUnderlineSpan(Color.parseColor("#fad857")), 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textContent.setText(spanned);
            textContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        setOnLongClickListener(v -> onRootLongClick(message, v));
    }

    /**
     * Despite extending UnderlineSpan, this only sets the text color and turns the underline off,
     * so it overrides the default link styling of ClickableListenerSpan on the same range.
     */
    public static class ColorUnderlineSpan extends UnderlineSpan {

        private int color;

        public ColorUnderlineSpan(int color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(this.color);
            tp.setUnderlineText(false);
        }
    }
}
