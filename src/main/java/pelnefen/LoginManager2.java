/*
 * Holds process-wide login state in static fields and drives the login flow. activeAccount records
 * the attempt, builds a pending Account and sends an auth request on the common thread, guarded by
 * a login lock that releases itself after 10 seconds. autoLogin and restartLogin choose between
 * reconnecting a stored master, re-authenticating the current account with its decrypted password
 * or auth key, and opening the guide screen. Saved accounts live in the AccountTable and are
 * mirrored in an in-memory list that reloadAccountList refreshes after each change. It also caches
 * RSA keys fetched synchronously, tracks verify-code states per request type, and shows kick-off
 * and appeal dialogs.
 */
package pelnefen;

import app.context.AppContext;

import app.call.CallManager;

import app.device.DeviceIdUtil;
import app.device.UuidManager;

import ornament.cache.UsableOrnamentCache;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.PackageHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.utils.MD5Util;
import cn.velmeria.lmkit.utils.PhoneNetworkAndIdentifierUtil;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.model.Account;
import common.ui.BrowserUI;

import database.DbConfig;
import database.table.config.AccountTable;

import app.chatroom.room.RoomReconnect;
import app.chatroom.room.RoomManagerHub;

import home.FrameworkUI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import login.GuideUI;
import login.model.RsaKeys;
import login.model.VerifyCodeState;

import app.request.PaymentApi;

import rpc2.AccountRequests;
import rpc2.ClientStateRequests;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import scheduling.TaskScheduler;

import booter.AppBootstrap;

import app.activeaction.ActiveActionManager;

import network.NetworkStateManager;

import app.events2.ApiUrls;

import logging.Logger2;

import build.BuildTypeHelper;

import app.prefs.UserSettings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class LoginManager2 {
    /**
     * Keyed by VerifyCodeState.requestType; putting a state with the same type replaces the
     * earlier one.
     */
    private static final SparseArray<VerifyCodeState> verifyCodeStates = new SparseArray<>();
    /**
     * Copy-on-write list: the loop in getRecentAccounts iterates a snapshot, so a concurrent clear
     * and refill in reloadAccountList cannot throw during iteration.
     */
    private static final List<Account> accountList = new CopyOnWriteArrayList<>();
    /**
     * Set by activeAccount before the auth request is sent, whatever its outcome;
     * thirdPartyAccount is set only for type 4.
     */
    private static String lastAccount;
    private static int lastAccountType;
    private static String thirdPartyAccount;

    private static Account currentAccount;
    private static Account pendingAccount;
    /**
     * Flags that were never set read as false.
     */
    private static SparseBooleanArray flagStates = new SparseBooleanArray(3);

    /**
     * Set by showKickOffDialog so that autoLogin restarts the login even when the top activity is
     * not a FrameworkUI; cleared again on restart.
     */
    private static boolean wasKickedOff = false;
    private static boolean sendingAllowed = false;

    /**
     * Cached after the first non-null fetch; if a fetch returns null the field stays null and the
     * next getRsaKeys call fetches again.
     */
    private static RsaKeys rsaKeys = null;

    private static boolean loginInProgress = false;
    private static long lastOnlineCheckTime = 0;

    /**
     * Read and written through the synchronized lock methods; loginLockTimer holds the pending
     * 10-second auto-release.
     */
    private static boolean loginLocked;
    private static TaskScheduler loginLockTimer;

    private static int sendActionState = 0;

    /**
     * The first call may block for up to 3 seconds in fetchRsaKeys.
     */
    public static RsaKeys getRsaKeys() {
        if (rsaKeys == null) {
            rsaKeys = fetchRsaKeys();
        }
        return rsaKeys;
    }

    private static RsaKeys fetchRsaKeys() {
        // Registers the listener before getPayKey is called, then blocks the calling thread for up
        // to 3 seconds. Returns null on timeout, on interrupt, or when the response is not an
        // RsaKeys.
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<RsaKeys> rsaKeysRef = new AtomicReference<>();

        // The 3000 ms transaction timeout matches the latch wait, so onTransactionTimeout counts
        // the latch down at about the time the await would give up anyway.
        TransactionManager.newTransaction(100001, null, 3000, new ClientTransaction.SimpleTransactionListener() {
            @Override
            public void onTransactionCompleted(Object requestCode, Object responseObj) {
                if (responseObj instanceof RsaKeys) {
                    rsaKeysRef.set((RsaKeys) responseObj);
                }
                latch.countDown();
            }

            @Override
            public void onTransactionTimeout(Object requestCode) {
                latch.countDown();
            }
        });

        PaymentApi.getPayKey(0);

        try {
            latch.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return rsaKeysRef.get();
    }

    /**
     * Returns the server key when present and non-empty; otherwise a fixed string.
     */
    public static String getRsaPrivateKey() {
        RsaKeys keys = getRsaKeys();
        if (keys != null && !TextUtils.isEmpty(keys.getRsaPrivateKey())) {
            return keys.getRsaPrivateKey();
        }
        // Fallback key when the server provides none
        return "YOUR_RSA_PRIVATE_KEY";
    }

    public static int getSendActionState() {
        return sendActionState;
    }

    /**
     * Walks the list in order, skipping null entries and ID 0, and stops at 7. E.g. 9 stored
     * accounts where the second has ID 0 yield the first and the third through eighth.
     */
    public static List<Account> getRecentAccounts() {
        final int MAX_ACCOUNTS = 7;
        List<Account> result = new ArrayList<>();

        for (Account account : accountList) {
            if (account != null && account.getID() != 0) {
                result.add(account);
                if (result.size() == MAX_ACCOUNTS) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Only the head is checked: if it is null or has ID 0 this returns null even when later
     * entries are valid.
     */
    public static Account getFirstAccount() {
        if (!accountList.isEmpty()) {
            Account account = accountList.get(0);
            if (account != null && account.getID() != 0) {
                return account;
            }
        }
        return null;
    }

    public static void setSendActionState(int state) {
        Logger2.error("setSendActionState " + state);
        sendActionState = state;
    }

    public static void putVerifyCodeState(VerifyCodeState state) {
        verifyCodeStates.put(state.requestType, state);
    }

    @Nullable
    public static VerifyCodeState getVerifyCodeState(int requestType) {
        return verifyCodeStates.get(requestType);
    }

    public static void removeVerifyCodeState(int requestType) {
        verifyCodeStates.remove(requestType);
    }

    public static void setCurrentAccount(Account currentAccount) {
        LoginManager2.currentAccount = currentAccount;
    }

    public static void setPendingAccount(Account account) {
        pendingAccount = account;
    }

    /**
     * A guest master (user ID 0 but an auth key) is left untouched. isNormal is read before
     * resetMaster, so the reset master is saved only when a master with an auth key existed;
     * disconnect and the offline state follow for every non-guest case.
     */
    public static void logout() {
        Master master = MasterManager.getMaster();
        if (master != null && master.getUserId() == 0 && !TextUtils.isEmpty(master.getAuthKey())) {
            Logger2.error("current master is guest, not do other.");
            return;
        }
        boolean isNormal = master != null && !TextUtils.isEmpty(master.getAuthKey());
        MasterManager.resetMaster();
        if (isNormal) {
            Dispatcher.runOnCommonThread(MasterManager::saveMaster);
        }
        ClientStateRequests.disconnect();
        MasterManager.setUserOnline(false);
        NetworkStateManager.resetState();
    }

    /**
     * Three branches: no valid master goes to restartLogin; a master with a known PES address
     * reconnects to it; any other valid master falls back to loginByUserId.
     */
    public static void autoLogin() {
        Master master = MasterManager.getMaster();
        Logger2.verbose("autoLogin", "master = " + master);
        if (master == null || !master.isValid()) {
            Logger2.error("jump login page.");
            FragmentActivity topActivity = AppContext.getTopActivity();
            // && binds tighter than ||, so a pending kick-off restarts login even when the top
            // activity is not running or not a FrameworkUI.
            if (ActivityHelper.isActivityRunning(topActivity) && topActivity instanceof FrameworkUI || wasKickedOff) {
                wasKickedOff = false;
                restartLogin(topActivity);
            } else {
                Logger2.warn("jump login page failed. " + topActivity);
            }
        } else if (master.getPesIP() > 0 && master.getPesPort() > 0) {
            NetworkStateManager.updateNetworkState(false);
            MessageProxy.sendEmptyMessage(40000003);
            // acquireLoginLock returns true when the lock is already held, so setPesInfo runs only
            // for the caller that just took the lock.
            if (!acquireLoginLock()) {
                ClientStateRequests.setPesInfo(master.getUserId(), master.getPesIP(), master.getPesPort());
            }
        } else {
            loginByUserId(master.getUserId());
        }
    }

    public static void keepAlive() {//保活功能
        // Throttles the active ping to one per 10 seconds while online; lastOnlineCheckTime starts
        // at 0, so the first online call sends. E.g. last send at 100000 ms: a call at 108000 is
        // skipped, one at 112000 sends.
        long elapsed = System.currentTimeMillis() - lastOnlineCheckTime;
        if (MasterManager.isUserOnline() && elapsed > 10 * 1000) {
            lastOnlineCheckTime = System.currentTimeMillis();
            AccountRequests.blogActive();
        }
    }

    /**
     * Waits 1000 ms before showing on the UI thread, then needs a running top activity; otherwise
     * no dialog appears and only wasKickedOff stays set for the next autoLogin.
     */
    static void showKickOffDialog(final int isKick, final String message) {
        wasKickedOff = true;
        Dispatcher.delayRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = AppContext.getTopActivity();
                if (ActivityHelper.isActivityRunning(activity)) {
                    Logger2.debug("activity is running");
                    // The click handler holds the activity weakly and checks it is still running
                    // before restarting the login.
                    WeakReference<Activity> weakActivity = new WeakReference<>(activity);
                    AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
                    builder.setTitle(R.string.common_prompt);
                    int textId = R.string.vst_string_common_ok;
                    // isKick 1 shows an OK label; any other value shows the relogin label. Both
                    // labels run the same restart.
                    if (isKick != 1) {
                        textId = R.string.vst_string_login_kick_off_relogin;
                    }

                    builder.setMessage(message);
                    builder.setPositiveButton(textId, (dialog, which) -> {
                        Activity dialogActivity = weakActivity.get();
                        if (ActivityHelper.isActivityRunning(dialogActivity)) {
                            wasKickedOff = false;
                            restartLogin(dialogActivity);
                            wasKickedOff = false;
                        }
                    });

                    Dialog dialog = builder.create();
                    // Not cancelable, so the button is the only way to close it.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    Logger2.debug("activity is not running");
                }
            }
        }, 1000);
    }

    /**
     * Tears down room and call state first. With a context and no current account it opens the
     * guide screen; with a current account it re-authenticates with encryption on: the stored
     * password is decrypted, and only if that gives an empty string is the account's active auth
     * key sent instead. A null context with no account does nothing after the teardown.
     */
    public static void restartLogin(Context context) {
        RoomManagerHub.resetRoomState();
        if (!CallManager.getInstance().isPreCleanup()) {
            CallManager.getInstance().hangup();
        } else {
            CallManager.getInstance().close();
        }
        MessageProxy.sendEmptyMessage(40000013);
        if (context != null && getCurrentAccount() == null) {
            GuideUI.startActivity(context, false);
        } else if (getCurrentAccount() != null) {
            Account currentAccount = getCurrentAccount();
            String authKey = "";
            String currentPwd = "";
            if (!TextUtils.isEmpty(currentAccount.getPwd())) {
                currentPwd = decryptPassword(currentAccount.getPwd());//解析密码
            } else {
                currentPwd = "";
            }
            if (TextUtils.isEmpty(currentPwd)) {
                authKey = currentAccount.getActiveAuthKey();
            }
            activeAccount(currentAccount.getAccount(), currentAccount.getAccountType(), authKey, currentPwd, true);
        }
    }

    /**
     * User ID 0 is logged and ignored; otherwise the request is sent and the typed ornament cache
     * is emptied.
     */
    public static void loginByUserId(int userId) {
        if (userId == 0) {
            Logger2.warn("alu-test", true);
            return;
        }
        AccountRequests.logout(userId);
        UsableOrnamentCache.replaceTypedOrnaments(new ArrayList<>());
    }

    /**
     * Runs on the common thread; the in-memory list is refreshed only after the row is removed.
     */
    public static void removeAccount(final Account account) {
        Dispatcher.runOnCommonThread(() -> {
            AccountTable accountTable = DatabaseManager.getDataTable(DbConfig.class, AccountTable.class);
            accountTable.removeAccount(account);
            reloadAccountList();
        });
    }

    public static Account getPendingAccount() {
        return pendingAccount;
    }

    public static Account getCurrentAccount() {//获取当前账号
        return currentAccount;
    }
    public static boolean isFlagSet(int flag) {
        return flagStates.get(flag);
    }

    public static void setFlagState(int flag, boolean value) {
        flagStates.put(flag, value);
    }

    public static boolean isSendingAllowed() {
        return sendingAllowed;
    }

    public static void setSendingAllowed(boolean allowed) {
        sendingAllowed = allowed;
    }

    public static boolean isLoginInProgress() {
        return loginInProgress;
    }

    public static void setLoginInProgress(boolean inProgress) {
        loginInProgress = inProgress;
    }

    /**
     * Work is moved off the UI thread, or run inline when already off it. Any exception is caught,
     * logged and sent to Crashlytics, so a failing step skips the steps after it without reaching
     * the caller.
     */
    static void onUserLoginSuccess() {
        Runnable runnable = () -> {
            try {
                if (getSendActionState() == 1) {
                    ActiveActionManager.INSTANCE.sendAction(true, 1);
                }
                AppBootstrap.getCallback().onMasterLogin(MasterManager.getMasterId());

                RoomReconnect.reconnectIfNeeded();
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error("onUserLoginSuccess err.");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        };
        if (Dispatcher.isOnUiThread()) {
            Dispatcher.runOnCommonThread(runnable);
        } else {
            runnable.run();
        }

    }

    public static void updateAccountPwd(int uid, String pwd) {
        AccountTable dataTable = DatabaseManager.getDataTable(DbConfig.class, AccountTable.class);
        dataTable.updatePwd(uid, pwd);
    }

    public static synchronized boolean isLoginLocked() {
        return loginLocked;
    }

    /**
     * Returns true when the lock was already held, meaning the caller should stop, and false when
     * this call took it. Taking it schedules a release after 10000 ms, so a login whose response
     * never arrives cannot keep the lock.
     */
    public static synchronized boolean acquireLoginLock() {
        if (loginLocked) {
            Logger2.info("======== has login lock ========", false);
            return true;
        }

        Logger2.info("======== acquire login lock ========", false);
        loginLockTimer = new TaskScheduler();
        loginLockTimer.scheduleDelayed(new TimerTask() {
            @Override
            public void run() {
                synchronized (this) {
                    Logger2.info("======== login lock timeout ========", false);
                    releaseLoginLock();
                }
            }
        }, 10000);
        loginLocked = true;

        return false;
    }

    /**
     * Works whether or not the lock is held: it shuts down any pending timer and clears the flag.
     */
    public static synchronized void releaseLoginLock() {
        Logger2.info("======== release login lock ========", false);
        if (loginLockTimer != null) {
            loginLockTimer.shutdownExecutor();
            loginLockTimer = null;
        }

        loginLocked = false;
    }

    /**
     * Resets the active user in the table, reloads the list, then calls back with true on the
     * common thread.
     */
    public static void clearAccountData(CallbackCache.Callback callback) {
        Dispatcher.runOnCommonThread(() -> {
            AccountTable dataTable = DatabaseManager.getDataTable(DbConfig.class, AccountTable.class);
            dataTable.resetActiveUser();
            reloadAccountList();
             callback.onCallback(true, null);
        });
    }

    /**
     * Returns early on an empty account. The rest runs on the common thread and stops at once if
     * another login holds the lock.
     */
    public static void activeAccount(final String account, final int type, final String authKey, String password, boolean encrypt) {
        if (TextUtils.isEmpty(account)) {
            Logger2.error("LoginManager call activeAccount bug account = " + account);
            Logger2.warn("activeAccount", true);
            return;
        }

        Dispatcher.runOnCommonThread(() -> {
            String pwd = password;
            if (acquireLoginLock()) {
                return;
            }

            // For types 5 and 4, when already logged in and the account is saved, no request is
            // sent: the lock is released and one message is posted if the master already uses this
            // account, another if not.
            if (MasterManager.isNormal() && MasterManager.isUserOnline() && (type == 5 || type == 4) && isAccountSaved(account)) {
                Master master = MasterManager.getMaster();
                if (master != null && Objects.equals(master.getAccount(), account)) {
                    releaseLoginLock();
                    MessageProxy.sendEmptyMessage(40020009);
                } else {
                    releaseLoginLock();
                    MessageProxy.sendEmptyMessage(40020011);
                }
                return;
            }

            // From here the lock stays held until releaseLoginLock is called or its 10-second
            // timer fires.
            lastAccount = account;
            lastAccountType = type;
            if (type == 4) {
                thirdPartyAccount = account;
            }

            String model = Build.MODEL;
            String release = Build.VERSION.RELEASE;
            String guid = UuidManager.getOrCreateUuid();
            int buildType = BuildTypeHelper.getUserFrom();
             String macAddress = DeviceIdUtil.getMacAddress(AppContext.getApplication());
            String imei = PhoneNetworkAndIdentifierUtil.getIMEI(AppContext.getApplication());
            int versionCode = VersionUtils.getVersionMinor();
            int simMcc = PhoneNetworkAndIdentifierUtil.getSimMcc(AppContext.getApplication());
            // The pending account keeps the password AES-encrypted with the app signature hash
            // only for types 5 and 4 with encrypt set; decryptPassword reverses this. The request
            // itself carries the MD5 of the password when encrypt is set, and the plain text
            // otherwise.
            if (encrypt && (type == 5 || type == 4)) {
                String encryptedPassword = MD5Util.encryptByAES(password, String.valueOf(PackageHelper.getSignatureHashCode(AppContext.getApplication())));
                setPendingAccount(new Account(account, type, encryptedPassword));
            } else {
                setPendingAccount(new Account(account, type, password));
            }
            // A null or empty password becomes an empty string before it is hashed or sent.
            if (TextUtils.isEmpty(password)) {
                pwd = "";
            }
            AccountRequests.authAccount(account, type, authKey, encrypt ? MD5Util.getMD5(pwd) : pwd, model, 1, release, guid, buildType, macAddress, imei, versionCode, "", simMcc);
        });
    }

    /**
     * After saving, a count above 7 drops the earliest active account; e.g. a count of 8 after the
     * save removes one and leaves 7. Null input or a missing table returns without change.
     */
    public static void saveAccount(Account account) {
        if (account == null) {
            return;
        }

        AccountTable dataTable = DatabaseManager.getDataTable(DbConfig.class, AccountTable.class);
        if (dataTable == null) {
            return;
        }
        dataTable.saveAccount(account);
        if (dataTable.getAccountCount() > 7) {
            dataTable.removeAccount(dataTable.getEarliestActiveAccount());
        }
        reloadAccountList();
    }

    /**
     * Replaces the in-memory list with the table's accounts; does nothing when the table is
     * unavailable.
     */
    public static void reloadAccountList() {
        AccountTable dataTable = DatabaseManager.getDataTable(DbConfig.class, AccountTable.class);
        if (dataTable == null) {
            return;
        }
        accountList.clear();
        accountList.addAll(dataTable.getAccounts());
    }

    /**
     * Uses the same key as activeAccount: the app signature hash code as a decimal string.
     */
    public static String decryptPassword(String encryptedPassword) {
        return MD5Util.decryptByAES(encryptedPassword, String.valueOf(PackageHelper.getSignatureHashCode(AppContext.getApplication())));
    }

    /**
     * An empty or null account returns false without querying the table.
     */
    public static boolean isAccountSaved(String account) {
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        return DatabaseManager.getDataTable(DbConfig.class, AccountTable.class).hasAccount(account);
    }

    /**
     * The appeal button opens the help appeal page in BrowserUI with the user ID, the minor
     * version and a client type of 1 as query parameters; cancel only dismisses.
     */
    public static void showAppealDialog(final int uid, String appealContent, final Activity activity) {//显示上诉框
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(appealContent);
        builder.setPositiveButton(R.string.vst_string_common_appeal, (dialog, which) -> {
            dialog.dismiss();
            String appealQuery = "ywuid=" + uid + "&ywver=" + VersionUtils.getVersionMinor() + "&ywctype=1";
            BrowserUI.startActivity(activity, ApiUrls.getRootUrl() + "/help/Appeal?" + appealQuery, false, true,
                    VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
        });
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
        builder.setCancelable(false);
        builder.create().show();
    }

    public static String getThirdPartyAccount() {
        return thirdPartyAccount;
    }

    public static String getLastAccount() {
        return lastAccount;
    }

    public static int getLastAccountType() {
        return lastAccountType;
    }

    /**
     * Queries the server only when the stored setting is -1.
     */
    public static void checkPendingUpgrade() {
        if (UserSettings.getHasPassword() == -1) {
            AccountRequests.hasPasswd();
        }
    }

}
