/*
 * Shows the user's friends as a multi-select list and invites the chosen ones into a chat room.
 * Room id, server address, port and a type arrive through the intent that startActivity builds.
 * The init hooks read these values, build the adapter and fill the list. The adapter reports every
 * change of selection through OnCheckFriendListListener, which keeps mSelectFriendList and the
 * button label in step. Tapping the button turns the picks into user ids, filters them through
 * ReuseIdTracker and sends the invite requests, while registered messages refresh or rebuild the
 * list.
 */
package chatroom.invite;

import app.friend.manager.FriendManager;

import app.ids.ReuseIdTracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import chatroom.invite.adapter.RoomInviteFriendAdapter;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.PinnedSectionListView;
import cn.velmeria.pengpeng.R;

import app.analytics.UserCardManager;

import app.chatroom.room.ChatRoomManager;

import app.prefs.UserSettings;

import app.request.ChatRoomRequest;
import app.request.FriendApi;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import common.widget.EmptyViewHelper;

import friend.model.OnCheckFriendListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 邀请好友进入房间
 */
public class RoomInviteFriendUI extends BaseActivity implements View.OnClickListener, OnCheckFriendListener {
    private PinnedSectionListView mListView;
    private RoomInviteFriendAdapter mAdapter;
    /**
     * Friends shown in the list: every friend from FriendManager except user id 10002 and the
     * master id, cleared and refilled on each setAdapter call.
     */
    private List<Friend> mOnlineFriendList = new ArrayList<>(0);
    /**
     * Current picks as last reported by the adapter, read when the invite button is tapped.
     */
    private List<Friend> mSelectFriendList;
    private Button mFriendBtn;
    private ViewGroup mLayoutButton;
    /**
     * Room id, server address and port come from the intent and default to 0; they go unchanged to
     * the invite request and to the search screen.
     */
    private int mRoomId;
    private int mPcmsPort;
    private long mPcmsAddr;
    /**
     * Maximum picks shown in the button label, set to 20 in onInitData to match the adapter's
     * select limit; a value of 1 or less drops the counter from the label.
     */
    private int mSelectCount;
    private boolean mOnline;
    private String mButtonTitle;
    private ArrayList<Integer> mFilerIds;
    /**
     * Type from the intent extra key_type, 4 when absent; 4 adds the search icon and the invite
     * title, and onClick compares it with the room's limit type.
     */
    private int mLimitType;

    /**
     * Message ids registered in onPreInitView and onResume and unregistered in onPause, each
     * handled in handleMessage.
     */
    private int[] messages = new int[]{40060008, 40060001, 40060012, 40120033};

    private void initListHeader() {
        getHeader().getRightIconButton().setImageResource(R.drawable.icon_search);

    }

    private void setAdapter() {
        // Removes any empty view an earlier call left in the list's parent, so a rebuild from
        // handleMessage does not keep it before a new one may be attached below.
        if (mListView.getEmptyView() != null && mListView.getParent() != null)
            ((ViewGroup) mListView.getParent()).removeView(mListView.getEmptyView());
        List<Friend> allFriends = FriendManager.getFriendList();
        mOnlineFriendList.clear();
        for (Friend mFriend : allFriends) {
            if (mFriend.getUserId() != 10002 && mFriend.getUserId() != MasterManager.getMasterId()) {
                mOnlineFriendList.add(mFriend);
            }
        }
        // With no friend to show, an empty view is attached and the button area is hidden;
        // otherwise the area is made visible again, since an earlier call may have hidden it.
        if (mOnlineFriendList.isEmpty()) {
            EmptyViewHelper.attachEmptyView(mListView,
                    EmptyViewHelper.createEmptyViewWithIcon(this, R.string.vst_string_friends_no_data_tip, UserSettings.isMasterGender()));
            mLayoutButton.setVisibility(View.GONE);
        } else {
            mLayoutButton.setVisibility(View.VISIBLE);
        }
        // Multi-select mode; notifyDataSetChanged redraws the rows from the refilled list.
        mAdapter.setSingleChoice(false);
        mAdapter.setFriends(mOnlineFriendList, "");
        mAdapter.notifyDataSetChanged();
    }

    public static void startActivity(Context context, int roomId, long pcmsAddr, int pcmsPort) {
        // Uses type 4, the same default that onInitData falls back to.
        startActivity(context, 4, roomId, pcmsAddr, pcmsPort);
    }

    public static void startActivity(Context context, int type, int roomId, long pcmsAddr, int pcmsPort) {
        Intent intent = new Intent(context, RoomInviteFriendUI.class);
        intent.putExtra("group_room_id", roomId);
        intent.putExtra("group_pcms_addr", pcmsAddr);
        intent.putExtra("group_pcms_port", pcmsPort);
        intent.putExtra("key_type", type);
        // FLAG_ACTIVITY_NEW_TASK lets the screen be started from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void OnCheckFriendListListener(List<Friend> friends) {
        // The adapter sends its whole current selection each time, so the list is replaced rather
        // than appended to; a null list leaves it empty.
        mSelectFriendList.clear();
        if (friends != null) {
            mSelectFriendList.addAll(friends);
        }
        // Example: with mSelectCount 20 and three friends picked, the label is the button title
        // followed by (3/20).
        mFriendBtn.setText(mButtonTitle + (mSelectCount > 1 ? "(" + (friends != null ? friends.size() : 0) + "/" + mSelectCount + ")" : ""));
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Only 40060008 returns true; every other id, handled or not, returns false.
        switch (msg.what) {
            case 40120202:
                mAdapter.setInvitedUserIds(new HashSet<>(ReuseIdTracker.getFrameIds()));
                // fall through: refresh the list as well
            case 40060001:
            case 40060012:
                mAdapter.notifyDataSetChanged();
                break;
            case 40060008:
                // The list is rebuilt only when arg1 is 0; any other value is consumed with no
                // change.
                if(msg.arg1 == 0){
                    setAdapter();
                }
                return true;
            case 40120033:
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apply_friend_button) {
            // An empty selection shows a toast and keeps the screen open; every other path through
            // this branch finishes the activity, including when no network is available.
            if (mSelectFriendList.size() == 0) {
                showToast(R.string.vst_string_friends_no_choice);
                return;
            }
            if (!showNetworkUnavailableIfNeed()) {
                int ids[] = new int[mSelectFriendList.size()];
                for (int j = 0; j < mSelectFriendList.size(); j++) {
                    ids[j] = mSelectFriendList.get(j).getUserId();
                }

                int uids[];
                // When the current room is valid with limit type 4, new ids are also recorded and
                // a room invite goes out for the set that filterNewAndRecord fills, with its own
                // toast; otherwise ids are only filtered.
                if (ChatRoomManager.getRoom().isValid() && ChatRoomManager.getRoom().getLimitType() == 4) {
                    Set<Integer> uidSet = new HashSet<>();
                    uids = ReuseIdTracker.filterNewAndRecord(ids, uidSet);
                    ChatRoomRequest.roomInvite(uidSet);
                    showToast(getString(R.string.friends_invite_success));
                } else {
                    uids = ReuseIdTracker.filterNew(ids);
                }
                // Ids already tracked are dropped, so when every pick was invited before, no
                // inviteFriendToRoom call is made.
                if (uids.length > 0) {
                    // The inviter name sent is the user name on the card UserCardManager returns
                    // for mRoomId.
                    UserCard card = UserCardManager.getCard(mRoomId);
                    ChatRoomRequest.inviteFriendToRoom(mRoomId, card.getUserName(), mPcmsAddr, mPcmsPort, uids);
                    // If this screen was opened with type 4 but the room's limit type differs, the
                    // enter limit is set to 4 instead of showing the success toast.
                    if (ChatRoomManager.getRoom().getLimitType() != mLimitType && mLimitType == 4) {
                        ChatRoomRequest.setEnterLimit(mLimitType, "");
                    } else {
                        showToast(getString(R.string.friends_invite_success));
                    }
                }
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so OnCheckFriendListListener has a list to clear when the adapter first
        // reports.
        mSelectFriendList = new ArrayList<>(0);
        setContentView(R.layout.ui_room_invite_selector);
        // 40120202 is registered apart from the messages array, so onPause does not unregister it.
        registerMessages(40120202);
    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        InviteUserSearchUI.startActivity(this,mRoomId,mPcmsAddr,mPcmsPort);
    }

    @Override
    protected void onInitData() {
        // Needs mListView, mAdapter and mFriendBtn from onInitView, so it must run after that
        // hook.
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        mLimitType = getIntent().getIntExtra("key_type", 4);
        if (mLimitType == 4) {
            initListHeader();
            getHeader().getTitleText().setText(getString(R.string.vst_string_cp_invite));
        } else {
            getHeader().getTitleText().setText(getString(R.string.chat_room_title_friends));
        }
        mListView.setAdapter(mAdapter);
        mSelectCount = 20;
        mOnline = false;
        mButtonTitle = getString(R.string.vst_string_friends_right_now_invite_an);
        // Starts the label at zero picks, for example the title followed by (0/20).
        mFriendBtn.setText(mButtonTitle + (mSelectCount > 1 ? "(0/" + mSelectCount + ")" : ""));
        setAdapter();

    }

    @Override
    protected void onInitView() {
        mListView = findViewById(R.id.list_friend);
        mLayoutButton = findViewById(R.id.layout_button);
        mListView.setShadowVisible(false);
        mFriendBtn = findViewById(R.id.apply_friend_button);
        mAdapter = new RoomInviteFriendAdapter(this);

        // Seeds the adapter with the ids ReuseIdTracker already holds; handleMessage refreshes
        // this set on 40120202.
        mAdapter.setInvitedUserIds(new HashSet<>(ReuseIdTracker.getFrameIds()));
        mListView.setOnItemClickListener(mAdapter);
        mAdapter.setOnCheckFriendListener(this);
        // Same limit as mSelectCount, so the label's maximum matches what the adapter allows.
        mAdapter.setSelectLimit(20);
        mFriendBtn.setOnClickListener(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterMessages(messages);
    }

    @Override
    protected void onPreInitView() {
        registerMessages(messages);
        // Creates the list only once, keeping it if this hook runs again.
        if (mFilerIds == null) {
            mFilerIds = new ArrayList<>();
        }
        mRoomId = getIntent().getIntExtra("group_room_id",0);
        mPcmsAddr = getIntent().getLongExtra("group_pcms_addr", 0);
        mPcmsPort = getIntent().getIntExtra("group_pcms_port", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerMessages(messages);
        // The friend property cache is requested only when the network is available.
        if (NetworkHelper.isAvailable(this)) {
            FriendApi.getFriendPropertyCache();
        }
    }
}
