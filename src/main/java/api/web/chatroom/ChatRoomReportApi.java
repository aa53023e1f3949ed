/*
 * Sends chat-room reports to the report server and builds chat-room attachment URLs.
 * reportRoomImgText posts a signed set of fields about the room, its owner and the reported item,
 * then gives the outcome to a ResultCallback. The two URL helpers share one attachment path shape
 * and return an empty string when no file name is given.
 */
package api.web.chatroom;

import android.text.TextUtils;

import api.web.ResultCallback;
import api.web.HttpRequest;
import api.web.ApiResult;

import app.events2.ApiUrls;
import app.analytics.VersionUtils;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.util.Locale;

import okhttp3.Headers;

import org.json.JSONObject;

public abstract class ChatRoomReportApi {

    /**
     * Sends one report. The caller's callback may be null, in which case the outcome is dropped.
     * On a transport failure the callback gets the untouched result: unsuccessful and with no
     * data. On a reply it gets the reply code as data, with success only when that code is 0. A
     * reply without "code" reads as -1 and counts as failure.
     */
    public static void reportRoomImgText(final int reportType, final int roomId, final String roomName, final int isLock, final int masterId,
                                         final String masterName, final int reportId, final String reportName, final String reportContent,
                                         final String signKey, final long msgId, final ResultCallback callback) {
        final String baseUrl = ApiUrls.getReportUrl() + "/report/report_room_img_text";

        HttpRequest request = new HttpRequest(baseUrl);
        request.addParam("client_version", VersionUtils.getVersionMinor());
        request.addParam("report_type", reportType);
        request.addParam("user_name", MasterManager.getMasterName());
        request.addParam("report_id", reportId);
        request.addParam("report_name", reportName);
        request.addParam("room_id", roomId);
        request.addParam("room_name", roomName);
        request.addParam("is_lock", isLock);
        request.addParam("master_id", masterId);
        request.addParam("master_name", masterName);
        request.addParam("report_content", reportContent);
        request.addParam("msg_id", msgId);

        // the signature is built from the parameters added above
        String sign = request.sign(signKey);
        // The sign entry is added only after the signature is computed, so it is not part of the
        // signed set. Any parameter added after the sign call would be left out of the signature
        // too.
        request.addParam("sign", sign);

        // Created before the request so that the failure path can hand it over unchanged, with
        // success false.
        final ApiResult result = new ApiResult(false);
        request.executePost(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                int code = response.optInt("code", -1);
                boolean success = code == 0;
                result.setData(code);
                result.setSuccess(success);

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        }, true);
    }

    /**
     * Example: passport 42 and name "a.jpg" give <attach
     * base>/chatroom_msg_attach/image/1/42/a.jpg. A null or empty name gives "" rather than a URL
     * ending in a slash. Locale.US keeps the %d digits in ASCII.
     */
    public static String getChatroomImageUrl(long attachPassport, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }

        return String.format(Locale.US, "%s/chatroom_msg_attach/image/1/%d/%s", ApiUrls.getAttachUrl(),
                Long.valueOf(attachPassport), imageUrl);
    }

    /**
     * Uses the same path as the full image, but keyed by message id and with "_s" added to the
     * name. For example, id 7 and "a.jpg" give <attach
     * base>/chatroom_msg_attach/image/1/7/a.jpg_s.
     */
    public static String getChatroomThumbUrl(long msgId, String thumbUrl) {
        if (TextUtils.isEmpty(thumbUrl)) {
            return "";
        }

        return String.format(Locale.US, "%s/chatroom_msg_attach/image/1/%d/%s", ApiUrls.getAttachUrl(),
                Long.valueOf(msgId), thumbUrl + "_s");
    }
}
