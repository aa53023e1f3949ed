/*
 * Shows one room list, chosen by a loader id from the fragment arguments, in a pull-to-refresh
 * recycler view whose header holds a banner and a game strip. onCreateView registers message codes
 * and then runs findView, initView, initData and initListener in that order, because each step
 * uses views or the adapter set up by the step before. Refresh and load-more requests go to
 * RoomListManager.canEnterRoom, and results arrive as messages in handleMessage. handleMessage
 * calls updateData to copy the manager's list into the adapter and settle the refresh, empty and
 * error states. Loader ids 1 and 11 use empty and error footers, 13 shows a location prompt, and
 * subclasses supply the adapter and recycler setup.
 */
package chatroom.roomlist;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import app.context.AppContext;
import app.analytics.NavigationBarUtils;
import chatroom.list.RoomListManager;
import app.chatroom.room.RoomEntryManager;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.model.JoinRoom;
import chatroom.core.model.Room;
import chatroom.roomlist.adapter.OnlineGridRoomAdapterNew;
import chatroom.roomlist.adapter.OnlineRoomAdapterNew;
import chatroom.roomlist.widget.BannerAdLayout;
import chatroom.roomlist.widget.FastGameLayout;
import chatroom.roomlist.widget.RoomRefreshRecycleView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.function.Interval;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDefaultFooterView;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrEmptyHeader;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrErrorHeader;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import home.FrameworkUI;
import home.manager.AbTestConfig;
import home.manager.BannerManager;

import java.util.List;
import java.util.Objects;

import location3.LocationInfo;
import location3.LocationPermissionGuard;
import location3.LocationPermissions;
import location3.LocationService;

import moment.FloatingActionMultipleViewModelProducer;
import home.floatingaction.room.RoomFloatingButtonSlidingViewModel;

import ui.refresh.VstRefreshGifHeader;

public abstract class RoomListBaseUINew extends BaseFragment implements AdapterView.OnItemClickListener, FrameworkUI.TabClickAgainListener {

    /**
     * Threshold for the last visible position passed to RoomListManager.setLoadingState: a last
     * visible position of 21 sets the flag true, 20 sets it false.
     */
    private static final int REFRESH_MAX_VISIBLE_POSITION = 20;

    /**
     * Argument key read in onCreate; when the key is missing the loader id defaults to 1.
     */
    public static final String EXTRA_LOADER_ID = "extra_loader_id";

    private RoomRefreshRecycleView mPtrFrame;
    private PtrEmptyHeader mPtrEmptyHeader;
    private PtrErrorHeader mPtrErrorHeader;
    private LoadMoreDefaultFooterView mPtrNoDataFooter;
    private VstRefreshGifHeader mHeaderRoom;
    private FastGameLayout mGameLayout;

    private OnlineRoomAdapterNew mAdapter;

    /**
     * One-second throttle shared by onItemClick and the adapter click listener, so a second tap
     * within 1000 ms does not start a second join.
     */
    private Interval mClickInterval = new Interval(1000);

    /**
     * Selects the list in RoomListManager and switches behaviour: 1 and 11 get empty/error
     * footers, 1 gets the banner and the match handler, 13 gets the location prompt.
     */
    private int mLoaderId;

    private View mHeaderView;
    private BannerAdLayout mBannerAdLayout;

    private OnScrollItemClickListener mOnScrollItemClickListener; // 滑动item点击监听器
    /**
     * Created in onCreate and given first look at messages in handleMessage, but only while the
     * loader id is 1.
     */
    @Nullable
    private MatchGameEnterHandler matchGameEnterHandler;

    private int mFrom;

    /**
     * Registered in onCreateView; handleMessage has a case for each, and a code missing here never
     * reaches the switch.
     */
    private int[] mMessages = {
            40120017,
            40120236,
            40000003,
            40000051,
            40760001,
            40000033,
            40000041,
            40000019,
            40000058,
    };
    private LinearLayout mLayoutLocation;
    private TextView mLocationTextView;
    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    private boolean isVisibleToUser;

    /**
     * Hidden while the list is being dragged and shown again once scrolling is idle (see
     * onScrollStateChanged).
     */
    private final RoomFloatingButtonSlidingViewModel mFloatingActionMultipleViewModel = FloatingActionMultipleViewModelProducer.INSTANCE.produceRoomSlidingMultipleViewModel(this);

    /**
     * 房间列表滑动item点击监听器.
     */
    public interface OnScrollItemClickListener {

        /**
         * 房间列表滚动.
         * @param itemPos 仅有偏移像素
         */
        void scroll(int itemPos);
    }

    /**
     * Called once from initData; the returned adapter gets the header view, the item decoration
     * and the click wiring.
     */
    protected abstract OnlineRoomAdapterNew initAdapter();

    public int getFrom() {
        return mFrom;
    }

    /**
     * 设置adapter.
     * @param ptrFrame recycleView
     */
    protected abstract void initRecycleView(RecyclerView ptrFrame);

    @Override
    protected boolean handleMessage(Message msg) {
        // If the match handler consumes the message, the switch below is skipped entirely.
        if (null != matchGameEnterHandler && mLoaderId == 1) {
            boolean handled = matchGameEnterHandler.dispatchMessage(msg);
            if (handled) {
                return false;
            }
        }
        switch (msg.what) {
            case 40120017:
                // arg1 names the target loader, and -1 addresses every list; obj is a Boolean
                // success flag, and a failure still shows a toast before updateData reloads
                // whatever the manager holds.
                int roomLoaderId = msg.arg1;
                if (roomLoaderId == mLoaderId || roomLoaderId == -1) {
                    if (!(boolean) msg.obj) {
                        showToast(R.string.renlalia_get_data_failed_toast);
                    }
                    updateData();
                }
                break;
            case 40000003:
                // Toast only when the list is already loaded and the user is offline; the loading
                // view and refresh indicators are then cleared, and an online user with an empty
                // adapter gets a fresh request with a dialog.
                if (RoomListManager.isLoaded(mLoaderId) && !MasterManager.isUserOnline()) {
                    showToast(R.string.renlalia_get_data_failed_toast);
                }
                mPtrFrame.hideLoadingView();
                RoomListManager.setMicMuted(mLoaderId, false);
                finishIfRefreshOrLoadingState();

                boolean isLoadData = mAdapter != null && mAdapter.getItems().size() <= 0;
                if (MasterManager.isUserOnline() && isLoadData) {
                    refreshData(true);
                }
                break;
            case 40120236:
                refreshData(false);
                break;
            case 40760001:
                //刷新页面通知
                refreshData(true);
                BannerManager.refresh();
                break;
            case 40000033:
            case 40000041:
                showBannerAdIfNeeded(false);
                break;
            case 40000058:
                refreshData(true);
                break;
            case 40000051:
                // arg1 of 0 makes isHide true, so setWidthAndHeight also subtracts the navigation
                // bar height.
                boolean isAllowMicro = msg.arg1 != 0;
                setWidthAndHeight(mPtrFrame, !isAllowMicro);
                break;
            case 40000019:
                // Only the location list reacts: it refreshes when arg1 is 0, bit 0x4 of arg2 is
                // clear and LocationPermissions reports location ready.
                if (mLoaderId == 13) {
                    int state = msg.arg1;
                    int reason = msg.arg2;
                    if (state == 0 && (reason & 0x4) == 0 && LocationPermissions.isLocationReady()) {
                        refreshData(true);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle; the "from" value defaults to 0 and must be set here before
        // findView forwards it to the game layout.
        mLoaderId = getArguments().getInt(EXTRA_LOADER_ID, 1);
        mFrom = getArguments().getInt("from", 0);
        matchGameEnterHandler = new MatchGameEnterHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is inflated on its own; findView looks up the banner and game layout inside
        // it, and initData adds it to the adapter.
        View view = inflater.inflate(R.layout.ui_base_renlalia, container, false);
        mHeaderView = inflater.inflate(R.layout.header_room_list_new_three, container, false);
        mLayoutLocation = view.findViewById(R.id.ptr_with_list_view_location_empty_view);
        mLocationTextView = view.findViewById(R.id.ptr_with_list_view_location_open);
        mLocationTextView.setOnClickListener(v -> LocationPermissionGuard.getInstance().handleLocationSettings());
        registerMessages(mMessages);
        if (null != matchGameEnterHandler) {
            registerMessages(matchGameEnterHandler.getHandledCodes());
        }
        // findView sets mPtrFrame and the header widgets that initView uses, and initData creates
        // the adapter that initListener wires up, so this order is needed.
        findView(view);
        initView();
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopHeaderAnim();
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
    public void onItemClick(AdapterView<?> parent, @Nullable View view, int position, long id) {
        Room room;
        try {
            // A failing cast or lookup, such as a header position or a non-Room item, is logged
            // and the click is ignored.
            room = (Room) parent.getAdapter().getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (mClickInterval.check() && room != null) {
            joinRoom(room);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume count as visibility changes only while the fragment is not hidden; hide
        // and show go through onHiddenChanged.
        if (!isHidden()) {
            onFragmentInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onFragmentVisible();
        }
    }

    @Override
    public void onShowOnViewPager() {
        notifyRefreshStateChangedIfVisibleToUser(mPtrFrame);
    }

    /**
     * 返回列表加载器ID
     */
    protected int getRoomLoaderId() {
        return mLoaderId;
    }

    private void initData() {
        // The adapter is filled from the manager's cache before any request, and rooms get an 8dp
        // decoration.
        mAdapter = initAdapter();
        mPtrFrame.setAdapter(mAdapter);
        mAdapter.addHeader(mHeaderView);
        updateData();
        mPtrFrame.getRecycleView().addItemDecoration(new GridItemDecoration(0, ViewHelper.dp2px(8), mAdapter, true));
        // The loading view appears only when connected, online and with no cached rooms;
        // refreshData returning false means no request was issued (already loaded or offline), so
        // the view is hidden again.
        if (NetworkHelper.isConnected(getContext()) && MasterManager.isUserOnline() && mAdapter.getItems().size() <= 0) {
            mPtrFrame.showLoadingView();
        }
        if (!refreshData(false)) {
            mPtrFrame.hideLoadingView();
        }
    }

    private void removeEmptyOrErrorHeader() {
        // Only loaders 1 and 11 use footers; the single footer slot holds either the empty or the
        // error view, and the error animation is stopped with it.
        if (mLoaderId != 1 && mLoaderId != 11) {
            return;
        }
        mAdapter.removeFooter();
        mPtrErrorHeader.stopErrorAnim();
    }

    private void addErrorHeader() {
        if (mLoaderId != 1 && mLoaderId != 11) {
            return;
        }
        // The error footer is added only when there are no rooms, so a populated list keeps its
        // items visible.
        if (mAdapter.getItems().isEmpty()) {
            mAdapter.addFooter(mPtrErrorHeader);
            mPtrErrorHeader.startErrorAnim();
        }
    }

    private void addEmptyHeader() {
        if ((mLoaderId != 1 && mLoaderId != 11)
                || !mAdapter.getItems().isEmpty()) {
            return;
        }
        mAdapter.addFooter(mPtrEmptyHeader);
    }

    private void initListener() {
        mPtrFrame.setOnRefreshListener(refreshLayout -> {
            // Any old footer is cleared first; with no network the result is posted to the handler
            // and shown after finishLoadMore, with loaders 1 and 11 getting the error footer on an
            // empty list.
            removeEmptyOrErrorHeader();
            if (showNetworkUnavailableIfNeed()) {
                getHandler().post(() -> {
                    if (mLoaderId != 1
                            && mLoaderId != 11) {
                        mPtrFrame.showLoadMoreResult(mAdapter.getItems().isEmpty(), false);
                    } else if (mAdapter.getItems().isEmpty()) {
                        mPtrFrame.showLoadMoreResult(false, false);
                        addErrorHeader();
                    } else {
                        mPtrFrame.showLoadMoreResult(false, false);
                    }
                });
                mPtrFrame.finishLoadMore();
            } else {
                // When the manager reports loaded no request is made; the frame shows a failed
                // refresh and the empty footer instead.
                if (RoomListManager.isLoaded(mLoaderId)) {
                    // 因为数据已经获取完成，所以不再进行刷新数据的操作，返回结果就是告知刷新失败
                    getHandler().post(() -> {
                        mPtrFrame.showRefreshResult(false, false);
                        addEmptyHeader();
                    });
                    mPtrFrame.finishLoadMore();
                } else {
                    refreshData(true);
                }
            }
        });

        mPtrFrame.setOnLoadMoreListener(refreshLayout -> {
            // When loadMoreData issued no request the indicator is closed here with finishRefresh,
            // the same pairing finishIfRefreshOrLoadingState uses for the Loading state.
            if (!loadMoreData()) {
                mPtrFrame.finishRefresh();
            }
        });
        // The grid adapter receives the loader id as its join type and handles its own clicks; any
        // other adapter routes clicks through the throttle to joinRoom.
        if (mAdapter instanceof OnlineGridRoomAdapterNew) {
            ((OnlineGridRoomAdapterNew) mAdapter).setJoinType(mLoaderId);
        } else {
            mAdapter.setItemClickListener((item, room) -> {
                if (mClickInterval.check() && room != null) {
                    joinRoom(room);
                }
            });
        }
        // The reload button on the error footer requests again only when the network check passes.
        mPtrErrorHeader.setOnReloadClickListener(() -> {
            if (!showNetworkUnavailableIfNeed()) {
                refreshData(true);
            }
        });
    }


    /**
     * Returns true only when a request was issued; no network, an already loaded list or an
     * offline user each return false. The second canEnterRoom argument is false here and true in
     * refreshData.
     */
    private boolean loadMoreData() {
        if (showNetworkUnavailableIfNeed()) {
            return false;
        }
        if (RoomListManager.isLoaded(mLoaderId)) {
            return false;
        }
        if (!MasterManager.isUserOnline()) {
            return false;
        }

        RoomListManager.canEnterRoom(mLoaderId, false, false);
        return true;
    }

    public boolean refreshData(boolean showDialog) {
        // Returns false without a request when the manager reports loaded; offline also closes any
        // refresh indicators. Otherwise the location prompt and game strip are updated before
        // canEnterRoom, whose result is returned.
        if (RoomListManager.isLoaded(mLoaderId)) {
            return false;
        }
        if (!MasterManager.isUserOnline()) {
            finishIfRefreshOrLoadingState();
            return false;
        }
        showLocationEmptyView();
        showFastGameIfNeeded();
        return RoomListManager.canEnterRoom(mLoaderId, true, showDialog);
    }

    private void initRecycleViewScroll(RecyclerView view) {
        // Tracks the first visible position and the top of the first child to compute a pixel
        // delta for mOnScrollItemClickListener; GridLayoutManager extends LinearLayoutManager, so
        // grids are tracked too.
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int scrollDelta; // 滚动的距离
            private int headerOffset = 0;
            private int lastFirstVisiblePosition; // 第一个可见item的position

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View view = recyclerView.getChildAt(0);
                if (view != null) {
                    int newHeaderOffset = view.getTop();
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    // 判断上下滚动
                    // 判断是不是第一个可见item
                    if(lm instanceof  LinearLayoutManager){
                        LinearLayoutManager llm = (LinearLayoutManager) lm;
                        int firstVisiblePosition = llm.findFirstVisibleItemPosition();
                        // Example: returning from position 1 to 0 with a 200px first child whose
                        // top is -150 sets headerOffset to -200, giving a delta of 50.
                        if (firstVisiblePosition > lastFirstVisiblePosition) { // 向上滚动
                            headerOffset = 0;
                        } else if (firstVisiblePosition < lastFirstVisiblePosition) { // 向下滚动
                            headerOffset = -view.getHeight();
                            if (llm.findFirstVisibleItemPosition() == 0) {
                                // 滚动到第一个item
                                startHeaderAnim();
                            }
                        }

                        // On leaving position 0 the offset is resynced to the current top, so that
                        // frame reports no delta.
                        if (firstVisiblePosition != 0 && lastFirstVisiblePosition == 0) {
                            headerOffset = newHeaderOffset;
                        }

                        lastFirstVisiblePosition = firstVisiblePosition;

                        if (headerOffset != newHeaderOffset) {
                            scrollDelta = newHeaderOffset - headerOffset;
                            headerOffset = newHeaderOffset;

                            if (mOnScrollItemClickListener != null) {
                                mOnScrollItemClickListener.scroll(scrollDelta);
                            }
                        }
                    }
                }
                // Runs on every scroll event, so the manager's loading-state flag follows the last
                // visible position.
                notifyRefreshStateChangedIfVisibleToUser(mPtrFrame);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:// 拖动
                        // Dragging hides the floating button, idle shows it, and settling leaves
                        // it as it is.
                        mFloatingActionMultipleViewModel.setSlidingVisible(false);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:// 惯性滑动
                        // DO NOTHING.
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE: // 停止滚动
                        mFloatingActionMultipleViewModel.setSlidingVisible(true);
                        break;
                }


            }
        });
    }

    /**
     * 初始化View和监听器
     */
    private void initView() {
        initRecycleView(mPtrFrame.getRecycleView());

        // Both footers use the same top margin of 220 so the empty and error views sit at the same
        // place.
        mPtrEmptyHeader = new PtrEmptyHeader(getContext());
        mPtrEmptyHeader.setTopMargin(220);

        mPtrErrorHeader = new PtrErrorHeader(getContext());
        mPtrErrorHeader.setTopMargin(220);

        mPtrNoDataFooter = new LoadMoreDefaultFooterView(getContext());
        mPtrNoDataFooter.setText(AppContext.getString2(cn.velmeria.lmkit.R.string.ptr_end_no_data));
        initRecycleViewScroll(mPtrFrame.getRecycleView());

        boolean haveNavigationBar = NavigationBarUtils.hasNavigationBar(getActivity());
        boolean isNavigationBarShown = NavigationBarUtils.isNavigationBarShown(getActivity());
        // Initial height accounts for the navigation bar only when the device has one and it is
        // shown.
        setWidthAndHeight(mPtrFrame, haveNavigationBar && isNavigationBarShown);
        showBannerAdIfNeeded(true);
        showFastGameIfNeeded();
    }


    /**
     * Width is the real screen width; height is the real screen height minus 74dp, and also minus
     * the navigation bar height when isHide. Example: 2340px screen, 74dp = 222px at density 3,
     * 132px bar gives 1986px instead of 2118px. The parent layout params must be RelativeLayout's,
     * and the method does nothing when detached.
     */
    private void setWidthAndHeight(View mRecycleViewLayout, boolean isHide) {
        if (getActivity() == null) {
            return;
        }
        int[] size = NavigationBarUtils.getRealScreenSize(getActivity());
        ViewGroup.LayoutParams params = mRecycleViewLayout.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
        layoutParams.width = size[0];
        if (isHide) {
            layoutParams.height = size[1] - ViewHelper.dp2px(getContext(), 74) - NavigationBarUtils.getNavigationBarHeight(getActivity());
        } else {
            layoutParams.height = size[1] - ViewHelper.dp2px(getContext(), 74);
        }
        mRecycleViewLayout.setLayoutParams(layoutParams);
    }

    private void findView(View view) {
        mPtrFrame = view.findViewById(R.id.room_refresh);
        mHeaderRoom = mPtrFrame.getRefreshHeader();
        mHeaderRoom.setPadding(0, 0, 0, 0);
        mBannerAdLayout = mHeaderView.findViewById(R.id.room_list_header_banner_ad);
        mGameLayout = mHeaderView.findViewById(R.id.game_layout);
        // Uses mFrom, which onCreate has already read from the arguments.
        mGameLayout.setFrom(mFrom);
    }

    private void joinRoom(Room room) {
        // A room is joinable if available or random; the join work runs on the common thread and
        // the waiting dialog is dismissed at its end.
        if (room != null && (room.isAvailable() || room.isRandomRoom())) {
            Dispatcher.runOnCommonThread(() -> {
                //随机聊天室使用单独的访问类型
                int from;
                if (room.isRandomRoom()) {
                    from = 23;
                } else if ((room.getRoomIcon() & 0xf0) == 0x20) {
                    from = 24;
                } else if ((room.getRoomIcon() & 0xf0) == 0x10) {
                    from = 25;
                } else {
                    from = getJoinTypeById(mLoaderId);
                }
                // 提供方类型为2时在访问类型的基础上加100
                if (RoomListManager.getDefaultProviderType() == 2) {
                    from += 100;
                }
                // 判断是否是随机聊天室
                if (room.getId() == 2147000003L
                        || room.getId() == 2147000001L
                        || room.getId() == 2147000002L) {
                    // These ids join through joinRandomRoom with fixed arguments, so the computed
                    // from value is not used on this path.
                    RoomEntryManager.joinRandomRoom(getBaseActivity(), 1, 23, 0);
                } else {
                    RoomEntryManager.checkAndJoinRoom(getBaseActivity(), new JoinRoom(room, from));
                }
                dismissWaitingDialog();
            });
        } else {
            // For a room that can't be joined, the network message takes priority over the loading
            // toast.
            if (!showNetworkUnavailableIfNeed()) {
                showToast(R.string.chat_room_load_data);
            }
        }
    }

    /**
     * Maps a loader id to the join type used when a room is entered from that list; unmapped ids
     * give 0.
     */
    public static int getJoinTypeById(int loaderId) {
        switch (loaderId) {
            case 1:
                return 3;
            case 9:
                return 15;
            case 10:
                return 18;
            case 11:
                return 68;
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

    public void updateData() {
        mPtrFrame.hideLoadingView();
        if (mPtrFrame != null && mAdapter != null) {
            // Replaces the adapter contents with the manager's current list instead of appending
            // to them.
            mAdapter.getItems().clear();
            List<Room> list = RoomListManager.getRoomsList(mLoaderId);
            setListViewData(list);
        }
    }

    private void setListViewData(@NonNull List<Room> list) {
        mAdapter.getItems().addAll(list);
        mAdapter.notifyDataSetChanged();
        removeEmptyOrErrorHeader();
        mPtrFrame.setEnableLoadMore(true);
        // Offline shows a load-more result, online a refresh result. Loaders other than 1 and 11
        // pass the empty flag to the frame, while 1 and 11 pass false and show a footer instead.
        if (!NetworkHelper.isConnected(getContext())) {
            if (mLoaderId != 1
                    && mLoaderId != 11) {
                mPtrFrame.showLoadMoreResult(mAdapter.getItems().isEmpty(), RoomListManager.isLoading(mLoaderId));
            } else if (mAdapter.getItems().isEmpty()) {
                mPtrFrame.showLoadMoreResult(false, RoomListManager.isLoading(mLoaderId));
                addErrorHeader();
            } else {
                mPtrFrame.showLoadMoreResult(false, RoomListManager.isLoading(mLoaderId));
            }
        } else {
            if (mLoaderId != 1
                    && mLoaderId != 11) {
                //当前处于加载更多状态时先结束加载更多
                if (mPtrFrame.getRefreshLayout().getState() == RefreshState.Loading) {
                    mPtrFrame.getRefreshLayout().finishLoadMore(0, true, RoomListManager.isLoading(mLoaderId));
                }
                mPtrFrame.showRefreshResult(mAdapter.getItems().isEmpty(), RoomListManager.isLoading(mLoaderId));
            } else if (mAdapter.getItems().isEmpty()) {
                mPtrFrame.showRefreshResult(false, RoomListManager.isLoading(mLoaderId));
                addEmptyHeader();
            } else {
                if (mPtrFrame.getRefreshLayout().getState() == RefreshState.Loading) {
                    mPtrFrame.getRefreshLayout().finishLoadMore(0, true, RoomListManager.isLoading(mLoaderId));
                }
                mPtrFrame.showRefreshResult(false, RoomListManager.isLoading(mLoaderId));
            }
        }
        // Runs after every update so no indicator stays open, and the location prompt is
        // re-evaluated there.
        finishIfRefreshOrLoadingState();
    }

    /**
     * 判断加载状态用来设置关闭列表Loading状态
     */
    private void finishIfRefreshOrLoadingState() {
        if (mPtrFrame == null) {
            return;
        }
        // Refreshing is closed with finishLoadMore and Loading with finishRefresh, the pairing the
        // frame's methods are called with throughout this class.
        RefreshState state = mPtrFrame.getRefreshLayout().getState();
        if (state == RefreshState.Refreshing) {
            mPtrFrame.finishLoadMore();
        }
        if (state == RefreshState.Loading) {
            mPtrFrame.finishRefresh();
        }
        showLocationEmptyView();
    }

    private void startHeaderAnim() {
    }

    private void stopHeaderAnim() {
    }

    private void showBannerAdIfNeeded(boolean fromInit) {
        // The banner appears only on loader 1 while BannerManager is enabled; fromInit is
        // forwarded so the banner can tell its first load from later refreshes.
        if (mLoaderId == 1 && BannerManager.isEnabled()) {
            mBannerAdLayout.setVisibility(View.VISIBLE);
            mBannerAdLayout.refreshAds(fromInit);
            mBannerAdLayout.setFrom(1);
        } else {
            mBannerAdLayout.setVisibility(View.GONE);
        }
    }

    private void showFastGameIfNeeded() {
        // Under the listed region and test configurations the game strip belongs to loader 11,
        // otherwise to loader 1; every other loader hides it.
        if (AbTestConfig.helper.isRegion4()
                || AbTestConfig.helper.isRegion7()
                || AbTestConfig.isTestFlagTwoInRegion2()) {
            if (mLoaderId == 11) {
                mGameLayout.loadGames();
            } else {
                mGameLayout.setVisibility(View.GONE);
            }
        } else {
            if (mLoaderId == 1) {
                mGameLayout.loadGames();
            } else {
                mGameLayout.setVisibility(View.GONE);
            }
        }

    }

    private void onFragmentInvisible() {
    }
    private void onFragmentVisible() {
        // A refresh is requested only when this page is the one visible in its pager; the location
        // prompt is updated either way.
        if (getUserVisibleHint()) {
            refreshData(false);
        }
        showLocationEmptyView();
    }

    private void notifyRefreshStateChangedIfVisibleToUser(RoomRefreshRecycleView mPtrFrame) {
        // Sets the manager's loading-state flag true once the last visible item passes position
        // 20; the parameter shadows the field of the same name.
        if (getUserVisibleHint() && Objects.nonNull(mPtrFrame)) {
            if (mPtrFrame.getRecycleView().getLayoutManager() instanceof LinearLayoutManager) {
                RoomListManager.setLoadingState(((LinearLayoutManager) mPtrFrame.getRecycleView().getLayoutManager()).findLastVisibleItemPosition() > REFRESH_MAX_VISIBLE_POSITION);
                return;
            }
            RoomListManager.setLoadingState(((GridLayoutManager) mPtrFrame.getRecycleView().getLayoutManager()).findLastVisibleItemPosition() > REFRESH_MAX_VISIBLE_POSITION);
        }
    }

    public void setOnScrollItemClickListener(OnScrollItemClickListener onScrollItemClickListener) {
        mOnScrollItemClickListener = onScrollItemClickListener;
    }

    /**
     * @return viewPager 布局是否可见.
     */
    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Visibility changes from the pager start or stop the header animation.
        if (isVisibleToUser) {
            startHeaderAnim();
        } else {
            stopHeaderAnim();
        }
    }

    public void showLocationEmptyView() {
        // For the visible location list, no location permission shows the prompt with an empty
        // refresh result; with permission but no valid last location, an auto refresh starts and
        // the prompt is hidden.
        if (mLoaderId == 13 && isVisible()) {
            if (!LocationPermissions.isLocationReady()) {
                mPtrFrame.showRefreshResult(false, RoomListManager.isLoading(mLoaderId));
                mLayoutLocation.setVisibility(View.VISIBLE);
                return;
            } else {
                LocationInfo info = LocationService.getInstance().getLastLocation();
                if (info == null || !info.isValid()) {
                    mPtrFrame.autoRefresh();
                }
            }
        }
        mLayoutLocation.setVisibility(View.GONE);
    }


    @Override
    public void onClickTabAgain() {
        // Tapping the current tab again jumps to the top and starts a refresh.
        if (mPtrFrame != null) {
            mPtrFrame.getRecycleView().scrollToPosition(0);
            mPtrFrame.autoRefresh();
        }
    }
}
