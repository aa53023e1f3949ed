/*
 * Shows a chat room's detail page while the room is not live, keyed by the room owner's id taken
 * from the launching intent. onPreInitView reads the extras and may enter the room at once.
 * onInitView inflates a header into a five-column gift grid and wires the clicks. onInitData,
 * which uses the views that onInitView looked up, paints cached room data and starts requests.
 * Their results return either through callbacks moved onto the UI thread or through registered
 * message codes handled in handleMessage, and both paths refresh the same header views using the
 * shared owner id, join type and owner flag. Whether the viewer owns the room decides the header's
 * right icon, whether the join button and bottom bar are shown, and which taps do anything.
 */
package chatroom.core;

import app.bridge.PpcpBridge;

import app.device.StatusBarPadding;

import app.friend.manager.FollowerManager;
import app.friend.manager.FriendManager;

import app.gift.ImageLoader2;

import app.pet.PetInfoCache;

import app.request.GiftRequests;
import app.request.UserProfileRequest;

import app.chatroom.room.RoomEntryManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomInfoManager;


import app.common.util.HelpPages;

import numberformat.NumberFormatter;

import preview.PictureUrlPreview;

import gift2.GiftManager;

import chatroom.list.RoomListManager;

import roominfo.RoomContributionInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.web.MomentApi;
import api.web.ResultCallback;
import api.web.HttpResult;
import api.web.chatroom.RoomRankApi;

import booter.AppBootstrap;

import chatroom.core.adapter.RoomInfoAdapterNew;
import chatroom.core.model.JoinRoom;
import chatroom.core.model.RoomInfo;
import chatroom.core.model.RoomOnlineInfo;
import chatroom.roomrank.RoomContributionUI;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.CallbackRef;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;
import common.ui.FriendMenuUtils;
import common.ui.HeaderViewMode;

import friend.FavoriteUI;
import friend.FriendHomeUI;
import friend.model.FocusInfo;

import image.view.WebImageProxyView;

import java.util.List;
import java.util.Locale;

/**
 * 聊天室非在线状态的详情界面
 */
public class RoomOfflineInfoUI extends BaseActivity implements View.OnClickListener, ResultCallback,
        UserCardHolder {
    /** 房间主人id */
    public static final String EXTRA_ROOM_OWNER_ID = "room_owner_id";
    /** 房间入口类型 */
    public static final String EXTRA_ROOM_JOIN_TYPE = "room_join_type";
    /** 是否自动加入 */
    public static final String EXTRA_ROOM_AUTO_JOIN = "room_auto_join";

    //房间来源界面标记
    public static final String EXTRA_ROOM_FROM_CLASS = "extra_room_from_class";

    private WebImageProxyView mRoomAvatar;
    private TextView mOwnerName;
    private TextView mOwnerId; //房间id
    private TextView mRoomIntro;

    private TextView mLastOpen;
    private TextView mFavoriteCount;
    private TextView mLikeCount;
    private TextView mLikeRank;
    private TextView mMaxOnline;
    private TextView mMaxHotValue;
    private TextView mWonderfulReview;

    /**
     * Inflated header that the adapter shows above the gift grid; the fields from mRoomAvatar
     * through mTvEmpty are looked up inside it, not in the activity layout.
     */
    private View mHeaderView;
    /**
     * Black-list overlay, shown in place of the common header when the relation query finds the
     * owner to be a VIP friend; its back and menu buttons are wired in findView.
     */
    private RelativeLayout mBlackListView;
    private LinearLayout mOwnerInfoView;
    private ImageView mOfflineInfoPoint;
    private View mFavorite;
    private View mContributionList;
    private TextView mFlowerCount;
    private TextView mGiftCount;
    private RelativeLayout mContainerRankOne;
    private RelativeLayout mContainerRankTwo;
    private RelativeLayout mContainerRankThree;
    private WebImageProxyView mIvAvatarOne;
    private WebImageProxyView mIvAvatarTwo;
    private WebImageProxyView mIvAvatarThree;
    private TextView mTvEmpty;

    private RecyclerView mList;
    private View mBottomLayout;

    private Button mFavoriteRoom;

    private Button mJoinRoom;

    /**
     * Owner id from the intent, 0 when absent; it keys every request, every message filter and
     * every screen launched from here.
     */
    private int mRoomOwnerId;
    /**
     * Join type handed to JoinRoom; 4 when the intent carries none.
     */
    private int mJoinType;

    private boolean mIsOwner;   //是否为自己所创建的房间

    private ViewGroup mHeaderLayout;

    private RoomInfoAdapterNew mAdapter;

    /**
     * Kept in a field while FriendManager receives only a CallbackRef wrapping it, so the activity
     * itself holds a reference to the callback object.
     */
    private Callback<Friend> mFriendCallback;

    /**
     * Message codes registered in onInitData; handleMessage reacts to those it has cases for.
     * 40140016 is not in this list: it is registered only after a successful create-and-enter and
     * unregistered when it arrives.
     */
    private int[] mMessages = new int[]{
            40120052,
            40120053,
            40120037,
            40120033,
            40120069,
            40150003,
            40120077,
            40120035,
            40030034,
            40030035};

    /**
     * Plain start with no join type and no auto-join flag, so onPreInitView falls back to join
     * type 4.
     */
    public static void startActivity(Context context, int roomOwnerId) {
        Intent intent = new Intent(context, RoomOfflineInfoUI.class);
        intent.putExtra(EXTRA_ROOM_OWNER_ID, roomOwnerId);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int roomOwnerId, int roomJoinType) {
        Intent intent = new Intent(context, RoomOfflineInfoUI.class);
        intent.putExtra(EXTRA_ROOM_OWNER_ID, roomOwnerId);
        intent.putExtra(EXTRA_ROOM_JOIN_TYPE, roomJoinType);
        context.startActivity(intent);
    }

    /**
     * Stores only the caller's simple class name, not the Class object, so fromClass must be
     * non-null.
     */
    public static void startActivity(Context context, int roomOwnerId, Class fromClass) {
        Intent intent = new Intent(context, RoomOfflineInfoUI.class);
        intent.putExtra(EXTRA_ROOM_OWNER_ID, roomOwnerId);
        intent.putExtra(EXTRA_ROOM_FROM_CLASS, fromClass.getSimpleName());
        context.startActivity(intent);
    }

    @Override
    protected void onPreInitView() {
        mRoomOwnerId = getIntent().getIntExtra(EXTRA_ROOM_OWNER_ID, 0);
        mJoinType = getIntent().getIntExtra(EXTRA_ROOM_JOIN_TYPE, 4);
        // mIsOwner is fixed here, but later code also compares mRoomOwnerId with
        // MasterManager.getMasterId() directly each time.
        mIsOwner = mRoomOwnerId == MasterManager.getMasterId();
        // Direct entry needs all four conditions: the boolean extra, a started app, an inited
        // bridge and an online user. None of the starters above set that extra.
        if (getIntent().getBooleanExtra(EXTRA_ROOM_AUTO_JOIN, false)
                && AppBootstrap.isAppStarted()
                && PpcpBridge.isInited()
                && MasterManager.isUserOnline()) {
            RoomEntryManager.enterRoomDirectly(this, new JoinRoom(mRoomOwnerId, mJoinType));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_offline_info_new);
    }

    @Override
    protected void onInitView() {
        // Inflated against rl_video_root with attach false, so it takes that parent's layout
        // params but is given to the adapter as its header instead of being added here.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_room_offline_info, (ViewGroup) findViewById(R.id.rl_video_root), false);
        // Both lookups must run before the listener wiring below, because every view field stays
        // null until then.
        findView();
        findHeaderView(mHeaderView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mList.setLayoutManager(gridLayoutManager);
        mAdapter = new RoomInfoAdapterNew(this, false);
        // Items of view type 0 span all five columns and any other type takes one cell, so 12
        // one-cell items form rows of 5, 5 and 2.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                if (mAdapter.getItemViewType(position) != 0) {
                    return 1;
                }
                return gridLayoutManager.getSpanCount();
            }
        });
        mList.setAdapter(mAdapter);
        mAdapter.setHeaderView(mHeaderView);
        // The own room gets a right-hand header icon, which onHeaderRightButtonClick turns into
        // the room manager screen; other rooms get none.
        if (mRoomOwnerId == MasterManager.getMasterId()) {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON);
        } else {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        }
        mHeaderView.findViewById(R.id.rlt_chat_room_offline_support).setOnClickListener(this);
        mHeaderView.findViewById(R.id.chat_room_offline_info_hot_container).setOnClickListener(this);
        mOwnerInfoView.setOnClickListener(this);
        mRoomAvatar.setOnClickListener(this);
        mJoinRoom.setOnClickListener(this);
        mContributionList.setOnClickListener(this);
        mFavorite.setOnClickListener(this);
        // 非自己所创建的房间
        if (!mIsOwner) {
            // Shown only to visitors, which matches the owner-info tap that opens a profile only
            // for non-owners.
            mOfflineInfoPoint.setVisibility(View.VISIBLE);
        }
        // Own rooms hide the join button here and the whole bottom bar further down.
        if (mRoomOwnerId == MasterManager.getMasterId()) {
            mJoinRoom.setVisibility(View.GONE);
        }
        // Stays hidden until a focus-info message for this owner arrives in handleMessage, which
        // also sets its label.
        mFavoriteRoom.setVisibility(View.GONE);
        // The current label is the only follow state read here: showing the favorite string sends
        // 1, anything else sends 0, both with 2 as the last argument. The label changes only when
        // a follow-state message comes back.
        mFavoriteRoom.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                String favorite = getString(R.string.vst_string_chat_room_favorite);
                String buttonText = mFavoriteRoom.getText().toString().trim();
                if (favorite.equals(buttonText)) {
                    FollowerManager.setFollowerState(RoomOfflineInfoUI.this, mRoomOwnerId, 1, 2);
                } else {
                    FollowerManager.setFollowerState(RoomOfflineInfoUI.this, mRoomOwnerId, 0, 2);
                }
            }
        });
        if (mRoomOwnerId == MasterManager.getMasterId()) {
            mBottomLayout.setVisibility(View.GONE);
        }
        mRoomAvatar.requestFocus();
        mRoomAvatar.setFocusable(true);
    }


    @Override
    protected void onInitData() {
        // Cleared first because updateOwnerInfo writes a name-based fallback only while the intro
        // is still empty; updateRoomInfo below overwrites it when the room has its own intro or
        // needs the owner's placeholder.
        mRoomIntro.setText("");
        registerMessages(mMessages);

        // Join starts disabled with the not-joinable label; updateRoomInfo or the online-info
        // reply decides when to enable it.
        mJoinRoom.setEnabled(false);
        mJoinRoom.setText(R.string.vst_string_chat_room_not_join_tips);

        //显示房间信息
        RoomInfo roomInfo = RoomInfoManager.getRoomInfoAsync(mRoomOwnerId, null);
        // updateRoomInfo dereferences the object immediately, so this relies on getRoomInfoAsync
        // returning a non-null RoomInfo even before any load has finished.
        updateRoomInfo(roomInfo);

        // The UserInfoHolderRef wraps this activity, whose getUserID supplies the owner id and
        // whose onGetUserCard receives the card.
        UserDisplayUtils.queryUserCardByType(mRoomOwnerId, new UserInfoHolderRef(this), 2);

        if (mRoomOwnerId != MasterManager.getMasterId()) {
            // Follow state only matters for other people's rooms; the reply comes back as a
            // 40030034 message.
            queryFocusInfo();
        }

        // Room and gift requests are skipped when showNetworkUnavailableIfNeed returns true, and
        // the cached values already painted stay on screen.
        if (!showNetworkUnavailableIfNeed()) {
            // 加载房间信息
            RoomInfoManager.loadRoomInfo(mRoomOwnerId, null, true);
            //请求房间礼物
            queryRoomGiftInfo();
        }

        //查询房间送出礼物贡献度前3名
        RoomRankApi.contributeRoomRank(mRoomOwnerId, 0, result -> {
            // Failed or empty results leave the three rank slots as the layout has them; successes
            // go through getHandler() before any view is touched.
            if (!result.isSuccess() || result.getObject() == null) {
                return;
            }
            getHandler().post(() -> updateContributionTop3((List<RoomContributionInfo>) result.getObject()));
        });

        RoomRankApi.fetchPraiseInfo(mRoomOwnerId, result -> {
            // Same guard as the ranking call: only a successful non-null result reaches
            // updateRoomPraiseInfo.
            if(!result.isSuccess() || result.getObject() == null) {
                return;
            }
            getHandler().post(() -> updateRoomPraiseInfo((RoomInfo) result.getObject()));
        });

        //刷新收藏信息
        RoomInfoManager.refreshFavoriteCount(mRoomOwnerId);


        //获取感言的条数
        MomentApi.getMomentTypeCount(mRoomOwnerId, 3, this);
        // onTimeout is empty, so after a timeout the overlay and header keep the visibility they
        // already had.
        mFriendCallback = new Callback<Friend>() {

            @Override
            public void onTimeout(int reqId) {

            }

            @Override
            public void onCallback(int reqId, int resultCode, Friend friend) {
                onFriendCallback(reqId, resultCode, friend);
            }

            public void onFriendCallback(int reqId, int resultCode, Friend friend) {
                // Moves to the UI thread before toggling views. A VIP-friend result swaps the
                // common header for the black-list overlay; any other result restores the header.
                Dispatcher.runOnUiThread(() -> {
                    if (FriendManager.isVipFriend(friend)) {
                        //显示黑名单界面
                        mBlackListView.setVisibility(View.VISIBLE);
                        mHeaderLayout.setVisibility(View.GONE);
                    } else {
                        mBlackListView.setVisibility(View.GONE);
                        mHeaderLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        FriendManager.queryUserRelationWithNetCheck(mRoomOwnerId, false, new CallbackRef<>(mFriendCallback));
    }


    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            case 40120033: //刷新底部加入房间
                // Re-requests join availability for this room whichever owner the message
                // concerns, passing true.
                updateOnlineInfo(true);
                break;
            case 40140016:
                // Registered only by the owner's join tap. It closes the waiting dialog, repeats
                // createAndEnterRoom with the same arguments and unregisters itself, so later
                // codes of this kind are ignored until the next tap.
                dismissWaitingDialog();
                RoomEntryManager.createAndEnterRoom(this, 4, 0);
                unregisterMessages(40140016);
                break;
            case 40120069:
                int ownerId = message.arg1;
                // Only online-info changes for this owner trigger a re-query, and they pass false
                // instead of true.
                if (ownerId == mRoomOwnerId) {
                    updateOnlineInfo(false);
                }
                break;
            case 40120035:
                // Reloads from getMyRoomInfo, and only on the owner's own page.
                if (mRoomOwnerId == MasterManager.getMasterId()) {
                    updateRoomInfo(RoomInfoManager.getMyRoomInfo());
                }
                break;
            case 40120037:
                int result = message.arg1;
                int updateOwnerId = message.arg2;
                // arg1 is a result code where 0 counts as success and arg2 is an owner id; both
                // must match before the cached room info is repainted.
                if (result == 0 && updateOwnerId == mRoomOwnerId) {
                    RoomInfo updateRoomInfo = RoomInfoManager.getRoomInfoAsync(mRoomOwnerId, null);
                    updateRoomInfo(updateRoomInfo);
                }
                break;
            case 40150003:
                int resultOk = message.arg1;
                int giftOwnerId = message.arg2;
                // Same result-and-owner check, then the gift grid and counters are redrawn from
                // GiftManager.
                if (resultOk == 0 && giftOwnerId == mRoomOwnerId) {
                    updateGiftUI();
                }
                break;
            case 40030034: // 关注信息
                FocusInfo focusInfo = (FocusInfo) message.obj;
                // The FocusInfo in obj reveals the follow button and picks its label: focused
                // shows the cancel string, otherwise the favorite string.
                if (focusInfo != null && focusInfo.getUserId() == mRoomOwnerId) {
                    mFavoriteRoom.setVisibility(View.VISIBLE);
                    if (focusInfo.isFocus()) {
                        this.mFavoriteRoom.setText(R.string.vst_string_chat_room_cancel_favorite);
                    } else {
                        this.mFavoriteRoom.setText(R.string.vst_string_chat_room_favorite);
                    }
                }
                break;
            case 40030035: // 关注状态变化
                int userId = message.arg1;
                int state = message.arg2;
                if (userId == mRoomOwnerId) {
                    // arg2 of 0 shows the favorite label and any other value shows the cancel
                    // label. Unlike the focus-info case, the button's visibility is left alone.
                    if (state == 0) {
                        this.mFavoriteRoom.setText(R.string.vst_string_chat_room_favorite);
                    } else {
                        this.mFavoriteRoom.setText(R.string.vst_string_chat_room_cancel_favorite);
                    }
                }
                break;
            case 40120077:
                int isSuccess = message.arg1;
                // arg1 equal to 1 starts a fresh gift query, which also redraws the cached gifts
                // first.
                if (isSuccess == 1) {
                    queryRoomGiftInfo();
                }
                break;
            default:
                break;
        }
        // Returns false for every code, handled or not.
        return false;
    }

    @Override
    public int getUserID() {
        // Id that the card query started in onInitData asks about.
        return mRoomOwnerId;
    }

    @Override
    public void onGetUserCard(UserCard card) {
        // Cards that arrive once the activity is finishing or destroyed are dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        updateOwnerInfo(card);
    }

    @Override
    public void onCompleted(HttpResult result) {
        // Shows the result object's string form followed by the count suffix, so an object of 5
        // appears as 5 with that suffix appended.
        mWonderfulReview.setText(result.getObject() + getString(R.string.chat_room_wonderful_review_count));
    }


    @Override
    public void onHeaderRightButtonClick(View v) {
        //房间管理
        RoomManagerUI.startActivity(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.chat_room_offline_info_room_avatar) {
            // Opens a full picture preview of the owner's image, passing 1 as the last argument.
            PictureUrlPreview.showPictureUrl(getContext(), mRoomOwnerId, mRoomAvatar, 1);
        } else if (view.getId() == R.id.chat_room_offline_info_join) {
            //判断非自己房间时，加入房间
            if (mRoomOwnerId != MasterManager.getMasterId()) {
                // Visitors enter directly with the stored join type, and nothing after this return
                // applies to them.
                RoomEntryManager.enterRoomDirectly(this, new JoinRoom(mRoomOwnerId, mJoinType));
                return;
            }

            //判断是否设置房间房间名
            if (TextUtils.isEmpty(RoomInfoManager.getMyRoomInfo().getRoomName())) {
                // The owner cannot open an unnamed room; getMyRoomInfo must be non-null at this
                // point.
                showToast(R.string.chat_room_without_name);
                return;
            }

            //提示密码，创建并加入房间
            boolean enterSucceed = RoomEntryManager.createAndEnterRoom(this, 4, 0);
            // Only a successful start listens for 40140016, which handleMessage later unregisters.
            if (enterSucceed) {
                registerMessages(40140016);
            }
        } else if (view.getId() == R.id.llt_chat_room_offline_user_info) {
            // Owners tapping their own info block get no action.
            if (!mIsOwner) {
                FriendHomeUI.startActivity(getContext(), mRoomOwnerId, 0, 2,
                        RoomOfflineInfoUI.class.getSimpleName());
            }
        } else if (view.getId() == R.id.chat_room_offline_info_contribution_list) {
            RoomContributionUI.startActivity(this, mRoomOwnerId);
        } else if (view.getId() == R.id.chat_room_offline_info_favorite_container) {
            // Only the owner opens the favorites list; visitors' taps on the count do nothing.
            if (MasterManager.getMasterId() == mRoomOwnerId) {
                FavoriteUI.startActivity(this, 1);
            }
        } else if (view.getId() == R.id.chat_room_offline_info_hot_container) {
            HelpPages.openHotRoomHelp();
        } else if (view.getId() == R.id.rlt_chat_room_offline_support) {
            HelpPages.openRoomCommendHelp();
        }
    }


    /**
     * Binds every header field from the inflated header, not from the activity layout; any id
     * missing from header_room_offline_info leaves its field null.
     */
    private void findHeaderView(View parent) {
        mRoomAvatar = (WebImageProxyView) parent.findViewById(R.id.chat_room_offline_info_room_avatar);
        mOwnerName = (TextView) parent.findViewById(R.id.room_master_name);
        mOwnerId = (TextView) parent.findViewById(R.id.chat_room_offline_info_room_id);
        mRoomIntro = (TextView) parent.findViewById(R.id.room_master_intro);
        mLastOpen = (TextView) parent.findViewById(R.id.chat_room_offline_info_last);
        mFavoriteCount = (TextView) parent.findViewById(R.id.chat_room_offline_info_favorite);
        mLikeCount = parent.findViewById(R.id.chat_room_offline_info_like);
        mLikeRank = parent.findViewById(R.id.chat_room_offline_info_like_rank);
        mMaxOnline = (TextView) parent.findViewById(R.id.chat_room_offline_info_max_online);
        mMaxHotValue = (TextView) parent.findViewById(R.id.chat_room_offline_info_max_hot);
        mWonderfulReview = (TextView) parent.findViewById(R.id.tv_chat_room_offline_info_record);
        mOwnerInfoView = parent.findViewById(R.id.llt_chat_room_offline_user_info);
        mOfflineInfoPoint = parent.findViewById(R.id.iv_chat_room_offline_info_point);
        mFavorite = parent.findViewById(R.id.chat_room_offline_info_favorite_container);
        mContributionList = parent.findViewById(R.id.chat_room_offline_info_contribution_list);
        mFlowerCount = parent.findViewById(R.id.text_room_flower_count);
        mGiftCount = parent.findViewById(R.id.tv_chat_room_offline_git_num);
        mContainerRankOne = parent.findViewById(R.id.container_rank_one);
        mContainerRankTwo = parent.findViewById(R.id.container_rank_two);
        mContainerRankThree = parent.findViewById(R.id.container_rank_three);
        mIvAvatarOne = parent.findViewById(R.id.iv_avatar_one);
        mIvAvatarTwo = parent.findViewById(R.id.iv_avatar_two);
        mIvAvatarThree = parent.findViewById(R.id.iv_avatar_three);
        mTvEmpty = parent.findViewById(R.id.tv_empty);
    }

    /**
     * Binds the views that live in the activity layout and wires the overlay's status-bar padding,
     * its back button, which finishes the activity, and its menu button, which opens the owner's
     * profile menu.
     */
    private void findView() {
        mList = findViewById(R.id.list);
        mBottomLayout = findViewById(R.id.chat_room_offline_info_bottom_layout);

        mFavoriteRoom = (Button) findViewById(R.id.chat_room_offline_info_favorite_room);
        mJoinRoom = (Button) findViewById(R.id.chat_room_offline_info_join);
        mBlackListView = findViewById(R.id.black_list_layout);
        StatusBarPadding.setStatusBarPadding(mBlackListView);
        mHeaderLayout = findViewById(R.id.v5_common_header);
        findViewById(R.id.black_list_title_left_btn).setOnClickListener(v -> finish());
        findViewById(R.id.blacklist_header_right_icon_btn).setOnClickListener(v -> {
            FriendMenuUtils.showProfileMenu(getContext(), mRoomOwnerId);
        });
        // 消费点击事件，防止点击穿透到下层界面
        mBlackListView.setOnClickListener(view -> {

        });
    }

    /**
     * 查询房间内是否关注
     */
    private void queryFocusInfo() {
        UserProfileRequest.queryFocusInfo(mRoomOwnerId);
    }

    /**
     * 向server请求礼物信息
     */
    private void queryRoomGiftInfo(){
        // Draws cached gifts at once, then asks the server; the reply comes back as a 40150003
        // message that redraws them.
        updateGiftUI();
        GiftRequests.getRoomGiftInfo(mRoomOwnerId);
    }

    /**
     * Makes one rank slot visible and loads its picture: ids that PetInfoCache recognises get an
     * icon, all others an avatar at size xxs.
     */
    private void setRank(int userId, RelativeLayout layoutRank, WebImageProxyView iv_avatar_num) {
        layoutRank.setVisibility(View.VISIBLE);
        if (PetInfoCache.isPetId(userId)) {
            ImageLoader2.getIconLoader().loadIcon(userId, iv_avatar_num);
        } else {
            ImageLoader2.getAvatarLoader().loadAvatar(userId, iv_avatar_num, "xxs");
        }
    }

    /**
     * Fills slots in list order from the start. With two entries only slots one and two are made
     * visible and slot three keeps its layout visibility; an empty list changes nothing.
     */
    private void updateContributionTop3(List<RoomContributionInfo> contributions) {
        int listSize = contributions.size();
        if (listSize > 0) {
            setRank(contributions.get(0).getUserId(), mContainerRankOne, mIvAvatarOne);
        }
        if (listSize > 1) {
            setRank(contributions.get(1).getUserId(), mContainerRankTwo, mIvAvatarTwo);
        }

        if (listSize > 2) {
            setRank(contributions.get(2).getUserId(), mContainerRankThree, mIvAvatarThree);
        }
    }

    private void updateGiftUI() {
        // The empty-state text shows only when the adapter holds no data after setGifts.
        mAdapter.setGifts(GiftManager.getAllGifts(mRoomOwnerId, true, true));
        mTvEmpty.setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);


        // Flower and non-flower totals come from separate GiftManager counts, so 3 flowers and 7
        // other gifts show 3 and 7.
        int count = GiftManager.countFlowerGifts(mRoomOwnerId, true, true);
        String num = String.valueOf(count);
        mFlowerCount.setText(num);

        int giftNum = GiftManager.countNonFlowerGifts(mRoomOwnerId, true);
        num = String.valueOf(giftNum);
        mGiftCount.setText(num);
    }

    private void updateOnlineInfo(boolean isGetByRequest) {
        // Without a connection nothing is requested and the join button keeps its current state.
        if(!NetworkHelper.isConnected(this)) {
            return;
        }
        RoomListManager.requestOnlineInfo(mRoomOwnerId, isGetByRequest, (CallbackCache.Callback<RoomOnlineInfo>) (isSuccess, onlineInfo) -> {
            // The reply is dropped once the activity stops running; on the UI thread, a failed or
            // null reply also leaves the button as it is.
            if (!ActivityHelper.isActivityRunning(this)) {
                return;
            }
            runOnUiThread(() -> {
                if (onlineInfo == null || !isSuccess) {
                    return;
                }
                //房间可用
                mJoinRoom.setEnabled(onlineInfo.isOpen());
                mJoinRoom.setText(mJoinRoom.isEnabled() ? R.string.vst_string_chat_room_join_tips :
                        R.string.vst_string_chat_room_not_join_tips);
            });
        });
    }

    /**
     * Turns elapsed seconds into a relative phrase by integer division in the largest fitting
     * unit: 45 gives a moment ago, 150 gives 2 minutes, 7300 gives 2 hours, 200000 gives 2 days,
     * and 5000000 gives 1 month. At a year or more the same 30-day month unit is used, so 400 days
     * gives 13.
     */
    private String getLastOpenString(long lastOpenSeconds) {
        String lastOpenString;
        if (lastOpenSeconds < 60) { // 小于1分钟
            lastOpenString = getString(R.string.vst_string_common_a_moment_ago);
        } else if (lastOpenSeconds < 3600) { // 小于一小时
            lastOpenString = RtlUtils.rtlTimeChange(lastOpenSeconds / 60, R.string.vst_string_common_time_before_minutes);
        } else if (lastOpenSeconds < 3600 * 24) { // 小于1天
            lastOpenString = RtlUtils.rtlTimeChange(lastOpenSeconds / 3600, R.string.vst_string_common_time_before_hours);
        } else if (lastOpenSeconds < 3600 * 24 * 30 ) { // 小于1月
            lastOpenString = RtlUtils.rtlTimeChange(lastOpenSeconds / (3600 * 24), R.string.vst_string_common_time_before_days);
        } else if (lastOpenSeconds <  3600 * 24 * 365){ // 小于1年
            lastOpenString = RtlUtils.rtlTimeChange(lastOpenSeconds / (3600 * 24 * 30), R.string.vst_string_common_time_before_month);
        } else {
            lastOpenString = RtlUtils.rtlTimeChange(lastOpenSeconds / (3600 * 24 * 30), R.string.vst_string_common_time_before_month);
        }

        return lastOpenString;
    }

    /**
     * Writes the display name for the card's user. Only while the intro is empty does it write a
     * fallback built from the emoji-parsed user name plus two appended texts; an empty parsed name
     * leaves the intro blank.
     */
    private void updateOwnerInfo(UserCard userCard) {
        int userId = userCard.getUserId();
        //设置主页显示名
        FriendManager.setDisplayNameText(userId, mOwnerName, ParseIOSEmoji.EmojiType.SMALL);

        //以下设置无签名
        CharSequence intro = mRoomIntro.getText();
        if (intro.length() == 0) {
            SpannableStringBuilder strings = ParseIOSEmoji.getContainFaceString(this, userCard.getUserName(),
                    ParseIOSEmoji.EmojiType.SMALL);
            if (!TextUtils.isEmpty(strings)) {
                CharSequence mergeStrings = TextUtils.concat(strings, getText(R.string.vst_string_chat_room_intro_empty_text_1),
                        getText(R.string.chat_room_intro_empty_text_2));
                mRoomIntro.setText(mergeStrings);
            }
        }
    }

    private String covertBeanFormat(int num) {
        return NumberFormatter.formatNumber(num);
    }

    /**
     * Called from onInitData and from several messages. It repaints every room-level field from
     * the given info, and for visitors it also starts an online-info request each time.
     */
    private void updateRoomInfo(RoomInfo roomInfo) {

        //房间头像、查看房间头像
        ImageLoader2.getAvatarLoader().loadAvatar(roomInfo.getOwnerId(), mRoomAvatar, "s");

        //房间名
        if (!TextUtils.isEmpty(roomInfo.getRoomName())) {
            // The room name goes into the common header's title, ellipsized with 200; an empty
            // name leaves the title as it was.
            CharSequence roomName = ParseIOSEmoji.getContainFaceString(this, roomInfo.getRoomName(), ParseIOSEmoji.EmojiType.SMALL);
            ViewHelper.setEllipsize(getHeader().getTitleText(), roomName, 200);
        }
        //房间id
        String formatId = getString(R.string.vst_string_chat_room_id);
        // Fills the room-id format string with the owner id.
        mOwnerId.setText(String.format(formatId, String.valueOf(mRoomOwnerId)));


        //最近打开时间
        boolean isRecentlyOpened = RoomHelper.isRecentlyOpened(roomInfo);
        // The last-open line appears only when RoomHelper.isRecentlyOpened says so, and its text
        // is the last-open label followed by the relative phrase.
        if (!isRecentlyOpened) {
            mLastOpen.setVisibility(View.GONE);
        } else {
            mLastOpen.setVisibility(View.VISIBLE);
            String lastOpenString = getLastOpenString(roomInfo.getLastOpenSeconds());
            String prefix = getString(R.string.vst_string_chat_room_last_open);
            lastOpenString = prefix + lastOpenString;
            mLastOpen.setText(lastOpenString);
        }

        // 房间收藏人数
        int favoriteCount = roomInfo.getFavoriteCount();
        mFavoriteCount.setText(String.valueOf(favoriteCount));

        // 最高在线人数
        int maxOnline = roomInfo.getMaxOnline();
        mMaxOnline.setText(String.valueOf(maxOnline));

        //最高热度值
        int maxHeatValue = roomInfo.getMaxHeatValue();
        mMaxHotValue.setText(app.common.util.NumberFormatter.formatCountLower(maxHeatValue));

        //房间签名
        String roomIntro = roomInfo.getRoomIntro();
        // With an empty intro, owners see a prompt to set one, while visitors keep what is already
        // there, which may be the name fallback from updateOwnerInfo.
        if (TextUtils.isEmpty(roomIntro)) {
            if (roomInfo.getOwnerId() == MasterManager.getMasterId()) {
                mRoomIntro.setText(R.string.vst_string_no_set_chatroom_intro);
            }
        } else {
            mRoomIntro.setText(roomIntro);
        }

        // For the own room, availability comes from expireDays, so 0 days disables join; other
        // rooms ask the server instead.
        if (mRoomOwnerId == MasterManager.getMasterId()) {
            //房间是否可用
            mJoinRoom.setEnabled(roomInfo.getExpireDays() > 0);
            mJoinRoom.setText(mJoinRoom.isEnabled() ? R.string.vst_string_chat_room_join_tips :
                    R.string.vst_string_chat_room_not_join_tips);
        } else {
            updateOnlineInfo(true); // 请求更新房间可用状态
        }
    }

    /**
     * The like count is always shown. The rank line appears only for a positive rank, formatted
     * with an English locale so the digits stay ASCII; rank 3 fills the format with 3, while 0 or
     * below clears and hides it.
     */
    private void updateRoomPraiseInfo(RoomInfo praiseInfo) {
        mLikeCount.setVisibility(View.VISIBLE);
        mLikeCount.setText(String.valueOf(praiseInfo.getLikeCount()));

        String rankFormat = getString(R.string.chat_room_entry_rank_format_all);
        mLikeRank.setText(praiseInfo.getLikeRank() > 0 ? String.format(Locale.ENGLISH, rankFormat,
                praiseInfo.getLikeRank()) : "");
        mLikeRank.setVisibility(praiseInfo.getLikeRank() <= 0 ? View.GONE: View.VISIBLE);
    }
}
