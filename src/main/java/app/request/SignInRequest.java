/*
 * Sends sign-in and attendance-reminder requests through PpcpRequestProxy.request rather than
 * PpcpBridge. Only setAttendRemind carries a parameter, the reminder state under _attendRemind,
 * and the other three pass null.
 */
package app.request;

import cn.velmeria.common.torvedor.utils.PpcpRequestProxy;

import java.util.HashMap;
import java.util.Map;

public abstract class SignInRequest {
    public static void querySignIn() {
        PpcpRequestProxy.request("querySignIn", null);
    }

    public static void dailySignIn() {
        PpcpRequestProxy.request("dailySignIn", null);
    }

    public static void getAttendRemind() {
        PpcpRequestProxy.request("getAttendRemind", null);
    }

    public static void setAttendRemind(int state) {
        Map<String, Object> params = new HashMap<>();
        params.put("_attendRemind", state);
        PpcpRequestProxy.request("setAttendRemind", params);
    }
}
