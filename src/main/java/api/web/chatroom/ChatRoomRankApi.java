/*
 * Fetches room ranking data from the gallery server: paged consumption and overall rank lists, a
 * paged praise-contributor list for one room, and a room's own praise and wealth positions. Each
 * method sends one asynchronous request and converts a code-0 response into model objects inside
 * an HttpResult. Paging state goes back to the caller through extraData (the next symbol) and the
 * end flag, and the caller passes that symbol into the next call. Most methods skip delivery when
 * the callback is null; getRoomPraiseRank requires a callback.
 */
package api.web.chatroom;

import api.web.HttpRequest;
import api.web.HttpResult;
import api.web.ResultCallback;

import app.events2.ApiUrls;

import chatroom.core.model.Room;
import chatroom.list.RoomListManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pet.model.RankOwnInfo;

import roominfo.RoomContributionInfo;
import roominfo.RoomRankInfo;

public abstract class ChatRoomRankApi {

    /**
     * Loads one page of the consumption ranking. rankStartId is the symbol returned by the
     * previous page, and the result carries a List of RoomRankInfo, the next symbol, the end flag
     * and a RankOwnInfo attachment.
     */
    public static void getRankConsume(final int rankType, String rankStartId, final ResultCallback callback) {
        String url = ApiUrls.getGalleryUrl() + "/rank/consume";
        final HttpResult result = new HttpResult(false);
        HttpRequest request = new HttpRequest(url);
        request.addParam("type", rankType);
        request.addParam("symbol", rankStartId);

        request.getAsync(new JsonCallback() {

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                RoomListManager.logInfo("resJson=" + response.toString());
                try {
                    // Success is decided before parsing, so a JSONException below has to set it
                    // back to false explicitly.
                    result.setSuccess(response.getInt("code") == 0);
                    if (result.isSuccess()) {
                        List<RoomRankInfo> item = new ArrayList<>();
                        JSONArray array = response.getJSONArray("list");
                        if (array != null) {
                            // Each entry needs order_id, room_id, type and rank_value, all read
                            // with strict getters. If any one is missing, the catch reports the
                            // whole page as failed.
                            for (int i = 0; i < array.length(); i++) {
                                int orderId = array.getJSONObject(i).getInt("order_id");
                                int roomId = array.getJSONObject(i).getInt("room_id");
                                int type = array.getJSONObject(i).getInt("type");
                                int rankValue = array.getJSONObject(i).getInt("rank_value");
                                RoomRankInfo roomRankInfo = new RoomRankInfo(orderId, roomId, type, rankValue);

                                item.add(roomRankInfo);
                            }
                        }
                        // The caller's own rank is optional and defaults to 0, but finish and
                        // symbol are required.
                        int rankId = response.optInt("rank");
                        RankOwnInfo info = new RankOwnInfo();
                        info.setRank(rankId);
                        int finish = response.getInt("finish");
                        String symbol = response.getString("symbol");
                        // A finish value of 0 marks this page as the last one.
                        result.setEnd(finish == 0);
                        result.setExtraData(symbol);
                        result.setObject(item);
                        result.setAttachment(info);
                        // With a null callback the parsed result is simply dropped, since the
                        // request was sent only for its side effect.
                        if (callback != null) {
                            callback.onCompleted(result);
                            return;
                        }
                    } else if (callback != null) {
                        callback.onCompleted(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                    if (callback != null) {
                        callback.onCompleted(result);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Relies on result having been built with false, because nothing sets success on
                // this path.
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

        });
    }

    /**
     * Loads one page of users who praised a room. index is both the paging symbol sent to the
     * server and the offset used to number the rows.
     */
    public static void praiseRank(final int roomId, final int index, final ResultCallback callback) {
        final HttpResult result = new HttpResult(false);
        String url = ApiUrls.getGalleryUrl() + "/rank/praise";
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", 1);
        request.addParam("room_id", roomId);
        request.addParam("symbol", index);

        request.getAsync(new JsonCallback() {

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                RoomListManager.logInfo("resJson=" + response.toString());
                try {
                    result.setSuccess(response.getInt("code") == 0);
                    if (result.isSuccess()) {
                        boolean isLast = true;
                        // Any nonzero finish means more pages remain, so finish 0 ends paging,
                        // matching getRankConsume.
                        if (response.optInt("finish") != 0) {
                            isLast = false;
                        }
                        result.setEnd(isLast);
                        List<RoomContributionInfo> dataList = new ArrayList<>();
                        JSONArray array = response.getJSONArray("list");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                int userId = array.getJSONObject(i).getInt("user_id");
                                int roomId = array.getJSONObject(i).getInt("room_id");
                                // Positions continue from the offset: with index 20, the first row
                                // becomes 21 and the third becomes 23.
                                int pos = index + i + 1;
                                int value = array.getJSONObject(i).getInt("rank_value");
                                String upd_dt = array.getJSONObject(i).optString("upd_dt");
                                RoomContributionInfo contributionInfo = new RoomContributionInfo(pos, userId, roomId, value, upd_dt);
                                // Every row built here gets the same fixed score value.
                                contributionInfo.setScore(2);
                                dataList.add(contributionInfo);
                            }
                        }
                        result.setObject(dataList);
                        // The next symbol is read as an int and defaults to 0, whereas the other
                        // rank methods pass on a string symbol.
                        result.setExtraData(response.optInt("symbol"));
                        if (callback != null) {
                            callback.onCompleted(result);
                            return;
                        }
                    } else if (callback != null) {
                        callback.onCompleted(result);
                    }
                } catch (JSONException e) {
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

    /**
     * Gets one room's praise and wealth positions, returned inside a bare Room. Because only
     * optInt is used, no JSON exception can occur, and missing ranks come back as 0.
     */
    public static void getRoomPraiseRank(int roomId, final ResultCallback callback) {
        final HttpResult result = new HttpResult(false);
        String url = ApiUrls.getGalleryUrl() + "/rank/praise_consume";
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", 1);
        request.addParam("room_id", roomId);
        request.getAsync(new JsonCallback() {

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                int code = response.optInt("code");
                if (code == 0) {
                    result.setSuccess(true);
                    Room room = new Room();
                    room.setPraiseRank(response.optInt("praise_rank"));
                    room.setWealthRank(response.optInt("wealth_rank"));
                    result.setObject(room);
                    callback.onCompleted(result);
                } else {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Same parsing as getRankConsume but against /rank. The task_id sent here is the current
     * master id instead of the fixed 1 used elsewhere.
     */
    public static void getRankList(int type, String rankStartId, final ResultCallback callback) {
        final HttpResult result = new HttpResult(false);
        String url = ApiUrls.getGalleryUrl() + "/rank";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1182);
        request.addParam("task_id", MasterManager.getMasterId());
        request.addParam("symbol", rankStartId);
        request.addParam("type", type);

        request.getAsync(new JsonCallback() {

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                RoomListManager.logInfo("resJson=" + response.toString());
                try {
                    result.setSuccess(response.getInt("code") == 0);
                    if (result.isSuccess()) {
                        List<RoomRankInfo> item = new ArrayList<>();
                        JSONArray array = response.getJSONArray("list");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                int orderId = array.getJSONObject(i).getInt("order_id");
                                int roomId = array.getJSONObject(i).getInt("room_id");
                                int type = array.getJSONObject(i).getInt("type");
                                int rankValue = array.getJSONObject(i).getInt("rank_value");
                                RoomRankInfo roomRankInfo = new RoomRankInfo(orderId, roomId, type, rankValue);

                                item.add(roomRankInfo);
                            }
                        }
                        int rankId = response.optInt("rank");
                        RankOwnInfo info = new RankOwnInfo();
                        info.setRank(rankId);
                        int finish = response.getInt("finish");
                        String symbol = response.getString("symbol");
                        result.setEnd(finish == 0);
                        result.setExtraData(symbol);
                        result.setObject(item);
                        result.setAttachment(info);
                        if (callback != null) {
                            callback.onCompleted(result);
                            return;
                        }
                    } else if (callback != null) {
                        callback.onCompleted(result);
                    }
                } catch (JSONException e) {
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
}
