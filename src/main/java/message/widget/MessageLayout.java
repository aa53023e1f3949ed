/*
 * Renders one chat Message inside an abstract RelativeLayout whose subclasses supply the child
 * views through initLayout and bindViews. bindMessage clears the row with resetViews, then runs
 * each bind method in turn; each one looks for its own data type on the message, makes the
 * matching child visible and fills it, and the results are OR-ed to say whether anything was
 * shown. Voice playback progress reaches the row through a Handler that is registered with
 * MessageProxy only while the view is attached. Bubble colours and backgrounds arrive either
 * through Callback objects passed to BubbleDrawables or through applyBubbleStyle, and both re-run
 * the text binders. All touches are intercepted here and forwarded by hand to a touch helper
 * wrapped around the text view.
 */
package message.widget;

import app.friend.manager.FriendManager;

import app.context.FileUtils;

import toast.ToastUtils;

import app.gift.ImageLoader2;

import app.game.GameRoomConfigCache;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.web.MessageWebApi;

import app.common.util.TimeFormatter;

import chatroom.core.model.GameStartData;
import chatroom.core.model.GameWinGoldData;
import chatroom.core.model.ReferEntity;
import chatroom.game.model.GameRoomConfigDetail;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.base.model.UserInfoCallback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.mmkv.widgets.TextViewTouchANR;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.Combo2;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;
import common.widget.DurationTextView;

import friend.FriendHomeUI;

import app.chatroom.room.ReferTextHelper;

import shop2.GoodsItem;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import message.model.ActionData;
import message.model.AltData;
import message.model.BubbleData;
import message.model.CallRecordData;
import message.model.CampEnterRoomData;
import message.model.EmojiData;
import message.model.ExpressionData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.PictureAttachmentData;
import message.model.TextData;
import message.model.VideoAttachmentData;
import message.model.VoiceMp3AttachmentData;

import moment.MomentVideoUI;

import ornament.MyOrnamentUI;
import ornament.OrnamentNewUI;
import ornament.model.StickerDetailsBean;

import app.analytics.OperationGuard;

import app.prefs.UserSettings;

import app.chat.message.VoiceMessageManager;
import app.chat.message.MessageUtils;
import app.chat.message.BubbleDrawables;

import app.context.AppContext;

import app.deeplink.DeepLinkRouter;

import app.roomrecord.RoomRecordManager;

import app.moment.CallStatusHelper;

import preview.ImageSizeUtil;

import common.audio.AudioSingletonProvider;

import logging.Logger2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Shared base for message rows; because a row can be rebound to another message, every
 * asynchronous callback below must cope with the bound message having changed.
 */
public abstract class MessageLayout extends RelativeLayout {

    /**
     * Display mode read from the XML attribute or set by setFrom, 0 by default; 1 loads thumbnails
     * instead of full pictures, 2 keeps the viewer's own mention text unchanged, and 3 forces
     * bubble ioType 2 and skips the max-width reset.
     */
    public int from;
    /**
     * Replaced on every bubble load by setTextBubble or setBubbleBackground, so only the most
     * recent request's callback is referenced from this view.
     */
    Callback bubbleCallback;
    /**
     * Null until bindMessage runs; every bind method returns false on null before touching any
     * data.
     */
    protected Message message;
    protected TextView messageText;
    protected TextView voiceText;
    protected View voiceLine;
    protected ImageBubbleView imageContainer;
    protected WebImageProxyView imageView;
    protected DurationTextView voiceDuration;
    protected WebImageProxyView gifView;
    protected ImageView videoPlayButton;
    protected TextView videoDurationText;
    /**
     * Reused output point that ImageSizeUtil.computeSize fills for pictures, expressions and
     * videos before it is handed to imageContainer.setSize.
     */
    private Point imageSize = new Point();
    /**
     * Created last in initView around messageText and fed every touch from onTouchEvent, since
     * onInterceptTouchEvent keeps events away from the text view itself.
     */
    private TextViewTouchANR touchHelper;
    /**
     * Colour for mention highlights in bindAltText; it stays 0 until a bubble style supplies one
     * from the goods item's subtitle.
     */
    protected int altColor;
    /**
     * Receives the two voice notifications 40070011 and 40070012 from MessageProxy between
     * onAttachedToWindow and onDetachedFromWindow.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 40070011:
                    // Only the row whose bound sms id equals the VoiceItem's id restarts its
                    // animation, so every other visible voice row stays untouched.
                    if (message != null && msg.obj instanceof VoiceMessageManager.VoiceItem
                            && ((VoiceMessageManager.VoiceItem) msg.obj).getSmsId() == message.getSmsId()) {
                        refreshVoiceAnimation();
                    }
                    break;
                case 40070012:
                    // Resets unless the payload is a VoiceItem for a different message: a missing
                    // message or a payload of another type also resets, while a VoiceItem with sms
                    // id 7 is ignored by a row bound to sms id 8.
                    if (message == null || !(msg.obj instanceof VoiceMessageManager.VoiceItem)
                            || ((VoiceMessageManager.VoiceItem) msg.obj).getSmsId() == message.getSmsId()) {
                        resetVoiceDuration();
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing here.
            return false;
        }
    });

    /**
     * Programmatic construction passes no attributes, so from stays 0 until setFrom is called.
     */
    public MessageLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Expanded state shows the full text, taken from the cache or read from the local file and
     * cached. Collapsed state shows the short text plus "...\n" and a view-more string, or in
     * danmaku mode the short text cut to 20 characters. The result goes through emoji parsing,
     * then bindAltText, which reads the text view back, then styling.
     */
    private void showLongText(final LongTextAttachmentData data) {
        String longText;
        if (data.isExpand()) {
            longText = data.getCachedLongText();
            if (!TextUtils.isEmpty(longText)) {
                longText = data.getCachedLongText();
            } else {
                // With no cache and no local file, the row shows a toast, collapses, and starts a
                // download on the HTTP thread, returning without changing messageText.
                if (!FileUtils.exists(data.getLocalPath())) {
                    ToastUtils.showResourceDefault(R.string.group_attachment_not_exist);
                    // Collapsing lets the next tap try to expand again once the download has had
                    // time to finish.
                    data.setExpand(false);
                    Dispatcher.runOnHttpThread(() -> downloadLongText(data));
                    return;
                }
                String longText2 = FileUtils.readFile(data.getLocalPath());
                data.setCachedLongText(longText2);
                longText = data.getCachedLongText();
            }
        } else {
            if (!message.isShowDanmakuView()) {
                longText = data.getShortText() + "...\n" + getContext().getString(R.string.vst_string_group_chat_long_text_view_more);
            } else {
                longText = data.getShortText();
                // For example, a 25-character short text becomes its first 20 characters plus
                // "...", 23 characters in all; texts of 20 characters or fewer are kept whole.
                if (!"".equals(longText) && longText.length() > 20) {
                    longText = longText.substring(0, 20) + "...";
                }
            }
        }
        // setText must come before bindAltText, because that method rebuilds its spans from
        // whatever messageText currently holds.
        messageText.setText(ParseIOSEmoji.getContainFaceString(getContext(), longText, ParseIOSEmoji.EmojiType.BIG));
        bindAltText();
        MessageUtils.applyMessageStyle(messageText);
    }

    /**
     * Null-checked because it can run from the handler with no layout guarantee; it stops both the
     * countdown and the speaker animation.
     */
    private void resetVoiceDuration() {
        if (voiceDuration != null) {
            voiceDuration.stopTimer();
            voiceDuration.stopAnimatedDrawables();
        }
    }

    /**
     * Pairs with registerHandlers so a detached row no longer receives voice notifications.
     */
    private void unregisterHandlers() {
        MessageProxy.unregister(40070011, handler);
        MessageProxy.unregister(40070012, handler);
    }

    /**
     * Only tid 2 does anything: the highlight string is parsed as a user id, and Integer.parseInt
     * throws NumberFormatException if it is not a decimal integer; the calling context's simple
     * class name is passed on to the profile screen.
     */
    private void handleAction(ActionData actionData) {
        if (actionData == null) {
            return;
        }
        if (actionData.getTid() == 2) {
            int uid = Integer.parseInt(actionData.getHighlight());
            FriendHomeUI.startActivity(getContext(), uid, 19, 2, getContext().getClass().getSimpleName());
        }
    }

    /**
     * The order is required: the attribute is read first, initLayout must create the children
     * before the findViewById lookups, and bindViews runs once here with message still null.
     * voiceText, voiceLine, videoPlayButton and videoDurationText may be absent from a subclass
     * layout, which is why later code null-checks them.
     */
    private void initView(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray attributeValues = context.obtainStyledAttributes(attrs, R.styleable.MessageLayout);
            from = attributeValues.getInt(R.styleable.MessageLayout_from, 0);
            attributeValues.recycle();
        }

        // With clipping off, bubble backgrounds and children may draw into the padding and beyond
        // the layout bounds.
        setClipToPadding(false);
        setClipChildren(false);

        initLayout();

        messageText = findViewById(R.id.message_layout_text);
        // Lets the text follow the locale direction, so RTL locales lay it out right to left.
        messageText.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        voiceText = findViewById(R.id.message_layout_voice_text);
        voiceLine = findViewById(R.id.message_layout_voice_line);
        imageContainer = findViewById(R.id.message_layout_image_container);
        imageView = findViewById(R.id.message_layout_image);
        voiceDuration = findViewById(R.id.message_layout_voice);
        gifView = findViewById(R.id.message_layout_gif);
        videoPlayButton = findViewById(R.id.message_layout_video_play_btn);
        videoDurationText = findViewById(R.id.message_layout_video_duration);

        bindViews();

        // LinkMovementMethod is what makes the ClickableSpans set in bindText respond; long click
        // is disabled on the text view.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.setLongClickable(false);
        touchHelper = new TextViewTouchANR(messageText);
    }

    /**
     * Runs on the HTTP thread from showLongText; the fetch and its completion are left to
     * MessageWebApi.
     */
    private void downloadLongText(final LongTextAttachmentData data) {
        MessageWebApi.downloadAttachIfNeed(message.getSmsId(), data);
    }

    /**
     * Must inflate or add children carrying every id that initView looks up.
     */
    protected abstract void initLayout();

    /**
     * Called once from initView and again on each bindMessage before the bind methods, so a
     * subclass can prepare views per message.
     */
    protected abstract void bindViews();

    /**
     * Flips the expanded flag and redraws through showLongText, which may flip it back if the file
     * is missing.
     */
    private void toggleLongText(final LongTextAttachmentData data, View view) {
        data.setExpand(!data.isExpand());
        showLongText(data);
    }

    /**
     * Stops any active call via CallStatusHelper before voice playback starts, so the two do not
     * run together.
     */
    private void onVoiceClick(VoiceMp3AttachmentData data, View v) {
        CallStatusHelper.stopAll();
        playVoiceMessage(data);
    }

    /**
     * Hides the soft keyboard, then posts id 40070016 carrying imageView through MessageProxy
     * after 100 ms.
     */
    private void onPictureClick(View v) {
        ActivityHelper.hideSoftInput(AppContext.getTopActivity());
        MessageProxy.sendMessageDelay(40070016, 0, imageView, 100L);
    }

    private void onVideoClick(VideoAttachmentData data, View v) {
        // The aspect ratio is stored as an integer in hundredths, so 150 becomes 1.5f.
        float aspectRatio = (float) data.getAspectRatio() / 100;
        Message msg = new Message(message, false);
        MomentVideoUI.startActivity(getContext(), msg, 2, v, aspectRatio);
    }

    /**
     * Loads a nine-patch bubble for the message's ioType, or ioType 2 when from is 3. The callback
     * receives a Combo2 holding a GoodsItem and a Drawable, and it repeats the same steps as
     * applyBubbleStyle. Timeouts are only logged.
     */
    private void setTextBubble(final BubbleData bubble) {
        int ioType = message.getIOType();
        if (from == 3) {
            ioType = 2;
        }
        bubbleCallback = new Callback() {
            @Override
            public void onTimeout(int taskId) {
                Logger2.debug("bubble", "onTimeout " + bubble.getBubbleId());
            }

            @Override
            public void onCallback(int taskId, int from, Object combo) {
                applyBubble(taskId, from, (Combo2) combo);
            }

            private void applyBubble(int taskId, int from, Combo2 combo) {
                GoodsItem item = (GoodsItem) combo.getV1();
                Drawable bubbleDrawable = (Drawable) combo.getV2();
                try {
                    Logger2.debug("bubble", "onCallback " + item);
                    Logger2.debug("bubble", "onCallback drawable " + (bubbleDrawable != null));
                    // The stored colour has no leading '#', so "FF8800" becomes "#FF8800"; a
                    // malformed value makes Color.parseColor throw, which the catch below logs,
                    // leaving the old style.
                    int textColor = Color.parseColor("#" + item.getColor().trim());
                    int altColor = Color.parseColor("#" + item.getSubtitle().trim());
                    messageText.setTextColor(textColor);
                    voiceDuration.setTextColor(textColor);
                    if (voiceText != null && voiceLine != null) {
                        voiceText.setTextColor(textColor);
                        // withAlpha(0.2f) gives an alpha of 51 (0x33), so the divider is a faint
                        // tint of the text colour.
                        voiceLine.setBackground(new ColorDrawable(withAlpha(0.2f, textColor)));
                    }
                    for (Drawable drawable : voiceDuration.getCompoundDrawablesRelative()) {
                        if (drawable != null) {
                            // A LightingColorFilter with multiply 0 and add textColor replaces
                            // every pixel's RGB with the text colour while keeping its alpha,
                            // tinting the speaker icons.
                            drawable.setColorFilter(new LightingColorFilter(Color.TRANSPARENT, textColor));
                        }
                    }
                    // altColor must be stored before the rebinds so bindAltText picks up the new
                    // mention colour.
                    setAltColor(altColor);
                    // Rebinding redraws text, call-record and long-text content with the new
                    // colours; bindText also resets white text for media type 1301.
                    bindText();
                    bindCallRecord();
                    bindLongText();
                    // A failed drawable load keeps the current background rather than clearing it.
                    if (bubbleDrawable != null) {
                        setBackground(bubbleDrawable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.exception(e, "bubble", true);
                }
            }
        };
        BubbleDrawables.loadNinePatchBubble(bubble.getBubbleId(), ioType, bubbleCallback);
    }

    /**
     * With isPic false it only clears the image container's background and loads nothing, which is
     * how bindMessage calls it; otherwise the loaded bubble drawable becomes the container
     * background.
     */
    private void setBubbleBackground(BubbleData bubble, boolean isPic) {
        if (!isPic) {
            imageContainer.setBackground(null);
            return;
        }
        int ioType = message.getIOType();
        if (from == 3) {
            ioType = 2;
        }
        bubbleCallback = new Callback() {
            @Override
            public void onTimeout(int taskId) {
            }

            @Override
            public void onCallback(int taskId, int from, Object combo) {
                applyBubble(taskId, from, (Combo2) combo);
            }

            private void applyBubble(int taskId, int from, Combo2 drawable) {
                Drawable v2 = (Drawable) drawable.getV2();
                imageContainer.setBackground(v2);
            }
        };
        BubbleDrawables.loadBubbleDrawable(bubble.getBubbleId(), ioType, bubbleCallback);
    }

    /**
     * A sticker drops the bubble background and padding so it shows bare, and the gif view loads
     * it from a StickerDetailsBean built out of the emoji data.
     */
    protected boolean bindSticker() {
        if (message == null) {
            return false;
        }
        EmojiData emojiData = message.getData(EmojiData.class);
        if (emojiData != null) {
            setBackground(null);
            setPadding(0, 0, 0, 0);
            int emojiId = emojiData.getEmojiId();
            int pkgId = emojiData.getEmojiPkgId();
            gifView.setVisibility(VISIBLE);

            StickerDetailsBean stickerDetailsBean = new StickerDetailsBean();
            stickerDetailsBean.setPkgId(pkgId);
            stickerDetailsBean.setStickerId(emojiId);
            stickerDetailsBean.setStickerType(emojiData.getEmojiType());

            ImageLoader2.getStickerLoader().loadSticker(stickerDetailsBean, gifView);
            return true;
        }
        return false;
    }


    /**
     * Handles media type 29 only, and bindText returns false for that type so the two never both
     * claim the row.
     */
    protected boolean bindExpression() {
        if (message == null || message.getMediaType() != 29) {
            return false;
        }
        //表情
        ExpressionData expressionData = message.getData(ExpressionData.class);
        if (expressionData != null) {
            setBackground(null);
            setPadding(0, 0, 0, 0);
            imageContainer.setVisibility(VISIBLE);
            // The size passed to computeSize is 100 divided by the stored ratio, bounded by 150dp
            // each way; a ratio of 200 gives 0.5, and a ratio of 0 gives Infinity instead of an
            // exception because the division is done in float.
            float circleWidth = (float) 100 / expressionData.getAspectRatio();
            ImageSizeUtil.computeSize(circleWidth, ViewHelper.dp2px(getContext(), 150),
                    ViewHelper.dp2px(getContext(), 150), imageSize);
            imageContainer.setSize(imageSize);
            // The message is stored as the image view's tag, alongside the imageView payload that
            // onPictureClick posts.
            imageView.setTag(message);
            ImageLoader2.getImageLoader().loadExpression(expressionData, imageView, ImageLoader2.getImageLoader().getPlaceholder());
            return true;
        }
        return false;
    }

    /**
     * Clears any call-record icon left on the shared text view; in danmaku mode no tap-to-expand
     * listener is set.
     */
    protected boolean bindLongText() {
        if (message == null) {
            return false;
        }
        //长文本
        final LongTextAttachmentData data = message.getData(LongTextAttachmentData.class);
        if (data != null) {
            messageText.setVisibility(VISIBLE);
            messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            showLongText(data);
            if (!message.isShowDanmakuView())
                setOnClickListener(v -> toggleLongText(data, v));
            return true;
        }
        return false;
    }

    /**
     * Returns early when the same message is rebound and something is already visible. Otherwise
     * the binders run in a fixed order, and each later binder that sets a click listener replaces
     * the earlier one. Expression binding is tried only when bindPicture fails.
     */
    public boolean bindMessage(Message message) {
        if (this.message == message && hasContent()) {
            return hasContent();
        }
        // Hiding every child first keeps views from a previously bound message from remaining
        // visible in a recycled row.
        resetViews();
        this.message = message;
        bindViews();
        boolean includeText = bindText();
        boolean includeCallRecord = bindCallRecord();
        boolean includeLongText = bindLongText();
        boolean includePicture = bindPicture() || bindExpression();
        boolean includeVoice = bindVoice();
        boolean includeSticker = bindSticker();
        boolean includeAnimatedMessage = isAnimatedMessage();
        boolean includeVideo = bindVideo();
        if (hasContent()) {
            BubbleData bubble = message.getData(BubbleData.class);
            // For picture or video content with a bubble id other than 1, setBubbleBackground is
            // called with false, which clears the image container's background.
            if (bubble != null && bubble.getBubbleId() != 1 && (includePicture || includeVideo)) {
                setBubbleBackground(bubble, false);
            }
        }

        // Media type 28 counts as content through isAnimatedMessage even though no view is made
        // visible for it.
        return includeText || includeLongText || includePicture || includeVoice || includeSticker
                || includeCallRecord || includeAnimatedMessage || includeVideo;
    }

    /**
     * True only for media type 28; a null message gives false.
     */
    protected boolean isAnimatedMessage() {
        return message == null ? false : message.getMediaType() == 28;
    }

    /**
     * Without accompanying text, the bubble width scales with the duration; with text, the bar
     * fills the row. That second path casts its layout params to LinearLayout.LayoutParams, so
     * voiceDuration's parent must be a LinearLayout. The timer is always stopped first, then
     * restarted only if this message is the one playing.
     */
    protected boolean bindVoice() {

        if (message == null) {
            return false;
        }
        //语音
        final VoiceMp3AttachmentData data = message.getData(VoiceMp3AttachmentData.class);
        TextData textData = message.getData(TextData.class);
        if (data != null) {
            voiceDuration.setVisibility(VISIBLE);
            if (textData == null || TextUtils.isEmpty(textData.getText())) {
                MessageUtils.setBubbleWidth(voiceDuration, data.getDuration());
            } else {
                //带文字时让语音消息体占满一行
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) voiceDuration.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                voiceDuration.setLayoutParams(layoutParams);
            }
            voiceDuration.setMaxDuration(data.getDuration());
            voiceDuration.stopTimer();
            // getCompoundDrawables returns left, top, right, bottom, so ioType 1 takes the left
            // icon at index 0 and every other ioType takes the right icon at index 2.
            int container = message.getIOType() == 1 ? 0 : 2;
            AnimationDrawable animationDrawable = (AnimationDrawable) voiceDuration.getCompoundDrawables()[container];
            if (animationDrawable != null) {
                if (VoiceMessageManager.getInstance().isCurrentVoice(message.getSmsId())) {
                    if (!animationDrawable.isRunning()) {
                        animationDrawable.start();
                    }
                    // Resumes the countdown from the player's current position, so a rebound row
                    // shows progress continuing rather than starting over.
                    voiceDuration.setCurrentDuration(VoiceMessageManager.getInstance().getPositionForSms(message.getSmsId()));
                    voiceDuration.startTimer();
                } else {
                    if (animationDrawable.isRunning()) {
                        animationDrawable.stop();
                        // Selecting frame 0 after stopping keeps a stopped row from freezing on a
                        // mid-animation frame.
                        animationDrawable.selectDrawable(0);
                    }
                }
            }
            setOnClickListener(v -> onVoiceClick(data, v));
            return true;
        }
        return false;
    }

    /**
     * Needs both CallRecordData and media type 24; the video or audio icon goes on the right in
     * RTL and on the left otherwise, 10dp from the text.
     */
    protected boolean bindCallRecord() {
        if (message == null) {
            return false;
        }
        final CallRecordData callRecordData = message.getData(CallRecordData.class);
        if (callRecordData != null && message.getMediaType() == 24) {
            messageText.setVisibility(VISIBLE);
            messageText.setText(callRecordData.getText());

            boolean isRtl = RtlUtils.isRTL();
            int drawable;
            if (callRecordData.isStartVideoCall()) {
                drawable = R.drawable.chat_call_video;
            } else {
                drawable = R.drawable.chat_call_audio;
            }
            if (isRtl) {
                messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
            } else {
                messageText.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
            }
            messageText.setCompoundDrawablePadding(ViewHelper.dp2px(getContext(), 10));
            return true;
        }
        return false;
    }

    /**
     * Mode 1 uses the thumbnail loader and every other mode uses the full image loader; attach
     * type 8 selects loadAttachment or loadThumb, and any other type selects loadPicture or
     * loadThumbRaw.
     */
    protected boolean bindPicture() {

        if (message == null) {
            return false;
        }
        //图片
        final PictureAttachmentData data = message.getData(PictureAttachmentData.class);
        if (data != null) {
            setBackground(null);
            setPadding(0, 0, 0, 0);
            imageContainer.setVisibility(VISIBLE);
            float circleWidth = (float) 100 / data.getAspectRatio();
            ImageSizeUtil.computeSize(circleWidth, ViewHelper.dp2px(getContext(), 150),
                    ViewHelper.dp2px(getContext(), 150), imageSize);
            imageContainer.setSize(imageSize);
            imageView.setTag(message);
            setOnClickListener(v -> onPictureClick(v));
            if (from != 1) {
                if (data.getAttachType() == 8) {
                    ImageLoader2.getImageLoader().loadAttachment(data, imageView, ImageLoader2.getImageLoader().getPlaceholder());
                } else {
                    ImageLoader2.getImageLoader().loadPicture(data, imageView, ImageLoader2.getImageLoader().getPlaceholder());
                }
            } else {
                if (data.getAttachType() == 8) {
                    ImageLoader2.getThumbLoader().loadThumb(data, imageView, ImageLoader2.getThumbLoader().getThumbPlaceholder());
                } else {
                    ImageLoader2.getThumbLoader().loadThumbRaw(data, imageView, ImageLoader2.getThumbLoader().getThumbPlaceholder());
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Synchronous version of the bubble callback in setTextBubble: parses both colours, tints
     * text, voice and divider, stores the mention colour, rebinds the text content, and sets the
     * background only when a drawable is given. Parse failures are logged and the previous style
     * stays.
     */
    public void applyBubbleStyle(GoodsItem item, Drawable bubbleDrawable, int padding) {
        try {
            int textColor = Color.parseColor("#" + item.getColor().trim());
            int altColor = Color.parseColor("#" + item.getSubtitle().trim());
            messageText.setTextColor(textColor);
            voiceDuration.setTextColor(textColor);
            if (voiceText != null && voiceLine != null) {
                voiceText.setTextColor(textColor);
                voiceLine.setBackground(new ColorDrawable(withAlpha(0.2f, textColor)));
            }
            for (Drawable drawable : voiceDuration.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    drawable.setColorFilter(new LightingColorFilter(Color.TRANSPARENT, textColor));
                }
            }
            setAltColor(altColor);
            bindText();
            bindCallRecord();
            bindLongText();
            if (bubbleDrawable != null) {
                setBackground(bubbleDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.exception(e, "bubble", true);
        }
    }

    /**
     * Checks run in a fixed order: media 29 is skipped, then types 47, 48, 50 with text, 52 and 50
     * with game data, then plain text with a VIP link or action highlight, and last spoken text.
     * Only the last case returns false.
     */
    protected boolean bindText() {
        if (message == null) {
            return false;
        }
        //文本类型 ,if 语音消息...
        if (this.message.getMediaType() == 29) {
            return false;
        }

        // Types 1 and 31 are verbal: their text is shown under the voice bar rather than as the
        // message body.
        boolean verbal = this.message.getMediaType() == 1 || this.message.getMediaType() == 31;
        TextData text = this.message.getData(TextData.class);
        ActionData action = this.message.getData(ActionData.class);
        GameWinGoldData gameWinGoldData = this.message.getData(GameWinGoldData.class);
        GameStartData gameStartData = message.getData(GameStartData.class);
        CampEnterRoomData campData = this.message.getData(CampEnterRoomData.class);
        // voiceText and voiceLine are hidden up front and shown again only by the verbal branch at
        // the end.
        if (voiceText != null) {
            voiceText.setVisibility(GONE);
        }
        if (voiceLine != null) {
            voiceLine.setVisibility(GONE);
        }
        // Needs both CampEnterRoomData and media type 47. Any exception in building the text is
        // swallowed, yet the branch still reports content.
        if (campData != null && this.message.getMediaType() == 47) {
            messageText.setVisibility(View.VISIBLE);
            try {
                if (campData.getGameId() > 0) {
                    // When gameId is positive, the name comes from an asynchronous user-card
                    // query, and the callback writes the text whenever it returns.
                    UserDisplayUtils.queryUserCardByType(campData.getUserID(), new UserInfoCallback() {
                        @Override
                        public void onQueryUserInfo(UserCard userCard, UserHonor userHonor) {
                            String message;
                            // A negative level selects the plain join text, and any other level
                            // selects the text that includes the level.
                            if (campData.getLevel() < 0) {
                                message = AppContext.getFormattedString(R.string.vst_string_game_join_msg, userCard.getUserName());
                            } else {
                                message = AppContext.getFormattedString(R.string.vst_string_game_match_join_game_msg, campData.getLevel(), userCard.getUserName());
                            }
                            SpannableStringBuilder builder = new SpannableStringBuilder(message);
                            int indexOf = message.indexOf(userCard.getUserName());
                            int endIndex = indexOf + userCard.getUserName().length();
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5800")), indexOf, endIndex, Spannable
                                    .SPAN_EXCLUSIVE_EXCLUSIVE);
                            messageText.setText(builder);
                        }
                    }, 2);
                } else {
                    // Falls back to an empty name when no display name is known; then the text is
                    // set without colour spans.
                    String data = FriendManager.getDisplayNameOr(campData.getUserID(), "");
                    String camp = campData.getCamp();
                    String message = AppContext.getFormattedString(R.string.vst_string_room_enter_room_tips, data, camp);
                    if (TextUtils.isEmpty(data)) {
                        messageText.setText(message);
                    } else {

                        SpannableStringBuilder builder = new SpannableStringBuilder(message);
                        // The name colour always covers the first data.length() characters of the
                        // formatted text.
                        int indexOf = 0;
                        int endIndex = indexOf + data.length();
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5800")), indexOf, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        int indexOf1 = message.indexOf(camp);
                        // The camp colour is applied only when the colour string contains '#' and
                        // the camp name occurs in the text.
                        if (campData.getCampColor().contains("#") && indexOf1 != -1) {
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor(campData.getCampColor())), indexOf1, indexOf1 + camp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        messageText.setText(builder);
                    }
                }
            } catch (Exception e) {
            }
            return true;
        } else if (gameWinGoldData != null && this.message.getMediaType() == 48) {
            String userName, gameTypeName = "";
            messageText.setVisibility(View.VISIBLE);
            userName = gameWinGoldData.getUserName();
            if (gameWinGoldData.getGameType() == 2) {
                gameTypeName = AppContext.getString2(R.string.vst_string_room_game_dice_title_an);
            } else if (gameWinGoldData.getGameType() == 3) {
                gameTypeName = AppContext.getString2(R.string.vst_string_wheel_game_title);
            } else if (gameWinGoldData.getGameType() == 5) {
                gameTypeName = AppContext.getString2(R.string.vst_string_room_game_fruit_slot);
            } else if (gameWinGoldData.getGameType() == 6) {
                gameTypeName = AppContext.getString2(R.string.vst_string_tiger_slot_game_name);
            }
            String messageText1 = String.valueOf(gameWinGoldData.getRewardGold());
            String message = AppContext.getFormattedString(R.string.vst_string_room_game_win_coin_reward, userName, gameTypeName, messageText1);
            if (TextUtils.isEmpty(userName)) {
                messageText.setText(message);
            } else {

                SpannableStringBuilder builder = new SpannableStringBuilder(message);
                int indexOf = message.indexOf(userName);
                if (indexOf != -1) {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5800")),
                            indexOf, indexOf + userName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                // Finds where the reward lands by formatting the same template with U+FFFC in its
                // place, rather than searching for the digits, which could also occur in the name.
                // With a hypothetical template "%1$s won %3$s in %2$s" and name "Ann", the
                // placeholder sits at index 8, so "500" is coloured over 8..11.
                int indexOf1 = AppContext.getFormattedString(R.string.vst_string_room_game_win_coin_reward, userName, gameTypeName, "\uFFFC").indexOf("\uFFFC");
                if (indexOf1 != -1) {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5800")), indexOf1, indexOf1 + messageText1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                messageText.setText(builder);
            }
            return true;
        }
        // A type 50 message with non-empty TextData is shown as plain text and returns here, so
        // the game-start branch below handles type 50 only when text is missing or empty.
        if (this.message.getMediaType() == 50) {
            TextData textData = this.message.getData(TextData.class);
            if (textData != null && !TextUtils.isEmpty(textData.getText())) {
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(textData.getText());
                return true;
            }
        }
        if (this.message.getMediaType() == 52) {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(AppContext.getString2(R.string.vst_string_game_start_playing));
            return true;
        } else if (gameStartData != null && this.message.getMediaType() == 50) {
            messageText.setVisibility(View.VISIBLE);
            // Captures the message being bound so the config callback can see whether the row was
            // rebound meanwhile.
            final Message boundMessage = message;
            GameRoomConfigCache.getConfigAsync(gameStartData.getGameId(), gameRoomConfigDetail -> {
                Dispatcher.runOnUiThread(() -> {
                    // Writes only if the config loaded and the row still shows the same message; a
                    // row recycled for another message is left alone.
                    if (gameRoomConfigDetail != null && message == boundMessage) {
                        String title = gameRoomConfigDetail.getGameTitle();
                        String openGameMessage = AppContext.getFormattedString(R.string.vst_string_game_open_text, title);
                        SpannableStringBuilder builder = new SpannableStringBuilder(openGameMessage);
                        int indexOf = openGameMessage.indexOf(title);
                        if (indexOf != -1) {
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5800")), indexOf, indexOf + title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        messageText.setText(builder);
                    }
                });
                // The callback is a Kotlin function type, so it must return Unit.INSTANCE.
                return kotlin.Unit.INSTANCE;
            });
            return true;
        } else if (text != null && !verbal) {
            messageText.setVisibility(VISIBLE);
            if (this.message.getMediaType() == 1301) {
                messageText.setTextColor(Color.WHITE);
            }
            Spannable spannable = new SpannableString(text.getText());
            // msgType 14 links the last occurrence of the VIP string to the ornament screen. If
            // the string is absent, it is appended and the appended part is linked: "Hi" plus
            // "Buy" becomes "HiBuy" with the span at 2..5.
            if (this.message.getMsgType() == 14) {
                final int color = getResources().getColor(R.color.v5_theme_color_light);
                String vipText = getResources().getString(R.string.vst_string_vip_buy_sys_msg_str);
                int start = text.getText().lastIndexOf(vipText);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        openOrnamentFromLink();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                };
                if (start != -1) {
                    int end = start + vipText.length();
                    spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {

                    String sysText = text.getText() + vipText;

                    start = sysText.lastIndexOf(vipText);
                    spannable = new SpannableString(sysText);
                    if (start != -1) {
                        int end = start + vipText.length();
                        spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                messageText.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (action != null) {
                int color;
                if (!TextUtils.isEmpty(action.getHighlightColor())) {
                    color = Color.parseColor(action.getHighlightColor());
                } else {
                    color = AppContext.getColorOfTop(R.color.v5_theme_color_light);
                }
                String highlightText = action.getHighlight();
                if (!TextUtils.isEmpty(highlightText)) {
                    int start = text.getText().lastIndexOf(highlightText);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // A target URL the deep-link router handles wins; otherwise
                            // handleAction decides, and only tid 2 has an effect.
                            if (DeepLinkRouter.handleUrl(getContext(), action.getTargetUrl())) {
                                return;
                            }

                            handleAction(action);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(color);
                            ds.setUnderlineText(false);
                        }
                    };
                    if (start != -1) {
                        int end = start + highlightText.length();
                        spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        String highlightTextAll = text.getText() + highlightText;

                        start = highlightTextAll.lastIndexOf(highlightText);
                        spannable = new SpannableString(highlightTextAll);
                        if (start != -1) {
                            int end = start + highlightText.length();
                            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    messageText.setMovementMethod(LinkMovementMethod.getInstance());
                }

            }
            // Clears any call-record icon left from a previous bind of this shared text view.
            messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            messageText.setText(ParseIOSEmoji.getContainFaceString(getContext(), spannable, ParseIOSEmoji.EmojiType.BIG));

            bindAltText();

            MessageUtils.applyMessageStyle(messageText);
            return true;
        } else if (text != null && !TextUtils.isEmpty(text.getText()) && verbal) {
            if (voiceText != null && voiceLine != null) {
                voiceText.setVisibility(VISIBLE);
                voiceLine.setVisibility(VISIBLE);
                Spannable spannable = new SpannableString(text.getText());
                voiceText.setText(ParseIOSEmoji.getContainFaceString(getContext(), spannable, ParseIOSEmoji.EmojiType.BIG));
            }
        }
        return false;
    }

    /**
     * The thumbnail is loaded by copying the video's local path, web path and file name into a new
     * PictureAttachmentData for the picture loader. Clicks are wrapped so taps within 1000 ms of a
     * handled one are ignored. The play button and duration show only for ioType 1.
     */
    protected boolean bindVideo() {
        if (message == null) {
            return false;
        }
        final VideoAttachmentData data = message.getData(VideoAttachmentData.class);
        if (data != null) {
            setBackground(null);
            setPadding(0, 0, 0, 0);
            imageContainer.setVisibility(VISIBLE);
            float circleWidth = (float) 100 / data.getAspectRatio();
            ImageSizeUtil.computeSize(circleWidth, ViewHelper.dp2px(getContext(), 150),
                    ViewHelper.dp2px(getContext(), 150), imageSize);
            imageContainer.setSize(imageSize);
            imageView.setTag(message);
            setOnClickListener(OnSingleClickListener.wrap(1000, v -> onVideoClick(data, v)));

            PictureAttachmentData pictureAttachmentData = new PictureAttachmentData();
            pictureAttachmentData.setLocalPath(data.getLocalPath());
            pictureAttachmentData.setWebPath(data.getWebPath());
            pictureAttachmentData.setFileName(data.getFileName());
            ImageLoader2.getImageLoader().loadPicture(pictureAttachmentData, imageView, ImageLoader2.getImageLoader().getPlaceholder());
            if (videoPlayButton != null) {
                videoPlayButton.setVisibility(message.getIOType() == 1 ? VISIBLE : GONE);
            }
            if (videoDurationText != null) {
                // Duration is stored in milliseconds and formatted in whole seconds: 65000 becomes
                // 65 seconds before formatMinSec.
                int delta = data.getDuration() / 1000;
                videoDurationText.setText(TimeFormatter.formatMinSec(delta));
                videoDurationText.setVisibility(message.getIOType() == 1 ? VISIBLE : GONE);
            }
            return true;
        }
        return false;
    }

    /**
     * Called from the handler for the matching sms id; the countdown restarts, and the icon
     * animation starts only if this message is the current voice and the animation is not already
     * running.
     */
    public void refreshVoiceAnimation() {
        voiceDuration.restart();
        int container = message.getIOType() == 1 ? 0 : 2;
        AnimationDrawable animationDrawable = (AnimationDrawable) voiceDuration.getCompoundDrawables()[container];
        if (VoiceMessageManager.getInstance().isCurrentVoice(message.getSmsId()) && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    /**
     * Does nothing when system calling is blocked, and shows a toast while room recording is in
     * state 2 or 3. Tapping the current voice resets the player or stops playback, depending on
     * getNextEnabled. For another voice, playback is stopped and nothing plays unless next is
     * enabled; otherwise the item plays, with audio enabled only for play mode 0.
     */
    private void playVoiceMessage(VoiceMp3AttachmentData data) {
        if (OperationGuard.isSystemCallingBlocked()) return;
        int state = RoomRecordManager.getInstance().getState();
        if (state == 2 || state == 3) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_recording_tips);
        } else if (VoiceMessageManager.getInstance().isCurrentVoice(message.getSmsId())) {
            if (!VoiceMessageManager.getInstance().getNextEnabled()) {
                VoiceMessageManager.getInstance().reset();
            } else {
                VoiceMessageManager.getInstance().stopPlayback();
            }
        } else {
            if (!VoiceMessageManager.getInstance().getNextEnabled()) {
                VoiceMessageManager.getInstance().stopPlayback();
                return;
            }
            VoiceMessageManager.VoiceItem item = new VoiceMessageManager.VoiceItem(message.getSmsId(), data);
            VoiceMessageManager.getInstance().playSingle(item, 2, false);
            AudioSingletonProvider.getMessageVoiceAudio().setEnabled(UserSettings.getVoicePlayMode() == 0);
            VoiceMessageManager.getInstance().resume();
        }
    }

    /**
     * Paired with unregisterHandlers in onDetachedFromWindow, so only attached rows listen.
     */
    private void registerHandlers() {
        MessageProxy.register(40070011, handler);
        MessageProxy.register(40070012, handler);
    }

    /**
     * Opened from the VIP link span built in bindText.
     */
    private void openOrnamentFromLink() {

        Intent intent = new Intent(getContext(), OrnamentNewUI.class);
        getContext().startActivity(intent);

    }

    /**
     * Returns 0 until a bubble style has set a mention colour.
     */
    public int getAltColor() {
        return altColor;
    }

    protected void setAltColor(int altColor) {
        this.altColor = altColor;
    }

    public static String replaceAll(String str, String oldStr, String newStr) {
        if (str == null || oldStr == null || newStr == null) return str;
        StringBuilder subject = new StringBuilder(str);
        int pos = 0;
        while ((pos = subject.indexOf(oldStr, pos)) != -1) {
            subject = subject.replace(pos, pos + oldStr.length(), newStr);
            pos += newStr.length();
        }
        return subject.toString();
    }

    /**
     * Does not rebind; the new mode affects only later bind calls.
     */
    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * Offers the single bubble-change entry only for ioType 0 rows that have visible content and
     * are not media type 24.
     */
    public List<String> getContextMenuItem() {
        List<String> contents = new ArrayList<>();
        if (message != null && message.getIOType() == 0 && hasContent() && message.getMediaType() != 24) {
            contents.add(getContext().getString(R.string.vst_string_msg_bubble_changed));
        }
        return contents;
    }

    /**
     * Matches the title against the same string resource used in getContextMenuItem and returns
     * true only for that entry.
     */
    public boolean onContextMenuSelected(String title) {
        if (getContext().getString(R.string.vst_string_msg_bubble_changed).equals(title)) {
            MyOrnamentUI.startActivity(10000, getContext());
            return true;
        }

        return false;
    }

    /**
     * Clamps a to 0..1 and scales it to an alpha byte placed over the colour's RGB: a of 0.2 gives
     * 51, so 0xFF336699 becomes 0x33336699.
     */
    protected int withAlpha(float a, int color) {
        return ((int) (0xff * Math.min(1.0f, Math.max(0.0f, a)))) << 24 | (color & 0xffffff);
    }

    /**
     * Clears the click listener and hides every content view but leaves text, backgrounds and
     * padding as they were; the text max width is restored unless from is 3.
     */
    public void resetViews() {
        setOnClickListener(null);
        messageText.setVisibility(GONE);
        imageContainer.setVisibility(GONE);
        voiceDuration.setVisibility(GONE);
        if (voiceText != null) {
            voiceText.setVisibility(GONE);
        }
        if (voiceLine != null) {
            voiceLine.setVisibility(GONE);
        }
        gifView.setVisibility(GONE);
        if (from != 3) {
            Resources resources = getResources();
            int maxWidth = resources.getDimensionPixelSize(R.dimen.text_message_item_max_width);
            messageText.setMaxWidth(maxWidth);
        }
        if (videoPlayButton != null) {
            videoPlayButton.setVisibility(GONE);
        }
        if (videoDurationText != null) {
            videoDurationText.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds the mention highlighting from the text currently in messageText. If the first
     * mentioned user has altType 0, the built mention text is prefixed. Outside mode 2, the
     * viewer's own mention is rewritten to the localized "me" form and added to the names to
     * colour. The parsed mention ranges get altColor.
     */
    protected void bindAltText() {
        if (message != null) {
            AltData altData = message.getData(AltData.class);
            if (altData != null) {
                List<AltData.AltUser> altUsers = altData.getAltUsers();
                CharSequence messageTextEditable = MessageUtils.buildAtUsersText(getContext(), altUsers, getAltColor());
                CharSequence text = messageText.getText();
                boolean refer;
                // An empty mention list counts as no prefix.
                if (altUsers.isEmpty() || altUsers.get(0).altType != 0) {
                    refer = false;
                } else {
                    refer = true;
                }
                List<String> atUserNames = new ArrayList<>();
                String selfAtUserName = null;
                for (AltData.AltUser altUser : altUsers) {
                    if (altUser.userId == MasterManager.getMasterId()) {
                        // Only the first entry matching the master id sets the self-mention text;
                        // later ones are skipped.
                        if (selfAtUserName == null) {
                            selfAtUserName = "@" + altUser.userName + " ";
                        }
                    } else {
                        atUserNames.add(altUser.userName);
                    }
                }
                String orgText = messageText.getText().toString();
                if (refer) {
                    orgText = messageTextEditable + orgText;
                }

                if (selfAtUserName != null && from != 2) {
                    atUserNames.add(getResources().getString(R.string.vst_string_me));
                    try {
                        orgText = replaceAll(orgText, selfAtUserName, "@" + getResources().getString(R.string.vst_string_me) + " ");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Spannable spannable = new SpannableString(orgText);
                List<ReferEntity> referEntityList = ReferTextHelper.parseReferEntities(orgText, atUserNames);
                for (ReferEntity entity : referEntityList) {
                    spannable.setSpan(new ForegroundColorSpan(getAltColor()), entity.getStart(), entity.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // An Editable text gets the mention prefix inserted in place and keeps its own
                // spans; any other text is replaced by the newly coloured version.
                if (text instanceof Editable) {
                    ((Editable) text).insert(0, messageTextEditable);
                } else {
                    messageText.setText(ParseIOSEmoji.getContainFaceString(getContext(), spannable, ParseIOSEmoji.EmojiType.BIG));
                }
            }
        }
    }

    /**
     * Only these four views count; voiceText, voiceLine and the video overlays do not make a row
     * count as having content.
     */
    protected boolean hasContent() {
        return messageText.getVisibility() == VISIBLE || imageContainer.getVisibility() == VISIBLE ||
                voiceDuration.getVisibility() == VISIBLE || gifView.getVisibility() == VISIBLE;
    }

    /**
     * Registration is tied to attachment, so rows scrolled off screen stop receiving voice
     * updates.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerHandlers();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterHandlers();
    }

    /**
     * The layout handles the event itself first. A release more than 300 ms after the press sends
     * the text view a cancel copy, so a long press does not fire a link span, and skips the
     * helper. Media types 2 and 6 also skip the helper. Helper exceptions are logged and reported
     * to Crashlytics but not rethrown.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getEventTime() - event.getDownTime() > 300L) {
                // A copy is obtained so the original event is not changed, and it is recycled once
                // the text view has seen it.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                messageText.onTouchEvent(cancel);
                cancel.recycle();
                return handled;
            }
        }
        if (message != null) {
            if (message.getMediaType() != 2 && message.getMediaType() != 6) {
                try {
                    touchHelper.onTouchEvent(event);
                } catch (Exception e) {
                    Logger2.exception(e, "MessageLayout", true);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
        return handled;
    }

    // 拦截所有子 View 的触摸事件，由本布局统一处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Because every event stops here, children such as messageText receive touches only
        // through the forwarding in onTouchEvent.
        return true;
    }
}
