/*
 * Turns each booter response, a result code plus JSON text, into listener calls, settings changes
 * or posted messages. Most handlers parse the JSON with org.json, read their fields and forward
 * them with the code to a shared LoginEventListener. The others set moment notification flags and
 * refresh badges, store the PES address list in PesIpConfig, or post message ids through
 * MessageProxy, with an IpcBean as payload in one case. When a required field is missing or the
 * text is not valid JSON, the exception is printed and that handler's callback is skipped.
 * onSendAction is the exception: it always calls its listener.
 */
package api.cpp.response.booter;

import app.support.DiagnosticLogger;
import app.support.IpcBean;

import pelnefen.LoginEventListener;
import pelnefen.LoginSessionHandler;

import booter.pesip.model.PesIPAddress;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import jsonutil.JsonUtils;

import app.analytics.BadgeManager;

import app.prefs.NotifySettings;

import pes.ip.PesIpConfig;

public class AppResponse {

    /**
     * One LoginSessionHandler, created when the class loads, receives every listener call made by
     * the handlers below. RegisterResponse creates its own separate instance.
     */
    private static final LoginEventListener sILoginResponse = new LoginSessionHandler();

    /**
     * All three version fields are read with getInt, so any missing or non-integer field throws
     * before the listener runs and no update is delivered. The code is passed through unchanged.
     */
    public static void onGetLatestVersion(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            int _clientVersionLimit = obj.getInt("_clientVersionLimit");
            int _clientVersionLatest = obj.getInt("_clientVersionLatest");
            int _clientVersionLatestWizard = obj.getInt("_clientVersionLatestWizard");
            sILoginResponse.onCounterUpdate(code, _clientVersionLimit, _clientVersionLatest, _clientVersionLatestWizard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the same three fields and calls the same listener method as onGetLatestVersion, so the
     * listener gets no sign of which request produced the numbers.
     */
    public static void onGetLatestVersionBeforeReg(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            int _clientVersionLimit = obj.getInt("_clientVersionLimit");
            int _clientVersionLatest = obj.getInt("_clientVersionLatest");
            int _clientVersionLatestWizard = obj.getInt("_clientVersionLatestWizard");
            sILoginResponse.onCounterUpdate(code, _clientVersionLimit, _clientVersionLatest, _clientVersionLatestWizard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Catches any Exception, not just JSONException, so an exception thrown by the listener's
     * onError is also printed and swallowed. The listener gets the server's _reason and _message,
     * and the code argument is dropped.
     */
    public static void onKickOff(int code, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            int _reason = obj.getInt("_reason");
            String _message = obj.getString("_message");
            sILoginResponse.onError(_reason, _message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onNotifyBlogUpd(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            // optInt returns 0 when _type is absent or not numeric, so such a notice sets the
            // friend flag. Values other than 0 and 1 set no flag but still refresh badges and post
            // the message.
            int _type = obj.optInt("_type");
            if (_type == 0) {
                NotifySettings.setMomentFriendNotify(true);
            } else if (_type == 1) {
                NotifySettings.setMomentFamilyNotify(true);
            }
            BadgeManager.refreshAllBadges();
            MessageProxy.sendMessage(40000024);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onOffline(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            int _reason = obj.getInt("_reason");
            // Only _reason is forwarded. The code argument is not passed to onLoginState.
            sILoginResponse.onLoginState(_reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void onPesSessionConnected(int code, String json) {
        sILoginResponse.onPesSessionConnected();
    }

    public static void onPesSessionUnreachable(int code, String json) {
    }

    public static void onPingPesList(int code, String json) {

    }

    /**
     * Returns true on every path, including a parse failure. All eleven fields are required, so
     * one missing key aborts before the IpcBean is built, which means nothing is logged or posted.
     */
    public static boolean onQueryInitData(int code, String json) {

        JSONObject obj;
        try {
            obj = new JSONObject(json);
            int _configAlarmType = obj.getInt("_configAlarmType");
            int _alarmType = obj.getInt("_alarmType");
            int _alarmInterval = obj.getInt("_alarmInterval");
            long _heartbeatInterval = JsonUtils.getLong(obj, "_heartbeatInterval");
            boolean _alarmTypeTest = obj.getBoolean("_alarmTypeTest");
            int _recordSourceType = obj.getInt("_recordSourceType");
            int _streamType = obj.getInt("_streamType");
            // The key is the all-lowercase "_binderstate" and "_processid", unlike the mixed-case
            // keys around it. A rename has to match the server's spelling exactly.
            boolean _binderState = obj.getBoolean("_binderstate");
            int _processid = obj.getInt("_processid");
            long _ip = JsonUtils.getLong(obj, "_ip");
            int _port = obj.getInt("_port");

            IpcBean ipcBean = new IpcBean();
            ipcBean.configAlarmType = _configAlarmType;
            ipcBean.alarmType = _alarmType;
            ipcBean.alarmInterval = _alarmInterval;
            ipcBean.heartbeatInterval = _heartbeatInterval;
            ipcBean.alarmTypeTest = _alarmTypeTest;
            ipcBean.recordSourceType = _recordSourceType;
            ipcBean.streamType = _streamType;
            ipcBean.binderState = _binderState;
            ipcBean.processId = _processid;
            ipcBean.ip = _ip;
            ipcBean.port = _port;

            // The bean is logged before it is posted, so the log holds the values exactly as
            // parsed, whatever receivers of the message do afterwards.
            DiagnosticLogger.logAlarm(ipcBean.toString());

            MessageProxy.sendMessage(40000022, ipcBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void onQueryPesAddr(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);

            int _userID = obj.getInt("_userID");
            int _pesPort = obj.getInt("_pesPort");
            String _pesAddr = obj.getString("_pesAddr");

            List<PesIPAddress> addressList = PesIpConfig.parseAddressJson(_pesPort, _pesAddr);
            // An empty parse result leaves the previously stored addresses in place. onStatus is
            // still called with the user id either way.
            if (addressList.size() > 0) {
                PesIpConfig.setAddresses(addressList);
            }
            sILoginResponse.onStatus(code, _userID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSendAction(int code, String json) {
        int actionType = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            actionType = jsonObject.optInt("_actionType");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the listener is always notified. Malformed JSON and a missing
            // _actionType both deliver actionType 0.
            sILoginResponse.onAvatarUpdate(code, actionType);
        }
    }

    public static void onShowToast(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);

            int _type = obj.getInt("_type");
            String _content = obj.getString("_content");
            // Only type 0 posts a message. Other types are parsed and dropped, but _content is
            // still required, so a type-1 notice without it ends in the catch.
            if (_type == 0) {
                MessageProxy.sendMessage(40000039, _type, _content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onReportDeviceDetection(int code, String json) {
    }

}
