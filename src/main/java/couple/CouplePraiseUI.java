/*
 * Shows the praise entries for one couple in a pull-to-refresh list, with load-more turned off.
 * The couple ID comes from the launch intent. Both the first load and every pull go through
 * requestData, whose callback switches to the UI thread before calling setData. setData either
 * replaces the adapter contents or ends the refresh in an error state, leaving the old rows in
 * place.
 */
package couple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import api.web.CoupleHttpApi;
import api.web.HttpResult;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDefaultFooterView;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import couple.adapter.CouplePraiseAdapter;
import couple.model.CouplePraiseBean;

import java.util.ArrayList;
import java.util.List;

public class CouplePraiseUI extends BaseActivity implements OnRefreshListener {

    private PtrWithListView mListView;
    private CouplePraiseAdapter mAdapter;
    /**
     * Intent extra key shared by start and onInitData.
     */
    private static final String JUMP_CP_ID = "jump_cp_id";
    /**
     * Read once in onInitData; it is 0 if the intent carried no ID.
     */
    private long mCpID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_couple_praise);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * A null context is ignored. The couple ID travels as a long extra.
     */
    public static void start(Context context, long cpId) {
        if (context == null) {
            return;
        }
        Intent starter = new Intent(context, CouplePraiseUI.class);
        starter.putExtra(JUMP_CP_ID, cpId);
        context.startActivity(starter);
    }

    @Override
    protected void onInitData() {
        // The request goes out as soon as the ID is read, so the loading view set in onInitView
        // stays up until the first response.
        mCpID = getIntent().getLongExtra(JUMP_CP_ID, 0);
        requestData();
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_cp_who_like_me);
        mListView = findViewById(R.id.ptr_listView);
        mListView.setBackgroundColor(getResources().getColor(R.color.background_2));
        mListView.setEmptyText(getString(R.string.cp_praise_none));
        mListView.setEmptyTextTopMargin(ViewHelper.dp2px(getContext(), 10.0F));
        mListView.setEmptyIcon(R.drawable.ic_family_empty);
        mAdapter = new CouplePraiseAdapter(this, new ArrayList<>());
        mListView.getListView().setAdapter(mAdapter);
        // With load-more disabled, onLoadMore is left empty and only pull-to-refresh reloads data.
        mListView.setLoadMoreEnabled(false);
        mListView.setPullToRefreshEnabled(true);
        // The footer is cast to LoadMoreDefaultFooterView only when the load-more part and its
        // footer both exist.
        if (mListView.getLoadMore() != null && mListView.getLoadMore().getFooterView() != null) {
            ((LoadMoreDefaultFooterView) mListView.getLoadMore().getFooterView()).setLoadFinishText(getString(R.string.cp_list_end));
        }
        mListView.setOnRefreshListener(this);
        mListView.showLoadingView();
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        requestData();
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {

    }

    public void requestData() {
        CoupleHttpApi.getCpPraiseList(mCpID, new ResultCallback() {
            @Override
            public void onCompleted(HttpResult response) {
                // The HTTP callback is not assumed to run on the UI thread, so adapter and view
                // updates are moved there.
                Dispatcher.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result object is cast unchecked to a list of CouplePraiseBean.
                        setData(response.isSuccess(), (List<CouplePraiseBean>) response.getObject());
                    }
                });
            }
        });
    }

    /**
     * On success the old rows are replaced by the new list. On failure the old rows stay. When
     * showNetworkUnavailableIfNeed returns true, the refresh ends in the error state; otherwise it
     * ends normally. In every branch the first argument tells the list whether it is empty.
     */
    public void setData(boolean isSuccess, List<CouplePraiseBean> loveListBeenList) {
        if (isSuccess) {
            mAdapter.getItems().clear();
            mAdapter.setItems(loveListBeenList);
            mAdapter.notifyDataSetChanged();
            mListView.onRefreshComplete(mAdapter.getItems().isEmpty(), true);
        } else if (showNetworkUnavailableIfNeed()) {
            mListView.onRefreshCompleteError(mAdapter.getItems().isEmpty(), true);
        } else {
            mListView.onRefreshComplete(mAdapter.getItems().isEmpty(), true);
        }
    }
}
