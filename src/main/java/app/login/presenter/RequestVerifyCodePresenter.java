/*
 * Drives the screen where a user enters a phone number to get a verification code. The constructor
 * wires the views, enables the next button only for well-formed digits and focuses the input after
 * 100 ms. requestVerifyCode checks the number and opens the confirm screen at once if a code went
 * to the same number under 60 s ago; otherwise it sends one of three requests chosen by
 * requestType. Replies arrive as messages 40010001 and 40010004 and are dropped while the screen
 * is paused. readArguments must run before initCountryAndTitle, whose title depends on
 * requestType.
 */
package app.login.presenter;

import toast.ToastUtils;

import app.device.StatusBarPadding;

import runnable.WeakRunnable;

import app.country.CountryRulesLoader;

import pelnefen.LoginManager2;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import booter.AppBootstrap;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.text.TextHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.PhoneNetworkAndIdentifierUtil;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

import common.configtable.model.MccCountryRules;
import common.model.Account;
import common.ui.BrowserUI;
import common.ui.MessageHandlerList;
import common.ui.BasePresenter;

import java.util.List;

import login.AreaCodeUI;
import login.ConfirmVerifyCodeUI;
import login.PasswordSetUI;
import login.RequestVerifyCodeUI;
import login.model.VerifyCodeState;

import rpc2.AccountRequests;

public class RequestVerifyCodePresenter extends BasePresenter implements View.OnClickListener {

    private TextView titleView ;
    private ClearableEditText phoneInput ;
    private TextView nextButton ;
    private final TextView isoCountryCodeView ;
    private TextView countryCodeView ;
    /**
     * account and accountType come from the launch intent and are passed on to the confirm and
     * password screens.
     */
    private String account;
    private int accountType;
    private int requestType;
    /**
     * Country code plus digits; set before each request so handleBindCheckResult can reuse it.
     */
    private String phone;
    public RequestVerifyCodePresenter(RequestVerifyCodeUI activity) {
        super(activity);
        titleView = (TextView) findViewById(R.id.title);
        phoneInput = (ClearableEditText) findViewById(R.id.et_input_phone);
        nextButton = (TextView) findViewById(R.id.btn_next_step);
        isoCountryCodeView = (TextView) findViewById(R.id.tv_iso_country_code);
        countryCodeView = (TextView) findViewById(R.id.tv_countryrules);
        LinearLayout countryRulesLayout = (LinearLayout) findViewById(R.id.ll_country_rules);
        countryRulesLayout.setOnClickListener(this);
        nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestVerifyCode();
            }
        });
        ImageView backBtn = (ImageView) findViewById(R.id.back_btn);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) backBtn.getLayoutParams();
        // Moves the back button down by the status bar offset.
        lp.topMargin = StatusBarPadding.statusBarOffset;
        backBtn.setLayoutParams(lp);
        backBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ((RequestVerifyCodeUI) getContainer()).finish();
            }
        });

        phoneInput.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });

        // Deferred by 100 ms so focus and the soft keyboard are requested after the view is
        // attached.
        phoneInput.postDelayed(new WeakRunnable(this::focusPhoneInput), 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by handleMessage to discard replies while the screen is paused.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    public void onCountryCodeResult(int requestCode, Intent data) {
        // 1000 is the request code used when AreaCodeUI is opened in onClick.
        if (requestCode == 1000 && data != null) {
            String countryCode = data.getStringExtra("extra_country_code");
            String isoCountryCode = data.getStringExtra("extra_iso_country_code");
            if (RtlUtils.isRTL()){
                // U+202A (left-to-right embedding) keeps the code left-to-right in RTL layouts;
                // getCountryCode strips it again.
                countryCodeView.setText("\u202A"+countryCode);
            }else{
                countryCodeView.setText(countryCode);
            }
            isoCountryCodeView.setText(isoCountryCode + " ");
            // The country code decides the length rule, so the button state is recomputed.
            updateNextButton();
        }
    }

    @Override
    public List collectSubPresenters(MessageHandlerList listener) {
        return listener
                .bind(40010001, msg -> handleVerifyResult(msg))
                .bind(40010004, msg -> handleBindCheckResult(msg))
                .getBindings();
    }

    public void initCountryAndTitle() {
        // A MCC of 0 skips the lookup, and a failed lookup falls back to the default strings.
        int mccCode = PhoneNetworkAndIdentifierUtil.getSimMcc(getContext());

        MccCountryRules mccRules = null;
        if (mccCode != 0) {
            mccRules = CountryRulesLoader.getMccRules(mccCode);
        }
        if (mccRules != null) {
            if (RtlUtils.isRTL()) {
                countryCodeView.setText("\u202A" + "+" +mccRules.getCountryCode());
            } else {
                countryCodeView.setText("+" + mccRules.getCountryCode());
            }
            isoCountryCodeView.setText(mccRules.getIsoCountryCode());
        } else {
            if (RtlUtils.isRTL()) {
                countryCodeView.setText("\u202A" + ((RequestVerifyCodeUI) getContainer()).getText(R.string.default_phone_suffix));
            } else {
                countryCodeView.setText(((RequestVerifyCodeUI) getContainer()).getText(R.string.default_phone_suffix));
            }
            isoCountryCodeView.setText(((RequestVerifyCodeUI) getContainer()).getText(R.string.login_phone_ios_country_code));
        }

        // Request types 7 and 9 show the bind title and 1 the reset-password title; all others
        // show the login title.
        if (7 == requestType || 9 == requestType) {
            titleView.setText(R.string.vst_string_bind_phone);
        } else if (1 == requestType) {
            titleView.setText(R.string.reset_password);
        } else {
            titleView.setText(R.string.vst_string_common_login_title);
        }

    }

    public void readArguments(Intent arguments) {
        if (arguments == null) {
            return;
        }
        account = arguments.getStringExtra("extra_account");
        // Missing extras give -1 and 0; a null intent leaves all three fields unchanged.
        accountType = arguments.getIntExtra("extra_account_type", -1);
        requestType = arguments.getIntExtra("extra_request_type", 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_country_rules) {
            Intent intent = new Intent(getContext(), AreaCodeUI.class);
            ((RequestVerifyCodeUI) this.getContainer()).startActivityForResult(intent, 1000);
        } else if (id == R.id.tv_user_agreement) {
            // Opens the agreement page in BrowserUI, passing the minor version and the master id
            // along with its large-id flag.
            BrowserUI.startActivity(getContext(), ((RequestVerifyCodeUI) getContainer()).getString(R.string.customer_important_protocol), false, false, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
        }
    }

    // === number input ===
    private boolean isDigitsOnly(String data) {
        return TextUtils.isDigitsOnly(data);
    }

    private String getCountryCode() {
        // Comparisons with "+86" need this trimmed text with the RTL mark removed.
        String countryCode = countryCodeView.getText().toString().trim();
        if (RtlUtils.isRTL()) {
            countryCode = countryCode.replace("\u202a", "");
        }
        return countryCode;
    }

    private void focusPhoneInput() {
        phoneInput.requestFocus();
        Context context = (Context) getContainer();
        if (context != null) {
            Object imm = context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm instanceof InputMethodManager){
                ((InputMethodManager) imm).showSoftInput(phoneInput,0);
            }
        }
    }

    //// === request verify code =======

    private void handleVerifyResult(Message msg) {
        ((RequestVerifyCodeUI) getContainer()).dismissWaitingDialog();;
        int result = msg.arg1;
        // On result 0 or 1020023 with an Account in obj, the phone, current time and requestType
        // are saved so a retry within 60 s skips resending, then the confirm screen opens. If obj
        // is not an Account, control falls through to the generic failure toast.
        if (result == 0 || result == 1020023) {
            if (msg.obj instanceof Account) {
                Account account = (Account) msg.obj;
                LoginManager2.putVerifyCodeState(new VerifyCodeState(account.getPhoneNum(), System.currentTimeMillis(), requestType));

                ConfirmVerifyCodeUI.startActivity(getContext(), this.account, accountType, account.getPhoneNum(), requestType);
                return;
            }
        }
        if (result == 1020040) {
            ToastUtils.showResourceDefault(R.string.mobile_phone_already_bound);
        } else if (result == 1020009) {
            ToastUtils.showResourceDefault(R.string.vst_string_reg_phone_exist);
        } else if (result == 1010003) {
            ToastUtils.showResourceDefault(R.string.vst_string_phone_error);
        } else if (result == 1020054) {
            // For 1020054 the message comes from arg2; an arg2 other than 0, 4, 6 or 7 shows
            // nothing.
            switch (msg.arg2) {
                case 4:
                    ToastUtils.showResourceDefault(R.string.vst_string_user_has_no_power_for_login);
                    break;
                case 0:
                    ToastUtils.showResourceDefault(R.string.vst_string_account_register_limit);
                    break;
                case 7:
                case 6:
                    ToastUtils.showResourceDefault(R.string.vst_string_account_bind_limit);
                    break;
                default:
                    break;
            }
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_common_submit_failed);
        }
    }

    private void handleBindCheckResult(Message msg) {
        ((RequestVerifyCodeUI) getContainer()).dismissWaitingDialog();
        int result = msg.arg1;
        // Works on a local copy so requestType stays unchanged for later attempts.
        int request = requestType;
        if (result == 0 || result == 1020040) {
            if (result == 1020040) {
                // the phone already has an account: continue as a login with this phone
                if (request == 0) {
                    // Example: request 0 with result 1020040 sets account to the phone and
                    // accountType to 4, switches to request 8 and opens PasswordSetUI.
                    account = phone;
                    accountType = 4;
                    request = 8;
                }
                if (request == 8) {
                    PasswordSetUI.startActivity((Context) getContainer(), account, accountType, phone, "", request);
                } else {
                    AccountRequests.requestVerifyCode(phone, request);
                }
            } else {
                // Request 4 is sent as 0; other types pass through. Results other than 0 and
                // 1020040 only close the dialog.
                int verifyRequest = request == 4 ? 0 : request;
                AccountRequests.requestVerifyCode(phone, verifyRequest);
            }
        }
    }

    private boolean paused ;

    @Override
    protected boolean handleMessage(Message msg) {
        // Returning true marks the message as handled, so it is dropped rather than passed to the
        // bindings.
        if (paused) return true;
        return super.handleMessage(msg);
    }
    private void requestVerifyCode(){
        String data = phoneInput.getText().toString().trim();
        String countryCode = getCountryCode();
        boolean isPhoneNumber = false;
        // "+86" numbers get TextHelper's phone check; other countries only need digits.
        if (countryCode.equals("+86")) {
            isPhoneNumber = TextHelper.isPhoneNumber(data);
        } else {
            isPhoneNumber = isDigitsOnly(data);
        }
        if (!isPhoneNumber){
            ToastUtils.showResourceDefault(R.string.vst_string_wrong_num_input_again);
            return;
        }
        VerifyCodeState verifyCodeState = LoginManager2.getVerifyCodeState(requestType);
        String number = countryCode  + data;
        if (verifyCodeState != null) {
            if (!number.equals(verifyCodeState.phone)) {//若与之前保存的手机号不一致，则删除该手机号的验证码发送
                LoginManager2.removeVerifyCodeState(requestType);
            } else {
                // Example: saved at time t, a tap at t+30 s with the same number opens the confirm
                // screen without a new request; a tap at t+70 s clears the state and sends a new
                // one.
                if (System.currentTimeMillis() - verifyCodeState.lastTime < 60000L) {
                    phone = countryCode + data;
                    ConfirmVerifyCodeUI.startActivity(getContext(), account, accountType, phone, requestType);
                    return;
                } else {
                    LoginManager2.removeVerifyCodeState(requestType);
                }
            }
        }
        ((RequestVerifyCodeUI) getContainer()).showWaitingDialog(R.string.common_submitting, 15000);

        phone = countryCode + data;
        // If the app has not finished starting, nothing is sent and a network error is shown
        // instead.
        if (AppBootstrap.isAppStarted()) {
            // Type 6 asks for a third-party account code, 7 and 9 bind the phone to the master id,
            // and all others query the account by phone with type 4.
            if (requestType == 6) {
                AccountRequests.requestThirdAccountVerifyCode(account, accountType, phone);
            } else if (requestType == 7 || requestType == 9) {
                AccountRequests.bindPhone(MasterManager.getMasterId(), phone);
            } else {
                AccountRequests.queryAccountEx(phone, 4);
            }
        } else {
            ((RequestVerifyCodeUI) getContainer()).dismissWaitingDialog();
            ToastUtils.showResourceDefault(R.string.common_network_error);
        }
    }

    /**
     * Under "+86" exactly 11 characters are needed, elsewhere at least one, and all must be
     * digits; for example "+86" with "1380013800" (10 digits) keeps the button disabled.
     */
    private void updateNextButton(){
        boolean length = false;
        String data = phoneInput.getText().toString().trim();
        String countryCode = getCountryCode();

        if (countryCode.equals("+86")) {
            length = (data.length() == 11);
        } else {
            length = data.length() >= 1;
        }
        if (length&&TextUtils.isDigitsOnly(data)){
            nextButton.setEnabled(true);
        }else{
            nextButton.setEnabled(false);
        }
    }

}
