/*
 * Shows the user's invitations and feeds the share panel with the registration code. The
 * startActivity overloads put a RegCodeInfo, and optionally the condition-tips state, into intent
 * extras. onInitData reads those extras to configure the SharePanelPresenter sub-presenter, then
 * passes the code info to the main presenter. A handler for message 40400011 later replaces that
 * info when a successful result arrives, updating both presenters the same way onInitData does.
 */
package invitation.ui;

import app.invitation.MyInvitationsPresenter;
import app.invitation.SharePanelPresenter;

import inviteparams.InvitationParams;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import cn.velmeria.pengpeng.R;

import common.ui.Presenter;
import common.ui.UIActivity;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;

import invitation.model.RegCodeInfo;
import invitation.model.RegCodeResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyInvitationsUI extends UIActivity<MyInvitationsPresenter> implements View.OnClickListener {
    private static final String EXTRA_PARAMS = "extra_params";
    private static final String EXTRA_REG_CODE = "extra_reg_code";
    private static final String EXTRA_HAS_CONDITION_TIPS_STATE = "extra_has_condition_tips_state";
    private static final String EXTRA_CONDITION_TIPS = "extra_condition_tips";
    private static final String EXTRA_CONDITION_TIPS_LOADED = "extra_condition_tips_loaded";
    /**
     * Built once in onInitData, only when still null, with fixed InvitationParams values.
     */
    private HashMap<String, Object> mParams;
    private RegCodeInfo mRegCodeInfo;

    public static void startActivity(Context cxt, RegCodeInfo regCodeInfo) {
        Intent intent = new Intent(cxt, MyInvitationsUI.class);
        intent.putExtra(EXTRA_REG_CODE, regCodeInfo);
        cxt.startActivity(intent);
    }

    /**
     * This overload also sets the has-state flag, which is what makes onInitData switch the share
     * panel to require image and download; url is applied only when loaded is true.
     */
    public static void startActivity(Context cxt, RegCodeInfo regCodeInfo, String url, boolean loaded) {
        Intent intent = new Intent(cxt, MyInvitationsUI.class);
        intent.putExtra(EXTRA_REG_CODE, regCodeInfo);
        intent.putExtra(EXTRA_HAS_CONDITION_TIPS_STATE, true);
        intent.putExtra(EXTRA_CONDITION_TIPS, url);
        intent.putExtra(EXTRA_CONDITION_TIPS_LOADED, loaded);
        cxt.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back_btn){
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ui_my_invitations);
    }

    @Override
    protected void onInitData() {
        if(mParams == null){
            mParams = InvitationParams.create(2, 3, 0, 1, "0");
        }

        // Null when the activity was started without the extra; the image path is then left unset,
        // but the main presenter still receives null.
        mRegCodeInfo = getIntent().getParcelableExtra(EXTRA_REG_CODE);
        SharePanelPresenter subPresenter = getSubPresenter(SharePanelPresenter.class);

        // Without this flag the sub-presenter's image, download and QR-code settings are left as
        // it created them.
        if(getIntent().getBooleanExtra(EXTRA_HAS_CONDITION_TIPS_STATE, false)){
            subPresenter.setRequiresImage(true);
            subPresenter.setRequiresDownload(true);
            // With loaded false the QR-code url is cleared even if a url string was passed.
            if(getIntent().getBooleanExtra(EXTRA_CONDITION_TIPS_LOADED, false)){
                // the extra carries the QR-code url of the invitation page
                subPresenter.setQrCodeUrl(getIntent().getStringExtra(EXTRA_CONDITION_TIPS));
            } else {
                subPresenter.clearQrCodeUrl();
            }
        }

        if (mRegCodeInfo != null) {
            // The registration code string is what the share panel receives as its image path.
            subPresenter.setImagePath(mRegCodeInfo.getRegCode());
        }

        presenter.setRegCodeInfo(mRegCodeInfo);
    }

    @Override
    protected void onInitView() {
        $(R.id.back_btn).setOnClickListener(this);
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList msgList) {
        return msgList.bind(40400011, msg->{
            Message message = msg;
            // Messages that arrive while the presenter or the sub-presenter list is null are
            // dropped.
            if(presenter == null || subPresenters == null){
                return;
            }
            // Only arg1 == 0 with a RegCodeResult payload is handled; a result whose info is null
            // keeps the current info.
            if(message.arg1 == 0 && message.obj instanceof RegCodeResult){
                RegCodeResult result = (RegCodeResult) message.obj;
                RegCodeInfo regCodeInfo = result.getRegCodeInfo();
                if (
                        regCodeInfo != null
                ) {
                    mRegCodeInfo = regCodeInfo;
                    // This local shadows the presenter field, which is why the main presenter is
                    // reached through this.presenter below.
                    SharePanelPresenter presenter = getSubPresenter(SharePanelPresenter.class);
                    presenter.setImagePath(regCodeInfo.getRegCode());
                    this.presenter.setRegCodeInfo(regCodeInfo);
                }
            }
        }).getBindings();
    }

    @Override
    protected MyInvitationsPresenter providePresenter() {
        return new MyInvitationsPresenter(this);
    }

    @Override
    protected List<Presenter> provideSubPresenter(MyInvitationsPresenter presenter) {
        // The share panel is the only sub-presenter, and the getSubPresenter lookups in this class
        // depend on it being here.
        return new ArrayList<Presenter>(){{
            add(new SharePanelPresenter(MyInvitationsUI.this));
        }};
    }
}
