/*
 * Reacts to login-service callbacks by turning each login, sign-up, binding and account result
 * into local state changes and into MessageProxy messages that carry the result code onward. A
 * successful login or sign-up may first apply region and test flags, when it arrives through the
 * order callbacks. It then fills the pending Account and the shared Master with the user id, PES
 * address and auth key, opens that user's databases and posts a result. When the PES session
 * connects, onPesSessionConnected takes LoginManager2's login lock and sends the login request.
 * onRoomResult accepts a reply only while that lock is held, stores region and session data, marks
 * the user online and loads the master's card. The Master from MasterManager is the state most
 * callbacks share, and it is saved after most changes.
 */
package pelnefen;

import app.activeaction.ActiveActionManager;

import app.analytics.AdjustTracker;
import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import app.request.ChatRoomRequest;
import app.request.GiftRequests;

import app.apiurl.ApiUrlCache;

import app.call.CallPromptTonePlayer;

import app.context.AppContext;

import app.device.UuidManager;

import app.support.DiagnosticLogger;

import net.obtedex.GkDomainManager;

import app.friend.manager.FriendManager;

import app.game.GameMatchManager;

import gift2.GiftCache;

import gift.download.GiftDownloadCache;
import gift.download.GiftDownloadLog;

import httpdns.HttpDnsManager;

import invitation.money.InviteNavigator;

import language.AppLanguageManager;

import logging.Logger2;

import network.NetworkType;

import pes.ip.PesIpConfig;

import app.ping.NetworkPingHelper;

import app.prefs.PrefsStore;
import app.prefs.UserSettings;

import push.PushToken;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomReconnect;

import rpc2.AccountRequests;
import rpc2.ClientStateRequests;

import app.events2.ApiUrls;

import share.ShareCache;

import data.store.FriendApplyTable;
import data.store.InteractionNotifyTable;

import toast.ToastUtils;

import farm.friend.diff.AppDatabase;
import farm.friend.diff.FriendUpdDatabase;

import database.DbConfig;
import database.table.config.AccountTable;
import database.table.function.RoomSkinTable;
import farm.dialog.FarmReceiveInviteRewardDialog;
import home.manager.AbTestConfig;
import networkquality.model.PingLostRate;
import reward.model.InviteLotteryInfo;
import wallet.model.CreatorPlanAccountInfo;
import wallet.model.SetAccountInfoResult;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import booter.ActivityLifecycleTracker;
import booter.AppBootstrap;
import booter.AppCallbackImpl;
import booter.pesip.model.PesIPAddress;

import chatroom.elbelia.ForbiddenTipHelper;
import chatroom.zenlario.manager.MusicListManager;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.manager.AnalyticsManager;
import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.db.DatabaseTable;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.PhoneNetworkAndIdentifierUtil;
import cn.velmeria.pengpeng.R;

import common.model.Account;
import common.ui.UserDisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method runs as a LoginEventListener callback, and the class declares no fields of its own,
 * so all state lives in MasterManager, LoginManager2, PrefsStore and the other managers it calls.
 */
public class LoginSessionHandler implements LoginEventListener {

    /**
     * Does nothing unless resultCode is 0, and writes each value only when it differs from the
     * stored one. The region is compared twice, against the Master's region and against the
     * helper's region read before any write, so either store can change alone; e.g. with Master
     * region 3, helper region 5 and regRegion 5, only the Master is updated.
     */
    private void applyRegion(int resultCode, int regRegion, int flags) {
        if (resultCode != 0) {
            return;
        }
        AbTestConfig.AbTestHelper helper = AbTestConfig.helper;
        int previousFlags = helper.getTestFlag();
        int previousRegRegion = helper.getTestRegion();
        if (previousFlags != flags) {
            helper.setTestFlag(flags);
        }
        if (MasterManager.getMaster().getRegRegion() != regRegion) {
            MasterManager.getMaster().setRegRegion(regRegion);
        }
        if (regRegion != previousRegRegion) {
            helper.setTestRegion(regRegion);
        }
    }

    @Override
    public void onTagResult(int resultCode, int reg_region, String reg_country) {
        Master master = MasterManager.getMaster();
        // Runs only when resultCode equals the master's user id. The shop list, music list and
        // HTTP DNS settings are refreshed after the new region and country are saved, and 40760001
        // is posted last.
        if (master.getUserId() != resultCode) {
            return;
        }
        master.setRegRegion(reg_region);
        master.setRegCountry(reg_country);
        MasterManager.saveMaster();
        GiftCache.refreshShopList(true);
        MusicListManager.INSTANCE.refresh();
        HttpDnsManager.INSTANCE.applyHttpDnsSettings();
        MessageProxy.sendEmptyMessage(40760001);
    }

    /**
     * Clears the verify-code state, fills the Master and session through initMasterSession, then
     * posts 40020003. resultCode is replaced by 1010008 when that setup reports failure.
     */
    private void sendLoginResult(int resultCode, int userId, long ip, int port, String masterAddr, String session_id) {
        LoginManager2.removeVerifyCodeState(0);

        // 初始化Master数据和Session数据失败
        if (!initMasterSession(userId, ip, port, masterAddr, session_id)) {
            resultCode = 1010008;
        }

        MessageProxy.sendMessage(40020003, resultCode);
    }

    /**
     * Also reached from onOrderResult after applyRegion. A non-zero resultCode drops the pending
     * account, releases the login lock and posts 40020003. Code 1020028 adds the user id and an
     * action id/value pair, 1020063 adds the action id, and 1020008 also shows the forbidden toast
     * with actionValue on the UI thread.
     */
    public void onLoginSuccess(int resultCode, int userId, String session_id, String session_key, String masterAddr, long ip, int port, int actionId, int actionValue) {
        if (resultCode != 0) {
            LoginManager2.setPendingAccount(null);
            LoginManager2.releaseLoginLock();
            if (resultCode == 1020028) {
                MessageProxy.sendMessage(40020003, resultCode, userId, new Pair<>(actionId, actionValue));
            } else if (resultCode == 1020063) {
                MessageProxy.sendMessage(40020003, resultCode, actionId);
            } else {
                if (resultCode == 1020008) {
                    Dispatcher.runOnUiThread(() -> ForbiddenTipHelper.showLoginForbiddenToast(actionValue));
                }
                MessageProxy.sendMessage(40020003, resultCode);
            }
            return;
        }
        // Any chat room still active is exited before the new user's state is set up.
        if (ChatRoomManager.isInRoomActive()) {
            ChatRoomRequest.exitChatRoom();
        }
        // onRoomResult clears this flag, and it sends the device-detection report only while the
        // flag is set.
        LoginManager2.setLoginInProgress(true);

        // Firebase and the Facebook event logger each get their own Bundle carrying the user id
        // under item_id.
        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putInt("item_id", userId);
        AnalyticsManager.INSTANCE.getFirebaseAnalytics().logEvent("login", analyticsBundle);
        Bundle facebookBundle = new Bundle();
        facebookBundle.putInt("item_id", userId);
        AnalyticsManager.INSTANCE.getFacebookEventLogger().logEvent("login", facebookBundle);
        AdjustTracker adjustTracker = AdjustTracker.INSTANCE;
        adjustTracker.trackEvent(adjustTracker.getChannelKey());

        adjustTracker.registerAdIdForUser(userId);

        // When the first saved account is the current master, room state, caches and sessions are
        // released and 40000013 is posted. This happens before sendLoginResult overwrites the
        // Master.
        Account firstAccount = LoginManager2.getFirstAccount();
        if (firstAccount != null && firstAccount.getID() == MasterManager.getMasterId()) {
            RoomManagerHub.resetRoomState();
            AppCallbackImpl.releaseCachesAndSessions();
            MessageProxy.sendEmptyMessage(40000013);
        }

        // The pending account receives session_key, while session_id becomes the Master's auth key
        // inside initMasterSession.
        Account currentAccount = LoginManager2.getPendingAccount();
        if (null != currentAccount) {
            currentAccount.setID(userId);
            currentAccount.setActiveAuthKey(session_key);
        }

        // The PES address goes to the client state before the Master is filled and the result is
        // posted.
        ClientStateRequests.setPesInfo(userId, ip, port);
        sendLoginResult(resultCode, userId, ip, port, masterAddr, session_id);
    }

    /**
     * Logs out through LoginManager2 only in the main process, but notifies the bootstrap callback
     * of the logout in every process.
     */
    private void clearSession() {
        if (AppContext.isMainProcess()) {
            LoginManager2.logout();
        }

        AppBootstrap.getCallback().onLogout(0);
    }

    @Override
    public void onError(int resultCode, String errorMsg) {
        PrefsStore.setLastLoginId(0);

        CallPromptTonePlayer.getInstance().stopOnUiThread();

        ShareCache.clearAll();

        LoginManager2.logout();

        LoginManager2.showKickOffDialog(resultCode, errorMsg);

        // 取消房间重连
        RoomReconnect.cancelReconnect();

        AppBootstrap.getCallback().onLogout(0);
    }

    @Override
    public void onGroupResult(int resultCode, String nickName, int accountType, String account) {
        MessageProxy.sendMessage(40010001, resultCode, accountType, new Account(0, "", "", 0, "", nickName));
    }

    /**
     * Follows the shape of onLoginSuccess but posts 40010003. Every failing code releases the
     * login lock. 1020028 posts action_id plus a session_id/action_value pair and returns at once.
     * 1020005 shows the upgrade toast in the main process, and 1020008 shows the forbidden toast.
     */
    public void onSignUpSuccess(int resultCode, int userId, String session_id, String session_key, String master_ip, long ip, int port, int action_id, int action_value) {
        if (resultCode != 0) {
            LoginManager2.setPendingAccount(null);
            if (resultCode == 1020028) {
                LoginManager2.releaseLoginLock();
                MessageProxy.sendMessage(40010003, resultCode, action_id, new Pair<>(session_id, action_value));
                return;
            } else if (resultCode == 1020005) {
                LoginManager2.releaseLoginLock();
                if (AppContext.isMainProcess()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_low_version_pls_upgrade);
                }
            } else if (resultCode == 1020008) {
                LoginManager2.releaseLoginLock();
                Dispatcher.runOnUiThread(() -> ForbiddenTipHelper.showLoginForbiddenToast(action_value));
            } else {
                LoginManager2.releaseLoginLock();
            }
            MessageProxy.sendMessage(40010003, resultCode);
            return;
        }

        if (ChatRoomManager.isInRoomActive()) {
            ChatRoomRequest.exitChatRoom();
        }

        // Beyond what login does, sign-up records the flag state for this user. Further down it
        // enables say-hello queries, counts one more registered account and marks friend
        // recommendations as loading.
        LoginManager2.setFlagState(userId, true);
        LoginManager2.setLoginInProgress(true);

        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putInt("item_id", userId);
        AnalyticsManager.INSTANCE.getFirebaseAnalytics().logEvent("sign_up", analyticsBundle);
        Bundle facebookBundle = new Bundle();
        facebookBundle.putInt("item_id", userId);
        AnalyticsManager.INSTANCE.getFacebookEventLogger().logEvent("sign_up", facebookBundle);
        AdjustTracker adjustTracker = AdjustTracker.INSTANCE;
        // Sign-up tracks the Adjust event under getSecretKey and calls registerEventByUser, where
        // login uses getChannelKey and registerAdIdForUser.
        adjustTracker.trackEvent(adjustTracker.getSecretKey());

        adjustTracker.registerEventByUser(userId);

        Account activeAccount = LoginManager2.getFirstAccount();
        if (activeAccount != null && activeAccount.getID() == MasterManager.getMasterId()) {
            RoomManagerHub.resetRoomState();
            AppCallbackImpl.releaseCachesAndSessions();
            MessageProxy.sendEmptyMessage(40000013);
        }

        PrefsStore.setCanQuerySayHello(userId, true);
        PrefsStore.incrementRegisteredAccounts();
        FriendManager.setRecommendLoading(true);

        Account currentAccount = LoginManager2.getPendingAccount();
        if (null != currentAccount) {
            currentAccount.setID(userId);
            currentAccount.setActiveAuthKey(session_key);
        }

        ClientStateRequests.setPesInfo(userId, ip, port);
        // Unlike the login path, this path does not clear the verify-code state; sendSignUpResult
        // sets the first-profile flag instead.
        sendSignUpResult(resultCode, userId, ip, port, master_ip, session_id);
    }

    @Override
    public void onOrderResult(int result_code, int userId, String session_id, String session_key, String master_ip, long ip, int port, int action_id, int action_value, int reg_region, int flags) {
        // Region and flags are applied first, and only when result_code is 0, so the login path
        // below runs after they are stored.
        applyRegion(result_code, reg_region, flags);
        onLoginSuccess(result_code, userId, session_id, session_key, master_ip, ip, port, action_id, action_value);
    }

    @Override
    public void onSignUpOrderResult(int result_code, int userId, String session_id, String session_key, String master_ip, long ip, int port, int action_id, int action_value, int reg_region, int flags) {
        // Same order as onOrderResult, but it ends in the sign-up path.
        applyRegion(result_code, reg_region, flags);
        onSignUpSuccess(result_code, userId, session_id, session_key, master_ip, ip, port, action_id, action_value);
    }

    @Override
    public void onFriendResult(int resultCode, String description, int accountType, String account) {
        MessageProxy.sendMessage(40010009, resultCode);
    }

    public void sendSignUpResult(int resultCode, int userId, long ip, int port, String master_ip, String session_id) {
        // 初始化Master数据和Session数据失败
        if (!initMasterSession(userId, ip, port, master_ip, session_id)) {
            resultCode = 1010008;
        }
        // The first-profile flag is set whatever initMasterSession returned.
        UserSettings.setFirstSeeProfile(true);
        MessageProxy.sendMessage(40010003, resultCode);
    }

    @Override
    public void onShareResult(int resultCode, String nickName, int accountType, String account) {
        // Posts 40010001 with the fixed value 6 and an Account holding the nickname as its second
        // string, accountType as its type and the account as its last string.
        MessageProxy.sendMessage(40010001, resultCode, 6,
                new Account(0, "", nickName, accountType, "", account));
    }

    @Override
    public void onThirdPartyResult(int resultCode, String nickName, String token, String openId) {
        MessageProxy.sendMessage(40010005, resultCode);
    }

    /**
     * Copies the reply and LoginManager2's last account and account type into the shared Master,
     * then opens the user-scoped databases. The three tables go into the DbCommon database, and
     * each of the three databases is built with userId.
     */
    private boolean initMasterSession(int userId, long ip, int port, String masterAddr, String session_id) {
        Master master = MasterManager.getMaster();
        master.setUserId(userId);
        master.setPesIP(ip);
        master.setPesPort(port);
        master.setPesAddr(masterAddr);
        master.setAuthKey(session_id);
        master.setAccount(LoginManager2.getLastAccount());
        master.setAccountType(LoginManager2.getLastAccountType());

        List<DatabaseTable> tbList = new ArrayList<>();
        tbList.add(new InteractionNotifyTable());
        tbList.add(new FriendApplyTable());
        tbList.add(new RoomSkinTable());

        List<Database> databaseList = new ArrayList<>();
        databaseList.add(new DbCommon(AppContext.getApplication(), userId, tbList));
        databaseList.add(new AppDatabase(AppContext.getApplication(), userId));
        databaseList.add(new FriendUpdDatabase(AppContext.getApplication(), userId));

        // DatabaseManager receives the whole list at once. Saving the Master is then handed to the
        // common thread instead of running on the calling thread.
        DatabaseManager.init(databaseList);

        Dispatcher.runOnCommonThread(MasterManager::saveMaster);

        // For a normal master with account type 4, the third-party account from LoginManager2 is
        // stored as the phone number.
        if (master.isNormal() && master.getAccountType() == 4) {
            UserSettings.setPhoneNumber(LoginManager2.getThirdPartyAccount());
        }
        return true;
    }

    @Override
    public void onStageChanged(int stage) {
        switch (stage) {
            case 0:
            case 1020003: {
                PrefsStore.setLastLoginId(0);
                ShareCache.clearAll();
                LoginManager2.logout();
                AppBootstrap.getCallback().onLogout(0);
                LoginManager2.reloadAccountList();
                LoginManager2.restartLogin(AppContext.getTopActivity());
            }
            default:
        }
    }

    @Override
    public void onReset() {
        // Builds one PingLostRate per configured PES IP string with both counters at 0. It passes
        // them with 1 to pingSecondaryIps, then marks the app network offline.
        List<PingLostRate> pessResultList = new ArrayList<>();
        List<String> iplist = PesIpConfig.getPesIpStrings();
        for (String ip : iplist) {
            pessResultList.add(new PingLostRate(ip, 0, 0));
        }

        NetworkPingHelper.INSTANCE.pingSecondaryIps(1, pessResultList);
        PrefsStore.setAppNetworkOffline(true);
    }

    @Override
    public void onPesSessionConnected() {
        // The login lock is taken before anything else. It is released here only when no saved
        // user id and auth key exist; otherwise it stays held while the request goes out, and
        // onRoomResult only acts while it is held.
        Master master = MasterManager.getMaster();
        int userId = master.getUserId();
        String authKey = master.getAuthKey();
        LoginManager2.acquireLoginLock();
        if (userId != 0 && !TextUtils.isEmpty(authKey)) {
            NetworkType.refreshNetworkStatus();
            // getNetworkType() 2 maps to 1, and any other type maps to 2.
            int netType = NetworkType.getNetworkType() == 2 ? 1 : 2;
            int simMcc = PhoneNetworkAndIdentifierUtil.getSimMcc(AppContext.getApplication());
            // Before the login request is sent, the primary pinger is told the network state is
            // true, active friend statuses are cleared and 40060033 is posted.
            NetworkPingHelper.INSTANCE.getPrimaryPinger().onNetworkStateChanged(true);
            FriendManager.clearActiveStatuses();
            MessageProxy.sendEmptyMessage(40060033);
            AccountRequests.login(userId, UserCardManager.getMasterCard().getUserName(), authKey, VersionUtils.getVersionMinor(), netType, simMcc);
            return;
        }
        // Reached when userId is 0 or the auth key is empty; the lock taken above is released
        // after logging.
        Logger2.info("onPesSessionConnected but userId = " + userId + " authKey empty = " + TextUtils.isEmpty(authKey));
        LoginManager2.releaseLoginLock();
    }

    @Override
    public void onSessionEvent() {
    }

    @Override
    public void onLevelUpdate(int resultCode, int currentLevel) {
        if (resultCode == 0) {
            UserSettings.setHasPassword(1);
        }
        MessageProxy.sendMessage(40010008, resultCode);
        MessageProxy.sendMessage(40010006, resultCode);
    }

    @Override
    public void onCounterUpdate(int resultCode, int versionLimit, int latestVersion, int wizard) {
        Logger2.log("onGetLatestVersion: result:" + resultCode + ", versionLimit:" + versionLimit + ", lastestClientVersion:" + latestVersion + ", needWizard:" + wizard, false);

        VersionUtils.setVersionPatch(versionLimit);
        VersionUtils.setVersionMajor(latestVersion);
    }

    @Override
    public void onBindResult(int resultCode, String email, String password, int action) {
        MessageProxy.sendMessage(40010002, resultCode, action, password);
    }

    @Override
    public void onNickname(int errorCode, String nickName) {
        AppLanguageManager.getInstance().update(nickName);
        MessageProxy.sendEmptyMessage(40750001);
    }

    @Override
    public void onPasswordChanged(int errorCode, String password) {
        MessageProxy.sendMessage(40010016, errorCode, password);
    }

    @Override
    public void onRegisterResult(int errorCode, String email, int action, int has_password) {
        if (errorCode == 0) {
            UserSettings.setHasPassword(has_password);
            MessageProxy.sendMessage(40010010, has_password);
        }
    }

    @Override
    public void onSwitchResult(int errorCode, String account, int what, boolean hasPwd) {
        if (errorCode == 0) {
            MessageProxy.sendMessage(40020010, hasPwd);
            return;
        }
        MessageProxy.sendMessage(40020003, errorCode);
    }

    @Override
    public void onAvatarUpdate(int errorCode, int info) {
        if (errorCode == 0) {
            if (info == 1) {
                LoginManager2.setSendActionState(2);
            }
            ActiveActionManager.INSTANCE.recordActionTime(info);
        }
    }

    @Override
    public void onCodeSent(int errorCode, int type, String account) {
        // firstBind is read before the Master is updated below. It is therefore 1 whenever no bind
        // phone existed before this call, even if this call sets one.
        boolean firstBind = TextUtils.isEmpty(MasterManager.getMaster().getBindPhone()) ? true : false;
        if (errorCode == 0) {
            // For account type 4 the account itself is also replaced by the bound value.
            if (MasterManager.getMaster().getAccountType() == 4) {
                MasterManager.getMaster().setAccount(account);
            }
            MasterManager.getMaster().setBindPhone(account);
            Dispatcher.runOnCommonThread(MasterManager::saveMaster);
            InviteNavigator.checkInvite(0);
        }
        MessageProxy.sendMessage(40010007, errorCode, firstBind ? 1 : 0);
    }

    @Override
    public void onInviteLottery(int errorCode, InviteLotteryInfo info) {
        if (errorCode == 0 && info != null) {
            FragmentActivity activity = ActivityLifecycleTracker.findTopFragmentActivity();
            if (ActivityHelper.isActivityRunning(activity)) {
                Dispatcher.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FarmReceiveInviteRewardDialog dialog = FarmReceiveInviteRewardDialog.Companion.newInstance(info);
                            dialog.show(activity, "onNotifyInviteLottery");
                        } catch (Exception e) {
                            Logger2.error("onNotifyInviteLottery", e.getMessage());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPhoneResult(int errorCode, String type, int phone, int has_password) {
        MessageProxy.sendMessage(40160004, errorCode, has_password);
    }

    @Override
    public void onCreatorPlan(int errorCode, CreatorPlanAccountInfo creatorPlanAccountInfo) {
        // Completes the transaction named queryCreatorPlanAccountInfo with the info object;
        // onAccountInfoSet does the same for setCreatorPlanAccountInfo.
        TransactionManager.endTransaction("queryCreatorPlanAccountInfo", creatorPlanAccountInfo);
    }

    @Override
    public void onAccountInfoSet(int errorCode, SetAccountInfoResult setAccountInfoResult) {
        TransactionManager.endTransaction("setCreatorPlanAccountInfo", setAccountInfoResult);
    }

    @Override
    public void onFinish(int resultCode) {
        MessageProxy.sendMessage(40010004, resultCode);
    }

    @Override
    public void onStatus(int errorCode, int userId) {
        Master master = MasterManager.getMaster();

        if (errorCode != 0 || master == null || !master.isValid() || master.getUserId() != userId) {
            return;
        }

        PesIPAddress address = PesIpConfig.getFirstPesIp();
        if (address != null) {
            saveMasterAddress(master, address.getPesIP(), address.getPesPort(), address.getPesIPAddress());

            // While the user is not online, the login lock is released and taken again. setPesInfo
            // with the new address runs only when acquireLoginLock returns false.
            if (!MasterManager.isUserOnline()) {
                LoginManager2.releaseLoginLock();
                if (!LoginManager2.acquireLoginLock()) {
                    ClientStateRequests.setPesInfo(userId, address.getPesIP(), address.getPesPort());
                }
            }
        }
    }

    @Override
    public void onVerifyCode(int errorCode, int accountType, String account) {
        // Posts 40010001 with 7 and an Account carrying accountType as its second string, 5 as its
        // type and the account as its last string.
        MessageProxy.sendMessage(40010001, errorCode, 7,
                new Account(0, "", String.valueOf(accountType), 5, "", account));
    }

    /**
     * Writes the three PES fields and saves on the calling thread, whereas initMasterSession hands
     * its save to the common thread.
     */
    private void saveMasterAddress(Master master, long pesIP, int pesPort, String pesAddr) {
        master.setPesIP(pesIP);
        master.setPesPort(pesPort);
        master.setPesAddr(pesAddr);
        MasterManager.saveMaster();
    }

    /**
     * Only the main process stores the session id and calls updateSid; other processes leave the
     * Master unchanged.
     */
    private void updateSessionId(String sessionId) {
        if (!AppContext.isMainProcess()) {
            return;
        }
        Master master = MasterManager.getMaster();
        master.setSessionId(sessionId);
        MasterManager.updateSid();
    }

    private void handleLowVersion(int limit, int latestVersion, int needWizard) {
    }

    @Override
    public void onLoginState(int state) {
        GameMatchManager.onNetworkChanged();
        MasterManager.setUserOnline(false);

        if (state == 0) {
            LoginManager2.autoLogin();
        } else if (state == 1 || state == 2) {
            DiagnosticLogger.logPingServer(0, state, PesIpConfig.getPesIpStrings());
        }

        if (3 == state) {
            NetworkPingHelper nlh = NetworkPingHelper.INSTANCE;
            nlh.getPrimaryPinger().setStartTime(System.currentTimeMillis());
            nlh.getPrimaryPinger().onNetworkStateChanged(false);
        }
    }

    @Override
    public void onRoomResult(int resultCode, int status_flag, int limit, int latestVersion, int needWizard, int configurationVersion, String sessionId, int region, String regCountry, int timeZone) {
        if (!LoginManager2.isLoginLocked()) {
            Logger2.info("ignore onLogin handle when logging in");
            return;
        }

        // From here the reply is accepted: the login-once flag is set and the current account is
        // cleared on both success and failure.
        PrefsStore.setLoginOnce(true);
        LoginManager2.setCurrentAccount(null);
        Master master = MasterManager.getMaster();

        // On failure the lock is released first. 1020001 restarts login in the main process and
        // clears the session. 1020005 goes to handleLowVersion only when the minor version is
        // below limit; e.g. minor 5 with limit 7 goes there, while minor 7 falls through and posts
        // 40020001 like any other code.
        if (resultCode != 0) {
            LoginManager2.releaseLoginLock();
            if (resultCode == 1020001) {
                if (AppContext.isMainProcess()) {
                    LoginManager2.restartLogin(AppContext.getTopActivity());
                }
                clearSession();
            } else if (resultCode == 1020005 && VersionUtils.getVersionMinor() < limit) {
                handleLowVersion(limit, latestVersion, needWizard);
            } else {
                MessageProxy.sendMessage(40020001, resultCode);
            }
            return;
        }
        // The API URL cache is cleared before the region, country and time zone from the reply are
        // saved.
        ApiUrlCache.clear();
        master.setRegRegion(region);
        master.setRegCountry(regCountry);
        master.setTimeZone(timeZone);
        MasterManager.saveMaster();

        updateSessionId(sessionId);

        // The last login id is stored after the session id. GkDomainManager is then queried for
        // this user, and HTTP DNS is applied and refreshed.
        PrefsStore.setLastLoginId(master.getUserId());

        GkDomainManager.queryGkAddress(master.getUserId());
        HttpDnsManager httpDnsManager = HttpDnsManager.INSTANCE;
        httpDnsManager.applyHttpDnsSettings();
        httpDnsManager.refreshFromServer();
        AdjustTracker.INSTANCE.reset();

        // The in-progress flag set by the login or sign-up path is cleared here. The
        // device-detection report is therefore sent once, and a later successful reply in the same
        // session skips it.
        if (LoginManager2.isLoginInProgress()) {
            LoginManager2.setLoginInProgress(false);
            ClientStateRequests.reportDeviceDetection(master.getUserId(), 1);
        }

        MasterManager.setUserOnline(true);

        // Reuses onCounterUpdate to log and store the version limit and latest version from this
        // reply.
        onCounterUpdate(resultCode, limit, latestVersion, needWizard);

        applyUserFlags(status_flag);

        // A normal master loads its card and completes the login through queryBasicUserProperty2
        // before the lock is released and the PES address is queried. Otherwise the lock is
        // released and 40020001 is posted with resultCode, which is 0 at this point.
        if (master.isNormal()) {
            queryBasicUserProperty2();
            LoginManager2.releaseLoginLock();
            AccountRequests.queryPesAddr(master.getUserId());
        } else {
            Logger2.info("!master.isNormal(): " + master);
            LoginManager2.releaseLoginLock();
            MessageProxy.sendMessage(40020001, resultCode);
        }

        // The Crashlytics custom keys are set only in the main process.
        if (AppContext.isMainProcess()) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("process", ":worker");
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("serverIp", ApiUrls.entryHost);
        }

        // A gift download log left in the cache is reported and the cache is cleared, so the same
        // log is not reported again.
        GiftDownloadCache instance = GiftDownloadCache.INSTANCE;
        GiftDownloadLog log = instance.loadLog();
        if (log != null) {
            GiftRequests.logUserAction(log);
            instance.clear();
        }
    }

    /**
     * Reads three bits of statusFlag: bit 0 sends the push token when one exists, bit 2 becomes
     * the stealth state, and bit 1 sends the device UUID. For example, 5 (binary 101) sends the
     * token, sets stealth to 1 and sends no UUID, while 2 sends only the UUID and sets stealth to
     * 0.
     */
    private static void applyUserFlags(int statusFlag) {
        int flagFcm = statusFlag & 1;
        if (flagFcm == 1 && !TextUtils.isEmpty(PushToken.getToken())) {
            ClientStateRequests.sendDeviceInfo(PushToken.getToken());
        }

        int flagStealth = statusFlag >> 2;
        // Masking with 1 after the shift keeps only bit 2, so higher bits do not reach the stealth
        // state; e.g. 12 (1100) shifts to 3 and masks to 1.
        MasterManager.getMaster().setStealthState(1 & flagStealth);

        int flagUuid = statusFlag & 2;
        if (flagUuid == 2) {
            ClientStateRequests.sendDeviceId(UuidManager.getOrCreateUuid());
        }
    }

    /**
     * Loads the master's card from the local database, saves the pending account when its id
     * matches the master, and starts a user-card query for the master. The success notice and
     * 40020001 are posted after the query is started; this method does not wait for the callback.
     */
    private void queryBasicUserProperty2() {
        Logger2.info("queryBasicUserProperty called!");
        UserCardManager.loadCardFromDb(MasterManager.getMasterId());

        Account account = LoginManager2.getPendingAccount();
        if (account != null && account.getID() == MasterManager.getMasterId()) {
            Logger2.debug("Account", "queryBasicUserProperty() masterId=" + MasterManager.getMasterId());
            LoginManager2.saveAccount(account);
        }

        UserDisplayUtils.queryUserCardByType(MasterManager.getMasterId(), (masterCard, dataFromLocal) -> {
            if (null != masterCard) {
                // The callback's updates run on the common thread. The saved account list is
                // reloaded only when the AccountTable exists and updateUserName returns true.
                Dispatcher.runOnCommonThread(() -> {
                    AccountTable accountTable = DatabaseManager.getDataTable(DbConfig.class, AccountTable.class);
                    if (accountTable != null && accountTable.updateUserName(masterCard)) {
                        LoginManager2.reloadAccountList();
                    }

                    // setMasterGender receives true when GenderManager.isMail returns false for
                    // the card's gender type, and false when it returns true.
                    if (!GenderManager.isMail(masterCard.getGenderType())) {
                        UserSettings.setMasterGender(true);
                    } else {
                        UserSettings.setMasterGender(false);
                    }
                    PrefsStore.setLastLoginName(masterCard.getUserName());//  lastLoginName We use masterCard UserName
                });
            }
        }, 0);

        LoginManager2.onUserLoginSuccess();
        MessageProxy.sendMessage(40020001, 0);
    }


}
