/*
 * Fetches visitor data with asynchronous GET requests: the master's last visit time, a chat room's
 * visitor list, one user's visitor count, and a paged visitor list for a given master or for the
 * current one. Each method adds its query parameters and logs the raw JSON. On response code 0 it
 * fills an HttpResult with success, the parsed payload and, for the lists, the end flag, the
 * paging symbol and the day totals. Any other code, a JSONException or a network failure produces
 * new HttpResult(false). Paging works by passing back the symbol string that the previous response
 * returned.
 */
package api.web;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import profile.model.UserVisitorSumInfo;
import profile.model.VisitorInfo;

import app.events2.ApiUrls;
import jsonutil.JsonUtils;
import logging.Logger2;

/**
 访客服务接口
 */

public abstract class VisitorApi {

    /**
     * 获取访问时间数据
     */
    public static void getLastVisitDt(final ResultCallback callback) {
        Logger2.info("visitor_test","getLastVisitorDT called");
        String url = ApiUrls.getBlogUrl() + "/visitor/get_last_visit_dt";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        // task_id carries the master id here, as it does in the list requests.
        builder.addParam("master_id", MasterManager.getMasterId());
        builder.addParam("task_id", MasterManager.getMasterId());
        builder.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.error("getLastVisitorDT result:" + response.toString(),false);
                try {
                    // getInt throws JSONException when code is absent, and the catch below turns
                    // that into a failure result. onFailure checks callback for null but this path
                    // does not, so callers must pass a non-null callback.
                    if(response.getInt("code") == 0){
                        HttpResult result = new HttpResult(true);
                        result.setSuccess(true);
                        // The visit time from visit_dt is placed in the object slot exactly as
                        // JsonUtils.getLong returns it.
                        result.setObject(JsonUtils.getLong(response, "visit_dt"));
                        callback.onCompleted(result);
                    }else{
                        callback.onCompleted(new HttpResult(false));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(new HttpResult(false));
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(new HttpResult(false));
                }
            }
        });
    }

    /**
     * 获取房间访客列表
    */
    public static void getRoomVisitorList(final boolean isOnlySum, long chatRoomId, final String patreaMId, final ResultCallback callback){
        // Targets the gallery base URL instead of the blog URL used by the other calls, and also
        // sends op_type 1222 and the chat room id.
        String url = ApiUrls.getGalleryUrl() + "/visitor/list";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("op_type",1222);
        builder.addParam("master_id", MasterManager.getMasterId());
        builder.addParam("only_sum", isOnlySum ? 1 : 0);
        builder.addParam("symbol", patreaMId);
        builder.addParam("task_id", MasterManager.getMasterId());
        builder.addParam("chatroom_id",chatRoomId);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.error("getRoomVisitorList result:" + response.toString(),false);
                try {
                    if(response.getInt("code") == 0){
                        HttpResult result = new HttpResult(true);
                        result.setSuccess(true);
                        // finish equal to 0 marks the end of the list. A missing finish also reads
                        // as 0, so it ends paging too.
                        result.setEnd(response.optInt("finish") == 0);
                        Map<String,String> extraData = new HashMap<>();
                        // The returned symbol is the cursor for the next page. optString gives ""
                        // when it is absent.
                        extraData.put("symbol",response.optString("symbol"));
                        JSONObject listObj = response.optJSONObject("list");
                        JSONObject totalObj = listObj.optJSONObject("total");
                        // Totals are optional here. Without them the counts read "0", as the
                        // reader parses all three.
                        if(null == totalObj){
                            totalObj = new JSONObject();
                        }
                        // Counts are stored as strings; for example, today 3 becomes "3".
                        extraData.put("today",String.valueOf(totalObj.optInt("today")));
                        extraData.put("yesterday",String.valueOf(totalObj.optInt("yesterday")));
                        extraData.put("sum",String.valueOf(totalObj.optInt("sum")));
                        result.setExtraData(extraData);
                        JSONArray detail = listObj.optJSONArray("detail");
                        // Without a detail array the object slot is never set, so callers get
                        // success with no list at all rather than an empty list.
                        if(null != detail){
                            List<VisitorInfo> visitorInfos = new ArrayList<>();
                            for (int i = 0; i < detail.length(); i++) {
                                int userId = detail.optJSONObject(i).optInt("user_id");
                                int duration = detail.optJSONObject(i).optInt("duration");
                                int visitDt = detail.optJSONObject(i).optInt("insert_dt");
                                // insert_dt is in seconds. Multiplying by the long literal
                                // converts to long before the multiplication, so 1700000000
                                // becomes 1700000000000 ms without int overflow. Each entry is
                                // owned by the current master id.
                                VisitorInfo info = new VisitorInfo(MasterManager.getMasterId(), userId, visitDt * 1000l);
                                info.setDuration(duration);
                                visitorInfos.add(info);
                            }
                            result.setObject(visitorInfos);
                        }
                        callback.onCompleted(result);
                    }else{
                        callback.onCompleted(new HttpResult(false));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(new HttpResult(false));
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(new HttpResult(false));
                }
            }
        });
    }

    /**
     * 获取用户访客统计
     */
    public static void getUserVisitor(int peerId ,final ResultCallback callback){
            // Only peer_id is sent. All four reply fields are read with getInt, so if any one is
            // missing, a code-0 reply becomes a failure through JSONException.
            String url = ApiUrls.getBlogUrl() + "/visitor/user_visit_num";
            HttpRequestBuilder builder = new HttpRequestBuilder(url);
            builder.addParam("peer_id", peerId);
            builder.getAsync(new JsonCallback() {
                @Override
                public void onResponse(JSONObject response, Headers headers) {
                    Logger2.error("getUserVisitor result:" + response.toString(),false);
                    try {
                        if(response.getInt("code") == 0){
                            HttpResult result = new HttpResult(true);
                            result.setSuccess(true);
                            UserVisitorSumInfo info = new UserVisitorSumInfo();
                            info.setCode(response.getInt("code"));
                            info.setPeer_id(response.getInt("peer_id"));
                            info.setUser_id(response.getInt("user_id"));
                            info.setVisitor_cnt(response.getInt("visitor_cnt"));

                            result.setObject(info);

                            callback.onCompleted(result);
                        }else{
                            callback.onCompleted(new HttpResult(false));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onCompleted(new HttpResult(false));
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (callback != null) {
                        callback.onCompleted(new HttpResult(false));
                    }
                }
            });
    }


    /**
     获取访客列表
     isOnlySum 标记是否只需要总计
     */
    public static void getVisitorList(final boolean isOnlySum, final String patreaMId, final int masterId, final ResultCallback callback){
        // Unlike getRoomVisitorList, master_id here is the id the caller supplies, while task_id
        // and each VisitorInfo owner still use the current master id.
        String url = ApiUrls.getBlogUrl() + "/visitor/get_visitor_list";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("master_id", masterId);
        builder.addParam("only_sum", isOnlySum ? 1 : 0);
        builder.addParam("symbol", patreaMId);
        builder.addParam("task_id", MasterManager.getMasterId());
        builder.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.error("getVisitorList result:" + response.toString(),false);
                try {
                    if(response.getInt("code") == 0){
                        HttpResult result = new HttpResult(true);
                        result.setSuccess(true);
                        // Uses the same end rule as the room list: finish 0, or no finish field,
                        // ends paging.
                        result.setEnd(response.optInt("finish") == 0);
                        // The totals object is optional; without it, all three counts become "0".
                        JSONObject detailObj = response.optJSONObject("list").optJSONObject("total");
                        if(null == detailObj){
                            detailObj = new JSONObject();
                        }
                        Map<String,String> extraData = new HashMap<>();
                        extraData.put("symbol",response.optString("symbol"));
                        extraData.put("today",String.valueOf(detailObj.optInt("today")));
                        extraData.put("yesterday",String.valueOf(detailObj.optInt("yesterday")));
                        extraData.put("sum",String.valueOf(detailObj.optInt("sum")));
                        result.setExtraData(extraData);
                        JSONArray detail = response.optJSONObject("list").optJSONArray("detail");
                        if(null != detail){
                            List<VisitorInfo> visitorInfos = new ArrayList<>();
                            for (int i = 0; i < detail.length(); i++) {
                                // Entries carry peer_id, visit_dt and gender instead of the room
                                // list's user_id, insert_dt and duration. visit_dt is converted
                                // from seconds to milliseconds the same way.
                                int peerId = detail.optJSONObject(i).optInt("peer_id");
                                int visitDt = detail.optJSONObject(i).optInt("visit_dt");
                                int gender = detail.optJSONObject(i).optInt("gender");
                                VisitorInfo info = new VisitorInfo(MasterManager.getMasterId(), peerId, visitDt * 1000l);
                                info.setGender(gender);
                                visitorInfos.add(info);
                            }
                            result.setObject(visitorInfos);
                        }
                        callback.onCompleted(result);
                    }else{
                        callback.onCompleted(new HttpResult(false));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(new HttpResult(false));
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(new HttpResult(false));
                }
            }
        });
    }


    /**
     获取自己访客列表
     isOnlySum 标记是否只需要总计
     */
    public static void getVisitorListOfSelf(boolean isOnlySum, String patreaMId, ResultCallback callback){
        // Passes the current master id, so master_id and task_id carry the same value for this
        // request.
        getVisitorList(isOnlySum, patreaMId, MasterManager.getMasterId(), callback);
    }

}
