/*
 * Callback contract for server replies, with one method per event. Most methods take a result code
 * first, which ServerEventHandler treats as success when it is 0, followed by event-specific ints.
 * Two methods take raw Lists, and the implementation casts their elements. Parameter names differ
 * between this interface and its implementation, so match parameters by position.
 */
package app.analytics;

import java.util.List;

public interface ServerEventListener {

    void onPrimarySwitchResult(int result, int arg);
    void onPackOverspeed(int nPackSize, List requests);
    void onUserCheckResult(int result, int arg1);
    void onSensitiveWordChecked(int result, int type);
    void onReserved();
    void onHonorRefreshed(int result, int arg);
    void onUserPurePowerQueried(int result, int powerType, boolean hasPower);
    void onSecondarySwitchResult(int result, int code);
    void onStatusText(int result, String clientIp);
    void onLabelTokensReceived(int result, List pToken);
    void onMasterRoleUpdated(int result, int code, int flag);
    void onAllPowerQueried(int result, int power);
    void onPowerReset(int result, int code);
    void onInteractQueried(int result, int arg);
    void onPowerExQueried(int result, int powerType, boolean hasPower, int id, int cost, int needCharm);
    void onSpecialResult(int result, int arg);
    void onSpecialNotify(int code);
    void onInteractNotifySet(int result, int arg);
    void onTertiarySwitchResult(int result, int arg);
    void onSessionReset();
    void onPropUpdated(int result, int code);
}
