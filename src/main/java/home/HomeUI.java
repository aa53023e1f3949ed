/*
 * Shows the home screen as a pager of room-list pages with a titled tab strip on top, a network
 * warning bar, and search and rank icons. Page order comes from two parallel arrays, mTitles and
 * mLoaderIDs, which obtainTitles and obtainLoaderIds pick based on the cached music list. The
 * pager adapter and tab strip are built from these arrays in initData and rebuilt in
 * recreateRoomList. Messages registered in onCreateView reach handleMessage, which switches pages,
 * enters rooms, refreshes the bar or reloads the skin. The skin request sets the icon drawables
 * and the two tab text colors, which applyTopTabTextColors then paints onto every tab.
 */
package home;

import network.ConnectionState;
import network.NetworkStateManager;

import app.animation.ColorParser;
import app.chatroom.room.RoomEntryManager;
import app.context.AppContext;
import app.device.StatusBarPadding;
import app.device.TabStyleHelper;
import app.display.FontDpiMonitor;

import analytics2.StatisticsReporter;

import theme.ThemeHelper;
import theme.skin.ThemeSkinConfigData;
import theme2.ThemeSkinManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import chatroom.core.model.JoinRoom;
import chatroom.zenlario.manager.MusicListManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.network.http.NetworkStat;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DataUtils;
import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import common.debug.ui.NetworkDiagnosticsUI;
import common.ui.BaseFragment;
import common.widget.dialog.YWAlertDialog;

import home.adapter.HomeUIFragmentAdapter;
import home.manager.BannerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import message.c2c.ChatUINew;

import search.SearchUI;

import logging.Logger2;

import renlalia.RenlaliaRankUI;

/**
 * The class is its own tab-reselect listener for the outer frame and the click listener for both
 * header icons. It is also the scroll callback passed into each HomeUIFragmentAdapter.
 */
public class HomeUI extends BaseFragment implements FrameworkUI.TabClickAgainListener, View.OnClickListener, HomeUIFragmentAdapter.OnCurrentFragmentScrollListener {

    //顶部横向栏标题
    private static final String[] defaultTitles = new String[]{
            AppContext.getApplication().getString(R.string.vst_string_room_mode_recommend),//推荐
            AppContext.getApplication().getString(R.string.vst_string_have_a_video_chat),
            AppContext.getString2(R.string.vst_string_chat_room_room_thumb_up_flowers),//点花
            AppContext.getApplication().getString(R.string.vst_string_room_table_music),//音乐
            AppContext.getApplication().getString(R.string.vst_string_room_table_game),//游戏
            AppContext.getString2(R.string.vst_string_accompany_room_name),//陪玩房
            AppContext.getApplication().getString(R.string.vst_string_room_table_latest),//最新
            AppContext.getApplication().getString(R.string.vst_string_room_table_adjacent),//附近
    };
    /**
     * Like every title array here, this one is built once at class initialization, so its strings
     * are resolved then and not on later configuration changes. Each title array pairs by index
     * with the loader ID array of the same variant, with eight, seven, five and four entries
     * respectively.
     */
    private static final String[] defaultLiteTitles = new String[]{
            AppContext.getApplication().getString(R.string.vst_string_room_mode_recommend),//推荐
            AppContext.getString2(R.string.vst_string_chat_room_room_thumb_up_flowers),//点花
            AppContext.getApplication().getString(R.string.vst_string_room_table_music),//音乐
            AppContext.getApplication().getString(R.string.vst_string_room_table_game),//游戏
            AppContext.getString2(R.string.vst_string_accompany_room_name),//陪玩房
            AppContext.getApplication().getString(R.string.vst_string_room_table_latest),//最新
            AppContext.getApplication().getString(R.string.vst_string_room_table_adjacent),//附近
    };

    private static final String[] defaultTitles_jp = new String[]{
            AppContext.getApplication().getString(R.string.vst_string_room_mode_recommend),//推荐
            AppContext.getApplication().getString(R.string.vst_string_have_a_video_chat),
            AppContext.getString2(R.string.vst_string_chat_room_room_thumb_up_flowers),//点花
            AppContext.getApplication().getString(R.string.vst_string_room_table_latest),//最新
            AppContext.getApplication().getString(R.string.vst_string_room_table_adjacent),//附近
    };
    private static final String[] defaultLiteTitles_jp = new String[]{
            AppContext.getApplication().getString(R.string.vst_string_room_mode_recommend),//推荐
            AppContext.getString2(R.string.vst_string_chat_room_room_thumb_up_flowers),//点花
            AppContext.getApplication().getString(R.string.vst_string_room_table_latest),//最新
            AppContext.getApplication().getString(R.string.vst_string_room_table_adjacent),//附近
    };
    //----房间列表LoaderID（与上面的标题一一对应）
    private static final int[] defaultLoaderIds = new int[]{
            1,
            17,
            14,
            10,//音乐
            11,//游戏
            15,
            9,
            13//附近
    };
    //----房间列表LoaderID
    private static final int[] defaultLiteLoaderIds = new int[]{
            1,
            14,
            10,//音乐
            11,//游戏
            15,
            9,
            13//附近
    };

    //----房间列表LoaderID
    private static final int[] defaultLoaderIds_jp = new int[]{
            1,
            17,
            14,
            9,
            13//附近
    };

    //----房间列表LoaderID
    private static final int[] defaultLiteLoaderIds_jp = new int[]{
            1,
            14,
            9,
            13//附近
    };
    //--------------------------------------------------------------------------
    private ViewPager mPager;
    /**
     * The tab strip is inflated into tab_container at runtime and bound to mPager through
     * setViewPager, so its tabs only exist once an adapter is set.
     */
    private SmartTabLayout mYwTabLayout;
    private View mLayoutTop;

    // 本页面注册监听的消息
    private int[] mMessages = new int[]{
            40000026,
            40120236,
            40120237,
            40123001,
            40120285,
            40120324,
            40120347,
            40200067,
            40000059,
            40120206,
            40140016,
    };

    /**
     * mTitles and mLoaderIDs are always replaced together. Page i shows title mTitles[i] and list
     * mLoaderIDs[i], and logHomeTable and handleMessage index mLoaderIDs by page position.
     */
    private String[] mTitles = defaultTitles;//列表次序

    private int[] mLoaderIDs = defaultLoaderIds;//房间列表ID
    private HomeUIFragmentAdapter mFragmentAdapter;

    /**
     * Both icons get their drawables from the skin, or from the default resources when no skin
     * applies.
     */
    private ImageView mRoomSearchIcon;
    private ImageView mRankIcon;
    private ViewGroup mNetworkUnavailableBar;
    private TextView mNetworkUnavailableText;
    private AppCompatImageView ivThemeSkinHeader;//顶部主题皮肤
    /**
     * Index of the selected page. It is written only in onPageSelected and read by
     * applyTopTabTextColors to choose which tab gets the selected color.
     */
    private int mCurrentPostion = 0;

    /**
     * Shown when no skin ornament is available, and hidden once a skin has been applied.
     */
    private View momentLintView;

    private int mScrollHeight;

    /**
     * Runs for message 40120347, after the cached music list may have changed. The kept value is
     * the page index, not the loader ID, so when the music page drops out the same index can show
     * a different list. For example, on page 4 of eight (loader 11), the rebuilt seven-page list
     * [1, 17, 14, 11, 15, 9, 13] puts loader 15 at index 4.
     */
    private void recreateRoomList() {
        int cur = mPager.getCurrentItem();
        mLoaderIDs = obtainLoaderIds();
        mTitles = obtainTitles();
        mFragmentAdapter = new HomeUIFragmentAdapter(getChildFragmentManager(), mLoaderIDs, mTitles, this);
        mPager.setAdapter(mFragmentAdapter);
        mFragmentAdapter.notifyDataSetChanged();
        // The tab strip reads its titles from the pager's adapter, so it is rebound after
        // setAdapter; otherwise it would keep the old tabs.
        mYwTabLayout.setViewPager(mPager);
        // The new adapter is built from mLoaderIDs and mTitles, which are re-read from the cached
        // music list first. The page index is kept without animation, so the same position shows again after
        // the rebuild.
        mPager.setCurrentItem(cur, false); // 保持当前页
        // 重建后重新应用指示条颜色
        applyTopTabTextColors();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflate the view of home page.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // updateThemeSkin, initListener and initData all use the fields found here, so these
        // lookups stay ahead of those calls. updateThemeSkin returns early if any of its four
        // views is missing.
        View view = inflater.inflate(R.layout.ui_home, container, false);
        mLayoutTop = view.findViewById(R.id.layout_top);
        StatusBarPadding.setStatusBarPadding(mLayoutTop);

        mPager = view.findViewById(R.id.home_viewpager);
        FrameLayout tabLayoutContainer = view.findViewById(R.id.tab_container);
        // The shared tab layout is added as a child of tab_container, then looked up inside that
        // container.
        tabLayoutContainer.addView(LayoutInflater.from(getContext()).inflate(R.layout.common_header_tab_layout_new, tabLayoutContainer, false));
        mYwTabLayout = tabLayoutContainer.findViewById(R.id.tab_layout);
        mNetworkUnavailableBar = view.findViewById(R.id.home_network_unavailable_bar);
        mNetworkUnavailableText = view.findViewById(R.id.home_network_unavailable_text);
        ivThemeSkinHeader = view.findViewById(R.id.ivThemeSkinHeader);
        mRoomSearchIcon = view.findViewById(R.id.room_search_icon);
        mRankIcon = view.findViewById(R.id.room_rank_icon);
        momentLintView = view.findViewById(R.id.momentLintView);
        updateThemeSkin();

        // The IDs in mMessages are the values handleMessage switches on.
        registerMessages(mMessages);

        initListener(view);
        initData();
        return view;
    }

    /**
     * Sets up the pager once per created view. The network bar is refreshed first because it does
     * not depend on the adapter. The arrays are read before the adapter is built, and the tab
     * strip is bound after setAdapter.
     */
    private void initData() {

        updateConnectionStateBar();
        mLoaderIDs = obtainLoaderIds();
        mTitles = obtainTitles();
        mFragmentAdapter = new HomeUIFragmentAdapter(getChildFragmentManager(), mLoaderIDs, mTitles, this);
        mPager.setAdapter(mFragmentAdapter);
        mYwTabLayout.setViewPager(mPager);

        // This uses the same call shape as onPageSelected, where the second and third arguments
        // are the new and previous positions; here page 0 starts selected with -1 as the previous
        // one. The two branches differ only in 21 versus 22, chosen by the large-font setting.
        if (FontDpiMonitor.getInstance().isLargeFont()) {
            TabStyleHelper.setTabTextStyle(mYwTabLayout, 0, -1, 21, 18, false);
        } else {
            TabStyleHelper.setTabTextStyle(mYwTabLayout, 0, -1, 22, 18, false);
        }
        // 应用顶部指示条主题文字颜色（选中与未选中）
        applyTopTabTextColors();

        // A tap on a tab is forwarded to the current child fragment's onClickTabAgain, but only
        // when that fragment implements FrameworkUI.TabClickAgainListener.
        mYwTabLayout.setOnTabClickListener(position -> {
            BaseFragment fragment = this.mFragmentAdapter.getCurrentFragment();
            if (fragment instanceof FrameworkUI.TabClickAgainListener) {
                ((FrameworkUI.TabClickAgainListener) fragment).onClickTabAgain();
            }
        });

        // Set on the tab strip rather than the pager, so it receives the pager events the strip
        // relays; the pager's own listener is added in initListener.
        mYwTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The guard skips restyling, logging and recoloring when the same page is reported
                // again. mCurrentPostion is stored only after setTabTextStyle and logHomeTable,
                // because the style call needs the old value. For example, moving from page 0 to 2
                // calls setTabTextStyle with 2 and 0, logs loader mLoaderIDs[2], then stores 2.
                if (mCurrentPostion != position) {
                    if (FontDpiMonitor.getInstance().isLargeFont()) {
                        TabStyleHelper.setTabTextStyle(mYwTabLayout, position, mCurrentPostion, 21, 18, false);
                    } else {
                        TabStyleHelper.setTabTextStyle(mYwTabLayout, position, mCurrentPostion, 22, 18, false);
                    }
                    logHomeTable(position);
                    mCurrentPostion = position;
                    // 页面切换后重新应用指示条颜色
                    applyTopTabTextColors();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        BannerManager.reset();
    }

    // 当前保存的顶部导航未选中以及选中颜色（来自皮肤配置或默认）
    private int mTopTabNormalColor;
    private int mTopTabSelectedColor;

    /**
     * Colors each tab by comparing its index with mCurrentPostion. With eight tabs and page 2
     * selected, tab 2 gets mTopTabSelectedColor and the other seven get mTopTabNormalColor. Tabs
     * are recreated by setViewPager, so this runs again after every rebuild and page change. A
     * null tab, or a tab without custom_text, is skipped.
     */
    private void applyTopTabTextColors() {
        if (mYwTabLayout == null) {
            return;
        }
        for (int i = 0; i < mTitles.length; i++) {
            View tab = mYwTabLayout.getTabAt(i);
            if (tab != null) {
                TextView textView = tab.findViewById(R.id.custom_text);
                if (textView != null) {
                    int color = (i == mCurrentPostion) ? mTopTabSelectedColor : mTopTabNormalColor;
                    textView.setTextColor(color);
                }
            }
        }
    }

    /**
     * Looks up the loader ID behind the page and reports one or two statistics codes for it, so
     * the position must still index mLoaderIDs. Every ID in defaultLoaderIds has a case; an ID
     * without one reports nothing.
     */
    private void logHomeTable(int position) {
        int id = mLoaderIDs[position];
        switch (id) {
            case 1:
                StatisticsReporter.report(32);
                StatisticsReporter.report(3);
                break;
            case 17:
                StatisticsReporter.report(33);
                StatisticsReporter.report(4);
                break;
            case 10:
                StatisticsReporter.report(34);
                StatisticsReporter.report(6);
                break;
            case 11:
                StatisticsReporter.report(7);
                break;
            case 15:
                StatisticsReporter.report(35);
                StatisticsReporter.report(8);
                break;
            case 9:
                StatisticsReporter.report(9);
                break;
            case 13:
                StatisticsReporter.report(36);
                StatisticsReporter.report(10);
                break;
            case 14:
                StatisticsReporter.report(5);
                break;
        }
    }

    /**
     * Only the start of a drag matters here. When a swipe begins, onCurrentFragmentScroll receives
     * 54dp converted to pixels, the same value onClickTabAgain passes.
     */
    private void initListener(View v) {
        mRoomSearchIcon.setOnClickListener(this);
        mRankIcon.setOnClickListener(this);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    onCurrentFragmentScroll(ViewHelper.dp2px(54));
                }
            }

        });
    }

    /**
     * Runs only while the user is online. The network check runs on the common thread, and its
     * result goes to NetworkStateManager.setNetworkError instead of touching views here.
     */
    private void checkNetworkState() {
        if (MasterManager.isUserOnline()) {
            Dispatcher.runOnCommonThread(() -> NetworkStateManager.setNetworkError(NetworkStat.isNetworkErr()));
        }
    }

    /**
     * Despite its name, visible is true when the state is NORMAL or FAILED, and in that case the
     * bar is hidden. Every other state shows the bar: tapping it opens system settings for OFFLINE
     * and network diagnostics for UNREACHABLE.
     */
    private void updateConnectionStateBar() {
        boolean visible = NetworkStateManager.getState() == ConnectionState.NORMAL
                || NetworkStateManager.getState() == ConnectionState.FAILED;
        mNetworkUnavailableBar.setVisibility(visible ? View.GONE : View.VISIBLE);

        if (!visible) {
            if (NetworkStateManager.getState() == ConnectionState.OFFLINE) {
                mNetworkUnavailableText.setText(R.string.vst_string_common_network_unavailable);
                mNetworkUnavailableBar.setOnClickListener(v -> {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                });
                return;
            }
            if (NetworkStateManager.getState() == ConnectionState.UNREACHABLE) {
                mNetworkUnavailableText.setText(R.string.common_network_unreachable);
                mNetworkUnavailableBar.setOnClickListener(v -> NetworkDiagnosticsUI.startActivity(getActivity()));
                return;
            }
            NetworkStateManager.getSessionInfo();
            // Reached for any state other than the four checked above. The click listener is
            // cleared so a tap no longer opens whatever screen an earlier state had set.
            Logger2.error("理论上不可能走到的分支，但出现了BUG");
            mNetworkUnavailableText.setText(R.string.common_network_unreachable);
            mNetworkUnavailableBar.setOnClickListener(null);
        }
    }

    /**
     * Each case returns false, whether or not the message was acted on.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {

            case 40000026:
                updateConnectionStateBar();
                break;
            case 40000059:
                updateThemeSkin();
                break;
            case 40120206:
                showRouletteAlertDialog(msg.arg1, msg.arg2);
                break;
            case 40120236:
                // Page 0 holds loader 1 in every loader array here.
                mPager.setCurrentItem(0, false);
                break;
            case 40120285:
                // 房间ID为0时创建并进入房间，否则直接进入该房间
                if (msg.arg1 == 0) {
                    RoomEntryManager.createAndEnterRoom(getBaseActivity(), 26, msg.arg2);
                } else {
                    // A nonzero arg1 is used as the room ID; arg2 is passed on unchanged in both
                    // branches.
                    JoinRoom joinRoom = new JoinRoom(msg.arg1, 26, msg.arg2, "");
                    RoomEntryManager.enterRoomDirectly(getBaseActivity(), joinRoom);
                }
                break;
            case 40120324:
                // 切换到指定LoaderID对应的页
                int loader = msg.arg1;
                // Searches linearly by loader ID. If no page has that ID, such as loader 10 after
                // the music page was removed, the pager stays where it is.
                for (int i = 0; i < mLoaderIDs.length; i++) {
                    if (loader == mLoaderIDs[i]) {
                        mPager.setCurrentItem(i, false);
                        break;
                    }
                }
                break;
            case 40120347:
                recreateRoomList();
                break;
            case 40123001:
                // The sender must put a JoinRoom in msg.obj; any other type throws
                // ClassCastException here.
                RoomEntryManager.enterRoomDirectly(getBaseActivity(), (JoinRoom) msg.obj);
                break;
            case 40200067:
                // 切换到LoaderID为11的页
                for (int i = 0; i < mLoaderIDs.length; i++) {
                    // mLoaderIDs is only ever defaultLoaderIds or that list without 10, so loader
                    // 11 is always found.
                    if (11 == mLoaderIDs[i]) {
                        mPager.setCurrentItem(i, false);
                        break;
                    }
                }
                break;
            // Registered IDs with no case, 40120237 and 40140016, end here and do nothing.
            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The early return keeps a search click from reaching the rank check. Each branch reports
        // its own statistics code after starting its screen.
        if (v.getId() == R.id.room_search_icon) {

            SearchUI.startActivity(getActivity(), 3);

            StatisticsReporter.report(12);
            return;
        }
        if (v.getId() == R.id.room_rank_icon) {

            RenlaliaRankUI.startActivity(getActivity());

            StatisticsReporter.report(11);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // onFragmentVisible and onFragmentInvisible dereference mFragmentAdapter, which exists
        // only after initData, so a hide or show before the view is built is ignored.
        if (mFragmentAdapter == null) {
            return;
        }
        if (hidden) {
            onFragmentInvisible();
        } else {
            onFragmentVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden through a transaction still gets onResume, so this check keeps a
        // hidden home page from marking its child page visible.
        if (!isHidden()) {
            onFragmentVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        onFragmentInvisible();
    }

    /**
     * Needs mFragmentAdapter, which initData creates. Each time the page shows, it rechecks the
     * network, refreshes the banners and marks the current child page visible; a null current
     * fragment is skipped.
     */
    public void onFragmentVisible() {
        checkNetworkState();
        BannerManager.refresh();
        BaseFragment fragment = mFragmentAdapter.getCurrentFragment();
        if (fragment != null) {
            fragment.setUserVisibleHint(true);
        }
    }

    /**
     * Counterpart of onFragmentVisible: only the current child page is marked invisible, and a
     * null one is skipped.
     */
    public void onFragmentInvisible() {
        BaseFragment fragment = mFragmentAdapter.getCurrentFragment();
        if (fragment != null) {
            fragment.setUserVisibleHint(false);
        }
    }

    /**
     * Called when the home tab in the outer frame is tapped again. Nothing happens unless the
     * current child implements TabClickAgainListener; if it does, the scroll callback fires first
     * and then the child handles the tap.
     */
    @Override
    public void onClickTabAgain() {
        BaseFragment fragment = this.mFragmentAdapter.getCurrentFragment();
        if (fragment instanceof FrameworkUI.TabClickAgainListener) {
            onCurrentFragmentScroll(ViewHelper.dp2px(54));
            ((FrameworkUI.TabClickAgainListener) fragment).onClickTabAgain();
        }
    }

    /**
     * 音乐列表不为空且不含1时，去掉音乐页的LoaderID
     */
    private int[] obtainLoaderIds() {
        // Returns the shared static array when the cached list is null, empty or contains 1. For
        // example, a cached list of [3, 5] is non-empty and lacks 1, so the defaults are copied
        // and 10 is removed, giving [1, 17, 14, 11, 15, 9, 13].
        List<Integer> ids = MusicListManager.INSTANCE.getCachedList().get();
        if (ids != null && !ids.isEmpty() && !ids.contains(1)) {
            List<Integer> lmIds = new ArrayList<>(defaultLoaderIds.length);
            for (int id : defaultLoaderIds) {
                lmIds.add(id);
            }
            // Integer.valueOf makes this remove the value 10. An int argument of 10 would target
            // index 10 instead and throw on an eight-entry list.
            lmIds.remove(Integer.valueOf(10));
            return DataUtils.toIntArray(lmIds);
        }
        return defaultLoaderIds;
    }

    /**
     * 音乐列表不为空且不含1时，去掉音乐页的标题
     */
    private String[] obtainTitles() {
        // Uses the same test as obtainLoaderIds, so both arrays lose their entry at index 3 and
        // stay aligned. Otherwise the shared static defaultTitles is returned.
        List<Integer> ids = MusicListManager.INSTANCE.getCachedList().get();
        if (ids != null && !ids.isEmpty() && !ids.contains(1)) {
            List<String> titles = new ArrayList<>(defaultTitles.length);
            Collections.addAll(titles, defaultTitles);
            // Removes the first title that equals the music string, compared by equals rather than
            // identity.
            titles.remove(AppContext.getApplication().getString(R.string.vst_string_room_table_music));
            return titles.toArray(new String[0]);
        }
        return defaultTitles;
    }

    @Override
    public void onCurrentFragmentScroll(int dp) {
    }

    /**
     * Does nothing while the top activity is ChatUINew. Otherwise it shows a confirmation dialog
     * on the top activity under a fixed tag. Confirming enters the room by ID and type, and
     * cancelling calls dismissWaitingDialog.
     */
    private void showRouletteAlertDialog(int roomId, int roomType) {
        if (AppContext.getTopActivity() instanceof ChatUINew) {
            return;
        }

        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleText(AppContext.getString2(R.string.vst_string_winner_game_join_room_tip_new));
        JoinRoom joinRoom = new JoinRoom(roomId);
        joinRoom.setRoomType(roomType);
        builder.setPositiveButton(R.string.vst_string_common_ok, (v, isChecked) -> RoomEntryManager.enterRoomDirectly(getActivity(), joinRoom));
        builder.setNegativeButton(R.string.common_cancel, (v, isChecked) -> dismissWaitingDialog());
        builder.create(false).show(AppContext.getTopActivity(), "winner_game_join_room_tip_dialog");
    }

    /**
     * 更新顶部主题皮肤（横幅背景及三个Icon）
     */
    private void updateThemeSkin() {
        // Colors go back to their defaults before the asynchronous request, so the tabs show
        // default colors until the request answers.
        if (ivThemeSkinHeader == null || momentLintView == null || mRoomSearchIcon == null || mRankIcon == null) {
            return;// 视图未创建
        }
        resetTopTabTextColors();

        ThemeSkinManager.requestOrnament((isOk, skinType, ornament) -> {
            // On failure or a missing ornament, the header image is cleared, the divider line is
            // shown again, and both icons and the tab colors return to their defaults.
            if (!isOk || ornament == null) {
                momentLintView.setVisibility(View.VISIBLE);
                // 恢复默认资源
                ivThemeSkinHeader.setImageResource(0);
                if (mRoomSearchIcon != null) {
                    mRoomSearchIcon.setImageResource(R.drawable.room_searching_icon);
                }
                if (mRankIcon != null) {
                    mRankIcon.setImageResource(R.drawable.room_header_rank);
                }
                // 恢复顶部指示条默认颜色
                resetTopTabTextColors();
                return;
            } else {
                // The success path posts its view work to the UI thread. Each image picks its dark
                // or light file from the current dark-mode check, and the last argument of
                // loadSkinDrawable is the resource used when the skin file cannot be applied.
                Dispatcher.runOnUiThread(() -> {
                    boolean isDark = ThemeHelper.INSTANCE.checkDarkMode(ivThemeSkinHeader.getContext());
                    // 顶部横幅背景图（状态栏区域），暗黑模式切换到 _dark 变体
                    String headerFileName = isDark ? "icon_tab_status_bar_dark.png" : "icon_tab_status_bar.png";
                    String headerSkinFilePath = ThemeSkinManager.getSkinFilePath(skinType, ornament.getLeftZipTimestamp(), headerFileName);
                    ThemeSkinManager.loadSkinDrawable(ivThemeSkinHeader, headerSkinFilePath, 0); // 默认无背景图，兜底为空

                    // 搜索图标（暗黑模式切换）
                    if (mRoomSearchIcon != null) {
                        String searchFileName = isDark ? "icon_search_button_dark.png" : "icon_search_button.png";
                        String searchSkinFilePath = ThemeSkinManager.getSkinFilePath(skinType, ornament.getLeftZipTimestamp(), searchFileName);
                        ThemeSkinManager.loadSkinDrawable(mRoomSearchIcon, searchSkinFilePath, R.drawable.room_searching_icon);
                    }
                    // 排行榜图标（暗黑模式切换）
                    if (mRankIcon != null) {
                        String rankFileName = isDark ? "icon_rank_button_dark.png" : "icon_rank_button.png";
                        String rankSkinFilePath = ThemeSkinManager.getSkinFilePath(skinType, ornament.getLeftZipTimestamp(), rankFileName);
                        ThemeSkinManager.loadSkinDrawable(mRankIcon, rankSkinFilePath, R.drawable.room_header_rank);
                    }
                    // 读取主题特定配置
                    ThemeSkinManager.loadSkinConfig(skinType, ornament.getLeftZipTimestamp(), this::updateTopTabTextColorsByConfig);
                    momentLintView.setVisibility(View.GONE);
                });
            }
        });
    }

    /**
     * 根据主题配置更新顶部指示条文字颜色；配置为空则回退默认。
     */
    private void updateTopTabTextColorsByConfig(@Nullable ThemeSkinConfigData configData) {
        // A null config, or an empty string for either color, resets both colors. A string that
        // fails isValidColor leaves only that color unchanged. For example, if the normal string
        // parses and the selected one does not, the normal color comes from the config and the
        // selected color keeps the default that updateThemeSkin already reset it to.
        if (configData == null) {
            resetTopTabTextColors();
            return;
        }
        // Dark mode is checked again here, so the colors follow the mode in effect when the config
        // arrives.
        boolean isDark = ThemeHelper.INSTANCE.checkDarkMode(ivThemeSkinHeader.getContext());
        String normal = isDark ? configData.getIconTopTextColorDark() :
                configData.getIconTopTextColor();
        String selected = isDark ? configData.getIconTopTextColorSelectDark() :
                configData.getIconTopTextColorSelect();
        if (TextUtils.isEmpty(normal) || TextUtils.isEmpty(selected)) {
            resetTopTabTextColors();
            return;
        }
        if (ColorParser.isValidColor(normal)) {
            mTopTabNormalColor = ColorParser.INSTANCE.parseColor(normal);
        }
        if (ColorParser.isValidColor(selected)) {
            mTopTabSelectedColor = ColorParser.INSTANCE.parseColor(selected);
        }
        applyTopTabTextColors();
    }

    /**
     * 重置顶部导航栏文字颜色至默认。
     */
    private void resetTopTabTextColors() {
        // Both defaults are read from color resources and applied at once, so every caller also
        // gets repainted tabs.
        mTopTabNormalColor = AppContext.getColorOfTop(R.color.vst_content);
        mTopTabSelectedColor = AppContext.getColorOfTop(R.color.vst_title);
        applyTopTabTextColors();
    }
}
