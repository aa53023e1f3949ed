/*
 * Lists the rewards of one moment, which arrives as a serializable intent extra. onPreInitView
 * reads that extra, onInitView sets up the header and the list with pull-to-refresh turned off,
 * and onInitData fills the adapter with the moment's reward list. Loading more pages calls
 * MomentApi.getRewardList, with mIsLoading keeping to one request at a time.
 */
package moment;

import moment.comment.RewardListAdapter2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import api.web.MomentApi;

import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import java.util.ArrayList;

import moment.model.MomentInfo;

/**
 * 礼物列表
 */

public class RewardUI extends BaseActivity implements OnRefreshListener {

    public static final String MOMENT_INFO = "moment_info";

    private PtrWithListView mPtrListView;
    private RewardListAdapter2 mAdapter;

    private MomentInfo mMomentInfo;

    private boolean mIsLoading;

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {

    }

    /**
     * Puts the moment into the intent under MOMENT_INFO, which is the key onPreInitView reads
     * back.
     */
    public static void startActivity(Context context, MomentInfo momentInfo) {
        Intent intent = new Intent(context, RewardUI.class);
        intent.putExtra(MOMENT_INFO, momentInfo);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_moment_commend);
    }

    @Override
    protected boolean handleMessage(Message message) {
        return false;
    }

    @Override
    protected void onInitData() {
        if (mMomentInfo != null) {
            // Uses the moment's own reward list; without a moment, an empty list keeps the list
            // view working.
            mAdapter = new RewardListAdapter2(this, mMomentInfo.getMomentReward().getRewardList());
        } else {
            mAdapter = new RewardListAdapter2(this, new ArrayList<>());
        }
        mPtrListView.getListView().setAdapter(mAdapter);
        // The adapter also serves as the row click listener.
        mPtrListView.getListView().setOnItemClickListener(mAdapter);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.moment_reward_title);
        mPtrListView = findViewById(R.id.list);
        mPtrListView.setOnRefreshListener(this);
        mPtrListView.setPullToRefreshEnabled(false);
    }

    @Override
    protected void onPreInitView() {
        mMomentInfo = (MomentInfo) getIntent().getSerializableExtra(MOMENT_INFO);
        // finish() does not stop the rest of setup, which is why onInitData still checks for a
        // null moment.
        if (mMomentInfo == null) finish();
    }

    private void loadMoreRewardDatas() {
        // A second call while a request is pending, or with no moment, does nothing.
        if (mIsLoading || mMomentInfo == null) {
            return;
        }
        mIsLoading = true;
        // The callback moves to the UI thread and clears the loading flag first, so a failed
        // request still allows the next load. The refresh is then marked complete, using whether
        // the adapter is empty and whether the result is the last page. The list is redrawn only
        // on success.
        MomentApi.getRewardList(mMomentInfo, result -> runOnUiThread(() -> {
            mIsLoading = false;
            mPtrListView.onRefreshComplete(mAdapter.isEmpty(), result.isEnd());
            if (result.isSuccess()) {
                mAdapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        loadMoreRewardDatas();
    }
}
