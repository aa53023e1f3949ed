/*
 * Base screen for entering a new password twice, leaving header setup and the handling of the
 * accepted password to subclasses. Both fields share one rule, a trimmed length of 6 to 20
 * characters. It is checked after every edit to enable the header's complete button and again on
 * submit, which also requires the two entries to match. Submission comes from the header's right
 * button or from the keyboard's done action on the second field.
 */
package profile;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

public abstract class EditPasswordUI extends BaseActivity implements TextView.OnEditorActionListener {

    /**
     * Bounds are inclusive on trimmed text: 6 and 20 characters pass, 5 and 21 fail.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final int MAX_PASSWORD_LENGTH = 20;

    private EditText mSetPwdEditText;
    private EditText mVerifyPwdEditText;

    private String mTitle;

    /**
     * Each field gets its own watcher instance, and after any edit in either field the button
     * state is recomputed from both fields.
     */
    private class PasswordTextWatcher extends SimpleTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            refreshCompleteButton(EditPasswordUI.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_set_pwd);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onInitView() {
        // Subclass header setup runs before the header's right button is configured on the
        // following lines.
        onInitHeader();
        // Starts disabled; updateCompleteButtonState at the end of this method recomputes it from
        // the text the fields already hold.
        getHeader().getRightTextButton().setEnabled(false);
        getHeader().getRightTextButton().setText(R.string.common_complete);

        mSetPwdEditText = findViewById(R.id.et_set_pwd);
        mVerifyPwdEditText = findViewById(R.id.et_verify_pwd);

        mSetPwdEditText.addTextChangedListener(new PasswordTextWatcher());
        mVerifyPwdEditText.addTextChangedListener(new PasswordTextWatcher());

        // Tapping the background dismisses the keyboard.
        findViewById(R.id.set_pwd_root_view).setOnClickListener(v -> ActivityHelper.hideSoftInput(EditPasswordUI.this));

        ActivityHelper.showSoftInput(this, mSetPwdEditText);
        mSetPwdEditText.setOnEditorActionListener(this);
        mVerifyPwdEditText.setOnEditorActionListener(this);
        updateCompleteButtonState();
    }

    protected abstract void onInitHeader();

    /**
     * Lets the inner watcher trigger the private button update on the activity it is given.
     */
    static void refreshCompleteButton(EditPasswordUI activity) {
        activity.updateCompleteButtonState();
    }

    private void submit() {
        // Values are trimmed, so leading or trailing spaces neither count toward the length nor
        // reach onSubmit.
        String password = mSetPwdEditText.getText().toString().trim();
        String verifyPassword = mVerifyPwdEditText.getText().toString().trim();

        // The length rule is checked again here because the keyboard's done action calls submit
        // whatever the header button's enabled state.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(verifyPassword) || password.length() < MIN_PASSWORD_LENGTH || verifyPassword.length() < MIN_PASSWORD_LENGTH
                || password.length() > MAX_PASSWORD_LENGTH || verifyPassword.length() > MAX_PASSWORD_LENGTH) {
            showToast(R.string.reg_pwd_length_invalid);
            return;
        }

        // The comparison is case-sensitive and works on the trimmed text.
        if (!password.equals(verifyPassword)) {
            showToast(R.string.vst_string_reg_pwd_not_match);
            return;
        }

        // The two values are equal here, so passing verifyPassword is the same as passing
        // password.
        onSubmit(verifyPassword);
    }

    public abstract void onSubmit(String password);

    private void updateCompleteButtonState() {
        String password = mSetPwdEditText.getText().toString().trim();
        String verifyPassword = mVerifyPwdEditText.getText().toString().trim();

        // Uses the same length rule as submit but not the match check, so two valid but different
        // entries enable the button and submit then shows the mismatch toast.
        boolean finishEnabled = !(TextUtils.isEmpty(password) || TextUtils.isEmpty(verifyPassword) ||
                password.length() < MIN_PASSWORD_LENGTH || password.length() > MAX_PASSWORD_LENGTH ||
                verifyPassword.length() < MIN_PASSWORD_LENGTH || verifyPassword.length() > MAX_PASSWORD_LENGTH);

        getHeader().getRightTextButton().setEnabled(finishEnabled);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A key event that is not a key-down is ignored, so a hardware Enter press acts once on
        // key-down; a null event, as soft keyboards send, passes through.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        // Next on the first field moves focus and Done on the second field submits; any other
        // action returns false and is left unhandled.
        if (v.getId() == R.id.et_set_pwd) {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                mVerifyPwdEditText.requestFocus();
                return true;
            }
        } else if (v.getId() == R.id.et_verify_pwd) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
                return true;
            }
        }

        return false;
    }

    @Override
    public void onHeaderRightButtonClick(View v) {
        submit();
    }
}
