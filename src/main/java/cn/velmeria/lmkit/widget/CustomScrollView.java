/*
 * ScrollView that forwards each scroll-position change and each size change to one optional
 * listener of each kind, after the base class has handled it. Setting a listener replaces the
 * previous one, and null stops forwarding.
 */
package cn.velmeria.lmkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

	/**
	 * l and t are the new horizontal and vertical scroll offsets, and oldl and oldt are the
	 * previous ones.
	 */
	public interface OnScrollChangedListener {
		/**滑动事件接口*/
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}
	
	public interface OnSizeChangedListener {
		void onSizeChanged(int w, int h, int oldw, int oldh);
	}

	private OnScrollChangedListener mScrollListener;
	private OnSizeChangedListener listener;

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The layout, measure and click overrides only delegate to ScrollView and add no behavior.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mScrollListener != null)
			mScrollListener.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The framework calls this when the view's size changes, including the first layout, when
		// oldw and oldh are 0.
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null)
			listener.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	/**设置滑动事件监听*/
	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		mScrollListener = listener;
	}
	
	/**设置尺寸变化监听*/
	public void setOnSizeChangedListener(OnSizeChangedListener listener) {
		this.listener = listener;
	}

}
