/*
 * Shows a bottom card about one room user: a single avatar or a couple layout, name and honor
 * badges, grade icons, a blurred background, the gift wall, a pet card and a paged menu of room
 * actions chosen by the viewer's role. The user id travels in the arguments bundle. onCreateView
 * binds the views, starts the LiveData observers and registers mHandler for mMessages.
 * onViewCreated then calls initData, which reads the id and starts the loads whose results come
 * back through onGetUserInfo, the observers and handleMessage. Menu and bottom-button clicks run
 * one action and then dismiss the card. VapEffectTask and VapEffectCallback use the static
 * accessors to reach the vap view and the flag that allows only one ornament animation to start at
 * a time.
 */
package chatroom.core.widget;

import app.obvanor.ObvaNorManager;

import app.chatroom.video.ChatRoomVideoHelper;
import app.chatroom.video.ScreenShareManager;
import app.chatroom.video.VideoManager;

import app.game.GameRoomManager;

import gift2.GiftCache;

import avatar.OrnamentAvatarHelper;

import ornament.cache.OrnamentCache2;

import app.config.GradeLevelTable;
import app.config.NobleLevelManager;
import app.config.WealthLevelTable;

import analytics2.StatisticsReporter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.zalvonor.ZalvonorViewManager;

import app.pet.PetManager;

import chatroom.core.RoomFrameworkUI;
import chatroom.core.RoomNoticeUI;
import chatroom.core.model.MemberBean;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.Room;
import chatroom.core.model.RoomTool;
import chatroom.core.viewmodels.RoomUserMenuViewModel;
import chatroom.core.widget.room_bg_items.MagicInfoPopupWindow;
import chatroom.zalvonor.dialog.ZalvonorEditDialog;
import chatroom.manager.model.RoomVoteInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.configtable.model.NobleLevel;
import common.model.AllUserInfoHolder;
import common.model.ReportInfo;
import common.model.UserInfoHolderRef;
import common.ui.BaseActivity;
import common.ui.ReportUI;
import common.ui.UserDisplayUtils;
import common.widget.OrnamentAvatarView;
import common.widget.VAPView;
import common.widget.YWAnimationDialogFragment;
import common.widget.glidemenu.YWGlideMenuView;

import couple.model.QueryCoupleBean;

import friend.FriendHomeUI;
import friend.model.FocusInfo;

import app.friend.manager.FollowerManager;
import app.friend.manager.FriendManager;

import app.context.AppContext;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomFollowManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomToolProvider;
import app.chatroom.room.RoomManagerHub;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;
import gift.SendGiftDialog;
import gift.model.GiftConstants;
import gift.model.GiftProduct;

import image.view.WebImageProxyView;

import java.util.List;

import flicker.AudioRouteController;

import message.c2c.ChatUINew;

import app.request.UserProfileRequest;
import app.request.ChatRoomRequest;

import noble.NobleBadges;
import noble.widget.NobleIconNameView;

import kotlin.Unit;

import ornament.model.HeadWearOptions;
import ornament.model.IUsableOrnament;

import pet.model.PetActionInfo;
import pet.widget.PetRoomUserCardLayout;

import profile.CountryInfoHelper;
import profile.GiftSortActivity;
import profile.widget.GiftCollectionUserMenuView;
import profile.widget.SuperAccountIDView;

import app.analytics.UserHonorCache;
import app.analytics.UserCardManager;

import api.web.AvatarApi;

import app.chat.util.CoupleState;
import app.chat.util.CpRingConfigManager;

import app.configtable.ConfigTableManager;

import app.playlist.PlaylistManager;

import app.prefs.UserSettings;

import app.menu.MenuItem2;
import app.menu.MenuItemClickListener;

import app.handler.WeakHandler;
import app.handler.MessageListener;

import app.profile.GiftWallCache;

import toast.ToastUtils;

import music.scan.MusicPathCache;

/**
 * AllUserInfoHolder lets UserDisplayUtils.queryUserAndHonor report back through onGetUserInfo.
 * MessageListener is what mHandler is built with, and mHandler is what MessageProxy is registered
 * with. View.OnClickListener serves the four bottom buttons, which are wired in onViewCreated.
 */
public class RoomUserMenuDialog extends YWAnimationDialogFragment implements MenuItemClickListener,
        MessageListener, AllUserInfoHolder, View.OnClickListener {

    /**
     * The constructor stores the user id in the arguments under this key and initData reads it
     * back. Because it lives in the arguments, a fragment the framework re-creates through the
     * no-argument constructor still finds the id.
     */
    public static final String ARGS_KEY_USER_ID = "user_id";

    /**
     * Stays 0 until initData reads the arguments. Many branches compare it with
     * MasterManager.getMasterId() to tell whether the card shows the viewer.
     */
    private int mUserId;
    private OrnamentAvatarView mAvatarView, mAvatarViewLeft, mAvatarViewRight;
    private ConstraintLayout clRoomUserParent;
    private NobleIconNameView mNobleIconName;
    private YWGlideMenuView mYWGlideMenuView;
    private SuperAccountIDView mSuperAccountIDView;
    private WebImageProxyView mBlurBgView;
    private View mRoot;
    /**
     * Static, so it is shared by every instance. It holds the time in milliseconds of the last
     * show() call that passed the 1200 ms gap check.
     */
    private static long sLastShowDialogTime;
    /**
     * Set by the first bottom-button click, so that later clicks in onClick are ignored while the
     * card is being dismissed. It is never reset.
     */
    private boolean mTouched;
    private GiftCollectionUserMenuView giftCollection;
    private VAPView userVapView;
    private TextView mFollowBtn, mReportBtn, mChatBtn, mGiftBtn, mTvGenderAge, mTvLocation;
    private LinearLayout mBottomLayout;
    private RoomUserMenuViewModel viewModel;
    /**
     * Set by showVapAnimation before it loads the ornament and cleared by
     * VapEffectCallback.onComplete. While it is true, further calls to showVapAnimation return at
     * once.
     */
    private boolean vapIsEnter = false;
    private final DisplayOptions mAvatarOpts;
    private ImageView mImgOnlineGrade;
    private ImageView mImgWealthGrade;
    private WebImageProxyView ivCenterEffectEnter, ivCenterEffect;
    private View line, line2, mNobleSkin;
    private WebImageProxyView mCountryWImage;
    private PetRoomUserCardLayout petRoomUserCardLayout;

    /**
     * Registered in onCreateView and unregistered in onDestroyView with this same array, so both
     * calls cover exactly the same ids. handleMessage switches on them.
     */
    private final int[] mMessages = new int[]{40120227, 40120249, 40120016, 40120290, 40030034, 40030035,
            40030065, 40120379, 40320010};

    /**
     * Built with this dialog as its listener and handed to MessageProxy, which makes it the route
     * by which registered messages reach handleMessage.
     */
    private final Handler mHandler = new WeakHandler(this);
    /**
     * The tools currently shown in the glide menu. Each call to initMenuData replaces it with a
     * fresh list from RoomToolProvider.
     */
    private List<RoomTool> list = null;

    /**
     * The id is put into the arguments rather than a field, so it survives re-creation.
     * mAvatarOpts is final, so both constructors have to assign it.
     */
    public RoomUserMenuDialog(int userId) {
        Bundle args = new Bundle();
        args.putInt(ARGS_KEY_USER_ID, userId);
        setArguments(args);

        mAvatarOpts = ImageLoader2.getInstance().getAvatarOptions();
    }

    /**
     * Used when the framework re-creates the fragment. The user id then comes from the restored
     * arguments in initData.
     */
    public RoomUserMenuDialog() {
        mAvatarOpts = ImageLoader2.getInstance().getAvatarOptions();
    }

    /**
     * Static and package-level so that VapEffectTask can read the private vap view without a
     * public getter.
     */
    static VAPView getUserVapView(RoomUserMenuDialog dialog) {
        return dialog.userVapView;
    }

    /**
     * Lets VapEffectCallback clear the one-at-a-time animation flag once playback completes.
     */
    static void setVapIsEnter(RoomUserMenuDialog dialog, boolean vapIsEnter) {
        dialog.vapIsEnter = vapIsEnter;
    }

    /**
     * Read by UserInfoHolderRef and VapEffectTask. It returns 0 if called before initData has read
     * the arguments.
     */
    @Override
    public int getUserID() {
        return mUserId;
    }

    @Override
    public int getWindowAnimationStyle() {
        return R.style.BottomDialogAnimation;
    }

    /**
     * 显示用户背景图（模糊处理）
     */
    private void displayBackgroundImage() {
        // Runs twice: once from initData, and again from onGetUserInfo after user data arrives, so
        // a card that was loaded in the meantime can supply its background url.
        UserCard userCard = UserCardManager.getCard(mUserId);
        DisplayOptions displayOptions = new DisplayOptions();
        displayOptions.setPlaceholderImageResID(R.drawable.default_avatar_failed);
        displayOptions.setPlaceholderImageResID(R.drawable.default_avatar_failed);
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
        displayOptions.setBlurRadius(10);
        Uri uri;
        // A custom background gets a light blur of radius 10. Without one, the large ("l") avatar
        // url is used with a much stronger blur of 100.
        if (!TextUtils.isEmpty(userCard.getBgUrl())) {
            uri = Uri.parse(AvatarApi.getUserBackgroundUrl(userCard.getBgUrl()));
        } else {
            displayOptions.setBlurRadius(100);
            uri = Uri.parse(AvatarApi.getUserAvatarUrlByCard(mUserId, userCard, "l"));
        }
        WebImageManager.instance.getPresenter().display(uri, mBlurBgView, displayOptions);
    }

    /**
     * 个人信息，头像信息设置
     */
    private void initAvatarData(QueryCoupleBean couple) {
        // Shared by the two views that show mUserId. The right avatar gets its own listener
        // because it opens the peer's page instead.
        View.OnClickListener clickListener = view -> {
            FriendHomeUI.startActivity(getContext(), mUserId, 0, 4, RoomFrameworkUI.class.getSimpleName());
            dismissAllowingStateLoss();
        };
        // The same headwear scaling and size "m" are used for all three avatars, so the couple
        // layout matches the single one.
        HeadWearOptions headWearOptions = HeadWearOptions.getBuilder().setTag("RoomProfile").setScaleX(1.16f)
                .setScaleY(1.25f).setSize("m").build();
        OrnamentAvatarHelper.showHeadwearWithBlock(mUserId, mAvatarView, mAvatarOpts, headWearOptions, () -> {
            OrnamentAvatarHelper.showAvatar(mUserId, mAvatarView.getAvatarView(), ImageLoader2.getInstance().getAvatarOptions(), "xs");
            return Unit.INSTANCE;
        });
        mAvatarView.setOnClickListener(clickListener);

        OrnamentAvatarHelper.showHeadwearWithBlock(mUserId, mAvatarViewLeft, mAvatarOpts, headWearOptions, () -> {
            OrnamentAvatarHelper.showAvatar(mUserId, mAvatarViewLeft.getAvatarView(), ImageLoader2.getInstance().getAvatarOptions(), "xs");
            return Unit.INSTANCE;
        });
        mAvatarViewLeft.setOnClickListener(clickListener);
        updateAvatarStyle(couple);
        // With no couple, or a couple id of 0, the right avatar is left untouched and
        // updateAvatarStyle hides the whole couple layout.
        if (couple != null && couple.getCoupleID() != 0) {
            OrnamentAvatarHelper.showHeadwearWithBlock(couple.getPeerID(), mAvatarViewRight, mAvatarOpts, headWearOptions, () -> {
                OrnamentAvatarHelper.showAvatar(couple.getPeerID(), mAvatarViewRight.getAvatarView(), ImageLoader2.getInstance().getAvatarOptions(), "xs");
                return Unit.INSTANCE;
            });
            mAvatarViewRight.setOnClickListener(view -> {
                FriendHomeUI.startActivity(getContext(), couple.getPeerID(), 0, 4, RoomFrameworkUI.class.getSimpleName());
                dismissAllowingStateLoss();
            });
        }
    }

    /**
     * mUserId must be read first, because every later step uses it. The view-model loads feed the
     * observers registered in initObserver, which ran earlier in onCreateView. Those observers
     * trigger showVapAnimation, initAvatarData and, for a couple, initMenuData again.
     */
    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            mUserId = args.getInt(ARGS_KEY_USER_ID, 0);
        }
        if (viewModel != null) {
            viewModel.loadOrnaments(mUserId);
            viewModel.loadCoupleHouse(mUserId);
        }
        if (mAvatarView != null)
            mAvatarView.setFrom(1);
        // The result arrives in onGetUserInfo through UserInfoHolderRef wrapping this dialog.
        UserDisplayUtils.queryUserAndHonor(mUserId, new UserInfoHolderRef(this));
        // Builds the menu without couple tools first. The couple-house observer or message
        // 40120379 can rebuild it later with a couple.
        initMenuData(null);
        petRoomUserCardLayout.setQueryPetUserId(mUserId);
        initUserGiftView();
        displayBackgroundImage();
    }

    /**
     * 配置底部功能菜单数据
     */
    private void initMenuData(QueryCoupleBean couple) {
        if (mUserId == MasterManager.getMasterId()) {
            // 自己
            list = RoomToolProvider.getSeatTools(mUserId);
        } else {
            // 判断角色权限
            int selfId = MasterManager.getMasterId();
            if (ChatRoomManager.isOwnerId(selfId)) {
                list = RoomToolProvider.getMemberManageTools(mUserId);
            } else if (ChatRoomManager.isRoomManager(selfId)) {
                if (ChatRoomManager.isOwnerId(mUserId)) {
                    list = RoomToolProvider.getMemberInteractTools(mUserId);
                } else if (ChatRoomManager.isMemberInRoom(mUserId)) {
                    list = RoomToolProvider.getMemberActionTools(mUserId);
                } else {
                    list = RoomToolProvider.getGuestManageTools(mUserId);
                }
            } else if (ChatRoomManager.isRoomOwnerOrManager(selfId)) {
                list = RoomToolProvider.getMemberTools(mUserId);
            } else if (ChatRoomManager.isMemberInRoom(selfId)) {
                list = RoomToolProvider.getMemberInteractTools(mUserId);
            } else {
                list = RoomToolProvider.getMemberTools(mUserId);
            }
        }
        //点击的用户和自己是情侣
        if (ChatRoomManager.isMemberInRoom(mUserId) && ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
            if (couple != null) {
                List<RoomTool> coupleFollowTools = RoomToolProvider.getCpFollowTools(couple);
                list.addAll(coupleFollowTools);
            }
        }
        if (list != null) {
            // The second argument is 2 when there are more than 4 tools and 1 otherwise. For
            // example, 6 tools give 2 and 3 tools give 1.
            mYWGlideMenuView.setMenuItems(list, list.size() > 4 ? 2 : 1, 4,
                    R.drawable.icon_room_user_menu_indicator_selected,
                    R.drawable.icon_room_user_menu_indicator_unselected);

            mYWGlideMenuView.setOnMenuItemClickListener(this);
            // Any touch on the menu view dismisses the card and then returns performClick's result
            // as the handled flag.
            mYWGlideMenuView.setOnTouchListener((v, event) -> {
                dismissAllowingStateLoss();
                return v.performClick();
            });
        }
    }

    /**
     * Observers are tied to the view lifecycle, so they stop delivering once onDestroyView runs.
     * If the view model is null, no observer is set.
     */
    private void initObserver() {
        if (viewModel != null) {
            viewModel.getOrnamentList().observe(getViewLifecycleOwner(), ornamentBeans -> {
                // A null or empty ornament list plays nothing.
                if (ornamentBeans == null || ornamentBeans.isEmpty()) {
                    return;
                }
                // Only the first ornament whose type is 8 is animated. The loop breaks after it,
                // so later matches are ignored.
                for (Object item : ornamentBeans) {
                    IUsableOrnament bean = (IUsableOrnament) item;
                    if (bean.getOrnamentType() == 8) {
                        showVapAnimation(bean);
                        break;
                    }
                }
            });
            // The menu is rebuilt with couple tools only when the couple id is positive, the card
            // is not the viewer's own, and the viewer is one side of the couple. For example,
            // viewer 5 opening user 9 whose peer is 5 qualifies. The avatars are updated for every
            // value.
            viewModel.getCoupleHouse().observe(getViewLifecycleOwner(), value -> {
                QueryCoupleBean couple = (QueryCoupleBean) value;
                if (couple.getCoupleID() > 0 && mUserId != MasterManager.getMasterId()) {
                    if (couple.getBeQueryID() == MasterManager.getMasterId()
                            || couple.getPeerID() == MasterManager.getMasterId()) {
                        initMenuData(couple);
                    }
                }
                initAvatarData(couple);
            });
        }
    }

    /**
     * 更新礼物墙信息
     */
    private void initUserGiftView() {
        giftCollection.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                StatisticsReporter.report(305);
                if (AppContext.getTopActivity() != null)
                    GiftSortActivity.Companion.start(AppContext.getTopActivity(), mUserId);
            }
        });
        GiftWallCache.INSTANCE.loadWallDataCached(mUserId, true, giftDataResult -> {
            giftCollection.setCollectionInfo(giftDataResult.getLevel(),
                    giftDataResult.getLightCount(), giftDataResult.getLightTotalCount(),
                    giftDataResult.getBigLightCount());
            return null;
        });
    }

    /**
     * 布局文件view绑定
     */
    private void initView(View view) {
        mBlurBgView = view.findViewById(R.id.chat_room_dialog_bg_imageview);
        //设置圆角
        RoundParams roundParams = new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(getContext(), 0f));
        roundParams.setTopLeftCornerRadius(ViewHelper.dp2px(getContext(), 16f));
        roundParams.setTopRightCornerRadius(ViewHelper.dp2px(getContext(), 16f));
        mBlurBgView.setRoundParams(roundParams);
        giftCollection = view.findViewById(R.id.gift_layout);
        mYWGlideMenuView = view.findViewById(R.id.chat_room_user_menu_view);
        mSuperAccountIDView = view.findViewById(R.id.chat_room_super_account_user_id);
        mAvatarView = view.findViewById(R.id.avatar);
        clRoomUserParent = view.findViewById(R.id.clRoomUserParent);
        mAvatarViewLeft = view.findViewById(R.id.avatarViewLeft);
        mAvatarViewRight = view.findViewById(R.id.avatarViewRight);

        ivCenterEffect = view.findViewById(R.id.ivCenterEffect);
        ivCenterEffectEnter = view.findViewById(R.id.ivCenterEffectEnter);

        mChatBtn = view.findViewById(R.id.chat_btn);
        mGiftBtn = view.findViewById(R.id.gift_btn);
        mBottomLayout = view.findViewById(R.id.ll_bottom);
        userVapView = view.findViewById(R.id.userVapView);
        line = view.findViewById(R.id.line);
        line2 = view.findViewById(R.id.line2);
        mNobleIconName = view.findViewById(R.id.noble_icon_name_view_chat_room);

        mReportBtn = view.findViewById(R.id.report_btn);
        mFollowBtn = view.findViewById(R.id.follow_btn);
        mImgOnlineGrade = view.findViewById(R.id.icon_online_grade);
        mImgWealthGrade = view.findViewById(R.id.icon_wealth_grade);
        mTvGenderAge = view.findViewById(R.id.tv_gender_age);
        mTvLocation = view.findViewById(R.id.tv_user_location);
        mNobleSkin = view.findViewById(R.id.imgNobleSkin);
        // The views named line and line2 close the card when clicked.
        line.setOnClickListener(v -> dismissAllowingStateLoss());
        line2.setOnClickListener(v -> dismissAllowingStateLoss());
        petRoomUserCardLayout = view.findViewById(R.id.petRoomUserCardLayout);
        mCountryWImage = view.findViewById(R.id.user_country_image);
        View contentLayout = view.findViewById(R.id.content_layout);
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }); //屏蔽点击事件
    }

    /**
     * 下麦执行方法
     */
    private void leaveSeat() {
        if (ChatRoomManager.isRoomTypeZeroOrFour()) {
            //若当前音乐正在播放，先弹窗确认
            if (null != MusicPathCache.getPathById(PlaylistManager.getLocalPlayingMusic().getMusicId())) {
                AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
                builder.setTitle(R.string.common_prompt);
                builder.setMessage(getContext().getResources().getString(R.string.chat_room_music_play_leave_seat_tip));
                // The confirm button runs the same two steps as the no-music branch. Cancel does
                // nothing, and the card has already closed from onMenuItemClick.
                builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                    PlaylistManager.clearPlayMusicList();
                    MessageProxy.sendEmptyMessage(40120092);
                });
                builder.setNegativeButton(getContext().getResources().getString(R.string.common_cancel), null);
                builder.create().show();
            } else {
                PlaylistManager.clearPlayMusicList();
                MessageProxy.sendEmptyMessage(40120092);
            }
        } else {
            ChatRoomManager.startRecordWithPermission(0, "");
        }
    }

    /**
     * 贵族幻化textView 设置
     *
     * @param nobleLevel 更新等级
     */
    private void onNobleValueUpdate(int nobleLevel) {
        NobleBadges.NobleBadgeHelper.setNobleSkin(mNobleSkin, nobleLevel);

        NobleLevelManager table = ConfigTableManager.INSTANCE.getTable(NobleLevelManager.class);
        if (table != null) {
            int nobleDrawableId = table.getSkinResId(nobleLevel);
            if (nobleDrawableId == R.drawable.room_user_dialog_skin_noble_level_3 ||
                    nobleDrawableId == R.drawable.room_user_dialog_skin_noble_level_4 ||
                    nobleDrawableId == R.drawable.room_user_dialog_skin_noble_level_5 ||
                    nobleDrawableId == R.drawable.room_user_dialog_skin_noble_level_6) {
                int whiteColor = Color.parseColor("#FFFFFF");
                mReportBtn.setTextColor(whiteColor);
                mFollowBtn.setTextColor(whiteColor);
                mFollowBtn.setBackgroundResource(R.drawable.follow_btn_white_bg);
                mReportBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.room_report_user_white, 0, 0, 0);
            } else {
                int grayColor = Color.parseColor("#CCCCCC");
                mReportBtn.setTextColor(grayColor);
                mFollowBtn.setTextColor(grayColor);
                mFollowBtn.setBackgroundResource(R.drawable.follow_btn_gray_bg);
                mReportBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.room_report_user_gray, 0, 0, 0);
            }
        }
    }

    /**
     * 超级号显示
     *
     * @param userHonor 用户个人信息
     */
    private void onSuperAccountUI(UserHonor userHonor) {
        if (userHonor != null)
            mSuperAccountIDView.showUserIdStyled(mUserId, userHonor.getSuperAccount(), userHonor.getNoble(), 12,
                    AppContext.getColorOfTop(R.color.white));
    }

    /**
     * Does nothing when there is no room or the room is not valid. Otherwise it opens the report
     * page with the room id, name and limit type attached to the reported user.
     */
    private void reportUser(int userId) {
        Room room = ChatRoomManager.getRoom();
        if (room == null || !room.isValid()) {
            return;
        }
        ReportInfo reportInfo = new ReportInfo(0)
                .roomId(room.getId())
                .roomName(room.getName())
                .roomLimitType(room.getLimitType())
                .userId(userId);
        ReportUI.startActivity(getContext(), reportInfo);
    }

    /**
     * 礼物功能数据
     */
    private void sendGift() {
        long roomId = ChatRoomManager.getRoom().getId();
        SendGiftDialog.Companion.newInstanceWithRoom(GiftConstants.GiveModule.FROM_ROOM_USER_AVATAR,
                mUserId, roomId).show(getContext());
    }

    /**
     * Calls within 1200 ms of the last accepted one are dropped. For example, after one at t=1000
     * ms, a call at t=2000 is ignored and one at t=2300 shows. The time is recorded before the
     * activity check, so a call that finds the activity not running still starts a new window.
     */
    public static void show(FragmentActivity activity, int userId) {
        if (activity == null) {
            return;
        }
        if (System.currentTimeMillis() - sLastShowDialogTime > 1200) {
            sLastShowDialogTime = System.currentTimeMillis();
            if (ActivityHelper.isActivityRunning(activity)) {
                RoomUserMenuDialog dialog = new RoomUserMenuDialog(userId);
                dialog.show(activity, "RoomUserMenuDialog");
            }
        }
    }

    /**
     * vap特效加载
     */
    private void showVapAnimation(IUsableOrnament bean) {
        if (vapIsEnter) {
            return;
        }
        vapIsEnter = true;
        OrnamentCache2.loadOrnamentWithCallback(bean.getOrnamentId(), (success, errorCode, ornamentDetail) -> {
            if (!success || ornamentDetail == null) {
                return;
            }
            Dispatcher.runOnUiThread(new VapEffectTask(this, bean, ornamentDetail));
        });
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages for other users are ignored, because cases compare the id they carry with
        // mUserId.
        switch (msg.what) {
            case 40120016:
            case 40120290: {
                dismissAllowingStateLoss();
            }
            break;
            case 40030035: {
                // arg1 carries the user id and arg2 the follow action. Action 1 means followed and
                // hides the follow button, and any other value shows it.
                int userId = msg.arg1;
                int action = msg.arg2;
                if (userId == mUserId) {
                    if (action == 1) {
                        updateFollowBtn(true);
                    } else {
                        updateFollowBtn(false);
                    }
                }
            }
            break;
            case 40030034: {
                // The FocusInfo comes from the queryFocusInfo request made in onViewCreated for
                // other users' cards.
                FocusInfo focusInfo = (FocusInfo) msg.obj;
                if (null != focusInfo) {
                    if (focusInfo.getUserId() == mUserId) {
                        updateFollowBtn(focusInfo.isFocus());
                    }
                }
            }
            break;

            case 40030065: {
                // Only applies when the card shows the viewer. The honor is read from
                // UserHonorCache and the new noble level comes in arg1.
                if (mUserId == MasterManager.getMasterId()) {
                    UserHonor honor = UserHonorCache.getHonor(mUserId);
                    onSuperAccountUI(honor);
                    onNobleValueUpdate(msg.arg1);
                    // The name is hidden when the noble level lacks the nameplate privilege or the
                    // super-account value is 0 or less. For example, a noble with the privilege
                    // but super account 0 stays hidden.
                    boolean hideName = !UserDisplayUtils.hasNoblePrivilege(honor.getNoble(), NobleLevel.NoblePrivilegeIndex.NAMEPLATE) || honor.getSuperAccount() <= 0;
                    mNobleIconName.updateHonor(honor, hideName, false);
                }
            }
            break;
            case 40120379:
                // Rebuilds the menu with the couple currently held by CoupleState, which may be
                // null.
                initMenuData(CoupleState.getCouple());
                break;
            case 40320010: {
                if (null != petRoomUserCardLayout)
                    petRoomUserCardLayout.onPetStateChanged(mUserId);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Handles the report, follow, gift and chat buttons. mTouched lets only the first click act,
     * and every click, even on an unknown id, ends by dismissing the card.
     */
    @Override
    public void onClick(View view) {
        if (mTouched) {
            return;
        }
        mTouched = true;
        int id = view.getId();
        if (id == R.id.report_btn) {
            reportUser(mUserId);
        } else if (id == R.id.follow_btn) {
            FollowerManager.setFollowerState(getContext(), mUserId, 1, 1);
        } else if (id == R.id.gift_btn) {
            // The gift button sends message 40120368 after opening the gift dialog, as menu item
            // 173 does.
            sendGift();
            MessageProxy.sendEmptyMessage(40120368);
        } else if (id == R.id.chat_btn) {
            ChatUINew.startActivityFromRoom(getContext(), mUserId, false);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style, so the layout and the window settings in onStart control the whole
        // look.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoBorder);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must happen before the dialog gets its content view, which DialogFragment sets after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRoot = inflater.inflate(R.layout.ui_room_user_menu_dialog, container);
        // Scoped to this fragment and created before initObserver and initData, which both skip
        // their view-model work when it is null.
        viewModel = new ViewModelProvider(this).get(RoomUserMenuViewModel.class);
        initView(mRoot);
        initObserver();
        // Paired with the unregister in onDestroyView, so messages stop reaching this card once
        // its view is gone.
        MessageProxy.register(mMessages, mHandler);
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageProxy.unregister(mMessages, mHandler);
    }

    /**
     * The card and the honor may each be null and are handled independently, so partial data still
     * fills what it can. The background is redrawn last, because the card may now have a
     * background url.
     */
    @Override
    public void onGetUserInfo(@Nullable UserCard userCard, @Nullable UserHonor userHonor) {
        if (userCard != null) {
            mNobleIconName.setUserName(userCard.getUserName());
            mNobleIconName.setTextColor(AppContext.getColorOfTop(R.color.white));
            UserDisplayUtils.setGenderLabel(mTvGenderAge, userCard.getGenderType(), userCard.getBirthday());
            mTvLocation.setText(userCard.getArea());
            // The location line is collapsed when the area text is empty.
            mTvLocation.setVisibility(TextUtils.isEmpty(userCard.getArea()) ? View.GONE : View.VISIBLE);
            CountryInfoHelper.showFlag(userCard.getCountryCode(), mCountryWImage);
        }
        if (userHonor != null) {
            onSuperAccountUI(userHonor);
            onNobleValueUpdate(userHonor.getNoble());
            boolean hideName = !UserDisplayUtils.hasNoblePrivilege(userHonor.getNoble(), NobleLevel.NoblePrivilegeIndex.NAMEPLATE) || userHonor.getSuperAccount() <= 0;
            mNobleIconName.updateHonor(userHonor, hideName, false);
            //限制返回的值 小于1的时候不显示 等级图标
            GradeLevelTable table = ConfigTableManager.INSTANCE.getTable(GradeLevelTable.class);
            // Also skipped when the grade table is not loaded yet.
            if (table != null && table.getLevelNumber(userHonor.getOnlineMinutes()) > 0) {
                table.showLevelIconAndTitleWithFlag(mImgOnlineGrade, null, userHonor.getOnlineMinutes(), true);
            }
            WealthLevelTable wealthTable = ConfigTableManager.INSTANCE.getTable(WealthLevelTable.class);
            if (wealthTable != null) {
                // Bound only when the wealth table is loaded, although the binding call itself
                // does not use the table.
                UserDisplayUtils.bindWealthLevelByUidFlag(mImgWealthGrade, null, userHonor.getWealth(), true);
            }
        }
        displayBackgroundImage();
    }

    @Override
    public void onMenuItemClick(MenuItem2 item, View view, int position) {
        // After every menu action the card closes and 40120368 is sent. Only item 168 skips the
        // message, and item 173 sends it itself.
        boolean needCheckIsSendGift = true;
        switch (item.getMenuOpreatioId()) {
            case 101:
            case 151: {
                // Items 101 and 151 open the same gift dialog as sendGift, and the shared tail
                // still sends message 40120368.
                long roomId = ChatRoomManager.getRoom().getId();
                SendGiftDialog.Companion.newInstanceWithRoom(GiftConstants.GiveModule.FROM_ROOM_USER_AVATAR, mUserId, roomId).show(getContext());
            }
            break;
            case 103:
            case 153: {
                // Looks up the target among the room members. If it is not found, a toast shows
                // and no request is sent.
                MemberBean twinkleBinder = ChatRoomManager.findMemberInfo(mUserId);
                if (twinkleBinder == null) {
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_vote_fail_peer_not_at_seat);
                } else {
                    RoomVoteInfo roomVoteInfo = AudioRouteController.getVoteInfo(twinkleBinder.getUserId());
                    // If the viewer has already voted for this member, supportSpeaker is sent with
                    // 0. Otherwise it is sent with the member's id.
                    if (roomVoteInfo != null && roomVoteInfo.isSelfVote()) {
                        ChatRoomRequest.supportSpeaker(0);
                    } else {
                        ChatRoomRequest.supportSpeaker(mUserId);
                    }
                }
            }
            break;
            case 105: {
                RoomNoticeUI.startActivity(getContext(), mUserId);
            }
            break;
            case 107:
                ChatRoomRequest.kickMemberToListen(mUserId);
                break;
            case 110: {
                // 共享屏幕时不允许开视频
                if (ChatRoomManager.isRoomTypeZeroOrFour() && ScreenShareManager.isScreenSharing()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_start_viedo_is_refuse_when_share_screen);
                    break;
                }
                MemberInfo memberInfo = ChatRoomManager.findMemberInfo(mUserId);
                // The red-dot flag is cleared on every use of item 110, even when the video is
                // then stopped instead of invited.
                UserSettings.setShowRedDotLiveVideoInMenu(false);
                // A member already sharing video gets stopped. Otherwise an invite is sent with
                // the member's current invited flag, and only if the member was found.
                if (ChatRoomManager.isMemberSharingVideo(mUserId)) {
                    VideoManager.stopVideo(mUserId);
                    break;
                }
                if (memberInfo != null) {
                    ChatRoomVideoHelper.inviteVideo(mUserId, memberInfo.isVideoInvited());
                }
            }
            break;
            /*彩蛋*/
            case 111:
            case 157: {
                MagicInfoPopupWindow.Companion.show(AppContext.getTopActivity(), mUserId);
            }
            break;
            case 112: {
                // Invites are refused with a toast while the ObvaNor phase is active, or while the
                // viewer is in a game inside an active room.
                if (ObvaNorManager.INSTANCE.isPhaseActive()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_family_war_room_master_dont);
                    break;
                }
                if (ChatRoomManager.isInRoomActive() && GameRoomManager.isSelfInGame()) {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_in_the_game));
                    break;
                }
                RoomManagerHub.getStoreManager().sendInvite(mUserId);
            }
            break;
            case 158:
                MessageProxy.sendMessage(40120410, mUserId);
                break;
            case 159: {
                leaveSeat();
            }
            break;
            case 160: {
                FriendManager.showAddFriendDialog(getContext(), mUserId, 3, false);
            }
            break;
            case 161:
                MessageProxy.sendMessage(40120308, mUserId);
                break;
            case 162:
                RoomHelper.kickMember(mUserId);
                break;
            case 163:
                MessageProxy.sendMessage(40122022, mUserId);
                break;
            case 164:
                MessageProxy.sendMessage(40122023, mUserId);
                break;
            case 165:
                MessageProxy.sendMessage(40122022, mUserId);
                break;
            case 166:
            case 167:
                MessageProxy.sendMessage(40122003, mUserId);
                break;
            case 168: {
                NameplateEditDialog.Companion.showIfPowerEnough(getActivity(), mUserId);
                // Item 168 leaves out the gift message after the switch.
                needCheckIsSendGift = false;
            }
            break;
            case 169: {
                // Shown only when the context is a visible BaseActivity. The cast assumes the host
                // is a BaseActivity.
                if (getContext() != null && ((BaseActivity) getContext()).isVisible())
                    ActionExpressionPopupWindow.Companion.show((FragmentActivity) getContext(), mUserId);
            }
            break;
            case 170: {
                MemberInfo ninjaMemberInfo = RoomManagerHub.getZenlaRioManager().getMember(mUserId);
                // Toggles the mute: a forbidSpeak of 1 is sent as 0, and any other value as 1.
                ChatRoomManager.forbidSpeakWithDefault(ninjaMemberInfo.getUserId(), ninjaMemberInfo.getForbidSpeak() == 1 ? 0 : 1);
            }
            break;
            case 171: {
                // Item 171 is matched by its display name. Unlocked, "follow cp" refreshes the
                // follow state, and either remove name ends follow mode with the other side of the
                // couple.
                if (!item.getShowLock()) {
                    if (TextUtils.equals(item.getMenuName(), AppContext.getString2(R.string.vst_string_chat_room_follow_cp))) {
                        RoomFollowManager.refreshFollowState();
                    } else if (TextUtils.equals(item.getMenuName(), AppContext.getString2(R.string.vst_string_chat_room_follow_remove))
                            || TextUtils.equals(item.getMenuName(), AppContext.getString2(R.string.vst_string_chat_room_followed_remove))) {
                        QueryCoupleBean coupleBean = CoupleState.getCouple();
                        if (coupleBean != null) {
                            // The target is the side that is not the viewer. For example, with
                            // peer 5, queried user 9 and viewer 5, follow mode is stopped for 9.
                            RoomFollowManager.startFollowModeRequest(coupleBean.getPeerID() != MasterManager.getMasterId() ? coupleBean.getBeQueryID() : coupleBean.getPeerID(), 0);
                        }
                    }
                } else {
                    // 未解锁时提示所需礼物
                    if (TextUtils.equals(item.getMenuName(), AppContext.getString2(R.string.vst_string_chat_room_follow_cp))) {
                        // A locked item names the unlocking gift in a toast. A product id of 0
                        // shows nothing, and an uncached product is loaded first and named only if
                        // the load succeeds.
                        int followModeProductId = CpRingConfigManager.getFollowModeProductId();
                        if (followModeProductId != 0) {
                            GiftProduct product = GiftCache.getProduct(followModeProductId);
                            if (null == product) {
                                GiftCache.loadProduct(followModeProductId, new CallbackCache.Callback() {
                                    public void onProductLoaded(boolean success, GiftProduct product) {
                                        if (success && product != null) {
                                            ToastUtils.showTextDefault(String.format(AppContext.getString2(R.string.vst_string_chat_room_follow_lock), product.getProductName()));
                                        }
                                    }

                                    @Override
                                    public void onCallback(boolean success, Object product) {
                                        onProductLoaded(success, (GiftProduct) product);
                                    }
                                });
                            } else {
                                ToastUtils.showTextDefault(String.format(AppContext.getString2(R.string.vst_string_chat_room_follow_lock), product.getProductName()));
                            }
                        }
                    }
                }
            }
            break;
            case 172: {
                PetActionInfo petActionInfo = PetManager.getCurrentAction();
                if (petActionInfo == null) {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_pet_magic_use_tip));
                    // Returning here skips the dismiss and the message at the end, so the card
                    // stays open after the toast.
                    return;
                }
                ProvokePopupWindow.Companion.showPopup(AppContext.getTopActivity(), petActionInfo.getPetId(), 1, mUserId);
                StatisticsReporter.report(297);
            }
            break;
            case 173: {
                sendGift();
                // Item 173 sends the message itself and clears the flag, so it is sent once.
                MessageProxy.sendEmptyMessage(40120368);
                needCheckIsSendGift = false;
            }
            break;
            case 174: {
                ZalvonorEditDialog.showDialog(AppContext.getTopActivity());
            }
            break;
            default:
                break;
        }
        // Reached by every case except the early return in 172.
        dismissAllowingStateLoss();
        if (needCheckIsSendGift) {
            MessageProxy.sendEmptyMessage(40120368);
        }
    }

    /**
     * 根据情侣信息更新头像样式
     */
    private void updateAvatarStyle(@Nullable QueryCoupleBean bean) {
        if (bean == null || bean.getCoupleID() == 0) {
            mAvatarView.setVisibility(View.VISIBLE);
            clRoomUserParent.setVisibility(View.GONE);
        } else {
            String coupleRingUrl = CpRingConfigManager.getResourceUrl(bean.getCpPrivilegeID(), 10);
            if (TextUtils.isEmpty(coupleRingUrl)) {
                mAvatarView.setVisibility(View.VISIBLE);
                clRoomUserParent.setVisibility(View.GONE);
            } else {
                mAvatarView.setVisibility(View.GONE);
                clRoomUserParent.setVisibility(View.VISIBLE);
            }
            ZalvonorViewManager.showEffect(ivCenterEffectEnter, ivCenterEffect, bean);
        }
    }

    /**
     * The window is styled here, after the dialog exists: transparent background, full width,
     * pinned to the bottom, and a dim of 0.5 behind it.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.5f;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs first, so mUserId is set before the self check below.
        initData();
        // Another user's card queries the follow state, shows the bottom bar and report button,
        // and wires the four buttons. Your own card hides them, and they never get click
        // listeners.
        if (mUserId != MasterManager.getMasterId()) {
            UserProfileRequest.queryFocusInfo(mUserId);
            mBottomLayout.setVisibility(View.VISIBLE);
            mReportBtn.setVisibility(View.VISIBLE);

            mGiftBtn.setOnClickListener(this);
            mChatBtn.setOnClickListener(this);
            mReportBtn.setOnClickListener(this);
            mFollowBtn.setOnClickListener(this);
        } else {
            mBottomLayout.setVisibility(View.GONE);
            mReportBtn.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE rather than GONE, so the hidden follow button still takes up its space and the
     * layout does not shift.
     */
    public void updateFollowBtn(boolean isFocus) {
        if (isFocus) {
            mFollowBtn.setVisibility(View.INVISIBLE);
        } else {
            mFollowBtn.setVisibility(View.VISIBLE);
        }
    }
}
