/*
 * Lays out a list of menu items as pages of grids in a YWGlideMenuView pager, with a dot indicator
 * that follows the selected page. setMenuItems does all the work: it works out the page count from
 * rows times columns, slices the item list into one sub-list per page, builds a WrapHeightGridView
 * with a MenuItemAdapter for each slice and hands the grids to the pager. Item clicks from every
 * page's adapter go through dispatchItemClick to the one listener stored on this view. The pager
 * and indicator are looked up once in initView, so setMenuItems can be called again to rebuild the
 * pages.
 */
package common.widget.glidemenu;

import app.menu.MenuItem2;
import app.menu.MenuItemClickListener;

import menuadapter.MenuItemAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import chatroom.core.widget.YWViewPagerIndicatorLayout;
import chatroom.expression.adapter.ViewPagerAdapter;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单视图
 */

public class YWGlideMenuView<T extends MenuItem2> extends RelativeLayout {
    /**
     * Found in the inflated layout; it gets the row count and the list of page grids from
     * setMenuItems.
     */
    private YWGlideMenuViewPager viewPager;
    private YWViewPagerIndicatorLayout indicator;

    /**
     * Read at click time, so it can be set before or after setMenuItems.
     */
    private MenuItemClickListener listener;

    public YWGlideMenuView(Context context) {
        this(context, null);
    }

    public YWGlideMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YWGlideMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view and wires the pager to the indicator before any items
        // are set.
        initView();
    }

    /**
     * 拿到总页数
     */
    private int calcPageCount(int itemCount, int row, int col) {
        // Rounds up so a partly filled last page still counts, e.g. 10 items with 2 rows of 4
        // gives ceil(10 / 8) = 2. An empty list gives 0 pages.
        return (int) Math.ceil((double) itemCount / (row * col));
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_yw_glide_menu, this);
        viewPager = findViewById(R.id.yw_glide_menu_view_pager);
        indicator = findViewById(R.id.yw_glide_menu_indicator);

        // Only page selection matters here: it moves the indicator's current dot to the newly
        // shown page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shared by the adapters of all pages; with no listener set, clicks are dropped.
     */
    private void dispatchItemClick(MenuItem2 item, View itemView, int pos) {
        if (listener != null) {
            listener.onMenuItemClick(item, itemView, pos);
        }
    }

    /**
     * 添加item
     *
     * @param rows                 总行数，用于决定每页展示多少条item
     * @param cols                 每行个数，只管从左往右
     * @param indicatorLight       指示器选中图标
     * @param indicatorNormalColor 指示器非选中图标
     */
    public void setMenuItems(final List<T> items, final int rows, final int cols, int indicatorLight, int indicatorNormalColor) {
        // Passes the row count to the pager before its pages are built.
        viewPager.setLineNumber(rows);

        int pageCount = calcPageCount(items.size(), rows, cols);


        // One page needs no indicator. Any other count, including 0 for an empty list, takes the
        // else branch.
        if (pageCount == 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
            // Each dot is 5dp square; the margins set next are raw pixels, since setMargins does
            // not convert dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewHelper.dp2px(getContext(), 5), ViewHelper.dp2px(getContext(), 5));
            params.setMargins(6, 10, 6, 10);
            params.gravity = Gravity.CENTER;
            indicator.setImageParams(params);
            indicator.setIndicators(indicatorLight, indicatorNormalColor, pageCount, 0);
        }

        List<WrapHeightGridView> gridViews = new ArrayList<>();
        for (int page = 0; page < pageCount; page++) {
            List<T> menuItems = new ArrayList<>();

            // Page slicing, e.g. 10 items at 8 per page: page 0 gets 10 - 0 = 10, capped to 8, so
            // subList(0, 8); page 1 gets 10 - 8 = 2, so subList(8, 10).
            int itemCount = items.size();
            int pageItemCount = cols * rows;
            itemCount = itemCount - page * pageItemCount;
            if (itemCount > pageItemCount) {
                itemCount = pageItemCount;
            }
            menuItems.addAll(items.subList(page * pageItemCount, page * pageItemCount + itemCount));

            WrapHeightGridView gridView = new WrapHeightGridView(getContext());
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The column count uses the total item count, not this page's, so with 3 items and
            // cols = 4 the grid has 3 columns and the items spread across the width.
            gridView.setNumColumns(items.size() < cols ? items.size() : cols);
            MenuItemAdapter adapter = new MenuItemAdapter(getContext(), menuItems);
            // The position comes from this page's own adapter, which holds only this page's items.
            adapter.setOnItemClickListener((item, v, position) -> dispatchItemClick(item, v, position));
            gridView.setAdapter(adapter);

            gridViews.add(gridView);
        }
        // Replaces any earlier pages with one grid per page, in page order.
        viewPager.setAdapter(new ViewPagerAdapter(gridViews));
    }

    @Override
    public boolean performClick() {
        // Only delegates to the superclass.
        return super.performClick();
    }

    public void setOnMenuItemClickListener(MenuItemClickListener listener) {
        this.listener = listener;
    }
}
