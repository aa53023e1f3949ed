/*
 * Wraps the couple-house server endpoints as static calls that each build one request, send it
 * asynchronously through the Http layer and report the outcome through a callback. Most methods
 * create an HttpResult that starts unsuccessful, then fill in success plus a parsed payload (bean
 * lists, Gson-mapped configs or a server code) from the JSON response before passing it to
 * ResultCallback.onCompleted. The file download reports through a TransferListener and the image
 * upload through an UploadCallback. Parameters travel either as HttpRequestBuilder query
 * parameters or as common parameters serialized to JSON in a json= query string. Two endpoints
 * also store their raw response text in PrefsStore or AppCache.
 */
package api.web;

import android.content.Context;

import pelnefen.LoginManager2;
import app.apiurl.GsonUtils;
import app.analytics.VersionUtils;
import app.events2.ApiUrls;
import app.zalvonor.ZalvonorResManager;
import app.prefs.AppCache;
import app.prefs.PrefsStore;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.network.http.callbacks.FileCallback;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;
import cn.velmeria.lmkit.utils.RSASigner;
import cn.velmeria.pengpeng.R;

import couple.CoupleDetailsUI;
import couple.model.CouplePraiseBean;
import couple.model.CoupleRankBean;
import couple.model.CpHouseOrnamentConfig;
import couple.model.CpHouseSpecialOrnamentConfig;
import couple.model.CpMemo;
import couple.model.ZalvonorConfigListData;
import couple.model.PunchDataBean;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pet.model.RankOwnInfo;

import logging.Logger2;

import transfer.TransferListener;

/**
 * Holds only static methods and no fields, so each call works on its own result object and
 * concurrent requests share no state.
 */
public abstract class CoupleHttpApi {

    /**
     * 举报情侣客消息
     */
    public static void reportCpHouseMessage(long cpid, String message,final int uid, final String uname, final ResultCallback callback) {

        // Starts unsuccessful with no object, which is exactly what the caller gets if building
        // the request throws.
        final HttpResult result = new HttpResult(false);
        FormBody.Builder builder = new FormBody.Builder();

        // The query ends open at json= so the URL-encoded parameter JSON can be appended once the
        // map is complete.
        String url = ApiUrls.getBlogUrl() + "/report/report_cp_house_msg_borard?json=";
        try {

            // The same map is both serialized into the URL and passed to the signer, so the
            // signature covers exactly the parameters the server receives; all keys must be added
            // before either step.
            Map<String, Object> params = CommonWebAPI.buildCommonParamsMap();
            params.put("cp_id", cpid);
            params.put("message", message);
            String userName = MasterManager.getMasterName();
            params.put("user_name", userName);
            params.put("reported_id", uid);
            params.put("reported_name", uname);

            // URL-encoding is required because the JSON text contains braces, quotes and colons
            // that cannot appear raw in a query string.
            url += URLEncoder.encode(new JSONObject(params).toString(), "UTF-8");
            String privateRsaKey = LoginManager2.getRsaPrivateKey();
            // When no private key is available a fixed placeholder string is passed instead of
            // null, so signing still runs and the request is still sent.
            builder.add("sign", RSASigner.rsaSign(params, "RSA2", privateRsaKey != null ? privateRsaKey : "error_rsa_key", "UTF-8"));
        } catch (Exception e) {
            // Any exception while encoding or signing ends the call here: the callback gets
            // success false with no object and nothing is posted.
            if (callback != null) {
                callback.onCompleted(result);
            }
            return;
        }

        // Only the signature goes in the form body; the parameters themselves travel in the URL.
        Http.postAsync(url, builder.build(), new JsonCallback() {
            @Override
            public void onResponse(JSONObject allData, Headers headers) {
                // optInt returns 0 when "code" is absent, so a response without a code counts as
                // success.
                int code = allData.optInt("code");
                if (code == 0) {
                    result.setSuccess(true);
                    // The server code is stored in both branches so the caller can tell codes
                    // apart, e.g. code 5 gives success false with object 5.
                    result.setObject(code);
                } else {
                    result.setSuccess(false);
                    result.setObject(code);
                }
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                // -1 is the object for a transport failure, separating it from codes the server
                // actually returned.
                result.setObject(-1);
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * 下载信物特权资源
     *
     * @return 下载请求的 Call
     */
    public static Call downloadFile(String zalvonorId, final TransferListener listener) {
        // One result serves both outcomes; on failure its object is never set.
        final ApiResult result = new ApiResult(false);
        String url = ZalvonorResManager.getPrivilegePath(zalvonorId);
        // The body is written to the temp zip path from ZalvonorResManager, and the returned Call
        // lets the caller cancel the transfer.
        return new HttpRequestBuilder(url).getAsyncCall2(new FileCallback(ZalvonorResManager.getTempZipPath()) {
            @Override
            public void onResponse(File response, Headers headers) {
                result.setSuccess(true);
                result.setObject(response);
                // The listener is used without a null check, so callers must pass a non-null
                // listener.
                listener.onCompleted(result);
            }

            @Override
            public void onFailure(Exception error) {
                result.setSuccess(false);
                listener.onCompleted(result);
            }

            @Override
            public void onProgressChanged(long progress, long max) {
                // Progress is passed through unchanged in the units the FileCallback reports.
                listener.onProgressChanged(progress, max);
            }
        }, false);
    }


    /**
     * 获取所有情侣客配置和配饰的信息
     */
    public static void getOrnamentConfig(final ResultCallback callback) {
        final HttpResult result = new HttpResult(false);
        String url = ApiUrls.getBlogUrl() + "/cp/ornament_config_list";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("task_id", 1);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject allData, Headers headers) {

                Logger2.info("getCpHouseOrnamentConfig response: " + allData.toString());
                try {
                    // Gson maps the whole response onto CpHouseOrnamentConfig, and the success
                    // decision uses the code field of that bean.
                    CpHouseOrnamentConfig cpHouseOrnamentConfig = GsonUtils.instance.getGson().fromJson(allData.toString(), CpHouseOrnamentConfig.class);
                    if (cpHouseOrnamentConfig.getCode() == 0) {
                        result.setSuccess(true);
                    } else {
                        result.setSuccess(false);
                    }
                    // The callback fires for every code, and for an exception.
                    if (result.isSuccess()) {
                        // The object is attached only for code 0, so a non-zero code reaches the
                        // callback as success false with a null object.
                        result.setObject(cpHouseOrnamentConfig);
                    }
                    if (callback != null) {
                        callback.onCompleted(result);
                    }
                    // The raw response is stored only for code 0, and only after the callback
                    // has run.
                    if (result.isSuccess()) {
                        PrefsStore.setCpHouseOrnamentConfig(allData.toString());
                    }

                } catch (Exception e) {
                    // A parse failure lands here and reports success false; nothing is stored in
                    // PrefsStore.
                    e.printStackTrace();
                    result.setSuccess(false);
                    if (callback != null) {
                        callback.onCompleted(result);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The result is updated only when a callback exists, since nobody else reads it.
                if (callback != null) {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * 获取对应地方的装饰
     */
    public static void getSpecialOrnamentConfigs(List<Integer> ids, final ResultCallback callback) {
        final HttpResult result = new HttpResult(false);
        String url = ApiUrls.getBlogUrl() + "/cp/ornament_configs";

        // Joins the ids with commas and no trailing separator, e.g. [3, 7, 9] becomes "3,7,9"; an
        // empty list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();

        try {
            for (int i = 0; i < ids.size(); i++) {
                stringBuilder.append(ids.get(i));

                if (i != ids.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        } catch (Exception e) {
            // A null list throws inside the loop, which reports success false and sends no
            // request.
            if (callback != null) {
                callback.onCompleted(result);
            }
            return;
        }

        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("ornament_ids", stringBuilder.toString());
        builder.addParam("task_id", 1);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject allData, Headers headers) {

                Logger2.info("getCpHouseOrnamentConfig response: " + allData.toString());
                try {
                    // Maps the response onto CpHouseSpecialOrnamentConfig, a different bean from
                    // the full config list, and takes its code from there.
                    CpHouseSpecialOrnamentConfig cpHouseOrnamentConfig = GsonUtils.instance.getGson().fromJson(allData.toString(), CpHouseSpecialOrnamentConfig.class);
                    if (cpHouseOrnamentConfig.getCode() == 0) {
                        result.setSuccess(true);
                    } else {
                        result.setSuccess(false);
                    }
                    // The callback runs only for code 0 or a parse exception; a response with a
                    // non-zero code produces no callback at all.
                    if (result.isSuccess()) {
                        result.setObject(cpHouseOrnamentConfig);
                        if (callback != null) {
                            callback.onCompleted(result);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                    if (callback != null) {
                        callback.onCompleted(result);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }
            }
        });
    }

    public static void getZalvonorPrivilegeConfig(final ResultCallback callback) {
        final HttpResult result = new HttpResult(false);

        String url = ApiUrls.getBlogUrl() + "/cp/zalvonor_privilege_config?json=";
        try {
            // Only the common parameters are sent, as encoded JSON in the query and without a
            // signature, unlike the report call.
            url += URLEncoder.encode(CommonWebAPI.buildCommonParams().toString(), "UTF-8");
        } catch (Exception e) {
            if (callback != null) {
                callback.onCompleted(result);
            }
            return;
        }

        Http.getAsync(url, new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger2.debug("zalvonor_privilege_config onFailure: " + e.toString());
                if (callback != null) {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject allData, Headers headers) {
                Logger2.debug("zalvonor_privilege_config onResponse: " + allData.toString());
                int code = allData.optInt("code");
                if (code == 0) {
                    // The raw response text is cached in AppCache before it is parsed, so the
                    // cache holds the server's exact JSON.
                    AppCache.setZalvonorConfig(allData.toString());
                    // The parsed ZalvonorConfigListData is what the callback receives, while the
                    // cache keeps the string form.
                    ZalvonorConfigListData zalvonorConfigListData = GsonUtils.instance.getGson().fromJson(allData.toString(), ZalvonorConfigListData.class);
                    result.setObject(zalvonorConfigListData);
                    result.setSuccess(true);
                } else {
                    result.setSuccess(false);
                }
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    public static void getCpMemos(long cpId, long startOffset, final ResultCallback callback) {
        String url = ApiUrls.getBlogUrl() + "/cp/msg_event";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("cp_id", cpId);
        builder.addParam("start_offset", startOffset);

        final HttpResult result = new HttpResult(false);

        builder.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject allData, Headers headers) {
                // Defaulting to -1 means a response with no code is treated as a failure here,
                // which is the opposite of the optInt default used in the report call.
                if (allData.optInt("code", -1) == 0) {
                    List<CpMemo> memos = new ArrayList<>();
                    JSONArray jsCpMemos = allData.optJSONArray("list");
                    // A missing or empty "list" still yields success with an empty memo list.
                    if (jsCpMemos != null && jsCpMemos.length() > 0) {
                        for (int i = 0; i < jsCpMemos.length(); ++i) {
                            JSONObject jsCpMemo = jsCpMemos.optJSONObject(i);
                            // Array entries that are not JSON objects are skipped instead of
                            // failing the whole page.
                            if (jsCpMemo != null) {
                                int uid = jsCpMemo.optInt("user_id");
                                String content = jsCpMemo.optString("msg_content");
                                long created = jsCpMemo.optLong("insert_dt");
                                CpMemo memo = new CpMemo(uid, content, created);
                                memos.add(memo);
                            }
                        }
                    }

                    // A missing "finished" flag defaults to 1, so the caller treats the history as
                    // complete and stops paging.
                    result.setEnd(allData.optInt("finished", 1) == 1);
                    // The server's next offset goes into extraData for the following call's
                    // startOffset; if it is missing, 0 is stored.
                    result.setExtraData(allData.optLong("start_offset"));
                    result.setSuccess(true);
                    result.setObject(memos);
                }

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    // On failure the result is passed exactly as created: success false with no
                    // object and no paging data.
                    callback.onCompleted(result);
                }
            }
        });
    }


    /**
     * GET 请求情侣客点赞列表
     */
    public static void getCpPraiseList(long cpId, final ResultCallback callback) {
        final HttpResult result = new HttpResult(false);

        String url = ApiUrls.getBlogUrl() + "/cp/praise_list";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("task_id", 1);
        builder.addParam("cp_id", cpId);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject jsonObject, Headers headers) {

                Logger2.info("requestCPPraiseList response: " + jsonObject.toString());
                try {
                    // Success is decided only by code 0; a missing code defaults to -1 and fails.
                    result.setSuccess(jsonObject.optInt("code", -1) == 0);
                    // For a non-zero code neither branch calls the callback, so the caller hears
                    // nothing.
                    if (result.isSuccess()) {
                        List<CouplePraiseBean> coupleRankDatas = new ArrayList<>();
                        // getJSONArray throws JSONException when "data" is missing, which sends
                        // the caller success false through the catch block.
                        JSONArray infoArr = jsonObject.getJSONArray("data");
                        if (infoArr != null) {
                            for (int i = 0; i < infoArr.length(); i++) {
                                // One entry that is not an object throws and fails the whole list
                                // instead of being skipped.
                                coupleRankDatas.add(CouplePraiseBean.json2CouplePraiseBean(infoArr.getJSONObject(i)));
                            }
                        }
                        result.setObject(coupleRankDatas);
                        if (callback != null) {
                            callback.onCompleted(result);
                        }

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

    /**
     * 情侣客排行榜
     *
     * @param type     排行榜类型
     * @param page     第几页
     */
    public static void getCpRankList(int type, int page, final ResultCallback callback) {
        final HttpResult result = new HttpResult(false);
        String url = ApiUrls.getBlogUrl() + "/cp/rank_list";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("page", page);
        // Every page asks for a fixed 100 entries; the caller controls only the page number and
        // type.
        builder.addParam("page_size", 100);
        builder.addParam("type", type);
        builder.addParam("task_id", 1);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject jsonObject, Headers headers) {

                Logger2.info("requestCPRankData response: " + jsonObject.toString());
                try {
                    result.setSuccess(jsonObject.optInt("code", -1) == 0);
                    if (result.isSuccess()) {
                        List<CoupleRankBean> coupleRankDatas = new ArrayList<>();
                        JSONArray infoArr = jsonObject.getJSONArray("data");
                        if (infoArr != null) {
                            for (int i = 0; i < infoArr.length(); i++) {
                                coupleRankDatas.add(CoupleRankBean.json2CoupleRankData(infoArr.getJSONObject(i)));
                            }
                        }
                        // The caller's own rank comes from the top-level "rank" field and defaults
                        // to 0 when absent.
                        int rank = jsonObject.optInt("rank");
                        RankOwnInfo ownInfo = null;
                        String ownInfoStr = jsonObject.optString("own_info");
                        if (ownInfoStr != null) {
                            // own_info is read as text and mapped by Gson; if the mapping yields
                            // null a default RankOwnInfo is created so the rank is still
                            // delivered.
                            ownInfo = GsonUtils.instance.getGson().fromJson(ownInfoStr, RankOwnInfo.class);
                            if (ownInfo == null) {
                                ownInfo = new RankOwnInfo();
                            }
                            ownInfo.setRank(rank);
                        }
                        // The caller's own entry travels as the attachment while the page list is
                        // the object, so callers read both from one result.
                        result.setAttachment(ownInfo);
                        result.setObject(coupleRankDatas);
                        if (callback != null) {
                            callback.onCompleted(result);
                        }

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

    /**
     * 情侣客打卡记录
     */
    public static void getCpPunchDataList(long cpid, String startDt, String endDt, final ResultCallback callback) {
        final HttpResult result = new HttpResult(false);
        String url = ApiUrls.getBlogUrl() + "/cp/clock_list";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("cp_id", cpid);
        // The date strings are sent exactly as given; their format is not checked here.
        builder.addParam("start_dt", startDt);
        builder.addParam("end_dt", endDt);
        builder.addParam("task_id", 1);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject jsonObject, Headers headers) {

                Logger2.info("requestCpPunchDataList response: " + jsonObject.toString());
                try {
                    // Same rule as the other list calls: only code 0 succeeds, and a non-zero code
                    // produces no callback.
                    result.setSuccess(jsonObject.optInt("code", -1) == 0);
                    if (result.isSuccess()) {
                        List<PunchDataBean> coupleRankDatas = new ArrayList<>();
                        JSONArray infoArr = jsonObject.getJSONArray("data");
                        if (infoArr != null) {
                            for (int i = 0; i < infoArr.length(); i++) {
                                // Each entry is converted by PunchDataBean.json2PunchData, and a
                                // non-object entry throws and fails the whole list.
                                coupleRankDatas.add(PunchDataBean.json2PunchData(infoArr.getJSONObject(i)));
                            }
                        }
                        result.setObject(coupleRankDatas);
                        if (callback != null) {
                            callback.onCompleted(result);
                        }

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


    /**
     * 上传情侣客背景
     */
    public static void uploadCpImage(String filePath, Context mContext, final ProfileBackgroundApi.UploadCallback callback) {
        // The waiting dialog is shown only when the context is a CoupleDetailsUI; any other
        // context uploads without one.
        if(mContext instanceof CoupleDetailsUI){
            ((CoupleDetailsUI)mContext).showWaitingDialogWithoutTimeout(R.string.cp_upload);
        }
        final File uploadFile = new File(filePath);
        // A missing file is reported at once as (false, null) and no request is made; the callback
        // must be non-null here and in the responses.
        if (!uploadFile.exists()) {
            Logger2.error("file is not exists");
            callback.onUploadResult(false, null);
            return;
        }
        String url = ApiUrls.getBackgroundUploadUrl();
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("op_type", 4057);
        builder.addParam("background_id", 4);
        builder.addParam("task_id", 1);
        // file_length is the byte size on disk at the time of the call.
        builder.addParam("file_length", uploadFile.length());
        builder.addParam("client_version", VersionUtils.getVersionMinor());
        // The file is always sent with the image/jpeg content type, whatever its real format.
        builder.uploadFileAsync(uploadFile, "image/jpeg", new JsonCallback() {

            @Override
            public void onResponse(JSONObject jSONObject, Headers headers) {
                boolean success = false;
                String url_info = "";
                try {
                    // getInt throws when "code" is missing, leaving success false and url_info
                    // empty because the read below is skipped; {"code":0,"url_info":"x"} gives
                    // (true, "x").
                    if (jSONObject.getInt("code") == 0) {
                        success = true;
                    }
                    url_info = jSONObject.optString("url_info");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onUploadResult(success, url_info);
            }

            @Override
            public void onFailure(Exception e) {
                // A transport failure passes a null URL, while a response that cannot be read
                // passes an empty string.
                callback.onUploadResult(false, null);
            }
        }, null);
    }

}
