/*
 * Implements a chat input bar that switches between typed text and hold-to-talk voice recording,
 * and docks either an emoji grid or a function-item grid beneath it. Debounced clicks swap the
 * mode or the docked panel, while setCurrentContainer and the base-class observer keep the panel,
 * the soft keyboard and the emoji icon in step. A touch down on the press view starts
 * RecordManager, moves flip recordEnabled between send and cancel, and an up stops recording 300
 * ms later, when the RecordListener keeps or deletes the file. Hosts supply ids, listeners,
 * activity results, handler messages, quotes and moment shares, and the send icon shows only while
 * there is text or a pending moment.
 */
package common.widget.inputbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.PowerManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.web.MessageWebApi;

import app.context.AppContext;
import app.context.FileUtils;
import app.analytics.CachePaths;
import app.analytics.OperationGuard;
import app.analytics.UserCardManager;
import farm.friend.diff.AppDatabase;
import audio5.RecordListener;
import compat.permission.PermissionCompat;
import call.CallTypePromptDialog;
import call.singlematch.ui.SingleMatchAudioManager;
import app.call.CallManager;
import app.moment.CallStatusHelper;
import callbacks.EmojiClickListener;
import inputfunc.FuncItem;
import app.chat.message.ChatSceneManager;
import app.chat.message.ImageSendListener;
import app.chat.message.PathCallback;
import app.chat.message.RecorderListener;
import app.chat.message.VoiceMessageManager;
import app.chat.message.RecordCompletedListener;
import chatroom.elbelia.ForbiddenTipHelper;
import chatroom.core.model.JoinRoomResponseParam;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.device.PowerHelper;
import cn.velmeria.lmkit.model.FaceList;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;
import common.audio.audioroute.AudioRouteDispatcher;
import common.gallery.PhotoPicker;
import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;
import common.widget.EmojiEditText;
import common.widget.emoji.EmojiContainerRoot;
import common.widget.inputbox.adapter.FuncAdapter;
import common.widget.inputbox.core.InputBoxBase;
import common.widget.inputbox.core.InputBoxObserver;
import common.widget.inputbox.core.InputFunction;
import database.table.function.MessageTable;
import friend.FriendSelectorUI;
import app.friend.manager.FriendManager;
import gift.SendGiftDialog;
import gift.model.GiftConstants;
import gift.spreadgift.SpreadGiftSetUI;
import image.view.WebImageProxyView;
import app.gift.ImageLoader2;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import logging.Logger2;
import singlematch.SingleMatchManager;
import message.ChatSceneUI;
import message.GiveModuleListener;
import message.PictureSelectorUI;
import message.model.Message;
import message.quote.MessageQuoteBean;
import chat.message2.MessageHelper;
import moment.model.AttachInfo;
import moment.model.MomentInfo;
import ornament.model.StickerDetailsBean;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionSettingsHelper;
import app.prefs.PrefsStore;
import app.prefs.UserSettings;
import app.randommatch.text.RandomMatchTextState;
import recorder.RecordManager;
import app.request.ChatRoomRequest;
import app.request.EmojiApi;
import app.chatroom.room.RoomEntryManager;
import app.chatroom.video.VideoManager;
import analytics2.StatisticsReporter;
import toast.ToastUtils;

/**
 * Expects an Activity as its context: keyboard hiding, the photo picker and the crop screen cast
 * getContext() to Activity, and the voice-card room flow only runs when the context is a
 * BaseActivity.
 */
public class ChatInputRecorderBox extends InputBoxBase implements View.OnClickListener, GiveModuleListener {

    // 根布局视图
    private View rootLayout;
    // 功能按钮上的红点，提示有未查看的新功能
    private View showFuncFlag;
    // 左侧布局视图
    private View leftLayout;
    // 右侧布局视图
    private View rightLayout;
    // 编辑栏布局视图
    private View editBar;

    // 编辑文本框
    private EmojiEditText editText;

    // 文本输入图标
    private ImageView txtIcon;
    // 表情图标
    private ImageView emojiIcon;
    // 发送消息按钮
    private ImageView sendIcon;
    // 功能切换图标
    private ImageView showFuncIcon;
    // "长按说话" 文本控件
    private TextView recordPressView;
    // 录音图标
    private ImageView recordIcon;

    /**
     * Quote preview strip above the editor; filled and shown by showQuoteMessage, emptied and
     * hidden by clearQuote, and recolored by updateQuoteColors.
     */
    private RelativeLayout quoteParent;
    private ImageView quoteCloseView;
    private TextView quoteNameView;
    private TextView quoteContentView;

    /**
     * Moment-share card; visible only while pendingMomentInfo is set, with its cover image chosen
     * by loadMomentCover.
     */
    private LinearLayout momentShareParent;
    private WebImageProxyView momentShareCover;
    private TextView momentShareContent;
    private ImageView momentShareClose;

    // 消息接收者的ID
    private int userId;
    // 群组ID
    private int groupId;
    // 页面类型编号
    private int pageType;
    // 输入模式（1 为语音输入）
    private int inputMode;
    private final int defaultInputMode = 1;
    // 录音开始时间
    private long recordStartTime;
    // 是否支持发送GIF图
    private boolean canSendGif = false;
    // 是否支持发送视频
    private boolean canSendVideo = false;
    // 是否显示表情
    private boolean showExpression = false;
    // 最大可选图片数量
    private int maxImageCount = 9;
    // 图片文件路径
    private String imageFilePath;
    // 上次启动录音的时间
    private long lastRecordStartTime;

    /**
     * Both panels are built lazily by getEmojiBox and getFuncBox and then reused; each is only
     * ever attached as the single child of funcContainer.
     */
    private InputFunction emojiBox, funcBox;
    private FuncAdapter funcAdapter;

    /**
     * Gift source used when the gift item in the function grid is tapped; setGiveModule replaces
     * it.
     */
    private GiftConstants.GiveModule giveModule = GiftConstants.GiveModule.FROM_CHAT_GIFT;

    /**
     * Hosts whichever panel is open; its child count is how the class tells whether a panel is
     * open, with 0 meaning closed.
     */
    private FrameLayout funcContainer;
    /**
     * Set true when the observer asks to hide the panel and false when it asks to show one;
     * onTouchOutside, the moment share and the quote display read it to decide whether to open the
     * keyboard.
     */
    private boolean keyboardShowing;

    /**
     * onRecordStart fires on each permitted touch down before the 1 s throttle, onRecordStop on
     * each up or cancel while permission is granted, and onRecordReset just before the image
     * picker opens.
     */
    public interface VoiceRecordListener {
        void onRecordReset();   // 选择图片前回调
        void onRecordStart();   // 按下开始录音
        void onRecordStop();    // 松开结束录音
    }

    /**
     * Driven by function items of type 10 (roll) and 11 (reset); with no listener set those items
     * do nothing.
     */
    public interface RandomDiceListener {
        void onDiceRoll();          // 掷骰子
        void onDiceReset();         // 骰子重置
    }

    InputNewBoxListener inputNewBoxListener;

    /**
     * Receives panel visibility from setFuncContainerShown and mode changes from showRecordMode
     * (true) and hideFuncAndEmoji (false).
     */
    public interface InputNewBoxListener {
        void onFuncShown();     //功能栏显示
        void onFuncHidden();    //功能栏隐藏
        void onInputModeChanged(boolean isVoiceMode);   //输入模式改变
    }

    /**
     * All of these listeners are optional; each use checks for null first, so an unset listener
     * simply drops that action.
     */
    private ChatInputBox.SendListener sendListener;
    private VoiceRecordListener voiceRecordListener;
    private ChatInputNewBox.SpreadListener spreadListener;
    private ImageSendListener sendImageListener;
    private PathCallback sendVideoListener;
    /**
     * Internal watcher added in initViews; it drives the send icon and forwards every edit to
     * textChangedListener and the observer. removeTextWatcher detaches it.
     */
    private TextWatcher textWatcher;
    // 外部设置的文本变化监听
    private TextWatcher textChangedListener;
    private RandomDiceListener randomDiceListener;
    /**
     * Quote attached to the next message; set by setMessageQuote and reset to null by clearQuote.
     */
    private MessageQuoteBean messageQuote = null;

    private RecordCompletedListener recorderTranslateListener;

    private boolean voiceTranslateMode;
    /**
     * One of the DISPLAY_MODE values; updateEmojiIcon and updateQuoteColors read it, so a mode
     * change only reaches them through setDisplayMode.
     */
    private int displayMode = DISPLAY_MODE_DARK;

    /**
     * While non-null the send icon shows even with an empty editor; see updateSendButtonState.
     */
    private MomentInfo pendingMomentInfo;


    // 上次点击时间戳 的初始化
    private long lastClickTime = 0;
    // 快速点击的间隔时间
    private int clickIntervalMs = 200;

    // 录音界面 View
    private RecordNewViewer recordViewer;
    // 录音回调
    // 最大录音时长
    private final int maxRecordSeconds = 60;
    // 剩余多少秒时开始倒计时
    private final int warnRecordSeconds = 10;

    // 录音控件是否启用
    private boolean recordEnabled = true;
    // 录音所需权限
    private String[] recordPermissions = new String[]{"android.permission.RECORD_AUDIO"};
    //更新按钮图标
    private boolean updateChatScene = false;

    /**
     * Values accepted by setDisplayMode; DARK (0) is the field default, and any value other than
     * 1, 2 or 3 takes the default styling branch there.
     */
    private static final int DISPLAY_MODE_TRANSPARENT = 1;
    private static final int DISPLAY_MODE_DAY = 2;
    private static final int DISPLAY_MODE_DARK = 0;
    private static final int DISPLAY_MODE_MATCH = 3;

    /**
     * Columns in the function grid; with each item half the grid height, two rows of four, eight
     * items, fit in one screen.
     */
    private static final int gridColumnCount = 4;

    /**
     * Code-only constructor: the GIF, video and expression flags keep their false defaults. Both
     * constructors skip initViews in the layout editor.
     */
    public ChatInputRecorderBox(Context context) {
        super(context);
        if (!isInEditMode()) {
            initViews();
        }
    }

    /**
     * Reads the GIF, video and expression flags from the ChatInputBox styleable, then builds the
     * views; the TypedArray is recycled once the three values are copied.
     */
    public ChatInputRecorderBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 防止在编辑模式下出现异常
        if (!isInEditMode()) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatInputBox);
            canSendGif = typedArray.getBoolean(R.styleable.ChatInputBox_isCanSendGif, canSendGif);
            canSendVideo = typedArray.getBoolean(R.styleable.ChatInputBox_isCanSendVideo, canSendVideo);
            showExpression = typedArray.getBoolean(R.styleable.ChatInputBox_isShowExpression, false);
            typedArray.recycle();
            initViews();
        }
    }

    /**
     * Precedence makes this (editor has text) OR (moment pending): an empty editor with a moment
     * attached still shows the send icon, and a moment alone counts even if editText is null.
     */
    private void updateSendButtonState() {
        boolean enabled = editText != null && !TextUtils.isEmpty(editText.getText().toString()) || pendingMomentInfo != null;
        updateSendVisibility(enabled);
    }

    /**
     * 初始化聊天输入框的视图组件。
     * <p>
     * 该方法在视图初始化阶段被调用，主要完成以下工作：
     * 1. 初始化布局文件中的各个 View 控件；
     * 2. 设置点击事件监听；
     * 3. 初始化动态图形与按钮的可见性；
     * 4. 布局和布局参数的设置；
     * 5. 为编辑框设置文本监听器，用于联动其他 UI 组件。
     */
    private void initViews() {
        // Inflates the bar layout first; every lookup below depends on it, and the layout must
        // contain the quote and moment close icons, which get listeners without a null check.
        inflateStub(R.layout.view_chat_input_new_box, R.id.chat_input_root_layout);

        rootLayout = findViewById(R.id.chat_input_root_layout);
        editBar = findViewById(R.id.chat_input_edit_bar);
        editText = findViewById(R.id.chat_input_box_edit_text);
        recordPressView = findViewById(R.id.chat_input_box_record_press);
        recordIcon = findViewById(R.id.chat_input_record);

        leftLayout = findViewById(R.id.chat_input_left_lay);
        rightLayout = findViewById(R.id.chat_input_right_lay);
        txtIcon = findViewById(R.id.chat_input_txt);
        emojiIcon = findViewById(R.id.chat_input_emoji);
        sendIcon = findViewById(R.id.chat_input_send_msg);
        showFuncIcon = findViewById(R.id.chat_input_show_func);

        quoteParent = findViewById(R.id.chat_quote_parent);
        quoteNameView = findViewById(R.id.chat_quote_name_tv);
        quoteContentView = findViewById(R.id.chat_quote_content_tv);
        quoteCloseView = findViewById(R.id.chat_quote_close_iv);
        quoteCloseView.setOnClickListener(this);

        momentShareParent = findViewById(R.id.chat_moment_share_parent);
        momentShareCover = findViewById(R.id.chat_moment_share_cover_iv);
        if (momentShareCover != null) {
            momentShareCover.setRoundParams(new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(getContext(), 8)));
        }
        momentShareContent = findViewById(R.id.chat_moment_share_content_tv);
        momentShareClose = findViewById(R.id.chat_moment_share_close_iv);
        momentShareClose.setOnClickListener(this);


        recordPressView.setOnClickListener(this);
        recordIcon.setOnClickListener(this);
        txtIcon.setOnClickListener(this);
        emojiIcon.setOnClickListener(this);
        sendIcon.setOnClickListener(this);
        showFuncIcon.setOnClickListener(this);
        showFuncFlag = findViewById(R.id.chat_input_show_func_flag);

        // Each icon gets a selector with the same image for both states, so selection does not
        // change its look; setDisplayMode later replaces these images.
        showFuncIcon.setImageDrawable(getStateDrawable(R.drawable.icon_input_n_plus, R.drawable.icon_input_n_plus));
        txtIcon.setImageDrawable(getStateDrawable(R.drawable.icon_input_n_keyword, R.drawable.icon_input_n_keyword));
        emojiIcon.setImageDrawable(getStateDrawable(R.drawable.icon_input_n_emoji, R.drawable.icon_input_n_emoji));
        recordIcon.setImageDrawable(getStateDrawable(R.drawable.icon_input_n_voice, R.drawable.icon_input_n_voice));
        sendIcon.setImageDrawable(getStateDrawable(R.drawable.message_send_select_true, R.drawable.message_send_select_true));

        // 初始化录音触摸事件
        initRecordTouch();

        // 设置编辑框文本监听器，用于输入变化时联动发送按钮、功能按钮等
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (textChangedListener != null) {
                    textChangedListener.beforeTextChanged(charSequence, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs before the external listener, so that listener sees the send icon already
                // updated; onInputTextChanged gets the expression flag read from XML.
                updateSendButtonState();
                onInputTextChanged(showExpression, charSequence);
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(charSequence, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (textChangedListener != null) {
                    textChangedListener.afterTextChanged(editable);
                }
                // The observer is notified after the external listener, with the same Editable.
                dispatchAfterTextChanged(editable);
            }
        };

        editText.addTextChangedListener(this.textWatcher);

        // 初始化功能面板容器
        funcContainer = new FrameLayout(getContext());
        // The container height is the remembered keyboard height, floored at 250 dp by
        // getKeyWordHeight.
        int height = getKeyWordHeight();
        Logger2.log("ChatInputNewBox SoftInputHeight FunctionContainer height: " + height);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        funcContainer.setLayoutParams(params);
        funcContainer.setBackgroundColor(getResources().getColor(R.color.vst_background_2));

        // A hide request marks the keyboard as showing and empties the container; a show request
        // marks it hidden, drops editor focus and tears down an empty container. Both return
        // false.
        getInputBoxObserver().addFunctionRequestListener(new InputBoxObserver.FunctionRequestListener() {
            @Override
            public boolean onHideRequested() {
                keyboardShowing = true;
                if (funcContainer.getChildCount() > 0) {
                    // 清除直接添加到 funcContainer 的视图
                    Logger2.log("newbox onKeyBoardWillShow removeAllViews");
                    funcContainer.removeAllViews();
                }
                // Restores the emoji glyph, since any emoji panel was just removed.
                updateEmojiIcon(true);

                return false;
            }

            @Override
            public boolean onShowRequested() {
                keyboardShowing = false;
                if (editText != null) {
                    editText.clearFocus();
                }
                // Only an empty container is torn down; a panel already attached by
                // setCurrentContainer is left in place.
                if (funcContainer.getChildCount() == 0) {
                    Logger2.log("newbox onKeyBoardWillHide switchFunc");
                    setCurrentContainer(null);
                }
                return false;
            }
        });
        // Creating both panels here means setDisplayMode and applyTheme find emojiBox and
        // funcAdapter after construction.
        initFuncAndEmojiBoxes();
    }

    private void initFuncAndEmojiBoxes() {
        // 加载表情
        getEmojiBox();

        // 加载功能键
        getFuncBox();

    }

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    /**
     * Closes an open panel first, else the keyword panel; true means the back press was consumed,
     * false that nothing was open.
     */
    public boolean onBackPressed() {
        if (funcContainer.getChildCount() > 0) {
            setCurrentContainer(null);
            return true;
        } else if (isKeywordsVisible()) {
            hideKeywordPanel();
            return true;
        }
        return false;
    }


    /**
     * Overridable hook; the default forwards each edit to the base observer.
     */
    protected void dispatchAfterTextChanged(Editable editable) {
        getInputBoxObserver().notifyTextChanged(editable);
    }

    /**
     * 初始化并返回底部功能按钮所属的面板。
     * <p>
     * 面板使用网格布局的 RecyclerView，仅在首次调用时创建，之后复用实例。
     *
     * @return 包含底部功能按钮的面板。
     */
    private InputFunction getFuncBox() {
        if (funcBox == null) {
            // --------------------- RecyclerView 初始化 ---------------------
            RecyclerView rv = new RecyclerView(getContext());
            // The grid is 80% of the keyboard height and each item half of that: with a 750 px
            // keyboard height the grid is 600 px and items 300 px, giving two full rows of four.
            int height = (int) (getKeyWordHeight() * 0.8f);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = params.rightMargin = ViewHelper.dp2px(getContext(), 10);
            rv.setLayoutParams(params);

            rv.setLayoutManager(new GridLayoutManager(getContext(), gridColumnCount));
            int itemDp = height / 2;
            funcAdapter = new FuncAdapter();
            funcAdapter.setItemHeight(itemDp); // 设置 item 高度
            rv.setAdapter(funcAdapter);

            // Item clicks route to handleFuncItem by the item's type.
            funcBox = new InputFunction(rv);
            funcAdapter.setOnItemClickListener(this::handleFuncItem);
        }
        return funcBox;
    }

    /**
     * Dispatches on FuncItem.type; unlisted types are ignored. Types 10 and 5 also set their seen
     * flag, refresh the grid and recompute the red dot on the plus icon.
     */
    private void handleFuncItem(FuncItem item) {
        switch (item.type) {
            case 10:
                // The dice seen flag is only recorded when a dice listener exists.
                if (randomDiceListener != null) {
                    UserSettings.setBooleanByKey("have_show_chat_scene_random_dice", true);
                    funcAdapter.notifyDataSetChanged();
                    updateFuncRedDot();
                    randomDiceListener.onDiceRoll();
                }
                break;
            case 11:
                if (randomDiceListener != null) {
                    randomDiceListener.onDiceReset();
                }
                break;
            case 3:
                sendVoiceCard();
                break;
            case 4:
                sendGift();
                break;
            case 2:
                // Resets voice state through the listener before leaving for the picker.
                if (voiceRecordListener != null) {
                    voiceRecordListener.onRecordReset();
                }
                pickImage();
                break;
            case 7:
                sendWave();
                break;
            case 1:
                startVoiceCall();
                break;
            case 6:
                spreadGift();
                break;
            case 8:
                openSpreadGift();
                break;
            case 9:
                inviteFriend();
                break;
            case 5:
                openChatScene();
                UserSettings.setBooleanByKey("have_show_chat_scene_red_dot", true);
                funcAdapter.notifyDataSetChanged();
                updateFuncRedDot();
                StatisticsReporter.report(106);
                break;
            case 12:
                // The request runs on the HTTP thread, passing the current user id and the peer
                // userId; the toast is chosen by the result's success flag.
                Dispatcher.runOnHttpThread(this::uploadAvatar);
                break;
        }
    }

    private void uploadAvatar() {
        MessageWebApi.notifyUploadLogs(MasterManager.getMasterId(), userId, result -> {
            if (result.isSuccess()) {
                ToastUtils.showResourceDefault(R.string.vst_string_topic_upload_avatar_suc_tip);
            } else {
                ToastUtils.showResourceDefault(R.string.modify_account_network_fail);
            }
        });
    }

    /**
     * 录音按钮的触摸监听器。
     * 支持按下录音、拖动取消、松开结束录音等交互逻辑。
     *
     * @param v     被触摸的视图（录音按钮）
     * @param event 触摸事件对象
     * @return 按下时无权限、点击过快或正在录音时返回 false，其余返回 true
     */
    private boolean onRecordTouch(View v, MotionEvent event) {
        // Down starts recording, move switches between send and cancel tips, and up or cancel
        // decides keep or drop and stops the recorder; other actions fall through to return true.
        Logger2.verbose("onTouch", "touch, x = " + v.getX() + ",y = " + v.getY() + ",action = " + event.getAction());

        // A denied permission returns false here, but the view is clickable, so its own touch
        // handling still takes the gesture and later move and up events reach this listener. The
        // up branch checks the permission again and does nothing when it is missing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 检查录音权限是否已授予
            if (!PermissionRequester.INSTANCE.isPermissionGranted("android.permission.RECORD_AUDIO")) {
                // 未授予录音权限，发起权限请求
                PermissionRequester.INSTANCE.requestPermissionsFromActivity(AppContext.getTopActivity(), recordPermissions, new RecordPermissionCallback());
                // The request is asynchronous and the gesture is declined, so even after the
                // permission is granted the user must press again to record.
                return false;
            }

            if (voiceRecordListener != null) {
                // 通知监听器录音开始
                voiceRecordListener.onRecordStart();
            }

            // Any playing voice message is stopped, and onRecordStart has already fired, before
            // the throttle check.
            VoiceMessageManager.getInstance().stopPlayback();
            // 防止重复启动录音的逻辑
            long now = System.currentTimeMillis();
            // A down within 1000 ms of the last down that passed this check is dropped: downs at 0
            // and 700 ms start one recording, a further down at 1200 ms passes. The timestamp
            // advances even if the recording check below then declines.
            if (now - lastRecordStartTime < 1000) { // 小于1s不录音
                return false;
            }
            lastRecordStartTime = now;
            // 如果已处于录音状态，则不再启动录音
            if (RecordManager.getInstance().isRecording()) {
                // A recording already in progress shows a tip and declines this gesture.
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_recording_tips);
                return false;
            }

            // 设置按下样式
            recordPressView.setSelected(true);
            // Start time for the too-short check on release; the RecordListener keeps its own
            // start time for the saved duration.
            recordStartTime = System.currentTimeMillis();

            // 如果正在单人匹配中，停止匹配音乐的播放
            if (SingleMatchManager.isMatching()) {
                // Matching music is paused here and resumed in the delayed stop below, but only if
                // matching is still running at that point.
                SingleMatchAudioManager.getInstance().stopPlaying();
            }

            // 切换音频路由，为录音做准备
            AudioRouteDispatcher.routeAudioForModule(1);
            // 开始录音流程
            startRecording();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 根据手指位置切换“取消 / 继续”提示
            if (!isOutOfRecordBounds((int) event.getRawX(), (int) event.getRawY())) {
                // Inside the widened bounds means release will send, outside means release will
                // cancel; both tip methods also set recordEnabled.
                showRecordLeaveTips();
            } else {
                showRecordCancelTips();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Without permission nothing was started on down, so the up is consumed without
            // stopping anything.
            if (!PermissionRequester.INSTANCE.isPermissionGranted("android.permission.RECORD_AUDIO")) {
                return true;
            }
            if (voiceRecordListener != null) {
                // 通知监听器录音停止
                voiceRecordListener.onRecordStop();
            }
            // 重置按下样式
            recordPressView.setSelected(false);

            // 判断最终状态：在范围内则视为继续录音，范围外则视为取消
            if (!isOutOfRecordBounds((int) event.getRawX(), (int) event.getRawY())) {
                // 在范围内继续走计时逻辑
                long seconds = (System.currentTimeMillis() - recordStartTime) / 1000;
                // Whole seconds, truncated: 0.9 s gives 0 and is rejected as too short, 1.4 s
                // gives 1 and is kept.
                int secondsInt = (int) seconds;

                if (secondsInt < 1) {
                    // recordEnabled false makes onStop delete the file once the recorder stops.
                    recordEnabled = false;
                    ToastUtils.showResourceDefault(R.string.vst_string_message_record_toast_time_short);
                } else {
                    recordEnabled = true;
                }
            } else {
                // 范围外走取消逻辑
                onRecordCancelled();
            }
            // Tips and popup are reset in both the keep and the cancel case before the recorder
            // stops.
            resetRecordTips();

            // 延迟 300ms 停止录音
            Dispatcher.delayRunOnUiThread(() -> {
                // Runs 300 ms after release; onStop then decides keep or delete from recordEnabled
                // and its own measured duration. Audio routing is switched to module 2 after the
                // stop.
                RecordManager.getInstance().stopRecord();
                // 恢复音频路由
                AudioRouteDispatcher.routeAudioForModule(2);
                // 恢复匹配音乐的播放
                if (SingleMatchManager.isMatching()) {
                    SingleMatchAudioManager.getInstance().play(SingleMatchManager.getMatchingMusicPath());
                }
            }, 300);
        }
        return true;
    }

    /**
     * Sets the press text to release-to-send and shows the popup at this box's screen top minus
     * the status bar height, for example 1700 − 75 = 1625 px.
     */
    private void showRecordViewer() {
        if (recordPressView != null) {
            recordPressView.setText(getResources().getString(R.string.vst_string_message_record_leave_send));
        }
        if (recordViewer != null) {
            recordViewer.resetRecording();
            Point location = ViewHelper.getLocationOnScreen(this);
            recordViewer.showPopup(location.y - ViewHelper.getStatusBarHeight(getContext()), this);
            Logger2.log("onRecordStart setDuration recordViewer show", false);
        }
    }

    private void startRecording() {
        showRecordViewer();

        // The file name joins the user id and start millis with an underscore and adds .mp3, so
        // each start gets a new file in the chat voice cache; name and path both reach the
        // completion listener.
        final String audioName = MasterManager.getMasterId() + "_" + System.currentTimeMillis() + ".mp3";
        final String audioPath = CachePaths.chatVoiceFilePath(audioName);
        RecordManager.getInstance().startRecord(audioPath, new RecordListener() {
            // State for this one recording only; a new listener is created for every start.
            private PowerManager.WakeLock wakeLock;
            private int lastRecordSeconds = 0;
            private long startTimeMillis;

            @Override
            public void onStart(String filePath) {
                // Keeps the screen on while recording; released in onCancel or onStop.
                wakeLock = PowerHelper.screenOn(AppContext.getApplication(), "group_screen_on");
                lastRecordSeconds = 0;
                startTimeMillis = System.currentTimeMillis();
            }

            @Override
            public void onCancel(String filePath) {
                if (wakeLock != null) {
                    PowerHelper.screenOff(wakeLock);
                    wakeLock = null;
                }
            }

            @Override
            public void onData(String filePath, byte[] data, int volume) {
                // Elapsed whole seconds; callbacks within the same second return early, so the UI
                // is updated at most once per second.
                int currentSeconds = (int) ((System.currentTimeMillis() - startTimeMillis) / 1000);
                if (currentSeconds == lastRecordSeconds) return;
                lastRecordSeconds = currentSeconds;

                // Countdown covers the last ten seconds: at 52 s remaining is 8 and the popup
                // shows 8; at 60 s recording stops with the limit toast instead of a duration
                // tick.
                int remaining = maxRecordSeconds - currentSeconds;
                if (remaining > 0 && remaining <= warnRecordSeconds) {
                    Dispatcher.runOnUiThread(() -> onRecordCountdown(remaining));
                }

                if (currentSeconds >= maxRecordSeconds) {
                    Dispatcher.runOnUiThread(() -> {
                        stopRecordingFromCallback();
                    });
                    ToastUtils.showResourceDefault(R.string.message_record_toast_time_limit2);
                } else {
                    Dispatcher.runOnUiThread(() -> {
                        onRecordingDuration(currentSeconds);
                    });
                }
            }

            @Override
            public void onStop(String filePath, int channelId, int cacheId) {
                Logger2.info("ccccc", "ChatRecorder onRecordStop");
                // Measured from onStart rather than the touch down, so it can differ from the
                // check made on release.
                int duration = (int) ((System.currentTimeMillis() - startTimeMillis) / 1000);

                PowerHelper.screenOff(wakeLock);
                wakeLock = null;
                // Everything else below happens only for recordings of at least one whole second;
                // shorter files are deleted.
                if (duration >= 1) {
                    // Released outside the bounds or too short: the file is dropped without
                    // notifying anyone.
                    if (!recordEnabled) {
                        FileUtils.deleteFile(filePath);
                        return;
                    }
                    // A zero channel id is reported as a failed recording and the file is deleted.
                    if (channelId == 0) {
                        ToastUtils.showResourceDefault(R.string.message_record_failed);
                        FileUtils.deleteFile(filePath);
                        return;
                    }
                    // The only place a finished recording leaves this class; with no
                    // recorderTranslateListener nothing is notified and the file is not deleted.
                    if (recorderTranslateListener != null) {
                        recorderTranslateListener.onRecordCompleted(audioName, audioPath, duration);
                    }
                } else {
                    FileUtils.deleteFile(filePath);
                }
            }
        });

    }

    /**
     * Shows the remaining seconds; the send tip is re-shown only while recordEnabled, so a finger
     * outside the bounds keeps the cancel tip during the countdown.
     */
    private void onRecordCountdown(int secondsRemaining) {
        if (recordViewer != null) {
            recordViewer.setMaxDuration(secondsRemaining);
            if (recordEnabled) {
                showRecordLeaveTips();
            }
        }
    }

    /**
     * Also used by the 60 s limit; onStop still applies its keep or delete rules.
     */
    public void stopRecordingFromCallback() {
        resetRecordTips();
        RecordManager.getInstance().stopRecord();
    }


    /**
     * Same reset as resetRecordTips but also marks the recording for deletion, so onStop drops the
     * file.
     */
    private void onRecordCancelled() {
        Logger2.log("onRecordStart onRecordCancel");
        recordEnabled = false;
        if (recordPressView != null) {
            recordPressView.setText(getResources().getString(R.string.vst_string_message_record_tip_pressed));
        }
        if (recordViewer != null) {
            recordViewer.dismissPopup();
            recordViewer.setMaxDuration(0);
        }
    }

    /**
     * Receives each per-second tick from onData, on the UI thread.
     */
    private void onRecordingDuration(int duration) {
        if (recordViewer != null) {
            Logger2.log("onRecording setDuration " + duration, false);
            recordViewer.onDurationTick(duration);
        }
    }

    /**
     * true shows the emoji glyph; false shows the keyboard glyph while the emoji panel is open and
     * also fetches the emoji list. Tapping it with the panel open hits the same-panel toggle in
     * setCurrentContainer and brings the keyboard back. Match mode has its own drawables;
     * otherwise updateChatScene picks the transparent variant.
     */
    private void updateEmojiIcon(boolean isKeyWord) {
        if (isKeyWord) {
            if (displayMode == DISPLAY_MODE_MATCH) {
                emojiIcon.setImageResource(R.drawable.selector_chat_input_emoji_for_match);
            } else {
                emojiIcon.setImageResource(updateChatScene ? R.drawable.selector_chat_input_emoji_for_transparent : R.drawable.selector_chat_input_emoji);
            }
        } else {
            EmojiApi.getEmojiList();
            if (displayMode == DISPLAY_MODE_MATCH) {
                emojiIcon.setImageResource(R.drawable.selector_chat_input_keyword_for_match);
            } else {

                emojiIcon.setImageResource(updateChatScene ? R.drawable.selector_chat_input_keyword_for_transparent : R.drawable.selector_chat_input_keyword);
            }
        }
    }

    /**
     * 设置当前功能面板，并控制其显示与隐藏逻辑。
     *
     * @param icontainer 要设置的功能面板（表情面板或功能面板）。如果为 null，则隐藏当前面板。
     */
    private void setCurrentContainer(InputFunction icontainer) {


        // Hiding is posted so it runs after the current event; onFuncContainerHidden does the
        // work.
        if (icontainer == null) {
            // 隐藏功能区域
            post(this::onFuncContainerHidden);

        } else {
            // 显示功能区域
            boolean addContainer = getCurrentFunction() == null;
            // The first panel registers funcContainer as the base class's current function; later
            // panels reuse that registration and only swap the child.
            Logger2.log("newbox addContainer : " + addContainer);
            if (addContainer) {
                // 设置当前显示的容器为该视图
                switchFunction(new InputFunction(funcContainer));
            }
            int count = funcContainer.getChildCount();
            Logger2.log("newbox count: " + count);



            // Empty container: attach the panel and set the emoji icon to match which panel it is.
            if (count == 0) {
                funcContainer.removeAllViews();
                funcContainer.addView(icontainer.getView());
                icontainer.getView().requestFocus();
                if (icontainer == getEmojiBox()) {
                    updateEmojiIcon(false);
                } else {
                    updateEmojiIcon(true);
                }
            } else {
                // Tapping the button of the panel already shown toggles it off: the panel is
                // removed, the shown and hidden callbacks fire around the keyboard request, and
                // the keyboard comes up.
                boolean isSame = funcContainer.getChildAt(0) == icontainer.getView();
                Logger2.log("newbox isSame: " + isSame);
                if (isSame) {
                    funcContainer.removeAllViews();
                    setFuncContainerShown(true);
                    toggleSoftInput(true);
                    setFuncContainerShown(false);
                    return;
                }
                // A different panel replaces the current one without closing the container.
                funcContainer.removeAllViews();
                funcContainer.addView(icontainer.getView());
                icontainer.getView().requestFocus();

                if (icontainer == getEmojiBox()) {
                    updateEmojiIcon(false);
                } else {
                    updateEmojiIcon(true);
                }


            }





        }
    }

    /**
     * Restores the emoji glyph, tells the host the panel is hidden, detaches the panel, then
     * clears the base class's current function so the next open registers again.
     */
    private void onFuncContainerHidden() {

        updateEmojiIcon(true);
        // 取消设置当前显示的视图，隐藏功能区域
        Logger2.log("newbox view null : ");
        setFuncContainerShown(false);
        funcContainer.removeAllViews();
        switchFunction(null);
    }

    /**
     * The dot shows only when the plus icon is visible, the adapter has items, and an item of type
     * 5 or 10 still has its seen flag unset. Items of types 1, 5 and 10 with only the type-5 flag
     * set still show it, because of the type-10 item.
     */
    private void updateFuncRedDot() {
        if (showFuncFlag == null) {
            return;
        }

        if (!isFuncVisible()) {
            showFuncFlag.setVisibility(GONE);
            return;
        }

        if (funcAdapter == null) {
            showFuncFlag.setVisibility(GONE);
            return;
        }

        List<FuncItem> funcItems = funcAdapter.getItems();
        if (funcItems == null || funcItems.isEmpty()) {
            showFuncFlag.setVisibility(GONE);
            return;
        }

        boolean hasNewItem = false;
        for (FuncItem item : funcItems) {
            if (item.type == 5) {
                if (!UserSettings.getBooleanByKey("have_show_chat_scene_red_dot", false)) {
                    hasNewItem = true;
                    break;
                }
            } else if (item.type == 10) {
                if (!UserSettings.getBooleanByKey("have_show_chat_scene_random_dice", false)) {
                    hasNewItem = true;
                    break;
                }

            }
        }

        showFuncFlag.setVisibility(hasNewItem ? VISIBLE : GONE);
    }

    /**
     * Shows exactly one of the send icon and the plus icon; the red dot is hidden with the plus
     * icon and recomputed when it returns.
     */
    private void updateSendVisibility(boolean hasText) {
        if (hasText) {
            sendIcon.setVisibility(VISIBLE);
            showFuncIcon.setVisibility(GONE);
            showFuncFlag.setVisibility(GONE);

        } else {
            sendIcon.setVisibility(GONE);
            showFuncIcon.setVisibility(VISIBLE);
            updateFuncRedDot();
        }
    }

    /**
     * Switches to the text-entry layout (see hideFuncAndEmoji) and opens the keyboard.
     */
    private void showTextMode() {
        hideFuncAndEmoji();
        toggleSoftInput(true);
    }

    /**
     * Voice layout: editor hidden, press view shown, keyboard hidden and any open panel closed,
     * and the host is told the mode is voice. A Bluetooth connect permission request is made
     * silently first.
     */
    private void showRecordMode() {
        PermissionCompat.requestBluetoothConnectSilently(getContext());
        recordIcon.setVisibility(GONE);
        txtIcon.setVisibility(VISIBLE);
        getEditText().setVisibility(GONE);
        recordPressView.setVisibility(VISIBLE);

        // 通知输入模式切换为语音
        if (inputNewBoxListener != null) {
            inputNewBoxListener.onInputModeChanged(true);
        }
        toggleSoftInput(false);
        setCurrentContainer(null);
    }

    /**
     * Sets the peer id on ChatSceneManager before starting ChatSceneUI.
     */
    private void openChatScene() {
        ChatSceneManager.setPeerId(userId);
        Intent intent = new Intent(getContext(), ChatSceneUI.class);
        getContext().startActivity(intent);

    }
    /**
     * hideFuncAndEmoji switches to the text layout before the emoji panel attaches, so the editor
     * is visible for inserted emoji.
     */
    private void showEmojiPanel() {
        hideFuncAndEmoji();
        setCurrentContainer(getEmojiBox());
    }

    private void showFuncPanel() {
        hideFuncAndEmoji();
        setCurrentContainer(getFuncBox());
    }

    private void openSpreadGift() {
        if (spreadListener != null) {
            spreadListener.onSpreadStart();
        }
    }

    /**
     * An active call with this same peer is brought back instead of starting a new one, and the
     * operation guard can stop the rest. Only friends get the call-type dialog; others get one of
     * two toasts depending on canCallUser.
     */
    private void startVoiceCall() {
        if (CallManager.isCallActive2() && CallManager.getInstance().getCalleeUserId() == userId) {
            CallManager.getInstance().restoreActivity();
            return;
        }
        if (OperationGuard.isBlocked()) {
            return;
        }

        if (FriendManager.isFriend(userId)) {
            CallStatusHelper.stopAll();
            CallTypePromptDialog.newInstance(userId).show(AppContext.getTopActivity(), "");
        } else {
            if (UserDisplayUtils.canCallUser(userId)) {
                ToastUtils.showResourceDefault(R.string.message_call_limit);
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_message_call_no_strangeness);
            }
        }
    }

    /**
     * Single-select friend picker with search; page type 2 targets groupId, others userId, and
     * pageType is also passed as the share type.
     */
    private void inviteFriend() {
        FriendSelectorUI.SelectorOptions options = new FriendSelectorUI.SelectorOptions();
        options.topTitle = AppContext.getString2(R.string.vst_string_cp_can_invite_cp);
        options.showSearch = true;
        options.count = 1;
        if (pageType == 2) {
            options.targetId = groupId;
        } else {
            options.targetId = userId;
        }
        options.shareType = pageType;
        FriendSelectorUI.startActivity(getContext(), options, 6);
    }

    /**
     * Strangers may not send images except on page types 2 and 4. imageFilePath gets a fresh temp
     * path named by the current millis, and results return through onActivityResultHandled.
     */
    private void pickImage() {
        if (!FriendManager.isFriend(userId) && (pageType != 2 && pageType != 4)) {
            ToastUtils.showResourceDefault(R.string.vst_string_message_stranger_cannot_send_image);
            return;
        }
        imageFilePath = CachePaths.tempDir() + "/" + System.currentTimeMillis();
        PhotoPicker.newBuilder()
                .setPathList(new ArrayList<>())
                .setMaxSelectionCount(maxImageCount)
                .setEnableCamera(false)
                .setSupportGif(canSendGif)
                .setVideoOptions(canSendVideo, false, false)
                .setSharingVideo(VideoManager.isCaptureActive())
                .setTopRightButtonText(getContext().getString(R.string.vst_string_common_send))
                .startPicker((Activity) getContext());
    }

    /**
     * With a spread listener the item cancels through it; otherwise it opens the spread-gift setup
     * screen.
     */
    private void spreadGift() {
        if (spreadListener != null) {
            spreadListener.onSpreadCancel();
        } else {
            SpreadGiftSetUI.startActivity(getContext(), 3, 1);
        }

    }


    private void sendWave() {
        MessageProxy.sendMessage(40220012);
    }

    /**
     * Set to 44 by finishRecordUpload and checked in handleHandlerMessage, which invites the peer
     * into the new room and resets it to 0.
     */
    private int pendingRequestCode;

    private void sendVoiceCard() {
        // The pending code is set only when a room is actually being created.
        // 检查网络
        boolean unavailable = NetworkHelper.showNetworkUnavailableIfNeed(getContext());
        // When the network helper returns true the flow stops before any query.
        if (unavailable) {
            return;
        }
        // The relation query is asynchronous; its result is handled on the UI thread, and a
        // timeout does nothing.
        FriendManager.queryUserRelation(userId, new Callback<Friend>() {
            @Override
            public void onCallback(int code, int subCode, Friend friend) {
                Dispatcher.runOnUiThread(() -> {
                    if (FriendManager.isVipFriend(friend)) {
                        ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_room_invite_forbidden));
                    } else {
                        finishRecordUpload();
                    }
                });
            }

            @Override
            public void onTimeout(int code) {
            }
        });
    }

    /**
     * Room creation needs a BaseActivity context; with any other context nothing happens and
     * pendingRequestCode stays as it was.
     */
    private void finishRecordUpload() {
        BaseActivity activity = null;
        if (getContext() instanceof BaseActivity) {
            activity = (BaseActivity) getContext();
        }
        if (activity != null) {
            pendingRequestCode = 44;
            RoomEntryManager.createAndEnterRoom(activity, 44, userId);
        }
    }

    /**
     * Uses the configured giveModule; onGiveModule instead opens the dialog with the module it is
     * given.
     */
    private void sendGift() {
        SendGiftDialog.Companion.newInstance(giveModule, userId).show(getContext());
    }

    @Override
    public void onGiveModule(GiftConstants.GiveModule module) {
        SendGiftDialog.Companion.newInstance(module, userId).show(getContext());
    }

    /**
     * Passes the live Editable to the listener; this method does not clear the editor.
     */
    private void sendTextMessage() {
        if (sendListener != null) {
            sendListener.sendText(getEditText().getText());
        }
    }

    @Override
    protected void detachAllViewsFromParent() {
        // Releases the recorder before the children are detached.
        RecordManager.getInstance().release();
        super.detachAllViewsFromParent();
    }

    /**
     * 点击输入框以外的位置，隐藏面板或软键盘。
     *
     * @return true表示消耗此操作，不再往下传递, false表示不想关心此次操作, 可继续传递
     */
    public boolean onTouchOutside() {
        // The keyword panel is always hidden first; then an open panel is closed, or else a
        // showing keyboard is hidden. Returns false only when neither was open.
        Logger2.log("ChatInputNewBox onTouchOutside");
        hideKeywordPanel();
        if (funcContainer.getChildCount() > 0) {
            setCurrentContainer(null);
            return true;
        } else if (isKeyboardShowing()) {
            toggleSoftInput(false);
            return true;
        }
        return false;
    }

    /**
     * Hiding needs an Activity context because of the cast.
     */
    private void toggleSoftInput(boolean isShow) {
        Logger2.log("onClick isShowSoftInput isShow:" + isShow);
        if (isShow) {
            ActivityHelper.showSoftInputNow(getContext(), getEditText());
        } else {
            ActivityHelper.hideSoftInput((Activity) getContext(), getEditText());
        }
    }

    /**
     * Built once; the root is sized to the keyboard height while the InputFunction is marked
     * expanded with a 198 dp height.
     */
    public InputFunction getEmojiBox() {
        if (emojiBox == null) {
            EmojiContainerRoot emEmojiBoxRoot = new EmojiContainerRoot(getContext());
            int height = getKeyWordHeight();
            emEmojiBoxRoot.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            // One preview viewer per emoji box, shown on long press above this box and dismissed
            // on release.
            final EmojiViewer viewer = new EmojiViewer(getContext());
            emEmojiBoxRoot.setIMessageInput(new EmojiClickListener() {
                @Override
                public void onEmojiClick(StickerDetailsBean stickerDetailsBean) {
                    if (sendListener != null) {
                        sendListener.sendEmoji(stickerDetailsBean);
                    }
                }

                @Override
                public void onEmojiLongPress(StickerDetailsBean stickerDetailsBean) {
                    Point point = ViewHelper.getLocationOnScreen(ChatInputRecorderBox.this);
                    viewer.show(stickerDetailsBean, point.y - ViewHelper.getStatusBarHeight(getContext()), ChatInputRecorderBox.this);


                }

                @Override
                public void onEmojiRelease(StickerDetailsBean stickerDetailsBean) {
                    viewer.dismiss();
                }

                @Override
                public void onDeleteClick() {
                    // Deletion works from the selection start; at position 0 nothing is deleted.
                    int iCursorEnd = getEditText().getSelectionStart();
                    if (iCursorEnd == 0)
                        return;
                    else {
                        int iCursorStart = iCursorEnd - 1;
                        // If the three characters before the cursor equal a face name, all three
                        // go: with the cursor at 7 and a match, 4..7 is removed, otherwise only
                        // 6..7. The loop runs over the thumb array's length while indexing the
                        // name array, so the name array must be at least as long.
                        if (iCursorEnd >= 3) {
                            // 光标前三个字符是表情名时整体删除
                            CharSequence text = getEditText().getText().subSequence(iCursorEnd - 3, iCursorEnd);
                            String s = text.toString();
                            for (int i = 0; i < FaceList.getThumbIds().length; i++)
                                if (FaceList.getFacenameStr()[i].equals(s)) {
                                    iCursorStart = iCursorEnd - 3;
                                    break;
                                }
                        }
                        getEditText().getText().delete(iCursorStart, iCursorEnd);
                    }
                }

                @Override
                public void onEmojiInsert(int cursor, SpannableStringBuilder stringBuilder) {
                    Editable editable = getEditText().getText();
                    if (editable == null) {
                        return;
                    }
                    // The supplied cursor is ignored and the current selection start used, clamped
                    // to [0, length]; -1 with no selection becomes 0, inserting at the start.
                    cursor = getEditText().getSelectionStart();
                    cursor = MathUtils.clamp(cursor, 0, editable.length());
                    editable.insert(cursor, stringBuilder);
                }
            });

            emojiBox = new InputFunction(emEmojiBoxRoot).setExpanded(true).setHeight(ViewHelper.dp2px(getContext(), 198));
        }
        return emojiBox;
    }

    /**
     * Visibility of the plus icon, which updateSendVisibility hides while there is text.
     */
    private boolean isFuncVisible() {
        return showFuncIcon != null && showFuncIcon.getVisibility() == VISIBLE;
    }

    /**
     * After this the send icon, onInputTextChanged and observer notifications no longer follow
     * edits; nothing in the class adds the watcher back.
     */
    public void removeTextWatcher() {
        if (editText != null && textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }
    }

    /**
     * 检查触点是否超出录音按钮的范围（取消判定范围）。
     *
     * @param x 触点的水平坐标
     * @param y 触点的垂直坐标
     * @return 触点不在按钮范围内则为true，否则为false。
     */
    private boolean isOutOfRecordBounds(int x, int y) {
        // 创建一个矩形对象用于存储按钮在屏幕上的位置和大小
        Rect rect = new Rect();
        // 获取按钮在屏幕上的可见位置和大小，并将结果存储在rect中
        recordPressView.getGlobalVisibleRect(rect);

        // 向上扩展判定范围，扩展距离为 3 倍按钮高度
        rect.top = rect.top - (recordPressView.getHeight() * 3);

        // Example: button visible from top 1800 to bottom 1900, height 100, so top becomes 1500. A
        // touch at y 1600 within the side edges is in bounds (send); y 1450, or any x past the
        // edges, is out (cancel). Rect.contains excludes the right and bottom edges.
        Logger2.log("Record isOutOfBounds x=" + x + "," + "y=" + y);
        // 打印出按钮的范围信息，用于调试
        Logger2.log("Record isOutOfBounds top=" + rect.top + "," + "right=" + rect.right + ",bottom=" + rect.bottom + ",left=" + rect.left);

        // 检查触点是否在按钮的范围内，不在范围内则返回true
        return !rect.contains(x, y);
    }

    /**
     * 显示松开取消的提示。
     * 当手指移出录音范围时调用此方法，更新按钮文本和弹出视图提示。
     */
    private void showRecordCancelTips() {
        // Cancel state: releasing now deletes the recording.
        recordEnabled = false;

        // 更新按钮文本提示
        if (recordPressView != null) {
            recordPressView.setText(getResources().getString(R.string.vst_string_message_record_tip_cancel));
        }

        // 显示弹出视图提示
        if (recordViewer != null) {
            recordViewer.showCancelTip();
            Logger2.log("onRecordStart showCancelTips");
        }
    }

    /**
     * 显示松开发送的提示。
     * 当手指在录音范围内时调用此方法，更新按钮文本和弹出视图提示。
     */
    private void showRecordLeaveTips() {
        // Send state: releasing now keeps the recording if it lasted at least one second.
        recordEnabled = true;

        // 更新按钮文本提示
        if (recordPressView != null) {
            recordPressView.setText(getResources().getString(R.string.vst_string_message_record_leave_send));
        }

        // 显示正常提示
        if (recordViewer != null) {
            recordViewer.showNormalTip();
            Logger2.log("onRecordStart showRecordingTips");
        }
    }

    /**
     * Clicks within 200 ms of the last accepted click get a busy toast and do not move the timer:
     * of clicks at 0, 150 and 250 ms, the second is rejected and the third accepted.
     */
    @Override
    public void onClick(View v) {

        // 防止快速点击
        if (System.currentTimeMillis() - lastClickTime < clickIntervalMs) {
            // 显示提示信息
            ToastUtils.showResourceDefault(R.string.vst_string_send_msg_buisy);

            return;
        }
        lastClickTime = System.currentTimeMillis();

        // 根据点击的目标显示不同的模式
        if (v.getId() == R.id.chat_input_record) {
            showRecordMode();
        } else if (v.getId() == R.id.chat_input_txt) {
            showTextMode();
        } else if (v.getId() == R.id.chat_input_emoji) {
            showEmojiPanel();
        } else if (v.getId() == R.id.chat_input_send_msg) {
            sendTextMessage();
        } else if (v.getId() == R.id.chat_input_show_func) {
            showFuncPanel();
        } else if (v.getId() == R.id.chat_quote_close_iv) {
            clearQuote();
        } else if (v.getId() == R.id.chat_moment_share_close_iv) {
            clearMomentShare();
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGiveModule(GiftConstants.GiveModule giveModule) {
        this.giveModule = giveModule;
    }

    public void setPageType(int type) {
        this.pageType = type;
    }

    /**
     * 设置聊天输入框的输入模式，并更新对应的 UI 状态。
     *
     * @param inputMode 输入模式类型，为 1 时切换到语音输入界面。
     */
    public void setInputMode(int inputMode) {
        // Only 1 has an effect; it clicks the record icon, which goes through onClick and its 200
        // ms debounce, so a call right after another click is ignored with a toast.
        this.inputMode = inputMode;

        if (inputMode == 1) {
            // 切换至语音输入模式，触发录音按钮点击事件以显示语音输入界面
            if (recordIcon != null) {
                recordIcon.performClick();
            }
        }
    }
    /**
     * Read by updateEmojiIcon to choose the transparent icon variants outside match mode.
     */
    public void setIsUpdateChatScene(boolean updateChatScene) {
        this.updateChatScene = updateChatScene;
    }

    public void setRecorderListener(RecorderListener listener) {

    }

    /**
     * 设置 RandomDice 回调监听器，用于控制随机骰子的触发与重置。
     * @param listener 骰子监听器实例
     */

    public void setOnRandomMatchDiceListener(RandomDiceListener listener) {
        this.randomDiceListener = listener;
    }

    /**
     * 设置录音开始、结束等事件的监听。
     *
     * @param listener 监听实例，可为 null
     */

    public void setOnVoiceListener(VoiceRecordListener listener) {
        this.voiceRecordListener = listener;
    }


    /**
     * 设置聊天输入框的监听者。
     */
    public void setOnSendListener(ChatInputBox.SendListener listener) {
        this.sendListener = listener;
    }

    public void setInputNewBoxListener(InputNewBoxListener inputNewBoxListener) {
        this.inputNewBoxListener = inputNewBoxListener;
    }

    public void setOnSendImageListener(ImageSendListener listener) {
        this.sendImageListener = listener;
    }

    public void setOnSendVideoListener(PathCallback listener) {
        this.sendVideoListener = listener;
    }

    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    /**
     * Replaces the grid items and recomputes the red dot; items only act if their types match a
     * case in handleFuncItem.
     */
    public void setFuncList(List<FuncItem> funcList) {
        if (funcAdapter != null) {
            funcAdapter.setItems(funcList);
        }
        updateFuncRedDot();
    }

    public void setOnSpread(ChatInputNewBox.SpreadListener l) {
        spreadListener = l;
    }

    public void setTextChangedListener(TextWatcher textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    public void setVoiceTranslateMode(boolean voiceTranslateMode) {
        this.voiceTranslateMode = voiceTranslateMode;
    }

    public void setRecorderTranslateListener(RecordCompletedListener recorderTranslateListener) {
        this.recorderTranslateListener = recorderTranslateListener;
    }

    /**
     * Returns true for each of the three request codes it handles, whatever the result code, and
     * false otherwise so the host can route the result elsewhere.
     */
    public boolean onActivityResultHandled(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 20088: {
                // Logging only, for page type 1 when the result code is not 2.
                if (pageType == 1 && resultCode != 2) {
                    int result = resultCode;
                    int count = 0;
                    if (data != null && data.getExtras() != null) {
                        ArrayList<String> list = data.getExtras().getStringArrayList("PhotoPickerUI_Path_List");
                        if (list != null) {
                            count = list.size();
                        }
                    }
                    boolean hasData = data != null;
                    Logger2.log("ImageSend", "stage=picker_result result=" + result + " count=" + count + " data=" + hasData);
                }
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Each non-empty path is sent with a running index in the duration slot: paths
                    // [a, empty, b] send (a, 0) and (b, 1).
                    ArrayList<String> path = data.getExtras().getStringArrayList("PhotoPickerUI_Path_List");
                    int duration = 0;
                    if (path != null && path.size() > 0) {
                        if (sendImageListener != null) {
                            for (String ph : path) {
                                if (TextUtils.isEmpty(ph)) {
                                    continue;
                                }
                                sendImageListener.sendImage(ph, duration);
                                duration++;
                            }
                        }
                    }
                } else if (resultCode == 2 && data != null) {
                    // Result code 2 carries a video file in the dstPath extra.
                    String outputFile = data.getStringExtra("dstPath");
                    if (sendVideoListener != null) {
                        sendVideoListener.onPathResolved(outputFile);
                    }
                }
                return true;
            }
            case 32765: {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Moves on to PictureSelectorUI only when the file at imageFilePath exists
                        // and is non-empty; any exception is printed and swallowed.
                        File file = new File(imageFilePath);
                        if (file.exists() && file.length() > 0) {
                            Uri uri = Uri.fromFile(file);
                            PictureSelectorUI.startActivityForResult((Activity) getContext(), uri, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            case 32667: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Sends the file at imageFilePath with the returned duration extra, default 0.
                    int duration = data.getIntExtra("extra_duration", 0);
                    if (sendImageListener != null && !TextUtils.isEmpty(imageFilePath)) {
                        sendImageListener.sendImage(imageFilePath, duration);
                    }
                }
                return true;
            }
            default:
                return false;
        }
    }


    @Override
    public void onImageSent() {
        // Clearing runs the watcher, which hides the send icon unless a moment is pending.
        editText.setText("");
    }

    public void setVoiceShow(boolean isShow) {
        if (leftLayout != null) {
            leftLayout.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * Quote colors are updated first; each mode then restyles the editor, press view and icons,
     * and applyTheme gets true for day, transparent and match, false for the default branch.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        updateQuoteColors();
        switch (displayMode) {
            case DISPLAY_MODE_DAY:
                recordPressView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.chat_voice_text_color_for_day));
                editBar.setBackgroundColor(getResources().getColor(R.color.background_2_for_day));
                showFuncIcon.setImageResource(R.drawable.icon_input_n_plus_for_day);
                txtIcon.setImageResource(R.drawable.icon_input_n_keyword_for_day);
                emojiIcon.setImageResource(R.drawable.icon_input_n_emoji_for_day);
                recordIcon.setImageResource(R.drawable.icon_input_n_voice_for_day);
                editText.setBackgroundResource(R.drawable.bg_chat_input_box_shape_for_day);
                editText.setHintTextColor(getResources().getColor(R.color.sub_content_for_day));
                editText.setTextColor(getResources().getColor(R.color.title_for_day));
                recordPressView.setBackgroundResource(R.drawable.bg_chat_input_box_shape_for_day);
                applyTheme(true);
                break;
            case DISPLAY_MODE_TRANSPARENT:
                recordPressView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.chat_voice_text_color_for_transparent));
                editBar.setBackgroundColor(getResources().getColor(R.color.full_transparent));
                showFuncIcon.setImageResource(R.drawable.selector_chat_input_plus_for_transparent);
                txtIcon.setImageResource(R.drawable.selector_chat_input_keyword_for_transparent);
                emojiIcon.setImageResource(R.drawable.selector_chat_input_emoji_for_transparent);
                recordIcon.setImageResource(R.drawable.selector_chat_input_voice_for_transparent);
                editText.setBackgroundResource(R.drawable.shape_chat_voice_btn_bg_for_transparent);
                editText.setHintTextColor(getResources().getColor(R.color.white));
                editText.setTextColor(getResources().getColor(R.color.white));
                recordPressView.setBackgroundResource(R.drawable.shape_chat_voice_btn_bg_for_transparent);
                applyTheme(true);
                break;
            case DISPLAY_MODE_MATCH:
                recordPressView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.chat_voice_text_color_for_transparent));
                editBar.setBackgroundColor(getResources().getColor(R.color.white10));
                showFuncIcon.setImageResource(R.drawable.selector_chat_input_plus_for_match);
                txtIcon.setImageResource(R.drawable.selector_chat_input_keyword_for_match);
                emojiIcon.setImageResource(R.drawable.selector_chat_input_emoji_for_match);
                recordIcon.setImageResource(R.drawable.selector_chat_voice_icon_for_match);
                editText.setBackgroundResource(R.drawable.shape_chat_voice_btn_bg_for_random_match_chat);
                editText.setHintTextColor(getResources().getColor(R.color.six_white));
                editText.setTextColor(getResources().getColor(R.color.white));
                recordPressView.setBackgroundResource(R.drawable.shape_chat_voice_btn_bg_for_random_match_chat);
                applyTheme(true);
                break;

            default:
                recordPressView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.chat_voice_text_color));
                editBar.setBackgroundColor(getResources().getColor(R.color.vst_background_2));
                showFuncIcon.setImageResource(R.drawable.selector_chat_input_plus);
                txtIcon.setImageResource(R.drawable.selector_chat_input_keyword);
                emojiIcon.setImageResource(R.drawable.selector_chat_input_emoji);
                recordIcon.setImageResource(R.drawable.selector_chat_input_voice);
                editText.setBackgroundResource(R.drawable.bg_chat_input_box_out_shape);
                editText.setHintTextColor(getResources().getColor(R.color.vst_input_hint));
                editText.setTextColor(getResources().getColor(R.color.vst_title));
                recordPressView.setBackgroundResource(R.drawable.chat_default_bg_press);
                applyTheme(false);
                break;
        }
    }

    /**
     * Pushes the day flag to the emoji panel and function grid when they exist, and picks the
     * panel container's background.
     */
    public void applyTheme(boolean dayMode) {
        if (emojiBox != null) {
            View root = emojiBox.getView();
            if (root instanceof EmojiContainerRoot) {
                ((EmojiContainerRoot) root).setDayMode(dayMode);
            }
        }
        if (funcAdapter != null) {
            funcAdapter.setSelectedMode(dayMode);
        }
        if (dayMode) {
            funcContainer.setBackgroundResource(R.color.background_1_for_day);
        } else {
            funcContainer.setBackgroundResource(R.color.vst_background_1);
        }
    }

    /**
     * Null clears the share. Otherwise the card is filled, the send icon rechecked, and the
     * keyboard opened 300 ms later if it is not already showing.
     */
    public void setPendingMomentInfo(MomentInfo momentInfo) {
        this.pendingMomentInfo = momentInfo;
        if (momentInfo == null) {
            clearMomentShare();
            return;
        }
        momentShareParent.setVisibility(VISIBLE);
        momentShareContent.setText(ParseIOSEmoji.getContainFaceString(getContext(), getMomentText(momentInfo), ParseIOSEmoji.EmojiType.SMALL));
        loadMomentCover(momentInfo);
        updateSendButtonState();
        if (!isKeyboardShowing()) {
            Dispatcher.delayRunOnUiThread(ChatInputRecorderBox.this::showSoftInput, 300);
        }
    }

    public void clearMomentShare() {
        pendingMomentInfo = null;
        if (momentShareContent != null) {
            momentShareContent.setText("");
        }
        if (momentShareParent != null) {
            momentShareParent.setVisibility(GONE);
        }
        updateSendButtonState();
    }

    public MomentInfo getPendingMomentInfo() {
        return pendingMomentInfo;
    }

    /**
     * Content first, then the thread description, else an empty string; never null.
     */
    private String getMomentText(MomentInfo momentInfo) {
        String text = momentInfo.getContent();
        if (TextUtils.isEmpty(text)) {
            text = momentInfo.getThreadDesc();
        }
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text;
    }

    /**
     * Type 12 uses a fixed local image; otherwise the first attachment, or the author's avatar
     * when there are no attachments.
     */
    private void loadMomentCover(MomentInfo momentInfo) {
        if (momentInfo == null || momentShareCover == null) {
            return;
        }
        if (momentInfo.getType() == 12) {
            ImageLoader2.getLocalLoader().loadResource(R.drawable.moment_music_comment_item_icon, momentShareCover);
            return;
        }
        List<AttachInfo> attachList = momentInfo.getMomentAttach().getAttachList();
        if (attachList != null && !attachList.isEmpty()) {
            ImageLoader2.getAttachLoader().loadAttach(attachList.get(0), momentShareCover, ImageLoader2.getAttachLoader().getDefaultOptions());
        } else {
            ImageLoader2.getAvatarLoader().loadAvatar(momentInfo.getUserId(), momentShareCover, ImageLoader2.getAttachLoader().getDefaultOptions());
        }
    }

    private void showSoftInput() {
        toggleSoftInput(true);
    }

    /**
     * Null is ignored and leaves any current quote. A bean with a message shows at once; one with
     * only an sms id is looked up on the DB thread; with neither it is stored but nothing is
     * shown.
     */
    public void setMessageQuote(MessageQuoteBean quoteBean) {
        if (quoteBean == null) {
            return;
        }
        messageQuote = quoteBean;
        Message message = quoteBean.getMessage();
        if (message != null) {
            showQuoteMessage(message);
            return;
        }
        Long smsId = quoteBean.getMessageSmsId();
        if (smsId != null) {
            Dispatcher.runOnDBSingleThread(new DbQuoteLoader(this, smsId, quoteBean));
        }
    }

    public MessageQuoteBean getMessageQuote() {
        return messageQuote;
    }

    /**
     * Clears both the stored quote and the visible strip.
     */
    public void clearQuote() {
        messageQuote = null;
        quoteNameView.setText("");
        quoteContentView.setText("");
        quoteParent.setVisibility(GONE);
    }

    /**
     * Only what 40120003 is handled. Result 0 for the room whose id equals the current user's id
     * invites the peer when the voice-card flow set pendingRequestCode to 44, then clears the
     * code; result 1020008 with a JoinRoomResponseParam shows the forbidden toast with its
     * timeout.
     */
    public void handleHandlerMessage(android.os.Message msg) {
        if (msg.what == 40120003) {
            int result = msg.arg1;
            int roomId = msg.arg2;
            Object object = msg.obj;
            if (result == 0 && roomId == MasterManager.getMasterId()) {
                if (pendingRequestCode == 44 && userId > 0) {
                    ChatRoomRequest.inviteFriendToRoom(roomId, "", 0L, 0, new int[]{userId});
                }
                pendingRequestCode = 0;
            } else if (result == 1020008 && object instanceof JoinRoomResponseParam) {
                JoinRoomResponseParam param = (JoinRoomResponseParam) object;
                ForbiddenTipHelper.showJoinRoomForbiddenToast(param.getForbidTimeout());
            }
        }
    }

    /**
     * Builds a selector from two resources: the first when not selected, the second when selected.
     */
    private Drawable getStateDrawable(int unselected, int selected) {
        return buildStateDrawable(getResources().getDrawable(unselected), getResources().getDrawable(selected));
    }

    private Drawable buildStateDrawable(Drawable unselect, Drawable select) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, unselect);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, select);
        return stateListDrawable;
    }

    /**
     * Dark mode gets the stroke background and quote text color; every other mode gets white text
     * on a transparent background.
     */
    private void updateQuoteColors() {
        if (displayMode == DISPLAY_MODE_DARK) {
            quoteParent.setBackgroundColor(getResources().getColor(R.color.vst_stroke));
            quoteNameView.setTextColor(getResources().getColor(R.color.color_quote_text));
            quoteContentView.setTextColor(getResources().getColor(R.color.color_quote_text));
            quoteCloseView.setImageResource(R.drawable.icon_chat_quote_close);
        } else {
            quoteParent.setBackgroundColor(getResources().getColor(R.color.two_transparent));
            quoteNameView.setTextColor(getResources().getColor(R.color.white));
            quoteContentView.setTextColor(getResources().getColor(R.color.six_white));
            quoteCloseView.setImageResource(R.drawable.icon_chat_quote_close2);
        }
    }

    /**
     * The popup is built once on the application context and reused; touches on the press view go
     * to onRecordTouch.
     */
    private void initRecordTouch() {
        if (recordViewer == null) {
            recordViewer = new RecordNewViewer(AppContext.getApplication());
        }
        recordPressView.setOnTouchListener((v, event) -> onRecordTouch(v, event));
    }

    /**
     * Remembered keyboard height floored at 250 dp: at density 3 a stored 0 or 600 px becomes 750
     * px, while 900 px stays 900.
     */
    private int getKeyWordHeight() {
        int height = PrefsStore.getKeyboardHeight();
        int minHeight = ViewHelper.dp2px(getContext(), 250);
        if (height < minHeight) {
            height = minHeight;
        }

        return height;
    }

    /**
     * 重置录音提示信息。
     * 该方法更新了录音按钮的提示文本，并清除了录音视图。
     */
    private void resetRecordTips() {
        // 重置录音按钮的提示文本为按下录音状态
        if (recordPressView != null) {
            recordPressView.setText(getResources().getString(R.string.vst_string_message_record_tip_pressed));
        }

        // 清除录音视图
        if (recordViewer != null) {
            recordViewer.dismissPopup();
            recordViewer.setMaxDuration(0);
        }
    }

    /**
     * Static, so it holds the box explicitly; it loads the quoted message on the DB thread and
     * posts showQuoteMessage back to the UI thread.
     */
    private static class DbQuoteLoader implements Runnable {
        private final ChatInputRecorderBox box;
        private final Long messageSmsId;
        private final MessageQuoteBean bean;

        DbQuoteLoader(ChatInputRecorderBox box, Long messageSmsId, MessageQuoteBean bean) {
            this.box = box;
            this.messageSmsId = messageSmsId;
            this.bean = bean;
        }

        @Override
        public void run() {
            // A missing table or message ends the load silently, leaving the strip as it was.
            MessageTable table = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
            if (table == null) {
                return;
            }
            Message message = table.getMessageBySmsId(messageSmsId);
            if (message == null) {
                return;
            }
            // Stores the loaded message on the bean so later reads of the quote see it.
            bean.setMessage(message);
            Dispatcher.runOnUiThread(() -> box.showQuoteMessage(bean.getMessage()));
        }
    }

    /**
     * Only denial does anything: it shows a rationale dialog whose result is ignored, and
     * acceptance starts no recording.
     */
    private class RecordPermissionCallback implements PermissionCallback {

        @Override
        public void onAccept(String permission) {
        }

        @Override
        public void onReject(String permission) {
            PermissionSettingsHelper
                    .getInstance()
                    .showPermissionRationale(
                            AppContext.getTopActivity(),
                            R.string.vst_string_permission_denied_dialog_record,
                            (view, confirmed) -> {
                            }
                    );
        }

        @Override
        public void onNeutral(String permission) {

        }
    }

    /**
     * A quote needs the editor, so the voice layout, where showRecordMode made txtIcon visible, is
     * switched to text first.
     */
    private void showQuoteMessage(Message message) {
        if (txtIcon.getVisibility() == VISIBLE) {
            showTextMode();
        }
        quoteParent.setVisibility(VISIBLE);
        String name;
        // In random-match chat the peer's name is replaced by a fixed label; IO type 0 is treated
        // as the local user's own message.
        if (RandomMatchTextState.instance.isInChatActivity()) {
            if (message.getIOType() == 0) {
                name = MasterManager.getMasterName();
            } else {
                name = AppContext.getString2(R.string.vst_string_random_match_user_name);
            }
        } else {
            name = UserCardManager.getUserName4(message.getIOType() == 0 ? MasterManager.getMasterId() : message.getUserId());
        }
        quoteNameView.setText(name + ": ");
        quoteContentView.setText(ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), MessageHelper.buildSummary(message), ParseIOSEmoji.EmojiType.SMALL));
        if (!isKeyboardShowing()) {
            Dispatcher.delayRunOnUiThread(ChatInputRecorderBox.this::showSoftInputForQuote, 300);
        }
        updateQuoteColors();
    }

    private void showSoftInputForQuote() {
        toggleSoftInput(true);
    }

    /**
     * Sets the text-entry layout: record icon and editor shown, text icon and press view hidden,
     * and the host told the mode is not voice. It does not touch funcContainer.
     */
    private void hideFuncAndEmoji() {
        txtIcon.setVisibility(GONE);
        recordIcon.setVisibility(VISIBLE);
        getEditText().setVisibility(VISIBLE);
        recordPressView.setVisibility(GONE);

        if (inputNewBoxListener != null) {
            inputNewBoxListener.onInputModeChanged(false);
        }
    }

    /**
     * Turns the flag into the host's onFuncShown or onFuncHidden; does nothing without a listener.
     */
    private void setFuncContainerShown(boolean shown) {
        if (inputNewBoxListener != null) {
            if (shown) {
                inputNewBoxListener.onFuncShown();
            } else {
                inputNewBoxListener.onFuncHidden();
            }

        }
    }

}
