/*
 * Reads _mdsIP and _mdsPort from a debug reply and posts them as a RoomDebugMdsInfo message
 * through MessageProxy.
 */
package api.cpp.response;

import chatroom.debug.model.RoomDebugMdsInfo;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class DebugResponse {

    private static final String TAG = "DebugResponse";

    public static void onGetMdsInfo(int result, String json){
        // The raw payload is logged first, so it is recorded even when parsing fails.
        Logger2.log(TAG, "onGetMdsInfo result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String mdsIP = jsonObject.optString("_mdsIP");
            // _mdsPort is required; without it, or with invalid JSON, nothing is posted. The
            // result code is not checked.
            int mdsPort = jsonObject.getInt("_mdsPort");
            MessageProxy.sendMessage(40122036,new RoomDebugMdsInfo(mdsIP, mdsPort));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
