/*
 * Implements a chat input bar: a text field, a send button and a row of function buttons that open
 * the emoji, voice-record and picture panels, start calls and launch gift or room screens. The
 * function buttons share one click listener, which first hides the keyboard, then updates the
 * buttons' activated flags and swaps the panel shown under the bar through switchFunction. The
 * emoji and record panels are built lazily and cached. The recorder reports back through a weakly
 * held listener that toggles the recording flag, and picker results return through
 * onActivityResultHandled to the image send listener. Hosts must call setActivity or setFragment
 * before recording or calling, and setUserId before call and gift actions.
 */
package common.widget.inputbox;

import app.context.AppContext;
import app.call.CallLauncher;
import app.call.CallManager;
import app.moment.CallStatusHelper;
import app.chat.message.ImageSendListener;
import app.chat.message.RecorderListener;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.skin.SkinImageBinder;
import app.chatroom.video.VideoManager;
import app.friend.manager.FriendManager;
import app.image.DynamicEmojiManager;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionSettingsHelper;
import app.prefs.PrefsStore;
import app.privilege.CoupleRoomManager;
import app.request.EmojiApi;
import app.skin.Skinnable;
import app.analytics.CachePaths;
import app.analytics.OperationGuard;

import analytics2.StatisticsReporter;

import api.web.MessageWebApi;

import callbacks.EmojiClickListener;

import chatroom.daodao.DaodaoTimeLimitSettingUI;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.model.FaceList;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.gallery.PhotoPicker;
import common.ui.UserDisplayUtils;
import common.widget.EmojiEditText;
import common.widget.emoji.EmojiContainerRoot;
import common.widget.inputbox.core.InputBoxBase;
import common.widget.inputbox.core.InputFunction;

import compat.permission.PermissionCompat;

import fileprovider.FileProviderHelper;

import gift.SendGiftDialog;
import gift.model.GiftConstants;
import gift.redenvelop.RedEnvelopSendUI;
import gift.spreadgift.SpreadGiftSetUI;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import message.PictureSelectorUI;

import ornament.model.StickerDetailsBean;

import toast.ToastUtils;

import logging.Logger2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Implements Skinnable so a room skin can swap the icons of the room-specific buttons through
 * applySkin.
 */
public class ChatInputBox extends InputBoxBase implements Skinnable {
    /**
     * Outgoing content callbacks: sendText gets the field's current text when the send button is
     * tapped, and sendEmoji gets a sticker tapped in the emoji panel.
     */
    public interface SendListener {
        void sendText(CharSequence text);

        void sendEmoji(StickerDetailsBean bean);
    }

    public interface OpenRoomListener {

    }

    /**
     * Receives InputRecordLayer events and drives a RecordViewer popup. The box is held through a
     * WeakReference, so the recorder layer does not keep the view from being collected.
     */
    static class RecordListener implements InputRecordLayer.RecordListener {
        private WeakReference boxRef;
        /**
         * Built from the application context rather than the box's own context.
         */
        private RecordViewer recordViewer = new RecordViewer(AppContext.getApplication());

        public RecordListener(ChatInputBox chatInputBox, RecorderListener listener) {
            boxRef = new WeakReference(chatInputBox);
        }

        @Override
        public void onRecordTouchOutside() {
            if (recordViewer != null) {
                recordViewer.showMoveCancelTip();
            }
        }

        @Override
        public void onRecordError(String errorMsg) {
            Logger2.debug("dly", "onRecordUploadFailed", false);
        }

        @Override
        public String getUploadPath(String audioPath) {
            // TextUtils.isEmpty(null) is true, so this returns the attachment upload URL for the
            // given audio path.
            if (TextUtils.isEmpty(null)) {
                return MessageWebApi.getAttachUploadUrl(audioPath);
            }
            return null;
        }

        @Override
        public String getRecordFilePath(String audioPath) {
            // TextUtils.isEmpty(null) is true, so this returns the chat voice cache path for the
            // given audio path.
            if (TextUtils.isEmpty(null)) {
                return CachePaths.chatVoiceFilePath(audioPath);
            }
            return null;
        }

        /**
         * Clearing the recording flag re-enables the text field and lets the click listener react
         * to buttons again. Then the popup closes. onRecordFinish repeats the same two steps.
         */
        @Override
        public void onRecordStopped() {
            if (boxRef.get() != null) {
                ((ChatInputBox) boxRef.get()).setRecording(false);
            }
            if (recordViewer != null) {
                recordViewer.dismissPopup();
            }
        }

        @Override
        public void onRecordFinish() {
            if (boxRef.get() != null) {
                ((ChatInputBox) boxRef.get()).setRecording(false);
            }

            if (recordViewer != null) {
                recordViewer.dismissPopup();
            }
        }


        /**
         * Called on each tick of the recording; the popup shows the duration value it receives.
         */
        @Override
        public void onRecordTick(int recordDuration) {
            if (recordViewer != null) {
                Logger2.debug("dly", "onRecording setDuration " + recordDuration, false);
                recordViewer.showDuration(recordDuration);
            }
        }

        @Override
        public void onRecordTouchInside() {
            if (recordViewer != null) {
                recordViewer.showCancelTip();
            }
        }

        /**
         * Order matters: the viewer is reset, then the box is marked as recording (locking the
         * text field and function clicks), and only then is the popup shown.
         */
        @Override
        public void onRecordPrepare() {
            if (recordViewer != null) {
                recordViewer.resetRecording();
                if (boxRef.get() != null) {
                    ((ChatInputBox) boxRef.get()).setRecording(true);
                }
                // The popup's y is the box's on-screen top minus the status bar height. For
                // example, a box at y 1500 with a 60 px status bar gives 1440.
                Point point = ViewHelper.getLocationOnScreen((View) boxRef.get());

                recordViewer.showPopup(point.y - ViewHelper.getStatusBarHeight(((ChatInputBox) boxRef.get()).getContext()), (View) boxRef.get());
                Logger2.debug("dly", "onRecordStart setDuration recordViewer show", false);
            }
        }

        @Override
        public void onRecordUploadCompleted(String audioPath, String voiceUrl) {

            Logger2.debug("dly", "onRecordUploadCompleted", false);

        }

        @Override
        public void onRecordCompleted(String audioPath, String voiceUrl, int recordDuration) {

        }
    }

    private ImageView callPhoneButton;
    /**
     * Read only in initViews during construction, where it is still false unless set earlier.
     * After that, updateCallPhoneState decides whether the call button is enabled.
     */
    private boolean callPhoneEnabled;

    public void setOnSendImageListener(ImageSendListener listener) {
        sendImageListener = listener;
    }

    private ImageView emojiButton;
    private ImageView faceButton;
    private EmojiEditText editText;
    private View inputBoxRootView;
    private InputFunction messageFaceView;
    private InputFunction recordView;
    private View simpleImageSendView;
    private Button sendMsgButton;
    private ImageView recordButton;
    private ViewGroup inputBar;
    private ViewGroup functionBar;

    private TextWatcher textWatcher;
    private SendListener sendListener;
    private ImageSendListener sendImageListener;
    private ImageView joinRoomButton;
    /**
     * Temporary path built when a picture button is clicked, from the temp directory plus the
     * current time in milliseconds. The 32667 and 32765 result branches read it back.
     */
    private String imagePath;
    /**
     * Passed to the photo picker as its selection limit; it is zero until setMaxImageCount is
     * called.
     */
    private int maxImageCount;
    /**
     * Passed to PictureSelectorUI in the 32765 result branch.
     */
    private boolean pickerMode;
    /**
     * Module passed to SendGiftDialog; it defaults to the chat gift module and can be changed by
     * setGiveModule.
     */
    private GiftConstants.GiveModule giveModule = GiftConstants.GiveModule.FROM_CHAT_GIFT;
    /**
     * Target user for calls, gifts and friend checks; setting it through setUserId also refreshes
     * the call button.
     */
    private int userId;

    private boolean canSendGif = false;
    /**
     * Read from the layout attribute and handed to onInputTextChanged on every text change.
     */
    private boolean showExpression = false;

    /**
     * While true, the text field is disabled and the shared click listener ignores button clicks.
     */
    private boolean recording = false;

    /**
     * Only the audio recording permission is requested before the record panel can open.
     */
    private final String[] recordPermissions = new String[]{Manifest.permission.RECORD_AUDIO};


    /**
     * Shared handler for every function button. It always hides the soft keyboard first. While a
     * recording runs, it returns without acting, so panels cannot change mid-record.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener(200) {
        @Override
        public void onSingleClick(View v) {
            toggleSoftInput(false);

            if (recording) {
                return;
            }

            int id = v.getId();
            if (id == R.id.chat_input_call_phone) {
                // Closes any open panel and clears the record and emoji highlights before the call
                // checks run.
                switchFunction(null);
                recordButton.setActivated(false);
                emojiButton.setActivated(false);
                // If a call with this same user is already running, the click brings back the call
                // screen instead of starting another call.
                if (CallManager.isInCall() && CallManager.getInstance().getCalleeUserId() == userId) {
                    CallManager.getInstance().restoreActivity();
                    return;
                }
                // When OperationGuard reports a block, the click ends without calling or showing a
                // message.
                if (OperationGuard.isBlocked()) {
                    return;
                }

                // Only friends can be called. Other playback or call state is stopped first;
                // strangers get a toast instead.
                if (FriendManager.isFriend(userId)) {
                    CallStatusHelper.stopAll();

                    startPhoneCall();
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_message_call_no_strangeness);
                }

            } else if (id == R.id.chat_daodao_face) {
                // The activated flag tracks whether the panel is open: an open panel closes, and a
                // closed one fetches the emoji list and opens the shared emoji panel. Then the
                // flag flips.
                if (faceButton.isActivated()) {
                    switchFunction(null);
                } else {
                    EmojiApi.getEmojiList();
                    switchFunction(getMessageFaceView());
                }
                faceButton.setActivated(!faceButton.isActivated());
            } else if (id == R.id.chat_input_emoji) {
                recordButton.setActivated(false);
                if (emojiButton.isActivated()) {
                    switchFunction(null);
                } else {
                    switchFunction(getMessageFaceView());
                }
                emojiButton.setActivated(!emojiButton.isActivated());

            } else if (id == R.id.chat_input_record) {
               // The record panel does not open here; it toggles from the permission callback
               // built by createRecordPermissionListener.
               startRecord();

            } else if (id == R.id.chat_input_send_picture) {
                // Only friends can send pictures. Panels and highlights are reset before the
                // picker opens, and strangers get a toast.
                if (FriendManager.isFriend(userId)) {

                    recordButton.setActivated(false);
                    emojiButton.setActivated(false);
                    faceButton.setActivated(false);
                    switchFunction(null);
                    imagePath = CachePaths.tempDir() + "/" + System.currentTimeMillis();

                    // Camera capture is off, GIF selection follows canSendGif, and the selection
                    // limit is maxImageCount.
                    PhotoPicker.newBuilder()
                            .setPathList(new ArrayList<>())
                            .setMaxSelectionCount(maxImageCount)
                            .setEnableCamera(false)
                            .setSupportGif(canSendGif)
                            .setSharingVideo(VideoManager.isCaptureActive())
                            .setTopRightButtonText(getContext().getString(R.string.vst_string_common_send))
                            .startPicker((Activity) getContext());

                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_message_stranger_cannot_send_image);
                }
            } else if (id == R.id.chat_daodao_image) {
                recordButton.setActivated(false);
                emojiButton.setActivated(false);
                faceButton.setActivated(false);
                switchFunction(null);
                imagePath = CachePaths.tempDir() + "/" + System.currentTimeMillis();
                if (ChatRoomManager.isRoomTypeTwo()) {
                    CoupleRoomManager.setRoomType(1);
                }
                PhotoPicker.newBuilder()
                        .setPathList(new ArrayList<>())
                        .setMaxSelectionCount(maxImageCount)
                        .setSupportGif(canSendGif)
                        .setEnableCamera(false)
                        .setTopRightButtonText(getContext().getString(R.string.vst_string_common_send))
                        .setSharingVideo(VideoManager.isCaptureActive())
                        .startPicker((Activity) getContext());
            } else if (id == R.id.chat_chat_hall_flower) {
                SpreadGiftSetUI.startActivity(getContext(), 3, 1);

            } else if (id == R.id.chat_chat_hall_publish) {
                MessageProxy.sendMessage(40220012);
            } else if (id == R.id.chat_daodao_flower) {
                StatisticsReporter.report(107);
                // The current room's id is narrowed to int before it is passed to the gift setup
                // screen.
                SpreadGiftSetUI.startActivity(getContext(), 1, (int) ChatRoomManager.getRoom().getId(), true);

            } else if (id == R.id.chat_daodao_limit) {
                DaodaoTimeLimitSettingUI.startActivity(getContext());
            } else if (id == R.id.chat_input_send_gift) {
                sendGift();
            } else if (id == R.id.chat_input_join_room) {
                // This button only closes panels and clears the three highlights.
                recordButton.setActivated(false);
                emojiButton.setActivated(false);
                faceButton.setActivated(false);
                switchFunction(null);
            } else if (id == R.id.chat_red_envelop) {
                StatisticsReporter.report(108);
                RedEnvelopSendUI.startActivity(getContext(), 1, (int) (ChatRoomManager.getRoom()).getId());
            }
        }
    };

    public ChatInputBox(Context context) {
        // Views are skipped in the layout editor preview, where isInEditMode is true, so nothing
        // inflates there.
        super(context);
        if (!isInEditMode()) {
            initViews();
        }
    }

    public ChatInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            // Reads the two custom attributes, then recycles the array before building views.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChatInputBox);

            // Falls back to the field's current value, false, when the attribute is absent.
            canSendGif = array.getBoolean(R.styleable.ChatInputBox_isCanSendGif, canSendGif);
            showExpression = array.getBoolean(R.styleable.ChatInputBox_isShowExpression, false);
            array.recycle();

            initViews();
        }
    }

    /**
     * Inflates the layout and binds every function button to the shared listener. This must run
     * before any method that touches the button fields, which stay null until then.
     */
    private void initViews() {
        inflateStub(R.layout.view_chat_input_box, R.id.chat_input_root_layout);
        inputBoxRootView = findViewById(R.id.chat_input_root_layout);
        inputBar = findViewById(R.id.chat_input_edit_bar);
        editText = findViewById(R.id.chat_input_box_edit_text);
        sendMsgButton = findViewById(R.id.chat_input_send_msg);
        functionBar = findViewById(R.id.chat_input_function_layout);

        callPhoneButton = findViewById(R.id.chat_input_call_phone);
        callPhoneButton.setOnClickListener(clickListener);
        // In a fresh instance callPhoneEnabled is still false, so the button starts disabled until
        // setUserId or updateCallPhoneState runs.
        if (callPhoneEnabled) {
            callPhoneButton.setEnabled(true);
        } else {
            callPhoneButton.setEnabled(false);
        }

        emojiButton = findViewById(R.id.chat_input_emoji);
        emojiButton.setOnClickListener(clickListener);

        recordButton = findViewById(R.id.chat_input_record);
        recordButton.setOnClickListener(clickListener);

        View sendPictureButton = findViewById(R.id.chat_input_send_picture);
        sendPictureButton.setOnClickListener(clickListener);

        View sendGiftButton = findViewById(R.id.chat_input_send_gift);
        sendGiftButton.setOnClickListener(clickListener);

        View flowerButton = findViewById(R.id.chat_chat_hall_flower);
        flowerButton.setOnClickListener(clickListener);

        joinRoomButton = findViewById(R.id.chat_input_join_room);
        joinRoomButton.setOnClickListener(clickListener);

        faceButton = findViewById(R.id.chat_daodao_face);
        faceButton.setOnClickListener(clickListener);

        findViewById(R.id.chat_daodao_image).setOnClickListener(clickListener);
        findViewById(R.id.chat_daodao_flower).setOnClickListener(clickListener);
        findViewById(R.id.chat_daodao_limit).setOnClickListener(clickListener);
        findViewById(R.id.chat_chat_hall_publish).setOnClickListener(clickListener);

        findViewById(R.id.chat_red_envelop).setOnClickListener(clickListener);
        // Each event runs this view's own hook first, then goes to the optional external watcher
        // from setOnTextChangedListener.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                onTextBeforeChanged(s, start, count, after);

                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is enabled only while the field holds at least one character;
                // clearing the text disables it again.
                if (s.toString().length() > 0) {
                    sendMsgButton.setEnabled(true);
                } else {
                    sendMsgButton.setEnabled(false);
                }

                onTextChanged3(s, start, before, count);

                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                onTextEdited(s);
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
                // The box observer is told of each edit after the local hook and the external
                // watcher.
                notifyTextObserver(s);
            }
        });
        editText.setOnTouchListener((view, motionEvent) -> onKeywordsTouch(view, motionEvent));
        sendMsgButton.setOnClickListener(this::onSendClick);
        // Giving the bar a no-op listener makes it clickable, so taps on its blank area stop
        // there.
        inputBar.setOnClickListener(v -> {
        });

        // Builds and caches the emoji panel during setup, so later clicks reuse it.
        getMessageFaceView();
    }

    /**
     * A release within 500 ms of the press counts as a tap and shows the keyboard, which also
     * closes any panel. Returning false lets the EditText still handle the touch itself.
     */
    private boolean onKeywordsTouch(View view, MotionEvent motionEvent) {
        boolean ret = false;
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && motionEvent.getEventTime() - motionEvent.getDownTime() < 500) {
            toggleSoftInput(true);
        }
        return ret;
    }

    /**
     * Subclass hook. The base version forwards showExpression and the new text to
     * onInputTextChanged, and the watcher ignores the return value.
     */
    protected boolean onTextChanged3(CharSequence s, int start, int before, int count) {
        onInputTextChanged(showExpression, s);
        return false;
    }

    /**
     * Subclass hook called after each edit; the returned value is ignored by the watcher.
     */
    protected boolean onTextEdited(Editable s) {
        return false;
    }

    protected boolean onTextBeforeChanged(CharSequence s, int start, int before, int count) {
        return false;
    }

    /**
     * Hides the keyboard and panels. closeAll repeats the panel reset and also hides the keyword
     * panel and the keyboard of the whole activity.
     */
    public void resetInput() {
        toggleSoftInput(false);
        switchFunction(null);
        closeAll();
    }

    /**
     * Showing the keyboard first clears all three highlights and closes the panel, so the keyboard
     * never shares space with a panel. Hiding only dismisses the keyboard and leaves panels alone.
     */
    public void toggleSoftInput(boolean show) {
        if (show) {
            recordButton.setActivated(false);
            emojiButton.setActivated(false);
            faceButton.setActivated(false);
            switchFunction(null);
            ActivityHelper.showSoftInputNow(getContext(), getEditText());
        } else {
            // The cast requires the view's context to be an Activity.
            ActivityHelper.hideSoftInput((Activity) getContext(), getEditText());
        }
    }

    /**
     * Opens the picker from the simple image bar with the camera off, without the GIF or
     * video-sharing options the main picture buttons set.
     */
    private void sendSimpleImage(View view) {
        PhotoPicker.newBuilder()
                .setPathList(new ArrayList<>())
                .setMaxSelectionCount(maxImageCount)
                .setEnableCamera(false)
                .setTopRightButtonText(getContext().getString(R.string.vst_string_common_send))
                .startPicker((Activity) getContext());

    }

    /**
     * Hands over the live Editable. The field is not cleared here.
     */
    private void onSendClick(View view) {
        if (sendListener != null) {
            sendListener.sendText(getEditText().getText());
        }
    }

    /**
     * Clears all highlights and closes the panel, then opens the gift dialog for userId with the
     * current giveModule.
     */
    public void sendGift() {
        emojiButton.setActivated(false);
        recordButton.setActivated(false);
        faceButton.setActivated(false);
        switchFunction(null);
        SendGiftDialog sendGiftDialog = SendGiftDialog.Companion.newInstance(giveModule, userId);
        sendGiftDialog.show(getContext());
    }

    /**
     * The enabled state depends only on UserDisplayUtils for the current user, whatever
     * setCallPhoneEnable stored.
     */
    public void updateCallPhoneState() {

        boolean forbidden = UserDisplayUtils.isCallForbidden(userId);
        if (forbidden) {
            callPhoneButton.setEnabled(false);
        } else {
            callPhoneButton.setEnabled(true);
        }
    }

    /**
     * Shows only function bar children whose id is in the list and hides the rest as GONE. For ids
     * {A, C} over children A, B, C, B is hidden; an empty list hides all of them.
     */
    public void setFunctionVisibility(List<Integer> functionIds) {
        for (int i = 0; i < functionBar.getChildCount(); i++) {
            View child = functionBar.getChildAt(i);
            if (functionIds.contains(child.getId())) {
                child.setVisibility(VISIBLE);
            } else {
                child.setVisibility(GONE);
            }
        }
        requestLayout();
    }

    @Override
    public void applySkin(SkinConfig config) {
        Map<String, String> textureIds = config.getFileConfigs();
        // LinkedHashMap keeps insertion order, so the activated entry comes before the empty state
        // set, which matches any state and acts as the fallback.
        Map<int[], String> colorStates = new LinkedHashMap<>();
        colorStates.put(new int[]{android.R.attr.state_activated}, "room_skin_icon_msg_send_emoji_open");
        colorStates.put(new int[]{-android.R.attr.state_activated}, "room_skin_icon_msg_send_emoji_close");
        colorStates.put(new int[]{}, "room_skin_icon_msg_send_emoji_close");
        // Each binder call gets a default drawable plus the skin texture key to use for that view.
        SkinImageBinder.applyStateImages(faceButton, textureIds, R.drawable.bg_daodao_face_selector, colorStates);

        View view = findViewById(R.id.chat_daodao_image);
        SkinImageBinder.applyImageFromFile(view, textureIds, R.drawable.icon_chat_room_daodao_image, "room_skin_icon_msg_send_picture");

        view = findViewById(R.id.chat_red_envelop);
        SkinImageBinder.applyImageFromFile(view, textureIds, R.drawable.chat_input_red_envelop, "room_skin_icon_scatter_gold");

        view = findViewById(R.id.chat_daodao_flower);
        SkinImageBinder.applyImageFromFile(view, textureIds, R.drawable.icon_chat_room_daodao_flower, "room_skin_icon_scatter_flower");

        view = findViewById(R.id.chat_daodao_limit);
        SkinImageBinder.applyImageFromFile(view, textureIds, R.drawable.icon_chat_room_daodao_limit, "room_skin_icon_msg_send_limit");
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Zeroing left, top and right leaves only the bottom inset, so the bar pads itself only
        // above the navigation area or keyboard.
        insets.left = 0;
        insets.top = 0;
        insets.right = 0;
        return super.fitSystemWindows(insets);
    }

    /**
     * Stored for startRecord and startPhoneCall, which use the activity before falling back to the
     * fragment.
     */
    @Override
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setCallPhoneEnable(boolean callPhoneEnable) {
        this.callPhoneEnabled = callPhoneEnable;
    }

    /**
     * getEditText and getEmojiEditText return the same field under two types.
     */
    public EditText getEditText() {
        return editText;
    }

    public EmojiEditText getEmojiEditText() {
        return editText;
    }

    public ViewGroup getFunctionBar() {
        return functionBar;
    }

    public ViewGroup getInputBar() {
        return inputBar;
    }

    public View getInputBoxRootView() {
        return inputBoxRootView;
    }

    /**
     * Builds the emoji panel once and caches it. Later calls return the cached panel but first
     * collapse its inner emoji panel.
     */
    public InputFunction getMessageFaceView() {
        if (messageFaceView == null) {
            EmojiContainerRoot containerLayer = new EmojiContainerRoot(getContext());

            // The stored keyboard height is used if it reaches 250 dp. For example, at density 3,
            // 250 dp is 750 px, so a stored 600 becomes 750.
            int emojiContainerHeight = PrefsStore.getKeyboardHeight();
            int minEmojiContainerHeight = ViewHelper.dp2px(getContext(), 250);
            if (emojiContainerHeight < minEmojiContainerHeight) {
                emojiContainerHeight = minEmojiContainerHeight;
            }
            containerLayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emojiContainerHeight));
            EmojiViewer emojiListDialog = new EmojiViewer(getContext());
            // Routes panel events: a sticker tap goes to sendListener, while delete and text-emoji
            // insert edit the field at the cursor.
            containerLayer.setIMessageInput(new EmojiClickListener() {

                @Override
                public void onEmojiClick(StickerDetailsBean bean) {
                    if (sendListener != null) {
                        sendListener.sendEmoji(bean);
                    }
                }

                @Override
                public void onDeleteClick() {
                    //删除表情或者文字
                    //当前光标位置
                    int cursorPosi = getEditText().getSelectionStart();
                    // Nothing is deleted with the cursor at the start.
                    if (cursorPosi == 0) {
                        return;
                    }
                    int startIndex = cursorPosi - 1;
                    // Text emoji take three characters. With the cursor at 5, characters 2 to 5
                    // are compared to each face name: a match deletes all three, otherwise only
                    // character 4 is removed. With the cursor below 3, one character is deleted.
                    if (cursorPosi >= 3) {
                        CharSequence charSequence = getEditText().getText();
                        startIndex = cursorPosi - 3;
                        CharSequence lastStr = charSequence.subSequence(startIndex, cursorPosi);

                        boolean isEmoji = false;
                        for (int i = 0; i < FaceList.getThumbIds().length; i++) {
                            if (FaceList.getFacenameStr()[i].equals(lastStr.toString())) {
                                isEmoji = true;
                                break;
                            }
                        }
                        if (!isEmoji) {
                            startIndex = cursorPosi - 1;
                        }
                    }
                    //从当前位置起往前删除一个或者三个。
                    getEditText().getText().delete(startIndex, cursorPosi);
                }

                @Override
                public void onEmojiLongPress(StickerDetailsBean bean) {

                    // The long-press preview is anchored at the box's top, converted to window
                    // coordinates by subtracting the status bar height.
                    Point timeBtnPoint = ViewHelper.getLocationOnScreen(ChatInputBox.this);

                    emojiListDialog.show(bean, timeBtnPoint.y - ViewHelper.getStatusBarHeight(getContext()), ChatInputBox.this);
                }

                @Override
                public void onEmojiInsert(int startIndex, SpannableStringBuilder spannableStringBuilder) {
                    //添加文本表情
                    int curIndex = getEditText().getSelectionStart();
                    getEditText().getText().insert(curIndex, spannableStringBuilder);


                }

                @Override
                public void onEmojiRelease(StickerDetailsBean bean) {
                    // The long-press preview closes when the sticker is released.
                    emojiListDialog.dismiss();
                }
            });
            // The panel entry is expanded with a fixed 250 dp height, while the container view
            // itself uses the computed height above.
            messageFaceView = new InputFunction(containerLayer).setExpanded(true).setHeight(ViewHelper.dp2px(getContext(), 250));
        } else {
            // Because of this branch, handleBackPressed calling this getter also collapses the
            // inner emoji panel.
            if (messageFaceView.getView() instanceof EmojiContainerRoot) {
                ((EmojiContainerRoot) messageFaceView.getView()).hideEmojiPanel();
            }

        }
        return messageFaceView;
    }

    public Button getSendMsgView() {
        return sendMsgButton;
    }

    /**
     * The bar view is inflated once at 52 dp high, but each call wraps it in a new fixed
     * InputFunction.
     */
    public InputFunction getSimpleImageSendView() {
        if (simpleImageSendView == null) {
            simpleImageSendView = View.inflate(getContext(), R.layout.view_only_image_send, null);
            simpleImageSendView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewHelper.dp2px(getContext(), 52)));
            simpleImageSendView.setOnClickListener(this::sendSimpleImage);
        }
        return new InputFunction(simpleImageSendView).setFixed(true);
    }

    /**
     * Forwards each finished edit to the box observer supplied by the base class.
     */
    void notifyTextObserver(Editable field) {
        getInputBoxObserver().notifyTextChanged(field);
    }

    public void setCanSendGif(boolean canSendGif) {
        this.canSendGif = canSendGif;
    }

    /**
     * The record layer is created once and then reconfigured on every call. Full mode is an
     * expanded, animated 198 dp panel, and simple mode is fixed and not animated.
     */
    public InputFunction getRecordView(boolean simple) {
        if (recordView == null) {
            InputRecordLayer recordLayer = new InputRecordLayer(getContext());
            // No RecorderListener is passed, so recorder events only update the popup and the
            // recording flag.
            recordLayer.setOnRecordListener(new RecordListener(this, null));
            recordView = new InputFunction(recordLayer);
        }
        ((InputRecordLayer) recordView.getView()).setSimpleMode(simple);
        recordView.getView().setVisibility(View.VISIBLE);
        if (!simple) {
            recordView.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewHelper.dp2px(getContext(), 198)));
            recordView.setExpanded(true)
                    .setHeight(ViewHelper.dp2px(getContext(), 198))
                    .setFixed(false)
                    .setAnimated(true);
        } else {
            recordView.setExpanded(false)
                    .setFixed(true)
                    .setAnimated(false);
        }
        return recordView;
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Like fitSystemWindows, this keeps only the bottom system inset and drops the other
        // three.
        insets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
        return super.onApplyWindowInsets(insets);
    }

    public void setOnTextChangedListener(TextWatcher listener) {
        textWatcher = listener;
    }

    public void setOnSendListener(SendListener listener) {
        sendListener = listener;
    }

    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    public void setGiveModule(GiftConstants.GiveModule giveModule) {
        this.giveModule = giveModule;
    }

    /**
     * Returns true for the three request codes it knows, whatever the result, and false for any
     * other code.
     */
    public boolean onActivityResultHandled(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 20088:

                // Sends each picked path in order. Empty paths are skipped without using up an
                // index, so ["a", "", "b"] sends "a" with index 0 and "b" with index 1.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int index = 0;
                    List<String> picPathList = data.getExtras().getStringArrayList("PhotoPickerUI_Path_List");
                    if (picPathList != null && picPathList.size() > 0) {
                        if (sendImageListener != null) {
                            for (String path : picPathList) {
                                if (TextUtils.isEmpty(path)) {
                                    continue;
                                }
                                sendImageListener.sendImage(path, index);
                                index++;
                            }
                        }

                    }
                }

                return true;
            case 32667:

                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The stored imagePath is sent with the returned duration, which defaults to 0
                    // when the extra is absent.
                    int duration = data.getIntExtra("extra_duration", 0);
                    if (sendImageListener != null && !TextUtils.isEmpty(imagePath)) {
                        sendImageListener.sendImage(imagePath, duration);
                    }
                }
                return true;
            case 32765:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        File file = new File(imagePath);
                        // The selector opens only if the file at imagePath exists and is not
                        // empty; exceptions from the lookup are printed and swallowed.
                        if (file.exists() && file.length() > 0) {
                            Uri uri = FileProviderHelper.getUriForFile(getContext(), file);
                            PictureSelectorUI.startActivityForResult((Activity) getContext(), uri, pickerMode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
        }
        return false;
    }

    /**
     * Full reset: clears the three highlights, closes the panel, hides the keyword panel and hides
     * the keyboard.
     */
    public void closeAll() {
        emojiButton.setActivated(false);
        recordButton.setActivated(false);
        faceButton.setActivated(false);
        switchFunction(null);
        hideKeywordPanel();
        ActivityHelper.hideSoftInput((Activity) getContext());
    }

    /**
     * Returns true when back was used to close a panel, so the caller should not finish the
     * screen.
     */
    public boolean handleBackPressed() {
        // The getter call here also collapses the inner emoji panel. Comparing with
        // getCurrentFunction tells whether the face button's panel is the one showing.
        if (faceButton != null && faceButton.isActivated() && getMessageFaceView() == getCurrentFunction()) {
            // Goes through the shared click listener, which closes the panel and flips the face
            // highlight.
            faceButton.performClick();
            return true;
        }
        if (getCurrentFunction() != null) {
            emojiButton.setActivated(false);
            // For any other panel, only the emoji highlight is cleared, and the result of
            // switchFunction is returned.
            return switchFunction(null);
        }
        return false;
    }

    public void setRecorderListener(RecorderListener recorderListener) {

    }

    public void setOpenRoomListener(OpenRoomListener openRoomListener) {

    }

    /**
     * Drops the send listener and clears DynamicEmojiManager's static caches and callback map.
     */
    public void release() {
        sendListener = null;
        DynamicEmojiManager.clearCaches();
        DynamicEmojiManager.getCallbackMap().clear();
    }

    /**
     * Locks the text field while recording; the shared click listener checks the same flag.
     */
    public void setRecording(boolean recording) {
        this.recording = recording;
        if (recording) {
            editText.setEnabled(false);
        } else {
            editText.setEnabled(true);
        }
    }

    /**
     * Refreshes the call button right away for the new user.
     */
    public void setUserId(int userId) {
        this.userId = userId;

        updateCallPhoneState();
    }

    /**
     * Clears the text field after the base class handles a sent image.
     */
    @Override
    public void onImageSent() {
        super.onImageSent();
        editText.setText("");
    }

    /**
     * Needs the host set through setActivity or setFragment, with the activity taking priority.
     * With neither set, only a warning is logged and nothing is requested.
     */
    public void startRecord() {
        if (activity != null) {
            PermissionRequester.INSTANCE.requestPermissionsFromActivity(activity, recordPermissions, createRecordPermissionListener(activity));
        } else if (fragment != null) {
            PermissionRequester.INSTANCE.requestPermissionsFromFragment(fragment, recordPermissions, createRecordPermissionListener(fragment.getActivity()));
        } else {
            Logger2.warn("ChatInputBox", "please set fragment or activity");
        }
    }

    /**
     * Starts the call for userId from the activity if set, otherwise from the fragment; with
     * neither, only a warning is logged.
     */
    public void startPhoneCall() {
        if (activity != null) {
            CallLauncher.startCall(activity, userId, 7);
        } else if (fragment != null) {
            CallLauncher.startCallFromFragment(fragment, userId, 7);
        } else {
            Logger2.warn("recordingView", "please set fragment or activity");
        }
    }

    /**
     * Builds the callbacks for the audio permission request. onAccept does nothing, onReject shows
     * a rationale dialog, and onNeutral toggles the record panel.
     */
    private PermissionCallback createRecordPermissionListener(Activity activity) {
        return new PermissionCallback() {
            @Override
            public void onAccept(String permission) {
            }

            @Override
            public void onReject(String permission) {
                // The rationale's button handler does nothing beyond closing the dialog.
                PermissionSettingsHelper.getInstance().showPermissionRationale(activity, R.string.vst_string_permission_denied_dialog_record, (dialog, which) -> {
                });
            }

            @Override
            public void onNeutral(String permission) {
                // Also requests the Bluetooth connect permission silently, then toggles the full
                // record panel with the same open-or-close pattern as the emoji button.
                PermissionCompat.requestBluetoothConnectSilently(activity);
                emojiButton.setActivated(false);
                if (recordButton.isActivated()) {
                    switchFunction(null);
                } else {
                    switchFunction(getRecordView(false));
                }
                recordButton.setActivated(!recordButton.isActivated());
            }
        };
    }
}
