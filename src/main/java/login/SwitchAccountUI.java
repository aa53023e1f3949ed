/*
 * Lists recently used accounts and lets the user switch to one by tapping it, or delete one by
 * long-pressing it. A tap shows a waiting dialog with a timeout and starts a login, routed by
 * account type either to the social sign-in proxy or to a login by MasterManager.getMasterId().
 * Results come back as handler messages to handleMessage. On success it opens the home screen; on
 * failure it shows a non-cancelable dialog whose button leaves for the guide screen. The current
 * account and login proxy are set in onPreInitView, and the adapter built in onInitView depends on
 * that account.
 */
package login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import pelnefen.LoginManager2;
import pelnefen.LoginProxy;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.device.OsSdkVersionProber;
import app.events2.ApiUrls;
import app.request.ChatRoomRequest;
import callback.DialogCallback;
import logging.Logger2;

import chatroom.elbelia.ForbiddenTipHelper;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.model.Account;
import common.ui.BaseActivity;
import common.ui.BrowserUI;
import common.ui.HeaderViewMode;

import home.FrameworkUI;

import java.util.ArrayList;

import loginui.AccountAdapter;

public class SwitchAccountUI extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private static final String TAG = "SwitchAccountUI";
    public static final int REQUEST_SWITCH_ACCOUNT = 123;
    /**
     * Intent key for the Serializable current Account. startActivity may store null here, and
     * onPreInitView reads it back.
     */
    public static final String EXTRA_ACCOUNT = "extra_current_account";
    public static final String EXTRA_QUICK_SWITCH = "extra_quick_switch";

    private AccountAdapter mAdapter;
    private ListView mListView;
    private AlertDialog mAlertDialog;

    private Account mSwitchAccount;
    /**
     * Time in ms of the last accepted tap. Starting at 0 lets the first tap through the 2000 ms
     * guard in onItemClick.
     */
    private long itemClickTime = 0;

    /**
     * Set when the appeal page is opened from the ban dialog. onResume clears it and ends the
     * switch through switchFailed once the user comes back.
     */
    private boolean goBrowserUIAppeal = false;


    /**
     * Account the screen was launched for, possibly null. Tapping an equal account does nothing,
     * and deleting it clears the account data.
     */
    private Account mCurrentAccount;
    private LoginProxy mLoginProxy;

    /**
     * Called by the waiting dialog when its timeout passes. It posts the switch-result message
     * with arg1 -1, so handleMessage takes its non-zero branch and shows the switch-failed dialog.
     */
    private DialogCallback mTimeoutListener = () -> {
        Message message = Message.obtain();
        message.what = 40020001;
        message.arg1 = -1;
        getHandler().sendMessage(message);
    };

    @Override
    protected boolean handleMessage(Message msg) {
        // Every case first dismisses the waiting dialog. arg1 carries the result code, where 0
        // means success.
        switch (msg.what) {
            // Result of the switch itself. 0 shows a toast, opens FrameworkUI and finishes. Any
            // other value, including the timeout's -1, shows the failure dialog.
            case 40020001:
                dismissWaitingDialog();
                switch (msg.arg1) {
                    case 0:
                        showToast(R.string.vst_string_login_account_switch_success);
                        startActivity(new Intent(this, FrameworkUI.class));
                        finish();
                        break;

                    default:
                        showFailedDialog(getString(R.string.vst_string_login_switch_failed));
                        break;
                }
                break;

            // Login result with a server code in arg1. 0 shows nothing, listed codes map to
            // specific texts, unlisted ones to the generic failure, and some codes also use arg2
            // or obj.
            case 40020003:
                dismissWaitingDialog();
                switch (msg.arg1) {
                    case 0:
                        break;
                    case 1020014:
                        showFailedDialog(getString(R.string.vst_string_user_has_logged_out));
                        break;
                    case 1020028:
                        onLoginAccountBeForbidden(msg);
                        break;
                    case 1020011:
                        showFailedDialog(getString(R.string.vst_string_login_input_valied));
                        break;
                    case 1020054:
                        showFailedDialog(getString(R.string.vst_string_user_has_no_power_for_login));
                        break;
                    case 1020063:  //用户切换超过限制
                        String tipMessage;
                        // arg2 picks the limit text: 0 gives the daily one, 1 the weekly one, and
                        // anything else falls back to the generic switch-failed text.
                        if (msg.arg2 == 0) {
                            tipMessage = getString(R.string.vst_string_register_single_day_count_limit_an);
                        } else if (msg.arg2 == 1) {
                            tipMessage = getString(R.string.vst_string_register_single_week_count_limit);
                        } else {
                            tipMessage = getString(R.string.vst_string_login_switch_failed);
                        }
                        showFailedDialog(tipMessage);
                        break;
                    default:
                        showFailedDialog(getString(R.string.vst_string_login_switch_failed));
                        break;

                }
                break;

            case 40040007:
                dismissWaitingDialog();
                break;
        }
        return false;
    }

    /**
     * Builds the ban text from msg.obj, a Pair of two Integers. It shows the appeal dialog only
     * when arg2 holds a positive user id and the screen is visible; otherwise nothing is shown and
     * the waiting dialog is already gone.
     */
    private void onLoginAccountBeForbidden(Message msg) {
        //封号、禁用、黑名单
        String message = null;
        // A null obj, a null element or an obj of another type throws inside this block and leaves
        // message null. The generic ban text is then used.
        try {
            Pair<Integer, Integer> stateDeviceBlock = (Pair<Integer, Integer>) msg.obj;
            // When first is 1, ForbiddenTipHelper turns second into the text. Otherwise second is
            // a count of seconds formatted as days and hours, and 0 leaves the message null.
            if (stateDeviceBlock.first == 1) {
                message = ForbiddenTipHelper.getLoginDeviceForbiddenMessage(stateDeviceBlock.second);
            } else {//账号封号、限制登陆、注销
                int seconds = stateDeviceBlock.second;
                if (seconds != 0) {
                    message = DateUtil.time2DayAndHour(seconds);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (message == null || message.isEmpty()) {
            message = getContext().getString(R.string.login_kick_off_forbid);
        }

        int authorId = msg.arg2;
        if (authorId > 0 && isVisible()) {
            showAppealDialog(authorId, message);
        }
    }

    /**
     * Non-cancelable prompt with two exits. Appeal opens the help page and sets goBrowserUIAppeal
     * so onResume later ends the switch; cancel ends it at once.
     */
    private void showAppealDialog(int userId, String message) {
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.vst_string_common_appeal, (dialog, which) -> {
            goBrowserUIAppeal = true;
            dialog.dismiss();

            // Query holds the given user id, the minor app version and a fixed ywctype of 1. It is
            // appended to the root API URL's appeal path.
            String param = "ywuid=" + userId + "&ywver=" + VersionUtils.getVersionMinor() + "&ywctype=1";
            BrowserUI.startActivity(
                    SwitchAccountUI.this,
                    ApiUrls.getRootUrl() + "/help/Appeal?" + param,
                    false,
                    true,
                    VersionUtils.getVersionMinor(),
                    MasterManager.getMasterId(),
                    UserCardManager.isLargeId(MasterManager.getMasterId()));

        });
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> {
            dialog.dismiss();
            switchFailed();
        });
        builder.setCancelable(false);
        builder.create().show();
    }


    /**
     * Passes the first stored account as current only when its id equals
     * MasterManager.getMasterId(). Otherwise null is sent, so any tapped non-null entry starts a
     * switch.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SwitchAccountUI.class);
        Account account = LoginManager2.getFirstAccount();
        if (account != null && account.getID() != MasterManager.getMasterId()) {
            account = null;
        }
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_QUICK_SWITCH, true);
        context.startActivity(intent);
    }

    /**
     * Shows a waiting dialog that times out after 15000 ms, leaves any chat room and stores the
     * account as current before starting the login. The outcome arrives later as a handler
     * message.
     */
    private void switchAccount(Account account) {
        showWaitingDialog(R.string.login_account_switching, 15000, mTimeoutListener);
        ChatRoomRequest.exitChatRoom();

        // A null account keeps type 0 and so takes the default branch.
        int accountType = 0;
        if (account != null) {
            accountType = account.getAccountType();
        }
        LoginManager2.setCurrentAccount(account);
        switch (accountType) {
            // Types 8 and 9 go through the login proxy. The results of those flows reach it via
            // onActivityResult.
            case 8:
                mLoginProxy.loginByFacebook();
                break;

            case 9:
                mLoginProxy.loginByGoogle();
                break;

            default:
                // Every other type logs in with MasterManager.getMasterId() after the account has
                // been stored as current.
                LoginManager2.loginByUserId(MasterManager.getMasterId());
                break;
        }
    }

    /**
     * Common exit for failed or abandoned switches: it opens GuideUI without the flag and closes
     * this screen.
     */
    private void switchFailed() {
        GuideUI.startActivity(this, false);
        finish();
    }

    /**
     * Does nothing when the screen is not visible or a failure dialog is already showing, so
     * repeated failures yield one dialog. Its only button leads to switchFailed.
     */
    private void showFailedDialog(String message) {
        if (!isVisible()) return;
        if (mAlertDialog != null && mAlertDialog.isShowing()) return;
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
        builder.setTitle(R.string.vst_string_login_safe_tips);
        builder.setMessage(message);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> switchFailed());
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to both the Google and the Facebook handlers of the
        // proxy.
        mLoginProxy.onGoogleResult(requestCode, resultCode, data);
        mLoginProxy.onFacebookResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_switch_account);

        // Subscribes to exactly the three message ids that handleMessage handles.
        registerMessages(40020001, 40020003, 40040007);
        OsSdkVersionProber.INSTANCE.getOsSdkVersion(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimeoutListener = null;
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_login_switch_account);

        // The recent accounts are wrapped in a new ArrayList before reaching the adapter. Deletion
        // later updates the adapter's items and LoginManager2 in separate calls.
        mAdapter = new AccountAdapter(getContext(), new ArrayList<>(LoginManager2.getRecentAccounts()), mCurrentAccount);
        mListView = (ListView) $(R.id.account_list_view);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap within 2000 ms of the last accepted one is dropped. For example, a tap 1500 ms
        // later is ignored, while one 2500 ms later is handled.
        if (System.currentTimeMillis() - itemClickTime < 2000) {
            Logger2.log("onItemClick 被快速点击了");
            return;
        }

        itemClickTime = System.currentTimeMillis();
        mSwitchAccount = mAdapter.getItem(position);
        // With no current account, any non-null entry switches; otherwise an entry equal to the
        // current account is ignored.
        if (mCurrentAccount == null) {
            if (mSwitchAccount != null) {
                switchAccount(mSwitchAccount);
            }
        } else {
            if (mSwitchAccount != null && !mSwitchAccount.equals(mCurrentAccount)) {
                switchAccount(mSwitchAccount);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Account account = mAdapter.getItem(position);
        String[] items = {getContext().getString(R.string.vst_string_default_delete)};
        Dialog dialog = new AlertDialogEx.Builder(getContext())
                .setItems(items, (dialog1, which) -> {
                    // Removes the row by the position captured when the menu opened, then the
                    // stored account. If it was the current one, account data is cleared, and the
                    // callback runs switchAccount(null) and finish on the UI thread.
                    mAdapter.getItems().remove(position);
                    LoginManager2.removeAccount(account);
                    if (account.equals(mCurrentAccount)) {
                        LoginManager2.clearAccountData((success, result) ->
                        {
                            runOnUiThread(() -> {
                                switchAccount(null);
                                finish();
                            });
                            // Sent after the UI work is posted, whatever the success flag says.
                            MessageProxy.sendEmptyMessage(40020008);
                        });
                    }
                    // Refreshes the list after the row was removed from the adapter's items.
                    mAdapter.notifyDataSetChanged();
                }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return true;
    }

    @Override
    protected void onPreInitView() {
        mLoginProxy = LoginProxy.newInstance(this);
        // Null when startActivity found that the first account was not the master one, or when the
        // extra was never set.
        mCurrentAccount = (Account) getIntent().getSerializableExtra(EXTRA_ACCOUNT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before switchFailed so a later resume does not end the screen again.
        if (goBrowserUIAppeal) {
            goBrowserUIAppeal = false;
            switchFailed();
        }
    }
}
