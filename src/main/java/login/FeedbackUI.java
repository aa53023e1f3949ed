/*
 * Collects free-text feedback and an optional phone number, gathers the app version and network
 * and SIM details, and submits them with packed logs through ReportApi. A text watcher enables the
 * send button while the trimmed content is non-empty and disables it otherwise, and it is removed
 * in onDestroy. A submission checks the network first, shows a waiting dialog, then sends on the
 * common thread. The result callback shows a toast and closes the screen only on success.
 */
package login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import api.web.ReportApi;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.PackageHelper;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.IpUtil;
import cn.velmeria.lmkit.utils.PhoneNetworkAndIdentifierUtil;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import location3.LocationService;

import logging.Logger2;

import login.model.LoginFeedbackData;

import app.chat.message.FeedbackLogHelper;

public class FeedbackUI extends BaseActivity {

    private EditText mETFeedbackContent;
    private EditText mETFeedbackPhone;
    private Button mBtnFeedback;
    private SimpleTextWatcher mEtFeedbackContentWatcher;
    /**
     * Last phone number read on a send tap, trimmed; empty until the first tap.
     */
    private String mFeedbackPhone = "";

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FeedbackUI.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_login_feedback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher that onInitView attached to the content field.
        mETFeedbackContent.removeTextChangedListener(mEtFeedbackContentWatcher);
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_new_suggestion_feedback);

        mETFeedbackContent = findViewById(R.id.et_feedback_content);
        mETFeedbackPhone = findViewById(R.id.et_feedback_phone);
        mBtnFeedback = findViewById(R.id.btn_feedback);

        mBtnFeedback.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String feedback = mETFeedbackContent.getText().toString().trim();
                mFeedbackPhone = mETFeedbackPhone.getText().toString().trim();
                // Content that is empty after trimming, such as only spaces, sends nothing and
                // disables the button instead.
                if (!TextUtils.isEmpty(feedback)) {
                    feedback(feedback, mFeedbackPhone);
                } else {
                    mBtnFeedback.setEnabled(false);
                }
            }
        });

        mEtFeedbackContentWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, matching the check made on tap.
                if (s.toString().trim().length() > 0) {
                    enableFeedback(true);
                } else {
                    enableFeedback(false);
                }
            }
        };

        mETFeedbackContent.addTextChangedListener(mEtFeedbackContentWatcher);
    }

    /**
     * 设置反馈是否可用
     *
     * @param isEnable true、false
     */
    private void enableFeedback(boolean isEnable) {
        mBtnFeedback.setEnabled(isEnable);
    }

    /**
     * 提交反馈
     *
     * @param feedback      反馈内容
     * @param feedbackPhone 电话号码
     */
    private void feedback(String feedback, String feedbackPhone) {
        //获取用户网络信息
        String AppVersionCode = String.valueOf(PackageHelper.getVersionCode(this));
        String networkIp = IpUtil.getIPAddress(getApplicationContext());
        String networkType = PhoneNetworkAndIdentifierUtil.checkNetworkType(this);//移动网络状态
        String region = LocationService.getInstance().getRegionLocation();//地区

        // MCC and MNC start as null, so a throw from either lookup leaves them null to be blanked
        // below.
        String simMMC = null;//运营商MCC
        String simMNC = null;//运营商MNC
        try {
            simMMC = String.valueOf(PhoneNetworkAndIdentifierUtil.getSimMcc(this));
            simMNC = PhoneNetworkAndIdentifierUtil.getSimMnc(this);
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        //过滤NULL
        if ( networkIp == null ) {
            networkIp = "";
        }
        // IP, MCC, MNC and region are blanked when null; networkType is passed on as returned.
        if ( simMMC == null ) {
            simMMC = "";
        }
        if ( simMNC == null ) {
            simMNC = "";
        }
        if ( region == null ) {
            region = "";
        }

        LoginFeedbackData loginFeedbackData = new LoginFeedbackData(AppVersionCode, networkIp, simMMC, simMNC, networkType, region);

        // With no network the method returns before any dialog is shown, and the collected data is
        // discarded.
        if (showNetworkUnavailableIfNeed()) {
            return;
        }

        showWaitingDialog(R.string.common_submitting);

        // The upload and FeedbackLogHelper.packAllLogs() both run on the common thread, because
        // the log packing is an argument evaluated inside the lambda.
        Dispatcher.runOnCommonThread(() -> ReportApi.submitLoginFeedback(
                feedback,
                feedbackPhone,
                loginFeedbackData,
                FeedbackLogHelper.packAllLogs(),
                result -> {
                    // The dialog is dismissed first, so every outcome below leaves it closed.
                    dismissWaitingDialog();
                    if (result == null) {
                        showToast(R.string.login_feedback_failed);
                        return;
                    }
                    // The result's object is read as an Integer error code; a missing code counts
                    // as a failure.
                    Integer errorCode = (Integer) result.getObject();
                    if (errorCode == null) {
                        showToast(R.string.login_feedback_failed);
                        return;
                    }
                    // Success needs both isSuccess() and error code 0; for example, a success flag
                    // with code 5 still shows the failure toast and logs 5.
                    if (result.isSuccess() && errorCode == 0) {
                        showToast(R.string.login_feedback_success);
                        finish();
                    } else {
                        showToast(R.string.login_feedback_failed);
                        Logger2.log("登录反馈错误码是：" + errorCode);
                    }
                }));
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }
}
