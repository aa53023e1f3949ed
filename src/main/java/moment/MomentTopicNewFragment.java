/*
 * Shows the moments of one topic in a RecyclerView, paged by time rather than by a cursor string.
 * onCreateView registers the message ids and sends MomentManager.queryMomentList with a time of 0;
 * the result arrives in handleMessage as message 40200050, whose HttpResult extra data is the page
 * of moments added to mMomentInfos, the list the adapter was built with. onLoadMore asks for the
 * next page using the commit time of the adapter's last item, and once a result reports the end it
 * appends one empty MomentInfo marker instead. mIsRefresh, set before each request, decides
 * whether a result replaces or extends the list, and message 40200016 reloads from the start.
 * Scroll listeners report join or leave to an optional listener and start visible video and GIF
 * playback when scrolling stops.
 */
package moment;

import app.listener2.OnRefreshListener2;

import app.listener2.OnLoadMoreListener;

import app.moment2.MomentManager;
import app.moment2.MomentMediaHelper;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.web.HttpResult;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import moment.adapter.MomentRecyclerViewAdapter;
import moment.model.MomentInfo;
import moment.model.TopicInfo;

public class MomentTopicNewFragment extends BaseFragment implements OnRefreshListener2, OnLoadMoreListener {
    /**
     * Bundle key for the topic name, written by newInstance and read in onCreateView.
     */
    public static final String TOPIC_NAME = "topic_name";
    /**
     * Cached so that registering, inflating and the first request happen only once per fragment
     * instance.
     */
    private View mRootView;
    private RecyclerView mRecyclerView;
    private List<MomentInfo> mMomentInfos = new ArrayList<>();
    private MomentRecyclerViewAdapter mMomentRecyclerViewAdapter;
    private String mTopicTitleName;
    /**
     * Taken from the last successful result; while true, onLoadMore appends an end marker instead
     * of sending a request.
     */
    private boolean mIsEnd;
    /**
     * Set before each request and read when its result arrives; true clears the list before the
     * page is added.
     */
    private boolean mIsRefresh = false;
    private int mVisibleItemCount = 2;
    /**
     * Registered in onCreateView; ids with no case in handleMessage fall to default.
     */
    private int[] messages = {
            40200050,
            40200001,
            40200003,
            40200002,
            40200004,
            40200009,
            40200007,
            40200015,
            40200016,
            40200023,
            40200025,
            40200014,
            40200026,
            40200027,
            40200034,
            40030035,
    };
    private TopicInfo mTopicInfo;
    private TopicPagerAdapter.TopicJoinListener mIControlJoinTopic;


    public static MomentTopicNewFragment newInstance(String topicName) {
        Bundle args = new Bundle();
        args.putString(TOPIC_NAME, topicName);
        MomentTopicNewFragment fragment = new MomentTopicNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            case 40200050://获取话题请求数据
                HttpResult listHttpResult = (HttpResult) message.obj;
                if (listHttpResult.isSuccess()) {
                    // A refresh replaces the shown moments; a load-more page is added after the
                    // existing ones.
                    if (mIsRefresh) {
                        mMomentInfos.clear();
                    }
                    // The extra data must be a List of MomentInfo; any other type makes the addAll
                    // fail.
                    mMomentInfos.addAll((List<MomentInfo>) listHttpResult.getExtraData());
                    refreshData(mMomentInfos);
                    mIsEnd = listHttpResult.isEnd();
                } else {
                    showToast(R.string.vst_string_common_toast_dowload_failed);
                }
                break;
            case 40030035:
                mMomentRecyclerViewAdapter.notifyDataSetChanged();
                break;
            case 40200001:
                mMomentRecyclerViewAdapter.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(0);
                break;
            case 40200003:
                // arg1 of 0 is treated as success: the list is redrawn and the success toast
                // shown; any other value shows the failure toast.
                if (message.arg1 == 0) {
                    mMomentRecyclerViewAdapter.notifyDataSetChanged();
                    showToast(R.string.vst_string_common_delete_success);
                } else {
                    showToast(R.string.moment_delete_fail);
                }
                break;
            case 40200007:
                if (message.arg1 == 0) {
                    mMomentRecyclerViewAdapter.notifyDataSetChanged();
                }
                break;
            case 40200016:
                // Reloads the first page and sets mIsRefresh, so the list is replaced when the
                // answer arrives.
                loadData(true);
                break;
            case 40200023:
                showToast(R.string.vst_string_common_toast_dowload_failed);
                break;
            default:
                break;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            // Depends on newInstance having stored TOPIC_NAME; without it the queries carry a null
            // topic name.
            mTopicTitleName = getArguments().getString(TOPIC_NAME);
            registerMessages(messages);
            mRootView = inflater.inflate(R.layout.ui_fragment_moment_topics_new, container, false);
            mRecyclerView = mRootView.findViewById(R.id.moment_topic_list_recyclerview);
            // The request is sent before the adapter exists, so the handleMessage calls on
            // mMomentRecyclerViewAdapter rely on the result arriving after this block has run.
            onInitData();
            mMomentRecyclerViewAdapter = new MomentRecyclerViewAdapter(getContext(), mMomentInfos);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mMomentRecyclerViewAdapter);
            // At the top the listener joins and at the bottom it leaves; in between, dy < 0 joins,
            // dy > 0 leaves, and dy of 0 does nothing.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (null != mIControlJoinTopic) {
                        if (!recyclerView.canScrollVertically(-1)) {
                            mIControlJoinTopic.onJoinTopic();
                        } else if (!recyclerView.canScrollVertically(1)) {
                            mIControlJoinTopic.onLeaveTopic();
                        } else {
                            if (dy < 0) {
                                mIControlJoinTopic.onJoinTopic();
                            } else if (dy > 0) {
                                mIControlJoinTopic.onLeaveTopic();
                            }
                        }
                    }
                }
            });
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Media starts only once the list is idle; the start of a drag sends message
                    // 40200037 instead.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        MomentMediaHelper.playVisibleVideoInRecycler(recyclerView, mVisibleItemCount);
                        MomentMediaHelper.playVisibleGifInRecycler(recyclerView, mVisibleItemCount);
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        MessageProxy.sendMessage(40200037);
                    }
                }
            });
        }
        return mRootView;
    }

    protected void onInitData() {
        loadData(true);
    }

    /**
     * A time of 0 asks for the newest page; the first argument is the refresh flag just stored.
     */
    private void loadData(boolean isRefresh) {
        mIsRefresh = isRefresh;
        MomentManager.queryMomentList(mIsRefresh, mTopicTitleName, 0L);
    }

    /**
     * The argument is ignored; only the adapter is redrawn.
     */
    private void refreshData(List<MomentInfo> momentInfos) {
        mMomentRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {//上拉加载更多
        if (mMomentRecyclerViewAdapter != null) {
            if (!mIsEnd) {
                // itemCount is the last index, so the check reduces to the list being non-empty: 3
                // items gives 2, which passes; 0 gives -1, which fails.
                int itemCount = mMomentRecyclerViewAdapter.getItems().size() - 1;
                if (itemCount >= 0 && itemCount < mMomentRecyclerViewAdapter.getItems().size()) {
                    mIsRefresh = false;
                    // The last item's commit time is where the next page starts; if that item is
                    // the empty end marker, its commit time is what gets sent.
                    MomentManager.queryMomentList(true, mTopicTitleName, mMomentRecyclerViewAdapter.getItems().get(itemCount).getCommitDT());
                }
            } else {
                int itemCount = mMomentRecyclerViewAdapter.getItems().size() - 1;
                if (itemCount >= 0 && itemCount < mMomentRecyclerViewAdapter.getItems().size()) {
                    // Stops a second marker: when the last item is already an empty marker,
                    // nothing is added.
                    if (!mMomentInfos.get(mMomentInfos.size() - 1).getIsEmpty()) {
                        MomentInfo momentInfo = new MomentInfo();
                        // mIsEnd is always true in this branch, so the new item is marked empty.
                        momentInfo.setIsEmpty(mIsEnd);
                        mMomentInfos.add(momentInfo);
                        mMomentRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // When showNetworkUnavailableIfNeed returns true no request is made; the posted task
        // clears mIsRefresh and redraws the list as it stands.
        if (showNetworkUnavailableIfNeed()) {
            getHandler().post(() -> {
                mIsRefresh = false;
                refreshData(mMomentInfos);//下拉更新数据
            });
            return;
        }
        loadData(true);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each return to the page tells the listener to join, whatever the scroll position.
        if (null != mIControlJoinTopic) {
            mIControlJoinTopic.onJoinTopic();
        }
    }
    /**
     * Returns this so the call can follow newInstance in one expression.
     */
    public MomentTopicNewFragment setControlJoinTopic(TopicPagerAdapter.TopicJoinListener listener) {
        mIControlJoinTopic = listener;
        return this;
    }

}
