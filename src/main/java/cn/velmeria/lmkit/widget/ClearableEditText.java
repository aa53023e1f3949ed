/*
 * Edit text that shows a clear icon in the end compound-drawable slot while it has focus,
 * clearFlag is on and the text is non-empty, and clears the text when that icon is tapped.
 * Internal touch, focus and text-change listeners drive the icon. The public listener setters only
 * store the caller's listeners, and the internal ones forward to them. Paste is handled by hand so
 * that clipboard text passes through ParseIOSEmoji.getContainFaceString before it is inserted.
 */
package cn.velmeria.lmkit.widget;

import app.context.ClipboardUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.velmeria.lmkit.R;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import logging.Logger2;

public class ClearableEditText extends EditText {

    public interface ClearEditListener {
        void clear();
    }

    private ClearEditListener clearEditListener;
    private Drawable mClearIconNormal;
    private OnFocusChangeListener mOnFocusChangeListener;
    private OnTouchListener mOnTouchListener;
    private boolean clearFlag = true;

    public ClearableEditText(Context context) {
        super(context);
        initView();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The internal listeners are installed through super so the overridden setters don't capture
     * them; in the layout editor none are installed.
     */
    private void initView() {
        if (isInEditMode())
            return;
        super.setOnTouchListener(new OnTouchListenerImpl());
        super.setOnFocusChangeListener(new OnFocusChangedListenerImpl());
        addTextChangedListener(new TextWatcherImpl());
    }

    private boolean isRTL() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refreshes the icon on measure when its state differs, so it follows text set from code.
        boolean showClearIcon = clearFlag && hasFocus() && !TextUtils.isEmpty(getText());
        // Slot 2 of the relative drawables is the end slot, which only the clear icon uses here.
        if ((getCompoundDrawablesRelative()[2] != null) != showClearIcon)
            setClearIconVisibility(showClearIcon);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            // Replaces the selection with the converted clipboard text. For text "abcd", selection
            // 1 to 3 and a pasted "XY", the result is "a" + "XY" + "d" = "aXYd", and the cursor
            // lands at min(1 + 2, 4) = 3.
            SpannableStringBuilder faceString = ParseIOSEmoji.getContainFaceString(getContext(), ClipboardUtils.getClipText(), ParseIOSEmoji.EmojiType.BIG);
            SpannableStringBuilder newString = new SpannableStringBuilder();
            String oldString = getText().toString();
            int selectionIndex;
            int selectionStartIndex = selectionIndex = getSelectionStart();
            int selectionEndIndex = getSelectionEnd();
            int pasteLength = faceString.length();
            if (oldString.length() > selectionStartIndex) {
                newString.append(getText().subSequence(0, selectionStartIndex));
                newString.append(faceString);
                if (oldString.length() > selectionEndIndex)
                    newString.append(getText().subSequence(selectionEndIndex, getText().length()));
                setText(newString);
            } else {
                faceString.insert(0, getText());
                setText(faceString);
            }
            setSelection(Math.min((selectionIndex += pasteLength), getText().length()));
            return true;
        }

        try {
            return super.onTextContextMenuItem(id);
        } catch (Exception e) {
            Logger2.exception(e, "ClearableEditText", true);
            return true;
        }
    }

    public void setClearEditListener(ClearEditListener clearEditListener) {
        this.clearEditListener = clearEditListener;
    }

    /**
     * Changing the flag doesn't touch the drawable at once; it takes effect at the next
     * setClearIconVisibility call or measure pass.
     */
    public void setClearFlag(boolean flag) {
        clearFlag = flag;
    }

    public void setClearIconNormal(Drawable clearIconNormal) {
        this.mClearIconNormal = clearIconNormal;
    }

    public void setClearIconVisibility(boolean visible) {
        // Falls back to the library's default drawable when none was set.
        if (mClearIconNormal == null) {
            mClearIconNormal = getResources().getDrawable(R.drawable.clearable_edittext_clear_btn_normal);
        }

        Drawable[] compoundDrawables = getCompoundDrawablesRelative();
        if (visible && clearFlag) {
            // Bounds must be set because setCompoundDrawablesRelative draws drawables at their own
            // bounds; the start, top and bottom drawables are kept as they were.
            mClearIconNormal.setBounds(0, 0, mClearIconNormal.getIntrinsicWidth(), mClearIconNormal.getIntrinsicHeight());
            setCompoundDrawablesRelative(compoundDrawables[0], compoundDrawables[1], mClearIconNormal, compoundDrawables[3]);
        } else {
            setCompoundDrawablesRelative(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3]);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        // Stores the caller's listener only; the internal focus listener stays installed and
        // forwards to it.
        mOnFocusChangeListener = listener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        this.mOnTouchListener = listener;
    }

    private class OnTouchListenerImpl implements OnTouchListener {

        public boolean onTouch(View v, MotionEvent event) {
            // Identity check: the clear zone is live only when the end slot holds this exact
            // drawable.
            if (mClearIconNormal != null && getCompoundDrawablesRelative()[2] == mClearIconNormal) {
                int margin;
                if (!isRTL()) {
                     // The clear zone is the icon's width just inside the end padding. For
                     // example, width 300, padding 20 and icon 40 means x > 240. The zone is
                     // tested only while the icon is shown.
                     margin = getWidth() - getPaddingEnd() - mClearIconNormal.getIntrinsicWidth();
                    // 触摸位置不在清除图标区域时，弹出软键盘
                    if (!(event.getX() > margin)) {
                        ActivityHelper.showSoftInput(getContext(), ClearableEditText.this);
                    } else {
                        // Text clears only on UP. Every event in the zone is consumed
                        // and never reaches the caller's listener.
                        int action = event.getAction();
                        if (action == MotionEvent.ACTION_UP) {
                            // The icon is set visible, but setText("") then fires
                            // afterTextChanged, which hides it again because the text is now
                            // empty.
                            setClearIconVisibility(true);
                            setText("");
                            if (clearEditListener != null) {
                                clearEditListener.clear();
                            }
                        }
                        return true;
                    }
                } else {
                     // In RTL the end side is on the left, so the zone runs from x = 0 up to the
                     // end padding plus the icon width.
                     margin = getPaddingEnd() + mClearIconNormal.getIntrinsicWidth();
                    // 触摸位置不在清除图标区域时，弹出软键盘
                    if (!(event.getX() <= margin)) {
                        ActivityHelper.showSoftInput(getContext(), ClearableEditText.this);
                    } else {
                        int action = event.getAction();
                        if (action == MotionEvent.ACTION_UP) {
                            setClearIconVisibility(true);
                            setText("");
                            if (clearEditListener != null) {
                                clearEditListener.clear();
                            }
                        }
                        return true;
                    }
                }

            } else {
                ActivityHelper.showSoftInput(getContext(), ClearableEditText.this);
            }
            // Touches outside the zone open the soft keyboard first and then go to the caller's
            // listener; without one the event is not consumed.
            return mOnTouchListener != null && mOnTouchListener.onTouch(v, event);
        }
    }

    private class OnFocusChangedListenerImpl implements OnFocusChangeListener {

        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // On focus the icon follows the text; on blur it is always removed.
                setClearIconVisibility(!TextUtils.isEmpty(getText()));
            } else {
                setClearIconVisibility(false);
            }
            if (mOnFocusChangeListener != null) {
                mOnFocusChangeListener.onFocusChange(v, hasFocus);
            }
        }
    }

    private class TextWatcherImpl extends SimpleTextWatcher {
        public void afterTextChanged(Editable s) {
            // Keeps the icon in step with each edit, including the clear done by the touch
            // handler.
            setClearIconVisibility(!TextUtils.isEmpty(getText()));
        }
    }
}
