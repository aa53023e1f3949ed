/*
 * Shows the details of the chat room currently held by ChatRoomManager: the owner, room ID, open
 * time, weekly praise, stats, the top three contributors, managers, gifts, the gift-praise value
 * with its countdowns, and the thumb-up toggle. Setup is deferred. onCreateView inflates the root
 * and header and registers only the lazy-init message; lazyInit then binds the header through
 * initView, registers mMessages and runs initData, which fills cached values and fires requests.
 * Replies come back through handleMessage, onCallback, onCompleted, onGetUserCard and the two
 * ResultCallback fields, and each one refreshes its own part of the header. Two java.util.Timer
 * countdowns tick on background threads and post text to the UI thread; onDestroy cancels them.
 */
package chatroom.core;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.GiftPraiseManager;
import app.chatroom.room.RoomInfoManager;
import app.chatroom.room.RoomUIManager;
import app.chatroom.video.VideoManager;
import app.common.util.HelpPages;
import app.common.util.NumberFormatter;
import app.common.util.TimeFormatter;
import app.context.AppContext;
import app.friend.manager.FollowerManager;
import app.friend.manager.FriendManager;
import app.gift.ImageLoader2;
import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.events2.ApiUrls;
import app.pet.PetInfoCache;
import app.prefs.UserSettings;
import app.request.ChatRoomRequest;
import app.request.GiftRequests;
import app.request.UserProfileRequest;
import gift2.GiftManager;
import preview.PictureUrlPreview;
import toast.ToastUtils;
import analytics2.StatisticsReporter;
import roominfo.RoomContributionInfo;
import logging.Logger2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.web.HttpResult;
import api.web.MomentApi;
import api.web.ResultCallback;
import api.web.UiThreadCallback;
import api.web.chatroom.RoomRankApi;

import chatroom.core.adapter.RoomInfoAdapterNew;
import chatroom.core.model.MemberGiftPraisePower;
import chatroom.core.model.NavigateCallback;
import chatroom.core.model.Room;
import chatroom.core.model.RoomInfo;
import chatroom.core.widget.ThumbUpFlowerDialog;
import chatroom.invite.InviteController;
import chatroom.invite.RoomInviteShare;
import chatroom.roomrank.RoomContributionUI;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.CallbackRef;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import common.audio.AudioSingletonProvider;
import common.model.UserInfoHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseActivity;
import common.ui.BaseFragment;
import common.ui.BrowserUI;
import common.ui.UserDisplayUtils;
import common.widget.dialog.YWAlertDialog;

import friend.FavoriteUI;
import friend.model.FocusInfo;

import image.view.WebImageProxyView;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import profile.VisitorNewUI;

import shop.BuyCoinActUI;

/**
 * One object serves as the click listener for most header views, as the UserInfoHolder for the
 * owner's card, as the HTTP callback for the record count and as the RoomInfo callback, so each of
 * those entry points must handle being reached through this shared instance.
 */
public class RoomInfoUI extends BaseFragment implements View.OnClickListener, UserInfoHolder, ResultCallback,
        Callback<RoomInfo> {
    /**
     * Measured in seconds; updateContributionData multiplies it by 1000 to compare against a
     * millisecond timestamp, so 20 becomes a 20000 ms window.
     */
    private static final int CONTRIBUTION_UPDATE_INTERVAL = 20; // 贡献榜更新间隔

    private Room mRoom; // 当前聊天室

    private View mRootView;
    private RecyclerView mList; // 列表
    private ImageButton mBackImage;
    private TextView mOwnerName; // 房主名
    private TextView mOwnerId; // 房间ID
    private WebImageProxyView mRoomOwnerAvatar; // 房间主人的头像
    private ViewGroup mBottomLayout; // 底部布局(邀请好友)
    private TextView mTitleView; // 房间名
    private TextView mWeekPraise; // 人气值
    private TextView mFavoriteCount; // 收藏人数
    private TextView mLikeCount; // 点赞人数
    private TextView mLikeRank; // 点赞排名
    private TextView mOpenTime; // 开房时间
    private Button mFavoriteRoom; // 收藏
    private Button mInvite; // 邀请好友

    private TextView mMaxOnline; // 最高在线人数
    private TextView mMaxHotValue; // 最高热度值

    private TextView mMaxOnlineDate; // 最高在线日期
    private TextView mMaxHotValueDate; // 最高热度值日期

    private View mContributionList; // 贡献榜列表
    /**
     * Wall-clock milliseconds of the last contribution request; starting at 0 lets the first call
     * through.
     */
    private long mContributionUpdateDT;

    private LinearLayout mContributionListItemContainer; // 前三贡献榜人员列表容器
    private RelativeLayout mContainerRankOne; // 第一名容器
    private WebImageProxyView mIvAvatarOne; // 第一名头像

    private RelativeLayout mContainerRankTwo; // 第二名容器
    private WebImageProxyView mIvAvatarTwo; // 第二名头像

    private RelativeLayout mContainerRankThree; // 第三名容器
    private WebImageProxyView mIvAvatarThree; // 第三名头像

    private View mManagerList; // 管理员列表
    private RelativeLayout mContainerManagerOne; // 第一管理名容器
    private WebImageProxyView mIvAvatarManagerOne; // 第一管理名头像

    private RelativeLayout mContainerManagerTwo; // 第二管理名容器
    private WebImageProxyView mIvAvatarManagerTwo; // 第二管理名头像

    private RelativeLayout mContainerManagerThree; // 第三管理名容器
    private WebImageProxyView mIvAvatarManagerThree; // 第三管理名头像

    private View mRoomVisitor; // 来访小秘书

    private View mRoomRecommend; // 房间推荐按钮

    private TextView mWonderfulReview; // 精彩回顾

    private View mFavorite; // 收藏

    private ViewGroup mRecordLayout; // 精彩回顾

    private TextView mRoomWarningView; // 安全提示

    private RoomInfoAdapterNew mAdapter; // 列表适配器

    private ImageView mThumbUpFlowerImageView; // 点赞按钮
    private LinearLayout mThumbUpFlowerLayout; // 点赞布局

    private View mHeaderView;
    private RTextView soarOpen;

    /**
     * Remaining free-time seconds; decremented on the Timer thread and read for display.
     */
    private int mCalcDuration;
    private Timer mTimer;

    /**
     * Remaining soar seconds, handled the same way as mCalcDuration by the soar timer.
     */
    private long mSoarDuration;
    private Timer mSoarTimer;

    private LinearLayout mGiftPraiseFreeTimeLayout; // 免费时间布局
    private TextView mGiftPraiseValue;  // 送礼加值
    private TextView mGiftPraiseFreeTime; // 免费时间
    private LinearLayout mPraiseSoar; // 点赞大飞机布局
    private TextView mPraiseSoarStart; // 点赞大飞机一区
    private TextView soarFreeCount;

    /*房间内礼物*/
    private TextView mFlowerCount; // 送出花数
    private TextView mGiftNum; // 礼物数
    private TextView mTvEmpty; // 没有礼物

    private boolean mIsOwner;
    private int mRoomOwnerId;
    /**
     * Set once by lazyInit; until then the header is unbound and onShowOnViewPager does nothing.
     */
    private boolean mHasLazyInit;

    /**
     * Read from the fragment arguments in onViewCreated; it selects immediate init and suppresses
     * the praise-open navigation.
     */
    private boolean isGameRoom;

    /**
     * Message codes registered together once the header is bound; handleMessage must have a case
     * for each one it acts on. 40120239 and 40120242 temporarily swap this whole set out and back
     * in.
     */
    private int[] mMessages = {
            40120014, 40120015, 40120005, 40120035, 40120037, 40150003, 40120077, 40120225, 40120117,
            40120059, 40120063, 40120239, 40000034, 40122006, 40120251, 40120252, 40120250, 40120267, 40120272,
            40120275, 40120286, 40030034, 40030035, 40120316, 40120297, 40120394, 40120428
    };

    /**
     * Idempotent because the field is nulled, so the timer task itself, startSoarTimer and
     * onDestroy can all call it in any order.
     */
    private void cancelSoarTimer() {
        if (mSoarTimer != null) {
            mSoarTimer.cancel();
            mSoarTimer = null;
        }
    }

    /**
     * Same idempotent cancel as cancelSoarTimer, for the free-time countdown.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    /**
     * Picks the largest unit with integer division, treating a month as 30 days and a year as 365.
     * For example, 5000 s gives 5000/3600 = 1 plus the hour string, and 90000 s passes the day
     * test, giving 90000/86400 = 1 plus the day string. Anything under 60, including negative
     * input, returns the "a moment ago" text.
     */
    private String getLastOpenString(long realOpenTime) {
        if (realOpenTime < 60) {
            return getStringEx(R.string.vst_string_common_a_moment_ago);
        } else if (realOpenTime < 3600) {
            return (realOpenTime / 60) + getStringEx(R.string.common_minute);
        } else if (realOpenTime < 24 * 3600) {
            return (realOpenTime / 3600) + getStringEx(R.string.common_hour);
        } else if (realOpenTime < 30 * 24 * 3600) {
            return (realOpenTime / (24 * 3600)) + getStringEx(R.string.common_day);
        } else if (realOpenTime < 365 * 24 * 3600) {
            return (realOpenTime / (30 * 24 * 3600)) + getStringEx(R.string.vst_string_new_common_month_an);
        } else {
            long openYear = realOpenTime / (365 * 24 * 3600);
            return openYear + getStringEx(R.string.vst_string_common_year);
        }
    }

    /**
     * If the room is missing or invalid, it sends 40120033 and leaves every view as it was.
     * Otherwise it derives the owner flags, wires listeners, fills text from the cached RoomInfo
     * and starts the async requests. It runs again on 40120242 and 40120286, which re-sets the
     * listeners and re-fires the requests each time.
     */
    private void initData() {
        mRoom = ChatRoomManager.getRoom(); // 从RoomManager中拿到Room对象
        if (mRoom == null || !mRoom.isValid()) {
            MessageProxy.sendEmptyMessage(40120033);
            return;
        }

        mRoomOwnerId = mRoom.getOwnerId();

        // Owner status drives the visitor entry, the recommend entry and the skipped focus query
        // below.
        mIsOwner = (mRoomOwnerId == MasterManager.getMasterId()); // 是否是房间主人
        mRoomVisitor.setOnClickListener(this);
        mRoomVisitor.setVisibility(mIsOwner ? View.VISIBLE : View.GONE);

        mRoomRecommend.setOnClickListener(this);
        mRoomRecommend.setVisibility(isShowRecommend() ? View.VISIBLE : View.GONE);

        mTitleView.setText(mRoom.getName());
        mFavoriteRoom.setVisibility(View.GONE);
        mRoomOwnerAvatar.setOnClickListener(this);
        mRecordLayout.setOnClickListener((v) -> ActionReplayUI.startActivity(getActivity(), mRoomOwnerId));
        mContributionList.setOnClickListener(this);
        mManagerList.setOnClickListener(this);
        // The follow or unfollow choice comes from the button's current label: if it equals the
        // "favorite" string, state 1 is sent, otherwise 0. handleMessage keeps that label in step
        // with the replies it receives.
        mFavoriteRoom.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                String text = mFavoriteRoom.getText().toString().trim();
                String favorStr = getString(R.string.vst_string_chat_room_favorite);
                if (favorStr.equals(text)) {
                    FollowerManager.setFollowerState(getActivity(), (int) mRoom.getId(), 1, 1);
                } else {
                    FollowerManager.setFollowerState(getActivity(), (int) mRoom.getId(), 0, 1);
                }
            }
        });
        mInvite.setOnClickListener(this);
        String roomId = getStringEx(R.string.vst_string_chat_room_id);
        mOwnerId.setText(String.format(roomId, mRoom.getId()));
        // Uses whatever RoomInfo getRoomInfoAsync returns right now; fresher values arrive later
        // through onCallback and updateRoomInfo.
        mOpenTime.setText(getStringEx(R.string.chat_room_open_time) + getLastOpenString(
                RoomInfoManager.getRoomInfoAsync(mRoomOwnerId, null).getOpenSeconds()));
        String tmpExp = getStringEx(R.string.vst_string_profile_tab_room_info_week_praise);
        mWeekPraise.setText(String.format(tmpExp,
                RoomInfoManager.getRoomInfoAsync(mRoomOwnerId, null).getWeekPraise()));
        // Throttled; a repeat call within the interval sends nothing.
        updateContributionData();

        // Focus status is only meaningful for another user's room, so the owner never queries it.
        if (mRoom.getOwnerId() != MasterManager.getMasterId()) { // 房间主人不查询
            queryFocusInfo();
        }

        queryRoomGiftInfo();
        updateOwnerInfo();
        updateRoomInfoAndAvatar();
        updateChatRoomWarning();
        updateThumbUpFlower();
        // The reply goes to onCompleted, which writes the record count.
        MomentApi.getMomentTypeCount(mRoomOwnerId, 3, new UiThreadCallback(this));
        // The reply arrives in onCallback, which posts updateRoomInfo to the UI thread.
        RoomInfoManager.loadRoomInfo(mRoom.getOwnerId(), new CallbackRef<>(this), true);
        RoomInfoManager.refreshFavoriteCount(mRoom.getOwnerId());
        updateThumbFlowerView();
    }

    /**
     * The view parameter is the header (passed by lazyInit), while list, title, back, invite,
     * favorite, bottom and warning views come from mRootView. All fields must be bound before
     * initData touches them, so the lookups come first. getView() must be non-null here, so this
     * can only run after onCreateView has returned.
     */
    private void initView(View view) {
        mList = (RecyclerView) mRootView.findViewById(R.id.list);

        // Five columns: ordinary items take one cell each, giving five per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        mList.setLayoutManager(layoutManager);

        mAdapter = new RoomInfoAdapterNew(getActivity(), true);
        // Items whose view type is 0 span all five columns and occupy a full row; every other type
        // takes a single cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型0的条目占满整行
                if (mAdapter.getItemViewType(position) != 0) {
                    return 1;
                }

                return layoutManager.getSpanCount();
            }
        });
        mList.setAdapter(mAdapter);

        // The header is supplied to the adapter so it scrolls together with the gift grid.
        mAdapter.setHeaderView(mHeaderView);

        mBackImage = (ImageButton) mRootView.findViewById(R.id.room_info_back);
        mTitleView = (TextView) mRootView.findViewById(R.id.room_info_title);
        mRoomOwnerAvatar = (WebImageProxyView) view.findViewById(R.id.chat_room_info_room_avatar);
        mOwnerName = (TextView) view.findViewById(R.id.chat_room_info_owner_name);
        mOwnerId = (TextView) view.findViewById(R.id.chat_room_info_room_id);
        mWeekPraise = (TextView) view.findViewById(R.id.chat_room_info_week_praise);
        mOpenTime = (TextView) view.findViewById(R.id.chat_room_info_last);
        mFavoriteCount = (TextView) view.findViewById(R.id.chat_room_info_favorite);
        mFavorite = view.findViewById(R.id.chat_room_info_favorite_container);
        mLikeCount = (TextView) view.findViewById(R.id.chat_room_info_like);

        mMaxOnline = (TextView) view.findViewById(R.id.chat_room_info_max_online);
        mMaxHotValue = (TextView) view.findViewById(R.id.chat_room_info_max_hot);

        mMaxOnlineDate = (TextView) view.findViewById(R.id.chat_room_info_max_online_date);
        mMaxHotValueDate = (TextView) view.findViewById(R.id.chat_room_info_max_hot_date);

        mInvite = (Button) mRootView.findViewById(R.id.chat_room_info_invite_btn);
        mLikeRank = (TextView) view.findViewById(R.id.chat_room_info_like_rank);
        mFavoriteRoom = (Button) mRootView.findViewById(R.id.chat_room_info_favorite_room);
        mRecordLayout = (ViewGroup) view.findViewById(R.id.chat_room_info_record_list);
        mContributionList = view.findViewById(R.id.chat_room_info_contribution_list);
        mContributionListItemContainer = (LinearLayout) view.findViewById(R.id.chat_room_info_contribution_list_item_container);
        mManagerList = view.findViewById(R.id.chat_room_info_manager_list);
        mBottomLayout = (ViewGroup) mRootView.findViewById(R.id.chat_room_info_bottom_layout);
        mRoomWarningView = (TextView) mRootView.findViewById(R.id.chat_room_warning);
        mThumbUpFlowerLayout = (LinearLayout) view.findViewById(R.id.layout_room_thumb_up_flowers);
        mThumbUpFlowerImageView = (ImageView) view.findViewById(R.id.room_thumb_up_flowers_checkbox);

        mGiftPraiseValue = view.findViewById(R.id.gift_praise_value);
        mGiftPraiseFreeTimeLayout = view.findViewById(R.id.gift_praise_free_time_layout);
        mGiftPraiseFreeTime = view.findViewById(R.id.gift_praise_free_time);
        mPraiseSoar = view.findViewById(R.id.layout_room_praise_soar);
        mPraiseSoarStart = view.findViewById(R.id.soar_praise_left_first);
        soarOpen = view.findViewById(R.id.soar_open);
        soarFreeCount = view.findViewById(R.id.soar_free_count);

        mFlowerCount = view.findViewById(R.id.room_flower_count);
        mGiftNum = view.findViewById(R.id.tv_chat_room_git_num);
        mTvEmpty = view.findViewById(R.id.tv_empty);

        mContainerRankOne = view.findViewById(R.id.container_rank_one);
        mContainerRankTwo = view.findViewById(R.id.container_rank_two);
        mContainerRankThree = view.findViewById(R.id.container_rank_three);
        mIvAvatarOne = view.findViewById(R.id.iv_avatar_one);
        mIvAvatarTwo = view.findViewById(R.id.iv_avatar_two);
        mIvAvatarThree = view.findViewById(R.id.iv_avatar_three);

        mContainerManagerOne = view.findViewById(R.id.container_manager_one);
        mContainerManagerTwo = view.findViewById(R.id.container_manager_two);
        mContainerManagerThree = view.findViewById(R.id.container_manager_three);

        mIvAvatarManagerOne = view.findViewById(R.id.iv_avatar_manager_one);
        mIvAvatarManagerTwo = view.findViewById(R.id.iv_avatar_manager_two);
        mIvAvatarManagerThree = view.findViewById(R.id.iv_avatar_manager_three);

        mWonderfulReview = view.findViewById(R.id.tv_chat_room_info_record);

        mRoomVisitor = view.findViewById(R.id.chat_room_visitor);
        mRoomRecommend = view.findViewById(R.id.chat_room_recommend);

        mFavorite.setOnClickListener(this);
        view.findViewById(R.id.chat_room_info_hot_container).setOnClickListener(this);
        view.findViewById(R.id.chat_room_info_like_layout).setOnClickListener(this);

        // Room types zero/four and two lose the invite button. In every other room type the bottom
        // layout is hidden, and a non-owner also loses the invite button.
        if (ChatRoomManager.isRoomTypeZeroOrFour() || ChatRoomManager.isRoomTypeTwo()) {
            mInvite.setVisibility(View.GONE);
        } else {
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) { // 主播进入房间,底部布局不可见
                mBottomLayout.setVisibility(View.GONE);
            } else {
                mBottomLayout.setVisibility(View.GONE);
                mInvite.setVisibility(View.GONE);
            }
        }

        getView().requestLayout();
        // Registering before initData means replies to the requests it fires are not missed.
        registerMessages(mMessages);
        initData();

        mTitleView.requestFocus(); // 默认聚焦房间名
        mTitleView.setFocusable(true);

        // Manager IDs are read from ChatRoomManager's room directly, not from mRoom.
        updateManagerListUI(ChatRoomManager.getRoom().getManagerID());

        updateGiftPraise();
    }

    /**
     * Recommend is offered only to the owner.
     */
    private boolean isShowRecommend() {
        return mIsOwner;
    }

    /**
     * 查询好友关注状态
     */
    private void queryFocusInfo() {
        UserProfileRequest.queryFocusInfo((int) mRoom.getId());
    }

    /**
     * Draws the cached gifts immediately, then asks for fresh data; the gift cases in
     * handleMessage redraw when updates arrive.
     */
    private void queryRoomGiftInfo() {
        updateGiftUI();
        GiftRequests.getRoomGiftInfo(mRoomOwnerId);
    }

    /**
     * Shows the slot and loads the avatar at size "xxs"; callers decide which slots stay hidden.
     */
    private void setManager(int ownerID, RelativeLayout container, WebImageProxyView imageProxyView) {
        container.setVisibility(View.VISIBLE);
        ImageLoader2.getAvatarLoader().loadAvatar(ownerID, imageProxyView, "xxs");
    }

    /**
     * Pet IDs use the pet avatar loader; every other ID uses the normal loader at "xxs".
     */
    private void setRank(int ownerID, RelativeLayout container, WebImageProxyView imageProxyView) {
        container.setVisibility(View.VISIBLE);
        if (PetInfoCache.isPetId(ownerID)) {
            ImageLoader2.getPetAvatarLoader().loadPetAvatar(ownerID, imageProxyView);
        } else {
            ImageLoader2.getAvatarLoader().loadAvatar(ownerID, imageProxyView, "xxs");
        }
    }

    /**
     * Cancelling first keeps at most one soar countdown alive. The task runs at delay 0 with a 1 s
     * period, so the first tick decrements at once. With 90 s, for example, "01:30" is drawn, then
     * "01:29" almost immediately. At zero the timer cancels itself and resets the button on the UI
     * thread.
     */
    private void startSoarTimer(long duration) {
        cancelSoarTimer();
        mSoarTimer = new Timer();
        soarOpen.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.gift_soar_free_time_icon), null, null, null);
        soarOpen.setCompoundDrawablePadding(ViewHelper.dp2px(2));
        mSoarDuration = duration;
        updateSoarTimeDisplay(mSoarDuration);

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; updateSoarTimeDisplay posts the text back to the UI
                // thread itself.
                mSoarDuration--;
                if (mSoarDuration <= 0) {
                    cancelSoarTimer();
                    Dispatcher.runOnUiThread(this::resetSoarButton);
                } else {
                    updateSoarTimeDisplay(mSoarDuration);
                }
            }

            // Restores the idle "open" label and removes the icon, matching the idle branch of
            // updateGiftPraise.
            private void resetSoarButton() {
                soarOpen.setText(AppContext.getString2(R.string.vst_string_pet_skill_open));
                soarOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        };
        mSoarTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Any timer already running is always cancelled first. One day or more shows only a day count,
     * with no timer: 90000 s gives day 1. Shorter spans tick each second from delay 0, so 3661 s
     * starts at "01:01:01". Reaching zero shows "00:00:00".
     */
    private void startTimer(int seconds) {
        cancelTimer();
        int day = seconds / 86400;
        if (day > 0) {
            mGiftPraiseFreeTime.setText(AppContext.getFormattedString(R.string.vst_string_common_day_unit, day));
            return;
        }
        mCalcDuration = seconds;
        mTimer = new Timer();
        updateTimerDisplay(mCalcDuration);

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mCalcDuration--;
                if (mCalcDuration <= 0) {
                    cancelTimer();
                    Dispatcher.runOnUiThread(this::resetFreeTime);
                } else {
                    updateTimerDisplay(mCalcDuration);
                }
            }

            private void resetFreeTime() {
                mGiftPraiseFreeTime.setText("00:00:00");
            }
        };
        mTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Concatenates up to two warnings: the video notice when video is active and the limit type is
     * not 0, and the audio-interrupted notice. The banner is hidden when neither applies.
     */
    private void updateChatRoomWarning() {
        String message = "";
        if (VideoManager.isVideoActive() && mRoom.getLimitType() != 0) { // 视频直播中且房间类型不是第0类
            message += getString(R.string.vst_string_video_sms_tips);
        }
        if (AudioSingletonProvider.getNormalRoomAudio().isInterrupted()) { // 音频打断
            message += getString(R.string.audio_has_interrupted);
        }
        if (TextUtils.isEmpty(message)) {
            mRoomWarningView.setVisibility(View.GONE);
        } else {
            mRoomWarningView.setText(message);
            mRoomWarningView.setVisibility(View.VISIBLE);
        }
    }

    private void updateContributionData() {
        // The comparison is <=, so with a request at t=0 every call up to t=20000 ms inclusive is
        // skipped. The timestamp is stored before the request, so a failed request still starts
        // the window.
        if (System.currentTimeMillis() - mContributionUpdateDT <= CONTRIBUTION_UPDATE_INTERVAL * 1000) { // 更新太频繁
            return;
        }
        mContributionUpdateDT = System.currentTimeMillis();
        // 查询贡献榜
        RoomRankApi.contributeRoomRank((int) mRoom.getId(), 0, new UiThreadCallback(mRoomContributionCallback));
    }

    /**
     * Fills only as many of the three slots as there are entries; an empty list changes nothing.
     */
    private void updateContributionTop3(List<RoomContributionInfo> infoList) {
        int rankSize = infoList.size();
        if (rankSize > 0) {
            setRank(infoList.get(0).getUserId(), mContainerRankOne, mIvAvatarOne);
        }
        if (rankSize > 1) {
            setRank(infoList.get(1).getUserId(), mContainerRankTwo, mIvAvatarTwo);
        }
        if (rankSize > 2) {
            setRank(infoList.get(2).getUserId(), mContainerRankThree, mIvAvatarThree);
        }
    }

    /**
     * Owner-only. Non-owners get all three praise sections hidden and no timers started. For the
     * owner, remaining time comes from each end timestamp minus now, truncated to whole seconds
     * and clamped at 0. The method runs again on 40120394, which restarts both countdowns from the
     * current model.
     */
    private void updateGiftPraise() {
        if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            mGiftPraiseValue.setVisibility(View.GONE);
            mGiftPraiseFreeTimeLayout.setVisibility(View.GONE);
            mPraiseSoar.setVisibility(View.GONE);
            return;
        }
        MemberGiftPraisePower model = GiftPraiseManager.getPraisePower();
        mGiftPraiseValue.setVisibility(View.VISIBLE);
        mGiftPraiseValue.setText(AppContext.getFormattedString(R.string.vst_string_room_praise_value, model.getPraiseGold()));
        mGiftPraiseValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help page is built from the API root URL; the remaining arguments are
                // forwarded to BrowserUI unchanged.
                String url = ApiUrls.getRootUrl() + "/help/praise_privilege";
                BrowserUI.startActivity(getContext(), url, false, true,
                        VersionUtils.getVersionMinor(),
                        MasterManager.getMasterId(),
                        UserCardManager.isLargeId(MasterManager.getMasterId()));
            }
        });

        // Integer division truncates: an end time 125000 ms away gives 125 s, drawn as "00:02:05",
        // while 999 ms gives 0 and hides the layout.
        long duration = model.getCalcDurationEndTime() - System.currentTimeMillis();
        long value = 0;
        if (duration > 0) {
            value = duration / 1000;
        }

        // Both the model's duration and the remaining seconds must be positive for the countdown
        // to show.
        if (model.getCalcDuration() > 0 && value > 0) {
            mGiftPraiseFreeTimeLayout.setVisibility(View.VISIBLE);
            startTimer((int) value);
        } else {
            mGiftPraiseFreeTimeLayout.setVisibility(View.GONE);
        }

        if (model.isValidSoarLevel()) {
            mPraiseSoar.setVisibility(View.VISIBLE);
            soarFreeCount.setText(AppContext.getFormattedString(R.string.vst_string_room_praise_accelerate_count, model.getSkillCnt()));
        } else {
            mPraiseSoar.setVisibility(View.GONE);
        }

        long soarDuration = model.getSoarDurationEndTime() - System.currentTimeMillis();
        long soarSeconds = 0;
        if (soarDuration > 0) {
            soarSeconds = soarDuration / 1000;
        }

        // The countdown runs only while the soar state is 1 and both the duration and the
        // remaining time are positive. During it the button is disabled and its listener does
        // nothing.
        if (model.getSoarState() == 1 && model.getSoarDuration() > 0 && soarSeconds > 0) {
            soarOpen.setSelected(false);
            soarOpen.setEnabled(false);
            soarOpen.setOnClickListener((v) -> {
            });
            startSoarTimer(soarSeconds);
        } else {
            cancelSoarTimer();
            soarOpen.setText(AppContext.getString2(R.string.vst_string_pet_skill_open));
            soarOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            soarOpen.setSelected(true);
            soarOpen.setEnabled(true);
            // The model was captured when updateGiftPraise last ran, so the skill count checked
            // here is that snapshot.
            soarOpen.setOnClickListener((v) -> {
                if (model.getSkillCnt() > 0) {
                    YWAlertDialog.Builder b = new YWAlertDialog.Builder();
                    b.setExitBtnShow2(false);
                    b.setTitleRes(R.string.vst_string_room_praise_accelerate_new_text);
                    b.setNegativeButton(R.string.common_cancel, null);
                    // Confirming only requests the refresh; this dialog does not change the button
                    // itself.
                    b.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> GiftPraiseManager.requestPraiseRefresh());
                    b.create(true).show(getActivity(), "GiftPraiseSoar-Alert");
                } else {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_room_praise_accelerate_invalid));
                }
            });
        }
    }

    /**
     * The empty label appears when the adapter ends up with zero items. Flower and non-flower
     * counts are queried separately for the owner.
     */
    private void updateGiftUI() {
        mAdapter.setGifts(GiftManager.getAllGifts(mRoomOwnerId, true, true));
        mTvEmpty.setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
        String flowerCount = String.valueOf(GiftManager.countFlowerGifts(mRoomOwnerId, true, true));
        mFlowerCount.setText(flowerCount);
        String giftCount = String.valueOf(GiftManager.countNonFlowerGifts(mRoomOwnerId, true));
        mGiftNum.setText(giftCount);
    }

    /**
     * Shown only when the user is the owner, the list view is bound and the room-manager setting
     * is positive. All three slots are hidden first, so a shorter list leaves no stale avatars,
     * then up to three are filled.
     */
    private void updateManagerListUI(List<Integer> managerIDs) {
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId()) && mManagerList != null && UserSettings.getRoomManagerPraise() > 0) {
            mManagerList.setVisibility(View.VISIBLE);
            int managerSize = managerIDs.size();

            mContainerManagerOne.setVisibility(View.GONE);
            mContainerManagerTwo.setVisibility(View.GONE);
            mContainerManagerThree.setVisibility(View.GONE);

            if (managerSize > 0) {
                setManager(managerIDs.get(0), mContainerManagerOne, mIvAvatarManagerOne);
            }
            if (managerSize > 1) {
                setManager(managerIDs.get(1), mContainerManagerTwo, mIvAvatarManagerTwo);
            }
            if (managerSize > 2) {
                setManager(managerIDs.get(2), mContainerManagerThree, mIvAvatarManagerThree);
            }
        } else {
            if (mManagerList != null) {
                mManagerList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the friend display name right away; the user-card query later calls onGetUserCard,
     * which rewrites the name with emoji parsing.
     */
    private void updateOwnerInfo() {
        if (mRoom != null) {
            String hint = FriendManager.getDisplayName(mRoom.getOwnerId());
            mOwnerName.setText(String.format(getStringEx(R.string.chat_room_info_owner_title), hint));
        }

        UserDisplayUtils.queryUserCardByType(mRoom.getOwnerId(), new UserInfoHolderRef(this), 0);
    }

    private void updateRoomAvatar() {
        ImageLoader2.getAvatarLoader().loadAvatar(mRoomOwnerId, mRoomOwnerAvatar, "s");
    }

    /**
     * Dates appear only when positive, otherwise their views are hidden. Counts go through
     * NumberFormatter. Every call ends with a praise-info request whose reply updates the like
     * count and rank through mRoomPraiseInfoCallback.
     */
    private void updateRoomInfo(RoomInfo roomInfo) {
        mMaxOnline.setText(String.valueOf(roomInfo.getMaxOnline()));

        if (roomInfo.getMaxOnlineDate() > 0) {
            mMaxOnlineDate.setVisibility(View.VISIBLE);
            mMaxOnlineDate.setText(TimeFormatter.formatUsDate(roomInfo.getMaxOnlineDate()));
        } else {
            mMaxOnlineDate.setVisibility(View.GONE);
        }
        if (roomInfo.getMaxHeatValueDate() > 0) {
            mMaxHotValueDate.setVisibility(View.VISIBLE);
            mMaxHotValueDate.setText(TimeFormatter.formatUsDate(roomInfo.getMaxHeatValueDate()));
        } else {
            mMaxHotValueDate.setVisibility(View.GONE);
        }

        String tmpExp = getStringEx(R.string.vst_string_profile_tab_room_info_week_praise);
        mWeekPraise.setText(String.format(tmpExp,
                RoomInfoManager.getRoomInfoAsync(mRoomOwnerId, null).getWeekPraise()));
        mFavoriteCount.setText(NumberFormatter.formatCountLower(roomInfo.getFavoriteCount()));

        mMaxOnline.setText(NumberFormatter.formatCountLower(roomInfo.getMaxOnline()));
        mMaxHotValue.setText(NumberFormatter.formatCountLower(roomInfo.getMaxHeatValue()));
        mOpenTime.setText(getStringEx(R.string.chat_room_open_time) + getLastOpenString(
                RoomInfoManager.getRoomInfoAsync(mRoomOwnerId, null).getOpenSeconds()));
        RoomRankApi.fetchPraiseInfo(mRoomOwnerId, new UiThreadCallback(mRoomPraiseInfoCallback));
    }

    private void updateRoomInfoAndAvatar() {
        updateRoomAvatar();
        updateRoomInfo(RoomInfoManager.getRoomInfoAsync(mRoom.getOwnerId(), null));
        mTitleView.setText(mRoom.getName());
    }

    /**
     * Rank text and visibility both depend on rank > 0. Locale.ENGLISH keeps the formatted number
     * independent of the device locale.
     */
    private void updateRoomPraiseInfo(RoomInfo roomInfo) {
        mLikeCount.setText(NumberFormatter.formatCountLower(roomInfo.getLikeCount()));

        String rankStr = getString(R.string.chat_room_entry_rank_format_all);
        mLikeRank.setText(roomInfo.getLikeRank() > 0 ? String.format(Locale.ENGLISH, rankStr,
                roomInfo.getLikeRank()) : "");
        mLikeRank.setVisibility(roomInfo.getLikeRank() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Minutes are not capped at 60, so 3725 s shows "62:05". The string is built on the calling
     * thread and only setText is posted to the UI thread.
     */
    private void updateSoarTimeDisplay(long soarDuration) {
        long minute = soarDuration / 60;
        long second = soarDuration % 60;
        String format = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        Dispatcher.runOnUiThread(() -> soarOpen.setText(format));
    }


    /**
     * The icon is disabled only while praise mode is open and the user is neither the owner nor
     * the user who gave the praise gift; when the mode is closed it is always enabled.
     */
    private void updateThumbFlowerView() {
        if (RoomUIManager.getPraiseModel().isOpen() && (ChatRoomManager.isOwnerId(MasterManager.getMasterId()) || RoomUIManager.getPraiseModel().getPraiseGiveGiftUserID() == MasterManager.getMasterId())) { // 如果送点赞礼物该图标要可以点击
            mThumbUpFlowerImageView.setEnabled(true);
        } else if (!RoomUIManager.getPraiseModel().isOpen()) {
            mThumbUpFlowerImageView.setEnabled(true);
        } else {
            mThumbUpFlowerImageView.setEnabled(false);
        }
    }

    /**
     * Clicks are refused with a toast unless the scene id is 0. An open mode is closed with
     * setPraiseCost(0, 0, 1). A closed mode offers the coin shop when the balance is zero, and
     * otherwise opens the setup dialog. The icon's selected state is set ahead of any server
     * reply, and 40120267 later re-syncs it with the model.
     */
    private void updateThumbUpFlower() {
        mThumbUpFlowerLayout.setVisibility(View.VISIBLE);
        mThumbUpFlowerImageView.setSelected(RoomUIManager.getPraiseModel().isOpen());
        mThumbUpFlowerLayout.setOnClickListener((v) -> {
            if (ChatRoomManager.getSceneId() != 0) {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_status_error_tip);
                return;
            }
            if (RoomUIManager.getPraiseModel().isOpen()) { //关闭
                ChatRoomRequest.setPraiseCost(0, 0, 1);
            } else { //开启
                if (MasterManager.getMaster().getTotalCoinCount() <= 0) { // 金币为零
                    AlertDialogEx.Builder b = new AlertDialogEx.Builder(getContext());
                    b.setTitle(R.string.common_prompt);
                    b.setMessage(R.string.vst_string_lack_of_gold_coins);
                    b.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
                    b.setPositiveButton(R.string.vst_string_go_buy_coin, (dialog, which) -> {
                        BuyCoinActUI.startActivity(getContext());
                        dialog.dismiss();
                    });
                    b.create().show();
                } else {
                    ThumbUpFlowerDialog.Builder builder = new ThumbUpFlowerDialog.Builder(getContext());
                    builder.setOnCancelListener((dialog, which) -> {
                        // The dialog's cancel button restores the icon from the model.
                        mThumbUpFlowerImageView.setSelected(RoomUIManager.getPraiseModel().isOpen());
                        dialog.dismiss();
                    });
                    builder.setOnConfirmListener((dialog, which) -> {
                        StatisticsReporter.report(320);
                        dialog.dismiss();
                    });
                    Dialog dialog = builder.create2();
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    // Dismissing with back always deselects the icon.
                    dialog.setOnCancelListener((dialog1) -> mThumbUpFlowerImageView.setSelected(false));
                    dialog.show();
                    mThumbUpFlowerImageView.setSelected(true);
                }
            }

        });
    }

    /**
     * Splits seconds into hours, minutes and seconds, so 3661 gives "01:01:01". Only setText is
     * posted to the UI thread.
     */
    private void updateTimerDisplay(int compareValue) {
        long hour = compareValue / 3600;
        long minute = compareValue % 3600 / 60;
        long second = compareValue % 60;

        String format = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        Dispatcher.runOnUiThread(() -> mGiftPraiseFreeTime.setText(format));
    }

    @Override
    public int getUserID() {
        // Returns 0 until initData has stored a room.
        return mRoom != null ? mRoom.getOwnerId() : 0;
    }

    /**
     * Always returns false. For the refresh cases, a true result from stashMessage(msg, true)
     * skips the immediate update.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            // These codes only re-evaluate the warning banner.
            case 40000034:
            case 40120059:
            case 40120063:
            case 40120117:
            case 40122006:
                if (!stashMessage(msg, true)) {
                    updateChatRoomWarning();
                }
                break;
            // msg.obj carries the FocusInfo; a null object leaves the label unchanged.
            case 40030034:
                FocusInfo focusInfo = (FocusInfo) msg.obj;
                if (focusInfo != null) {
                    mFavoriteRoom.setVisibility(View.GONE);
                    if (focusInfo.isFocus()) {
                        mFavoriteRoom.setText(R.string.vst_string_chat_room_cancel_favorite);
                    } else {
                        mFavoriteRoom.setText(R.string.vst_string_chat_room_favorite);
                    }
                }
                break;
            // Applies only when arg1 is this room's owner. An arg2 of 0 restores the "favorite"
            // label; any other value shows "cancel favorite".
            case 40030035:
                int userId = msg.arg1;
                int status = msg.arg2;
                if (userId != mRoom.getOwnerId()) { // 不是主播id
                    return false;
                }

                if (status == 0) {
                    mFavoriteRoom.setText(R.string.vst_string_chat_room_favorite);
                } else {
                    mFavoriteRoom.setText(R.string.vst_string_chat_room_cancel_favorite);
                }
                break;
            case 40120005:
            case 40120014:
            case 40120015:
                if (!stashMessage(msg, true)) {
                    updateRoomAvatar();
                }
                break;
            // An arg1 of 1020047 only raises the sensitive-word toast and skips the refresh.
            case 40120035:
                if (msg.arg1 == 1020047) {
                    showToast(R.string.vst_string_common_contain_sensitive_word);
                    return false;
                }
                if (!stashMessage(msg, true)) {
                    updateRoomInfo(RoomInfoManager.getRoomInfoAsync(mRoomOwnerId, null));
                }
                break;
            // Ignored unless arg2 matches the owner ID.
            case 40120037:
                if (msg.arg2 != mRoom.getOwnerId()) {
                    return false;
                }

                if (!stashMessage(msg, true)) {
                    updateRoomInfoAndAvatar();
                }
                break;
            case 40120077:
                if (msg.arg1 == 1 && !stashMessage(msg, true)) {
                    queryRoomGiftInfo();
                }
                break;
            case 40120225:
                if (!stashMessage(msg, true)) {
                    updateRoomInfoAndAvatar();
                }
                break;
            // Swaps the whole registered set for the single 40120242 code until that code arrives.
            case 40120239:
                unregisterMessages(mMessages);
                registerMessages(40120242);
                break;
            // Re-reads the room, then restores the full registration and drops the temporary code.
            case 40120242:
                initData();
                registerMessages(mMessages);
                unregisterMessages(40120242);
                break;
            case 40120250:
                lazyInit();
                break;
            case 40120267:
                mThumbUpFlowerImageView.setSelected(RoomUIManager.getPraiseModel().isOpen());
                updateThumbFlowerView();
                break;
            case 40120272:
                if (RoomUIManager.getThumbUpSeconds() > 0) {
                    showToast(RoomUIManager.formatThumbUpTime());
                }
                break;
            case 40120275:
                ActivityHelper.hideSoftInput((Activity) getContext());
                break;
            case 40120286:
                initData();
                break;
            case 40120297:
                updateManagerListUI(ChatRoomManager.getRoom().getManagerID());
                break;
            // When praise mode is open, it navigates left in RTL layouts and right otherwise. The
            // host activity must implement NavigateCallback, or the cast throws.
            case 40120316:
                if (isGameRoom) {
                    break;
                }

                if (RoomUIManager.getPraiseModel().isOpen()) {
                    NavigateCallback callback = (NavigateCallback) getActivity();
                    if (callback != null) {
                        if (RtlUtils.isRTL()) {
                            callback.navigateToLeft(this);
                        } else {
                            callback.navigateToRight(this);
                        }
                    }
                }
                break;
            case 40120394:
                updateGiftPraise();
                break;
            case 40120428:
                updateThumbUpFlower();
                break;
            // Redraws gifts only when arg1 is 0 and arg2 is this owner.
            case 40150003:
                if (msg.arg1 == 0 && msg.arg2 == mRoomOwnerId) {
                    if (!stashMessage(msg, true)) {
                        updateGiftUI();
                    }
                }
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Dispatches by view id; ids not listed do nothing.
     */
    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.chat_room_info_room_avatar) { // 房间大图
            PictureUrlPreview.showPictureUrl(getContext(), mRoom.getOwnerId(), mRoomOwnerAvatar, 1);
        } else if (vid == R.id.chat_room_info_contribution_list) { // 贡献排行榜
            RoomContributionUI.startActivity(getActivity(), mRoom);
        } else if (vid == R.id.chat_room_info_manager_list) {
            RoomAdminUI.startActivity(getActivity());
        } else if (vid == R.id.chat_room_info_favorite_container) { // 房间收藏人数
            // The favorite list opens only for the room's owner; other users' clicks do nothing.
            if (MasterManager.getMasterId() == mRoomOwnerId) { // 自己的房间只有自己可以查看
                FavoriteUI.startActivity(getBaseActivity(), 1, 1);
            }
        } else if (vid == R.id.chat_room_info_invite_btn) { // 邀请好友
            Room room = ChatRoomManager.getRoom();
            int limitType = room.getLimitType();
            // Non-owners cannot invite into rooms with limit type 2, 3 or 4. Owners pass this
            // check and reach InviteController below.
            if (room.getOwnerId() != MasterManager.getMasterId() &&
                    (limitType == 3
                            || limitType == 4
                            || limitType == 2)) {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_limit_enter_connot_invite_tips);
                return;
            }
            // Limit types 0 and 1 use the share dialog, which requires the host to be a
            // BaseActivity; every other type opens InviteController.
            if (room.getLimitType() != 0
                    && room.getLimitType() != 1) {
                InviteController.startActivity(getContext(), room.getLimitType(), (int) room.getId(),
                        room.getPcmsAddress(), room.getPcmsPort());
            } else if (getActivity() instanceof BaseActivity) {
                RoomInviteShare shareManager = new RoomInviteShare((BaseActivity) getActivity(), (int) room.getId(),
                        room.getRoomType(), room.getPcmsAddress(), room.getPcmsPort());
                shareManager.showDefaultDialog();
            }
        } else if (vid == R.id.chat_room_visitor) { // 来访秘书
            VisitorNewUI.startActivity(getContext(), 1);
        } else if (vid == R.id.chat_room_info_hot_container) { // 热度值
            HelpPages.openHotRoomHelp();
        } else if (vid == R.id.chat_room_info_like_layout) {
            HelpPages.openRoomCommendHelp();
        } else if (vid == R.id.chat_room_recommend) {
            RoomRecommendActivity.startActivity(getContext(), mRoom.getId());
        }
    }

    /**
     * Receives the record counts requested in initData and onShowOnViewPager; the data is prefixed
     * to the count suffix.
     */
    @Override
    public void onCompleted(HttpResult result) {
        mWonderfulReview.setText(result.getData() + getStringEx(R.string.chat_room_wonderful_review_count));
    }

    /**
     * Only the lazy-init code is registered here. The header is inflated with container for layout
     * parameters but not attached; the adapter receives it later in initView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        registerMessages(40120250);
        mRootView = inflater.inflate(R.layout.ui_room_info_new, container, false);
        mHeaderView = inflater.inflate(R.layout.header_room_info_new, container, false);
        return mRootView;
    }

    /**
     * Cancelling both timers stops their background ticks from posting text after destruction. The
     * praise and contribution lambdas also check getActivity() before touching views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mRoomPraiseInfoCallback = null;
        mRoomContributionCallback = null;
        cancelSoarTimer();
        cancelTimer();
    }

    // 用户名片信息获取完成,更新界面
    public void onGetUserCard(UserCard userCard) {
        // Skips the update when the card arrives after the fragment has left its activity.
        if (!isAdded() || isDetached()) {
            return;
        }

        updateRoomAvatar();

        // Uses the display name for the card's user, then renders emoji at small size.
        String nameText = String.format(getStringEx(R.string.chat_room_info_owner_title), FriendManager.getDisplayName(userCard.getUserId()));

        mOwnerName.setText(ParseIOSEmoji.getContainFaceString(getContext(),
                nameText, ParseIOSEmoji.EmojiType.SMALL));
    }

    @Override
    public void onShowOnViewPager() {
        // Before lazy init, mRoom and the header are unbound, so refreshing is skipped. The
        // contribution request remains throttled.
        if (mHasLazyInit) {
            updateContributionData();
            MomentApi.getMomentTypeCount(mRoomOwnerId, 3, new UiThreadCallback(this));
            RoomInfoManager.loadRoomInfo(mRoom.getOwnerId(), new CallbackRef<>(this), true);
            RoomInfoManager.refreshFavoriteCount(mRoom.getOwnerId());
        }
    }

    /**
     * Game rooms initialise at once and get a back button that finishes the activity; other hosts
     * wait for 40120250. mBackImage is bound inside lazyInit, so that call must come before it is
     * used here.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isGameRoom = bundle.getBoolean("isGameRoom", false);
            if (isGameRoom) {
                lazyInit();
                mBackImage.setVisibility(View.VISIBLE);
                mBackImage.setOnClickListener(new OnSingleClickListener(500) {
                    @Override
                    public void onSingleClick(View v) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onTimeout(int requestId) {
    }

    /**
     * Non-zero codes are dropped. The update is posted because the callback thread is not
     * guaranteed to be the UI thread.
     */
    @Override
    public void onCallback(int requestId, int retCode, RoomInfo result) {
        if (retCode == 0) {
            Dispatcher.runOnUiThread(() -> updateRoomInfo(result));
        }
    }

    /**
     * Runs at most once; the flag is set before initView, so a second trigger returns early.
     */
    private void lazyInit() {
        if (mHasLazyInit) {
            return;
        }
        Logger2.log("RoomInfoUI  ： ", "lazyInit");
        this.mHasLazyInit = true;
        initView(mHeaderView);
    }


    /**
     * Failed or empty replies are dropped; the getActivity() check skips the update once the
     * fragment is detached.
     */
    private ResultCallback mRoomPraiseInfoCallback = result -> {
        if (!result.isSuccess() || result.getData() == null) {
            return;
        }

        Dispatcher.runOnUiThread(() -> {
            if (getActivity() != null) {
                updateRoomPraiseInfo((RoomInfo) result.getData());
            }
        });
    };

    /**
     * Same guards as the praise callback, but it posts through the fragment's handler; the data is
     * cast unchecked to a contribution list.
     */
    private ResultCallback mRoomContributionCallback = result -> {
        if (!result.isSuccess() || result.getData() == null) {
            return;
        }
        getHandler().post(() -> {
            if (getActivity() != null) {
                updateContributionTop3((List<RoomContributionInfo>) result.getData());
            }
        });
    };

}
