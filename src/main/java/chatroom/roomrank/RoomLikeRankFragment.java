/*
 * Shows a room's like ranking in a pull-to-refresh list and lets checked rows be deleted,
 * mirroring the contribution tab. RoomLikeLoader fetches the rows and calls onLoadComplete, which
 * switches to the UI thread and replaces the adapter's contents through bindDataToView. Message
 * 40160022 from RoomContributionUI toggles the adapter's selection mode; delete() posts 40160024
 * with false once the server call returns, so the host disables its delete button.
 */
package chatroom.roomrank;

import rankloader.RoomLikeLoader;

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

import rank.RenlaliaRankAdapter;

import roominfo.RoomContributionInfo;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomLikeRankFragment extends UIFragment implements RoomLikeLoader.BufferingUpdateListener, OnRefreshListener, Deletable {
    private PtrWithListView mListView;
    /**
     * Built in initData from the room id argument; it stays null until onViewCreated, so refresh
     * and onLoadMore depend on that having run.
     */
    private RoomLikeLoader mLoader;
    private RenlaliaRankAdapter mAdapter;
    /**
     * Read from EXTRA_ROOM_ID, defaulting to 0; it also identifies the room in deleteRoomRank.
     */
    private int mRoomId;


    public RoomLikeRankFragment() {
    }

    /**
     * Puts the room id into the arguments bundle, which initData reads without a null check, so
     * instances must come from here.
     */
    public static RoomLikeRankFragment newInstance(int rommId) {
        Bundle args = new Bundle();
        args.putInt(RoomContributionUI.EXTRA_ROOM_ID, rommId);
        RoomLikeRankFragment fragment = new RoomLikeRankFragment();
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
        // msg.obj must be a Boolean; true turns on row selection, and while it is on
        // onPullToRefresh does not reload.
        return handlers.bind(40160022, msg -> {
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
        // Passes false as the first flag, unlike refresh; load-more is disabled in initView, so
        // this only fires if it is switched back on.
        mLoader.load(false, true);
    }


    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        // No request in selection mode; the pull indicator is only closed so checked rows survive.
        if (mAdapter.isSelectionMode()) {
            mListView.onRefreshComplete(mAdapter.isEmpty());
        } else {
            refresh();
        }
    }

    private void initView() {
        ViewGroup mHeaderView = (ViewGroup) getLayoutInflater().inflate(R.layout.custom_rank_header, null);
        mListView = $(R.id.ptr_listview);
        mListView.setOnRefreshListener(this);
        mListView.getListView().addHeaderView(mHeaderView);
        mListView.setLoadMoreEnabled(false);
        mListView.setPageSize(10);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Here the loader is created before the adapter, unlike the contribution fragment; both
        // must exist before refresh runs at the end of this method.
        mRoomId = bundle.getInt(RoomContributionUI.EXTRA_ROOM_ID, 0);
        mLoader = new RoomLikeLoader(mRoomId, this);
        // The trailing 1 is passed as is, where the contribution fragment passes 0.
        mAdapter = new RenlaliaRankAdapter(getContext(), new ArrayList<>(), 1);
        mListView.getListView().setAdapter(mAdapter);
        // Binding the adapter's own empty list resets the refresh state; the copy in
        // bindDataToView keeps that safe.
        bindDataToView(mAdapter.getItems());
        refresh();
        // The spinner is shown after the request starts and remains until results are bound.
        mListView.showLoadingView();


    }

    private void bindDataToView(List<RoomContributionInfo> list) {
        // Copied first because initData passes the adapter's own list; clearing it without the
        // copy would leave nothing to re-add.
        List<RoomContributionInfo> items = new ArrayList<>(list);
        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(items);
        mAdapter.notifyDataSetChanged();

        mListView.onRefreshComplete(list.isEmpty());
    }


    private void refresh() {
        // With no network nothing is requested; closing the indicator is queued on the handler,
        // reporting empty from the current rows.
        if (showNetworkUnavailableIfNeed()) {
            getHandler().post(() -> mListView.onRefreshComplete(mAdapter.isEmpty()));
            return;
        }
        // While a load is running a second one is not started; the running load still reports to
        // onLoadComplete.
        if (mLoader.isLoading()) {
            getHandler().post(() -> mListView.onRefreshComplete(mAdapter.isEmpty()));
            return;
        }

        mLoader.load(true, true);
    }


    @Override
    public void onLoadComplete(boolean reLoad, boolean isLoadSuccess, List<RoomContributionInfo> loadInfos) {
        // All list and view updates are made on the UI thread.
        Dispatcher.runOnUiThread(() -> {
            // An empty reload shows the no-contributors text; other loads use the library's
            // generic no-data text.
            if (reLoad) {
                mListView.setEmptyText(R.string.vst_string_room_no_contributors);
            } else {
                mListView.setEmptyText(cn.velmeria.lmkit.R.string.ptr_no_data_tips);
            }
            bindDataToView(loadInfos);
            // Repeats the completion call with isLoadSuccess added, after bindDataToView has
            // already passed emptiness alone.
            mListView.onRefreshComplete(loadInfos.isEmpty(), isLoadSuccess);
            dismissWaitingDialog();
        });
    }

    @Override
    public void delete() {
        // Gathers the user ids of checked rows from a snapshot and builds left without them. For
        // example, rows A, B, C with A and C checked give two ids and left holding only B. An
        // empty selection still sends a request.
        List<Integer> userIds = new ArrayList<>();
        List<RoomContributionInfo> items = new ArrayList<>(mAdapter.getItems());
        List<RoomContributionInfo> left = new ArrayList<>(items);
        for (int i = 0, size = items.size(); i < size; i++) {
            RoomContributionInfo info = items.get(i);
            if (info.isSelected()) {
                userIds.add(info.getUserId());
                left.remove(info);
            }
        }
        // Passes 2 where the contribution fragment passes 1. A code of 0 is the only success: then
        // an emptied list is reloaded from the server, and otherwise the remaining rows are shown
        // without a request.
        RoomRankApi.deleteRoomRank(mRoomId, userIds, 2, result -> {
            // A failed result, or a success with no object, is treated as -1.
            final int code = result.isSuccess() && result.getObject() != null ? (Integer) result.getObject() : -1;
            if (code == 0) {
                ToastUtils.showResourceDefault(R.string.vst_string_common_delete_success);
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
            // Posted after every outcome, disabling the host's delete button.
            MessageProxy.sendMessage(40160024, false);
        });
    }
}
