/*
 * Shows the recommended-topic list with pull-to-refresh, load-more and a search entry. The topics
 * live in a shared loader from MomentListLoader. This fragment asks that loader to load, and
 * copies its topics into the adapter when the registered message arrives. Refresh and load-more
 * requests are dropped while the network is unavailable or a load is running, and the spinner is
 * then closed on a later handler pass. Tapping the tab again scrolls back to the top.
 */
package moment;

import app.moment2.MomentListLoader;

import moment.loader.RecommendTopicLoader;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import home.FrameworkUI;

import java.util.ArrayList;
import java.util.List;

import moment.adapter.TopicSearchAdapter;
import moment.model.TopicInfo;

public class MomentRecommendTopicFragment extends BaseFragment implements FrameworkUI.TabClickAgainListener,
        View.OnClickListener, OnRefreshListener {
    private PtrWithListView mList;
    private View mSearch;
    private List<TopicInfo> mTopicInfoList = new ArrayList<>();
    private TopicSearchAdapter mTopicSearchAdapter;
    private RecommendTopicLoader mRecommendTopicLoader;
    /**
     * Message ids registered in onCreateView; handleMessage expects a Boolean success flag in obj
     * for this one.
     */
    private int[] mMsg = new int[]{
            40200024
    };

    public static MomentRecommendTopicFragment newInstance() {
        Bundle args = new Bundle();
        MomentRecommendTopicFragment fragment = new MomentRecommendTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adapter items are replaced only when the loader holds topics, so a failed or empty reload
     * keeps the rows already shown; the refresh state is closed either way, using whether the
     * adapter is empty and whether the loader reports loaded.
     */
    private void updateList() {
        if (mRecommendTopicLoader.getTopics() != null && mRecommendTopicLoader.getTopics().size() > 0) {
            mTopicInfoList.clear();
            mTopicInfoList.addAll(mRecommendTopicLoader.getTopics());
            mTopicSearchAdapter.setItems(mTopicInfoList);
        }

        mList.onRefreshComplete(mTopicSearchAdapter.isEmpty(), mRecommendTopicLoader.isLoaded());
        mTopicSearchAdapter.notifyDataSetChanged();
    }


    @Override
    protected boolean handleMessage(Message msg) {
        if (msg.what == 40200024) {
            // obj is cast and unboxed directly, so the sender must put a non-null Boolean there.
            boolean isSuccess = (boolean) msg.obj;
            if (!isSuccess) {
                showToast(R.string.vst_string_common_toast_dowload_failed);
            }
            // The list is refreshed even on failure, so the spinner always stops.
            updateList();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search) {
            MomentTopicSearchUI.start(getContext());
        }
    }

    @Override
    public void onClickTabAgain() {
        // Scrolls only when the list has rows; selection 0 is the first row.
        if (!mList.getListView().getAdapter().isEmpty()) {
            mList.getListView().setSelection(0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers the ids in mMsg so that handleMessage receives the loader's results.
        registerMessages(mMsg);
        View view = inflater.inflate(R.layout.ui_moment_recommend_topic, container, false);

        mSearch = view.findViewById(R.id.search);
        mList = (PtrWithListView) view.findViewById(R.id.list);
        mTopicSearchAdapter = new TopicSearchAdapter(getContext());
        mList.getListView().setAdapter(mTopicSearchAdapter);
        mList.getListView().setOnItemClickListener(mTopicSearchAdapter);
        mList.setOnRefreshListener(this);
        mList.showLoadingView();

        mRecommendTopicLoader = MomentListLoader.getRecommendTopicLoader();
        // Same first argument as pull-to-refresh; the updateList call just below shows any topics
        // the shared loader already holds.
        mRecommendTopicLoader.loadData(true, false);

        mSearch.setOnClickListener(this);
        updateList();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
        // The completion is posted instead of called directly, so the spinner closes after the
        // current callback has returned.
        if (showNetworkUnavailableIfNeed() || mRecommendTopicLoader.isLoading()) {
            getHandler().post(() -> mList.onRefreshComplete(mTopicSearchAdapter.isEmpty()));
            return;
        }

        mRecommendTopicLoader.loadData(false, true);
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout ptrFrameLayout) {
        if (showNetworkUnavailableIfNeed() || mRecommendTopicLoader.isLoading()) {
            getHandler().post(() -> mList.onRefreshComplete(mTopicSearchAdapter.isEmpty()));
            return;
        }
        mRecommendTopicLoader.loadData(true, true);
    }
}
