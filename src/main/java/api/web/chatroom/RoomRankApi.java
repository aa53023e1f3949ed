/*
 * Wraps four gallery endpoints for a room: deleting rank entries, paging the contribution rank,
 * reading praise (like) info and counting subscribers. Each method builds an HttpRequest with an
 * op_type and task_id, sends it asynchronously and reports through a ResultCallback with an
 * ApiResult whose object holds the parsed payload. deleteRoomRank is the only POST. Three methods
 * check for a null callback before each call, while fetchPraiseInfo returns early without sending
 * anything. fetchPraiseInfo also stores plus_room in UserSettings when the returned room id equals
 * the current user's id.
 */
package api.web.chatroom;

import android.text.TextUtils;

import api.web.ApiResult;
import api.web.HttpRequest;
import api.web.ResultCallback;

import app.events2.ApiUrls;
import logging.Logger2;
import app.prefs.UserSettings;

import chatroom.core.model.RoomInfo;
import chatroom.list.RoomListManager;
import roominfo.RoomContributionInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RoomRankApi {

    /**
     *
     * @param roomId 房间ID
     * @param deleteIds 要删除的榜单Id
     * @param rankType 榜单的type
     * @param callback 回调
     */

    public static void deleteRoomRank(int roomId, List<Integer> deleteIds, int rankType, final ResultCallback callback) {
        final ApiResult result = new ApiResult(false);
        String url = ApiUrls.getGalleryUrl() + "/rank/delete_room_rank";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 5015);
        request.addParam("room_id", roomId);
        request.addParam("type", rankType);
        request.addParam("task_id", 1);
        // The ids travel as one form field holding JSON array text; for example [3, 7] is sent as
        // "[3,7]". A null or empty list leaves the field out entirely.
        if(deleteIds != null && !deleteIds.isEmpty()){
            JSONArray jsonArray = new JSONArray();
            for(int i = 0; i < deleteIds.size(); i++) {
                // intValue unboxes each element, so a null entry in the list throws
                // NullPointerException before the request is sent.
                jsonArray.put(deleteIds.get(i).intValue());
            }
            request.addFormField("delete_ids",jsonArray.toString());
        }
        request.executePost(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                // On a network failure the shared result stays unsuccessful and carries no object.
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject j, Headers headers) {
                // Any parsed response counts as success here. The server's code, 0 when absent
                // because of optInt, is passed as the result object, and callers must inspect it
                // to learn the outcome of the deletion.
                int code = j.optInt("code");
                result.setSuccess(true);
                result.setObject(code);
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        },true);
    }

    /**
     * symbol works as a paging offset. Ranks are numbered from it, and the response's own "symbol"
     * is handed back in extraData for the next request.
     */
    public static void contributeRoomRank(int roomId, final int symbol, final ResultCallback callback) {
        final ApiResult result = new ApiResult(false);
        String url = ApiUrls.getGalleryUrl() + "/rank/contribute";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1184);
        request.addParam("task_id", MasterManager.getMasterId());
        request.addParam("room_id", roomId);
        request.addParam("symbol", symbol);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject j, Headers headers) {
                RoomListManager.logInfo("resJson=" + j.toString());
                try {
                    result.setSuccess(j.getInt("code") == 0);
                    if (result.isSuccess()) {
                        // optInt treats a missing "finish" as 0, so the result is marked as the
                        // end both when finish is 0 and when the field is absent.
                        result.setEnd(j.optInt("finish") == 0);
                        List<RoomContributionInfo> roomContributionInfo = new ArrayList<>();
                        JSONArray list = j.getJSONArray("list");
                        if (list != null) {
                            for (int i = 0; i < list.length(); i++) {
                                int userId = list.getJSONObject(i).getInt("user_id");
                                // This roomId shadows the method parameter, so each entry keeps
                                // the room id the server returned for it.
                                int roomId = list.getJSONObject(i).getInt("room_id");
                                int rankValue = list.getJSONObject(i).getInt("rank_value");
                                // Position is offset plus index plus one. For example, with symbol
                                // 20 the third entry (i = 2) gets rank 23.
                                RoomContributionInfo contribution = new RoomContributionInfo(symbol + i + 1, userId, roomId, rankValue);
                                contribution.setScore(1);
                                roomContributionInfo.add(contribution);
                            }
                        }
                        // optInt gives 0 when the response carries no "symbol".
                        result.setExtraData(j.optInt("symbol"));
                        result.setObject(roomContributionInfo);
                        if (callback != null) {
                            callback.onCompleted(result);
                        }
                    } else if (callback != null) {
                        callback.onCompleted(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Success may already have been set true before a later field failed to parse,
                    // so it is reset here so the callback never sees a half-built success.
                    result.setSuccess(false);
                    if (callback != null) {
                        callback.onCompleted(result);
                    }
                }
            }
        });
    }

    public static void fetchPraiseInfo(int roomId, final ResultCallback callback){
        if (callback == null) {
            return;
        }
        String chatPraiseInfoUrl = ApiUrls.getGalleryUrl() + "/rank/praise_info";
        HttpRequest httpRequest = new HttpRequest(chatPraiseInfoUrl);
        httpRequest.addParam("op_type", 1187);
        httpRequest.addParam("task_id", 1);//任务id
        httpRequest.addParam("room_id", roomId);//房间id
        httpRequest.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger2.debug("ChatRoomPraiseRequest",e.getMessage());
                callback.onCompleted(new ApiResult(false));
            }

            @Override
            public void onResponse(JSONObject j, Headers headers) {
                try {
                    Logger2.debug("ChatRoomPraiseRequest",j.toString());
                    if (j.getInt("code") == 0) {
                        // info is read with optJSONObject, but the fields below use opt reads, so
                        // missing keys give an empty string or 0.
                        JSONObject info = j.optJSONObject("info");
                        // order_id arrives as a string and is parsed below. An empty value leaves
                        // the rank at 0, and a non-numeric one only logs the NumberFormatException
                        // and also leaves 0.
                        String orderId = info.optString("order_id");//房间排名
                        // This shadows the parameter. The response's room_id is what the result
                        // carries and what the ownership check below compares against.
                        int roomId = info.optInt("room_id");
                        int praiseNum = info.optInt("praise_num");//点赞数
                        int plusRoom = info.optInt("plus_room");
                        int order = 0;
                        if (!TextUtils.isEmpty(orderId)) {
                            try {
                                order = Integer.parseInt(orderId);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        RoomInfo roomInfo = new RoomInfo();
                        roomInfo.setRoomId(roomId);
                        roomInfo.setLikeCount(praiseNum);
                        roomInfo.setLikeRank(order);
                        // 仅当房间属于当前用户时保存 plus_room
                        if(roomId == MasterManager.getMasterId()) {
                            UserSettings.setRoomPraisePermission(plusRoom);
                        }
                        // Each outcome builds its own ApiResult, since this method keeps no shared
                        // result object.
                        ApiResult result = new ApiResult(true);
                        result.setObject(roomInfo);
                        callback.onCompleted(result);
                    } else {
                        callback.onCompleted(new ApiResult(false));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(new ApiResult(false));
                }
            }
        });
    }

    public static void fetchRoomSubscriberCount(int roomId, final ResultCallback callback) {
        final ApiResult result = new ApiResult(false);
        String url = ApiUrls.getGalleryUrl() + "/follow/count";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1200);
        request.addParam("room_id", roomId);
        request.addParam("task_id", MasterManager.getMasterId());
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject j, Headers headers) {
                RoomListManager.logInfo("getRoomSubscriberNum resJson=" + j.toString());
                try {
                    // Success follows the server code, so a non-zero code goes straight to the
                    // callback without an object.
                    result.setSuccess(j.getInt("code") == 0);
                    if (result.isSuccess()) {
                        // "count" is required. If it is missing, getInt throws, and the catch
                        // turns the already-successful result back into a failure before calling
                        // back.
                        final int num = j.getInt("count");
                        result.setObject(num);
                        if (callback != null) {
                            callback.onCompleted(result);
                        }
                    } else if (callback != null) {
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
