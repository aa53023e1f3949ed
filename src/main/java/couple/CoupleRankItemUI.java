/*
 * Shows one couple ranking list for the rank type given in the fragment arguments. The data comes
 * from a RankListLoader shared through RankLoaderRegistry: cached items are shown at once,
 * otherwise a load starts. Results come back through the listener registered for this rank type,
 * and onLoadComplete moves them to the UI thread. setData puts the first three rows of page 1 into
 * a header and the rest in the list, and sets the background and refresh state. A filler view
 * below the header follows the header height plus the pull-down offset. A load that ends empty
 * while offline sets shouldRefresh, so the page reloads the next time it is shown with a
 * connection.
 */
package couple;

import app.chat.util.RankListLoader;
import app.chat.util.RankLoaderRegistry;
import app.context.AppContext;
import app.couple.rank.CoupleRankAdapter;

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
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDefaultFooterView;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrClassicHeader;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import couple.model.CoupleRankBean;

import home.FrameworkUI;
import home.manager.CoupleRankHeaderBinder;

import java.util.ArrayList;
import java.util.List;

import pet.RankBottomView;
import pet.model.RankOwnInfo;

public class CoupleRankItemUI extends BaseFragment implements FrameworkUI.TabClickAgainListener, RankListLoader.RankListener, OnRefreshListener {

    public CoupleRankItemUI() {
        // Required empty public constructor
    }

    private PtrWithListView mPtrListView;
    private View mHeaderView;
    private View mViewFilling;
    /**
     * Bottom bar filled with the loader's own-rank info on every setData call.
     */
    private RankBottomView myRanBottomView;

    /**
     * Read from the arguments in onCreate and used as the key for both the loader and its
     * listener.
     */
    private int mRankType;

    private RankListLoader mLoader;

    public static final String RANK_TYPE = "rank_type";
    private FrameLayout mHeaderBg;
    private int mPage;

    /**
     * Set when data could not be fetched because there was no connection. onShowOnViewPager clears
     * it and reloads once the network is back.
     */
    private boolean shouldRefresh = false;

    private CoupleRankAdapter mAdapter;
    /**
     * Stays 0 until the posted measurement in setWhiteView runs, so a pull before that places the
     * filler at the pull height alone.
     */
    private int headerViewHeight;

    /**
     * The rank type travels in the arguments so it survives fragment recreation; onCreate reads it
     * back.
     */
    public static CoupleRankItemUI newInstance(int rankType) {
        Bundle bundle = new Bundle();
        bundle.putInt(RANK_TYPE, rankType);
        CoupleRankItemUI fragment = new CoupleRankItemUI();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced directly, so the fragment must be created through
        // newInstance; a missing key gives type 0.
        mRankType = getArguments().getInt(RANK_TYPE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_room_item, container, false);
        view.setBackgroundColor(0xFFFFFFFF);
        mPtrListView = view.findViewById(R.id.ptr_listview);
        mPtrListView.getListView().setBackgroundColor(AppContext.getColorOfTop(R.color.transparent));
        mViewFilling = view.findViewById(R.id.view_filling);
        myRanBottomView = (RankBottomView) view.findViewById(R.id.rank_bottom_view);
        myRanBottomView.setRankType(7);
        // initView must come before initData: initData may call setData at once, and setData binds
        // into mHeaderView and uses the list's header.
        initView();
        initData();
        initListener();
        return view;
    }

    private void initData() {
        mPage = 1;
        mAdapter = new CoupleRankAdapter(getActivity(), new ArrayList<CoupleRankBean>());
        mPtrListView.getListView().setAdapter(mAdapter);
        mLoader = RankLoaderRegistry.getLoader(mRankType);
        // The listener is keyed only by rank type; onDestroyView removes it using the same key.
        RankLoaderRegistry.registerListener(this::onLoadComplete, mRankType);
        // Items already cached in the shared loader are shown as page 1 without a network request.
        if (mLoader.getItems() != null && !mLoader.getItems().isEmpty()) {
            setData(1, mLoader.getItems(), true);
        } else {
            mLoader.loadData(true, true);
        }
    }

    private void initListener() {
        mPtrListView.setOnRefreshListener(this);
    }

    private void initView() {
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.header_rank_couple, null);
        mPtrListView.getListView().addHeaderView(mHeaderView);
        if (mPtrListView.getLoadMore() != null && mPtrListView.getLoadMore().getFooterView() != null) {
            ((LoadMoreDefaultFooterView) mPtrListView.getLoadMore().getFooterView()).setLoadFinishText(getString(R.string.cp_list_end));
        }
        mPtrListView.showLoadingView();
        setWhiteView();
    }

    /**
     * When offline, the error state is posted to the handler instead of being applied directly,
     * and shouldRefresh is set so the load is retried later.
     */
    private void refresh() {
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

    /**
     * Works on a copy, so the loader's own list is never changed. For example, with 10 rows on
     * page 1, rows 0 to 2 go to the header binder and the other 7 to the adapter. With 2 rows the
     * header gets 2 and the list is empty. Any page other than 1 is appended whole.
     */
    private void setData(int page, List<CoupleRankBean> rankBeanList, boolean hasMore) {
        myRanBottomView.setData(mLoader.getOwnInfo());
        List<CoupleRankBean> temp = new ArrayList<>(rankBeanList);
        if (page == 1) {
            List<CoupleRankBean> rankHeaderList = new ArrayList<>(3);
            for (int i = 0; i < 3 && temp.size() > 0; i++) {
                rankHeaderList.add(temp.get(0));
                temp.remove(0);
            }
            new CoupleRankHeaderBinder().bindCoupleRankHeader(mHeaderView, rankHeaderList);
            mAdapter.getItems().clear();
            mAdapter.getItems().addAll(temp);
            mAdapter.notifyDataSetChanged();

            // An empty first page turns the background opaque and reports empty. When there is
            // also no connection, it uses the error state and sets shouldRefresh.
            if (rankBeanList.isEmpty()) {
                if (!NetworkHelper.isConnected(getContext())) {
                    shouldRefresh = true;
                    mPtrListView.onRefreshCompleteError(true, hasMore);
                } else {
                    mPtrListView.onRefreshComplete(true, hasMore);
                }

                setHeaderWhite();
            } else {
                mPtrListView.onRefreshComplete(false, hasMore);
                setHeaderTranslate();
            }
        } else {
            mAdapter.getItems().addAll(temp);
            mAdapter.notifyDataSetChanged();
            if (rankBeanList.isEmpty()) {
                if (!NetworkHelper.isConnected(getContext())) {
                    shouldRefresh = true;
                    mPtrListView.onRefreshCompleteError(true, hasMore);
                } else {
                    mPtrListView.onRefreshComplete(true, hasMore);
                }
            } else {
                mPtrListView.onRefreshComplete(false, hasMore);
            }
        }
    }

    /**
     * Made transparent when rows exist, so the header background shows through the list.
     */
    private void setHeaderTranslate() {
        mPtrListView.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.transparent));
        mPtrListView.getListView().setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.transparent));
    }

    private void setHeaderWhite() {
        mPtrListView.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.vst_background_2));
        mPtrListView.getListView().setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.vst_background_2));
    }

    /**
     * The header is measured in a post, after layout. Each later pull offset is added to that
     * height, so the filler always starts just below the visible header.
     */
    private void setWhiteView() {
        mHeaderView.post(new Runnable() {
            @Override
            public void run() {
                headerViewHeight = mHeaderView.getMeasuredHeight();
                RelativeLayout.LayoutParams fillingParam = (RelativeLayout.LayoutParams) mViewFilling.getLayoutParams();
                fillingParam.setMargins(0, headerViewHeight, 0, 0);
                mViewFilling.setLayoutParams(fillingParam);
            }
        });

        if (mPtrListView.getHeaderView() != null) {
            ((PtrClassicHeader) mPtrListView.getHeaderView()).setHeaderHeightChangeListener(new PtrClassicHeader.OnHeaderHeightChangeListener() {
                @Override
                public void onHeightChange(int curHeight) {
                    int ptrHeight = curHeight;
                    int top = ptrHeight + headerViewHeight;
                    RelativeLayout.LayoutParams fillingParam = (RelativeLayout.LayoutParams) mViewFilling.getLayoutParams();
                    fillingParam.setMargins(0, top, 0, 0);
                    mViewFilling.setLayoutParams(fillingParam);
                }
            });
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Jumps back to the first row when the tab is tapped again, but only once views exist and the
     * list adapter is not empty.
     */
    @Override
    public void onClickTabAgain() {
        if (mPtrListView != null) {
            if (!mPtrListView.getListView().getAdapter().isEmpty()) {
                mPtrListView.getListView().setSelection(0);
            }
        }
    }

    /**
     * Removing the listener here stops load results from reaching views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RankLoaderRegistry.unregisterListener(mRankType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadComplete(boolean isSuccess, boolean hasMore, int rankType, int page, List items, RankOwnInfo info) {
        // The loader of a couple rank type holds CoupleRankBean rows.
        final List<CoupleRankBean> rankBeanList = (List<CoupleRankBean>) items;
        // Both outcomes go through setData on the UI thread. A failure passes an empty list, so it
        // gets the same empty and offline handling, with a different empty text.
        Dispatcher.runOnUiThread(() -> {
            if (isSuccess) {
                mPtrListView.setEmptyText(R.string.vst_string_rank_without_data);
                setData(page, rankBeanList, hasMore);
            } else {
                mPtrListView.setEmptyText(cn.velmeria.lmkit.R.string.ptr_no_data_tips);
                setData(page, new ArrayList<CoupleRankBean>(), hasMore);
            }
        });
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        mLoader.loadData(true, true);
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {

    }

    /**
     * Retries only when an earlier offline failure was recorded and a connection is now present.
     * The flag is cleared first, so the retry runs once.
     */
    @Override
    public void onShowOnViewPager() {
        if (shouldRefresh && NetworkHelper.isConnected(getContext())) {
            shouldRefresh = false;
            refresh();
        }
    }
}
