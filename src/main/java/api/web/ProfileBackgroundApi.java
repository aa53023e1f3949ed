/*
 * Builds room background image URLs and uploads a local JPEG as a profile background. The upload
 * first checks that the file exists. It then sends the file with its length, a background id, the
 * user name and the client minor version, and reports a success flag and the returned image URL
 * through UploadCallback. Debug output goes through a helper that tags every message with a fixed
 * logger tag.
 */
package api.web;

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.io.File;
import java.util.Locale;

import okhttp3.Headers;

import org.json.JSONObject;

import app.analytics.VersionUtils;
import app.events2.ApiUrls;
import logging.Logger2;

public abstract class ProfileBackgroundApi {
    public interface UploadCallback {
        void onUploadResult(boolean result, String filePath);
    }



    public static void logDebug(String message) {
        Logger2.debug("ProfileBackgroundWebAPI", message);
    }

    /**
     * 获取房间背景图片地址
     */
    public static String getRoomBackgroundUrl(String fileName) {
        // Uses "m" as the default size segment.
        return getRoomBackgroundUrlByType(fileName, "m");
    }

    /**
     * @param type 尺寸
     */
    public static String getRoomBackgroundUrlByType(String fileName, String type) {
        return String.format(Locale.ENGLISH, "%1$s/background/room/%2$d/%3$s/%4$s", ApiUrls.getUploadUrl(), 1, type, fileName);
    }

    /**
     * 上传背景图片
     *
     * @param backgroundId      背景图id
     */
    public static void uploadBackground(int masterId, String appName, String backgroundAbsPath, int backgroundId, final UploadCallback callback) {
        // A null callback means no upload and no file check. A missing file reports (false, null)
        // without making any network call.
        if (callback == null) {
            return;
        }
        logDebug("pending upload background path is " + backgroundAbsPath);
        final File avatarFile = new File(backgroundAbsPath);
        if (!avatarFile.exists()) {
            Logger2.debug("avatar file is not exists");
            callback.onUploadResult(false, null);
            return;
        }
        String url = ApiUrls.getBackgroundUploadUrl();
        HttpRequestBuilder request = new HttpRequestBuilder(url);
        request.addParam("op_type",4057);
        request.addParam("background_id",backgroundId);
        request.addParam("task_id", 1);
        request.addParam("file_length", avatarFile.length());
        request.addParam("user_name", appName);
        request.addParam("client_version", VersionUtils.getVersionMinor());
        request.uploadFileAsync(avatarFile, "image/jpeg", new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (e != null) {
                    logDebug("upload fail exception = " + e.toString());
                }
                callback.onUploadResult(false, null);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                // filePath is null only on the missing-file and network-failure paths. Here it
                // stays "" when getInt throws; otherwise it holds url_info even when code is
                // nonzero.
                boolean result = false;
                String filePath = "";
                try {
                    result = (response.getInt("code") == 0);
                    filePath = response.optString("url_info");
                    logDebug(response.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onUploadResult(result, filePath);
            }
        },null);
    }
}
