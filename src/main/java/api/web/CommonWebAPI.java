/*
 * Wraps calls to several backend hosts, whose base URLs come from ApiUrls, and turns their JSON or
 * file replies into HttpResult objects or typed callbacks. Most methods follow one path: build a
 * URL, fill an HttpRequestBuilder with query parameters, send it with getAsync and a JsonCallback,
 * treat a "code" field of 0 as success, then fill an HttpResult and hand it to the caller's
 * ResultCallback. The two zip download methods write the body to disk through FileCallback, then
 * unzip while holding one static lock, so their unzip steps never overlap. Identity fields shared
 * by several requests come from MasterManager through buildCommonParams or its Map twin. The
 * build*Url methods and getMomentBannerUrl only format strings, and shortenUrl is the one call
 * that waits for its reply on the caller's thread.
 */
package api.web;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import call.matchgame.model.MatchGameSceneBean;
import call.matchgame.model.MatchGameTheme;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.network.http.callbacks.FileCallback;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;
import cn.velmeria.lmkit.utils.DateUtil;

import common.model.Banner;
import common.model.ExperienceVersion;
import common.operationactivity.model.OperationActivityModel;
import common.operationactivity.model.SceneInfo;

import build.BuildTypeHelper;
import config.ConfigManager;
import config.ConfigManager2;
import config.SwitchKey;
import app.context.AppContext;
import app.context.FileUtils;
import app.device.DeviceIdUtil;
import logging.Logger2;
import app.events2.ApiUrls;
import app.analytics.CachePaths;
import app.analytics.SplashManager;
import app.analytics.UserHonorCache;
import app.analytics.VersionUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members and nested interfaces, so callers use it by class name and never need an
 * instance.
 */
public abstract class CommonWebAPI {

    /**
     * Sends requestType together with the current master user's honor figures. On code 0 the
     * result carries return_code as its object and return_desc as its extra data. The listener is
     * called without a null check, so it must be non-null.
     */
    public static void queryUserPermission(int requestType, ResultCallback listener) {
        // Built with the no-argument constructor, so every branch below sets success explicitly
        // before reporting.
        HttpResult result = new HttpResult();
        String url = ApiUrls.getGalleryUrl() + "/auth/scrawl_auth";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("op_type", 1237);
        builder.addParam("request_type", requestType);
        // Honor figures are read from the cache once, when the request is built, not when the
        // reply arrives.
        UserHonor userHonor = UserHonorCache.getHonor(MasterManager.getMasterId());
        builder.addParam("wealth_value", userHonor.getWealth());
        // The grade_value parameter is filled from the online-minute count, not from a separate
        // grade field.
        builder.addParam("grade_value", userHonor.getOnlineMinutes());
        builder.addParam("charm_value", userHonor.getCharm());
        builder.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.verbose("CommonWebAPI  queryUserFunctionPermission   response==" , response.toString());
                try {
                    // getInt throws JSONException when "code" is missing or not numeric, and the
                    // catch below turns that into a failed result.
                    if (response.getInt("code") == 0) {

                        // optInt and optString fall back to 0 and "" when the fields are absent,
                        // so a code-0 reply still succeeds with those defaults.
                        int returnCode =response.optInt("return_code");
                        String returnDesc = response.optString("return_desc");
                        result.setSuccess(true);
                        result.setObject(returnCode);
                        result.setExtraData(returnDesc);
                        listener.onCompleted(result);
                    }else {
                        result.setSuccess(false);
                        listener.onCompleted(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                    listener.onCompleted(result);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                result.setSuccess(false);
                listener.onCompleted(result);
            }
        });
    }

    /**
     * The single channel through which uploadDump reports, both on its early exits and from the
     * HTTP callback.
     */
    public interface DumpUploadCallback {
        /**
         * dump日志上传结果回调
         *
         * @param success  是否上传成功
         * @param fileName 服务器返回的文件名
         */
        void onDumpUploadResult(boolean success, String fileName);
    }

    /**
     * 上传dump崩溃日志
     *
     * @param filePath 文件路径
     * @param listener 结果回调
     */
    public static void uploadDump(String filePath, DumpUploadCallback listener) {
        // With no listener there is nowhere to report, so nothing is checked or sent at all.
        if (listener == null) {
            return;
        }
        File file = new File(filePath);
        // A missing file is reported as a failure with an empty name, and no request is made.
        if (!file.exists()) {
            listener.onDumpUploadResult(false, "");
            return;
        }

        String url = ApiUrls.getBackgroundUrl() + "/dump_upload";

        // buildCommonParams returns null if MasterManager throws before the object exists. The put
        // calls then raise NullPointerException, which the catch below turns into a failed result.
        JSONObject paramsObj = buildCommonParams();
        try {
            paramsObj.put("op_type", 4059);
            paramsObj.put("task_id", 1);
            // Spaces in the device model become underscores, for example "Pixel 7 Pro" becomes
            // "Pixel_7_Pro".
            paramsObj.put("phone_type", Build.MODEL.replace(" ",
                    "_"));
            paramsObj.put("phone_os_version", Build.VERSION.RELEASE);
            paramsObj.put("client_version", VersionUtils.getVersionMinor());
            // The size in bytes as read now, before the upload starts.
            paramsObj.put("file_length", file.length());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onDumpUploadResult(false, "");
            return;
        }

        // The file goes out as an octet-stream part, and the JSON parameters go as a string
        // alongside it.
        Http.postMutiFileAsyncWithProgress(url, "application/octet-stream",
                file, paramsObj.toString(), new JsonCallback() {
                    @Override
                    public void onResponse(JSONObject response, Headers headers) {
                        // success stays false unless code is 0. file_name is read whatever the
                        // code is, so a non-zero code can still return a name. If getInt throws,
                        // both keep their defaults of false and "".
                        boolean success = false;
                        String fileName = "";
                        try {
                            if (response.getInt("code") == 0) {
                                success = true;
                            }
                            fileName = response.optString("file_name");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        listener.onDumpUploadResult(success, fileName);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Any transport failure maps to false with an empty name.
                        listener.onDumpUploadResult(false, "");
                    }
                },
                null);
    }

    /**
     * One monitor shared by both zip download methods, so two archives are never extracted at the
     * same moment.
     */
    private static final Object lock = new Object();

    /**
     * Package-private, so other classes in this package can synchronize on the same monitor.
     */
    static Object getLock() {
        return lock;
    }

    /**
     * Copies one named query parameter from sourceUrl onto targetUrl. For example, a source ending
     * "?ywht=5" and a target with no query give the target plus "?ywht=5". The target comes back
     * unchanged if the source is empty or lacks that parameter.
     */
    private static String appendQueryParam(String targetUrl, String sourceUrl, String queryParam) {
        if (!TextUtils.isEmpty(sourceUrl)) {
            String value = Uri.parse(sourceUrl).getQueryParameter(queryParam);
            if (!TextUtils.isEmpty(value)) {
                return Uri.parse(targetUrl).buildUpon().appendQueryParameter(queryParam, value).build().toString();
            }
        }

        return targetUrl;
    }

    /**
     * 上报导师页标签点击数据
     *
     * @param userId   导师ID
     * @param tagId    标签ID
     * @param listener 结果回调
     */
    public static void reportTutorTaskClick(int userId, int tagId, ResultCallback listener) {
        // Starts as a failure with Integer.MAX_VALUE as extra data. onFailure passes this
        // untouched result to the listener.
        HttpResult result = new HttpResult(false);
        result.setExtraData(Integer.MAX_VALUE);
        String url = ApiUrls.getPackUrl() + "/trace/tutor_task_click";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("ver", VersionUtils.getVersionMinor());
        builder.addParam("user_id", MasterManager.getMasterId());
        builder.addParam("c_type", 1);
        builder.addParam("peer_id", userId);
        builder.addParam("tag_id", tagId);
        builder.addParam("click_dt", DateUtil.getNowTime());
        // Unlike most methods here, this callback is given Dispatcher's main handler rather than
        // built with the no-argument constructor.
        builder.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // The raw code is stored even when it is non-zero. For example, code 3 gives
                    // success false with object 3.
                    int resultCode = response.getInt("code");
                    if (resultCode == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(resultCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (listener != null) {
                    listener.onCompleted(result);
                }
            }
        });
    }

    /**
     * Fire-and-forget report: failures are ignored and the reply is only logged.
     */
    public static void reportDisconnected(int userId, long roomID, int reason, String ip, int port) {
        String url = ApiUrls.getPackUrl() + "/trace/disconnected_statistics";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("user_id", userId);
        builder.addParam("room_id", roomID);
        builder.addParam("reason", reason);
        builder.addParam("ip_addr", ip);
        builder.addParam("pcs_port", port);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.verbose("disconnectedStatistics", response.toString());
            }
        });
    }

    /**
     * 下载zip文件并解压
     */
    public static void downloadZipPackage(final String url, int userId, final String path, final ResultCallback listener) {
        // Names the archive after the user id inside path. For example, path "/cache/expr" and
        // userId 42 give "/cache/expr/42.zip".
        final String fileName = String.format(Locale.ENGLISH, "%s%s%d%s", path, "/", userId, ".zip");
        final HttpResult result = new HttpResult(false);
        // FileCallback writes the response body to fileName, and onResponse receives that file.
        Http.getAsync(url, new FileCallback(fileName) {
            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                // The listener is called without a null check, so it must be non-null.
                listener.onCompleted(result);
            }

            @Override
            public void onProgressChanged(long currentProgress, long countProgress) {

            }

            @Override
            public void onResponse(File file, Headers headers) {
                try {
                    // 加锁防止多线程同时解压
                    synchronized (CommonWebAPI.getLock()) {
                        // Extracts into the same directory that holds the downloaded archive.
                        FileUtils.unzip(file.getAbsolutePath(), path + "/");
                    }
                    // The archive is deleted only after unzip returns. If unzip throws, control
                    // jumps to the catch and the zip stays on disk.
                    FileUtils.deleteFile(file.getAbsolutePath());
                    result.setSuccess(true);
                    listener.onCompleted(result);
                }catch (Exception e){
                    Logger2.error("unzip error expression zip url = "+ url);
                    e.printStackTrace();
                    result.setSuccess(false);
                    listener.onCompleted(result);
                }
            }
        });
    }

    /**
     * Downloads the archive for sceneId from buildSceneDownloadUrl, saves it as "<sceneId>.zip"
     * under the match-game resource directory, then extracts it into that directory. The listener
     * must be non-null.
     */
    public static void downloadMatchGameScene(final int sceneId, final ResultCallback listener){
        String url = buildSceneDownloadUrl(sceneId);
        final String fileName = String.format(Locale.ENGLISH, "%s%s%d%s", CachePaths.matchGameResDir(), "/", sceneId, ".zip");
        // No-argument constructor, so each callback path below sets success itself.
        final HttpResult result = new HttpResult();
        Logger2.info("MatchGameDownloadScene", "downloadMatchGameSceneById DownloadStart sceneId = "+ sceneId + "\n url = "+ url);
        Http.getAsync(url, new FileCallback(fileName) {
            @Override
            public void onFailure(Exception e) {
                Logger2.exception(e, "MatchGameDownloadScene", true);
                Logger2.info("MatchGameDownloadScene", "downloadMatchGameSceneById onFailure sceneId = " + sceneId + "\n error = "+ e.toString());
                result.setSuccess(false);
                listener.onCompleted(result);
            }

            @Override
            public void onProgressChanged(long currentProgress, long countProgress) {

            }

            @Override
            public void onResponse(File file, Headers headers) {
                try {
                    // 加锁防止多线程同时解压
                    synchronized (CommonWebAPI.getLock()) {
                        // Extracted into the resource directory under the same static lock as
                        // downloadZipPackage.
                        FileUtils.unzip(file.getAbsolutePath(), CachePaths.matchGameResDir() + "/");
                    }
                    // As in downloadZipPackage, a failed unzip skips this delete and leaves the
                    // archive in place.
                    FileUtils.deleteFile(file.getAbsolutePath());
                    result.setSuccess(true);
                    listener.onCompleted(result);
                }catch (Exception e){
                    Logger2.info("MatchGameDownloadScene", "downloadMatchGameSceneById downloadError sceneId = " + sceneId + "\n error = "+ e.toString());
                    e.printStackTrace();
                    result.setSuccess(false);
                    listener.onCompleted(result);
                }
            }
        });
    }

    /**
     * 下载闪屏广告图片
     *
     * @param imageName 访问名称
     */
    public static void downloadSplashImage(String imageName, String localName, ResultCallback listener) {
        // The image path joins upload host, a fixed 1, the master's registration region and the
        // name. For example, region 5 and "a.jpg" give "<upload host>/splash/1/5/a.jpg".
        Master master = MasterManager.getMaster();
        int region = master.getRegRegion();
        String url = String.format(Locale.ENGLISH, "%1$s/splash/%2$d/%3$d/%4$s", ApiUrls.getUploadUrl(), 1, region, imageName);
        HttpRequestBuilder builder = new HttpRequestBuilder(url);

        // 日志
        SplashManager.log("splash url: " + url);

        // The body is saved to localName, the file path given by the caller.
        builder.executeGet(new FileCallback(localName) {
            @Override
            public void onFailure(Exception e) {
                // Failure is only logged and the listener is never called, so callers cannot wait
                // on a completion callback for failed downloads.
                e.printStackTrace();
                Logger2.log("splash image download failed.");
            }

            @Override
            public void onProgressChanged(long currentProgress, long countProgress) {

            }

            @Override
            public void onResponse(File file, Headers headers) {
                Logger2.log("splash image download done.");

                if (listener != null) {
                    // Success is reported with a fresh result that carries no object.
                    listener.onCompleted(new HttpResult(true));
                }
            }
        }, false);
    }

    /**
     * 获取语音房Banner广告数据
     */
    public static void getRoomBanners(ResultCallback listener) {
        // Starts as a failure, so the non-zero, parse-error and transport paths all report success
        // false with no object.
        HttpResult result = new HttpResult(false);
        String url = ApiUrls.getRawHost() + "/banner/room_banner";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("user_from", BuildTypeHelper.getUserFrom());
        builder.addParam("task_id", MasterManager.getMasterId());
        builder.addParam("adv_type", 2);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("getBannerAdvertisement result:" + response.toString(), false);
                try {
                    if (response.getInt("code") == 0) {
                        // getJSONArray throws if "list" is missing. The catch then reports the
                        // still-failed result.
                        JSONArray bannerJsonArray = response.getJSONArray("list");
                        // Sized to the array, and entries keep the server's order.
                        List<Banner> banners = new ArrayList<>(bannerJsonArray.length());
                        for (int i = 0; i < bannerJsonArray.length(); i++) {
                            JSONObject jsonObject = bannerJsonArray.getJSONObject(i);
                            Banner banner = Banner.fromJsonObj(jsonObject);
                            banners.add(banner);
                        }

                        result.setObject(banners);
                        result.setSuccess(true);

                        // Both response branches call the listener without a null check, while
                        // onFailure checks it.
                        listener.onCompleted(result);
                    } else {
                        listener.onCompleted(result);
                    }
                } catch (JSONException e) {
                    listener.onCompleted(result);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onCompleted(result);
                }
            }
        });
    }

    /**
     * Formats a URL without any request. For example, region 5 and "b.png" give "<upload
     * host>/banner/1/moment/5/b.png".
     */
    public static String getMomentBannerUrl(String imageName) {
        Master master = MasterManager.getMaster();
        int region = master.getRegRegion();
        return String.format(Locale.ENGLISH, "%1$s/banner/%2$d/%3$s/%4$d/%5$s",
                ApiUrls.getUploadUrl(), 1, "moment", region, imageName);
    }


    /**
     * 生成公共参数 build_common_params
     */
    public static JSONObject buildCommonParams() {
        // If getMaster throws before the object is created, null is returned. If a later put
        // throws, the partly filled object is returned. Callers must handle both cases.
        JSONObject jsonObject = null;
        try {
            Master master = MasterManager.getMaster();
            jsonObject = new JSONObject();
            // 用户ID
            jsonObject.put("user_id", MasterManager.getMasterId());
            // 会话ID
            jsonObject.put("session_id", MasterManager.getSessionId());
            // 授权Key
            jsonObject.put("authen_key", MasterManager.getMaster().getAuthKey());
            // 客户端类型，手机传1
            jsonObject.put("c_type", 1);
            // 手机平台类别
            jsonObject.put("p_type", 3);
            // 软件版本号
            jsonObject.put("ver", VersionUtils.getVersionMinor());
            // 本地化参数
            jsonObject.put("lang", Locale.getDefault().toLanguageTag());
            // 注册地区
            jsonObject.put("region", master.getRegRegion());
            // 注册国家代码
            jsonObject.put("country_code", master.getRegCountry());
            // 用户终端app类型
            jsonObject.put("app_type", 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 生成公共参数 build_common_params
     */
    public static Map buildCommonParamsMap() {
        // Raw, untyped map with the same keys and the same null or partly filled return rule as
        // buildCommonParams. The values are a mix of numbers and strings.
        Map mapObject = null;
        try {
            Master master = MasterManager.getMaster();
            mapObject = new HashMap();
            // 用户ID
            mapObject.put("user_id", MasterManager.getMasterId());
            // 会话ID
            mapObject.put("session_id", MasterManager.getSessionId());
            // 授权Key
            mapObject.put("authen_key", MasterManager.getMaster().getAuthKey());
            // 客户端类型，手机传1
            mapObject.put("c_type", 1);
            // 手机平台类别
            mapObject.put("p_type", 3);
            // 软件版本号
            mapObject.put("ver", VersionUtils.getVersionMinor());
            // 本地化参数
            mapObject.put("lang", Locale.getDefault().toLanguageTag());
            // 注册地区
            mapObject.put("region", master.getRegRegion());
            // 注册国家代码
            mapObject.put("country_code", master.getRegCountry());
            // 用户终端app类型
            mapObject.put("app_type", 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapObject;
    }

    /**
     * 获取开发者配置项
     */
    public static void getDevelopConfig(final SwitchKey group, final ConfigManager.ConfigMapListener listener) {
        // Asks for the development switches of one group. It reports true with a
        // SwitchKey-to-string map on code 0, and false with a null map otherwise.
        Logger2.info("A/devtag", "getDevelopConfig start");
        String url = ApiUrls.getRawHost() + "/config/develop_config_list";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("op_type", 1203);
        builder.addParam("key", group.getValue());
        builder.getAsync(new JsonCallback() {

            @Override
            public void onFailure(Exception e) {
                Logger2.exception(e, "devtag", true);
                // The listener is called without a null check here, unlike in the response
                // branches.
                listener.onChanged(false, group, null);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.info("A/devtag", "getDevelopConfig result: " + response);
                try {
                    if (response.getInt("code") == 0) {
                        Map map = new HashMap<>(0);
                        JSONArray jsonArray = response.getJSONArray("list");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // cfg_type must be a decimal string. Only JSONException is caught
                                // below, so a NumberFormatException from parseInt leaves
                                // onResponse without calling the listener.
                                String key = jsonObject.getString("cfg_type");
                                String value = jsonObject.getString("cfg_value");
                                // Types that SwitchKey does not define are dropped, so the map
                                // holds only known keys. A later duplicate type overwrites the
                                // earlier value.
                                if (SwitchKey.isDefined(Integer.parseInt(key))) {
                                    map.put(SwitchKey.fromValue(Integer.parseInt(key)), value);
                                }
                            }
                        }

                        if (listener != null) {
                            listener.onChanged(true, group, map);
                        }
                    } else if (listener != null) {
                        listener.onChanged(false, group, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onChanged(false, group, null);
                    }
                }
            }
        });
    }

    /**
     * 获取内测版本更新信息
     */
    public static void getExperienceUpdate(ResultCallback listener) {
        // Starts as a failure, and the listener is reached exactly once from each callback path.
        HttpResult result = new HttpResult(false);
        String url = ApiUrls.getRawHost() + "/version_control/experience_upd";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    Logger2.debug("getExperienceUpdate", "response = " + response);
                    if (response.getInt("code") == 0) {
                        // Success is set before the fields are read. If a later getter throws, the
                        // result still says success, but no ExperienceVersion object is attached.
                        result.setSuccess(true);

                        ExperienceVersion version = new ExperienceVersion();
                        version.setValid(response.getInt("valid"));
                        version.setUpdVer(response.getLong("upd_ver"));
                        version.setExperienceIntro(response.getString("experience_intro"));
                        version.setUpdLog(response.getString("upd_log"));
                        version.setUrl(response.getString("url"));
                        result.setObject(version);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (listener != null) {
                        listener.onCompleted(result);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onCompleted(result);
                }
            }
        });
    }


    /**
     * @return 游戏的链接
     */
    public static String buildGameUrl(String gameId,String color,boolean isAutoGame) {
       // The media URL is placed directly into the format pattern. For example, gameId "g1", color
       // "red" and auto true give "<media url>7034/g1/red/1".
       return  String.format(Locale.ENGLISH,ApiUrls.getMediaUrl()+"%d/%s/%s/%d",7034,gameId,color,isAutoGame?1:0);
    }


    /**
     *
     * @param sceneId 场景的id
     * @return 游戏场景下载链接
     */
    public static String buildSceneDownloadUrl(int sceneId) {
        // Puts sceneId in the third slot between fixed numbers. For example, sceneId 12 gives
        // "<media url>7041/1/12/1/0/1".
        return  String.format(Locale.ENGLISH,ApiUrls.getMediaUrl()+"%d/%d/%d/%d/%d/%d",7041,1,sceneId,1,0,1);
    }

    /**
     * 获取游戏场景配置并保存到本地配置文件
     *
     * @param version 文件的版本
     */
    public static void fetchMatchGameSceneConfig(final int version, final ResultCallback listener) {
        // Parses the scene list into beans, then saves the whole reply as UTF-8 JSON in a config
        // file tied to version. Success is reported only after the write completes.
        final HttpResult result = new HttpResult(false);
        String url = ApiUrls.getRawHost() + "/chat/chat_room_scene_config_list";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("op_type", 1229);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger2.info("MatchGameDownloadScene", "getMatchGameConfigFile downloadError = " + e.toString());
                result.setSuccess(false);
                listener.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.info("MatchGameDownloadScene", "getMatchGameConfigFile response = "+ response.toString());
                try {
                    if (response.getInt("code") == 0) {
                        JSONArray array = response.getJSONArray("list");
                        List<MatchGameSceneBean> matchGameScenes = new ArrayList<>();
                        for (int i = 0; i < array.length(); ++i) {
                            JSONObject temp = array.getJSONObject(i);
                            if (temp != null) {
                                // optInt defaults a missing id to 0, so such an entry is still
                                // added with id 0.
                                int sceneId = temp.optInt("scene_id");
                                int themeId = temp.optInt("theme_id");
                                matchGameScenes.add(new MatchGameSceneBean(sceneId, themeId));
                            }
                        }
                        // The file path depends on version, so each version gets its own cached
                        // file.
                        File file = new File(CachePaths.matchGameConfigFile(version));
                        if (!file.exists()) {
                            // Creates only the file. If its parent directory is missing, an
                            // IOException goes to the catch and the result stays failed.
                            file.createNewFile();
                        }
                        // Opening the stream replaces earlier contents, and try-with-resources
                        // closes it even if write throws.
                        try (FileOutputStream stream = new FileOutputStream(file)) {
                            stream.write(response.toString().getBytes(StandardCharsets.UTF_8));
                        }
                        result.setSuccess(true);
                        result.setObject(matchGameScenes);
                    } else {
                        result.setSuccess(false);
                    }
                } catch (JSONException | IOException e) {
                    Logger2.exception(e, "MatchGameDownloadScene", true);
                    // Both parse and file errors are sent to Crashlytics. The result keeps its
                    // initial failed state.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // Called once after the try, whatever the outcome.
                listener.onCompleted(result);
            }
        });
    }

    /**
     * 获取游戏主题
     */
    public static void getMatchGameThemes(ResultCallback listener) {
        // Reads themes from "list_info", not "list". Missing fields fall back to 0 or "".
        HttpResult result = new HttpResult(false);
        String url = ApiUrls.getRawHost() + "/chat/chat_room_theme_config_list";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("op_type", 1233);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.verbose("CommonWebAPI  getMatchGameThemes", response.toString());
                    try {
                        if (response.getInt("code") == 0) {
                            JSONArray array = response.getJSONArray("list_info");
                            List<MatchGameTheme> matchGameThemes = new ArrayList<>();

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject temp  = array.getJSONObject(i);
                                if (temp != null) {
                                    long themeId = temp.optLong("theme_id");
                                    String themeName = temp.optString("theme_name");
                                    int themeWeight = temp.optInt("weight");
                                    matchGameThemes.add(new MatchGameTheme(themeId,themeName,themeWeight));
                                }
                            }
                            result.setSuccess(true);
                            result.setObject(matchGameThemes);
                        }else {
                            result.setSuccess(false);
                        }
                    } catch (JSONException e) {
                        // On a parse error, success stays at its initial false and no list is
                        // attached.
                        e.printStackTrace();
                    }
                listener.onCompleted(result);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Logger2.verbose("CommonWebAPI  getMatchGameThemes", " 拉取Web配置资源失败" + e.getMessage());
                result.setSuccess(false);
                listener.onCompleted(result);
            }
        });
    }


    /**
     * 获取运营活动数据
     */
    public static void getOperationActivity(ResultCallback listener) {
        // Every activity and scene field uses a strict getter. A single missing or mistyped field
        // throws, so the listener gets a failed result with no model.
        HttpResult result = new HttpResult(false);
        String url = ApiUrls.getRawHost() + "/config/room_activity";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("task_id", 1);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.verbose("CommonWebAPI  getOperationActivity", response.toString());
                try {
                    if (response.getInt("code") == 0) {
                        JSONObject activity_info = response.getJSONObject("activity_info");
                        OperationActivityModel operationActivityModel = new OperationActivityModel();
                        operationActivityModel.setOperationActivityID(activity_info.getInt("active_id"));
                        operationActivityModel.setActivityName(activity_info.getString("active_name"));
                        operationActivityModel.setActivityStartTime(activity_info.getString("begin_dt"));
                        operationActivityModel.setActivityEndTime(activity_info.getString("end_dt"));
                        operationActivityModel.setActivityUrl(activity_info.getString("active_url"));
                        operationActivityModel.setBeginTime(activity_info.getInt("begin_timestamp"));
                        operationActivityModel.setEndTime(activity_info.getInt("end_timestamp"));
                        JSONArray sceneArray = activity_info.getJSONArray("scene_info");
                        List<SceneInfo> sceneInfoList = new ArrayList<>();

                        for (int i = 0; i < sceneArray.length(); i++) {
                            JSONObject temp = sceneArray.getJSONObject(i);
                            if (temp != null) {
                                SceneInfo sceneInfo = new SceneInfo();
                                sceneInfo.setActivityId(temp.getInt("active_id"));
                                sceneInfo.setSceneId(temp.getInt("scene_id"));
                                sceneInfo.setSceneName(temp.getString("scene_name"));
                                // insert_timestamp is read as a string, while the activity's begin
                                // and end timestamps are read as ints.
                                sceneInfo.setInsertTime(temp.getString("insert_timestamp"));
                                sceneInfoList.add(sceneInfo);
                            }
                        }
                        operationActivityModel.setSceneInfoList(sceneInfoList);
                        result.setSuccess(true);
                        result.setObject(operationActivityModel);
                    }else {
                        result.setSuccess(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.onCompleted(result);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Logger2.verbose("CommonWebAPI  getOperationActivity", " 拉取运营活动失败" + e.getMessage());
                result.setSuccess(false);
                listener.onCompleted(result);
            }
        });
    }




    /**
     * 获取服务器的配置项
     *
     * @param config   服务器配置项
     */
    public static void getServerConfig(final ConfigManager2 config, final ConfigManager.SwitchStateListener listener) {
        // config.getKey() is sent as both task_id and key.
        String url = ApiUrls.getRawHost() + "/config/common_client_config_list";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("op_type", 1058);
        builder.addParam("task_id", config.getKey());
        builder.addParam("key", config.getKey());
        builder.getAsync(new JsonCallback() {

            @Override
            public void onFailure(Exception e) {
                Logger2.exception(e, "devtag", true);
                // The listener is called here without a null check.
                listener.onChanged(false, config, null);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("getServerConfig result: " + response);
                try {
                    if (response.getInt("code") == 0) {
                        Map map = new HashMap<>(0);
                        JSONArray jsonArray = response.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String key = jsonObject.getString("cfg_type");
                            String value = jsonObject.getString("cfg_value");
                            // Only types defined in ConfigManager2 are kept. Both JSONException
                            // and NumberFormatException are caught below, so a non-numeric
                            // cfg_type gives a failed report.
                            if (ConfigManager2.isDefined(Integer.parseInt(key))) {
                                map.put(ConfigManager2.fromValue(Integer.parseInt(key)), value);
                            }
                        }

                        if (listener != null) {
                            listener.onChanged(true, config, map);
                        }
                    } else if (listener != null) {
                        listener.onChanged(false, config, null);
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onChanged(false, config, null);
                    }
                }
            }
        });
    }

    /**
     * 获取服务器的闪屏配置
     */
    public static void getSplashConfig(final SplashConfigCallback listener) {
        // Sends the splash type and the screen size, and reports the picture and video arrays back
        // as raw JSON text.
        String url = ApiUrls.getRawHost() + "/advertisement/get_splash_config";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        // 闪屏类型
        builder.addParam("type", BuildTypeHelper.getSplashType());
        // 闪屏分辨率
        builder.addParam("resolution", BuildTypeHelper.getScreenWidth() + "x" + BuildTypeHelper.getScreenHeight());
        builder.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("splash image info result:" + response.toString(), false);
                try {
                    if (response.getInt("code") == 0) {
                        // Both arrays must be present: a missing one throws and is reported as a
                        // failure with nulls. The listener is called here without a null check.
                        String picStr = response.getJSONArray("pic_info").toString();
                        String videoStr = response.getJSONArray("adv_info").toString();
                        listener.onSplashConfigResult(true, picStr, videoStr);
                    } else {
                        listener.onSplashConfigResult(false, null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onSplashConfigResult(false, null, null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onSplashConfigResult(false, null, null);
                }
            }
        });
    }

    /**
     * 闪屏配置回调
     */
    public interface SplashConfigCallback {
        /**
         * picUrls and advUrls hold JSON array text on success and are both null on failure.
         */
        void onSplashConfigResult(boolean isSuccess, String picUrls, String advUrls);
    }

    /**
     * @param themeId 游戏主题的id
     * @return 游戏主题的链接
     */
    public static String buildThemeUrl(long themeId) {
        // Puts themeId in the third slot. For example, themeId 3 gives "<media
        // url>7041/2/3/1/1/1".
        return String.format(Locale.ENGLISH, ApiUrls.getMediaUrl() + "%d/%d/%d/%d/%d/%d", 7041, 2, themeId, 1, 1, 1);
    }


    /**
     * 缩短链接
     */
    public static String shortenUrl(String longUrl) {
        // Sends the request synchronously on the calling thread, and falls back to longUrl on any
        // failure.
        try {
            String url = ApiUrls.getCdnUrl() + "add";
            HttpRequestBuilder builder  = new HttpRequestBuilder(url);
            builder.addParam("url", longUrl);

            JSONObject jsonObject = Http.getJson(builder.getBaseUrl());
            // optInt defaults to -1, so a reply with no code counts as a failure.
            if (jsonObject != null && jsonObject.optInt("code", -1) == 0) {
                String shortCode = jsonObject.optString("short_code");
                if (!TextUtils.isEmpty(shortCode)) {
                    String shortUrl = ApiUrls.getCdnUrl() + shortCode;
                    // Carries the ywht query parameter from the long URL over to the short one, if
                    // the long URL has it.
                    return appendQueryParam(shortUrl, longUrl, "ywht");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return longUrl;
    }


    /**
     * 分享统计
     */
    public static void reportAppShare(int shareID, int from) {
        // Fire-and-forget share report: failures are ignored and replies are only logged.
        String url = ApiUrls.getPackUrl() + "/trace/app_share";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("task_id", 1);
        builder.addParam("share_type", shareID);
        builder.addParam("share_from", from);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
            }
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.verbose("insertClientShareLog", response.toString());
            }
        });
    }
    /**
     * 签到分享统计
     */
    public static void reportSignShare(int shareID) {
        // Same fire-and-forget pattern as reportAppShare, without a share_from value.
        String url = ApiUrls.getPackUrl() + "/trace/sign_share";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("task_id", 1);
        builder.addParam("share_type", shareID);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
            }
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.verbose("insert_log_day_sign_share", response.toString());
            }
        });
    }


    /**
     * 登陆页面点击数据上报服务
     * @param tagId 标签ID
     */
    public static void reportRegLoginPageClick(int tagId, ResultCallback listener) {
        HttpResult result = new HttpResult(false);

        String url = ApiUrls.getPackUrl() + "/trace/reg_login_page_click";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        // The device MAC address from DeviceIdUtil identifies the device before login.
        builder.addParam("mac_addr", DeviceIdUtil.getMacAddress(AppContext.getApplication()));
        builder.addParam("tag_id", tagId);
        // Milliseconds divided by 1000 give whole seconds. For example, 1,700,000,000,123 ms
        // becomes 1,700,000,000.
        builder.addParam("log_dt", (System.currentTimeMillis()/1000));

        builder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    int resultCode = response.getInt("code");
                    if (resultCode == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(resultCode);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (listener != null) {
                        listener.onCompleted(result);
                    }
                }
            }
        });
    }
    /**
     * 点开用户主页 类型的点击统计
     */
    public static void reportUserPageClass(String className, ResultCallback listener) {
        // Follows reportTutorTaskClick: it starts as a failure with Integer.MAX_VALUE as extra
        // data, stores the raw code as the object, and sets success only on code 0.
        HttpResult result = new HttpResult(false);
        result.setExtraData(Integer.MAX_VALUE);
        String url = ApiUrls.getPackUrl() + "/trace/user_page_class_click";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("user_from", BuildTypeHelper.getUserFrom());
        builder.addParam("class_name", className);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    Logger2.debug("openUserPageStatistics", "response = " + response.toString());
                    int resultCode = response.getInt("code");
                    if (resultCode == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(resultCode);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (listener != null) {
                        listener.onCompleted(result);
                    }
                }
            }
        });
    }


}
