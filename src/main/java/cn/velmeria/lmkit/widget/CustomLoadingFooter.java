/*
 * Footer shown below a list for load-more feedback, inflated from a layout into this
 * RelativeLayout. setIsEnd maps the list size, page limit and end flag to one of the three STATE
 * values. setState then switches the visibility of the footer, its inner root, the tip area, the
 * progress bar and the text to match.
 */
package cn.velmeria.lmkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.R;

/**底部加载更多提示*/
public class CustomLoadingFooter extends RelativeLayout {
	
	public interface STATE {
		int LOADING = 0;	//正在加载
		int NO_DATA = 1;	//没有数据
		int HIDE = 2;		//隐藏
	}

	private View mFooterViewRoot;
	private View mFooterViewTips;
	private ProgressBar mFooterViewProgressBar;
	private TextView mFooterViewText;
	private View mPadding;

	public CustomLoadingFooter(Context context) {
		super(context);
		init();
	}

	public CustomLoadingFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomLoadingFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		View v = View.inflate(getContext(), R.layout.custom_listview_footer, this);
		mFooterViewRoot = v.findViewById(R.id.root);
		mFooterViewTips = v.findViewById(R.id.layout_footer_view_tips);
		mFooterViewProgressBar = (ProgressBar) v.findViewById(R.id.footer_view_progressbar);
		mFooterViewText = (TextView) v.findViewById(R.id.footer_view_text);
		// Looked up on this view, which holds the layout's children after inflation.
		mPadding = findViewById(R.id.padding);
		// The tip stays hidden until a state is set.
		mFooterViewTips.setVisibility(GONE);
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		// The inflated root has its own background, so the color is applied to it too.
		mFooterViewRoot.setBackgroundColor(color);
	}

	public void setIsEnd(int dataSize, int limit, boolean isEnd) {
		// A final page shorter than the limit hides the footer, while a full final page shows the
		// no-data tip. For limit 20, an end with 12 items gives HIDE, an end with 20 gives
		// NO_DATA, and not at the end gives LOADING; zero items always hides.
		if (dataSize == 0) {
			setState(STATE.HIDE);
		} else {
			if (isEnd) {
				if (dataSize < limit)
					setState(STATE.HIDE);
				else
					setState(STATE.NO_DATA);
			} else {
				setState(STATE.LOADING);
			}
		}
	}
	
	/**设置底部补齐体格*/
	public void setPaddingVisible() {
		// No method here hides the padding again.
		mPadding.setVisibility(View.VISIBLE);
	}

	/**设置视图状态*/
	public void setState(int state) {
		switch (state) {
		case STATE.LOADING:
			setVisibility(View.VISIBLE);
			mFooterViewRoot.setVisibility(View.VISIBLE);
			mFooterViewTips.setVisibility(View.VISIBLE);
			mFooterViewProgressBar.setVisibility(View.VISIBLE);
			mFooterViewText.setVisibility(View.VISIBLE);
			mFooterViewText.setText(R.string.ptr_end_refreshing_label);
			break;
		case STATE.NO_DATA: // 显示底部的tips
			// This state also shows the root and the text again, so the tip is visible after HIDE.
			setVisibility(View.VISIBLE);
			mFooterViewRoot.setVisibility(View.VISIBLE);
			mFooterViewTips.setVisibility(View.VISIBLE);
			mFooterViewText.setVisibility(View.VISIBLE);
			mFooterViewProgressBar.setVisibility(View.GONE);
			mFooterViewText.setText(R.string.ptr_end_no_data);
			break;
		case STATE.HIDE: // 隐藏
			// Hides the footer and its inner root; the text keeps its last content.
			setVisibility(View.GONE);
			mFooterViewTips.setVisibility(View.VISIBLE);
			mFooterViewProgressBar.setVisibility(View.GONE);
			mFooterViewRoot.setVisibility(View.GONE);
			break;
		// Values other than the three STATE constants are ignored.
		default:
			break;
		}
	}
}
