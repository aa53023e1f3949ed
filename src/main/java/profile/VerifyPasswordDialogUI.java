/*
 * Password confirmation screen shown as a dialog-style activity. Typing into the field re-runs
 * updateSaveState through the text watcher, so the confirm button and its label are enabled only
 * while the trimmed input is non-empty. Confirming hashes the trimmed password with MD5 and sends
 * it with the master's bound phone via AccountRequests.checkPwd behind a waiting dialog. Message
 * 40010009, registered in onResume, closes the screen, and so does cancel.
 */
package profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.MD5Util;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import rpc2.AccountRequests;

public class VerifyPasswordDialogUI extends BaseActivity implements View.OnClickListener {
    private EditText mPasswordEditText;
    private TextView mVerifyText;
    private RelativeLayout mVerifyPassword;
    /**
     * Message ids handed to registerMessages in onResume; handleMessage finishes the activity when
     * 40010009 arrives.
     */
    private int[] messages = new int[]{
            40010009

    };


    @Override
    protected void onInitView() {
        super.onInitView();
        mPasswordEditText = findViewById(R.id.input_password);
        mVerifyPassword = findViewById(R.id.password_ok);
        mVerifyText = findViewById(R.id.password_ok_text);
        mVerifyPassword.setOnClickListener(this);
        View mCancelPassword = findViewById(R.id.password_cancel);
        mCancelPassword.setOnClickListener(this);
        mPasswordEditText.addTextChangedListener(mTextWatcher);
        // Runs once at setup so the button starts disabled while the field is still empty.
        updateSaveState();
        ActivityHelper.showSoftInput(this, mPasswordEditText);
    }

    /**
     * Only afterTextChanged reacts, so every edit (typing, deleting, pasting) re-evaluates the
     * button state.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyTextChanged();
        }
    };

    /**
     * True when the touch lies outside the decor view, widened on every side by the window touch
     * slop. With slop 8 and a width of 300, x = -10 is outside, while x = 305 is still inside
     * because the limit is 308.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_password_verify);

    }


    @Override
    protected void onResume() {
        super.onResume();
        registerMessages(messages);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down-touch outside the window is consumed and nothing else happens, so tapping outside
        // does not close this screen.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 40010009:
                finish();
                break;

        }

        // Always reports the message as not consumed, including after finishing on 40010009.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.password_cancel) {
            finish();
        } else if (id == R.id.password_ok) {
            // An empty or whitespace-only input closes the screen instead of sending a request.
            if (TextUtils.isEmpty(mPasswordEditText.getText().toString().trim())) {
                finish();
            } else {
                verifyPasswordRequest();
            }
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VerifyPasswordDialogUI.class);
        context.startActivity(intent);
    }

    private void notifyTextChanged() {
        updateSaveState();
    }

    /**
     * 更新保存按钮状态
     */
    private void updateSaveState() {
        // The local is named phone, but it holds the trimmed password text.
        String phone = mPasswordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            mVerifyPassword.setEnabled(false);
            mVerifyText.setEnabled(false);
        } else {
            mVerifyPassword.setEnabled(true);
            mVerifyText.setEnabled(true);
        }
    }

    private void verifyPasswordRequest() {
        Master master = MasterManager.getMaster();
        String password = mPasswordEditText.getText().toString().trim();
        // The hash is taken of the trimmed text, so leading and trailing spaces never reach the
        // request.
        String passwd_md5 = MD5Util.getMD5(password);
        // If the network is unavailable, the helper's result stops the request before any waiting
        // dialog is shown.
        if (showNetworkUnavailableIfNeed()) {
            return;
        }
        showWaitingDialog(R.string.common_please_wait, 15000);
        // Sends the master's bound phone, the fixed value 4 and the hash, never the plain
        // password.
        AccountRequests.checkPwd(master.getBindPhone(), 4, passwd_md5);
    }
}
