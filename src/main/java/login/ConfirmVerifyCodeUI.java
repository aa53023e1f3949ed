/*
 * Verification code screen whose main presenter is given the launching intent and starts a
 * countdown during data setup; for one request type a second presenter is attached as a
 * sub-presenter.
 */
package login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.util.Pair;

import cn.velmeria.pengpeng.R;

import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.UIActivity;

import app.device.OsSdkVersionProber;

import java.util.ArrayList;
import java.util.List;

import app.login.presenter.ConfirmVerifyCodePresenter;
import app.login.presenter.VerifyCodePresenter;

public class ConfirmVerifyCodeUI extends UIActivity<VerifyCodePresenter> {
    /**
     * Packs the account, account type, phone number and request type as extras; the presenter
     * receives this intent through readIntentExtras.
     */
    public static void startActivity(Context context, String account, int accountType, String phoneNumber,
                                     int requestType) {
        Intent intent = new Intent(context, ConfirmVerifyCodeUI.class);
        intent.putExtra("extra_account", account);
        intent.putExtra("extra_account_type", accountType);
        intent.putExtra("extra_phone_number", phoneNumber);
        intent.putExtra("extra_request_type", requestType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_confirm_verify_code);

        OsSdkVersionProber.INSTANCE.getOsSdkVersion(this);
    }

    @Override
    protected VerifyCodePresenter providePresenter() {
        VerifyCodePresenter presenter = new VerifyCodePresenter(this);
        // The intent extras are read here, before the presenter is returned, so later calls such
        // as getRequestType can see them.
        presenter.readIntentExtras(getIntent());
        return presenter;
    }

    @Override
    protected List<Presenter> provideSubPresenter(VerifyCodePresenter presenter) {
        List<Presenter> list = new ArrayList<>();
        int requestType = presenter.getRequestType();
        // Only request type 4 gets a ConfirmVerifyCodePresenter; every other type returns an empty
        // list.
        if (requestType == 4) {
            ConfirmVerifyCodePresenter confirmVerifyCodePresenter = new ConfirmVerifyCodePresenter(this);
            list.add(confirmVerifyCodePresenter);
            return list;
        }
        return list;
    }

    @Override
    protected void onInitData() {
        // Starts the presenter's countdown when the base class runs data setup.
        presenter.initCountdown();
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList messageHandlerList) {
        return groupHandles();
    }
}
