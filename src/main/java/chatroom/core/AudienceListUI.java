/*
 * Shows the room's audience in a pull-to-refresh list and updates it from the messages registered
 * in onCreateView. refresh asks ChatRoomRequest.getMemberList for a fresh list and more asks for
 * the next one, with mIsLoadingData allowing one request at a time until the list result arrives.
 * A result with opType 0 rebuilds the list, which may first take the seated members sorted owner
 * first and then by seat. Server members are then appended, the whole list is reordered by
 * DaoDaoManager, and in FROM_REFER_MEMBER mode the logged-in user is removed. A tap opens the room
 * user menu, or in that mode returns the member and finishes the activity; a long press opens a
 * member dialog.
 */
package chatroom.core;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import chatroom.core.adapter.ChatRoomUserListAdapter;
import chatroom.core.model.MemberBean;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.MembersResult;
import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import chatroom.daodao2.DaoDaoManager;

import app.request.ChatRoomRequest;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomManagerHub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 房间内观众列表
 */
public class AudienceListUI extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnRefreshListener {

    /**
     * Mode set through setFromType; it changes the tap action, the empty text, whether long press
     * is wired, whether seated members are added and whether the logged-in user is filtered out.
     */
    public static final int FROM_REFER_MEMBER = 1;
    private ChatRoomUserListAdapter mAdapter;
    private PtrWithListView mPtrListView;
    private ChatRoomUserMenu mHelper;

    private int mFromType;
    /**
     * Set when a request is sent and cleared only when the list result is handled; while it is
     * true, refresh and more do nothing.
     */
    private boolean mIsLoadingData = false;
    private Room mRoom;
    /**
     * Starts at 0, so the first pager visit always refreshes.
     */
    private long mLastRefreshTime;


    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40120029:
                doAfterChatRoomGetAudienceList(msg);
                break;

            case 40120357:
                doAfterNotifyInviteSpeakerState(msg);
                break;

            case 40120023:
                // arg1 is the result code and arg2 the account to remove from the list.
                onAddBlacklist(msg.arg1, msg.arg2);
                break;

            case 40120006:
                // arg1 is the result code and obj the member who was kicked.
                onSelfKickOut(msg.arg1, (MemberInfo) msg.obj);
                break;
            case 40120238:
                doAfterNotifyChatRoomAttribute(msg);
                break;
            case 40120242:
            case 40120367:
                refresh();
                break;
            case 40120016:
                if (mHelper != null) {
                    mHelper.dismissDialog();
                }
                break;


            case 40120245:
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoom = ChatRoomManager.getRoom();
        mHelper = new ChatRoomUserMenu(this);
        // Starts with an empty list; later code changes getItems in place and notifies the adapter
        // itself.
        mAdapter = new ChatRoomUserListAdapter(getActivity(), new ArrayList<>(), getHandler(), false);
        mAdapter.setSelectMode(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_ptr_list_view_wrapper, container, false);

        // Read once here, so setFromType has to come before view creation for the empty text and
        // the long press wiring to follow the mode.
        boolean isFromFansPage = mFromType == FROM_REFER_MEMBER;

        mPtrListView = view.findViewById(R.id.ptr_listview);
        mPtrListView.setBackground(null);
        // Colour 0 is fully transparent, matching the cleared frame background.
        mPtrListView.getListView().setBackgroundColor(0);

        mPtrListView.setEmptyText(isFromFansPage ? R.string.chat_room_online_empty : R.string.chat_room_audiences_empty);
        mPtrListView.setEmptyIconGone();
        mPtrListView.getListView().setOnItemClickListener(this);
        // Long press is wired only outside FROM_REFER_MEMBER mode.
        if (!isFromFansPage) {
            mPtrListView.getListView().setOnItemLongClickListener(this);
        }
        mPtrListView.setOnRefreshListener(this);

        mPtrListView.getListView().setAdapter(mAdapter);

        registerMessages(messages);

        // The direct refresh below shares the mIsLoadingData guard with any refresh started here,
        // so at most one request is outstanding.
        if (ChatRoomManager.isRoomTypeTwo() || isFromFansPage) {
            mPtrListView.getPtrFrame().autoRefresh(true);
        }

        refresh();
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mFromType == FROM_REFER_MEMBER) {
            // Takes the row from the list view's adapter, sends it with this message id and closes
            // the hosting activity.
            MessageProxy.sendMessage(40120342, (MemberInfo) mPtrListView.getListView().getAdapter().getItem(position));
            getActivity().finish();
        } else {
            MemberBean member = (MemberInfo) parent.getAdapter().getItem(position);
            if (member == null) {
                return;
            }
            if (mHelper != null) {
                // Opens the room menu for the tapped user, given the current room and this list's
                // adapter.
                mHelper.showChatRoomMenu(mRoom, member.getUserId(), mAdapter, null);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        MemberBean member = (MemberInfo) parent.getAdapter().getItem(position);
        if (member != null) {
            int userId = member.getUserId();
            RoomHelper.showRoomMemberDialog(getBaseActivity(), userId);
        }

        // Returning true consumes the press so the row's click is not also handled, and this
        // includes a null row.
        return true;
    }

    public void setFromType(int from) {
        mFromType = from;
    }

    @Override
    public void onShowOnViewPager() {
        // Refreshes at most once per 120000 ms of pager visits; the timestamp is updated even when
        // refresh is skipped because a request is running.
        if (System.currentTimeMillis() - mLastRefreshTime > 120 * 1000) {
            mLastRefreshTime = System.currentTimeMillis();
            refresh();
        }
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
        more();
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout ptr) {
        // With the network check returning true and nothing shown, the pull ends in error without
        // a request; otherwise a refresh is attempted.
        if (showNetworkUnavailableIfNeed() && mAdapter.isEmpty()) {
            // Posting defers the error completion until after this pull callback has returned.
            getHandler().post(() -> mPtrListView.onRefreshCompleteError(true, false));
        } else {
            refresh();
        }
    }

    private int[] messages = new int[]{
            40120029,
            40120006,
            40120023,
            40120242,
            40120238,
            40120245,
            40120016,
            40120297,
            40120308,
            40120357,
            40120367
    };

    private void doAfterNotifyInviteSpeakerState(Message msg) {
        int index = msg.arg1;
        // arg1 is the adapter index of the row to rebind; out-of-range values are dropped by
        // notifyItem.
        notifyItem(index);
    }

    private void doAfterChatRoomGetAudienceList(Message msg) {
        MembersResult result = (MembersResult) msg.obj;
        onGetAudiences(result);
        mIsLoadingData = false;
        // Passes the empty state and the result's isFinished flag so the list can leave its
        // refresh or load-more state.
        mPtrListView.onRefreshComplete(mAdapter.isEmpty(), result.isFinished);
    }

    private void onAddBlacklist(int result, int accountId) {
        dismissWaitingDialog();
        if (result == 0) {
            // Only result 0 removes the account; other codes appear in brackets after the failure
            // text.
            remove(accountId);
            if (isVisible()) {
                showToast(R.string.chat_room_add_blacklist_success);
            }
        } else {
            if (isVisible()) {
                showToast(getString(R.string.chat_room_add_blacklist_failed) + "(" + result + ")");
            }
        }
    }

    private void onSelfKickOut(int result, MemberInfo member) {
        dismissWaitingDialog();
        // Results 0 and 16 both remove the member, each with its own toast; other codes keep the
        // row and show the code.
        if (result == 0) {
            remove(member);
            if (isVisible()) {
                showToast(R.string.chat_room_kick_out_success);
            }
        } else if (result == 16) {
            // not in room
            remove(member);
            if (isVisible()) {
                showToast(R.string.chat_room_kick_out_not_in_room);
            }
        } else {
            if (isVisible()) {
                showToast(getString(R.string.chat_room_kick_out_failed) + "(" + result + ")");
            }
        }
    }

    private void refresh() {
        if (!mIsLoadingData) {
            // refresh sends 0 and more sends 1 as the second argument; the shown list is cleared
            // only when a result reports opType 0.
            ChatRoomRequest.getMemberList(1, 0);
            mIsLoadingData = true;
        }
    }

    private void more() {
        if (!mIsLoadingData) {
            // Guarded like refresh, so a load-more during a running request is ignored.
            ChatRoomRequest.getMemberList(1, 1);
            mIsLoadingData = true;
        }
    }

    private void remove(MemberInfo member) {
        if (member == null) {
            return;
        }

        remove(member.getUserId());
    }

    private void remove(int userId) {
        List<MemberInfo> items = mAdapter.getItems();
        try {
            for (MemberInfo item : items) {
                // Breaking at the first match means only one row per user id is removed and the
                // loop never iterates on after changing its list.
                if (userId == item.getUserId()) {
                    mAdapter.getItems().remove(item);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void notifyItem(int index) {
        // Returns early for a missing adapter or list and for any index below 0 or at least size.
        if (mAdapter == null || mAdapter.getItems() == null || index >= mAdapter.getItems().size() || index < 0) {
            return;
        }
        int firstVisiblePosition = mPtrListView.getListView().getFirstVisiblePosition();
        int lastVisiblePosition = mPtrListView.getListView().getLastVisiblePosition();
        // Rebinds only visible rows: with positions 3 to 9 visible and index 4, child 1 is passed
        // to getView. The returned view is ignored, so the update reaches the screen only through
        // that child.
        if (index >= firstVisiblePosition && index <= lastVisiblePosition) {
            View view = mPtrListView.getListView().getChildAt(index - firstVisiblePosition);
            mAdapter.getView(index, view, mPtrListView.getListView());
        }
    }

    private void filterMe() {
        List<MemberInfo> items = new ArrayList<>();
        long loginUserId = MasterManager.getMasterId();
        for (MemberInfo member : mAdapter.getItems()) {
            if (mFromType == FROM_REFER_MEMBER) {
                // An int user id compared with the long master id by widening; only
                // FROM_REFER_MEMBER mode drops that member.
                if (member.getUserId() != loginUserId) {
                    items.add(member);
                }
            } else {
                items.add(member);
            }
        }
        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(items);
    }

    private void onGetAudiences(MembersResult result) {
        ChatRoomManager.logRoom("onGetAudiences, result:" + result.result + ", size:" + result.members.size());
        if (result.result == 0) {
            // opType 0 rebuilds the list from scratch; any other opType appends to the rows
            // already shown.
            if (result.opType == 0) {
                mAdapter.getItems().clear();

                // Seated members are added unless the room is of type two, but in
                // FROM_REFER_MEMBER mode they are always added.
                if (!ChatRoomManager.isRoomTypeTwo() || mFromType == FROM_REFER_MEMBER) {
                    // 按座位排序
                    List<MemberInfo> memberInfoList = RoomManagerHub.getZenlaRioManager().getSeatMembers();
                    // Sorts the list returned by getSeatMembers in place. The owner, compared by
                    // reference with getOwnerMember, comes first, and the rest follow by ascending
                    // seat, e.g. seat 4, owner, seat 2 becomes owner, 2, 4.
                    Collections.sort(memberInfoList, (memberInfo, other) -> {
                        if (memberInfo == ChatRoomManager.getOwnerMember()) {
                            return -1;
                        }
                        if (other == ChatRoomManager.getOwnerMember()) {
                            return 1;
                        }
                        return memberInfo.getUserSeat() - other.getUserSeat();

                    });
                    mAdapter.getItems().addAll(memberInfoList);
                }
            }
            // Server members are appended after any seated members with no duplicate check here.
            mAdapter.getItems().addAll(result.members);
            // The combined list, seated and server members, is passed to reorderMemberList before
            // filterMe runs.
            DaoDaoManager.reorderMemberList(mAdapter.getItems());
            filterMe();
            mAdapter.notifyDataSetChanged();
        } else {
            // On a non-zero result the rows stay as they were and the code is shown in the toast.
            showToast(getString(R.string.vst_string_common_toast_dowload_failed) + "(" + result.result + ")");
        }
    }

    private void doAfterNotifyChatRoomAttribute(Message msg) {
        int code = msg.arg1;
        // Attribute codes 0, 1, 2 and 4 redraw the whole list; any other code is ignored.
        switch (code) {
            case 0:
            case 1:
            case 2:
            case 4:
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
