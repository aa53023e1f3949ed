/*
 * Sends chatroom media and related requests to the server. Each method builds an
 * HttpRequestBuilder from a base URL plus a fixed path, adds op_type, task_id and call-specific
 * params, sends it asynchronously, and reports back through a callback. uploadRoomRecordFile
 * yields the server file name, and insertRoomShareAudit takes a stored file address as attach.
 * Both of those carry their outcome in an HttpResult created as failed, which the response handler
 * marks successful only when the JSON code is 0. uploadScreenCapture instead reports a flag and a
 * path string.
 */
package api.web.chatroom;

import api.web.HttpRequestBuilder;
import api.web.HttpResult;
import api.web.ResultCallback;

import app.events2.ApiUrls;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.network.http.callbacks.FileUploadProgressListener;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.io.File;

import logging.Logger2;

import okhttp3.Headers;

import org.json.JSONObject;

import app.analytics.VersionUtils;

public abstract class ChatroomShareApi {

    /**
     * 提交房间录音分享审核
     *
     * @param roomId     房间id
     * @param attach     录音文件存储地址
     * @param recordTime 录音时长
     * @param callback   回调
     */
    public static void insertRoomShareAudit(int roomId, String attach, int recordTime, String signStr, ResultCallback callback) {
        // With no callback the method returns before any request is built, so nothing is sent.
        if (callback == null) return;
        // One result object is shared by both handlers; it starts as failed, so the failure path
        // can complete it unchanged.
        HttpResult result = new HttpResult(false);
        String url = ApiUrls.getBlogUrl() + "/report/insert_chatroom_share_audit";
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
        requestBuilder.addParam("op_type", 1231);
        requestBuilder.addParam("task_id", 1);
        requestBuilder.addParam("attach", attach);
        requestBuilder.addParam("room_id", roomId);
        requestBuilder.addParam("voice_time", recordTime);

        // The builder computes a signature from signStr, and it is sent as a form field alongside
        // the params.
        requestBuilder.addFormField("sign", requestBuilder.sign(signStr));
        requestBuilder.executePost(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                // A network failure reports the untouched failed result; no exception detail
                // reaches the caller.
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("room_record_share", "getRoomShareAudit: " + response.toString());
                try {
                    // optString and optInt do not throw on missing keys; they return an empty
                    // string and 0 instead.
                    String shareId = response.optString("share_id");
                    int code = response.optInt("code");
                    boolean success = code == 0;
                    result.setSuccess(success);
                    result.setObject(shareId);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // finally makes the callback fire even if reading the response throws, so the
                    // caller is not left waiting.
                    callback.onCompleted(result);
                }
            }
        }, true);
    }

    /**
     * 上传房间内分享文件
     *
     * @param roomId       房间ID
     * @param filePath     文件路径
     * @param recordType   录音类型
     * @param callback     回调
     * @param uploadLisiten 文件上传回调
     */
    public static void uploadRoomRecordFile(int roomId, String filePath, int recordType, ResultCallback callback, FileUploadProgressListener uploadLisiten) {
        // A null callback or path ends the call silently without invoking the callback, but a path
        // to a missing file completes with failure right away on the calling thread.
        if (callback == null) return;
        if (filePath == null) return;
        HttpResult result = new HttpResult(false);
        File file = new File(filePath);
        if (!file.exists()) {
            callback.onCompleted(result);
            return;
        }
        // These defaults, octet-stream and attach_type 0, remain for any recordType other than 1,
        // 2 or 3.
        String mimeType = "application/octet-stream";
        int type = 0;
        // recordType selects both the upload MIME type and the attach_type sent: 2 uploads as
        // audio/mp3 with attach_type 4, 1 as image/jpeg with 3, and 3 as video/mpeg4 with 6.
        if (recordType == 2) {
            mimeType = "audio/mp3";
            type = 4;
        } else if (recordType == 1) {
            mimeType = "image/jpeg";
            type = 3;
        } else if (recordType == 3) {
            mimeType = "video/mpeg4";
            type = 6;
        }
        String url = ApiUrls.getBackgroundUrl() + "/chat_record_upload";
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
        requestBuilder.addParam("op_type", 4070);
        requestBuilder.addParam("task_id", 1);
        requestBuilder.addParam("client_version", VersionUtils.getVersionMinor());
        // file_length is the size in bytes, read from the file when the request is built.
        requestBuilder.addParam("file_length", file.length());
        requestBuilder.addParam("attach_type", type);
        requestBuilder.addParam("room_id", roomId);

        // This callback is given Dispatcher's main handler, unlike the audit request's no-argument
        // JsonCallback; the progress listener is passed to the upload as its last argument.
        requestBuilder.uploadFileAsync(file, mimeType, new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception e) {
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("room_record_share", "uploadRoomRecordFile: " + response.toString());
                try {
                    // getInt throws when code is absent or not an int, which leaves the result
                    // failed; finally still completes it.
                    int code = response.getInt("code");
                    boolean success = code == 0;
                    String fileName = response.optString("file_name");
                    result.setSuccess(success);
                    result.setObject(fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    callback.onCompleted(result);
                }
            }
        }, uploadLisiten);
    }

    /**
     * 上传房间截图
     */
    public static void uploadScreenCapture(String imgFilePath, int roomId, UploadResultCallback callback) {
        // A missing file reports (false, "") synchronously, before any request is built.
        File file = new File(imgFilePath);
        if (!file.exists()) {
            Logger2.log("ScreenCapture file is not exists");
            callback.onResult(false, "");
            return;
        }
        String url = ApiUrls.getBackgroundUrl() + "/chatroom_report_upload";
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
        requestBuilder.addParam("op_type", 4041);
        requestBuilder.addParam("task_id", 1);
        requestBuilder.addParam("client_version", VersionUtils.getVersionMinor());
        requestBuilder.addParam("room_id", roomId);
        // Screenshots are always sent as image/jpeg, with no progress listener.
        requestBuilder.uploadFileAsync(file, "image/jpeg", new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                String path = "";
                boolean success = false;
                try {
                    // success is set before path is read, so a 0 code with no path key makes
                    // getString throw after the flag is set, and the callback gets (true, "").
                    int code = response.getInt("code");
                    success = code == 0;
                    path = response.getString("path");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onResult(success, path);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onResult(false, "");
            }
        }, null);
    }

    /**
     * Receives the outcome of uploadScreenCapture; url carries the response's path field, or an
     * empty string after a network failure or a missing file.
     */
    public interface UploadResultCallback {

        void onResult(boolean success, String url);

    }
}
