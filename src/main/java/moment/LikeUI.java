/*
 * An activity that lists the users who liked a moment, received as a Serializable MomentInfo
 * extra. onPreInitView reads the extra and finishes the activity if it is missing. onInitView sets
 * the header and the list with pull-to-refresh turned off. onInitData binds an adapter over the
 * moment's current like list, so it needs mMomentInfo and mPtrListView from the two earlier hooks.
 * Later pages come only through onLoadMore, whose callback ends the loading state and refreshes
 * the adapter.
 */
package moment;

import moment.comment.LikeListAdapter;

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

import moment.model.MomentInfo;

public class LikeUI extends BaseActivity implements OnRefreshListener {

    public static final String MOMENT_INFO = "moment_info";
    private PtrWithListView mPtrListView;
    private LikeListAdapter mAdapter;
    private MomentInfo mMomentInfo;
    /**
     * Set while a request is in flight, so repeated load-more triggers send only one request.
     */
    private boolean mIsloading;


    public static void startActivity(Context context, MomentInfo momentInfo) {
        Intent intent = new Intent(context, LikeUI.class);
        intent.putExtra(MOMENT_INFO, momentInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_moment_commend);
    }

    @Override
    protected void onInitData() {
        mAdapter = new LikeListAdapter(this, mMomentInfo.getMomentLike().getLikeList());
        mPtrListView.getListView().setAdapter(mAdapter);
        mPtrListView.getListView().setOnItemClickListener(mAdapter);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_moment_commend_title);
        mPtrListView = (PtrWithListView) findViewById(R.id.list);
        mPtrListView.setOnRefreshListener(this);
        // Only loading more is used; onPullToRefresh is left empty.
        mPtrListView.setPullToRefreshEnabled(false);
    }

    @Override
    protected void onPreInitView() {
        mMomentInfo = (MomentInfo) getIntent().getSerializableExtra(MOMENT_INFO);
        if (mMomentInfo == null) {
            finish();
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        loadMoreLikeDatas();
    }

    private void loadMoreLikeDatas() {
        if (mIsloading) {
            return;
        }
        mIsloading = true;
        // The callback's work is posted to the UI thread because it touches views.
        MomentApi.getLikeList2(mMomentInfo, data -> runOnUiThread(() -> {
            mIsloading = false;
            // Runs even when the request fails, so the loading footer always stops. It receives
            // whether the list is empty and whether the server reports the end.
            mPtrListView.onRefreshComplete(mAdapter.isEmpty(), data.isEnd());
            if (data.isSuccess()) {
                mAdapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {

    }
}
