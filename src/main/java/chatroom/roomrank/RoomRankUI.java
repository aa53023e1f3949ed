/*
 * Room ranking screen: a transparent header with two tabs, consume and like, over a ViewPager.
 * onInitData relies on mTabs and mViewpager from onInitView, so onInitView must run first. The
 * pager adapter is a RoomListRankPagerAdapter over the tab titles, wrapped in a
 * YWFragmentPagerAdapter. Tab clicks move the pager, and page changes select the matching tab. The
 * right header icon opens the ranking help page.
 */
package chatroom.roomrank;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import app.events2.ApiUrls;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.adapters.YWFragmentPagerAdapter;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.ui.HybridUI;

import home.manager.RoomListRankPagerAdapter;

import java.util.Arrays;

/**
 * 房间排行榜
 */
public class RoomRankUI extends BaseActivity {

    /**
     * Index of the consume tab, selected when the header is first built.
     */
    private static final int TAB_ROOM_CONSUME_RANK = 0;

    /**
     * No messages are registered, so handleMessage has nothing to handle.
     */
    private int[] mMessages = new int[0];

    private ViewPager mViewpager;

    private String[] mTabs;

    private void initHeaderTransparent() {
        $(R.id.v5_common_header).setBackgroundColor(getResources().getColor(R.color.transparent));
        ImageButton btnBack = ($(R.id.common_header_left_icon_btn));
        btnBack.setImageResource(R.drawable.common_exit_icon_selector);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RoomRankUI.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_room_rank);
        registerMessages(mMessages);
    }


    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        super.onHeaderRightButtonClick(view);
        // The help page is served under the API root URL, at /help/room_rank_explain.
        String url = ApiUrls.getRootUrl() + "/help/room_rank_explain";
        HybridUI.startActivity(getContext(), url,false);
    }

    @Override
    public void onHeaderTabClick(int index) {
        // Selects the tab directly; the page listener then selects the same index again, which is
        // harmless.
        getHeader().selectTab(index);
        mViewpager.setCurrentItem(index);
    }


    @Override
    protected void onInitData() {
        super.onInitData();
        YWFragmentPagerAdapter adapter = new YWFragmentPagerAdapter(getSupportFragmentManager(),
                new RoomListRankPagerAdapter(Arrays.asList(mTabs)));
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the header tab in step when the user swipes instead of tapping.
                getHeader().selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onInitView() {
        //适配沉浸式：header为透明
        initHeaderTransparent();
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TAB, HeaderViewMode.ICON);
        getHeader().getRightIconButton().setImageResource(R.drawable.icon_help);
        ColorStateList colors = ViewHelper.getColorStateList(getResources(), R.color.tab_header_rank_text);
        // Tab order sets the page order: index 0 is consume, index 1 is like.
        mTabs = new String[2];
        mTabs[0] = getString(R.string.vst_string_chat_room_consume_rank_title_v38);
        mTabs[1] = getString(R.string.vst_string_chat_room_like_rank_title_v38);
        initHeaderTab(mTabs, colors, R.drawable.selector_rank_table_indicator);
        getHeader().selectTab(TAB_ROOM_CONSUME_RANK);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
    }
}
