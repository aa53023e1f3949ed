/*
 * Shows the couple-details screen for one user and their partner: avatars, names, the
 * days-together count, a praise counter, an accompany value and a background image. The screen
 * starts from two user IDs in the launch intent, fires requests in onInitData, and fills or
 * updates its views as the registered messages arrive in handleMessage. The QueryCoupleBean from
 * the first matching query response becomes shared state that nearly every later action reads, so
 * most handlers do nothing while it is still null. When the viewer is the master user, header-menu
 * actions (background, title, release) and clock-in are offered, and their results come back as
 * further messages.
 */
package couple;

import toast.ToastUtils;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.TimeFormatter;

import call.widget.TipDialog;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HybridUI;
import common.ui.HeaderViewMode;

import couple.model.CoupleAccompanyFrequencyBean;
import couple.model.CoupleTipsModel;
import couple.model.OnClockCoupleBean;
import couple.model.QueryCoupleBean;
import couple.model.SetCoupleBgBean;
import couple.model.SetCoupleInfoBean;
import couple.widget.BottomNormalDialog;
import couple.widget.CalenderDialog;
import couple.widget.StokeTextView;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import profile.ProfileAccompanyUI;
import profile.SetupEditTextUI;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import app.events2.ApiUrls;

import app.request.CoupleApi;

import app.chat.util.ImagePicker;
import app.chat.util.TipsMessageFactory;
import app.chat.util.ActivityMessageChecker;
import app.chat.util.CoupleState;
import app.chat.util.MessageHelper;

import setting.ChatSettingItem;

public class CoupleDetailsUI extends BaseActivity implements View.OnClickListener {

    /**
     * ID of the user whose couple is shown; it also decides jumpType and filters which query and
     * accompany responses are accepted.
     */
    private int userID;
    /**
     * Partner ID; 0 means not yet known, in which case afterGetQueryCoupleData fills it from the
     * response's peer ID.
     */
    private int mOtherUserID;

    /**
     * Intent extra keys written by start and read back in onInitView; both sides must use the same
     * constants.
     */
    private static final String JUMP_USER_ID = "jump_user_id";
    private static final String JUMP_OTHER_ID = "jump_other_id";

    private static final String JUMP_FROM = "jump_from";

    /** 查看自己的情侣详情，显示打卡按钮 */
    public static final int JUMP_TYPE_ME = 1;

    /** 查看他人的情侣详情，隐藏打卡按钮 */
    public static final int JUMP_TYPE_OTHER = 0;

    /**
     * Passed to CoupleState.reportCoupleHonor by showPunch.
     */
    public static final long PUNCH_TODAY = 0;

    public static final int REQUEST_CODE = 20098;

    /**
     * JUMP_TYPE_ME or JUMP_TYPE_OTHER, fixed once in onInitView; it drives which controls are
     * visible and what a praise tap does.
     */
    private int jumpType;

    /**
     * Null until a query response for userID arrives; guards throughout the class treat null as
     * "nothing loaded yet".
     */
    private QueryCoupleBean mQueryCoupleModel;

    /**
     * Kept so updateCalenderSupplement can push new counts into a dialog that is already open.
     */
    private CalenderDialog mCalenderDialog;

    private WebImageProxyView mHeadFirst;
    private WebImageProxyView mHeadSecond;

    private TextView mTvNameFirst;
    private TextView mTvNameSecond;
    private TextView mTvDays;
    private StokeTextView mTvPraise;
    private ImageView mIvPunch;
    private LinearLayout mLlAccompany;
    private LinearLayout mLlCpBg;
    private WebImageProxyView mIvCpBg;
    private ImageView mCommonRightNext;

    /**
     * Accompany frequency after the divide-by-60 rounding done in afterGetAccompanyValue.
     */
    private int mAccompanyValue = 0;
    private TextView mTvAccompanyValue;

    private int mJumpFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ui_cp_details);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onInitView() {
        // Missing extras default to 0, which the checks below and in onInitData treat as an
        // unknown ID.
        userID = getIntent().getIntExtra(JUMP_USER_ID, 0);
        mOtherUserID = getIntent().getIntExtra(JUMP_OTHER_ID, 0);
        mJumpFrom = getIntent().getIntExtra(JUMP_FROM, 0);

        // The screen counts as "mine" only when the shown user is the logged-in master user.
        jumpType = userID == MasterManager.getMasterId()? JUMP_TYPE_ME : JUMP_TYPE_OTHER;

        // configHeader must run before configDiffType because it assigns mCommonRightNext, and
        // findView supplies the other views configDiffType touches.
        configHeader();

        findView();

        configDiffType();

        // The messages field is initialised at declaration, so it is already populated when this
        // runs.
        registerMessages(messages);

        // Names are filled early only when both IDs came in the intent; otherwise they wait for
        // the query response.
        if (userID != 0 && mOtherUserID != 0) {
            UserCard userCard = UserCardManager.getCard(userID);
            mTvNameFirst.setText(userCard.getUserName());
            UserCard cPCard = UserCardManager.getCard(mOtherUserID);
            mTvNameSecond.setText(cPCard.getUserName());
        }
    }

    private void configDiffType() {
        // Only the owner sees the header's right (more) button, the clock-in button and the
        // explanation icon.
        getHeader().getRightIconButton().setVisibility(jumpType == JUMP_TYPE_ME? View.VISIBLE : View.GONE);

        mIvPunch.setVisibility(jumpType == JUMP_TYPE_ME? View.VISIBLE : View.GONE);
        mCommonRightNext.setVisibility(jumpType == JUMP_TYPE_ME? View.VISIBLE : View.GONE);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTvPraise.getLayoutParams();
        // For the owner the praise counter moves right to make room for the clock-in button; for
        // others it is centred.
        layoutParams.gravity = jumpType == JUMP_TYPE_ME? Gravity.RIGHT : Gravity.CENTER;

        mTvPraise.setLayoutParams(layoutParams);

    }

    @Override
    protected void onInitData() {

        // Starts the couple query whose reply arrives as 40710001 and is handled by
        // afterGetQueryCoupleData.
        CoupleState.queryHonor(userID);

        // The accompany query needs both IDs; if the partner is unknown, afterGetQueryCoupleData
        // sends it once the peer ID arrives.
        if (mOtherUserID != 0) {
            CoupleApi.queryCoupleAccompanyFrequency(userID, mOtherUserID);
        }

        // The praise counter is not wired here; afterGetQueryCoupleData adds its listener only
        // when praising is allowed.
        initClick();
    }

    private void initClick() {
        mIvPunch.setOnClickListener(this);
        mLlAccompany.setOnClickListener(this);
        mHeadFirst.setOnClickListener(this);
        mHeadSecond.setOnClickListener(this);
    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        // Menu positions map in order to the four items added below: 0 background, 1 title, 2
        // release, and the last item (position 3) falls to the default branch with no action.
        final BottomNormalDialog dialog = new BottomNormalDialog();
        List<ChatSettingItem> list = new ArrayList<>();
        list.add(new ChatSettingItem(R.string.vst_string_cp_change_bg));
        list.add(new ChatSettingItem(R.string.vst_string_cp_change_details_title));
        list.add(new ChatSettingItem(R.string.vst_string_cp_delete_cp));
        list.add(new ChatSettingItem(R.string.vst_string_new_bubble_call_off));
        dialog.setData(list);
        dialog.setListener((position) -> {
            switch (position) {
                case 0: {
                    showChangeBg();
                }
                break;
                case 1: {
                    showChangeTitle();
                }
                break;
                case 2: {
                    if (mQueryCoupleModel == null) {
                        // Returns from the listener lambda only, so the release confirmation never
                        // opens before couple data has loaded.
                        return;
                    }
                    showReleaseFriend();
                }
                break;
                default:
                    break;
            }
        });
        dialog.show(this, "BottomNormalDialog");
    }

    private void showChangeBg() {
        if (NetworkHelper.isAvailable(this)) {
            // The picked image comes back through onActivityResult.
            ImagePicker.openImagePicker(this);
        } else {
            showToast(R.string.vst_string_common_network_unavailable);
        }
    }

    private void showChangeTitle() {
        if (NetworkHelper.isAvailable(this)) {
            if (mQueryCoupleModel != null) {
                // Opens the text editor with the current couple name and couple ID; a title change
                // is reported back later as message 40710022.
                SetupEditTextUI.start(this, 32763, mQueryCoupleModel.getCoupleName(), mQueryCoupleModel.getCoupleID());
            }
        } else {
            showToast(R.string.vst_string_common_network_unavailable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker decides whether this result belongs to it; the callback gets a success flag
        // and the uploaded file name.
        ImagePicker.handleActivityResult(requestCode, resultCode, data, this, (state, imageFileName) -> {
            // A failed pick or an empty file name ends the flow here with a failure toast and the
            // waiting dialog closed.
            if (!state || TextUtils.isEmpty(imageFileName)) {
                ToastUtils.showResourceDefault(R.string.vst_string_update_failed);
                dismissWaitingDialog();
                return;
            }

            if (mQueryCoupleModel != null) {
                // The server reply comes back as 40710008, whose handler closes the waiting dialog
                // and shows the new background.
                CoupleApi.setCoupleBackground(imageFileName, mQueryCoupleModel.getCoupleID());
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_update_failed);
                dismissWaitingDialog();
            }
        });
    }

    private void showReleaseFriend() {
        if (mQueryCoupleModel == null) {
            return;
        }

        new AlertDialogEx.Builder(CoupleDetailsUI.this)
                .setTitle(R.string.common_prompt)
                .setMessage(R.string.vst_string_cp_release_confirm)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> CoupleApi.delCouple(mQueryCoupleModel.getPeerID()))
                .create()
                .show();

    }

    private void showHelpDialog() {
        TipDialog.Builder builder = new TipDialog.Builder(this);
        // TipDialog has no message-size setting (the original asked for 16sp); its default text size is used.
        builder.setMessage(getString(R.string.cp_cp_details_accompany));
        TipDialog dialog = builder.create();
        builder.setCancelable2(false);
        builder.setPositiveButton(R.string.vst_string_common_new_i_known, view -> dialog.dismiss());
        // The dialog is shown only while the activity is still running, so it is never attached to
        // a finishing or destroyed activity.
        if (ActivityHelper.isActivityRunning(this)) {
            dialog.show();
        }
    }

    /**
     * In every case below arg1 == 0 means success; some handlers instead do their own ID or result
     * checks. The method always returns false.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40710001: {
                // A failed query is ignored and the screen keeps whatever it already shows.
                if (msg.arg1 != 0) {
                    break;
                }

                // An additional check on the message for this activity must also pass before the
                // bean is used.
                if (!ActivityMessageChecker.isActivityMessageValid(this, msg)) {
                    break;
                }
                afterGetQueryCoupleData(((QueryCoupleBean) msg.obj));
            }
            break;
            case 40710006: {
                if (msg.arg1 == 0) {
                    afterGetAccompanyValue(((CoupleAccompanyFrequencyBean) msg.obj));
                }
            }
            break;
            case 40710007:
                if (msg.arg1 == 0) {
                    // arg2 carries the ID that afterGetDeleteCouple compares with the partner's.
                    afterGetDeleteCouple(msg.arg2);
                }
                break;
            case 40710008: {
                // Closed before the result check so the waiting dialog goes away on success and on
                // failure.
                dismissWaitingDialog();

                if (msg.arg1 == 0) {
                    afterSetCoupleBackground(msg);
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_update_failed);
                }
            }
            break;
            case 40710009: {
                afterPraiseCouple(msg);
            }
            break;
            case 40710022: {
                if (msg.arg1 == 0) {
                    doAfterOnSetCoupleInfo(msg.obj);
                }
            }
            break;
            case 40710010: {
                afterOnClockCouple(msg);
            }
            break;
            case 40710012: {
                doAfterOnNotifyCoupleBg(msg);
            }
            break;
            default:
                break;
        }
        return false;
    }

    private void afterPraiseCouple(Message msg) {
        // msg.obj holds the couple ID as a boxed long; a praise for any other couple is ignored.
        long coupleId = (long) msg.obj;
        if (mQueryCoupleModel == null || coupleId != mQueryCoupleModel.getCoupleID()) {
            return;
        }

        // arg1 carries the updated praise count; the counter then switches to the praised look and
        // stops taking taps, so the user cannot praise twice.
        mTvPraise.setText(String.valueOf(msg.arg1));
        mTvPraise.setClickable(false);
        mTvPraise.setBackgroundResource(R.drawable.cp_details_praised);
        ToastUtils.showResourceDefault(R.string.vst_string_cp_thanks_for_praise);
    }

    private void doAfterOnNotifyCoupleBg(Message msg) {
        // A background change is applied only when arg1 matches the current partner's ID.
        if (mQueryCoupleModel == null || msg.arg1 != mQueryCoupleModel.getPeerID()) {
            return;
        }

        displayBackgroundImage((String) msg.obj);
    }

    /**
     * Handles the clock-in reply: arg1 == 0 is success, and a success whose clock date is not
     * today is treated as a make-up clock-in that uses one supplement.
     */
    private void afterOnClockCouple(Message msg) {
        OnClockCoupleBean bean = (OnClockCoupleBean) msg.obj;
        if (mQueryCoupleModel == null) {
            return;
        }
        if (msg.arg1 == 0) {

            // 打卡成功
            if (bean.getCanClock() == 0) {
                ToastUtils.showTextDefault(String.format(
                        getResources().getString(R.string.vst_string_cp_cp_punch_success_second), bean.getAddAccompany()));
                // getClockDT is in seconds and is multiplied by 1000 to get milliseconds for the
                // same-day check.
                if (!TimeFormatter.isSameDay(bean.getClockDT() * 1000L)) {
                    updateCalenderSupplement(bean, "4");
                }

            } else {
                if (TimeFormatter.isSameDay(bean.getClockDT() * 1000L)) {
                    ToastUtils.showTextDefault(String.format(
                            getResources().getString(R.string.vst_string_cp_cp_points_add_tip), bean.getAddAccompany()));

                } else {
                    ToastUtils.showTextDefault(String.format(
                            getResources().getString(R.string.vst_string_cp_cp_punch_success_second), bean.getAddAccompany()));
                    updateCalenderSupplement(bean, "5");
                }
            }

            // 更新陪伴值
            CoupleApi.queryCoupleAccompanyFrequency(mQueryCoupleModel.getBeQueryID(), mQueryCoupleModel.getPeerID());
            // After success, or after result code 1020055, canClock is set to 0, so the next
            // clock-in tap only opens the calendar.
            mQueryCoupleModel.setCanClock(0);
        } else if (msg.arg1 == 1020055) {
            mQueryCoupleModel.setCanClock(0);
        }

        // Reached for every result code, so the calendar opens or stays open after any reply once
        // data has loaded.
        showCalenderDialog();
    }

    /**
     * The card string is passed through to the dialog unchanged; afterOnClockCouple passes "4" or
     * "5" depending on the branch.
     */
    private void updateCalenderSupplement(OnClockCoupleBean tipsBean, String card) {
        int supplementCnt = mQueryCoupleModel.getFillAttendCnt();
        // The count never goes below zero: 2 becomes 1, while 0 stays 0 and 0 is still sent to the
        // dialog.
        if (supplementCnt > 0) {
            -- supplementCnt;
            mQueryCoupleModel.setFillAttendCnt(supplementCnt);
        }

        // With no dialog yet, only the model is updated; a dialog created later reads the
        // decremented count from the model.
        if (mCalenderDialog != null) {
            mCalenderDialog.updateSupplementTimes(supplementCnt);
            mCalenderDialog.updateSupplement(tipsBean.getClockDT(), card);
        }
    }

    private void doAfterOnSetCoupleInfo(Object coupleInfo) {
        if (mQueryCoupleModel == null) {
            return;
        }
        if (coupleInfo instanceof SetCoupleInfoBean) {
            SetCoupleInfoBean infoBean = (SetCoupleInfoBean) coupleInfo;
            // The new name is applied only to the same couple and only if non-empty, so a blank
            // reply cannot erase the title.
            if (mQueryCoupleModel.getCoupleID() == infoBean.getCoupleID() && !TextUtils.isEmpty(infoBean.getCoupleName())) {
                mQueryCoupleModel.setCoupleName(infoBean.getCoupleName());
                getHeader().getTitleText().setText(infoBean.getCoupleName());
            }
        }
    }

    private void  afterSetCoupleBackground(Message msg) {
        SetCoupleBgBean bgBean = (SetCoupleBgBean) msg.obj;
        // The tip message is sent only when the reply belongs to this couple.
        if (bgBean.getCoupleID() == mQueryCoupleModel.getCoupleID()) {

            // send data
            String text = String.format(getResources().getString(R.string.cp_cp_background_changed),
                    MasterManager.getMasterName());
            CoupleTipsModel tipsModel = new CoupleTipsModel(text);
            // The tip is addressed to the partner's ID; the text contains the master user's name
            // in the background-changed string.
            final message.model.Message message = TipsMessageFactory.createCoupleTips(mQueryCoupleModel.getPeerID(),
                    tipsModel, -1, 1201, true);
            // Sending runs on the common background thread instead of the UI thread that handles
            // this message.
            Dispatcher.runOnCommonThread(()->{
                MessageHelper.sendTips(message);
            });
        }

        displayBackgroundImage(bgBean.getBackground());
    }

    private void afterGetDeleteCouple(int master) {
        // The screen closes only when the released ID is this screen's partner.
        if (mQueryCoupleModel != null && master == mQueryCoupleModel.getPeerID()) {
            finish();
        }
    }


    private void afterGetQueryCoupleData(QueryCoupleBean queryCoupleModel) {
        // Replies about other users are dropped, so only a query for this screen's userID is
        // stored and shown.
        if (queryCoupleModel.getBeQueryID() == userID) {
            this.mQueryCoupleModel = queryCoupleModel;

            if (!TextUtils.isEmpty(mQueryCoupleModel.getCoupleName())) {
                TextView mTextTitle = getHeader().getTitleText();
                mTextTitle.setText(queryCoupleModel.getCoupleName());
            }

            displayBackgroundImage(queryCoupleModel.getBackground());

            // When the intent had no partner ID, the peer ID is adopted here and the accompany
            // query skipped in onInitData is sent now.
            if (mOtherUserID == 0) {
                mOtherUserID = queryCoupleModel.getPeerID();
                CoupleApi.queryCoupleAccompanyFrequency(queryCoupleModel.getBeQueryID(), queryCoupleModel.getPeerID());
            }

            ImageLoader2.getAvatarLoader().displayAvatar(userID, mHeadFirst, "s");
            ImageLoader2.getAvatarLoader().displayAvatar(queryCoupleModel.getPeerID(), mHeadSecond, "s");

            // Names are set again here, which covers the case where the intent lacked the partner
            // ID and onInitView skipped them.
            UserCard userCard = UserCardManager.getCard(userID);
            mTvNameFirst.setText(userCard.getUserName());
            UserCard cPCard = UserCardManager.getCard(queryCoupleModel.getPeerID());
            mTvNameSecond.setText(cPCard.getUserName());

            setDays(queryCoupleModel);

            mTvPraise.setText(String.valueOf(queryCoupleModel.getPraiseCnt()));
            // Visitors see the praise state from canPraise and can tap only when it equals 1; the
            // owner always gets a tappable counter that opens the praise list.
            if (jumpType != JUMP_TYPE_ME) {
                int praiseBg = queryCoupleModel.getCanPraise() == 1? R.drawable.cp_details_praise : R.drawable.cp_details_praised;
                mTvPraise.setBackgroundResource(praiseBg);

                if (queryCoupleModel.getCanPraise() == 1) {
                    mTvPraise.setOnClickListener(this);
                }

            } else {
                mTvPraise.setBackgroundResource(R.drawable.cp_details_praise);
                mTvPraise.setOnClickListener(this);
            }
        }
    }

    /**
     * Builds text where only the number is 24sp: 100 days gives "100" at 24sp followed by the
     * normal-size days string.
     */
    private void setDays(QueryCoupleBean queryCoupleModel) {
        SpannableStringBuilder contentText = new SpannableStringBuilder();

        SpannableString textCnt = new SpannableString(String.valueOf(queryCoupleModel.getDurationDay()));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the size from spreading to the days string appended next.
        textCnt.setSpan(new AbsoluteSizeSpan(ViewHelper.sp2px(getContext(), 24)), 0, textCnt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.append(textCnt).append(getString(R.string.cp_days));

        mTvDays.setText(contentText);
    }

    private void afterGetAccompanyValue(CoupleAccompanyFrequencyBean frequencyBean) {
        // The pair must match in order (first is userID, second is the partner), so replies for
        // other pairs or the reverse order are ignored.
        if (userID == frequencyBean.getFirstUserID() && mOtherUserID == frequencyBean.getSecondUserID()) {
            // Divides by 60 and rounds up: 0 gives 0, 61 gives 2, 120 gives 2.
            mAccompanyValue = (int) Math.ceil((double) frequencyBean.getFrequencyValue() / 60);
            mTvAccompanyValue.setText(String.valueOf(mAccompanyValue));
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The same praise counter praises the couple for visitors and opens the couple's praise
        // list for the owner.
        if (viewId == R.id.tv_praise) {
            if (jumpType != JUMP_TYPE_ME) {
                showPraise();
            } else if (mQueryCoupleModel != null) {
                CouplePraiseUI.start(this, mQueryCoupleModel.getCoupleID());
            }

        } else if (viewId == R.id.iv_punch) {
            showPunch();

        } else  if (viewId == R.id.ll_accompany) {
            jump2Accompany();

        } else if (viewId == R.id.common_right_next) {
            jump2WebHelper(this);

        } else if (viewId == R.id.head_second) {
            jump2CPHome();

        } else if (viewId == R.id.head_first) {
            jump2UserHome(userID);
        }
    }

    private void showPraise() {
        if (mQueryCoupleModel == null) {
            return;
        }
        CoupleApi.praiseCouple(mQueryCoupleModel.getCoupleID());
    }

    private void jump2UserHome(int userId) {
        // Opens the home page of the given user; the tapped avatar decides whether it is userID or
        // the partner.
        FriendHomeUI.startActivity(this, userId, 0, 2);
    }

    private void jump2CPHome() {
        if (mQueryCoupleModel != null) {
            jump2UserHome(mQueryCoupleModel.getPeerID());
        }
    }

    /**
     * Builds the help-page address from the root URL plus query parameters. Locale.ENGLISH keeps
     * the numbers in ASCII digits on any device locale, so master ID 123 is always written
     * "ywuid=123". The session ID and the device language tag (for example "en-US") are appended,
     * and the page opens in HybridUI.
     */
    public static void jump2WebHelper(Context context) {
        String baseUrl = ApiUrls.getRootUrl() + "/help/cp_room?";
        String param = "ywuid=%d&c_type=%d&ywver=%d&ywsid=%s&lang=%s";
        int ver = VersionUtils.getVersionMinor();
        String url = baseUrl + String.format(Locale.ENGLISH, param, MasterManager.getMasterId(), 1, ver, MasterManager.getSessionId(), Locale.getDefault().toLanguageTag());
        HybridUI.startActivity(context, url, false);
    }

    private void jump2Accompany() {
        // Only the owner can open the accompany page, and only after the partner's ID is known
        // from loaded data.
        if (jumpType == JUMP_TYPE_ME) {
            if (mQueryCoupleModel != null) {
               ProfileAccompanyUI.start(getContext(), mQueryCoupleModel.getPeerID());
            }
        }
    }

    private void showCalenderDialog() {
        if (mQueryCoupleModel == null) {
            return;
        }
        // A new dialog is created unless one is currently showing, so repeated calls never stack
        // two calendars; the field always points to the newest one.
        if (mCalenderDialog == null || mCalenderDialog.getDialog() == null ||
                !mCalenderDialog.getDialog().isShowing()) {
            mCalenderDialog = new CalenderDialog();
            mCalenderDialog.setCPModel(mQueryCoupleModel);
            mCalenderDialog.show(CoupleDetailsUI.this ,"CalenderDialog");
        }

    }

    private void showPunch() {
        if (mQueryCoupleModel == null) {
            return;
        }

        // canClock 0 means clock-in is not available now, so the calendar is shown; otherwise a
        // clock-in is sent with PUNCH_TODAY and afterOnClockCouple handles the reply.
        if (mQueryCoupleModel.getCanClock() == 0) {
            showCalenderDialog();
        } else {
            CoupleState.reportCoupleHonor(mQueryCoupleModel.getCoupleID(), PUNCH_TODAY);
        }
    }

    private void configHeader() {
        View v = $(R.id.v5_common_header);
        // The header is made transparent so the couple background image shows through behind it.
        v.setBackgroundResource(R.color.transparent);

        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON);

        ImageView mImageBack = getHeader().getLeftIconButton();
        mImageBack.setImageResource(R.drawable.cp_details_back);

        ImageView mImageMore = getHeader().getRightIconButton();
        mImageMore.setImageResource(R.drawable.cp_details_more);

        TextView mTextTitle = getHeader().getTitleText();
        mTextTitle.setTextColor(getResources().getColor(R.color.white));

        // This explanation icon sits in the header and is wired here, not in initClick; it opens
        // jump2WebHelper.
        mCommonRightNext = (ImageView) $(R.id.common_right_next);
        mCommonRightNext.setImageResource(R.drawable.cp_details_explain);
        mCommonRightNext.setOnClickListener(this);
    }

    private void findView() {
        mTvAccompanyValue = (TextView) $(R.id.tv_accompany_value);
        mHeadFirst = (WebImageProxyView) $(R.id.head_first);
        mHeadSecond = (WebImageProxyView) $(R.id.head_second);
        mTvNameFirst = (TextView) $(R.id.tv_name_first);
        mTvNameSecond = (TextView) $(R.id.tv_name_second);
        mTvDays = (TextView) $(R.id.tv_days);
        mIvPunch = (ImageView) $(R.id.iv_punch);
        mTvPraise = (StokeTextView) $(R.id.tv_praise);
        mLlAccompany = (LinearLayout) $(R.id.ll_accompany);
        mLlCpBg = (LinearLayout) $(R.id.ll_cp_bg);
        mIvCpBg = (WebImageProxyView) $(R.id.iv_cp_bg);
    }



    /**
     * An empty file name shows the bundled default background; otherwise the file is loaded from
     * the media URL with that default as placeholder and failure image. Both use centre-crop
     * scaling.
     */
    private void displayBackgroundImage(String filename) {
        final DisplayOptions options = new DisplayOptions();
        options.setScaleType(DisplayScaleType.CENTER_CROP);
        if (TextUtils.isEmpty(filename)) {
            ImageLoader2.getCommonLoader().displayResource(R.drawable.cp_details_bg, mIvCpBg, options);
        } else {
            options.setPlaceholderImageResID(R.drawable.cp_details_bg);
            options.setFailureImageResID(R.drawable.cp_details_bg);

            String backgroundImageUrl = ApiUrls.getMediaUrl() + "7046/" + filename;
            Uri parse = Uri.parse(backgroundImageUrl);

            WebImageManager.INSTANCE.getPresenter().display(parse, mIvCpBg, options);
        }
    }

    /**
     * Message IDs registered in onInitView; handleMessage dispatches on these values.
     */
    private int[] messages = new int[] {
            40710001,
            40710006,
            40710007,
            40710008,
            40710009,
            40710010,
            40710011,
            40710012,
            40710022
    };

    /**
     * Does nothing for a null context; an ID of 0 makes onInitView treat that user as unknown.
     */
    public static void start(Context context, int userID, int otherID, int fromType) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, CoupleDetailsUI.class);
        intent.putExtra(JUMP_USER_ID, userID);
        intent.putExtra(JUMP_OTHER_ID, otherID);
        intent.putExtra(JUMP_FROM, fromType);

        context.startActivity(intent);
    }

    /**
     * Same as the four-argument start with a from-type of 0, which also matches the default used
     * when the extra is missing.
     */
    public static void start(Context context, int userID, int otherID) {
        if (context == null) {
            return;
        }

        start(context, userID, otherID, 0);
    }

}
