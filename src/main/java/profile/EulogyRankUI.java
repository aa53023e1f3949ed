/*
 * Shows a pull-to-refresh ranking of users loaded by EulogyListModel, with the first three entries
 * drawn in a list header and the rest as EulogyRankAdapter rows. A load starts from onInitView, a
 * pull gesture or a registered message, and its result arrives in onLoadComplete, which passes it
 * to bindDataToView on the UI thread. The title bar stays transparent, while the list background
 * turns white when empty and transparent when filled. mViewFilling sits below the rank header and
 * follows the pull-down offset, so a rounded background stays behind the rows.
 */
package profile;

import app.context.AppContext;
import app.room.EulogyListModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrClassicHeader;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import home.manager.RankHeaderBinder;

import java.util.ArrayList;
import java.util.List;

import profile.adapter.EulogyRankAdapter;
import profile.model.EulogyBean;

/**
 * 今日点赞排行榜
 */
public class EulogyRankUI extends BaseActivity implements OnRefreshListener, EulogyListModel.LoadCallback {

    private EulogyListModel mLoader;

    private PtrWithListView mPtrListView;

    private EulogyRankAdapter mAdapter;
    /**
     * Inflated rank header added to the list; it is bound with the top three entries and measured
     * in setWhiteView.
     */
    private View mHeaderView;
    /**
     * Whether the rank list has more pages, as the last load reported it.
     */
    private boolean mHasMore;
    /**
     * Message ids registered in onInitView; handleMessage refreshes when this id arrives.
     */
    private int[] mMsg = {40030013};
    /**
     * Measured height of the rank header, used as the base top margin of mViewFilling.
     */
    private int headerViewHeight;
    private View mViewFilling;


    /**
     * Splits data by position: items 0 to 2 go to the header and the rest to the adapter. For
     * example, 5 items give 3 header entries and 2 rows, and 2 items give 2 header entries and no
     * rows. data is copied first, so the caller's list is not modified.
     */
    private void bindDataToView(boolean isRefresh, List<EulogyBean.UserInfo> data, boolean hasMore) {
        List<EulogyBean.UserInfo> mTopThreeList = new ArrayList<>(3);
        List<EulogyBean.UserInfo> mOtherList = new ArrayList<>(data);
        for (int i = 0; i < 3 && mOtherList.size() > 0; i++) {
            EulogyBean.UserInfo ui = mOtherList.get(0);
            mTopThreeList.add(ui);
            mOtherList.remove(0);
        }
        RankHeaderBinder rankHeaderBinder = new RankHeaderBinder();
        rankHeaderBinder.bindEulogyRankHeader(mHeaderView, mTopThreeList);
        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(mOtherList);
        mAdapter.notifyDataSetChanged();
        // An empty bind that is not a refresh while online leaves the refresh state and background
        // as they are, so the first bind from onInitView, made before any items have loaded, keeps
        // the loading view showing until a load completes.
        if (data.isEmpty()) {
            if (!isRefresh && NetworkHelper.isConnected(getContext())) {
                return;
            }
            // The first argument marks the list as empty, as in the matching call in refresh.
            mPtrListView.onRefreshComplete(true, hasMore);
            setHeaderWhite();
        } else {
            mPtrListView.onRefreshComplete(false, hasMore);
            setHeaderTranslate();
        }
    }

    /**
     * 初始化header透明色
     */
    private void initHeaderTransparent() {
        View headerView = $(R.id.v5_common_header);
        headerView.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    private void initHeaderView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getLeftIconButton().setImageResource(R.drawable.common_header_back_icon);
        getHeader().getTitleText().setText(R.string.vst_string_today_zan_rank);
        getHeader().getTitleText().setTextColor(getResources().getColor(R.color.common_text_black));
        initHeaderTransparent();
    }

    private void loadMore() {
        mLoader.loadData(false, false);
    }

    private void refresh() {
        // A new load starts only when showNetworkUnavailableIfNeed returns false and the loader is
        // idle; otherwise the pull indicator is closed, through the handler, using the items
        // already held and the last known mHasMore.
        if (!showNetworkUnavailableIfNeed() && !mLoader.isLoading()) {
            mLoader.loadData(true, true);
        } else {
            getHandler().post(() -> {
                mPtrListView.onRefreshComplete(mLoader.getItems().isEmpty(), mHasMore);
                if (mLoader.getItems().isEmpty()) {
                    setHeaderWhite();
                } else {
                    setHeaderTranslate();
                }
            });
        }
    }

    /**
     * 设置列表背景透明
     */
    private void setHeaderTranslate() {
        int color = AppContext.getApplication().getResources().getColor(R.color.transparent);
        mPtrListView.setBackgroundColor(color);
    }

    /**
     * 设置列表背景白色
     */
    private void setHeaderWhite() {
        int color = AppContext.getApplication().getResources().getColor(R.color.white);
        mPtrListView.setBackgroundColor(color);
    }

    /**
     * 设置其他view的背景，使带列表部分的view变为白色
     */
    private void setWhiteView() {
        // The post runs after layout, so getMeasuredHeight gives the header's laid-out height
        // instead of 0.
        mHeaderView.post(() -> {
            headerViewHeight = mHeaderView.getMeasuredHeight();
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) mViewFilling.getLayoutParams();
            rp.setMargins(0, headerViewHeight, 0, 0);
            mViewFilling.setLayoutParams(rp);
        });
        //动态改变mViewFilling的上边距
        if (mPtrListView.getHeaderView() != null) {
            ((PtrClassicHeader) mPtrListView.getHeaderView()).setHeaderHeightChangeListener(offsetHeight -> {
                // During a pull the margin is the header height plus the pull offset; for example,
                // a 300 px header pulled down 80 px gives a top margin of 380 px, so the filling
                // moves with the list.
                int newOffsetHeight = headerViewHeight + offsetHeight;
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) mViewFilling.getLayoutParams();
                rp.setMargins(0, newOffsetHeight, 0, 0);
                mViewFilling.setLayoutParams(rp);
            });
        }
    }

    /**
     * 启动今日点赞
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, EulogyRankUI.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean handleMessage(Message message) {
        // Any other message id is ignored here.
        if (message.what == 40030013) {
            refresh();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eulogy_rank_ui);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        initHeaderView();
        // mPtrListView is assigned before setWhiteView and bindDataToView, which both use it.
        mPtrListView = findViewById(R.id.ptr_listview);
        mPtrListView.setOnRefreshListener(this);
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_rank_renlalia_with_headwear, null);
        mPtrListView.getListView().addHeaderView(mHeaderView);
        int color = AppContext.getApplication().getResources().getColor(R.color.transparent);
        // The ListView itself is transparent; the colours seen come from mPtrListView and
        // mViewFilling behind it.
        mPtrListView.getListView().setBackgroundColor(color);
        mViewFilling = findViewById(R.id.view_filling);
        mViewFilling.setBackground(AppContext.getDrawable(R.drawable.shape_top_left_top_right_corners16dp_solid_background_2));
        setWhiteView();
        mAdapter = new EulogyRankAdapter(this, new ArrayList<>());
        mPtrListView.getListView().setAdapter(mAdapter);
        mPtrListView.setLoadingViewEnabled(false);
        mPtrListView.setLoadMoreEnabled(true);
        mPtrListView.showLoadingView();
        // The activity is the loader's callback, so results return through onLoadComplete.
        mLoader = new EulogyListModel(this);
        registerMessages(mMsg);
        // Binds whatever the loader already holds before the first load starts.
        bindDataToView(false, mLoader.getItems(), false);
        refresh();
    }

    @Override
    public void onLoadComplete(boolean success, boolean end, List items) {
        // The loader reports whether the list has ended; its items are the rank entries.
        boolean hasMore = !end;
        mHasMore = hasMore;
        @SuppressWarnings("unchecked")
        List<EulogyBean.UserInfo> data = (List<EulogyBean.UserInfo>) items;
        // View work goes through Dispatcher.runOnUiThread, and hasMore and data are captured as
        // locals for the posted block.
        Dispatcher.runOnUiThread(() -> {
            if (success) {
                mPtrListView.setEmptyText(R.string.vst_string_rank_without_data);
                bindDataToView(true, data, hasMore);
            } else {
                mPtrListView.setEmptyText(cn.velmeria.lmkit.R.string.ptr_no_data_tips);
                // A failed load binds an empty list, which clears the header and the rows and
                // shows the no-data text, with more pages still reported as available.
                bindDataToView(true, new ArrayList<>(), true);
            }
        });
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
        // Load-more only closes the indicator and reports that more is available; it requests no
        // data.
        mPtrListView.onRefreshComplete(false, true);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onPullToRefresh(PtrFrameLayout view) {
        refresh();
    }
}
