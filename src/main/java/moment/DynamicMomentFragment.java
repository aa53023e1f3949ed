/*
 * Shows one moment feed in a pull-to-refresh list; an integer loader id picks which header
 * sections, location handling and empty or error headers apply. refreshData and onLoadMore start
 * loads in MomentListLoader. Message 40200022 in handleMessage reports a finished load, and
 * updateData then copies MomentListLoader.getMoments into the adapter and settles the refresh
 * state. Many other registered messages only rebuild the adapter list through
 * notifyAdapterChanged. Scroll callbacks drive gif and video playback, floating-button visibility,
 * the shared slide list and MomentManager's loading flag. The loader id must come from newInstance
 * or saved state before onCreateView, since nearly every setup step branches on it.
 */
package moment;

import app.context.AppContext;

import app.moment.CallStatusHelper;

import app.moment2.AudioPlaybackManager;
import app.moment2.MomentHelper;
import app.moment2.MomentListLoader;
import app.moment2.MomentManager;
import app.moment2.MomentMediaHelper;

import gif.loader.GifPlayManager;

import moment.loader.RecommendMomentLoader;

import analytics2.StatisticsReporter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.web.HttpResult;
import api.web.MomentApi;
import api.web.ResultCallback;
import api.web.TopicWebApi;

import pelnefen.LoginManager2;

import app.analytics.NavigationBarUtils;
import app.analytics.UserCardManager;

import app.chatroom.room.RoomEntryManager;

import app.gift.ImageLoader2;

import app.prefs.NotifySettings;
import app.prefs.UserSettings;

import chatroom.core.model.JoinRoom;
import chatroom.core.model.Room;
import chatroom.list.RoomListManager;
import chatroom.roomlist.widget.BannerAdLayout;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.device.ScreenHelper;
import cn.velmeria.lmkit.function.Interval;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DataUtils;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrEmptyHeader;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrErrorHeader;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ItemRoomMomentBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import common.svga.SVGAImageHeadView;
import common.ui.BaseActivity;
import common.ui.BaseFragment;
import common.widget.WrapHeightGridView;

import discovery.ui.AbtestMomentUI;

import com.opensource.svgaplayer.SVGAVideoEntity;

import home.FrameworkUI;
import home.adapter.MomentPicAdapter;
import home.floatingaction.momentnew.MomentNewFloatingButtonSlidingViewModel;
import home.manager.BannerManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import listener.MomentAdapterListener;
import listener.MomentItemListener;

import meet.model.MeetCard;

import moment.adapter.MomentListAdapter;
import moment.adapter.TopicNewAdapter1;
import moment.model.MomentInfo;
import moment.ui.MomentDetailsNewUI;
import moment.ui.MomentNewFragment;
import moment.video.YwVideoPlayer;
import moment.widget.HotSpotView;
import moment.widget.MomentContentLayout;
import moment.widget.RecommendSubscribeLayout;
import moment.widget.TopicGridView;

import location3.LocationCallback;
import location3.LocationInfo;
import location3.LocationPermissionGuard;
import location3.LocationPermissions;
import location3.LocationService;
import location3.LocationSwitchListener;
import location3.LocationSwitchObserver;

import logging.Logger2;

import topic.adapter.TopicHotAdapter;
import topic.model.TopicHttpResult;
import topic.ui.MomentTopicSearchUINew;

import wedding.hotspot.WeddingHotSpotUI;
import wedding.viewmodel.WeddingHotspotViewModel;

public class DynamicMomentFragment extends BaseFragment implements FrameworkUI.TabClickAgainListener, OnRefreshListener,
        AbsListView.OnScrollListener, LocationSwitchListener, Callback<List<MeetCard>> {

    /**
     * Bundle key that newInstance writes to the arguments and that onCreate reads from the
     * arguments and from saved state.
     */
    public static final String EXTRA_LOADER_ID = "extra_loader_id";

    /**
     * Whether the follow (loader 5) / family (loader 18) feed is still to reload for its red dot;
     * cleared once that feed has reloaded.
     */
    private static boolean refreshRedDot = true;
    /**
     * Both red-dot flags are static, so one instance's reload clears the flag for the whole
     * process; only refreshRedDot can be set again, through refreshDataForRedDot.
     */
    private static boolean refreshFamilyRedDot = true;
    public static final String TAG = "DynamicMomentFragment";
    /**
     * notifyRefreshStateChangedIfVisibleToUser compares the last visible list position with this
     * value. Position 11 sets MomentManager loading to true; position 10 or lower sets it to
     * false.
     */
    private static final int REFRESH_MAX_VISIBLE_POSITION = 10;

    private MomentListAdapter mMomentListAdapter;
    /**
     * A one-second interval that gates room-strip clicks in onItemClick; when check() fails the
     * click is dropped before any join starts.
     */
    private Interval mClickInterval = new Interval(1000);
    /**
     * Starting row count passed to the gif and video helpers; onScroll overwrites it with the real
     * visible count on each scroll event.
     */
    private int mVisibleItemCount = 3;
    private int mLoaderID;
    private TopicNewAdapter1 mTopicNewAdapter;

    private View mTopicContainer;
    private TopicGridView mTopic; //热门话题栏目

    private WrapHeightGridView mMomentLatestGirdView;//最新动态栏目
    private View mLatestContainer;
    private MomentPicAdapter mMomentPicAdapter;
    /**
     * Wall-clock time in milliseconds of the last change to the latest-image grid contents, set in
     * handleMessage.
     */
    private long mLastMomentPicUpdate = 0;

    private RecyclerView mHotTopicRV; //分类 话题
    private TopicHotAdapter mTopicHotAdapter;
    private PtrEmptyHeader mPtrEmptyHeader;

    private PtrErrorHeader mPtrErrorHeader;
    private View mTopicSearchView;//搜索话题

    /**
     * Set to true once a load-finished message for this loader, or for every loader (-1), has been
     * handled.
     */
    private boolean isMomentDataLoad;
    private boolean isEnd;

    /**
     * Map handed in by setBrowseMap and written in onItemBind. onDestroyView sets it to null, so
     * binds after that record nothing.
     */
    private Map<String, Boolean> mBrowseIDs;
    /**
     * List handed in by setSlideMap; onScroll adds this loader id to it at most once, when the
     * user scrolls to new rows.
     */
    private List<Integer> mSlideList;

    private LinearLayout llRecommendRoomMoment;//房间
    /**
     * Rooms shown in the recommended-room strip for loader 5 and as type -3 rows for loader 22.
     */
    private List<Room> roomList;

    private HotSpotView mHotSpotView;
    private WeddingHotspotViewModel mWeddingHotspotViewModel;

    private View mHotTopicView;//热门
    private View mHotMomentView;// 最热动态

    /**
     * True between onResume and onPause; updateData and message 40030035 only schedule gif and
     * video playback while it is set.
     */
    private boolean mNeedPlaygif;
    /**
     * These four fields carry state between onScroll calls so that the first child's top position
     * can be turned into a per-call offset and a change of first or last visible row can be
     * detected.
     */
    private int mLastFirstVisibleItem;
    private int mLastTop;
    private int mLastItem;
    private int mFirstItem;
    /**
     * Receives the vertical pixel offset that onScroll computes each time the first row's top
     * moves.
     */
    private ScrollItemListener mOnScrollItemClickListener;

    private View mPlayerView;

    //上传界面
    private View mUploadView;

    /**
     * Passed as the isSuccess argument of the first updateData call in initData; cleared by
     * message 40200041 and by checkStatuWithFollow.
     */
    private boolean mNeedLoadSubscrib;
    private RecommendSubscribeLayout mRecommendSubscribeLayout;
    /**
     * Cards stored by onCallback when the request result is 0.
     */
    private List<MeetCard> meetCards;

    private PtrWithListView mPtrListView;
    //定位图标
    private LocationSwitchObserver mGpsPresenter;
    private LinearLayout mLayoutLocation;
    private TextView mLocationTextView;
    private LocationCallback mOnLocationListener;

    //首页banner广告
    private BannerAdLayout mBannerAdLayout;

    /**
     * Floating-button view models for this fragment. A touch scroll hides them, and an idle scroll
     * state or reaching the very top of the list shows them again.
     */
    private final MomentFloatingButtonSlidingViewModel mFloatingActionMultipleViewModel =
            FloatingActionMultipleViewModelProducer.INSTANCE.produceMomentSlidingMultipleViewModel(DynamicMomentFragment.this);//悬浮按钮
    private final MomentNewFloatingButtonSlidingViewModel momentNewFloatingButtonSlidingViewModel =
            FloatingActionMultipleViewModelProducer.INSTANCE.produceMomentNewSlidingMultipleViewModel(DynamicMomentFragment.this);//悬浮按钮

    /**
     * Handles the hot-topic response requested by updateTopic, which only loader 20 sends. A
     * non-empty topic list fills the adapter and shows the section; an empty or null list hides
     * it.
     */
    ResultCallback mHotTopicListener = new ResultCallback() {
        @Override
        public void onCompleted(HttpResult result) {
            if (result.isSuccess()) {
                TopicHttpResult object = (TopicHttpResult) result.getObject();
                List themeInfo = object.getThemeInfo();

                // The response can arrive after the header view is gone or the fragment is
                // detached; in that case nothing is touched.
                if (mHotTopicView != null && mHotTopicView.getContext() != null && getContext() != null) {
                    if (themeInfo != null && themeInfo.size() > 0) {
                        mTopicHotAdapter.setItems(themeInfo);
                        mHotTopicView.setVisibility(View.VISIBLE);
                        // New topics are shown from the first column rather than where the
                        // previous list was scrolled.
                        mHotTopicRV.scrollToPosition(0);
                    } else {
                        mHotTopicView.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    ResultCallback mRecommendTopicListener = new ResultCallback() {
        @Override
        public void onCompleted(HttpResult result) {

        }
    };

    public DynamicMomentFragment() {
    }

    /**
     * Sets the loader id in both the field and the arguments. onCreate reads it back from the
     * arguments, so the id survives when the system recreates the fragment through the empty
     * constructor.
     */
    public static DynamicMomentFragment newInstance(int loaderId) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LOADER_ID, loaderId);
        DynamicMomentFragment dynamicMomentFragment = new DynamicMomentFragment();
        dynamicMomentFragment.mLoaderID = loaderId;
        dynamicMomentFragment.setArguments(bundle);
        return dynamicMomentFragment;
    }

    private void requestLocation() {
        // Location handling applies only to loaders 8 through 13; for other loaders this method
        // does nothing.
        if (mLoaderID >= 8 && mLoaderID <= 13) {
            if (mGpsPresenter == null) {
                mGpsPresenter = new LocationSwitchObserver(getContext(), this);
            }
            if (mOnLocationListener == null) {
                // Created once per view. It refreshes the feed only when LocationService already
                // has a non-empty region location, and it posts that refresh to the UI thread
                // because refreshData touches views.
                mOnLocationListener = new LocationCallback() {
                    @Override
                    public void onLocationChanged(LocationInfo location) {
                        if (!TextUtils.isEmpty(LocationService.getInstance().getRegionLocation())) {
                            Dispatcher.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshData(true);
                                }
                            });
                        }
                    }
                };
            }

            // Registers the listener only when no location is cached and TransactionManager does
            // not report the "requestLocation" transaction as repeated. The transaction uses a 15
            // 000 ms timeout and a minimum interval of 1000 × 30 / 20 = 1 500 ms.
            if (LocationService.getInstance().getLastLocation() == null
                    && !TransactionManager.newTransaction(
                    "requestLocation",   // 事务名称。
                    null, // 事务回调。
                    15 * 1000, // 事务超时。
                    1000L * 30 / 20, // 两次事务的最小间隔。
                    null // 自定义参数。
            ).isRepeated()) {
                LocationService.getInstance().addListener(mOnLocationListener);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Defaults to loader 1 when the arguments lack the key; a saved-state value then overrides
        // the argument.
        mLoaderID = bundle.getInt(EXTRA_LOADER_ID, 1);
        if (savedInstanceState != null) {
            mLoaderID = savedInstanceState.getInt(EXTRA_LOADER_ID, mLoaderID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here. initView finds mPtrListView; initPtrList builds the header that
        // creates mHotTopicRV and mMomentLatestGirdView; initAdapter then attaches adapters to
        // those views.
        View rootView = inflater.inflate(R.layout.ui_discover_moment, container, false);
        initView(rootView);
        initPtrList(inflater);
        initAdapter();
        // Subscribes to every message id in mMsg so that handleMessage receives them.
        registerMessages(mMsg);
        mPtrListView.getListView().setAdapter(mMomentListAdapter);
        // Releases the video player inside a row when the ListView moves that row to its scrap
        // heap, so a recycled row does not keep a live player. updateRoomData later replaces this
        // listener with one that does nothing.
        mPtrListView.getListView().setRecyclerListener(view -> {
            MomentContentLayout momentContentLayout = (MomentContentLayout) view.findViewById(R.id.content_container);
            if (momentContentLayout != null && momentContentLayout.getCurrentLayout() != null) {
                YwVideoPlayer yv = (YwVideoPlayer) momentContentLayout.getCurrentLayout().findViewById(R.id.video_view);
                if (yv != null) {
                    yv.release();
                }
            }

        });

        // The hotspot view model exists only for loader 7; onViewCreated and updateHotspotList
        // rely on that pairing.
        if (mLoaderID == 7) {
            mWeddingHotspotViewModel = new ViewModelProvider(this).get(WeddingHotspotViewModel.class);
        }
        return rootView;
    }

    private void initView(View rootView) {
        mPtrListView = rootView.findViewById(R.id.list);
        mLayoutLocation = rootView.findViewById(R.id.ptr_with_list_view_location_empty_view);
        mLocationTextView = rootView.findViewById(R.id.ptr_with_list_view_location_open);
        // Tapping the prompt hands the user off to the location settings flow of
        // LocationPermissionGuard.
        mLocationTextView.setOnClickListener(view -> LocationPermissionGuard.getInstance().handleLocationSettings());
        mRecommendSubscribeLayout = rootView.findViewById(R.id.recommend_subscribe_user_layout);
        boolean hasNavigationBar = NavigationBarUtils.hasNavigationBar(getActivity());
        boolean isNavigationBarShown = NavigationBarUtils.isNavigationBarShown(getActivity());
        // The list is sized from the real screen size, and the navigation bar height is subtracted
        // only when a bar exists and is shown.
        setWidthAndHeight(mPtrListView, hasNavigationBar && isNavigationBarShown);
    }

    /**
     * Runs from onViewCreated. It first shows whatever the loader already holds, then starts a
     * reload, forced or not depending on the loader and the red-dot state.
     */
    private void initData() {
        requestLocation();
        // Only loader 5 treats this first fill as a refresh; mNeedLoadSubscrib is passed where
        // updateData expects the success flag.
        updateData(mLoaderID == 5, mNeedLoadSubscrib, false);

        updateTopic();

        updateMomentLastFivePic();
        // Loaders 14 and 15 always force a reload, as does a pending red dot. Example: loader 5
        // with a follow red dot and the flag still true clears the flag and forces a reload; a
        // later loader 5 instance then calls refreshData(false).
        if (mLoaderID == 14 || mLoaderID == 15
                || getIsRefreshRedDot() || getIsRefreshFamilyRedDot()) {
            if (mLoaderID == 5) {
                refreshRedDot = false;
            } else if (mLoaderID == 18) {
                refreshFamilyRedDot = false;
            }
            refreshData(true);
        } else {
            refreshData(false);
        }
    }

    private void initPtrList(LayoutInflater inflater) {
        mPtrListView.setLoadMoreEnabled(true);
        View headView = getHeadView(inflater);
        // This header is the list's first header. addEmptyHeader and addErrorHeader check for a
        // header count of exactly 1, which stops them stacking a second empty or error header.
        mPtrListView.getListView().addHeaderView(headView, null, true);
        mPtrListView.getListView().setBackgroundResource(R.color.transparent);
        mPtrEmptyHeader = new PtrEmptyHeader(getContext());
        mPtrEmptyHeader.setTopMargin(220);
        mPtrErrorHeader = new PtrErrorHeader(getContext());
        mPtrErrorHeader.setTopMargin(220);
        // The reload button does nothing more when showNetworkUnavailableIfNeed reports that the
        // network is unavailable; otherwise it forces a reload.
        mPtrErrorHeader.setOnReloadClickListener(() -> {
            if (showNetworkUnavailableIfNeed()) {
                return;
            }
            refreshData(true);
        });
        // Loaders 14 and 15 get no blank footer at the bottom of the list.
        if (mLoaderID != 14 && mLoaderID != 15) {
            mPtrListView.getListView().addFooterView(getFootView());
        }
        mPtrListView.getListView().setHeaderDividersEnabled(false);
        mPtrListView.setOnRefreshListener(this);
        mPtrListView.showLoadingView();
        // showBannerAdIfNeeded only hides the banner layout, whatever flag it receives.
        showBannerAdIfNeeded(true);
    }

    private View getHeadView(LayoutInflater inflater) {
        // Inflated without a parent, so the ListView supplies the layout params when the header is
        // added.
        View headView = inflater.inflate(R.layout.custom_moment_recommend_topic, null);
        mPlayerView = headView.findViewById(R.id.record_player_view);
        // Copies the visibility of the record player view from MomentNewFragment, when that view
        // exists, so both screens match. Messages 40200053 and 40200054 toggle it later.
        View playerView = MomentNewFragment.getRecordPlayerView();
        if (playerView != null) mPlayerView.setVisibility(playerView.getVisibility());

        mUploadView = headView.findViewById(R.id.moment_upload_view);
        //首页banner广告
        mBannerAdLayout = headView.findViewById(R.id.room_list_header_banner_ad);

        mTopicContainer = headView.findViewById(R.id.topic_container);
        mTopicSearchView = headView.findViewById(R.id.fl_topic_search);
        mHotMomentView = headView.findViewById(R.id.ll_hot_moment);
        llRecommendRoomMoment = headView.findViewById(R.id.ll_recommend_room_moment);
        mHotSpotView = headView.findViewById(R.id.hot_spot_view);
        mHotSpotView.setOnClickListener(v -> WeddingHotSpotUI.startActivity(v.getContext()));
        // Only loader 7 starts with the hotspot strip visible; the view model observer in
        // onViewCreated can hide it again.
        if (mLoaderID == 7) {
            mHotSpotView.setVisibility(View.VISIBLE);
        }

        // Only loader 20 shows topic search and the latest-topic "more" link; every other loader
        // hides the search bar.
        if (mLoaderID == 20) {
            mTopicSearchView.setVisibility(View.VISIBLE);
            headView.findViewById(R.id.latest_topic_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MomentTopicListUI.startActivityFromList((Activity) v.getContext());
                }
            });
        } else {
            mTopicSearchView.setVisibility(View.GONE);
        }

        mTopicSearchView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                MomentTopicSearchUINew.start(v.getContext());
            }
        });
        mHotTopicRV = headView.findViewById(R.id.rv_hot_topic);
        mHotTopicView = headView.findViewById(R.id.ll_hot_topic);
        // A horizontal grid with span count 4 lays the topics out in four rows that scroll
        // sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AppContext.getApplication(), 4, GridLayoutManager.HORIZONTAL, false);
        mHotTopicRV.setLayoutManager(gridLayoutManager);

        mTopicContainer.setVisibility(View.GONE);

        mTopic = mTopicContainer.findViewById(R.id.topic);//热门话题
        mLatestContainer = headView.findViewById(R.id.latest_container);

        mMomentLatestGirdView = mLatestContainer.findViewById(R.id.latest_grid_view);
        //最新动态 更多
        mLatestContainer.findViewById(R.id.latest_more).setOnClickListener(new OnClickListenerImpl(getContext()));
        mLatestContainer.setVisibility(View.GONE);

        if (mLoaderID == 20) {
            mHotTopicView.setVisibility(View.VISIBLE);
            mHotMomentView.setVisibility(View.VISIBLE);
        } else {
            mHotTopicView.setVisibility(View.GONE);
            mHotMomentView.setVisibility(View.GONE);
        }
        return headView;
    }

    /**
     * 设置列表宽高
     *
     * @param view
     * @param isShow
     */
    private void setWidthAndHeight(PtrWithListView view, boolean isShow) {
        // Skipped when the host activity is an AbtestMomentUI or when no activity is attached. The
        // width is always the real screen width.
        if (getActivity() != null && !(getActivity() instanceof AbtestMomentUI)) {
            int[] realSize;
            realSize = NavigationBarUtils.getRealScreenSize(getActivity());
            PtrFrameLayout.LayoutParams layoutParams = (PtrFrameLayout.LayoutParams) view.getListView().getLayoutParams();
            layoutParams.width = realSize[0];
            if (isShow) {
                // Example: a real height of 2400 px, 74 dp at density 3 (222 px) and a 126 px
                // navigation bar give 2400 − 222 − 126 = 2052 px.
                layoutParams.height = realSize[1] - ViewHelper.dp2px(getContext(), 74) - NavigationBarUtils.getNavigationBarHeight(getActivity());
            } else {
                layoutParams.height = realSize[1] - ViewHelper.dp2px(getContext(), 74);
            }
            view.getListView().setLayoutParams(layoutParams);
        }
    }

    //底部留白56
    private View getFootView() {
        // A full-width blank spacer 56 dp high, added as the list footer by initPtrList.
        View view = new View(getContext());
        // The footer spans the full width with 56dp of blank height.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewHelper.dp2px(getContext(), 56)));
        return view;
    }

    /**
     * Must run after getHeadView, because it sets adapters on mHotTopicRV and
     * mMomentLatestGirdView, which the header inflation creates.
     */
    private void initAdapter() {
        mMomentListAdapter = new MomentListAdapter(getContext());
        mMomentPicAdapter = new MomentPicAdapter(getContext());//最新动态

        // The hot-topic adapter exists only for loader 20, which matches the only loader that
        // requests hot topics in updateTopic.
        if (mLoaderID == 20) {
            mTopicHotAdapter = new TopicHotAdapter();
            mHotTopicRV.setAdapter(mTopicHotAdapter);
        }

        // The adapter receives the loader id as its list mode.
        mMomentListAdapter.setListMode(mLoaderID);
        mMomentListAdapter.setActionListener(new MomentItemListener() {
            @Override
            public void onContentClick(MomentInfo moment) {
                MomentDetailsNewUI.startActivity(getContext(), new MomentDetailsNewUI.StartBuilder(moment));
            }

            @Override
            public void onRecordClick(MomentInfo moment) {
                CallStatusHelper.getInstance().playMoment(moment);
            }

        });
        mMomentListAdapter.setBindListener(new MomentAdapterListener() {
            @Override
            public void onMoreActionClick(MomentInfo moment) {

            }

            @Override
            public void onItemBind(int position, MomentInfo moment) {
                // Every row bind calls LoginManager2.keepAlive.
                LoginManager2.keepAlive();
                // For loader 7, each bound moment id is passed to
                // RecommendMomentLoader.hideMoment.
                if (mLoaderID == 7) {
                    if (moment != null) {
                        RecommendMomentLoader.getInstance().hideMoment(moment.getMomentId());
                    }
                }

                // Records whether the fragment was user-visible when a moment was bound. An entry
                // of true stays true; an entry of false or no entry is overwritten. Example: first
                // bind while hidden stores false, and a later bind while visible changes it to
                // true.
                if (mBrowseIDs != null) {
                    Boolean browseID = mBrowseIDs.get(moment.getMomentId());
                    if (browseID == null || !browseID) {
                        mBrowseIDs.put(moment.getMomentId(), getUserVisibleHint());
                    }
                }
            }
        });
        mMomentLatestGirdView.setAdapter(mMomentPicAdapter);
        // The scroll listener goes on the pull-to-refresh wrapper, which forwards to onScroll and
        // onScrollStateChanged.
        mPtrListView.setOnScrollListener(this);
    }

    @Override
    protected boolean handleMessage(Message message) {
        // Always returns false after handling, whatever the message. Ids without a case fall
        // through to default and are ignored.
        switch (message.what) {
            case 40000019:
                // Refreshes only for loaders 8 through 13, when arg1 is 0, bit 4 of arg2 is clear
                // and location is ready. Example: arg2 = 6 gives 6 & 4 = 4, so no refresh; arg2 =
                // 3 gives 0, so the feed refreshes.
                if (mLoaderID >= 8 && mLoaderID <= 13 && message.arg1 == 0
                        && (message.arg2 & 4) == 0 && LocationPermissions.isLocationReady()) {
                    refreshData(true);
                }
                break;

            // Both ids only run showBannerAdIfNeeded, which hides the banner layout.
            case 40000033:
            case 40000041:
                showBannerAdIfNeeded(false);
                break;

            case 40000051:
                // arg1 of 0 selects the height that also subtracts the navigation bar.
                setWidthAndHeight(mPtrListView, message.arg1 == 0);
                break;

            case 40030035:
                mMomentListAdapter.notifyDataSetChanged();
                // The adapter is always redrawn, but media playback restarts only while the
                // fragment is resumed.
                if (mNeedPlaygif) {
                    delayPlayGifandVideo();
                }
                break;

            case 40060005:
                if (message.arg1 == 0) {
                    refreshData(true);
                }
                break;

            case 40200002:
                notifyAdapterChanged();
                break;

            case 40200003:
                if (message.arg1 == 0) {
                    MomentInfo momentInfo = (MomentInfo) message.obj;
                    if (CallStatusHelper.getInstance().isCurrentMomentPlaying(momentInfo)) {
                        AudioPlaybackManager.getInstance().stopPlayback();
                    }
                    notifyAdapterChanged();
                }
                break;

            case 40200004:
                notifyAdapterChanged();
                break;

            case 40200007:
                if (message.arg1 == 0) {
                    notifyAdapterChanged();
                }
                break;

            case 40200009:
                notifyAdapterChanged();
                break;

            case 40200014:
                notifyAdapterChanged();
                break;

            case 40200015:
                notifyAdapterChanged();
                break;

            // arg1 names the loader that finished, and -1 applies to every loader. obj carries the
            // success flag as a Boolean, and arg2 = 1 requests the second category.
            // Pull-to-refresh is turned back on before the list is rebuilt as a refresh.
            case 40200022: {// 加载结束，更新列表
                int type = message.arg1;
                if (type == mLoaderID || type == -1) {
                    isMomentDataLoad = true;
                    boolean isSuccess = (boolean) message.obj;
                    boolean needToShowSecondCategory = message.arg2 == 1;
                    mPtrListView.setPullToRefreshEnabled(true);
                    Logger2.info(TAG, "load more over handle message");
                    updateData(true, isSuccess, needToShowSecondCategory);
                }
                break;
            }

            case 40200025:
                notifyAdapterChanged();
                break;

            case 40200026:
                notifyAdapterChanged();
                break;

            case 40200027:
                notifyAdapterChanged();
                break;

            case 40200030:
                refreshData(true);
                break;

            // For loader 7, the latest-image grid is filled from MomentManager. It is updated only
            // when its list is empty or differs from the new one. Any other loader, or no images,
            // hides the grid.
            case 40200031:
                if (mLoaderID == 7) {
                    List<MomentInfo> momentPics = MomentManager.getLatestImageMoments();
                    if (momentPics != null && momentPics.size() > 0) {
                        mLatestContainer.setVisibility(View.VISIBLE);
                        List<MomentInfo> items = mMomentPicAdapter.getItems();
                        if (items == null || items.isEmpty() || !DataUtils.isListEqual(momentPics, items)) {
                            // The adapter's own list is refilled in place; when the adapter
                            // returns null, only notifyDataSetChanged runs and the timestamp is
                            // still updated.
                            if (items != null) {
                                items.clear();
                                items.addAll(momentPics);
                            }

                            mMomentPicAdapter.notifyDataSetChanged();
                            mLastMomentPicUpdate = System.currentTimeMillis();
                        }

                    } else {
                        mLatestContainer.setVisibility(View.GONE);
                    }
                } else {
                    mLatestContainer.setVisibility(View.GONE);
                }
                break;

            // Hides the latest-image section once its adapter holds nothing.
            case 40200032: {
                List<MomentInfo> items = mMomentPicAdapter.getItems();
                if (items == null || items.isEmpty()) {
                    mLatestContainer.setVisibility(View.GONE);
                }
                break;
            }

            // Refetches the latest images only when the deleted moment is one of them.
            case 40200033: {
                MomentInfo delBackupInfo = (MomentInfo) message.obj;
                if (delBackupInfo != null && MomentManager.getLatestImageMoments().contains(delBackupInfo)) {
                    updateMomentLastFivePic();
                }
                break;
            }

            case 40200034:
                notifyAdapterChanged();
                break;

            case 40200041:
                mNeedLoadSubscrib = false;
                refreshData(true);
                break;

            case 40200043: {
                BaseAdapter adapter = mMomentPicAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }

            // Stops all gif playback first, then starts gifs and videos for the rows now visible.
            case 40200045:
                GifPlayManager.getInstance().stop();
                playGifandVideo();
                break;

            // 40200053 and 40200054 show and hide the record player header; 40200055 and 40200056
            // do the same for the upload header.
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

            case 40200060:
                notifyAdapterChanged();
                break;

            // Forces a feed reload and also refreshes BannerManager.
            case 40760001:
                refreshData(true);
                BannerManager.refresh();
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * All three must hold: the static flag is still set, this is loader 18 and NotifySettings
     * reports a family red dot. getIsRefreshRedDot applies the same test to loader 5 and the
     * follow red dot.
     */
    private boolean getIsRefreshFamilyRedDot() {
        return refreshFamilyRedDot
                && mLoaderID == 18
                && NotifySettings.hasFamilyRedDot();
    }

    public boolean getIsRefreshRedDot() {
        return refreshRedDot
                && mLoaderID == 5
                && NotifySettings.hasFollowRedDot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the loading view before initData, which may fill the list from cached moments or
        // start a load.
        mPtrListView.showLoadingView();
        initData();
        if (mLoaderID == 7) {
            // The view model is non-null here because onCreateView creates it for loader 7.
            // Observing with the view lifecycle owner ties the observer to this view's lifetime.
            mWeddingHotspotViewModel.getRecommendedHotspots().observe(getViewLifecycleOwner(), hotspots -> {
                if (hotspots == null || hotspots.isEmpty()) {
                    mHotSpotView.setVisibility(View.GONE);
                } else {
                    // An empty or null hotspot list hides the strip; otherwise the strip receives
                    // a new ArrayList copy and is shown.
                    mHotSpotView.setData(new ArrayList<>(hotspots));
                    mHotSpotView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void updateHotspotList() {
        // The null check covers loader 7 before onCreateView has created the view model.
        if (mLoaderID == 7 && mWeddingHotspotViewModel != null) {
            mWeddingHotspotViewModel.loadRecommendedHotspots();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before scheduling playback so that updates arriving meanwhile may also
        // schedule it. Visibility work runs only when the fragment is not hidden, since
        // onHiddenChanged covers the hidden case.
        mNeedPlaygif = true;
        delayPlayGifandVideo();
        if (!isHidden()) {
            onFragmentVisible();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag stops later updates from scheduling media playback while paused.
        mNeedPlaygif = false;
        if (!isHidden()) {
            onFragmentInvisible();
        }
    }

    @Override
    public void onClickTabAgain() {
        // Does nothing while a refresh is already running; otherwise it jumps to the first row and
        // starts the pull frame's auto refresh.
        if (mPtrListView != null && mPtrListView.getListView() != null
                && mPtrListView.getListView().getAdapter() != null) {
            if (!mPtrListView.getPtrFrame().isRefreshing()) {
                mPtrListView.getListView().setSelection(0);
                mPtrListView.getPtrFrame().autoRefresh(true);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding stops the hotspot timer; showing checks the location prompt again and reloads the
        // hotspots.
        if (hidden) {
            onFragmentInvisible();
        } else {
            onFragmentVisible();
        }
    }

    @Override
    public void onDestoryOther(boolean isBack) {
        // Always passes false to the superclass, whatever isBack is.
        super.onDestoryOther(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the observer and the location listener here lets the next requestLocation,
        // after the view is created again, build fresh ones.
        mBrowseIDs = null;
        if (mGpsPresenter != null) {
            mGpsPresenter.unregisterReceiver();
            mGpsPresenter = null;
        }

        if (mOnLocationListener != null) {
            LocationService.getInstance().removeListener(mOnLocationListener);
            mOnLocationListener = null;
        }
        if (mTopic != null) {
            mTopic.setAdapter(null);
        }
        // Detaches the item click listener from the adapter, which can outlive the view.
        if (mMomentListAdapter != null) {
            mMomentListAdapter.setActionListener(null);
        }
    }

    /**
     * 下拉刷新
     *
     * @param ptrFrameLayout
     */
    @Override
    public void onPullToRefresh(PtrFrameLayout ptrFrameLayout) {
        // Reports a statistics event and removes any empty or error header. When offline, it
        // completes the refresh without loading.
        reportMomentJoinLog();
        removeEmptyOrErrorHeader();
        if (showNetworkUnavailableIfNeed()) {
            // The offline completion is posted to the handler, so it runs after this pull callback
            // has returned.
            getHandler().post(() -> {
                // Loader 7 with an empty list gets the error header; any other case completes with
                // an error and passes whether the list is empty.
                if (mLoaderID == 7 && mMomentListAdapter.getItems().isEmpty()) {
                    mPtrListView.onRefreshCompleteError(false, false);
                    addErrorHeader();
                } else {
                    //无网络显示数据显示界面布局
                    mPtrListView.onRefreshCompleteError(mMomentListAdapter.getItems().isEmpty(), false);
                }
                showLocationEmptyView();
            });
            return;
        }
        getHandler().post(this::showLocationEmptyView);
        // When online, it broadcasts 40200037, then fetches latest images, topics and hotspots for
        // the loaders that use them, and forces a feed reload.
        MessageProxy.sendMessage(40200037);
        updateMomentLastFivePic();
        updateTopic();
        updateHotspotList();
        refreshData(true);
    }

    public void refreshDataForRedDot(boolean enabled) {
        // Writes the static flag, so the change reaches every instance that shows loader 5.
        refreshRedDot = enabled;
    }

    /**
     * 上推加载更多
     *
     * @param delegate
     */
    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        // Returns early when the list is empty: 0 items gives count −1, while 20 items gives 19
        // and the load proceeds.
        int count = mMomentListAdapter.getItems().size() - 1;
        if (count < 0 || count >= mMomentListAdapter.getItems().size()) return;
        Logger2.info(TAG, "DynamicMomentFragment" + "start load More->mLoaderID:" + mLoaderID);
        // Offline, the load-more state is simply completed with no more pages; online, the next
        // page is requested and its result arrives through message 40200022.
        if (!NetworkHelper.isConnected(AppContext.getApplication())) {
            mPtrListView.onRefreshComplete(false, false);
        } else {
            MomentListLoader.load(mLoaderID, false, true);
        }
    }

    public void setBrowseMap(Map<String, Boolean> map) {
        // The map belongs to the caller; this fragment writes into it from onItemBind until
        // onDestroyView drops the reference.
        mBrowseIDs = map;
    }

    public void setSlideMap(List<Integer> slidemap) {
        // The list belongs to the caller; onScroll adds this loader's id to it.
        mSlideList = slidemap;
    }

    public void setOnScrollItemClickListener(ScrollItemListener listener) {
        mOnScrollItemClickListener = listener;
    }

    private void onFragmentVisible() {
        // Called from onResume when not hidden and from onHiddenChanged when shown.
        showLocationEmptyView();
        updateHotspotList();
    }

    private void showBannerAdIfNeeded(boolean needRefresh) {
        mBannerAdLayout.setVisibility(View.GONE);
    }

    /**
     * Starts gif and video playback in the visible rows at once; delayPlayGifandVideo does the
     * same after 600 ms.
     */
    public void playGifandVideo() {
        if (mPtrListView != null) {
            MomentMediaHelper.playVisibleGifInList(mPtrListView.getListView(), mVisibleItemCount);
            MomentMediaHelper.playVisibleVideoInList(mPtrListView.getListView(), mVisibleItemCount);
        }

    }

    private void onFragmentInvisible() {
        // Stops the hotspot timer; it is restarted only through the hotspot view itself.
        if (mHotSpotView != null) {
            mHotSpotView.stopTimer();
        }
    }

    /**
     * Receives the pixel offset of the first visible row's top between two scroll events; a
     * positive value means the content moved down.
     */
    public interface ScrollItemListener {
        void scroll(int top);
    }

    /**
     * Message ids registered with registerMessages in onCreateView and delivered to handleMessage.
     */
    private int[] mMsg = {40000024, 40200001, 40200002, 40200004, 40200008, 40200009, 40200007, 40200015, 40200016,
            40200003, 40200014, 40200022, 40200025, 40200026, 40200027, 40200030, 40200034, 40200060, 40200031,
            40200032, 40200033, 40200041, 40030035, 40000019, 40200043, 40200045, 40200053, 40200054, 40200055,
            40200056, 40000051, 40760001, 40000041, 40000033, 40120017, 40060005,
    };
    /**
     * Set when the type −999 placeholder row has been inserted at index 5. refreshData resets it
     * for loader 7 so the next reload can insert the placeholder again.
     */
    private boolean mIsAddRecomendInfo;

    private void notifyAdapterChanged() {
        // Broadcasts 40200057, then replaces the adapter contents with the loader's current list.
        // Unlike updateData, it inserts no placeholder row and leaves the refresh state alone.
        MessageProxy.sendEmptyMessage(40200057);

        mMomentListAdapter.getItems().clear();
        mMomentListAdapter.getItems().addAll(MomentListLoader.getMoments(mLoaderID));
        mMomentListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the adapter list the same way updateData does, but without touching the refresh
     * state, headers or media playback.
     */
    private void notifyAdapterChangedJP() {
        List<MomentInfo> momentInfos = MomentListLoader.getMoments(mLoaderID);
        List<MomentInfo> momentResult = new ArrayList<>();

        momentResult.addAll(momentInfos);

        if (mLoaderID != 22) {
            List<MomentInfo> recommedInfos = MomentManager.getRecommendedMoments();

            //第5条位置插入推荐动态
            if (momentResult.size() > 6 && recommedInfos != null && !recommedInfos.isEmpty()
                    && !mIsAddRecomendInfo && UserSettings.isMessageRecommendMomentState()) {
                if (mLoaderID == 7 && momentResult.get(5).getType() != -999) {
                    MomentInfo info = new MomentInfo();
                    info.setType(-999);
                    momentResult.add(5, info);
                    mIsAddRecomendInfo = true;
                }
            }

            if (mLoaderID == 5 && roomList != null && !roomList.isEmpty()) {
                updateRoomData();
            } else {
                llRecommendRoomMoment.setVisibility(View.GONE);
            }

            mMomentListAdapter.getItems().clear();
            mMomentListAdapter.getItems().addAll(momentResult);
            mMomentListAdapter.notifyDataSetChanged();

        } else {
            // Loader 22 drops the moments entirely and shows one row of type −3 per room, each
            // wrapping its Room.
            momentResult.clear();
            if (roomList != null && !roomList.isEmpty()) {
                //插入头部房间列表数据
                for (int i = 0; i < roomList.size(); i++) {
                    MomentInfo momentInfo = new MomentInfo();
                    momentInfo.setType(-3);
                    momentInfo.setRoom(roomList.get(i));
                    momentResult.add(momentInfo);
                }
            }

            mMomentListAdapter.getItems().clear();
            mMomentListAdapter.getItems().addAll(momentResult);
            mMomentListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

                break;

            // A touch scroll reports a statistics event, broadcasts 40200037 and hides both
            // floating buttons.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                reportMomentJoinLog();
                MessageProxy.sendMessage(40200037);
                mFloatingActionMultipleViewModel.setVisible(false);
                momentNewFloatingButtonSlidingViewModel.setSlidingVisible(false);
                break;

            // Once scrolling stops, visible videos and gifs start playing and both floating
            // buttons come back.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                MomentMediaHelper.playVisibleVideoInList(view, mVisibleItemCount);
                MomentMediaHelper.playVisibleGifInList(view, mVisibleItemCount);
                mFloatingActionMultipleViewModel.setVisible(true);
                momentNewFloatingButtonSlidingViewModel.setSlidingVisible(true);
                break;
        }
    }

    private void reportMomentJoinLog() {
        StatisticsReporter.report(324);  //上报统计
    }

    public int getLoaderID() {
        return mLoaderID;
    }

    public void switchFragment() {
        delayPlayGifandVideo();
    }

    public void delayPlayGifandVideo() {
        // Waits 600 ms before starting playback; the null check runs when the task runs, because
        // the view may be gone by then.
        getHandler().postDelayed(() -> {
            if (mPtrListView != null) {
                MomentMediaHelper.playVisibleGifInList(mPtrListView.getListView(), mVisibleItemCount);
                MomentMediaHelper.playVisibleVideoInList(mPtrListView.getListView(), mVisibleItemCount);
            }
        }, 600);
    }

    @Override
    public void gpsSwitchState(boolean isOpen) {
        // Closing the location switch changes nothing. Opening it hides the location prompt and
        // may register the location listener, subject to the "gpsSwitchState" transaction with a
        // 15 000 ms timeout and a minimum interval of 2 × 60 × 1000 = 120 000 ms.
        if (isOpen) {
            mLayoutLocation.setVisibility(View.GONE);
            if (LocationService.getInstance().getLastLocation() == null
                    && !TransactionManager.newTransaction(
                    "gpsSwitchState",   // 事务名称。
                    null, // 事务回调。
                    15 * 1000, // 事务超时。
                    2 * 60 * 1000, // 两次事务的最小间隔。
                    null // 自定义参数。
            ).isRepeated()) {
                LocationService.getInstance().addListener(mOnLocationListener);
            }
        }
    }

    /**
     * 控制推荐订阅用户显示隐藏
     *
     * @param isshow
     */
    public void showSubscribeView(boolean isshow) {
        // Only loader 5 while visible shows the layout. The layout appears at once and is filled
        // later on the UI thread, and only when the interested-users request succeeds with a
        // non-empty list; otherwise it stays empty.
        if (isshow && mLoaderID == 5 && isVisible()) {
            MomentApi.getInterestedUsers(result -> {
                if (result.isSuccess()) {
                    List list = (List) result.getObject();
                    if (list != null && list.size() > 0) {
                        Dispatcher.runOnUiThread(() -> mRecommendSubscribeLayout.showSubUsers(list));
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

    public void updateData(boolean isRefresh, boolean isSuccess, boolean needToShowSecondCategory) {
        // Clears the empty or error header and the subscribe view first, so each call recomputes
        // them from the new list.
        removeEmptyOrErrorHeader();
        hideSubscribeView();
        List<MomentInfo> momentInfos = MomentListLoader.getMoments(mLoaderID);
        List<MomentInfo> momentResult = new ArrayList<>();
        momentResult.addAll(momentInfos);
        Logger2.info(TAG, "updateData reloadSuccess is " + isSuccess + ", mLoaderID = " + mLoaderID);

        // For loader 22 the adapter list is left as it is here, and only the refresh state below
        // is updated.
        if (mLoaderID != 22) {
            List<MomentInfo> recommedInfos = MomentManager.getRecommendedMoments();
            //第5条位置插入推荐动态
            if (momentResult.size() > 6 && recommedInfos != null && !recommedInfos.isEmpty()
                    && !mIsAddRecomendInfo && UserSettings.isMessageRecommendMomentState()) {
                if (mLoaderID == 7 && momentResult.get(5).getType() != -999) {
                    MomentInfo info = new MomentInfo();
                    info.setType(-999);
                    momentResult.add(5, info);
                    mIsAddRecomendInfo = true;
                }
            }

            if (mLoaderID == 5 && roomList != null && !roomList.isEmpty()) {
                updateRoomData();
            } else {
                llRecommendRoomMoment.setVisibility(View.GONE);
            }

            // The adapter's own list is cleared and refilled in place from the copy, so the
            // loader's list is never handed to the adapter directly.
            mMomentListAdapter.getItems().clear();
            mMomentListAdapter.getItems().addAll(momentResult);
            mMomentListAdapter.notifyDataSetChanged();

            if (mNeedPlaygif && mPtrListView != null) {
                delayPlayGifandVideo();
            }

        }

        // Offline with an empty adapter: loader 7 shows the error header, while other loaders
        // complete with an error and keep the loader's has-more state.
        if (!NetworkHelper.isConnected(getContext()) && mMomentListAdapter.isEmpty()) {
            if (mLoaderID == 7 && mMomentListAdapter.getItems().isEmpty()) {
                mPtrListView.onRefreshCompleteError(false, false);
                addErrorHeader();
            } else {
                //无网络显示数据显示界面布局
                mPtrListView.onRefreshCompleteError(true, MomentListLoader.hasMore(mLoaderID));
            }

        } else if (isRefresh) {
            // Loaders 7 and 22 show an empty header on an empty refresh. Loader 5 completes the
            // refresh and shows subscribe suggestions.
            if ((mLoaderID == 7 || mLoaderID == 22)
                    && mMomentListAdapter.getItems().isEmpty()) {
                mPtrListView.onRefreshComplete(false, MomentListLoader.hasMore(mLoaderID));
                addEmptyHeader();
            } else if (mLoaderID == 5 && mMomentListAdapter.getItems().isEmpty()) {
                mPtrListView.onRefreshComplete(false, MomentListLoader.hasMore(mLoaderID));
                showSubscribeView(true);
            } else {
                mPtrListView.onRefreshComplete(mMomentListAdapter.isEmpty(), MomentListLoader.hasMore(mLoaderID));
            }

        } else if (mLoaderID == 22) {
            // A non-refresh update for loader 22 completes with the room list's loading state in
            // place of the loader's has-more value.
            mPtrListView.onRefreshComplete(mMomentListAdapter.isEmpty(), RoomListManager.isLoading(22));
        }

        // After a refresh, the location prompt is checked again, and for loaders 8 to 13 this may
        // trigger another auto refresh when no valid location exists.
        if (isRefresh) {
            showLocationEmptyView();
        }
    }

    @Override
    public void onCallback(int request, int result, List<MeetCard> data) {
        // Only a result of 0 is used. It stores the cards and rebuilds the list on the UI thread
        // as a non-refresh update; other results and timeouts change nothing.
        if (result == 0) {
            meetCards = data;

            Dispatcher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateData(false, true, false);
                }
            });
        }
    }

    @Override
    public void onTimeout(int request) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Offsets come from the first child's top. Example: first visible row stays 3 and its top
        // goes from −40 to −70, giving an offset of −30; the content moved up, so the slide list
        // gets this loader id if the last visible position changed.
        this.mVisibleItemCount = visibleItemCount;

        View firstView = view.getChildAt(0);
        if (null != firstView) {
            int top = firstView.getTop();

            // Moving to a later first row resets the baseline to 0, so the offset equals the new
            // row's top; moving to an earlier row takes the current top as the baseline, so that
            // call reports no offset.
            if (firstVisibleItem > mLastFirstVisibleItem) {
                mLastTop = 0;
            } else if (firstVisibleItem < mLastFirstVisibleItem) {
                mLastTop = top;
            }
            // Leaving row 0 also takes the current top as the baseline, so crossing the header row
            // reports no jump.
            if (firstVisibleItem != 0 && mLastFirstVisibleItem == 0) {
                mLastTop = top;
            }
            mLastFirstVisibleItem = firstVisibleItem;

            if (mLastTop != top) {
                int offHeight = top - mLastTop;
                mLastTop = top;
                if (mOnScrollItemClickListener != null) {
                    mOnScrollItemClickListener.scroll(offHeight);
                }

                if (offHeight > 0) {
                    if (mFirstItem != firstVisibleItem) {
                        if (mSlideList != null) {
                            if (!mSlideList.contains(mLoaderID)) {
                                mSlideList.add(mLoaderID);
                            }
                        }
                    }
                } else {
                    if (mLastItem != view.getLastVisiblePosition()) {
                        if (mSlideList != null) {
                            if (!mSlideList.contains(mLoaderID)) {
                                mSlideList.add(mLoaderID);
                            }
                        }
                    }

                }
                mFirstItem = firstVisibleItem;
                mLastItem = view.getLastVisiblePosition();
            }
            // Reaching the very top of the list shows both floating buttons, even in the middle of
            // a fling.
            if (firstVisibleItem == 0 && top == 0) {
                mFloatingActionMultipleViewModel.setVisible(true);
                momentNewFloatingButtonSlidingViewModel.setSlidingVisible(true);
            }

        }

        // Runs on every scroll event, including those with no child view.
        notifyRefreshStateChangedIfVisibleToUser();
    }

    @Override
    public void onShowOnViewPager() {
        notifyRefreshStateChangedIfVisibleToUser();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible forces a reload for loader 5 with a follow red dot, or loader 18 with a
        // family red dot. The static flags are not changed here.
        if (getUserVisibleHint() && mLoaderID == 5 && getActivity() != null) {
            if (NotifySettings.hasFollowRedDot()) {
                refreshData(true);
            }
        }

        if (getUserVisibleHint() && mLoaderID == 18 && getActivity() != null) {
            if (NotifySettings.hasFamilyRedDot()) {
                refreshData(true);
            }
        }
    }

    private void notifyRefreshStateChangedIfVisibleToUser() {
        if (getUserVisibleHint() && mPtrListView != null && mPtrListView.getListView() != null) {
            int lastVisible = mPtrListView.getListView().getLastVisiblePosition();
            // True only when the last visible position is above 10; see
            // REFRESH_MAX_VISIBLE_POSITION.
            MomentManager.setLoading(lastVisible > REFRESH_MAX_VISIBLE_POSITION);
        }
    }

    /**
     * 刷新数据
     *
     * @param forceReload
     */
    private void refreshData(boolean forceReload) {
        // Steps run in order: remove headers, check the location prompt, stop with an error state
        // when offline, stop when a load for this loader is already running, then start the load.
        // Its result arrives later through message 40200022.
        removeEmptyOrErrorHeader();
        showLocationEmptyView();
        //无网络显示数据显示界面布局
        if (!NetworkHelper.isConnected(AppContext.getApplication())) {
            Logger2.debug(TAG, "com from gain coin");
            if (mLoaderID == 7 && mMomentListAdapter.getItems().isEmpty()) {
                mPtrListView.onRefreshCompleteError(false, false);
                addErrorHeader();
            } else {
                mPtrListView.onRefreshCompleteError(mMomentListAdapter.getItems().isEmpty(), false);
            }
            return;
        }
        if (MomentListLoader.isLoading(mLoaderID))
            return;
        // Loader 7 syncs user status and lets the recommendation placeholder be inserted again
        // after this reload.
        if (mLoaderID == 7) {
            MomentManager.syncUserStatus();
            mIsAddRecomendInfo = false;
        }
        // 刷新数据
        MomentListLoader.load(mLoaderID, true, forceReload);

    }

    private void updateMomentLastFivePic() {
        if (mLoaderID == 7) {
            // Only loader 7 fetches the latest image moments.
            MomentManager.fetchLatestImageMoments(true);
        }
    }

    private void updateTopic() {
        if (mLoaderID == 20) {
            // Only loader 20 requests hot topics; the response goes to mHotTopicListener.
            TopicWebApi.INSTANCE.getHotTopics("", MasterManager.getMasterId(), mHotTopicListener);
        }
    }

    public void showLocationEmptyView() {
        // For loaders 8 to 13 while visible: location not ready shows the prompt, completes the
        // refresh and returns, keeping the prompt. Location ready but with no valid last location
        // starts an auto refresh. Every other path ends with the prompt hidden.
        if (mLoaderID >= 8 && mLoaderID <= 13 && isVisible()) {
            // 如果没有打开定位
            if (!LocationPermissions.isLocationReady()) {
                mLayoutLocation.setVisibility(View.VISIBLE);
                mPtrListView.onRefreshComplete(false, false);
                return;
            }

            // 如果打开了定位没有数据，则重新刷新拿地址
            LocationInfo lastLocation = LocationService.getInstance().getLastLocation();
            if (lastLocation == null || !lastLocation.isValid()) {
                mPtrListView.autoRefresh();
            }
        }
        mLayoutLocation.setVisibility(View.GONE);
    }

    private void setWidthAndHeight(PtrWithListView ptrWithListView) {
        // Sizes the list to the default display's metrics; it returns without change when no
        // activity or window manager is available.
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() == null || getActivity().getWindowManager() == null) return;
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        PtrFrameLayout.LayoutParams lp = (PtrFrameLayout.LayoutParams) ptrWithListView.getListView().getLayoutParams();
        lp.height = dm.heightPixels;
        lp.width = dm.widthPixels;
        ptrWithListView.getListView().setLayoutParams(lp);
    }

    /**
     * Static, and holding the context only through a WeakReference, so the listener does not keep
     * the context reachable. Only the latest-more view is handled; clicks after the context is
     * collected do nothing.
     */
    private static class OnClickListenerImpl implements View.OnClickListener {
        private WeakReference contextRef;

        public OnClickListenerImpl(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void onClick(View v) {
            Context context = (Context) contextRef.get();
            if (context == null) return;
            switch (v.getId()) {
                case R.id.latest_more:
                    StatisticsReporter.report(27);
                    MomentLatestListUI.start(context);
                    break;
            }
        }
    }

    private void updateRoomData() {
        // Replaces the video-releasing recycler listener set in onCreateView with one that does
        // nothing.
        mPtrListView.getListView().setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
            }
        });

        if (roomList == null || roomList.isEmpty())
            return;
        //显示房间
        llRecommendRoomMoment.setVisibility(View.VISIBLE);
        llRecommendRoomMoment.removeAllViews();
        int screenWidth = ScreenHelper.getWidth(AppContext.getApplication());

        // Shows at most five rooms, each one fifth of the screen wide. Example: a 1080 px screen
        // gives 216 px per item.
        for (int i = 0; i < roomList.size() && i < 5; i++) {
            FrameLayout frameLayout = (FrameLayout) View.inflate(llRecommendRoomMoment.getContext(), R.layout.item_room_moment, null);
            ItemRoomMomentBinding binding = ItemRoomMomentBinding.bind(frameLayout);
            llRecommendRoomMoment.addView(frameLayout);
            //头部房间
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.getRoot().getLayoutParams();
            params.width = screenWidth / 5;
            binding.getRoot().setLayoutParams(params);
            bindData(binding, roomList.get(i));
        }
    }

    //头部房间数据绑定
    private void bindData(ItemRoomMomentBinding binding, Room room) {
        // The owner's card is fetched with a blocking call on a background thread and its name is
        // set on the UI thread. A missing card or missing name leaves the name text unchanged.
        Dispatcher.runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                UserCard userInfo = UserCardManager.getCardBlocking(room.getOwnerId(), 2);
                if (userInfo == null || userInfo.getUserName() == null) return;
                Dispatcher.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpannableStringBuilder spannableString = ParseIOSEmoji.getContainFaceString(AppContext.getApplication(),
                                userInfo.getUserName(), ParseIOSEmoji.EmojiType.SMALL);
                        binding.ivRoomName.setText(spannableString);
                    }
                });
            }


        });
        // The room icon is loaded by owner id, independently of the name lookup.
        ImageLoader2.getInstance()
                .loadRoomIcon(room.getOwnerId(), binding.ivMeetRoomIcon, "s");

        binding.getRoot().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The click assumes the host activity is a BaseActivity.
                onItemClick((BaseActivity) getActivity(), room);
            }
        });
    }

    private void removeEmptyOrErrorHeader() {
        // Only loader 7 uses these headers; removing both and stopping the error animation resets
        // the list before any new header is added.
        if (mLoaderID == 7) {
            mPtrListView.getListView().removeHeaderView(mPtrErrorHeader);
            mPtrListView.getListView().removeHeaderView(mPtrEmptyHeader);
            mPtrErrorHeader.stopErrorAnim();
        }
    }

    private void addEmptyHeader() {
        // A header count of exactly 1 means only the list's own header is present, so at most one
        // empty or error header is ever added.
        if (mLoaderID == 7 && mMomentListAdapter.getItems().isEmpty()
                && mPtrListView.getListView().getHeaderViewsCount() == 1) {
            mPtrListView.getListView().addHeaderView(mPtrEmptyHeader);
        }
    }

    private void addErrorHeader() {
        if (mLoaderID == 7 && mMomentListAdapter.getItems().isEmpty()
                && mPtrListView.getListView().getHeaderViewsCount() == 1) {
            mPtrListView.getListView().addHeaderView(mPtrErrorHeader);
            mPtrErrorHeader.startErrorAnim();
        }
    }

    private void onItemClick(BaseActivity activity, Room room) {
        // A null room, or a room that is neither available nor random, shows a toast and never
        // reaches the click interval check.
        if (room == null || (!room.isAvailable() && !room.isRandomRoom())) {
            activity.showToast(R.string.chat_room_load_data);
            return;
        }
        if (!mClickInterval.check()) {
            return;
        }
        activity.showWaitingDialog(R.string.common_please_wait, 0);
        // These three fixed ids go through the random-room join with fixed arguments; every other
        // room joins through a JoinRoom with type 60. The waiting dialog is dismissed as soon as
        // the join call returns.
        if (room.getId() == 2147000003L || room.getId() == 2147000001L || room.getId() == 2147000002L) {
            RoomEntryManager.joinRandomRoom(activity, 1, 23, 0);
        } else {
            RoomEntryManager.checkAndJoinRoom(activity, new JoinRoom(room, 60));
        }
        activity.dismissWaitingDialog();
    }

    private void checkStatuWithFollow(List<MomentInfo> list, boolean isSuccess) {
        // Acts only for loader 5 once its first page has loaded. A successful but empty list shows
        // subscribe suggestions; otherwise pull-to-refresh is re-enabled and the subscribe load
        // flag is cleared.
        if (mLoaderID == 5 && MomentListLoader.isFirstPageLoaded(mLoaderID)) {
            if (isSuccess && (list == null || list.isEmpty())) {
                showSubscribeView(true);
                return;
            }
            mPtrListView.setPullToRefreshEnabled(true);
            mNeedLoadSubscrib = false;
        }
    }

    private void joinRoom(Room room) {
        // Like onItemClick, it rejects null or unusable rooms, but shows the toast only when no
        // network-unavailable message was shown.
        if (room == null || (!room.isAvailable() && !room.isRandomRoom())) {
            if (!showNetworkUnavailableIfNeed()) {
                showToast(R.string.chat_room_load_data);
            }
            return;
        }
        Dispatcher.runOnCommonThread(() -> {
            // The join type is chosen by precedence: a random room comes first, then bits 4 to 7
            // of the room icon, then the loader mapping. Example: an icon value of 0x25 masks to
            // 0x20 = 32, so the type is 24.
            int joinType;
            if (room.isRandomRoom()) {
                joinType = 23;
            } else if ((room.getRoomIcon() & 0xf0) == 32) {
                joinType = 24;
            } else if ((room.getRoomIcon() & 0xf0) == 16) {
                joinType = 25;
            } else {
                joinType = getJoinTypeById(mLoaderID);
            }
            if (RoomListManager.getDefaultProviderType() == 2) {
                // Provider type 2 shifts every join type by 100. For example, loader 9 gives 15,
                // which becomes 115.
                joinType += 100;
            }
            // The same three fixed ids as in onItemClick bypass the computed join type.
            if (room.getId() == 2147000003L || room.getId() == 2147000001L || room.getId() == 2147000002L) {
                RoomEntryManager.joinRandomRoom(getBaseActivity(), 1, 23, 0);
            } else {
                RoomEntryManager.checkAndJoinRoom(getBaseActivity(), new JoinRoom(room, joinType));
            }
            dismissWaitingDialog();
        });
    }

    // 列表类型对应的进房来源
    public static int getJoinTypeById(int loaderId) {
        // Any loader id not listed maps to 0; for example, loader 7 gives 0 and loader 13 gives
        // 22.
        switch (loaderId) {
            case 1:
                return 3;
            case 9:
                return 15;
            case 10:
                return 18;
            case 13:
                return 22;
            case 14:
                return 21;
            case 15:
                return 27;
            case 17:
                return 36;
            default:
                return 0;
        }
    }

    private void showInRoomSvga(SVGAImageView imageView, Context context) {
        // Any running animation is stopped before a new decode, so two animations never overlap on
        // the same view.
        if (imageView.isAnimating()) {
            imageView.stopAnimation(true);
        }
        // Decodes the asset asynchronously and starts it on completion. The completion casts the
        // view to SVGAImageHeadView, so callers must pass that subclass; a decode error only stops
        // the view.
        new SVGAParser(context).decodeFromAssets("svga/in_room.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                ((SVGAImageHeadView) imageView).setSvgaData(videoItem);
                imageView.setVideoItem(videoItem);
                imageView.setLoops(0);
                imageView.setClearsAfterStop(false);
                imageView.startAnimation();
            }

            @Override
            public void onError() {
                imageView.stopAnimation(true);
            }
        }, null);
    }
}
