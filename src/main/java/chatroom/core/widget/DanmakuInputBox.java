/*
 * Runs the chat room's danmaku input widget: an input bar with chat, broadcast and game tabs sits
 * above a switchable function area, which shows the room function bar by default and can also show
 * the soft keyboard or an emoji panel. Switching tabs swaps the field's text with one held-aside
 * draft. Sending passes the text, and whether broadcast is active, to an OnSendListener. A
 * keyboard request listener on the base class's observer lives only between
 * registerKeyboardListener and unregisterKeyboardListener, and restoreRoomFunctionBar brings back
 * the room bar and tells the OnKeyboardShowListener the keyboard is down. In game mode a
 * cross-room match panel is sized to overlap a game dialog found in the window, and a set of room
 * views is pushed off-screen, with their original alpha and translation kept in a map so they can
 * be restored.
 */
package chatroom.core.widget;

import app.context.AppContext;

import callbacks.EmojiClickListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.OrnamentManager;
import app.chatroom.room.ChatRoomManager;
import app.prefs.PrefsStore;
import app.skin.Skinnable;

import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.danmaku.DanmakuPlugin;
import cn.velmeria.lmkit.model.FaceList;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.widget.emoji.EmojiContainerRoot;
import common.widget.inputbox.EmojiViewer;
import common.widget.inputbox.core.InputBoxBase;
import common.widget.inputbox.core.InputBoxObserver;
import common.widget.inputbox.core.InputFunction;

import config.ConfigManager2;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

import java.util.HashMap;
import java.util.Map;

import ornament.model.StickerDetailsBean;

import toast.ToastUtils;

import logging.Logger2;

/**
 * Acts as the click listener for every button and tab it wires up, and forwards skins to the room
 * function bar when that bar exists.
 */
public class DanmakuInputBox extends InputBoxBase implements View.OnClickListener, Skinnable {
    /**
     * onKeyboardShow is called only from the keyboard request listener; onKeyboardHide is called
     * from each path that returns to the room function bar.
     */
    public interface OnKeyboardShowListener {
        public void onKeyboardHide();

        public void onKeyboardShow();
    }

    /**
     * chat is the field's current Editable, and all is true only while the broadcast tab is
     * activated.
     */
    public interface OnSendListener {
        void onSend(CharSequence chat, boolean all);
    }

    /**
     * Holds the alpha and translationX a room view had before animateView pushed it off-screen, so
     * the exact values can be put back.
     */
    private static class ViewState {
        final float alpha;
        final float translationX;

        ViewState(float alpha, float translationX) {
            this.alpha = alpha;
            this.translationX = translationX;
        }
    }

    private View mInputBar;
    private View mStateView;
    private TextView mChatTab;
    private TextView mBroadcastTab;
    private TextView mGameTab;
    private View mFaceButton;
    private View mKeyboardButton;
    private View mCrossRoomMatchCloseButton;
    private View mCrossRoomMatchPanel;
    private RecyclerView mCrossRoomMatchList;
    private View mSendButton;
    private EditText mEditText;
    private InputFunction mRoomFunctionBar;
    private InputFunction mMessageFaceView;
    /**
     * Holds a single draft slot shared by all tabs: each tab switch swaps it with the field's
     * text, so with three tabs the drafts rotate rather than stay per tab.
     */
    private CharSequence mSavedInput;
    /**
     * This is the listener currently registered on the observer; registerKeyboardListener replaces
     * it on each call.
     */
    private InputBoxObserver.FunctionRequestListener mKeyboardListener;

    private OnKeyboardShowListener mKeyboardShowListener;
    private OnSendListener mOnSendListener;
    /**
     * Set to true by showDanmakuInput, and recomputed on unregister from whether the current
     * function's view is the emoji panel; isCrossRoomMatchActive depends on it.
     */
    private boolean mEmojiShown = false;//是否显示了表情数据
    /**
     * Defaults to the panel's layout height from XML. WRAP_CONTENT is negative, so
     * applyPanelHeight treats it as "leave the height alone".
     */
    private int mCrossRoomMatchPanelHeight = LayoutParams.WRAP_CONTENT;
    /**
     * This is extra space beyond the window width, so a pushed-away view lands fully past the
     * right edge.
     */
    private static final float CROSS_ROOM_MATCH_TRANSLATE_GAP_DP = 16f;
    /**
     * Keyed by view id. An entry exists exactly while that view is hidden by animateView; it is
     * removed when the view is restored.
     */
    private final Map<Integer, ViewState> mViewStateMap = new HashMap<>();

    private final OnLayoutChangeListener mRootLayoutChangeListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Layout changes of the input bar only matter while the game tab is active, because
            // only then does the match panel need resizing.
            if (!isGameModeActive()) {
                return;
            }

            // Posted so that measurements are taken after the current layout pass has finished.
            post(() -> refreshLayoutState(DanmakuInputBox.this));
        }
    };

    public DanmakuInputBox(Context context) {
        super(context);
        initViews();
    }

    public DanmakuInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so children get every touch first.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touches that no child handled, so they do not fall through to room views behind
        // the box.
        return true;
    }

    private void initViews() {
        // The stub must be inflated before any of the findViewById lookups below can find the
        // bar's children.
        inflateStub(R.layout.stub_danmaku_input_bar, R.id.danmaku_input_bar);

        mInputBar = findViewById(R.id.danmaku_input_bar);
        mEditText = findViewById(R.id.danmaku_input);

        // Caps input through TextLimitFilter with 20, the same value passed to the watcher binder
        // below.
        mEditText.setFilters(new InputFilter[]{new TextLimitFilter(20)});
        mStateView = findViewById(R.id.danmaku_state);
        mChatTab = findViewById(R.id.danmakuChat);
        mBroadcastTab = findViewById(R.id.danmakuBroadcast);
        mGameTab = findViewById(R.id.danmakuGame);
        mCrossRoomMatchPanel = findViewById(R.id.danmaku_cross_room_match_panel);
        mCrossRoomMatchCloseButton = findViewById(R.id.danmaku_cross_room_match_close);
        mCrossRoomMatchList = findViewById(R.id.danmaku_cross_room_match_list);
        // Captures the XML height before applyPanelHeight can overwrite the layout params.
        if (mCrossRoomMatchPanel != null && mCrossRoomMatchPanel.getLayoutParams() != null) {
            mCrossRoomMatchPanelHeight = mCrossRoomMatchPanel.getLayoutParams().height;
        }
        mFaceButton = findViewById(R.id.danmaku_face);
        mSendButton = findViewById(R.id.danmaku_send);
        // Stays disabled until the text watcher sees non-blank text.
        mSendButton.setEnabled(false);
        mKeyboardButton = findViewById(R.id.danmaku_keyboard);
        // The keyboard button appears only after the face button switches to the emoji panel.
        mKeyboardButton.setVisibility(GONE);

        // The broadcast state toggle is hidden in type-two rooms; getGameLayoutOverlap then falls
        // back to the chat tab as its anchor.
        if (ChatRoomManager.isRoomTypeTwo()) {
            mStateView.setVisibility(GONE);
        } else {
            mStateView.setVisibility(VISIBLE);
        }

        mStateView.setOnClickListener(this);
        mFaceButton.setOnClickListener(this);
        mKeyboardButton.setOnClickListener(this);
        mSendButton.setOnClickListener(this);
        mChatTab.setOnClickListener(this);
        // Starts on the chat tab, which matches the default hint; the other two tabs start off.
        mChatTab.setActivated(true);
        mBroadcastTab.setOnClickListener(this);
        mBroadcastTab.setActivated(false);
        mGameTab.setOnClickListener(this);
        mGameTab.setActivated(false);
        if (mCrossRoomMatchCloseButton != null) {
            mCrossRoomMatchCloseButton.setOnClickListener(this);
        }

        //监听返回事件
        mEditText.setOnEditorActionListener(this::onEditorAction);

        //监听编辑输入框内容变化
        new TextWatcherBinder().bindWatcherWithAction(mEditText, 20, null, new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means text of only spaces, such as "   ", keeps send disabled.
                mSendButton.setEnabled(!s.toString().trim().isEmpty());
            }

        });

        getInputBoxObserver().addFunctionListener(new InputBoxObserver.FunctionListener() {
            @Override
            public void onFunctionWillShow(InputFunction function) {
                // Showing any function other than the emoji panel puts the face button back in
                // place of the keyboard button.
                if (function != getMessageFaceView()) {
                    mKeyboardButton.setVisibility(GONE);
                    mFaceButton.setVisibility(VISIBLE);
                }

                // The room function bar replaces the input bar entirely; every other function
                // keeps the input bar on screen.
                if (function == getRoomFunctionBar()) {
                    mInputBar.setVisibility(GONE);
                } else {
                    mInputBar.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onFunctionWillHide(InputFunction function) {
                mKeyboardButton.setVisibility(GONE);
                mFaceButton.setVisibility(VISIBLE);
            }

        });

        //布局变化监听
        mInputBar.addOnLayoutChangeListener(mRootLayoutChangeListener);

        // Done last so the function listener above is already registered and hides the input bar
        // for the room function bar.
        switchFunction(getRoomFunctionBar());

    }

    /**
     * Sending from the keyboard's send action does not restore the room bar; the send button does
     * that in type-two rooms.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            notifySend(mEditText.getText());
            // Returning true consumes the action, so the IME does not also run its default
            // handling.
            return true;
        }
        return false;
    }

    /**
     * Only logs the layout, 300 ms after showDanmakuInput, to record where the box ended up once
     * the keyboard had time to open.
     */
    private void showDanmakuInputDelayed() {

        logLayoutState("DanmakuInputBox showDanmakuInputDelay");
    }

    /**
     * Writes one info line under the "RoomEdgeToEdge" tag. For example, rootBottomGap = rootHeight
     * - screenY - height, so root 2400, screenY 1500 and height 600 give 300 px between the box's
     * bottom and the root's bottom. Heights of -1 mean root, parent or decor were unavailable, and
     * any gap computed from them is then meaningless.
     */
    private void logLayoutState(String source) {
        int[] bars = new int[2];
        getLocationOnScreen(bars);

        View root = getRootView();
        View parent = getParent() instanceof View ? (View) getParent() : null;
        int rootHeight = root != null ? root.getHeight() : -1;
        int parentHeight = parent != null ? parent.getHeight() : -1;
        int decorHeight = getDecorHeight();
        View functionView = getCurrentFunction() != null ? getCurrentFunction().getView() : null;
        Logger2.info("RoomEdgeToEdge", source + ", sdk=" + Build.VERSION.SDK_INT
                + ", windowSoftInputMode=" + getWindowSoftInputMode()
                + ", height=" + getHeight()
                + ", inputBarVisible=" + mInputBar.getVisibility()
                + ", visibility=" + getVisibility()
                + ", currentFunction=" + getFunctionName(getCurrentFunction())
                + ", rootHeight=" + rootHeight
                + ", parentHeight=" + parentHeight
                + ", decorHeight=" + decorHeight
                + ", screenY=" + bars[1]
                + ", screenBottom=" + (bars[1] + getHeight())
                + ", rootBottomGap=" + (rootHeight - bars[1] - getHeight())
                + ", decorBottomGap=" + (decorHeight - bars[1] - getHeight())
                + ", parentBottomGap=" + (parentHeight - getBottom())
                + ", paddingBottom=" + getPaddingBottom()
                + ", translationY=" + getTranslationY()
                + buildFunctionViewDebugInfo(functionView, rootHeight, decorHeight));
    }

    /**
     * initViews always builds the room function bar, so getFunctionBar is non-null here.
     */
    public void hideFunctionBar() {
        getFunctionBar().dismissExpressionPopup();
    }

    /** Tells the keyboard listener (when set) that the keyboard is down again. */
    public void notifyKeyboardShown() {
        if (mKeyboardShowListener != null) {
            mKeyboardShowListener.onKeyboardHide();
        }
    }

    /** Hides the soft keyboard of the input field; the room's presenters call it (scrawl start). */
    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
    }

    /**
     * 重置方法栏状态
     */
    public void resetFunctionBar() {
        // Releases the expression popup, whereas hideFunctionBar only dismisses it.
        getFunctionBar().releaseExpressionPopup();

    }

    /**
     * Returns to the room bar. If another function was showing, the listener hears onKeyboardHide
     * at once; if the room bar was already current, it hears it 100 ms later through
     * notifyKeyboardShown. The context must be an Activity because of the cast.
     */
    public void restoreRoomFunctionBar() {
        // Unregistering first recomputes mEmojiShown from the function that was current before the
        // switch, and stops the keyboard listener from reacting while the keyboard closes.
        unregisterKeyboardListener();
        ActivityHelper.hideSoftInput((Activity) getContext());

        if (getCurrentFunction() != getRoomFunctionBar()) {
            switchFunction(getRoomFunctionBar());

            if (mKeyboardShowListener != null) {
                mKeyboardShowListener.onKeyboardHide();
            }
        } else if (mKeyboardShowListener != null) {
            getHandler().postDelayed(this::notifyKeyboardShown, 100L);
        }
        // Posted so the match panel and game views are recomputed after the switch has been laid
        // out.
        post(() -> refreshLayoutState(this));
    }

    /**
     * Unlike restoreRoomFunctionBar, this does not hide the soft input, and it unregisters after
     * switchFunction, so mEmojiShown is computed from whatever function is current after the
     * switch.
     */
    public void showRoomFunctionBar() {
        switchFunction(getRoomFunctionBar());
        unregisterKeyboardListener();
        post(() -> refreshLayoutState(this));

        if (mKeyboardShowListener != null) {
            mKeyboardShowListener.onKeyboardHide();
        }
    }

    public void showDanmakuInput() {
        // Marks the danmaku input as open before the keyboard appears, which makes
        // isCrossRoomMatchActive true in game mode.
        mEmojiShown = true;

        // Registered before the keyboard is requested so that the observer's resulting request
        // reaches this listener.
        registerKeyboardListener();
        logLayoutState("DanmakuInputBox showDanmakuInput");
        ActivityHelper.showSoftInputNow(getContext(), mEditText);
        // The delayed call only logs; nothing else depends on this 300 ms.
        getHandler().postDelayed(this::showDanmakuInputDelayed, 300L);
    }

    /**
     * 取消键盘事件注册
     */
    public void unregisterKeyboardListener() {
        // Stays true only when the emoji panel is the current function, so closing to the room bar
        // ends cross-room match mode.
        mEmojiShown = getCurrentFunction() != null && getCurrentFunction().getView() instanceof EmojiContainerRoot;

        getInputBoxObserver().removeFunctionRequestListener(mKeyboardListener);
    }

    //register keyboard listener
    public void registerKeyboardListener() {
        // Removing the previous instance first keeps repeated calls from stacking listeners on the
        // observer.
        getInputBoxObserver().removeFunctionRequestListener(mKeyboardListener);
        mKeyboardListener = new InputBoxObserver.FunctionRequestListener() {
            @Override
            public boolean onHideRequested() {
                logKeyboardEvent(DanmakuInputBox.this, "DanmakuInputBox onKeyBoardWillShow");
                if (mBroadcastTab.isActivated()) {
                    mBroadcastTab.setActivated(false);
                    mChatTab.setActivated(true);
                    mEditText.setHint(R.string.vst_string_danmaku_input_hint_a);

                    //mSavedInput为null的话，EditText是空文本
                    CharSequence savedInput = mSavedInput;
                    mSavedInput = mEditText.getText();
                    mEditText.setText(savedInput);
                    if (savedInput != null) {
                        mEditText.setSelection(savedInput.length());
                    }
                }
                // Brings the input bar back even if the room bar had hidden it.
                mInputBar.setVisibility(VISIBLE);
                if (mKeyboardShowListener != null) {
                    mKeyboardShowListener.onKeyboardShow();
                }

                return false;
            }

            @Override
            public boolean onShowRequested() {
                logKeyboardEvent(DanmakuInputBox.this, "DanmakuInputBox onKeyBoardWillHide");
                // With no function left after the keyboard closes, it falls back to the room bar
                // so the area is never empty.
                if (getCurrentFunction() == null) {
                    switchFunction(getRoomFunctionBar());
                }
                unregisterKeyboardListener();
                // Reports the keyboard as hidden only when the room bar is what remains, not when
                // the emoji panel replaced the keyboard.
                if (mKeyboardShowListener != null && getCurrentFunction() == getRoomFunctionBar()) {
                    mKeyboardShowListener.onKeyboardHide();
                }
                return false;
            }
        };
        getInputBoxObserver().addFunctionRequestListener(mKeyboardListener);
    }

    private static void logKeyboardEvent(DanmakuInputBox box, String source) {
        box.logLayoutState(source);
    }

    @Override
    protected void onFunctionDismissed() {
        super.onFunctionDismissed();

        // Posted so the restore runs after the base class has finished its dismissal, not in the
        // middle of it.
        getHandler().post(this::restoreRoomFunctionBar);
    }

    /**
     * Built once: not expanded and fixed, and reused on every switch back.
     */
    private InputFunction getRoomFunctionBar() {
        if (mRoomFunctionBar == null) {
            ChatRoomFunctionBar bar = new ChatRoomFunctionBar(getContext());
            mRoomFunctionBar = new InputFunction(bar).setExpanded(false).setFixed(true);
        }
        return mRoomFunctionBar;
    }

    /** The speakers changed: the function bar (when built) refreshes its seat buttons. */
    public void refreshState() {
        ChatRoomFunctionBar bar = getFunctionBar();
        if (bar != null) {
            bar.refreshSeatState();
        }
    }

    /**
     * Mirrors the plugin's temporary-open flag into the state view's activated look.
     */
    public void syncDanmakuState() {
        boolean activated = DanmakuPlugin.isDanmakuTempOpen();
        if (activated) {
            mStateView.setActivated(true);
        } else {
            mStateView.setActivated(false);
        }
    }

    public void updateBroadcastHint() {
        // Only the broadcast tab shows this hint, so calls made on other tabs change nothing.
        if (mBroadcastTab.isActivated()) {
            String hintText = getDanmakuBroadcastEditHintText();
            mEditText.setHint(hintText);
        }
    }

    @Override
    public boolean onVerticalSwipe(int downDy) {
        // Swipes under 120 dp are ignored as too small to be a keyboard change; at density 3 that
        // is 360 px, so 200 is dropped while -400 passes because of the absolute value.
        if (Math.abs(downDy) < getMinSoftInputOffset()) {

            logLayoutState("DanmakuInputBox onRootSizeChanged ignored, offset=" + downDy
                    + ", minSoftInputOffset=" + getMinSoftInputOffset()
                    + ", currentKeyboardHeight=" + ViewHelper.getKeyBoardHeight(getContext()));
            return false;
        }

        boolean handled = super.onVerticalSwipe(downDy);

        logLayoutState("DanmakuInputBox onRootSizeChanged, offset=" + downDy
                + ", handled=" + handled
                + ", currentKeyboardHeight=" + ViewHelper.getKeyBoardHeight(getContext()));
        return handled;
    }

    private int getMinSoftInputOffset() {
        return ViewHelper.dp2px(getContext(), 120f);
    }

    /**
     * Positive heights under 120 dp are rejected as not a real keyboard; at density 3, 300 px is
     * ignored. Zero, meaning the keyboard has closed, always reaches the base class.
     */
    @Override
    public void setSoftInputHeight(int inputHeight) {
        if (inputHeight > 0 && inputHeight < getMinSoftInputOffset()) {
            logLayoutState("DanmakuInputBox setSoftInputHeight ignored, height=" + inputHeight
                    + ", minSoftInputOffset=" + getMinSoftInputOffset()
                    + ", savedKeyboardHeight=" + PrefsStore.getKeyboardHeight());
            return;
        }

        super.setSoftInputHeight(inputHeight);

        // Logs only when a keyboard height arrived or the danmaku input is open, to keep
        // closed-state calls quiet.
        if (inputHeight > 0 || mEmojiShown) {
            logLayoutState("DanmakuInputBox setSoftInputHeight, height=" + inputHeight
                    + ", savedKeyboardHeight=" + PrefsStore.getKeyboardHeight());
        }
    }

    /**
     * Returns -1 outside an Activity, and logLayoutState shows that value as is.
     */
    private int getDecorHeight() {
        Context context = getContext();
        if (context instanceof Activity) {
            return ((Activity) context).getWindow().getDecorView().getHeight();
        }
        return -1;
    }

    /**
     * Returns -1 when no window is reachable from the context.
     */
    private int getWindowSoftInputMode() {
        Context context = getContext();
        if (context instanceof Activity) {
            return ((Activity) context).getWindow().getAttributes().softInputMode;
        }
        return -1;
    }

    private String getFunctionName(InputFunction function) {
        return function != null && function.getView() != null ? function.getView().getClass().getSimpleName() : "null";
    }

    /**
     * Adds the current function view's position to the log line; it adds an empty string when no
     * function is showing.
     */
    private String buildFunctionViewDebugInfo(View functionView, int rootHeight, int decorHeight) {
        if (functionView == null) {
            return "";
        }

        int[] functionLocation = new int[2];
        functionView.getLocationOnScreen(functionLocation);
        int functionBottom = functionLocation[1] + functionView.getHeight();
        return ", functionViewHeight=" + functionView.getHeight()
                + ", functionViewVisibility=" + functionView.getVisibility()
                + ", functionViewScreenY=" + functionLocation[1]
                + ", functionViewScreenBottom=" + functionBottom
                + ", functionViewRootBottomGap=" + (rootHeight - functionBottom)
                + ", functionViewDecorBottomGap=" + (decorHeight - functionBottom)
                + ", functionViewPaddingBottom=" + functionView.getPaddingBottom()
                + ", functionViewTranslationY=" + functionView.getTranslationY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Called on every event so that scrolling parents cannot take gestures away from the box
        // while a touch is in progress.
        getParent().requestDisallowInterceptTouchEvent(true);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.danmaku_state) {
            //广播弹幕开关
            MessageProxy.sendEmptyMessage(40120222);
        } else if (id == R.id.danmaku_face) {
            //切换到表情窗口
            switchFunction(getMessageFaceView());
            // INVISIBLE keeps the face button's space, so the bar's layout does not shift when the
            // two buttons trade places.
            mKeyboardButton.setVisibility(VISIBLE);
            mFaceButton.setVisibility(INVISIBLE);
        } else if (id == R.id.danmaku_keyboard) {
            //切换到输入窗口
            ActivityHelper.showSoftInputNow(getContext(), mEditText);
            mKeyboardButton.setVisibility(GONE);
            mFaceButton.setVisibility(VISIBLE);
        } else if (id == R.id.danmaku_send) {
            //发送弹幕
            notifySend(mEditText.getText());

            // In type-two rooms a send also closes the input and returns to the room function bar.
            if (ChatRoomManager.isRoomTypeTwo()) {
                restoreRoomFunctionBar();
            }

        } else if (id == R.id.danmakuChat) {
            //聊天频道
            if (!mChatTab.isActivated()) {
                // The flags are set before updateCrossRoomMatchPanel, which reads the game tab to
                // decide whether to hide the panel.
                mChatTab.setActivated(true);
                mBroadcastTab.setActivated(false);
                mGameTab.setActivated(false);
                mEditText.setHint(R.string.vst_string_danmaku_input_hint_a);
                updateCrossRoomMatchPanel(false);

                //mSavedInput为null的话，EditText是空文本
                CharSequence savedInput = mSavedInput;
                mSavedInput = mEditText.getText();
                mEditText.setText(savedInput);
                if (savedInput != null) {
                    mEditText.setSelection(savedInput.length());
                }
            }

        } else if (id == R.id.danmakuBroadcast) {

            // The config switch is checked before any state changes, so the current tab and draft
            // stay as they were when broadcast is off.
            if (!ConfigManager2.getBoolean(ConfigManager2.CONFIG_KEY_ALL_ROOM_MSG_SWITCH, ConfigManager2.CONFIG_KEY_ALL_ROOM_MSG_SWITCH.defaultBoolean)) {
                // 当关闭时不可点击
                ToastUtils.showResourceDefault(R.string.vst_string_room_user_broadcast_limit);
                return;
            }

            //广播频道
            if (!mBroadcastTab.isActivated()) {
                mChatTab.setActivated(false);
                mBroadcastTab.setActivated(true);
                mGameTab.setActivated(false);
                String hintText = getDanmakuBroadcastEditHintText();
                mEditText.setHint(hintText);
                updateCrossRoomMatchPanel(false);

                CharSequence savedInput = mSavedInput;
                mSavedInput = mEditText.getText();
                mEditText.setText(savedInput);
                if (savedInput != null) {
                    mEditText.setSelection(savedInput.length());
                }

                // 首次进入消耗提醒弹窗，提示体力消耗的同时也提醒了全服需要消费体力
                if (!PrefsStore.isExplainAllRoomMsg()) {
                    // 设置为true
                    PrefsStore.markExplainAllRoomMsg();

                    //初始化dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.Theme_AllRoomMsg_Dialog));
                    //创建视图
                    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_all_room_msg_explain, null);
                    TextView txtContent = contentView.findViewById(R.id.tvContent);
                    // The configured cost is formatted into the explanation text shown once, on
                    // the first broadcast selection.
                    int costNum = ConfigManager2.getInt(ConfigManager2.CONFIG_KEY_ALL_ROOM_MSG_COST, ConfigManager2.CONFIG_KEY_ALL_ROOM_MSG_COST.defaultInt);
                    String subTitle = getContext().getString(R.string.all_room_msg_explain_content, costNum);
                    txtContent.setText(subTitle);

                    // The view is set after create and before show; markExplainAllRoomMsg already
                    // ran, so the dialog is not shown again even if dismissed another way.
                    AlertDialog dialog = builder.create();
                    //背景透明
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    }
                    dialog.setView(contentView);
                    dialog.show();
                    // The confirm button belongs to the inflated content view, and it only closes
                    // the dialog.
                    contentView.findViewById(R.id.btnConfirm).setOnClickListener(v1 -> {
                        dialog.dismiss();
                    });
                }
            }

        } else if (id == R.id.danmakuGame) {
            // Game mode keeps the default hint and shows the match list only when its adapter
            // already has items.
            if (!mGameTab.isActivated()) {
                mChatTab.setActivated(false);
                mBroadcastTab.setActivated(false);
                mGameTab.setActivated(true);
                mEditText.setHint(R.string.vst_string_danmaku_input_hint_a);
                updateCrossRoomMatchPanel(mCrossRoomMatchList != null
                        && mCrossRoomMatchList.getAdapter() != null
                        && mCrossRoomMatchList.getAdapter().getItemCount() > 0);

                CharSequence savedInput = mSavedInput;
                mSavedInput = mEditText.getText();
                mEditText.setText(savedInput);
                if (savedInput != null) {
                    mEditText.setSelection(savedInput.length());
                }
            }

        } else if (id == R.id.danmaku_cross_room_match_close) {
            restoreRoomFunctionBar();
        }
    }

    /**
     * Does nothing before the game tab exists. Hiding the entry while game mode is active falls
     * back to the chat tab, though unlike a tab click the draft is not swapped.
     */
    public void setCrossRoomMatchEntryVisible(boolean visible) {
        if (mGameTab == null) {
            return;
        }

        mGameTab.setVisibility(visible ? VISIBLE : GONE);
        if (!visible && isGameModeActive()) {
            mChatTab.setActivated(true);
            mBroadcastTab.setActivated(false);
            mGameTab.setActivated(false);
            mEditText.setHint(R.string.vst_string_danmaku_input_hint_a);
            updateCrossRoomMatchPanel(false);
        }
    }

    /**
     * Outside game mode the panel is hidden and the layout is restored at once. In game mode the
     * panel is shown and the update is posted, so the overlap is measured after the new visibility
     * has been laid out.
     */
    public void updateCrossRoomMatchPanel(boolean hasResults) {
        if (mCrossRoomMatchPanel == null || mCrossRoomMatchList == null) {
            return;
        }

        boolean gameMode = isGameModeActive();
        if (!gameMode) {
            mCrossRoomMatchPanel.setVisibility(GONE);
            mCrossRoomMatchList.setVisibility(GONE);
            updateLayoutState();
            return;
        }

        mCrossRoomMatchPanel.setVisibility(VISIBLE);
        // The panel stays up with no results; only the list inside it hides.
        mCrossRoomMatchList.setVisibility(hasResults ? VISIBLE : GONE);
        post(this::updateLayoutState);
    }

    private boolean isCrossRoomMatchActive() {
        // Both the game tab and the open danmaku input are required for views to be pushed away.
        return isGameModeActive() && isEmojiShown();
    }

    /**
     * Chooses the panel height, then the game image, then the room views. For example, an anchor
     * top of 1400 and a game layout top of 1100 give an overlap of 300, so the panel becomes 300
     * px tall. With no overlap it keeps the XML height.
     */
    private void updateLayoutState() {
        View gameDialogView = getGameDialogView();
        boolean crossRoomMatchVisible = isCrossRoomMatchActive()
                && mCrossRoomMatchPanel != null
                && mCrossRoomMatchPanel.getVisibility() == VISIBLE;
        int targetHeight = mCrossRoomMatchPanelHeight;
        if (crossRoomMatchVisible && gameDialogView != null && gameDialogView.getVisibility() == VISIBLE) {
            int overlap = getGameLayoutOverlap(gameDialogView);
            if (overlap > 0) {
                targetHeight = overlap;
            }
        }
        applyPanelHeight(targetHeight);
        // The game image hides exactly when the panel is showing, and comes back otherwise.
        setGameImageVisible(gameDialogView, !crossRoomMatchVisible);
        animateGameViews(crossRoomMatchVisible);
    }

    private static void refreshLayoutState(DanmakuInputBox box) {
        box.updateLayoutState();
    }

    private void applyPanelHeight(int height) {
        // Non-positive heights, such as WRAP_CONTENT or MATCH_PARENT, leave the current height in
        // place.
        if (mCrossRoomMatchPanel == null || height <= 0) {
            return;
        }

        ViewGroup.LayoutParams lp = mCrossRoomMatchPanel.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Skipping an unchanged height avoids requesting a layout, which would fire the layout
        // listener again.
        if (lp.height == height) {
            return;
        }
        lp.height = height;
        mCrossRoomMatchPanel.setLayoutParams(lp);
    }

    /**
     * Searches the whole window, because the game dialog is not a child of this box.
     */
    private View getGameDialogView() {
        View root = getRootView();
        if (root == null) {
            return null;
        }
        return root.findViewById(R.id.chatRoomGameDialog);
    }

    private int getGameLayoutOverlap(View gameDialogView) {
        View gameLayout = gameDialogView.findViewById(R.id.game_layout);
        // The state view is the anchor when visible; otherwise the chat tab is, which covers
        // type-two rooms where the state view is gone.
        View keyboardAnchor = (mStateView != null && mStateView.getVisibility() == VISIBLE) ? mStateView : mChatTab;
        if (gameLayout == null || keyboardAnchor == null) {
            return 0;
        }
        if (gameLayout.getVisibility() == GONE || !keyboardAnchor.isShown()) {
            return 0;
        }

        int gameLayoutTop = getScreenY(gameLayout);
        // Subtracting the top margin measures from the margin's edge. An anchor at screen y 1420
        // with a 20 px margin counts as 1400.
        int keyboardAnchorTop = getScreenY(keyboardAnchor) - getTopMargin(keyboardAnchor);

        int overlap = keyboardAnchorTop - gameLayoutTop;
        // A game layout below the anchor gives a negative difference, which is clamped to 0 so the
        // XML height is kept.
        return Math.max(overlap, 0);
    }

    private int getTopMargin(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) lp).topMargin;
        }
        return 0;
    }

    private int getScreenY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * visible refers to the match panel: true pushes each listed room view off-screen and fades it
     * out, and false restores the saved values.
     */
    private void animateGameViews(boolean visible) {
        View root = getRootView();
        if (root == null) {
            return;
        }
        //房间点赞特效
        animateView(root.findViewById(R.id.chat_room_like_view), visible);
        animateView(root.findViewById(R.id.chat_room_game_view), visible);
        animateView(root.findViewById(R.id.rl_gamebox), visible);
        animateView(root.findViewById(R.id.game_layout), visible);
        animateView(root.findViewById(R.id.iv_roll_dice_new), visible);
        animateView(root.findViewById(R.id.iv_roll_dice_reward_1), visible);
        animateView(root.findViewById(R.id.chat_room_red_packet), visible);
        //赛马
        animateView(root.findViewById(R.id.horse), visible);
        animateView(root.findViewById(R.id.roulette), visible);
        animateView(root.findViewById(R.id.roll_dice), visible);
        animateView(root.findViewById(R.id.daodao_like_good_view_layout), visible);
        animateView(root.findViewById(R.id.iv_roll_dice_reward_3), visible);
        //赠送点赞
        animateView(root.findViewById(R.id.giftPraise_Layout), visible);
    }

    private void setGameImageVisible(View gameDialogView, boolean visible) {
        if (gameDialogView == null) {
            return;
        }
        View imageView = gameDialogView.findViewById(R.id.ivGameImage);
        if (imageView == null) {
            return;
        }
        int targetVisibility = visible ? VISIBLE : GONE;
        if (imageView.getVisibility() != targetVisibility) {
            imageView.setVisibility(targetVisibility);
        }
    }

    /**
     * Values are set directly, without an animator. Views not found in the window are skipped.
     */
    private void animateView(View view, boolean visible) {
        if (view == null) {
            return;
        }
        int viewId = view.getId();
        if (visible) {
            ViewState state = mViewStateMap.get(viewId);
            // Only the first hide takes a snapshot, so repeated hides never record the off-screen
            // values as the original.
            if (state == null) {
                state = new ViewState(view.getAlpha(), view.getTranslationX());
                mViewStateMap.put(viewId, state);
            }
            float targetTranslationX = getOffscreenTranslationX(view, state.translationX);
            if (view.getTranslationX() != targetTranslationX) {
                view.setTranslationX(targetTranslationX);
            }
            if (view.getAlpha() != 0f) {
                view.setAlpha(0f);
            }
        } else {
            // Removing the entry means a second restore finds nothing and leaves the view alone.
            ViewState state = mViewStateMap.remove(viewId);
            if (state != null) {
                if (view.getTranslationX() != state.translationX) {
                    view.setTranslationX(state.translationX);
                }
                if (view.getAlpha() != state.alpha) {
                    view.setAlpha(state.alpha);
                }
            }
        }
    }

    /**
     * For example, root width 1080, view width 200 and a 16 dp gap at density 3 (48 px) move a
     * view with base 0 to 1328. The display width is used while the root has not been measured.
     */
    private float getOffscreenTranslationX(View view, float baseTranslationX) {
        View root = getRootView();
        int width = root != null && root.getWidth() > 0
                ? root.getWidth()
                : getResources().getDisplayMetrics().widthPixels;
        return baseTranslationX + width + view.getWidth() + ViewHelper.dp2px(getContext(), CROSS_ROOM_MATCH_TRANSLATE_GAP_DP);
    }

    public boolean isEmojiShown() {
        return mEmojiShown;
    }

    public void setOnSendListener(OnSendListener listener) {
        mOnSendListener = listener;
    }

    public void setOnKeyBoardShowListener(OnKeyboardShowListener listener) {
        mKeyboardShowListener = listener;
    }

    public ChatRoomFunctionBar getFunctionBar() {
        // Returns null before the room bar is built; the cast relies on the room bar always
        // wrapping a ChatRoomFunctionBar.
        return mRoomFunctionBar != null ? (ChatRoomFunctionBar) mRoomFunctionBar.getView() : null;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public RecyclerView getCrossRoomMatchListView() {
        return mCrossRoomMatchList;
    }

    public boolean isGameModeActive() {
        // Game mode means only that the game tab is activated, not that the match panel is
        // visible.
        return mGameTab != null && mGameTab.isActivated();
    }

    @Override
    public void applySkin(SkinConfig skin) {
        ChatRoomFunctionBar msg = getFunctionBar();
        if (msg != null) {
            msg.applySkin(skin);
        }
    }

    private String getDanmakuBroadcastEditHintText() {
        // A positive value gives the free-broadcast hint with that number; otherwise the hint
        // shows the configured broadcast cost.
        int count = OrnamentManager.INSTANCE.getOrnamentId();
        if (count > 0) {
            return AppContext.getApplication().getString(R.string.vst_string_danmaku_input_free_broadcast_hint, count);
        } else {
            ConfigManager2 configKey = ConfigManager2.CONFIG_KEY_ALL_ROOM_MSG_COST;
            int fee = ConfigManager2.getInt(configKey, configKey.defaultInt);
            return AppContext.getApplication().getString(R.string.vst_string_danmaku_input_hint_b, fee);
        }
    }

    /**
     * Built once. The panel's own height is the saved keyboard height, but at least 198 dp; a
     * saved 500 px at density 3 becomes 594 px.
     */
    public InputFunction getMessageFaceView() {
        if (mMessageFaceView == null) {
            EmojiContainerRoot view = new EmojiContainerRoot(getContext());
            int height = PrefsStore.getKeyboardHeight();
            int minPanelHeight = ViewHelper.dp2px(getContext(), 198f);
            if (height < minPanelHeight) {
                height = minPanelHeight;
            }

            view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, height));
            view.setEmojiVisible(false);

            EmojiViewer emojiViewer = new EmojiViewer(getContext());
            view.setIMessageInput(new EmojiClickListener() {
                @Override
                public void onEmojiClick(StickerDetailsBean emotion) {

                }

                @Override
                public void onDeleteClick() {// del
                    int index = mEditText.getSelectionStart();
                    // A cursor at the very start has nothing before it to delete.
                    if (index == 0) {
                        return;
                    }
                    int delIndex = index - 1;
                    // If the three characters before the cursor match a face name, all three are
                    // deleted together. With the cursor at 7 and characters 4 to 7 matching, 4 to
                    // 7 are removed; otherwise only the 6th is.
                    if (index >= 3) {
                        CharSequence content = mEditText.getText();
                        String tmp = content.subSequence(index - 3, index).toString();
                        for (int i = 0; i < FaceList.getThumbIds().length; i++) {
                            if (FaceList.getFacenameStr()[i].equals(tmp)) {
                                delIndex = index - 3;
                                break;
                            }
                        }
                    }

                    // Deletes before the selection start; any selected range beyond that is kept.
                    mEditText.getText().delete(delIndex, index);
                }

                @Override
                public void onEmojiLongPress(StickerDetailsBean emotion) {//show big emoji
                    Point point = ViewHelper.getLocationOnScreen(DanmakuInputBox.this);
                    // The big emoji is placed relative to the box's top, measured below the status
                    // bar.
                    emojiViewer.show(emotion,
                            point.y - ViewHelper.getStatusBarHeight(getContext()),
                            DanmakuInputBox.this);
                }

                @Override
                public void onEmojiInsert(int groupId, SpannableStringBuilder ssb) {//insert emoji at cursor
                    int index = mEditText.getSelectionStart();
                    // Inserts at the selection start without replacing a selected range.
                    mEditText.getText().insert(index, ssb);
                }

                @Override
                public void onEmojiRelease(StickerDetailsBean stickerBean) {// hide big emoji
                    emojiViewer.dismiss();
                }

            });

            // Marked expanded, with a fixed 198 dp height, independent of the panel view's own
            // layout height.
            mMessageFaceView = new InputFunction(view).setExpanded(true).setHeight(ViewHelper.dp2px(getContext(), 198f));
        }
        return mMessageFaceView;
    }

    private void notifySend(CharSequence input) {
        if (mOnSendListener != null) {
            // Does nothing without a listener; the game and chat tabs both pass false.
            mOnSendListener.onSend(input, mBroadcastTab.isActivated());
        }
    }

}
