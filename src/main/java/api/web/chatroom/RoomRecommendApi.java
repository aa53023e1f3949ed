package api.web.chatroom;

import api.web.HttpResult;
import api.web.ResultCallback;
import api.web.HttpRequestBuilder;

import app.events2.ApiUrls;

import chatroom.core.model.Room;
import chatroom.roomtopic.model.RoomTopicLabel;

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import jsonutil.JsonUtils;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import chatroom.list.RoomListManager;

/**
 * Fetches recommended rooms and turns room JSON into Room objects.
 */
public abstract class RoomRecommendApi {

    /**
     * 随机获取一个推荐房间
     */
    public static void fetchShakeRecommendRoom(ResultCallback callback) {
        HttpResult result = new HttpResult(false);
        String url = ApiUrls.getGalleryUrl() + "/room/rand_list";
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
        requestBuilder.addParam("op_type", 1228);
        requestBuilder.addParam("task_id", 1);
        requestBuilder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                RoomListManager.logInfo("getShakeRecommendRoom error");
                // A fresh false result is sent, so the shared result object is left untouched on
                // failure.
                callback.onCompleted(new HttpResult(false));
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        JSONArray roomArray = response.getJSONArray("list");
                        // The first entry that parses to a Room wins. Entries for which parseRoom
                        // returns null are skipped. An empty or fully unparseable list reports
                        // failure.
                        for (int i = 0; i < roomArray.length(); i++) {
                            JSONObject roomObject = roomArray.getJSONObject(i);
                            Room room = parseRoom(roomObject);
                            if (room != null) {
                                result.setSuccess(true);
                                result.setObject(room);
                                callback.onCompleted(result);
                                // Returning here keeps the callback from being called a second
                                // time after the loop.
                                return;
                            }
                        }
                        result.setSuccess(false);
                    }
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    RoomListManager.logInfo("getShakeRecommendRoom parse data error");
                    e.printStackTrace();
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Package-visible entry point. It returns null for a null object or for any exception while
     * reading fields.
     */
    static Room parseRoom(JSONObject obj) {
        return parseRoomObject(obj);
    }

    private static Room parseRoomObject(JSONObject obj) {
        if (obj == null) return null;
        try {
            Room room = new Room();
            // A missing room_id reads as 0 through optInt.
            room.setId(obj.optInt("room_id"));
            if (room.getId() == 2147000001L) {
                room.setRandomRoom(true);
            }
            room.setToken(obj.optInt("room_avatar_state"));
            room.setOwnerId(obj.optInt("master_id"));
            room.setName(obj.optString("room_name"));
            room.setState(obj.optInt("room_state"));
            room.setMaxUserNum(obj.optInt("max_users"));
            room.setMaxSpeakerNum(obj.optInt("max_speakers"));
            room.setOnlineNum(obj.optInt("curr_users"));
            room.setCurrentSpeakerNum(obj.optInt("curr_speakers"));
            room.setRoomType(obj.optInt("room_type"));
            room.setCreateDT(JsonUtils.getLong(obj, "create_dt"));
            room.setPcmsAddress(JsonUtils.getLong(obj, "pcms_address"));
            room.setPcmsPort(obj.optInt("pcms_port"));
            room.setLimitType(obj.optInt("is_lock"));
            room.setMasterClientVersion(obj.optInt("master_client_version"));
            room.setCategory(obj.optInt("tag_value"));
            room.setCharge(obj.optInt("charge_value"));
            room.setCurrentOrder(obj.optInt("curr_order"));
            room.setPopularityNum(obj.optInt("popular"));
            room.setCreateSeconds(obj.optInt("create_sec"));
            room.setArea(obj.optString("area"));
            room.setRoomIcon(obj.optInt("room_icon"));
            room.setVideoType(obj.optInt("video_type"));
            room.setGraffiti(obj.optInt("graffiti") == 1);
            // Every parsed room is marked open, whatever the JSON holds.
            room.setOpen(true);
            room.setNumMale(obj.optInt("male_users"));
            room.setNumFemale(obj.optInt("female_users"));
            room.setMusicName(obj.optString("music_name"));
            room.setMusicUserId(obj.optInt("music_user_id"));
            room.setPraiseGiftCount(obj.optInt("praise_gift_cnt"));
            room.setPraiseOnceGiftCnt(obj.optInt("once_gift_cnt"));
            room.setPrisePowerLevel(obj.optInt("power_level"));
            room.setPraiseRank(obj.optInt("praise_rank"));
            room.setWealthRank(obj.optInt("wealth_rank"));
            int labelIconID = obj.optInt("tag_type");
            String labelIconColour = obj.optString("tag_colour");
            String labelName = obj.optString("tag_name");
            String labelDesc = obj.optString("discuss_topic");
            room.setRoomTopicLabel(new RoomTopicLabel(labelDesc, labelIconID, labelName, labelIconColour));

            // praise_gift_id may arrive as a number or a string, and optString accepts both. A
            // missing key reads as "0", so the room is not a flower room. Non-numeric text throws
            // NumberFormatException, and the whole room is discarded as null.
            int giftId = Integer.parseInt(obj.optString("praise_gift_id", "0"));
            if (giftId > 0) {
                room.setFlowerRoom(true);
                room.setGiftId(giftId);
            } else {
                room.setFlowerRoom(false);
            }
            // The has check leaves the like count at its Room default when the key is absent. A
            // non-numeric value makes getInt throw, which drops the room.
            if (obj.has("praise_num")) {
                room.setLikeNum(obj.getInt("praise_num"));
            }
            room.setHeatNum(obj.optInt("heat"));
            // Only applied when present, so an absent grade keeps the Room default rather than 0.
            if (obj.has("grade")) {
                room.setOwnerOnlineMinutes(obj.optInt("grade"));
            }
            // An absent background falls back to id 0 and an empty URL.
            room.setBackGroundId(obj.optInt("background_id", 0));
            room.setBackGroundUrl(obj.optString("background_url", ""));
            return room;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
