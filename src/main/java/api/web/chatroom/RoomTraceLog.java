/*
 * Reports chatroom statistics events to trace endpoints under the pack base URL. Each method
 * builds a GET with the event's fields as params and sends it asynchronously. Four methods are
 * fire-and-forget: they log the response and ignore failures. logZenlaRioShare can also tell an
 * optional callback whether the server code was 0. No state is kept between calls.
 */
package api.web.chatroom;

import api.web.HttpRequestBuilder;
import api.web.HttpResult;
import api.web.ResultCallback;

import app.events2.ApiUrls;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import logging.Logger2;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import chatroom.list.RoomListManager;

/**
 * 房间相关的统计Api
 */
public abstract class RoomTraceLog {

    /**
     * 插入房间外部点击登录进来日志
     *
     * @param roomId    房间id
     * @param roomType  房间类型
     * @param isLock    房间是否加锁
     * @param clickType 入口类型
     */
    public static void logRoomAction(int roomId, int roomType, int isLock, int clickType) {
        // Parameters are logged before the request is built, so the event appears in the log even
        // when the request fails.
        Logger2.log("insertRoomActionLog", roomId + " " + roomType + " " + isLock + " " + clickType);
        String url = ApiUrls.getPackUrl() + "/trace/room_action";
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
        // task_id is sent as 1 here, as in every method except logZenlaRioShare.
        requestBuilder.addParam("task_id", 1);
        requestBuilder.addParam("room_id", roomId);
        requestBuilder.addParam("room_type", roomType);
        requestBuilder.addParam("is_lock", isLock);
        requestBuilder.addParam("click_type", clickType);
        // The response is only logged; nothing is returned to the caller.
        requestBuilder.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("insertRoomActionLog", response.toString());
            }

            // Failures are dropped, with no logging or retry.
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * 插入房间录音点击操作
     *
     * @param recordType 录制类型
     */
    public static void logRoomRecord(int recordType) {
        String url = ApiUrls.getPackUrl() + "/trace/room_record";
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
        requestBuilder.addParam("task_id", 1);
        requestBuilder.addParam("record_type", recordType);
        // This follows the same fire-and-forget pattern as logRoomAction but carries only the
        // record type.
        requestBuilder.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("insertRoomRecordLog", response.toString());
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * 记录房间录音分享操作
     *
     * @param shareType 分享类型
     * @param recordType 录制类型
     * @param roomId 房间ID
     */
    public static void logRoomRecordShare(int shareType, int recordType, int roomId) {
        String url = ApiUrls.getPackUrl() + "/trace/room_record_share";
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
        requestBuilder.addParam("task_id", 1);
        requestBuilder.addParam("share_type", shareType);
        requestBuilder.addParam("record_type", recordType);
        requestBuilder.addParam("room_id", roomId);
        // Share type, record type and room id travel together, and no caller callback is involved.
        requestBuilder.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("insertRoomRecordShareLog", response.toString());
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * 记录房间分享操作
     *
     * @param roomId     房间ID
     * @param roomType   房间类型
     * @param shareType  分享类型
     * @param callback   回调
     */
    public static void logZenlaRioShare(int roomId, int roomType, int shareType, ResultCallback callback) {
        // The result starts failed; the callback may be null, and each path checks it before
        // completing.
        HttpResult result = new HttpResult(false);
        String url = ApiUrls.getPackUrl() + "/trace/music_room_share";
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
        requestBuilder.addParam("room_id", roomId);
        requestBuilder.addParam("room_type", roomType);
        requestBuilder.addParam("share_type", shareType);
        // task_id carries the master user id here instead of 1.
        requestBuilder.addParam("task_id", MasterManager.getMasterId());
        requestBuilder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                RoomListManager.logInfo("insertRoomShareLog resJson=" + response.toString());
                try {
                    // A missing or non-int code throws JSONException and completes with failure;
                    // otherwise code 0 means success.
                    int code = response.getInt("code");
                    result.setSuccess(code == 0);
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

    public static void logRoomSoundUse(int soundID, int roomId) {
        String url = ApiUrls.getPackUrl() + "/trace/room_sound_use";
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
        requestBuilder.addParam("task_id", 1);
        requestBuilder.addParam("room_id", roomId);
        // user_id comes from the master id and is sent alongside the room and sound ids.
        requestBuilder.addParam("user_id", MasterManager.getMasterId());
        requestBuilder.addParam("sound_id", soundID);
        requestBuilder.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                // The response is only written to the room list log; the caller gets nothing back.
                RoomListManager.logInfo("insertRoomShareLog resJson=" + response.toString());
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }
}
