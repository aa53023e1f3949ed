/*
 * Launches a verification-code request screen for one of several flows, set by the
 * extra_request_type extra: 7 binds a phone, 1 resets a password, 9 binds a phone by invitation
 * and 0 registers. The first three also pass the master id as the account with account type 5,
 * while registration passes only the request type. The presenter reads these extras from the
 * Intent as it is created, then sets up the country and title in onInitData and receives
 * country-code picker results. Autofill is turned off for the whole window before the layout is
 * set.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.util.Pair;

import app.login.presenter.RequestVerifyCodePresenter;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.ui.UIActivity;

import java.util.List;

/**
 * 发送验证码界面
 */
public class RequestVerifyCodeUI extends UIActivity<RequestVerifyCodePresenter> {

    public static void startActivityForBindPhone(Context context) {
        // Does nothing unless the context is an Activity that ActivityHelper reports as running.
        if (context == null || !(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) context;
        if (!ActivityHelper.isActivityRunning(activity)) {
            return;
        }
        Intent intent = new Intent(context, RequestVerifyCodeUI.class);
        // The account is the master id as a string, and account type 5 goes with it.
        intent.putExtra("extra_account", String.valueOf(MasterManager.getMasterId()));
        intent.putExtra("extra_account_type", 5);
        intent.putExtra("extra_request_type", 7);
        context.startActivity(intent);
    }

    public static void startActivityForResetPwd(Context context) {
        Intent intent = new Intent(context, RequestVerifyCodeUI.class);
        // Same extras as the bind-phone launcher except for request type 1.
        intent.putExtra("extra_account", String.valueOf(MasterManager.getMasterId()));
        intent.putExtra("extra_account_type", 5);
        intent.putExtra("extra_request_type", 1);
        context.startActivity(intent);
    }

    public static void startActivityForInviteBindPhone(Context context) {
        Intent intent = new Intent(context, RequestVerifyCodeUI.class);
        // Same extras as the bind-phone launcher except for request type 9.
        intent.putExtra("extra_account", String.valueOf(MasterManager.getMasterId()));
        intent.putExtra("extra_account_type", 5);
        intent.putExtra("extra_request_type", 9);
        context.startActivity(intent);
    }
    
    public static void startActivityForRegister(Context context) {
        Intent intent = new Intent(context, RequestVerifyCodeUI.class);
        // Only the request type is set, so the account extras are absent.
        intent.putExtra("extra_request_type", 0);
        context.startActivity(intent);
    }

    @Override
    protected RequestVerifyCodePresenter providePresenter() {
        RequestVerifyCodePresenter requestVerifyCodePresenter = new RequestVerifyCodePresenter(this);
        // Arguments are read before the presenter is returned, so they are in place by the time
        // onInitData calls into it.
        requestVerifyCodePresenter.readArguments(getIntent());
        return requestVerifyCodePresenter;
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList messageHandlerList) {
        return groupHandles();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and data are forwarded, and the presenter's country-code handler
        // receives every result.
        presenter.onCountryCodeResult(requestCode, data);
    }

    private void disableAutoFill() {
        // The autofill flag exists only from Android O onward. The value 8 is
        // View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS, which keeps the decor view and all
        // its children out of autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(8);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView, so the setting is in place when the input fields are
        // inflated.
        disableAutoFill();
        setContentView(R.layout.ui_request_verify_code);
    }

    @Override
    protected void onInitData() {
        presenter.initCountryAndTitle();
    }
}
