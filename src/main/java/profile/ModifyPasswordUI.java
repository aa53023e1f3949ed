/*
 * Changes the account password by checking three fields and sending MD5 hashes of the old and new
 * passwords. The complete button turns on only when every field holds at least six characters, and
 * each text change re-checks this. On tap, if the network is available and the trimmed new and
 * confirm values match, it calls AccountRequests.setPasswd and shows a 15 s waiting dialog. The
 * reply arrives as message 40010006: 0 closes the screen with a success toast, 1020026 reports a
 * wrong old password, and any other code reports a general failure.
 */
package profile;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.MD5Util;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import rpc2.AccountRequests;

public class ModifyPasswordUI extends BaseActivity {

    /**
     * Registered once in onCreate, so the reply is handled as long as the activity lives.
     */
    private int message[] = new int[]{40010006};

    private EditText mEditOldPwd;
    private EditText mEditNewPwd;
    private EditText mEditConfirmPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_modify_password);
        registerMessages(message);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getTitleText().setText(getString(R.string.vst_string_profile_modify_password));
        getHeader().getRightTextButton().setText(R.string.common_complete);
        getHeader().getRightTextButton().setEnabled(false);
        mEditOldPwd = (EditText) findViewById(R.id.edit_old_pwd);
        mEditOldPwd.addTextChangedListener(new PasswordTextWatcher());
        mEditNewPwd = (EditText) findViewById(R.id.edit_new_pwd);
        mEditNewPwd.addTextChangedListener(new PasswordTextWatcher());
        mEditConfirmPwd = (EditText) findViewById(R.id.edit_confirm_pwd);
        mEditConfirmPwd.addTextChangedListener(new PasswordTextWatcher());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the keyboard on the old-password field each time the screen resumes.
        ActivityHelper.showSoftInput(this, mEditOldPwd);
    }

    @Override
    public void onHeaderLeftButtonClick(View view) {
        finish();
    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        // showNetworkUnavailableIfNeed returns true when offline, and then nothing is sent.
        if (!showNetworkUnavailableIfNeed()) {
            String newpwd = mEditNewPwd.getText().toString().trim();
            String confirmpwd = mEditConfirmPwd.getText().toString().trim();
            // Compared after trimming, so values that differ only in outer spaces count as equal.
            if (!newpwd.equals(confirmpwd)) {
                showToast(R.string.vst_string_localized_two_new_password_different);
                return;
            }
            String oldpwd = mEditOldPwd.getText().toString().trim();
            newpwd = mEditNewPwd.getText().toString().trim();
            // Only MD5 hashes of the trimmed passwords are sent, together with the master id.
            AccountRequests.setPasswd(MasterManager.getMasterId(), MD5Util.getMD5(oldpwd), MD5Util.getMD5(newpwd));
            showWaitingDialog(R.string.vst_string_localized_modifying_waiting, 15 * 1000);
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        if (msg.what == 40010006) {
            dismissWaitingDialog();

            if (msg.arg1 == 0) {
                showToast(R.string.vst_string_localized_update_pwd_suc);
                // Clears only the input method's composing span, not the field text.
                mEditOldPwd.clearComposingText();
                mEditNewPwd.clearComposingText();
                mEditConfirmPwd.clearComposingText();

                finish();
            } else if (msg.arg1 == 1020026) {
                showToast(R.string.profile_toast_old_pwd_error);
            }else {
                showToast(R.string.profile_toast_modify_pwd_failed);
            }
        }
        return false;
    }

    /**
     * One instance per field, all calling canSaveable.
     */
    private class PasswordTextWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            canSaveable();
        }
    }

    private boolean canSaveable() {
        // Lengths include spaces before trimming, so "abcde " counts as 6 and enables the button
        // even though only 5 characters are sent.
        if (mEditOldPwd.length() >= 6 && mEditNewPwd.length() >= 6 && mEditConfirmPwd.length() >= 6) {
            getHeader().getRightTextButton().setEnabled(true);
            return true;
        } else {
            getHeader().getRightTextButton().setEnabled(false);
            return false;
        }
    }
}
