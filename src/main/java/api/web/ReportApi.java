/*
 * Builds and sends report, feedback and diagnostic requests to server endpoints; each request
 * method assembles one HttpRequest from its arguments plus device or account data and then fires
 * it asynchronously. The report methods sign the finished parameter set with a key and attach the
 * signature as a form field before posting, while the feedback and log methods send unsigned
 * requests through getAsync or an upload. For the methods that take a ResultCallback, JsonCallback
 * handlers fill an ApiResult created before the call and pass it to that callback. The static log
 * helpers route debug text and exceptions to Logger2 under one tag.
 */
package api.web;

import accuse.model.ImgAccuseContent;
import accuse.model.MsgAccuseContent;
import accuse.model.TextPicAccuseContent;

import android.os.Build;
import android.text.TextUtils;

import booter.TimingManager;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.context.AppContext;
import app.device.UuidManager;
import app.events2.ApiUrls;
import app.friend.manager.FriendManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.PackageHelper;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import login.model.LoginFeedbackData;

import message.model.AttachmentData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.TextData;
import message.model.VideoAttachmentData;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import build.BuildTypeHelper;

import pelnefen.LoginManager2;

import common.audio.mode.AudioModeHelper;

import logging.Logger2;

public abstract class ReportApi {

    /**
     * Shared tag for every line written through logDebug and logErrorDetail.
     */
    private static final String TAG = "F";

    /**
     * Package-visible entry point that forwards to logErrorDetail, so the text is written first
     * and then the throwable.
     */
    static void logError(String message, Throwable e) {
        logErrorDetail(message, e);
    }

    /**
     * 举报短信
     *
     * @param message 需要处理的短信消息
     * @param reason 举报理由
     * @param authorization 认证串
     * @param callback 用于接收处理结果的回调
     * @param typeArgs 举报类型列表
     */
    public static void reportSms(Message message, int reason, String authorization, ResultCallback callback, int... typeArgs) {
        String operationAddress = ApiUrls.getBlogUrl() + "/report/report_sms";
        HttpRequest request = new HttpRequest(operationAddress);
        int senderId = message.getUserId();
        // report_id comes from MasterManager.getMasterId(), the same id whose name is looked up
        // for report_name below, while sender_id is the author of the reported message.
        request.addParam("report_id", MasterManager.getMasterId());
        // For media type 1200, msg_id is sent as 0 and the attachment branch below is skipped, so
        // report_desc falls to 0.
        if (message.getMediaType() == 1200) {
            request.addParam("msg_id", 0);
        } else {
            request.addParam("msg_id", message.getSmsId());
        }
        request.addParam("media_type", message.getMediaType());
        request.addParam("sender_id", senderId);
        request.addParam("sender_name", message.getUserName());
        request.addParam("reason", reason);
        if (message.hasData(TextData.class)) {
            request.addParam("msg_content", message.getData(TextData.class).getText());
        }
        // This check runs after the TextData one, so a message carrying both kinds of data gets
        // addParam called twice with msg_content, the long text's short form second.
        if (message.hasData(LongTextAttachmentData.class)) {
            request.addParam("msg_content", message.getData(LongTextAttachmentData.class).getShortText());
        }
        // attach_name joins web path and file name with '#': web path "img/a" and file "b.jpg"
        // give "img/a#b.jpg". Video attachments use their video web path and video file name
        // instead.
        if (message.hasData(AttachmentData.class) && message.getMediaType() != 1200) {
            AttachmentData attachmentData = message.getData(AttachmentData.class);
            if (attachmentData instanceof VideoAttachmentData) {
                request.addParam("attach_name", String.format("%s#%s",
                        ((VideoAttachmentData) attachmentData).getVideoWebPath(),
                        ((VideoAttachmentData) attachmentData).getVideoFileName()));
            } else {
                request.addParam("attach_name", String.format("%s#%s",
                        attachmentData.getWebPath(),
                        attachmentData.getFileName()));
            }
            request.addParam("attach_type", attachmentData.getAttachType());
            // report_desc repeats the attach type for attachment messages and is 0 for every other
            // message.
            request.addParam("report_desc", attachmentData.getAttachType());
        } else {
            request.addParam("report_desc", 0);
        }
        request.addParam("report_name", UserCardManager.getUserName4(MasterManager.getMasterId()));
        // Joins typeArgs with '-': {3, 7, 9} becomes "3-7-9" and {4} becomes "4". With no
        // arguments type stays null and report_type is added as null.
        String type = null;
        for (int i : typeArgs) {
            if (type == null) {
                type = String.valueOf(i);
            } else {
                type += "-" + i;
            }
        }
        request.addParam("report_type", type);
        // Signing comes after the last addParam because sign returns its value now, so only
        // parameters already added are in what it sees; the signature itself goes in as a form
        // field, not a param.
        String sign = request.sign(authorization);
        request.addFormField("sign", sign);

        // Created once and shared by both handlers; success stays false unless the reply carries
        // code 0.
        ApiResult result = new ApiResult(false);

        request.executePost(new JsonCallback() {
            @Override
            public void onResponse(JSONObject json, Headers headers) {
                logDebug("accuseSMS senderId=" + senderId
                        + " response=" + (json != null
                        ? json.toString()
                        : "null"));
                // A null body or a body without code is treated as -1, which leaves success false.
                int code = json == null ? -1 : json.optInt("code", -1);
                if (code == 0) {
                    result.setSuccess(true);
                }
                callback.onCompleted(result);
            }

            @Override
            public void onFailure(Exception e) {
                logError("accuseSMS onFailure senderId=" + senderId, e);
                // Transport failure stores -97853 as the result object; the caller's callback is
                // invoked on both the failure and the response path.
                result.setObject(-97853);
                result.setSuccess(false);
                callback.onCompleted(result);
            }
        }, true);
    }

    /**
     * 举报资料中的文字和图片<br>
     * 只处理参数的序列生成，不做参数的合法性处理
     *
     * @param accuseContent 举报内容，不可空
     * @param callback 返回处理结果的回调，回调的 {@link ApiResult#getObject()} 是服务器返回码
     */
    public static void reportUserMoreInfo(TextPicAccuseContent accuseContent, ResultCallback callback) {
        String operationAddress = ApiUrls.getBlogUrl() + "/report/report_user_more_info";
        HttpRequest request = new HttpRequest(operationAddress);
        int userId = accuseContent.getUserId();
        request.addParam("user_id", accuseContent.getUserId());
        request.addParam("user_name", accuseContent.getUserName());
        request.addParam("reported_id", accuseContent.getReportedId());
        request.addParam("reported_name", accuseContent.getReportedName());
        request.addParam("relation", accuseContent.getRelation());
        request.addParam("grade", accuseContent.getGrade());
        request.addParam("wealth", accuseContent.getWealth());
        request.addParam("user_from", accuseContent.getUserFrom());
        request.addParam("gender", accuseContent.getGender());
        request.addParam("proof", accuseContent.getProof());
        // Each message becomes one JSON object with attach_name, attach_type, msg_content and
        // msg_id. If put throws, the loop stops, the exception is only printed, and entries
        // already added are still sent; a null list throws inside the try, so an empty array goes
        // out.
        List<MsgAccuseContent> msgList = accuseContent.getMsgList();
        JSONArray msgListJson = new JSONArray();
        try {
            for (MsgAccuseContent msg : msgList) {
                JSONObject msgJson = new JSONObject();
                msgJson.put("attach_name", msg.getAttachName());
                msgJson.put("attach_type", msg.getAttachType());
                msgJson.put("msg_content",  msg.getMsgContent());
                msgJson.put("msg_id", msg.getMsgId());
                msgListJson.put(msgJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.addParam("msg_list", msgListJson);
        // Same pattern for images, each reduced to its file_name; a failure midway still sends the
        // entries built so far.
        List<ImgAccuseContent> imgList = accuseContent.getImgList();
        JSONArray imgListJson = new JSONArray();
        try {
            for (ImgAccuseContent imgAccuseContent : imgList) {
                JSONObject imgObject = new JSONObject();
                imgObject.put("file_name", imgAccuseContent.getFileName());
                imgListJson.put(imgObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.addParam("img_list", imgListJson);
        // Signed with the key from LoginManager2.getRsaPrivateKey() rather than a caller-supplied
        // string.
        String sign = request.sign(LoginManager2.getRsaPrivateKey());
        request.addFormField("sign", sign);
        ApiResult result = new ApiResult(false);
        request.executePost(new JsonCallback() {
            @Override
            public void onResponse(JSONObject json, Headers headers) {
                logDebug("accuseTextPic senderId=" + userId
                        + " response=" + (json != null
                        ? json.toString()
                        : "null"));
                // code stays -1 for a null body or a missing code and is always stored as the
                // result object on this path, with success only for 0.
                int code = -1;
                if (json != null) {
                    code = json.optInt("code", -1);
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                }
                result.setObject(code);
                callback.onCompleted(result);
            }

            @Override
            public void onFailure(Exception e) {
                logError("accuseTextPic onFailure senderId=" + userId, e);
                result.setObject(-97853);
                result.setSuccess(false);
                callback.onCompleted(result);
            }
        }, true);
    }

    public static void logDebug(String message) {
        Logger2.log(TAG, message);
    }

    /**
     * A null or empty message is skipped, since TextUtils.isEmpty covers both; the throwable is
     * always passed to Logger2.exception with TAG.
     */
    private static void logErrorDetail(String message, Throwable t) {
        if (!TextUtils.isEmpty(message)) {
            logDebug(message);
        }
        Logger2.exception(t, TAG, true);
    }

    /**
     * 登录失败反馈
     */
    public static void submitLoginFeedback(String text, String contact, LoginFeedbackData loginFeedbackData, String filePath, ResultCallback callback) {
        logDebug("登录失败反馈内容:" + text);
        // Starts with success false and object -1, which is what the callback sees when the reply
        // has no readable code.
        final ApiResult result = new ApiResult(false);
        result.setObject(-1);
        // Goes to the pack base URL through getAsync and is not signed, unlike the report calls.
        String url = ApiUrls.getPackUrl() + "/trace/international_feedback";
        HttpRequest request = new HttpRequest(url);
        request.addParam("content", text);
        request.addParam("phone_num", contact); // mobile
        request.addParam("c_type", 1);
        request.addParam("phone_os_version", Build.VERSION.RELEASE);
        request.addParam("phone_type", Build.MODEL);
        request.addParam("ver", VersionUtils.getVersionMinor());
        request.addParam("client_build",  loginFeedbackData.getBuildCode());
        request.addParam("user_from", BuildTypeHelper.getUserFrom());
        request.addParam("ip_addr", loginFeedbackData.getIpAddress());
        request.addParam("sim_mcc", loginFeedbackData.getSimMcc());
        request.addParam("sim_mnc", loginFeedbackData.getSimMnc());
        request.addParam("network_type", loginFeedbackData.getNetType());
        request.addParam("location", loginFeedbackData.getLocationCity());
        request.addParam("device_keychain", UuidManager.getOrCreateUuid());
        // Only the path string is sent as file_name; this call uploads no file content.
        request.addParam("file_name", filePath);

        // JsonCallback is built with Dispatcher.getMainHandler() here, whereas the report calls
        // use the no-argument constructor.
        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onResponse(JSONObject json, Headers headers) {
                logDebug(json != null ? json.toString() : "null");
                try {
                    // success here means a code was read, not that it was 0, so callers must check
                    // the object; a missing code throws JSONException, leaving success false and
                    // object -1.
                    result.setObject(json.getInt("code"));
                    result.setSuccess(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // callback may be null in this method; both handlers check it, and the finally
                    // block notifies on either outcome of the parse.
                    if (callback != null) {
                        callback.onCompleted(result);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                logError("loginFailedFeedback onFailure", e);
                // -97853 replaces the initial -1 when the request itself fails.
                result.setObject(-97853);
                result.setSuccess(false);
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * 设置报警间隔给后台
     *
     * @return true
     */
    public static boolean saveAlarmLog(boolean isTestAlarm, int testAlarmType) {

        String url = ApiUrls.getBlogUrl() + "/feedback/savet_android_alarm_log";
        HttpRequest request = new HttpRequest(url);
        request.addParam("product_model", Build.MODEL);
        // Dots become dashes: release "12.1.0" is sent as "12-1-0".
        request.addParam("system_version", Build.VERSION.RELEASE.replace(".", "-"));
        request.addParam("channel", BuildTypeHelper.getUserFrom());
        request.addParam("alarm_type", TimingManager.getAudioMode());
        request.addParam("alarm_interval", TimingManager.getAudioModeCode());
        // The elapsed seconds from TimingManager go under test_result for a test alarm and under
        // heartbeat_interval otherwise; test_alarm_type is sent only for tests.
        if (isTestAlarm) {
            request.addParam("test_alarm_type", testAlarmType);
            request.addParam("test_result", TimingManager.getElapsedSeconds());
        } else {
            request.addParam("heartbeat_interval", TimingManager.getElapsedSeconds());
        }
        request.addParam("record_src_type", AudioModeHelper.getAdapter().getConfig().getRecordSourceType()); // 麦克风采集源
        request.addParam("stream_type", AudioModeHelper.getAdapter().getConfig().getStreamType()); // 通话还是媒体模式
        // Fire-and-forget: both handlers are empty, and the method returns true at once without
        // waiting for or reflecting the outcome.
        request.getAsync(new JsonCallback() {

            @Override
            public void onResponse(JSONObject json, Headers headers) {
            }

            @Override
            public void onFailure(Exception e) {
            }
        });

        return true;
    }

    /**
     * 保存监控日志信息
     */
    public static void saveMonitorLog(int taskId, String log) {

        // Device model, OS release, app version name and the log text go out through getAsync; the
        // reply is ignored.
        String url = ApiUrls.getBlogUrl() + "/feedback/save_android_monitor";
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", 2);
        request.addParam("lang", 1);
        request.addParam("phone_model", Build.MODEL);
        request.addParam("operate_version", Build.VERSION.RELEASE);
        request.addParam("app_version_code", PackageHelper.getVersionName(AppContext.getApplication()));
        request.addParam("event_log", log);
        request.getAsync(new JsonCallback() {

            @Override
            public void onResponse(JSONObject json, Headers headers) {
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * 举报
     *
     * @param reason 举报理由
     * @param authorization 认证串
     * @param typeArgs 举报类型列表
     */
    public static void submitUserReport(int reason, String authorization, String reportName, int reportId, String userName,
                                        int grade, long wealth, int gender, String messageText, long messageId, ResultCallback callback, int... typeArgs) {
        // A null varargs array arises only from an explicit null argument; the method then returns
        // without sending a request and without calling callback.
        if (typeArgs == null) {
            return;
        }
        String operationAddress = ApiUrls.getBlogUrl() + "/report/report_user";
        HttpRequest request = new HttpRequest(operationAddress);
        request.addParam("user_name", reportName);
        request.addParam("report_id", reportId);
        request.addParam("report_name", userName);
        // relation is 1 when FriendManager.isFriend(reportId) is true, otherwise 2.
        request.addParam("relation", FriendManager.isFriend(reportId) ? 1 : 2);
        request.addParam("grade", grade);
        request.addParam("wealth", wealth);
        request.addParam("gender", gender);
        request.addParam("user_from", 0);
        request.addParam("reason", reason);
        // msg and msg_id are optional: left out for null or empty text and for an id of 0.
        if (!TextUtils.isEmpty(messageText)) {
            request.addParam("msg", messageText);
        }
        if (messageId != 0) {
            request.addParam("msg_id", messageId);
        }
        // Same '-' join as reportSms: {1, 2} gives "1-2", and an empty typeArgs leaves report_type
        // null.
        String type = null;
        for (int i : typeArgs) {
            if (type == null) {
                type = String.valueOf(i);
            } else {
                type += "-" + i;
            }
        }
        request.addParam("report_type", type);

        String sign = request.sign(authorization);
        request.addFormField("sign", sign);
        ApiResult result = new ApiResult(false);
        request.executePost(new JsonCallback() {

            @Override
            public void onResponse(JSONObject json, Headers headers) {
                logDebug("submitAccuse reportId=" + reportId
                        + " response=" + (json != null
                        ? json.toString()
                        : "null"));
                // A missing body or code becomes -1; the code is stored as the result object
                // either way, with success only for 0.
                int code = json == null ? -1 : json.optInt("code", -1);
                if (code == 0) {
                    result.setSuccess(true);
                }
                result.setObject(code);
                callback.onCompleted(result);
            }

            @Override
            public void onFailure(Exception e) {
                logError("submitAccuse onFailure, reportId=" + reportId, e);
                result.setObject(-97853);
                result.setSuccess(false);
                callback.onCompleted(result);
            }
        }, true);
    }

    /**
     * 举报开场白接口
     */
    public static void submitPrologueReport(int reason, int gender, String messageText,
                                            int grade, long wealth, String authorization, long id, String content, String reportName, int reportId,
                                            String userName, ResultCallback callback, int... typeArg) {
        String operationAddress = ApiUrls.getBlogUrl() + "/report/report_prologue";
        HttpRequest request = new HttpRequest(operationAddress);
        request.addParam("user_name", reportName);
        request.addParam("report_id", reportId);
        request.addParam("report_name", userName);
        request.addParam("prologue", content);
        request.addParam("prologue_id", id);
        request.addParam("relation", FriendManager.isFriend(reportId) ? 1 : 2);
        request.addParam("grade", grade);
        request.addParam("wealth", wealth);
        request.addParam("gender", gender);
        request.addParam("msg", messageText);
        request.addParam("user_from", 0);
        request.addParam("reason", reason);
        // Joined with '-' through a StringBuilder: {5, 8} gives "5-8", and no arguments give ""
        // rather than the null the other report methods send.
        StringBuilder reportTypeStringBuilder = new StringBuilder();
        for (int type : typeArg) {
            if (reportTypeStringBuilder.length() == 0) {
                reportTypeStringBuilder.append(type);
            } else {
                reportTypeStringBuilder.append("-");
                reportTypeStringBuilder.append(type);
            }
        }

        request.addParam("report_type", reportTypeStringBuilder.toString());

        // A null authorization is replaced by the literal "error_rsa_key", so sign never receives
        // null here.
        String sign = request.sign(authorization == null ? "error_rsa_key" : authorization);
        request.addFormField("sign", sign);
        final ApiResult result = new ApiResult(false);
        // The callback is held only weakly: the caller must keep its own reference until the reply
        // arrives, or it may be collected and never notified.
        final WeakReference<ResultCallback> callbackRef = new WeakReference<>(callback);
        // Uses postAsync rather than executePost, and onFailure sets no object, so a failure
        // reaches the callback as success false with no code.
        request.postAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                logDebug("[submitProgolue] api request fail, exception = " + (e == null ? "" : e.getMessage()));
                ResultCallback callback = callbackRef.get();
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject json, Headers headers) {
                logDebug("[submitProgolue] api request success, response = " + (json == null ? "null" : json.toString()));
                int code = json == null ? -1 : json.optInt("code", -1);
                if (code == 0) {
                    result.setSuccess(true);
                }
                result.setObject(code);
                ResultCallback callback = callbackRef.get();
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * 上传测试文件
     */
    public static boolean uploadTest(int taskId, String filePath) {
        // Starts an asynchronous upload of the file at filePath to the background base URL; both
        // handlers are empty and true is returned without waiting.
        String operationAddress = ApiUrls.getBackgroundUrl() + "/upload_test";
        HttpRequest httpRequest = new HttpRequest(operationAddress);
        httpRequest.uploadFileAsync(new File(filePath), "", new JsonCallback() {
            @Override
            public void onResponse(JSONObject json, Headers headers) {
            }

            @Override
            public void onFailure(Exception e) {
            }
        }, null);
        return true;
    }
}
