/*
 * Tab item view that inflates its own layout into itself and exposes a text label, an indicator
 * strip and a red-dot badge. The setters forward text, color, padding and background changes to
 * those child views.
 */
package home.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.widget.RedCompoundView;

public class TabViewV38 extends RelativeLayout {
	private TextView textView;
	private View indicator;
    private RedCompoundView redDot;

	public TabViewV38(Context context) {
		super(context);
        // With attachToRoot set to true, the layout's views go under this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_view_v38, this, true);
		textView = (TextView) findViewById(R.id.custom_tab_text);
		indicator = findViewById(R.id.custom_tab_indicator);
        redDot = (RedCompoundView) findViewById(R.id.custom_tab_red_dot);
	}

    /**
     * The badge view is returned as is, and callers drive it directly.
     */
    public RedCompoundView getRedDot() {
        return redDot;
    }

    public TextView getTextView() {
		return textView;
	}
	
	/**
	 * Takes a drawable or color resource id for the indicator's background.
	 */
	public void setIndicatorBackgroundResource(int resId) {
		indicator.setBackgroundResource(resId);
	}
	
	public void setText(String text) {
		textView.setText(text);
	}
	
	public void setTextColor(ColorStateList color) {
		textView.setTextColor(color);
	}
	
	/**
	 * Padding order is left, top, right, bottom; null or any other array length is ignored without
	 * error.
	 */
	public void setTextPadding(int[] padding) {
		if (padding != null && padding.length == 4) {
			textView.setPadding(padding[0], padding[1], padding[2], padding[3]);
		}
	}
	
	/**
	 * Here resId is a string resource, unlike the int in setTextColor(int), which is a color
	 * value.
	 */
	public void setText(int resId) {
		textView.setText(resId);
	}
	
	public void setTextColor(int color) {
		textView.setTextColor(color);
	}
}
