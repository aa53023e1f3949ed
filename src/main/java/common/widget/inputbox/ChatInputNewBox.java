/*
 * Provides the chat input bar, which switches between a text field and a hold-to-record voice
 * button. Below the bar it hosts either an emoji panel or a grid of function items, both inside
 * one FrameLayout container. Button clicks go through onClick to the mode switches, and every
 * panel change goes through switchFunction2, which gives the container to the base class as the
 * current function and swaps its single child. Holding the record button drives RecordManager. The
 * shared recordStatus flag, set by touch movement and release, decides whether the upload listener
 * sends the recorded file to the translate listener or deletes it. Hosts supply the user id,
 * listeners and function items through the setters.
 */
package common.widget.inputbox;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.PowerManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.CachePaths;
import app.analytics.OperationGuard;
import app.call.CallLauncher;
import app.call.CallManager;
import app.chat.message.ChatMessageManager;
import app.chat.message.ChatSceneManager;
import app.chat.message.ImageSendListener;
import app.chat.message.PathCallback;
import app.chat.message.RecordCompletedListener;
import app.chat.message.RecorderListener;
import app.chat.message.UploadListener;
import app.chat.message.VoiceUploader;
import app.chatroom.room.RoomEntryManager;
import app.chatroom.video.VideoManager;
import app.context.AppContext;
import app.context.FileUtils;
import app.friend.manager.FriendManager;
import app.moment.CallStatusHelper;
import app.permission.PermissionRequester;
import app.prefs.PrefsStore;
import app.prefs.UserSettings;
import app.request.EmojiApi;
import compat.permission.PermissionCompat;
import singlematch.SingleMatchManager;
import toast.ToastUtils;
import logging.Logger2;
import recorder.RecordManager;
import api.web.MessageWebApi;
import inputfunc.FuncItem;
import callbacks.EmojiClickListener;
import common.gallery.PhotoPicker;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.device.PowerHelper;
import cn.velmeria.lmkit.model.FaceList;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;
import common.widget.EmojiEditText;
import common.widget.emoji.EmojiContainerRoot;
import common.widget.inputbox.adapter.FuncAdapter;
import common.widget.inputbox.core.InputBoxBase;
import common.widget.inputbox.core.InputBoxObserver;
import common.widget.inputbox.core.InputFunction;

import call.singlematch.ui.SingleMatchAudioManager;

import gift.SendGiftDialog;
import gift.model.GiftConstants;
import gift.spreadgift.SpreadGiftSetUI;

import java.util.ArrayList;
import java.util.List;

import message.ChatSceneUI;
import message.GiveModuleListener;

import ornament.model.StickerDetailsBean;

public class ChatInputNewBox extends InputBoxBase implements View.OnClickListener, GiveModuleListener {
    /**
     * Column count of the function grid; together with the half-height items in getFuncPanel, the
     * grid shows two rows of four.
     */
    private final int gridColumnCount = 4;
    private FuncAdapter funcAdapter;
    private View chatInputRootLayout;
    private View editBarLayout;
    private EmojiEditText editText;
    private TextView recordPressView;
    private ImageView recordIcon;
    private View leftLayout;
    private View rightLayout;
    private ImageView txtIcon;
    private ImageView emojiIcon;
    private ImageView sendIcon;
    private ImageView showFuncIcon;
    private View funcFlagView;
    private InputFunction funcPanel;
    private InputFunction emojiPanel;
    /**
     * Read from the ChatInputBox styleable attributes in the attribute constructor and passed to
     * the photo picker.
     */
    private boolean canSendGif = false;
    private boolean canSendVideo = false;
    /**
     * Passed on every text change to onInputTextChanged in the base class.
     */
    private boolean showExpression = false;
    private TextWatcher textWatcher;
    private ImageSendListener sendImageListener;
    private ChatInputBox.SendListener sendListener;
    private SpreadListener spreadListener;
    private PathCallback sendVideoListener;
    /**
     * Gift source used by showGiftDialog; onGiveModule takes its module as an argument and does
     * not use this field.
     */
    private GiftConstants.GiveModule giveModule = GiftConstants.GiveModule.FROM_CHAT_GIFT;
    /**
     * Largest number of images the picker lets the user select; setMaxImageCount replaces the
     * default of 9.
     */
    private int maxImageCount = 9;
    private int userId;
    private int pageType;
    /**
     * Set to a timestamped path in the temp directory each time pickImage opens the picker for an
     * allowed user.
     */
    private String tempImagePath;
    /**
     * Single host for the emoji or function panel; its child count tells the panel logic whether a
     * panel is open.
     */
    private FrameLayout funcContainer;
    /**
     * Set true by onHideRequested and false by onShowRequested in the observer listener;
     * handleTouchOutside reads it.
     */
    private boolean keyboardShown;
    /**
     * Time of the last accepted ACTION_DOWN, used on release to reject recordings shorter than one
     * second.
     */
    private long recordStartTime;
    private long lastRecordClickTime;//上次录音点击时间
    private RecordNewViewer recordViewer;
    private int inputMode;
    /**
     * setInputMode compares against this value to open the box directly in voice mode.
     */
    private final int defaultMode = 1;
    private boolean hasInputText;
    private boolean voiceTranslateMode;
    private RecordCompletedListener voiceTranslateListener;
    private final int recordLimitSeconds = 60;//录音时间上限
    private final int recordWarnSeconds = 10;//录音警告时间
    /**
     * True means the finished recording is sent and false means its file is deleted; the touch
     * handlers and tip methods flip it while the finger moves.
     */
    private boolean recordStatus = true;//录音状态
    private boolean cityChat = false;
    /**
     * Overwritten with 44 by startVideoChat before it is passed to the room entry call.
     */
    private int requestCode;

    /**
     * Passed to the permission requester when a press on the record button finds RECORD_AUDIO not
     * granted.
     */
    private final String[] recordPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
    InputNewBoxListener inputNewBoxListener;

    /**
     * Views are built only at runtime, because initViews is skipped in the layout editor.
     */
    public ChatInputNewBox(Context context) {
        super(context);
        if (!isInEditMode()) {
            initViews();
        }
    }



    /**
     * Closes any open panel: the emoji icon goes back to its normal look, the host is told the
     * panel collapsed, the container is emptied, and the base class is given no current function.
     */
    private void resetView(){
        updateEmojiIcon(true);
        Logger2.log("newbox view null : ");
        notifyFuncVisibility(false);
        funcContainer.removeAllViews();
        switchFunction(null);
    }

    /**
     * Does nothing when no host listener is set.
     */
    private void notifyFuncVisibility(boolean isShow){
        if(inputNewBoxListener!=null){
            if(isShow){
                inputNewBoxListener.onFuncExpanded();
            }else{
                inputNewBoxListener.onFuncCollapsed();
            }
        }
    }

    protected void notifyTextChanged(Editable text) {
        getInputBoxObserver().notifyTextChanged(text);
    }

    /**
     * Passes the whole Editable to the send listener; the field is not cleared here.
     */
    private void sendText() {
        if (this.sendListener != null) {
            this.sendListener.sendText(getEditText().getText());
        }
    }

    /**
     * Leaves voice mode first so the text bar is visible; switchFunction2 then opens the emoji
     * panel, or closes it if it is already shown.
     */
    private void showEmojiPanel() {
        showTextInputBar();
        switchFunction2(getEmojiPanel());
    }

    private void showFuncPanel() {
        showTextInputBar();
        switchFunction2(getFuncPanel());
    }

    /**
     * Hides the text field and keyboard and closes any panel; switchFunction2(null) posts
     * resetView, so the panel is removed on a later frame.
     */
    private void switchToRecord() {
        PermissionCompat.requestBluetoothConnectSilently(getContext());
        recordIcon.setVisibility(GONE);
        txtIcon.setVisibility(VISIBLE);
        getEditText().setVisibility(GONE);
        recordPressView.setVisibility(VISIBLE);
        if(inputNewBoxListener!=null){
            inputNewBoxListener.setRecordingState(true);
        }
        setSoftInputShown(false);
        switchFunction2(null);
    }

    /**
     * Inflates the layout, wires the click listeners, and sets state drawables so each icon can
     * show a selected look. It then builds the panel container at keyboard height and registers
     * the keyboard observer. It creates both panels last so funcAdapter exists before setFuncList
     * is called.
     */
    private void initViews() {
        inflateStub(R.layout.view_chat_input_new_box, R.id.chat_input_root_layout);

        chatInputRootLayout = findViewById(R.id.chat_input_root_layout);
        editBarLayout = findViewById(R.id.chat_input_edit_bar);
        editText = ((EmojiEditText) findViewById(R.id.chat_input_box_edit_text));
        recordPressView =  findViewById(R.id.chat_input_box_record_press);
        recordIcon = (ImageView) findViewById(R.id.chat_input_record);

        leftLayout = findViewById(R.id.chat_input_left_lay);
        rightLayout = findViewById(R.id.chat_input_right_lay);

        txtIcon =  findViewById(R.id.chat_input_txt);
        emojiIcon = (ImageView) findViewById(R.id.chat_input_emoji);
        sendIcon =  findViewById(R.id.chat_input_send_msg);
        showFuncIcon =  findViewById(R.id.chat_input_show_func);

        recordPressView.setOnClickListener(this);
        recordIcon.setOnClickListener(this);
        txtIcon.setOnClickListener(this);
        emojiIcon.setOnClickListener(this);
        sendIcon.setOnClickListener(this);
        showFuncIcon.setOnClickListener(this);

        funcFlagView = findViewById(R.id.chat_input_show_func_flag);

        showFuncIcon.setImageDrawable(createIconDrawable(R.drawable.icon_input_n_plus, R.drawable.icon_input_n_plus));
        txtIcon.setImageDrawable(createIconDrawable(R.drawable.icon_input_n_keyword, R.drawable.icon_input_n_keyword));
        emojiIcon.setImageDrawable(createIconDrawable(R.drawable.icon_input_n_emoji, R.drawable.icon_input_n_emoji));
        recordIcon.setImageDrawable(createIconDrawable(R.drawable.icon_input_n_voice, R.drawable.icon_input_n_voice));
        sendIcon.setImageDrawable(createIconDrawable(cn.velmeria.pengpeng.R.drawable.message_send_select_false, cn.velmeria.pengpeng.R.drawable.message_send_select_true));

        initRecordViewer();
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
                notifyTextChanged(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            // Showing the send icon for any non-empty text hides the plus icon, and clearing the
            // text brings it back.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    updateSendIcon(true);
                } else {
                    updateSendIcon(false);
                }
                onInputTextChanged(showExpression, s);
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }
        });

        funcContainer = new FrameLayout(getContext());
        int softInputHeight = getKeyWordHeight();
        Logger2.log("ChatInputNewBox SoftInputHeight FunctionContainer height: " + softInputHeight);
        // The height comes from getKeyWordHeight, so it is at least 250dp.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, softInputHeight);
        funcContainer.setLayoutParams(params);
        funcContainer.setBackgroundColor(getResources().getColor(R.color.white));

        // Keeps the panel and the soft keyboard from showing together: one callback empties the
        // container and the other closes the panel. Both return false.
        getInputBoxObserver().addFunctionRequestListener(new InputBoxObserver.FunctionRequestListener() {
            public boolean onHideRequested() {
                keyboardShown = true;
                if(funcContainer.getChildCount()>0){
                    Logger2.log("newbox onKeyBoardWillShow removeAllViews");
                    funcContainer.removeAllViews();
                }
                updateEmojiIcon(true);
                return false;
            }

            public boolean onShowRequested() {
                keyboardShown = false;
                if(funcContainer.getChildCount()==0){
                    Logger2.log("newbox onKeyBoardWillHide switchFunc");
                    switchFunction2(null);
                }
                return false;
            }
        });
        initFunctions();
    }


    private void switchToTextInput() {
        showTextInputBar();
        setSoftInputShown(true);
    }

    /**
     * A call already running with this same user is brought back to the front instead of starting
     * a new one.
     */
    private void startCall() {
        if (CallManager.isCallActive2() && CallManager.getInstance().getCalleeUserId() == userId) {
            CallManager.getInstance().restoreActivity();
        } else {
            if (OperationGuard.isBlocked()) {
                return;
            }
            // Only friends can start a call; for other users the toast depends on canCallUser and
            // no call starts.
            if (FriendManager.isFriend(userId)) {
                CallStatusHelper.stopAll();
                CallLauncher.startCall((FragmentActivity) getContext(), userId, 7);
            } else {
                if (UserDisplayUtils.canCallUser(userId)) {
                    ToastUtils.showResourceDefault(R.string.message_call_limit);
                    return;
                }
                ToastUtils.showResourceDefault(R.string.vst_string_message_call_no_strangeness);
            }
        }
    }

    private void showGiftDialog() {
        SendGiftDialog.Companion.newInstance(giveModule, userId).show(getContext());
    }

    /**
     * With a spread listener set, the listener is told to cancel; without one, the spread-gift
     * settings screen opens.
     */
    private void showSpreadGift() {//显示撒糖相关
        if (spreadListener != null) {
            spreadListener.onSpreadCancel();
        } else {
            SpreadGiftSetUI.startActivity(getContext(), 3, 1);
        }
    }

    private void sendSceneMessage() {
        MessageProxy.sendMessage(40220012);
    }

    /**
     * Only friends, or a page whose pageType is 2, can open the picker; everyone else gets a
     * toast.
     */
    private void pickImage() {
        if (FriendManager.isFriend(userId) || pageType == 2) {
            tempImagePath = CachePaths.tempDir() + "/" + System.currentTimeMillis();

            // The picker is started with an empty starting path list and the current GIF and video
            // settings, and it is launched from the context, which must be an Activity.
            PhotoPicker.newBuilder()
                    .setPathList(new ArrayList<>())
                    .setMaxSelectionCount(maxImageCount)
                    .setShowSelectionCrop(false)
                    .setSupportGif(canSendGif)
                    .setVideoOptions(canSendVideo, false, false)
                    .setSharingVideo(VideoManager.isCaptureActive())
                    .setTopRightButtonText(getContext().getString(R.string.vst_string_common_send))
                    .startPicker((Activity) getContext());
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_message_stranger_cannot_send_image);
        }
    }

    /**
     * Stops when the network is unavailable, and enters a room only when the context is a
     * BaseActivity; any other context is ignored without a message.
     */
    private void startVideoChat() {
        requestCode = 44;
        if (NetworkHelper.showNetworkUnavailableIfNeed(getContext())) {
            return;
        }
        BaseActivity baseActivity = null;
        if (getContext() instanceof BaseActivity) {
            baseActivity = (BaseActivity) getContext();
        }
        if (baseActivity != null) {
            RoomEntryManager.createAndEnterRoom(baseActivity, requestCode, userId);
        }
    }

    private void openChatScene() {
        ChatSceneManager.setPeerId(userId);
        getContext().startActivity(new Intent(getContext(), ChatSceneUI.class));
    }

    /**
     * The file name joins the master id and the current time, so recordings made at different
     * times get different names. The same name gives the local cache path and the upload URL
     * handed to VoiceUploader.
     */
    private void startRecording() {
        showRecordViewer();
        String fileName = MasterManager.getMasterId() + "_" + System.currentTimeMillis() + ".mp3";
        String fileLocalPath = CachePaths.chatVoiceFilePath(fileName);
        String filePath = MessageWebApi.getAttachUploadUrl(fileName);
        RecordManager.getInstance().startRecord(fileLocalPath, new VoiceUploader(filePath, new UploadListener() {
            // Screen wake lock taken in onStart and released in onFailure or onProgress.
            private PowerManager.WakeLock wakeLock;
            /**
             * 上次进度结果
             */
            private int lastTick;
            /**
             * 录音开始时间
             */
            private long startTime;

            @Override
            public void onStart(String path) {
                Logger2.log("onRecordStart", false);
                wakeLock = PowerHelper.screenOn(AppContext.getApplication(), "group_screen_on");
                lastTick = 0;
                startTime = System.currentTimeMillis();
            }

            // Works out elapsed whole seconds and returns early if the count has not changed since
            // the last call, so the UI updates at most once per new second. With a 60-second limit
            // and a 10-second warning, tick 52 gives 8 remaining and shows the countdown. Tick 60
            // stops the recording.
            @Override
            public void onCancel(String path) {
                int tick = (int) ((System.currentTimeMillis() - startTime) / 1000);
                if (tick == lastTick) {
                    return;
                }
                Logger2.log("onRecording", false);
                lastTick = tick;
                int differentSecond = recordLimitSeconds - tick;
                if (differentSecond > 0 && differentSecond <= recordWarnSeconds) {
                    Dispatcher.runOnUiThread(() -> onRecordingTick(differentSecond));

                }
                if (tick >= recordLimitSeconds) {
                    Dispatcher.runOnUiThread(() -> stopRecording());
                    ToastUtils.showResourceDefault(R.string.message_record_toast_time_limit2);
                } else {
                    Dispatcher.runOnUiThread(() -> updateRecordDuration(tick));
                }
            }

            // Runs onRecordUploaded on the UI thread 800 milliseconds later; that method only
            // logs.
            @Override
            public void onSuccess(String tempPath, int duration, String filePath) {
                Logger2.log("onFinish", false);
                Dispatcher.delayRunOnUiThread(() -> onRecordUploaded(tempPath, filePath), 800);
            }

            @Override
            public void onFailure(String path, int errorCode) {
                Logger2.log("onError", false);
                ChatMessageManager.markVoiceSendFailed(path);
                PowerHelper.screenOff(wakeLock);
                wakeLock = null;
            }

            // Releases the wake lock, then either sends or deletes the file according to
            // recordStatus as it is at this moment. A zero length with recordStatus true counts as
            // a failure: it shows a toast and deletes the file.
            @Override
            public void onProgress(String tempPath, int recoderLength, boolean isRecordStatus) {
                Logger2.log("onRecordStop recoderLength:" + recoderLength + ",isRecordStatus:" + recordStatus);
                PowerHelper.screenOff(wakeLock);
                wakeLock = null;
                if (recordStatus) {
                    if (recoderLength == 0) {
                        ToastUtils.showResourceDefault(R.string.message_record_failed);
                        FileUtils.deleteFile(tempPath);
                        return;
                    }
                    sendRecordFile(tempPath, recoderLength);
                } else {
                    FileUtils.deleteFile(tempPath);
                }
            }
        }));
    }

    private void onRecordUploaded(String tempFilePath, String filePath) {
        Logger2.log("onRecordUploadComplete,localPath: " + tempFilePath);
        Logger2.log("onRecordUploadComplete,webPath: " + filePath);
    }

    private void sendRecordFile(String filePath, int recordLength) {
        finishRecord(filePath, recordLength, null);
    }

    /**
     * The msg argument is not read. The recorded path is resolved through FileUtils, and both
     * paths are handed to onRecordFinished on the UI thread.
     */
    private void finishRecord(String filePath, int recordLength, String msg) {
        String realPath = FileUtils.getRecordFilePath(filePath);
        Dispatcher.runOnUiThread(() -> onRecordFinished(recordLength, realPath, filePath));
    }

    /**
     * Built once with the application context; the touch listener sends every press on the record
     * button to onRecordTouch.
     */
    private void initRecordViewer() {
        if (recordViewer == null) {
            recordViewer = new RecordNewViewer(AppContext.getApplication());
        }
        recordPressView.setOnTouchListener((v, event) -> ChatInputNewBox.this.onRecordTouch(v, event));
    }

    /**
     * Shows the remaining seconds in the viewer. When recordStatus is true, it also resets the
     * normal tip text, which keeps recordStatus true.
     */
    private void onRecordingTick(int times) {
        if (recordViewer != null) {
            recordViewer.setMaxDuration(times);
            if (recordStatus) {
                showRecordLeaveTip();
            }
        }
    }

    /**
     * Shows the red dot only while the plus icon itself is visible, so a dot is never left above a
     * hidden icon.
     */
    private void updateFuncFlag(boolean isShowRedPoint) {
        if (funcFlagView == null) {
            return;
        }
        funcFlagView.setVisibility(isShowRedPoint && isFuncIconVisible() ? View.VISIBLE : View.GONE);
    }

    private void showTextInputBar() {
        txtIcon.setVisibility(GONE);
        recordIcon.setVisibility(VISIBLE);
        getEditText().setVisibility(VISIBLE);
        recordPressView.setVisibility(GONE);
        if(inputNewBoxListener!=null){
            inputNewBoxListener.setRecordingState(false);
        }
    }

    /**
     * Places the viewer popup at this view's screen y minus the status bar height.
     */
    private void showRecordViewer() {
        if (recordPressView != null) {
            recordPressView.setText(getResources().getString(R.string.vst_string_message_record_leave_send));
        }

        if (recordViewer != null) {
            recordViewer.resetRecording();
            Point point = ViewHelper.getLocationOnScreen(this);
            recordViewer.showPopup(point.y - ViewHelper.getStatusBarHeight(getContext()), this);
            Logger2.log("onRecordStart setDuration recordViewer show", false);
        }
    }

    /**
     * The keyboard icon shows while a panel is open and the emoji icon shows otherwise. The
     * hasInputText flag picks the selected or normal variant of each. Opening the emoji panel also
     * calls EmojiApi.getEmojiList.
     */
    private void updateEmojiIcon(boolean isShowKeyWord) {
        if (isShowKeyWord) {
            emojiIcon.setImageResource(hasInputText ? R.drawable.icon_input_s_emoji : R.drawable.icon_input_n_emoji);
        } else {
            EmojiApi.getEmojiList();
            emojiIcon.setImageResource(hasInputText ? R.drawable.icon_input_s_keyword : R.drawable.icon_input_n_keyword);
        }
    }

    /**
     * A null argument closes the panel after the current frame. On the first open the container is
     * given to the base class as the current function. An empty container gets the requested
     * panel. The same panel again is removed and the keyboard shown, with expanded then collapsed
     * sent to the host. A different panel replaces the old one.
     */
    private void switchFunction2(final InputFunction function) {
        if(function==null){
            post(() -> resetView());
            return;
        }
        boolean isAddContainer = getCurrentFunction() == null;
        Logger2.log("newbox addContainer : "+isAddContainer);
        if (isAddContainer) {
            switchFunction(new InputFunction(funcContainer));
        }
        int count = funcContainer.getChildCount();
        Logger2.log("newbox count: "+count);
        if (count == 0) {
            funcContainer.removeAllViews();
            funcContainer.addView(function.getView());
            function.getView().requestFocus();
            if (function == getEmojiPanel()) {
                updateEmojiIcon(false);
            } else {
                updateEmojiIcon(true);
            }
        } else {
            boolean isSame = (funcContainer.getChildAt(0) == function.getView());
            Logger2.log("newbox isSame: "+isSame);
            if (isSame) {
                funcContainer.removeAllViews();
                notifyFuncVisibility(true);
                setSoftInputShown(true);
                notifyFuncVisibility(false);
            } else {
                funcContainer.removeAllViews();
                funcContainer.addView(function.getView());
                function.getView().requestFocus();
                if (function == getEmojiPanel()) {
                    updateEmojiIcon(false);
                } else {
                    updateEmojiIcon(true);
                }
            }
        }
    }

    /**
     * Uses the saved keyboard height but never less than 250dp; with a saved 0, for example, the
     * panels still get 250dp.
     */
    private int getKeyWordHeight() {
        int keyboardHeight = PrefsStore.getKeyboardHeight();
        int minHeight = ViewHelper.dp2px(getContext(), 250);
        if (keyboardHeight < minHeight) {
            return minHeight;
        }
        return keyboardHeight;
    }

    /**
     * In city chat an empty field keeps whatever icons were showing, so the plus icon and red dot
     * are not restored.
     */
    private void updateSendIcon(boolean hasText) {
        if (hasText) {
            sendIcon.setVisibility(VISIBLE);
            showFuncIcon.setVisibility(GONE);
            updateFuncFlag(false);
        } else {
            if (!cityChat) {
                sendIcon.setVisibility(GONE);
                showFuncIcon.setVisibility(VISIBLE);
                if (funcAdapter != null) {
                    showRedDotIfNeeded(funcAdapter.getItems());
                }
            }
        }
    }

    private boolean isFuncIconVisible() {
        return showFuncIcon != null && showFuncIcon.getVisibility() == View.VISIBLE;
    }

    /**
     * Both states get a drawable, so setSelected on the view switches images; only the send icon
     * uses two different resources.
     */
    private Drawable createIconDrawable(int normalDrawResId, int selectedDrawResId) {
        Drawable normalDraw = getResources().getDrawable(normalDrawResId);
        Drawable selectedDraw = getResources().getDrawable(selectedDrawResId);
        return buildStateDrawable(normalDraw, selectedDraw);
    }

    private Drawable buildStateDrawable(Drawable normalDraw, Drawable selectedDraw) {
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{-android.R.attr.state_selected}, normalDraw);
        stateDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDraw);
        return stateDrawable;
    }

    /**
     * Does the same as updateSendIcon(true) without needing text, for hosts that want the send
     * button shown.
     */
    public void showSendIcon() {
        sendIcon.setVisibility(VISIBLE);
        showFuncIcon.setVisibility(GONE);
        updateFuncFlag(false);
    }

    /**
     * Builds both panels up front so funcAdapter exists before setFuncList hands it items.
     */
    private void initFunctions() {
        getEmojiPanel();
        getFuncPanel();
    }

    /**
     * The grid takes 80 percent of the panel height, and each item is half of that. A 1000px
     * keyboard, for example, gives a 800px grid of 400px items. Clicks go to onFuncItemClick.
     */
    private InputFunction getFuncPanel() {
        if (funcPanel == null) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            int height = (int) (getKeyWordHeight() * 0.8f);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.rightMargin = layoutParams.leftMargin = ViewHelper.dp2px(getContext(), 10);
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridColumnCount));
            int itemHeight = height / 2;
            funcAdapter = new FuncAdapter();
            funcAdapter.setItemHeight(itemHeight);
            recyclerView.setAdapter(funcAdapter);
            funcPanel = new InputFunction(recyclerView);
            funcAdapter.setOnItemClickListener(item -> onFuncItemClick(item));
        }
        return funcPanel;
    }

    /**
     * Lights the dot only when the preference has not been set and the list has an item of type 5.
     * A null or empty list leaves the dot as it is.
     */
    private void showRedDotIfNeeded(List list) {
        if (UserSettings.getBooleanByKey("have_show_chat_scene_red_dot", false) || list == null || list.isEmpty()) {
            return;
        }
        for (Object item : list) {
            if (((FuncItem) item).type == 5) {
                updateFuncFlag(true);
                return;
            }
        }
    }

    /**
     * 判断是否越过录音的上下界
     *
     * @param movingX 当前手指移动到的X轴坐标
     * @param movingY 当前手指移动到的y轴坐标
     */
    private boolean isOutOfRecordBounds(int movingX, int movingY) {
        // The hit area is the button's visible rect stretched upward by three button heights. With
        // a 100px button whose top is at 1800, the area starts at 1500, so a finger at 1450 counts
        // as outside and cancels.
        Rect localRect = new Rect();
        recordPressView.getGlobalVisibleRect(localRect);
        localRect.top -= recordPressView.getHeight() * 3;
        Logger2.log("Record isOutOfBounds x=" + movingX + ",y=" + movingY);
        Logger2.log("Record isOutOfBounds top=" + localRect.top + ",right=" + localRect.right + ",bottom=" + localRect.bottom + ",left=" + localRect.left);
        return !localRect.contains(movingX,movingY);
    }

    /**
     * Hiding needs the context to be an Activity because of the cast.
     */
    private void setSoftInputShown(boolean show) {
        Logger2.log("onClick isShowSoftInput isShow:" + show);
        if (show) {
            ActivityHelper.showSoftInputNow(getContext(), getEditText());
        } else {
            ActivityHelper.hideSoftInput((Activity) getContext(), getEditText());
        }
    }


    /**
     * Item type 5 opens the chat scene and then sets the preference, so the red dot is never shown
     * again. Unknown types are ignored.
     */
    private void onFuncItemClick(FuncItem funcItem) {
        switch (funcItem.type) {
            case 7:
                sendSceneMessage();
                break;
            case 5:
                openChatScene();
                UserSettings.setBooleanByKey("have_show_chat_scene_red_dot", true);
                funcAdapter.notifyDataSetChanged();
                updateFuncFlag(false);
                break;
            case 4:
                showGiftDialog();
                break;
            case 1:
                startCall();
                break;
            case 3:
                startVideoChat();
                break;
            case 2:
                pickImage();
                break;
            case 8:
                requestSpread();
                break;
            case 6:
                showSpreadGift();
                break;
        }
    }

    private void requestSpread() {
        if (spreadListener != null) {
            spreadListener.onSpreadStart();
        }
    }

    /**
     * Returning false on ACTION_DOWN means the view gets no more events for that gesture, so
     * presses that lack permission, come within 1000 ms of the last accepted press, or arrive
     * while another recording runs never reach the release branch.
     */
    private boolean onRecordTouch(View v, MotionEvent event) {
        Logger2.log("onTouch", "touch, x = " + v.getX() + ",y = " + v.getY() + ",action = " + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!PermissionRequester.INSTANCE.isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
                PermissionRequester.INSTANCE.requestPermissionsFromActivity(AppContext.getTopActivity(), recordPermissions, new PermissionResultCallback(this));
                return false;
            }
            long endTime = System.currentTimeMillis();
            if (endTime - lastRecordClickTime < 1000) {
                return false;
            }
            lastRecordClickTime = endTime;
            if (RecordManager.getInstance().isRecording()) {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_recording_tips);
                return false;
            }

            recordPressView.setSelected(true);
            recordStartTime = System.currentTimeMillis();
            // Any matching music is paused while recording and played again on release.
            if (SingleMatchManager.isMatching()) {
                SingleMatchAudioManager.getInstance().stopPlaying();
            }
            startRecording();

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!isOutOfRecordBounds((int) event.getRawX(), (int) event.getRawY())) {
                showRecordLeaveTip();
            } else {
                showCancelTip();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // On release inside the area, a hold under one whole second clears recordStatus so the
            // file is deleted. Releasing outside cancels. The recording is stopped in every case.
            recordPressView.setSelected(false);
            if (!isOutOfRecordBounds((int) event.getRawX(), (int) event.getRawY())) {
                int time = (int) ((System.currentTimeMillis() - recordStartTime) / 1000);
                if (time < 1) {
                    recordStatus = false;
                    ToastUtils.showResourceDefault(R.string.vst_string_message_record_toast_time_short);
                } else {
                    recordStatus = true;
                }
            } else {
                showRecordCancelled();
            }
            stopRecording();
            if (SingleMatchManager.isMatching()) {
                SingleMatchAudioManager.getInstance().play(SingleMatchManager.getMatchingMusicPath());
            }
        }
        return true;
    }

    /**
     * 录音完成
     *
     * @param duration      录音时长，单位毫秒
     * @param cacheFilePath 录音文件的本地路径。
     */
    private void onRecordFinished(int duration, String webStorageUrl, String cacheFilePath) {
        duration = duration / 1000;
        duration = duration == 0 ? 1 : duration;
        // The result is delivered to the listener when one is set.
        if (voiceTranslateListener != null) {
            voiceTranslateListener.onRecordCompleted(webStorageUrl, cacheFilePath, duration);
        }
    }

    /**
     * Returns true when it closed a panel or the keyboard, so the caller can consume the touch;
     * the panel check comes first.
     */
    public boolean handleTouchOutside() {
        Logger2.log("ChatInputNewBox onTouchOutside");
        hideKeywordPanel();
        if (funcContainer.getChildCount() > 0) {
            switchFunction2(null);
            return true;
        }
        if (isKeyboardShown()) {
            setSoftInputShown(false);
            return true;
        }

        return false;
    }

    @Override
    public void onGiveModule(GiftConstants.GiveModule module) {
        SendGiftDialog.Companion.newInstance(module, userId).show(getContext());
    }

    /**
     * Resets the button text and closes the popup before the recorder stops and reports back
     * through onProgress.
     */
    public void stopRecording() {
        showPressTip();
        RecordManager.getInstance().stopRecord();
    }

    public interface SpreadListener {
        void onSpreadCancel();

        void onSpreadStart();
    }

    /**
     * Clears recordStatus, so the stopped recording is deleted rather than sent.
     */
    private void showRecordCancelled() {
        Logger2.log("onRecordStart onRecordCancel");
        recordStatus = false;
        if (recordPressView != null) {
            recordPressView.setText(getResources().getString(R.string.vst_string_message_record_tip_pressed));
        }
        if (recordViewer != null) {
            recordViewer.dismissPopup();
            recordViewer.setMaxDuration(0);
        }
    }

    /**
     * Sets recordStatus to true, so moving back inside the area after a cancel tip makes the
     * recording sendable again.
     */
    private void showRecordLeaveTip() {
        recordStatus = true;
        if (recordPressView != null) {
            recordPressView.setText(getResources().getString(R.string.vst_string_message_record_leave_send));
        }
        if (recordViewer != null) {
            recordViewer.showNormalTip();
            Logger2.log("onRecordStart showRecordingTips");
        }
    }

    private void showPressTip() {
        if (recordPressView != null) {
            recordPressView.setText(getResources().getString(R.string.vst_string_message_record_tip_pressed));
        }
        if (recordViewer != null) {
            recordViewer.dismissPopup();
            recordViewer.setMaxDuration(0);
        }
    }

    private void updateRecordDuration(int duration) {
        if (recordViewer != null) {
            Logger2.log("onRecording setDuration " + duration, false);
            recordViewer.onDurationTick(duration);
        }
    }

    /**
     * Shown while the finger is outside the area; clears recordStatus so a release there deletes
     * the file.
     */
    private void showCancelTip() {
        recordStatus = false;
        if (recordPressView != null) {
            recordPressView.setText(getResources().getString(R.string.vst_string_message_record_tip_cancel));
        }
        if (recordViewer != null) {
            recordViewer.showCancelTip();
            Logger2.log("onRecordStart showCancelTips");
        }
    }


    public EditText getEditText() {
        return editText;
    }

    /**
     * Built once at keyboard height. The base class gets it as expanded with a 198dp height.
     */
    public InputFunction getEmojiPanel() {
        if (emojiPanel == null) {
            final EmojiContainerRoot emojiLayout = new EmojiContainerRoot(getContext());
            int softInputHeight = getKeyWordHeight();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, softInputHeight);
            emojiLayout.setLayoutParams(params);
            EmojiViewer viewer = new EmojiViewer(getContext());
            emojiLayout.setIMessageInput(new EmojiClickListener() {
                @Override
                public void onDeleteClick() {
                    // Deletes one character before the cursor. When the three characters before it
                    // match a face name, it deletes all three. With the cursor at 5 and characters
                    // 2 to 5 matching, for example, 2 to 5 are removed. Nothing happens at
                    // position 0.
                    int selIndex = getEditText().getSelectionStart();
                    if (selIndex == 0) {//当前光标的位置已经没有文字了，还在点击的话，什么也不做

                    } else {
                        int latterSelection = selIndex - 1;
                        if (selIndex >= 3) {
                            CharSequence subStr = getEditText().getText().subSequence(
                                    selIndex - 3, selIndex);
                            for (int i = 0; i < FaceList.getThumbIds().length; i++) {
                                if (FaceList.getFacenameStr()[i].equals(subStr.toString())) {
                                    latterSelection = selIndex - 3;
                                    break;
                                }
                            }
                        }
                        getEditText().getText().delete(latterSelection,
                                selIndex);
                    }

                }

                @Override
                public void onEmojiLongPress(StickerDetailsBean sticker) {
                    Point point = ViewHelper.getLocationOnScreen(ChatInputNewBox.this);
                    viewer.show(sticker, point.y - ViewHelper.getStatusBarHeight(ChatInputNewBox.this.getContext()), ChatInputNewBox.this);
                }

                @Override
                public void onEmojiRelease(StickerDetailsBean sticker) {
                    viewer.dismiss();
                }

                @Override
                public void onEmojiInsert(int index, SpannableStringBuilder stringBuilder) {
                    int selIndex = getEditText().getSelectionStart();
                    getEditText().getText().insert(selIndex, stringBuilder);
                }

                @Override
                public void onEmojiClick(StickerDetailsBean sticker) {
                    if (sendListener != null) {
                        sendListener.sendEmoji(sticker);
                    }
                }
            });
            emojiPanel = new InputFunction(emojiLayout).setExpanded(true).setHeight(ViewHelper.dp2px(getContext(), 198));
        }
        return emojiPanel;
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_input_record) {
            switchToRecord();

        } else if (id == R.id.chat_input_txt) {
            switchToTextInput();

        } else if (id == R.id.chat_input_emoji) {
            showEmojiPanel();

        } else if (id == R.id.chat_input_send_msg) {
            sendText();

        } else if (id == R.id.chat_input_show_func) {
            showFuncPanel();

        }
    }

    public void setCityChat(boolean cityChat) {
        this.cityChat = cityChat;
    }

    /**
     * The red-dot check runs before the adapter gets the items, and it runs even when the adapter
     * does not exist.
     */
    public void setFuncList(List<FuncItem> mChatFuncList) {
        showRedDotIfNeeded(mChatFuncList);
        if (funcAdapter != null) {
            funcAdapter.setItems(mChatFuncList);
        }
    }

    public void setGiveModule(GiftConstants.GiveModule giveModule) {
        this.giveModule = giveModule;
    }

    /**
     * Mode 1 clicks the record icon, which goes through onClick into voice mode; other modes are
     * only stored.
     */
    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
        if (inputMode == defaultMode && recordIcon != null) {
            recordIcon.performClick();
        }
    }

    public void setInputNewBoxListener(InputNewBoxListener newBoxListener) {
        this.inputNewBoxListener = newBoxListener;
    }

    public interface InputNewBoxListener {
        void setRecordingState(boolean recordingState);
        void onFuncExpanded();
        void onFuncCollapsed();
    }

    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    public void setOnSendImageListener(ImageSendListener sendImageListener) {
        this.sendImageListener = sendImageListener;
    }

    public void setOnSendListener(ChatInputBox.SendListener sendListener) {
        this.sendListener = sendListener;
    }

    public void setOnSendVideoListener(PathCallback sendVideoListener) {
        this.sendVideoListener = sendVideoListener;
    }

    public void setOnSpread(SpreadListener spreadListener) {
        this.spreadListener = spreadListener;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * The listener argument is not stored.
     */
    public void setRecorderListener(RecorderListener recordListener) {
    }

    public void setRecorderTranslateListener(RecordCompletedListener voiceTranslateListener) {
        this.voiceTranslateListener = voiceTranslateListener;
    }

    public void setTextChangedListener(TextWatcher textChangedListener) {
        this.textWatcher = textChangedListener;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Shows or hides the left layout that holds the voice toggle.
     */
    public void setVoiceShow(boolean voiceShow) {
        if (leftLayout != null) {
            leftLayout.setVisibility(voiceShow ? VISIBLE : GONE);
        }
    }

    public void setVoiceTranslateMode(boolean voiceTranslateMode) {
        this.voiceTranslateMode = voiceTranslateMode;
    }

    /**
     * Clears the text field once an image has been sent.
     */
    @Override
    public void onImageSent() {
        this.editText.setText("");
    }

    /**
     * Reads the GIF, video and expression flags before initViews runs. Missing attributes keep the
     * field defaults, except showExpression, which defaults to false.
     */
    public ChatInputNewBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.ChatInputBox);
            this.canSendGif = types.getBoolean(R.styleable.ChatInputBox_isCanSendGif, this.canSendGif);
            this.canSendVideo = types.getBoolean(R.styleable.ChatInputBox_isCanSendVideo, this.canSendVideo);
            this.showExpression = types.getBoolean(R.styleable.ChatInputBox_isShowExpression, false);
            types.recycle();
            initViews();
        }
    }
}
