/*
 * Shows one moment's content using one of two child layouts, chosen by the MomentInfo type. Each
 * child is created on first use and added once. On every bind all children are hidden and only the
 * chosen one is shown. The flags are pushed into the child at bind time, so setAllowTranslate and
 * setShowMoreText take effect at the next bindContent. setSkipSameBindingOptimization also updates
 * an existing default layout straight away. getCurrentLayout returns whichever child was bound
 * last, or null before the first bind.
 */
package moment.widget;

import listener.MomentItemListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import moment.model.MomentInfo;

public class MomentContentLayout extends FrameLayout {
	private ContentRelayLayout relayLayout;
	private ContentDefaultLayout defaultLayout;
	private ViewGroup currentLayout;

	private boolean showMoreText = true;
	private boolean allowTranslate = false;
	private boolean skipSameBinding = false;

	public MomentContentLayout(Context context) {
		this(context, null);
	}

	public MomentContentLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MomentContentLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void hideAllChildren() {
		for (int i = 0; i < getChildCount(); i ++) {
			getChildAt(i).setVisibility(GONE);
		}
	}

	private void initAttributes(Context ctx, AttributeSet attrs) {

	}

	public void bindContent(MomentInfo info, MomentItemListener l) {
		hideAllChildren();
		// relayed moments use their own layout
		if (info.getType() == 2147483645) {
			// Each child is created lazily and kept, so switching between types reuses the
			// existing instances.
			if (relayLayout == null) {
				relayLayout = new ContentRelayLayout(getContext());
			}
			relayLayout.setAutoCollapse(showMoreText);
			relayLayout.setTranslateVisible(allowTranslate);
			// The index check keeps a reused child from being added twice.
			if (indexOfChild(relayLayout) == -1) {
				addView(relayLayout);
			}
			relayLayout.setVisibility(VISIBLE);
			currentLayout = relayLayout;
			relayLayout.bind(info, l);
		} else {
			if (defaultLayout == null) {
				defaultLayout = new ContentDefaultLayout(getContext());
			}
			defaultLayout.setShowTextMore(showMoreText);
			defaultLayout.setAllowTranslate(allowTranslate);
			// Only the default layout takes this flag. The relay layout is not given it.
			defaultLayout.setSkipSameBindingOptimization(skipSameBinding);
			if (indexOfChild(defaultLayout) == -1) {
				addView(defaultLayout);
			}
			defaultLayout.setVisibility(VISIBLE);
			currentLayout = defaultLayout;
			defaultLayout.setData(info, l);
		}
	}

	public ViewGroup getCurrentLayout() {
		return currentLayout;
	}

	public void setAllowTranslate(boolean allowTranslate) {
		this.allowTranslate = allowTranslate;
	}

	public void setShowMoreText(boolean showMoreText) {
		this.showMoreText = showMoreText;
	}

	public void setData(MomentInfo momentInfo) {

	}

	/**
	 * Takes effect straight away if the default layout already exists. Otherwise it is applied at
	 * the next bind.
	 */
	public void setSkipSameBindingOptimization(boolean skip) {
		this.skipSameBinding = skip;
		if (defaultLayout != null) {
			defaultLayout.setSkipSameBindingOptimization(skip);
		}
	}
}
