/*
 * Tab indicator for ornament pages, built on PageIndicatorImp. Each tab is an inflated
 * item_ornament_indicator view whose title is fixed at 50dp wide. Each tab layout passed to
 * onTabLayoutAdded also gets a thin grey divider appended.
 */
package ornament.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import moment.widget.PageIndicatorImp;

public class OrnamentPageIndicator extends PageIndicatorImp {
    private Context context2;

    public OrnamentPageIndicator(Context context) {
        super(context);
        this.context2 = context;
    }

    @Override
    protected void onTabLayoutAdded(ViewGroup tabLayout) {
        // 添加分隔线
        View seperateBar = new View(context2);
        // The divider is 0.7dp by 18dp and centered vertically, but its top and bottom margins of
        // 10 are raw pixels, not dp. It is added disabled.
        LinearLayout.LayoutParams barLp = new LinearLayout.LayoutParams(ViewHelper.dp2px(context2, 0.7f), ViewHelper.dp2px(context2, 18));
        barLp.topMargin = 10;
        barLp.bottomMargin = 10;
        barLp.gravity = Gravity.CENTER_VERTICAL;
        seperateBar.setLayoutParams(barLp);
        seperateBar.setBackgroundColor(0xffebebeb);
        seperateBar.setEnabled(false);
        tabLayout.addView(seperateBar);
    }

    @Override
    protected View createTabView(String title, Drawable drawable) {
        // Inflated with no parent. The title width is then forced to 50dp, so every tab has the
        // same width whatever its text.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ornament_indicator, null);
        TextView tvTab = (TextView) view.findViewById(R.id.title);
        ViewGroup.LayoutParams lp = tvTab.getLayoutParams();
        lp.width = ViewHelper.dp2px(context2, 50);
        tvTab.setLayoutParams(lp);
        tvTab.setText(title);
        return view;
    }
}
