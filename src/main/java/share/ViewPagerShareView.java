/*
 * Shows share items as swipeable pages of four. setShareItems splits the list into one grid
 * RecyclerView per page, puts those views in a ViewPager and sizes a dot indicator to the page
 * count. Page changes move the indicator, and a tap on any page's item goes to the single
 * ShareItemClickListener.
 */
package share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import chatroom.core.model.ShareItem;
import chatroom.core.widget.ShareItemAdapter;
import chatroom.core.widget.YWViewPagerIndicatorLayout;
import chatroom.expression.adapter.ViewPagerAdapter;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerShareView extends RelativeLayout {
    private ViewPager viewPager;
    private YWViewPagerIndicatorLayout indicator;
    private ShareItemClickListener listener;

    public ViewPagerShareView(Context context) {
        this(context, null);
    }

    public ViewPagerShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_share_to_three_viewpager, this);
        viewPager = findViewById(R.id.viewpager);
        indicator =  findViewById(R.id.indicator_view);
        // Keeps the selected dot in step with swipes; setShareItems only sets the starting index
        // to 0.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentIndex(position);
            }
        });
    }

    /**
     * Taps made while no listener is registered are dropped.
     */
    private void dispatchItemClick(ShareItem item) {
        if (listener != null) {
            listener.onShareItemClick(item);
        }
    }

    public void setShareItems(List<ShareItem> items) {
        // 每页4个，计算页数
        int pageSize = items.size() % 4 == 0 ? items.size() / 4 : items.size() / 4 + 1;
        // The page count is a ceiling division: 10 items give 10/4 + 1 = 3 pages, and 8 items give
        // 2. A single page hides the indicator.
        if (pageSize == 1) {
            indicator.setVisibility(GONE);
        } else {
            indicator.setVisibility(VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewHelper.dp2px(getContext(), 5.0F),
                    ViewHelper.dp2px(getContext(), 5.0F));
            // The margins are raw pixels, while the dot size is 5dp converted to pixels.
            params.setMargins(6, 10, 6, 10);
            params.gravity = Gravity.CENTER;
            indicator.setImageParams(params);
            indicator.setIndicators(
                    R.drawable.icon_room_record_share_indicator_selected,
                    R.drawable.icon_room_record_share_indicator_unselected,
                    pageSize, 0);
        }
        // 每页一个 RecyclerView
        List<View> pageViews = new ArrayList<>();
        // Example with 10 items: page 2 has itemSize 10 - 8 = 2 and takes subList(8, 10), while
        // the earlier pages take four items each.
        for (int i = 0; i < pageSize; i++) {
            List<ShareItem> pageItems = new ArrayList<>();
            int itemSize = items.size() - i * 4 > 4 ? 4 : items.size() - i * 4;
            // The slice is copied into a new list, so each page's adapter holds its own list.
            pageItems.addAll(items.subList(4 * i, 4 * i + itemSize));
            RecyclerView pageView = new RecyclerView(getContext());
            pageView.setLayoutManager(new GridLayoutManager(getContext(), 4));

            ShareItemAdapter shareItemAdapter = new ShareItemAdapter(R.layout.item_share_recycle, pageItems);
            // Every page adapter sends taps through dispatchItemClick, so the listener can be set
            // or replaced after the pages are built.
            shareItemAdapter.setListener(this::dispatchItemClick);
            pageView.setAdapter(shareItemAdapter);
            pageViews.add(pageView);
        }
        // A new adapter replaces the previous pages on each call.
        viewPager.setAdapter(new ViewPagerAdapter<>(pageViews));
    }

    public interface ShareItemClickListener{
        void onShareItemClick(ShareItem item);
    }

    public void setShareItemClickListener(ShareItemClickListener listener) {
        this.listener = listener;
    }
}
