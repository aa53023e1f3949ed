/*
 * Each static method turns its arguments into a map of underscore-prefixed keys and hands it, with
 * an operation name string, to PpcpBridge.requestWithMap; the bridge's return value is ignored.
 * Methods with no arguments pass null instead of a map. Several methods also add values read at
 * call time rather than passed in, such as the locale's language tag, the device model, the VPN
 * state or a client version from VersionUtils. No state is kept between calls, so this class
 * imposes no order on them.
 */
package rpc2;

import app.analytics.VersionUtils;
import app.bridge.PpcpBridge;
import app.context.AppContext;
import app.device.DeviceIdUtil;
import app.device.DeviceInfoCollector;
import app.device.UuidManager;

import android.os.Build;
import android.text.TextUtils;

import cn.velmeria.lmkit.device.NetworkHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import social.auth.AuthSession;
import social.auth.SessionHolder;

import logging.Logger2;

public abstract class AccountRequests {
    public static void authAccount(final String account,
                                                final int accountType,
                                                final String activeAuthKey,
                                                final String userPwd,
                                                String deviceType,
                                                final int deviceOS,
                                                String deviceOSVersion,
                                                String deviceToken,
                                                final int userFrom,
                                                final String mac,
                                                final String imei,
                                                final int clientVersion,
                                                final String verifyCode,
                                                final int mcc) {
        // Keys are case sensitive and differ between operations, e.g. _MAC here but _mac in
        // requestVerifyCode.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_account", account);
        paramMap.put("_accountType", accountType);
        paramMap.put("_activeAuthKey", activeAuthKey);
        paramMap.put("_userPwd", userPwd);
        paramMap.put("_deviceType", deviceType);
        paramMap.put("_deviceOS", deviceOS);
        paramMap.put("_deviceOSVersion", deviceOSVersion);
        paramMap.put("_deviceToken", deviceToken);
        paramMap.put("_userFrom", userFrom);
        paramMap.put("_MAC", mac);
        paramMap.put("_IMEI", imei);
        paramMap.put("_clientVersion", clientVersion);
        paramMap.put("_verifyCode", verifyCode);
        // The device ID comes from UuidManager rather than from a parameter, unlike
        // confirmBindPhone, which takes it from the caller.
        paramMap.put("_deviceID", UuidManager.getOrCreateUuid());
        paramMap.put("_mcc", mcc);
        paramMap.put("_list", DeviceInfoCollector.INSTANCE.collectDeviceInfo());
        // toLanguageTag gives a BCP 47 tag such as en-US.
        paramMap.put("_language", Locale.getDefault().toLanguageTag());
        paramMap.put("_vpnState", NetworkHelper.getVpnState(AppContext.getApplication()));
        Logger2.debug("OpenAuthUserInfo::::::", "accoount_type:::" + accountType);
        // _idToken is always present: it holds the session token only for account types 8 and 9
        // when a session with a non-empty token exists, and an empty string in every other case.
        if (accountType == 8 || accountType == 9) {
            AuthSession session = SessionHolder.getSession();

            if (session == null || TextUtils.isEmpty(session.getToken())) {
                Logger2.debug("OpenAuthUserInfo::::::", "openAuthUserInfo::: is null");
                paramMap.put("_idToken", "");
            } else {
                Logger2.debug("OpenAuthUserInfo::::::", "openAuthUserInfo::: token is present");
                paramMap.put("_idToken", session.getToken());
            }
        } else {
            Logger2.debug("OpenAuthUserInfo::::::", "openAuthUserInfo::: token not google and facebook");
            paramMap.put("_idToken", "");
        }
        PpcpBridge.requestWithMap("authAccount", paramMap);
    }

    /**
     * Unlike confirmBindPhone, this carries no verify code or device ID, but it adds the current
     * language tag.
     */
    public static void bindPhone(int userId, String bindPhone) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_userID", userId);
        paramMap.put("_bindPhone", bindPhone);
        paramMap.put("_language", Locale.getDefault().toLanguageTag());
        PpcpBridge.requestWithMap("bindPhone", paramMap);
    }

    public static void blogActive() {
        PpcpBridge.requestWithMap("blogActive", null);
    }

    /**
     * requestType is passed through unchanged; requestVerifyCode sends the same field.
     */
    public static void checkVerifyCode(String phoneNum, String verifyCode, int requestType) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_phoneNum", phoneNum);
        paramMap.put("_verifyCode", verifyCode);
        paramMap.put("_requestType", requestType);
        PpcpBridge.requestWithMap("checkVerifyCode", paramMap);
    }

    public static void confirmBindPhone(int userID, String bindPhone, String verifyCode, String deviceID) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_userID", userID);
        paramMap.put("_bindPhone", bindPhone);
        paramMap.put("_verifyCode", verifyCode);
        paramMap.put("_deviceID", deviceID);
        PpcpBridge.requestWithMap("confirmBindPhone", paramMap);
    }

    /**
     * The account is identified by phone number and verify code only; no user ID or old password
     * is sent, unlike setPasswd.
     */
    public static void forgetPasswd(String phoneNum, String verifyCode, String newPasswd) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_phoneNum", phoneNum);
        paramMap.put("_verifyCode", verifyCode);
        paramMap.put("_newPasswd", newPasswd);
        PpcpBridge.requestWithMap("forgetPasswd", paramMap);
    }

    public static void hasPasswd() {
        PpcpBridge.requestWithMap("hasPasswd", null);
    }

    public static void login(int userID, String userName, String loginAuthKey, int clientVersion, int netType, int mcc) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_userID", userID);
        paramMap.put("_loginAuthKey", loginAuthKey);
        paramMap.put("_clientVersion", clientVersion);
        paramMap.put("_netType", netType);
        // A null userName is sent as an empty string, so the key always carries a string.
        paramMap.put("_userName", userName == null ? "" : userName);
        paramMap.put("_mcc", mcc);
        // The device model comes from Build.MODEL at call time rather than from a parameter.
        paramMap.put("_phoneType", Build.MODEL);
        // The VPN state is read from the application context when the call is made, as in
        // authAccount.
        paramMap.put("_vpnState", NetworkHelper.getVpnState(AppContext.getApplication()));
        PpcpBridge.requestWithMap("login", paramMap);
    }

    public static void logout(int userID) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_userID", userID);
        PpcpBridge.requestWithMap("logout", paramMap);
    }

    /**
     * Uses the same keys as queryUserIDByAccount; only the operation name differs.
     */
    public static void queryAccountEx(String account, int accountType) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_account", account);
        paramMap.put("_accountType", accountType);
        PpcpBridge.requestWithMap("queryAccountEx", paramMap);
    }

    public static void queryCreatorPlanAccountInfo() {
        PpcpBridge.requestWithMap("queryCreatorPlanAccountInfo", null);
    }

    /**
     * The client version here comes from VersionUtils.getVersionMinor, while login and authAccount
     * take it as a parameter.
     */
    public static void queryPesAddr(int userId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_userID", userId);
        paramMap.put("_clientVersion", VersionUtils.getVersionMinor());
        PpcpBridge.requestWithMap("queryPesAddr", paramMap);
    }

    public static void queryUserIDByAccount(String account, int accountType) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_account", account);
        paramMap.put("_accountType", accountType);
        PpcpBridge.requestWithMap("queryUserIDByAccount", paramMap);
    }

    /**
     * The language tag and the client version are added to the account and phone number.
     */
    public static void requestThirdAccountVerifyCode(String account, int accountType, String phoneNum) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_account", account);
        paramMap.put("_accountType", accountType);
        paramMap.put("_phoneNum", phoneNum);
        paramMap.put("_language", Locale.getDefault().toLanguageTag());
        paramMap.put("_clientVersion", VersionUtils.getVersionMinor());
        PpcpBridge.requestWithMap("requestThirdAccountVerifyCode", paramMap);
    }

    public static void requestVerifyCode(String phoneNum, int requestType) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_phoneNum", phoneNum);
        paramMap.put("_requestType", requestType);
        // _phoneOS is fixed at 1 rather than passed in, and the MAC is read through DeviceIdUtil
        // at call time.
        paramMap.put("_phoneOS", 1);
        paramMap.put("_phoneType", Build.MODEL);
        paramMap.put("_mac", DeviceIdUtil.getMacAddress(AppContext.getApplication()));
        paramMap.put("_language", Locale.getDefault().toLanguageTag());
        paramMap.put("_clientVersion", VersionUtils.getVersionMinor());
        PpcpBridge.requestWithMap("requestVerifyCode", paramMap);
    }

    /**
     * The parameter order does not match the keys, but since a HashMap keeps no insertion order,
     * only the key names matter.
     */
    public static void setCreatorPlanAccountInfo(int accountType,
                                                String account,
                                                int channelID,
                                                String name) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_name", name);
        paramMap.put("_accountType", accountType);
        paramMap.put("_account", account);
        paramMap.put("_channelID", channelID);
        PpcpBridge.requestWithMap("setCreatorPlanAccountInfo", paramMap);
    }

    /**
     * The caller's string is sent as it is, whereas the other methods read the default locale.
     */
    public static void setLanguage(String newLanguage) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_language", newLanguage);
        PpcpBridge.requestWithMap("setLanguage", paramMap);
    }

    /**
     * The old and new passwords are sent together, while forgetPasswd proves the account with a
     * verify code instead.
     */
    public static void setPasswd(int userID, String oldPasswd, String newPasswd) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_userID", userID);
        paramMap.put("_oldPasswd", oldPasswd);
        paramMap.put("_newPasswd", newPasswd);
        PpcpBridge.requestWithMap("setPasswd", paramMap);
    }

    public static void unreg() {
        PpcpBridge.requestWithMap("unreg", null);
    }

    public static void reportLocation(String city,
                                                String geoAddr,
                                                double longitude,
                                                double latitude) {
        Map<String, Object> paramMap = new HashMap<>();
        // city and geoAddr travel as one JSON string under _location; org.json's put removes a key
        // when given null, so a null city leaves only geo_addr in the string.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("city", city);
            jSONObject.put("geo_addr", geoAddr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramMap.put("_location", jSONObject.toString());
        // Coordinates are sent as strings rather than numbers, e.g. the double 121.5 becomes the
        // string 121.5.
        paramMap.put("_longitude", String.valueOf(longitude));
        paramMap.put("_latitude", String.valueOf(latitude));
        PpcpBridge.requestWithMap("reportLocation", paramMap);
    }

    /**
     * Like queryAccountEx and queryUserIDByAccount, this identifies the account by account plus
     * accountType, and it adds the password under _pwd.
     */
    public static void checkPwd(String account, int accountType, String pwd) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("_account", account);
        paramMap.put("_accountType", accountType);
        paramMap.put("_pwd", pwd);
        PpcpBridge.requestWithMap("checkPwd", paramMap);
    }
}
