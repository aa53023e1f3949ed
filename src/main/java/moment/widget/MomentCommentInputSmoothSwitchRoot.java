/*
 * Root layout that treats changes in its own height, while its width stays the same, as the soft
 * keyboard appearing or hiding. It passes each height change to an InputBoxBase descendant, which
 * is either set directly or found once by a depth-first search and then cached. It also reports
 * the estimated keyboard height to the box and to a SoftInputHeightListener. The last measure
 * specs are saved so the root can re-measure itself when the input box consumes a change.
 */
package moment.widget;

import softinput.SoftInputHeightListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.prefs.PrefsStore;

import cn.velmeria.lmkit.ui.ViewHelper;

import common.widget.inputbox.core.InputBoxBase;

public class MomentCommentInputSmoothSwitchRoot extends LinearLayout {
	private InputBoxBase inputBox;
	private int widthSpec;
	private int heightSpec;

	private SoftInputHeightListener softInputListener;

	public MomentCommentInputSmoothSwitchRoot(Context context) {
		super(context);
	}

	public MomentCommentInputSmoothSwitchRoot(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Depth-first search that stops at the first InputBoxBase and stores it in the field. Later
	 * calls return the cached box without walking the tree again. Returns null when no descendant
	 * matches.
	 */
	private InputBoxBase findInputBox(ViewGroup parent) {
		if (inputBox != null) return inputBox;
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child instanceof InputBoxBase) {
				inputBox = (InputBoxBase) child;
				break;
			} else if (child instanceof ViewGroup) {
				InputBoxBase found = findInputBox((ViewGroup) child);
				if (found != null) {
					return found;
				}
			}
		}
		return inputBox;
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		widthSpec = widthMeasureSpec;
		heightSpec = heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 向上滑动键盘消失过程中，高度变化在此方法中回调。
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Skips the first layout (old size 0) and any change in width, such as a rotation. Only
		// vertical resizes at a fixed width count as keyboard motion.
		if (w == oldw && oldw != 0 && oldh != 0) {
			int delta = oldh - h;
			// 隐藏键盘的过程中设置特定输入框的高度
			InputBoxBase smoothSwitchInputBox = findInputBox(MomentCommentInputSmoothSwitchRoot.this);
			if (delta != 0 && smoothSwitchInputBox != null) {
				// When the box consumes the change, the root re-measures using the last specs it
				// was given, adjusted by any difference between the reported size and the current
				// size.
				if (smoothSwitchInputBox.onVerticalSwipe(delta)) {
					measure(widthSpec - w + getWidth(), heightSpec - h + getHeight());
				}
			}

			if (delta != 0) {
				// When the view shrinks, the shrink is the keyboard height: for example, 1800 to
				// 1000 gives 800. When it grows, the helper's value is used, and if that is not
				// positive, the stored preference is used instead.
				int keyboardHeight = delta > 0 ? delta : ViewHelper.getKeyBoardHeight(getContext());
				if (keyboardHeight <= 0) {
					keyboardHeight = PrefsStore.getKeyboardHeight();
				}
				if (smoothSwitchInputBox != null) {
					smoothSwitchInputBox.setSoftInputHeight(keyboardHeight);
				}
				if (softInputListener != null) {
					softInputListener.onHeightChanged(keyboardHeight);
				}
			}
		}
	}


	public void setInputBox(InputBoxBase inputBox) {
		this.inputBox = inputBox;
	}


	public interface OnSizeChangedListener {

	}

	public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
	}

	public void setSoftInputHeightListener(SoftInputHeightListener listener) {
		softInputListener = listener;
	}
}
