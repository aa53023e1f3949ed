/*
 * Tab strip for the gift shop pages. It builds one text tab per page, optionally separated by thin
 * white dividers, and can show a red dot on a given tab. buildTabs replaces the base class's tab
 * building and tags each tab with its page position. findTabByPosition and setRedDotVisible then
 * locate a tab by that tag, since dividers shift the child indices.
 */
package gift.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import moment.widget.PageIndicatorImp;

/**
 * Module: gift
 * <p>
 * 礼物商店页面指示器
 */
public class GiftShopPageIndicator extends PageIndicatorImp {

    /**
     * Read only in buildTabs, so a change takes effect when the tabs are next rebuilt.
     */
    private boolean showDividers = true;

    public GiftShopPageIndicator(Context context) {
        super(context);
    }

    public GiftShopPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createTabView(String title, Drawable selector) {
        // Inflated with no parent, so the item's own layout params are dropped; buildTabs sets
        // wrap-content params afterwards.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_gift_shop_page_indicator, null);
        TextView tv = v.findViewById(R.id.title);
        tv.setText(title);
        return v;
    }

    @Override
    protected void buildTabs(int tabCount) {
        getTabLayout().removeAllViews();

        for (int i = 0; i < tabCount; i++) {
            String title = getTitle(i);
            Drawable selector = getSelector(i);
            View tab = createTabView(title, selector);
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParam.gravity = Gravity.CENTER;
            tab.setLayoutParams(layoutParam);
            tab.setOnClickListener(new TabClickListener(i));
            tab.setTag(new TabTag(i));
            getTabLayout().addView(tab);

            // Dividers go only between tabs: 3 tabs give 5 children, namely tab 0, divider, tab 1,
            // divider, tab 2.
            if (showDividers && i < tabCount - 1) {
                addDivider(getTabLayout());
            }
        }
        requestLayout();
    }

    public void setShowDividers(boolean show) {
        showDividers = show;
    }

    public void setRedDotVisible(int position, boolean visible) {
        // Does nothing when no tab has that position or the tab has no red_dot view.
        View view = findTabByPosition(position);
        if (view != null) {
            View redDot = view.findViewById(R.id.red_dot);
            if (redDot != null) {
                redDot.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    private View findTabByPosition(int position) {
        int count = getTabLayout().getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getTabLayout().getChildAt(i);
            Object t = v.getTag();
            // Matching by tag rather than by child index is needed because dividers sit between
            // the tabs; with dividers shown, position 1 is child 2.
            if (t instanceof TabTag && ((TabTag) t).position == position) {
                return v;
            }
        }
        return null;
    }

    private void addDivider(ViewGroup tabLayout) {
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.WHITE);
        // 1 dp wide and full height, less 2 dp at the top and at the bottom.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewHelper.dp2px(getContext(), 1.0F), ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParam.topMargin = ViewHelper.dp2px(getContext(), 2.0F);
        layoutParam.bottomMargin = ViewHelper.dp2px(getContext(), 2.0F);
        divider.setLayoutParams(layoutParam);
        tabLayout.addView(divider);
    }
}
