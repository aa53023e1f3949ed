/*
 * Dialog-style screen offering login or cancel. Login opens GuideUI in a cleared task, closes this
 * screen and posts empty message 40000006, while cancel only closes it.
 */
package login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

public class LoginDialogUI extends BaseActivity implements View.OnClickListener {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginDialogUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_login_dialog);
    }

    @Override
    protected void onInitView() {
        // Both buttons route to onClick, which tells them apart by view id.
        findViewById(R.id.login_dialog_login_btn).setOnClickListener(this);
        findViewById(R.id.login_dialog_cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Uses the GuideUI overload that clears the task, then finishes this screen before posting
        // the empty message.
        if (id == R.id.login_dialog_login_btn) {
            GuideUI.startActivity(getContext());
            finish();
            MessageProxy.sendEmptyMessage(40000006);
        } else if (id == R.id.login_dialog_cancel_btn) {
            finish();
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }
}
