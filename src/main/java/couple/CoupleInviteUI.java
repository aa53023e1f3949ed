/*
 * Lets the user pick a friend to invite as a couple partner, from a list split into favourite,
 * online and offline sections. setData reads the friend list and sorts each friend into one of
 * three reusable lists. It hands them to the adapter in that order and shows the empty view only
 * when all three are empty. Tapping invite records the user ID and starts a CoupleState query.
 * When handleMessage later gets a QueryCoupleBean for that same user with no partner, it opens a
 * love-letter dialog. The message codes are registered in onResume and unregistered in onPause, so
 * replies are handled only while the screen is in front.
 */
package couple;

import app.context.AppContext;
import app.chat.util.ActivityMessageChecker;
import app.chat.util.CoupleState;
import app.friend.manager.FriendManager;
import app.prefs.UserSettings;
import app.request.FriendApi;
import app.analytics.UserCardManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.widget.EmptyViewHelper;
import common.widget.dialog.LoveletterDialog;

import couple.adapter.CoupleInviteAdapter;
import couple.model.QueryCoupleBean;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

public class CoupleInviteUI extends BaseActivity {

    private RecyclerView mCoupleInvite;
    private CoupleInviteAdapter mAdapter;

    /**
     * These three lists are created once in onInitData and cleared and refilled on every setData
     * call, so the adapter is always fed the current grouping.
     */
    private List<Friend> mOnlineFriendList;
    private List<Friend> mOfflineFriendList;
    private List<Friend> mFavouriteFriendList;
    private View mEmptyImage;
    private FrameLayout mFlContainer;
    /**
     * Holds the last tapped user so a query reply can be matched to the tap that caused it; it
     * stays 0 until the first tap.
     */
    private int mClickUserID;

    /**
     * A null context is ignored rather than throwing.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent starter = new Intent(context, CoupleInviteUI.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_couple_invite);
    }

    /**
     * mCoupleInvite is dereferenced here, so onInitView must already have run. The listener is
     * attached after the first setData, so no tap can arrive before the lists exist.
     */
    @Override
    protected void onInitData() {
        mOfflineFriendList = new ArrayList<>();
        mOnlineFriendList = new ArrayList<>();
        mFavouriteFriendList = new ArrayList<>();
        mAdapter = new CoupleInviteAdapter(this);
        mCoupleInvite.setAdapter(mAdapter);
        setData();
        onInitListener();
    }

    private void onInitListener() {
        mAdapter.setOnInviteListener(new CoupleInviteAdapter.OnInviteClickListener() {
            @Override
            public void onInvite(int userID) {
                mClickUserID = userID;
                CoupleState.queryHonor(userID);
            }
        });
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_cp_can_invite_cp);
        mCoupleInvite = findViewById(R.id.couple_invite);
        mCoupleInvite.setLayoutManager(new LinearLayoutManager(this));
        mFlContainer = findViewById(R.id.fl_container);
        mEmptyImage = EmptyViewHelper.createEmptyViewWithIcon(this, R.string.vst_string_friends_no_data_tip, UserSettings.isMasterGender());
    }

    /**
     * The same array is passed to registerMessages and unregisterMessages, which keeps the two in
     * step.
     */
    private int[] messages = new int[]{
            40060008,
            40060001,
            40060012,
            40710001
    };

    /**
     * Only the first code returns true. Every other code, including the query reply, returns false
     * once handled.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40060008:
                // A non-zero arg1 leaves the current list on screen unchanged.
                if (msg.arg1 == 0) {
                    setData();
                }
                return true;
            case 40710001:
                // The reply is cast to QueryCoupleBean only after arg1 is 0 and the checker
                // accepts the message for this activity.
                if (msg.arg1 == 0 && ActivityMessageChecker.isActivityMessageValid(CoupleInviteUI.this, msg)) {
                    QueryCoupleBean queryCoupleBean = (QueryCoupleBean) msg.obj;
                    cpOnQueryCouple(queryCoupleBean);
                }
                break;
            // Both codes only redraw existing rows, for example so online marks from refreshed
            // cards show, without regrouping the friends.
            case 40060001:
            case 40060012:
                mAdapter.notifyDataSetChanged();
            default:
                break;
        }
        return false;
    }

    /**
     * Drops replies for any user other than the last one tapped. For example, if user 5 was tapped
     * and a reply arrives for user 3, nothing happens.
     */
    private void cpOnQueryCouple(QueryCoupleBean queryCoupleBean) {
        if (mClickUserID != queryCoupleBean.getBeQueryID()) {
            return;
        }
        if (queryCoupleBean.getPeerID() != 0) { // 取到非0的CP_ID，说明这个用户已经存在 CP 了
            ToastUtils.showTextDefault(getString(R.string.vst_string_cp_already_have));
            return;
        }
        showAddCouple(queryCoupleBean.getBeQueryID());
    }

    /**
     * The receiver name comes from FriendManager by ID. The dialog is built and shown against the
     * current top activity rather than this one.
     */
    private void showAddCouple(int beQueryId) {
        String senderName = MasterManager.getMasterName();
        String receiverName = FriendManager.getDisplayName(beQueryId);

        LoveletterDialog.Builder builder = new LoveletterDialog.Builder();
        builder.withSenderName(senderName);
        builder.withReceiverName(receiverName);
        builder.withUserId(beQueryId);
        builder.withActivity(AppContext.getTopActivity());
        builder.build(false).show(AppContext.getTopActivity(), "alert_add_cp");
    }

    /**
     * Messages are registered before the property cache request, so an answer posted during this
     * visit can be received. The request is skipped entirely when no network is available.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerMessages(messages);
        if (NetworkHelper.isAvailable(this)) {
            FriendApi.getFriendPropertyCache();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterMessages(messages);
    }

    /**
     * Rebuilds the whole list from FriendManager on every call. Adapter items are cleared first,
     * so repeated calls never duplicate rows.
     */
    private void setData() {
        List<Friend> friendList = FriendManager.getFriendList();
        mOnlineFriendList.clear();
        mOfflineFriendList.clear();
        mFavouriteFriendList.clear();

        for (Friend friend : friendList) {
            //特殊账号和自己不添加
            if (friend.getUserId() == 10002 || friend.getUserId() == MasterManager.getMasterId()) {
                continue;
            }
            //在线和离线存到不同的列表里面
            if (friend.getIsXingFriend() == 1) {
                mFavouriteFriendList.add(friend);
            } else {
                if (UserCardManager.getCard(friend.getUserId()).isOnline()) {
                    mOnlineFriendList.add(friend);
                } else {
                    mOfflineFriendList.add(friend);
                }
            }
        }
        // The empty view is added only when all three sections are empty. Any single friend
        // removes it again.
        if (mOfflineFriendList.isEmpty() && mOnlineFriendList.isEmpty() && mFavouriteFriendList.isEmpty()) {
            // 空视图可能已在容器中，重复添加会抛异常
            if (mEmptyImage.getParent() == null) {
                mFlContainer.addView(mEmptyImage);
            }
        } else {
            mFlContainer.removeView(mEmptyImage);
        }
        // The section order here (favourites, online, offline) is the order shown on screen, each
        // under its own title string.
        mAdapter.clearItems();
        mAdapter.addFriends(mFavouriteFriendList, getString(R.string.vst_string_circle_xing_icon));
        mAdapter.addFriends(mOnlineFriendList, getString(R.string.vst_string_circle_online_friend));
        mAdapter.addFriends(mOfflineFriendList, getString(R.string.vst_string_circle_offline_friend));
        mAdapter.notifyDataSetChanged();
    }
}
