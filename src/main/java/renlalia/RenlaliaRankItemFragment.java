/*
 * Shows one rank list in a pull-to-refresh list view, with the top three entries in a header view
 * and the rest in the adapter. The loader for mType comes from RankManager, and this fragment is
 * its load-complete listener from onCreateView until onDestroyView. refresh and loadMore ask the
 * loader for data. onLoadComplete hops to the UI thread and calls bindDataToView, which splits the
 * list, ends the refresh state and switches the list background. When a refresh is skipped for
 * lack of network, shouldRefresh remembers it so that onShowOnViewPager can retry later.
 */
package renlalia;

import app.context.AppContext;

import hallOfFame.adapter.RenlaliaRankAdapter;

import app.rank.RankListRequest;

import rank.renlalia.RankManager;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDefaultFooterView;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrClassicHeader;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import home.FrameworkUI;
import home.manager.RankHeaderBinder;

import java.util.ArrayList;
import java.util.List;

import pet.RankBottomView;
import pet.model.RankOwnInfo;

import renlalia.model.RenlaliaRankInfo;

public class RenlaliaRankItemFragment extends BaseFragment implements FrameworkUI.TabClickAgainListener, RankListRequest.OnLoadCompleteListener, OnRefreshListener {
    private static final String TAG = "RenlaliaRankItemFragment";

    public static final String EXTRA_RENLALIA_RANK_TYPE = "extra_renlalia_rank_type";

    private PtrWithListView mPtrListView;
    private  RankBottomView myRanBottomView;

    /**
     * Shared through RankManager for mType; its cached getItems() supplies the first bind and the
     * emptiness checks in refresh.
     */
    private RankListRequest mLoader;
    /**
     * The more-pages flag of the last finished load.
     */
    private boolean hasMore;

    private int mType;

    private RenlaliaRankAdapter mAdapter;

    /**
     * Set when a refresh or a bind finds no network; cleared by onShowOnViewPager just before it
     * retries.
     */
    private boolean shouldRefresh = false;

    /**
     * Registered in onCreateView; handleMessage refreshes when a message with this code arrives.
     */
    private int[] mMsg = {40160011};

    private View mHeaderView;
    private FrameLayout mHeaderBg;
    /**
     * Zero until the post in setWhiteView reads the measured header height.
     */
    private int headerViewHeight;
    private View mViewFilling;

    @Override
    protected boolean handleMessage(Message msg) {
        if (msg.what == 40160011) {
            refresh();
        }
        return false;
    }

    @Override
    public void onClickTabAgain() {
        // Scrolls to the top only when the view exists and the list adapter reports content.
        if (mPtrListView != null && !mPtrListView.getListView().getAdapter().isEmpty()) {
            mPtrListView.getListView().setSelection(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt gives 0 when the argument is missing.
        mType = getArguments().getInt(EXTRA_RENLALIA_RANK_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rank_room_item, container, false);
        mPtrListView = rootView.findViewById(R.id.ptr_listview);
        mPtrListView.setOnRefreshListener(this);
        mViewFilling = rootView.findViewById(R.id.view_filling);
        mViewFilling.setBackground(AppContext.getDrawable(R.drawable.shape_top_left_top_right_corners16dp_solid_background_2));
        myRanBottomView = rootView.findViewById(R.id.rank_bottom_view);
        myRanBottomView.setRankType(1);
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_rank_renlalia_with_headwear, null);
        // The header is added before setAdapter, which older ListView versions require.
        mPtrListView.getListView().addHeaderView(mHeaderView);
        if (mPtrListView.getLoadMore() != null && mPtrListView.getLoadMore().getFooterView() != null) {
            ((LoadMoreDefaultFooterView) (mPtrListView.getLoadMore().getFooterView())).setLoadFinishText(getString(R.string.cp_list_end));
        }
        // Needs mHeaderView and mViewFilling, so it must come after both are set.
        setWhiteView();

        mLoader = RankManager.getRankType(mType);
        // Paired with unregisterListener in onDestroyView, keyed by the same type.
        RankManager.registerListener(this, mType);

        mAdapter = new RenlaliaRankAdapter(getActivity(), new ArrayList<>());
        mAdapter.setRankType(mType);
        mPtrListView.getListView().setAdapter(mAdapter);
        // The loading view stays until a bind ends the refresh state.
        mPtrListView.showLoadingView();

        registerMessages(mMsg);

        // Shows cached items right away. Passing false means an empty cache while online leaves
        // the loading view in place for the refresh that follows.
        bindDataToView(false, mLoader.getItems(), false);
        refresh();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RankManager.unregisterListener(mType);
    }

    @Override
    public void onLoadComplete(final boolean success, final boolean hasMore, int totalCount, final List rankItemInfoList, final RankOwnInfo rankOwnInfo) {
        // Stored before the post so the refresh lambdas read the latest flag.
        this.hasMore = hasMore;
        // All view work is done on the UI thread.
        Dispatcher.runOnUiThread(() -> {
            myRanBottomView.setData(rankOwnInfo);
            if (success) {
                mPtrListView.setEmptyText(R.string.vst_string_rank_without_data);
                bindDataToView(true, rankItemInfoList, hasMore);
            } else {
                mPtrListView.setEmptyText(cn.velmeria.lmkit.R.string.ptr_no_data_tips);
                // On failure the list is cleared and hasMore is reported as true.
                bindDataToView(true, new ArrayList<>(), true);
            }
        });
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegated) {
        loadMore();
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout in) {
        refresh();
    }

    /**
     * 当显示在viewpager中时会调用
     */
    @Override
    public void onShowOnViewPager() {
        // Retries only when a refresh was skipped earlier and the network is now up.
        if (shouldRefresh && NetworkHelper.isConnected(getContext())) {
            shouldRefresh = false;
            refresh();
        }
    }

    /**
     * Makes both the container and the list transparent; bindDataToView uses this when there are
     * items.
     */
    public void setHeaderRed() {
        mPtrListView.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.transparent));
        mPtrListView.getListView().setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.transparent));
    }

    /**
     * Paints both with the normal background colour; used when the list ends up empty.
     */
    public void setHeaderWhite() {
        mPtrListView.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.vst_background_2));
        mPtrListView.getListView().setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.vst_background_2));
    }

    public static RenlaliaRankItemFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_RENLALIA_RANK_TYPE, type);
        RenlaliaRankItemFragment fragment = new RenlaliaRankItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Example: 5 items give a header of items 0 to 2 and an adapter of items 3 and 4. 2 items give
     * a header of two and an empty adapter. The header binder is always called, even with an empty
     * list.
     */
    private void bindDataToView(boolean isRefreshOrLoad, final List<RenlaliaRankInfo> item, boolean hasMore) {
        List<RenlaliaRankInfo> headList = new ArrayList<>(3);
        List<RenlaliaRankInfo> dataList = new ArrayList<>(item);
        // 前三名放到头部展示
        for (int i = 0; i < 3 && dataList.size() > 0; i++) {
            headList.add(dataList.get(0));
            dataList.remove(0);
        }
        new RankHeaderBinder().bindRenlaliaHeadwearRankHeader(mHeaderView, headList, RenlaliaRankAdapter.resolveStyle(mType));

        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(dataList);
        mAdapter.notifyDataSetChanged();

        // Empty list: offline ends with an error and sets shouldRefresh. Online, it completes only
        // for a real load, so the first cached bind leaves the loading view shown.
        if (item.isEmpty()) {
            if (!NetworkHelper.isConnected(getContext())) {
                shouldRefresh = true;
                mPtrListView.onRefreshCompleteError(true, hasMore);
                setHeaderWhite();
            } else if (isRefreshOrLoad) {
                mPtrListView.onRefreshComplete(true, hasMore);
                setHeaderWhite();
            }
        } else {
            mPtrListView.onRefreshComplete(false, hasMore);
            setHeaderRed();
        }

        // Sent after every bind, as refresh also sends it at its start.
        MessageProxy.sendEmptyMessage(40160017);

    }

    private void loadMore() {
        // The next page arrives through onLoadComplete like any other load.
        mLoader.loadData(false, false);
    }

    private void refresh() {
        MessageProxy.sendEmptyMessage(40160017);
        // Offline: the completion is posted so it runs after this call returns, and
        // onShowOnViewPager retries once the network is back.
        if (showNetworkUnavailableIfNeed()) {
            shouldRefresh = true;
            getHandler().post(() -> {
                mPtrListView.onRefreshCompleteError(mLoader.getItems().isEmpty(), hasMore);
                setHeaderRed();
            });
            return;
        }
        // A load is already running: only the pull indicator is closed, and that load's callback
        // does the binding.
        if (mLoader.isLoading()) {
            getHandler().post(() -> {
                mPtrListView.onRefreshComplete(mLoader.getItems().isEmpty(), hasMore);
            });
            setHeaderRed();
            return;
        }
        mLoader.loadData(true, true);
    }
    private void setWhiteView() {
        // Posted so the header has been measured; the filling view is pushed down by the header
        // height.
        mHeaderView.post(() -> {
            headerViewHeight =  mHeaderView.getMeasuredHeight();
            ViewGroup.MarginLayoutParams mlp = (RelativeLayout.LayoutParams) mViewFilling.getLayoutParams();
            mlp.setMargins(0, headerViewHeight, 0, 0);
            mViewFilling.setLayoutParams(mlp);
        });
        if (mPtrListView.getHeaderView() != null) {
            ((PtrClassicHeader) mPtrListView.getHeaderView()).setHeaderHeightChangeListener((refreshHeight) -> {
                // Example: a header of 300 px with a pull height of 120 px gives a top margin of
                // 420 px, keeping the filling view below the pulled header.
                final int height = headerViewHeight + refreshHeight;
                    ViewGroup.MarginLayoutParams mlp = (RelativeLayout.LayoutParams) mViewFilling.getLayoutParams();
                    mlp.setMargins(0, height, 0, 0);
                    mViewFilling.setLayoutParams(mlp);
            });
        }
    }
}
