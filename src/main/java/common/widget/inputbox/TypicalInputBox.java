/*
 * Builds a chat input bar on InputBoxBase. It has an edit field, three bars of image shortcuts
 * filled from an InputBoxConfig, and bottom panels for emoji faces, extra tools and voice
 * recording that switchFunction opens and closes. Every text change and shortcut click goes out
 * through the InputBoxObserver. Listeners registered while the shortcuts are built react to those
 * events by swapping which shortcut items are visible. Results reach outside code through the
 * send, recorder, link and shortcut-click listener interfaces. Setting a config rebuilds the bars,
 * and the send item is enabled only for non-blank text unless forced.
 */
package common.widget.inputbox;

import callbacks.ClickGuard;
import callbacks.EmojiClickListener;

import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import api.web.MessageWebApi;

import app.analytics.CachePaths;
import app.analytics.InputBarItems;
import app.prefs.PrefsStore;

import cn.velmeria.lmkit.model.FaceList;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.widget.emoji.EmojiContainerRoot;
import common.widget.inputbox.core.ImageItemView;
import common.widget.inputbox.core.ImageSpec;
import common.widget.inputbox.core.InputBoxBase;
import common.widget.inputbox.core.InputBoxObserver;
import common.widget.inputbox.core.InputFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ornament.model.StickerDetailsBean;

/**
 * The constructor applies a default InputBoxConfig. applyConfig never adds the send shortcut, so
 * callers add it with initSendShortcut after every setConfig.
 */
public class TypicalInputBox extends InputBoxBase {

    /**
     * Root bar; applyConfig sets its background from the config.
     */
    private ViewGroup inputBar;
    private ViewGroup editBar;
    /**
     * The left bar is side 0 and holds the recorder and right shortcuts. The center bar is side 2
     * and holds the link, face and tools shortcuts. The right bar is any other side and holds the
     * center and send shortcuts.
     */
    private ViewGroup leftShortcutBar;
    private ViewGroup rightShortcutBar;
    private ViewGroup centerShortcutBar;
    private TextView editTips;
    private EditText editText;

    /**
     * These listeners may stay null, and every call site checks for null before calling them.
     */
    private OnSendListener sendListener;
    private OnShortCutClickListener shortCutListener;
    private OnRecorderListener recorderListener;
    private OnLinkClickListener linkListener;

    /**
     * Set by the constructor through setConfig, so handlers compare clicked specs against these
     * fields by identity.
     */
    private InputBoxConfig config;
    /**
     * Records every item added to the shortcut bars so it can be found by its spec's getWidth()
     * value, which serves as the item id.
     */
    private ToolViewStore toolViews;

    /**
     * When true, updateSendShortcut enables the send item even while the text is blank.
     */
    private boolean forceSendShortCutEnabled;

    /**
     * Each panel is built on first request and cached, so later calls return the same
     * InputFunction.
     */
    private InputFunction messageFaceLayer;
    private InputFunction toolsLayer;
    private InputFunction recordLayer;
    /**
     * In text mode the send item is shown only while enabled, and the center item only while the
     * text is blank.
     */
    private boolean textMode;
    /**
     * A single outside watcher that gets each callback after this class's intercept hook.
     */
    private TextWatcher textChangedListener;
    private OnClickListener shortCutClickListener;
    /**
     * While non-null, every shortcut click and every touch on the edit field is swallowed and
     * reported to it instead.
     */
    private ClickGuard clickGuard;


    public TypicalInputBox(Context context) {
        super(context);
        // In the layout editor the stub views and the config are not set up.
        if (isInEditMode()) return;
        initViews();
    }

    public TypicalInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
        initViews();
    }

    /**
     * { 显示item，隐藏自己 }
     */
    private void syncToolbarVisibility(ImageItemView item, ImageItemView shortCutImageView) {
        // Registered for the face item. A click on the tools shortcut brings the face item back
        // and hides the tools item. A click on the right or center shortcut only re-shows the face
        // item.
        if (shortCutImageView.getSpec() == config.toolsShortcut) {
            item.setItemVisibility(VISIBLE);
            shortCutImageView.setItemVisibility(GONE);
            return;
        }
        if ((shortCutImageView.getSpec() == config.rightShortcut) || (shortCutImageView.getSpec() == config.centerShortcut)) {
            item.setItemVisibility(VISIBLE);
        }
    }

    /**
     * { 文本模式下输入为空时显示item，否则隐藏 }
     */
    private void updateHintVisibility(ImageItemView item, Editable editable) {
        // Used for the center item. In text mode it shows only when the trimmed text is empty, so
        // "  " counts as empty; outside text mode it is always hidden.
        if (textMode) {
            if (editable.toString().trim().isEmpty()) {
                item.setItemVisibility(VISIBLE);
            } else {
                item.setItemVisibility(GONE);
            }
        } else {
            item.setItemVisibility(GONE);
        }
    }

    /**
     * { 更具情况，显示自己或者隐藏自己 }
     */
    private void syncFunctionVisibility(ImageItemView item, ImageItemView shortCutImageView) {
        // Registered for the recorder item. A face or center click hides it. A right-shortcut
        // click shows it and hides the clicked right item, so the two trade places.
        if ((shortCutImageView.getSpec() == config.faceShortcut) || (shortCutImageView.getSpec() == config.centerShortcut)) {
            item.setItemVisibility(GONE);
        } else if (shortCutImageView.getSpec() == config.rightShortcut) {
            item.setItemVisibility(VISIBLE);
            shortCutImageView.setItemVisibility(GONE);
        }
    }

    /**
     * { 更具情况，显示自己或者隐藏自己 }
     */
    private void syncKeyboardVisibility(ImageItemView item, ImageItemView shortCutImageView) {
        // Registered for the right item, this reverses the swap in syncFunctionVisibility: a
        // recorder click hides the recorder and brings the right item back, and a face or center
        // click also re-shows it.
        if ((shortCutImageView.getSpec() == config.faceShortcut) || (shortCutImageView.getSpec() == config.centerShortcut)) {
            item.setItemVisibility(VISIBLE);
            return;
        }
        if (shortCutImageView.getSpec() == config.recorderShortcut) {
            shortCutImageView.setItemVisibility(GONE);
            item.setItemVisibility(VISIBLE);
        }
    }

    private void onEditableChanged(Editable editable) {
        // Reached through the observer text listener that initSendShortcut registers.
        updateSendShortcut(editable);
    }

    private void initViews() {
        // Must run before the lookups below, because these ids live in the inflated stub layout.
        inflateStub(R.layout.stub_typical_input_box_bar, R.id.input_box_bar);

        inputBar = (ViewGroup) findViewById(R.id.input_box_bar);
        editBar = findViewById(R.id.input_box_edit_bar);

        leftShortcutBar = findViewById(R.id.input_box_left_shortcut);
        rightShortcutBar = findViewById(R.id.input_box_right_shortcut);
        centerShortcutBar = findViewById(R.id.input_box_center_shortcut);

        editText = findViewById(R.id.input_box_edit_text);
        editTips = findViewById(R.id.input_box_edit_tips);

        // Each callback runs the subclass hook, then the outside watcher. afterTextChanged then
        // broadcasts to the observer, so observer listeners run last. The hooks' return values are
        // not used here.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                onBeforeTextChangedIntercept(s, start, count, after);
                if (textChangedListener != null) textChangedListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextChangedIntercept(s, start, before, count);
                if (textChangedListener != null) textChangedListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                onAfterTextChangedIntercept(s);
                if (textChangedListener != null) {
                    textChangedListener.afterTextChanged(s);
                }
                notifyEditableChanged(s);
            }
        });

        editText.setOnTouchListener((v, event) -> onKeywordsTouch(v, event));

        shortCutClickListener = new OnSingleClickListener(200) {
            @Override
            public void onSingleClick(View view) {
                // The tag is set in createShortCutView, so views that carry no ImageItemView are
                // ignored.
                if (view.getTag() == null || !(view.getTag() instanceof ImageItemView)) return;


                // The guard is checked before any handling, so a blocked click notifies no
                // observer either.
                if (clickGuard!=null){
                    clickGuard.onClickBlocked();
                    return;
                }

                ImageItemView imageItem = (ImageItemView) view.getTag();

                // An outside listener that returns true skips the built-in handling.
                // notifyShortCutClick still runs, so the visibility swaps happen either way.
                if (shortCutListener == null || !shortCutListener.onShortCutClick(TypicalInputBox.this, imageItem)) {
                    onShortCutClick2(imageItem);
                }
                notifyShortCutClick(imageItem);
            }
        };

        // Must exist before setConfig, because applyConfig adds items into it.
        toolViews = new ToolViewStore();

        setConfig(new InputBoxConfig());

        // Builds the emoji panel eagerly instead of on the first face click.
        getMessageFaceView();
    }

    private boolean onKeywordsTouch(View v, MotionEvent event) {

        // Returning true consumes the touch, so the EditText gets no focus or cursor change while
        // blocked.
        if (clickGuard!=null){
            clickGuard.onClickBlocked();
            return true;
        }

        // On a short tap (down at 1000 ms, up at 1300 ms gives 300 < 500) the soft keyboard is
        // shown. Returning false still lets the EditText handle the event normally.
        if (event.getAction() == MotionEvent.ACTION_UP && (event.getEventTime() - event.getDownTime() < 500))
            ActivityHelper.showSoftInputNow(getContext(), getEditText());
        return false;
    }

    private void updateSendShortcut(CharSequence string) {
        // Does nothing when the config has no send shortcut or when its item was never added.
        if (config.sendShortcut == null) return;

        ImageItemView item = findShortCutById(config.sendShortcut.getWidth());
        if (item != null) {
            // Text that is empty or only whitespace disables sending, for example "" or "   ". The
            // force flag then overrides this.
            boolean enabled = !(TextUtils.isEmpty(string) || string.toString().trim().isEmpty());
            enabled = enabled || forceSendShortCutEnabled;
            // Text mode hides a disabled send item entirely. Otherwise the item stays visible and
            // only its enabled state changes.
            if (textMode) {
                item.setItemEnabled(enabled);
                item.setItemVisibility(enabled ? VISIBLE : GONE);
            } else {
                item.setItemVisibility(VISIBLE);
                item.setItemEnabled(enabled);
            }
        }
    }


    // //////////////////////////////////////////////////////////////////////////////////////
    // Events
    // //////////////////////////////////////////////////////////////////////////////////////
    public interface OnSendListener {
        /**
         * Receives the edit field's own Editable as returned by getText(). The field is not
         * cleared here.
         */
        void sendText(CharSequence text);

        void sendEmoji(StickerDetailsBean stickerInfo);
    }

    public interface OnLinkClickListener {
        void onLinkClick();
    }

    public interface OnRecorderListener {
        /**
         * getRecordLocalPath and getRecordUploadPath may return null or empty, in which case the
         * record layer falls back to default paths.
         */
        String getRecordLocalPath(String fileName);

        String getRecordUploadPath(String fileName);

        void onRecordUploadCompleted(String url, String path);

        void onRecordCompleted(String fileName, String path, int duration);
    }

    public interface OnShortCutClickListener {
        /**
         * Return true to skip the default handling in onShortCutClick2.
         */
        boolean onShortCutClick(TypicalInputBox box, ImageItemView item);
    }

    public void setOnSendListener(OnSendListener listener) {
        this.sendListener = listener;
    }

    public void setOnShortCutClickListener(OnShortCutClickListener listener) {
        this.shortCutListener = listener;
    }

    public void setRecorderListener(OnRecorderListener listener) {
        this.recorderListener = listener;
    }

    public void setOnToolsClickListener(OnToolsClickListener listener) {
    }

    public void setLinkListener(OnLinkClickListener listener) {
        this.linkListener = listener;
    }

    /**
     * Replaces any watcher set before; only one is kept.
     */
    public void setOnTextChangedListener(TextWatcher l) {
        this.textChangedListener = l;
    }

    protected void onShortCutClick2(ImageItemView imageItem) {
        // Dispatches by comparing the clicked spec by identity against the config fields, so a
        // spec only matches if it is the same instance held by the config.
        ImageSpec spec = imageItem.getSpec();
        if (spec == config.faceShortcut) {
            // A second face click while the face panel is open shows the soft keyboard instead of
            // reopening the panel.
            if (getCurrentFunction() == getMessageFaceView()) {
                ActivityHelper.showSoftInputNow(getContext(), getEditText());
                return;
            }
            switchFunction(getMessageFaceView());
            return;
        }

        // The tools and recorder items act only as a way back to the keyboard.
        if (spec == config.toolsShortcut || spec == config.recorderShortcut) {
            ActivityHelper.showSoftInputNow(getContext(), getEditText());
            return;
        }

        if (spec == config.rightShortcut) {
            // The record layer is requested in full mode each time, which also reapplies its
            // full-mode layout.
            if (getCurrentFunction() == getRecordFunctionLayer(false)) {
                ActivityHelper.showSoftInputNow(getContext(), getEditText());
                return;
            }
            switchFunction(getRecordFunctionLayer(false));
            return;
        }

        if (spec == config.centerShortcut) {
            InputFunction layer = getMessageToolsLayer();
            // The center item toggles the tools panel: the first click opens it and the next
            // closes it.
            if (getCurrentFunction() == layer) {
                switchFunction(null);
            } else {
                switchFunction(layer);
            }
            return;
        }

        if (spec == config.sendShortcut) {
            if (sendListener != null) {
                sendListener.sendText(getEditText().getText());
            }
            return;
        }

        if (spec == config.linkShortcut) {
            if (linkListener != null) {
                linkListener.onLinkClick();
            }
            return;
        }
    }

    /**
     * Subclasses may override these hooks to see each edit before the outside watcher does.
     */
    protected boolean onBeforeTextChangedIntercept(CharSequence s, int start, int count,
                                                   int after) {
        return false;
    }

    protected boolean onTextChangedIntercept(CharSequence s, int start, int before, int count) {
        return false;
    }

    protected boolean onAfterTextChangedIntercept(Editable s) {
        return false;
    }

    // //////////////////////////////////////////////////////////////////////////////////////
    // Help Methods
    // //////////////////////////////////////////////////////////////////////////////////////
    public boolean hideCurrentFunction() {
        // Returns false without switching when no panel is open, otherwise the result of
        // switchFunction.
        if (getCurrentFunction() == null) return false;

        return switchFunction(null);
    }

    public void hideInputPanels() {
        switchFunction(null);
        hideKeyboard();
    }

    public void clearShortCuts(int whichSide) {
        // Clears both the bar's views and the store's list for that side, so later lookups no
        // longer find those items.
        getShortCutBar(whichSide).removeAllViews();
        getShortCutBar(whichSide).setVisibility(GONE);
        toolViews.removeAll(whichSide);
    }

    public void removeShortCutView(int whichSide, int shortCutId) {
        // Searches only the given side's list. The bar is hidden once its last item is removed.
        ImageItemView toolView = toolViews.remove(whichSide, shortCutId);
        if (toolView == null) return;
        getShortCutBar(whichSide).removeView(toolView.getImageView());
        if (getShortCutBar(whichSide).getChildCount() == 0) {
            getShortCutBar(whichSide).setVisibility(GONE);
        }
    }

    public void removeShortCut(int whichSide, ImageSpec shortCut) {
        if (shortCut == null) return;
        // Shortcuts are keyed by their spec's getWidth() value.
        removeShortCutView(whichSide, shortCut.getWidth());
    }

    public void showKeyboard() {
        // Focuses the field, then closes any panel, then shows the soft keyboard.
        getEditText().requestFocus();
        switchFunction(null);
        ActivityHelper.showSoftInputNow(getContext(), getEditText());
    }

    public void setShortCuts(int whichSide, List<ImageSpec> shortCuts) {
        // A null list just clears the side, which is how applyConfig empties each bar.
        clearShortCuts(whichSide);
        if (shortCuts == null) return;
        for (ImageSpec shortCut : shortCuts) {
            addShortCut(whichSide, shortCut);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	// Children always receive touch events, since this view never intercepts them.
    	return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Consumes touches that reach the box itself, so they do not fall through to views behind
    	// it.
    	return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	// Stops the parent, such as a scrolling container, from stealing gestures that start
    	// inside the box.
    	getParent().requestDisallowInterceptTouchEvent(true);
    	return super.dispatchTouchEvent(ev);
    }

    public void clearEditFocus() {
        getEditText().clearFocus();
        switchFunction(null);
        hideKeyboard();
    }

    public ViewGroup getEditBar() {
        return editBar;
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getEditTips() {
        return editTips;
    }

    public ViewGroup getInputBar() {
        return inputBar;
    }

    public InputFunction getMessageFaceView() {
        // Builds the emoji panel once. The long-press preview viewer is created alongside it and
        // captured by the callbacks below.
        if (messageFaceLayer == null) {
            EmojiContainerRoot emojiContainerRoot = new EmojiContainerRoot(getContext());
            // The saved keyboard height is clamped to at least 198dp. For example, at 3x density a
            // stored 150 px becomes 594 px.
            int kbHeight = PrefsStore.getKeyboardHeight();
            int minHeight = ViewHelper.dp2px(getContext(), 198);
            if (kbHeight < minHeight) kbHeight = minHeight;
            emojiContainerRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, kbHeight));
            EmojiViewer emojiViewer = new EmojiViewer(getContext());

            emojiContainerRoot.setIMessageInput(new EmojiClickListener() {

                @Override
                public void onEmojiClick(StickerDetailsBean emojiInfo) {
                    if (sendListener != null) {
                        sendListener.sendEmoji(emojiInfo);
                    }
                }

                @Override
                public void onDeleteClick() {
                    // Deletes one character before the cursor, or three when those three
                    // characters equal a face name. With the cursor at 5 and text[2,5) a face
                    // name, it deletes 2 to 5.
                    int cursor = getEditText().getSelectionStart();
                    // At the start of the text there is nothing to delete.
                    if (cursor == 0) return;

                    int removeStartIndex = cursor - 1;
                    int removeEndIndex = cursor;
                    if (cursor >= 3) {
                        CharSequence text = getEditText().getText();
                        String word = text.subSequence(cursor - 3, cursor).toString();
                        for (int i = 0; i < FaceList.getThumbIds().length; i++) {
                            if (FaceList.getFacenameStr()[i].equals(word)) {
                                removeStartIndex = cursor - 3;
                                break;
                            }
                        }
                    }

                    Editable editable = getEditText().getText();
                    editable.delete(removeStartIndex, removeEndIndex);
                }

                @Override
                public void onEmojiLongPress(StickerDetailsBean emojiInfo) {
                    // The preview is placed from the box's screen top minus the status bar height,
                    // so its y is in window coordinates.
                    Point point = ViewHelper.getLocationOnScreen(TypicalInputBox.this);
                    emojiViewer.show(emojiInfo, point.y - ViewHelper.getStatusBarHeight(getContext()), TypicalInputBox.this);
                }

                @Override
                public void onEmojiInsert(int code, SpannableStringBuilder emoji) {
                    int cursor = getEditText().getSelectionStart();
                    Editable editable = getEditText().getText();
                    // Inserts at the selection start without replacing any selected text.
                    editable.insert(cursor, emoji);
                }

                @Override
                public void onEmojiRelease(StickerDetailsBean emojiInfo) {
                    emojiViewer.dismiss();
                }

            });
            // The panel is marked expanded with a fixed 198dp height, independent of the clamped
            // view height above.
            messageFaceLayer = new InputFunction(emojiContainerRoot).setExpanded(true).setHeight(ViewHelper.dp2px(getContext(), 198));
        }
        return messageFaceLayer;
    }

    public InputFunction getMessageToolsLayer() {
        // config.extraTools is read only when the layer is first built, so a later config does not
        // change an existing layer's tools.
        if (toolsLayer == null) {
            InputToolsLayer toolsLayer = new InputToolsLayer(getContext());
            toolsLayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            toolsLayer.setInputTools(config.extraTools);
            toolsLayer.setOnToolClickListener(null);
            // Inside the block the local variable shadows the field, hence the explicit this.
            this.toolsLayer = new InputFunction(toolsLayer);
        }
        // Checked on every call, so the tools view is hidden whenever its tool list is null or
        // empty.
        if (((InputToolsLayer) toolsLayer.getView()).getInputTools() == null || ((InputToolsLayer) toolsLayer.getView()).getInputTools().isEmpty()) {
            toolsLayer.getView().setVisibility(View.GONE);
        } else {
            toolsLayer.getView().setVisibility(View.VISIBLE);
        }
        return toolsLayer;
    }

    private void initCenterShortcut() {
        // The center item goes into the right bar, since side 1 falls into the default branch of
        // getShortCutBar.
        addShortCut(1, config.centerShortcut);

        if (config.centerShortcut != null) {
            ImageItemView centerButton = findShortCutById(config.centerShortcut.getWidth());
            // The center item's visibility is recomputed on every text change.
            getInputBoxObserver().addTextChangeListener((editable) -> {
                updateHintVisibility(centerButton, editable);
            });
        }
    }

    private void initEditShortcuts() {
        // The recorder item is added before the right item, so it sits first in the left bar.
        addShortCut(0, config.recorderShortcut);
        addShortCut(0, config.rightShortcut);
        if (config.recorderShortcut != null) {
            final ImageItemView item = findShortCutById(config.recorderShortcut.getWidth());
            // The recorder item reacts to clicks through syncFunctionVisibility and hides whenever
            // any panel is about to hide.
            getInputBoxObserver().addImageSendListener((shortCutImageView) -> {
                syncFunctionVisibility(item, shortCutImageView);
            });
            getInputBoxObserver().addFunctionListener(new InputBoxObserver.FunctionListener() {
                @Override
                public void onFunctionWillHide(InputFunction function) {
                    item.setItemVisibility(View.GONE);
                }

                @Override
                public void onFunctionWillShow(InputFunction function) {

                }
            });
        }

        if (config.rightShortcut != null) {
            final ImageItemView item = findShortCutById(config.rightShortcut.getWidth());
            // The right item reacts to clicks through syncKeyboardVisibility and reappears
            // whenever any panel hides, so closing a panel leaves it showing instead of the
            // recorder.
            getInputBoxObserver().addImageSendListener((shortCutImageView) -> {
                syncKeyboardVisibility(item, shortCutImageView);
            });
            getInputBoxObserver().addFunctionListener(new InputBoxObserver.FunctionListener() {
                @Override
                public void onFunctionWillHide(InputFunction function) {
                    item.setItemVisibility(View.VISIBLE);
                }

                @Override
                public void onFunctionWillShow(InputFunction function) {

                }
            });
        }
    }

    public void initShortCuts(int whichSide) {
        // Items are added in link, face, tools order, which sets their order in the bar.
        addShortCut(whichSide, config.linkShortcut);
        addShortCut(whichSide, config.faceShortcut);
        addShortCut(whichSide, config.toolsShortcut);

        if (config.toolsShortcut != null) {
            final ImageItemView item = findShortCutById(config.toolsShortcut.getWidth());
            // The tools item swaps in through syncFaceVisibility and hides again when any panel is
            // about to hide.
            getInputBoxObserver().addImageSendListener((shortCutImageView) -> {
                        syncFaceVisibility(item, shortCutImageView);
                    }
            );
            getInputBoxObserver().addFunctionListener(new InputBoxObserver.FunctionListener() {
                @Override
                public void onFunctionWillHide(InputFunction function) {
                    item.setItemVisibility(View.GONE);
                }

                @Override
                public void onFunctionWillShow(InputFunction function) {

                }
            });
        }

        if (config.faceShortcut != null) {
            final ImageItemView item = findShortCutById(config.faceShortcut.getWidth());
            // The face item reappears whenever a panel hides, undoing the swap with the tools
            // item.
            getInputBoxObserver().addImageSendListener((shortCutImageView) -> {
                        syncToolbarVisibility(item, shortCutImageView);
                    }
            );
            getInputBoxObserver().addFunctionListener(new InputBoxObserver.FunctionListener() {
                @Override
                public void onFunctionWillHide(InputFunction function) {
                    item.setItemVisibility(VISIBLE);
                }

                @Override
                public void onFunctionWillShow(InputFunction function) {

                }
            });
        }

        if (config.linkShortcut != null) {
            findShortCutById(config.linkShortcut.getWidth());
        }
    }

    private void syncFaceVisibility(ImageItemView item, ImageItemView shortCutImageView) {
        // Registered for the tools item. A face click hides the face item and shows the tools item
        // in its place, while right or center clicks hide the tools item.
        if (shortCutImageView.getSpec() == config.faceShortcut) {
            shortCutImageView.setItemVisibility(GONE);
            item.setItemVisibility(VISIBLE);
        } else if ((shortCutImageView.getSpec() == config.rightShortcut) || (shortCutImageView.getSpec() == config.centerShortcut)) {
            item.setItemVisibility(GONE);
        }
    }

    public void initSendShortcut() {
        // Goes into the right bar after the center item and starts disabled until the text is
        // non-blank.
        addShortCut(1, config.sendShortcut);
        if (config.sendShortcut != null) {
            ImageItemView sender = findShortCutById(config.sendShortcut.getWidth());
            sender.setItemEnabled(false);
            getInputBoxObserver().addTextChangeListener(editable -> {
                onEditableChanged(editable);
            });
        }
    }

    public ImageItemView addShortCut(int whichSide, ImageSpec shortCut) {
        // A null spec adds nothing and returns null, so callers may pass absent config fields
        // directly.
        if (shortCut == null) return null;

        ImageItemView imageItem;
        // Left-bar items get 12dp left padding, center-bar items none, and right-bar items 12dp
        // right padding.
        switch (whichSide) {
            case 0:
                imageItem = createShortCutView(shortCut, true, false);
                break;
            case 2:
                imageItem = createShortCutView(shortCut, false, false);
                break;
            default:
                imageItem = createShortCutView(shortCut, false, true);
                break;
        }

        getShortCutBar(whichSide).addView(imageItem.getImageView());
        // Adding an item always makes its bar visible, even if the item itself starts hidden.
        getShortCutBar(whichSide).setVisibility(VISIBLE);
        toolViews.add(whichSide, imageItem);

        return imageItem;
    }

    void notifyShortCutClick(ImageItemView item) {
        getInputBoxObserver().notifyImageSend(item);
    }

    void notifyEditableChanged(Editable editable) {
        getInputBoxObserver().notifyTextChanged(editable);
    }

    public ImageItemView findShortCutView(ImageSpec shortCut) {
        if (shortCut == null) return null;
        return findShortCutById(shortCut.getWidth());
    }

    public ImageItemView findShortCutById(int id) {
        // Searches every side in ascending side order and returns the first item whose spec id
        // matches, or null.
        return toolViews.find(id);
    }

    public void setFaceSimpleMode(boolean simple) {
        ((EmojiContainerRoot) getMessageFaceView().getView()).setEmojiVisible(simple);
    }

    public void resetEditShortcuts(boolean recreate) {
        // Removes both left-bar items and closes any open panel. Passing recreate adds them again
        // with fresh listeners.
        removeShortCut(0, config.rightShortcut);
        removeShortCut(0, config.recorderShortcut);

        switchFunction(null);

        if (recreate)
            initEditShortcuts();
    }

    public void setTextMode(boolean textMode) {
        // Rebuilds the center item to match the new mode. Turning text mode off expects the send
        // item to have been added, because it is looked up and shown.
        removeShortCut(1, config.centerShortcut);
        switchFunction(null);
        if (textMode) {
            initCenterShortcut();
        } else {
            findShortCutView(config.sendShortcut).setItemVisibility(VISIBLE);
        }
        // Stored last, but the listeners read it only when an event arrives, not when they are
        // registered.
        this.textMode = textMode;
    }

    // 0: 左侧栏, 2: 中间栏, 其余: 右侧栏
    private ViewGroup getShortCutBar(int whichSide) {
        // Side 1, used for the center and send shortcuts, falls into the default case.
        switch (whichSide) {
            case 0:
                return leftShortcutBar;
            case 2:
                return centerShortcutBar;
            default:
                return rightShortcutBar;
        }
    }

    public void setEditTips(String hints) {
        // Null or empty hints hide the tips view instead of showing blank text.
        if (TextUtils.isEmpty(hints)) {
            editTips.setVisibility(GONE);
        } else {
            editTips.setVisibility(VISIBLE);
            editTips.setText(hints);
        }
    }

    private void applyConfig() {
        // A null config is stored but leaves the current bars untouched.
        if (config == null) return;

        // Each bar is emptied before it is rebuilt. The right bar gets only the center shortcut,
        // because the send item is added separately.
        setShortCuts(0, null);
        initEditShortcuts();

        setShortCuts(2, null);
        initShortCuts(2);

        setShortCuts(1, null);
        initCenterShortcut();

        // Text mode follows from whether the config defines a center shortcut.
        textMode = config.centerShortcut != null;
        // Setting the text to itself fires the TextWatcher, so observer listeners recompute
        // visibility against the current text.
        getEditText().setText(getEditText().getText());

        if (config.hintRes != 0) getEditText().setHint(config.hintRes);
        // A value of 1 makes the field single-line, values above 1 cap the lines, and 0 or less
        // keeps the current setting.
        if (config.maxLines == 1) {
            getEditText().setSingleLine(true);
        } else if (config.maxLines > 0) {
            getEditText().setMaxLines(config.maxLines);
        }

        // A nonzero color takes precedence over the background resource.
        if (config.backgroundColor != 0) getInputBar().setBackgroundColor(config.backgroundColor);
        else getInputBar().setBackgroundResource(config.backgroundRes);
    }

    public void setConfig(InputBoxConfig config) {
        // Replacing the config also rebuilds every shortcut bar.
        this.config = config;
        applyConfig();
    }

    private ImageItemView createShortCutView(ImageSpec shortCut, boolean shiftRight, boolean shiftLeft) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView image = new ImageView(getContext());
        image.setLayoutParams(lp);
        image.setScaleType(ImageView.ScaleType.CENTER);
        // The drawable comes from the spec's getHeight() value, and its enabled, selected and
        // visibility states from the spec's other getters.
        image.setImageDrawable(getResources().getDrawable(shortCut.getHeight()));
        image.setEnabled(shortCut.isEnabled());
        image.setSelected(shortCut.isSelected());
        image.setVisibility(shortCut.getBadgeCount());

        int leftPadding = shiftRight ? ViewHelper.dp2px(getContext(), 12) : 0;
        int rightPadding = shiftLeft ? ViewHelper.dp2px(getContext(), 12) : 0;
        image.setPadding(leftPadding, 0, rightPadding, 0);

        ImageItemView imageItem = new ImageItemView(shortCut, image);
        // The tag lets the single shared click listener recover which item was clicked.
        image.setTag(imageItem);

        image.setOnClickListener(shortCutClickListener);

        return imageItem;
    }

    @Override
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setCanClick(ClickGuard clickGuard){
        // Passing null lifts the block on clicks and touches.
        this.clickGuard=clickGuard;

    }

    public void setForceSendShortCutEnabled(boolean enabled) {
        forceSendShortCutEnabled = enabled;
        // Applied at once against the current text, without waiting for an edit.
        updateSendShortcut(getEditText().getText());
    }

    public InputFunction getRecordFunctionLayer(boolean simple) {
        // The recorder and its popup viewer are created once. Later calls only reapply the mode
        // below.
        if (recordLayer == null) {
            InputRecordLayer recordLayer = new InputRecordLayer(getContext());
            RecordViewer recordViewer = new RecordViewer(getContext());
            recordLayer.setOnRecordListener(new InputRecordLayer.RecordListener() {


                @Override
                public void onRecordPrepare() {
                    // Each recording starts from a reset popup placed at the box's top in window
                    // coordinates.
                    recordViewer.resetRecording();
                    Point point = ViewHelper.getLocationOnScreen(TypicalInputBox.this);
                    recordViewer.showPopup(point.y - ViewHelper.getStatusBarHeight(getContext()), TypicalInputBox.this);
                }

                @Override
                public void onRecordTick(int second) {
                    recordViewer.showDuration(second);
                }

                @Override
                public void onRecordFinish() {
                    recordViewer.dismissPopup();
                }

                @Override
                public void onRecordTouchOutside() {
                    recordViewer.showMoveCancelTip();
                }

                @Override
                public void onRecordTouchInside() {
                    recordViewer.showCancelTip();
                }

                @Override
                public void onRecordStopped() {
                    recordViewer.dismissPopup();
                }

                @Override
                public void onRecordError(String msg) {

                }

                @Override
                public void onRecordCompleted(String url, String localPath, int duration) {
                    if (recorderListener != null) {
                        recorderListener.onRecordCompleted(url, localPath, duration);
                    }
                }

                @Override
                public String getUploadPath(String localPath) {
                    // Uses the listener's upload path when it returns one, and otherwise falls
                    // back to MessageWebApi's attachment upload URL.
                    String localUrl = null;
                    if (recorderListener != null) {
                        localUrl = recorderListener.getRecordUploadPath(localPath);
                    }
                    if (TextUtils.isEmpty(localUrl)) {
                        localUrl = MessageWebApi.getAttachUploadUrl(localPath);
                    }
                    return localUrl;
                }

                @Override
                public String getRecordFilePath(String localPath) {
                    // Uses the listener's local path when it returns one, and otherwise the chat
                    // voice path from CachePaths.
                    String path = null;
                    if (recorderListener != null) {
                        path = recorderListener.getRecordLocalPath(localPath);
                    }
                    if (TextUtils.isEmpty(path)) {
                        path = CachePaths.chatVoiceFilePath(localPath);
                    }
                    return path;
                }

                @Override
                public void onRecordUploadCompleted(String url, String localPoth) {
                    if (recorderListener != null) {
                        recorderListener.onRecordUploadCompleted(url, localPoth);
                    }
                }
            });

            this.recordLayer = new InputFunction(recordLayer);
        }
        ((InputRecordLayer) recordLayer.getView()).setSimpleMode(simple);
        recordLayer.getView().setVisibility(View.VISIBLE);
        // Full mode uses a 198dp expanded, animated, non-fixed panel. Simple mode collapses it,
        // fixes it and drops the animation.
        if (!simple) {
            recordLayer.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewHelper.dp2px(getContext(), 198)));
            recordLayer.setExpanded(true).setHeight(ViewHelper.dp2px(getContext(), 198)).setFixed(false).setAnimated(true);
        } else {
            recordLayer.setExpanded(false).setFixed(true).setAnimated(false);
        }
        return recordLayer;
    }


    public interface OnToolsClickListener {
    }

    /**
     * The fields are package-private and take their defaults from InputBarItems. Handlers compare
     * these exact instances, so replacing a field changes which clicks match it.
     */
    public static class InputBoxConfig {
        int backgroundColor;

        int hintRes;
        ImageSpec sendShortcut = InputBarItems.sendItem().setBadgeCount(8);
        ImageSpec centerShortcut = InputBarItems.addItem();
        ImageSpec rightShortcut = InputBarItems.recordItem();
        ImageSpec linkShortcut = InputBarItems.linkItem();
        ImageSpec faceShortcut = InputBarItems.emojiItem();
        ImageSpec toolsShortcut = InputBarItems.keyboardItem().setBadgeCount(8);
        ImageSpec recorderShortcut = InputBarItems.keyboardSwitchItem().setBadgeCount(8);
        int maxLines = 7;
        /**
         * A raw list handed unchanged to InputToolsLayer when the tools panel is first built.
         */
        List extraTools;

        int backgroundDrawable = R.drawable.message_input_bg;
        int backgroundRes = R.color.vst_background_2;
    }


    /**
     * Keeps each side's items in a list keyed by the side number, which mirrors what the bars
     * contain.
     */
    private static class ToolViewStore {
        SparseArray<List<ImageItemView>> views;

        ToolViewStore() {
            views = new SparseArray<>();
        }

        void add(int whichSide, ImageItemView view) {
            // Creates a side's list on its first item.
            List<ImageItemView> toolViewList = views.get(whichSide);
            if (toolViewList == null) {
                toolViewList = new ArrayList<>();
                views.put(whichSide, toolViewList);
            }
            toolViewList.add(view);
        }

        ImageItemView find(int shortCutId) {
            // Walks the sides in ascending key order and returns the first id match across all of
            // them.
            for (int i = 0; i < views.size(); i++) {
                List<ImageItemView> toolViewList = views.valueAt(i);
                for (ImageItemView toolView : toolViewList) {
                    if (toolView.getSpec().getWidth() == shortCutId) {
                        return toolView;
                    }
                }
            }

            return null;
        }

        List<ImageItemView> removeAll(int whichSide) {
            // Returns the removed list, or null if that side had none.
            List<ImageItemView> toolViewList = views.get(whichSide);
            views.remove(whichSide);
            return toolViewList;
        }

        ImageItemView remove(int whichSide, int shortCutId) {
            // Removes only the first match on that side and leaves other sides untouched.
            List<ImageItemView> toolViewList = views.get(whichSide);
            if (toolViewList == null) return null;
            Iterator<ImageItemView> iterator = toolViewList.iterator();
            while (iterator.hasNext()) {
                ImageItemView toolView = iterator.next();
                if (toolView.getSpec().getWidth() == shortCutId) {
                    iterator.remove();
                    return toolView;
                }
            }

            return null;
        }
    }

}
