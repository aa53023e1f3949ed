/*
 * Binds a SignInDaysView to SignInManager state and to app messages for one activity. The
 * constructor shows the view and registers for messages, and initSignInPlugin wires the button and
 * asks for fresh data. clear unregisters and drops the activity. The handled messages and the
 * network check both route through updateSignInView, which reads the makeup count and sets the
 * button's state and text plus the consecutive-day line. attendEventObserver is exposed for the
 * caller to observe; it collects reward events and shows DailySignInPromptDialog once today is
 * signed.
 */
package cn.velmeria.signin.view;

import app.context.AppContext;

import app.handler.MessageListener;
import app.handler.WeakHandler;

import analytics2.StatisticsReporter;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import app.events2.OnceHolder;
import app.request.SignInRequest;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import cn.velmeria.signin.DailySignInPromptDialog;
import cn.velmeria.signin.manager.SignInManager;
import cn.velmeria.signin.model.SignInInfo;
import cn.velmeria.signin.model.SignInRewardInfo;

import common.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import share.DailySignShare;

public class SignInPlugin implements MessageListener {

    private BaseActivity     mActivity;
    private Handler          mHandler      = new WeakHandler(this);
    /**
     * Registered in the constructor and unregistered in clear; handleMessage acts on the first
     * three and lets the rest fall to its default branch.
     */
    private int[]            mMessages     = new int[]{
            40090008,
            40090009,
            40090035,
            40090024,
            40090028};
    private SignInDaysView   mSignInDaysView; //签到view

    /**
     * Running totals for attendEventObserver, kept until a prompt dialog can be shown.
     */
    private int attendGold = 0;
    private @NonNull List<SignInRewardInfo> attendGift = new ArrayList<>();
    /**
     * An empty payload is ignored. Gold and gifts add up across events until a dialog shows them,
     * then start again from zero.
     */
    public final Observer<OnceHolder<Pair<Integer, List<SignInRewardInfo>>>> attendEventObserver = event -> {
        Pair<Integer, List<SignInRewardInfo>> data = event.take();
        if (data == null) {
            return;
        }

        Integer gold = data.first;
        int gold1 = gold == null ? 0 : gold;
        List<SignInRewardInfo> gifts = data.second;
        List<SignInRewardInfo> gift1 = gifts == null ? new ArrayList<>() : gifts;
        attendGold += gold1;
        attendGift.addAll(gift1);

        // While the state is unknown or today is still unsigned (count not 0), the totals are kept
        // and the dialog waits for a later event.
        SignInInfo sii = SignInManager.getSignInInfoMutableLiveData().getValue();
        if (sii == null || sii.getReplenishSignCount() != 0) {
            return;
        }
        if (attendGold != 0 || !attendGift.isEmpty()) {
            DailySignInPromptDialog dialog = new DailySignInPromptDialog(true, attendGold, attendGift);
            dialog.show(mActivity, "DailySignInPromptDialog");
            // A new list is assigned instead of clearing the old one, so the list just handed to
            // the dialog keeps its items.
            attendGold = 0;
            attendGift = new ArrayList<>();
        }
    };

    public SignInPlugin(BaseActivity activity, SignInDaysView signInDaysView) {
        this.mActivity = activity;
        this.mSignInDaysView = signInDaysView;
        mSignInDaysView.setVisibility(View.VISIBLE);

        MessageProxy.register(mMessages, mHandler);
    }

    /**
     * 签到接口
     */
    private void dailySignIn() {
        // 网络校验
        if (mActivity.showNetworkUnavailableIfNeed()) {
            // The click handler already disabled the button, so refreshing the view restores its
            // state when no request is sent.
            updateSignInView();
            return;
        }

        SignInRequest.dailySignIn();
        StatisticsReporter.report(233);
    }

    //更新签到界面
    private void updateSignInView() {
        //更新已经签到的天数
        mSignInDaysView.setAllSignInDays();


        SignInInfo signInInfo = SignInManager.getSignInInfo();
        // Missing info is treated as 1, the unsigned state with nothing to make up.
        int repleninishCount = signInInfo != null ? signInInfo.getReplenishSignCount() : 1;


        mSignInDaysView.getSignInRewardInfo().setVisibility(View.VISIBLE);

        // A negative count matches no branch and leaves the button as it was. The third branch
        // only sees values above 1, because 1 is caught first.
        if (repleninishCount == 0) {
            //今天已签到
            mSignInDaysView.getSignInBtn().setEnabled(false);
            mSignInDaysView.getSignInBtn().setText(R.string.vst_string_task_sign_in_today_finish);
        } else if (repleninishCount == 1) {
            //今天未签到，无补签天数
            mSignInDaysView.getSignInBtn().setEnabled(true);
            mSignInDaysView.getSignInBtn().setText(R.string.vst_string_task_register);

        } else if (repleninishCount >= 1) {
            //有可补签的天数
            mSignInDaysView.getSignInBtn().setEnabled(true);

            // signInInfo is non-null here, since null yields 1; a count of 3 shows 2 in the makeup
            // label.
            mSignInDaysView.getSignInBtn().setText(
                    String.format(Locale.ENGLISH,
                            mActivity.getString(R.string.vst_string_sign_replenish_add_count),
                            signInInfo.getReplenishSignCount() - 1));

        }

        //更新签到天数

        String days = String.valueOf(signInInfo != null ? signInInfo.getAttendDays() : 0);
        String fileStr = AppContext.getApplication().getString(R.string.task_sign_in_continue_day, days);
        // The span goes on the first occurrence of the day count in the formatted text. For days
        // "12", both characters are enlarged 1.412 times and recolored.
        int start = fileStr.indexOf(days);
        int end = start + days.length();

        SpannableString spannableString = new SpannableString(fileStr);
        spannableString.setSpan(new RelativeSizeSpan(1.412f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xFFFFD832), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSignInDaysView.getSignInRewardInfo().setText(spannableString);
    }

    public void clear() {
        this.mActivity = null;
        // After this, showDailySignCard does nothing because mActivity is null.
        MessageProxy.unregister(mMessages, mHandler);
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 40090008:
                // msg.arg1 is used both as the toast's argument and as the animated coin count.
                // The toast appears only while the makeup count is above 0, read before the view
                // refresh.
                if (SignInManager.getSignInInfo().getReplenishSignCount() > 0) {
                    mActivity.showToast(
                            mActivity.getString(
                                    R.string.vst_string_sign_fill_success,
                                    msg.arg1));
                }
                //显示金豆特效
                mSignInDaysView.showGetCoinAnim(msg.arg1);
                updateSignInView();
                break;
            case 40090009:
            case 40090035:
                updateSignInView();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化签到View
     */
    public void initSignInPlugin() {

        // Runs later on the button's message queue and re-enables the button unless today is
        // already signed, using the info as it stands at that moment.
        mSignInDaysView.getSignInBtn().post(
                () -> {

                    SignInInfo signInInfo = SignInManager.getSignInInfo();
                    int replenishCount = signInInfo != null ? signInInfo.getReplenishSignCount() : 1;
                    if (replenishCount == 0) {
                        return;
                    }

                    mSignInDaysView.getSignInBtn().setEnabled(true);
                });

        mSignInDaysView.getSignInBtn().setOnClickListener(v -> {
            // Disabled at once so repeated taps are blocked; updateSignInView later sets it from
            // the new state.
            mSignInDaysView.getSignInBtn().setEnabled(false);
            dailySignIn();
        });
        // The view is drawn from the cached info first, then querySignIn asks for fresh data.
        updateSignInView();
        //主动请求一次
        SignInManager.querySignIn();
    }

    public void showDailySignCard() {
        if (mActivity != null) {

            String imageUrl = SignInManager.getDailyImageUrl();
            if (TextUtils.isEmpty(imageUrl)) {
                return;
            }

            new DailySignShare(mActivity,
                    imageUrl)
                    .showDefaultDialog();
        }
    }
}
