/*
 * Sends client tracking events to server endpoints under the "/trace" path of
 * ApiUrls.getPackUrl(), with one static method per event, so callers never need an instance. Most
 * methods fill an HttpRequest with named parameters and issue an asynchronous GET.
 * logThreadBrowseCount instead posts a JSON body through Http.postAsync, and logVideoEffectAction
 * packs its data as URL-encoded JSON in one query value for Http.getAsync. Methods that take a
 * ResultCallback share one reply pattern: an ApiResult made before the request is marked
 * successful only when the reply's "code" is 0, keeps that code as its object, and is passed to
 * the callback from whichever of onFailure or onResponse runs. The remaining methods only log the
 * outcome through Logger2 or drop it.
 */
package api.web;

import android.os.Build;

import app.events2.ApiUrls;
import app.context.AppContext;
import app.device.DeviceIdUtil;
import app.device.UuidManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import common.model.Banner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import message.model.StrangerPrologue;

import moment.model.ReferInfo;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * 接口请求类
 */

public abstract class TraceApi {
    /**
     * Content type for JSON request bodies; within this class only logThreadBrowseCount uses it,
     * to build its POST body.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     *  打点用户浏览贴子数统计接口
     * @param threadList 贴子类型与浏览数
     */
    public static void logThreadBrowseCount( Map<Integer, Integer> threadList) {
        // An empty map sends nothing at all. The map itself must not be null, because isEmpty is
        // called on it before any other check.
        if (threadList.isEmpty()) {
            return;
        }

        String url = ApiUrls.getPackUrl() + "/trace/thread_browse_cnt";

        // Starts from the shared parameters built by CommonWebAPI.buildCommonParams, then adds
        // c_type and browse_data to that same object, so the posted body carries both the common
        // fields and the counts.
        JSONObject reqDataJson = CommonWebAPI.buildCommonParams();
        // Declared outside the try so the post call after the block can see it.
        RequestBody requestBody = null;
        try {
            reqDataJson.put("c_type", 0);
            // Holds one object with "thread_type" and "count" for each type that has an entry.
            // Only keys 1 through 6 are read, so any other key in the map is never sent.
            JSONArray jsonArr = new JSONArray();

            // The six blocks that follow repeat one step for fixed keys, so the entries are always
            // added in key order 1 to 6, whatever order the map iterates in. Example: a map {4=2,
            // 1=7, 9=3} yields two entries, type 1 with count 7 and then type 4 with count 2, and
            // key 9 is dropped.
            Integer momentCount = threadList.get(1);
            // A missing key returns null here, and that type is left out of the array rather than
            // sent with a count of zero.
            if (momentCount != null) {
                JSONObject browseEntry = new JSONObject();
                browseEntry.put("thread_type", 1);
                browseEntry.put("count", momentCount);
                jsonArr.put(browseEntry);
            }

            Integer videoCount = threadList.get(2);
            if (videoCount != null) {
                JSONObject browseEntry = new JSONObject();
                browseEntry.put("thread_type", 2);
                browseEntry.put("count", videoCount);
                jsonArr.put(browseEntry);
            }

            Integer topicCount = threadList.get(3);
            if (topicCount != null) {
                JSONObject browseEntry = new JSONObject();
                browseEntry.put("thread_type", 3);
                browseEntry.put("count", topicCount);
                jsonArr.put(browseEntry);
            }

            Integer pictureCount = threadList.get(4);
            if (pictureCount != null) {
                JSONObject browseEntry = new JSONObject();
                browseEntry.put("thread_type", 4);
                browseEntry.put("count", pictureCount);
                jsonArr.put(browseEntry);
            }

            Integer productCount = threadList.get(5);
            if (productCount != null) {
                JSONObject browseEntry = new JSONObject();
                browseEntry.put("thread_type", 5);
                browseEntry.put("count", productCount);
                jsonArr.put(browseEntry);
            }

            Integer storyCount = threadList.get(6);
            if (storyCount != null) {
                JSONObject browseEntry = new JSONObject();
                browseEntry.put("thread_type", 6);
                browseEntry.put("count", storyCount);
                jsonArr.put(browseEntry);
            }

            // If the map held only keys outside 1 to 6, browse_data is an empty array and the
            // request is still sent, since the early return only tests for an empty map.
            reqDataJson.put("browse_data", jsonArr);

            Logger2.log("browseCnt reqJson: " + reqDataJson.toString());

            // The body is built from the finished JSON string, so any later change to reqDataJson
            // would not reach the request.
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, reqDataJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posts asynchronously and only logs the reply, so the caller learns nothing about success
        // or failure.
        Http.postAsync(url, requestBody, new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("browseCnt success" + response.toString());
            }
            @Override
            public void onFailure(Exception e) {
                Logger2.log("browseCnt failure");
            }
        });
    }

    /**
     *  打点运营活动banner已曝光用户接口
     * @param banner 广告数据
     */
    public static void logBanner(Banner banner) {
        String url = ApiUrls.getPackUrl() + "/trace/banner";

        HttpRequest request = new HttpRequest(url);
        // The banner must be non-null; its ad id and its ad content are sent as banner_id and
        // banner_name.
        request.addParam("banner_id", banner.getAdvId());
        request.addParam("banner_name", banner.getAdvContent());
        // Fire-and-forget GET: both outcomes are only written to the log.
        request.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("logBannerClick success" + response.toString());
            }

            @Override
            public void onFailure(Exception e) {
                Logger2.log("logBannerClick failure");
            }
        });
    }

    /**
     *  打点运营活动banner点击用户接口
     * @param bannerId 广告名称
     * @param opType  0:点到banner; 1"从 banner跳转到活动详情页'"
     */
    public static void logBannerClick(String bannerId, final int opType, final ResultCallback callback) {
        // Created before the request so both callbacks below finish with the same object. It stays
        // unsuccessful unless a reply arrives whose code is 0.
        final ApiResult result = new ApiResult(false);

        String url = ApiUrls.getPackUrl() + "/trace/banner_click";

        HttpRequest request = new HttpRequest(url);
        // The signed-in user's id from MasterManager is sent together with the banner.
        request.addParam("user_id", MasterManager.getMasterId());
        // The bannerId argument travels under the "banner_name" key.
        request.addParam("banner_name", bannerId);
        request.addParam("op_type", opType);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                // On a network failure the callback still runs, with the result unsuccessful and
                // no code stored.
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // getInt throws if "code" is missing or not numeric; the catch below then
                    // leaves the result as it was, and the callback still runs afterwards.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    // The code is stored whether it is zero or not, so a caller can tell server
                    // error codes apart. Example: a reply with code 3 gives an unsuccessful result
                    // whose object is 3.
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A null callback is allowed; the request is still made and its outcome is simply
                // discarded.
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * 记录活动视频动效点击上报
     */
    public static void logVideoEffectAction(final int id, final ResultCallback callback) {
        final ApiResult result = new ApiResult(false);

        // The query parameter name is already in the URL, so the encoded JSON is appended straight
        // after "json=".
        String url = ApiUrls.getPackUrl() + "/trace/video_effect_action?json=";
        try {
            // The common parameters plus the id form one JSON object, which is sent as a single
            // query value.
            JSONObject params = CommonWebAPI.buildCommonParams();
            params.put("id", id);

            // URL-encoding keeps JSON characters such as braces, quotes and colons from breaking
            // the query string; for example {"id":7} becomes %7B%22id%22%3A7%7D.
            url += URLEncoder.encode(params.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();

            // If the URL cannot be built, the callback completes at once, on the calling thread,
            // with an unsuccessful result.
            if (callback != null) {
                callback.onCompleted(result);
            }

            // Returning here means no request is made with a half-built URL.
            return;
        }

        // Calls Http.getAsync with the finished URL instead of using HttpRequest, because the
        // parameters are already inside it.
        Http.getAsync(url, new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // Same reply handling as logBannerClick: code 0 marks success, and the code
                    // becomes the result's object either way.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * 记录聊天室互动机器人打招呼的信息
     * @param tagId 为单机模式默认ID为0,ID 每天自增,上报时会上传里用户的uid；
     * @param roomId 语音房房间id
     */
    public static void logChatroomFriendMsg(final int tagId, final long roomId, final ResultCallback callback) {
        // Uses the no-argument ApiResult constructor, unlike most methods here; it is set
        // successful only on code 0.
        final ApiResult result = new ApiResult();
        String url = ApiUrls.getPackUrl() + "/trace/chatroom_friend_msg";

        HttpRequest request = new HttpRequest(url);
        // tagId and roomId are sent as given, with no range checks.
        request.addParam("tag_id", tagId);
        request.addParam("room_id", roomId);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    // A failed request still reports back with the result untouched.
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // A reply without a numeric "code" throws here, is printed, and the callback
                    // below still runs.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * 打点流光礼物进入CP专属房间
     * @param cpId CP房Id
     * @param opType 0并开启私信;1并且进入个人主页(优先)
     */
    public static void logCpHouseAction(final long cpId, final int opType) {
        // Fire-and-forget: success logs the reply and failure logs the exception's localized
        // message, and nothing reaches the caller.
        String url = ApiUrls.getPackUrl() + "/trace/cp_house_action";
        HttpRequest request = new HttpRequest(url);
        request.addParam("cp_id", cpId);
        request.addParam("op_type", opType);
        request.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("logCpHouseAction success: " + response.toString());
            }

            @Override
            public void onFailure(Exception e) {
                Logger2.log("logCpHouseAction failure: " + e.getLocalizedMessage());
            }
        });
    }

    /*暗黑打点*/
    public static void logDarkTheme(boolean isDarkTheme) {
        String url = ApiUrls.getPackUrl() + "/trace/color_theme";
        HttpRequest request = new HttpRequest(url);
        request.addParam("theme", isDarkTheme ? 2: 1); /*1: 白色默认 2：暗黑*/
        // The theme value is the only parameter; the reply is only logged.
        request.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("logDarkTheme success: " + response.toString());
            }

            @Override
            public void onFailure(Exception e) {
                Logger2.log("logDarkTheme failure: " + e.getLocalizedMessage());
            }
        });
    }

    /**
     *  打点精彩瞬间分享
     * @param shareType 分享类型
     * @param productId  分享产品ID（视频有 视频ID, 作品有 录制点ID，房间背景有 背景ID, 整个手册有 0 ,属性图鉴有属性ID，场景有场景ID）
     */
    public static void logHighLightShare(final int shareType, final int productId) {
        String url = ApiUrls.getPackUrl() + "/trace/highlight_share";
        HttpRequest request = new HttpRequest(url);
        // The sharing user is taken from MasterManager, while share type and product id come from
        // the caller.
        request.addParam("user_id", MasterManager.getMasterId());
        request.addParam("share_type", shareType);
        request.addParam("product_id", productId);
        // No callback is offered, so a failure is visible only in the log.
        request.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("logHighLightShareAction success: " + response.toString());
            }

            @Override
            public void onFailure(Exception e) {
                Logger2.log("logHighLightShareAction failure: " + e.getLocalizedMessage());
            }
        });
    }

    /**
     * 记录语音房内请求上麦的操作
     */
    public static void logInviteMike(long roomId, int peerId, final ResultCallback callback) {
        // Same result pattern as the other callback methods: unsuccessful until a reply with code
        // 0.
        final ApiResult result = new ApiResult(false);

        String url = ApiUrls.getPackUrl() + "/trace/invite_mike";
        HttpRequest request = new HttpRequest(url);
        // Sends the signed-in user as user_id and the invited person as peer_id, together with the
        // room.
        request.addParam("user_id", MasterManager.getMasterId());
        request.addParam("room_id", roomId);
        request.addParam("peer_id", peerId);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // Any exception from reading "code" is caught so that the callback below is
                    // always reached.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     *
     * @param type 1：附近，2：推荐 3:关注 4：PK圈
     */
    public static void logMapLookType(int type, final ResultCallback callback) {
        final ApiResult result = new ApiResult(false);

        String url = ApiUrls.getPackUrl() + "/trace/map_look_type";
        HttpRequest request = new HttpRequest(url);
        // The look type goes out under the "op_type" key.
        request.addParam("op_type", type);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // Code 0 marks success; every numeric code is kept as the result's object.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });

    }

    /**滑块弹窗互动日志（触电监测上报）
     *
     * @param opType
     *  1 弹窗展示,
     *  2 启动拨测
     *  3 拨测失败,
     *  4 拨测成功
     */
    public static void logMapVideo(int peerId, int opType, final ResultCallback callback) {
        final ApiResult result = new ApiResult(false);

        String url = ApiUrls.getPackUrl() + "/trace/map_video";
        HttpRequest request = new HttpRequest(url);
        // The opType value is passed through unchanged; nothing restricts it to the listed values.
        request.addParam("op_type", opType);
        request.addParam("peer_id", peerId);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // Same reply handling: success only on code 0, and the code is kept for the
                    // caller.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * 语聊房新秀拉新浮窗（流量监测上报）
     * @param opType
     *   1：信息流     2：拉新浮窗   3：页面进入
     */
    public static void logMeetSentenceAction(int opType, List<StrangerPrologue> prologues) {
        // A null or empty list returns before any request. Each element must be non-null, since
        // getId is called on every one.
        if (prologues == null || prologues.size() == 0) {
            return;
        }

        String url = ApiUrls.getPackUrl() + "/trace/meet_sentence_action";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", opType);

        // Builds a comma-separated id list: every id is followed by a comma, and the last comma is
        // cut off below. Example: ids 3, 5 and 9 become "3,5,9".
        StringBuilder sbPrologues = new StringBuilder();
        for (StrangerPrologue prologue : prologues) {
            sbPrologues.append(prologue.getId()).append(",");
        }
        // Always true here, because the list is non-empty and every element adds at least its
        // comma, so there is always a trailing comma to remove.
        if (sbPrologues.length() > 0) {
            sbPrologues = new StringBuilder(sbPrologues.substring(0, sbPrologues.length() - 1));
        }

        // The ids are sent as one string parameter rather than as an array.
        request.addParam("sentence_ids", sbPrologues.toString());
        request.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("[logMeetSentenceAction] success" + response.toString());
            }

            @Override
            public void onFailure(Exception e) {
                Logger2.log("[logMeetSentenceAction] failure");
            }
        });
    }

    /**
     * 打点单句拉新信息流点击和浮窗页面进入信息
     * @param opType
     *  1：信息流     2：拉新浮窗   3：页面进入
     */
    public static void logSingleMeetSentenceAction(int opType, StrangerPrologue prologue) {
        // Wraps the single prologue in a one-element list so it passes the empty check in
        // logMeetSentenceAction. The prologue itself must be non-null, because that method calls
        // getId on it.
        List<StrangerPrologue> prologues = new ArrayList<>();
        prologues.add(prologue);
        logMeetSentenceAction(opType, prologues);
    }
  
    /**
     * 点击评论点赞按钮和点击回复
     *
     * @param actionType 1点击回复 2点击点赞
     * @param userIds    点击回复的回复人 数组,如果是点击点赞的动作,不用传递
     */
    public static void logMusicCommentMomentAction(int commentId,
                                                   int musicId,
                                                   int actionType,
                                                   List<ReferInfo> userIds) {
        String url = ApiUrls.getPackUrl() + "/trace/music_comment_moment_action";
        HttpRequest request = new HttpRequest(url);
        // user_id is the signed-in user from MasterManager, not anyone taken from the userIds
        // list.
        request.addParam("user_id", MasterManager.getMasterId());
        request.addParam("comment_id", commentId);
        request.addParam("music_id", musicId);
        request.addParam("action_type", actionType);
        // Only a reply action (type 1) sends the referenced users, so userIds is read only in that
        // case and may be null for the like action.
        if (actionType == 1) {
            try {
                JSONArray array = new JSONArray();
                // Each ReferInfo becomes an object with its user id and user name; an empty list
                // sends an empty array.
                for (ReferInfo info : userIds) {
                    JSONObject object = new JSONObject();
                    object.put("user_id", info.getUserId());
                    object.put("user_name", info.getUserName());
                    array.put(object);
                }
                request.addParam("comment_a_info", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Both callbacks are empty, so the reply and any failure are silently dropped.
        request.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * 分享到动态时调用
     *  以下5个参数,一个圈子评论只需要传递一个即可,其他全传0;比如传递comment_id的话,意味着分享到动态的评论回复为根节点
     */
    public static void logMusicCommentShareMoment(int musicId,
                                                  int commentId,
                                                  int rootCommentId,
                                                  int uplinkUserId,
                                                  int uplinkCommentId) {
        String url = ApiUrls.getPackUrl() + "/trace/music_comment_share_moment";
        HttpRequest request = new HttpRequest(url);
        // All five ids are sent as given, zeros included; the method does not check how many of
        // them are non-zero.
        request.addParam("user_id", MasterManager.getMasterId());
        request.addParam("music_id", musicId);
        request.addParam("comment_id", commentId);
        request.addParam("root_comment_id", rootCommentId);
        request.addParam("uplink_user_id", uplinkUserId);
        request.addParam("uplink_comment_id", uplinkCommentId);
        // The outcome only reaches the log.
        request.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("logMusicCommentShareMomentAction success: " + response.toString());
            }

            @Override
            public void onFailure(Exception e) {
                Logger2.log("logMusicCommentShareMomentAction failure: " + e.getLocalizedMessage());
            }
        });
    }

    /**
     *  打点礼物商城商品点击日志接口
     * @param goodsId 礼物、显示框、累计宝箱、特效、增值产品、勋章产品 Id
     * @param goodsType 1:礼物、2:显示框、3:累计宝箱、4:特效、5:增值产品、6:勋章产品
     */
    public static void logMarketClick(int goodsId, int goodsType, final ResultCallback callback) {
        final ApiResult result = new ApiResult(false);

        // The goods id and goods type are sent without checks; the caller supplies the numbering.
        String url = ApiUrls.getPackUrl() + "/trace/market_click";
        HttpRequest request = new HttpRequest(url);
        request.addParam("goods_id", goodsId);
        request.addParam("goods_type", goodsType);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // Code 0 means success; the numeric code is handed back in the result either
                    // way.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /*风险操作打点*/
    public static void logRiskAction(int tagId, int peerId, final ResultCallback callback) {
        final ApiResult result = new ApiResult(false);

        String url = ApiUrls.getPackUrl() + "/trace/risk_action";
        HttpRequest request = new HttpRequest(url);
        request.addParam("tag_id", tagId);
        request.addParam("peer_id", peerId);
        // The MAC address is read through DeviceIdUtil with the application from AppContext.
        // Together with the OS release and model below, it describes the device that performed the
        // action.
        request.addParam("mac_addr", DeviceIdUtil.getMacAddress(AppContext.getApplication()));
        // Build.VERSION.RELEASE is the user-visible Android version string, and Build.MODEL is the
        // end-user device model name.
        request.addParam("phone_os_version", Build.VERSION.RELEASE);
        request.addParam("phone_type", Build.MODEL);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // A reply without a usable "code" leaves the result unsuccessful; the callback
                    // still fires.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }


    /*搜索结果打点*/
    public static void logSearch(int searchType, String searchKeyWord, final ResultCallback callback) {
        final ApiResult result = new ApiResult(false);

        String url = ApiUrls.getPackUrl() + "/trace/search";
        HttpRequest request = new HttpRequest(url);
        request.addParam("search_type", searchType);
        // The device model is sent alongside the search type and keyword.
        request.addParam("phone_type", Build.MODEL);
        request.addParam("search_key_word", searchKeyWord);

        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // Same reply handling: success on code 0, and the code is kept as the result's
                    // object.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /*参与活动日行为打点*/
    public static void logClick(int tagId, final ResultCallback callback) {
        final ApiResult result = new ApiResult(false);

        String url = ApiUrls.getPackUrl() + "/trace/click";
        HttpRequest request = new HttpRequest(url);
        request.addParam("tag_id", tagId);
        request.addParam("phone_type", Build.MODEL);
        // The device token is taken from UuidManager, so this event carries a device identifier in
        // addition to the model.
        request.addParam("device_token", UuidManager.getOrCreateUuid());

        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // A missing or non-numeric code is caught here and only printed.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * 邀请分享打点
     */
    public static void logInviteShare(int shareChannel, String inviteCode, final ResultCallback callback) {
        final ApiResult result = new ApiResult(false);

        String url = ApiUrls.getPackUrl() + "/trace/invite_share";
        HttpRequest request = new HttpRequest(url);
        // The share channel and invite code are passed through as given.
        request.addParam("share_channel", shareChannel);
        request.addParam("invite_code", inviteCode);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // Code 0 marks success; the callback receives the code either way.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Takes the user id from the caller rather than from MasterManager, so any user id can be
     * reported together with the server address. Replies are handled like the other callback
     * methods.
     */
    public static void logUserIp(int userId, String serverIp, final ResultCallback callback) {
        final ApiResult result = new ApiResult(false);

        String url = ApiUrls.getPackUrl() + "/trace/user_ip";
        HttpRequest request = new HttpRequest(url);
        request.addParam("user_id", userId);
        request.addParam("server_ip", serverIp);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // Code 0 marks success; any other numeric code is still stored for the caller.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * 签到分享打点
     */
    public static void logSignShare(int shareChannel, final ResultCallback callback) {
        final ApiResult result = new ApiResult(false);

        String url = ApiUrls.getPackUrl() + "/trace/sign_share";
        HttpRequest request = new HttpRequest(url);
        // The share channel is the only parameter sent.
        request.addParam("share_channel", shareChannel);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // Same reply handling: the result becomes successful only on code 0.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });

    }

    /**
     * 临时打点，peerId 大于 0 时才上报
     */
    public static void logTemp(int tagId, int peerId, final ResultCallback callback) {
        final ApiResult result = new ApiResult(false);

        String url = ApiUrls.getPackUrl() + "/trace/temp";
        HttpRequest request = new HttpRequest(url);
        request.addParam("tag_id", tagId);
        // peer_id is left out entirely when peerId is 0 or negative. Example: tagId 12 with peerId
        // 0 sends only tag_id=12.
        if (peerId > 0) {
            request.addParam("peer_id", peerId);
        }

        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // A missing code is caught and printed, and the callback still runs with the
                    // unsuccessful result.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * 带数值的临时打点，peerId 大于 0 时才上报
     */
    public static void logTempValue(int tagId, int peerId, int tagValue, final ResultCallback callback) {
        final ApiResult result = new ApiResult(false);

        String url = ApiUrls.getPackUrl() + "/trace/temp_value";
        HttpRequest request = new HttpRequest(url);
        request.addParam("tag_id", tagId);
        // Same rule as logTemp: a peerId of 0 or below leaves peer_id out of the request.
        if (peerId > 0) {
            request.addParam("peer_id", peerId);
        }

        // tag_value is always sent, even when it is 0, unlike peer_id.
        request.addParam("tag_value", tagValue);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // Success only on code 0; the code is kept as the result's object.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * 主题详情页点击请求上麦次数，和请求的主播信息
     */
    public static void logTopicInviteClick(int themeId, ArrayList<Integer> peerIds) {
        // A zero themeId, a null list or an empty list returns without making a request.
        if (themeId == 0 || peerIds == null || peerIds.size() == 0) return;
        try {
            // Copies the list into an Integer array of the same size, which is then passed as the
            // peer_ids value.
            Integer[] peerIdArr = peerIds.toArray(new Integer[peerIds.size()]);
            String url = ApiUrls.getPackUrl() + "/trace/topic_invite_click";
            HttpRequest request = new HttpRequest(url);
            request.addParam("theme_id", themeId);
            request.addParam("peer_ids", peerIdArr);
            // The reply is ignored; only failures are logged.
            request.getAsync(new JsonCallback() {
                @Override
                public void onResponse(JSONObject response, Headers headers) {
                }

                @Override
                public void onFailure(Exception e) {
                    Logger2.error("logTraceTopic onFailure", e.toString());
                }
            });
        } catch (Exception e) {
            Logger2.error("logTraceTopic Exception", e.toString());
        }
    }

    /**
     * 上报使用系统命名昵称
     * @param useName 上报使用的名字
     * @param type 起名类型 1昵称 2轻聊命名音
     */
    public static void logUseSysName(String useName,int gender,int type,final ResultCallback callback) {
        final ApiResult result = new ApiResult(false);
        String url = ApiUrls.getPackUrl() + "/trace/use_sys_name";
        HttpRequest request = new HttpRequest(url);
        // Name, gender and type are sent as given, with no validation in this method.
        request.addParam("use_name", useName);
        request.addParam("gender", gender);
        request.addParam("type", type);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // Code 0 marks success; the callback receives the code whether or not it is 0.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }


    /**
     * 上报聊天场景切换
     */
    public static void logUserChatSceneSwitch(int peerId ,int sceneId,int opType,final ResultCallback callback) {
        // Uses the no-argument ApiResult constructor, as logChatroomFriendMsg does; it is set
        // successful only on code 0.
        final ApiResult result = new ApiResult();
        String url = ApiUrls.getPackUrl() + "/trace/user_chat_scene_switch";
        HttpRequest request = new HttpRequest(url);
        // Peer, scene and operation type are sent unchanged.
        request.addParam("peer_id", peerId);
        request.addParam("scene_id", sceneId);
        request.addParam("op_type", opType);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // A reply without a numeric code is caught here and only printed.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setObject(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The callback runs once the reply has been handled, with whatever state the
                // result reached.
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

}
