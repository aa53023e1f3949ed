/*
 * Runs a tabbed feed screen: a ViewPager of child feeds, one per loader ID, under a tab strip,
 * with a header that holds an unread-message entry, a send-failure tip, a record-player icon, an
 * upload progress view and a floating action entry. onCreate picks the loader ID list from the
 * list-type argument and chooses the starting page. onViewCreated then builds the views, the page
 * adapter and the listeners, and sets the tab badges from the notify settings. Later state changes
 * arrive as message codes, registered in onCreateView and dispatched in handleMessage, which
 * refresh badges, the player icon, upload progress, tips and the floating entry. Lifecycle
 * callbacks switch adapter visibility, release audio, report per-feed browse counts when the
 * screen is hidden or detached, and reset the header scroll.
 */
package discovery.ui;

import analytics2.StatisticsReporter;

import app.context.AppContext;

import audio.AudioPlayer2;
import audio.AudioPlayerManager;

import app.analytics.BadgeManager;

import app.chat.util.CoupleState;

import app.deeplink.RouteNavigator;

import app.events.EventHub;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import api.web.TraceApi;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import common.ui.BaseFragment;

import home.FrameworkUI;
import home.floatingaction.moment.MomentFloatingActionViewInAndVi;
import home.manager.OfficialUserConfig;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import moment.loader.NearbyMomentLoader50;

import logging.Logger2;

import moment.MomentNewsUI;
import moment.UserMomentUI;
import moment.model.MomentInfo;
import moment.ui.MomentDetailsNewUI;
import moment.widget.MomentRecordPlayerView;
import moment.widget.MomentUploadProgressView;

import app.moment2.AudioPlaybackManager;
import app.moment2.MomentManager;

import app.prefs.NotifySettings;

import app.request.UserProfileRequest;

import search.SearchUI;

import moment.sliding.SlidingController;

import app.ui.util2.DensityUtils;

import app.device.StatusBarPadding;
import app.device.TabStyleHelper;

import renlalia.RenlaliaRankUI;

/**
 * Acts as the host's repeat-tap listener, as the click handler for every header view, and as the
 * scroll listener that the page adapter receives in onViewCreated.
 */
public class MomentNewFragmentInAndVi extends BaseFragment implements FrameworkUI.TabClickAgainListener, View.OnClickListener, MomentPageAdapterInAndVi.OnCurrentFragmentScrollListener {

    private static final String TAG = "MomentNewUI";

    /**
     * Key for the back-icon flag, used both in the arguments and in saved state; initParam reads
     * it and onSaveInstanceState writes it.
     */
    public static final String KEY_NEED_SHOW_BACK = "need_show_back";
    /**
     * Argument key for the starting page index, read in onCreate; a missing key falls back to
     * JUMP_TAB_INDEX_DEFAULT.
     */
    public static final String KEY_JUMP_TAB_INDEX = "jump_to_tab_index";

    /**
     * Page indexes into the ViewPager: DEFAULT is the fallback starting page, and NEW is the page
     * that messages 40140044 and 40140049 switch to.
     */
    public static final int JUMP_TAB_INDEX_DEFAULT = 2;
    public static final int JUMP_TAB_INDEX_NEW = 3;
    public static final int JUMP_TAB_INDEX_DEFAULT_JP = 1;
    public static final int JUMP_TAB_INDEX_NEW_JP = 3;

    /**
     * Argument key for the list type; MOMENT_LIST_TYPE (0) selects the six-loader page set, and
     * any other value selects the two-loader set.
     */
    public static String LIST_TYPE_KEY = "list_type";
    public static int MOMENT_LIST_TYPE = 0;// 列表
    public static int TOPIC_LIST_TYPE = 1;// 话题

    private TextView mMomentSendFailureTip;
    private WebImageProxyView mNewsAvatar;
    private TextView mNewsTip;
    private View mLayoutNewsTip;

    private ImageView mBtnBack;
    private ImageView mRecordPlayBtn;
    private MomentRecordPlayerView mRecordPlayerView;
    /**
     * Static weak reference that lets getRecordPlayerView reach the current player view without
     * keeping it alive; it is set in onViewCreated and cleared in onDestroyView, and as a static
     * it is shared by every instance.
     */
    private static WeakReference<MomentRecordPlayerView> mRecordPlayerViewRef;
    private MomentUploadProgressView mMomentUploadView;

    private SmartTabLayout mMomentTabLayout;
    private ViewPager momentViewpager;
    private MomentFloatingActionViewInAndVi momentFloatingActionView;

    private TextView momentMsgTip;
    private View momentMsgBadge;
    private View layoutMomentMsg;

    /**
     * Built in the constructor with this fragment, then handed the floating action view in
     * onViewCreated.
     */
    private SlidingController mMomentFloatingButtonSlidingUseCase;

    /**
     * Both are set back to 0 by scrollToZero.
     */
    private int mScrollHeight;
    private int mScrollHeightTop;

    private RelativeLayout  mLayoutTop;
    private RelativeLayout  mPtrListEmptyView;

    private MomentPageAdapterInAndVi mMomentPageAdapter;
    /**
     * Taken from the arguments and overridden by saved state; it controls the back icon's
     * visibility, its click handler and the tab strip's start margin.
     */
    private boolean needShowBack = false;
    /**
     * Loader ID for each page, in page order; set in onCreate, passed to the adapter and indexed
     * by page position in logMomentTable.
     */
    private int[] mLoaderIDs;
    /**
     * Message codes passed to registerMessages in onCreateView; handleMessage switches over these
     * codes, and any code without a case there falls to its default branch.
     */
    private int[] mMsg = new int[]{
            40000024,
            40200039,
            40200042,
            40200047,
            40200048,
            40200049,
            40200022,
            40200041,
            40200008,
            40200057,
            40140044,
            40140049,
            40000047,
            48900001,
            48900002,
            40200064,
            40710001,
            40710007,
            40710014,
            40710013,
            40070305,
            40070306,
            40000059,
    };

    /**
     * Last selected page; tab taps and page selections compare against it to tell a repeat tap
     * from a switch.
     */
    private int mCurrentPosition = JUMP_TAB_INDEX_DEFAULT;

    private int listType;
    /**
     * Factory that stores the list type in the arguments, where onCreate reads it through
     * getLocalData to choose the loader set.
     */
    public static MomentNewFragmentInAndVi getInstence(int listTyepe) {
        MomentNewFragmentInAndVi momentNewUI = new MomentNewFragmentInAndVi();
        Bundle bundle = new Bundle();
        bundle.putInt(LIST_TYPE_KEY, listTyepe);
        momentNewUI.setArguments(bundle);
        return momentNewUI;
    }

    public MomentNewFragmentInAndVi() {
        mMomentFloatingButtonSlidingUseCase = new SlidingController(this);
    }

    /**
     * With no arguments, listType keeps its default 0, which equals MOMENT_LIST_TYPE, so the full
     * moment page set is built.
     */
    private void getLocalData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            listType = arguments.getInt(LIST_TYPE_KEY, 0);
        }
    }

    /**
     * Returns null before any view has been created, or once onDestroyView has cleared the
     * reference.
     */
    public static MomentRecordPlayerView getRecordPlayerView() {
        return mRecordPlayerViewRef != null ? mRecordPlayerViewRef.get() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before the arguments are read, so a missing bundle or key leaves page 2 selected.
        mCurrentPosition = JUMP_TAB_INDEX_DEFAULT;
        getLocalData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCurrentPosition = bundle.getInt(KEY_JUMP_TAB_INDEX, JUMP_TAB_INDEX_DEFAULT);
        }
        // Example: list type 0 gives six pages with loader IDs 18, 5, 7, 1, 8 and 20, so page 2
        // maps to loader 7; any other type gives two pages, loaders 19 and 20.
        if (listType == MOMENT_LIST_TYPE) {
            mLoaderIDs = new int[]{18, 5, 7, 1, 8, 20};
        } else {
            mLoaderIDs = new int[]{19, 20};
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // When the arguments carry a MomentInfo under "MomentInfo", its details screen is opened
        // at once, on top of this fragment.
        if (getArguments() != null) {
            MomentInfo momentInfo = (MomentInfo) getArguments().getSerializable("MomentInfo");
            if (momentInfo != null) {
                MomentDetailsNewUI.startActivity(getContext(), new MomentDetailsNewUI.StartBuilder(momentInfo));
            }
        }
        // Registration happens here, each time the view is created, before the layout is inflated
        // and returned.
        registerMessages(mMsg);
        return inflater.inflate(R.layout.ui_moment_new_in_vi, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Has to run first because needShowBack decides the back icon's visibility and the tab
        // strip margin further down.
        initParam(savedInstanceState);

        StatusBarPadding.addStatusBarMargin(view.findViewById(R.id.v5_common_header));

        mLayoutTop = view.findViewById(R.id.layout_top);

        mMomentSendFailureTip = view.findViewById(R.id.moment_send_failure_tip);
        mMomentSendFailureTip.setOnClickListener(this);
        mLayoutNewsTip = view.findViewById(R.id.layout_news_tip);
        mNewsAvatar = view.findViewById(R.id.news_avatar);
        mNewsTip = view.findViewById(R.id.news_tip);
        mLayoutNewsTip.setOnClickListener(this);
        layoutMomentMsg = view.findViewById(R.id.layoutMomentMsg);
        layoutMomentMsg.setOnClickListener(this);
        momentMsgBadge = view.findViewById(R.id.momentMsgBadge);
        momentMsgTip = view.findViewById(R.id.momentMsgTip);
        momentMsgTip.setOnClickListener(this);
        layoutMomentMsg.setVisibility(View.VISIBLE);

        mRecordPlayBtn = view.findViewById(R.id.moment_record_play_icon);
        mRecordPlayerView = view.findViewById(R.id.record_player_view);
        // Publishes the new player view through the static reference, so getRecordPlayerView
        // returns it.
        mRecordPlayerViewRef = new WeakReference<>(mRecordPlayerView);

        mMomentUploadView = view.findViewById(R.id.moment_upload_view);

        FrameLayout tab_container = view.findViewById(R.id.tab_container);
        // The tab strip comes from its own layout, is inflated into tab_container, and is then
        // looked up inside that container.
        tab_container.addView(LayoutInflater.from(getContext()).inflate(R.layout.header_tab_layout_moment, tab_container, false));
        mMomentTabLayout = tab_container.findViewById(R.id.tab_layout);


        momentViewpager = view.findViewById(R.id.moment_viewpager);
        momentFloatingActionView = view.findViewById(R.id.momentFloatingActionView);
        // Hands the floating view to the sliding controller created in the constructor.
        mMomentFloatingButtonSlidingUseCase.setSlidingAction(momentFloatingActionView);

        view.findViewById(R.id.room_search_icon).setOnClickListener(this);
        view.findViewById(R.id.room_rank_icon).setOnClickListener(this);
        // 搜索、排行隐藏掉
        view.findViewById(R.id.room_rank_icon).setVisibility(View.GONE);
        view.findViewById(R.id.room_search_icon).setVisibility(View.GONE);
        UserProfileRequest.getFocusList(0);
        // Titles are loaded only for the moment list; for other list types the adapter receives
        // null titles.
        String tabStrs[] = null;
        if (listType == MOMENT_LIST_TYPE) {
            tabStrs = getResources().getStringArray(R.array.moment_plaza_title_for_a);
        }
        // The adapter receives the loader IDs in page order and this fragment as its scroll
        // listener, and the tab strip is bound to the pager afterwards.
        mMomentPageAdapter = new MomentPageAdapterInAndVi(getChildFragmentManager(), mLoaderIDs, tabStrs, this);
        momentViewpager.setAdapter(mMomentPageAdapter);
        mMomentTabLayout.setViewPager(momentViewpager);
        // With the back icon shown, the tab strip gets a 30dp start margin; the cast assumes the
        // strip's layout params come from a FrameLayout, as tab_container is one.
        if (needShowBack) {
            ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) mMomentTabLayout.getLayoutParams();
            layoutParams.setMarginStart(DensityUtils.dpToPx(AppContext.getApplication(), 30f));
            mMomentTabLayout.setLayoutParams(layoutParams);
        }
        // Selects the page chosen in onCreate, once the adapter and the tab strip are both
        // attached.
        momentViewpager.setCurrentItem(mCurrentPosition);

        mBtnBack = view.findViewById(R.id.moment_back_icon);
        mBtnBack.setVisibility(needShowBack ? View.VISIBLE : View.GONE);

        initListener(view);
        // Badge index 1 follows the friend notify flag and index 0 the family flag; the page
        // listeners and message 40000024 use the same mapping.
        if (NotifySettings.isMomentFriendNotify()) {
            TabStyleHelper.setBadgeVisible(mMomentTabLayout, 1, true);
        }
        if (NotifySettings.isMomentFamilyNotify()) {
            TabStyleHelper.setBadgeVisible(mMomentTabLayout, 0, true);
        }

        showMomentFloatingIfNeed();
        OfficialUserConfig.refreshIfNeeded();
        updateThemeSkin();
    }

    /**
     * Wires the click handlers and two page-change listeners, one set on the tab strip and one
     * added directly to the ViewPager, so both handlers run on each page selection.
     */
    private void initListener(View view) {
        view.findViewById(R.id.layout_play_icon).setOnClickListener(this);
        view.findViewById(R.id.moment_record_play_icon).setOnClickListener(this);
        view.findViewById(R.id.moment_search_icon).setOnClickListener(this);
        mMomentTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reports statistics for the selected page's loader, then resets the header
                // scroll.
                logMomentTable(position);
                scrollToZero();

                // Acts only on a real page change; if the event value is 1, the scroll is reset
                // again and message 40200069 is sent.
                if (mCurrentPosition != position) {
                    mCurrentPosition = position;
                    if (EventHub.getEvents().getValue() == 1) {
                        scrollToZero();
                        MessageProxy.sendMessage(40200069);
                    }
                }
                // On pages 1 and 0, when the matching notify flag is set, the current child is
                // treated as if its tab were tapped again and, if it is a dynamic feed, refreshed
                // for the red dot; the tab's badge is then hidden and all badges are recounted
                // whether or not the flag was set.
                if (position == 1) {
                    if (NotifySettings.isMomentFriendNotify()) {
                        BaseFragment currentFragment = mMomentPageAdapter.getCurrentFragment();
                        if (currentFragment instanceof FrameworkUI.TabClickAgainListener) {
                            ((FrameworkUI.TabClickAgainListener) currentFragment).onClickTabAgain();
                        }
                        if (currentFragment instanceof DynamicMomentFragmentInAndVi) {
                            ((DynamicMomentFragmentInAndVi) currentFragment).refreshDataForRedDot(true);
                        }
                    }
                    TabStyleHelper.setBadgeVisible(mMomentTabLayout, position, false);
                    BadgeManager.refreshAllBadges();
                } else if (position == 0) {
                    if (NotifySettings.isMomentFamilyNotify()) {
                        BaseFragment currentFragment = mMomentPageAdapter.getCurrentFragment();
                        if (currentFragment instanceof FrameworkUI.TabClickAgainListener) {
                            ((FrameworkUI.TabClickAgainListener) currentFragment).onClickTabAgain();
                        }
                        if (currentFragment instanceof DynamicMomentFragmentInAndVi) {
                            ((DynamicMomentFragmentInAndVi) currentFragment).refreshDataForRedDot(true);
                        }
                    }
                    TabStyleHelper.setBadgeVisible(mMomentTabLayout, position, false);
                    BadgeManager.refreshAllBadges();
                } else {
                    // On every other page the current child, if it is a dynamic feed, refreshes
                    // for the red dot with false.
                    BaseFragment currentFragment = mMomentPageAdapter.getCurrentFragment();
                    if (currentFragment instanceof DynamicMomentFragmentInAndVi) {
                        ((DynamicMomentFragmentInAndVi) currentFragment).refreshDataForRedDot(false);
                    }
                }

                showMomentFloatingIfNeed();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With event value 1 and a different tab, the handler resets the scroll and sends
        // 40200069; a tap on the tab that is already selected forwards onClickTabAgain to the
        // current child; any other tap adds nothing here.
        mMomentTabLayout.setOnTabClickListener(position -> {
            if (EventHub.getEvents().getValue() == 1
                    && mCurrentPosition != position) {
                scrollToZero();
                MessageProxy.sendMessage(40200069);
            } else if ((mCurrentPosition != position
                    && EventHub.getEvents().getValue() == 0) ||
                    position != mCurrentPosition) {
            } else if (position == mCurrentPosition) {
                BaseFragment currentFragment = mMomentPageAdapter.getCurrentFragment();
                if (currentFragment instanceof FrameworkUI.TabClickAgainListener) {
                    ((FrameworkUI.TabClickAgainListener) currentFragment).onClickTabAgain();
                }
            }
        });

        // Second listener on the same pager: it repeats the notify and badge handling through
        // getItem(position) rather than the current fragment, and then calls switchFragment on
        // that page's fragment, cast to DynamicMomentFragmentInAndVi.
        momentViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    if (NotifySettings.isMomentFriendNotify()) {
                        Fragment fragment = mMomentPageAdapter.getItem(position);
                        if (fragment instanceof FrameworkUI.TabClickAgainListener) {
                            ((FrameworkUI.TabClickAgainListener) fragment).onClickTabAgain();
                        }
                    }
                    TabStyleHelper.setBadgeVisible(mMomentTabLayout, position, false);
                    BadgeManager.refreshAllBadges();
                } else if (position == 0) {
                    if (NotifySettings.isMomentFamilyNotify()) {
                        Fragment fragment = mMomentPageAdapter.getItem(position);
                        if (fragment instanceof FrameworkUI.TabClickAgainListener) {
                            ((FrameworkUI.TabClickAgainListener) fragment).onClickTabAgain();
                        }
                    }
                    TabStyleHelper.setBadgeVisible(mMomentTabLayout, position, false);
                    BadgeManager.refreshAllBadges();
                }
                ((DynamicMomentFragmentInAndVi) mMomentPageAdapter.getItem(position)).switchFragment();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The back handler is attached only when the icon is shown, and it finishes the activity
        // only while that activity is still running.
        if (needShowBack) {
            mBtnBack.setOnClickListener(v -> {
                if (ActivityHelper.isActivityRunning(getActivity())) {
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Saved state takes precedence over the arguments: arguments false with saved state true gives
     * true.
     */
    private void initParam(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            needShowBack = bundle.getBoolean(KEY_NEED_SHOW_BACK);
        }
        if (savedInstanceState != null) {
            needShowBack = savedInstanceState.getBoolean(KEY_NEED_SHOW_BACK);
        }
    }

    /**
     * Maps the page's loader ID, not the page index, to report codes: IDs 1, 5, 7 and 8 send two
     * reports, 18 and 20 send one, and any other ID sends none. Example: page 1 of the moment list
     * is loader 5, which sends 212 and then 18.
     */
    private void logMomentTable(int position) {
        switch (mLoaderIDs[position]) {
            case 1: {
                StatisticsReporter.report(215);
                StatisticsReporter.report(19);
                break;
            }
            case 5: {
                StatisticsReporter.report(212);
                StatisticsReporter.report(18);
                break;
            }
            case 7: {
                StatisticsReporter.report(213);
                StatisticsReporter.report(16);
                break;
            }
            case 8: {
                StatisticsReporter.report(214);
                StatisticsReporter.report(20);
                break;
            }
            case 18: {
                StatisticsReporter.report(17);
                break;
            }
            case 20: {
                StatisticsReporter.report(21);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Collects per-feed item counts into keys 1 to 4 (loader 5, loader 7, loader 1 and the nearby
     * loader's ID) and leaves out counts of zero or below. Example: counts 10, 0, 3 and 0 give
     * {1=10, 3=3}; an empty map is still sent.
     */
    private void updateMomentBrowse() {
        if (mMomentPageAdapter == null) {
            return;
        }
        Map<Integer, Integer> maps = new HashMap<>();
        int squareCnt = mMomentPageAdapter.getMomentSizeByLoadId(5);
        if (squareCnt > 0) {
            maps.put(1, squareCnt);
        }

        int focusCnt = mMomentPageAdapter.getMomentSizeByLoadId(7);
        if (focusCnt > 0) {
            maps.put(2, focusCnt);
        }

        int allCnt = mMomentPageAdapter.getMomentSizeByLoadId(1);
        if (allCnt > 0) {
            maps.put(3, allCnt);
        }

        int nearbyCnt = mMomentPageAdapter.getMomentSizeByLoadId(NearbyMomentLoader50.getInstance().getLoaderId());
        if (nearbyCnt > 0) {
            maps.put(4, nearbyCnt);
        }
        TraceApi.logThreadBrowseCount(maps);
    }

    @Override
    protected boolean handleMessage(Message message) {
        // Every branch ends in a break, so the method returns false after handling any message.
        switch (message.what) {
            // Sets both tab badges from the current notify flags, showing or hiding each one.
            case 40000024:
                if (NotifySettings.isMomentFamilyNotify()) {
                    TabStyleHelper.setBadgeVisible(mMomentTabLayout, 0, true);
                } else {
                    TabStyleHelper.setBadgeVisible(mMomentTabLayout, 0, false);
                }
                if (NotifySettings.isMomentFriendNotify()) {
                    TabStyleHelper.setBadgeVisible(mMomentTabLayout, 1, true);
                } else {
                    TabStyleHelper.setBadgeVisible(mMomentTabLayout, 1, false);
                }
                break;
            case 40200022:
                updateMoment();
                break;
            case 40200039:
                // arg1 carries the player state; state 1 also shows the player view, and
                // updateRecordPlayView then sets the header icon for that state.
                int state = message.arg1;
                if (message.arg1 == 1) {
                    mRecordPlayerView.show();
                }
                updateRecordPlayView(state);
                break;
            case 40200042:
                // Hides the player and sends 40200054, the same step as tapping the icon while the
                // player is visible.
                mRecordPlayerView.hide();
                MessageProxy.sendEmptyMessage(40200054);
                break;
            case 40200047:
                // The three upload cases share a null guard and each passes the current upload
                // info to the progress view before sending its follow-up code.
                if (null != mMomentUploadView) {
                    mMomentUploadView.setUploadMomentInfo(MomentManager.getUploadInfo());
                    MessageProxy.sendEmptyMessage(40200055);
                }
                break;
            case 40200048:
                if (null != mMomentUploadView) {
                    mMomentUploadView.setComplete(MomentManager.getUploadInfo());
                    MessageProxy.sendEmptyMessage(40200056);
                }
                break;
            case 40200049:
                if (null != mMomentUploadView) {
                    mMomentUploadView.setProgress(MomentManager.getUploadInfo());
                    MessageProxy.sendEmptyMessage(40200055);
                }
                break;
            case 40200057:
                updateMoment();
                updateNewsTip();
                break;
            case 40200008:
                updateNewsTip();
                break;
            case 40140044:
            case 40140049:
                Logger2.log("MomentNewUI", "com from own coin");
                if (momentViewpager != null) {
                    // Both codes switch the pager to JUMP_TAB_INDEX_NEW, page 3.
                    momentViewpager.setCurrentItem(JUMP_TAB_INDEX_NEW);
                }
                break;
            case 40000059: {
                updateThemeSkin();
                break;
            }

            case 40000047: {
                // Browse counts are reported only when the host's current tab is 6.
                if (FrameworkUI.currentTab() == 6) {
                    updateMomentBrowse();
                }
            }
            break;
            case 40200064: {
                onClickTabAgain();
            }
            break;
            case 40070305:
            case 40070306:
            case 40710001:
            case 40710007:
            case 40710013:
            case 40710014: {
                // Each of these codes re-evaluates whether the floating entry should show.
                showMomentFloatingIfNeed();
            }
            break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onCurrentFragmentScroll(int scrollHeight) {
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the two search icons open search with mode 0 or 3, and the news
        // tip and both message entries open the news screen with 1.
        int id = v.getId();
        if (id == R.id.moment_search_icon) {
            // 点击搜索按钮，打开搜索页面
            SearchUI.startActivity(getActivity(), 0);
        } else if (id == R.id.moment_record_play_icon) {
            // Toggles the player view, sending 40200054 when it hides and 40200053 when it shows.
            if (mRecordPlayerView.getVisibility() == View.VISIBLE) {
                mRecordPlayerView.hide();
                MessageProxy.sendEmptyMessage(40200054);
            } else {
                mRecordPlayerView.show();
                MessageProxy.sendEmptyMessage(40200053);
            }
        } else if (id == R.id.moment_send_failure_tip) {
            UserMomentUI.startActivity(getActivity(), MasterManager.getMasterId());
        } else if (id == R.id.layout_news_tip) {
            MomentNewsUI.startActivity(getActivity(), 1);
        } else if (id == R.id.room_search_icon) {
            SearchUI.startActivity(getActivity(), 3);
        } else if (id == R.id.room_rank_icon) {
            RenlaliaRankUI.startActivity(getActivity());
        }else if (id == R.id.layoutMomentMsg||id == R.id.momentMsgTip) {
            //查看瞬间消息按钮点击统计
            StatisticsReporter.report(316);
            StatisticsReporter.report(22);
            MomentNewsUI.startActivity(getActivity(), 1);
        }
    }

    /**
     * Guarded, so it does nothing before onViewCreated has set the floating view.
     */
    private void updateThemeSkin() {
        if (momentFloatingActionView != null) {
            momentFloatingActionView.observeOrnament();
        }
    }

    // 更新播放按钮状态
    private void updateRecordPlayView(int state) {
        // States: 1 shows the animated icon and starts it; 2 and any unknown value clear the icon
        // and hide it; 3 stops a running animation but keeps the icon; 4 resumes, loading the
        // animation first when the current drawable is not one.
        AnimationDrawable animationDrawable;
        switch (state) {
            case 1: {
                mRecordPlayBtn.setImageResource(R.drawable.moment_record_player_title_anim);
                mRecordPlayBtn.setVisibility(View.VISIBLE);
                animationDrawable = (AnimationDrawable) mRecordPlayBtn.getDrawable();
                animationDrawable.start();
                break;
            }
            case 2: {
                mRecordPlayBtn.clearAnimation();
                mRecordPlayBtn.setImageDrawable(null);
                mRecordPlayBtn.setVisibility(View.GONE);
                break;
            }
            case 3: {
                // 停止播放
                if (mRecordPlayBtn.getDrawable() instanceof AnimationDrawable) {
                    animationDrawable = (AnimationDrawable) mRecordPlayBtn.getDrawable();
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                }
                break;
            }
            case 4: {
                // 继续播放
                if (mRecordPlayBtn.getDrawable() instanceof AnimationDrawable) {
                    animationDrawable = (AnimationDrawable) mRecordPlayBtn.getDrawable();
                } else {
                    mRecordPlayBtn.setImageResource(R.drawable.moment_record_player_title_anim);
                    animationDrawable = (AnimationDrawable) mRecordPlayBtn.getDrawable();
                }
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
                break;
            }
            default: {
                mRecordPlayBtn.clearAnimation();
                mRecordPlayBtn.setImageDrawable(null);
                mRecordPlayBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A pending first-screen index from the router selects that page and is then reset to -1,
        // so it applies only once; if the pager does not exist yet, the index stays pending.
        int currentScreen = RouteNavigator.INSTANCE.getFirstScreen();
        int firstScreen = RouteNavigator.INSTANCE.getFirstScreen();
        if (firstScreen != -1) {
            if (momentViewpager != null) {
                momentViewpager.setCurrentItem(currentScreen);
                RouteNavigator.INSTANCE.setFirstScreen(-1);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding reports browse counts; showing fetches the latest image moments, restarts media
        // on the current page, resets the scroll and calls onFragmentVisible.
        if (hidden) {
            updateMomentBrowse();
        } else {
            MomentManager.fetchLatestImageMoments(false);
            //重新显示到最前端的时候才点击播放gif和视频
            if (mMomentPageAdapter.getItem(momentViewpager.getCurrentItem()) instanceof DynamicMomentFragmentInAndVi) {
                ((DynamicMomentFragmentInAndVi) mMomentPageAdapter.getItem(momentViewpager.getCurrentItem())).playGifandVideo();
            }

            scrollToZero();

            onFragmentVisible();
        }
    }

    /**
     * Empty hook, called from onHiddenChanged and from onResume whenever the fragment is not
     * hidden.
     */
    public void onFragmentVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the pager as visible for the adapter; onPause sets it back to false.
        mMomentPageAdapter.setViewPagerVisible(true);
        if (NotifySettings.getDiscoverMomentCount() > 0) {
            // The friend badge is cleared only while the discover moment count is above zero.
            BadgeManager.clearFriendBadge();
        }
        updateNewsTip();
        scrollToZero();
        // onFragmentVisible runs here only when the fragment is not hidden, so a hidden fragment
        // that resumes gets the call later, from onHiddenChanged.
        if (!isHidden()) {
            onFragmentVisible();
        }
    }

    /**
     * The scroll counters reset even before the header layout exists, but the layout scroll is
     * applied only once mLayoutTop has been set.
     */
    public void scrollToZero() {
        mScrollHeight = 0;
        mScrollHeightTop = 0;
        if (mLayoutTop == null) {
            return;
        }
        mLayoutTop.scrollTo(0, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMomentPageAdapter.setViewPagerVisible(false);
        // Releases whatever player the shared manager currently holds, so audio does not keep
        // running while paused.
        AudioPlayer2 player = AudioPlayerManager.getInstance().getCurrentPlayer();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onClickTabAgain() {
        // Forwards the repeat tap to the current child first, then resets this fragment's header
        // scroll.
        BaseFragment fragment = mMomentPageAdapter.getCurrentFragment();
        if (fragment instanceof FrameworkUI.TabClickAgainListener) {
            ((FrameworkUI.TabClickAgainListener) fragment).onClickTabAgain();
        }
        scrollToZero();
    }

    // 显示/隐藏 瞬间动态 入口布局
    public void showMomentFloatingIfNeed() {
        // The entry is hidden whenever a couple exists and shown otherwise; page selection and
        // several message codes call this again.
        if (CoupleState.hasCouple()) {
            momentFloatingActionView.setVisibility(View.GONE);
        } else {
            momentFloatingActionView.setVisibility(View.VISIBLE);
        }
    }

    // 更新 发送失败 提示
    protected void updateMoment() {
        // Shows the send-failure tip while the manager reports a pending failure; tapping the tip
        // opens the user's own moment list.
        if (MomentManager.hasPendingFailure()) {
            mMomentSendFailureTip.setVisibility(View.VISIBLE);
        } else {
            mMomentSendFailureTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference, so getRecordPlayerView returns null from here on.
        if (mRecordPlayerViewRef != null) {
            mRecordPlayerViewRef.clear();
        }
        mRecordPlayerView = null;
    }

    @Override
    public void onDestroy() {
        // Stops shared playback before the fragment is destroyed.
        AudioPlaybackManager.getInstance().stopPlayback();
        AudioPlaybackManager.getInstance().setLooping();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Browse counts are reported on detach only when the host is AbtestMomentUI.
        if (getContext() instanceof AbtestMomentUI) {
            updateMomentBrowse();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here so that initParam can restore the flag after recreation, taking precedence
        // over the arguments.
        outState.putBoolean(KEY_NEED_SHOW_BACK, needShowBack);
    }

    // 更新消息 提示
    protected void updateNewsTip() {
        // The old news tip is always hidden and the message entry is always shown; the background,
        // badge and text appear only when the news list is not empty. Example: 3 items fill the
        // format string with "3".
        int count = MomentManager.getNewsList().size();
        mLayoutNewsTip.setVisibility(View.GONE);
        layoutMomentMsg.setVisibility(View.VISIBLE);
        if (count > 0) {
            layoutMomentMsg.setBackgroundResource(R.drawable.ui_moment_msg_tips_bg);
            momentMsgTip.setVisibility(View.VISIBLE);
            momentMsgBadge.setVisibility(View.VISIBLE);
            momentMsgTip.setText(String.format(AppContext.getApplication().getString(R.string.vst_string_unread_message_tip), count + ""));
        }else{
            layoutMomentMsg.setBackgroundResource(R.color.transparent);
            momentMsgTip.setVisibility(View.GONE);
            momentMsgBadge.setVisibility(View.GONE);
            momentMsgTip.setText("");
        }
    }

}
