/*
 * Makes two asynchronous requests about the device's audio mode. The first downloads a
 * configuration file to a given path. It tags that request with the device model, build display
 * string, Android release, a client token and an app id chosen by entry type, then reports the
 * result and token taken from the response headers. The second sends per-mode match results for
 * six modes together with the locally cached current mode, and ignores the reply. Neither method
 * blocks, and outcomes arrive only through the library callbacks.
 */
package api.web;

import android.os.Build;

import cn.velmeria.lmkit.network.http.callbacks.FileCallback;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.io.File;

import okhttp3.Headers;

import org.json.JSONObject;

import app.prefs.AppCache;
import app.events2.ApiUrls;
import logging.Logger2;

/**
 音频模式下载及提交接口
 */
public abstract class AudioModeApi {

    public interface AudioModeCallback {
        void onDownloadResult(int result, int token);
    }


    /**
     * Returns before building any request when callback is null, so no request is made without a
     * callback to receive the result. A network failure reports result -2 with token 0.
     */
    public static void downloadAudioModeConfig(final String path, int clientToken, final AudioModeCallback callback) {
        if (callback == null) {
            return;
        }
        String url = ApiUrls.getIndexUrl();
        HttpRequestBuilder request = new HttpRequestBuilder(url);
        request.addParam("op_type",6000);
        request.addParam("phone_type",Build.MODEL);
        request.addParam("rom_version",Build.DISPLAY);
        request.addParam("sdk_version",Build.VERSION.RELEASE);
        request.addParam("client_token",clientToken);
        // The app id sent is 6 for the alternate entry and 3 otherwise, so the server can tell the
        // two entries apart.
        if(ApiUrls.isAlternateEntry()){
            request.addParam("app_id",6);
        }else{
            request.addParam("app_id",3);
        }

        request.getAsync(new FileCallback(path) {
            @Override
            public void onProgressChanged(long currentBytes, long totalBytes) {
            }

            @Override
            public void onFailure(Exception e) {
                Logger2.debug("download audiomode.xml failed.");
                callback.onDownloadResult(-2, 0);
            }

            @Override
            public void onResponse(File response, Headers headers) {
                Logger2.debug("download audiomode.xml success.");
                // Both header values fall back to defaults when the header is missing: token to 0
                // and result to -2, the same pair the failure path reports. For example, a
                // response with header token=15 and no result header gives onDownloadResult(-2,
                // 15).
                int token = 0;
                String tokenStr = headers.get("token");
                if (null != tokenStr) {
                    token = Integer.valueOf(tokenStr);
                    Logger2.debug("download audiomode.xml, token:" + token);
                }
                int result = -2;
                String resultStr = headers.get("result");
                if (null != resultStr) {
                    result = Integer.valueOf(resultStr);
                    Logger2.debug("download audiomode.xml, result:" + result);
                }
                callback.onDownloadResult(result, token);
            }
        });
    }


    /**
     * Both callbacks below are empty, so neither a failure nor the server's reply ever reaches the
     * caller.
     */
    public static void saveAndroidModeMatchRecord(int mode6Result, String mode6ResultDesc, int mode1Result, String mode1ResultDesc,
                                                  int mode2Result, String mode2ResultDesc, int mode3Result, String mode3ResultDesc,
                                                  int mode4Result, String mode4ResultDesc, int mode5Result, String mode5ResultDesc) {

        String url = ApiUrls.getBlogUrl() + "/feedback/save_android_mode_match_record";
        HttpRequestBuilder request = new HttpRequestBuilder(url);
        request.addParam("phone_type",Build.MODEL);
        request.addParam("rom_version",Build.DISPLAY);
        request.addParam("android_version",Build.VERSION.RELEASE);
        // The current mode is read from the local cache at call time, not passed in by the caller.
        request.addParam("curr_mode", AppCache.getLocalAudioMode());
        request.addParam("mode6_result",mode6Result);
        request.addParam("mode1_result",mode1Result);
        request.addParam("mode2_result",mode2Result);
        request.addParam("mode3_result",mode3Result);
        request.addParam("mode4_result",mode4Result);
        request.addParam("mode5_result",mode5Result);
        request.addParam("mode6_result_desc",mode6ResultDesc);
        request.addParam("mode1_result_desc",mode1ResultDesc);
        request.addParam("mode2_result_desc",mode2ResultDesc);
        request.addParam("mode3_result_desc",mode3ResultDesc);
        request.addParam("mode4_result_desc",mode4ResultDesc);
        request.addParam("mode5_result_desc",mode5ResultDesc);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
            }
        });
    }
}
