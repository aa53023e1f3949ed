/*
 * Shows a pull-to-refresh list of moments for one loader ID, topped by a header that holds topic
 * strips, a latest-pictures grid, playback and upload indicators, a location prompt and a
 * subscribe suggestion. The loader ID is read from the arguments and decides which header parts
 * show, which web calls run and which empty, error and subscribe branches apply. refreshData asks
 * MomentListLoader to load, and the results arrive as broadcast messages (the IDs in mMsg), which
 * handleMessage turns into updateData calls or adapter rebuilds. Scroll callbacks drive media
 * autoplay, the floating button, the shared slide list and an outside scroll listener.
 * onCreateView must build the header and adapters before onViewCreated calls initData, because
 * almost every later step touches those views.
 */
package topic;

import app.context.AppContext;

import toast.ToastUtils;

import app.moment.CallStatusHelper;

import app.moment2.MomentManager;
import app.moment2.MomentMediaHelper;
import app.moment2.MomentHelper;
import app.moment2.MomentListLoader;
import app.moment2.AudioPlaybackManager;

import gif.loader.GifPlayManager;

import moment.loader.RecommendMomentLoader;

import analytics2.StatisticsReporter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.web.MomentApi;
import api.web.ResultCallback;
import api.web.HttpResult;
import api.web.TopicWebApi;

import pelnefen.LoginManager2;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DataUtils;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrClassicHeader;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrEmptyHeader;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrErrorHeader;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;
import common.widget.WrapHeightGridView;

import discovery.ui.AbtestMomentUI;

import home.FrameworkUI;
import home.adapter.MomentPicAdapter;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import moment.FloatingActionMultipleViewModelProducer;
import moment.MomentFloatingButtonSlidingViewModel;
import moment.MomentLatestListUI;
import moment.adapter.TopicNewAdapter1;
import moment.model.MomentInfo;
import moment.ui.MomentDetailsNewUI;
import moment.video.YwVideoPlayer;
import moment.widget.MomentContentLayout;
import moment.widget.RecommendSubscribeLayout;
import moment.widget.TopicGridView;

import location3.LocationSwitchListener;
import location3.LocationSwitchObserver;
import location3.LocationService;
import location3.LocationPermissions;
import location3.LocationPermissionGuard;
import location3.LocationInfo;
import location3.LocationCallback;

import app.analytics.NavigationBarUtils;

import topic.adapter.TopicHotAdapter;
import topic.adapter.TopicMomentListAdapter;
import topic.model.TopicFollowResult;
import topic.model.TopicHttpResult;
import topic.ui.MomentTopicSearchUINew;

import app.prefs.NotifySettings;
import app.prefs.UserSettings;

import listener.MomentAdapterListener;
import listener.MomentItemListener;

import logging.Logger2;

/**
 * Acts as a tab that can be clicked again, a pull-to-refresh target, a list scroll listener and a
 * GPS switch listener. All of these callbacks act on the same list and header state.
 */
public class DynamicTopicFragment extends BaseFragment implements FrameworkUI.TabClickAgainListener,
        OnRefreshListener, AbsListView.OnScrollListener, LocationSwitchListener {
    public static final String TAG = "DynamicTopicFragment";
    public static final String EXTRA_LOADER_ID = "extra_loader_id";
    /**
     * If the last visible list position is greater than this, MomentManager.setLoading(true) is
     * sent. For example, a last position of 12 gives true and a position of 10 gives false.
     */
    private static final int REFRESH_MAX_VISIBLE_POSITION = 10;
    /**
     * Selects the data source and the header layout. It defaults to 1 when the argument is
     * missing.
     */
    private int mLoaderID;
    /**
     * Wraps the ListView. The adapter, the header, the footer and the refresh state all go through
     * it.
     */
    private PtrWithListView mPtrListView;
    /**
     * Set in onResume and cleared in onPause. It gates the delayed GIF and video autoplay after
     * list updates, so media only starts while the fragment is resumed.
     */
    private boolean mNeedPlaygif;
    /**
     * Holds the latest visibleItemCount reported by onScroll and is handed to the media helpers as
     * the range to scan. It starts at 3 until the first scroll callback arrives.
     */
    private int mVisibleItemCount = 3;
    private LinearLayout mLayoutLocation;  //定位显示提示布局
    private LocationSwitchObserver mGpsPresenter;  //gps状态监听者
    private TextView mLocationTextView;
    private LocationCallback mOnLocationListener;
    /**
     * A header slot used by loader 7 only. It holds at most one child: the empty header or the
     * error header.
     */
    private FrameLayout mFlNullErrorLayout;
    /**
     * Both headers are created in initPtrList with a 220 top margin and are reused on every
     * refresh.
     */
    private PtrEmptyHeader mPtrEmptyHeader;
    private PtrErrorHeader mPtrErrorHeader;

    private View mTabView;
    private View mPlayerView;
    private View mUploadView;
    private View mTopicContainer;
    private View mHotMomentView;
    private TopicGridView mTopic;
    private View mTopicNullView;
    private RecyclerView mHotTopicRV;
    private View mHotTopicView;
    private View mTopicSearchView;
    /**
     * Passed as the isAll argument of the first updateData call. It is cleared once loader 5 has
     * data, and also when message 40200041 arrives.
     */
    private boolean mNeedLoadSubscrib;

    private RecommendSubscribeLayout mRecommendSubscribeLayout;

    private TopicNewAdapter1 mTopicNewAdapter;

    private WrapHeightGridView mMomentLatestGirdView;

    private TextView btnTopic;

    private TopicMomentListAdapter mMomentListAdapter;

    private MomentPicAdapter mMomentPicAdapter;

    /**
     * Records whether the last followed-topics result was empty.
     */
    private boolean isFollowNull;

    /**
     * Time in milliseconds of the last real change to the latest-pictures grid. Unchanged results
     * in handleMessage leave it as it is.
     */
    private long mLastMomentPicUpdate = 0;

    /**
     * Hidden while the user touch-scrolls. It is shown again when scrolling goes idle or the list
     * is back at its very top.
     */
    private final MomentFloatingButtonSlidingViewModel mFloatingActionMultipleViewModel = FloatingActionMultipleViewModelProducer.INSTANCE.produceMomentSlidingMultipleViewModel(DynamicTopicFragment.this);
    /**
     * A list shared with the owner through setSlideMap. onScroll adds this fragment's loader ID
     * once, the first time the user scrolls to new items.
     */
    private List<Integer> mSlideList;
    /**
     * Handles the followed-topics reply (loader 19). The btnTopic and context checks drop replies
     * that arrive after the view is gone. An empty list hides the topic strip and shows the empty
     * view. A signState of 1 enables the check-in button; any other value disables it and paints
     * its text white.
     */
    ResultCallback mRecommendTopicListener = new ResultCallback() {
        @Override
        public void onCompleted(HttpResult httpResult) {
            if (httpResult.isSuccess() && btnTopic != null && btnTopic.getContext() != null && getContext() != null) {
                List infos = ((TopicHttpResult) httpResult.getObject()).getThemeInfo();

                if (infos == null || infos.size() <= 0) {
                    isFollowNull = true;

                    mTopicContainer.setVisibility(View.GONE);
                    mTopicNullView.setVisibility(View.VISIBLE);
                } else {
                    isFollowNull = false;
                    mTopicNewAdapter.setData(infos, httpResult.isEnd());
                    mTopic.scrollToPosition(0);

                    mTopicContainer.setVisibility(View.VISIBLE);
                    mTopicNullView.setVisibility(View.GONE);
                }
                int signState = ((TopicHttpResult) httpResult.getObject()).getSignState();
                if (signState == 1) {
                    btnTopic.setEnabled(true);
                    btnTopic.setTextColor(AppContext.getColorOfTop(R.color.common_text_color));
                } else {
                    btnTopic.setEnabled(false);
                    btnTopic.setTextColor(0xFFFFFFFF);
                }
            }
        }
    };
    private TopicHotAdapter mTopicHotAdapter;
    /**
     * Handles the hot-topics reply (loader 20). The section becomes visible only when the reply
     * has items, and the strip is scrolled back to its start each time. Failed replies leave the
     * section as it was.
     */
    ResultCallback mHotTopicListener = new ResultCallback() {
        @Override
        public void onCompleted(HttpResult httpResult) {
            if (httpResult.isSuccess()) {
                List infos = ((TopicHttpResult) httpResult.getObject()).getThemeInfo();
                if (mHotTopicView != null && mHotTopicView.getContext() != null && getContext() != null) {
                    if (infos != null && infos.size() > 0) {
                        mTopicHotAdapter.setItems(infos);
                        mHotTopicView.setVisibility(View.VISIBLE);
                        mHotTopicRV.scrollToPosition(0);
                    } else {
                        mHotTopicView.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Message IDs registered for this fragment in onCreateView. handleMessage switches on the same
     * numbers.
     */
    private int[] mMsg = new int[]{
            40200001,
            40200002,
            40200004,
            40200008,
            40200009,
            40200007,
            40200015,
            40200016,
            40200003,
            40200014,
            40200022,
            40200025,
            40200026,
            40200027,
            40200030,
            40200034,
            40200060,
            40200031,
            40200032,
            40200033,
            40200041,
            40030035,
            40000019,
            40200043,
            40200045,
            40200053,
            40200054,
            40200055,
            40200056,
            40000051,
            40760001,
            48800001,
    };

    /**
     * Makes sure the recommendation placeholder is inserted at most once between refreshes.
     * refreshData resets it for loader 7.
     */
    private boolean mIsAddRecomendInfo = false;
    /**
     * Maps a moment ID to whether it was bound while the fragment was visible to the user. The
     * owner supplies the map through setBrowseMap, and onDestroyView drops the reference.
     */
    private Map<String, Boolean> mBrowseIDs;

    /**
     * mLastTop and mLastFirstVisibleItem track the top pixel and the index of the first visible
     * row. onScroll uses them to turn callbacks into a pixel delta.
     */
    private int mLastTop = 0;
    private int mLastFirstVisibleItem;
    private DynamicTopicFragment.ScrollItemClickListener mOnScrollItemClickListener;

    /**
     * Stores the ID both in the field and in the arguments. Only the arguments survive recreation,
     * and onCreate reads them back.
     */
    public static DynamicTopicFragment newInstance(int loaderId) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LOADER_ID, loaderId);
        DynamicTopicFragment fragment = new DynamicTopicFragment();
        fragment.mLoaderID = loaderId;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle, which newInstance supplies. Without the key the ID falls
        // back to 1.
        mLoaderID = getArguments().getInt(EXTRA_LOADER_ID, 1);

        // A saved state that carries the key overrides the arguments.
        if (savedInstanceState != null) {
            mLoaderID = savedInstanceState.getInt(EXTRA_LOADER_ID, mLoaderID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters. initView sets mPtrListView, initPtrList builds the header that
        // assigns mTopic, mHotTopicRV and the grid, and only then can initAdapter attach adapters
        // to them.
        View view = inflater.inflate(R.layout.ui_discover_moment, container, false);
        initView(view);
        initPtrList(inflater);
        initAdapter();

        // Registers for the broadcast IDs so handleMessage receives loader results and UI events.
        registerMessages(mMsg);
        //设置目标listView适配器
        mPtrListView.getListView().setAdapter(mMomentListAdapter);

        // When the ListView recycles a row, any video player inside that row's current content
        // layout is released, so playback does not continue in a row that left the screen.
        mPtrListView.getListView().setRecyclerListener(view1 -> {
            MomentContentLayout contentLayout = (MomentContentLayout) view1.findViewById(R.id.content_container);
            if (contentLayout != null && contentLayout.getCurrentLayout() != null) {
                YwVideoPlayer videoPlayer = (YwVideoPlayer) contentLayout.getCurrentLayout().findViewById(R.id.video_view);
                if (videoPlayer != null) {
                    videoPlayer.release();
                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the loading state before initData starts requests. initPtrList already did this
        // once, and this call shows it again after the view is attached.
        mPtrListView.showLoadingView();

        initData();
    }

    /**
     * Unregisters the GPS receiver and the location callback, and detaches both topic adapters and
     * the moment callback, so that these objects no longer point at a dead view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBrowseIDs = null;
        if (mGpsPresenter != null) mGpsPresenter.unregisterReceiver();
        if (mOnLocationListener != null) {
            LocationService.getInstance().removeListener(mOnLocationListener);
            mOnLocationListener = null;
        }
        if (null != mTopic) mTopic.setAdapter(null);
        if (null != mHotTopicRV) mHotTopicRV.setAdapter(null);
        if (null != mMomentListAdapter) mMomentListAdapter.setMomentCallback(null);
    }

    /**
     * Hide and show toggles of the fragment map straight onto the invisible and visible handlers.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            onFragmentInvisible();
        } else {
            onFragmentVisible();
        }
    }

    public void setBrowseMap(Map<String, Boolean> map) {
        this.mBrowseIDs = map;
    }

    /**
     * True only when the global MomentHelper flag is on, this is loader 5, and moment friend
     * notifications are enabled.
     */
    public boolean getIsRefreshRedDot() {
        return MomentHelper.enabled && mLoaderID == 5 && NotifySettings.isMomentFriendNotify();
    }

    /**
     * Only sets the static MomentHelper.enabled flag, which every instance shares. Nothing is
     * loaded here.
     */
    public void refreshDataForRedDot(boolean isLoadMomentData) {
        MomentHelper.enabled = isLoadMomentData;
    }

    /**
     * Finds the list and location views and sizes the list for the current navigation bar state. A
     * tap on the location text opens the location settings flow.
     */
    private void initView(View view) {
        mPtrListView = view.findViewById(R.id.list);
        mPtrListView.setEmptyViewEnabled(false);
        mLayoutLocation = (LinearLayout) view.findViewById(R.id.ptr_with_list_view_location_empty_view);
        mLocationTextView = (TextView) view.findViewById(R.id.ptr_with_list_view_location_open);
        mLocationTextView.setOnClickListener(v -> LocationPermissionGuard.getInstance().handleLocationSettings());
        mRecommendSubscribeLayout = (RecommendSubscribeLayout) view.findViewById(R.id.recommend_subscribe_user_layout);
        boolean hasNavigationBar = NavigationBarUtils.hasNavigationBar(getActivity());
        boolean isNavigationBarShown = NavigationBarUtils.isNavigationBarShown(getActivity());
        setWidthAndHeight(mPtrListView, hasNavigationBar && isNavigationBarShown);
    }

    private void initPtrList(LayoutInflater inflater) {
        // Turns on load-more, so the list calls onLoadMore when it reaches the end.
        mPtrListView.setLoadMoreEnabled(true);//本地链表加载更多事件
        View headView = getHeadView(inflater);
        // The header built by getHeadView is added as a selectable list header. Every list
        // position therefore counts it as row 0.
        mPtrListView.getListView().addHeaderView(headView, null, true);
        mPtrEmptyHeader = new PtrEmptyHeader(getContext());
        mPtrEmptyHeader.setTopMargin(220);
        mPtrErrorHeader = new PtrErrorHeader(getContext());
        mPtrErrorHeader.setTopMargin(220);
        // The reload button on the error header refreshes only when showNetworkUnavailableIfNeed
        // returns false, which is the same test onPullToRefresh uses to detect no network.
        mPtrErrorHeader.setOnReloadClickListener(() -> {
            if (!showNetworkUnavailableIfNeed()) {
                refreshData(true);
            }
        });
        // Loaders 14 and 15 get no footer. All others get a blank 56dp spacer at the end of the
        // list.
        if (mLoaderID != 14 && mLoaderID != 15) {
            mPtrListView.getListView().addFooterView(getFootView());//为listview添加脚view
        }
        mPtrListView.getListView().setHeaderDividersEnabled(false);//禁用顶部分割线
        mPtrListView.setOnRefreshListener(this);//刷新监听器
        mPtrListView.showLoadingView();
        if (mPtrListView.getHeaderView() != null) {
            // The tab area height, 115dp, converted to pixels once and captured by the listener
            // below.
            int height = ViewHelper.dp2px(getContext(), 115);
            ((PtrClassicHeader) mPtrListView.getHeaderView()).setHeaderHeightChangeListener(headerHeight -> {
                // For the same loader set that shows the tab view, pulling down pushes the list
                // down and shrinks the tab view. For example, if height is 345 px, a header height
                // of 100 gives a top margin of 100 and a tab height of 245. A header height of 400
                // hides the tab and caps the margin at 345. A header height of 0 restores the tab
                // with no margin.
                if (((mLoaderID == 5
                        || mLoaderID == 7
                        || mLoaderID == 1
                        || (mLoaderID >= 8 && mLoaderID <= 13)
                        || mLoaderID == 19
                        || mLoaderID == 20
                        || mLoaderID == 18
                )
                )) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPtrListView.getLayoutParams();
                    if (headerHeight == 0) {
                        mTabView.setVisibility(View.VISIBLE);
                        lp.topMargin = 0;
                    } else if (headerHeight > 0 && headerHeight <= height) {
                        lp.topMargin = headerHeight;
                        mTabView.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) mTabView.getLayoutParams();
                        l.height = height - headerHeight;
                        mTabView.setLayoutParams(l);
                    } else {
                        mTabView.setVisibility(View.GONE);
                        lp.topMargin = height;
                    }
                    mPtrListView.setLayoutParams(lp);
                }

            });
        }
    }

    /**
     * Creates all four adapters, then attaches them to the header views. It depends on getHeadView
     * having run first.
     */
    private void initAdapter() {
        mMomentListAdapter = new TopicMomentListAdapter(getContext());
        mMomentPicAdapter = new MomentPicAdapter(getContext());
        mTopicNewAdapter = new TopicNewAdapter1();
        mTopicHotAdapter = new TopicHotAdapter();
        // Passes the loader ID to the list adapter, so its row type follows the same ID that
        // selects the data.
        mMomentListAdapter.setViewType(mLoaderID);
        mMomentListAdapter.setMomentCallback(new MomentItemListener() {
            @Override
            public void onContentClick(MomentInfo info) {
                MomentDetailsNewUI.startActivity(getContext(), new MomentDetailsNewUI.StartBuilder(info));
            }

            @Override
            public void onRecordClick(MomentInfo info) {
                CallStatusHelper.getInstance().playMoment(info);
            }
        });
        mMomentListAdapter.setListener(new MomentAdapterListener() {
            @Override
            public void onMoreActionClick(MomentInfo moment) {
            }

            // Runs for each bound row. It keeps the login alive, tells the recommend loader to
            // hide moments shown by loader 7, and records browsing. An entry already true stays
            // true. A missing or false entry is set to the current user-visible hint, so a moment
            // seen while hidden can later be upgraded to true.
            @Override
            public void onItemBind(int position, MomentInfo momentInfo) {
                LoginManager2.keepAlive();
                if (mLoaderID == 7 && momentInfo != null) {
                    RecommendMomentLoader.getInstance().hideMoment(momentInfo.getMomentId());
                }
                if (mBrowseIDs != null) {
                    Boolean oldValue = mBrowseIDs.get(momentInfo.getMomentId());
                    if (oldValue == null || !oldValue) {
                        mBrowseIDs.put(momentInfo.getMomentId(), getUserVisibleHint());
                    }
                }
            }

        });
        mHotTopicRV.setAdapter(mTopicHotAdapter);
        mTopic.setAdapter(mTopicNewAdapter);
        mMomentLatestGirdView.setAdapter(mMomentPicAdapter);
        // The scroll listener goes through the pull-to-refresh wrapper, and this fragment receives
        // both state and position callbacks.
        mPtrListView.setOnScrollListener(this);
    }

    /**
     * Starts location tracking, shows any cached moments at once, requests topics and latest
     * pictures, and finally starts a network refresh.
     */
    private void initData() {
        requestLocation();
        // Only loader 5 completes the refresh state at this point. The other loaders wait for the
        // result message.
        updateData(mLoaderID == 5, mNeedLoadSubscrib);
        updateTopic();

        updateMomentLastFivePic();

        refreshData(true);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                reportMomentJoinLog();
                MessageProxy.sendMessage(40200037);
                mFloatingActionMultipleViewModel.setVisible(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                MomentMediaHelper.playVisibleVideoInList(view, mVisibleItemCount);
                MomentMediaHelper.playVisibleGifInList(view, mVisibleItemCount);
                mFloatingActionMultipleViewModel.setVisible(true);
                break;
        }
    }

    /**
     * The last and first visible positions at the previous pixel movement. They tell whether a
     * scroll actually revealed new rows.
     */
    private int mLastItem = 0;
    private int mFirstItem = 0;

    /**
     * Turns list callbacks into a pixel delta of the first child's top. If the first index grows,
     * mLastTop resets to 0, so moving from row 3 to row 4 with a top of -10 reports -10. If the
     * index shrinks, or leaves row 0, mLastTop takes the new top and that frame reports nothing.
     * Within one row, tops going from -40 to -60 report -20.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.mVisibleItemCount = visibleItemCount;

        View mChildAt = view.getChildAt(0);
        if (null != mChildAt) {
            int lastTop = mChildAt.getTop();
            if (firstVisibleItem > mLastFirstVisibleItem) {
                mLastTop = 0;
            } else if (firstVisibleItem < mLastFirstVisibleItem) {
                mLastTop = lastTop;
            }
            if (firstVisibleItem != 0 && mLastFirstVisibleItem == 0) {
                mLastTop = lastTop;
            }
            mLastFirstVisibleItem = firstVisibleItem;
            if (mLastTop != lastTop) {
                int value = lastTop - mLastTop;
                mLastTop = lastTop;//更新mLastTop的值
                if (null != mOnScrollItemClickListener) {
                    mOnScrollItemClickListener.scroll(value);
                }
                // A positive delta means the content moved down. The loader ID is added to the
                // slide list only if the first visible index changed; for negative deltas, only if
                // the last visible index changed. The contains check keeps the ID from being added
                // twice.
                if (value > 0) {
                    if (mFirstItem != firstVisibleItem) {
                        if (mSlideList != null && !mSlideList.contains(mLoaderID)) {
                            mSlideList.add(mLoaderID);
                        }
                    }
                } else {
                    if (mLastItem != view.getLastVisiblePosition()) {
                        if (mSlideList != null && !mSlideList.contains(mLoaderID)) {
                            mSlideList.add(mLoaderID);
                        }
                    }
                }
                mFirstItem = firstVisibleItem;
                mLastItem = view.getLastVisiblePosition();
            }

            // With row 0 fully at the top, the floating button is shown even mid-scroll.
            if (firstVisibleItem == 0 && lastTop == 0) {
                mFloatingActionMultipleViewModel.setVisible(true);
            }
        }
        notifyRefreshStateChangedIfVisibleToUser();
    }

    public void setSlideMap(List<Integer> list) {
        this.mSlideList = list;
    }

    /**
     * Runs only while the user-visible hint is set. That way a fragment off-screen in the pager
     * does not overwrite the shared loading flag.
     */
    private void notifyRefreshStateChangedIfVisibleToUser() {
        if (getUserVisibleHint() && mPtrListView != null && mPtrListView.getListView() != null) {
            MomentManager.setLoading(mPtrListView.getListView()
                    .getLastVisiblePosition() > REFRESH_MAX_VISIBLE_POSITION);
        }
    }

    /**
     * While hidden, onHiddenChanged has already handled invisibility, so onPause only calls it for
     * a shown fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        mNeedPlaygif = false;
        if (!isHidden()) {
            onFragmentInvisible();
        }
    }

    private void onFragmentInvisible() {
    }

    /**
     * Re-enables autoplay and schedules it. The visible handler runs only if the fragment is not
     * hidden, which mirrors onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        mNeedPlaygif = true;
        delayPlayGifandVideo();
        if (!isHidden()) {
            onFragmentVisible();
        }
    }

    /**
     * Plays GIFs and then videos in the visible range immediately. The delayed variant below uses
     * the opposite order internally.
     */
    public void playGifandVideo() {
        if (mPtrListView != null) {
            MomentMediaHelper.playVisibleGifInList(mPtrListView.getListView(), mVisibleItemCount);
            MomentMediaHelper.playVisibleVideoInList(mPtrListView.getListView(), mVisibleItemCount);
        }
    }

    public void switchFragment() {
        delayPlayGifandVideo();
    }

    /**
     * Posts the scan to the fragment handler 600 ms later. It re-checks mPtrListView at that point
     * before scanning the visible range.
     */
    public void delayPlayGifandVideo() {
        getHandler().postDelayed(() -> {
            if (mPtrListView != null) {
                MomentMediaHelper.playVisibleGifInList(mPtrListView.getListView(), mVisibleItemCount);
                MomentMediaHelper.playVisibleVideoInList(mPtrListView.getListView(), mVisibleItemCount);
            }
        }, 600);
    }

    /**
     * Becoming visible only re-evaluates the location prompt, which matters for loaders 8 to 13.
     */
    private void onFragmentVisible() {
        showLocationEmptyView();
    }

    /**
     * Each case returns false after acting. 40030035 redraws rows and restarts media if resumed.
     * The grouped IDs, and 40200007 or 40200003 with arg1 0, rebuild the list from the loader.
     * 40200003 first stops audio if that moment is the one playing.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40030035:
                mMomentListAdapter.notifyDataSetChanged();
                if (mNeedPlaygif) {
                    delayPlayGifandVideo();
                }
                break;
            case 40200002:
            case 40200004:
            case 40200009:
            case 40200014:
            case 40200015:
            case 40200025:
            case 40200026:
            case 40200027:
            case 40200034:
            case 40200060:
                notifyAdapterChanged();
                break;
            case 40200045:
                GifPlayManager.getInstance().stop();
                playGifandVideo();
                break;
            case 40200007:
                if (msg.arg1 == 0) {
                    notifyAdapterChanged();
                }
                break;
            case 40200003:
                if (msg.arg1 == 0) {
                    MomentInfo info = (MomentInfo) msg.obj;
                    if (CallStatusHelper.getInstance().isCurrentMomentPlaying(info)) {
                        AudioPlaybackManager.getInstance().stopPlayback();
                    }
                    notifyAdapterChanged();
                }
                break;
            case 40200030:
                refreshData(true);
                break;
            // For loader 7 only, syncs the latest grid with MomentManager. An identical, non-empty
            // current list is left alone. Otherwise the adapter's own list is refilled in place,
            // and the timestamp is updated. An empty or null source hides the grid.
            case 40200031:
                if (mLoaderID == 7) {
                    List<MomentInfo> list = MomentManager.getLatestImageMoments();
                    if (list != null && list.size() > 0) {
                        mLatestContainer.setVisibility(View.VISIBLE);
                        List<MomentInfo> current = mMomentPicAdapter.getItems();
                        if (current != null && !current.isEmpty() && DataUtils.isListEqual(list, current)) {
                            break;
                        }
                        if (current != null) {
                            current.clear();
                            current.addAll(list);
                        }
                        mMomentPicAdapter.notifyDataSetChanged();
                        mLastMomentPicUpdate = System.currentTimeMillis();
                    } else {
                        mLatestContainer.setVisibility(View.GONE);
                    }
                } else {
                    mLatestContainer.setVisibility(View.GONE);
                }
                break;
            case 40200032:
                List<MomentInfo> current = mMomentPicAdapter.getItems();
                if (current == null || current.isEmpty()) {
                    mLatestContainer.setVisibility(View.GONE);
                }
                break;
            // An edited moment triggers a new latest-pictures fetch only when it appears in the
            // current latest list.
            case 40200033:
                MomentInfo updatedItem = (MomentInfo) msg.obj;
                if (updatedItem != null) {
                    List<MomentInfo> allItems = MomentManager.getLatestImageMoments();
                    if (allItems.contains(updatedItem)) {
                        updateMomentLastFivePic();
                    }
                }
                break;
            // arg1 is the target loader ID, or -1 for every loader. obj carries the isAll Boolean.
            // Pull-to-refresh is re-enabled and the list is redrawn with scrolling to the first
            // item.
            case 40200022:
                int loadype = msg.arg1;
                if (loadype == mLoaderID || loadype == -1) {
                    boolean isAll = (Boolean) msg.obj;
                    mPtrListView.setPullToRefreshEnabled(true);
                    Logger2.info(TAG, "load more over handle message");
                    updateData(true, isAll);
                }
                break;
            case 40200041:
                mNeedLoadSubscrib = false;
                refreshData(true);
                break;

            case 40760001:
                refreshData(true);
                break;
            case 40200043:
                if (null != mMomentPicAdapter) mMomentPicAdapter.notifyDataSetChanged();
                break;
            case 40200053:
                mPlayerView.setVisibility(View.VISIBLE);
                break;
            case 40200054:
                mPlayerView.setVisibility(View.GONE);
                break;
            case 40200055:
                mUploadView.setVisibility(View.VISIBLE);
                break;
            case 40200056:
                mUploadView.setVisibility(View.GONE);
                break;
            // A follow change updates the hot topics (loader 20 only) and the moment rows.
            case 48800001:
                TopicFollowResult mFollowTopic = (TopicFollowResult) msg.obj;
                if (mLoaderID == 20 && null != mTopicHotAdapter)
                    mTopicHotAdapter.updateFollowState(mFollowTopic);
                if (null != mMomentListAdapter) mMomentListAdapter.onTopicFollowChanged(mFollowTopic);
                break;
            // arg1 equal to 0 resizes the list as if a navigation bar is present. Any other value
            // resizes it without one.
            case 40000051:
                setWidthAndHeight(mPtrListView, msg.arg1 == 0);
                break;
            // Only location loaders 8 to 13 react, and only when arg1 is 0, bit 4 of arg2 is clear
            // and location is ready.
            case 40000019:
                if (mLoaderID >= 8 && mLoaderID <= 13) {
                    if (msg.arg1 == 0 && (msg.arg2 & 4) == 0 && LocationPermissions.isLocationReady()) {
                        refreshData(true);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Broadcasts 40200057 first, then replaces the adapter's items with the loader's current list
     * in place and redraws.
     */
    private void notifyAdapterChanged() {
        MessageProxy.sendEmptyMessage(40200057);
        mMomentListAdapter.getItems().clear();
        mMomentListAdapter.getItems().addAll(MomentListLoader.getMoments(mLoaderID));
        mMomentListAdapter.notifyDataSetChanged();

    }

    /**
     * Runs only once the adapter is attached and no refresh is running. It jumps to the top and
     * starts an automatic refresh.
     */
    @Override
    public void onClickTabAgain() {
        if (mPtrListView != null && mPtrListView.getListView() != null && mPtrListView.getListView().getAdapter() != null) {
            if (!mPtrListView.getPtrFrame().isRefreshing()) {
                mPtrListView.getListView().setSelection(0);
                mPtrListView.getPtrFrame().autoRefresh(true);
            }
        }
    }

    /**
     * Without a network, completion is posted to the handler. Loader 7 with no items shows the
     * error header instead of the list's own error state. Otherwise the error state reports
     * emptiness from the adapter. With a network, it broadcasts 40200037, re-requests the latest
     * pictures and topics, and refreshes.
     */
    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        reportMomentJoinLog();
        removeEmptyOrErrorHeader();
        if (showNetworkUnavailableIfNeed()) {
            getHandler().post(() -> {
                if (mLoaderID == 7 && mMomentListAdapter.getItems().isEmpty()) {
                    mPtrListView.onRefreshCompleteError(false, false);
                    addErrorHeader();
                } else {
                    mPtrListView.onRefreshCompleteError(mMomentListAdapter.getItems().isEmpty(), false);
                }
                showLocationEmptyView();
            });
            return;
        }
        getHandler().post(this::showLocationEmptyView);
        MessageProxy.sendMessage(40200037);

        updateMomentLastFivePic();
        updateTopic();

        refreshData(true);
    }

    /**
     * Only loader 7 fetches latest pictures. handleMessage fills the grid from
     * MomentManager.getLatestImageMoments.
     */
    private void updateMomentLastFivePic() {
        if (mLoaderID == 7) {
            MomentManager.fetchLatestImageMoments(true);
        }

    }

    /**
     * The range check passes only when the list has at least one item. Size 0 gives -1 and is
     * skipped; size 5 gives 4 and loads. Offline, it ends load-more with no further pages.
     */
    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        int length = mMomentListAdapter.getItems().size() - 1;
        if (length >= 0 && length < mMomentListAdapter.getItems().size()) {
            Logger2.info(TAG, "DynamicTopicFragmentstart load More->mLoaderID:" + mLoaderID);
            if (NetworkHelper.isConnected(AppContext.getApplication())) {

                MomentListLoader.load(mLoaderID, false, true);
            } else {
                mPtrListView.onRefreshComplete(false, false);
            }
        }
    }

    /**
     * Clears the loader-7 slot and stops the error animation, so a fresh result can add the right
     * header.
     */
    private void removeEmptyOrErrorHeader() {
        if (mLoaderID == 7) {
            mFlNullErrorLayout.removeAllViews();
            mPtrErrorHeader.stopErrorAnim();
        }
    }

    /**
     * Added only when loader 7 has no items and the slot is free, so the empty and error headers
     * never stack.
     */
    private void addEmptyHeader() {
        if (mLoaderID == 7 &&
                mMomentListAdapter.getItems().isEmpty() &&
                mFlNullErrorLayout.getChildCount() == 0) {
            mFlNullErrorLayout.addView(mPtrEmptyHeader);
        }
    }

    /**
     * Same rules as the empty header, and it also starts the error animation that
     * removeEmptyOrErrorHeader stops.
     */
    private void addErrorHeader() {
        if (mLoaderID == 7 &&
                mMomentListAdapter.getItems().isEmpty() &&
                mFlNullErrorLayout.getChildCount() == 0) {
            mFlNullErrorLayout.addView(mPtrErrorHeader);
            mPtrErrorHeader.startErrorAnim();
        }
    }

    /**
     * Acts for loader 5 after its first load. It shows the subscribe suggestion when asked and the
     * list is empty. Otherwise it re-enables pulling and clears the subscribe flag.
     */
    private void checkStatuWithFollow(List<MomentInfo> mList, boolean need) {
        if (mLoaderID == 5 && MomentListLoader.isLoaded(mLoaderID)) {
            if (need && (mList == null || mList.isEmpty())) {
                showSubscribeView(true);
            } else {
                mPtrListView.setPullToRefreshEnabled(true);
                mNeedLoadSubscrib = false;
            }
        }

    }

    /**
     * Rebuilds the list from the loader's current moments, then settles the refresh state. The
     * refresh state is settled only when offline with an empty adapter, or when
     * isNeedScrollToFirst is true.
     */
    public void updateData(boolean isNeedScrollToFirst, boolean isAll) {
        removeEmptyOrErrorHeader();
        hideSubscribeView();
        List<MomentInfo> mList = MomentListLoader.getMoments(mLoaderID);
        Logger2.info(TAG, "updateData reloadSuccess is " + isAll + ", mLoaderID = " + mLoaderID);
        if (null != mList) {
            List<MomentInfo> recommendList = MomentManager.getRecommendedMoments();
            // The placeholder needs more than six moments, non-empty recommendations, the user
            // setting, loader 7 and no placeholder yet. For example, 10 moments become 11, with
            // the placeholder at index 5. The get(5) check avoids a second placeholder in the same
            // list.
            if (mList.size() > 6) {
                if (null != recommendList && !recommendList.isEmpty() && !mIsAddRecomendInfo) {
                    if (UserSettings.isMessageRecommendMomentState()) {
                        // 在第6位插入一条推荐占位项（type为-999）
                        if (mLoaderID == 7 && mList.get(5).getType() != -999) {
                            MomentInfo recommendInfo = new MomentInfo();
                            recommendInfo.setType(-999);
                            mList.add(5, recommendInfo);
                            mIsAddRecomendInfo = true;
                        }
                    }
                }
            }

            mMomentListAdapter.getItems().clear();
            mMomentListAdapter.getItems().addAll(mList);
            mMomentListAdapter.notifyDataSetChanged();

            if (mNeedPlaygif && mPtrListView != null) {
                delayPlayGifandVideo();
            }
        }
        // Offline with nothing to show: loader 7 uses its error header, and other loaders use the
        // list's error state with the loader's hasMore value.
        if (!NetworkHelper.isConnected(getContext()) && mMomentListAdapter.isEmpty()) {
            if (mLoaderID == 7 && mMomentListAdapter.getItems().isEmpty()) {
                mPtrListView.onRefreshCompleteError(false, false);
                addErrorHeader();
            } else {
                mPtrListView.onRefreshCompleteError(true, MomentListLoader.hasMore(mLoaderID));
            }
        } else if (isNeedScrollToFirst) {
            // Online completion: an empty loader 7 gets the empty header, and an empty loader 5
            // gets the subscribe suggestion instead of a finished refresh.
            if (mLoaderID == 7 && mMomentListAdapter.getItems().isEmpty()) {
                mPtrListView.onRefreshComplete(false, MomentListLoader.hasMore(mLoaderID));
                addEmptyHeader();
            } else if (mLoaderID == 5 && mMomentListAdapter.getItems().isEmpty()) {
                showSubscribeView(true);

            } else {
                mPtrListView.onRefreshComplete(mMomentListAdapter.isEmpty(), MomentListLoader.hasMore(mLoaderID));
            }
        }
        if (isNeedScrollToFirst) {
            showLocationEmptyView();
        }
    }

    /**
     * Clears the loader-7 header and re-evaluates the location prompt before anything else.
     * Offline, it ends in an error state. If the loader is already loading, it returns, so no
     * second request starts.
     */
    private void refreshData(boolean needRefresh) {
        removeEmptyOrErrorHeader();
        showLocationEmptyView();
        if (!NetworkHelper.isConnected(AppContext.getApplication())) {
            Logger2.warn(TAG, "com from gain coin");
            if (mLoaderID == 7 && mMomentListAdapter.getItems().isEmpty()) {
                mPtrListView.onRefreshCompleteError(false, false);
                addErrorHeader();
            } else {
                mPtrListView.onRefreshCompleteError(mMomentListAdapter.getItems().isEmpty(), false);
            }
            return;
        } else if (MomentListLoader.isLoading(mLoaderID)) {
            return;
        }
        // Loader 7 syncs user status and allows the recommendation placeholder to be inserted
        // again on the next update.
        if (mLoaderID == 7) {
            MomentManager.syncUserStatus();
            mIsAddRecomendInfo = false;
        }
        // The second argument is true, which separates a refresh from the false passed by
        // onLoadMore.
        MomentListLoader.load(mLoaderID, true, needRefresh);
    }

    /**
     * A blank row 56dp tall, so the last moment is not hidden at the bottom of the list.
     */
    private View getFootView() {
        View view = new View(getContext());
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ViewHelper.dp2px(getContext(), 56));
        view.setLayoutParams(param);
        return view;
    }

    /**
     * The latest-pictures section. It stays hidden until handleMessage finds pictures for loader
     * 7.
     */
    private View mLatestContainer;

    /**
     * 获取ListView的Head
     */
    private View getHeadView(LayoutInflater inflater) {
        // Inflated without a parent because the ListView adds it as a header. It assigns every
        // header field that initAdapter and the callbacks later use.
        View headView = inflater.inflate(R.layout.topic_list_head_layout, null);
        mTabView = headView.findViewById(R.id.tab_view);
        mPlayerView = headView.findViewById(R.id.record_player_view);
        mUploadView = headView.findViewById(R.id.moment_upload_view);
        mTopicContainer = headView.findViewById(R.id.topic_container);
        mTopicNullView = headView.findViewById(R.id.ll_topic_follow_null);
        mTopicSearchView = headView.findViewById(R.id.fl_topic_search);
        mHotTopicRV = headView.findViewById(R.id.rv_hot_topic);
        mHotTopicView = headView.findViewById(R.id.ll_hot_topic);
        mHotMomentView = headView.findViewById(R.id.ll_hot_moment);
        mFlNullErrorLayout = headView.findViewById(R.id.fl_null_error_layout);
        mTopicSearchView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                MomentTopicSearchUINew.start(v.getContext());
            }
        });
        // Both topic sections start hidden until their web replies decide.
        mTopicContainer.setVisibility(View.GONE);
        mHotTopicView.setVisibility(View.GONE);
        mTopic = mTopicContainer.findViewById(R.id.topic);
        btnTopic = mTopicContainer.findViewById(R.id.btn_tiopic_check);
        btnTopic.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                checkInAllTopic();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppContext.getApplication(), LinearLayoutManager.HORIZONTAL, false);
        mTopic.setLayoutManager(layoutManager);
        // With horizontal orientation, a span count of 4 lays the hot topics out in four rows that
        // scroll sideways.
        GridLayoutManager layoutManager1 = new GridLayoutManager(AppContext.getApplication(), 4, LinearLayoutManager.HORIZONTAL, false);
        mHotTopicRV.setLayoutManager(layoutManager1);

        mLatestContainer = headView.findViewById(R.id.latest_container);
        mMomentLatestGirdView = (WrapHeightGridView) mLatestContainer.findViewById(R.id.latest_grid_view);
        // The click listener holds the context only weakly, through OnClickListenerImpl.
        mLatestContainer.findViewById(R.id.latest_more).
                setOnClickListener(new OnClickListenerImpl(getContext())
                );

        mLatestContainer.setVisibility(View.GONE);
        // The same loader set that the header height listener adjusts. All other loaders hide the
        // tab area.
        if (mLoaderID == 5 || mLoaderID == 7
                || mLoaderID == 1 || (mLoaderID >= 8 && mLoaderID <= 13) || mLoaderID == 19
                || mLoaderID == 20 || mLoaderID == 18) {
            mTabView.setVisibility(View.VISIBLE);
        } else {
            mTabView.setVisibility(View.GONE);
        }
        // The hot-moment section is kept only for loader 20.
        if (mLoaderID != 20) {
            mHotMomentView.setVisibility(View.GONE);
        }
        return headView;
    }


    /**
     * Loader 19 requests followed topics and loader 20 requests hot topics, each for the current
     * master ID. Other loaders make no topic call.
     */
    private void updateTopic() {
        if (mLoaderID == 19) {
            TopicWebApi.INSTANCE.followTopics("", MasterManager.getMasterId(), mRecommendTopicListener);
        } else if (mLoaderID == 20) {
            TopicWebApi.INSTANCE.getHotTopics("", MasterManager.getMasterId(), mHotTopicListener);
        }
    }

    /**
     * Sends a sign request with 0. On success it marks every topic signed and disables the button.
     * On failure it shows a toast and leaves the button enabled.
     */
    private void checkInAllTopic() {
        TopicWebApi.INSTANCE.signTopic(0, new ResultCallback() {
            @Override
            public void onCompleted(HttpResult httpResult) {
                if (httpResult.isSuccess()) {
                    mTopicNewAdapter.signAll(0);
                    btnTopic.setEnabled(false);
                    btnTopic.setTextColor(btnTopic.getContext().getResources().getColor(R.color.white));
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_setting_handle_failed_call);
                }
            }
        });
    }

    /**
     * Skipped when hosted by AbtestMomentUI. Width is the screen width. Height is the screen
     * height minus 74dp, minus the navigation bar height when one is shown. For example, 1920 px
     * at 3x density gives 1698, or 1554 with a 144 px bar.
     */
    private void setWidthAndHeight(PtrWithListView mListView, boolean hasNavigationBar) {
        if (getActivity() != null && !(getActivity() instanceof AbtestMomentUI)) {
            int[] screenSize = NavigationBarUtils.getScreenSize(getActivity());
            ViewGroup.MarginLayoutParams layoutParams = (PtrFrameLayout.LayoutParams) mListView.getListView().getLayoutParams();
            layoutParams.width = screenSize[0];
            if (hasNavigationBar) {
                layoutParams.height = screenSize[1] - ViewHelper.dp2px(getContext(), 74) - NavigationBarUtils.getNavigationBarHeight(getActivity());
            } else {
                layoutParams.height = screenSize[1] - ViewHelper.dp2px(getContext(), 74);
            }
            mListView.getListView().setLayoutParams(layoutParams);
        }
    }

    /**
     * Sizes the inner list to the full display metrics, with nothing subtracted for bars.
     */
    private void setWidthAndHeight(PtrWithListView mListView) {
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            PtrFrameLayout.LayoutParams layoutParams = (PtrFrameLayout.LayoutParams) mListView.getListView().getLayoutParams();
            layoutParams.height = dm.heightPixels;
            layoutParams.width = dm.widthPixels;
            mListView.getListView().setLayoutParams(layoutParams);
        }
    }

    /**
     * Reports statistics event 324 on touch scroll and on pull to refresh.
     */
    private void reportMomentJoinLog() {
        StatisticsReporter.report(324);
    }

    /**
     * Switching GPS on hides the prompt. If no location is known yet, it registers the location
     * callback, unless a transaction with the same name reports that it repeats an earlier one.
     * Switching GPS off does nothing here.
     */
    @Override
    public void gpsSwitchState(boolean mOnOff) {
        if (mOnOff) {
            mLayoutLocation.setVisibility(View.GONE);
            if (LocationService.getInstance().getLastLocation() == null) {
                if (!TransactionManager.newTransaction("gpsSwitchState", null, 15000L, 120000L, null).isRepeated()) {
                    LocationService.getInstance().addListener(mOnLocationListener);
                }
            }
        }
    }


    /**
     * Applies to loaders 8 to 13 only. The observer and the callback are created once and reused.
     * The callback refreshes only when a region string is available. Registration is skipped when
     * a location already exists or the named transaction reports a repeat.
     */
    private void requestLocation() {
        if (mLoaderID >= 8 && mLoaderID <= 13) {
            if (mGpsPresenter == null) {
                mGpsPresenter = new LocationSwitchObserver(getContext(), this);
            }
            if (mOnLocationListener == null) {
                mOnLocationListener = new LocationCallback() {
                    @Override
                    public void onLocationChanged(LocationInfo info) {
                        boolean hasReverseGeoCodeInfo = !TextUtils.isEmpty(LocationService.getInstance().getRegionLocation());
                        if (hasReverseGeoCodeInfo) {
                            refreshData(true);
                        }
                    }
                };
            }
            if (LocationService.getInstance().getLastLocation() == null) {
                if (!TransactionManager.newTransaction("requestLocation", null, 15000L, 1500L, null).isRepeated()) {
                    LocationService.getInstance().addListener(mOnLocationListener);
                }
            }
        }
    }

    /**
     * For loaders 8 to 13 while visible: if location is not ready, it shows the prompt, ends the
     * refresh and returns, leaving the prompt up. If location is ready without a valid fix, it
     * starts an auto refresh. Every other path hides the prompt.
     */
    public void showLocationEmptyView() {
        if (mLoaderID >= 8 && mLoaderID <= 13 && isVisible()) {
            if (!LocationPermissions.isLocationReady()) {
                mLayoutLocation.setVisibility(View.VISIBLE);
                mPtrListView.onRefreshComplete(false, false);
                return;
            } else {
                LocationInfo info = LocationService.getInstance().getLastLocation();
                if (info == null || !info.isValid()) {
                    mPtrListView.autoRefresh();
                }
            }
        }
        mLayoutLocation.setVisibility(View.GONE);
    }

    /**
     * Receives the pixel delta computed in onScroll. The value is positive when the content moved
     * down.
     */
    public interface ScrollItemClickListener {

        void scroll(int value);
    }

    /**
     * Static, with a weak context reference, so the header click does not keep the context alive.
     * It reports event 27 and opens the latest list only for the latest_more view.
     */
    private static class OnClickListenerImpl implements View.OnClickListener {
        WeakReference contextRef;

        public OnClickListenerImpl(Context context) {
            super();
            this.contextRef = new WeakReference(context);
        }

        @Override
        public void onClick(View v) {
            Context context = (Context) contextRef.get();
            if (context != null && v.getId() == R.id.latest_more) {
                StatisticsReporter.report(27);
                MomentLatestListUI.start(context);
            }
        }
    }

    /**
     * Shown for loader 5 while visible. The layout appears at once. Interested users are fetched
     * asynchronously and handed to it on the UI thread only when the list is non-empty. Otherwise
     * the layout is hidden.
     */
    public void showSubscribeView(boolean need) {
        if (need && mLoaderID == 5 && isVisible()) {
            MomentApi.getInterestedUsers(httpResult -> {
                if (httpResult.isSuccess()) {
                    List mMemberSubList = (List) httpResult.getObject();
                    if (mMemberSubList != null && mMemberSubList.size() > 0) {
                        Dispatcher.runOnUiThread(() ->
                                mRecommendSubscribeLayout.showSubUsers(mMemberSubList));
                    }
                }
            });
            mRecommendSubscribeLayout.setVisibility(View.VISIBLE);
        } else {
            hideSubscribeView();
        }
    }

    public void hideSubscribeView() {
        mRecommendSubscribeLayout.setVisibility(View.GONE);
    }

    /**
     * When the pager shows this page, it updates the shared loading flag from the current list
     * position.
     */
    @Override
    public void onShowOnViewPager() {
        notifyRefreshStateChangedIfVisibleToUser();
    }

    /**
     * Passes false to the base class whatever isClear holds.
     */
    @Override
    public void onDestoryOther(boolean isClear) {
        super.onDestoryOther(false);
    }

    public int getLoaderID() {
        return mLoaderID;
    }

    public void setOnScrollItemClickListener(ScrollItemClickListener listener) {
        this.mOnScrollItemClickListener = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
