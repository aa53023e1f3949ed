/*
 * Builds each tab's view for a page indicator by inflating the stickers_indicator layout and
 * writing the tab title into its title TextView. Only the title is shown.
 */
package chatroom.stickers.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import moment.widget.PageIndicatorImp;

public class StickersTabIndicator extends PageIndicatorImp {
	public StickersTabIndicator(Context context) {
		super(context);
	}

	@Override
	protected View createTabView(String title, Drawable icon) {
		// Inflating with a null root leaves the layout params to whoever adds this view.
		View stickersIndicator = LayoutInflater.from(getContext()).inflate(R.layout.stickers_indicator, null);
		TextView textView = (TextView) stickersIndicator.findViewById(R.id.title);
		textView.setText(title);
		return stickersIndicator;
	}
}
