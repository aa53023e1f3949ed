/*
 * Queries the chat-room API server for lottery notices, rules and draw records, room
 * recommendation history and config, nearby room lists and transfer-animation config, and
 * downloads the animation file into a cache path. Most queries merge the common parameters and
 * their own fields into one JSON object, URL-encode it after json= and fetch it with
 * Http.getAsync. The config and nearby-room calls build an HttpRequest instead. Each reply handler
 * fills an ApiResult that starts unsuccessful and sets success only for reply code 0, then passes
 * it to the caller's ResultCallback. Rooms in the nearby list are built field by field by
 * parseRoom.
 */
package api.web.chatroom;

import chatroom.roomlist.query.RoomListRequestBase;

import api.web.ApiResult;
import api.web.HttpRequest;
import api.web.ResultCallback;
import api.web.CommonWebAPI;

import chatroom.core.model.LuckyDrawNoticeBean;
import chatroom.core.model.RecommendRoomCfgResult;
import chatroom.core.model.Room;
import chatroom.core.model.RoomRecommendResult;
import chatroom.core.model.TransferAnimationResult;
import chatroom.roomtopic.model.RoomTopicLabel;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.CachePaths;
import app.events2.ApiUrls;
import app.apiurl.GsonUtils;
import app.prefs.AppCache;
import logging.Logger2;
import download.DownloadListener2;
import download.DownloadManager;
import download.DownloadTask;
import chatroom.list.RoomListManager;
import jsonutil.JsonUtils;

public abstract class ChatRoomWebApi {

    /**
     * Package-level entry to parseRoom. It returns null for a null object, and also when any read
     * inside parseRoom throws, so callers must check for null.
     */
    static Room roomFromJson(JSONObject json) {
        return parseRoom(json);
    }

    /**
     * Both the local cache file path and the remote URL come from the same attachment path,
     * through CachePaths and buildTransferAnimationUrl. The listener only logs: the URL on
     * failure, and the URL with the saved path on success.
     */
    public static void downloadSvga(final String msgAttachPath, final ResultCallback resultCallback) {
        final String savePath = CachePaths.transferAnimationSvgaPath(msgAttachPath);
        final String downloadUrl = buildTransferAnimationUrl(msgAttachPath);

        DownloadListener2 listener = new DownloadListener2() {
            @Override
            public void onFailed(DownloadTask task) {
                Logger2.log("PlaySVGAManager download svga onError " + downloadUrl);
            }

            @Override
            public void onSuccess(DownloadTask task) {
                Logger2.log("PlaySVGAManager svga download: " + downloadUrl + " filePath: " + savePath + " result: onCompleted");
            }
        };

        DownloadManager.getInstance().download(downloadUrl,
                savePath, listener);
    }


    /**
     * Example: lottery type 2 adds "lottery_type":2 to the common parameters, and the encoded JSON
     * text follows json= in the URL. On code 0 the data is the notice list from
     * parseLuckyDrawNotices. optInt reads a missing "code" as 0, so a reply without a code also
     * counts as success.
     */
    public static void getLuckyDrawBroadcastRecords(int lotteryType, ResultCallback resultCallback) {
        final ApiResult result = new ApiResult(false);
        String urlStr = ApiUrls.getApiServerUrl() + "/lottery_draw/broadcast_record_details?json=";

        try {
            JSONObject jsonObject = CommonWebAPI.buildCommonParams();
            jsonObject.put("lottery_type", lotteryType);
            // Encoding the JSON text as UTF-8 escapes its braces, quotes and colons so they cannot
            // break the query string.
            urlStr = urlStr + URLEncoder.encode(jsonObject.toString(), "UTF-8");
            Logger2.log("LuckyDraw", urlStr);

        } catch (Exception e) {
            e.printStackTrace();
            if (resultCallback != null) {
                resultCallback.onCompleted(result);
            }
        }

        Http.getAsync(urlStr, new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                if (resultCallback != null) {
                    resultCallback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                if (response.optInt("code") == 0) {
                    List<LuckyDrawNoticeBean> list = parseLuckyDrawNotices(response);

                    result.setData(list);
                    result.setSuccess(true);

                } else {
                    result.setSuccess(false);
                }

                if (resultCallback != null) {
                    resultCallback.onCompleted(result);
                }
            }
        });
    }

    /**
     * On code 0 the rule text is returned as data and also stored through
     * AppCache.setLotteryDrawRuleDesc. optString turns a missing rule_desc into an empty string,
     * and that empty string is stored as well. Other codes leave the cached text as it was.
     */
    public static void getLuckyDrawRuleDescription(int lotteryType, ResultCallback resultCallback) {
        final ApiResult result = new ApiResult(false);
        String urlStr = ApiUrls.getApiServerUrl() + "/lottery_draw/rule_description?json=";

        try {
            JSONObject jsonObject = CommonWebAPI.buildCommonParams();
            jsonObject.put("lottery_type", lotteryType);

            urlStr = urlStr + URLEncoder.encode(jsonObject.toString(), "UTF-8");
            Logger2.log("LuckyDraw", urlStr);

        } catch (Exception e) {
            e.printStackTrace();
            if (resultCallback != null) {
                resultCallback.onCompleted(result);
            }
        }

        Http.getAsync(urlStr, new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                if (resultCallback != null) {
                    resultCallback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                if (response.optInt("code") == 0) {
                    result.setSuccess(true);
                    String ruleDesc = response.optString("rule_desc");
                    result.setData(ruleDesc);
                    AppCache.setLotteryDrawRuleDesc(ruleDesc);

                } else {
                    result.setSuccess(false);
                }

                if (resultCallback != null) {
                    resultCallback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Paged query: startOffset and lotteryType are sent together. On success the data is the
     * notice list, the reply's start_offset is returned as extra data, and a nonzero finished
     * value sets the end flag. A missing finished key reads as 0, so the result is not marked as
     * ended.
     */
    public static void getLuckyDrawRecords(int startOffset, int lotteryType, ResultCallback resultCallback) {
        final ApiResult result = new ApiResult(false);
        String urlStr = ApiUrls.getApiServerUrl() + "/lottery_draw/draw_record_details?json=";

        try {
            JSONObject jsonObject = CommonWebAPI.buildCommonParams();
            jsonObject.put("start_offset", startOffset);
            jsonObject.put("lottery_type", lotteryType);

            urlStr = urlStr + URLEncoder.encode(jsonObject.toString(), "UTF-8");
            Logger2.log("LuckyDraw", urlStr);

        } catch (Exception e) {
            e.printStackTrace();
            if (resultCallback != null) {
                resultCallback.onCompleted(result);
            }
        }

        Http.getAsync(urlStr, new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                if (resultCallback != null) {
                    resultCallback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                int code = response.optInt("code");
                if (code == 0) {
                    List<LuckyDrawNoticeBean> list = parseLuckyDrawNotices(response);
                    result.setData(list);
                    result.setExtraData(response.optInt("start_offset"));
                    result.setEnd(response.optInt("finished") != 0);
                    result.setSuccess(true);

                } else {
                    result.setSuccess(false);
                }

                if (resultCallback != null) {
                    resultCallback.onCompleted(result);
                }
            }
        });
    }


    /**
     * The callback is called with no null check on every path, so it must not be null. Parameters
     * are room id and insert_dt, sent in the same json= form as the lottery calls.
     */
    public static void getRecommendHistory(long roomId, int insertDt, ResultCallback callback) {
        final ApiResult result = new ApiResult(false);
        String urlStr = ApiUrls.getApiServerUrl();

        try {
            JSONObject jsonObject = CommonWebAPI.buildCommonParams();
            jsonObject.put("room_id", roomId);
            jsonObject.put("insert_dt", insertDt);

            urlStr = urlStr + "/room/recommend_history" + "?json=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
            Logger2.log("ChatRoomWebAPI", "getRecommendHistoryList==== : "+ urlStr.toString());

        } catch (Exception e) {
            callback.onCompleted(result);

            e.printStackTrace();
        }
        Http.getAsync(urlStr, new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // getInt throws when "code" is absent, unlike the optInt used by the lottery
                    // calls. The catch below turns that case into failure.
                    int code = response.getInt("code");
                    if (code == 0) {
                        // The whole reply, not just one field, is mapped by Gson onto
                        // RoomRecommendResult. A Gson error also lands in the catch and reports
                        // failure.
                        RoomRecommendResult resultData = GsonUtils.instance.getGson().fromJson(response.toString(), RoomRecommendResult.class);
                        result.setData(resultData);
                        result.setSuccess(true);

                    } else {
                        result.setSuccess(false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                }

                callback.onCompleted(result);
            }
        });
    }

    /**
     * Returns at once, with no request, when the callback is null. No parameters are added beyond
     * the URL. Unlike the other calls here, the JsonCallback is built with Dispatcher's main
     * handler.
     */
    public static void getRecommendRoomConfig(ResultCallback callback) {
        if (callback == null) {
            return;
        }

        final ApiResult result = new ApiResult(false);
        String url = ApiUrls.getApiServerUrl() + "/recommend_room/get_cfg";

        HttpRequest httpRequest = new HttpRequest(url);
        httpRequest.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        RecommendRoomCfgResult resultEntity = GsonUtils.instance.getGson().fromJson(response.toString(), RecommendRoomCfgResult.class);
                        result.setData(resultEntity);
                        result.setSuccess(true);
                    } else {
                        result.setSuccess(false);
                    }
                } catch (Exception e) {
                    result.setSuccess(false);
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Returns at once, with no request, when the callback is null. The filter's longitude,
     * latitude and current order are sent as request parameters. The filter must not be null,
     * because its fields are read before any request is made.
     */
    public static void getNearRooms(RoomListRequestBase.RoomFilter filter, final int start, final ResultCallback callback) {
        if (callback == null) {
            return;
        }

        final ApiResult result = new ApiResult(false);
        String url = ApiUrls.getApiServerUrl() + "/room/near_list";
        HttpRequest httpRequest = new HttpRequest(url);
        httpRequest.addParam("longitude", filter.longitude);

        httpRequest.addParam("latitude", filter.latitude);
        httpRequest.addParam("curr_order", filter.curOrder);

        httpRequest.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                RoomListManager.logInfo("getShakeRecommendRoom error");

                callback.onCompleted(new ApiResult(false));

            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                RoomListManager.logInfo("room list res:" + response.toString());
                try {
                    int code = response.getInt("code");

                    // On code 0, rooms from "list" are kept only when parsing gave a room and it
                    // has at least one user online or is the random room. For example, a room with
                    // curr_users 0 is dropped unless parseRoom marked it random.
                    if (code == 0) {
                        List<Room> rooms = new ArrayList<>();
                        JSONArray array = response.getJSONArray("list");
                        if (array != null) {
                            Room room = null;
                            for (int i = 0; i < array.length(); i++) {
                                room = ChatRoomWebApi.roomFromJson(array.getJSONObject(i));
                                if (room != null && (room.getOnlineNum() > 0 || room.isRandomRoom())) {
                                    rooms.add(room);
                                }
                            }
                        }

                        // roll_list is optional. When it is absent, extraRooms stays an empty list
                        // rather than null. Its rooms need at least one user online; here there is
                        // no exception for the random room.
                        List<Room> extraRooms = new ArrayList<>();
                        if (response.has("roll_list")) {
                            array = response.getJSONArray("roll_list");
                            if (array != null) {
                                Room room = null;
                                for (int i = 0; i < array.length(); i++) {
                                    room = ChatRoomWebApi.roomFromJson(array.getJSONObject(i));
                                    if (room != null && room.getOnlineNum() > 0) {
                                        extraRooms.add(room);
                                    }
                                }
                            }
                        }

                        RoomListRequestBase.RoomListResult roomListResult = new RoomListRequestBase.RoomListResult();
                        roomListResult.rooms = rooms;
                        roomListResult.extraRooms = extraRooms;
                        // The reply's room_num is stored as createDT and player_num as heatNum.
                        // Both read as 0 when absent.
                        roomListResult.createDT = response.optInt("room_num");
                        roomListResult.heatNum = response.optInt("player_num");

                        ApiResult result = new ApiResult(true);
                        result.setData(roomListResult);
                        // A nonzero finish value marks the list as ended. A missing key reads as
                        // 0, so the list is not marked as ended.
                        result.setEnd(response.optInt("finish") != 0);

                        callback.onCompleted(result);

                    } else {
                        callback.onCompleted(new ApiResult(false));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onCompleted(new ApiResult(false));
                }
            }
        });
    }

    /**
     * Follows the same flow as getRecommendHistory, with the room id as the only extra parameter.
     * The callback must not be null. The raw reply is logged before the code is checked.
     */
    public static void getTransferAnimationConfig(int roomId, ResultCallback callback) {
        final ApiResult result = new ApiResult(false);
        String urlStr = ApiUrls.getApiServerUrl();

        try {
            JSONObject jsonObject = CommonWebAPI.buildCommonParams();
            jsonObject.put("room_id", roomId);

            urlStr = urlStr + "/config/room_transfer_animation_configs" + "?json=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
            Logger2.log("ChatRoomWebAPI", "getTransferAnimationConfig==== : "+ urlStr.toString());

        } catch (Exception e) {
            callback.onCompleted(result);

            e.printStackTrace();
        }
        Http.getAsync(urlStr, new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    Logger2.log("ChatRoomWebAPI", "getTransferAnimationConfig response: "+ response.toString());
                    int code = response.getInt("code");
                    if (code == 0) {
                        // The whole response is mapped onto TransferAnimationResult. Gson errors
                        // are caught by the handler below.
                        TransferAnimationResult resultData = GsonUtils.instance.getGson().fromJson(response.toString(), TransferAnimationResult.class);
                        result.setData(resultData);
                        result.setSuccess(true);

                    } else {
                        result.setSuccess(false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                }

                callback.onCompleted(result);
            }
        });
    }

    /**
     * The reply's "list" as notices; a reply without one gives an empty list.
     */
    private static List<LuckyDrawNoticeBean> parseLuckyDrawNotices(JSONObject response) {
        JSONArray array = response.optJSONArray("list");
        // The array is turned back into text so that Gson can read it with a TypeToken, which
        // keeps the element type as LuckyDrawNoticeBean instead of a raw list.
        return array == null ? new ArrayList<LuckyDrawNoticeBean>() : GsonUtils.instance.getGson().fromJson(array.toString(), new TypeToken<List<LuckyDrawNoticeBean>>(){}.getType());
    }

    /**
     * Most fields use opt getters, so absent keys give 0, false or an empty string instead of
     * throwing. The throwing reads are getInt on praise_num and Integer.parseInt on
     * praise_gift_id. A failure in either, or in the JsonUtils helpers, makes the whole room null
     * rather than half-filled.
     */
    private static Room parseRoom(JSONObject json) {
        if (json == null) {
            return null;
        } else {
            try {
                Room room = new Room();
                room.setId(json.optInt("room_id"));
                // this fixed id marks the random room
                if (room.getId() == 2147000001 ) {
                    room.setRandomRoom(true);
                }

                room.setToken(json.optInt("room_avatar_state"));
                room.setOwnerId(json.optInt("master_id"));
                room.setName(json.optString("room_name"));
                room.setState(json.optInt("room_state"));
                room.setMaxUserNum(json.optInt("max_users"));
                room.setMaxSpeakerNum(json.optInt("max_speakers"));
                room.setOnlineNum(json.optInt("curr_users"));
                room.setCurrentSpeakerNum(json.optInt("curr_speakers"));
                room.setRoomType(json.optInt("room_type"));
                room.setCreateDT(JsonUtils.getLong(json, "create_dt"));
                room.setPcmsAddress(JsonUtils.getAddress(json, "pcms_address"));
                room.setPcmsPort(json.optInt("pcms_port"));
                room.setLimitType(json.optInt("is_lock"));
                room.setMasterClientVersion(json.optInt("master_client_version"));
                room.setCategory(json.optInt("tag_value"));
                room.setCharge(json.optInt("charge_value"));
                room.setCurrentOrder(json.optInt("curr_order"));
                room.setPopularityNum(json.optInt("popular"));
                room.setCreateSeconds(json.optInt("create_sec"));
                room.setArea(json.optString("area"));
                room.setRoomIcon(json.optInt("room_icon"));
                room.setVideoType(json.optInt("video_type"));
                room.setGraffiti(json.optInt("graffiti") == 1);
                // Every parsed room is marked open, whatever the reply contains.
                room.setOpen(true);
                room.setNumMale(json.optInt("male_users"));
                room.setNumFemale(json.optInt("female_users"));
                room.setMusicName(json.optString("music_name"));
                room.setMusicUserId(json.optInt("music_user_id"));
                room.setPraiseGiftCount(json.optInt("praise_gift_cnt"));
                room.setPraiseOnceGiftCnt(json.optInt("once_gift_cnt"));
                room.setPrisePowerLevel(json.optInt("power_level"));
                room.setPraiseRank(json.optInt("praise_rank"));
                room.setWealthRank(json.optInt("wealth_rank"));
                int tagType = json.optInt("tag_type");
                String tagColor = json.optString("tag_colour");
                String tagName = json.optString("tag_name");
                String topic = json.optString("discuss_topic");
                // game_type, praise_num and grade are applied only when present. A missing key
                // leaves the Room's own value in place instead of writing 0.
                if (json.has("game_type")) {
                    room.setGameState(json.optInt("game_type"));
                }
                // The topic label is built from four separate keys. Absent strings become empty
                // and an absent tag_type becomes 0.
                room.setRoomTopicLabel(new RoomTopicLabel(topic, tagType, tagName, tagColor));

                // The gift id is read as text and parsed. A missing key gives "0", which means no
                // flower room. A value of "15" marks a flower room with gift 15. A non-numeric
                // value makes parseInt throw, and the room comes back null.
                int giftId = Integer.parseInt(json.optString("praise_gift_id","0"));
                if (giftId > 0){
                    room.setFlowerRoom(true);
                    room.setGiftId(giftId);
                }else{
                    room.setFlowerRoom(false);
                }

                if (json.has("praise_num")) {
                    // getInt still throws here if praise_num is present but not numeric, and that
                    // nulls the whole room.
                    room.setLikeNum(json.getInt("praise_num"));
                }

                room.setHeatNum(json.optInt("heat"));
                if (json.has("grade")) {
                    room.setOwnerOnlineMinutes(json.optInt("grade"));
                }

                room.setBackGroundId(json.optInt("background_id",0));
                room.setBackGroundUrl(json.optString("background_url",""));

                return room;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Example: "x.svga" gives <resource base>/room_transfer_animation/1/x.svga. Locale.ENGLISH
     * keeps the digit 1 in ASCII. downloadSvga uses this same URL as its download source.
     */
    public static String buildTransferAnimationUrl(String url) {
        return String.format(Locale.ENGLISH, "%1$s/room_transfer_animation/%2$d/%3$s",
                ApiUrls.getResourceUrl(), 1, url);
    }
}
