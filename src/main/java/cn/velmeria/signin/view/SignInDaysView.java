/*
 * Shows the sign-in panel: the countdown to the next gift, the consecutive-day line, the sign-in
 * button, a coin pop-up and a coin validity note. The constructor inflates the layout and finds
 * its children. setAllSignInDays then pulls the day count and makeup count from SignInManager and
 * passes them to the countdown text and to SignInProgressView. SignInPlugin drives the button and
 * the consecutive-day text through the two getters. Tapping the gift icon or the help button opens
 * a help page in BrowserUI that carries the stored day count.
 */
package cn.velmeria.signin.view;

import app.context.AppContext;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.events2.ApiUrls;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.extend.ExtendTextViewKt;
import cn.velmeria.lmkit.ui.SimpleAnimationListener;
import cn.velmeria.pengpeng.R;
import cn.velmeria.signin.manager.SignInManager;

import common.ui.BrowserUI;

import config.ConfigManager2;

public class SignInDaysView extends RelativeLayout {

    /**
     * Copied from SignInManager by setAllSignInDays, so it stays 0 until that runs; it is sent as
     * sign_days when the help page opens.
     */
    private int mAllSignInDays;       // 已经签到的天数

    private TextView           mNextGiftDayNumber;   //距下次礼物天数
    private TextView           mSignInRewardInfo;    //连续签到天数
    private TextView           mSignBtn;             //签到按钮
    private TextView           mRewardCoin;          //签到奖励的金豆
    private TextView           mGoldBeanValid;       //金豆有效期提示
    private SignInProgressView mSignInProgressView;  //签到进度

    public SignInDaysView(Context context) {
        this(context, null);
    }

    public SignInDaysView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated into this view first so initViews can find its children by id.
        View.inflate(context, R.layout.view_task_sign_in, this);

        initViews();
    }

    private void initViews() {
        mNextGiftDayNumber = findViewById(R.id.sign_in_count);
        mSignInRewardInfo = findViewById(R.id.sign_in_reward_info);
        mSignInProgressView = findViewById(R.id.sign_in_progress);
        mSignBtn = findViewById(R.id.sign_in_btn);
        mRewardCoin = findViewById(R.id.sign_in_coin);
        mGoldBeanValid = findViewById(R.id.task_gold_bean_valid);

        // The button text is 14sp by default, with 12sp passed for the "vi" language code.
        ExtendTextViewKt.autoSizeByLanguage(mSignBtn,
                TypedValue.COMPLEX_UNIT_SP,
                14f,
                "vi",
                12f);

        // The gift icon lives inside the progress view's own layout, so it is looked up there; it
        // and the help button open the same page.
        mSignInProgressView.findViewById(R.id.gift_image).setOnClickListener(v -> showSignInHelp());
        findViewById(R.id.help).setOnClickListener(v -> showSignInHelp());
        // Runs once at construction; nothing in this view refreshes the validity text later.
        updateGoldValidTip();
    }

    /**
     * 显示签到帮助网页
     */
    private void showSignInHelp() {
        String url = ApiUrls.getRootUrl() + "/help/GoldsEarnExplain?" + "sign_days=" + mAllSignInDays;
        BrowserUI.startActivity(getContext(), url, false, true, VersionUtils.getVersionMinor(),
                MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
    }

    private void updateAllDays() {

        int calcBeforeGiftDays = SignInManager.calcBeforeGiftDays();
        // Zero remaining days shows a fixed message instead of the countdown; any other value, for
        // example 3, is formatted into the countdown template as "3".
        if (calcBeforeGiftDays == 0) {
            mNextGiftDayNumber.setText(R.string.vst_string_congratulations_on_getting);

        } else {
            String daysText = String.valueOf(calcBeforeGiftDays);
            String fileStr = AppContext.getApplication().getString(R.string.vst_task_sign_get_gift_before_day, daysText);
            mNextGiftDayNumber.setText(fileStr);
        }


    }

    private void updateGoldValidTip() {
        // "6" is passed as the fallback month count when the config holds no COINS_EXPIRE_MONTH
        // value.
        String fileStr = AppContext.getApplication().getString(R.string.vst_task_get_gold_vaild_tip,
                ConfigManager2.getString(ConfigManager2.COINS_EXPIRE_MONTH, "6"));
        mGoldBeanValid.setText(fileStr);
    }

    /**
     * The controller sets this button's enabled state, text and click handler; this view only
     * sizes its text.
     */
    public TextView getSignInBtn() {
        return mSignBtn;
    }

    public TextView getSignInRewardInfo() {
        return mSignInRewardInfo;
    }

    /**
     * Reads the day count before updateAllDays and the progress bar use it. The progress bar is
     * updated only when getSignInInfo() is non-null.
     */
    public void setAllSignInDays() {
        mAllSignInDays = SignInManager.getSignInDays();
        updateAllDays();

        if (SignInManager.getSignInInfo() != null) {
            mSignInProgressView.setSignInDays(mAllSignInDays, SignInManager.getSignInInfo().getReplenishSignCount());
        }
    }

    /**
     * Shows "+coinNum" while the pop-up animation runs and hides it again at the end; for example,
     * 5 shows "+5".
     */
    public void showGetCoinAnim(final int coinNum) {

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_up_task_coin);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mRewardCoin.setText("+" + coinNum);
                mRewardCoin.setVisibility(VISIBLE);
                // Posts message 40140040 to other registered listeners when the animation starts.
                MessageProxy.sendEmptyMessage(40140040);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the label's space, so the surrounding layout
                // does not shift.
                mRewardCoin.setVisibility(INVISIBLE);
            }
        });
        mRewardCoin.startAnimation(animation);

    }

}
