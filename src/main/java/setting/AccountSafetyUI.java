/*
 * Account security screen that shows the user id, an icon for the login account type, the masked
 * bound phone number, and a password row whose title depends on whether a password exists.
 * onInitView registers the four message ids in mMessages, and handleMessage refreshes the matching
 * views when their replies arrive; the verify-code reply 40010001 is registered only while a
 * request is pending. The password flag mHasPwd is shared by onResume, handleMessage and onClick:
 * onResume reloads it and queries the server when it is -1, and a click on the modify-password row
 * uses it together with the bound phone to choose between the bind-phone dialog, the set-password
 * screen and the verify-code flow.
 */
package setting;

import toast.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pelnefen.LoginManager2;

import booter.AppBootstrap;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.model.Account;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import login.ConfirmVerifyCodeUI;
import login.RequestVerifyCodeUI;
import login.UnregisterUI;
import login.model.VerifyCodeState;

import rpc2.AccountRequests;

import profile.ModifyAccountInfoUI;
import profile.SetPasswordUI;

import app.prefs.UserSettings;

import logging.Logger2;

public class AccountSafetyUI extends BaseActivity implements View.OnClickListener {
    private TextView mAccountTitle;
    private TextView mPwdTitle;
    private TextView mAccountText;
    private TextView mUserId;
    /**
     * Password flag: 0 means no password is set, -1 means not yet known and makes onResume call
     * hasPasswd, and any other value counts as having a password.
     */
    private int mHasPwd;
    /**
     * Verify-code purpose sent with the request and to ConfirmVerifyCodeUI; requestVerifyCode sets
     * it to 1 before each use, and the 40010001 reply reads it back.
     */
    private int mRequestType;
    private ImageView mAccountTypeIcon;

    /**
     * Registered in onInitView so handleMessage receives these replies while the screen is shown.
     */
    private int[] mMessages = new int[]{
            // 更新手机号码
            40010007,
            // 获取当前账号的账号类型
            40030016,
            // 修改密码messageid
            40010010,
            // 是否设置过密码
            40010008
    };

    /**
     * Masks the middle of a phone number. Example: "+8613812345678" keeps "+86138" and "78" and
     * becomes "+86138******78"; "13812345678" keeps "138" and "678" and becomes "138******678".
     * The input must be at least 12 characters long with the +86 prefix, or 8 without it, or
     * substring throws.
     */
    public static String replaceString(String phone) {
        if (phone.startsWith("+86")) {
            return phone.substring(0, 6) + "******" + phone.substring(12);
        }
        return phone.substring(0, 3) + "******" + phone.substring(8);
    }

    /**
     * Sets the purpose to 1, then either reuses a recent code request or sends a new one whose
     * reply arrives as message 40010001.
     */
    private void requestVerifyCode() {
        mRequestType = 1;
        VerifyCodeState state = LoginManager2.getVerifyCodeState(1);
        final String phoneNumber = MasterManager.getMaster().getBindPhone();
        String userId = String.valueOf(MasterManager.getMasterId());
        // If a code of this type was requested less than 60000 ms ago, no new request is sent and
        // the confirm screen opens directly with the bound phone.
        if (state != null && (System.currentTimeMillis() - state.lastTime) < 60000L) {
            ConfirmVerifyCodeUI.startActivity(getContext(), userId, 5, phoneNumber, mRequestType);
            return;
        }
        // Registered just before sending so the reply reaches handleMessage; the handler
        // unregisters it again once the reply arrives.
        registerMessages(40010001);
        AccountRequests.requestVerifyCode(phoneNumber, mRequestType);
    }

    /**
     * Shown when changing the password is attempted without a bound phone; the positive button
     * closes the dialog before starting the bind-phone flow from this activity.
     */
    private void showBindPhoneDialog() {
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
        builder.setMessage(R.string.vst_string_pre_bind_phone);
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.cancel());
        builder.setPositiveButton(R.string.vst_string_bind_phone, (dialog, which) -> {
            dialog.cancel();
            RequestVerifyCodeUI.startActivityForBindPhone(this);
        });
        // Touching outside the dialog dismisses it, the same as Cancel.
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AccountSafetyUI.class));
    }

    /**
     * Shows the master's user id and picks the account-type icon; types 1, 2 and 3 each get their
     * own drawable.
     */
    private void updateAccountTpyeData() {
        Master master = MasterManager.getMaster();
        mUserId.setText(String.valueOf(master.getUserId()));
        switch (master.getAccountType()) {
            case 1:
                mAccountTypeIcon.setImageResource(R.drawable.icon_user_login_account_type_wechat);
                break;
            case 2:
                mAccountTypeIcon.setImageResource(R.drawable.icon_user_login_account_type_qq);
                break;
            case 3:
                mAccountTypeIcon.setImageResource(R.drawable.icon_user_login_account_type_weibo);
                break;
            default:
                // Resource id 0 clears the icon for any account type other than 1 to 3.
                mAccountTypeIcon.setImageResource(0);
                break;
        }
    }

    /**
     * Null-checks the master and the phone; a null or empty phone shows the unbound text instead
     * of calling replaceString.
     */
    private void updateBindNumber() {
        Master master = MasterManager.getMaster();
        if (master != null && null != master.getBindPhone() && master.getBindPhone().length() > 0) {
            Logger2.log("master.getBindPhone()================" + master.getBindPhone());
            // The U+202A left-to-right embedding character keeps the digits and asterisks in
            // left-to-right order inside a right-to-left layout.
            if (RtlUtils.isRTL()) {
                mAccountText.setText("\u202A" + replaceString(master.getBindPhone()));
            } else {
                mAccountText.setText(replaceString(master.getBindPhone()));
            }
        } else {
            mAccountText.setText(getString(R.string.vst_string_profile_unbind_account));
        }
    }

    private void updatePwdTitle() {
        // Only 0 shows the set-password title; -1 and every other value show the modify-password
        // title.
        if (mHasPwd == 0) {
            mPwdTitle.setText(R.string.vst_string_new_profile_set_password);
        } else {
            mPwdTitle.setText(R.string.vst_string_profile_modify_password);

        }
    }

    @Override
    protected boolean handleMessage(Message msg) {

        switch (msg.what) {
            // The flag is reloaded from UserSettings instead of being read from the message, then
            // the title is refreshed.
            case 40010008://是否设置密码
                mHasPwd = UserSettings.getHasPassword();
                updatePwdTitle();
                break;
            case 40010001: {
                // Unregistered on the first reply so that later 40010001 messages are not handled
                // until another request is sent.
                unregisterMessages(40010001);
                int res = msg.arg1;
                // Both a success code and an Account payload are needed. Example: res 0 with a
                // non-Account obj fails this test and every code test below, so it ends at the
                // generic submit-failed toast.
                if ((res == 0 || res == 1020023) && msg.obj instanceof Account) {
                    Account account = (Account) msg.obj;
                    String userId = String.valueOf(MasterManager.getMasterId());
                    ConfirmVerifyCodeUI.startActivity(getContext(), userId, 5, account.getPhoneNum(), mRequestType);
                } else if (res == 1020040) {
                    ToastUtils.showResourceDefault(R.string.mobile_phone_already_bound);
                } else if (res == 1020009) {
                    ToastUtils.showResourceDefault(R.string.vst_string_reg_phone_exist);
                } else if (res == 1010003) {
                    ToastUtils.showResourceDefault(R.string.vst_string_phone_error);
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_common_submit_failed);
                }
                break;
            }
            // The account-type reply refreshes both the icon and the masked number.
            case 40030016:
                updateAccountTpyeData();
                updateBindNumber();
                break;
            // Stores arg1 as the password flag, which the next tap on the modify-password row
            // reads.
            case 40010010:
                mHasPwd = msg.arg1;
                updateBindNumber();
                break;
            case 40010007:
                updateBindNumber();
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        Master master = MasterManager.getMaster();
        if (v.getId() == R.id.layout_bind_account) {
            // TextUtils.isEmpty treats null and "" alike, so either one sends the user to bind a
            // phone instead of editing the bound one.
            if (!TextUtils.isEmpty(master.getBindPhone())) {
                ModifyAccountInfoUI.startActivity(this);
            } else {
                RequestVerifyCodeUI.startActivityForBindPhone(this);
            }

        } else if (v.getId() == R.id.layout_modify_password) {
            // Checked first, so no dialog or screen opens while the app has not finished starting
            // or the device has no connection.
            if (!AppBootstrap.isAppStarted() || !NetworkHelper.isConnected(this)) {
                showToast(R.string.common_network_error);
                return;
            }
            // A missing phone takes priority over the password flag: the bind dialog shows even
            // when mHasPwd is 0.
            if (TextUtils.isEmpty(master.getBindPhone())) {
                //未绑定手机
                showBindPhoneDialog();
            } else if (mHasPwd == 0) { //没设置密码
                SetPasswordUI.startActivity(getContext(), getString(R.string.vst_string_new_profile_set_password), R.string.vst_string_reg_find_pwd_failed);
            } else {
                //设置了密码，点击后修改密码
                requestVerifyCode();
            }

        } else if (v.getId() == R.id.layout_modify_logoff) {
            UnregisterUI.startActivity(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_account_safety);
    }

    @Override
    protected void onInitData() {
        updateAccountTpyeData();
        updateBindNumber();
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_setting_accompany_safety);
        mAccountTypeIcon = findViewById(R.id.user_login_accountType_icon);
        mUserId = findViewById(R.id.user_id);
        mAccountTitle = findViewById(R.id.text_account_title);
        mAccountText = findViewById(R.id.text_account);
        findViewById(R.id.layout_bind_account).setOnClickListener(this);
        mPwdTitle = findViewById(R.id.text_modify_password);
        findViewById(R.id.layout_modify_password).setOnClickListener(this);
        mAccountTitle.setText(getString(R.string.vst_string_profile_bind_account));
        findViewById(R.id.layout_modify_logoff).setOnClickListener(this);
        registerMessages(mMessages);

    }

    @Override
    protected void onPreInitView() {
        super.onPreInitView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume so a password set on another screen updates the title when the
        // user returns; -1 triggers hasPasswd, and its 40010008 reply refreshes the title again.
        mHasPwd = UserSettings.getHasPassword();
        if (mHasPwd == -1) {
            AccountRequests.hasPasswd();
        }
        updatePwdTitle();
    }


}
