/*
 * Requests the aggregated activity list from the raw host and hands the parsed entries to a
 * ResultCallback. The common parameters are serialized as JSON and sent as one URL-encoded "json"
 * query value on an asynchronous GET. A code-0 response has each element of "data" turned into a
 * BrowserLinkManager.LinkConfig, and the list becomes the result object. A failure while building
 * the URL, a network failure, a non-zero code or a JSONException each end in a callback with an
 * unsuccessful ApiResult.
 */
package api.web.chatroom;

import api.web.ApiResult;
import api.web.CommonWebAPI;
import api.web.ResultCallback;

import app.analytics.BrowserLinkManager;
import app.events2.ApiUrls;
import logging.Logger2;

import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚合活动列表
 */
public abstract class ActivityListApi {

    public static void fetchAggregationActivityList(final ResultCallback callback){
        final ApiResult result = new ApiResult(false);
        // With no callback the method returns before building or sending anything, so no request
        // is made.
        if (callback == null) {
            return;
        }
        String url;
        try {
            JSONObject jsonObject = CommonWebAPI.buildCommonParams();
            // UTF-8 URL encoding turns the braces, quotes and colons of the JSON text into
            // escapes, so the whole object travels as a single query value. The catch covers both
            // parameter building and the encoding exception.
            url = ApiUrls.getRawHost()+"/activity/get_aggregation_activity_list?" +  "json=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onCompleted(new ApiResult(false));
            return;
        }
        Logger2.log("getAllCfgActivityUrlList url:" + url);
        Http.getAsync(url, new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                callback.onCompleted(new ApiResult(false));
            }

            @Override
            public void onResponse(JSONObject jsonObject, Headers headers) {
                try {
                    // getInt throws JSONException when "code" is missing, which lands in the catch
                    // and reports failure.
                    if (jsonObject.getInt("code") == 0) {
                        // getJSONArray throws if "data" is absent or not an array. An empty array
                        // still reports success, with an empty list.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<BrowserLinkManager.LinkConfig> activityConfigs = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject activityJson = jsonArray.getJSONObject(i);
                            // The opt reads fall back to an empty string or 0 for missing fields,
                            // so an incomplete entry still yields a LinkConfig instead of aborting
                            // the list.
                            String name = activityJson.optString("adv_content");
                            String url = activityJson.optString("adv_url");
                            int id = activityJson.optInt("id");
                            long endTime = activityJson.optLong("end_dt");
                            int is_limit = activityJson.optInt("is_limit");
                            long online_grade_limit = activityJson.optLong("online_grade_limit");
                            long wealth_value_limit = activityJson.optLong("wealth_value_limit");
                            BrowserLinkManager.LinkConfig activityConfig = new BrowserLinkManager.LinkConfig(name, url, id, endTime, is_limit, online_grade_limit, wealth_value_limit);
                            activityConfigs.add(activityConfig);
                        }
                        result.setObject(activityConfigs);
                        result.setSuccess(true);
                        callback.onCompleted(result);
                    }else{
                        callback.onCompleted(result);
                    }
                } catch (JSONException e) {
                    // The shared result is still unsuccessful and has no object here, because both
                    // setters run only after the whole loop completes.
                    callback.onCompleted(result);
                    e.printStackTrace();
                }
            }
        });
    }

}
