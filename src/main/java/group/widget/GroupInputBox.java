/*
 * Group chat input bar built on InputBoxBase. It inflates a layout holding the edit field, the
 * send button and the emoji, record, picture and gift buttons. Every text edit goes, in a fixed
 * order, to the subclass hooks, an optional outside TextWatcher and the base observer. The emoji
 * grid and record layer are built lazily, cached, and shown one at a time through switchFunction.
 * setActivity or setFragment must be called before recording, because the microphone permission is
 * requested through whichever is set. RecordListenerAdapter flips the recording flag, which blocks
 * the buttons and disables the edit field.
 */
package group.widget;

import app.analytics.CachePaths;

import app.chat.message.ImageSendListener;
import app.chat.message.RecorderListener;

import app.chatroom.video.VideoManager;

import app.context.AppContext;

import app.moment.CallStatusHelper;

import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionSettingsHelper;

import app.prefs.PrefsStore;

import callbacks.EmojiClickListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import api.web.MessageWebApi;

import cn.velmeria.lmkit.model.FaceList;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.gallery.PhotoPicker;
import common.widget.EmojiEditText;
import common.widget.emoji.EmojiContainerRoot;
import common.widget.inputbox.ChatInputBox;
import common.widget.inputbox.ChatInputNewBox;
import common.widget.inputbox.EmojiViewer;
import common.widget.inputbox.InputRecordLayer;
import common.widget.inputbox.RecordViewer;
import common.widget.inputbox.core.InputBoxBase;
import common.widget.inputbox.core.InputFunction;

import gift.model.GiftConstants;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ornament.model.StickerDetailsBean;

import logging.Logger2;

/**
 * 群聊输入框
 */
@Deprecated
public class GroupInputBox extends InputBoxBase {

    /* views */

    private ViewGroup editBar;

    private EmojiEditText editText;
    private Button sendButton;

    private ViewGroup functionLayout;
    private ImageView emojiButton;
    private ImageView recordButton;

    private InputFunction messageFaceView;   // 消息表情
    private InputFunction recordView;        // 聊天录音
    private View simpleImageSendView;

    /**
     * Maximum selection passed to the photo picker; it stays 0 until setMaxImageCount is called.
     */
    private int maxImageCount;
    /**
     * Rebuilt from the cache temp dir plus the current millis, for example "<temp>/1700000000000",
     * each time the picture button is clicked.
     */
    private String pendingImagePath;

    /**
     * Defaults to FROM_CHAT_GIFT and is replaced only through setGiveModule.
     */
    private GiftConstants.GiveModule giveModule = GiftConstants.GiveModule.FROM_CHAT_GIFT;

    private boolean recordViewEnabled = true;
    private boolean busy = false;
    private boolean textChangedPending = false;
    /**
     * Set only through setRecording, which the record adapter calls; while true, button clicks
     * return early and the edit field is disabled.
     */
    private boolean recording = false;

    /* listeners */
    private ChatInputBox.SendListener sendListener;
    private ChatInputNewBox.SpreadListener spreadListener;
    private TextWatcher textChangeListener;
    private ImageSendListener sendImageListener;

    /* records */
    private final String[] recordPermissions = {"android.permission.RECORD_AUDIO"};

    /**
     * In the layout editor preview nothing is inflated, so the view fields stay null there.
     */
    public GroupInputBox(Context context) {
        super(context);

        if (!isInEditMode()) {
            initViews();
        }
    }

    /**
     * The stub must be inflated before any findViewById, or every lookup returns null; the emoji
     * panel is built eagerly at the end so it is cached before the first emoji tap.
     */
    private void initViews() {
        inflateStub(R.layout.view_group_input_box, R.id.group_input_root_layout);

        editBar = findViewById(R.id.chat_input_edit_bar);
        editText = findViewById(R.id.chat_input_box_edit_text);
        sendButton = findViewById(R.id.chat_input_send_msg);
        functionLayout = findViewById(R.id.chat_input_function_layout);

        // editBar
        emojiButton = findViewById(R.id.chat_input_emoji);
        emojiButton.setOnClickListener(clickListener);

        recordButton = findViewById(R.id.chat_input_record);
        recordButton.setOnClickListener(clickListener);

        findViewById(R.id.chat_input_send_picture).setOnClickListener(clickListener);
        findViewById(R.id.chat_input_send_gift).setOnClickListener(clickListener);

        // Each callback runs the subclass hook first, then the outside watcher, and only
        // afterTextChanged also notifies the base observer.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onAfterTextChanged(s);
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(s);
                }
                notifyInputChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                onBeforeTextChanged(s, start, count, after);
                if (textChangeListener != null) {
                    textChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button follows the text length, so deleting the last character disables
                // it again.
                if (s.toString().length() > 0) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }

                onTextChanged4(s, start, before, count);
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s, start, before, count);
                }
            }
        });
        // Returns false so the EditText still moves the cursor and handles selection after this
        // listener runs.
        editText.setOnTouchListener(this::onKeywordsTouch);
        sendButton.setOnClickListener(this::onSendClicked);

        getMessageFaceView();
    }

    /**
     * A tap is an ACTION_UP within 500 ms of its down event; only a tap shows the keyboard and
     * clears any open panel, while a longer press, such as a selection drag, leaves things as they
     * are.
     */
    private boolean onKeywordsTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getEventTime() - event.getDownTime() < 500L) {
                // 点击事件
                toggleSoftInput(true);
            }
        }

        return false; // 要继续由控件处理，如何绘制光标等
    }

    /**
     * Every button first hides the keyboard, then does nothing more while busy or recording.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener(200) {
        @Override
        public void onSingleClick(View v) {
            toggleSoftInput(false);

            if (busy || recording) return;

            final int id = v.getId();
            // The emoji button's activated state mirrors whether the emoji panel is open: tapping
            // while activated closes the panel, otherwise it opens, and the record button is
            // deactivated because only one panel shows at a time.
            if (id == R.id.chat_input_emoji) { // 表情
                recordButton.setActivated(false);
                if (emojiButton.isActivated()) {
                    switchFunction(null);
                } else {
                    switchFunction(getMessageFaceView());
                }

                emojiButton.setActivated(!emojiButton.isActivated());
            } else if (id == R.id.chat_input_record) {
                // Only asks for the microphone permission here; the record panel itself is toggled
                // in the permission callback's onNeutral.
                startRecording();
            } else if (id == R.id.chat_input_send_picture) { // 图片
                switchFunction(null); // 隐藏功能面板
                pendingImagePath = CachePaths.tempDir() + "/" + System.currentTimeMillis();
                PhotoPicker.newBuilder().setShowSelectionCount(true)
                        .setPathList(new ArrayList<>())
                        .setMaxSelectionCount(maxImageCount)
                        .setShowSelectionCrop(false)
                        .setTopRightButtonText(getContext().getString(R.string.vst_string_common_send))
                        .setEnableCamera(!VideoManager.isCaptureActive())
                        .startPicker((Activity) getContext());
            } else if (id == R.id.chat_input_send_gift) { // 礼物
                // The gift button only calls onSpreadCancel on the spread listener and does
                // nothing without one.
                if (spreadListener != null) {
                    spreadListener.onSpreadCancel();
                }
            }
        }
    };

    /**
     * 检查权限的回调
     *
     * @param activity 上下文
     */
    private PermissionCallback createPermissionCallback(final Activity activity) {
        // onAccept is empty, onReject shows a rationale dialog whose button does nothing extra,
        // and onNeutral toggles the full record panel with the same activated-state logic as the
        // emoji button.
        return new PermissionCallback() {
            @Override
            public void onAccept(String permission) {

            }

            @Override
            public void onReject(String permission) {
                // 显示说明
                PermissionSettingsHelper.getInstance().showPermissionRationale(
                        activity, R.string.vst_string_permission_denied_dialog_record, (dialog, which) -> {
                        });
            }

            @Override
            public void onNeutral(String permission) {
                emojiButton.setActivated(false);
                if (recordButton.isActivated()) {
                    switchFunction(null);
                } else {
                    switchFunction(getRecordView(false));
                }

                recordButton.setActivated(!recordButton.isActivated());
                CallStatusHelper.getInstance();
            }
        };
    }

    /**
     * Used by the simple image send bar; unlike the picture button, it neither closes the function
     * panel nor checks the video capture state for the camera option.
     */
    private void openImagePicker(View view) {
        PhotoPicker.newBuilder().setShowSelectionCount(true)
                .setPathList(new ArrayList<>())
                .setMaxSelectionCount(maxImageCount)
                .setTopRightButtonText(getContext().getString(R.string.vst_string_common_send))
                .setShowSelectionCrop(false)
                .startPicker((Activity) getContext());
    }

    /**
     * Passes the field's current Editable to the send listener and leaves the text in place;
     * clearing happens elsewhere, for example in onImageSent.
     */
    private void onSendClicked(View view) {
        if (sendListener != null) {
            sendListener.sendText(getEditText().getText());
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Panel height is the larger of the stored keyboard height and 198dp: with a stored 500px on a
     * density-3 screen the minimum is 594px, so 594px is used, while the InputFunction height is
     * always set to 198dp.
     */
    public InputFunction getMessageFaceView() {
        if (messageFaceView == null) {
            EmojiContainerRoot root = new EmojiContainerRoot(getContext());

            // 高度取键盘高度，且不低于 198dp
            int height = PrefsStore.getKeyboardHeight();
            int minHeight = ViewHelper.dp2px(getContext(), 198.0F);
            if (height < minHeight) {
                height = minHeight;
            }

            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

            EmojiViewer viewer = new EmojiViewer(getContext());
            root.setIMessageInput(new EmojiClickListener() {
                @Override
                public void onEmojiClick(StickerDetailsBean stickerDetailsBean) {
                    if (sendListener != null) {
                        sendListener.sendEmoji(stickerDetailsBean);
                    }
                }

                @Override
                public void onDeleteClick() {
                    // Deletes one character before the cursor, or three when those three match a
                    // face name in FaceList; with "ab" followed by a three-character face name and
                    // the cursor at 5, the substring from 2 to 5 matches, so 2 to 5 is removed.
                    int selectionStart = getEditText().getSelectionStart();
                    // Nothing is deleted with the cursor at the start.
                    if (selectionStart == 0)
                        return;
                    int selectionEnd = selectionStart - 1;
                    if (selectionStart >= 3) {
                        CharSequence face = getEditText().getText();
                        String faceString = face.subSequence(selectionStart - 3, selectionStart).toString();
                        for (int i = 0; i < FaceList.getThumbIds().length; i++) {
                            if (FaceList.getFacenameStr()[i].equals(faceString)) {
                                selectionEnd = selectionStart - 3;
                                break;
                            }
                        }
                    }
                    getEditText().getText().delete(selectionEnd, selectionStart);
                }

                @Override
                public void onEmojiLongPress(StickerDetailsBean stickerDetailsBean) {
                    // The sticker preview is placed using the box's on-screen y minus the status
                    // bar height, giving a y value that leaves out the status bar.
                    Point point = ViewHelper.getLocationOnScreen(GroupInputBox.this);
                    viewer.show(stickerDetailsBean, point.y - ViewHelper.getStatusBarHeight(getContext()), GroupInputBox.this);
                }

                @Override
                public void onEmojiInsert(int i, SpannableStringBuilder ssb) {
                    // Inserts the emoji span at the cursor rather than appending it.
                    int selectionStart = getEditText().getSelectionStart();
                    getEditText().getText().insert(selectionStart, ssb);
                }

                @Override
                public void onEmojiRelease(StickerDetailsBean stickerDetailsBean) {
                    // Releasing the long press closes the preview opened by onEmojiLongPress.
                    viewer.dismiss();
                }
            });
            messageFaceView = new InputFunction(root).setExpanded(true).setHeight(ViewHelper.dp2px(getContext(), 198.0F));
        }

        return messageFaceView;
    }

    /**
     * The view is inflated once and cached, but each call wraps it in a new fixed InputFunction;
     * -1 is MATCH_PARENT and the height is 52dp.
     */
    public InputFunction getSimpleImageSendView() {
        if (simpleImageSendView == null) {
            simpleImageSendView = View.inflate(getContext(), R.layout.view_only_image_send, null);
            simpleImageSendView.setLayoutParams(new ViewGroup.LayoutParams(-1, ViewHelper.dp2px(getContext(), 52.0F)));
            simpleImageSendView.setOnClickListener(this::openImagePicker);
        }

        return new InputFunction(simpleImageSendView).setFixed(true);
    }

    /**
     * Overridable hook; the watcher ignores its return value.
     */
    protected boolean onAfterTextChanged(Editable s) {
        return false;
    }

    protected boolean onBeforeTextChanged(CharSequence s, int start, int count, int after) {
        return false;
    }

    /**
     * Hook with no body, called by setUserId.
     */
    public void onUserChanged() {

    }

    /**
     * Runs after the outside watcher's afterTextChanged so the base observer sees the final text.
     */
    void notifyInputChanged(Editable e) {
        getInputBoxObserver().notifyTextChanged(e);
    }

    /**
     * The record layer and its adapter are built once, but the mode is reapplied on every call:
     * simple mode is collapsed, fixed and not animated, while full mode is an expanded, animated
     * panel 198dp high.
     */
    public InputFunction getRecordView(boolean simple) {
        if (recordView == null) {
            InputRecordLayer layer = new InputRecordLayer(getContext());

            new RecordViewer(getContext());
            layer.setOnRecordListener(new RecordListenerAdapter(this, null));
            recordView = new InputFunction(layer);
        }

        ((InputRecordLayer) recordView.getView()).setSimpleMode(simple);
        recordView.getView().setVisibility(VISIBLE);
        if (!simple) {
            recordView.getView().setLayoutParams(new ViewGroup.LayoutParams(-1, ViewHelper.dp2px(getContext(), 198.0F)));
            recordView.setExpanded(true).setHeight(ViewHelper.dp2px(getContext(), 198.0F)).setFixed(false).setAnimated(true);
        } else {
            recordView.setExpanded(false).setFixed(true).setAnimated(false);
        }

        return this.recordView;
    }

    /**
     * Showing the keyboard first deactivates both buttons and closes the panel so the two don't
     * overlap; hiding only dismisses the keyboard and leaves any panel open.
     */
    public void toggleSoftInput(boolean show) {
        if (show) {
            recordButton.setActivated(false);
            emojiButton.setActivated(false);
            switchFunction(null);
            ActivityHelper.showSoftInputNow(getContext(), getEditText());
            return;
        }
        ActivityHelper.hideSoftInput((Activity) getContext(), getEditText());
    }

    /**
     * Forwards to the base class's onInputTextChanged along with textChangedPending.
     */
    protected boolean onTextChanged4(CharSequence s, int start, int before, int count) {
        onInputTextChanged(textChangedPending, s);
        return false;
    }

    /**
     * 申请录音权限，授权后切换录音面板
     */
    public void startRecording() {
        // The activity wins when both are set; with neither set, only an error is logged and no
        // permission request or panel appears.
        if (this.activity != null) {
            PermissionRequester.INSTANCE.requestPermissionsFromActivity(this.activity,
                    recordPermissions, createPermissionCallback(this.activity));
        } else if (this.fragment != null) {
            PermissionRequester.INSTANCE.requestPermissionsFromFragment(this.fragment,
                    recordPermissions, createPermissionCallback(this.fragment.getActivity()));
        } else {
            Logger2.error("ChatInputBox", "please set fragment or activity");
        }
    }

    @Override
    public void onImageSent() {
        // Base handling runs first, then the edit field is cleared.
        super.onImageSent();
        editText.setText("");
    }

    // setting
    @Override
    public void setActivity(FragmentActivity activity) {
        // Stored in the base class field that startRecording reads.
        this.activity = activity;
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setGiveModule(GiftConstants.GiveModule giveModule) {
        this.giveModule = giveModule;
    }

    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    public void setOnSendImageListener(ImageSendListener sendImageListener) {
        this.sendImageListener = sendImageListener;
    }

    public void setOnSendListener(ChatInputBox.SendListener listener) {
        this.sendListener = listener;
    }

    public void setOnSpread(ChatInputNewBox.SpreadListener listener) {
        this.spreadListener = listener;
    }

    public void setOnTextChangedListener(TextWatcher listener) {
        this.textChangeListener = listener;
    }

    /**
     * 设置录音按钮可用
     */
    public void setRecordViewEnabled(boolean enabled) {
        // Also swaps the icon, so the disabled state looks different as well as ignoring taps.
        recordButton.setEnabled(enabled);
        recordViewEnabled = enabled;
        recordButton.setImageResource(enabled ? R.drawable.chat_input_record_normal : R.drawable.chat_input_record_disable);
    }

    /**
     * 设置录音按钮是否可见
     */
    public void setRecordViewVisible(boolean visible) {
        recordButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRecorderListener(RecorderListener listener) {
    }

    /**
     * Disabling the edit field while recording keeps typing from mixing with a voice message in
     * progress.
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
     * The id is not stored; only the onUserChanged hook runs.
     */
    public void setUserId(int userId) {
        onUserChanged();
    }

    /**
     * Static and holding the box weakly, so the record layer's listener does not keep the input
     * box alive; the RecorderListener argument is not kept, and its own RecordViewer, built on the
     * application context, drives the recording popup.
     */
    private static class RecordListenerAdapter implements InputRecordLayer.RecordListener {

        private WeakReference boxRef;
        private RecordViewer viewer;

        public RecordListenerAdapter(GroupInputBox box, RecorderListener listener) {
            boxRef = new WeakReference<>(box);
            viewer = new RecordViewer(AppContext.getApplication());
        }

        @Override
        public void onRecordCompleted(String absoluteFilePath, String recordUrl, int duration) {
        }

        @Override
        public void onRecordUploadCompleted(String upLoadUrl, String localFilePath) {

        }

        @Override
        public void onRecordError(String error) {

        }

        @Override
        public String getUploadPath(String file) {
            // Always ends with the value from MessageWebApi.getAttachUploadUrl for the file.
            String url = null;
            if (TextUtils.isEmpty(url)) {
                url = MessageWebApi.getAttachUploadUrl(file); // 都来这走
            }
            return url;
        }

        @Override
        public String getRecordFilePath(String fileName) {
            // Voice files are placed through CachePaths under the given name.
            return CachePaths.chatVoiceFilePath(fileName);
        }

        @Override
        public void onRecordStopped() {
            // Stop and finish clear the recording flag the same way, and both dismiss the popup.
            if (boxRef.get() != null) {
                ((GroupInputBox) boxRef.get()).setRecording(false);
            }
            viewer.dismissPopup();
        }

        @Override
        public void onRecordFinish() {
            if (boxRef.get() != null) {
                ((GroupInputBox) boxRef.get()).setRecording(false);
            }
            viewer.dismissPopup();
        }

        @Override
        public void onRecordTick(int tick) {
            // Each tick updates the duration shown in the popup.
            viewer.showDuration(tick);
        }

        @Override
        public void onRecordTouchInside() {
            // Inside and outside touches switch between the cancel tip and the move-to-cancel tip.
            viewer.showCancelTip();
        }

        @Override
        public void onRecordTouchOutside() {
            viewer.showMoveCancelTip();
        }

        @Override
        public void onRecordPrepare() {
            // Resets the viewer, marks the box as recording so its buttons are blocked, then shows
            // the popup at the box's screen y minus the status bar height.
            viewer.resetRecording();
            if (boxRef.get() != null) {
                ((GroupInputBox) boxRef.get()).setRecording(true);
            }
            Point point = ViewHelper.getLocationOnScreen((View) boxRef.get());
            viewer.showPopup(point.y - ViewHelper.getStatusBarHeight(((GroupInputBox) boxRef.get()).getContext()), (View) boxRef.get());
        }
    }

    public interface PhoneCallListener {
    }

    public void setPhoneCallListener(PhoneCallListener phoneCallListener) {
    }
}
