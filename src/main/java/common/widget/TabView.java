/*
 * A tab cell that inflates custom_tab_view and looks up its text, indicator and red-dot child
 * views once in the constructor. It then forwards text, color, padding and indicator-background
 * calls to those views. The getters return the child views themselves, so callers can style or
 * toggle them directly.
 */
package common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.R;

public class TabView extends RelativeLayout {
    private TextView textView;
    private View indicatorView;
    private RedCompoundView redDotView;

    public TabView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_view, this, true);
        textView = findViewById(R.id.custom_tab_text);
        indicatorView = findViewById(R.id.custom_tab_indicator);
        redDotView = findViewById(R.id.custom_tab_red_dot);
    }

    public RedCompoundView getRedDot() {
        return redDotView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setIndicatorBackgroundResource(int backgroundResId) {
        indicatorView.setBackgroundResource(backgroundResId);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(ColorStateList colors) {
        textView.setTextColor(colors);
    }

    /**
     * Expects exactly four values in View.setPadding order: left, top, right, bottom. Null or any
     * other length is ignored without error.
     */
    public void setTextPadding(int[] padding) {
        if (padding == null || padding.length != 4) {
            return;
        }
        textView.setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
