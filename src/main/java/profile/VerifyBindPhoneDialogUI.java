/*
 * Verifies the phone number currently bound to the account with an SMS code, as the first step of
 * changing it. Tapping send requests a code of type 2 for the bound number and starts a 60-second
 * countdown that disables the send button. Typing enables the confirm button; confirming checks
 * the code locally and then submits it. Server replies arrive as messages through handleMessage. A
 * successful check opens RequestVerifyCodeUI for binding a new phone and closes this screen.
 */
package profile;

import toast.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import booter.AppBootstrap;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import login.RequestVerifyCodeUI;

import rpc2.AccountRequests;

/**
 * 修改绑定手机号-验证当前手机号
 */
public class VerifyBindPhoneDialogUI extends BaseActivity implements View.OnClickListener {
    /** 验证码长度 */
    private static final int VERIFY_CODE_LENGTH = 4;
    /** 验证码类型(2 验证旧手机号) */
    private static final int REQUEST_TYPE = 2;

    /** 验证码重发计时时间 */
    private static final int COUNT_DOWN_TIME = 60 * 1000;

    /** 秒单位 */
    private static final int UNIT_SECOND = 1000;

    /**
     * Reply ids for the code request (40010001) and the code check (40010002), registered in
     * onResume.
     */
    private int[] messages = {
            40010001,
            40010002
    };

    private RelativeLayout mVerifyNext;

    private TextView mVerifyNextText;

    private TextView mSendText;

    private TextView mBindPhoneTip;

    private EditText mVerifyNumEditText;

    /**
     * Read from the master account in onInitData and used for both the code request and the code
     * check.
     */
    private String mBindPhone;

    private CountDownTimer mResendTimer;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VerifyBindPhoneDialogUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_bind_phone_verify);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40010001:
                handleAppUserVerifyCodeRequest(msg);
                break;
            case 40010002:
                handleAppUserCheckVerifyCodeRequest(msg);
                break;
        }
        return false;
    }

    /**
     * 验证验证码
     */
    private void handleAppUserCheckVerifyCodeRequest(Message msg) {
        int result = msg.arg1;
        int reqType = msg.arg2;
        dismissWaitingDialog();

        // Success also requires the reply to be for request type 2, so a success for another type
        // falls through to the failure toasts.
        if (result == 0 && reqType == REQUEST_TYPE) {
            RequestVerifyCodeUI.startActivityForBindPhone(this);
            finish();
        } else if (result == 1020024) {
            showToast(R.string.modify_bind_phone_verify_code_error);
        } else {
            showToast(R.string.vst_string_common_submit_failed);
        }
    }

    /**
     * 请求验证码回复
     */
    private void handleAppUserVerifyCodeRequest(Message msg) {
        int result = msg.arg1;
        int type = msg.arg2;

        dismissWaitingDialog();
        if (result == 0 && type == REQUEST_TYPE) {
            // After a successful request, further replies to code requests are no longer handled
            // until onResume registers the messages again.
            unregisterMessages(40010001);
        } else if (result == 1010003) {
            ToastUtils.showResourceDefault(R.string.vst_string_phone_error);
        } else if(result == 1020012){
            ToastUtils.showResourceDefault(R.string.vst_string_binding_phone_day_7_error);
        }else {
            showToast(R.string.vst_string_common_submit_failed);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (R.id.verify_bind_phone_cancel == id) {
            finish();
        } else if (R.id.verify_bind_phone_send == id) {
            // If the app has not finished starting, no code is requested and the countdown does
            // not start.
            if(AppBootstrap.isAppStarted()) {
                AccountRequests.requestVerifyCode(mBindPhone, REQUEST_TYPE);
                // Any running countdown is cancelled first, so only one timer updates the send
                // button.
                if (mResendTimer != null) {
                    mResendTimer.cancel();
                }
                mResendTimer = new ResendCountDownTimer();
                mResendTimer.start();
            } else {
                showToast(R.string.common_network_error);
            }
        } else if (R.id.verify_bind_phone_ok == id) {
            // An empty code closes the screen, although updateSaveState normally keeps this button
            // disabled while the field is empty.
            if (TextUtils.isEmpty(mVerifyNumEditText.getText().toString().trim())) {
                finish();
                return;
            }
            verifyNumIsOk();
        }

    }

    @Override
    protected void onInitData() {
        mBindPhone = MasterManager.getMaster().getBindPhone();
        String modifyTitle = String.format(getString(R.string.modify_bind_phone_num_tip),
                String.valueOf(mBindPhone));
        mBindPhoneTip.setText(modifyTitle);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        mVerifyNumEditText = (EditText) findViewById(R.id.input_verify_num);
        mVerifyNext = (RelativeLayout) findViewById(R.id.verify_bind_phone_ok);
        mVerifyNextText = (TextView) findViewById(R.id.verify_bind_phone_ok_text);
        mSendText = (TextView) findViewById(R.id.verify_bind_phone_send);
        mBindPhoneTip = (TextView) findViewById(R.id.verify_bind_phone_num_tip);
        mVerifyNext.setOnClickListener(this);
        mSendText.setOnClickListener(this);

        findViewById(R.id.verify_bind_phone_cancel).setOnClickListener(this);

        mVerifyNumEditText.addTextChangedListener(mTextWatcher);
        // Sets the starting state of the confirm button to disabled, because the field is still
        // empty.
        updateSaveState();
        ActivityHelper.showSoftInput(this, mVerifyNumEditText);
        // The send button starts selected, the same state onFinish restores when the countdown
        // ends.
        mSendText.setSelected(true);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSaveState();
        }
    };

    /**
     * Enables both the confirm container and its label only when the trimmed input has text.
     */
    private void updateSaveState() {
        if (TextUtils.isEmpty(mVerifyNumEditText.getText().toString().trim())) {
            mVerifyNext.setEnabled(false);
            mVerifyNextText.setEnabled(false);
        } else {
            mVerifyNext.setEnabled(true);
            mVerifyNextText.setEnabled(true);
        }
    }

    /**
     * Checks the code locally before sending it. Codes shorter than 4 characters are rejected, and
     * so are codes with non-digits, such as "12ab". Longer all-digit codes, such as "123456", are
     * still submitted.
     */
    private void verifyNumIsOk() {
        String verifyCode = mVerifyNumEditText.getText().toString().trim();
        if (verifyCode.length() < VERIFY_CODE_LENGTH) {
            showToast(R.string.reg_verify_code_length_invalid);
        } else {
            if (TextUtils.isDigitsOnly(verifyCode)) {
                showWaitingDialog(R.string.vst_string_validating_wait_later, 15000);
                AccountRequests.checkVerifyCode(mBindPhone, verifyCode,
                        REQUEST_TYPE);
            } else {
                showToast(R.string.reg_verify_code_error);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerMessages(messages);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown, so no pending tick touches the send button after
        // the screen is destroyed.
        if (mResendTimer != null) {
            mResendTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Counts down 60 seconds in steps of 1 second, keeping the send button disabled and showing
     * the remaining seconds.
     */
    private class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer() {
            super(COUNT_DOWN_TIME, UNIT_SECOND);
        }

        @Override
        public void onFinish() {
            mSendText.setEnabled(true);
            mSendText.setSelected(true);
            mSendText.setText(R.string.common_resend);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mSendText.setEnabled(false);
            mSendText.setSelected(false);
            mSendText.setText(buildResendText(millisUntilFinished));
        }
    }

    private CharSequence buildResendText(long millisUntilFinished) {

        // Integer division drops the fraction of a second, so 59400 ms shows as 59″.
        return Html.fromHtml((millisUntilFinished / 1000) + "″");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press outside the window is consumed, so it does not reach the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断触摸点是否在窗口以外
     */
    private boolean isOutOfBounds(final Activity context, final MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        // Touch coordinates are relative to the window, and slop adds a margin. For example, with
        // width 720 and slop 16, x = 740 is outside, while x = 730 is not.
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
