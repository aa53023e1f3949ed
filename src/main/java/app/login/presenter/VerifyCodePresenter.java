/*
 * Runs the verification-code screen. A hidden EditText receives the typed code, and the text
 * watcher mirrors it into four boxes, submitting as soon as the fourth character arrives. A
 * countdown on a TaskScheduler posts its value to the UI thread; when it reaches zero, the resend
 * button is enabled and gets a ResendClickListener, which restarts the cycle. requestType, read
 * from the intent, decides which request is sent and how each bus result is handled, so
 * readIntentExtras has to run before initCountdown or any submission. countdown and countdownTimer
 * are shared between the timer thread and the main thread and guarded by this presenter's monitor.
 */
package app.login.presenter;

import app.context.ActivityStack;

import scheduling.TaskScheduler;

import toast.ToastUtils;

import app.device.StatusBarPadding;
import app.device.UuidManager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BrowserUI;
import common.ui.MessageHandlerList;
import common.ui.BasePresenter;

import java.util.List;
import java.util.Locale;
import java.util.TimerTask;

import login.ConfirmVerifyCodeUI;
import login.FeedbackUI;
import login.PasswordSetUI;
import login.RequestVerifyCodeUI;
import login.model.VerifyCodeState;

import rpc2.AccountRequests;

import profile.SetPasswordUI;

import app.prefs.UserSettings;

import pelnefen.LoginManager2;

public class VerifyCodePresenter extends BasePresenter<ConfirmVerifyCodeUI> implements View.OnClickListener {

    /**
     * Stays 0 until readIntentExtras runs; 6, 7 and 9 select different request and result paths
     * below.
     */
    private int requestType;
    private String account;
    private int accountType;

    private int countdown = 60;
    /**
     * The only timer allowed to tick. It is replaced on each start and cleared on cancel or at
     * zero, so a task whose timer is no longer this one returns without doing anything.
     */
    private TaskScheduler countdownTimer;
    private String phoneNumber;

    /**
     * Field initializers run right after super(ui) returns and before the constructor body, so
     * these lookups need the views to be reachable by then.
     */
    private final TextView code1 = (TextView) findViewById(R.id.verify_code_1);
    private final TextView code2 = (TextView) findViewById(R.id.verify_code_2);
    private final TextView code3 = (TextView) findViewById(R.id.verify_code_3);
    private final TextView code4 = (TextView) findViewById(R.id.verify_code_4);
    private final EditText codeInput = (EditText) findViewById(R.id.real_input_verify_code);
    private final TextView resendButton = (TextView) findViewById(R.id.btn_resend_verify_code);


    public int getRequestType() {
        return requestType;
    }

    public VerifyCodePresenter(ConfirmVerifyCodeUI ui) {
        super(ui);
        resendButton.setClickable(true);
            //输入
            code1.setOnClickListener(this);
            code2.setOnClickListener(this);
            code3.setOnClickListener(this);
            code4.setOnClickListener(this);
            // The first box starts highlighted; tapping any box only brings up the keyboard for
            // the hidden input.
            highlightCodeBox(0);

        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each box shows one character, and the box after the last filled one is
                // highlighted. For example, typing 7 then 3 gives length 2: the first two boxes
                // show 7 and 3 and the third is highlighted. Lengths above 4 match no case and
                // leave the boxes as they were.
                switch (s.length()) {
                    case 0:
                        code1.setText(String.valueOf(""));
                        code2.setText(String.valueOf(""));
                        code3.setText(String.valueOf(""));
                        code4.setText(String.valueOf(""));

                        highlightCodeBox(0);
                        break;
                    case 1:
                        code1.setText(String.valueOf(s.charAt(0)));
                        code2.setText(String.valueOf(""));
                        code3.setText(String.valueOf(""));
                        code4.setText(String.valueOf(""));

                        highlightCodeBox(1);
                        break;
                    case 2:
                        code1.setText(String.valueOf(s.charAt(0)));
                        code2.setText(String.valueOf(s.charAt(1)));
                        code3.setText(String.valueOf(""));
                        code4.setText(String.valueOf(""));

                        highlightCodeBox(2);
                        break;
                    case 3:
                        code1.setText(String.valueOf(s.charAt(0)));
                        code2.setText(String.valueOf(s.charAt(1)));
                        code3.setText(String.valueOf(s.charAt(2)));
                        code4.setText(String.valueOf(""));

                        highlightCodeBox(3);
                        break;
                    case 4:
                        code1.setText(String.valueOf(s.charAt(0)));
                        code2.setText(String.valueOf(s.charAt(1)));
                        code3.setText(String.valueOf(s.charAt(2)));
                        code4.setText(String.valueOf(s.charAt(3)));

                        // Length 4 submits at once; index 4 matches none of the boxes, so all four
                        // take the normal background.
                        submitVerifyCode(s);
                        highlightCodeBox(4);
                        break;
                }
            }
        });
        View backButton = findViewById(R.id.back_btn);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) backButton.getLayoutParams();
        params.topMargin = StatusBarPadding.statusBarOffset;
        backButton.setLayoutParams(params);
        backButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getActivity().finish();
            }
        });
        TextView contactService = (TextView) findViewById(R.id.btn_login_help);
        // At construction requestType is still 0, so the help link starts visible;
        // readIntentExtras sets its visibility again once the real type is known.
        if (requestType == 6) {
            contactService.setVisibility(View.GONE);
        } else {
            contactService.setVisibility(View.VISIBLE);
        }
        contactService.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                FeedbackUI.startActivity(getActivity());
            }
        });
    }

    public void readIntentExtras(Intent intent) {
        if (intent == null) return;
        requestType = intent.getIntExtra("extra_request_type", 0);
        findViewById(R.id.btn_login_help).setVisibility(requestType == 6 ? View.GONE : View.VISIBLE);

        account = intent.getStringExtra("extra_account");
        accountType = intent.getIntExtra("extra_account_type", -1);

        phoneNumber = intent.getStringExtra("extra_phone_number");
    }

    /**
     * 初始化倒计时信息
     */
    public void initCountdown() {
        // Remaining seconds come from the last request time for this type, with integer division.
        // A request 25,900 ms ago gives 60 - 25 = 35. With no saved state the count is 60; after
        // more than 60 s it is zero or negative, which shows the resend text at once.
        VerifyCodeState state = LoginManager2.getVerifyCodeState(requestType);
        int count;
        if (state != null) {
            count = (int) (60 - (System.currentTimeMillis() - state.lastTime) / 1000);
        } else {
            count = 60;
        }

        // Only updateCountdownText re-enables the button, once a posted value is zero or below.
        resendButton.setEnabled(false);

        // The starting value is posted here because each timer run decrements before posting, so
        // the timer itself first shows count - 1.
        postCountdownUi(count);
        startCountdown(count);
    }

    TextView getResendButton() {
        return resendButton;
    }

    private void postCountdownUi(int count) {
        Dispatcher.runOnUiThread(() -> updateCountdownText(count));
    }

    void startCountdown(int count) {
        cancelCountdown();

        final TaskScheduler timer = new TaskScheduler();
        synchronized (this) {
            countdown = count;
            countdownTimer = timer;
        }
        // Each run checks under the lock that its timer is still current, so a late run from a
        // cancelled or replaced timer leaves countdown alone. The run that reaches zero clears
        // countdownTimer, stops its own timer outside the lock and still posts the final value.
        timer.schedulePeriodic(new TimerTask() {
            @Override
            public void run() {
                int value;
                synchronized (VerifyCodePresenter.this) {
                    if (countdownTimer != timer) return;
                    countdown--;
                    value = countdown;
                    if (value <= 0) {
                        countdownTimer = null;
                    }
                }
                if (value <= 0) {
                    timer.shutdownExecutor();
                }

                postCountdownUi(value);
            }
        }, 0, 1000);
    }

    private void cancelCountdown() {
        TaskScheduler timer;
        // The timer is taken and cleared under the lock and then shut down outside it; any run
        // still in progress sees the change and returns.
        synchronized (this) {
            timer = countdownTimer;
            countdownTimer = null;
        }
        if (timer != null) {
            timer.shutdownExecutor();
        }
    }

    private void updateCountdownText(int countdown) {
        String format = getContext().getString(R.string.bind_mobile_countdown_tips);
        // Locale.ENGLISH keeps the number in ASCII digits whatever the device language.
        String text = String.format(Locale.ENGLISH, format, countdown);
        // At zero or below, the resend label replaces the countdown text and the button is
        // re-armed with a fresh ResendClickListener.
        if (countdown <= 0) {
            text = getContext().getString(R.string.vst_string_resend_verify_code);

            resendButton.setEnabled(true);
            resendButton.setOnClickListener(new ResendClickListener(this));
        }
        resendButton.setText(text);
    }

    void requestVerifyCode() {
        // Type 6 requests a code for the stored account and account type along with the phone
        // number; every other type requests by phone number and request type.
        if (requestType == 6) {
            AccountRequests.requestThirdAccountVerifyCode(account, accountType, phoneNumber);
        } else {
            AccountRequests.requestVerifyCode(phoneNumber, requestType);
        }

    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        // All three handlers read the result code from arg1.
        return handlerList
                .bind(40010002, message -> handleVerifyResult(message))
                .bind(40010007, message -> handleRegisterResult(message))
                .bind(40400015, message -> handleFinishResult(message))
                .getBindings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        codeInput.postDelayed(this::showKeyboard, 200);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no countdown updates are posted after the screen is destroyed.
        cancelCountdown();
    }

    @Override
    public void onClick(View v) {
        showKeyboard();
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        codeInput.requestFocus();
        imm.showSoftInput(codeInput, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(codeInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Highlights only the box at index; an index outside 0 to 3, such as 4, leaves every box with
     * the normal background.
     */
    private void highlightCodeBox(int index) {
        TextView[] textViews = {code1, code2, code3, code4};
        for (int i = 0; i < textViews.length; i++) {
            if (index == i) {
                textViews[i].setBackgroundResource(R.drawable.verify_code_bg);
            } else
                textViews[i].setBackgroundResource(R.drawable.verify_code_bg_normal);
        }
    }

    private void submitVerifyCode(CharSequence code) {
        if (code.length() < 4) {
            ToastUtils.showResourceDefault(R.string.reg_verify_code_length_invalid);
            return;
        }
        // A code with any non-digit is rejected with a toast before the waiting dialog or any
        // request.
        if (!TextUtils.isDigitsOnly(code)) {
            ToastUtils.showResourceDefault(R.string.reg_verify_code_error);
            return;
        }
        getContainer().showWaitingDialog(R.string.vst_string_validating_wait_later, 15000);
        // Types 7 and 9 confirm a phone binding for the current master with the device UUID. Type
        // 6 checks the code as type 0, and every other type checks it under its own request type.
        if (requestType == 7
                || requestType == 9) {
            AccountRequests.confirmBindPhone(
                    MasterManager.getMasterId(),
                    phoneNumber,
                    code.toString(),
                    UuidManager.getOrCreateUuid());
        } else {
            if (requestType == 6) {
                AccountRequests.checkVerifyCode(phoneNumber, code.toString(), 0);
            } else
                AccountRequests.checkVerifyCode(phoneNumber, code.toString(), requestType);
        }
    }

    private void onVerifySuccess(String account) {
        // The parameter account is the value carried by the result message, while this.account is
        // the one from the intent; for types 0, 1 and 6 both go to password setup.
        switch (requestType) {
            case 0:
            case 1:
            case 6:
                //输入新密码
                getContainer().dismissWaitingDialog();
                PasswordSetUI.startActivity(getContext(), this.account,
                        accountType, phoneNumber, account, requestType);
                break;
            // Type 4 hands the result to ConfirmVerifyCodePresenter, if that presenter exists, and
            // leaves the waiting dialog as it is.
            case 4:
                ConfirmVerifyCodePresenter sender = getSubPresenter(ConfirmVerifyCodePresenter.class);
                if (sender != null) {
                    sender.submitCode(phoneNumber, account);
                }
                break;
            default:
                getContainer().dismissWaitingDialog();
                break;
        }
    }

    private void handleVerifyResult(Message msg) {
        int resultCode = msg.arg1;
        String account = (String) msg.obj;

        // Only result code 0 counts as success. Every failure first closes the waiting dialog;
        // then 1020024 shows a code-error toast, 1020010 opens the dialog below, and any other
        // code shows a generic failure toast.
        if (resultCode == 0) {
            onVerifySuccess(account);
            return;
        }

        getContainer().dismissWaitingDialog();
        if (resultCode == 1020024) {
            ToastUtils.showResourceDefault(R.string.modify_bind_phone_verify_code_error);
            return;
        } else if (msg.arg1 == 1020010) {
            //手机号未注册:1020010
            showNotRegisteredDialog();
            return;
        }
        ToastUtils.showResourceDefault(R.string.vst_string_common_submit_failed);
    }

    private void showNotRegisteredDialog() {
        AlertDialogEx.Builder alertDialog = new AlertDialogEx.Builder(getActivity());
        alertDialog.setMessage(getContext().getString(R.string.vst_string_register_phone_not));
        alertDialog.setCanceledOnTouchOutside(true);
        // The positive button closes the dialog and opens registration; the negative one only
        // closes it.
        alertDialog.setPositiveButton(getContext().getString(R.string.vst_string_register), this::goToRegister);
        alertDialog.setNegativeButton(getContext().getString(R.string.vst_string_user_dialog_none), (dialog, which) -> dialog.dismiss());
        alertDialog.create().show();
    }

    private void goToRegister(DialogInterface dialog, int which) {
        dialog.dismiss();
        RequestVerifyCodeUI.startActivityForRegister(getContext());
    }

    private void handleRegisterResult(Message msg) {
        getContainer().dismissWaitingDialog();

        int resultCode = msg.arg1;
        if (resultCode == 0) {
            // On success, type 7 users whose password flag is not 1 are sent to set a password. A
            // master with a positive user id then closes the affinity's activities unless the type
            // is 9. A nonzero result other than 1020024 only closes the waiting dialog.
            if (requestType == 7
                    && UserSettings.getHasPassword() != 1) {
                SetPasswordUI.startActivity(getContext(), getActivity().getString(R.string.vst_string_new_profile_set_password), R.string.vst_string_reg_find_pwd_failed);
            }
            if (MasterManager.getMaster().getUserId() > 0
                    && requestType != 9) {
                getActivity().finishAffinity();
                return;
            }
        } else if (resultCode == 1020024) {
            ToastUtils.showResourceDefault(R.string.modify_bind_phone_verify_code_error);
        }
    }

    private void handleFinishResult(Message msg) {
        // Both outcomes close the activities down the affinity; success also finishes any open
        // BrowserUI screens first.
        if (msg.arg1 == 0) {
            ActivityStack.getInstance().finishActivities(BrowserUI.class);
            getActivity().finishAffinity();

        } else {
            getActivity().finishAffinity();
        }
    }
}
