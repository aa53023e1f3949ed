/*
 * Shows one feed of moments in a pull-to-refresh list; the loader id it is built with decides
 * which header sections, location handling and refresh rules apply. Loading goes through
 * MomentListLoader: refreshData and onLoadMore call its load method, and when message 40200022
 * arrives for this loader id, handleMessage calls updateData, which copies the loader's list into
 * mMomentListAdapter and sets the list's refresh state. Many other registered messages either
 * recopy the list through notifyAdapterChanged or show and hide header views. Setup runs in a
 * fixed order: onCreate fixes mLoaderID, onCreateView finds views, builds the header, builds the
 * adapters and registers messages, and onViewCreated starts the first loads. Some static
 * MomentHelper flags are shared with other screens; initData clears them after using them for the
 * red-dot refresh.
 */
package discovery.ui;

import app.analytics.NavigationBarUtils;
import app.analytics.UserCardManager;
import app.chatroom.room.RoomEntryManager;
import app.context.AppContext;
import app.events.EventHub;
import app.gift.ImageLoader2;
import app.moment.CallStatusHelper;
import app.moment2.AudioPlaybackManager;
import app.moment2.MomentHelper;
import app.moment2.MomentListLoader;
import app.moment2.MomentManager;
import app.moment2.MomentMediaHelper;
import app.prefs.NotifySettings;
import app.prefs.UserSettings;

import pelnefen.LoginManager2;

import logging.Logger2;

import analytics2.StatisticsReporter;

import chatroom.list.RoomListManager;

import gif.loader.GifPlayManager;

import moment.loader.RecommendMomentLoader;

import listener.MomentAdapterListener;
import listener.MomentItemListener;

import api.web.HttpResult;
import api.web.MomentApi;
import api.web.ResultCallback;
import api.web.TopicWebApi;

import location3.LocationCallback;
import location3.LocationInfo;
import location3.LocationPermissionGuard;
import location3.LocationPermissions;
import location3.LocationService;
import location3.LocationSwitchListener;
import location3.LocationSwitchObserver;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.model.JoinRoom;
import chatroom.core.model.Room;
import chatroom.roomlist.widget.BannerAdLayout;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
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
import cn.velmeria.lmkit.widget.ultraptr.header.PtrClassicHeader;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrEmptyHeader;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrErrorHeader;
import cn.velmeria.lmkit.widget.ultraptr.moment.MomentPtrWithListView;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ItemRoomMomentBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import common.svga.SVGAImageHeadView;
import common.ui.BaseActivity;
import common.ui.BaseFragment;
import common.widget.WrapHeightGridView;

import com.opensource.svgaplayer.SVGAVideoEntity;

import home.FrameworkUI;
import home.adapter.MomentPicAdapter;
import home.floatingaction.momentnew.MomentNewFloatingButtonSlidingViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import meet.model.MeetCard;

import moment.FloatingActionMultipleViewModelProducer;
import moment.MomentFloatingButtonSlidingViewModel;
import moment.MomentLatestListUI;
import moment.MomentTopicListUI;
import home.floatingaction.room.RoomFloatingButtonSlidingViewModel;
import moment.adapter.MomentListAdapter;
import moment.adapter.TopicNewAdapter1;
import moment.model.MomentInfo;
import moment.ui.MomentDetailsNewUI;
import moment.video.YwVideoPlayer;
import moment.widget.HotSpotView;
import moment.widget.MomentContentLayout;
import moment.widget.RecommendSubscribeLayoutInAndVi;
import moment.widget.TopicGridView;

import topic.adapter.TopicHotAdapter;
import topic.model.TopicHttpResult;
import topic.ui.MomentTopicSearchUINew;

import wedding.hotspot.WeddingHotSpotUI;
import wedding.viewmodel.WeddingHotspotViewModel;

/**
 * Each interface maps to a callback below: a repeated tab tap goes to onClickTabAgain, pull and
 * load-more go to onPullToRefresh and onLoadMore, and scroll states go to onScrollStateChanged
 * once initAdapter registers it. GPS switch changes reach gpsSwitchState through mGpsPresenter,
 * and meet-card results reach onCallback, which stores them and re-runs updateData.
 */
public class DynamicMomentFragmentInAndVi extends BaseFragment implements FrameworkUI.TabClickAgainListener, OnRefreshListener, AbsListView.OnScrollListener, LocationSwitchListener, cn.velmeria.common.torvedor.base.model.Callback<List<MeetCard>> {
    /**
     * Key for the loader id. newInstance writes it into the arguments, and onCreate reads it back
     * from the arguments and, when present, from the saved-state bundle.
     */
    public static final String EXTRA_LOADER_ID = "extra_loader_id";
    public static final String TAG = "DynamicMomentFragment";
    /**
     * Threshold used by notifyRefreshStateChangedIfVisibleToUser: a last visible position of 11
     * passes true to MomentManager.setLoading, and 10 passes false.
     */
    private static final int REFRESH_MAX_VISIBLE_POSITION = 10;
    /**
     * Selects the feed for every loader call and gates almost every branch in this class.
     * newInstance sets it directly, and onCreate then overwrites it from the arguments or the
     * saved state.
     */
    private int mLoaderID;
    private MomentPicAdapter mMomentPicAdapter;
    private MomentListAdapter mMomentListAdapter;
    /**
     * onItemClick returns early when check() is false, so a room tap that this gate rejects does
     * nothing.
     */
    private Interval mClickInterval = new Interval(1000);

    private MomentPtrWithListView mPtrListView;
    private NestedScrollView mLayoutLocation;
    private TextView mLocationTextView;
    private RecommendSubscribeLayoutInAndVi mRecommendSubscribeLayout;
    private TopicGridView mTopic;
    private View mTopicContainer;
    private View mTopicSearchView;
    private WrapHeightGridView mMomentLatestGirdView;
    private View mLatestContainer;
    private BannerAdLayout mBannerAdLayout;

    private View mTabView;
    /**
     * Set true in onResume and false in onPause. It decides whether visible GIFs and videos are
     * replayed after message 40030035 and after updateData.
     */
    private boolean mNeedPlaygif;
    /**
     * Passed as needLoadMore by initData. Message 40200041 clears it before forcing a refresh.
     */
    private boolean mNeedLoadSubscrib;
    /**
     * Passed as the item-count argument to every MomentMediaHelper play call in this class.
     */
    private int mVisibleItemCount = 3;
    private boolean isEnd;
    private boolean isMomentDataLoad;
    private int mLastFirstVisibleItem;
    private TopicNewAdapter1 mTopicNewAdapter;
    /**
     * Created lazily by requestLocation for loaders 8 to 13. It delivers gpsSwitchState and is
     * unregistered and set to null in onDestroyView, so a rebuilt view creates a fresh one.
     */
    private LocationSwitchObserver mGpsPresenter;

    private View mPlayerView;
    private View mUploadView;
    private RecyclerView mHotTopicRV;
    private TopicHotAdapter mTopicHotAdapter;
    private OnScrollItemClickListener mOnScrollItemClickListener;

    /**
     * Key-动态momentId, value-是否浏览中
     */
    private Map<String, Boolean> mBrowseIDs;

    private List<Integer> mSlideList;
    /**
     * 最后一次更新最新图片的时间
     */
    private long mLastMomentPicUpdate = 0L;

    private View mHotTopicView;
    private View mHotMomentView;
    private LinearLayout llRecommendRoomMoment;
    private HotSpotView mHotSpotView;

    /**
     * 定位刷新的回调
     */
    private LocationCallback mOnLocationListener;

    public interface OnScrollItemClickListener {
        void scroll(int position);
    }

    private final MomentFloatingButtonSlidingViewModel mFloatingActionMultipleViewModel;
    private final MomentNewFloatingButtonSlidingViewModel momentNewFloatingButtonSlidingViewModel;
    private final RoomFloatingButtonSlidingViewModel mFloatingActionMultipleViewModelRoom;
    /**
     * Both headers are only inserted for loader 7, by addEmptyHeader and addErrorHeader, and
     * removed by removeEmptyOrErrorHeader.
     */
    private PtrEmptyHeader mPtrEmptyHeader;
    private PtrErrorHeader mPtrErrorHeader;

    private List<MeetCard> meetCards;
    private List<Room> roomList;

    /**
     * Created in onCreateView only for loader 7 and null for every other loader, which is why
     * updateHotspotList checks for null.
     */
    private WeddingHotspotViewModel mWeddingHotspotViewModel;

    /**
     * Keeps updateData from inserting a second recommendation placeholder. refreshData resets it
     * for loader 7, so each new refresh can insert one again.
     */
    private boolean mIsAddRecomendInfo = false;
    private int mLastTop = 0;
    private int mLastItem = 0;
    private int mFirstItem = 0;

    /**
     * The floating-button view models are obtained here, in the constructor, so the final fields
     * are ready before any lifecycle or scroll callback uses them.
     */
    public DynamicMomentFragmentInAndVi() {
        mFloatingActionMultipleViewModel = FloatingActionMultipleViewModelProducer.INSTANCE.produceMomentSlidingMultipleViewModel(this);
       momentNewFloatingButtonSlidingViewModel=FloatingActionMultipleViewModelProducer.INSTANCE.produceMomentNewSlidingMultipleViewModel(this);
        mFloatingActionMultipleViewModelRoom=FloatingActionMultipleViewModelProducer.INSTANCE.produceRoomSlidingMultipleViewModel(this);
    }

    /**
     * Stores the id in the arguments so onCreate can restore it after the fragment is recreated,
     * and also in the field so it is set right away.
     */
    public static DynamicMomentFragmentInAndVi newInstance(int loaderID) {
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_LOADER_ID, loaderID);
        DynamicMomentFragmentInAndVi fragment = new DynamicMomentFragmentInAndVi();
        fragment.mLoaderID = loaderID;
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Only for loader 7 with an empty adapter. The header is added only while the list has exactly
     * one header (the one from initPtrList), so the empty and error headers never stack.
     */
    private void addEmptyHeader() {
        if (mLoaderID == 7) {
            if (mMomentListAdapter.getItems().isEmpty()) {
                if (mPtrListView.getListView().getHeaderViewsCount() == 1) {
                    mPtrListView.getListView().addHeaderView(mPtrEmptyHeader);
                }
            }
        }
    }

    /**
     * Same guards as addEmptyHeader. The error animation started here is stopped by
     * removeEmptyOrErrorHeader.
     */
    private void addErrorHeader() {
        if (mLoaderID == 7) {
            if (mMomentListAdapter.getItems().isEmpty()) {
                if (mPtrListView.getListView().getHeaderViewsCount() == 1) {
                    mPtrListView.getListView().addHeaderView(mPtrErrorHeader);
                    mPtrErrorHeader.startErrorAnim();
                }
            }
        }
    }

    /**
     * The owner's user card is read on the common thread, and the name, parsed for emoji, is set
     * back on the UI thread. If the card or its name is null, the name view keeps its inflated
     * text. The avatar is requested at once, and a tap goes to onItemClick.
     */
    private void bindData(ItemRoomMomentBinding binding, Room room) {
        Dispatcher.runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                UserCard card = UserCardManager.getUserCard(room.getOwnerId(), 2);
                if (card != null && card.getUserName() != null) {
                    Dispatcher.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SpannableStringBuilder builder = ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), card.getUserName(), ParseIOSEmoji.EmojiType.SMALL);
                            binding.ivRoomName.setText(builder);
                        }
                    });
                }
            }
        });
        ImageLoader2.getInstance().loadAvatar(room.getOwnerId(), binding.ivMeetRoomIcon, "s");
        binding.getRoot().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                onItemClick((BaseActivity) getActivity(), room);
            }
        });
    }

    private void checkStatuWithFollow(final List<MomentInfo> moments, final boolean reloadSuccess) {
        if ((mLoaderID == 5) && (MomentListLoader.isFirstPage(mLoaderID))) {
            if (!reloadSuccess || (moments != null && !moments.isEmpty())) {
                mPtrListView.setPullToRefreshEnabled(true);
                mNeedLoadSubscrib = false;
            } else {
                showSubscribeView(true);
            }
        }
    }

    /**
     * A blank 56dp full-width spacer. initPtrList appends it as a footer for every loader except
     * 14 and 15.
     */
    private View getFootView() {
        View view = new View(getContext());
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewHelper.dp2px(getContext(), 56.0F)));
        return view;
    }

    /**
     * Inflates the list header and caches its child views in fields that initAdapter and
     * handleMessage use later, so it must run before them. Loader 7 shows the hot-spot view, and
     * loader 20 shows topic search, the topic "more" link and the hot topic and hot moment
     * sections.
     */
    private View getHeadView(LayoutInflater inflater) {
        View headView = inflater.inflate(R.layout.custom_moment_recommend_topic, null);
        mTabView = headView.findViewById(R.id.tab_view);
        mPlayerView = headView.findViewById(R.id.record_player_view);
        // Copies the visibility of the record player in MomentNewFragmentInAndVi so both headers
        // start in the same state. Messages 40200053 and 40200054 change it afterwards.
        View recordPlayerView = MomentNewFragmentInAndVi.getRecordPlayerView();
        if (recordPlayerView != null) {
            mPlayerView.setVisibility(recordPlayerView.getVisibility());
        }
        mUploadView = headView.findViewById(R.id.moment_upload_view);
        mBannerAdLayout = headView.findViewById(R.id.room_list_header_banner_ad);
        mTopicContainer = headView.findViewById(R.id.topic_container);
        mTopicSearchView = headView.findViewById(R.id.fl_topic_search);
        mHotMomentView = headView.findViewById(R.id.ll_hot_moment);
        llRecommendRoomMoment = headView.findViewById(R.id.ll_recommend_room_moment);
        mHotSpotView=headView.findViewById(R.id.hot_spot_view);
        mHotSpotView.setOnClickListener(v->{
            WeddingHotSpotUI.startActivity(v.getContext());
        });
        if (mLoaderID==7){
            mHotSpotView.setVisibility(View.VISIBLE);
        }
        if (mLoaderID==20){
            mTopicSearchView.setVisibility(View.VISIBLE);
            headView.findViewById(R.id.latest_topic_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MomentTopicListUI.startActivityFromList((Activity) v.getContext());
                }
            });
        }else {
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
        // Spans run across rows because the orientation is horizontal, giving a four-row strip
        // that scrolls sideways. Nested scrolling is turned off on it.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(AppContext.getApplication(), 4, RecyclerView.HORIZONTAL, false);
        mHotTopicRV.setLayoutManager(gridLayoutManager1);
        mHotTopicRV.setNestedScrollingEnabled(false);
        mTopicContainer.setVisibility(View.GONE);
        mTopic = mTopicContainer.findViewById(R.id.topic);

        mLatestContainer = headView.findViewById(R.id.latest_container);
        mMomentLatestGirdView = mLatestContainer.findViewById(R.id.latest_grid_view);
        mLatestContainer.findViewById(R.id.latest_more).setOnClickListener(new OnClickListenerImpl(getContext()));
        // Stays hidden until message 40200031 reports latest image moments for loader 7.
        mLatestContainer.setVisibility(View.GONE);
        // The same loader list appears again in the header-height listener in initPtrList. Adding
        // a loader to one without the other would show the tab here but leave its height unmanaged
        // there.
        if (mLoaderID == 5
                || mLoaderID == 7
                || mLoaderID == 1
                || (mLoaderID >= 8 && mLoaderID <= 13)
                || mLoaderID == 19
                || mLoaderID == 20
                || mLoaderID == 18
                || mLoaderID == 22
        ) {
            mTabView.setVisibility(View.VISIBLE);
        } else {
            mTabView.setVisibility(View.GONE);
        }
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
     * The debug flag is static and is set to false by initData after loader 18 has used it for one
     * forced refresh.
     */
    private boolean getIsRefreshFamilyRedDot() {
        return MomentHelper.debugEnabled && mLoaderID == 18 && NotifySettings.isMomentFamilyNotify();
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Needs the views found in getHeadView (mHotTopicRV and mMomentLatestGirdView), so it runs
        // after initPtrList. The hot-topic adapter exists only for loader 20, and
        // mHotTopicListener relies on that.
        mMomentListAdapter = new MomentListAdapter(getContext());
        mMomentPicAdapter = new MomentPicAdapter(getContext());
        if (mLoaderID == 20) {
            mTopicHotAdapter = new TopicHotAdapter();
            mHotTopicRV.setAdapter(mTopicHotAdapter);
        }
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
            public void onMoreActionClick(MomentInfo moments) {
            }

            @Override
            public void onItemBind(int position, MomentInfo moments) {
                // Called for every bound row. For loader 7, the bound moment is also passed to
                // RecommendMomentLoader.hideMoment.
                LoginManager2.keepAlive();
                if (mLoaderID == 7 && moments != null) {
                    RecommendMomentLoader.getInstance().hideMoment(moments.getMomentId());
                }
                if (mBrowseIDs != null) {
                    Boolean browsed = mBrowseIDs.get(moments.getMomentId());
                    if (browsed == null || !browsed) {
                        mBrowseIDs.put(moments.getMomentId(), getUserVisibleHint());
                    }
                }
            }
        });
        mMomentLatestGirdView.setAdapter(mMomentPicAdapter);
        // Scroll state changes now reach onScrollStateChanged, which drives media playback and the
        // floating buttons.
        mPtrListView.setOnScrollListener(this);
    }

    /**
     * 初始化，获取数据
     */
    private void initData() {
        // Loaders 8 to 13 ask for location first. updateData then shows any moments
        // MomentListLoader already holds, as a refresh only for loader 5, before the side sections
        // load and refreshData starts the network load.
        requestLocation();
        updateData(mLoaderID == 5, mNeedLoadSubscrib, false);
        updateTopic();
        updateMomentLastFivePic();
        updateHotspotList();
        if (mLoaderID == 14
                || mLoaderID == 15
                || getIsRefreshRedDot()
                || getIsRefreshFamilyRedDot()) {
            // The static flag that made getIsRefreshRedDot or getIsRefreshFamilyRedDot true is
            // cleared, so the next initData will not force a load-more refresh again. For example,
            // loader 5 with MomentHelper.enabled set and friend notifications on clears enabled
            // and calls refreshData(true).
            if (mLoaderID == 5) {
                MomentHelper.enabled = false;
            } else if (mLoaderID == 18) {
                MomentHelper.debugEnabled = false;
            }
            refreshData(true);
        } else {
            refreshData(false);
        }
    }

    /**
     * 初始化下拉刷新Listview
     */
    private void initPtrList(LayoutInflater inflater) {
        // The list starts with load-more on and pull-to-refresh off.
        mPtrListView.setLoadMoreEnabled(true);
        mPtrListView.setPullToRefreshEnabled(false);
        View headView = getHeadView(inflater);
        // The header is added here, before onCreateView sets the adapter, which older ListView
        // versions require.
        mPtrListView.getListView().addHeaderView(headView, null, true);
        mPtrListView.getListView().setBackgroundColor(0x00000000);
        mPtrEmptyHeader = new PtrEmptyHeader(getContext(), 1);
        mPtrEmptyHeader.setTopMargin(220);
        mPtrErrorHeader = new PtrErrorHeader(getContext(), 1);
        mPtrErrorHeader.setTopMargin(220);
        // A reload tap refreshes only when showNetworkUnavailableIfNeed() returns false.
        mPtrErrorHeader.setOnReloadClickListener(() -> {
            if (!showNetworkUnavailableIfNeed()) {
                refreshData(true);
            }
        });
        if (mLoaderID != 14 && mLoaderID != 15) {
            mPtrListView.getListView().addFooterView(getFootView());
        }
        mPtrListView.getListView().setHeaderDividersEnabled(false);
        mPtrListView.setOnRefreshListener(this);
        mPtrListView.showLoadingView();
        // Keeps the list's top margin plus the tab height at headMaxToolbarMargin while the pull
        // header grows. For example, with a maximum of 165 px and a header of 40 px, the margin
        // becomes 40 and the tab 125. A header of 0 restores a margin of 0 with the tab visible,
        // and anything above the maximum hides the tab and fixes the margin at the maximum.
        if (mPtrListView.getHeaderView() != null) {
            int headMaxToolbarMargin = ViewHelper.dp2px(getContext(), 55.0F);
            ((PtrClassicHeader) mPtrListView.getHeaderView()).setHeaderHeightChangeListener(headerHeight -> {
                if (mLoaderID == 5
                        || mLoaderID == 7
                        || mLoaderID == 1
                        || (mLoaderID >= 8 && mLoaderID <= 13)
                        || mLoaderID == 19
                        || mLoaderID == 20
                        || mLoaderID == 18
                        || mLoaderID == 22
                ) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPtrListView.getLayoutParams();
                    if (headerHeight == 0) {
                        mTabView.setVisibility(View.VISIBLE);
                        params.topMargin = 0;
                    } else if (headerHeight > 0 && headerHeight <= headMaxToolbarMargin) {
                        params.topMargin = headerHeight;
                        mTabView.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParas = (LinearLayout.LayoutParams) mTabView.getLayoutParams();
                        layoutParas.height = headMaxToolbarMargin - headerHeight;
                        mTabView.setLayoutParams(layoutParas);
                    } else {
                        mTabView.setVisibility(View.GONE);
                        params.topMargin = headMaxToolbarMargin;
                    }

                    mPtrListView.setLayoutParams(params);
                }
            });
        }
        // Keeps the banner ad hidden. Messages 40000033 and 40000041 call it again.
        showBannerAdIfNeeded(true);
    }

    /**
     * 初始化View
     */
    private void initView(View rootView) {
        // Finds the list, the location overlay and the subscribe layout. The location text opens
        // location settings through LocationPermissionGuard.
        mPtrListView = rootView.findViewById(R.id.list);
        mLayoutLocation = rootView.findViewById(R.id.ptr_with_list_view_location_empty_view);
        mLocationTextView = rootView.findViewById(R.id.ptr_with_list_view_location_open);
        mLocationTextView.setOnClickListener(v -> LocationPermissionGuard.getInstance().handleLocationSettings());
        mRecommendSubscribeLayout = rootView.findViewById(R.id.recommend_subscribe_user_layout);
        boolean hasNavBar = NavigationBarUtils.hasNavigationBar(getActivity());
        boolean isNavBarShow = NavigationBarUtils.isNavigationBarShown(getActivity());
        // The navigation bar height is subtracted only when the device has one and it is currently
        // shown.
        setWidthAndHeight(mPtrListView, hasNavBar && isNavBarShow);
    }

    private void joinRoom(Room room) {
        if (room == null || (!room.isAvailable() && !room.isRandomRoom())) {
            if (!showNetworkUnavailableIfNeed()) {
                showToast(R.string.chat_room_load_data);
            }
            return;
        }
        Dispatcher.runOnCommonThread(() -> {
            int roomSource = 0;
            if (room.isRandomRoom()) {
                roomSource = 23;
            } else if ((room.getRoomIcon() & 0xf0) == 0x20) {
                roomSource = 24;
            } else if ((room.getRoomIcon() & 0xf0) == 0x10) {
                roomSource = 25;
            } else {
                roomSource = getJoinTypeById(mLoaderID);
            }

            if (RoomListManager.getDefaultProviderType() == 2) {
                roomSource += 100;
            }
            if (room.getId() == 2147000003L || room.getId() == 2147000001L || room.getId() == 2147000002L) {
                RoomEntryManager.joinRandomRoom(getBaseActivity(), 1, 23, 0);
            } else {
                RoomEntryManager.checkAndJoinRoom(getBaseActivity(), new JoinRoom(room, roomSource));
            }
            dismissWaitingDialog();
        });
    }

    /**
     * joinRoom 辅助方法：根据传进来的id，找到对应的来源
     *
     * @param id loader id
     * @return roomSource
     */
    public static int getJoinTypeById(int id) {
        // Maps a loader id to a room-join source, for example 9 to 15 and 14 to 21. Any unlisted
        // id gives 0.
        switch (id) {
            case 1:
                return 3;
            case 17:
                return 36;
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
            default:
                return 0;
        }
    }

    /**
     * Broadcasts 40200057, then replaces the adapter rows with the loader's current list. Unlike
     * updateData, it inserts no recommendation placeholder and does not touch the refresh or empty
     * state.
     */
    private void notifyAdapterChanged() {
        MessageProxy.sendEmptyMessage(40200057);
        mMomentListAdapter.getItems().clear();
        mMomentListAdapter.getItems().addAll(MomentListLoader.getMoments(mLoaderID));
        mMomentListAdapter.notifyDataSetChanged();
    }


    private void notifyAdapterChangedJP() {
        List<MomentInfo> data = MomentListLoader.getMoments(mLoaderID);
        List<MomentInfo> momentInfos = new ArrayList<>();
        momentInfos.addAll(data);
        if (mLoaderID != 22) {
            List<MomentInfo> recommedMoments = MomentManager.getRecommendedMoments();
            if (momentInfos.size() > 6 && recommedMoments != null && !recommedMoments.isEmpty() && !mIsAddRecomendInfo && UserSettings.isMessageRecommendMomentState() && mLoaderID == 7) {
                if (momentInfos.get(5).getType() != -999) {
                    MomentInfo moment = new MomentInfo();
                    moment.setType(-999);
                    momentInfos.add(5, moment);
                    mIsAddRecomendInfo = true;
                }
            }
            if (mLoaderID == 5 && roomList != null && !roomList.isEmpty()) {
                updateRoomData();
            } else {
                llRecommendRoomMoment.setVisibility(View.GONE);
            }

            mMomentListAdapter.getItems().clear();
            mMomentListAdapter.getItems().addAll(momentInfos);
            mMomentListAdapter.notifyDataSetChanged();
        } else {
            momentInfos.clear();
            if (roomList != null && !roomList.isEmpty()) {
                for (int i = 0; i < roomList.size(); i++) {
                    MomentInfo momentInfo = new MomentInfo();
                    momentInfo.setType(-3);
                    momentInfo.setRoom(roomList.get(i));
                    momentInfos.add(momentInfo);
                }
            }
            mMomentListAdapter.getItems().clear();
            mMomentListAdapter.getItems().addAll(momentInfos);
            mMomentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs only while the fragment is visible to the user and its list exists.
     */
    private void notifyRefreshStateChangedIfVisibleToUser() {
        if (getUserVisibleHint() && mPtrListView != null && mPtrListView.getListView() != null) {
            MomentManager.setLoading(mPtrListView.getListView().getLastVisiblePosition() > REFRESH_MAX_VISIBLE_POSITION);
        }
    }

    /**
     * 当Fragment不可见时回调
     */
    private void onFragmentInvisible() {
        if (mHotSpotView != null) {
            mHotSpotView.stopTimer();
        }
    }

    /**
     * 当Fragment可见时回调
     */
    private void onFragmentVisible() {
        // Rechecks the location overlay and reloads hot spots, which happens only for loader 7.
        showLocationEmptyView();
        updateHotspotList();
    }

    /**
     * An unavailable room that is not a random room only shows a toast. The three fixed ids go to
     * joinRandomRoom with fixed arguments, and every other room goes through checkAndJoinRoom with
     * source 60. The waiting dialog is dismissed as soon as that call returns.
     */
    private void onItemClick(BaseActivity activity, Room room) {
        if (room == null || (!room.isAvailable() && !room.isRandomRoom())) {
            activity.showToast(R.string.chat_room_load_data);
            return;
        }
        if (!mClickInterval.check()) {
            return;
        }
        activity.showWaitingDialog(R.string.common_please_wait, 0);
        if (room.getId() == 2147000003L || room.getId() == 2147000001L || room.getId() == 2147000002L) {
            RoomEntryManager.joinRandomRoom(activity, 1, 23, 0);
        } else {
            RoomEntryManager.checkAndJoinRoom(activity, new JoinRoom(room, 60));
        }
        activity.dismissWaitingDialog();
    }

    /**
     * The steps run in order: clear the loader-7 headers, recheck the location overlay, stop with
     * an error state when offline, and skip when the loader is already loading so a second request
     * is not started. handleMessage applies the results when message 40200022 arrives for this
     * loader id.
     */
    private void refreshData(boolean autoLoadMore) {
        removeEmptyOrErrorHeader();
        showLocationEmptyView();
        if (!NetworkHelper.isConnected(AppContext.getApplication())) {
            Logger2.warn(TAG, "com from gain coin");
            // With an empty list, loader 7 gets its own error header rather than the list's
            // built-in empty state, so it passes false. Other loaders pass whether the adapter is
            // empty.
            if (mLoaderID == 7) {
                if (mMomentListAdapter.getItems().isEmpty()) {
                    mPtrListView.onRefreshCompleteError(false, false);
                    addErrorHeader();
                } else {
                    mPtrListView.onRefreshCompleteError(false, false);
                }
            } else {
                mPtrListView.onRefreshCompleteError(mMomentListAdapter.getItems().isEmpty(), false);
            }

            return;
        }
        if (MomentListLoader.isLoading(mLoaderID)) {
            return;
        }
        // Loader 7 syncs user status and allows updateData to insert one new recommendation
        // placeholder.
        if (mLoaderID == 7) {
            MomentManager.syncUserStatus();
            mIsAddRecomendInfo = false;
        }
        MomentListLoader.load(mLoaderID, true, autoLoadMore);
    }

    /**
     * ListView.removeHeaderView returns false when the view is not attached, so both headers can
     * be removed without checking which one is present.
     */
    private void removeEmptyOrErrorHeader() {
        if (mLoaderID == 7) {
            mPtrListView.getListView().removeHeaderView(mPtrErrorHeader);
            mPtrListView.getListView().removeHeaderView(mPtrEmptyHeader);
            mPtrErrorHeader.stopErrorAnim();
        }
    }

    /**
     * Sends statistic 324. It is called on each pull refresh and when a touch scroll starts while
     * EventHub's value is 0.
     */
    private void reportMomentJoinLog() {
        StatisticsReporter.report(324);
    }

    /**
     * Only loaders 8 to 13 use location. The listener is added only when no last location exists
     * and TransactionManager does not report the "requestLocation" transaction as repeated. When a
     * later fix has a non-empty region, refreshData(true) runs on the UI thread.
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
            if (LocationService.getInstance().getLastLocation() == null && !TransactionManager.newTransaction("requestLocation", null, 15000L, 1500L, null).isRepeated()) {
                LocationService.getInstance().addListener(mOnLocationListener);
            }
        }
    }

    /**
     * Does nothing when the host is AbtestMomentUI. The height is the real screen height minus
     * 74dp, minus the navigation bar height when it is shown. For example, 2400 px at density 3
     * gives 2400 − 222 = 2178, or 2052 with a 126 px bar.
     */
    private void setWidthAndHeight(MomentPtrWithListView recommendPtrWithListView, boolean isShowVirtualBar) {
        if (getActivity() != null && !(getActivity() instanceof AbtestMomentUI)) {
            int[] realScreenSize = NavigationBarUtils.getRealScreenSize(getActivity());
            PtrFrameLayout.LayoutParams params = (PtrFrameLayout.LayoutParams) recommendPtrWithListView.getListView().getLayoutParams();
            params.width = realScreenSize[0];
            if (isShowVirtualBar) {
                //原有减去tab高度，这里还需要再减去虚拟按键高度
                params.height = realScreenSize[1] - ViewHelper.dp2px(getContext(), 74.0F) - NavigationBarUtils.getNavigationBarHeight(getActivity());
            } else {
                params.height = realScreenSize[1] - ViewHelper.dp2px(getContext(), 74.0F);
            }
            recommendPtrWithListView.getListView().setLayoutParams(params);
        }
    }

    private void showBannerAdIfNeeded(boolean isInit) {
        mBannerAdLayout.setVisibility(View.GONE);
    }

    private void showInRoomSvga(final SVGAImageView banner, Context context) {
        if (banner.isAnimating()) {
            banner.stopAnimation(true);
        }
        SVGAParser parser = new SVGAParser(context);
        parser.decodeFromAssets("svga/in_room.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                ((SVGAImageHeadView) banner).setSvgaData(videoItem);
                banner.setVideoItem(videoItem);
                banner.setLoops(0);
                banner.setClearsAfterStop(false);
                banner.startAnimation();

            }

            @Override
            public void onError() {
                banner.stopAnimation(true);
            }
        }, null);
    }

    /**
     * Only for loader 7. The result is observed in onViewCreated, which fills or hides
     * mHotSpotView.
     */
    private void updateHotspotList() {
        if (mLoaderID == 7 &&
                (mWeddingHotspotViewModel != null)) {
            mWeddingHotspotViewModel.loadRecommendedHotspots();
        }
    }

    /**
     * Only loader 7 asks MomentManager for the latest image moments. Message 40200031 puts them in
     * the grid.
     */
    private void updateMomentLastFivePic() {
        if (mLoaderID == 7) {
            MomentManager.fetchLatestImageMoments(true);
        }
    }

    private void updateRoomData() {
        mPtrListView.getListView().setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
            }
        });
        // The strip is rebuilt on every call and holds at most five rooms, each one fifth of the
        // screen wide. For example, on a 1080 px screen with 7 rooms, the first 5 are shown at 216
        // px each.
        if (roomList != null && !roomList.isEmpty()) {
            llRecommendRoomMoment.setVisibility(View.VISIBLE);
            llRecommendRoomMoment.removeAllViews();
            int width = ScreenHelper.getWidth(AppContext.getApplication()) / 5;
            for (int i = 0; i < roomList.size() && i < 5; i++) {
                FrameLayout itemMomentView = (FrameLayout) View.inflate(llRecommendRoomMoment.getContext(), R.layout.item_room_moment, null);
                ItemRoomMomentBinding bind = ItemRoomMomentBinding.bind(itemMomentView);
                llRecommendRoomMoment.addView(itemMomentView);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bind.getRoot().getLayoutParams();
                params.width = width;
                bind.getRoot().setLayoutParams(params);
                bindData(bind, roomList.get(i));
            }
        }
    }

    /**
     * Only loader 20 requests hot topics, which is the only loader that has mTopicHotAdapter for
     * mHotTopicListener to fill.
     */
    private void updateTopic() {
        if (mLoaderID == 20) {
            TopicWebApi.INSTANCE.getHotTopics("", MasterManager.getMasterId(), mHotTopicListener);
        }
    }


    /**
     * 视频gif播放
     */
    public void delayPlayGifandVideo() {
        // Waits 600 ms on the fragment handler, then plays visible GIFs and videos. The null check
        // covers a list that is gone by then.
        getHandler().postDelayed(() -> {
            if (null != mPtrListView) {
                MomentMediaHelper.playVisibleGifInList(mPtrListView.getListView(), mVisibleItemCount);
                MomentMediaHelper.playVisibleVideoInList(mPtrListView.getListView(), mVisibleItemCount);
            }
        }, 600);
    }

    /**
     * 判断是否需要刷新小红点
     */
    public boolean getIsRefreshRedDot() {
        // Reads the static MomentHelper.enabled flag, which refreshDataForRedDot sets and initData
        // clears.
        return MomentHelper.enabled && mLoaderID == 5 && NotifySettings.isMomentFriendNotify();
    }

    public int getLoaderID() {
        return mLoaderID;
    }

    @Override
    public void gpsSwitchState(boolean isOpen) {
        // When GPS turns on, the location overlay is hidden and the location listener is added
        // under the same guard as requestLocation, using the "gpsSwitchState" transaction. Turning
        // GPS off changes nothing.
        if (isOpen) {
            mLayoutLocation.setVisibility(View.GONE);
            if (LocationService.getInstance().getLastLocation() == null && !TransactionManager.newTransaction("gpsSwitchState", null, 15000L, 120000L, null).isRepeated()) {
                LocationService.getInstance().addListener(mOnLocationListener);
            }
        }
    }

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            // For loaders 8 to 13, the refresh runs only when arg1 is 0, the 4 bit of arg2 is
            // clear and location is ready. For example, arg2 = 3 refreshes, while arg2 = 5 does
            // not because 5 & 4 = 4.
            case 40000019:
                if (mLoaderID >= 8 && mLoaderID <= 13
                        && message.arg1 == 0 && (message.arg2 & 4) == 0
                        && LocationPermissions.isLocationReady()) {
                    refreshData(true);
                }
                break;
            case 40000033:
            case 40000041:
                showBannerAdIfNeeded(false);
                break;
            case 40000051:
                // An arg1 of 0 is passed as "navigation bar shown", so the list height subtracts
                // the bar.
                setWidthAndHeight(mPtrListView, (message.arg1 == 0) ? true : false);
                break;
            // Redraws the rows and replays media only while the fragment is resumed.
            case 40030035:
                mMomentListAdapter.notifyDataSetChanged();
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
            // When arg1 is 0, obj is the affected moment. Audio is stopped if that moment is the
            // one playing, then the list is recopied.
            case 40200003:
                if (message.arg1 == 0) {
                    MomentInfo moment = (MomentInfo) message.obj;
                    if (CallStatusHelper.getInstance().isCurrent(moment)) {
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
            // arg1 is the target loader id, and −1 matches every fragment. obj carries
            // needLoadMore as a Boolean, and arg2 == 1 is passed as reloadSuccess. updateData then
            // runs as a refresh.
            case 40200022:
                int loaderID = message.arg1;
                if (loaderID == mLoaderID || loaderID == -1) {
                    isMomentDataLoad = true;
                    boolean needLoadMore = (Boolean) message.obj;
                    mPtrListView.setPullToRefreshEnabled(false);
                    Logger2.info(TAG, "load more over handle message");
                    updateData(true, needLoadMore, message.arg2 == 1);
                }
                break;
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
            // Only loader 7 shows the latest-image grid. The adapter list is replaced, and the
            // update time stamped, only when it is empty or differs from MomentManager's list; an
            // equal list is left as is.
            case 40200031:
                if (mLoaderID == 7) {
                    List<MomentInfo> latestImageMoment = MomentManager.getLatestImageMoments();
                    if (latestImageMoment != null && latestImageMoment.size() > 0) {
                        mLatestContainer.setVisibility(View.VISIBLE);
                        List<MomentInfo> momentPicItems = mMomentPicAdapter.getItems();
                        if (momentPicItems == null || momentPicItems.isEmpty() || !DataUtils.isListEqual(latestImageMoment, momentPicItems)) {
                            if (momentPicItems != null) {
                                momentPicItems.clear();
                                momentPicItems.addAll(latestImageMoment);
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
            // Hides the grid only when the adapter holds no pictures.
            case 40200032:
                List<MomentInfo> momentList = mMomentPicAdapter.getItems();
                if (momentList == null || momentList.isEmpty()) {
                    mLatestContainer.setVisibility(View.GONE);
                }
                break;
            // Refetches the latest pictures only when the changed moment in obj is one of them.
            case 40200033:
                MomentInfo moments = (MomentInfo) message.obj;
                if (moments != null) {
                    List<MomentInfo> latestMoments = MomentManager.getLatestImageMoments();
                    if (latestMoments.contains(moments)) {
                        updateMomentLastFivePic();
                    }
                }
                break;
            case 40200034:
                notifyAdapterChanged();
                break;
            case 40200041:
                // Clears the subscribe flag before forcing a refresh.
                mNeedLoadSubscrib = false;
                refreshData(true);
                break;
            case 40200043:
                BaseAdapter momentPicAdapter = mMomentPicAdapter;
                if (momentPicAdapter != null) {
                    momentPicAdapter.notifyDataSetChanged();
                }
                break;
            // Stops every GIF before replaying the ones currently visible.
            case 40200045:
                GifPlayManager.getInstance().stop();
                playGifandVideo();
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
            case 40200060:
                notifyAdapterChanged();
                break;
            // Runs the no-argument refresh, which also scrolls to the top.
            case 40200065:
                onPullToRefresh();
                break;
            case 40200069:
                onToTop();
                break;
            // Refreshes the list and also asks BannerManager to refresh.
            case 40760001:
                refreshData(true);
                home.manager.BannerManager.refresh();
                break;
            default:
                break;
        }
        return false;
    }

    public void hideSubscribeView() {
        mRecommendSubscribeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClickTabAgain() {
        // Acts only when the list has an adapter and no refresh is already running. It jumps to
        // the first row and starts an automatic pull refresh.
        if (mPtrListView != null && mPtrListView.getListView() != null && mPtrListView.getListView().getAdapter() != null && !mPtrListView.getPtrFrame().isRefreshing()) {
            mPtrListView.getListView().setSelection(0);
            mPtrListView.getPtrFrame().autoRefresh(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null for a fragment not built through newInstance, so getInt
        // would throw here. A missing key falls back to loader 1, and a saved bundle overrides the
        // argument value.
        int arguID = getArguments().getInt(EXTRA_LOADER_ID, 1);
        mLoaderID = arguID;
        if (savedInstanceState != null) {
            mLoaderID = savedInstanceState.getInt(EXTRA_LOADER_ID, arguID);
        }
    }

    /**
     * Message ids passed to registerMessages in onCreateView. Every case in handleMessage is drawn
     * from this list.
     */
    private int[] mMsg = new int[]{
            40000024,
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
            40200022, 40200025,
            40200026,
            40200027,
            40200030, 40200034, 40200060, 40200031,
            40200032,
            40200033,
            40200041,
            40030035,
            40000019, 40200043,
            40200045,
            40200053,
            40200054,
            40200055,
            40200056,
            40000051,
            40760001,
            40000041,
            40000033,
            40120017,
            40060005, 40200065, 40200069,
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initView finds mPtrListView, initPtrList builds the header with it,
        // initAdapter needs views from that header, and the adapter is set only after the header
        // is added.
        View view = inflater.inflate(R.layout.ui_discover_moment_in_vi, container, false);
        initView(view);
        initPtrList(inflater);
        initAdapter();
        registerMessages(mMsg);
        mPtrListView.getListView().setAdapter(mMomentListAdapter);
        // When a row is scrapped, the video player in its current content layout is released, so
        // off-screen rows do not keep playing.
        mPtrListView.getListView().setRecyclerListener((scrapView) -> {
            MomentContentLayout layout = (MomentContentLayout) scrapView.findViewById(R.id.content_container);
            if (layout != null) {
                if (layout.getCurrentLayout() != null) {
                    YwVideoPlayer videoPlayer = (YwVideoPlayer) layout.getCurrentLayout().findViewById(R.id.video_view);
                    if (videoPlayer != null) {
                        videoPlayer.release();
                    }
                }
            }
        });
        if (mLoaderID == 7) {
            mWeddingHotspotViewModel = new ViewModelProvider(this).get(WeddingHotspotViewModel.class);
        }
        return view;
    }

    @Override
    public void onDestoryOther(boolean stillChild) {
        // Always passes false to the parent, whatever stillChild is.
        super.onDestoryOther(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the browse map and the location hooks, and detaches listeners from the topic grid
        // and the moment adapter. The fields are set to null so a rebuilt view creates fresh
        // location objects.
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
        if (mMomentListAdapter != null) {
            mMomentListAdapter.setActionListener(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            onFragmentInvisible();
        } else {
            onFragmentVisible();
        }
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        // Returns when the adapter is empty, because size − 1 is then −1. Offline, the list just
        // finishes its load-more state without requesting.
        int lastVisibility = mMomentListAdapter.getItems().size() - 1;
        if (lastVisibility < 0 || lastVisibility >= mMomentListAdapter.getItems().size()) {
            return;
        }
        Logger2.info(TAG, "DynamicMomentFragmentstart load More->mLoaderID:" + mLoaderID);
        if (NetworkHelper.isConnected(AppContext.getApplication())) {
            MomentListLoader.load(mLoaderID, false, true);
        } else {
            mPtrListView.onRefreshComplete(false, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mNeedPlaygif = false;
        // A hidden fragment has already run onFragmentInvisible through onHiddenChanged, so it is
        // only called here when not hidden.
        if (!isHidden()) {
            onFragmentInvisible();
        }
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout ptrFrameLayout) {
        // Reports, clears the loader-7 headers, then checks the network. Offline, the error
        // completion is posted to the handler instead of running inside this callback. Online,
        // 40200037 is broadcast and the latest pictures, topics and list are all reloaded.
        reportMomentJoinLog();
        removeEmptyOrErrorHeader();

        if (showNetworkUnavailableIfNeed()) {
            getHandler().post(() -> {
                if (mLoaderID == 7) {
                    if (mMomentListAdapter.getItems().isEmpty()) {
                        mPtrListView.onRefreshCompleteError(false, false);
                        addErrorHeader();
                    } else {
                        mPtrListView.onRefreshCompleteError(false, false);
                    }
                } else {
                    mPtrListView.onRefreshCompleteError(mMomentListAdapter.getItems().isEmpty(), false);
                }
                showLocationEmptyView();
            });
            return;
        } else {
            getHandler().post(this::showLocationEmptyView);
        }

        MessageProxy.sendMessage(40200037);
        updateMomentLastFivePic();
        updateTopic();
        refreshData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables media playback and starts the delayed play. Visible-side work runs only when
        // the fragment is not hidden.
        mNeedPlaygif = true;
        delayPlayGifandVideo();
        if (!isHidden()) {
            onFragmentVisible();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_TOUCH_SCROLL:
                // Starting a touch scroll hides the floating buttons and broadcasts 40200037.
                // Returning to idle plays visible videos and GIFs and shows the buttons again.
                // Fling states change nothing.
                if (EventHub.getEvents().getValue() == 0) {
                    reportMomentJoinLog();
                }
                MessageProxy.sendMessage(40200037);
                mFloatingActionMultipleViewModel.setVisible(false);
                momentNewFloatingButtonSlidingViewModel.setSlidingVisible(false);
                break;
            case SCROLL_STATE_IDLE:
                MomentMediaHelper.playVisibleVideoInList(view, mVisibleItemCount);
                MomentMediaHelper.playVisibleGifInList(view, mVisibleItemCount);
                mFloatingActionMultipleViewModel.setVisible(true);
                momentNewFloatingButtonSlidingViewModel.setSlidingVisible(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onShowOnViewPager() {
        notifyRefreshStateChangedIfVisibleToUser();
    }

    public void onToTop() {
        // Same guard as onClickTabAgain, but only scrolls to the top without refreshing.
        if (mPtrListView != null && mPtrListView.getListView() != null && mPtrListView.getListView().getAdapter() != null && !mPtrListView.getPtrFrame().isRefreshing()) {
            mPtrListView.getListView().setSelection(0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData needs the views and adapter built in onCreateView.
        mPtrListView.showLoadingView();
        initData();

        if (mLoaderID == 7) {
            // The view model exists here because onCreateView creates it for loader 7. Observing
            // with the view lifecycle owner stops updates when the view is destroyed. A non-empty
            // list is copied before it is handed to mHotSpotView.
            mWeddingHotspotViewModel.getRecommendedHotspots().observe(getViewLifecycleOwner(), data -> {
                if (data != null && !data.isEmpty()){
                    mHotSpotView.setData(new ArrayList<>(data));
                    mHotSpotView.setVisibility(View.VISIBLE);
                }else {
                    mHotSpotView.setVisibility(View.GONE);
                }

            });
        }
    }

    /**
     * 视频gif播放
     */
    public void playGifandVideo() {
        // The same playback as delayPlayGifandVideo, but run at once.
        if (null != mPtrListView) {
            MomentMediaHelper.playVisibleGifInList(mPtrListView.getListView(), mVisibleItemCount);
            MomentMediaHelper.playVisibleVideoInList(mPtrListView.getListView(), mVisibleItemCount);
        }
    }

    public void refreshDataForRedDot(boolean isRefresh) {
        // Sets the static flag that getIsRefreshRedDot reads during the next initData.
        MomentHelper.enabled = isRefresh;
    }

    public void setBrowseMap(Map<String, Boolean> browse) {
        // The caller owns this map, and onItemBind writes browse state into it. onDestroyView
        // drops the reference.
        mBrowseIDs = browse;
    }

    public void setOnScrollItemClickListener(OnScrollItemClickListener onScrollItemClickListener) {
        mOnScrollItemClickListener = onScrollItemClickListener;
    }

    public void setSlideMap(List<Integer> slide) {
        mSlideList = slide;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible with an activity attached, loader 5 refreshes when friend
        // notifications are on, and loader 18 when family notifications are on.
        if (getUserVisibleHint() && mLoaderID == 5 && getActivity() != null) {
            if (NotifySettings.isMomentFriendNotify()) {
                refreshData(true);
            }
        }
        if (getUserVisibleHint() && mLoaderID == 18 && getActivity() != null) {
            if (NotifySettings.isMomentFamilyNotify()) {
                refreshData(true);
            }
        }
    }

    public void showLocationEmptyView() {
        // For loaders 8 to 13 while visible: without location permission, the overlay is shown,
        // the refresh is ended and the method returns. Without a valid last fix, an automatic
        // refresh starts. Every other case ends with the overlay hidden.
        if (mLoaderID >= 8 && mLoaderID <= 13 && isVisible()) {
            if (!LocationPermissions.isLocationReady()) {
                mLayoutLocation.setVisibility(View.VISIBLE);
                mPtrListView.onRefreshComplete(false, false);
                return;
            }
            LocationInfo info = LocationService.getInstance().getLastLocation();
            if (info == null || !info.isValid()) {
                mPtrListView.autoRefresh();
            }
        }

        mLayoutLocation.setVisibility(View.GONE);
    }

    public void showSubscribeView(boolean isCheckStatu) {
        // Only loader 5, while visible and asked to check. In every other case the layout is
        // hidden.
        if (!isCheckStatu || mLoaderID != 5 || !isVisible()) {
            hideSubscribeView();
            return;
        }

        // The layout is shown at once, and the users arrive asynchronously. They are set on the UI
        // thread only for a successful, non-empty result, otherwise the layout stays visible
        // without new users.
        MomentApi.getInterestedUsers(result -> {
            if (result.isSuccess()) {
                List subscribeList = (List) result.getObject();
                if (subscribeList != null && subscribeList.size() > 0) {
                    Dispatcher.runOnUiThread(() -> mRecommendSubscribeLayout.showSubUsers(subscribeList));
                }
            }
        });
        mRecommendSubscribeLayout.setVisibility(View.VISIBLE);
    }

    public void switchFragment() {
        delayPlayGifandVideo();
    }

    /**
     * Clears the loader-7 headers and the subscribe view, then rebuilds the rows from a copy of
     * the loader's list, so inserting the placeholder never changes MomentListLoader's own list.
     */
    public void updateData(boolean refresh, boolean needLoadMore, boolean reloadSuccess) {
        removeEmptyOrErrorHeader();
        hideSubscribeView();
        List<MomentInfo> data = MomentListLoader.getMoments(mLoaderID);
        List<MomentInfo> momentInfos = new ArrayList<>();
        momentInfos.addAll(data);
        Logger2.info(TAG, "updateData reloadSuccess is " + needLoadMore + ", mLoaderID = " + mLoaderID);
        // Loader 22 skips this block, so updateData leaves its adapter rows unchanged.
        if (mLoaderID != 22) {
            List<MomentInfo> recommedMoments = MomentManager.getRecommendedMoments();
            // Needs more than 6 moments. For example, with 10 moments on loader 7, a non-empty
            // recommendation list and the setting on, a type −999 item goes in at index 5. The old
            // fifth-index moment moves to 6, the list grows to 11, and the flag blocks a second
            // insert until refreshData resets it.
            if (momentInfos.size() > 6 && recommedMoments != null && !recommedMoments.isEmpty() &&!mIsAddRecomendInfo && UserSettings.isMessageRecommendMomentState() && mLoaderID == 7) {
                if (momentInfos.get(5).getType() != -999) {
                    MomentInfo moment = new MomentInfo();
                    moment.setType(-999);
                    momentInfos.add(5, moment);
                    mIsAddRecomendInfo = true;
                }
            }
            // Only loader 5 with rooms shows the room strip above the list. Every other case hides
            // it.
            if (mLoaderID == 5 && roomList != null && !roomList.isEmpty()) {
                updateRoomData();
            } else {
                llRecommendRoomMoment.setVisibility(View.GONE);
            }
            mMomentListAdapter.getItems().clear();
            mMomentListAdapter.getItems().addAll(momentInfos);
            mMomentListAdapter.notifyDataSetChanged();
            if (mNeedPlaygif) {
                if (mPtrListView != null) {
                    delayPlayGifandVideo();
                }
            }
        }

        // Offline with nothing to show, the refresh ends in the error state. For loader 7 this
        // means the error header.
        if (!NetworkHelper.isConnected(getContext()) && mMomentListAdapter.isEmpty()) {
            if (mLoaderID == 7) {
                if (mMomentListAdapter.getItems().isEmpty()) {
                    mPtrListView.onRefreshCompleteError(false, false);
                    addErrorHeader();
                } else {
                    mPtrListView.onRefreshCompleteError(true, MomentListLoader.hasMore(mLoaderID));
                }
            } else {
                mPtrListView.onRefreshCompleteError(true, MomentListLoader.hasMore(mLoaderID));
            }
        } else if (refresh) {
            // addEmptyHeader adds a header only for loader 7, so an empty loader 22 just completes
            // the refresh. An empty loader 5 shows the subscribe view instead of calling
            // onRefreshComplete.
            if ((mLoaderID == 7 || mLoaderID == 22) && mMomentListAdapter.getItems().isEmpty()) {
                mPtrListView.onRefreshComplete(false, MomentListLoader.hasMore(mLoaderID));
                addEmptyHeader();
            } else {
                if (mLoaderID == 5 && mMomentListAdapter.getItems().isEmpty()) {
                    showSubscribeView(true);
                } else {
                    mPtrListView.onRefreshComplete(mMomentListAdapter.isEmpty(), MomentListLoader.hasMore(mLoaderID));
                }
            }

        } else {
            // For a non-refresh update, only loader 22 finishes the list state, passing
            // RoomListManager.isLoading(22) as the second argument.
            if (mLoaderID == 22) {
                mPtrListView.onRefreshComplete(mMomentListAdapter.isEmpty(), RoomListManager.isLoading(22));
            }
        }

        if (refresh) {
            showLocationEmptyView();
        }
    }

    @Override
    public void onTimeout(int type) {

    }

    @Override
    public void onCallback(int type, int status, @Nullable List<MeetCard> data) {
        // Only status 0 is used. The cards are stored, and updateData runs on the UI thread as a
        // non-refresh update.
        if (status == 0) {
            this.meetCards = data;
            Dispatcher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateData(false, true, false);
                }
            });
        }
    }

    private void setWidthAndHeight(MomentPtrWithListView recommendPtrWithListView) {
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            PtrFrameLayout.LayoutParams params = (PtrFrameLayout.LayoutParams) recommendPtrWithListView.getListView().getLayoutParams();
            params.height = dm.heightPixels;
            params.width = dm.widthPixels;
            recommendPtrWithListView.getListView().setLayoutParams(params);
        }
    }

    /**
     * The programmatic refresh sent by message 40200065. It matches
     * onPullToRefresh(PtrFrameLayout) except that it first jumps to the top when no refresh is
     * running.
     */
    public void onPullToRefresh() {
        reportMomentJoinLog();
        if (mPtrListView != null && mPtrListView.getListView() != null && mPtrListView.getListView().getAdapter() != null && !mPtrListView.getPtrFrame().isRefreshing()) {
            mPtrListView.getListView().setSelection(0);
        }
        removeEmptyOrErrorHeader();

        if (showNetworkUnavailableIfNeed()) {
            getHandler().post(() -> {
                if (mLoaderID == 7) {
                    if (mMomentListAdapter.getItems().isEmpty()) {
                        mPtrListView.onRefreshCompleteError(false, false);
                        addErrorHeader();
                    } else {
                        mPtrListView.onRefreshCompleteError(false, false);
                    }
                } else {
                    mPtrListView.onRefreshCompleteError(mMomentListAdapter.getItems().isEmpty(), false);
                }
                showLocationEmptyView();
            });
            return;
        } else {
            getHandler().post(this::showLocationEmptyView);
        }

        MessageProxy.sendMessage(40200037);
        updateMomentLastFivePic();
        updateTopic();
        refreshData(true);
    }

    /**
     * Holds the context weakly, so the listener does not keep it reachable. A tap acts only on the
     * latest_more view: it reports statistic 27 and opens MomentLatestListUI.
     */
    private static class OnClickListenerImpl implements View.OnClickListener {
        private WeakReference contextRef;

        public OnClickListenerImpl(Context context) {
            contextRef = new WeakReference<>(context);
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
     * Only a successful result is used. It returns early when the header view or the fragment's
     * context is gone. A non-empty topic list fills the adapter, shows the section and scrolls it
     * to the start, and an empty one hides the section.
     */
    ResultCallback mHotTopicListener = new ResultCallback() {

        @Override
        public void onCompleted(HttpResult result) {
            if (result.isSuccess()) {
                List topicInfoList = ((TopicHttpResult) result.getObject()).getThemeInfo();
                if (mHotTopicView == null || mHotTopicView.getContext() == null || getContext() == null) {
                    return;
                }
                if (topicInfoList != null && topicInfoList.size() > 0) {
                    mTopicHotAdapter.setItems(topicInfoList);
                    mHotTopicView.setVisibility(View.VISIBLE);
                    mHotTopicRV.scrollToPosition(0);
                } else {
                    mHotTopicView.setVisibility(View.GONE);
                }

            }
        }
    };

    ResultCallback mRecommendTopicListener = new ResultCallback() {
        @Override
        public void onCompleted(HttpResult result) {
        }
    };
}
