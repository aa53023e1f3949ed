/*
 * Runs a chat room input bar with three tabs (chat, broadcast and a game tab that opens a cross
 * room match panel), an emoji panel, an image picker and a fixed room function bar supplied
 * through the InputBoxBase function mechanism. Button clicks enter through onClick, which switches
 * modes, opens panels, starts the picker or hands text to the OnSendListener. Each mode switch
 * reconfigures the one EditText and swaps its text with the cachedText slot. The flags
 * softInputRequested and faceOpened, set by clicks and by a callback registered on the observer,
 * decide whether updateLayout shows and sizes the match panel and slides room overlay views off
 * screen. Results of the picker and camera flows only arrive if the host forwards them to
 * onActivityResultHandled.
 */
package chatroom.elbelia.widget;

import app.context.AppContext;

import app.chatroom.video.VideoManager;

import app.privilege.CoupleRoomManager;

import callbacks.EmojiClickListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.widget.ElbeLiaFunctionBar;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.lmkit.model.FaceList;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.gallery.PhotoPicker;
import common.widget.EmojiEditText;
import common.widget.emoji.EmojiContainerRoot;
import common.widget.inputbox.EmojiViewer;
import common.widget.inputbox.core.InputBoxBase;
import common.widget.inputbox.core.InputBoxObserver;
import common.widget.inputbox.core.InputFunction;

import config.ConfigManager2;

import fileprovider.FileProviderHelper;

import app.chatroom.room.ChatRoomManager;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import message.PictureSelectorUI;

import ornament.model.StickerDetailsBean;

import app.analytics.CachePaths;
import app.analytics.OrnamentManager;

import toast.ToastUtils;

import app.prefs.PrefsStore;

import logging.Logger2;

import app.chat.message.ImageSendListener;

import app.skin.Skinnable;

/**
 * All touches stop at this view: dispatchTouchEvent blocks parent interception,
 * onInterceptTouchEvent lets children receive events, and onTouchEvent consumes whatever the
 * children leave, so nothing falls through to views beneath the box.
 */
public class ElbeLiaInputBox extends InputBoxBase implements View.OnClickListener, Skinnable {
    /**
     * Length cap set in initViews only; every later mode switch replaces it with a TextLimitFilter
     * of 70 (chat) or 20 (broadcast and game).
     */
    private static final int MAX_NORMAL_INPUT_LENGTH = 70;

    private View inputBarRoot;
    private EmojiEditText editText;
    private View sendButton;
    private View faceButton;
    private View imageButton;
    private TextView danmakuChatView;
    private TextView danmakuBroadcastView;
    private TextView danmakuGameView;
    /**
     * One slot shared by all three modes, swapped with the field text on every switch. The text
     * restored is the one from the mode just left. Example: type "hi" in chat, switch to broadcast
     * (field empties, slot holds "hi"), then switch to game and the field shows "hi" again.
     */
    private CharSequence cachedText;
    /**
     * The binder attached to the field right now. Each mode switch removes it before binding a new
     * one, so only one length watcher runs at a time.
     */
    private TextWatcherBinder textLimiter;
    private InputFunction roomFunctionBarItem;
    private InputFunction messageFaceItem;
    private View crossRoomMatchPanel;
    private View crossRoomMatchCloseView;
    private RecyclerView crossRoomMatchList;
    /**
     * Starts as WRAP_CONTENT, a negative constant, and is replaced in initViews by the panel's
     * layout height when the panel has layout params.
     */
    private int defaultPanelHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Largest panel height wanted so far. It only grows while the panel is shown and is reset to
     * defaultPanelHeight when updateDanmakuPanel hides the panel.
     */
    private int savedPanelHeight = 0;

    /**
     * Maps a view id to the alpha and translationX the view had before updateRoomViews moved it
     * away. An entry exists only while that view is displaced, and restoring it removes the entry.
     */
    private final Map layoutStates = new HashMap<>();

    /**
     * True while the keyboard or emoji panel was opened through this box. The match panel is shown
     * only while this is set, and setSoftInputHeight uses it to decide whether a closing height is
     * logged.
     */
    private boolean softInputRequested = false;

    private boolean showExpression = false;
    /**
     * Set only by the face button when it opens the emoji panel. The show-request callback reads
     * it to learn that a panel was expanded, and every show or hide request and every reset clears
     * it.
     */
    private boolean faceOpened = false;

    private KeyBoardShowListener keyBoardShowListener;
    private OnSendListener sendListener;
    private EmojiContainerRoot emojiContainer;
    private EmojiClickListener stickerListener;
    private String picturePath;
    private boolean pictureSelectorFlag;
    private ImageSendListener sendImageListener;
    private InputBoxObserver.FunctionRequestListener inputBoxCallback;

    /**
     * Runs only in game mode, after the input bar changes bounds. updateLayout is posted rather
     * than called so it reads screen positions after the current layout pass has finished.
     */
    private final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (isCrossRoomMatchShown()) {
                post(() -> updateLayout());
            }
        }
    };

    public ElbeLiaInputBox(Context context) {
        super(context);
        initViews();
    }

    public ElbeLiaInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The flag read here is passed to onInputTextChanged on every edit; it stays false when
        // the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChatInputBox);
        showExpression = array.getBoolean(R.styleable.ChatInputBox_isShowExpression, false);
        array.recycle();
        initViews();
    }

    @Override
    public boolean onVerticalSwipe(int offset) {
        // Offsets under 120dp are rejected before the base class sees them, and the method returns
        // false. Example: at density 3 the threshold is 360 px, so an offset of 200 is only
        // logged.
        if (Math.abs(offset) < getMinSoftInputOffset()) {
            logEdgeToEdge("AccompanyInputBox onRootSizeChanged ignored, offset=" + offset
                    + ", minSoftInputOffset=" + getMinSoftInputOffset()
                    + ", currentKeyboardHeight=" + ViewHelper.getKeyBoardHeight(getContext()));
            return false;
        }
        // Larger offsets are handled by the base class and its result is returned unchanged, with
        // a log line for diagnosis.
        boolean handled = super.onVerticalSwipe(offset);
        logEdgeToEdge("AccompanyInputBox onRootSizeChanged, offset=" + offset
                + ", handled=" + handled
                + ", currentKeyboardHeight=" + ViewHelper.getKeyBoardHeight(getContext()));
        return handled;
    }

    @Override
    public void setSoftInputHeight(int height) {
        // Positive heights below 120dp are dropped entirely. Zero or negative heights still reach
        // the base class because they report a closing keyboard.
        if (height > 0 && height < getMinSoftInputOffset()) {
            logEdgeToEdge("AccompanyInputBox setSoftInputHeight ignored, height=" + height
                    + ", minSoftInputOffset=" + getMinSoftInputOffset()
                    + ", savedKeyboardHeight=" + PrefsStore.getKeyboardHeight());
            return;
        }
        super.setSoftInputHeight(height);
        // After the base call, a closing height is logged only when this box had asked for input;
        // positive heights are always logged.
        if (height <= 0 && !softInputRequested) {
            return;
        }
        logEdgeToEdge("AccompanyInputBox setSoftInputHeight, height=" + height
                + ", savedKeyboardHeight=" + PrefsStore.getKeyboardHeight());
    }

    @Override
    protected void onFunctionDismissed() {
        super.onFunctionDismissed();
        // Posted so the reset runs after the base dismissal has finished. resetInputState then
        // hides the keyboard and returns the box to the room function bar.
        getHandler().post(this::resetInputState);
    }

    /**
     * Each text change from the watcher passes through here together with the showExpression flag;
     * the return value is always false.
     */
    protected boolean onEditTextChanged(CharSequence s, int start, int before, int count) {
        onInputTextChanged(showExpression, s);
        return false;
    }

    @Override
    public void onImageSent() {
        super.onImageSent();
        // Empties the field once an image has gone out, so text typed before picking is not left
        // behind.
        editText.setText("");
    }

    @Override
    public void applySkin(SkinConfig skin) {
        // Only the function bar receives the skin. It is null only before getRoomFunctionBar has
        // created it, and initViews creates it.
        ElbeLiaFunctionBar bar = getFunctionBar();
        if (bar != null) {
            bar.applySkin(skin);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keeps the parent from stealing a gesture that starts on the box, for example a vertical
        // drag that a scrolling container would otherwise intercept.
        getParent().requestDisallowInterceptTouchEvent(true);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Returns the vertical gap in screen pixels between the top of game_layout and the chat tab's
     * top edge less its top margin. It is 0 when either view is missing, the game layout is GONE
     * or the chat tab is not shown. Example: game top 1200, chat tab at 1500 with margin 10 gives
     * 290; a negative result is clamped to 0.
     */
    private int getGameLayoutGap(View gameDialog) {
        View gameLayout = gameDialog.findViewById(R.id.game_layout);
        if (gameLayout == null || danmakuChatView == null) {
            return 0;
        }
        if (gameLayout.getVisibility() == GONE || !danmakuChatView.isShown()) {
            return 0;
        }
        int gameLayoutTop = getScreenY(gameLayout);
        int chatViewTop = getScreenY(danmakuChatView) - getTopMargin(danmakuChatView);
        return Math.max(chatViewTop - gameLayoutTop, 0);
    }

    /**
     * Puts a view fully past the right edge: saved translation plus root width plus view width
     * plus 16dp. Example: saved 0, root 1080, view 120 and 16dp = 48 px at density 3 give 1248.
     * The display width is used while the root is unmeasured.
     */
    private float computeTranslationX(View view, float savedTranslationX) {
        View root = getRootView();
        int rootWidth = root != null && root.getWidth() > 0
                ? root.getWidth()
                : getResources().getDisplayMetrics().widthPixels;
        return savedTranslationX + rootWidth + view.getWidth() + ViewHelper.dp2px(getContext(), 16f);
    }

    public boolean isSoftInputRequested() {
        return softInputRequested;
    }

    /**
     * The match panel belongs on screen only in game mode and only while input was requested
     * through this box.
     */
    private boolean isCrossRoomPanelVisible() {
        return isCrossRoomMatchShown() && isSoftInputRequested();
    }

    private void initViews() {
        // Face, image and send buttons and the three tabs are used below without null checks, so
        // the stub layout must contain them; the three match panel views are optional.
        inflateStub(R.layout.stub_accompany_room_input_bar, R.id.accompany_room_input_root_layout);
        inputBarRoot = findViewById(R.id.accompany_room_input_root_layout);
        editText = (EmojiEditText) findViewById(R.id.accompany_room_input_box_edit_text);
        sendButton = findViewById(R.id.accompany_room_input_send_msg);
        faceButton = findViewById(R.id.accompany_room_input_daodao_face);
        imageButton = findViewById(R.id.accompany_room_input_daodao_image);
        danmakuChatView = (TextView) findViewById(R.id.danmakuChat);
        danmakuBroadcastView = (TextView) findViewById(R.id.danmakuBroadcast);
        danmakuGameView = (TextView) findViewById(R.id.danmakuGame);
        crossRoomMatchPanel = findViewById(R.id.danmaku_cross_room_match_panel);
        crossRoomMatchCloseView = findViewById(R.id.danmaku_cross_room_match_close);
        crossRoomMatchList = findViewById(R.id.danmaku_cross_room_match_list);

        // Captures the panel's XML height as the floor used by updateLayout and
        // showDanmakuGameMode.
        if (crossRoomMatchPanel != null && crossRoomMatchPanel.getLayoutParams() != null) {
            defaultPanelHeight = crossRoomMatchPanel.getLayoutParams().height;
        }

        faceButton.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        danmakuChatView.setOnClickListener(this);
        // Chat is the starting mode, but the field keeps its XML setup here because
        // showDanmakuChatMode is not called.
        danmakuChatView.setActivated(true);
        danmakuBroadcastView.setOnClickListener(this);
        danmakuBroadcastView.setActivated(false);
        danmakuGameView.setOnClickListener(this);
        danmakuGameView.setActivated(false);
        if (crossRoomMatchCloseView != null) {
            crossRoomMatchCloseView.setOnClickListener(this);
        }
        // Game mode is not active yet, so the image button stays visible. emojiContainer is still
        // null, so the method returns before touching the emoji panel.
        applyEmojiVisibility(false);

        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NORMAL_INPUT_LENGTH)});
        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        textLimiter = new TextWatcherBinder();
        // Send is enabled only when the trimmed text is non-empty, so a field holding only spaces
        // keeps the button disabled.
        textLimiter.bindWatcherWithAction(editText, MAX_NORMAL_INPUT_LENGTH, null, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                sendButton.setEnabled(!s.toString().trim().isEmpty());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ElbeLiaInputBox.this.onEditTextChanged(s, start, before, count);
            }
        });

        editText.setOnClickListener(v -> onEditTextClick(v));

        // The input row is hidden while the room function bar is the chosen function and shown for
        // any other function, such as the emoji panel.
        getInputBoxObserver().addFunctionListener(new InputBoxObserver.FunctionListener() {
            @Override
            public void onFunctionWillShow(InputFunction function) {
                if (function == getRoomFunctionBar()) {
                    inputBarRoot.setVisibility(GONE);
                } else {
                    inputBarRoot.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onFunctionWillHide(InputFunction function) {

            }
        });
        // Lets the layoutChangeListener re-run updateLayout whenever the input row is laid out
        // again in game mode.
        inputBarRoot.addOnLayoutChangeListener(layoutChangeListener);
        // Opens the room function bar first, which also creates it so getFunctionBar is non-null
        // from here on.
        switchFunction(getRoomFunctionBar());
    }

    /**
     * Game mode: single line with an IME send action, a 20 character cap and the image button and
     * emoji hidden. The match panel appears only if input was requested, and the list inside it
     * only if its adapter has items.
     */
    private void showDanmakuGameMode() {
        // The game tab must be activated before updateDanmakuPanel runs, because
        // isCrossRoomMatchShown reads this flag.
        danmakuChatView.setActivated(false);
        danmakuBroadcastView.setActivated(false);
        danmakuGameView.setActivated(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setSingleLine(true);
        editText.setMaxLines(1);
        editText.setHint(R.string.vst_accompany_room_danmaku_view);
        updateDanmakuPanel(crossRoomMatchList != null && crossRoomMatchList.getAdapter() != null
                && crossRoomMatchList.getAdapter().getItemCount() > 0);
        // Keeps the saved height at least as tall as the XML height before updateLayout sizes the
        // panel.
        savedPanelHeight = Math.max(savedPanelHeight, defaultPanelHeight);
        // The argument true re-binds the sticker listener to the emoji container; visibility is
        // decided by game mode, which is now active.
        applyEmojiVisibility(true);
        editText.setFilters(new InputFilter[]{new TextLimitFilter(20)});
        if (textLimiter != null) {
            textLimiter.removeWatcher(editText);
        }
        textLimiter = new TextWatcherBinder();
        textLimiter.bindWatcherWithAction(editText, 20, null, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                sendButton.setEnabled(!s.toString().trim().isEmpty());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ElbeLiaInputBox.this.onEditTextChanged(s, start, before, count);
            }
        });
        // Swap the current text with the one kept from the previous mode
        CharSequence oldText = cachedText;
        cachedText = editText.getText();
        editText.setText(oldText);
        // With a restored text the caret moves to its end. A null slot, as on the first switch,
        // leaves the field empty.
        if (oldText != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Broadcast mode: single line with a send action and a 20 character cap. The hint depends on
     * ornament state or the configured cost, and the match panel is hidden because the game tab is
     * now inactive.
     */
    private void showDanmakuBroadcastMode() {
        danmakuChatView.setActivated(false);
        danmakuBroadcastView.setActivated(true);
        danmakuGameView.setActivated(false);
        String hintText = getDanmakuBroadcastEditHintText();
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setSingleLine(true);
        editText.setMaxLines(1);
        editText.setHint(hintText);
        // Because the game tab is inactive, this hides the panel, resets savedPanelHeight and runs
        // updateLayout at once, which puts displaced room views back.
        updateDanmakuPanel(false);
        applyEmojiVisibility(false);
        editText.setFilters(new InputFilter[]{new TextLimitFilter(20)});
        if (textLimiter != null) {
            textLimiter.removeWatcher(editText);
        }
        textLimiter = new TextWatcherBinder();
        textLimiter.bindWatcherWithAction(editText, 20, null, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                sendButton.setEnabled(!s.toString().trim().isEmpty());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ElbeLiaInputBox.this.onEditTextChanged(s, start, before, count);
            }
        });
        CharSequence oldText = cachedText;
        cachedText = editText.getText();
        editText.setText(oldText);
        if (oldText != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Chat mode: multi-line up to 7 lines with no IME send action, so the Enter key adds a line
     * and sending goes through the send button. The cap is 70 characters.
     */
    private void showDanmakuChatMode() {
        danmakuBroadcastView.setActivated(false);
        danmakuChatView.setActivated(true);
        danmakuGameView.setActivated(false);
        editText.setImeOptions(EditorInfo.IME_ACTION_UNSPECIFIED);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        editText.setMaxLines(7);
        editText.setHint(R.string.vst_accompany_room_danmaku_view);
        updateDanmakuPanel(false);
        applyEmojiVisibility(false);
        editText.setFilters(new InputFilter[]{new TextLimitFilter(70)});
        if (textLimiter != null) {
            textLimiter.removeWatcher(editText);
        }
        textLimiter = new TextWatcherBinder();
        textLimiter.bindWatcherWithAction(editText, 70, null, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                sendButton.setEnabled(!s.toString().trim().isEmpty());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ElbeLiaInputBox.this.onEditTextChanged(s, start, before, count);
            }
        });
        CharSequence oldText = cachedText;
        cachedText = editText.getText();
        editText.setText(oldText);
        if (oldText != null) {
            editText.setSelection(oldText.length());
        }
    }

    /**
     * Sizes the match panel and decides whether room overlays are moved away. The panel offset
     * applies only in game mode with input requested and the panel VISIBLE; the game gap also
     * needs the game dialog to be VISIBLE. Example: default 300, saved 300, gap 450 gives 450; a
     * later gap of 200 still gives 450 because the saved height only grows.
     */
    private void updateLayout() {
        View daodaoGameAndDialogView = findGameDialogView();
        boolean crossRoomPanelVisible = isCrossRoomPanelVisible();
        boolean shouldApplyPanelOffset = crossRoomPanelVisible
                && crossRoomMatchPanel != null
                && crossRoomMatchPanel.getVisibility() == VISIBLE;
        boolean shouldApplyGameOffset = shouldApplyPanelOffset
                && daodaoGameAndDialogView != null
                && daodaoGameAndDialogView.getVisibility() == VISIBLE;
        int targetHeight = defaultPanelHeight;
        if (shouldApplyGameOffset) {
            int gap = getGameLayoutGap(daodaoGameAndDialogView);
            if (gap > 0) {
                savedPanelHeight = Math.max(savedPanelHeight, gap);
                targetHeight = Math.max(savedPanelHeight, defaultPanelHeight);
            }
        }
        // A default of WRAP_CONTENT is negative, so without a positive gap setPanelHeight leaves
        // the panel's params as they are.
        setPanelHeight(targetHeight);

        if (daodaoGameAndDialogView != null) {
            // The game image hides while the panel pushes the room aside and returns once the
            // offset no longer applies.
            setGameImageVisible(daodaoGameAndDialogView, !shouldApplyPanelOffset);
        }

        // Moves the room overlays off screen or restores them, using the same condition that hid
        // the game image.
        updateRoomViews(shouldApplyPanelOffset);
    }

    /**
     * The argument only decides whether the sticker listener is re-bound. Both the image button
     * and the emoji visibility follow game mode: hidden while it is active, shown otherwise.
     */
    private void applyEmojiVisibility(boolean hideInImageMode) {
        boolean hideImageButton = isCrossRoomMatchShown();
        int visibility = hideImageButton ? GONE : VISIBLE;
        if (imageButton != null && imageButton.getVisibility() != visibility) {
            imageButton.setVisibility(visibility);
        }
        if (emojiContainer == null) {
            return;
        }
        if (hideInImageMode && stickerListener != null) {
            emojiContainer.setIMessageInput(stickerListener);
        }
        emojiContainer.setEmojiVisible(!hideImageButton);
    }

    /**
     * Skips non-positive heights, which include the WRAP_CONTENT and MATCH_PARENT constants, and
     * heights already set, so no needless layout request is made.
     */
    private void setPanelHeight(int targetHeight) {
        if (crossRoomMatchPanel == null || targetHeight <= 0) {
            return;
        }

        ViewGroup.LayoutParams params = crossRoomMatchPanel.getLayoutParams();
        if (params == null || params.height == targetHeight) {
            return;
        }

        params.height = targetHeight;
        crossRoomMatchPanel.setLayoutParams(params);
    }

    // Moves the room overlay views out of sight while the cross room panel is shown, and restores them after.
    private void updateRoomViews(boolean shouldApplyPanelOffset) {
        // Views are looked up across the whole window. Ids absent from the current screen give
        // null and are skipped in applyRoomViewState.
        View root = getRootView();
        if (root == null) {
            return;
        }

        applyRoomViewState(root.findViewById(R.id.chat_room_like_view), shouldApplyPanelOffset);
        applyRoomViewState(root.findViewById(R.id.chat_room_game_view), shouldApplyPanelOffset);
        applyRoomViewState(root.findViewById(R.id.rl_gamebox), shouldApplyPanelOffset);
        applyRoomViewState(root.findViewById(R.id.game_layout), shouldApplyPanelOffset);
        applyRoomViewState(root.findViewById(R.id.iv_roll_dice_new), shouldApplyPanelOffset);
        applyRoomViewState(root.findViewById(R.id.iv_roll_dice_reward_1), shouldApplyPanelOffset);
        applyRoomViewState(root.findViewById(R.id.chat_room_red_packet), shouldApplyPanelOffset);
        applyRoomViewState(root.findViewById(R.id.horse), shouldApplyPanelOffset);
        applyRoomViewState(root.findViewById(R.id.roulette), shouldApplyPanelOffset);
        applyRoomViewState(root.findViewById(R.id.roll_dice), shouldApplyPanelOffset);
        applyRoomViewState(root.findViewById(R.id.daodao_like_good_view_layout), shouldApplyPanelOffset);
        applyRoomViewState(root.findViewById(R.id.iv_roll_dice_reward_3), shouldApplyPanelOffset);
        applyRoomViewState(root.findViewById(R.id.giftPraise_Layout), shouldApplyPanelOffset);
    }

    private void setGameImageVisible(View daodaoGameAndDialogView, boolean shouldShow) {
        if (daodaoGameAndDialogView == null) {
            return;
        }

        View ivGameImage = daodaoGameAndDialogView.findViewById(R.id.ivGameImage);
        if (ivGameImage == null) {
            return;
        }

        int visibility = shouldShow ? View.VISIBLE : View.GONE;
        if (ivGameImage.getVisibility() != visibility) {
            ivGameImage.setVisibility(visibility);
        }
    }

    /**
     * On hiding, the first call stores the view's alpha and translation, and later calls reuse
     * that record so already shifted values are never stored as originals. On restoring, the
     * record is removed and applied; a view with no record is left untouched.
     */
    private void applyRoomViewState(View roomView, boolean shouldAnimate) {
        if (roomView == null) {
            return;
        }

        int viewId = roomView.getId();
        if (shouldAnimate) {
            SavedViewState state = (SavedViewState) layoutStates.get(viewId);
            if (state == null) {
                state = new SavedViewState(roomView.getAlpha(), roomView.getTranslationX());
                layoutStates.put(viewId, state);
            }

            // The target comes from the saved translation, not the current one, so repeated calls
            // give the same position instead of drifting further right.
            float translationX = computeTranslationX(roomView, state.translationX);
            if (roomView.getTranslationX() != translationX) {
                roomView.setTranslationX(translationX);
            }
            // Alpha 0 hides the view while it keeps its size and layout.
            if (roomView.getAlpha() != 0f) {
                roomView.setAlpha(0f);
            }
            return;
        }

        SavedViewState savedState = (SavedViewState) layoutStates.remove(viewId);
        if (savedState == null) {
            return;
        }

        if (roomView.getTranslationX() != savedState.translationX) {
            roomView.setTranslationX(savedState.translationX);
        }
        if (roomView.getAlpha() != savedState.alpha) {
            roomView.setAlpha(savedState.alpha);
        }
    }

    /**
     * With a positive ornament id the free broadcast hint is formatted with that id. Otherwise the
     * broadcast cost from config, or the key's default, is formatted into the paid hint.
     */
    private String getDanmakuBroadcastEditHintText() {
        int ornamentId = OrnamentManager.INSTANCE.getOrnamentId();
        if (ornamentId > 0) {
            return AppContext.getApplication().getString(R.string.vst_string_danmaku_input_free_broadcast_hint, ornamentId);
        }
        ConfigManager2 configKey = ConfigManager2.CONFIG_KEY_ALL_ROOM_MSG_COST;
        int intValue = ConfigManager2.getInt(configKey, configKey.defaultInt);
        return AppContext.getApplication().getString(R.string.vst_string_danmaku_input_hint_b, intValue);
    }


    /**
     * 120dp converted to pixels; it is the floor for both swipe offsets and reported keyboard
     * heights.
     */
    private int getMinSoftInputOffset() {
        return ViewHelper.dp2px(getContext(), 120f);
    }


    /**
     * Created once and reused. Callers compare functions by identity against this instance, so a
     * new instance on each call would break those checks.
     */
    private InputFunction getRoomFunctionBar() {
        if (roomFunctionBarItem == null) {
            ElbeLiaFunctionBar elbeLiaFunctionBar = new ElbeLiaFunctionBar(getContext());
            roomFunctionBarItem = new InputFunction(elbeLiaFunctionBar).setExpanded(false).setFixed(true);
        }
        return roomFunctionBarItem;
    }

    /**
     * Gives a short label for the log; "null" covers both a missing function and a missing view.
     */
    private String getFunctionName(InputFunction function) {
        if (function == null || function.getView() == null) {
            return "null";
        }
        return function.getView().getClass().getSimpleName();
    }

    /**
     * Adds the current function view's geometry to a log line. The root gap is rootHeight minus
     * screen bottom: a view at y 1500 with height 300 in a 2000 px root gives 200.
     */
    private String buildFunctionDebugInfo(View functionView, int rootHeight) {
        if (functionView == null) {
            return "";
        }

        int[] location = new int[2];
        functionView.getLocationOnScreen(location);
        int functionScreenBottom = location[1] + functionView.getHeight();

        return ", functionViewHeight=" + functionView.getHeight()
                + ", functionViewVisibility=" + functionView.getVisibility()
                + ", functionViewScreenY=" + location[1]
                + ", functionViewScreenBottom=" + functionScreenBottom
                + ", functionViewRootBottomGap=" + (rootHeight - functionScreenBottom)
                + ", functionViewPaddingBottom=" + functionView.getPaddingBottom()
                + ", functionViewTranslationY=" + functionView.getTranslationY();
    }

    /**
     * Writes one diagnostic line about the box's position. A missing root or parent gives -1
     * heights, so the gap fields are then not meaningful.
     */
    private void logEdgeToEdge(String tag) {
        int[] inputLocation = new int[2];
        getLocationOnScreen(inputLocation);

        View rootView = getRootView();
        View parentView = getParent() instanceof View ? (View) getParent() : null;
        int rootHeight = rootView != null ? rootView.getHeight() : -1;
        int parentHeight = parentView != null ? parentView.getHeight() : -1;
        // The function view's details are appended only when a function is current.
        InputFunction currentFunction = getCurrentFunction();
        View functionView = currentFunction != null ? currentFunction.getView() : null;

        Logger2.log("RoomEdgeToEdge", tag
                + ", sdk=" + Build.VERSION.SDK_INT
                + ", height=" + getHeight()
                + ", inputBarVisible=" + inputBarRoot.getVisibility()
                + ", visibility=" + getVisibility()
                + ", currentFunction=" + getFunctionName(currentFunction)
                + ", rootHeight=" + rootHeight
                + ", parentHeight=" + parentHeight
                + ", screenY=" + inputLocation[1]
                + ", screenBottom=" + (inputLocation[1] + getHeight())
                + ", rootBottomGap=" + (rootHeight - inputLocation[1] - getHeight())
                + ", parentBottomGap=" + (parentHeight - getBottom())
                + ", paddingBottom=" + getPaddingBottom()
                + ", translationY=" + getTranslationY()
                + buildFunctionDebugInfo(functionView, rootHeight));
    }

    /**
     * Only margin-aware layout params carry a top margin; any other kind counts as 0.
     */
    private int getTopMargin(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
        }
        return 0;
    }

    private int getScreenY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Detaches the show/hide request callback created by registerFunctionCallback.
     */
    public void unregisterFunctionCallback() {
        getInputBoxObserver().removeFunctionRequestListener(inputBoxCallback);
    }

    /**
     * Removes any earlier callback before building a new one, so repeated calls replace the
     * callback instead of stacking copies.
     */
    public void registerFunctionCallback() {
        getInputBoxObserver().removeFunctionRequestListener(inputBoxCallback);
        inputBoxCallback = new InputBoxObserver.FunctionRequestListener() {
            @Override
            public boolean onShowRequested() {
                // Something counts as expanded when the face panel was opened or any function
                // other than the room bar is current. That result becomes softInputRequested, and
                // the callback then detaches itself, so it handles one show request.
                boolean wasExpanded = faceOpened || (getCurrentFunction() != null && getCurrentFunction() != getRoomFunctionBar());
                faceOpened = false;
                if (getCurrentFunction() == null) {
                    switchFunction(getRoomFunctionBar());
                }
                softInputRequested = wasExpanded;
                unregisterFunctionCallback();
                // The keyboard listener hears "hidden" here only when nothing was expanded and the
                // room bar is current.
                if (keyBoardShowListener != null && !wasExpanded && getCurrentFunction() == getRoomFunctionBar()) {
                    keyBoardShowListener.onKeyboardHidden();
                }
                return false;
            }

            @Override
            public boolean onHideRequested() {
                // When input is requested, broadcast mode falls back to chat, the input row is
                // forced visible and the listener hears "shown".
                faceOpened = false;
                if (danmakuBroadcastView.isActivated()) {
                    showDanmakuChatMode();
                }
                inputBarRoot.setVisibility(VISIBLE);
                if (keyBoardShowListener != null) {
                    keyBoardShowListener.onKeyboardShown();
                }
                return false;
            }
        };
        getInputBoxObserver().addFunctionRequestListener(inputBoxCallback);
    }

    /**
     * Sets the flag before registering and opening the keyboard; the callback may later overwrite
     * it with its own expanded state.
     */
    public void requestSoftInput() {
        softInputRequested = true;
        registerFunctionCallback();
        ActivityHelper.showSoftInputNow(getContext(), editText);
    }

    /**
     * No null check here. It runs only through the delayed post in resetInputState, which checks
     * the listener before posting.
     */
    private void notifyKeyboardHidden() {
        keyBoardShowListener.onKeyboardHidden();
    }


    /**
     * Only the IME send action sends, and only broadcast and game modes set it. The field is not
     * cleared here, and true consumes the action.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (sendListener != null) {
                sendListener.onSend(editText.getText(), danmakuBroadcastView.isActivated());
            }
            return true;
        }
        return false;
    }

    /**
     * When the emoji panel is active, tapping the field brings the keyboard back and deactivates
     * the face button.
     */
    private void onEditTextClick(View v) {
        if (faceButton.isActivated()) {
            ActivityHelper.showSoftInputNow(getContext(), editText);
            faceButton.setActivated(!faceButton.isActivated());
        }
    }

    /**
     * A lighter reset than resetInputState: it does not hide the keyboard, close the keyword panel
     * or notify the listener. The layout update is posted so it runs after the function switch.
     */
    public void resetToRoomBar() {
        softInputRequested = false;
        faceOpened = false;
        switchFunction(getRoomFunctionBar());
        faceButton.setActivated(false);
        unregisterFunctionCallback();
        post(() -> updateLayout());
    }

    /**
     * Full reset: clears both flags, detaches the callback, hides the keyword panel and keyboard,
     * and returns to the room bar. The context must be an Activity because of the cast.
     */
    public void resetInputState() {
        softInputRequested = false;
        faceOpened = false;
        unregisterFunctionCallback();
        hideKeywordPanel();
        ActivityHelper.hideSoftInput((Activity) getContext());
        faceButton.setActivated(false);
        // If another function was showing, the listener is told at once after switching back. If
        // the bar was already current, the notice is posted 100 ms later.
        if (getCurrentFunction() != getRoomFunctionBar()) {
            switchFunction(getRoomFunctionBar());
            if (keyBoardShowListener != null) {
                keyBoardShowListener.onKeyboardHidden();
            }
        } else if (keyBoardShowListener != null) {
            getHandler().postDelayed(ElbeLiaInputBox.this::notifyKeyboardHidden, 100L);
        }
        // Posted so the panel and room views are reconsidered after the function switch and
        // keyboard changes have been applied.
        post(this::updateLayout);
    }

    /**
     * Asks the room function bar to reload its content.
     */
    public void refreshFunctionBar() {
        getFunctionBar().onContentRefreshed();
    }

    private View findGameDialogView() {
        View root = getRootView();
        return root != null ? root.findViewById(R.id.chatRoomGameDialog) : null;
    }

    /**
     * When the panel must be hidden, panel and list are both set GONE, the saved height drops back
     * to the default and layout runs at once. When shown, the list appears only with items, and
     * layout is posted so it measures after the visibility change.
     */
    public void updateDanmakuPanel(boolean hasItems) {
        if (crossRoomMatchPanel == null || crossRoomMatchList == null) {
            return;
        }

        boolean panelVisible = isCrossRoomPanelVisible();
        if (!panelVisible) {
            crossRoomMatchPanel.setVisibility(GONE);
            crossRoomMatchList.setVisibility(GONE);
            savedPanelHeight = defaultPanelHeight;
            updateLayout();
            return;
        }

        crossRoomMatchPanel.setVisibility(VISIBLE);
        crossRoomMatchList.setVisibility(hasItems ? VISIBLE : GONE);
        post(this::updateLayout);
    }

    /**
     * Re-reads the hint only while broadcast is the active tab; other modes keep their own hints.
     */
    public void refreshBroadcastHint() {
        if (danmakuBroadcastView.isActivated()) {
            String hintText = getDanmakuBroadcastEditHintText();
            editText.setHint(hintText);
        }
    }

    /**
     * Hiding the game tab while game mode is active switches to chat, so the box never stays in a
     * mode whose tab is hidden.
     */
    public void setCrossRoomMatchEntryVisible(boolean visible) {
        if (danmakuGameView != null) {
            danmakuGameView.setVisibility(visible ? VISIBLE : GONE);
            if (!visible && isCrossRoomMatchShown()) {
                showDanmakuChatMode();
            }
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Cast of the bar's view; it is null until getRoomFunctionBar has run.
     */
    public ElbeLiaFunctionBar getFunctionBar() {
        return roomFunctionBarItem != null ? (ElbeLiaFunctionBar) roomFunctionBarItem.getView() : null;
    }

    public RecyclerView getCrossRoomMatchListView() {
        return crossRoomMatchList;
    }

    /**
     * Built once. The container's height is the saved keyboard height but never less than 198dp,
     * while the function's own height is fixed at 198dp. Example: at density 3 a saved height of
     * 400 px is raised to 594. Emoji visibility is re-applied on every call.
     */
    public InputFunction getMessageFaceView() {
        if (messageFaceItem == null) {
            emojiContainer = new EmojiContainerRoot(getContext());
            int keyboardHeight = PrefsStore.getKeyboardHeight();
            int minKeyboardHeight = ViewHelper.dp2px(getContext(), 198f);
            if (keyboardHeight < minKeyboardHeight) {
                keyboardHeight = minKeyboardHeight;
            }
            emojiContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight));
            EmojiViewer emojiViewer = new EmojiViewer(getContext());
            stickerListener = new EmojiClickListener() {
                @Override
                public void onEmojiClick(StickerDetailsBean bean) {
                    if (sendListener != null) {
                        sendListener.sendEmoji(bean);
                    }
                }

                @Override
                public void onDeleteClick() {
                    int selectionStart = getEditText().getSelectionStart();
                    // With the caret at the start there is nothing to delete.
                    if (selectionStart == 0) return;

                    // A face is stored as a three character name, remove it as a whole
                    int deleteStartIndex = selectionStart - 1;
                    // The three characters before the caret are compared only when at least three
                    // exist. Example: caret at 5 with the last three characters matching a face
                    // name deletes 2 to 5; with no match it deletes only 4 to 5.
                    if (selectionStart >= 3) {
                        String faceName = getEditText().getText().subSequence(selectionStart - 3, selectionStart).toString();
                        for (int i = 0; i < FaceList.getThumbIds().length; i++) {
                            if (FaceList.getFacenameStr()[i].equals(faceName)) {
                                deleteStartIndex = selectionStart - 3;
                                break;
                            }
                        }
                    }
                    getEditText().getText().delete(deleteStartIndex, selectionStart);
                }

                @Override
                public void onEmojiLongPress(StickerDetailsBean bean) {
                    // The preview is placed from the box's top in window terms, with the status
                    // bar height subtracted from its screen y.
                    Point point = ViewHelper.getLocationOnScreen(ElbeLiaInputBox.this);
                    emojiViewer.show(bean, point.y - ViewHelper.getStatusBarHeight(getContext()), ElbeLiaInputBox.this);
                }

                @Override
                public void onEmojiInsert(int action, SpannableStringBuilder faceSpannable) {
                    int selectionStart = getEditText().getSelectionStart();
                    // The face is inserted at the caret, so it ends up between existing text when
                    // the caret is mid-string.
                    getEditText().getText().insert(selectionStart, faceSpannable);
                }

                @Override
                public void onEmojiRelease(StickerDetailsBean bean) {
                    emojiViewer.dismiss();
                }
            };
            emojiContainer.setIMessageInput(stickerListener);
            messageFaceItem = new InputFunction(emojiContainer).setExpanded(true).setHeight(ViewHelper.dp2px(getContext(), 198f));
        }
        applyEmojiVisibility(isCrossRoomMatchShown());
        return messageFaceItem;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id; each branch handles one button or tab.
        int id = v.getId();
        if (id == R.id.accompany_room_input_daodao_face) {
            // When active, the face button goes back to the keyboard. When inactive, it marks the
            // face panel open and input requested, then shows the emoji function. Either way its
            // activation flips afterward.
            if (faceButton.isActivated()) {
                ActivityHelper.showSoftInputNow(getContext(), editText);
            } else {
                faceOpened = true;
                softInputRequested = true;
                switchFunction(getMessageFaceView());
            }
            faceButton.setActivated(!faceButton.isActivated());
        } else if (id == R.id.accompany_room_input_daodao_image) {
            // Closes the current function, then builds a timestamped path in the temp directory
            // that the camera result branches of onActivityResultHandled read later. The picker
            // allows one item with the camera and no video.
            switchFunction(null);
            picturePath = CachePaths.tempDir() + "/" + System.currentTimeMillis();
            if (ChatRoomManager.isRoomTypeTwo()) {
                CoupleRoomManager.setRoomType(1);
            }
            PhotoPicker.newBuilder()
                    .setPathList(new ArrayList<>())
                    .setMaxSelectionCount(1)
                    .setEnableCamera(true)
                    .enableVideo(false)
                    .setTopRightButtonText(getContext().getString(R.string.vst_string_common_send))
                    .setSharingVideo(VideoManager.isCaptureActive())
                    .startPicker((Activity) getContext());
        } else if (id == R.id.accompany_room_input_send_msg) {
            // Sends only when a listener is set, and the field is not cleared here. In room type
            // two outside game mode, the box resets after sending.
            if (sendListener != null) {
                sendListener.onSend(editText.getText(), danmakuBroadcastView.isActivated());
                if (ChatRoomManager.isRoomTypeTwo() && !isCrossRoomMatchShown()) {
                    resetInputState();
                }
            }
        } else if (id == R.id.danmakuChat) {
            if (!danmakuChatView.isActivated()) {
                showDanmakuChatMode();
            }
        } else if (id == R.id.danmakuBroadcast) {
            // A config switch gates broadcast. When it is off a toast explains why and the mode
            // does not change.
            ConfigManager2 configKey = ConfigManager2.CONFIG_KEY_ALL_ROOM_MSG_SWITCH;
            if (!ConfigManager2.getBoolean(configKey, configKey.defaultBoolean)) {
                ToastUtils.showResourceDefault(R.string.vst_string_room_user_broadcast_limit);
                return;
            }
            if (!danmakuBroadcastView.isActivated()) {
                showDanmakuBroadcastMode();

                // The explanation dialog is shown only once
                if (!PrefsStore.isExplainAllRoomMsg()) {
                    PrefsStore.markExplainAllRoomMsg();
                    // The dialog states the broadcast cost from the same config key used for the
                    // hint.
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.Theme_AllRoomMsg_Dialog));
                    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                    View view = layoutInflater.inflate(R.layout.dialog_all_room_msg_explain, null);

                    TextView tvContent = view.findViewById(R.id.tvContent);
                    ConfigManager2 configKey2 = ConfigManager2.CONFIG_KEY_ALL_ROOM_MSG_COST;
                    int intValue = ConfigManager2.getInt(configKey2, configKey2.defaultInt);
                    String content = getContext().getString(R.string.all_room_msg_explain_content, intValue);
                    tvContent.setText(content);

                    AlertDialog dialog = builder.create();
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(R.color.transparent);
                    }
                    dialog.setView(view);
                    dialog.show();
                    // The confirm button is found in the inflated view, which the dialog now
                    // shows, and only dismisses.
                    view.findViewById(R.id.btnConfirm).setOnClickListener(v1 -> dialog.dismiss());
                }
            }
        } else if (id == R.id.danmakuGame) {
            if (!danmakuGameView.isActivated()) {
                showDanmakuGameMode();
            }
        } else if (id == R.id.danmaku_cross_room_match_close) {
            // Closing the match panel performs a full reset, which hides the panel through
            // updateLayout.
            resetInputState();
        }
    }

    public void setOnSendListener(OnSendListener listener) {
        sendListener = listener;
    }

    public void setOnSendImageListener(ImageSendListener listener) {
        sendImageListener = listener;
    }

    public void setOnKeyBoardShowListener(KeyBoardShowListener listener) {
        keyBoardShowListener = listener;
    }

    /**
     * Returns true for the three request codes it knows, whatever the result, and false for any
     * other code so the caller can route it elsewhere.
     */
    public boolean onActivityResultHandled(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 20088:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Each returned path is sent as a separate image with duration 0.
                    List<String> photos = data.getExtras().getStringArrayList("PhotoPickerUI_Path_List");
                    if (photos != null && photos.size() > 0 && sendImageListener != null) {
                        for (String photo : photos) {
                            sendImageListener.sendImage(photo, 0);
                        }
                    }
                }
                return true;
            case 32765:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The camera result is read from the path set when the picker was started,
                        // and it is passed on only if the file exists and is non-empty. Any
                        // exception is printed and the code is still reported as handled.
                        File imageFile = new File(picturePath);
                        if (imageFile.exists() && imageFile.length() > 0) {
                            Uri imageUri = FileProviderHelper.getUriForFile(getContext(), imageFile);
                            PictureSelectorUI.startActivityForResult((Activity) getContext(), imageUri, pictureSelectorFlag);
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
                return true;
            case 32667:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The media at picturePath is sent with the duration extra, which defaults to
                    // 0.
                    int duration = data.getIntExtra("extra_duration", 0);
                    if (sendImageListener != null) {
                        sendImageListener.sendImage(picturePath, duration);
                    }
                }
                return true;
        }
        return false;
    }

    /**
     * Game mode is this tab's activation flag; panel visibility, the image button and the emoji
     * checks all read it.
     */
    public boolean isCrossRoomMatchShown() {
        return danmakuGameView != null && danmakuGameView.isActivated();
    }

    /**
     * The values a room view had before updateRoomViews displaced it; fixed once recorded.
     */
    private static class SavedViewState {
        final float alpha;
        final float translationX;

        SavedViewState(float alpha, float translationX) {
            this.alpha = alpha;
            this.translationX = translationX;
        }
    }

    public interface KeyBoardShowListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    public interface OnSendListener {
        /**
         * The flag is true when the broadcast tab is active at send time.
         */
        void onSend(CharSequence text, boolean useBroadcast);

        void sendEmoji(StickerDetailsBean bean);
    }
}
