/*
 * Activity that holds three track tabs in a ViewPager, paged by TrackPagerAdapter through
 * YWFragmentPagerAdapter. mTabTitles is filled in onCreate and read in onInitView when the pager
 * adapter is built. The header's right text button clears every track of the current tab after the
 * user confirms a dialog. The tab index, 0 to 2, is passed on as the track type.
 */
package friend;

import app.friend.manager.TrackHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.DialogUtil;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.adapters.YWFragmentPagerAdapter;
import common.ui.HeaderViewMode;

import java.util.Arrays;

public class MyTrackUI extends BaseActivity {

    private int[] mMessages = {40060017};
    /**
     * Three titles in tab order: room, play-friend, moment. Their indexes match the pages checked
     * in onHeaderRightButtonClick.
     */
    private String[] mTabTitles = new String[3];

    private ViewPager mViewPager;

    private TrackPagerAdapter mFragmentFactory;
    private YWFragmentPagerAdapter mPageAdapter;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MyTrackUI.class);
        activity.startActivity(intent);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Shows the dialog only while the activity is running. On confirm it first empties the
     * matching page's list through the factory, then deletes the stored tracks of that type. type
     * is the tab index.
     */
    public void allClearTrack(String showInfo, final int type) {
        if (ActivityHelper.isActivityRunning(MyTrackUI.this)) {
            DialogUtil.showCustomTextDialog(this, getString(R.string.common_prompt),
                    showInfo, getString(R.string.vst_string_common_clear),
                    getString(R.string.common_cancel),
                    (dialog1, which) -> {
                        mFragmentFactory.clearTrackItems(type);
                        TrackHelper.deleteTrackByType(type);
                    }, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String room = getResources().getString(R.string.vst_string_room);
        String renlalia = getResources().getString(R.string.vst_string_common_play_friend);
        String moment = getResources().getString(R.string.vst_string_moment);
        mTabTitles[0] = room;
        mTabTitles[1] = renlalia;
        mTabTitles[2] = moment;
        registerMessages(mMessages);

        setContentView(R.layout.ui_my_track);

    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        // Maps the visible page to its prompt text and track type; any index outside 0 to 2 does
        // nothing.
        switch (mViewPager.getCurrentItem()) {
            case 0:
                allClearTrack(getString(R.string.circle_my_tracks_clear_room_tip), 0);
                break;
            case 1:
                allClearTrack(getString(R.string.circle_my_tracks_clear_renlalia_tip), 1);
                break;
            case 2:
                allClearTrack(getString(R.string.circle_my_tracks_clear_moment_tip), 2);
                break;
        }
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TAB, HeaderViewMode.TEXT);
        getHeader().getRightTextButton().setText(R.string.vst_string_common_clear);
        mViewPager = (ViewPager) findViewById(R.id.home_viewpager);
        // Keeps up to two pages on each side alive, so with three tabs no track page is destroyed
        // when swiping.
        mViewPager.setOffscreenPageLimit(2);
        // Arrays.asList wraps the three titles, so the factory gets one entry per tab.
        mFragmentFactory = new TrackPagerAdapter(Arrays.asList(mTabTitles));
        mPageAdapter = new YWFragmentPagerAdapter(getSupportFragmentManager(), mFragmentFactory);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.setCurrentItem(0, false);

        initHeaderTab(mViewPager);
    }
}
