/*
 * Implements ServerEventListener by turning server replies into local settings updates, completed
 * transactions and MessageProxy broadcasts with fixed message codes. Many handlers act only when
 * result is 0 and then store a flag derived from code == 1 or code == 0. Several others broadcast
 * whatever the result. Sensitive-word checks end named transactions so waiting callers receive the
 * outcome. Label tokens are stored in OperationGuard. A session reset re-enables follow
 * notifications and refreshes badge state.
 */
package app.analytics;

import toast.ToastUtils;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.debug.DebugConfig;

import common.debug.model.RequestInfo;
import common.model.NewLabelToken;
import common.model.PowerInfo;
import common.model.SensitiveWordResult;

import app.transaction.LocationReporter;

import logging.Logger2;

import java.util.List;
import java.util.Locale;

import app.request.UserProfileRequest;

import app.request.GiftRequests;

import location3.LocationPermissions;

import app.prefs.NotifySettings;

import app.prefs.UserSettings;

public class ServerEventHandler implements ServerEventListener{
    @Override
    public void onPrimarySwitchResult(int result, int code) {
        if(result == 0) {
            // Location sharing is enabled exactly when code is 1, and the code is broadcast only
            // on success.
            LocationReporter.setSharingEnabled(code == 1);
            MessageProxy.sendMessage(40030041, code);
        }
    }

    @Override
    public void onPackOverspeed(int totalSize, List list) {
        Logger2.info("onSendPackOverspeed");
        // The per-request breakdown is built and shown as a toast only when DebugConfig is
        // enabled; otherwise only the log line is written.
        if (DebugConfig.isEnabled()) {
            StringBuilder builder = new StringBuilder();
            builder.append("onSendPackOverspeed: totalSize = ").append(totalSize).append(":\n");
            // The raw list is cast to RequestInfo, so an element of another type throws
            // ClassCastException during iteration.
            for (RequestInfo info : (List<RequestInfo>) list) {
                builder.append(String.format(Locale.ENGLISH, "----count:%d, func: %s\n", info.count, info.functionName));
            }
            ToastUtils.showTextDefault(builder.toString());
        }
    }

    @Override
    public void onUserCheckResult(int result, int arg) {
        Master master = MasterManager.getMaster();
        // Guests, meaning no master or a user id of 0, trigger no broadcast.
        if (master == null || master.getUserId() == 0){
            Logger2.debug("user is guest");
        }else {
            MessageProxy.sendMessage(40030015, result, arg);
        }
    }

    @Override
    public void onSensitiveWordChecked(int result, int type) {
        if (type == 1) {
            // Type 1 updates the master's name legality: any result other than 1020047 marks the
            // name legal.
            MasterManager.getMaster().setNameIsLegal(result != 1020047);
        } else if (type == 3){
            TransactionManager.endTransaction("CustomLabel_Check", result);
        }else {
            MessageProxy.sendMessage(40000016, result, type);
        }
        // This runs for every type, after the type-specific step, so a caller waiting on
        // CheckSensitiveWordKey always receives both result and type.
        TransactionManager.endTransaction("CheckSensitiveWordKey",
                new SensitiveWordResult(result, type));
    }

    @Override
    public void onReserved() {

    }

    @Override
    public void onHonorRefreshed(int result, int code) {
        if(result == 0) {
            // On success the master's gifts are queried again; the broadcast below is sent
            // whatever the result.
            GiftRequests.queryUserGift(MasterManager.getMasterId());
        }
        MessageProxy.sendMessage(40230001, result);
    }

    @Override
    public void onUserPurePowerQueried(int result, int powerType, boolean hasPower) {
        Logger2.debug("onQueryUserPurePower(), result:" + result
                + " " + "powerType:" + powerType
                + " " + "hasPower:" + hasPower);
    }

    @Override
    public void onSecondarySwitchResult(int result, int code) {
        if(result == 0) {
            LocationReporter.setLocationEnabled(code == 1);
            MessageProxy.sendMessage(40030043, code);
        }
    }

    @Override
    public void onStatusText(int result, String clientIp) {

    }

    @Override
    public void onLabelTokensReceived(int result, List list) {
        // Each token is stored by type, overwriting earlier ones. The empty broadcast is sent even
        // when the list is empty.
        for(NewLabelToken token:(List<NewLabelToken>)list){
            OperationGuard.storeToken(token);
        }
        MessageProxy.sendEmptyMessage(40000040);
    }

    @Override
    public void onMasterRoleUpdated(int result, int code, int flag) {
        if (result == 0) {
            // Location settings are applied only when flag identifies the master. The broadcast
            // still goes out for any result and user.
            if (MasterManager.isMaster(flag)) {
                // The code is narrowed to short, so values outside the short range wrap.
                LocationReporter.applySettings((short) code);
                LocationReporter.setUploading(true);
                LocationPermissions.reportLocationState(LocationPermissions.isLocationSwitchOpen());
            }
        }
        MessageProxy.sendMessage(40000020, result, code, flag);
    }

    @Override
    public void onAllPowerQueried(int result, int power) {
        Logger2.debug("onQueryUserAllPower(), result:" + result
                + " power:" + power);
        MessageProxy.sendMessage(40000021, result, power);
    }

    @Override
    public void onPowerReset(int result, int code) {
        // The settings are applied without checking result, and then the master's user card is
        // queried again.
        LocationReporter.applySettings((short) code);
        UserProfileRequest.queryUserCard(MasterManager.getMasterId(), 0);
        MessageProxy.sendMessage(40000019, result, code);
    }

    @Override
    public void onInteractQueried(int result, int code){
        if(result == 0) {
            // A code of 0 means stranger applications are allowed.
            UserSettings.setStrangerApply(code == 0);
        }
    }

    @Override
    public void onPowerExQueried(int result,
                                 int powerType, boolean hasPower, int id, int cost, int costValue) {

        Logger2.debug("onQueryUserPowerEx(), result:" + result
                + " " + "powerType:" + powerType
                + " " + "hasPower:" + hasPower
                + " " + "id:" + id
                + " " + "cost:" + cost
                + " " + "costValue:" + costValue);
        // The power details are bundled into one PowerInfo object for the broadcast.
        MessageProxy.sendMessage(40120001, result,
                new PowerInfo(powerType, hasPower, id, cost, costValue));

    }

    @Override
    public void onSpecialResult(int result, int code) {
        MessageProxy.sendMessage(40500002, result, code);
    }

    @Override
    public void onSpecialNotify(int code) {
        MessageProxy.sendMessage(40500001, code);
    }

    @Override
    public void onInteractNotifySet(int result, int code) {
        if(result==0) {
            UserSettings.setBooleanByKey("is_open_interact_notify", code == 1);
        }
    }

    @Override
    public void onTertiarySwitchResult(int result, int arg) {
        if(result == 0){
            // Has the same effect and uses the same message code as onPrimarySwitchResult.
            LocationReporter.setSharingEnabled(arg == 1);
            MessageProxy.sendMessage(40030041, arg);
        }
    }

    @Override
    public void onSessionReset() {
        // Follow notifications are turned back on before badge state and cache are refreshed.
        NotifySettings.setFollow(true);
        BadgeManager.refreshBadgeState();
        BadgeManager.refreshBadgeCache();
    }

    @Override
    public void onPropUpdated(int result, int code) {
        if (result == 0){
            MessageProxy.sendMessage(40270001, code);
        }
    }
}
