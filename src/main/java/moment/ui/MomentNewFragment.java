/*
 * Runs the moments screen: a ViewPager of moment list pages tied to a SmartTabLayout, plus header
 * widgets for unread news, a failed-upload tip, upload progress, a record-player toggle and a
 * floating action button. onCreate picks the starting tab and the loader ID array. onViewCreated
 * builds the page adapter from those IDs and wires the listeners. handleMessage then reacts to the
 * message codes registered in onCreateView by updating badges, upload progress, player state and
 * the theme skin. Skin state is reset and refilled by updateThemeSkin and read by
 * getRecordPlaySvgaPath, and the skin callbacks and tab-colour helpers check
 * shouldSkipThemeSkinUiUpdate so that late callbacks after the view is gone change nothing.
 */
package moment.ui;

import image.svga.SvgaCallbackInfo;

import app.context.AppContext;
import app.context.FileUtils;

import app.animation.ColorParser;

import app.device.TabStyleHelper;
import app.device.StatusBarPadding;

import app.moment2.MomentManager;
import app.moment2.AudioPlaybackManager;

import analytics2.StatisticsReporter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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

import app.deeplink.RouteNavigator;
import app.chat.util.CoupleState;
import app.analytics.BadgeManager;
import app.analytics.CachePaths;
import app.prefs.NotifySettings;
import app.request.UserProfileRequest;
import theme.ThemeHelper;
import theme.skin.ThemeSkinConfigData;
import theme2.ThemeSkinManager;
import moment.loader.NearbyMomentLoader50;
import moment.sliding.SlidingController;
import home.manager.OfficialUserConfig;
import audio.AudioPlayer2;
import audio.AudioPlayerManager;
import logging.Logger2;
import app.ui.util2.DensityUtils;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.opensource.svgaplayer.SVGAImageView;

import common.svga.SvgaManager;
import common.ui.BaseFragment;

import discovery.ui.AbtestMomentUI;

import home.FrameworkUI;
import home.floatingaction.moment.MomentFloatingActionView;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import moment.DynamicMomentFragment;
import moment.MomentNewsUI;
import moment.UserMomentUI;
import moment.adapter.MomentPageAdapter;
import moment.model.MomentInfo;
import moment.widget.MomentRecordPlayerView;
import moment.widget.MomentUploadProgressView;

import ornament.model.beans.Ornament;

import search.SearchUI;

import renlalia.RenlaliaRankUI;

/**
 * Handles reselect of its own host tab, clicks on its header views, and the adapter's page-scroll
 * callback, which it leaves empty.
 */
public class MomentNewFragment extends BaseFragment implements FrameworkUI.TabClickAgainListener, View.OnClickListener, MomentPageAdapter.OnFragmentScrollListener {
    /**
     * Fallback music-button animations used when no theme skin file applies; on first use they are
     * copied from the app assets under svga/ into the cache path.
     */
    private static final String DEFAULT_MUSIC_BUTTON_SVGA_DARK = "moment_play_music_dark.svga";
    private static final String DEFAULT_MUSIC_BUTTON_SVGA_NORMAL = "moment_play_music.svga";
    public static final int JUMP_TAB_INDEX_DEFAULT = 2;
    public static final int JUMP_TAB_INDEX_DEFAULT_JP = 1;
    public static final int JUMP_TAB_INDEX_NEW = 3;
    public static final int JUMP_TAB_INDEX_NEW_JP = 3;
    /**
     * Argument key read in onCreate to choose the tab shown first; when the key is absent the
     * start tab is index 2.
     */
    public static final String KEY_JUMP_TAB_INDEX = "jump_to_tab_index";
    /**
     * Argument and saved-state key read by initParam; when both are present, the saved-state value
     * overrides the argument.
     */
    public static final String KEY_NEED_SHOW_BACK = "need_show_back";
    /**
     * Argument key written by getInstence and read by getLocalData; MOMENT_LIST_TYPE selects the
     * six-loader tab set with titles, and any other value selects two loaders and no titles.
     */
    public static String LIST_TYPE_KEY = "list_type";
    public static int MOMENT_LIST_TYPE = 0;
    private static final String TAG = "MomentNewUI";
    public static int TOPIC_LIST_TYPE = 1;
    /**
     * Static so other code can reach the player view through getRecordPlayerView; because the
     * reference is weak, this field alone does not keep the view reachable once the fragment drops
     * it.
     */
    private static WeakReference<MomentRecordPlayerView> mRecordPlayerViewRef;
    private ImageView ivThemeSkinHeader;
    private View layoutMomentMsg;
    private int listType;
    private ImageView mBtnBack;
    private View mLayoutNewsTip;
    /**
     * One loader ID per page, indexed by tab position; logMomentTable reads it by position, so
     * every position passed in must be below its length.
     */
    private int[] mLoaderIDs;
    private MomentPageAdapter mMomentPageAdapter;
    private TextView mMomentSendFailureTip;
    private SmartTabLayout mMomentTabLayout;
    private MomentUploadProgressView mMomentUploadView;
    private boolean mNeedShowBack = false;
    private WebImageProxyView mNewsAvatar;
    private TextView mNewsTip;
    private RelativeLayout mPtrListEmptyView;
    private SVGAImageView mRecordPlaySvga;
    private MomentRecordPlayerView mRecordPlayerView;
    /**
     * Skin state filled only on a successful ornament request; getRecordPlaySvgaPath looks up the
     * skin's music-button file with the ornament ID and zip timestamp only while
     * mUseThemeMusicButtonSvga is true.
     */
    private int mThemeSkinOrnamentId;
    /**
     * Current top-tab text colours, set from the theme defaults or the skin config and painted by
     * applyTopTabTextColors.
     */
    private int mTopTabNormalColor;
    private int mTopTabSelectedColor;
    private boolean mUseThemeMusicButtonSvga;
    /**
     * Message codes registered in onCreateView; handleMessage has no case for some of them (for
     * example 40200041, 48900001, 48900002), and those arrive there without effect.
     */
    private int[] mMsg = {40000024, 40200039, 40200042, 40200047, 40200048, 40200049, 40200022, 40200041, 40200008, 40200057, 40140044, 40140049, 40000047, 48900001, 48900002, 40710001, 40710007, 40710014, 40710013, 40070305, 40070306, 40000059};
    private MomentFloatingActionView momentFloatingActionView;
    private View momentLintView;
    private View momentMsgBadge;
    private TextView momentMsgTip;
    private ViewPager momentViewpager;
    /**
     * Last selected tab; onPageSelected compares it with the new position to restyle tabs, and
     * onTabClicked uses it to detect a reselect. onCreate sets it again before any view exists.
     */
    private int mCurrentPosition = 2;
    /**
     * Gets its sliding target only in onViewCreated, once the floating action view has been looked
     * up.
     */
    private SlidingController mMomentFloatingButtonSlidingUseCase = new SlidingController(this);
    private String mThemeSkinZipTimestamp = "";
    /**
     * Delivers the loaded music-button drawable: on completion it sets the drawable and starts it,
     * and on error it stops any running animation. onDestroy sets the field to null.
     */
    private SvgaManager.LoadListener plaSvgaCallback = new SvgaManager.LoadListener() {
        @Override
        public void onComplete(SvgaCallbackInfo info) {
            Log.i("alu-svga-mo", "onComplete");
            MomentNewFragment.this.mRecordPlaySvga.setImageDrawable(info.getSvgaDrawable());
            MomentNewFragment.this.mRecordPlaySvga.startAnimation();
        }

        @Override
        public void onError() {
            Log.i("alu-svga-mo", "onComplete");
            MomentNewFragment.this.mRecordPlaySvga.stopAnimation();
        }
    };

    /**
     * The adapter's scroll notifications need no reaction here.
     */
    @Override
    public void onCurrentFragmentScroll(int offset) {
    }

    /**
     * Stores only the list type, so a fragment made here starts on tab 2 and shows no back button
     * unless the caller adds those keys to the arguments afterwards.
     */
    public static MomentNewFragment getInstence(int listType) {
        MomentNewFragment fragment = new MomentNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(LIST_TYPE_KEY, listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without arguments, listType keeps its default of 0, which equals MOMENT_LIST_TYPE, so the
     * six-tab layout is used.
     */
    private void getLocalData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.listType = arguments.getInt(LIST_TYPE_KEY, 0);
        }
    }

    /**
     * Resolves the music-button file in priority order: the skin file for the current dark or
     * light mode when a skin is active and that file exists, otherwise the built-in asset for that
     * mode. For example, dark mode with an active skin that lacks icon_music_button_dark.svga
     * falls back to moment_play_music_dark.svga in the cache.
     */
    private String getRecordPlaySvgaPath() {
        String svgaName;
        if (this.mUseThemeMusicButtonSvga) {
            String skinPath = ThemeSkinManager.getSkinFilePath(this.mThemeSkinOrnamentId, this.mThemeSkinZipTimestamp, ThemeHelper.checkDarkMode(getContext()) ? "icon_music_button_dark.svga" : "icon_music_button.svga");
            if (FileUtils.exists(skinPath)) {
                return skinPath;
            }
        }
        if (ThemeHelper.checkDarkMode(getContext())) {
            svgaName = DEFAULT_MUSIC_BUTTON_SVGA_DARK;
        } else {
            svgaName = DEFAULT_MUSIC_BUTTON_SVGA_NORMAL;
        }
        // The asset is copied only when the cached copy is missing, so later calls reuse the file
        // already on disk.
        if (!FileUtils.exists(CachePaths.elbeLiaSvgaPath(svgaName))) {
            FileUtils.copyAsset(AppContext.getApplication().getAssets(), "svga/" + svgaName, CachePaths.elbeLiaSvgaPath(svgaName));
        }
        return CachePaths.elbeLiaSvgaPath(svgaName);
    }

    /**
     * Returns null before the first onViewCreated, after onDestroyView clears the reference, or
     * once the view has been collected.
     */
    public static MomentRecordPlayerView getRecordPlayerView() {
        return mRecordPlayerViewRef != null ? mRecordPlayerViewRef.get() : null;
    }

    /**
     * Must run after the tab layout, ViewPager, adapter and back button have been assigned,
     * because every listener dereferences them; onViewCreated calls it only after all four
     * lookups.
     */
    private void initListener(View view) {
        view.findViewById(R.id.momentRecordPlaySvga).setOnClickListener(this);
        view.findViewById(R.id.moment_search_icon).setOnClickListener(this);
        // The tab layout's page listener logs the tab, restyles the tabs and updates badges. For
        // tabs 0 and 1 it clears the badge and, when that tab's notify flag is set, forwards a
        // reselect and a red-dot refresh. For any other tab it only refreshes the red dot with
        // false.
        this.mMomentTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int positionState) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                MomentNewFragment.this.logMomentTable(position);
                MomentNewFragment.this.scrollToZero();
                // Restyling runs only on a real change. Moving from tab 2 to tab 0 passes new
                // position 0 and old position 2 with sizes 22 and 18, then stores 0 before the
                // colours are repainted.
                if (MomentNewFragment.this.mCurrentPosition != position) {
                    TabStyleHelper.setTabTextStyle(MomentNewFragment.this.mMomentTabLayout, position, MomentNewFragment.this.mCurrentPosition, 22.0f, 18.0f, false);
                    MomentNewFragment.this.mCurrentPosition = position;
                    MomentNewFragment.this.applyTopTabTextColors();
                }
                // Tab 1 follows the friend notify flag and tab 0 the family flag; in both cases
                // the badge is hidden whether or not the flag was set.
                if (position == 1) {
                    if (NotifySettings.isMomentFriendNotify()) {
                        BaseFragment fragment = MomentNewFragment.this.mMomentPageAdapter.getCurrentFragment();
                        if (fragment instanceof FrameworkUI.TabClickAgainListener) {
                            ((FrameworkUI.TabClickAgainListener) fragment).onClickTabAgain();
                        }
                        if (fragment instanceof DynamicMomentFragment) {
                            ((DynamicMomentFragment) fragment).refreshDataForRedDot(true);
                        }
                    }
                    TabStyleHelper.setBadgeVisible(MomentNewFragment.this.mMomentTabLayout, position, false);
                    BadgeManager.refreshAllBadges();
                } else if (position == 0) {
                    if (NotifySettings.isMomentFamilyNotify()) {
                        BaseFragment fragment = MomentNewFragment.this.mMomentPageAdapter.getCurrentFragment();
                        if (fragment instanceof FrameworkUI.TabClickAgainListener) {
                            ((FrameworkUI.TabClickAgainListener) fragment).onClickTabAgain();
                        }
                        if (fragment instanceof DynamicMomentFragment) {
                            ((DynamicMomentFragment) fragment).refreshDataForRedDot(true);
                        }
                    }
                    TabStyleHelper.setBadgeVisible(MomentNewFragment.this.mMomentTabLayout, position, false);
                    BadgeManager.refreshAllBadges();
                } else {
                    BaseFragment fragment = MomentNewFragment.this.mMomentPageAdapter.getCurrentFragment();
                    if (fragment instanceof DynamicMomentFragment) {
                        ((DynamicMomentFragment) fragment).refreshDataForRedDot(false);
                    }
                }
                MomentNewFragment.this.showMomentFloatingIfNeed();
            }
        });
        // Only a click on the tab already selected is forwarded as a reselect; a click on another
        // tab is handled through the page-change listener instead.
        this.mMomentTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                if (position == MomentNewFragment.this.mCurrentPosition) {
                    BaseFragment fragment = MomentNewFragment.this.mMomentPageAdapter.getCurrentFragment();
                    if (fragment instanceof FrameworkUI.TabClickAgainListener) {
                        ((FrameworkUI.TabClickAgainListener) fragment).onClickTabAgain();
                    }
                }
            }
        });
        // This second listener is attached to the ViewPager itself and runs alongside the tab
        // layout's listener. It looks pages up with getItem, and its final cast requires every
        // page at these positions to be a DynamicMomentFragment, otherwise a ClassCastException is
        // thrown.
        this.momentViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int positionState) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    if (NotifySettings.isMomentFriendNotify()) {
                        Fragment fragment = MomentNewFragment.this.mMomentPageAdapter.getItem(position);
                        if (fragment instanceof FrameworkUI.TabClickAgainListener) {
                            ((FrameworkUI.TabClickAgainListener) fragment).onClickTabAgain();
                        }
                    }
                    TabStyleHelper.setBadgeVisible(MomentNewFragment.this.mMomentTabLayout, position, false);
                    BadgeManager.refreshAllBadges();
                } else if (position == 0) {
                    if (NotifySettings.isMomentFamilyNotify()) {
                        Fragment fragment = MomentNewFragment.this.mMomentPageAdapter.getItem(position);
                        if (fragment instanceof FrameworkUI.TabClickAgainListener) {
                            ((FrameworkUI.TabClickAgainListener) fragment).onClickTabAgain();
                        }
                    }
                    TabStyleHelper.setBadgeVisible(MomentNewFragment.this.mMomentTabLayout, position, false);
                    BadgeManager.refreshAllBadges();
                }
                ((DynamicMomentFragment) MomentNewFragment.this.mMomentPageAdapter.getItem(position)).switchFragment();
            }
        });
        // The back listener is attached only when the back button is shown, and it finishes the
        // activity only while that activity is still running.
        if (this.mNeedShowBack) {
            this.mBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ActivityHelper.isActivityRunning(MomentNewFragment.this.getActivity())) {
                        MomentNewFragment.this.getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * Arguments are read first and saved state second, so after recreation the saved flag wins; a
     * saved bundle without the key yields false.
     */
    private void initParam(Bundle state) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.mNeedShowBack = bundle.getBoolean("need_show_back");
        }
        if (state != null) {
            this.mNeedShowBack = state.getBoolean("need_show_back");
        }
    }

    /**
     * Maps the loader ID at the given tab to one or two report codes. In the six-tab set, position
     * 0 holds loader 18 and reports only 17, while position 1 holds loader 5 and reports 212 and
     * 18. Loader IDs without a case report nothing.
     */
    private void logMomentTable(int position) {
        switch (this.mLoaderIDs[position]) {
            case 1:
                StatisticsReporter.report(215);
                StatisticsReporter.report(19);
                return;
            case 5:
                StatisticsReporter.report(212);
                StatisticsReporter.report(18);
                return;
            case 7:
                StatisticsReporter.report(213);
                StatisticsReporter.report(16);
                return;
            case 8:
                StatisticsReporter.report(214);
                StatisticsReporter.report(20);
                return;
            case 18:
                StatisticsReporter.report(17);
                return;
            case 20:
                StatisticsReporter.report(21);
                return;
            default:
                return;
        }
    }

    /**
     * Returns false for every code, including ones with no case here.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Re-syncs both tab badges with the current notify flags, showing or hiding each one.
            case 40000024:
                if (NotifySettings.isMomentFamilyNotify()) {
                    TabStyleHelper.setBadgeVisible(this.mMomentTabLayout, 0, true);
                } else {
                    TabStyleHelper.setBadgeVisible(this.mMomentTabLayout, 0, false);
                }
                if (NotifySettings.isMomentFriendNotify()) {
                    TabStyleHelper.setBadgeVisible(this.mMomentTabLayout, 1, true);
                    break;
                } else {
                    TabStyleHelper.setBadgeVisible(this.mMomentTabLayout, 1, false);
                    break;
                }
            // Reports browse counts only while the host frame's current tab is 4.
            case 40000047:
                if (FrameworkUI.currentTab() == 4) {
                    updateMomentBrowse();
                    break;
                }
                break;
            case 40200022:
                updateMoment();
                break;
            // arg1 carries the player state; state 1 also shows the player view before
            // updateRecordPlayView reacts to the same state.
            case 40200039:
                int type = msg.arg1;
                if (1 == type) {
                    this.mRecordPlayerView.show();
                }
                updateRecordPlayView(type);
                break;
            // Hides the player and sends the same follow-up code that the toggle button sends on
            // hide.
            case 40200042:
                this.mRecordPlayerView.hide();
                MessageProxy.sendEmptyMessage(40200054);
                break;
            // Each of the three upload events passes MomentManager's current upload info to the
            // progress view and then broadcasts a follow-up code; with no progress view, nothing
            // is sent.
            case 40200047:
                if (this.mMomentUploadView != null) {
                    this.mMomentUploadView.setUploadMomentInfo(MomentManager.getUploadInfo());
                    MessageProxy.sendEmptyMessage(40200055);
                    break;
                }
                break;
            case 40200048:
                if (this.mMomentUploadView != null) {
                    this.mMomentUploadView.setComplete(MomentManager.getUploadInfo());
                    MessageProxy.sendEmptyMessage(40200056);
                    break;
                }
                break;
            case 40200049:
                if (this.mMomentUploadView != null) {
                    this.mMomentUploadView.setProgress(MomentManager.getUploadInfo());
                    MessageProxy.sendEmptyMessage(40200055);
                    break;
                }
                break;
            case 40200057:
                updateMoment();
                updateNewsTip();
                break;
            case 40200008:
                updateNewsTip();
                break;
            case 40710001:
            case 40710007:
            case 40710013:
            case 40710014:
            case 40070305:
            case 40070306:
                showMomentFloatingIfNeed();
                break;
            // Both codes move the pager to page 3 when the pager still exists.
            case 40140044:
            case 40140049:
                Logger2.log(TAG, "com from own coin");
                if (this.momentViewpager != null) {
                    this.momentViewpager.setCurrentItem(3);
                    break;
                }
                break;
            // Re-reads the theme skin, which resets the skin state first.
            case 40000059:
                updateThemeSkin();
                break;
        }
        return false;
    }

    /**
     * Dispatches by view ID. The search and rank icons keep listeners even though onViewCreated
     * hides them, and clicks on any unknown ID do nothing.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.moment_search_icon) {
            SearchUI.startActivity(getActivity(), 0);
            return;
        } else if (viewId == R.id.momentRecordPlaySvga) {
            // The button toggles the player, sending 40200054 on hide and
            // 40200053 on show.
            if (this.mRecordPlayerView.getVisibility() == View.VISIBLE) {
                this.mRecordPlayerView.hide();
                MessageProxy.sendEmptyMessage(40200054);
                return;
            }
            this.mRecordPlayerView.show();
            MessageProxy.sendEmptyMessage(40200053);
            return;
        } else if (viewId == R.id.moment_send_failure_tip) {
            UserMomentUI.startActivity(getActivity(), MasterManager.getMasterId());
            return;
        } else if (viewId == R.id.layout_news_tip) {
            MomentNewsUI.startActivity(getActivity(), 1);
            return;
        } else if (viewId == R.id.room_search_icon) {
            SearchUI.startActivity(getActivity(), 3);
            return;
        } else if (viewId == R.id.room_rank_icon) {
            RenlaliaRankUI.startActivity(getActivity());
            return;
        } else if (viewId == R.id.layoutMomentMsg || viewId == R.id.momentMsgTip) {
            StatisticsReporter.report(316);
            StatisticsReporter.report(22);
            MomentNewsUI.startActivity(getActivity(), 1);
            return;
        } else {
            return;
        }
    }

    /**
     * Forwards a reselect of this host tab to the page currently shown, then calls scrollToZero,
     * which does nothing in this class.
     */
    @Override
    public void onClickTabAgain() {
        BaseFragment fragment = this.mMomentPageAdapter.getCurrentFragment();
        if (fragment instanceof FrameworkUI.TabClickAgainListener) {
            ((FrameworkUI.TabClickAgainListener) fragment).onClickTabAgain();
        }
        scrollToZero();
    }

    /**
     * getLocalData must run before the listType check, which chooses the loader array; the
     * jump-index argument overrides the default start tab of 2.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mCurrentPosition = 2;
        getLocalData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.mCurrentPosition = bundle.getInt(KEY_JUMP_TAB_INDEX, 2);
        }
        if (this.listType == MOMENT_LIST_TYPE) {
            this.mLoaderIDs = new int[]{18, 5, 7, 1, 8, 20};
        } else {
            this.mLoaderIDs = new int[]{19, 20};
        }
    }

    /**
     * When a MomentInfo is passed in the arguments, its details screen opens as soon as the view
     * is created. Message registration also happens here, before the layout is inflated.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            MomentInfo momentInfo = (MomentInfo) getArguments().getSerializable("MomentInfo");
            if (momentInfo != null) {
                MomentDetailsNewUI.startActivity(getContext(), new MomentDetailsNewUI.StartBuilder(momentInfo));
            }
        }
        registerMessages(this.mMsg);
        return inflater.inflate(R.layout.ui_moment_new, container, false);
    }

    @Override
    public void onDestroy() {
        // Stops moment audio when the fragment goes away (the shared player itself lives on).
        AudioPlaybackManager.getInstance().stopPlayback();
        this.plaSvgaCallback = null;
        super.onDestroy();
    }

    /**
     * Nulling the tab layout, pager and header image here makes shouldSkipThemeSkinUiUpdate return
     * true, so skin callbacks that arrive after the view is destroyed leave the views alone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRecordPlayerViewRef != null) {
            mRecordPlayerViewRef.clear();
        }
        this.mRecordPlayerView = null;
        this.ivThemeSkinHeader = null;
        this.mMomentTabLayout = null;
        this.momentViewpager = null;
        this.momentLintView = null;
    }

    /**
     * Browse counts are reported on detach only when the host is an AbtestMomentUI.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (getContext() instanceof AbtestMomentUI) {
            updateMomentBrowse();
        }
    }

    /**
     * Hiding reports browse counts. Showing refreshes image moments, resumes media on the current
     * page when it is a DynamicMomentFragment, and runs the visibility hooks.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            updateMomentBrowse();
            return;
        }
        MomentManager.fetchLatestImageMoments(false);
        if (this.mMomentPageAdapter.getItem(this.momentViewpager.getCurrentItem()) instanceof DynamicMomentFragment) {
            ((DynamicMomentFragment) this.mMomentPageAdapter.getItem(this.momentViewpager.getCurrentItem())).playGifandVideo();
        }
        scrollToZero();
        onFragmentVisible();
    }

    /**
     * Releases whichever shared audio player is current and pauses the music-button animation
     * without clearing its frame; onResume restarts the animation when it is still visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.mMomentPageAdapter.setViewPagerVisible(false);
        AudioPlayer2 player = AudioPlayerManager.getInstance().getCurrentPlayer();
        if (player != null) {
            player.release();
        }
        if (this.mRecordPlaySvga != null && this.mRecordPlaySvga.getVisibility() == View.VISIBLE && this.mRecordPlaySvga.isAnimating()) {
            this.mRecordPlaySvga.stopAnimation(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mMomentPageAdapter.setViewPagerVisible(true);
        // A positive discover-moment count clears the friend badge on each resume.
        if (NotifySettings.getDiscoverMomentCount() > 0) {
            BadgeManager.clearFriendBadge();
        }
        updateNewsTip();
        scrollToZero();
        // The visibility hook runs only when the fragment is not hidden; onHiddenChanged covers
        // the moment it is shown again.
        if (!isHidden()) {
            onFragmentVisible();
        }
        showMomentFloatingIfNeed();
        if (this.mRecordPlaySvga != null && this.mRecordPlaySvga.getVisibility() == View.VISIBLE && !this.mRecordPlaySvga.isAnimating()) {
            this.mRecordPlaySvga.startAnimation();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("need_show_back", this.mNeedShowBack);
    }

    /**
     * Consumes a pending first-screen route once: it jumps to that page and resets the route to
     * -1, so later starts do not jump again. A route that arrives before the pager exists stays
     * pending.
     */
    @Override
    public void onStart() {
        super.onStart();
        RouteNavigator routeNavigator = RouteNavigator.INSTANCE;
        int position = routeNavigator.getFirstScreen();
        if (routeNavigator.getFirstScreen() != -1 && this.momentViewpager != null) {
            this.momentViewpager.setCurrentItem(position);
            routeNavigator.setFirstScreen(-1);
        }
    }

    /**
     * The order of steps matters. initParam runs before the back button and margin use its flag,
     * the adapter is set before the tab layout binds to the pager, and the pager's current item is
     * set before the colours are applied because the colours follow it. ivThemeSkinHeader is
     * assigned just before updateThemeSkin, whose skip check needs it.
     */
    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        initParam(savedInstanceState);
        StatusBarPadding.setStatusBarPadding(rootView.findViewById(R.id.layout_tab));
        this.mMomentSendFailureTip = (TextView) rootView.findViewById(R.id.moment_send_failure_tip);
        this.mMomentSendFailureTip.setOnClickListener(this);
        this.mLayoutNewsTip = rootView.findViewById(R.id.layout_news_tip);
        this.mNewsAvatar = (WebImageProxyView) rootView.findViewById(R.id.news_avatar);
        this.mNewsTip = (TextView) rootView.findViewById(R.id.news_tip);
        this.mLayoutNewsTip.setOnClickListener(this);
        this.layoutMomentMsg = rootView.findViewById(R.id.layoutMomentMsg);
        this.layoutMomentMsg.setOnClickListener(this);
        this.momentMsgBadge = rootView.findViewById(R.id.momentMsgBadge);
        this.momentMsgTip = (TextView) rootView.findViewById(R.id.momentMsgTip);
        this.momentMsgTip.setOnClickListener(this);
        this.layoutMomentMsg.setVisibility(View.VISIBLE);
        this.mRecordPlaySvga = (SVGAImageView) rootView.findViewById(R.id.momentRecordPlaySvga);
        this.mRecordPlayerView = (MomentRecordPlayerView) rootView.findViewById(R.id.record_player_view);
        mRecordPlayerViewRef = new WeakReference<>(this.mRecordPlayerView);
        this.mMomentUploadView = (MomentUploadProgressView) rootView.findViewById(R.id.moment_upload_view);
        FrameLayout tabContainer = (FrameLayout) rootView.findViewById(R.id.tab_container);
        // The tab header is inflated into its container, and the tab layout is then found inside
        // that container.
        tabContainer.addView(LayoutInflater.from(getContext()).inflate(R.layout.common_header_tab_layout_new, tabContainer, false));
        this.mMomentTabLayout = (SmartTabLayout) tabContainer.findViewById(R.id.tab_layout);
        this.momentViewpager = (ViewPager) rootView.findViewById(R.id.moment_viewpager);
        this.momentFloatingActionView = (MomentFloatingActionView) rootView.findViewById(R.id.momentFloatingActionView);
        this.mMomentFloatingButtonSlidingUseCase.setSlidingAction(this.momentFloatingActionView);
        rootView.findViewById(R.id.room_search_icon).setOnClickListener(this);
        rootView.findViewById(R.id.room_rank_icon).setOnClickListener(this);
        // Both icons start hidden even though click listeners were just attached to them.
        rootView.findViewById(R.id.room_rank_icon).setVisibility(View.GONE);
        rootView.findViewById(R.id.room_search_icon).setVisibility(View.GONE);
        UserProfileRequest.getFocusList(0);
        // Titles stay null outside the moment list type, and that null is what the adapter
        // receives.
        String[] titles = null;
        if (this.listType == MOMENT_LIST_TYPE) {
            titles = getResources().getStringArray(R.array.moment_plaza_title_for_a);
        }
        this.mMomentPageAdapter = new MomentPageAdapter(getChildFragmentManager(), this.mLoaderIDs, titles, this);
        this.momentViewpager.setAdapter(this.mMomentPageAdapter);
        this.mMomentTabLayout.setViewPager(this.momentViewpager);
        // Adds a 30 dp start margin to the tab layout only when the back button is shown.
        if (this.mNeedShowBack) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.mMomentTabLayout.getLayoutParams();
            lp.setMarginStart(DensityUtils.dpToPx(AppContext.getApplication(), 30.0f));
            this.mMomentTabLayout.setLayoutParams(lp);
        }
        this.momentViewpager.setCurrentItem(this.mCurrentPosition);
        applyTopTabTextColors();
        TabStyleHelper.setTabTextStyle(this.mMomentTabLayout, this.mCurrentPosition, 0, 22.0f, 18.0f, false);
        this.mBtnBack = (ImageView) rootView.findViewById(R.id.moment_back_icon);
        // 0 and 8 are the values of View.VISIBLE and View.GONE.
        this.mBtnBack.setVisibility(this.mNeedShowBack ? 0 : 8);
        initListener(rootView);
        // Initial badges follow the notify flags: tab 1 for friends and tab 0 for family. No badge
        // is hidden here.
        if (NotifySettings.isMomentFriendNotify()) {
            TabStyleHelper.setBadgeVisible(this.mMomentTabLayout, 1, true);
        }
        if (NotifySettings.isMomentFamilyNotify()) {
            TabStyleHelper.setBadgeVisible(this.mMomentTabLayout, 0, true);
        }
        showMomentFloatingIfNeed();
        OfficialUserConfig.refreshIfNeeded();
        this.ivThemeSkinHeader = (ImageView) rootView.findViewById(R.id.ivThemeSkinHeader);
        this.momentLintView = rootView.findViewById(R.id.momentLintView);
        updateThemeSkin();
    }

    /**
     * Called on view creation, resume, each tab change and several message codes, so the button
     * tracks couple state over time.
     */
    public void showMomentFloatingIfNeed() {
        // The floating button shows only when there is no
        // couple.
        if (CoupleState.hasCouple()) {
            this.momentFloatingActionView.setVisibility(View.GONE);
        } else {
            this.momentFloatingActionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hook called on tab change, reselect, resume and unhide; it does nothing in this class.
     */
    public void scrollToZero() {
    }

    /**
     * Shows the failure tip while MomentManager reports a pending failed send, and hides it
     * otherwise.
     */
    protected void updateMoment() {
        if (MomentManager.hasPendingFailure()) {
            this.mMomentSendFailureTip.setVisibility(View.VISIBLE);
        } else {
            this.mMomentSendFailureTip.setVisibility(View.GONE);
        }
    }

    /**
     * Hook called on resume while not hidden and on unhide; it does nothing in this class.
     */
    public void onFragmentVisible() {
    }

    /**
     * Always hides the separate news tip and shows the message layout; only the tip text and badge
     * depend on the count. With 3 news items, the tip shows the unread-message format filled with
     * "3".
     */
    protected void updateNewsTip() {
        int tipCount = MomentManager.getNewsList().size();
        this.mLayoutNewsTip.setVisibility(View.GONE);
        this.layoutMomentMsg.setVisibility(View.VISIBLE);
        if (tipCount > 0) {
            this.momentMsgTip.setVisibility(View.VISIBLE);
            this.momentMsgBadge.setVisibility(View.VISIBLE);
            this.momentMsgTip.setText(String.format(AppContext.getApplication().getString(R.string.vst_string_unread_message_tip), new Object[]{"" + tipCount}));
            return;
        }
        this.momentMsgTip.setVisibility(View.GONE);
        this.momentMsgBadge.setVisibility(View.GONE);
        this.momentMsgTip.setText("");
    }

    /**
     * Builds a map from keys 1 to 4 to the moment counts of loaders 5, 7, 1 and the nearby loader,
     * leaving out zero counts; even an empty map is sent. If loader 5 holds 12 moments and the
     * others hold none, the map is {1: 12}. Nothing is sent before the adapter exists.
     */
    private void updateMomentBrowse() {
        if (this.mMomentPageAdapter != null) {
            Map<Integer, Integer> data = new HashMap<>();
            int count = this.mMomentPageAdapter.getMomentSizeByLoadId(5);
            if (count > 0) {
                data.put(Integer.valueOf(1), Integer.valueOf(count));
            }
            count = this.mMomentPageAdapter.getMomentSizeByLoadId(7);
            if (count > 0) {
                data.put(Integer.valueOf(2), Integer.valueOf(count));
            }
            count = this.mMomentPageAdapter.getMomentSizeByLoadId(1);
            if (count > 0) {
                data.put(Integer.valueOf(3), Integer.valueOf(count));
            }
            count = this.mMomentPageAdapter.getMomentSizeByLoadId(NearbyMomentLoader50.getInstance().getLoaderId());
            if (count > 0) {
                data.put(Integer.valueOf(4), Integer.valueOf(count));
            }
            TraceApi.logThreadBrowseCount(data);
        }
    }

    /**
     * State 1 shows the button and loads its themed animation, 3 stops it while keeping the
     * current frame, and 4 restarts it. Any other state stops it, clearing the frame, and hides
     * the button.
     */
    private void updateRecordPlayView(int type) {
        switch (type) {
            case 1:
                this.mRecordPlaySvga.setVisibility(View.VISIBLE);
                updateRecordPlaySvgaTheme();
                return;
            case 3:
                this.mRecordPlaySvga.stopAnimation(false);
                return;
            case 4:
                this.mRecordPlaySvga.startAnimation();
                return;
            default:
                this.mRecordPlaySvga.stopAnimation(true);
                this.mRecordPlaySvga.setVisibility(View.GONE);
                return;
        }
    }

    /**
     * Loads only while the button is visible and the fragment still has a context, which
     * getRecordPlaySvgaPath needs to check dark mode.
     */
    private void updateRecordPlaySvgaTheme() {
        if (this.mRecordPlaySvga == null || this.mRecordPlaySvga.getVisibility() != View.VISIBLE || getContext() == null) {
            return;
        }
        showSVGAView(this.mRecordPlaySvga, getRecordPlaySvgaPath(), this.plaSvgaCallback);
    }

    /**
     * Stops a running animation before the load starts; the new drawable is set later by the
     * listener's completion callback.
     */
    private void showSVGAView(SVGAImageView svgaView, String svgaUrl, SvgaManager.LoadListener plaSvgaCallback) {
        if (svgaView.isAnimating()) {
            svgaView.stopAnimation();
        }
        SvgaManager.getInstance().loadAnimFromFile(svgaUrl, plaSvgaCallback);
    }

    /**
     * True once the fragment is detached or any view used by skin updates has been released, which
     * makes the skin callbacks and tab-colour helpers do nothing.
     */
    private boolean shouldSkipThemeSkinUiUpdate() {
        return !isAdded() || getView() == null || this.ivThemeSkinHeader == null || this.mMomentTabLayout == null || this.momentViewpager == null;
    }

    /**
     * Clears the skin state first, so the music button uses the default assets until an ornament
     * arrives. The view check runs before the request, inside its callback and again inside the
     * UI-thread runnable. The floating action view observes the ornament whether or not the rest
     * runs.
     */
    private void updateThemeSkin() {
        this.mUseThemeMusicButtonSvga = false;
        this.mThemeSkinOrnamentId = 0;
        this.mThemeSkinZipTimestamp = "";
        if (shouldSkipThemeSkinUiUpdate()) {
            if (this.momentFloatingActionView != null) {
                this.momentFloatingActionView.observeOrnament();
            }
            return;
        }
        resetTopTabTextColors();
        ThemeSkinManager.requestOrnament((success, ornamentId, ornament) -> {
            if (!MomentNewFragment.this.shouldSkipThemeSkinUiUpdate()) {
                // On success, the views are updated on the UI thread. On failure or a null
                // ornament, the failure branch restores the divider, clears the header image,
                // resets the colours and reloads the default music button directly inside the
                // callback.
                if (success && ornament != null) {
                    Dispatcher.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!MomentNewFragment.this.shouldSkipThemeSkinUiUpdate()) {
                                MomentNewFragment.this.mUseThemeMusicButtonSvga = true;
                                MomentNewFragment.this.mThemeSkinOrnamentId = ornamentId;
                                MomentNewFragment.this.mThemeSkinZipTimestamp = ornament.getLeftZipTimestamp();
                                // The header image comes from the skin zip in its dark or light
                                // variant, depending on the header's context.
                                String bgPath = ThemeSkinManager.getSkinFilePath(ornamentId, ornament.getLeftZipTimestamp(), ThemeHelper.checkDarkMode(MomentNewFragment.this.ivThemeSkinHeader.getContext()) ? "icon_tab_status_bar_dark.png" : "icon_tab_status_bar.png");
                                ThemeSkinManager.loadSkinDrawable(MomentNewFragment.this.ivThemeSkinHeader, bgPath, 0);
                                // Tab colours are applied later, once the skin config has loaded.
                                ThemeSkinManager.loadSkinConfig(ornamentId, ornament.getLeftZipTimestamp(),
                                        config -> MomentNewFragment.this.updateTopTabTextColorsByConfig(config));
                                // The music button reloads now that the skin flag is set, so
                                // getRecordPlaySvgaPath tries the skin's file first.
                                MomentNewFragment.this.updateRecordPlaySvgaTheme();
                                if (MomentNewFragment.this.momentLintView != null) {
                                    MomentNewFragment.this.momentLintView.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                } else if (!MomentNewFragment.this.shouldSkipThemeSkinUiUpdate()) {
                    if (MomentNewFragment.this.momentLintView != null) {
                        MomentNewFragment.this.momentLintView.setVisibility(View.VISIBLE);
                    }
                    MomentNewFragment.this.ivThemeSkinHeader.setImageResource(0);
                    MomentNewFragment.this.resetTopTabTextColors();
                    MomentNewFragment.this.updateRecordPlaySvgaTheme();
                }
            }
        });
        if (this.momentFloatingActionView != null) {
            this.momentFloatingActionView.observeOrnament();
        }
    }

    /**
     * A null config, or an empty normal or selected colour, falls back to the theme defaults. An
     * invalid colour keeps the previous value for that colour only: with a valid normal colour and
     * an invalid selected one, only the normal colour changes and the selected colour keeps the
     * default set at the start of updateThemeSkin.
     */
    private void updateTopTabTextColorsByConfig(@Nullable ThemeSkinConfigData config) {
        if (!shouldSkipThemeSkinUiUpdate()) {
            if (config == null) {
                resetTopTabTextColors();
                return;
            }
            String normalColor;
            String selectedColor;
            if (ThemeHelper.checkDarkMode(this.ivThemeSkinHeader.getContext())) {
                normalColor = config.getIconTopTextColorDark();
                selectedColor = config.getIconTopTextColorSelectDark();
            } else {
                normalColor = config.getIconTopTextColor();
                selectedColor = config.getIconTopTextColorSelect();
            }
            if (TextUtils.isEmpty(normalColor) || TextUtils.isEmpty(selectedColor)) {
                resetTopTabTextColors();
                return;
            }
            if (ColorParser.isValidColor(normalColor)) {
                this.mTopTabNormalColor = ColorParser.INSTANCE.parseColor(normalColor);
            }
            if (ColorParser.isValidColor(selectedColor)) {
                this.mTopTabSelectedColor = ColorParser.INSTANCE.parseColor(selectedColor);
            }
            applyTopTabTextColors();
        }
    }

    /**
     * The defaults come from the app's theme colour resources and are painted at once.
     */
    private void resetTopTabTextColors() {
        if (!shouldSkipThemeSkinUiUpdate()) {
            this.mTopTabNormalColor = AppContext.getColorOfTop(R.color.vst_content);
            this.mTopTabSelectedColor = AppContext.getColorOfTop(R.color.vst_title);
            applyTopTabTextColors();
        }
    }

    /**
     * Colours each tab by comparing its index with the pager's current item; tabs whose view or
     * custom_text child is missing are skipped.
     */
    private void applyTopTabTextColors() {
        if (!shouldSkipThemeSkinUiUpdate() && this.mMomentPageAdapter != null) {
            int selectedIndex = this.momentViewpager.getCurrentItem();
            for (int i = 0; i < this.mMomentPageAdapter.getCount(); i++) {
                View tabView = this.mMomentTabLayout.getTabAt(i);
                if (tabView != null) {
                    TextView tabTitle = (TextView) tabView.findViewById(R.id.custom_text);
                    if (tabTitle != null) {
                        tabTitle.setTextColor(i == selectedIndex ? this.mTopTabSelectedColor : this.mTopTabNormalColor);
                    }
                }
            }
        }
    }
}
