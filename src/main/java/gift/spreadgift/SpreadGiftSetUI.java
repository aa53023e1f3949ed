/*
 * Sets up a gift distribution for a chat room, with two tabs in a ViewPager: the random page and
 * the design page. SpreadGiftPagerAdapter supplies the page fragments and is given the source code
 * and room id read from the intent. A page listener keeps the selected index, and handleMessage
 * uses it to forward message 40150013's arg1 to that page. Message 40120016 closes the screen only
 * when the source code is 1. A room id of 0 ends the activity right away.
 */
package gift.spreadgift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.widget.tablayout.YwTabLayout;
import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import common.ui.BaseActivity;
import common.adapters.YWFragmentPagerAdapter;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 派礼设置界面
 */

public class SpreadGiftSetUI extends BaseActivity {
    private ViewPager mViewPager;
    private SpreadGiftPagerAdapter mFragmentFactory;

    /**
     * Registered in onCreate; handleMessage handles both values.
     */
    private int[] mMsg = new int[]{40120016,
            40150013};

    private int mRoomId;
    private int mFrom;
    /**
     * Written only by the four-argument startActivity overload.
     */
    private static final String EXTRA_IS_IN_CHAT_ROOM = "extra_is_in_chat_room";

    /**
     * Index of the selected page; it routes 40150013 results to the fragment the user is looking
     * at.
     */
    private int mCurrentPosition;

    @Override
    protected void onPreInitView() {
        // With the extra absent the source code is 1, so message 40120016 will close this screen.
        mFrom = getIntent().getIntExtra("extra_from", 1);
        mRoomId = getIntent().getIntExtra("extra_room_id", 0);
        // A missing or zero room id ends the screen; finish only schedules the close, so the rest
        // of this method still runs.
        if (mRoomId == 0) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_send_distribute_gift_set);
        registerMessages(mMsg);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TAB, HeaderViewMode.NONE);
        mViewPager = findViewById(R.id.gift_viewpager);
        List<String> titles = new ArrayList<>();
        titles.add(getContext().getString(R.string.vst_string_chat_room_distribute_gift_random));
        titles.add(getContext().getString(R.string.vst_string_chat_room_distribute_gift_design));
        // Starts at 0, matching the pager's first page, because the listener updates it only after
        // a selection changes.
        mCurrentPosition = 0;
        mFragmentFactory = new SpreadGiftPagerAdapter(titles);
        mFragmentFactory.setFrom(mFrom);
        mFragmentFactory.setRoomId(mRoomId);
        // The order of the titles list sets the tab order: index 0 is random, index 1 is design.
        YWFragmentPagerAdapter pagerAdapter = new YWFragmentPagerAdapter(getSupportFragmentManager(), mFragmentFactory);
        mViewPager.setAdapter(pagerAdapter);
        initHeaderTab(mViewPager);

        SmartTabLayout tabLayout = findViewById(R.id.tab_layout);
        for (int i = 0; i < titles.size(); i++) {
            // Tabs that getTabAt cannot return are skipped instead of styled.
            View view = tabLayout.getTabAt(i);
            if (view != null) {
                //设置TextView字体大小和颜色
                TextView textView = view.findViewById(R.id.custom_text);
                textView.setTextSize(17);
                int checkedColor = getResources().getColor(R.color.vst_content);
                int normalColor = getResources().getColor(R.color.vst_title);
                // The text uses the vst_content color when checked and vst_title otherwise.
                textView.setTextColor(YwTabLayout.createColorStateList(checkedColor, normalColor));
            }
        }
        // As an ARGB int, 0xffffff has alpha 0, so the tab dividers are fully transparent.
        tabLayout.setDividerColors(0xffffff);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.common_text_yellow));

        getHeader().getContainer().setBackgroundColor(getResources().getColor(R.color.vst_background_2));
        getHeader().getTitleText().setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Only onPageSelected does work; it stores the index that handleMessage later reads.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Opens the screen without the chat-room flag.
     */
    public static void startActivity(Context context, int from, int roomId) {
        Intent intent = new Intent(context, SpreadGiftSetUI.class);
        intent.putExtra("extra_from", from);
        intent.putExtra("extra_room_id", roomId);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int from, int roomId, boolean isInChatRoom) {
        Intent intent = new Intent(context, SpreadGiftSetUI.class);
        intent.putExtra("extra_from", from);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra(EXTRA_IS_IN_CHAT_ROOM, isInChatRoom);
        context.startActivity(intent);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40120016:
                if (mFrom == 1) {
                    finish();
                }
                break;
            case 40150013:
                // arg1 goes unchanged to whichever page is selected when the message arrives.
                mFragmentFactory.notifySpreadResult(mCurrentPosition, msg.arg1);
                break;
        }
        return false;
    }

    @Override
    public void finish() {
        // Hides the soft keyboard on every close, including the room-id check and message
        // 40120016.
        ActivityHelper.hideSoftInput(this);
        super.finish();
    }

}
