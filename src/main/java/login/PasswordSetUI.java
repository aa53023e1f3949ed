/*
 * Collects a password of at least six characters and submits it in the way the launching Intent's
 * request type selects: types 0, 6 and 8 authenticate through a LoginProxy, and type 1 sends a
 * password reset carrying the MD5 of the password. Replies come back as the messages registered in
 * onInitData and are handled in handleMessage, which dismisses the waiting dialog, then shows a
 * toast or prompt, opens the gender screen or calls finishAffinity. onInitData relies on
 * onInitView having already bound the views it changes for request type 8. Keyboard show and hide
 * callbacks slide the form up and back through one shared animator.
 */
package login;

import app.device.StatusBarPadding;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pelnefen.LoginManager2;
import pelnefen.LoginProxy;

import app.context.AppContext;
import app.prefs.PrefsStore;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.PackageHelper;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.DialogUtil;
import cn.velmeria.lmkit.utils.MD5Util;
import cn.velmeria.lmkit.widget.InputMethodRelativeLayout;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import login.model.VerifyCodeState;

import rpc2.AccountRequests;

import runnable.WeakRunnable;

import logging.Logger2;

/**
 * 设置密码界面
 */
public class PasswordSetUI extends BaseActivity implements InputMethodRelativeLayout.OnSizeSoftChangedListener, View.OnClickListener {

    /**
     * Read from the Intent with a default of 0. It picks the submit branch and the success
     * handling for message 40020001, and the value 8 also switches the layout to the login
     * variant.
     */
    private int mRequestType;
    private EditText mPasswordEditText;
    private TextView mBtnNext;
    /**
     * Compared against the untrimmed text length in the watcher, while submit trims before
     * sending.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;
    private ViewGroup mScrollRoot;
    private String mAccount;
    private String mPhoneNumber;
    private int mAccountType;
    private String mPassword;
    private String mVerifyCode;
    /**
     * Non-null only while the form is shifted up for the keyboard. onSizeChange reverses it and
     * clears it when the keyboard hides.
     */
    private ObjectAnimator mScrollRootAnim;
    /**
     * Registered in onInitData, and each id has its own case in handleMessage.
     */
    private final int[] messages = {40010003,
            40020001, 40010005};
    private ImageView mBtnShowPwd;
    private LoginProxy mLoginProxy;
    private TextView smsLogin;

    private void enableNext(boolean enabled) {
        mBtnNext.setEnabled(enabled);
    }

    /**
     * 是否需要滚动
     */
    private void ensureLoginBtVisible() {
        // Compares the scroll root's bottom edge in window coordinates with the bottom of the
        // visible frame, which shrinks while the keyboard is up. Example: frame bottom 1200, root
        // top 700 and height 600 give a bottom of 1300, so the root is animated from 0 to -100.
        View decorView = getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int[] location = new int[2];
        mScrollRoot.getLocationInWindow(location);
        int loginBtnBottom = location[1] + mScrollRoot.getHeight();
        int bottom = rect.bottom;
        // When the root already fits, no animator is created, so the later hide callback has
        // nothing to reverse.
        if (loginBtnBottom > bottom) {
            mScrollRootAnim = ObjectAnimator.ofFloat(mScrollRoot, View.TRANSLATION_Y, 0, bottom - loginBtnBottom);
            mScrollRootAnim.start();
        }
    }

    public static void startActivity(Context context, String account, int accountType, String phoneNumber, String verifyCode, int requestType) {
        // An empty number is only logged, and the screen is still launched with it.
        if (TextUtils.isEmpty(phoneNumber)) {
            Logger2.log("phoneNumber_is_empty", true);
        }
        Intent intent = new Intent(context, PasswordSetUI.class);
        intent.putExtra("extra_account", account);
        intent.putExtra("extra_account_type", accountType);
        intent.putExtra("extra_phone_number", phoneNumber);

        intent.putExtra("extra_verify_code", verifyCode);
        intent.putExtra("extra_request_type", requestType);
        context.startActivity(intent);

    }

    private void submit() {
        // Stored in the field because the success handler for message 40010005 reads it later to
        // save the new password.
        mPassword = mPasswordEditText.getText().toString().trim();

        // Other request types match neither branch, so tapping next only trims and stores the
        // text.
        if (mRequestType == 0
                || mRequestType == 6
                || mRequestType == 8) {
            if (mLoginProxy == null) {
                // Created lazily on the first submit and reused for later taps.
                mLoginProxy = LoginProxy.newInstance(this);
            }
            mLoginProxy.authAccount(mPhoneNumber, mPassword, 4, mVerifyCode);
            // The authentication wait is capped at 5 seconds, while the reset below waits up to
            // 15.
            showWaitingDialog(R.string.login_tips , 5 * 1000);

        } else if (mRequestType == 1) {

            showWaitingDialog(R.string.vst_string_setting_waiting, 15 * 1000);
            // Only the MD5 digest of the trimmed password is sent with the number and the
            // verification code.
            AccountRequests.forgetPasswd(mPhoneNumber, mVerifyCode, MD5Util.getMD5(mPassword));

        }
    }

    @Override
    protected boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 40010003:
                final int resultCode = msg.arg1;
                dismissWaitingDialog();
                switch (resultCode) {
                    // A result of 0 needs nothing beyond closing the dialog. Listed failure codes
                    // pick a specific toast or prompt dialog, and any other code falls to the
                    // generic failure toast.
                    case 0:
                        break;
                    case 1020009:
                        showToast(R.string.reg_account_already_exist);
                        break;
                    case 1020033:
                        DialogUtil.showPromptDialog(this, getString(R.string.common_prompt),
                                getString(R.string.vst_string_register_count_limit_an), getString(R.string.vst_string_common_got_it));
                        break;
                    case 1020060:
                        DialogUtil.showPromptDialog(this, getString(R.string.common_prompt),
                                getString(R.string.vst_string_reg_faild_by_device_limit), getString(R.string.vst_string_common_got_it));
                        break;
                    case 1020054:
                        showToast(R.string.vst_string_user_has_no_power_for_register);
                        break;
                    default:
                        showToast(R.string.vst_string_localized_register_failed_try_later);
                        break;
                }
                break;

            case 40020001:
                dismissWaitingDialog();
                if (msg.arg1 == 0) {
                    // Only request type 0 marks registration as in progress, broadcasts message
                    // 40000014 and moves on to the gender screen.
                    if (mRequestType == 0) {
                        PrefsStore.setInRegister(true);
                        MessageProxy.sendEmptyMessage(40000014);
                        PerfectGenderUI.start(getContext());
                    } else if (MasterManager.getMaster().getUserId() != 0) {
                        finishAffinity();
                    }
                } else {
                    showToast(R.string.vst_string_localized_register_failed_try_later);
                }
                break;

            case 40010005:
                dismissWaitingDialog();
                if (msg.arg1 == 0) {
                    showToast(R.string.reg_find_pwd_success);
                    // 用应用签名的哈希值加密新密码后保存
                    Dispatcher.runOnCommonThread(() -> {
                        String signatureHashCode = String.valueOf(PackageHelper.getSignatureHashCode(AppContext.getApplication()));
                        String password = MD5Util.encryptByAES(mPassword, signatureHashCode);
                        LoginManager2.updateAccountPwd(MasterManager.getMasterId(), password);
                    });


                    finishAffinity();

                } else {
                    showToast(R.string.vst_string_reg_find_pwd_failed);
                }
                break;
        }
        // Returns false for every message, including the ones handled here.
        return false;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.checkbox_eye) {
            mBtnShowPwd.setSelected(!mBtnShowPwd.isSelected());
            // A selected eye shows the text in plain form, and an unselected eye masks it again.
            mPasswordEditText.setTransformationMethod(mBtnShowPwd.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            String textCache = mPasswordEditText.getText().toString();
            // Puts the caret back at the end of the text after the display change.
            mPasswordEditText.setSelection(textCache.length());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_password_set);
    }

    @Override
    protected void onInitData() {
        // Registering here means replies to submit reach handleMessage while this screen is alive.
        registerMessages(messages);
        mAccount = getIntent().getStringExtra("extra_account");
        mAccountType = getIntent().getIntExtra("extra_account_type", 0);
        mPhoneNumber = getIntent().getStringExtra("extra_phone_number");
        mVerifyCode = getIntent().getStringExtra("extra_verify_code");
        mRequestType = getIntent().getIntExtra("extra_request_type", 0);
        // Request type 8 reuses this layout for entering an existing password: the title and hint
        // change, the forgot-password button appears and the set-password tips are hidden.
        if (mRequestType == 8) {
            //登录模式
            TextView textView = (TextView) $(R.id.title);
            textView.setText(R.string.login_input_password_title);
            mPasswordEditText.setHint(R.string.vst_string_login_input_password);
            View forgetpwdView = $(R.id.btn_forget_password);
            forgetpwdView.setVisibility(View.VISIBLE);
            // The SMS login button appears only for numbers starting with +886 or +81.
            if (mPhoneNumber.startsWith("+886") || mPhoneNumber.startsWith("+81")) {
                smsLogin.setVisibility(View.VISIBLE);
            } else {
                smsLogin.setVisibility(View.GONE);
            }
            View passwordSetTipsView = $(R.id.password_set_tips);
            passwordSetTipsView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onInitView() {
        mPasswordEditText = (EditText) $(R.id.password_edit_text);
        mBtnNext = (TextView) $(R.id.btn_next_step);
        // Starts disabled, so next cannot be tapped until the watcher sees enough characters.
        enableNext(false);

        mScrollRoot = (ViewGroup) $(R.id.scroll_root);

        mBtnShowPwd = (ImageView) $(R.id.checkbox_eye);
        smsLogin = (TextView) $(R.id.btn_sms_login);
        mBtnShowPwd.setOnClickListener(this);

        mBtnNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submit();
            }
        });

        mPasswordEditText.setTypeface(Typeface.DEFAULT);
        mPasswordEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on every edit. Five characters leave the button disabled, six
                // enable it, and deleting back to five disables it again. Spaces count toward the
                // length.
                enableNext(false);
                if (s.length() >= MIN_PASSWORD_LENGTH) {
                    enableNext(true);
                }
            }
        });

        // Focus and the soft keyboard are requested 100 ms after view setup rather than
        // immediately.
        mPasswordEditText.postDelayed(new WeakRunnable(() -> {
            mPasswordEditText.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mPasswordEditText, 0);
        }), 100);

        View backBtn = $(R.id.back_btn);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // Pushes the back button below the status bar by the shared offset.
        params.topMargin = StatusBarPadding.statusBarOffset;
        backBtn.setLayoutParams(params);
        backBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        View button = $(R.id.btn_forget_password);
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Kind 1 is used for the forgot-password flow. A new code is requested when there
                // is no saved state, when the saved state is for another number, or when at least
                // 60 seconds have passed since its lastTime. Example: same number, sent 30 s ago,
                // means no new request.
                VerifyCodeState codeState = LoginManager2.getVerifyCodeState(1);
                if (codeState != null) {
                    if (!codeState.phone.equals(mPhoneNumber)) {
                        LoginManager2.removeVerifyCodeState(1);
                        AccountRequests.requestVerifyCode(mPhoneNumber, 1);
                    } else if (System.currentTimeMillis() - codeState.lastTime >= 60 * 1000) {
                        LoginManager2.removeVerifyCodeState(1);
                        AccountRequests.requestVerifyCode(mPhoneNumber, 1);
                    }
                } else {
                    AccountRequests.requestVerifyCode(mPhoneNumber, 1);
                }
                // The confirm screen opens whether or not a new code was requested.
                ConfirmVerifyCodeUI.startActivity(getContext(), mAccount, mAccountType, mPhoneNumber, 1);
            }
        });
        smsLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Same reuse rule as the forgot-password button, applied to kind 4 for SMS login.
                VerifyCodeState codeState = LoginManager2.getVerifyCodeState(4);
                if (codeState != null) {
                    if (!codeState.phone.equals(mPhoneNumber)) {
                        LoginManager2.removeVerifyCodeState(4);
                        AccountRequests.requestVerifyCode(mPhoneNumber, 4);
                    } else if (System.currentTimeMillis() - codeState.lastTime >= 60 * 1000) {
                        LoginManager2.removeVerifyCodeState(4);
                        AccountRequests.requestVerifyCode(mPhoneNumber, 4);
                    }
                } else {
                    AccountRequests.requestVerifyCode(mPhoneNumber, 4);
                }
                ConfirmVerifyCodeUI.startActivity(getContext(), mAccount, mAccountType, mPhoneNumber, 4);
            }
        });
        InputMethodRelativeLayout inputLayout = (InputMethodRelativeLayout) $(R.id.login_size_change_view);
        inputLayout.setOnSizeChangedListener(this);
    }


    @Override
    public void onSizeChange(boolean shown, int w, int h) {
        // Shift up on show. On hide, run the stored animation back to its start and drop it so the
        // next show starts fresh.
        if (shown) {
            ensureLoginBtVisible();
        } else {
            if (mScrollRootAnim != null) {
                mScrollRootAnim.reverse();
                mScrollRootAnim = null;
            }
        }
    }
}
