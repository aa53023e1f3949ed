/*
 * Drives third-party (Google, Facebook) and password logins for one activity and turns the
 * resulting broadcast messages into dialogs, toasts and navigation. A login call first registers
 * messageHandler with MessageProxy for every code in messageCodes. It then starts the provider
 * flow or sends the account request and shows a 15-second waiting dialog. Replies arrive in
 * handleMessage, and every failure path ends in resetLoginState. That call unregisters the
 * handler, drops the auth objects and sets loginType to -1. Provider results only arrive if the
 * activity forwards onActivityResult through onGoogleResult or onFacebookResult before that reset
 * happens.
 */
package pelnefen;

import analytics2.StatisticsReporter;
import app.context.AppContext;
import app.analytics.VersionUtils;
import build.BuildTypeHelper;
import chatroom.elbelia.ForbiddenTipHelper;
import app.device.DeviceIdUtil;
import app.device.UuidManager;
import logging.Logger2;
import app.chatroom.room.RoomManagerHub;
import rpc2.AccountRequests;
import social.auth.AuthListener;
import social.auth.FacebookAuth;
import social.auth.GoogleAuth;
import social.auth.SessionHolder;
import toast.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.device.PackageHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.DialogUtil;
import cn.velmeria.lmkit.utils.MD5Util;
import cn.velmeria.lmkit.utils.PhoneNetworkAndIdentifierUtil;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.model.Account;
import common.ui.BaseActivity;

import home.FrameworkUI;

import java.lang.ref.WeakReference;

import login.RequestVerifyCodeUI;

/**
 * 帐号登录代理，用于第三方登录与第三方绑定的帐号登录
 */

public class LoginProxy {

    /**
     * Created per Google attempt and cleared by unregisterHandlers, so onGoogleResult does nothing
     * once a login has ended.
     */
    private GoogleAuth googleLogin;
    private FacebookAuth facebookLogin;
    /**
     * Raw account text of the last password login, read by parsePhone when the server answers
     * 1020010; cleared after any nonzero 40020003 result.
     */
    private String phone;
    private String account;
    /**
     * 8 for Google and 9 for Facebook when set by this class, the caller's accountType when set by
     * authAccount, and -1 after a reset.
     */
    private int loginType;

    // 登录过程中需要监听的消息
    private int[] messageCodes = new int[] {
            40010004,
            40010003,
            40020003,
            40040001,
            40020001,
    };

    /**
     * Only messages whose codes were registered through registerHandlers reach this handler, and
     * msg.arg1 carries the result, where 0 means success.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 40010003: {
                    int result = msg.arg1;
                    if (result != 0) {
                        // Read before resetLoginState because unregisterHandlers overwrites
                        // loginType with -1, and the 1010003 branch below needs the original
                        // value.
                        int loginType = getLoginType();
                        SessionHolder.setSession(null);
                        showLoginError(0);
                        resetLoginState();
                        if (result == 1020033) {
                            BaseActivity activity = getActivity();
                            // The limit dialog is only shown while this proxy's activity is in
                            // front, so a login that finishes after the user navigated away shows
                            // nothing.
                            if (AppContext.getCurrentActivity() == activity) {
                                DialogUtil.showPromptDialog(activity, AppContext.getApplication().getString(R.string.common_prompt), AppContext.getApplication().getString(R.string.vst_string_register_count_limit_an), AppContext.getApplication().getString(R.string.vst_string_common_got_it));
                            }
                        } else if (result == 1020028) {
                            onForbidMessage(msg);
                        } else if (result == 1010003 && loginType == 3) {
                            // Limited to the main process, so other processes receiving the same
                            // result show no toast.
                            if (AppContext.isMainProcess()) {
                                ToastUtils.showResourceDefault(R.string.not_support_weibo_register);
                            }
                        } else if (result == 1020054) {
                            ToastUtils.showResourceDefault(R.string.vst_string_user_has_no_power_for_register);
                        } else {
                            ToastUtils.showResourceDefault(R.string.vst_string_login_auth_failed);
                        }
                    }
                }
                break;
                case 40020001: {
                    int result = msg.arg1;
                    Logger2.debug("recv LOGIN_RESULT, result:" + result);
                    // On success the dialog is dismissed without a toast; navigation and
                    // unregistering happen only when the master already has a nonzero user id,
                    // otherwise the handler stays registered for later messages.
                    if(result == 0){
                        showLoginError(0);
                        if (MasterManager.getMaster().getUserId() != 0) {
                            FrameworkUI.startActivity(getActivity());
                            onLoginComplete();
                        }
                    }else if(result == 1020010) {
                        showLoginError(R.string.vst_string_login_account_not_exist);
                        resetLoginState();
                    }else if(result == 1020054) {
                        showLoginError(R.string.login_user_has_no_power);
                        resetLoginState();
                    }else {
                        // Only this generic failure clears the session; the two specific failures
                        // above leave it as is.
                        showLoginError(R.string.vst_string_login_failed);
                        SessionHolder.setSession(null);
                        resetLoginState();
                    }
                }
                break;
                case 40020003: {
                    int result = msg.arg1;
                    // A result of 0 on this code is ignored, and every nonzero result falls
                    // through to the common reset after the switch.
                    if(result != 0) {
                        switch (result) {
                            case 1020010: {
                                Pair<Boolean, String> pair = parsePhone();
                                // For a "+"-prefixed account the not-registered dialog replaces
                                // the toast; otherwise the plain account-not-exist toast is used.
                                if (pair.first) {
                                    showLoginError(0);
                                    showPhoneNotRegistered(pair.second);
                                } else {
                                    showLoginError(R.string.vst_string_login_account_not_exist);
                                }
                            }
                            break;
                            case 1020011:
                                showLoginError(R.string.vst_string_login_input_valied);
                                break;
                            case 1020014:
                                showLoginError(R.string.vst_string_user_has_logged_out);
                                break;
                            case 1020020:
                                showLoginError(R.string.vst_string_password_reset_for_timeout);
                                break;
                            case 1020027:
                                showLoginError(R.string.login_verify_timeout);
                                break;
                            case 1020028:
                                // Here the 1020028 result expects msg.obj to be a Pair of
                                // Integers, unlike the 40010003 branch, which reads a String pair.
                                onKickOffMessage(msg);
                                break;
                            case 1020054:
                                showLoginError(R.string.vst_string_user_has_no_power_for_login);
                                break;
                            case 1020058:
                                showLoginError(0);
                                break;
                            case 1020059:
                                showLoginError(R.string.login_user_password_not_set);
                                break;
                            case 1020061:
                                showLoginError(R.string.login_verify_too_times);
                                break;
                            case 1020062:
                                showLoginError(R.string.vst_string_login_ip_frozened);
                                break;
                            case 1020063: {
                                // arg2 picks daily or weekly limit text; only 0 and 1 lead to a
                                // toast.
                                int type=  msg.arg2;
                                if(type == 0){
                                    showLoginError(R.string.vst_string_register_single_day_count_limit_an);
                                }else if(type == 1){
                                    showLoginError(R.string.vst_string_register_single_week_count_limit);
                                }
                            }
                            break;
                            default:
                                showLoginError(R.string.vst_string_login_failed);
                                break;
                        }
                        // Runs for every nonzero result, so the stored phone and account never
                        // carry over into the next attempt.
                        resetLoginState();
                        setPhone(null);
                        setAccount(null);
                    }
                }
                break;
                case 40040001: {
                    showLoginError(R.string.vst_string_login_auth_failed);
                    resetLoginState();
                }
                break;
            }
        }
    };

    /**
     * Null when no activity was given or it has been garbage collected, so every caller checks the
     * result before use.
     */
    private BaseActivity getActivity() {
        return mActivityRef != null ? mActivityRef.get() : null;
    }

    private int getLoginType() {
        return loginType;
    }

    private void setPhone(String phone){
        this.phone = phone;
    }

    private void setAccount(String account){
        this.account = account;
    }

    /**
     * Returns (is "+"-prefixed, local digits), and the digits are filled only for +86 numbers. For
     * example, "+8613800138000" gives (true, "13800138000"), "+15551234" gives (true, "") and
     * "13800138000" gives (false, "").
     */
    private Pair<Boolean, String> parsePhone(){
        boolean isPhone = false;
        String phoneNums = "";
        if(phone != null && phone.startsWith("+")){
            isPhone = true;
            if(phone.startsWith("+86")){
                // replace removes every "+86" occurrence, not just the prefix, and the result must
                // then be exactly 11 digits or it is blanked.
                phoneNums = phone.replace("+86","");
                if(!(phoneNums.length() == 11 && TextUtils.isDigitsOnly(phoneNums))){
                    phoneNums = "";
                }
            }

        }

        return Pair.create(isPhone, phoneNums);
    }

    public void onGoogleResult(int requestCode, int resultCode, Intent data){
        if (googleLogin != null) {
            googleLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onFacebookResult(int requestCode, int resultCode, Intent data){
        if (facebookLogin != null) {
            facebookLogin.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Must run before the request or sign-in starts so no reply is missed; each login entry point
     * calls it.
     */
    private void registerHandlers(){
        for(int messageCode : messageCodes){
            MessageProxy.register(messageCode, messageHandler);
        }
    }

    private void unregisterHandlers(){
        for(int messageCode : messageCodes){
            MessageProxy.unregister(messageCode, messageHandler);
        }
        // Dropping the auth objects here means late activity results after any reset are no longer
        // delivered to them.
        googleLogin = null;
        facebookLogin = null;
        loginType = -1;
    }

    private void showLoginWaiting() {
        final BaseActivity context = getActivity();
        if(context==null){
            return;
        }
        // The 15000 ms timeout triggers onWaitTimeout with the same activity captured, even if the
        // weak reference is cleared in the meantime.
        context.showWaitingDialog(R.string.login_tips, 15000, () -> onWaitTimeout(context));
    }

    private void onWaitTimeout(final BaseActivity context) {
        // Distinguishes a slow connection from no connection for the toast text.
        if (NetworkHelper.isConnected(context)) {
            showToast(R.string.common_network_poor);
        } else {
            showToast(R.string.vst_string_common_network_unavailable);
        }
        // A master with a user id who is not online is logged out, so a half-finished login does
        // not leave a stale user behind.
        if (MasterManager.getMaster() != null && MasterManager.getMaster().getUserId() != 0 && !(MasterManager.isUserOnline())) {
            LoginManager2.logout();
        }
        // Sends code 40020003 with -1, one of the codes this proxy listens for, so the handler can
        // end the waiting state while it is still registered.
        MessageProxy.sendMessage(40020003, -1);
    }

    private void resetLoginState(){
        unregisterHandlers();
    }

    private boolean canLogin() {
        return true;
    }

    private void dismissWaitingWithToast(int messageId){
        BaseActivity context = getActivity();
        if(context != null){
            context.dismissWaitingDialog();
        }
        // 0 means "dismiss only"; any other value is shown as a string resource toast.
        if(messageId != 0){
            ToastUtils.showResourceDefault(messageId);
        }
    }

    private void showLoginError(int message){
        dismissWaitingWithToast(message);
    }

    /**
     * Prefers the activity's own toast and falls back to the global ToastUtils when the activity
     * is gone.
     */
    private void showToast(int id){
        BaseActivity context = getActivity();
        if(context!=null){
           context.showToast(id);
        }else{
            ToastUtils.showResourceDefault(id);
        }
    }

    /**
     * Only a weak reference is kept, so the proxy never keeps the activity alive; instances come
     * from newInstance.
     */
    private LoginProxy(BaseActivity activity){
        this.mActivityRef = new WeakReference<>(activity);
    }

    public static LoginProxy newInstance(BaseActivity activity) {
        LoginProxy loginProxy = new LoginProxy(activity);
        return loginProxy;
    }

    /**
     * Uses the binding callback, which checks the returned openid against stored accounts before
     * authenticating, unlike loginByGoogleDirect.
     */
    public void loginByGoogle(){
        AccountBindCallback callback = new AccountBindCallback(8);
        startGoogleLogin(callback);
    }

    void startGoogleLogin(AuthListener callback) {
        if(canLogin()){
            // Type is set before registering so handler branches that read getLoginType see 8
            // during this attempt.
            loginType = 8;
            registerHandlers();
            googleLogin = new GoogleAuth(getActivity());
            googleLogin.signIn(callback);

            // The reported mode (7 for Google, 8 for Facebook) is a separate numbering from
            // loginType (8 and 9).
            reportLoginMode(7);
            Logger2.info(LoginProxy.class.getSimpleName(),"loginByGoogle");
        }
    }

    public void loginByFacebook(){
        AccountBindCallback callback = new AccountBindCallback(9);
        startFacebookLogin(callback);
    }

    /**
     * Same sequence as startGoogleLogin: set type, register, create the provider object, start,
     * then report mode 8.
     */
    void startFacebookLogin(AuthListener callback) {
        if(canLogin()){
            loginType = 9;
            registerHandlers();
            facebookLogin = new FacebookAuth(getActivity());
            facebookLogin.login(callback);

            reportLoginMode(8);
            Logger2.info(LoginProxy.class.getSimpleName(),"loginByFacebook");
        }
    }


    /**
     * Plain login path: LoginCallback resets state on success and only checks the account match
     * without authenticating.
     */
    public void loginByFacebookDirect(){
        LoginCallback callback = new LoginCallback(9);
        startFacebookLogin(callback);
    }

    public void loginByGoogleDirect(){
        LoginCallback callback = new LoginCallback(8);
        startGoogleLogin(callback);
    }

    /**
     * @param account 登录的帐号
     * @param areaCode 区号
     * @param password 登录的密码
     * @param accountType 登录的帐号类型，为 4 时按类型 4 登录，否则按类型 5 登录
     * @param accountIsPhone 登录的帐号是否是手机号码
     */
    public void loginWithPassword(String account, String areaCode, String password, int accountType, boolean accountIsPhone){
        // Stored first so a later 1020010 reply can be parsed by parsePhone even if validation
        // below fails.
        setPhone(account);
        final BaseActivity context = getActivity();
        // showNetworkUnavailableIfNeed returns true when it handled a missing network, so the
        // login stops there.
        if (context == null || context.showNetworkUnavailableIfNeed()) {
            return;
        }
        // Checks run in order: both empty, then account, then password, and each failure shows one
        // toast and returns.
        if(TextUtils.isEmpty(account) && TextUtils.isEmpty(password)) {
            ToastUtils.showResourceDefault(R.string.login_please_input_account_or_pwd);
            return;
        }
        if(TextUtils.isEmpty(account)) {
            ToastUtils.showResourceDefault(R.string.vst_string_login_input_valied);
            return;
        }
        if(TextUtils.isEmpty(password)) {
            ToastUtils.showResourceDefault(R.string.login_please_input_pwd);
            return;
        }
        // The 6–20 length rule applies only to phone accounts; other account types skip it.
        if ((password.length() < 6 || password.length() > 20) && accountIsPhone) {
            ToastUtils.showResourceDefault(R.string.vst_string_login_input_valied);
            MessageProxy.sendMessage(40020003, 1020011);
            return;
        }

        registerHandlers();
        // Unlike showLoginWaiting, this timeout only toasts and does not log out or send a failure
        // message.
        context.showWaitingDialog(R.string.login_tips, 15000, () -> {
            if (NetworkHelper.isConnected(context)) {
                ToastUtils.showResourceDefault(R.string.common_network_poor);
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
            }
        });
        // Clears any earlier session before the new activation request is made.
        SessionHolder.setSession(null);

        this.phone = account;
        // Any accountType other than 4 is sent as type 5.
        if(accountType == 4){
            LoginManager2.activeAccount(account, 4, areaCode, password, accountIsPhone);
        }else {
            LoginManager2.activeAccount(account, 5, areaCode, password, accountIsPhone);
        }
    }

    public void authAccount(String account,String token,int accountType,String unionid){
        // A true return means the lock could not be taken, so the request is skipped and only a
        // warning is logged.
        if(LoginManager2.acquireLoginLock()) {
            Logger2.warn("can't authAccount account: " + account + " accountType: " + accountType);
            return;
        }
        registerHandlers();
        this.account = account;
        this.loginType = accountType;
        Context appCtx = AppContext.getApplication();
        // The device model is sent as the nickname and the Android release string as the version.
        String nickname = android.os.Build.MODEL;
        String version = android.os.Build.VERSION.RELEASE;
        String uuid = UuidManager.getOrCreateUuid();
        int platform = BuildTypeHelper.getUserFrom();

        String macAddress = DeviceIdUtil.getMacAddress(appCtx);
        String imei = PhoneNetworkAndIdentifierUtil.getIMEI(appCtx);
        int versionCode = VersionUtils.getVersionMinor();
        int mcc = PhoneNetworkAndIdentifierUtil.getSimMcc(appCtx);

        String encodePassword = token;
        Account acc;
        // For type 4 with a token, the stored Account keeps the token AES-encrypted with the app
        // signature hash as key, while the request carries the token's MD5. For other types the
        // stored password is empty and the token is sent unchanged.
        if(accountType == 4 && !TextUtils.isEmpty(token)){
            int packageHashCode = PackageHelper.getSignatureHashCode(appCtx);
            encodePassword = MD5Util.encryptByAES(token, String.valueOf(packageHashCode));
            acc = new Account(account, accountType, encodePassword);
            encodePassword = MD5Util.getMD5(token);
        }else {
            acc = new Account(account, accountType, "");
        }
        // The pending account is set before the request so it is available when the reply arrives.
        LoginManager2.setPendingAccount(acc);
        AccountRequests.authAccount(this.account,accountType,"",encodePassword,
                nickname,1,
                version,uuid,platform,macAddress,imei,versionCode,
                unionid,mcc);
        // Posted to the UI thread so the dialog is shown there whatever thread calls authAccount.
        Dispatcher.runOnUiThread(this::showLoginWaiting);
    }

    private void showPhoneNotRegistered(String phones) {
        final BaseActivity context = getActivity();
        if(context == null){
            return;
        }
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        builder.setMessage(AppContext.getApplication().getString(R.string.vst_string_register_phone_not));
        builder.setCanceledOnTouchOutside(true);
        // The positive button opens the verify-code screen in register mode from the same
        // activity.
        builder.setPositiveButton(AppContext.getApplication().getString(R.string.vst_string_register), (dialog, which) -> {
            dialog.dismiss();
            RequestVerifyCodeUI.startActivityForRegister(context);
        });
        builder.setNegativeButton(AppContext.getApplication().getString(R.string.vst_string_user_dialog_none), (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Handles provider callbacks for the direct login flows; accountType is 8 or 9 as passed by
     * the entry points.
     */
    private class LoginCallback implements AuthListener{
        int accountType;

        LoginCallback(int accountType){
            this.accountType = accountType;
        }

        private void showAuthFailed(){
            showLoginError(R.string.vst_string_login_auth_failed);
        }

        @Override
        public void onFailure() {
            resetLoginState();
            // The reset happens immediately, but the toast and dialog dismissal are posted to the
            // UI thread.
            Dispatcher.runOnUiThread(this::showAuthFailed);
        }

        @Override
        public void onSuccess(String openid) {
            resetLoginState();
            // The match result is ignored here; with showTip false a mismatch shows a toast but
            // sends no 40040001.
            checkAccountMatch(openid, false);
        }

        /**
         * Returns whether authentication may go ahead, and clears the current account as a side
         * effect.
         */
        boolean checkAccountMatch(String openid, boolean showTip){

            Account currentAcc = LoginManager2.getCurrentAccount();
            Account first = LoginManager2.getFirstAccount();
            LoginManager2.setCurrentAccount(null);

            try {
                // With no current account of this type, it refuses only when the first account has
                // the same openid (case-insensitive), the user is online and the master id equals
                // that account's id. For example, first "ABC" with openid "abc" while that user is
                // online returns false; any other case returns true.
                if (currentAcc == null || currentAcc.getAccountType() != accountType) {
                    if (first != null && first.getAccount() != null) {
                        boolean sameOpenId = first.getAccount().equalsIgnoreCase(openid);
                        if (sameOpenId && MasterManager.isUserOnline() && MasterManager.getMasterId() == first.getID()) {
                            if (showTip) {
                                ToastUtils.showResourceDefault(R.string.now_you_have_login);
                            }
                            return false;
                        }
                    }
                    return true;
                }

                // A current account of the same type must carry this openid; otherwise the switch
                // is refused.
                String account = currentAcc.getAccount();
                boolean sameOpen = account.equalsIgnoreCase(openid);
                if (!sameOpen) {
                    Logger2.warn("切换的账号不匹配 account: " + account + " vs openId: " + openid);
                    ToastUtils.showResourceDefault(R.string.vst_string_delete_accout_not_same_user);
                    if (showTip) {
                        // With showTip, 40040001 reaches this proxy's handler, which shows auth
                        // failed and resets state.
                        MessageProxy.sendEmptyMessage(40040001);
                    }
                    return false;
                }
            } finally {
                // Sent on every return path, including both early returns above.
                MessageProxy.sendEmptyMessage(40020007);
            }

            return true;
        }

        @Override
        public void onCancel() {
            // Cancelling only resets and broadcasts 40040007; no toast is shown here.
            resetLoginState();
            MessageProxy.sendEmptyMessage(40040007);
        }
    }

    /**
     * Bind flow: the same callbacks, but success authenticates the openid with the server instead
     * of only resetting.
     */
    private class AccountBindCallback extends LoginCallback{

        AccountBindCallback(int accountType){
            super(accountType);
        }

        @Override
        public void onSuccess(String openid) {
            // State is not reset first, so the handler stays registered to receive the authAccount
            // reply or the 40040001 sent on mismatch.
            boolean canBind = checkAccountMatch(openid, true);
            if(!canBind) {
                return;
            }
            Account master = LoginManager2.getFirstAccount();
            // When the first stored account is the online master, room state is reset and 40000013
            // is broadcast before authenticating.
            if (master != null && master.getID() == MasterManager.getMasterId() && MasterManager.isUserOnline()) {
                RoomManagerHub.resetRoomState();
                MessageProxy.sendEmptyMessage(40000013);
            }
            // Passes an empty token and unionid, so authAccount stores the account with an empty
            // password.
            authAccount(openid,"",accountType,"");
        }
    }


    private void onKickOffMessage(Message msg) {
        String forbiddenTip = null;
        try {
            // msg.obj is expected to be a Pair of Integers. When first is 1, second selects a
            // device-ban message; otherwise a nonzero second is formatted with time2DayAndHour. A
            // wrong type or a null obj is caught, and the default text is used.
            Pair<Integer, Integer> pair = (Pair<Integer, Integer>) msg.obj;
            if (pair.first == 1) {
                forbiddenTip = ForbiddenTipHelper.getLoginDeviceForbiddenMessage(pair.second);
            } else {
                if (pair.second != 0) {
                    forbiddenTip = DateUtil.time2DayAndHour(pair.second);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Falls back to the generic kick-off text when nothing usable was produced.
        if(forbiddenTip == null || forbiddenTip.isEmpty()){
            forbiddenTip = AppContext.getApplication().getString(R.string.login_kick_off_forbid);
        }
        dismissWaitingWithToast(0);
        BaseActivity currentActivity = getActivity();
        // The appeal dialog needs a visible activity and a positive arg2, which is passed on to
        // showAppealDialog.
        if (currentActivity != null && msg.arg2 > 0 && currentActivity.isVisible()) {
            LoginManager2.showAppealDialog(msg.arg2,  forbiddenTip, currentActivity);
        }
    }

    /**
     * The type values come from the start methods, 7 for Google and 8 for Facebook.
     */
    private void reportLoginMode(int type) {
        StatisticsReporter.report(type);
    }

    private WeakReference<BaseActivity> mActivityRef;

    /**
     * Called only after a successful login with a nonzero user id, so the handler stops listening
     * once navigation has started.
     */
    private void onLoginComplete() {
        resetLoginState();
    }

    private void onForbidMessage(Message msg) {
        String forbiddenTip = null;
        try {
            // In this branch arg2 decides the text: 1 uses the pair's Integer for a device-ban
            // message; any other value uses the pair's String when it is not empty.
            Pair<String, Integer> pair = (Pair<String, Integer>) msg.obj;
            int forbiddenType = msg.arg2;
            if (forbiddenType == 1) {
                forbiddenTip = ForbiddenTipHelper.getLoginDeviceForbiddenMessage(pair.second);
            } else {
                if (pair.first != null && !pair.first.isEmpty()) {
                    forbiddenTip = pair.first;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same fallback as onKickOffMessage, so the prompt always has text.
        if (forbiddenTip == null || forbiddenTip.isEmpty()) {
            forbiddenTip = AppContext.getApplication().getString(R.string.login_kick_off_forbid);
        }
        DialogUtil.showPromptDialog(getActivity(), AppContext.getApplication().getString(R.string.common_prompt), forbiddenTip, AppContext.getApplication().getString(R.string.vst_string_common_got_it));
    }
}
