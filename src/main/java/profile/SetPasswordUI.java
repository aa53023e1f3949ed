/*
 * Password-setting screen built on EditPasswordUI. startActivity passes a header title and a
 * failure toast resource. onSubmit sends the MD5 digest of the entered password for the master id,
 * and handleMessage handles the result message that onInitData registers.
 */
package profile;

import toast.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import pelnefen.LoginManager2;

import app.prefs.UserSettings;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.utils.MD5Util;
import cn.velmeria.pengpeng.R;

import common.ui.HeaderViewMode;

import rpc2.AccountRequests;

import logging.Logger2;

public class SetPasswordUI extends EditPasswordUI {

    public String mTitle;
    /**
     * Used as the default when the intent has no "key_id" extra.
     */
    public int mFailedToastRes = R.string.vst_string_reg_find_pwd_failed;

    public static void startActivity(Context context, String title, int failedToastRes) {
        Intent intent = new Intent(context, SetPasswordUI.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_id", failedToastRes);
        context.startActivity(intent);
    }

    @Override
    protected void onPreInitView() {
        super.onPreInitView();
        mTitle = getIntent().getStringExtra("key_title");
        mFailedToastRes = getIntent().getIntExtra("key_id", R.string.vst_string_reg_find_pwd_failed);
    }

    @Override
    protected void onInitHeader() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getTitleText().setText(mTitle);
    }

    /**
     * Registering 40010008 is what routes the result to handleMessage.
     */
    @Override
    protected void onInitData() {
        super.onInitData();
        registerMessages(40010008);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            // set-password result message
            case 40010008:
                final int result = msg.arg1;
                Logger2.log("recv REG_SET_PASSWORD_RESULT, result:" + result);
                // A nonzero result dismisses the dialog and shows the failure toast but leaves the
                // screen open. Zero clears the need-set-password setting and finishes.
                if (result != 0) {
                    dismissWaitingDialog();
                    showToast(mFailedToastRes);
                    return true;
                } else {
                    if (LoginManager2.isSendingAllowed()) {
                        ToastUtils.showResourceDefault(R.string.profile_bind_mobile_success);
                    }
                    UserSettings.setNeedSetPwd(false);
                }
                finish();
                return true;
        }
        return super.handleMessage(msg);
    }

    /**
     * Only the MD5 digest of the password is sent, not the plain text. On failure, handleMessage
     * dismisses the waiting dialog.
     */
    @Override
    public void onSubmit(String pwd) {
        showWaitingDialog(R.string.vst_string_setting_waiting, 15000);
        AccountRequests.setPasswd(MasterManager.getMasterId(), "", MD5Util.getMD5(pwd));
    }
}
