/*
 * Fetches the family week box configuration from the blog host and hands it to a ResultCallback
 * inside an HttpResult. One result object, created unsuccessful, is filled inside the asynchronous
 * JsonCallback. A code of 0 marks success and attaches the whole response, parsed by Gson into
 * FamilyBoxResult. A transport failure, a nonzero code or a missing code field all deliver the
 * result unsuccessful and with no object.
 */
package api.web;

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import com.google.gson.Gson;

import family.model.FamilyBoxResult;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import app.events2.ApiUrls;

import logging.Logger2;

public abstract class FamilyWeekBoxApi {

    /**
     * 获取家族周宝箱配置
     */
    public static void getFamilyWeekBoxCfg(final ResultCallback callback) {
        final HttpResult result = new HttpResult(false);
        String url = ApiUrls.getBlogUrl() + "/group/family_week_box_cfg";
        new HttpRequestBuilder(url).getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                // A null callback is allowed; the request still runs and its outcome is simply
                // dropped.
                if (callback != null) {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject object, Headers headers) {
                Logger2.log("familyWeekBoxCfg response: " + object.toString());
                try {
                    int code = object.getInt("code");
                    // Success is decided before parsing, so a nonzero code reaches the callback
                    // with no object attached.
                    result.setSuccess(code == 0);
                    if (result.isSuccess()) {
                        FamilyBoxResult boxResult = new Gson().fromJson(object.toString(), FamilyBoxResult.class);
                        result.setObject(boxResult);
                    }
                    if (callback != null) {
                        callback.onCompleted(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                    if (callback != null) {
                        callback.onCompleted(result);
                    }
                }
            }
        });
    }

}
