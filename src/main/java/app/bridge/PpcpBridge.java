/*
 * Connects the app to a native client and routes every outgoing call through one method.
 * initClient runs once under a lock: it creates the listener that receives native events, a
 * callback that passes those events on (all except "onLogout"), and a call delegate that loops
 * back into request, and then it opens the native client. request logs each call and first checks
 * whether the gk domain is set; until it is, the listed account functions are sent later on the
 * single dispatcher thread. Some functions are answered locally, and the rest go to the native
 * client, which must be created by initClient first or the call returns "".
 */
package app.bridge;

import app.context.AppContext;

import app.call.CallListener;

import analytics2.CallLogFilter;

import android.content.Context;

import api.cpp.response.booter.RemoteServiceProxyPpcpListener;

import booter.TimingManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.manager.UserCardManager2;
import cn.velmeria.common.torvedor.config.configtable.Quota;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.PpcpRequestProxy;
import cn.velmeria.common.torvedor.utils.PpcpResponseMapper;

import com.ixtetor.callconvert.CallMgrInterfaceConvert;
import com.obdefen.manger.CallbackInterface;
import com.obdefen.manger.PpcpInterface;
import com.obdefen.manger.PpcpListener;
import com.yw.canvas.YWCanvasManager;

import common.audio.mode.AudioModeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.CachePaths;
import app.analytics.UserCardDelegate;

import net.obtedex.GkDomainManager;

import logging.Logger2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * 处理与PPCP的交互
 */
public abstract class PpcpBridge {
    /**
     * Set only after both the native client and the canvas manager open without an exception, so a
     * failed initClient leaves it false and a later call tries again from the start.
     */
    private static boolean initialized = false;

    /**
     * Every native event reaches this through dispatchToListener; each initClient attempt replaces
     * it with a new instance.
     */
    private static RemoteServiceProxyPpcpListener listener;//数据接受和处理回调
    /**
     * Stays null until initClient runs; request checks for null only on its final forwarding path.
     */
    private static PpcpInterface client;
    /**
     * Functions that, while the gk domain is not yet set, are deferred to the single dispatcher
     * thread after setGkDomainIfNeed(false); the caller gets "false" at once and the native return
     * value is discarded.
     */
    private static final String[] asyncMethodNames = {
            "authAccount",
            "queryAccountEx",
            "regAccount",
            "activeAccount",
            "queryPesAddr",
            "checkPwd",
            "requestVerifyCode",
            "checkVerifyCode",
            "forgetPassword",
            "getLatestVersionBeforeReg",
            "sendStartApp",
            "bindPhone",
            "confirmBindPhone",
            "queryUserIDByAccount",
            "checkAccountID",
            "getPayKey",
            "addActiveStatisticalInfo"
    };

    /**
     * Synchronized so that two callers cannot both build a client; once initialized is true, later
     * calls return at once.
     */
    public static synchronized void initClient() {
        if (initialized) {
            return;
        }
        listener = new RemoteServiceProxyPpcpListener();
        try {
            // Native "onLogout" events are dropped here because request's "logout" branch
            // dispatches onLogout to the listener itself, so the listener sees it once.
            PpcpListener netCallback = (result, func, json) -> {
                if ("onLogout".equals(func)) {
                    return false;
                } else {
                    return dispatchToListener(result, func, json);
                }
            };
            client = new PpcpInterface();
            CallMgrInterfaceConvert convert = CallMgrInterfaceConvert.getInstance();
            // Calls that arrive through the call converter are routed back into request, so they
            // get the same gk deferral and local handling as direct calls.
            convert.setCallDelegate(new PpcpInterface() {
                @Override
                public String Request(String func, String json) {
                    return request(func, json);
                }
            }, new CallListener());
            CallbackInterface callbackInterface = new CallbackInterface();
            callbackInterface.setCallBackListener(netCallback);
            Context context = AppContext.getApplication();

            String nativePath = context.getApplicationInfo().nativeLibraryDir + "/";
            Logger2.info("nativePath is " + nativePath);
            client.openClient(callbackInterface, nativePath, 2, context, CachePaths.tempSubPath("dump"));
            YWCanvasManager.getInstance().initManager(nativePath, 2, CachePaths.tempSubPath("dump"));

            Logger2.log("initJniLocal success.");
            initialized = true;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "initJni.Exception", true);
        }
    }

    public static void registerDelegates() {
        PpcpRequestProxy.setDelegate(PpcpBridge::requestWithMap);
        UserCardManager2.setDelegate(new UserCardDelegate());
    }

    public static boolean isInited() {
        return initialized;
    }

    public static boolean isReady(){
        return initialized;
    }

    /**
     * The second argument carries the event name and the third its JSON text, matching the
     * callback's (result, func, json) order; returns false while no listener exists.
     */
    private static boolean dispatchToListener(int result, String json, String content) {
        if (listener != null) {
            return listener.onRecvData(result, json, content);
        } else {
            return false;
        }
    }

    /**
     * A null map, or one that fails to convert, still sends the request with an empty payload; for
     * example, a map holding a=1 becomes the payload {"a":1}.
     */
    public static String requestWithMap(String func, Map params) {
        String request = "";
        try {
            JSONObject jsonObject = null;
            if (params != null) {
                jsonObject = new JSONObject(params);
                request = jsonObject.toString();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "request.Exception", true);
        }

        return request(func, request);
    }

    public static String request(String func, String payload) {
        CallLogFilter.INSTANCE.handleOutgoing(func, payload);
        //查看GkDomianManger.gk login返回前是否可以发送指令
        if (!GkDomainManager.isGkSetSuccess()) {
            for (String method : asyncMethodNames) {
                if (method.equals(func)) {
                    Dispatcher.runOnSingleThread(() -> {
                        GkDomainManager.setGkDomainIfNeed(false);
                        try {
                            client.Request(func, payload);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });
                    return "false";
                }
            }
        }

        // Answered locally: a snapshot of audio, process and master server settings is built on
        // the dispatcher thread and delivered as an "onQueryInitData" event, while the call itself
        // returns only the function name.
        if ("queryInitData".equals(func)) {
            Dispatcher.runOnSingleThread(() -> {
                JSONObject json = new JSONObject();
                try {
                    json.put("_configAlarmType", TimingManager.getAudioModeValue());
                    json.put("_alarmType", TimingManager.getAudioMode());
                    json.put("_alarmInterval", TimingManager.getAudioModeCode());
                    json.put("_heartbeatInterval", 0);
                    json.put("_alarmTypeTest", false);
                    json.put("_recordSourceType", AudioModeHelper.getAdapter().getConfig().getRecordSourceType());
                    json.put("_streamType", AudioModeHelper.getAdapter().getConfig().getStreamType());
                    json.put("_binderstate", PpcpBridge.isInited());
                    json.put("_processid", android.os.Process.myPid());
                    json.put("_ip", MasterManager.getMaster().getPesIP());
                    json.put("_port", MasterManager.getMaster().getPesPort());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String jsonData = json.toString();
                Logger2.log("PPCPMsgManager", String.format("func:%s json:%s", "onQueryInitData", jsonData));
                dispatchToListener(0, "onQueryInitData", jsonData);
            });
            return "queryInitData";
        }
        // Answered from MasterManager without calling the native client.
        if ("isUserOnline".equals(func)) {
            if (MasterManager.isUserOnline()) {
                return "true";
            }
            return "false";
        }
        // Expects a payload such as {"quotas":["a","b"]}, where each string is parsed by
        // Quota.fromStr; initQuotas runs only after every entry parses, so any JSON error leaves
        // the quotas unchanged and returns "false".
        if ("setQuotas".equals(func)) {
            try {
                JSONObject json = new JSONObject(payload);
                JSONArray quotas = json.getJSONArray("quotas");
                List<Quota> quotaTmp = new ArrayList<>();
                for (int i = 0; i < quotas.length(); i++) {
                    Quota quota = Quota.fromStr(quotas.getString(i));
                    quotaTmp.add(quota);
                }
                PpcpResponseMapper.initQuotas(quotaTmp);
                return "true";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "false";
        }
        // The listener gets onLogout asynchronously, while the native client still receives the
        // logout call synchronously and its result is returned.
        if ("logout".equals(func)) {
            Dispatcher.runOnSingleThread(() -> {
                Logger2.log("PPCPMsgManager", String.format("func:%s", "onLogout"));
                dispatchToListener(0, "onLogout", "");
            });
            try {
                return client.Request(func, payload);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        // Every other function is forwarded; the caller gets "" if the client was never created or
        // if the call throws.
        if (client != null) {
            try {
                return client.Request(func, payload);
            } catch (Exception e) {
                Logger2.exception(e, "PpcpRequestException", true);
                FirebaseCrashlytics.getInstance().recordException(e);
                return "";
            }
        } else {
            return "";
        }
    }

}
