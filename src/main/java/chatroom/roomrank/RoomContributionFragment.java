/*
 * Shows a room's contribution ranking in a pull-to-refresh list and lets checked rows be removed.
 * RoomContributionLoader fetches the rows and reports back through onLoadComplete, which moves to
 * the UI thread and swaps them into RenlaliaRankAdapter via bindDataToView. Selection mode is
 * switched by message 40160020, which RoomContributionUI sends from its edit buttons; while it is
 * on, pull-to-refresh makes no request. delete() sends the checked user ids to RoomRankApi and,
 * when the call finishes, posts 40160023 with false, which the host uses to disable its delete
 * button.
 */
package chatroom.roomrank;

import rank.RenlaliaRankAdapter;

import rankloader.RoomContributionLoader;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import api.web.chatroom.RoomRankApi;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.UIFragment;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.ui.BasePresenter;

import roominfo.RoomContributionInfo;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间贡献榜
 */
public class RoomContributionFragment extends UIFragment implements OnRefreshListener, RoomContributionLoader.Listener, Deletable {

    private PtrWithListView mPtrListView;
    private RenlaliaRankAdapter mAdapter;

    /**
     * Created in initData, so it is null until onViewCreated has run; refresh and onLoadMore rely
     * on it being set.
     */
    private RoomContributionLoader mLoader;
    /**
     * Read from EXTRA_ROOM_ID, falling back to 0 when the key is absent; it is used both to build
     * the loader and as the room sent with delete requests.
     */
    private int mRoomId;

    public RoomContributionFragment() {
    }

    /**
     * The room id travels in the arguments bundle; initData calls getArguments() without a null
     * check, so the fragment has to be built here rather than with the bare constructor.
     */
    public static RoomContributionFragment newInstance(int roomId) {
        Bundle args = new Bundle();
        args.putInt(RoomContributionUI.EXTRA_ROOM_ID, roomId);
        RoomContributionFragment fragment = new RoomContributionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int provideLayout() {
        return R.layout.custom_ptr_list_view_wrapper;
    }

    @NonNull
    @Override
    protected BasePresenter providePresenter() {
        return new RoomRankPresenter(this);
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlers) {
        // msg.obj must be a Boolean, or the cast fails; true puts the adapter into selection mode,
        // which also makes onPullToRefresh skip loading.
        return handlers.bind(40160020, msg -> {
            boolean isEdit = (boolean) msg.obj;
            mAdapter.setSelectionMode(isEdit);
        }).getBindings();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
        // Loads with false as the first flag, where refresh passes true; initView turns load-more
        // off, so this only runs if it is re-enabled.
        mLoader.load(false, true);
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        // In selection mode no request is made and the pull indicator is simply closed, so the
        // user's checked rows are not replaced by a reload.
        if (mAdapter.isSelectionMode()) {
            mPtrListView.onRefreshComplete(mAdapter.isEmpty());
        } else {
            refresh();
        }
    }

    private void initView() {
        ViewGroup mHeaderView = (ViewGroup) getLayoutInflater().inflate(R.layout.custom_rank_header, null);
        mPtrListView = $(R.id.ptr_listview);
        mPtrListView.setOnRefreshListener(this);
        mPtrListView.getListView().addHeaderView(mHeaderView);
        mPtrListView.setLoadMoreEnabled(false);
        mPtrListView.setPageSize(10);
    }

    private void initData() {
        // The adapter starts with an empty list; the trailing 0 is passed as is, while the
        // like-rank fragment passes 1.
        mAdapter = new RenlaliaRankAdapter(getContext(), new ArrayList<>(), 0);
        mPtrListView.getListView().setAdapter(mAdapter);

        Bundle bundle = getArguments();
        mRoomId = bundle.getInt(RoomContributionUI.EXTRA_ROOM_ID, 0);
        mLoader = new RoomContributionLoader(mRoomId, this);

        // Binding the adapter's own empty list closes any refresh state before the first request;
        // bindDataToView copies it first, so clearing the adapter's list does not lose it.
        bindDataToView(mAdapter.getItems());
        refresh();
        // Called last, after the empty bind and the request, so the spinner replaces the empty
        // state while the first load runs.
        mPtrListView.showLoadingView();
    }

    private void bindDataToView(List<RoomContributionInfo> list) {
        // The copy is needed because callers may pass mAdapter.getItems() itself, as initData
        // does; clearing the adapter's list would otherwise also empty the source and nothing
        // would be re-added.
        List<RoomContributionInfo> items = new ArrayList<>(list);
        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(items);
        mAdapter.notifyDataSetChanged();

        mPtrListView.onRefreshComplete(list.isEmpty());
    }

    private void refresh() {
        // Offline, no request is made; completion is queued on the fragment's handler so the pull
        // indicator still closes, reporting empty from the current rows.
        if (showNetworkUnavailableIfNeed()) {
            getHandler().post(() -> mPtrListView.onRefreshComplete(mAdapter.isEmpty()));
            return;
        }
        // A load already in flight is not duplicated; the indicator is closed now and the running
        // load still delivers its rows to onLoadComplete.
        if (mLoader.isLoading()) {
            getHandler().post(() -> mPtrListView.onRefreshComplete(mAdapter.isEmpty()));
            return;
        }
        mLoader.load(true, true);
    }


    @Override
    public void delete() {
        // Works on a snapshot of the rows: each checked row adds its user id and is dropped from
        // left. For rows A, B, C with only B checked, userIds holds B's id and left holds A and C.
        // With nothing checked, the request is still sent with an empty id list.
        List<Integer> userIds = new ArrayList<>();
        List<RoomContributionInfo> items = new ArrayList<>(mAdapter.getItems());
        List<RoomContributionInfo> left = new ArrayList<>(items);
        for (int i = 0, size = items.size(); i < size; i++) {
            RoomContributionInfo info = items.get(i);
            if (info.isSelected()) {
                userIds.add(info.getUserId());
                // remove(Object) drops the first row equal to info, so left keeps the original
                // order.
                left.remove(info);
            }
        }
        RoomRankApi.deleteRoomRank(mRoomId, userIds, 1, result -> {
            // A failed result, or a success with no object, maps to -1; only a returned 0 counts
            // as deleted.
            final int code = result.isSuccess() && result.getObject() != null ? (Integer) result.getObject() : -1;
            if (code == 0) {
                ToastUtils.showResourceDefault(R.string.vst_string_common_delete_success);
                // When every row is gone the list is reloaded from the server; otherwise the
                // remaining rows replace the adapter's contents on the UI thread without a new
                // request.
                if (left.isEmpty()) {
                    refresh();
                } else {
                    Dispatcher.runOnUiThread(() -> {
                        mAdapter.getItems().clear();
                        mAdapter.getItems().addAll(left);
                        mAdapter.notifyDataSetChanged();
                    });
                }
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_common_delete_failed);
            }
            // Sent after every attempt, successful or not, so the host's delete button is always
            // disabled afterwards.
            MessageProxy.sendMessage(40160023, false);
        });
    }

    @Override
    public void onLoadComplete(boolean reLoad, boolean isLoadSuccess, List<RoomContributionInfo> loadInfos) {
        // All view work is moved onto the UI thread through Dispatcher before touching the list.
        Dispatcher.runOnUiThread(() -> {
            // A reload that returns no rows shows the no-contributors text; any other load falls
            // back to the library's generic no-data text.
            if (reLoad) {
                mPtrListView.setEmptyText(R.string.vst_string_room_no_contributors);
            } else {
                mPtrListView.setEmptyText(cn.velmeria.lmkit.R.string.ptr_no_data_tips);
            }
            bindDataToView(loadInfos);
            // bindDataToView has already closed the indicator; this two-argument call also passes
            // isLoadSuccess along with emptiness.
            mPtrListView.onRefreshComplete(loadInfos.isEmpty(), isLoadSuccess);
            dismissWaitingDialog();
        });
    }
}
