/*
 * Confirms a verification code for the confirm-code screen. submitCode waits 500 ms on the UI
 * thread, then has the LoginProxy authenticate the phone and code with type 4. Message 40020009
 * closes the waiting dialog, hides the keyboard, opens FrameworkUI and finishes the task's
 * activities. Message 40020001 with arg1 0 drops the saved verify-code state for type 4.
 * clearMessageHandler nulls the proxy, so a submit still waiting out its delay then does nothing.
 */
package app.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import pelnefen.LoginManager2;
import pelnefen.LoginProxy;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;

import common.ui.BaseActivity;
import common.ui.Presenter;
import common.ui.MessageHandlerList;

import home.FrameworkUI;

import java.util.List;

import login.ConfirmVerifyCodeUI;

public class ConfirmVerifyCodePresenter extends Presenter {

    LoginProxy verifyPresenter;

    public ConfirmVerifyCodePresenter(ConfirmVerifyCodeUI activity) {
        super(activity);
        // The container must be a BaseActivity, since the proxy is built from it here.
        verifyPresenter = LoginProxy.newInstance((BaseActivity) getContainer());
    }

    private void handleVerifySuccess(Message msg) {
        ((ConfirmVerifyCodeUI) getContainer()).dismissWaitingDialog();
        ActivityHelper.hideSoftInput((Activity) this.getContainer());
        FrameworkUI.startActivity((Context) this.getContainer());
        ((ConfirmVerifyCodeUI) getContainer()).finishAffinity();
    }

    @Override
    public List collectSubPresenters(MessageHandlerList listenerBuilder) {
        return listenerBuilder
                .bind(40020009, v -> handleVerifySuccess(v))
                .bind(40020001, v -> {
                    Message message = v;
                    int result = message.arg1;
                    // Only result 0 drops the state, so after other results a code sent under 60 s
                    // ago can still be reused from the request screen.
                    if (result == 0) {
                        LoginManager2.removeVerifyCodeState(4);
                    }
                })
                .getBindings();
    }

    public void submitCode(String phoneNumber, String code) {
        Dispatcher.delayRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check covers clearMessageHandler running during the 500 ms delay.
                if (verifyPresenter != null) {
                    verifyPresenter.authAccount(phoneNumber, "", 4, code);
                }
            }
        }, 500);
    }

    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();
        verifyPresenter = null;
    }
}
