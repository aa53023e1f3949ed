/*
 * Shows the rank screen: a ViewPager of four rank pages under a header with four tabs, kept in
 * step both ways, so a tab click moves the pager and a swipe moves the tab highlight. Pages come
 * from RankPagerAdapter, wrapped in YWFragmentPagerAdapter for the support fragment manager.
 * onHeaderTabClick relies on mViewPager, which onInitView assigns.
 */
package call.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.viewpager.widget.ViewPager;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.adapters.YWFragmentPagerAdapter;
import common.ui.HeaderViewMode;

import java.util.Arrays;

/**
 * 排行榜activity
 */
public class RankUI extends BaseActivity {

    public static void startActivity(Context context) {

        // A null context starts nothing.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, RankUI.class);
        context.startActivity(intent);
    }


    //头部tab：财富，魅力
    private static final int TAB_WEALTH_RANK = 0;
    private static final int TAB_CHARM_RANK = 1;

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_rank);


    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onHeaderTabClick(int position) {

        // Header and pager move together, so a tap changes both the highlight and the page.
        getHeader().selectTab(position);
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void onInitView() {

        initHeader(HeaderViewMode.ICON, HeaderViewMode.TAB, HeaderViewMode.NONE);


        //头部tab四个
        String[] headerTabs = new String[]{
                getString(R.string.renlalia_wealth_rank37),
                getString(R.string.renlalia_charm_rank37),
                getString(R.string.chat_room_consume_room_rank_title),
                getString(R.string.chat_room_like_room_rank_title)
        };

        // Spacing is given in dp and converted to pixels for the current screen density.
        int[] margin = new int[]{ViewHelper.dp2px(getContext(), 6.0F), 0, ViewHelper.dp2px(getContext(), 6.0F), 0};
        int[] padding = new int[]{ViewHelper.dp2px(getContext(), 20.0F), 0, 0, 0};
        initHeaderTab(headerTabs, margin, padding);

        // Tab 0 is highlighted to match the pager, which shows page 0 when first set up.
        getHeader().selectTab(0);

        mViewPager = $(R.id.renlalia_viewpager);
        // The four list entries line up with the four header titles and the four positions handled
        // by RankPagerAdapter.
        RankPagerAdapter pagerAdapter = new RankPagerAdapter(Arrays.asList("", "", "", ""));
        YWFragmentPagerAdapter pageAdapter = new YWFragmentPagerAdapter(getSupportFragmentManager(),pagerAdapter);
        mViewPager.setAdapter(pageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the highlight changes here; the page has already moved.
                getHeader().selectTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
