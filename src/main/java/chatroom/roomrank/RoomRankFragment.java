/*
 * Shows one room ranking list with pull-to-refresh and load-more. The first three entries go into
 * a list header, the rest into the adapter, and the user's own entry into a bottom view. The
 * loader comes from RoomPrefetcher: rank type 1 picks the like loader, any other picks the consume
 * loader, each for the period in mType. A load listener is registered under rankType * 10 + period
 * and removed in onDestroyView. Results arrive in onLoadComplete, which moves to the UI thread and
 * calls updateData. A refresh starts on view creation, on pull, on message 40120248, and on being
 * shown after a skipped offline refresh.
 */
package chatroom.roomrank;

import app.context.AppContext;

import rank.RoomRankAdapter;

import rankloader.BackgroundManager;

import rankprefetch.RoomPrefetcher;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import roominfo.RoomRankInfo;

/**
 * 语音房排行榜
 */
public class RoomRankFragment extends BaseFragment implements FrameworkUI.TabClickAgainListener, BackgroundManager.BackgroundParam, OnRefreshListener {

    public static final String EXTRA_ROOM_RANK_TYPE = "extra_room_rank_type";

    public static final String EXTRA_ROOM_RANK_PERIOD_TYPE = "extra_room_rank_period_type";

    /**
     * Holds the period type from EXTRA_ROOM_RANK_PERIOD_TYPE, not the rank type; it picks the
     * loader period and is the ones digit of the listener key.
     */
    private int mType;

    private PtrWithListView mPtrListView;

    private RoomRankAdapter mAdapter;

    private BackgroundManager mLoader;

    /**
     * Outcome of the last load; when false, updateData shows an empty list instead of the loader's
     * cached list. Starts true so the first updateData shows cached data.
     */
    private boolean mIsSuccess = true;

    /**
     * 1 selects the like ranking; any other value selects the consume ranking.
     */
    private int mRoomRankType;

    private RankBottomView myRanBottomView;

    /**
     * Set from each onLoadComplete; once true, onLoadMore stops asking for more.
     */
    private boolean isDataEnd;

    /**
     * Message ids this fragment registers; 40120248 is handled by refreshing, and RoomRankOrderUI
     * sends it when the order or city changes.
     */
    private int[] mMsg = {40120248};

    private View mViewFilling;

    private View mHeaderView;

    private View mHeaderBg;

    /**
     * Set when a refresh is skipped or the list stays empty while offline; onShowOnViewPager
     * clears it and retries once connected.
     */
    private boolean shouldRefresh = false;

    public static RoomRankFragment newInstance(int roomrankType, int periodType) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ROOM_RANK_TYPE, roomrankType);
        bundle.putInt(EXTRA_ROOM_RANK_PERIOD_TYPE, periodType);
        RoomRankFragment fragment = new RoomRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadMore() {
        mLoader.load(false, false);
    }

    /**
     * Sends 40160017 first, then either ends the refresh indicator without loading or starts a
     * fresh load with load(true, true).
     */
    private void refresh() {
        MessageProxy.sendEmptyMessage(40160017);
        // When this returns true no load starts; the indicator is closed in error state from a
        // posted task, after the current call returns.
        if (showNetworkUnavailableIfNeed()) {
            shouldRefresh = true;
            getHandler().post(() -> {
                mPtrListView.onRefreshCompleteError(mLoader.getRankList().isEmpty(), mLoader.isLoadEnd());
                setHeaderBlue();
            });
            return;
        }
        // A load is already running, so no second one starts; the pull indicator is just closed.
        if (mLoader.isLoading()) {
            getHandler().post(() -> {
                mPtrListView.onRefreshComplete(mLoader.getRankList().isEmpty(), mLoader.isLoadEnd());
                setHeaderBlue();
            });
        } else {
            mLoader.load(true, true);
        }
    }

    /**
     * Header height cached by the posted measure in setWhiteView; the pull-height listener adds it
     * to the pull height.
     */
    private int headerViewHeight;

    /**
     * Keeps mViewFilling's top margin just below the list header. The header is measured from a
     * post, after layout. While pulling, the margin becomes pull height plus header height; e.g.
     * header 300 px pulled 120 px gives a 420 px margin.
     */
    private void setWhiteView() {
        mHeaderView.post(() -> {
            headerViewHeight = mHeaderView.getMeasuredHeight();

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewFilling.getLayoutParams();
            layoutParams.setMargins(0, headerViewHeight, 0, 0);
            mViewFilling.setLayoutParams(layoutParams);
        });

        // The header is cast to PtrClassicHeader, so this needs the classic header type.
        if ((mPtrListView.getHeaderView()) != null) {
            ((PtrClassicHeader) mPtrListView.getHeaderView()).setHeaderHeightChangeListener(height -> {
                int h = height + headerViewHeight;
                ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewFilling.getLayoutParams();
                layoutParams.setMargins(0, h, 0, 0);
                mViewFilling.setLayoutParams(layoutParams);
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            mType = getArguments().getInt(EXTRA_ROOM_RANK_PERIOD_TYPE);
            mRoomRankType = getArguments().getInt(EXTRA_ROOM_RANK_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View resultView = inflater.inflate(R.layout.fragment_rank_room_item, container, false);
        mPtrListView = resultView.findViewById(R.id.ptr_listview);
        mPtrListView.setOnRefreshListener(this);
        mViewFilling = resultView.findViewById(R.id.view_filling);
        myRanBottomView = resultView.findViewById(R.id.rank_bottom_view);
        // Like rank (1) maps to bottom-view type 3; every other rank type maps to 4.
        if (mRoomRankType == 1) {
            myRanBottomView.setRankType(3);
        } else {
            myRanBottomView.setRankType(4);
        }
        // Inflated without a parent and added as a list header before the adapter is set below; it
        // shows the top three entries.
        mHeaderView = inflater.inflate(R.layout.header_rank_room, null);
        mPtrListView.getListView().addHeaderView(mHeaderView);
        if (mPtrListView.getLoadMore() != null && mPtrListView.getLoadMore().getFooterView() != null) {
            LoadMoreDefaultFooterView footerView = (LoadMoreDefaultFooterView) mPtrListView.getLoadMore().getFooterView();
            footerView.setLoadFinishText(getString(R.string.cp_list_end));
        }
        setWhiteView();
        if (mRoomRankType == 1) {
            mLoader = RoomPrefetcher.getLikeRankLoader(mType);
        } else {
            mLoader = RoomPrefetcher.getConsumeRankLoader(mType);
        }
        mAdapter = new RoomRankAdapter(getActivity(), new ArrayList<>());
        mAdapter.setRankType(mRoomRankType);
        mPtrListView.getListView().setAdapter(mAdapter);
        // Key example: like rank 1 with period 2 gives 12; onDestroyView must remove the same key.
        RoomPrefetcher.addLoadListener(this, mRoomRankType * 10 + mType);
        mPtrListView.showLoadingView();
        // Shows cached data at once; with false, an empty list while online keeps the loading view
        // instead of ending the refresh.
        updateData(false);
        registerMessages(mMsg);
        refresh();
        return resultView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RoomPrefetcher.removeLoadListener(mRoomRankType * 10 + mType);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40120248:
                refresh();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onClickTabAgain() {
        if ((mPtrListView != null) && !mPtrListView.getListView().getAdapter().isEmpty()) {
            mPtrListView.getListView().setSelection(0);
        }
    }

    @Override
    public void onShowOnViewPager() {
        // Retries only if an earlier refresh was skipped or came back empty offline; the flag is
        // cleared first so the retry runs once.
        if (shouldRefresh && NetworkHelper.isConnected(getContext())) {
            shouldRefresh = false;
            refresh();
        }
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
        if (!isDataEnd) {
            loadMore();
        }
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        refresh();
    }

    @Override
    public void onLoadComplete(boolean isSuccess, boolean isEnd, int roomId, List<RoomRankInfo> roomRankInfos, RankOwnInfo rankOwnInfo) {
        // The end flag is set on the calling thread; the view updates run through Dispatcher on
        // the UI thread.
        setDataEnd(isEnd);
        Dispatcher.runOnUiThread(() -> {
            myRanBottomView.setData(rankOwnInfo);
            if (isSuccess) {
                // Success with no rows shows the no-rank-data text; a failed load shows the
                // generic no-data tip.
                mPtrListView.setEmptyText(R.string.vst_string_rank_without_data);
            } else {
                mPtrListView.setEmptyText(cn.velmeria.lmkit.R.string.ptr_no_data_tips);
            }
            mIsSuccess = isSuccess;
            updateData(true);
        });
    }

    /**
     * Splits the list between header and adapter. With 10 entries, indices 0 to 2 go to the header
     * and 3 to 9 become 7 adapter rows. With 2 entries, both go to the header and the adapter is
     * empty.
     */
    private void updateData(boolean isLoadComplete) {
        List<RoomRankInfo> resultList;
        if (mIsSuccess) {
            resultList = mLoader.getRankList();
        } else {
            resultList = new ArrayList<>();
        }
        //头部数据
        List<RoomRankInfo> headerList = new ArrayList<>(resultList.size() > 3 ? resultList.subList(0, 3) : resultList);
        new RankHeaderBinder().bindRoomRankHeader(mHeaderView, headerList, mRoomRankType);

        mAdapter.getItems().clear();
        if (resultList.size() > 3) {
            mAdapter.getItems().addAll(resultList.subList(3, resultList.size()));
        }
        mAdapter.notifyDataSetChanged();
        boolean isEnd = mLoader.isLoadEnd();
        // An empty list offline ends in error state and queues a retry. An empty list online ends
        // the refresh only after a real load. A non-empty list always ends the refresh with a
        // transparent background.
        if (resultList.isEmpty()) {
            if (!NetworkHelper.isConnected(getContext())) {
                shouldRefresh = true;
                mPtrListView.onRefreshCompleteError(true, isEnd);
                setHeaderWhite();
            } else if (isLoadComplete) {
                mPtrListView.onRefreshComplete(true, isEnd);
                setHeaderWhite();
            }
        } else {
            mPtrListView.onRefreshComplete(false, isEnd);
            setHeaderBlue();
        }
        MessageProxy.sendEmptyMessage(40160017);
    }

    public boolean isDataEnd() {
        return isDataEnd;
    }

    public void setDataEnd(boolean dataEnd) {
        isDataEnd = dataEnd;
    }

    /**
     * Makes the refresh frame and the list transparent; used whenever rows are shown or a refresh
     * ends early.
     */
    public void setHeaderBlue() {
        mPtrListView.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.transparent));
        mPtrListView.getListView().setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.transparent));
    }

    /**
     * Paints the refresh frame and the list with vst_background_2; used when the list ends up
     * empty.
     */
    public void setHeaderWhite() {
        mPtrListView.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.vst_background_2));
        mPtrListView.getListView().setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.vst_background_2));
    }
}
