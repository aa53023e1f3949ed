/*
 * Fetches a random recommended chatroom and turns server JSON into Room models.
 * fetchShakeRecommendRoom issues a GET, walks the returned list, and hands the first entry that
 * parseRoom can convert to the callback inside an HttpResult. parseRoom is a package-level entry
 * point that delegates to the private converter. The converter maps JSON keys onto Room setters
 * and returns null instead of throwing when an entry cannot be read.
 */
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

public abstract class RoomRecommendApi {

    /**
     * 随机获取一个推荐房间
     */
    public static void fetchShakeRecommendRoom(ResultCallback callback) {
        // The result starts failed and is reused on every response path, so a non-zero code
        // completes it unchanged.
        HttpResult result = new HttpResult(false);
        String url = ApiUrls.getGalleryUrl() + "/room/rand_list";
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
        requestBuilder.addParam("op_type", 1228);
        requestBuilder.addParam("task_id", 1);
        requestBuilder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                RoomListManager.logInfo("getShakeRecommendRoom error");
                // Failure sends a fresh failed result rather than the shared one; the callback is
                // called without a null check, so callers must pass one.
                callback.onCompleted(new HttpResult(false));
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        JSONArray roomArray = response.getJSONArray("list");
                        // Entries are tried in order and the first non-null parse wins: if entry 0
                        // throws inside the parser and entry 1 parses, entry 1 is returned and
                        // later entries are never read.
                        for (int i = 0; i < roomArray.length(); i++) {
                            JSONObject roomObject = roomArray.getJSONObject(i);
                            Room room = parseRoom(roomObject);
                            if (room != null) {
                                result.setSuccess(true);
                                result.setObject(room);
                                callback.onCompleted(result);
                                // Returning here keeps the callback from running a second time at
                                // the end of the try block.
                                return;
                            }
                        }
                        // This is reached only when the list is empty or every entry failed to
                        // parse.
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
     * This is package-private, so other classes in this package can reuse the same conversion.
     */
    static Room parseRoom(JSONObject roomJson) {
        return parseRoomObject(roomJson);
    }

    private static Room parseRoomObject(JSONObject roomJson) {
        // Null input gives null, which the fetch loop treats as a skipped entry.
        if (roomJson == null) return null;
        try {
            Room room = new Room();
            // Keys read with optInt or optString default to 0 or an empty string when absent, so a
            // sparse object still yields a Room.
            room.setId(roomJson.optInt("room_id"));
            // The int id is widened to long for comparison with this constant, and a match turns
            // on the random-room flag.
            if (room.getId() == 2147000001L) {
                room.setRandomRoom(true);
            }
            room.setToken(roomJson.optInt("room_avatar_state"));
            room.setOwnerId(roomJson.optInt("master_id"));
            room.setName(roomJson.optString("room_name"));
            room.setState(roomJson.optInt("room_state"));
            room.setMaxUserNum(roomJson.optInt("max_users"));
            room.setMaxSpeakerNum(roomJson.optInt("max_speakers"));
            room.setOnlineNum(roomJson.optInt("curr_users"));
            room.setCurrentSpeakerNum(roomJson.optInt("curr_speakers"));
            room.setRoomType(roomJson.optInt("room_type"));
            room.setCreateDT(JsonUtils.getLong(roomJson, "create_dt"));
            room.setPcmsAddress(JsonUtils.getLong(roomJson, "pcms_address"));
            room.setPcmsPort(roomJson.optInt("pcms_port"));
            room.setLimitType(roomJson.optInt("is_lock"));
            room.setMasterClientVersion(roomJson.optInt("master_client_version"));
            room.setCategory(roomJson.optInt("tag_value"));
            room.setCharge(roomJson.optInt("charge_value"));
            room.setCurrentOrder(roomJson.optInt("curr_order"));
            room.setPopularityNum(roomJson.optInt("popular"));
            room.setCreateSeconds(roomJson.optInt("create_sec"));
            room.setArea(roomJson.optString("area"));
            room.setRoomIcon(roomJson.optInt("room_icon"));
            room.setVideoType(roomJson.optInt("video_type"));
            // graffiti is true only for the exact value 1.
            room.setGraffiti(roomJson.optInt("graffiti") == 1);
            // Every parsed room is marked open, whatever the JSON says.
            room.setOpen(true);
            room.setNumMale(roomJson.optInt("male_users"));
            room.setNumFemale(roomJson.optInt("female_users"));
            room.setMusicName(roomJson.optString("music_name"));
            room.setMusicUserId(roomJson.optInt("music_user_id"));
            room.setPraiseGiftCount(roomJson.optInt("praise_gift_cnt"));
            room.setPraiseOnceGiftCnt(roomJson.optInt("once_gift_cnt"));
            room.setPrisePowerLevel(roomJson.optInt("power_level"));
            room.setPraiseRank(roomJson.optInt("praise_rank"));
            room.setWealthRank(roomJson.optInt("wealth_rank"));
            int labelIconID = roomJson.optInt("tag_type");
            String labelIconColour = roomJson.optString("tag_colour");
            String labelName = roomJson.optString("tag_name");
            String labelDesc = roomJson.optString("discuss_topic");
            // The topic label is assembled from four separate keys, passed in the order
            // description, icon id, name, colour.
            room.setRoomTopicLabel(new RoomTopicLabel(labelDesc, labelIconID, labelName, labelIconColour));

            // praise_gift_id is read as a string and parsed: "12" gives a flower room with gift
            // 12, "0", a negative value or an absent key gives a non-flower room, and a
            // non-numeric value throws and nulls the whole entry.
            int giftId = Integer.parseInt(roomJson.optString("praise_gift_id", "0"));
            if (giftId > 0) {
                room.setFlowerRoom(true);
                room.setGiftId(giftId);
            } else {
                room.setFlowerRoom(false);
            }
            // praise_num is applied only when present; getInt throws for a present but non-numeric
            // value, which nulls the entry.
            if (roomJson.has("praise_num")) {
                room.setLikeNum(roomJson.getInt("praise_num"));
            }
            room.setHeatNum(roomJson.optInt("heat"));
            // grade is stored as the owner's online minutes; when it is missing the setter is
            // skipped and the Room keeps its default.
            if (roomJson.has("grade")) {
                room.setOwnerOnlineMinutes(roomJson.optInt("grade"));
            }
            room.setBackGroundId(roomJson.optInt("background_id", 0));
            room.setBackGroundUrl(roomJson.optString("background_url", ""));
            return room;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
