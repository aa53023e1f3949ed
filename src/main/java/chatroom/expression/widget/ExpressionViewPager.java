/*
 * Wraps a ViewPager with a row of dot indicators: setPageCount creates one ImageView dot per page,
 * and onPageSelected highlights the dot at the selected position. All three page callbacks are
 * forwarded to an optional PageChangeListener set through setOnViewPagerPageChanged.
 * setViewPagerAdapter and setViewPagerAdapter1 wrap a list of page views in a ViewPagerAdapter,
 * and SimplePageChangeListener supplies empty scroll callbacks.
 */
package chatroom.expression.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import chatroom.expression.adapter.ViewPagerAdapter;

import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情控制view
 *
 */
public class ExpressionViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Holds the dot ImageViews in page order, so a page position indexes its dot directly.
     */
    private List pointViews;
    private PageChangeListener pageChangeListener;

    public ExpressionViewPager(Context context) {
        this(context, null);
    }


    public ExpressionViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressionViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.entertaimment_viewpager, this, true);
        indicatorLayout = findViewById(R.id.viewpager_indicator_layout);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        viewPager = findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(this);
        pointViews = new ArrayList();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside the dot list skip the dot update but are still forwarded to the
        // listener.
        if (!pointViews.isEmpty() && (position >= 0 && position < pointViews.size())) {
            for (int i = 0; i < pointViews.size(); i++) {
                ImageView imageView = (ImageView) pointViews.get(i);
                imageView.setImageResource(R.drawable.expression_point);
            }
            ImageView view = (ImageView) pointViews.get(position);
            view.setImageResource(R.drawable.expression_point_pre);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Pass null to stop forwarding; each callback checks for a listener before calling it.
     */
    public void setOnViewPagerPageChanged(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * 设置滑动的点
     */
    public void setPageCount(int size) {
        // A single page hides the row with INVISIBLE, which keeps its space; zero pages adds no
        // dots but leaves the row visible.
        if (size == 1) {
            indicatorLayout.setVisibility(INVISIBLE);
        } else {
            indicatorLayout.setVisibility(VISIBLE);
        }
        // Dots are appended to pointViews and the layout in page order; the first one created
        // starts highlighted to match page 0.
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            if (i == 0) {
                imageView.setImageResource(R.drawable.expression_point_pre);
            } else {
                imageView.setImageResource(R.drawable.expression_point);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // setMargins takes pixels, so each dot gets 10 px on its left and right.
            params.setMargins(10, 0, 10, 0);
            pointViews.add(imageView);
            indicatorLayout.addView(imageView, params);
        }
    }

    public void setViewPagerAdapter(List<GridView> gridViews) {

        viewPager.setAdapter(new ViewPagerAdapter<GridView>(gridViews));
    }

    public void setViewPagerAdapter1(List<PagerExpressionView> gridViews) {
        viewPager.setAdapter(new ViewPagerAdapter<PagerExpressionView>(gridViews));
    }

    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * onPageSelected is left unimplemented, so a concrete subclass must provide it.
     */
    public static abstract class SimplePageChangeListener implements PageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}
