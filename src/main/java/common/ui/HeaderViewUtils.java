/*
 * Static helpers that show or hide HeaderViewHolder views by HeaderViewMode, fill the tab
 * container with either a ViewPager-bound SmartTabLayout or one TabView per title, and apply
 * header padding. Both tab-filling methods clear the container first, so they replace earlier tabs
 * rather than add to them.
 */
package common.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import common.widget.TabView;

public abstract class HeaderViewUtils {

    /**
     * TEXT shows only the text button, ICON only the icon button, and NONE or TAB hide both.
     */
    private static void updateTextOrIconVisibility(Button textBtn, ImageButton iconBtn, HeaderViewMode mode) {
        textBtn.setVisibility(mode == HeaderViewMode.TEXT ? View.VISIBLE : View.GONE);
        iconBtn.setVisibility(mode == HeaderViewMode.ICON ? View.VISIBLE : View.GONE);
    }

    /**
     * The title slot differs: TEXT shows both the title text and its icon, ICON shows the icon
     * title button, and TAB shows the tab container. Example: (ICON, TAB, NONE) shows the left
     * icon and the tabs and hides both right buttons.
     */
    public static void applyHeaderModes(HeaderViewHolder viewHolder, HeaderViewMode leftMode, HeaderViewMode titleMode, HeaderViewMode rightMode) {
        updateTextOrIconVisibility(viewHolder.getLeftTextButton(), viewHolder.getLeftIconButton(), leftMode);
        updateTextOrIconVisibility(viewHolder.getRightTextButton(), viewHolder.getRightIconButton(), rightMode);
        viewHolder.getTabContainer().setVisibility(titleMode == HeaderViewMode.TAB ? View.VISIBLE : View.GONE);
        viewHolder.getTitleText().setVisibility(titleMode == HeaderViewMode.TEXT ? View.VISIBLE : View.GONE);
        viewHolder.getTitleIcon().setVisibility(titleMode == HeaderViewMode.TEXT ? View.VISIBLE : View.GONE);
        viewHolder.getTitleIconButton().setVisibility(titleMode == HeaderViewMode.ICON ? View.VISIBLE : View.GONE);
    }

    public static void setupTabLayout(Context context, ViewGroup tabContainer, ViewPager viewPager) {
        tabContainer.removeAllViews();
        // Inflating against tabContainer without attaching lets its layout params apply before the
        // explicit addView.
        View view = LayoutInflater.from(context).inflate(R.layout.common_header_tab_layout, tabContainer, false);
        tabContainer.addView(view);
        SmartTabLayout smartTabLayout = view.findViewById(R.id.tab_layout);
        smartTabLayout.setViewPager(viewPager);
    }

    public static void addTabs(Context context, HeaderClickListener headerClickListener, ViewGroup tabContainer, String[] tabTitles, ColorStateList colorStateList, int indicatorBackground) {
        addTabs(context, headerClickListener, tabContainer, tabTitles, colorStateList, indicatorBackground, null);
    }

    public static void addTabs(Context context, HeaderClickListener headerClickListener, ViewGroup tabContainer, String[] tabTitles, ColorStateList colorStateList, int indicatorBackground, int[] padding) {
        tabContainer.removeAllViews();
        for (int i = 0; i < tabTitles.length; i++) {
            TabView tabView = new TabView(context);
            tabView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tabView.setText(tabTitles[i]);
            tabView.setTextColor(colorStateList);
            tabView.setIndicatorBackgroundResource(indicatorBackground);
            // The id equals the index, so the click handler reports the tab's position to
            // onHeaderTabClick.
            tabView.setId(i);
            tabView.setOnClickListener(v -> headerClickListener.onHeaderTabClick(v.getId()));
            // padding goes to TabView unchecked; the six-argument overload passes null.
            tabView.setTextPadding(padding);
            tabView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            tabContainer.addView(tabView);
        }
    }

    public static void setHeaderPadding(ViewGroup headerContainer, int[] padding) {
        if (headerContainer == null || padding == null) {
            return;
        }
        // Anything but exactly four values is ignored. The order is left, top, right, bottom, e.g.
        // {16, 0, 16, 0} pads only the sides.
        if (padding.length != 4) {
            return;
        }
        headerContainer.setPadding(padding[0], padding[1], padding[2], padding[3]);
    }
}
