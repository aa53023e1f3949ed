package api.web;

import app.analytics.VersionUtils;
import app.download.VoiceMessageManager;
import app.context.FileUtils;
import app.download.DownloadObserver;
import app.prefs.PrefsStore;
import app.chat.message.VoiceMessageManager.DownloadCallback;
import app.chat.message.VoiceMessageManager.VoiceItem;

import app.events2.ApiUrls;

import logging.Logger2;

import android.net.Uri;
import android.text.TextUtils;

import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import message.model.AttachmentData;
import message.model.ChatBackgroundBean;
import message.model.MsgFeedbackData;
import message.model.OfficialHistory;
import message.model.chatscene.ChatSceneInfo;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageWebApi {
    /**
     * Builds one log line of the form Type: message, cause=CauseType: causeMessage. It uses "null"
     * for a null throwable or a missing cause, and it shows only one level of cause.
     */
    private static String describeThrowable(Throwable throwable) {
        if (throwable == null) {
            return "null";
        }
        String cause = "null";
        if (throwable.getCause() != null) {
            cause = throwable.getCause().getClass().getSimpleName() + ": " + throwable.getCause().getMessage();
        }
        return throwable.getClass().getSimpleName() + ": " + throwable.getMessage() + ", cause=" + cause;
    }

    /**
     * Starts a download of the attachment's "l" file to its local path and only logs on
     * completion; errors are not reported. It returns false on every path, including when the
     * download was started, so the outcome can't be learned from the return value.
     */
    public static boolean downloadAttachIfNeed(final long smsId, final AttachmentData attach) {
        if (attach == null) {
            return false;
        }

        try {
            // A null web path throws here and is caught below, so no download starts; a web path
            // a/b/c becomes a-b-c.
            String md5 = attach.getWebPath().replace("/", "-");
            String serverUrl = String.format(Locale.ENGLISH, "%1$s/sms/%2$d/%5$s/%3$s/%4$s", ApiUrls.getUploadUrl(), 1, md5, attach.getFileName(), "l");
            VoiceMessageManager.getInstance().download(serverUrl, attach.getLocalPath(), new DownloadObserver() {
                @Override
                public void onComplete() {
                    Logger2.info("onMemberDaoDaoSMS", "downloadAttachIfNeed smsId = " + smsId + " fileName = " + attach.getFileName() + " result = " + true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.info("VoiceMessageManager", "download attach build request error smsId=" + smsId + " fileName=" + attach.getFileName() + " error=" + describeThrowable(e));
        }
        return false;
    }

    /**
     * Reports to callback true from onComplete, and false from onError or when building the
     * request throws. callback is called without a null check, so it must be non-null. A null
     * voiceItem returns with no callback at all.
     */
    public static void downloadVoice(final VoiceItem voiceItem, final DownloadCallback callback) {
        if (voiceItem == null) {
            return;
        }

        try {
            String md5 = voiceItem.getWebPath().replace("/", "-");
            String serverUrl = String.format(Locale.ENGLISH, "%1$s/sms/%2$d/%5$s/%3$s/%4$s", ApiUrls.getUploadUrl(), 1, md5, voiceItem.getFileName(), "l");

            VoiceMessageManager.getInstance().download(serverUrl, voiceItem.getLocalPath(), new DownloadObserver() {
                @Override
                public void onComplete() {
                    callback.onResult(true, voiceItem);
                }

                @Override
                public void onError(Throwable e) {
                    // The base observer's onError runs first, then the failure is passed on with
                    // the same voiceItem.
                    super.onError(e);
                    callback.onResult(false, voiceItem);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Logger2.info("VoiceMessageManager", "download voice build request error smsId=" + voiceItem.getSmsId() + " localPath=" + voiceItem.getLocalPath() + " remotePath=" + voiceItem.getWebPath() + " attachName=" + voiceItem.getFileName() + " error=" + describeThrowable(e));
            // Request-building errors, such as a null web path, still produce a false result so
            // the caller gets an answer.
            callback.onResult(false, voiceItem);
        }
    }

    /**
     * Succeeds only when code is 0 and data is a non-empty array; the object is then the list from
     * ChatBackgroundBean.json2Bean. Code 0 with a missing or empty array completes unsuccessful
     * with no object. callback is used without a null check.
     */
    public static void getChatBackgroundList(final ResultCallback callback) {
        String url = ApiUrls.getRawHost() + "/chat/bg_list";
        final HttpResult result = new HttpResult(false);
        new HttpRequestBuilder(url).getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject object, Headers headers) {
                Logger2.debug("getChatBackgroundList", object.toString());
                try {
                    int code = object.getInt("code");
                    if (code == 0) {
                        JSONArray array = object.optJSONArray("data");
                        if (array != null && array.length() > 0) {
                            List<ChatBackgroundBean> chatBackgroundBeans = ChatBackgroundBean.json2Bean(array);
                            result.setObject(chatBackgroundBeans);
                            result.setSuccess(true);
                        }
                    }
                    callback.onCompleted(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * 获取背景场景列表
     */
    public static void getChatSceneList(final ResultCallback callback) {
        // Turns the server scene list into display order. Only entries with sceneState 1 and
        // sceneType 1 or 2 are kept. Type 2 scenes come first, then type 1, and each group is
        // sorted by ascending weight.
        String url = ApiUrls.getRawHost() + "/scene/config_list";
        final HttpResult result = new HttpResult(false);
        new HttpRequestBuilder(url).getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.debug("getChatSceneList", response.toString());
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        JSONArray data = response.optJSONArray("data");
                        // Code 0 with a missing or empty array leaves result unsuccessful and
                        // without an object.
                        if (data != null && data.length() > 0) {
                            List<ChatSceneInfo> scenes = new ArrayList<>(); //最终的数据
                            List<ChatSceneInfo> scenesType2 = new ArrayList<>();
                            List<ChatSceneInfo> scenesType1 = new ArrayList<>();
                            ChatSceneInfo sceneInfo;
                            JSONObject joSceneInfo;

                            for (int i = 0; i < data.length(); i++) {
                                sceneInfo = new ChatSceneInfo();
                                joSceneInfo = data.getJSONObject(i);
                                // Absent fields fall back to 0 or an empty string through optInt
                                // and optString, so an entry without sceneId gets id 0 and URLs
                                // built for scene 0.
                                sceneInfo.setId(joSceneInfo.optInt("sceneId"));
                                sceneInfo.setText(joSceneInfo.optString("sceneName"));
                                // The image and zip URLs come from the id alone, not from the
                                // JSON; sceneId 7 gives host/background/scene/1/7/image and
                                // .../7/zip.
                                sceneInfo.setImgUrl(buildSceneResourceUrl(sceneInfo.getId(), "image"));
                                sceneInfo.setUrl(buildSceneResourceUrl(sceneInfo.getId(), "zip"));
                                sceneInfo.setType(joSceneInfo.optInt("sceneType"));
                                sceneInfo.setState(joSceneInfo.optInt("sceneState"));
                                // sceneVersion is stored as the scene's token.
                                sceneInfo.setToken(joSceneInfo.optInt("sceneVersion"));
                                sceneInfo.setWeight(joSceneInfo.optInt("weight"));
                                sceneInfo.setHaveBgMusic(joSceneInfo.optInt("haveBgMusic"));
                                // Scenes in any other state, or of any other type, are dropped
                                // here and never reach the result.
                                if (sceneInfo.getState() == 1) {
                                    if (sceneInfo.getType() == 1) {
                                        scenesType1.add(sceneInfo);
                                    } else if (sceneInfo.getType() == 2) {
                                        scenesType2.add(sceneInfo);
                                    }
                                }
                            }

                            // Subtracting weights sorts ascending: weights 5 and 2 put the 2
                            // first. Collections.sort is stable, so equal weights keep server
                            // order.
                            Collections.sort(scenesType2, (o1, o2) -> o1.getWeight() - o2.getWeight()); //排序
                            Collections.sort(scenesType1, (o1, o2) -> o1.getWeight() - o2.getWeight());
                            //包装排序后的
                            scenes.addAll(scenesType2);
                            // Type 2 scenes go in before type 1, so with one of each the type 2
                            // scene is at index 0 whatever the weights.
                            scenes.addAll(scenesType1);

                            result.setObject(scenes);
                            result.setSuccess(true);
                        }
                    }
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    //失败后的操作
                    callback.onCompleted(result);
                }
            }
        });

    }

    /**
     * Yields host/background/scene/1/<sceneId>/<type>; sceneId 12 with "zip" gives
     * host/background/scene/1/12/zip.
     */
    public static String buildSceneResourceUrl(int sceneId, String type) {
        return String.format(Locale.ENGLISH, "%1$s/background/scene/%2$d/%3$d/%4$s", ApiUrls.getUploadUrl(), 1, sceneId, type);
    }

    /**
     * 获取小视频url
     */
    public static String buildChatVideoUrl(String webPath, String fileName) {
        String chatVideoUrl = ApiUrls.getAvatarUrl();
        String encodeName = Uri.encode(fileName);
        // The attachment download path is used only when the file name is non-empty and has no
        // underscore, and a web path exists. Otherwise the URL falls back to chat_video_download
        // with only the encoded name. For example, web path a/b and name v.mp4 give
        // avatarHost/sms_attach_download/1/0/a-b/v.mp4.
        if (!TextUtils.isEmpty(fileName) && !fileName.contains("_") && !TextUtils.isEmpty(webPath)) {
            String md5 = webPath.replace('/', '-');
            chatVideoUrl += "/sms_attach_download/1/0/" + Uri.encode(md5) + "/" + encodeName;
        } else {
            chatVideoUrl += "/chat_video_download/" + encodeName;
        }
        return chatVideoUrl;
    }

    /**
     * Returns an empty string when the web path is empty or the file name is null. An empty file
     * name is still accepted here, unlike in buildSmsSmallFileUrl.
     */
    public static String buildSmsFileUrl(String webPath, String fileName) {
        String url = "";
        if (TextUtils.isEmpty(webPath) || fileName == null) {
            return url;
        }
        String md5 = webPath.replace("/", "-");
        return String.format(Locale.ENGLISH, "%1$s/sms/%2$d/%5$s/%3$s/%4$s", ApiUrls.getUploadUrl(), 1, md5, fileName, "l");
    }

    /**
     * Same layout as buildSmsFileUrl but with "s" as the fourth path segment; an empty web path or
     * file name returns an empty string.
     */
    public static String buildSmsSmallFileUrl(String webPath, String fileName) {
        String url = "";
        if (TextUtils.isEmpty(webPath) || TextUtils.isEmpty(fileName)) {
            return url;
        }
        String md5 = webPath.replace("/", "-");
        return String.format(Locale.ENGLISH, "%1$s/sms/%2$d/%5$s/%3$s/%4$s", ApiUrls.getUploadUrl(), 1, md5, fileName, "s");
    }

    /**
     * Fetches one page of team history. A null symbol is sent as an empty string. On code 0 the
     * result holds the parsed list, which may be empty, with the response's symbol in extra data
     * for the next request, and end set when finish equals 0.
     */
    public static void getTeamHistory(String symbol, final ResultCallback callback) {
        String url = ApiUrls.getBlogUrl() + "/team/team_history_list";
        final HttpResult result = new HttpResult(false);
        HttpRequestBuilder request = new HttpRequestBuilder(url);
        request.addParam("symbol", symbol == null ? "" : symbol);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.debug("getTeamHistory", response.toString());
                try {
                    // The default of -1 lets a missing code fail quietly instead of throwing.
                    int code = response.optInt("code", -1);
                    if (code == 0) {
                        JSONArray data = response.optJSONArray("list");
                        List<OfficialHistory> officialHistories = new ArrayList<>();
                        if (data != null && data.length() > 0) {
                            Gson gson = new Gson();
                            for (int i = 0; i < data.length(); i++) {
                                // Each element is parsed from its string form. Elements Gson turns
                                // into null, such as an empty string, are skipped.
                                OfficialHistory history = gson.fromJson(data.optString(i), OfficialHistory.class);
                                if (history != null) {
                                    officialHistories.add(history);
                                }
                            }
                        }
                        String nextSymbol = response.optString("symbol");
                        int finish = response.optInt("finish");
                        result.setObject(officialHistories);
                        result.setExtraData(nextSymbol);
                        result.setEnd(finish == 0);
                        result.setSuccess(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Adds the attachment upload parameters and returns request.getBaseUrl() without sending any
     * request.
     */
    public static String getAttachUploadUrl(String fileName) {
        String url = ApiUrls.getBackgroundUrl() + "/sms_attach_upload";
        HttpRequestBuilder request = new HttpRequestBuilder(url);
        request.addParam("op_type", 4013);
        request.addParam("client_version", VersionUtils.getVersionMinor());
        request.addParam("task_id", 1);
        request.addParam("file_name", fileName);
        request.addParam("file_type", 1);
        return request.getBaseUrl();
    }

    /**
     * Turns an asynchronous upload into a blocking call. The caller waits up to 10 seconds and
     * gets attach_name on code 0. A failure, a nonzero code or a timeout gives an empty string. On
     * success the whole dir is deleted, not just the uploaded file.
     */
    public static String uploadFeedbackFile(String fileName, final String dir) {
        String url = ApiUrls.getBackgroundUrl() + "/feedback_file_upload";
        HttpRequestBuilder request = new HttpRequestBuilder(url);
        request.addParam("op_type", 4075);
        request.addParam("client_version", VersionUtils.getVersionMinor());
        request.addParam("file_id", fileName);
        final CountDownLatch latch = new CountDownLatch(1);
        String filePath = dir + "/" + fileName;
        // An AtomicReference carries the name set in the callback over to the waiting thread; it
        // starts as the empty-string result.
        final AtomicReference<String> attachName = new AtomicReference<>("");
        request.uploadFileAsync(new File(filePath), "", new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                latch.countDown();
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                int result = response.optInt("code", -1);
                if (result == 0) {
                    FileUtils.deletePath(dir);
                    attachName.set(response.optString("attach_name"));
                }
                latch.countDown();
            }
        }, null);

        try {
            // The boolean from await is ignored. On a timeout or an interrupt, whatever has been
            // set so far is returned, normally the empty string.
            latch.await(10000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return attachName.get();
    }

    /**
     * 上传日志
     */
    public static String uploadLogFile(String fileName, final String dir) {
        // Posts the log file with the common parameters plus op_type 4046, reading the reply
        // inline. On code 0 only that one file is deleted and file_name is returned. A nonzero
        // code, a missing code or file_name, or any exception returns an empty string.
        try {
            JSONObject params = CommonWebAPI.buildCommonParams();
            params.put("op_type", 4046);
            params.put("client_version", VersionUtils.getVersionMinor());
            params.put("file_id", fileName);
            Logger2.debug("MessageWebAPI", fileName);
            String url = ApiUrls.getBackgroundUrl() + "/log_upload";
            String response = Http.postMultiFile(url, "", new File(dir + "/" + fileName), params.toString()).string();
            JSONObject json = new JSONObject(response);
            int result = json.getInt("code");
            if (result == 0) {
                FileUtils.deletePath(dir + "/" + fileName);

                return json.getString("file_name");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Sends the device fields and attachment file names from msgFeedbackData, with type as the
     * reason parameter. On code 0 it clears filePath, marks success and calls
     * PrefsStore.setAppNetworkOffline(false). msgFeedbackData and callback must be non-null.
     */
    public static void saveClientMessage(final MsgFeedbackData msgFeedbackData, int type, final String filePath, final ResultCallback callback) {
        String url = ApiUrls.getBlogUrl() + "/feedback/save_client_message";
        HttpRequestBuilder request = new HttpRequestBuilder(url);
        request.addParam("client_version", String.valueOf(VersionUtils.getVersionMinor()));
        request.addParam("phone_os", 1);
        request.addParam("client_build", String.valueOf(msgFeedbackData.getClientBuild()));
        request.addParam("client_channel_id", String.valueOf(msgFeedbackData.getChannelId()));
        request.addParam("device_model", msgFeedbackData.getDeviceModel());
        request.addParam("device_os_version", msgFeedbackData.getDeviceOsVersion());
        request.addParam("device_mem_size", msgFeedbackData.getDeviceMemSize());
        request.addParam("device_resolution", msgFeedbackData.getDeviceResolution());
        request.addParam("deivce_mac", msgFeedbackData.getDeivceMac());
        request.addParam("device_keychain", msgFeedbackData.getDeviceKeychain());
        request.addParam("sim_mcc", msgFeedbackData.getSimMcc());
        request.addParam("sim_mnc", msgFeedbackData.getSimMnc());
        request.addParam("runtime_network_type", msgFeedbackData.getRuntimeNetworkType());
        request.addParam("runtime_location", msgFeedbackData.getRuntimeLocation());
        request.addParam("attach_props_filename", msgFeedbackData.getAttachPropsFilename());
        request.addParam("attach_meminfo_filename", msgFeedbackData.getAttachMeminfoFilename());
        request.addParam("attach_pkg_meminfo_filename", msgFeedbackData.getAttachPkgMeminfoFilename());
        request.addParam("attach_procstat_filename", msgFeedbackData.getAttachProcstatFilename());
        request.addParam("attach_request_filename", msgFeedbackData.getAttachRequestFilename());
        request.addParam("reason", type);
        final HttpResult result = new HttpResult(false);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    Logger2.debug("MessageWebAPI", response.toString());
                    int code = response.getInt("code");
                    if (code == 0) {
                        FileUtils.clearFile(filePath);
                        result.setSuccess(true);
                        Logger2.debug("MessageWebAPI", "上传成功");
                        PrefsStore.setAppNetworkOffline(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * UID is sent as user_id and userId as peer_id. On code 0 the result succeeds with object
     * true; any other code gives object false. A transport failure leaves the object unset.
     */
    public static void notifyUploadLogs(int UID, int userId, final ResultCallback callback) {
        String url = ApiUrls.getBlogUrl() + "/upload_logs_notify";
        final HttpResult result = new HttpResult(false);
        HttpRequestBuilder request = new HttpRequestBuilder(url);
        request.addParam("user_id", UID);
        request.addParam("peer_id", userId);

        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger2.info("uploadLogsNotify", "request false");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.info("uploadLogsNotify", response.toString());
                try {
                    int code = response.optInt("code", -1);
                    if (code == 0) {
                        result.setSuccess(true);
                        result.setObject(true);
                    } else {
                        result.setObject(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    callback.onCompleted(result);
                }
            }
        });

    }

    /**
     * Uploads the attachment's local file, and on code 0 writes the returned path into attach
     * through setWebPath; a missing path field yields an empty string. The result given to
     * callback is never marked successful, so success shows only in attach's web path.
     */
    public static void uploadSmsAttach(final AttachmentData attach, final ResultCallback callback) {
        String url = ApiUrls.getBackgroundUrl() + "/sms_attach_upload";
        HttpRequestBuilder request = new HttpRequestBuilder(url);
        request.addParam("op_type", 4013);
        request.addParam("client_version", VersionUtils.getVersionMinor());
        request.addParam("task_id", 1);
        request.addParam("file_name", attach.getFileName());
        request.addParam("file_type", attach.getAttachType());
        // The file length is read from the local path before the upload starts and sent along with
        // it.
        request.addParam("file_length", FileUtils.getFileLength(attach.getLocalPath()));

        final HttpResult result = new HttpResult(false);
        request.uploadFileAsync(new File(attach.getLocalPath()), "", new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                int code = response.optInt("code", -1);
                if (code == 0) {
                    String path = response.optString("path");
                    attach.setWebPath(path);
                }
                callback.onCompleted(result);
            }
        }, null);
    }

}
