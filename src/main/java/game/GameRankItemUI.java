/*
 * Shows one rank type's leaderboard for a selected game. The top three entries go in a list
 * header, the rest in a pull-to-refresh list, with a bottom view for the viewer's own entry. A
 * horizontal selector lists games from GameRoomConfigCache configs of type 0. Picking one sets the
 * loader's page index to that game id and reloads. GameLoadDispatcher supplies the loader for the
 * rank type and delivers results to onLoadComplete, which ignores them unless the loader still
 * matches mGameType and mRankType. updateData then sorts, splits and renders them. shouldRefresh
 * records an offline empty result so the next onShowOnViewPager can retry.
 */
package game;

import gamerank.GameRankAdapter;

import game.card.GameLoadDispatcher;
import game.card.GameOwnLoader;
import game.card.GameRankHeaderBinder;

import app.game.GameRoomConfigCache;

import app.context.AppContext;

import logging.Logger2;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.game.model.GameRoomConfigDetail;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDefaultFooterView;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrClassicHeader;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import game.adapter.GameRankTypeAdapter;
import game.model.GameCommodityInfo;
import game.model.GameOwnInfo;
import game.model.GameRankModel;

import home.FrameworkUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameRankItemUI extends BaseFragment implements FrameworkUI.TabClickAgainListener, GameOwnLoader.OnLoadCompleteListener, OnRefreshListener {

    public static final String RANK_TYPE = "rank_type";
    public static final String SELECT_GAME_TYPE = "select_game_type";

    /**
     * Rank type from the arguments, 1 when the key is missing. It keys the loader, the load
     * listener, the bottom view and the adapter's rank mode.
     */
    private int mRankType;
    /**
     * Game id currently on screen; it is set before every load so onLoadComplete's check matches
     * that load.
     */
    private int mGameType;
    /**
     * Preselected game from the arguments; 0 means initData picks the first type-0 config instead.
     */
    private int mGameSelectType = 0;

    private PtrWithListView mPtrListView;
    private GameRankBottomView myRanBottomView;
    private RecyclerView typeRecyclerview;
    private GameRankTypeAdapter gameRankTypeAdapter;
    private View mHeader;
    private View mViewFilling;

    private GameRankAdapter mAdapter;
    private GameOwnLoader mLoader;
    /**
     * Outcome of the last load; when false, updateData shows an empty list instead of the loader's
     * items.
     */
    private boolean mIsSuccess = true;

    /**
     * Set when an update came back empty while offline, or when refresh finds no network.
     * onShowOnViewPager clears it and retries once connected.
     */
    private boolean shouldRefresh = false;

    /**
     * 监听的消息
     */
    private final int[] mMsg = new int[]{
    };

    /**
     * Set from each load result; once true, onLoadMore no longer asks for more pages.
     */
    private boolean isDataEnd;
    /**
     * Measured height of the rank header plus the game selector. It is the base top margin for
     * mViewFilling.
     */
    private int headerViewHeight;


    public static GameRankItemUI newInstance(int rankType, int game_type) {
        Bundle args = new Bundle();
        args.putInt(RANK_TYPE, rankType);
        args.putInt(SELECT_GAME_TYPE, game_type);
        GameRankItemUI fragment = new GameRankItemUI();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mRankType keeps the int default 0 and no game is preselected.
        if (getArguments() != null) {
            mRankType = getArguments().getInt(RANK_TYPE, 1);
            mGameSelectType = getArguments().getInt(SELECT_GAME_TYPE, 0);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_rank_game_item, container, false);
        // Inflated without a parent because the list adds it as a header view in initView.
        mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_game_rank, null);
        mPtrListView = view.findViewById(R.id.ptr_listview);
        mPtrListView.getListView().setBackgroundColor(AppContext.getColorOfTop(R.color.transparent));
        typeRecyclerview = view.findViewById(R.id.type_recyclerview);
        myRanBottomView = view.findViewById(R.id.rank_bottom_view);
        mViewFilling = view.findViewById(R.id.view_filling);
        myRanBottomView.setRankType(mRankType);
        registerMessages(mMsg);
        // initView adds the list header before initData sets the list adapter, the order that
        // ListView on older Android versions needs for headers.
        initView(inflater);
        initData();
        initListener();
        // Runs last because it measures mHeader and typeRecyclerview, which are set up above.
        setWhiteView();
        return view;
    }

    /**
     * Fills the selector with every type-0 config, in config order, as id and title pairs. The
     * cache result is applied on the UI thread, and an empty config list leaves the selector
     * untouched.
     */
    private void assembleTypeData() {
        final List<GameCommodityInfo> list = new ArrayList<>();
        GameRoomConfigCache.getOnShopConfigs(value -> {
            final List<GameRoomConfigDetail> gameRoomConfigDetails = value;
            Dispatcher.runOnUiThread(() -> {
                if (gameRoomConfigDetails.isEmpty()) return;
                for (GameRoomConfigDetail detail : gameRoomConfigDetails) {
                    if (detail.getType() == 0) {
                        list.add(new GameCommodityInfo(detail.getGameId(), detail.getGameTitle()));
                    }
                }
                gameRankTypeAdapter.submitData(list);
            });
            return null;
        });

    }

    private void initData() {
        mAdapter = new GameRankAdapter(getActivity(), new ArrayList<>());
        mAdapter.setRankMode(mRankType);
        mPtrListView.getListView().setAdapter(mAdapter);
        mLoader = GameLoadDispatcher.getLoader(mRankType);
        GameLoadDispatcher.registerListener(this::onLoadComplete, mRankType);
        // On a selection, the bottom view, the loader's page index and mGameType all switch to the
        // chosen game id before the reload, so the completion check in onLoadComplete passes for
        // the new game.
        gameRankTypeAdapter = new GameRankTypeAdapter(selectedModel -> {
            myRanBottomView.setGameType(selectedModel);
            mLoader.setPageIndex(selectedModel);
            mGameType = selectedModel;
            mLoader.loadData(true, true);
        });

        typeRecyclerview.setAdapter(gameRankTypeAdapter);
        // A preselected game is loaded directly; its selector entry is matched by id, with an
        // empty title.
        if (mGameSelectType != 0) {
            mLoader.setPageIndex(mGameSelectType);
            mGameType = mGameSelectType;
            gameRankTypeAdapter.setSelectedGame(new GameCommodityInfo(mGameSelectType, ""));
            mLoader.loadData(true, true);
        } else {
            // Otherwise the first config of type 0 is selected and loaded. For configs of types 1,
            // 0, 0, the second entry's game id is used. If no config has type 0, nothing loads and
            // the loading view stays.
            GameRoomConfigCache.getOnShopConfigs(given0 -> {
                final List<GameRoomConfigDetail> gameRoomConfigDetailList = given0;
                for (GameRoomConfigDetail detail : gameRoomConfigDetailList) {
                    if (detail.getType() != 0) {
                        continue;
                    }
                    mLoader.setPageIndex(detail.getGameId());
                    mGameType = detail.getGameId();
                    gameRankTypeAdapter.setSelectedGame(new GameCommodityInfo(detail.getGameId(), ""));
                    mLoader.loadData(true, true);
                    break;
                }
                return null;
            });
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRecyclerview.setLayoutManager(linearLayoutManager);
        assembleTypeData();
    }

    private void initListener() {
        mPtrListView.setOnRefreshListener(this);
    }

    private void initView(@NonNull LayoutInflater inflater) {
        mPtrListView.getListView().addHeaderView(mHeader);
        // The end-of-list text is set only when the load-more helper has a footer; that footer is
        // cast to the default footer type.
        if (mPtrListView.getLoadMore() != null && mPtrListView.getLoadMore().getFooterView() != null) {
            ((LoadMoreDefaultFooterView) mPtrListView.getLoadMore().getFooterView()).setLoadFinishText(getString(R.string.cp_list_end));
        }
        // Shown until the first matching onLoadComplete finishes the refresh.
        mPtrListView.showLoadingView();

    }


    @Override
    public void onClickTabAgain() {
        // Scrolls back to the top only when the list's adapter is not empty.
        if (mPtrListView != null && !mPtrListView.getListView().getAdapter().isEmpty()) {
            mPtrListView.getListView().setSelection(0);
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with registerListener in initData; after this, results for this rank type no
        // longer reach the fragment.
        GameLoadDispatcher.unregisterListener(mRankType);
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        // A pull makes the same loadData(true, true) call that a game switch makes.
        mLoader.loadData(true, true);
    }

    @Override
    public void onLoadMore(LoadMoreDelegate localLoadMoreDelegate) {
        if (!isDataEnd) {
            // Asks for the next page with loadData(false, false), unless the last result reported
            // the end.
            mLoader.loadData(false, false);
        }
    }

    @Override
    public void onLoadComplete(boolean isSuccess, boolean isEnd, int pageIndex, final String pageVersion, final List list, GameOwnInfo gameOwnInfo) {
        // Compares the loader's current page index and id with this fragment's game and rank type.
        // The pageIndex argument is not consulted, and a mismatch is only logged.
        if (mLoader.getPageIndex() != mGameType || mLoader.getLoaderId2() != mRankType) {
            Logger2.debug("GameRankItemUI onLoadComplete mGameType = " + mGameType + " mLoader.getGameType() = " + mLoader.getPageIndex() + " mRankType = " + mRankType + " mLoader.getRankType() = " + mLoader.getLoaderId2());
            return;
        }
        // Set on the callback's thread before the UI work is posted, so a load-more that follows
        // already sees the new end flag.
        setDataEnd(isEnd);
        Dispatcher.runOnUiThread(() -> {
            myRanBottomView.setData(gameOwnInfo);
            // Success with no rows shows the rank's own empty text; a failure shows the generic
            // no-data tip.
            if (isSuccess) {
                mPtrListView.setEmptyText(R.string.vst_string_rank_without_data);
            } else {
                mPtrListView.setEmptyText(cn.velmeria.lmkit.R.string.ptr_no_data_tips);
            }
            this.mIsSuccess = isSuccess;
            updateData(true);
        });

    }

    /**
     * On success, sorts the loader's items by ascending rank order; on failure, works with an
     * empty list. The first three entries then go to the header and the rest to the list adapter.
     * For example, ten sorted entries put ranks 1 to 3 in the header and 4 to 10 in the list,
     * while two entries put both in the header and leave the list empty.
     */
    private void updateData(boolean isRefresh) {
        List<GameRankModel> rankList;
        if (mIsSuccess) {
            rankList = mLoader.getItems();
            Collections.sort(rankList, (o1, o2) -> o1.getRankOrder() - o2.getRankOrder());
            Logger2.debug("GameRankItemUI updateData rankList size = " + rankList.size());
            Logger2.debug("GameRankItemUI updateData rankList" + rankList);

        } else {
            rankList = new ArrayList<>();
        }

        // The top three entries go to the header, the rest to the list
        List<GameRankModel> headerList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (rankList.isEmpty()) {
                break;
            }
            headerList.add(rankList.get(0));
            rankList.remove(0);
        }
        // The header is bound on every update, including with an empty list.
        new GameRankHeaderBinder().bindRankHeader(mHeader, headerList, mRankType);
        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(rankList);
        mAdapter.notifyDataSetChanged();
        // Asks the loader whether it has finished loading, and passes that to the refresh-complete
        // calls below.
        boolean isEnd = mLoader.isLoaded();
        // With nothing to show, going offline triggers the error state, the white background and a
        // retry flag. Online, the state completes as empty only on a refresh.
        if (rankList.isEmpty() && headerList.isEmpty()) {
            if (!NetworkHelper.isConnected(getContext())) {
                shouldRefresh = true;
                mPtrListView.onRefreshCompleteError(true, isEnd);
                setHeaderWhite();
            } else {
                if (isRefresh) {
                    mPtrListView.onRefreshComplete(true, isEnd);
                    setHeaderWhite();
                }
            }
        } else {
            // Data is present, so the refresh completes normally and the background turns
            // transparent to show the header behind the list.
            mPtrListView.onRefreshComplete(false, isEnd);
            setHeaderTranslate();
        }
    }

    private void refresh() {
        // When showNetworkUnavailableIfNeed returns true, it sets shouldRefresh again so the next
        // showing retries. Otherwise it reloads the data.
        if (showNetworkUnavailableIfNeed()) {
            shouldRefresh = true;
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    mPtrListView.onRefreshCompleteError(true, false);
                }
            });
        } else {
            mLoader.loadData(true, true);
        }
    }

    @Override
    public void onShowOnViewPager() {
        // Retries only when an earlier offline result flagged it and the network is back. The flag
        // is cleared first so refresh can set it again.
        if (shouldRefresh && NetworkHelper.isConnected(getContext())) {
            shouldRefresh = false;
            refresh();
        }
    }

    public void setDataEnd(boolean dataEnd) {
        isDataEnd = dataEnd;
    }


    /**
     * 设置透明
     */
    private void setHeaderTranslate() {
        mPtrListView.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.transparent));
    }

    /**
     * 设置白色背景
     */
    private void setHeaderWhite() {
        mPtrListView.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.vst_background_2));
    }

    private void setWhiteView() {
        // Posted so the heights are read after layout, since measured heights are 0 before the
        // first measure. For example, a header of 300 and a selector of 120 give a top margin of
        // 420.
        mHeader.post(() -> {
            headerViewHeight = mHeader.getMeasuredHeight() + typeRecyclerview.getMeasuredHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewFilling.getLayoutParams();
            layoutParams.setMargins(0, headerViewHeight, 0, 0);
            mViewFilling.setLayoutParams(layoutParams);
        });
        if (mPtrListView.getHeaderView() != null) {
            ((PtrClassicHeader) mPtrListView.getHeaderView()).setHeaderHeightChangeListener(height -> {
                int topMargin = height + headerViewHeight;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewFilling.getLayoutParams();
                layoutParams.setMargins(0, topMargin, 0, 0);
                mViewFilling.setLayoutParams(layoutParams);
            });
        }
    }
}
