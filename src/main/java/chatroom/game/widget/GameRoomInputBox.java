/*
 * A chat input box for a game room that switches between a fixed room function bar, the soft
 * keyboard, an emoji panel and a photo picker, and hands the results to listeners the host sets.
 * Clicks, editor actions and text changes run through onClick, onEditorAction and the text
 * watchers. Those paths update the activated state of the face button and of the chat/broadcast
 * tabs, which later calls read back as shared state. The text limit, hint and IME options depend
 * on which tab is active, and the draft of the inactive tab is kept in savedText. The host must
 * forward activity results to onActivityResultHandled for the picker and camera flows to finish.
 */
package chatroom.game.widget;

import app.chat.message.ImageSendListener;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.video.VideoManager;
import app.context.AppContext;
import app.analytics.CachePaths;
import app.analytics.OrnamentManager;
import app.prefs.PrefsStore;
import app.privilege.CoupleRoomManager;
import callbacks.EmojiClickListener;
import config.ConfigManager2;
import toast.ToastUtils;
import common.gallery.PhotoPicker;
import common.widget.inputbox.core.InputBoxObserver;
import common.widget.inputbox.core.InputFunction;
import fileprovider.FileProviderHelper;
import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;
import logging.Logger2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.model.FaceList;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.widget.EmojiEditText;
import common.widget.emoji.EmojiContainerRoot;
import common.widget.inputbox.EmojiViewer;
import common.widget.inputbox.core.InputBoxBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import message.PictureSelectorUI;

import ornament.model.StickerDetailsBean;

/**
 * InputBoxBase supplies the function switching, the observer and the soft-input handling. This
 * class adds the game-room layout and handles the clicks of its own child views.
 */
public class GameRoomInputBox extends InputBoxBase implements View.OnClickListener {
    private EmojiEditText editText;
    private TextWatcherBinder inputWatcher;
    private View inputBarRoot;
    private View imageButton;
    private View sendButton;
    private View faceButton;
    private TextView chatTab;
    private TextView broadcastTab;
    /**
     * Holds the draft of the tab that is not showing. Each mode switch swaps it with the field's
     * current text, so each tab keeps its own draft.
     */
    private CharSequence savedText;
    private InputFunction messageFaceBar;
    private InputFunction roomFunctionBar;
    private InputBoxObserver.FunctionRequestListener keyBoardListener;
    private boolean showExpression;
    private SendListener sendListener;
    private ImageSendListener sendImageListener;
    private KeyBoardShowListener keyBoardShowListener;
    /**
     * Set to a timestamped path when the image button is clicked. It is read back when request
     * codes 32765 and 32667 return, so those results assume this click happened first.
     */
    private String cameraFilePath;
    private boolean sendOriginal = false;
    /**
     * Set by showDanmakuInput and cleared by removeKeyBoardListener. Its only effect is that
     * setSoftInputHeight still logs non-positive heights while it is set.
     */
    private boolean danmakuInputPending = false;

    public GameRoomInputBox(Context context) {
        super(context);
        initViews();
    }

    public GameRoomInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the isShowExpression attribute, defaulting to false. The one-argument constructor
        // skips this, so showExpression stays false there.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChatInputBox);
        showExpression = array.getBoolean(R.styleable.ChatInputBox_isShowExpression, false);
        array.recycle();
        initViews();
    }

    private void initViews() {
        // The stub must be inflated before any findViewById below, or every lookup of its children
        // would find nothing.
        inflateStub(R.layout.stub_game_room_input_bar, R.id.game_room_input_root_layout);
        inputBarRoot = findViewById(R.id.game_room_input_root_layout);
        editText = findViewById(R.id.accompany_room_input_box_edit_text);
        sendButton = findViewById(R.id.accompany_room_input_send_msg);
        faceButton = findViewById(R.id.accompany_room_input_daodao_face);
        imageButton = findViewById(R.id.accompany_room_input_daodao_image);
        chatTab = findViewById(R.id.danmakuChat);
        broadcastTab = findViewById(R.id.danmakuBroadcast);
        faceButton.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        chatTab.setOnClickListener(this);
        // The box starts in chat mode: the chat tab is active, the broadcast tab is not, and the
        // limit is 70 characters.
        chatTab.setActivated(true);
        broadcastTab.setOnClickListener(this);
        broadcastTab.setActivated(false);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
        editText.setOnEditorActionListener(this::onEditorAction);
        inputWatcher = new TextWatcherBinder();
        inputWatcher.bindWatcherWithAction(editText,
                70,
                null,
                new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Send is enabled only when the trimmed text is non-empty, so a draft of "
                        // " leaves it disabled.
                        sendButton.setEnabled(!editable.toString().trim().isEmpty());
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        GameRoomInputBox.this.onInputTextChanged(s, start, before, count);
                    }
                });
        editText.setOnClickListener(this::onEditTextClick);
        // Showing the room function bar hides the text input row. Showing any other function, such
        // as the emoji panel, brings the row back.
        getInputBoxObserver().addFunctionListener(new InputBoxObserver.FunctionListener() {
            @Override
            public void onFunctionWillShow(InputFunction function) {
                if (function == getRoomFunctionBar()) {
                    inputBarRoot.setVisibility(View.GONE);
                    MessageProxy.sendMessage(40120423);
                } else {
                    inputBarRoot.setVisibility(View.VISIBLE);
                    MessageProxy.sendMessage(40120423);
                }
            }

            @Override
            public void onFunctionWillHide(InputFunction function) {

            }
        });
        // The listener is registered first, so this initial switch already hides the input row and
        // the box opens with only the room function bar.
        switchFunction(getRoomFunctionBar());
    }

    /**
     * Computed on each call from 120dp. At a density of 3 this is 360px, and it is the threshold
     * used by onVerticalSwipe and setSoftInputHeight.
     */
    private int getMinSoftInputOffset() {
        return ViewHelper.dp2px(getContext(), 120.0F);
    }

    /**
     * Created lazily once and then reused, because other methods compare it by identity with
     * getCurrentFunction().
     */
    private InputFunction getRoomFunctionBar() {
        if (roomFunctionBar == null) {
            GameRoomFunctionBar functionBar = new GameRoomFunctionBar(getContext());
            roomFunctionBar = new InputFunction(functionBar).setExpanded(false).setFixed(true);
        }
        return roomFunctionBar;
    }

    /**
     * Only used to label the current function in log lines. It returns the text "null" when there
     * is no function or no view.
     */
    private String getFunctionName(InputFunction function) {
        if (function == null || function.getView() == null) {
            return "null";
        }
        return function.getView().getClass().getSimpleName();
    }

    /**
     * Only the send action is handled. switchToBroadcastMode sets that IME option and
     * switchToChatMode sets IME_NULL. It returns true even with no listener, and the field is not
     * cleared here.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (sendListener != null) {
                sendListener.onSendText(editText.getText(), broadcastTab.isActivated());
            }
            return true;
        }
        return false;
    }

    private void onEditTextClick(View v) {
        // While the face button is active, the emoji panel is showing. Tapping the field brings
        // the keyboard back and turns the button off, which keeps it in step with onClick.
        if (faceButton.isActivated()) {
            ActivityHelper.showSoftInputNow(getContext(), editText);
            faceButton.setActivated(!faceButton.isActivated());
        }
    }

    private void notifyKeyBoardHide() {
        keyBoardShowListener.onKeyBoardHide();
    }

    /**
     * Only logs; showDanmakuInput runs it 300ms after asking for the keyboard.
     */
    private void showDanmakuInputDelay() {
        logState("GameInputBox showDanmakuInputDelay");
    }

    /**
     * Builds a diagnostic line of layout values, using -1 when the root or parent is missing. For
     * example, a rootHeight of 2000, a screenY of 1800 and a height of 150 give a screenBottom of
     * 1950 and a rootBottomGap of 50.
     */
    private void logState(String prefix) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        View rootView = getRootView();
        View parent = getParent() instanceof View ? (View) getParent() : null;
        int rootHeight = rootView != null ? rootView.getHeight() : -1;
        int parentHeight = parent != null ? parent.getHeight() : -1;
        Logger2.info("RoomEdgeToEdge", prefix
                + ", sdk=" + Build.VERSION.SDK_INT
                + ", height=" + getHeight()
                + ", inputBarVisible=" + inputBarRoot.getVisibility()
                + ", visibility=" + getVisibility()
                + ", currentFunction=" + getFunctionName(getCurrentFunction())
                + ", rootHeight=" + rootHeight
                + ", parentHeight=" + parentHeight
                + ", screenY=" + location[1]
                + ", screenBottom=" + (location[1] + getHeight())
                + ", rootBottomGap=" + (rootHeight - location[1] - getHeight())
                + ", parentBottomGap=" + (parentHeight - getBottom())
                + ", paddingBottom=" + getPaddingBottom()
                + ", translationY=" + getTranslationY());
    }

    /**
     * Moves to broadcast mode: a send IME action, a 20-character TextLimitFilter and a hint that
     * depends on price. The binder for the old mode is removed before a new one is bound with
     * limit 20, so only one bound watcher drives the send button.
     */
    private void switchToBroadcastMode() {
        chatTab.setActivated(false);
        broadcastTab.setActivated(true);
        String hint = getDanmakuBroadcastEditHintText();
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setHint(hint);
        editText.setFilters(new InputFilter[]{new TextLimitFilter(20)});
        if (inputWatcher != null) {
            inputWatcher.removeWatcher(editText);
        }
        inputWatcher = new TextWatcherBinder();
        inputWatcher.bindWatcherWithAction(editText, 20, null, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                sendButton.setEnabled(!editable.toString().trim().isEmpty());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                GameRoomInputBox.this.onInputTextChanged(s, start, before, count);
            }
        });
        // Swaps the drafts. If the chat field held "hi" and no broadcast draft exists, the field
        // gets null, savedText keeps "hi" and no selection is set.
        CharSequence text = savedText;
        savedText = editText.getText();
        editText.setText(text);
        if (text != null) {
            editText.setSelection(text.length());
        }
    }

    /**
     * A positive ornament id gives the free-broadcast hint formatted with that id. Otherwise the
     * hint shows the configured message cost, or the key's default when it is not configured.
     */
    private String getDanmakuBroadcastEditHintText() {
        int ornamentId = OrnamentManager.INSTANCE.getOrnamentId();
        String hint;
        if (ornamentId > 0) {
            hint = AppContext.getApplication().getString(R.string.vst_string_danmaku_input_free_broadcast_hint, ornamentId);
        } else {
            int price = ConfigManager2.getInt(ConfigManager2.CONFIG_KEY_ALL_ROOM_MSG_COST, ConfigManager2.CONFIG_KEY_ALL_ROOM_MSG_COST.defaultInt);
            hint = AppContext.getApplication().getString(R.string.vst_string_danmaku_input_hint_b, price);
        }
        return hint;
    }

    /**
     * Mirror of switchToBroadcastMode for chat: multi-line up to 7 lines, no IME send action, a
     * fixed hint and a limit of 70. The same draft swap restores the chat text with the cursor at
     * its end.
     */
    private void switchToChatMode() {
        broadcastTab.setActivated(false);
        chatTab.setActivated(true);
        editText.setImeOptions(EditorInfo.IME_NULL);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setSingleLine(false);
        editText.setMaxLines(7);
        editText.setHint(R.string.vst_accompany_room_danmaku_view);
        editText.setFilters(new InputFilter[]{new TextLimitFilter(70)});
        if (inputWatcher != null) {
            inputWatcher.removeWatcher(editText);
        }
        inputWatcher = new TextWatcherBinder();
        inputWatcher.bindWatcherWithAction(editText, 70, null, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                sendButton.setEnabled(!editable.toString().trim().isEmpty());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                GameRoomInputBox.this.onInputTextChanged(s, start, before, count);
            }
        });
        CharSequence text = savedText;
        savedText = editText.getText();
        editText.setText(text);
        if (text != null) {
            editText.setSelection(text.length());
        }
    }

    @Override
    public boolean onVerticalSwipe(int offset) {
        // Offsets smaller in magnitude than 120dp return false without reaching the base class. At
        // a density of 3, an offset of -200 is ignored and -400 is passed on.
        if (Math.abs(offset) < getMinSoftInputOffset()) {
            logState("GameInputBox onRootSizeChanged ignored"
                    + ", offset=" + offset
                    + ", minSoftInputOffset=" + getMinSoftInputOffset()
                    + ", currentKeyboardHeight=" + ViewHelper.getKeyBoardHeight(getContext()));
            return false;
        }
        boolean handled = super.onVerticalSwipe(offset);
        logState("GameInputBox onRootSizeChanged"
                + ", offset=" + offset
                + ", handled=" + handled
                + ", currentKeyboardHeight=" + ViewHelper.getKeyBoardHeight(getContext()));
        return handled;
    }

    @Override
    protected void onFunctionDismissed() {
        super.onFunctionDismissed();
        // Posted rather than called directly, so the collapse in sendMessage runs after the base
        // dismissal has finished handling the current event.
        getHandler().post(this::sendMessage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent not to intercept on every event, so enclosing scrolling containers
        // cannot take gestures that start inside the box.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public EditText getEditText() {
        return editText;
    }

    /** Hides the soft keyboard of the input field; the game room screen calls it on back. */
    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
    }

    /**
     * Returns null only before the room bar exists. initViews creates it, so after construction
     * this returns the GameRoomFunctionBar view.
     */
    public GameRoomFunctionBar getFunctionBar() {
        if (roomFunctionBar != null) {
            return (GameRoomFunctionBar) roomFunctionBar.getView();
        }
        return null;
    }

    /**
     * True only while the text input row is visible; the row is hidden whenever the room function
     * bar is shown.
     */
    public boolean getInputStatus() {
        if (inputBarRoot == null) {
            return false;
        }
        int visibility = inputBarRoot.getVisibility();
        return visibility == View.VISIBLE;
    }

    /**
     * Builds the emoji panel once. The container is as tall as the saved keyboard height but never
     * shorter than 198dp, while the InputFunction itself is given 198dp.
     */
    public InputFunction getMessageFaceView() {
        if (messageFaceBar == null) {
            EmojiContainerRoot emojiContainer = new EmojiContainerRoot(getContext());
            int savedKeyboardHeight = PrefsStore.getKeyboardHeight();
            int barHeight = ViewHelper.dp2px(getContext(), 198.0F);
            // For example, at a density of 3, 198dp is 594px. A saved height of 600 keeps 600, and
            // a saved height of 0 becomes 594.
            if (savedKeyboardHeight < barHeight) {
                savedKeyboardHeight = barHeight;
            }
            emojiContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, savedKeyboardHeight));
            EmojiViewer emojiViewer = new EmojiViewer(getContext());
            emojiContainer.setIMessageInput(new EmojiClickListener() {
                @Override
                public void onDeleteClick() {
                    int selectionStart = getEditText().getSelectionStart();
                    // At position 0 there is nothing before the cursor to delete.
                    if (selectionStart == 0) {
                        return;
                    }

                    // A face code takes three characters; anything else is removed one character at a time
                    int delLength = 1;
                    // Only the three characters directly before the cursor are compared against
                    // the face names, and only when at least three exist. The loop bound comes
                    // from the thumb id array but indexes the face name array.
                    if (selectionStart >= 3) {
                        CharSequence subSequence = getEditText().getText().subSequence(selectionStart - 3, selectionStart);
                        String key = subSequence.toString();
                        for (int i = 0; i < FaceList.getThumbIds().length; i++) {
                            String name = FaceList.getFacenameStr()[i];
                            if (name.equals(key)) {
                                delLength = 3;
                                break;
                            }
                        }
                    }
                    getEditText().getText().delete(selectionStart - delLength, selectionStart);
                }

                @Override
                public void onEmojiLongPress(StickerDetailsBean entity) {
                    Point location = ViewHelper.getLocationOnScreen(GameRoomInputBox.this);
                    // Places the preview relative to the top of this box, minus the status bar
                    // height.
                    emojiViewer.show(entity, location.y - ViewHelper.getStatusBarHeight(GameRoomInputBox.this.getContext()), GameRoomInputBox.this);
                }

                @Override
                public void onEmojiRelease(StickerDetailsBean entity) {
                    emojiViewer.dismiss();
                }

                @Override
                public void onEmojiClick(StickerDetailsBean entity) {
                    // A tapped sticker is sent right away through the listener and is not inserted
                    // into the field.
                    if (sendListener != null) {
                        sendListener.sendEmoji(entity);
                    }
                }

                @Override
                public void onEmojiInsert(int from, SpannableStringBuilder billboard) {
                    // The inserted text goes at the selection start; the from argument is not
                    // used.
                    int selectionStart = getEditText().getSelectionStart();
                    getEditText().getText().insert(selectionStart, billboard);
                }
            });
            messageFaceBar = new InputFunction(emojiContainer).setExpanded(true).setHeight(ViewHelper.dp2px(getContext(), 198.0F));
        }
        return messageFaceBar;
    }

    public void addKeyBoardListener() {
        // The previous listener is removed first, so repeated calls leave only one registered.
        getInputBoxObserver().removeFunctionRequestListener(keyBoardListener);
        this.keyBoardListener = new InputBoxObserver.FunctionRequestListener() {
            @Override
            public boolean onHideRequested() {
                logState("GameInputBox onKeyBoardWillShow");
                if (broadcastTab.isActivated()) {
                    switchToChatMode();
                }
                inputBarRoot.setVisibility(View.VISIBLE);
                MessageProxy.sendMessage(40120423);
                if (keyBoardShowListener != null) {
                    keyBoardShowListener.onKeyBoardShow();
                }
                return false;
            }

            @Override
            public boolean onShowRequested() {
                logState("GameInputBox onKeyBoardWillHide");
                // When nothing is current, this falls back to the room bar. It then unregisters
                // itself, so each addKeyBoardListener call handles at most one of these callbacks.
                // The hide notification fires only if the room bar ended up current.
                if (getCurrentFunction() == null) {
                    switchFunction(getRoomFunctionBar());
                }
                removeKeyBoardListener();
                if (keyBoardShowListener != null && getCurrentFunction() == getRoomFunctionBar()) {
                    keyBoardShowListener.onKeyBoardHide();
                }
                return false;
            }
        };
        getInputBoxObserver().addFunctionRequestListener(keyBoardListener);
    }

    /**
     * Returns the box to its resting state: the room bar showing, the face button off and the
     * keyboard listener unregistered.
     */
    public void resetInputBar() {
        switchFunction(getRoomFunctionBar());
        faceButton.setActivated(false);
        removeKeyBoardListener();
    }

    public void dismissFunctionBar() {
        getFunctionBar().dismissExpressionPopup();
    }

    /**
     * Returns true for the three request codes this box starts, whatever the result code, and
     * false for any other code so the caller can route it elsewhere.
     */
    public boolean onActivityResultHandled(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 32765:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // For 32765, the file at cameraFilePath must exist and be non-empty before
                        // it is turned into a content Uri and passed to PictureSelectorUI. Any
                        // exception is printed and the request still counts as handled.
                        File file = new File(cameraFilePath);
                        if (file.exists() && file.length() > 0) {
                            Uri uri = FileProviderHelper.getUriForFile(getContext(), file);
                            PictureSelectorUI.startActivityForResult((Activity) getContext(), uri, sendOriginal);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            case 32667: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // For 32667, the path stored earlier is sent with the returned duration, which
                    // is 0 when the extra is absent.
                    int duration = data.getIntExtra("extra_duration", 0);
                    if (sendImageListener != null) {
                        sendImageListener.sendImage(cameraFilePath, duration);
                    }
                }
                return true;
            }
            case 20088:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    // For 20088, every picked path is sent with duration 0, and an empty or
                    // missing list sends nothing.
                    List<String> pickList = bundle.getStringArrayList("PhotoPickerUI_Path_List");
                    if (pickList != null && pickList.size() > 0) {
                        if (sendImageListener != null) {
                            for (String path : pickList) {
                                sendImageListener.sendImage(path, 0);
                            }
                        }
                    }
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.accompany_room_input_daodao_face) {
            // The toggle works from the state before the click: an active button returns to the
            // keyboard and an inactive one opens the emoji panel. The flip on the next line then
            // records the new state.
            if (faceButton.isActivated()) {
                ActivityHelper.showSoftInputNow(getContext(), editText);
            } else {
                switchFunction(getMessageFaceView());
            }
            faceButton.setActivated(!faceButton.isActivated());
        } else if (id == R.id.accompany_room_input_daodao_image) {
            // The current function is cleared before the picker opens. The path gets a millisecond
            // timestamp so each click names a new file in the photo cache directory.
            switchFunction(null);
            cameraFilePath = CachePaths.getPhotoCacheDir() + "/" + System.currentTimeMillis();
            if (ChatRoomManager.isRoomTypeTwo()) {
                CoupleRoomManager.setRoomType(1);
            }
            // Opens the gallery for a single image with the camera off and no crop step. Its
            // result comes back as request code 20088.
            PhotoPicker.newBuilder().setEnableCamera(false).setPathList(new ArrayList<String>())
                    .setMaxSelectionCount(1).setShowSelectionCrop(false).setTopRightButtonText(getContext().getString(R.string.vst_string_common_send))
                    .setSharingVideo(VideoManager.isCaptureActive())
                    .startPicker((Activity) getContext());
        } else if (id == R.id.accompany_room_input_send_msg) {
            if (sendListener != null) {
                // The broadcast tab's activation is the allRoom flag. The field is not cleared
                // here, and only when isRoomTypeTwo() is true does sending also collapse the box.
                sendListener.onSendText(editText.getText(), broadcastTab.isActivated());
                if (ChatRoomManager.isRoomTypeTwo()) {
                    sendMessage();
                }
            }
        } else if (id == R.id.danmakuChat) {
            if (!chatTab.isActivated()) {
                switchToChatMode();
            }
        } else if (id == R.id.danmakuBroadcast) {
            // When the all-room switch is off in config, a toast is shown and the tab does not
            // change.
            if (!ConfigManager2.getBoolean(ConfigManager2.CONFIG_KEY_ALL_ROOM_MSG_SWITCH, ConfigManager2.CONFIG_KEY_ALL_ROOM_MSG_SWITCH.defaultBoolean)) {
                ToastUtils.showResourceDefault(R.string.vst_string_room_user_broadcast_limit);
                return;
            }
            if (!broadcastTab.isActivated()) {
                switchToBroadcastMode();

                // The explanation is marked as seen before the dialog is built, so it appears at
                // most once even if showing it fails.
                if (!PrefsStore.isExplainAllRoomMsg()) {
                    PrefsStore.markExplainAllRoomMsg();
                    AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.Theme_AllRoomMsg_Dialog));
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_all_room_msg_explain, null);
                    TextView tvContent = view.findViewById(R.id.tvContent);
                    int price = ConfigManager2.getInt(ConfigManager2.CONFIG_KEY_ALL_ROOM_MSG_COST, ConfigManager2.CONFIG_KEY_ALL_ROOM_MSG_COST.defaultInt);
                    tvContent.setText(getContext().getString(R.string.all_room_msg_explain_content, price));
                    AlertDialog alertDialog = dialog.create();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    }
                    alertDialog.setView(view);
                    alertDialog.show();
                    // The confirm handler is bound to the inflated view after show and only
                    // dismisses the dialog.
                    view.findViewById(R.id.btnConfirm).setOnClickListener(v1 -> alertDialog.dismiss());
                }
            }
        }
    }

    protected boolean onInputTextChanged(CharSequence s, int start, int before, int count) {
        // Forwards the new text with showExpression to the base class and returns false.
        onInputTextChanged(showExpression, s);
        return false;
    }

    /**
     * Collapses the input: it drops the keyboard listener, hides the keyword panel and keyboard,
     * and turns the face button off.
     */
    public void sendMessage() {
        removeKeyBoardListener();
        hideKeywordPanel();
        ActivityHelper.hideSoftInput((Activity) getContext());
        faceButton.setActivated(false);
        // If another function was current, the room bar is restored and the hide is reported at
        // once. If the room bar was already current, the report is delayed 100ms.
        if (getCurrentFunction() != getRoomFunctionBar()) {
            switchFunction(getRoomFunctionBar());
            if (keyBoardShowListener != null) {
                keyBoardShowListener.onKeyBoardHide();
            }
        } else {
            if (keyBoardShowListener != null) {
                getHandler().postDelayed(this::notifyKeyBoardHide, 100);
            }
        }
    }

    public void setOnKeyBoardShowListener(KeyBoardShowListener listener) {
        keyBoardShowListener = listener;
    }

    public void setOnSendImageListener(ImageSendListener listener) {
        sendImageListener = listener;
    }

    public void setOnSendListener(SendListener listener) {
        sendListener = listener;
    }

    @Override
    public void setSoftInputHeight(int heightPx) {
        // Positive heights below 120dp are dropped before the base class sees them. Zero or
        // negative heights still reach super, but are logged only while a danmaku input is
        // pending.
        if (heightPx > 0 && heightPx < getMinSoftInputOffset()) {
            logState("GameInputBox setSoftInputHeight ignored"
                    + ", height=" + heightPx
                    + ", minSoftInputOffset=" + getMinSoftInputOffset()
                    + ", savedKeyboardHeight=" + PrefsStore.getKeyboardHeight());
            return;
        }
        super.setSoftInputHeight(heightPx);
        if (heightPx <= 0 && !danmakuInputPending) {
            return;
        }
        logState("GameInputBox setSoftInputHeight, height=" + heightPx
                + ", savedKeyboardHeight=" + PrefsStore.getKeyboardHeight());
    }

    public void removeKeyBoardListener() {
        // Clearing the flag here means any collapse path, such as sendMessage or resetInputBar,
        // also ends the pending state.
        danmakuInputPending = false;
        getInputBoxObserver().removeFunctionRequestListener(keyBoardListener);
    }

    public void resetFunctionBar() {
        // Relies on getFunctionBar being non-null, which initViews ensures.
        getFunctionBar().releaseExpressionPopup();
    }

    @Override
    public void onImageSent() {
        super.onImageSent();
        // After the base handling, the text draft is emptied.
        editText.setText("");
    }

    public void showDanmakuInput() {
        // The flag and the listener are set before the keyboard is requested, so the observer
        // callbacks triggered by showing it are caught.
        danmakuInputPending = true;
        addKeyBoardListener();
        logState("GameInputBox showDanmakuInput");
        ActivityHelper.showSoftInputNow(getContext(), editText);
        getHandler().postDelayed(this::showDanmakuInputDelay, 300);
    }

    public void refreshDanmakuHint() {
        // The chat hint is a fixed resource, so only the broadcast hint, which depends on price,
        // needs refreshing.
        if (broadcastTab.isActivated()) {
            String hint = getDanmakuBroadcastEditHintText();
            editText.setHint(hint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so children receive every touch first.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes any touch that reaches the box itself, so it does not pass through to views
        // behind it.
        return true;
    }

    public interface SendListener {
        /**
         * allRoom is true when the broadcast tab was active at send time.
         */
        void onSendText(CharSequence text, boolean allRoom);

        void sendEmoji(StickerDetailsBean emoji);
    }

    public interface KeyBoardShowListener {
        /**
         * onKeyBoardHide fires when the box settles back on the room function bar; onKeyBoardShow
         * fires when the observer reports the keyboard callback.
         */
        void onKeyBoardHide();

        void onKeyBoardShow();
    }
}
