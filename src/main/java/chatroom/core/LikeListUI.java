/*
 * Shows the current room's like list in a pull-to-refresh list and opens a user's menu or a pet
 * dialog on tap. Data never comes back from a call directly. refresh() clears the shared like
 * model's list and requests the first page. The list is refilled only when message 40120060
 * reaches handleMessage, which copies the model's list into the adapter and ends the refresh
 * state. Messages 40120056 and 40120242 start a new refresh, and showing the page in a view pager
 * refreshes at most once per two-minute window.
 */
package chatroom.core;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pet.PetActions;
import app.pet.PetInfoCache;

import chatroom.core.adapter.ChatRoomUserListAdapter;
import chatroom.core.model.MemberInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import app.analytics.UserCardManager;
import app.chatroom.room.RoomHelper;
import app.request.ChatRoomRequest;
import chatroom.daodao2.DaoDaoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间点赞列表
 */

public class LikeListUI extends BaseFragment implements AdapterView.OnItemClickListener, OnRefreshListener {

    private PtrWithListView mPtrListView;
    private List<MemberInfo> mMembers;
    private ChatRoomUserListAdapter mAdapter;

    /* 上一次刷新的时间 */
    private long mLastRefreshTime;

    /**
     * Registered in onCreateView; handleMessage has a case for each of these three codes.
     */
    private int[] mMessages = new int[]{
            40120060,
            40120056,
            40120242
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMembers = new ArrayList<>();
        // The adapter is built here, before any view exists, so onCreateView can attach it and
        // handleMessage can fill it.
        mAdapter = new ChatRoomUserListAdapter(getActivity(), mMembers, getHandler(), true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_ptr_list_view_wrapper, container, false);

        mPtrListView = (PtrWithListView) view.findViewById(R.id.ptr_listview);
        mPtrListView.setBackground(null);
        mPtrListView.getListView().setBackgroundResource(R.color.transparent);
        mPtrListView.setEmptyText(R.string.vst_string_chat_room_like_list_empty);
        mPtrListView.setEmptyIconGone();
        mPtrListView.getListView().setOnItemClickListener(this);
        mPtrListView.getListView().setAdapter(mAdapter);
        mPtrListView.setOnRefreshListener(this);
        mPtrListView.setLoadMoreEnabled(false);
        registerMessages(mMessages);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the list view's own adapter at the clicked position; a null
        // item ends the click with no action.
        MemberInfo info = (MemberInfo) mPtrListView.getListView().getAdapter().getItem(position);
        if (info == null) {
            return;
        }

        jumpToUserDetail(info.getUserId());
    }

    /**
     * Pet ids open the pet dialog. Other ids open the room user menu only when they are not the
     * signed-in user and UserCardManager.isLargeId is false, so tapping your own row does nothing.
     */
    private void jumpToUserDetail(int userId) {
        if (PetInfoCache.isPetId(userId)) {
            PetActions.showPetInfoDialog(getActivity(), userId, -1, 1003);
        } else if (userId != MasterManager.getMasterId() && !UserCardManager.isLargeId(userId)) {
            RoomHelper.showUserMenu(getActivity(), userId);
        }
    }

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            case 40120060:
                mAdapter.getItems().clear();
                // Replaces the whole adapter content with the model's list rather than appending,
                // so a repeated message does not duplicate rows.
                mAdapter.getItems().addAll(DaoDaoManager.getRoomLikeModel().getLikeList());
                mAdapter.notifyDataSetChanged();
                // The first flag tells the list whether to show the empty text set in
                // onCreateView; the second is the model's isFinish() value.
                mPtrListView.onRefreshComplete(mAdapter.isEmpty(), DaoDaoManager.getRoomLikeModel().isFinish());
                break;
            case 40120056:
            case 40120242:
                refresh();
                break;
            default:
                break;
        }
        // Always returns false, whatever the message.
        return false;
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
        // Pages by cursor: the model's last user ID marks where the next request starts, while
        // refresh() passes 0 to start from the top.
        ChatRoomRequest.getRoomPraiseList(DaoDaoManager.getRoomLikeModel().getLastUserID());
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        // The refresh is skipped only when showNetworkUnavailableIfNeed() returns true and the
        // list is empty; with rows already shown, a request is still sent. The error completion is
        // queued on the handler instead of being called inside this callback.
        if (!(showNetworkUnavailableIfNeed() && mAdapter.isEmpty())) {
            refresh();
        } else {
            getHandler().post(() -> mPtrListView.onRefreshCompleteError(true, false));
        }
    }

    private void refresh() {
        // Clearing the model first means the reply to the 0-cursor request builds a fresh list
        // instead of extending the old one.
        DaoDaoManager.getRoomLikeModel().getLikeList().clear();
        ChatRoomRequest.getRoomPraiseList(0);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    @Override
    public void onShowOnViewPager() {
        // Two-minute window: 2 * 60 * 1000 = 120000 ms. The list is reloaded at most once in it.
        if ((System.currentTimeMillis() - mLastRefreshTime) > 2 * 60 * 1000L) {
            // mLastRefreshTime starts at 0, so the first showing always passes the check. Stamping
            // the time before refresh() restarts the window even if the request later fails.
            mLastRefreshTime = System.currentTimeMillis();
            refresh();
        }
    }
}
