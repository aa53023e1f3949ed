/*
 * Sends a URL and a type to the share/coded_url endpoint in the "str" param. On code 0 it passes
 * the server's encoded string back to the ResultCallback in extraData. A reply that is not code 0,
 * a request failure, or a code-0 reply with no "str" all report an unsuccessful result.
 */
package api.web;

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import app.events2.ApiUrls;
import logging.Logger2;

public abstract class ShareUrlApi {

    /**
     * 获取分享url编码后的参数
     */
    public static void getShareCodedUrl(String url, int type, ResultCallback listener) {
        Logger2.log("InviteWebAPI", url);
        final ApiResult result = new ApiResult(false);
        String uri = ApiUrls.getBlogUrl() + "/share/coded_url";
        HttpRequest httpRequest = new HttpRequest(uri);
        httpRequest.addParam("op_type", 1218);
        httpRequest.addParam("task_id", 1);
        httpRequest.addParam("str", url);
        httpRequest.addParam("type", type);
        httpRequest.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                listener.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject jsonObject, Headers headers) {
                try {
                    Logger2.log("InviteWebAPI", jsonObject.toString());
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // getString throws if "str" is absent, so success is set only after the
                        // encoded string is read.
                        String codedUrl = jsonObject.getString("str");
                        result.setExtraData(codedUrl);
                        result.setSuccess(true);
                    }
                    listener.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onCompleted(result);
                }
            }
        });
    }


}
