/*
 * Starts with the introduction step in the container, and routes deletion through
 * UnregisterViewModel. When the model's unregister result gives a one-time TRUE, the activity asks
 * for confirmation. On OK it sends the deletion request, logs out, opens the guide screen and
 * finishes.
 */
package login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.lifecycle.ViewModelProvider;

import app.events2.OnceHolder;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import login.viewmodel.UnregisterViewModel;

import pelnefen.LoginManager2;

import rpc2.AccountRequests;

/**
 * Deleting the user's account: hosts the steps (introduction, reminder, phone or account
 * verification) in one container and, once a step confirms it, asks the server to delete the
 * account and signs out.
 */
public class UnregisterUI extends BaseActivity {

    private UnregisterViewModel viewModel;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UnregisterUI.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_unregister);
    }

    @Override
    protected void onInitView() {
        // The step is added only to an empty container. After recreation the fragment manager has
        // already restored the step that was shown, and adding another would stack a second
        // introduction over it.
        if (getSupportFragmentManager().findFragmentById(R.id.unregister_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.unregister_container, UnregisterIntroduceUI.newInstance(), UnregisterIntroduceUI.TAG)
                    .commit();
        }
    }

    @Override
    protected void onInitData() {
        viewModel = new ViewModelProvider(this).get(UnregisterViewModel.class);
        viewModel.getUnregisterResult().observe(this, value -> {
            // Acts only on a OnceHolder whose take() gives TRUE; any other value, null included,
            // is ignored.
            if (value instanceof OnceHolder && Boolean.TRUE.equals(((OnceHolder) value).take())) {
                confirmUnregister();
            }
        });
    }

    /**
     * An account without a bound phone is verified by its signed-in owner confirming here.
     */
    public void onClickAccredit() {
        viewModel.unregister();
    }

    private void confirmUnregister() {
        // When offline, no dialog is shown and nothing is deleted.
        if (showNetworkUnavailableIfNeed()) {
            return;
        }
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(R.string.vst_string_unregister_message_tip);
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> unregister());
        // A null listener means Cancel just closes the dialog.
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.create().show();
    }

    private void unregister() {
        // A master id of 0 or less means no signed-in account, so the screen closes without
        // sending anything.
        if (MasterManager.getMasterId() <= 0) {
            finish();
            return;
        }
        // The request's reply is not awaited: logout, the guide screen and finish follow at once.
        AccountRequests.unreg();
        LoginManager2.logout();
        GuideUI.startActivity(this, false);
        finish();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }
}
