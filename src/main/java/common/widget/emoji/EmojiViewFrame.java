/*
 * Frame that hosts the emoji panel for an EditText and coordinates it with soft-keyboard height
 * changes reported through onSoftInputChanged. Two flags decide the outcome. panelHidden marks
 * that a large positive change hid the panel, and pendingShow marks that the panel should appear
 * on the next large negative change. togglePanel, the EditText touch hook and the public show and
 * dismiss calls set these flags and open or close the keyboard. The panel content, an
 * EmojiContainerRoot, is built on first show and sized from the stored keyboard height.
 */
package common.widget.emoji;

import callbacks.EmojiClickListener;
import input.EmojiPanelHost;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.prefs.PrefsStore;

import cn.velmeria.lmkit.model.FaceList;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;

import common.widget.inputbox.EmojiViewer;

import ornament.model.StickerDetailsBean;

public class EmojiViewFrame extends FrameLayout implements EmojiPanelHost {

    private EditText editText;
    private FaceStateListener stateListener;
    private EmojiContainerRoot emojiContainer;
    /**
     * Height from setSoftInputHeight; while it is 0, ensurePanel keeps the size chosen at
     * creation.
     */
    private int softInputHeight;
    private boolean panelHidden = false;
    private boolean pendingShow = false;

    public EmojiViewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
    }

    @Override
    public boolean onSoftInputChanged(int distance) {
        // Changes under half the stored keyboard height are ignored. Example: with 800 px stored,
        // a change of 300 is ignored and +820 hides the panel. A change of -820 with the panel
        // hidden clears panelHidden and shows the panel if pendingShow is set.
        int ks = PrefsStore.getKeyboardHeight();
        if (Math.abs(distance) < ks / 2) return false;

        if (distance > 0) {
            hidePanel();
            panelHidden = true;
            return true;
        } else if (distance < 0) {
            if (!isPanelVisible()) {
                panelHidden = false;
                if (pendingShow) showPanel();
                return true;
            }
        }
        return false;
    }

    /**
     * pendingShow flips on every call. If panelHidden is set, showing is forced pending and the
     * keyboard is closed, so the panel can appear on a later large negative change; otherwise the
     * panel's visibility toggles directly.
     */
    public void togglePanel() {
        pendingShow = !pendingShow;
        if (panelHidden) {
            pendingShow = true;
            hideSoftInput();
            return;
        }

        if (isPanelVisible()) hidePanel();
        else showPanel();
    }

    public void showPanelFromInput() {
        // Clears any pending show so a later negative change does not bring the panel back.
        pendingShow = false;
        showSoftInput();
    }

    public boolean dismissPanelIfShown() {
        // Returns true only when a visible panel was hidden, dropping any pending show.
        if (isPanelVisible()) {
            pendingShow = false;
            hidePanel();
            return true;
        }
        return false;
    }

    public interface FaceStateListener {
        void faceStateChanged(boolean isFacePanelState);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
        editText.setOnTouchListener(this::onEditTextTouch);
    }

    private boolean isPanelVisible() {
        return getVisibility() == VISIBLE;
    }

    private void showSoftInput() {
        ActivityHelper.showSoftInputNow(getContext(), editText);
    }

    private void hideSoftInput() {
        // Requires the view's context to be an Activity, otherwise the cast throws.
        ActivityHelper.hideSoftInput((Activity) getContext());
    }

    private boolean onEditTextTouch(View v, MotionEvent event) {
        // A release under 500 ms after the press counts as a tap: the pending show is cleared and
        // the keyboard opened. Returning false lets the EditText still handle the touch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getEventTime() - event.getDownTime() < 500) {
                pendingShow = false;
                showSoftInput();
            }
        }
        return false;
    }

    private void showPanel() {
        setVisibility(VISIBLE);
        if (stateListener != null) {
            stateListener.faceStateChanged(true);
        }
        ensurePanel();
    }

    private void hidePanel() {
        // The listener learns of the change before the frame goes GONE; the built container is
        // kept for the next show.
        if (stateListener != null) {
            stateListener.faceStateChanged(false);
        }
        setVisibility(GONE);
    }

    public void setOnStateListerner(FaceStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Example: stored keyboard height 500 px and 198 dp = 594 px at density 3, so the container is
     * created 594 px tall.
     */
    private void ensurePanel() {
        if (emojiContainer == null) {
            emojiContainer = new EmojiContainerRoot(getContext());
            emojiContainer.setEmojiVisible(false);
            int softInputHeight = PrefsStore.getKeyboardHeight();
            int defaultHeight = ViewHelper.dp2px(getContext(), 198f);
            if (softInputHeight < defaultHeight)
                softInputHeight = defaultHeight;
            emojiContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, softInputHeight));
            EmojiViewer emojiViwer = new EmojiViewer(getContext());
            emojiContainer.setIMessageInput(new EmojiClickListener() {
                @Override
                public void onEmojiClick(StickerDetailsBean bean) {

                }

                @Override
                public void onDeleteClick() {
                    // Deletes a whole three-character face code before the cursor, otherwise one
                    // character. Example: with the cursor at 5 after "ab" and a code, characters 2
                    // to 4 are compared and deleted if they match a face name. With the cursor at
                    // 2, only character 1 goes, and with the cursor at 0 nothing is deleted.
                    int curIndex = editText.getSelectionStart();
                    if (curIndex == 0) return;

                    int imageCodeLength = 3;
                    int oldIndex = curIndex - 1;
                    if (curIndex >= imageCodeLength) {
                        CharSequence chars = editText.getText();
                        CharSequence substring = chars.subSequence(curIndex - imageCodeLength, curIndex);

                        // 光标前是表情码时整体删除
                        String faceCode = substring.toString();
                        // Indices run up to the thumb id count, and names are read at the same
                        // index.
                        for (int i = 0; i < FaceList.getThumbIds().length; i++) {
                            if (FaceList.getFacenameStr()[i].equals(faceCode)) {
                                oldIndex = curIndex - imageCodeLength;
                                break;
                            }
                        }
                    }

                    editText.getText().delete(oldIndex, curIndex);
                }

                @Override
                public void onEmojiLongPress(StickerDetailsBean bean) {
                    Point screenLocation = ViewHelper.getLocationOnScreen(EmojiViewFrame.this);
                    int offsetX = screenLocation.y - ViewHelper.getStatusBarHeight(getContext());
                    emojiViwer.show(bean, offsetX, EmojiViewFrame.this);
                }

                @Override
                public void onEmojiInsert(int type, SpannableStringBuilder emoji) {
                    int curIndex = editText.getSelectionStart();
                    editText.getText().insert(curIndex, emoji);
                }

                @Override
                public void onEmojiRelease(StickerDetailsBean bean) {

                    emojiViwer.dismiss();
                }

            });
            addView(emojiContainer);
        }

        // 按键盘高度更新面板高度

        ViewGroup.LayoutParams layoutParams = emojiContainer.getLayoutParams();
        int lpHeight = layoutParams.height;

        // Resizes the existing container when a non-zero height differs from its current one.
        if (softInputHeight != 0 && softInputHeight != lpHeight) {
            emojiContainer.getLayoutParams().height = softInputHeight;
        }
    }

    @Override
    public void setSoftInputHeight(int height) {
        // Only positive, changed heights are kept and persisted; onSoftInputChanged and the first
        // build in ensurePanel read the persisted value.
        if (height > 0 && this.softInputHeight != height) {
            this.softInputHeight = height;
            PrefsStore.setKeyboardHeight(height);
        }
    }
}
