/*
 * Sends client and device state to the bridge, with each static method building a parameter map
 * and naming an operation for PpcpBridge.requestWithMap. setQuotas is the only method that returns
 * the bridge's result, parsed as a boolean; every other call ignores it. reportDeviceDetection is
 * asynchronous, sending its request later from a new thread once a report arrives. setPesInfo also
 * records the address and port on the master object after sending, and sendDeviceInfo derives a
 * token type from the device brand.
 */
package rpc2;

import app.bridge.PpcpBridge;
import app.context.AppContext;

import android.os.Build;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.config.configtable.Quota;
import cn.velmeria.common.torvedor.thread.Dispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import device.protect.EmulatorProbe;

import logging.Logger2;

public abstract class ClientStateRequests {

    // Maps the device brand to the push token type sent to the server.
    private static int getDeviceTokenType() {
        // Comparisons ignore case; two different brand strings both map to 2, and any brand that
        // matches nothing ends at 4.
        int tokenType;
        String brand = Build.BRAND;
        if (brand.equalsIgnoreCase("xiaomi")) {
            tokenType = 1;
        } else if (brand.equalsIgnoreCase("huawei")) {
            tokenType = 2;
        } else if (brand.equalsIgnoreCase("honor")) {
            tokenType = 2;
        } else if (brand.equalsIgnoreCase("meizu")) {
            tokenType = 3;
        } else if (brand.equalsIgnoreCase("vivo")) {
            tokenType = 5;
        } else {
            // The default of 4 is overwritten with 6 for one further brand, which is checked only
            // after all the others have failed.
            tokenType = 4;
            if (brand.equalsIgnoreCase("oppo")) {
                tokenType = 6;
            }
        }
        return tokenType;
    }

    /**
     * phoneOS is passed in here, while addActiveStatisticalInfo fixes it at 1.
     */
    public static void getLatestVersionBeforeReg(int  phoneOS) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_phoneOS", phoneOS);
        PpcpBridge.requestWithMap("getLatestVersionBeforeReg", paramMap);
    }

    public static void keepAlive() {
        PpcpBridge.requestWithMap("keepAlive", null);
    }

    public static void queryInitData() {
        PpcpBridge.requestWithMap("queryInitData", null);
    }

    public static void reportDeviceDetection(final int userID, final int phoneOS) {
        // Nothing is sent until collectGlReport delivers its details. The request is then built and sent on
        // a new thread, with userID and phoneOS captured from the call.
        EmulatorProbe.collectGlReport(details -> Dispatcher.runOnNewThread(() -> {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("_userID", userID);
            paramMap.put("_phoneOS", phoneOS);
            // Root status and emulator name are read on the new thread when the callback runs, not
            // when reportDeviceDetection was called.
            paramMap.put("_isRoot", EmulatorProbe.isRooted());
            paramMap.put("_emulatorName", EmulatorProbe.getEmulatorName());
            paramMap.put("_details", details);
            PpcpBridge.requestWithMap("reportDeviceDetection", paramMap);
        }));
    }

    public static void sendAction(int userID, int actionType, String macAddr, String deviceToken) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_userID", userID);
        paramMap.put("_actionType", actionType);
        paramMap.put("_macAddr", macAddr);
        paramMap.put("_deviceToken", deviceToken);
        paramMap.put("_phoneType", Build.MODEL);
        PpcpBridge.requestWithMap("sendAction", paramMap);
    }

    public static void sendDeviceId(String deviceID) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_deviceId", deviceID);
        PpcpBridge.requestWithMap("sendDeviceId", paramMap);
    }

    public static void sendDeviceInfo(String deviceToken) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_deviceTokenType", getDeviceTokenType());
        // A null token becomes an empty string, so _deviceToken always carries a string.
        paramMap.put("_deviceToken", deviceToken != null ? deviceToken : "");
        PpcpBridge.requestWithMap("sendDeviceInfo", paramMap);
    }

    public static void addActiveStatisticalInfo(int userFrom,
                                                int clientVersion,
                                                String phoneType,
                                                String imei,
                                                String mac,
                                                String deviceToken,
                                                int networkType,
                                                String phoneOSVersion) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_userFrom", userFrom);
        paramMap.put("_clientVersion", clientVersion);
        paramMap.put("_phoneType", phoneType);
        paramMap.put("_imei", imei);
        paramMap.put("_mac", mac);
        paramMap.put("_deviceToken", deviceToken);
        paramMap.put("_networkType", networkType);
        paramMap.put("_phoneOSVersion", phoneOSVersion);
        // _phoneOS is fixed at 1, and the whole map, IMEI and MAC included, is logged before
        // sending.
        paramMap.put("_phoneOS", 1);
        Logger2.log("addActiveStatisticalInfo", paramMap.toString());
        PpcpBridge.requestWithMap("addActiveStatisticalInfo", paramMap);
    }

    public static void setPesInfo(int userID, long pesAddr, int pesPort) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_userID", userID);
        // The long address goes under _pesIP; the same values are then stored on the master object
        // after the request is sent, whatever its outcome.
        paramMap.put("_pesIP", pesAddr);
        paramMap.put("_pesPort", pesPort);
        Logger2.log(AppContext.getCurrentProcessName(), "name=setPesInfo, para=" + paramMap.toString());
        PpcpBridge.requestWithMap("setPesInfo", paramMap);
        MasterManager.getMaster().setRealPesIP(pesAddr);
        MasterManager.getMaster().setRealPesPort(pesPort);
    }

    public static boolean setQuotas(List quotas) {
        Map<String, Object> paramMap = new HashMap<>();
        // The list is copied before iterating; each element must be a Quota, or the cast throws
        // ClassCastException.
        List list = new ArrayList(quotas);
        JSONArray jSONArray = new JSONArray();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            jSONArray.put(((Quota) it.next()).toStr());
        }
        // This key lacks the underscore prefix that the other operations use.
        paramMap.put("quotas", jSONArray);

        boolean isInited = PpcpBridge.isInited();
        // With an uninitialized bridge nothing is sent and true is returned; otherwise only a
        // result equal to true, ignoring case, gives true, e.g. TRUE gives true, while null or ok
        // gives false.
        return Boolean.parseBoolean(isInited ? PpcpBridge.requestWithMap("setQuotas", paramMap) : "true");
    }

    public static void setStayModule(int stayModule) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_stayModule", stayModule);
        PpcpBridge.requestWithMap("setStayModule", paramMap);
    }

    public static void setUserInfo(String userName, int sex, int phoneOS) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_userName", userName);
        // sex is sent under _gender.
        paramMap.put("_gender", sex);
        paramMap.put("_phoneOS", phoneOS);
        PpcpBridge.requestWithMap("setUserInfo", paramMap);
    }

    public static void switchBackground(int userId, int viewType) {
        Map<String, Object> param = new HashMap<>();
        param.put("_userID", userId);
        // viewType is sent under _enterType.
        param.put("_enterType", viewType);
        PpcpBridge.requestWithMap("switchBackground", param);
    }

    public static void disconnect() {
        PpcpBridge.requestWithMap("disconnect", null);
    }
}
