/*
 * Shows the moments of one topic in a vertical list that a shared view model fills page by page,
 * using a cursor string. On the first view creation the fragment reads its arguments and picks one
 * of three LiveData streams by topic type. It then observes that stream and asks the model for the
 * first page, and each result either replaces or extends the one list the adapter draws from.
 * Refresh and load-more callbacks ask for more pages: a fresh load sends an empty cursor, and
 * load-more sends the last stored one. Scroll listeners report join or leave to an optional
 * listener, play visible media once the list settles and toggle the floating buttons, while
 * registered message codes trigger redraws, reloads or toasts.
 */
package moment;

import app.listener2.OnLoadMoreListener;
import app.listener2.OnRefreshListener2;

import app.moment2.MomentMediaHelper;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import moment.adapter.TopicDetailRecyclerViewAdapter;
import moment.model.MomentInfo;
import moment.model.TopicInfo;
import moment.topic.model.TopicMomentListResult;
import moment.topic.viewmodel.TopicDetailViewModel;

import moment.TopicDetailPagerAdapter.TopicDetailJoinListener;

public class TopicDetailNewFragment extends BaseFragment
        implements OnRefreshListener2, OnLoadMoreListener {
    /**
     * Scoped to the host activity through ViewModelProvider(requireActivity()), so fragments in
     * the same activity share one instance and its LiveData.
     */
    private TopicDetailViewModel mModel;

    public static final String TOPIC_ID = "topicId";
    public static final String TOPIC_TYPE = "topicType";
    public static final String TOPIC_IS_MANAGER = "topic_is_manager";
    private String mTopicId;
    private int mTopicType;
    private View mRootView;
    private TopicInfo mTopicInfo;
    /**
     * This same list object is handed to the adapter, so clearing or adding here and then calling
     * notifyDataSetChanged changes what is drawn. When paging ends, a trailing entry with isEmpty
     * set may be appended.
     */
    private List<MomentInfo> mMomentInfos = new ArrayList<>();
    private TopicDetailRecyclerViewAdapter mMomentRecyclerViewAdapter;
    private RecyclerView mRecyclerView;
    private boolean mIsRefresh = false;
    /**
     * Set from each result. Once it is true, onLoadMore stops requesting pages and appends the end
     * marker entry instead.
     */
    private boolean mIsEnd;
    /**
     * Cursor taken from the last result. onLoadMore sends it to fetch the next page, while
     * loadData(true) sends an empty string in its place.
     */
    private String symble = "";
    /**
     * Passed to the media helper as the item count each time scrolling stops.
     */
    private int mVisibleItemCount = 2;
    private TopicDetailJoinListener mIControlJoinTopic;
    private boolean isManager = false;

    /**
     * Built when the fragment is constructed, with this fragment as its argument; the third scroll
     * listener switches its visibility.
     */
    private final MomentFloatingButtonSlidingViewModel mFloatingActionMultipleViewModel = FloatingActionMultipleViewModelProducer.INSTANCE.produceMomentSlidingMultipleViewModel(this);


    /**
     * 创建新实例
     *
     * @param topicId      话题ID
     * @param topicType    话题类型
     */
    public static TopicDetailNewFragment newInstance(String topicId, int topicType, boolean topicIsOwner) {
        Bundle args = new Bundle();
        args.putString(TOPIC_ID, topicId);
        args.putInt(TOPIC_TYPE, topicType);
        // The owner flag is stored under the manager key and becomes the adapter's first flag,
        // until refreshData replaces it from a loaded result.
        args.putBoolean(TOPIC_IS_MANAGER, topicIsOwner);
        TopicDetailNewFragment fragment = new TopicDetailNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModel = new ViewModelProvider(requireActivity()).get(TopicDetailViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and cached, so arguments, messages, the adapter and the
        // scroll listeners are set up only on the first call. getArguments() is not null-checked,
        // so the fragment must be created through newInstance.
        if (mRootView == null) {
            mTopicId = getArguments().getString(TOPIC_ID);
            mTopicType = getArguments().getInt(TOPIC_TYPE);
            isManager = getArguments().getBoolean(TOPIC_IS_MANAGER);
            registerMessages(messages);
            mRootView = inflater.inflate(R.layout.ui_fragment_moment_topics_new, container, false);
            mRecyclerView = mRootView.findViewById(R.id.moment_topic_list_recyclerview);
            // Observing and loading start here, before the adapter exists. A result reaches the
            // adapter only through refreshData, which skips it while the adapter is null.
            onInitData();
            // The adapter gets mMomentInfos itself, so later changes to that list show up after a
            // notify call.
            mMomentRecyclerViewAdapter = new TopicDetailRecyclerViewAdapter(getContext(), mMomentInfos);
            mMomentRecyclerViewAdapter.setFlag(isManager);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mMomentRecyclerViewAdapter);

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (mIControlJoinTopic != null) {
                        // The edges are checked before direction: at the top the listener always
                        // gets join, and at the bottom always leave, whatever dy is. Between the
                        // edges, dy < 0 (moving up) joins, dy > 0 leaves, and dy == 0 sends
                        // nothing.
                        if (!recyclerView.canScrollVertically(-1)) {
                            mIControlJoinTopic.onJoinTopic();
                            return;
                        }
                        if (!recyclerView.canScrollVertically(1)) {
                            mIControlJoinTopic.onLeaveTopic();
                            return;
                        }
                        if (dy < 0) {
                            mIControlJoinTopic.onJoinTopic();
                        } else if (dy > 0) {
                            mIControlJoinTopic.onLeaveTopic();
                        }
                    }
                }
            });

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //停止滚动时处理可见区域内的媒体播放
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Visible videos and GIFs are handled only when the list becomes idle,
                        // using the items on screen at that moment.
                        MomentMediaHelper.playVisibleVideoInRecycler(recyclerView, mVisibleItemCount);
                        MomentMediaHelper.playVisibleGifInRecycler(recyclerView, mVisibleItemCount);

                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // Sent each time a drag begins; there is no matching send on idle.
                        MessageProxy.sendMessage(40200037);
                    }
                }
            });

        // Sits inside the cached block, so it is added only on the first onCreateView call. It shows the
        // floating buttons when scrolling stops and hides them while dragging.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mFloatingActionMultipleViewModel.setVisible(true);
                } else
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mFloatingActionMultipleViewModel.setVisible(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        }

        return mRootView;
    }

    private void initObserver() {
        LiveData<TopicMomentListResult> liveData;
        // Type 0 maps to the latest stream and 1 to the hot stream. Any other value, for example 2
        // or -1, falls through to the third stream.
        if (mTopicType == 0) {
            liveData = mModel.getMomentsLatestLiveData();
        } else if (mTopicType == 1) {
            liveData = mModel.getMomentsHotLiveData();
        } else {
            liveData = mModel.getMomentsOtherLiveData();
        }
        // The observer is bound to the fragment's lifecycle, not the fragment's view.
        liveData.observe(this, result -> {
            if (result != null) {
                // A refresh result replaces the list; any other result is appended. For example,
                // with 20 items shown, a 10-item load-more result leaves 30, while a 10-item
                // refresh result leaves 10.
                if (result.isRefresh()) {
                    mMomentInfos.clear();
                }
                mMomentInfos.addAll(result.getMoments());
                // The cursor is stored on every result, so the next onLoadMore continues from this
                // page.
                symble = result.getSymbol();
                // Recomputes the manager flag from the result's manager id, overriding the value
                // that came from the arguments.
                refreshData(result.getManagerId());
                mIsEnd = result.isEnd();
            } else {
                // A null result is treated as a failed load: the list and the cursor stay as they
                // were.
                showToast(R.string.vst_string_common_toast_dowload_failed);
            }
        });
    }

    protected void onInitData() {

        initObserver();
        loadData(true);


    }

    /**
     * Registered in onCreateView; handleMessage chooses what to do by each code.
     */
    private int[] messages = new int[]{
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
            40030035};

    @Override
    protected boolean handleMessage(Message msg) {
        // Every branch returns false, including the ones that act.
        switch (msg.what) {
            case 40030035:
                mMomentRecyclerViewAdapter.notifyDataSetChanged();
                break;
            case 40200001:
                mMomentRecyclerViewAdapter.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(0);
                break;
            case 40200003:
                // arg1 of 0 counts as a successful delete and redraws the list; any other value
                // only shows the failure toast.
                if (msg.arg1 == 0) {
                    mMomentRecyclerViewAdapter.notifyDataSetChanged();
                    showToast(R.string.vst_string_common_delete_success);
                } else {
                    showToast(R.string.moment_delete_fail);
                }
                break;
            case 40200007:
                if (msg.arg1 == 0) {
                    mMomentRecyclerViewAdapter.notifyDataSetChanged();
                }
                break;
            case 40200016:
                // Reloads from the first page with an empty cursor, so the result replaces the
                // list.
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

    /**
     * 刷新数据
     */
    private void refreshData(int masterId) {
        if (mMomentRecyclerViewAdapter != null) {
            // The flag is true only when the ids match. For example, a result manager id of 1001
            // with master id 1001 gives true, and 1002 gives false.
            mMomentRecyclerViewAdapter.setFlag(masterId == MasterManager.getMasterId());
            mMomentRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        if (mMomentRecyclerViewAdapter != null) {
            if (!mIsEnd) {
                // This passes only when the adapter holds at least one item. An empty list gives
                // an index of -1, so no request is made.
                int index = mMomentRecyclerViewAdapter.getItems().size() - 1;
                if (index >= 0 && index < mMomentRecyclerViewAdapter.getItems().size()) {
                    mIsRefresh = false;
                    mModel.loadMoments(mTopicId, mTopicType, symble);
                }
            } else {
                int index = mMomentRecyclerViewAdapter.getItems().size() - 1;
                if (index >= 0 && index < mMomentRecyclerViewAdapter.getItems().size()) {
                    // The marker is appended only if the last entry is not already one, so
                    // repeated load-more calls at the end add it once. The list is non-empty here
                    // only if the adapter's items and mMomentInfos hold the same entries.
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
        // With no network, nothing is loaded. The refresh state is reset on the handler, and
        // the list is redrawn with the manager flag left as it is.
        if (showNetworkUnavailableIfNeed()) {
            getHandler().post(() -> {
                mIsRefresh = false;
                if (mMomentRecyclerViewAdapter != null) mMomentRecyclerViewAdapter.notifyDataSetChanged();
            });
            return;
        }
        loadData(true);
    }

    private void loadData(boolean isLatest) {
        // Every caller passes true, so each load through here starts from an empty cursor.
        mIsRefresh = isLatest;
        mModel.loadMoments(mTopicId, mTopicType, isLatest ? "" : symble);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reports join to the listener, if one is set, as when the list sits at its
        // top.
        if (mIControlJoinTopic != null)
            mIControlJoinTopic.onJoinTopic();
    }

    /**
     * Returns this so the call can be chained after newInstance. The listener is kept only in this
     * field, not in the arguments.
     */
    public TopicDetailNewFragment setControlJoinTopic(TopicDetailJoinListener joinListener) {
        this.mIControlJoinTopic = joinListener;
        return this;
    }
}
