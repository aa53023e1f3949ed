/*
 * Pages a list of menu items into a ViewPager. Each page is a WrapHeightGridView of up to lineNum
 * × columnNum items, shown through a ShareMenuAdapter. A page-change listener keeps the dot
 * indicator matched to the visible page. Item clicks from every page go through onMenuItemClicked
 * to the listener set by setOnMenuItemClickListener.
 */
package ornament.widget;

import ornament.ext.ShareMenuAdapter;

import app.menu.MenuItem2;
import app.menu.MenuItemClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import chatroom.expression.adapter.ViewPagerAdapter;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

import java.util.ArrayList;
import java.util.List;

public class OrnamentTypeGlideView<T extends MenuItem2> extends RelativeLayout {

    private OrnamentTypeGlideViewPager viewPager;
    private MenuItemClickListener menuItemClickListener;
    private OrnamentTypeViewPagerIndicatorLayout indicatorLayout;

    public OrnamentTypeGlideView(Context context) {
        this(context, null);
    }

    public OrnamentTypeGlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrnamentTypeGlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    // 根据返回列表和每页需要展示多少行列，计算需要展示多少页
    private int calcPageCount(int size, int lineNum, int columnNum) {
        // For example, 10 items in 2 lines of 4 columns gives ceil(10 / 8) = 2 pages, and 8 items
        // gives exactly 1.
        return (int) Math.ceil((double) size / (lineNum * columnNum));
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ornament_type_glide_view, this);
        viewPager = (OrnamentTypeGlideViewPager) findViewById(R.id.yw_glide_menu_view_pager);
        indicatorLayout = (OrnamentTypeViewPagerIndicatorLayout) findViewById(R.id.yw_glide_menu_indicator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the selected dot to match each page the pager settles on.
                indicatorLayout.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setOnMenuItemClickListener(MenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    /**
     * Checks for a listener at click time, so the listener can be set before or after setItems.
     */
    private void onMenuItemClicked(MenuItem2 item, View view, int position) {
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(item, view, position);
        }
    }

    /**
     * The indicator is hidden only when there is exactly one page. Otherwise it is rebuilt with
     * one dot per page, with the first page selected.
     */
    public void setItems(List<T> items, int lineNum, int columnNum, int indicatorSelectedResId, int indicatorUnSelectedResId) {
        viewPager.setLineNumber(lineNum);
        int pageCount = calcPageCount(items.size(), lineNum, columnNum);
        if (pageCount == 1) {
            indicatorLayout.setVisibility(GONE);
        } else {
            indicatorLayout.setVisibility(VISIBLE);
            indicatorLayout.setIndicators(indicatorSelectedResId, indicatorUnSelectedResId, pageCount, 0);
        }
        List<View> views = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            List<MenuItem2> pageItems = new ArrayList<>();
            int size = items.size();
            // index is the number of items left before page i, and num is the smaller of that and
            // the page size. With 10 items and a page size of 8, page 0 takes sublist 0 to 8 and
            // page 1 takes 8 to 10.
            int index = size - columnNum * lineNum * i;
            int num = columnNum * lineNum > index ? index : columnNum * lineNum;
            pageItems.addAll(items.subList(i * columnNum * lineNum, (i * columnNum * lineNum) + num));

            WrapHeightGridView gridView = new WrapHeightGridView(getContext());
            gridView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            // The column count is the total item count when that is below columnNum, so 3 items
            // with 4 columns gives a 3-column grid instead of a 4-column grid with one empty
            // column.
            gridView.setNumColumns(items.size() < columnNum ? items.size() : columnNum);
            ShareMenuAdapter mAdapter = new ShareMenuAdapter(getContext(), pageItems);
            mAdapter.setListener((menuItem, view, position) -> OrnamentTypeGlideView.this.onMenuItemClicked(menuItem, view, position));
            gridView.setAdapter(mAdapter);
            views.add(gridView);
        }
        // A new adapter is created on every setItems call, so the pages replace any earlier set.
        viewPager.setAdapter(new ViewPagerAdapter<>(views));
    }
}
