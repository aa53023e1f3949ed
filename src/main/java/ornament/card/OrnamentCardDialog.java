/*
 * Shows a bottom-aligned profile card for one user and plays an ornament animation on it. Callers
 * use show, which stores the user and ornament ids as fragment arguments. onCreateView inflates
 * and binds the views and registers for app messages. onViewCreated then reads the arguments,
 * draws the avatar and id, and starts a user and honor query whose answer arrives in
 * onGetUserInfo. Follow, noble and close events come back through handleMessage. onStart sizes the
 * window and hands the loaded ornament to VapAnimationRunnable, whose completion callback clears
 * the play flag and closes the card.
 */
package ornament.card;

import avatar.OrnamentAvatarHelper;

import ornament.cache.OrnamentCache2;

import app.config.WealthLevelTable;
import app.config.GradeLevelTable;
import app.config.NobleLevelManager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import androidx.fragment.app.FragmentActivity;

import chatroom.core.model.Room;
import chatroom.core.model.RoomTool;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import app.context.AppContext;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomToolProvider;
import app.chatroom.video.VideoManager;
import app.gift.ImageLoader2;
import app.handler.WeakHandler;
import app.handler.MessageListener;
import app.menu.MenuItem2;
import app.menu.MenuItemClickListener;
import app.configtable.ConfigTableManager;
import app.analytics.UserHonorCache;
import app.chat.util.CoupleState;
import app.request.UserProfileRequest;
import kotlin.Unit;

import noble.NobleBadges;

import common.model.AllUserInfoHolder;
import common.model.ReportInfo;
import common.model.UserInfoHolderRef;
import common.ui.ReportUI;
import common.ui.UserDisplayUtils;
import common.widget.OrnamentAvatarView;
import common.widget.VAPView;
import common.widget.YWAnimationDialogFragment;
import common.widget.glidemenu.YWGlideMenuView;

import couple.model.QueryCoupleBean;

import friend.model.FocusInfo;

import gift.SendGiftDialog;
import gift.model.GiftConstants;

import image.view.WebImageProxyView;

import java.util.List;
import java.util.Objects;

import ornament.model.HeadWearOptions;

/**
 * 房间用户卡片
 */
public class OrnamentCardDialog extends YWAnimationDialogFragment implements MenuItemClickListener, MessageListener, AllUserInfoHolder, View.OnClickListener {

    public static final String ARGS_KEY_USER_ID = "user_id";
    public static final String ARGS_KEY_ORNAMENT_ID = "ornament_id";
    /**
     * Message ids this dialog listens to. The same array is registered in onCreateView and
     * unregistered in onDestroyView, and an id only has an effect if handleMessage has a case for
     * it.
     */
    private final int[] mMessages = new int[]{40120227, 40120249, 40120016, 40120290, 40030034, 40030035, 40030065, 40120379};
    /**
     * Handler built around this dialog and registered with MessageProxy for mMessages.
     */
    private final Handler mHandler = new WeakHandler(this);
    private WebImageProxyView mNobleIcon;
    private TextView mChatBtn;
    private TextView mTvUserId;
    private TextView mTvLocation;
    private TextView mTvName;
    private TextView mFollowBtn;
    private TextView mGiftBtn;
    private TextView mTvGenderAge;
    private TextView mReportBtn;
    private View line;
    private View line2;
    private YWGlideMenuView mYWGlideMenuView;
    private OrnamentAvatarView mAvatarView;
    private ImageView mImgOnlineGrade;
    private ImageView mImgWealthGrade;
    private LinearLayout mBottomLayout;
    private VAPView userVapView;
    private boolean mTouched;
    private int mUserId;
    private int mOrnamentId;
    private View mRoot;
    /**
     * Set once the ornament animation has been requested, so later onStart calls do not start it
     * again. VapAnimationCallback clears it when playback completes.
     */
    private boolean vapIsEnter = false;
    /**
     * Menu tools. They are filled only when the card shows the current user; otherwise this stays
     * null and no menu is set.
     */
    private List<RoomTool> list = null;
    /**
     * Time of the last accepted show call, shared by all instances.
     */
    private static long sLastShowDialogTime;
    //贵族背景
    private View mNobleSkin;
    /**
     * 头像选项
     */
    private final DisplayOptions mAvatarOpts;

    {
        // Runs as an instance initializer, so the avatar options are ready before any constructor
        // body runs.
        mAvatarOpts = ImageLoader2.getInstance().getAvatarDisplayOptions();
    }

    /**
     * The framework uses this constructor when it recreates the fragment; the ids then come from
     * the saved arguments.
     */
    public OrnamentCardDialog() {
    }

    public OrnamentCardDialog(int unused) {
    }

    /**
     * The ids go into the arguments bundle so they survive the framework recreating the fragment;
     * initData reads them back.
     */
    public OrnamentCardDialog(int userId, int ornamentId) {
        Bundle data = new Bundle();
        data.putInt(ARGS_KEY_USER_ID, userId);
        data.putInt(ARGS_KEY_ORNAMENT_ID, ornamentId);
        setArguments(data);
    }

    public static void show(FragmentActivity activity, int userId, int ornamentId) {
        // 防止短时间内重复弹出
        if (activity != null && System.currentTimeMillis() - sLastShowDialogTime > 1200L) {
            // The time is recorded before the running check, so a call on an activity that is not
            // running still blocks further calls. Example: calls at 10000 ms and 11000 ms show
            // once, because 1000 is not above 1200; a call at 11300 ms shows again.
            sLastShowDialogTime = System.currentTimeMillis();
            if (ActivityHelper.isActivityRunning(activity)) {
                new OrnamentCardDialog(userId, ornamentId).show(activity, "OrnamentCardDialog");
            }
        }
    }

    /**
     * Must run after initView because it writes into the bound views. Missing arguments leave both
     * ids at 0.
     */
    private void initData() {
        Bundle data = getArguments();
        if (data != null) {
            mUserId = data.getInt(ARGS_KEY_USER_ID, 0);
            mOrnamentId = data.getInt(ARGS_KEY_ORNAMENT_ID, 0);
        }
        mTvUserId.setText(AppContext.getApplication().getString(R.string.profile_torvedor_id_simple, String.valueOf(mUserId)));
        // Draws the headwear at the card's scale. The lambda passed last draws only the plain
        // avatar into the inner avatar view at size "xs", and it returns Unit.INSTANCE because the
        // callback is a Kotlin function type.
        OrnamentAvatarHelper.showHeadwearWithBlock(mUserId, mAvatarView, mAvatarOpts, HeadWearOptions.getBuilder()
                .setTag("RoomProfile")
                .setScaleX(1.16f)
                .setScaleY(1.25f)
                .setSize("m")
                .build(), () -> {
                    OrnamentAvatarHelper.showAvatar(mUserId, mAvatarView.getAvatarView(), ImageLoader2.getInstance().getAvatarDisplayOptions(), "xs");
                    return Unit.INSTANCE;
                });

        //查询用户信息
        UserDisplayUtils.queryUserAndHonor(mUserId, new UserInfoHolderRef(this));
        // Builds the menu for the first time; the couple message in handleMessage builds it again.
        initMenuData(null);
    }

    private void initMenuData(QueryCoupleBean bean) {
        // Tools are loaded only for the current user's own card; for anyone else, list keeps its
        // previous value.
        if (mUserId == MasterManager.getMasterId()) {
            list = RoomToolProvider.getDefaultUserTools(mUserId);
        }
        if (list != null) {
            // More than 4 tools are laid out with 2 passed as the row count, otherwise 1. For
            // example, 5 tools give 2 and 4 tools give 1. The 4 and the two indicator drawables
            // are passed on unchanged.
            mYWGlideMenuView.setMenuItems(list, list.size() > 4 ? 2 : 1, 4, R.drawable.icon_room_user_menu_indicator_selected, R.drawable.icon_room_user_menu_indicator_unselected);
            mYWGlideMenuView.setOnMenuItemClickListener(this);
            // Any touch on the menu closes the card first and then forwards to performClick, whose
            // result is returned as the touch result.
            mYWGlideMenuView.setOnTouchListener((v, event) -> {
                dismissAllowingStateLoss();
                return v.performClick();
            });
        }
    }

    private void initObserver() {

    }

    private void initView(View view) {
        mYWGlideMenuView = view.findViewById(R.id.chat_room_user_menu_view);
        mAvatarView = view.findViewById(R.id.avatar);
        mChatBtn = view.findViewById(R.id.chat_btn);
        mGiftBtn = view.findViewById(R.id.gift_btn);
        mBottomLayout = view.findViewById(R.id.ll_bottom);
        userVapView = view.findViewById(R.id.userVapView);
        line = view.findViewById(R.id.line);
        line2 = view.findViewById(R.id.line2);
        mTvUserId = view.findViewById(R.id.tv_user_id);
        mTvName = view.findViewById(R.id.tv_user_name);
        mNobleIcon = view.findViewById(R.id.nobleIcon);
        mReportBtn = view.findViewById(R.id.report_btn);
        mFollowBtn = view.findViewById(R.id.follow_btn);
        mImgOnlineGrade = view.findViewById(R.id.icon_online_grade);
        mImgWealthGrade = view.findViewById(R.id.icon_wealth_grade);
        mTvGenderAge = view.findViewById(R.id.tv_gender_age);
        mTvLocation = view.findViewById(R.id.tv_user_location);
        mNobleSkin = view.findViewById(R.id.imgNobleSkin);
        // Taps on the two separators, the noble skin and the content layout all close the dialog.
        line.setOnClickListener(v -> dismissAllowingStateLoss());
        line2.setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.imgNobleSkin).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.content_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
    }


    @Override
    public int getWindowAnimationStyle() {
        return R.style.BottomDialogAnimation;
    }

    /**
     * Runs for each registered message. Noble updates apply only to the current user's own card,
     * using the cached honor and the new noble value in arg1. Follow changes arrive either as a
     * FocusInfo object or as a user id in arg1 with a type in arg2, where type 1 shows the card as
     * followed. Two ids close the card, and one rebuilds the menu from the current couple state.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 40030065:
                if (mUserId == MasterManager.getMasterId()) {
                    UserHonor userHonor = UserHonorCache.getHonor(mUserId);
                    NobleBadges.NobleBadgeHelper.showUserHonor(mNobleIcon, userHonor, false, false);
                    onNobleValueUpdate(msg.arg1);
                }
                break;
            case 40030034:
                // A null payload is ignored rather than treated as unfollowed.
                FocusInfo info = (FocusInfo) msg.obj;
                if (info == null) {
                    break;
                }
                if (info.getUserId() == mUserId) {
                    updateFollowBtn(info.isFocus());
                }
                break;
            case 40030035:
                int focusUserId = msg.arg1;
                int focusType = msg.arg2;
                if (focusUserId == mUserId) {
                    if (focusType == 1) {
                        updateFollowBtn(true);
                    } else {
                        updateFollowBtn(false);
                    }
                }
                break;
            case 40120016:
            case 40120290:
                dismissAllowingStateLoss();
                break;
            case 40120379:
                initMenuData(CoupleState.getCouple());
                break;

            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Every button routed here (gift, chat, report, follow and avatar) just closes the card
        // unless mTouched is set.
        if (mTouched) {
            return;
        }
        dismissAllowingStateLoss();
    }

    /**
     * Applies the noble skin first, even when the noble table is absent. It then styles the report
     * and follow buttons: skins for noble levels 3 to 6 get white text and white art, and any
     * other skin gets gray. Nothing is restyled if the noble table is not loaded.
     */
    private void onNobleValueUpdate(int noble) {
        NobleBadges.NobleBadgeHelper.setNobleSkin(mNobleSkin, noble);
        NobleLevelManager manager = ConfigTableManager.INSTANCE.getTable(NobleLevelManager.class);
        if (manager != null) {
            int skin = manager.getSkinResId(noble);
            if (skin == R.drawable.room_user_dialog_skin_noble_level_3 || skin == R.drawable.room_user_dialog_skin_noble_level_4
                    || skin == R.drawable.room_user_dialog_skin_noble_level_5 || skin == R.drawable.room_user_dialog_skin_noble_level_6) {
                int color = Color.parseColor("#FFFFFF");
                mReportBtn.setTextColor(color);
                mFollowBtn.setTextColor(color);
                mFollowBtn.setBackgroundResource(R.drawable.follow_btn_white_bg);
                mReportBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.room_report_user_white, 0, 0, 0);
            } else {
                int color = Color.parseColor("#CCCCCC");
                mReportBtn.setTextColor(color);
                mFollowBtn.setTextColor(color);
                mFollowBtn.setBackgroundResource(R.drawable.follow_btn_gray_bg);
                mReportBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.room_report_user_gray, 0, 0, 0);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style; onStart later makes the window transparent and bottom-aligned.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireNonNull fails at once if no dialog exists. The title feature must be removed
        // before the content view is set.
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRoot = inflater.inflate(R.layout.ui_ornament_user_card_dialog, container);
        initView(mRoot);
        initObserver();
        // Paired with unregister in onDestroyView, so messages reach this dialog only while its
        // views exist. handleMessage relies on that because it touches views.
        MessageProxy.register(mMessages, mHandler);
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageProxy.unregister(mMessages, mHandler);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views that initData writes into.
        initData();
        // 查询关注信息
        if (mUserId != MasterManager.getMasterId()) {
            // Only another user's card asks for follow state and wires up the bottom actions and
            // report button; on the current user's own card they are removed from the layout.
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
        // The avatar is clickable on every card and closes it like the buttons.
        mAvatarView.setOnClickListener(this);
    }

    /**
     * 更新关注按钮
     *
     * @param isFocus 是否已关注
     */
    public void updateFollowBtn(boolean isFocus) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the follow state changes.
        if (isFocus) {
            mFollowBtn.setVisibility(View.INVISIBLE);
        } else {
            mFollowBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getUserID() {
        return mUserId;
    }


    @Override
    public void onGetUserInfo(@Nullable UserCard userInfo, @Nullable UserHonor userHonor) {
        if (userInfo != null) {
            mTvName.setText(userInfo.getUserName());
            UserDisplayUtils.setGenderLabel(mTvGenderAge, userInfo.getGenderType(), userInfo.getBirthday());
            mTvLocation.setText(userInfo.getArea());
            mTvLocation.setVisibility(TextUtils.isEmpty(userInfo.getArea()) ? View.GONE : View.VISIBLE);
        }
        if (userHonor != null) {
            NobleBadges.NobleBadgeHelper.showUserHonor(mNobleIcon, userHonor, false, false);
            onNobleValueUpdate(userHonor.getNoble());
            ConfigTableManager configTableManager = ConfigTableManager.INSTANCE;
            GradeLevelTable gradeTable = configTableManager.getTable(GradeLevelTable.class);
            if (gradeTable != null) {
                // The online grade icon is drawn only when the level computed from online minutes
                // is positive; a result of 0 leaves the icon as laid out.
                int levelResId = gradeTable.getLevelNumber(userHonor.getOnlineMinutes());
                if (levelResId > 0) {
                    gradeTable.showLevelIconAndTitleWithFlag(mImgOnlineGrade, null, userHonor.getOnlineMinutes(), true);
                }
            }
            WealthLevelTable wealthTable = configTableManager.getTable(WealthLevelTable.class);
            if (wealthTable != null) {
                // Bound only once the wealth table is available.
                UserDisplayUtils.bindWealthLevelByUidFlag(mImgWealthGrade, null, userHonor.getWealth(), true);
            }
        }

    }

    @Override
    public void onMenuItemClick(MenuItem2 item, View v, int position) {
        // Any menu item click just closes the card; the item and position are not used.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by now, and its attributes are reapplied on every start: full width,
        // bottom gravity, and a 0.5 dim behind it.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.dimAmount = 0.5f;    //背景昏暗度
            lp.gravity = Gravity.BOTTOM;    //窗口位置在底部
            window.setAttributes(lp);
        }
        // Called on every start; vapIsEnter limits it to one run until playback completes.
        showVapAnimation();
    }

    /**
     * The load result is posted to the UI thread before it touches views. A failed or empty load
     * leaves vapIsEnter true, so later starts do not retry.
     */
    private void showVapAnimation() {
        if (vapIsEnter) {
            return;
        }
        vapIsEnter = true;
        OrnamentCache2.loadOrnamentWithCallback(mOrnamentId, (isSuccess, ornamentId, ornament) -> {
            if (!isSuccess || ornament == null) {
                return;
            }
            Dispatcher.runOnUiThread(new VapAnimationRunnable(this, ornament));
        });
    }

    private void reportUser(int userId) {
        Room room = ChatRoomManager.getRoom();
        if (room == null || !room.isValid()) {
            return;
        }
        if (VideoManager.isUserDisplaying(userId)) {// 房间内视频位是否存在该用户
            MessageProxy.sendMessage(40120231, userId);
            return;
        }
        ReportInfo info = new ReportInfo(0).roomId(room.getId()).roomName(room.getName()).roomLimitType(room.getLimitType()).userId(userId);
        ReportUI.startActivity(getContext(), info);
    }

    private void sendGift() {
        long roomId = ChatRoomManager.getRoom().getId();
        SendGiftDialog.Companion.newInstanceWithRoom(GiftConstants.GiveModule.FROM_ROOM_USER_AVATAR, mUserId, roomId).show(getContext());
    }

    /**
     * Package-level accessors let VapAnimationRunnable and VapAnimationCallback read the user id
     * and animation view and reset the play flag while the fields stay private.
     */
    static int readUserId(OrnamentCardDialog dialog) {
        return dialog.mUserId;
    }

    static VAPView getUserVapView(OrnamentCardDialog dialog) {
        return dialog.userVapView;
    }

    static void setVapIsEnter(OrnamentCardDialog dialog, boolean vapIsEnter) {
        dialog.vapIsEnter = vapIsEnter;
    }
}
