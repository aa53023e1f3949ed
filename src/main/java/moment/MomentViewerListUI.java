/*
 * Shows a paged list of the users who viewed a moment, starting from the viewers already held in
 * the MomentInfo passed by intent. Refresh and load-more both call MomentApi.getViewerList with
 * the cursor mOrderId. A cursor of "0" requests the first page, and each successful response
 * replaces the cursor with the value the server returns as extra data. Tapping a row opens that
 * user's home page.
 */
package moment;

import moment.comment.MomentViewerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import api.web.HttpResult;
import api.web.MomentApi;
import api.web.ResultCallback;

import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import friend.FriendHomeUI;

import java.util.List;

import moment.model.MomentInfo;
import moment.model.ViewerInfo;

/**
 * 说明：浏览列表
 */
public class MomentViewerListUI extends BaseActivity implements OnRefreshListener, ResultCallback, AdapterView.OnItemClickListener {
    public static final String MOMENT_INFO = "moment_info";

    private PtrWithListView mListView;
    private MomentViewerAdapter mAdapter;
    private MomentInfo mMomentInfo;
    /**
     * Paging cursor: "0" requests the first page and also tells onCompleted to clear the list;
     * otherwise it holds the value returned by the last successful response.
     */
    private String mOrderId = "0";

    public static void startActivity(Context context, MomentInfo momentInfo) {
        Intent intent = new Intent(context, MomentViewerListUI.class);
        intent.putExtra(MOMENT_INFO, momentInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ui_moment_viewer_list);
    }

    @Override
    protected void onInitData() {
        // Without a MomentInfo there is nothing to query, so the screen closes.
        mMomentInfo = (MomentInfo) getIntent().getSerializableExtra(MOMENT_INFO);
        if (mMomentInfo == null) {
            finish();
            return;
        }

        // The adapter is seeded with the viewer list embedded in the moment; the refresh below
        // replaces those rows once the first page arrives.
        mAdapter = new MomentViewerAdapter(this, mMomentInfo.getMomentViewer().getViewerList());
        mListView.getListView().setAdapter(mAdapter);
        mListView.getListView().setHeaderDividersEnabled(false);
        mListView.getListView().setFooterDividersEnabled(false);
        mListView.getListView().setOnItemClickListener(this);
        mListView.setEmptyViewEnabled(false);
        mListView.setLoadingViewEnabled(false);
        mListView.setOnRefreshListener(this);

        mOrderId = "0";
        refresh();
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_moment_viewer);

        mListView = findViewById(R.id.list);
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        // When showNetworkUnavailableIfNeed returns true, no request is sent.
        if (!showNetworkUnavailableIfNeed()) {
            refresh();
        }
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        if (!showNetworkUnavailableIfNeed()) {
            loadMore();
        }
    }

    private void loadMore() {
        MomentApi.getViewerList(mMomentInfo, mOrderId, this);
    }

    private void refresh() {
        mOrderId = "0";
        MomentApi.getViewerList(mMomentInfo, mOrderId, this);
    }

    @Override
    public void onCompleted(HttpResult result) {
        // On success with cursor "0" the rows are replaced, and otherwise they are appended. For
        // example, a refresh returning 20 viewers clears the old rows and shows 20, then the
        // cursor moves to the response's extra data for the next loadMore. On failure only the
        // loading state ends and the current rows stay.
        if (result.isSuccess()) {
            List<ViewerInfo> viewerList = (List<ViewerInfo>) result.getObject();
            if ("0".equals(mOrderId)) {
                mAdapter.getItems().clear();
            }
            mAdapter.getItems().addAll(viewerList);
            mAdapter.notifyDataSetChanged();
            // Passes whether the list is empty and the response's end flag to the list view.
            mListView.onRefreshComplete(mAdapter.getItems().size() == 0, result.isEnd());
            mOrderId = (String) result.getExtraData();

        } else {
            mListView.onRefreshComplete(mAdapter.getItems().size() == 0);
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row through the parent's adapter; a null item opens nothing.
        ViewerInfo viewerInfo = (ViewerInfo) parent.getAdapter().getItem(position);
        if (viewerInfo != null) {
            FriendHomeUI.startActivity(getContext(), viewerInfo.getUserId(), 0, 12, MomentViewerListUI.class.getSimpleName());
        }
    }
}
