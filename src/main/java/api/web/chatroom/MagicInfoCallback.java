/*
 * JsonCallback for a single-magic lookup. It fills a MagicInfo from the response's "list" object
 * and posts delivery to the UI thread through a notifier. Its result and callback fields are read
 * by SuccessNotifier and FailureNotifier, so they must be set before the request is sent.
 */
package api.web.chatroom;

import api.web.HttpResult;
import api.web.ResultCallback;

import chatroom.core.model.MagicInfo;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class MagicInfoCallback extends JsonCallback {
    final HttpResult result;

    final ResultCallback callback;

    MagicInfoCallback(HttpResult callback, ResultCallback actionsCallback) {
        this.result = callback;
        this.callback = actionsCallback;
    }

    @Override
    public void onResponse(JSONObject response, Headers headers) {
        // The message reuses the list method's wording, although the response handled here is a
        // single-magic lookup.
        ChatRoomExpressionApi.logInfo("getRoomMagicList, response code " + (response == null ? "null" : response.optInt("code")));
        try {
            MagicInfo info = new MagicInfo();
            int code = response.getInt("code");
            if (code == 0) {
                // Here "list" holds a single object, not an array, and the strict getters below
                // throw if a required field is absent.
                JSONObject item = response.getJSONObject("list");
                info.setConfigId(item.optInt("config_id"));
                info.setGetType(item.optInt("get_type"));
                info.setGetValue(item.optInt("get_value"));
                info.setMagicId(item.getInt("magic_id"));
                info.setMagicCost(item.getInt("magic_cost"));
                info.setMagicDuration(item.getString("magic_duration"));
                info.setMagicDescription(item.getString("magic_description"));
                info.setMagicType(item.getInt("type"));
                info.setWeight(item.optInt("weight"));
            }
            result.setSuccess(true);
            result.setObject(info);
            // Delivery is posted instead of being called directly, so the callback runs on the UI
            // thread.
            Dispatcher.runOnUiThread(new SuccessNotifier(this));
        } catch (JSONException e) {
            result.setSuccess(false);
            Dispatcher.runOnUiThread(new FailureNotifier(this));
        }
    }

    @Override
    public void onFailure(Exception e) {
        result.setSuccess(false);
        // The failure path calls the callback directly, on whichever thread the HTTP layer uses.
        callback.onCompleted(result);
    }
}
