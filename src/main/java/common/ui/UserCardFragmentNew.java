/*
 * Shows a profile card for one user, whose id and origin come from the fragment arguments, and
 * reacts to server replies delivered as messages. onCreate registers the message ids and reads the
 * arguments. onActivityCreated then starts the network queries, and handleMessage turns each reply
 * into toasts or follow-up queries. For the signed-in user the card offers a gallery-based
 * background change with a one-time animated hint. For other users it offers clearing the track,
 * gated by VIP status, a coin check and an optional confirmation dialog. mOnFrontScreen is set by
 * onResume and onPause and read by handleMessage, so some toasts are skipped while the fragment is
 * paused.
 */
package common.ui;

import app.profile.ProfileBackgroundHelper;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.events2.ApiUrls;
import app.feature.VipManager;
import app.prefs.UserSettings;

import booter.AppBootstrap;

import call.model.CallApplyInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.text.VerticalImageSpan;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DialogUtil;
import cn.velmeria.lmkit.utils.ShapeDrawableUtils;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.widget.DoNothingLayout;

import grade.GradeDetailDialog;

import numberformat.CoinShop;

import invitation.ui.CommonCustomDialog;

import java.util.List;

import app.request.PetRequest;
import app.request.UserProfileRequest;
import app.request.UserSettingApi;
import app.request.PaymentApi;
import app.request.FriendApi;

import shop.BuyCoinActUI;

import logging.Logger2;

/**
 * 名片
 */
public class UserCardFragmentNew extends BaseFragment implements View.OnClickListener, UserCardHolder {
    /**
     * Origin codes passed as userCardFrom; in this class only FROM_MY_PROFILE (1) changes
     * behaviour, since it is the only origin that can show the background-setting hint.
     */
    public static final int FROM_MY_PROFILE = 1;
    public static final int FROM_OTHER_PROFILE = 2;
    public static final int FROM_CALL_LOG_DETAIL = 3;//通话详情
    public static final int FROM_CHAT_ROOM = 4;//直播间
    public static final int FROM_RANDOM_MATCH = 5;
    public static final int FROM_GROUP_VOICE_CHAT = 6;//多人语音
    public static final int FROM_ORNAMENT_STORE = 7;//装扮商店
    public static final int FROM_WEREWOLF_ENTRY = 8;
    public static final int FROM_DRAW_GUESS = 9;//你画我猜匹配
    public static final int FROM_INVITATION = 10;//语音邀约
    public static final int FROM_MESSAGE_CHAT = 11;//聊天
    public static final int FROM_DYNAMIC = 12;//动态
    public static final int FROM_MATCH_GAME = 13;//小游戏
    public static final int FROM_PROFILE_ACCOMPANY = 14;//陪玩
    public static final int FROM_DISCOVER_SEARCH = 15;//搜索
    /**
     * Shares the value 15 with FROM_DISCOVER_SEARCH, so a mFrom of 15 cannot tell the two origins
     * apart.
     */
    public static final int FROM_TASK_PROFILE_PRAISE = FROM_DISCOVER_SEARCH;

    //魅力值
    public static final int TYPE_CHARM = 1;
    //等级值
    public static final int TYPE_GRADE = 2;
    //财富值
    public static final int TYPE_WEALTH = 3;

    private static final String TAG = "UserCardFragment";

    /**
     * The values are read back in onCreate, where a missing userCardFrom defaults to
     * FROM_MY_PROFILE; the returned fragment has no view until the host attaches it.
     */
    public static UserCardFragmentNew newInstance(int userId, int callModuleId, int userCardFrom) {
        UserCardFragmentNew fragment = new UserCardFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putInt("extra_call_moudle", callModuleId);
        bundle.putInt("userCardFrom", userCardFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Origin code from the arguments, compared against 1 when deciding whether to show the setting
     * hint.
     */
    private int mFrom;
    private int mUserId;
    private DoNothingLayout mRootView;
    private TextView mTrack;
    /**
     * True between onResume and onPause; handleMessage checks it so the upload-success toast
     * appears only while visible.
     */
    private boolean mOnFrontScreen;
    private ObjectAnimator mUserCardSettingAnimator;
    private View mUserCardSettingHint;
    /**
     * Created anew on each showDeleteTrackDialog call, so onDestroyView only dismisses the most
     * recent dialog.
     */
    private CommonCustomDialog mDialog;

    /**
     * Ids passed to registerMessages in onCreate; handleMessage acts on only some of them, and the
     * rest reach its default branch and are ignored.
     */
    private int[] messages = new int[]{
            40030038,
            40030055,
            40030057,
            40030002,
            40060003,
            40030010,
            40060004,
            40060005,
            40060006,
            40030004,
            40060001,
            40060011,
            40110008,
            40110010,
            40060026,
            40230001,
            40030033,
            40300005,
            40300002,
            40300006,
            40030005,
            40070027,
            40030060,
    };

    /**
     * Entered both from a click and from one registered message, but returns at once unless the
     * card belongs to the signed-in user.
     */
    private void changeMasterBg() {
        if (mUserId != MasterManager.getMasterId()) {
            return;
        }
        if (NetworkHelper.isAvailable(getActivity())) {
            setupProfileBackground();
        } else {
            showToast(R.string.vst_string_common_network_unavailable);
        }
    }

    /**
     * 删除轨迹，需要时显示提示框
     *
     * @param context 上下文
     */
    private void deleteTrack(Context context, final int userId) {
        // VIP users clear the track at once, with no coin check and no dialog; the button is
        // hidden without waiting for the server reply.
        if (MasterManager.getMaster().isVip()) {
            UserSettingApi.clearTrack(userId);
            mTrack.setVisibility(View.INVISIBLE);
        } else {
            // For non-VIP users, a true result from this check ends the method, so neither the
            // dialog nor the clear request happens.
            if (CoinShop.checkTotalCoinsOrShowDialog(getContext(), 3)) {
                return;
            }
            // The tip dialog appears until the user confirms it once, because its OK button turns
            // this setting off.
            if (UserSettings.isShowClearTrackTips()) {
                showDeleteTrackDialog(userId);
            } else {
                UserSettingApi.clearTrack(userId);
                mTrack.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void displayUserCardSettingHint() {
        UserCard userCard = UserCardManager.loadCard(mUserId, null, false, false);
        // The hint needs all three conditions: the card opened with origin 1, the cached card has
        // no background URL, and the hint has not been retired. For example, a card with origin 2
        // always hides it.
        if (1 == mFrom && TextUtils.isEmpty(userCard.getBgUrl()) && UserSettings.isFirstShowUserCardHint()) {
            mUserCardSettingHint.setVisibility(View.VISIBLE);

            // The 200 ms delay lets the hint become visible and laid out before the bounce starts.
            getHandler().postDelayed(() -> startUserCardSettingAnimator(), 200);
        } else {
            mUserCardSettingHint.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onActivityCreated, after onCreateView has set mUserCardSettingHint, which
     * displayUserCardSettingHint needs.
     */
    private void initData() {
        // Every query is skipped when the app is not started, the user is offline or there is no
        // connection; the replies arrive later through handleMessage.
        if (AppBootstrap.isAppStarted() && MasterManager.isUserOnline() && NetworkHelper.isConnected(getActivity())) {
            UserDisplayUtils.queryUserCardByType(mUserId, new UserInfoHolderRef(this), 0);
            FriendApi.getFriendOnlineState(mUserId);
            FriendApi.querySpecialFriendsList(mUserId);
            if (MasterManager.isMaster(mUserId)) {
                PaymentApi.getCurrencyInfo(MasterManager.getMasterId(), mUserId);
            }
            PetRequest.queryPetState(mUserId);
        }
        // Runs even when the queries were skipped, so the hint depends only on the locally cached
        // card.
        displayUserCardSettingHint();
    }

    private void log(String msg) {
        Logger2.debug(TAG, msg, false);
    }

    /**
     * 打开说明界面
     *
     * @param type 等级类型 {@link #TYPE_CHARM} {@link #TYPE_WEALTH} {@link #TYPE_GRADE}
     */
    private void openHelp(int type) {
        // For example, type 3 and user 100 give the root URL followed by
        // /help/LevelExplain?ywuid=100&type=3.
        String url = ApiUrls.getRootUrl() + "/help/LevelExplain?ywuid=" + mUserId + "&type=" + type;
        BrowserUI.startActivity(getContext(), url, false, true,
                VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
    }

    /**
     * 弹出等级详情对话框
     */
    private void popGradeDetailDialog(int gradeType) {
        // The owner gets the in-app grade dialog, while anyone viewing another user's card gets
        // the web explanation page for that grade type.
        if (mUserId == MasterManager.getMasterId()) {
            new GradeDetailDialog(getContext(), mUserId, gradeType).show();
        } else {
            openHelp(gradeType);
        }
    }

    private void setupProfileBackground() {
        // Opening the picker retires the hint for good, even if no image is chosen afterwards.
        UserSettings.setFirstShowUserCardHint(false);
        mUserCardSettingHint.setVisibility(View.GONE);
        ProfileBackgroundHelper.openGallery(getActivity());
    }

    /**
     * 显示删除轨迹提示框
     *
     * @param userId userId
     */
    private void showDeleteTrackDialog(final int userId) {

        // Inflated with a null parent, because the view is attached only when the dialog's content
        // view is set.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_style, null);
        TextView leftBtn = view.findViewById(R.id.left_btn);
        TextView rightBtn = view.findViewById(R.id.right_btn);
        leftBtn.setText(getResources().getString(R.string.common_cancel));
        rightBtn.setText(getResources().getString(R.string.vst_string_common_ok));
        view.setBackground(ShapeDrawableUtils.getRoundCornerDrawable(getResources().getColor(R.color.white), ViewHelper.dp2px(getContext(), 10)));
        int mainThemeColor = getResources().getColor(R.color.v5_theme_color_light);
        int transparent = getResources().getColor(R.color.full_transparent);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        titleTv.setText(getContext().getString(R.string.clear_track_tips));
        SpannableStringBuilder builder = new SpannableStringBuilder(titleTv.getText());
        Drawable drawable = getResources().getDrawable(R.drawable.icon_coin);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        // The span covers the two characters that sit five to three positions from the end. For a
        // 20-character title that is indices 15 to 17, and the coin icon draws in place of them.
        int length = titleTv.getText().length();
        VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
        builder.setSpan(verticalImageSpan,
                length - 5, length - 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTv.setText(builder);

        int dp100 = ViewHelper.dp2px(getContext(), 100);
        Drawable cancleBtn = ShapeDrawableUtils.getRoundCornerFrameDrawable(transparent, mainThemeColor, ViewHelper.dp2px(getContext(), 0.5f), dp100);
        Drawable confirmBtn = ShapeDrawableUtils.getRoundCornerDrawable(mainThemeColor, dp100);
        leftBtn.setTextColor(mainThemeColor);
        rightBtn.setTextColor(Color.WHITE);
        leftBtn.setBackground(cancleBtn);
        rightBtn.setBackground(confirmBtn);

        // Cancel only closes the dialog, so the tip keeps showing on the next attempt.
        leftBtn.setOnClickListener((clickView) -> {
            mDialog.dismiss();
        });
        // Confirming turns the tip off for later attempts, sends the clear request and hides the
        // button without waiting for the reply.
        rightBtn.setOnClickListener((clickView) -> {
            mDialog.dismiss();
            UserSettings.setShowClearTrackTips(false);
            UserSettingApi.clearTrack(userId);
            mTrack.setVisibility(View.INVISIBLE);
        });
        // The dialog cannot be dismissed by back or an outside touch, so closing it always goes
        // through one of the two buttons.
        mDialog = new CommonCustomDialog(getContext());
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(view);
        mDialog.show();
    }

    private void showRechargeGoldDialog() {
        DialogUtil.showCustomTextDialog(getBaseActivity(), getString(R.string.common_prompt), getString(R.string.vst_string_clear_track_no_enough_tips),
                getString(R.string.vst_string_buy_more_gold), getString(R.string.chat_room_i_see), (dialog, which) -> {
                    dialog.dismiss();
                    BuyCoinActUI.startActivity(getBaseActivity());
                }, null);
    }

    /**
     * The animator is built once and reused. It lifts the hint 5 dp at the halfway point and drops
     * it back over 1000 ms, slowing on the way up and speeding up on the way down. A repeat count
     * of 1 makes it play twice per start.
     */
    private void startUserCardSettingAnimator() {
        if (mUserCardSettingAnimator == null) {
            Keyframe keyframe1 = Keyframe.ofFloat(0, 0);
            Keyframe keyframe2 = Keyframe.ofFloat(0.5f, ViewHelper.dp2pxf(getContext(), -5));
            Keyframe keyframe3 = Keyframe.ofFloat(1, 0);
            keyframe2.setInterpolator(new DecelerateInterpolator());
            keyframe3.setInterpolator(new AccelerateInterpolator());
            PropertyValuesHolder touch = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, keyframe1, keyframe2,
                    keyframe3);
            mUserCardSettingAnimator = ObjectAnimator.ofPropertyValuesHolder(mUserCardSettingHint, touch);
            mUserCardSettingAnimator.setDuration(1000L);
            mUserCardSettingAnimator.setRepeatMode(Animation.RESTART);
            mUserCardSettingAnimator.setRepeatCount(1);
        }
        mUserCardSettingAnimator.start();
    }

    /**
     * Turns the clear-track reply code into user feedback. 0 shows a success toast, whose text
     * depends on the VipManager loading flag. 1020063 shows the not-enough toast, 1020017 opens
     * the recharge dialog instead, and any other code shows the failure toast.
     */
    private void updateBtClearTrack(int result) {
        if (result == 0) {//清空成功
            showToast(VipManager.INSTANCE.getLoading().get() ? R.string.vst_string_clear_footprint_success : R.string.clear_track);
        } else if (result == 1020063) {//余额不足
            showToast(R.string.vst_string_clear_track_no_enough_tips);
        } else if (result == 1020017) {//余额不足
            showRechargeGoldDialog();
        } else {//清空失败
            showToast(R.string.clear_track_failed);
        }
    }

    @Override
    public int getUserID() {
        return mUserId;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40030033://上传背景成功或失败
                // The waiting dialog shown in onActivityResult is dismissed before the user check,
                // so it also closes when the reply is for someone else.
                dismissWaitingDialog();
                if (msg.arg2 != MasterManager.getMasterId()) {
                    return false;
                }

                // On success the hint is retired even while paused; only the toast is skipped when
                // the fragment is not on screen. Failure toasts show regardless.
                if (msg.arg1 == 0) {
                    UserSettings.setFirstShowUserCardHint(false);
                    mUserCardSettingHint.setVisibility(View.GONE);

                    if (!mOnFrontScreen) {
                        return false;
                    }
                    showToast(R.string.vst_string_profile_upload_background_success);
                } else {
                    showToast(R.string.profile_upload_background_failed);
                }
                break;

            case 40060003:
                if (msg.arg2 == mUserId) {
                    if (msg.arg1 == 0) {
                        UserProfileRequest.queryUserRoom(mUserId);
                        // A null or non-Integer obj fails this equals check, so only the room
                        // query is sent in that case.
                        if (Integer.valueOf(0).equals(msg.obj)) {
                            UserProfileRequest.queryUserChatSetting(MasterManager.getMasterId(), mUserId);
                        }
                    }
                }
                break;

            // arg1 0 means success and 1020033 gets its own failure text; every other code is
            // reported as a poor network.
            case 40060005:
                if (msg.arg1 == 0) {
                    showToast(R.string.vst_string_friends_toast_add_blacklist_success);
                } else if (msg.arg1 == 1020033) {
                    showToast(R.string.vst_string_black_add_failed_text);
                } else {
                    showToast(R.string.common_network_poor);
                }
                break;

            case 40030060:
                changeMasterBg();
                break;

            case 40110008:
                if (msg.arg1 == 0) {
                    showToast(R.string.call_apply_request_ok);
                } else if (msg.arg1 == 1020052) {
                    showToast(R.string.call_apply_old_version_label);
                } else {
                    showToast(R.string.call_apply_request_fail);
                }
                break;
            case 40110010:
                if (msg.arg1 == 0) {
                    // The list is used only when arg1 is 0, and null entries are skipped. Each
                    // entry whose applied-to id matches this card sends both queries again, so
                    // several matches repeat them.
                    List<CallApplyInfo> list = (List<CallApplyInfo>) msg.obj;
                    for (CallApplyInfo info : list) {
                        if (info == null) {
                            continue;
                        }
                        if (info.getBeApplyId() == mUserId) {
                            UserProfileRequest.queryUserRoom(mUserId);
                            UserProfileRequest.queryUserChatSetting(MasterManager.getMasterId(), mUserId);
                        }
                    }
                }
                break;
            case 40230001:
                updateBtClearTrack(msg.arg1);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the data load only after the activity exists, since initData uses getActivity for
        // the connectivity check.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a successful result with this request code, a 15 s waiting dialog is shown, ending
        // in an upload-failed toast if it times out. The upload reply message dismisses it sooner.
        if (requestCode == 6709 && resultCode == Activity.RESULT_OK) {
            // Returning here also skips ProfileBackgroundHelper.onSelectResult and the superclass
            // call, so nothing is uploaded while offline.
            if (!NetworkHelper.isAvailable(getActivity())) {
                showToast(R.string.vst_string_common_network_unavailable);
                return;
            }
            showWaitingDialog(R.string.common_uploading, 15000, () -> showToast(R.string.common_upload_failed));
        }
        // Receives every result, not just request 6709, so the helper must ignore codes that are
        // not its own.
        ProfileBackgroundHelper.onSelectResult(getActivity(), requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.profile_wealth_grade_layout) {
            popGradeDetailDialog(TYPE_WEALTH);
        } else if (id == R.id.profile_online_grade_layout) {
            popGradeDetailDialog(TYPE_GRADE);
        } else if (id == R.id.blur_avatar_background || id == R.id.profile_user_card_layout) {
            changeMasterBg();
        } else if (id == R.id.bt_track) {
            deleteTrack(getContext(), mUserId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessages(messages);
        mUserId = getArguments().getInt("userId");
        // Without a userCardFrom argument the card behaves as the user's own profile for the hint
        // check.
        mFrom = getArguments().getInt("userCardFrom", FROM_MY_PROFILE);
        mOnFrontScreen = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (DoNothingLayout) inflater.inflate(R.layout.common_usercard, container, false);
        // Turning off child clipping on both the container and the root lets children draw outside
        // their bounds, which the hint needs when it moves up 5 dp.
        if (container != null) {
            container.setClipChildren(false);
        }
        mRootView.setClipChildren(false);

        mTrack = mRootView.findViewById(R.id.bt_track);
        mUserCardSettingHint = mRootView.findViewById(R.id.fl_user_card_setting_hint);
        // The track button responds to clicks only on someone else's card, and on the owner's card
        // it is also hidden.
        if (!MasterManager.isMaster(mUserId)) {
            mTrack.setOnClickListener(this);
        }
        if (mUserId == MasterManager.getMasterId()) {
            mTrack.setVisibility(View.INVISIBLE);
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a delete-track dialog left open when the view goes away, and stops the hint
        // animation before the view it targets is released.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mUserCardSettingAnimator != null) {
            mUserCardSettingAnimator.cancel();
        }
    }

    @Override
    public void onGetUserCard(UserCard userCard) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until the next onResume, the upload-success toast in handleMessage is
        // suppressed.
        mOnFrontScreen = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mOnFrontScreen = true;
        log("onResume()");
        // The praise count is queried again on every resume, not just when the fragment first
        // appears.
        UserProfileRequest.queryCardPraiseCount(mUserId);
    }

}
