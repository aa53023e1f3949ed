/*
 * Builds room background image URLs and fetches the background catalogue for the current room's
 * region. fetchBgList sends a GET to the gallery "/bg/list" endpoint with the region read from
 * ChatRoomManager.getRoom() at call time. Each list entry becomes a RoomBgInfo, and its nested
 * magic_info entries become MagicInfo objects. The two URL builders only format strings over
 * ApiUrls bases. buildOfficialBgUrl picks the image variant by the RoomBgImageType ordinal, so the
 * order of the enum constants is part of the URL it produces.
 */
package api.web.chatroom;

import api.web.ApiResult;
import api.web.HttpRequest;
import api.web.ResultCallback;

import app.events2.ApiUrls;
import logging.Logger2;
import app.chatroom.room.ChatRoomManager;

import chatroom.core.model.MagicInfo;
import chatroom.core.model.RoomBgInfo;

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RoomBgApi {

    /**
     * buildOfficialBgUrl writes the ordinal into the path: THUMBNAIL is 0, PREVIEW 1 and so on up
     * to WEBP_SMALL 6. Reordering or inserting constants changes every URL built after them.
     */
    public enum RoomBgImageType {
        THUMBNAIL,//缩略图
        PREVIEW,//正常显示图
        LARGE,// 大图显示
        SVGA_LARGE, // 大svga
        WEBP_LARGE, // 大webp
        SVGA_SMALL, // 小svga
        WEBP_SMALL; // 小webp
    }

    public static String buildRoomBgUrl(int userId, int bgCfgId){
        // The media base is joined onto the format string, and five integer segments follow. For
        // example, userId 42 and bgCfgId 5 give base + "7038/42/1/5/0". Locale.ENGLISH keeps the
        // digits ASCII whatever the device locale.
        return String.format(Locale.ENGLISH, ApiUrls.getMediaUrl() + "%d/%d/%d/%d/%d", 7038, userId, 1, bgCfgId, 0);
    }

    /**
     * Both outcomes call the callback directly without a null check, so callers must pass a
     * non-null callback.
     */
    public static void fetchBgList(final ResultCallback callback){
        final ApiResult result = new ApiResult(false);
        String url = ApiUrls.getGalleryUrl() + "/bg/list";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1217);
        request.addParam("task_id", 1);
        request.addParam("region", ChatRoomManager.getRoom().getRoomRegRegion());

        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject j, Headers headers) {
                Logger2.info("RoomBgManager",j.toString());
                try {
                    if (j.getInt("code") == 0) {
                        // getJSONArray throws when "list" is missing, which is routed to the catch
                        // and reported as failure.
                        JSONArray list = j.getJSONArray("list");
                        // The callback reports success here only for a non-empty list. The other
                        // outcomes after a response report failure.
                        if(list != null && list.length() > 0){
                            List<RoomBgInfo> roomBgList = new ArrayList<>();
                            for(int i = 0;i < list.length(); i++){
                                JSONObject bgJson = list.getJSONObject(i);
                                RoomBgInfo roomBg = new RoomBgInfo();
                                // The getInt and getString fields are required. One missing field
                                // in any entry aborts the whole parse and reports failure, while
                                // get_type, get_value, lock and duration default to 0 through
                                // optInt.
                                roomBg.setRoomBgId(bgJson.getInt("cfg_id"));
                                roomBg.setBackgroundName(bgJson.getString("background_name"));
                                roomBg.setBgTypeId(bgJson.getInt("background_type_id"));
                                roomBg.setBgTypeName(bgJson.getString("background_type_name"));
                                roomBg.setGetType(bgJson.optInt("get_type"));
                                roomBg.setGetValue(bgJson.optInt("get_value"));
                                roomBg.setLock(bgJson.optInt("lock"));
                                roomBg.setDuration(bgJson.optInt("duration"));

                                // magic_info is also required. An empty array gives the background
                                // an empty MagicInfo list rather than none.
                                JSONArray magicInfoList = bgJson.getJSONArray("magic_info");
                                if(magicInfoList != null){
                                    List<MagicInfo> magics = new ArrayList<>();
                                    for(int magicIndex = 0;magicIndex < magicInfoList.length(); magicIndex++){
                                        JSONObject jsonObject = magicInfoList.getJSONObject(magicIndex);
                                        MagicInfo magic = new MagicInfo();
                                        magic.setMagicId(jsonObject.getInt("magic_id"));
                                        magic.setMagicCost(jsonObject.getInt("magic_cost"));
                                        magic.setMagicDuration(jsonObject.getString("magic_duration"));
                                        magic.setMagicDescription(jsonObject.getString("magic_description"));
                                        magic.setMagicType(jsonObject.getInt("type"));
                                        magics.add(magic);
                                    }
                                    roomBg.setMagicInfoList(magics);
                                }
                                roomBgList.add(roomBg);
                            }

                            // Success is set only after every entry has parsed, so the callback
                            // never receives a partial list.
                            result.setSuccess(true);
                            result.setObject(roomBgList);
                            callback.onCompleted(result);
                            return;
                        }
                    }
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(result);
                }
            }
        });
    }

    public static String buildOfficialBgUrl(int roomId, RoomBgImageType bgImageType) {
        // The format arguments go in order: base, 1, roomId, 1, then the variant ordinal. For
        // example, roomId 900 with PREVIEW gives base + "/official_background/room/1/900/1/1".
        return String.format(Locale.ENGLISH, "%1$s/official_background/room/%2$d/%3$d/%4$d/%5$d",
                ApiUrls.getAvatarUrl(), 1, roomId, 1, bgImageType.ordinal());
    }

}
