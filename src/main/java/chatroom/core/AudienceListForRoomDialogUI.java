/*
 * Shows the room's members in a pull-to-refresh list and keeps it current from the messages
 * registered in onCreateView. refresh and more ask ChatRoomRequest for a page, using lastSeqId as
 * the cursor, and mIsLoadingData lets only one request be outstanding until the list result
 * arrives in handleMessage. Each result is merged into the adapter's item list, which
 * DaoDaoManager then reorders; in FROM_REFER_MEMBER mode the logged-in user is also removed. Other
 * messages drop blacklisted or kicked members, rebind one row, refresh the list or close the menu
 * dialog.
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

import kotlin.Triple;

import app.request.ChatRoomRequest;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;

import java.util.ArrayList;
import java.util.List;

public class AudienceListForRoomDialogUI extends BaseFragment implements AdapterView.OnItemClickListener, OnRefreshListener {

    /**
     * Mode set through setFromType: tapping a row hands the member back and finishes the activity,
     * and the logged-in user is filtered out of the list.
     */
    public static final int FROM_REFER_MEMBER = 1;
    private ChatRoomUserListAdapter mAdapter;
    private PtrWithListView mPtrListView;
    private ChatRoomUserMenu mHelper;

    private int mFromType;
    /**
     * True from sending a request until the list result is handled; while it is set, refresh and
     * more send nothing.
     */
    private boolean mIsLoadingData = false;
    private Room mRoom;
    /**
     * Starts at 0, so the first onShowOnViewPager call always refreshes.
     */
    private long mLastRefreshTime;
    /**
     * Paging cursor: refresh resets it to 0, each list result replaces it with the result's
     * lastSeqID, and more sends it unchanged.
     */
    private long lastSeqId=0;


    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40120029:
                doAfterChatRoomGetAudienceList(msg);
                break;

            case 40120245:
                mAdapter.notifyDataSetChanged();
                break;

            case 40120242:
            case 40120367:
                refresh();
                break;

            case 40120357:
                doAfterNotifyInviteSpeakerState(msg);
                break;

            case 40120238:
                doAfterNotifyChatRoomAttribute(msg);
                break;

            case 40120023:
                // arg1 is the result code and arg2 the account to drop from the list.
                onAddBlacklist(msg.arg1, msg.arg2);
                break;

            case 40120006:
                // arg1 is the result code and obj the member who was kicked.
                onSelfKickOut(msg.arg1, (MemberInfo) msg.obj);
                break;
            case 40120016:
                if (mHelper != null) {
                    mHelper.dismissDialog();
                }
                break;
            case 40120369:
                onSetNameplate(msg);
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
        // Starts empty; the rest of the class edits the list returned by getItems in place and
        // calls notifyDataSetChanged itself.
        mAdapter = new ChatRoomUserListAdapter(getActivity(), new ArrayList<>(), getHandler(), false);
        mAdapter.setSelectMode(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_ptr_list_view_wrapper, container, false);

        // Computed from mFromType at this point, so setFromType must be called before the view is
        // created to change the empty text.
        boolean isFromFansPage = mFromType == FROM_REFER_MEMBER;

        mPtrListView = view.findViewById(R.id.ptr_listview);
        mPtrListView.setBackground(null);
        mPtrListView.getListView().setBackgroundResource(R.color.transparent);

        mPtrListView.setEmptyText(isFromFansPage ? R.string.chat_room_online_empty : R.string.chat_room_audiences_empty);
        mPtrListView.setEmptyIconGone();
        mPtrListView.getListView().setOnItemClickListener(this);
        mPtrListView.setOnRefreshListener(this);
        mPtrListView.getListView().setAdapter(mAdapter);

        registerMessages(messages);

        // Any refresh started here and the direct refresh call below share the mIsLoadingData
        // guard, so only one request goes out until its result arrives.
        if (ChatRoomManager.isRoomTypeTwo() || isFromFansPage) {
            mPtrListView.getPtrFrame().autoRefresh(true);
        }

        refresh();
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mFromType == FROM_REFER_MEMBER) {
            // Reads the row through the list view's own adapter, sends the member with this
            // message id, then closes the hosting activity.
            MessageProxy.sendMessage(40120342, (MemberInfo) mPtrListView.getListView().getAdapter().getItem(position));
            getActivity().finish();
        } else {
            // The MemberInfo row is assigned to a MemberBean, so MemberInfo is a subtype; a null
            // row is ignored.
            MemberBean member = (MemberInfo) parent.getAdapter().getItem(position);
            if (member == null) {
                return;
            }
            RoomHelper.showUserMenu(getActivity(), member.getUserId());
        }
    }

    public void setFromType(int from) {
        mFromType = from;
    }

    @Override
    public void onShowOnViewPager() {
        // Refreshes at most once per 120 * 1000 = 120000 ms of pager visits; the timestamp moves
        // even when refresh skips because a request is still running.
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
        // If the network check returns true and there are no rows, the pull ends in the error
        // state without a request; if rows are already shown, a refresh is still attempted.
        if (showNetworkUnavailableIfNeed() && mAdapter.isEmpty()) {
            // Posted to the handler, so the error completion runs after this callback returns
            // rather than inside it.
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
            40120367,
            40120369
    };

    private void doAfterNotifyInviteSpeakerState(Message msg) {
        int index = msg.arg1;
        // arg1 is a row index into the adapter list; notifyItem checks its range.
        notifyItem(index);
    }

    private void doAfterChatRoomGetAudienceList(Message msg) {
        MembersResult result = (MembersResult) msg.obj;
        onGetAudiences(result);
        // Set after onGetAudiences, which reads the old value to tell a first page (cursor 0, list
        // cleared) from a later page (appended); in the other order a refresh would append to the
        // old rows whenever the new lastSeqID is non-zero.
        lastSeqId=result.lastSeqID;
        mIsLoadingData = false;
        // Passes both the empty state and the result's isFinished flag, so the list can end the
        // refresh and stop offering more pages.
        mPtrListView.onRefreshComplete(mAdapter.isEmpty(), result.isFinished);
    }

    private void onAddBlacklist(int result, int accountId) {
        dismissWaitingDialog();
        if (result == 0) {
            // The account is removed only on result 0; any other code is appended to the failure
            // toast, e.g. code 5 shows the failure text followed by "(5)".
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
        // Results 0 and 16 both drop the member from the list, each with its own toast; any other
        // code keeps the row and shows the code in the failure toast.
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
        // Skipped while a request is outstanding; otherwise restarts from cursor 0, so
        // onGetAudiences clears the list when the result comes back.
        if (!mIsLoadingData) {
            lastSeqId=0;
            ChatRoomRequest.getChatRoomMemberList(lastSeqId);
            mIsLoadingData = true;
        }
    }
    private void more() {
        if (!mIsLoadingData) {
            // Continues from the cursor of the last result, without resetting it.
            ChatRoomRequest.getChatRoomMemberList(lastSeqId);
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
                // Stops at the first match, so the for-each does not continue over the list it has
                // just removed from.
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
        // Ignores a missing adapter or item list and any index outside 0 to size - 1.
        if (mAdapter == null ||  mAdapter.getItems() == null || index >= mAdapter.getItems().size() || index < 0) {
            return;
        }
        int firstVisiblePosition = mPtrListView.getListView().getFirstVisiblePosition();
        int lastVisiblePosition = mPtrListView.getListView().getLastVisiblePosition();
        // Only rows on screen are rebound: with first visible position 5 and index 7, the child at
        // 2 is passed to getView as the view to reuse. The view that getView returns is discarded,
        // so the change shows only through that child; rows off screen pick it up when they are
        // next bound.
        if (index >= firstVisiblePosition && index <= lastVisiblePosition) {
            View view = mPtrListView.getListView().getChildAt(index - firstVisiblePosition);
            mAdapter.getView(index, view, mPtrListView.getListView());
        }
    }

    private void filterMe() {
        List<MemberInfo> items = new ArrayList<>();
        // A long compared with each member's int user id through widening.
        long loginUserId = MasterManager.getMasterId();
        for (MemberInfo member : mAdapter.getItems()) {
            // Outside FROM_REFER_MEMBER every member is kept, so the list is rebuilt unchanged.
            if (mFromType == FROM_REFER_MEMBER) {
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
            // lastSeqId still holds the cursor sent with this request, so 0 marks a fresh list.
            if (lastSeqId == 0) {
                mAdapter.getItems().clear();
            }
            mAdapter.getItems().addAll(result.members);
            // The whole list, old and new pages together, is passed to reorderMemberList before
            // the self filter runs.
            DaoDaoManager.reorderMemberList(mAdapter.getItems());
            filterMe();
            mAdapter.notifyDataSetChanged();
        } else {
            // On a non-zero result the shown list is left as it was and the code is added to the
            // toast.
            showToast(getString(R.string.vst_string_common_toast_dowload_failed) + "(" + result.result + ")");
        }
    }

    private void doAfterNotifyChatRoomAttribute(Message msg) {
        int code = msg.arg1;
        // Only attribute codes 0, 1, 2 and 4 redraw the list; any other code is ignored.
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

    private void onSetNameplate(Message msg) {
        Triple triple = (Triple) msg.obj;
        // The Triple holds a status, a user id and a nameplate id; the adapter is updated only
        // when the status is 0, and an element of another type would throw ClassCastException on
        // these casts.
        if ((Integer) triple.getFirst() == 0) {
            int userId = (Integer) triple.getSecond();
            String namePlateId = (String) triple.getThird();
            mAdapter.updateNamePlate(userId, namePlateId);
        }
    }
}
