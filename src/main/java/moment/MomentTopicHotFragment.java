/*
 * Shows the moments of one topic in a RecyclerView that is filled by asynchronous messages rather
 * than direct return values. onCreateView registers the message ids, sends the first
 * MomentManager.sendComment request, and handleMessage later receives the HttpResult and fills
 * mMomentInfos, which the adapter was built with and is told to redraw after each change. Paging
 * uses a cursor string kept in symbol: it comes from element 0 of each result, and onLoadMore
 * sends it back; once a result reports the end, onLoadMore appends one empty MomentInfo marker
 * instead. mIsRefresh is set before every request and decides whether the next result replaces or
 * extends the list. Two scroll listeners report join or leave to an optional listener and start
 * visible video and GIF playback when scrolling stops.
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
import android.widget.TextView;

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

public class MomentTopicHotFragment extends BaseFragment implements OnRefreshListener2, OnLoadMoreListener {
    /**
     * Bundle key for the topic name; newInstance writes it and onCreateView reads it back.
     */
    public static final String TOPIC_NAME = "topic_name";
    /**
     * Cached so that onCreateView builds the view, registers messages and sends the first request
     * only once; later calls return this same view.
     */
    private View mRootView;
    private RecyclerView mRecyclerView;
    private TextView mTextNew;
    private List<MomentInfo> mMomentInfos = new ArrayList<>();
    private MomentRecyclerViewAdapter mMomentRecyclerViewAdapter;
    private int mTopicTitleID;
    private String mTopicTitleName;
    /**
     * Taken from the last successful result; while true, onLoadMore appends an end marker instead
     * of requesting more.
     */
    private boolean mIsEnd;
    /**
     * Set just before each request and read when its result arrives; true clears the list before
     * the new page is added.
     */
    private boolean mIsRefresh = false;
    /**
     * Passed to the media helpers when scrolling stops.
     */
    private int mVisibleItemCount = 2;
    /**
     * Registered in onCreateView; ids with no case in handleMessage reach default and are ignored.
     */
    private int[] messages = {
            40200051,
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
    /**
     * Paging cursor taken from element 0 of the last successful result; null until the first one
     * arrives.
     */
    private String symbol;
    private TopicInfo mTopicInfo;
    private TopicPagerAdapter.TopicJoinListener mIControlJoinTopic;


    public static MomentTopicHotFragment newInstance(String topicName) {
        Bundle args = new Bundle();
        args.putString(TOPIC_NAME, topicName);
        MomentTopicHotFragment fragment = new MomentTopicHotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            case 40200051://获取话题请求数据
                // The result object must be a List with the cursor string at index 0 and the page
                // of moments at index 1; any other shape fails these casts.
                HttpResult listHttpResult = (HttpResult) message.obj;
                if (listHttpResult.isSuccess()) {
                    symbol = (String) ((List) listHttpResult.getObject()).get(0);
                    // A null cursor drops the whole result: the list, the adapter and mIsEnd are
                    // left as they were.
                    if (null != symbol) {
                        // A refresh replaces the shown moments; a load-more result keeps them and
                        // adds the new page after them.
                        if (mIsRefresh) {
                            mMomentInfos.clear();
                        }
                        mMomentInfos.addAll((List<MomentInfo>) ((List) listHttpResult.getObject()).get(1));
                        refreshData(mMomentInfos);
                        mIsEnd = listHttpResult.isEnd();
                    }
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
        // getArguments() must hold TOPIC_NAME, as newInstance guarantees; a fragment created
        // without it reads a null topic name.
        if (mRootView == null) {
            mTopicTitleName = getArguments().getString(TOPIC_NAME);
            registerMessages(messages);
            mRootView = inflater.inflate(R.layout.ui_fragment_moment_topics_hot, container, false);
            mRecyclerView = mRootView.findViewById(R.id.moment_topic_list_recyclerview);
            // The request goes out before the adapter exists, so handleMessage's calls on
            // mMomentRecyclerViewAdapter rely on the result arriving after this block has run.
            onInitData();
            mMomentRecyclerViewAdapter = new MomentRecyclerViewAdapter(getContext(), mMomentInfos);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mMomentRecyclerViewAdapter);
            // At the very top (cannot scroll up) the listener is told to join; at the very bottom
            // it is told to leave; in between, upward movement (dy < 0) joins and downward
            // movement (dy > 0) leaves, and dy of 0 does nothing.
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
                    // Playback is started only when the list settles, so items that scroll past
                    // are not started; a drag sends message 40200037 instead.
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
     * Always passes null as the cursor, so each call asks for the first page; onLoadMore is the
     * only caller that passes symbol.
     */
    private void loadData(boolean isRefresh) {
        mIsRefresh = isRefresh;
        MomentManager.sendComment(false, mTopicTitleName, null);
    }

    /**
     * The argument is ignored; the adapter is only told that its data changed.
     */
    private void refreshData(List<MomentInfo> momentInfos) {
        mMomentRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {//上拉加载更多
        // The adapter is null until onCreateView has run, so a load-more before then does nothing.
        if (mMomentRecyclerViewAdapter != null) {
            if (!mIsEnd) {
                // itemCount is the last index, so the check passes exactly when the list is
                // non-empty: 5 items gives 4, which passes; 0 items gives -1, which fails.
                int itemCount = mMomentRecyclerViewAdapter.getItems().size() - 1;
                if (itemCount >= 0 && itemCount < mMomentRecyclerViewAdapter.getItems().size()) {
                    mIsRefresh = false;
                    MomentManager.sendComment(false, mTopicTitleName, symbol);
                }
            } else {
                int itemCount = mMomentRecyclerViewAdapter.getItems().size() - 1;
                if (itemCount >= 0 && itemCount < mMomentRecyclerViewAdapter.getItems().size()) {
                    // Only one end marker is added: if the last item is already an empty marker, a
                    // second load-more at the end changes nothing.
                    if (!mMomentInfos.get(mMomentInfos.size() - 1).getIsEmpty()) {
                        MomentInfo momentInfo = new MomentInfo();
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
        // When showNetworkUnavailableIfNeed returns true, no request is sent; the posted task
        // clears mIsRefresh and redraws the current list on a later pass of the handler.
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
        // Tells the listener to join again each time the page comes back, whatever the scroll
        // position.
        if (null != mIControlJoinTopic) {
            mIControlJoinTopic.onJoinTopic();
        }
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public MomentTopicHotFragment setControlJoinTopic(TopicPagerAdapter.TopicJoinListener listener) {
        mIControlJoinTopic = listener;
        return this;
    }
}
