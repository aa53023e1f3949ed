/*
 * Sends GET requests to the blog host's search endpoint and turns the JSON replies into Room and
 * Renlalia models inside an ApiResult. searchAll asks for a small mixed page of size 3 and fills
 * one SearchResult with a user section and, when present, a room section. searchRoom and
 * searchUser ask for pages of 24 of a single kind and hand back the reply's order_id and an end
 * flag next to the parsed list. Every call makes its own ApiResult, which starts unsuccessful and
 * is captured by the callback. Network failure, a non-zero code and any parse exception all end by
 * passing that ApiResult to the listener when one is given.
 */
package api.web;

import chatroom.core.model.Room;
import chatroom.roomtopic.model.RoomTopicLabel;

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import app.events2.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import search.model.SearchResult;
import search.model.SearchResultInfo;

import renlalia.model.Renlalia;

/**
 * Stateless helpers for the search endpoint. Each public call sends one GET request and reports
 * back through a ResultCallback from the callback, never by return value.
 */
public abstract class SearchWebApi {

    /**
     * Package-visible wrapper around toRoom, used by searchRoom; it returns null for null input,
     * like toRoom.
     */
    static Room parseRoom(JSONObject room) throws JSONException {
        return toRoom(room);
    }

    /**
     * Package-visible wrapper used by searchAll; it attaches a room section to the given
     * SearchResult.
     */
    static void fillRoomResult(SearchResult result, JSONObject json) throws JSONException {
        fillRoomList(result, json);
    }

    /**
     * Package-visible wrapper used by searchAll; it attaches a user section to the given
     * SearchResult.
     */
    static void fillUserResult(SearchResult result, JSONObject json) throws JSONException {
        fillUserList(result, json);
    }

    /**
     * Package-visible wrapper around toRenlalia, used by searchUser.
     */
    static Renlalia parseRenlalia(JSONObject renlalia) throws JSONException {
        return toRenlalia(renlalia);
    }

    /**
     * All seven query parameters are always added, so callers that do not filter still pass
     * placeholders. searchAll sends an empty label, order_id "0" and size 3, while searchRoom and
     * searchUser send size 24 with tab_type 2 and 1.
     */
    private static HttpRequest buildSearchRequest(String url, int searchType, String searchWord, String cate, String orderId,
                                                  int size, int filter, int tabType) {
        HttpRequest request = new HttpRequest(url);
        request.addParam("search_type", searchType);
        request.addParam("query", searchWord);
        request.addParam("label", cate);
        request.addParam("order_id", orderId);
        request.addParam("size", size);
        request.addParam("filter", filter);
        request.addParam("tab_type", tabType);
        return request;
    }

    /**
     * The host is read from ApiUrls on every call, so a host change there applies to the next
     * search.
     */
    private static String searchUrl() {
        return ApiUrls.getBlogUrl() + "/search";
    }

    /**
     * room_id, room_name, master_id and room_avatar_state are read with get*, so a missing or
     * mistyped value throws JSONException and fails the whole reply. The other keys use opt*,
     * which gives 0 or an empty string when absent.
     */
    private static Room toRoom(JSONObject r) throws JSONException {
        if (r != null) {
            Room room = new Room();
            room.setId(r.getInt("room_id"));
            room.setName(r.getString("room_name"));
            room.setOwnerId(r.getInt("master_id"));
            room.setToken(r.getInt("room_avatar_state"));
            room.setIntro(r.optString("room_intro"));
            room.setArea(r.optString("area"));
            room.setLimitType(r.optInt("is_lock"));
            room.setOnlineNum(r.optInt("curr_users"));
            // The four tag keys are optional and together make up the RoomTopicLabel; a room with
            // no tag data still gets a label, built from 0 and empty strings.
            int typeValue = r.optInt("tag_type");
            String colorValue = r.optString("tag_colour");
            String tagName = r.optString("tag_name");
            String discussTopic = r.optString("discuss_topic");
            room.setRoomTopicLabel(new RoomTopicLabel(discussTopic, typeValue, tagName, colorValue));
            return room;
        }
        // Callers skip null rooms instead of adding them to their lists.
        return null;
    }

    /**
     * The SearchResult must already hold its search word, because that word is copied into the
     * room section. searchAll sets it before it calls this method.
     */
    private static void fillRoomList(SearchResult result, JSONObject json) throws JSONException {
        // Requires "finish" to be present as an int; its value is not kept here.
        json.getInt("finish");
        final String symbol = json.getString("order_id");
        final int isSearchId = json.optInt("is_id", 0);
        SearchResultInfo<Room> searchRoomResultInfo = new SearchResultInfo<>(2);
        JSONArray roomArray = json.getJSONArray("list");
        if (roomArray != null) {
            for (int index = 0; index < roomArray.length(); ++index) {
                Room room = toRoom(roomArray.getJSONObject(index));
                if (room != null) {
                    searchRoomResultInfo.getResultInfoList().add(room);
                }
            }
        }
        searchRoomResultInfo.setSearchWord(result.getSearchWord());
        searchRoomResultInfo.setSymbol(symbol);
        searchRoomResultInfo.setIsIdSearch(isSearchId);
        // hasMore depends on how many rooms parsed, not on "finish". With searchAll's size of 3,
        // three rooms give true and two give false.
        searchRoomResultInfo.setHasMore(searchRoomResultInfo.getResultInfoList().size() >= 3);
        result.setRoomResultInfo(searchRoomResultInfo);
    }


    /**
     * Does the same as fillRoomList for users: it requires finish and order_id, parses "list" with
     * toRenlalia, and stores the section with the result's search word.
     */
    private static void fillUserList(SearchResult result, JSONObject json) throws JSONException {
        json.getInt("finish");
        final String symbol = json.getString("order_id");
        final int isSearchId = json.optInt("is_id", 0);
        SearchResultInfo<Renlalia> resultInfo = new SearchResultInfo<>(1);
        JSONArray userArray = json.getJSONArray("list");
        if (userArray != null) {
            for (int index = 0; index < userArray.length(); ++index) {
                Renlalia user = toRenlalia(userArray.getJSONObject(index));
                if (user != null) {
                    resultInfo.getResultInfoList().add(user);
                }
            }
        }
        resultInfo.setSearchWord(result.getSearchWord());
        resultInfo.setIsIdSearch(isSearchId);
        resultInfo.setSymbol(symbol);
        // This uses the same threshold of 3 as the room section. For example, a reply with three
        // users makes hasMore true.
        resultInfo.setHasMore(resultInfo.getResultInfoList().size() >= 3);
        result.setUserResultInfo(resultInfo);
    }

    /**
     * Every field except room_id is read with get*. One user without, for example, a signature or
     * birthday throws, and the whole search then reports failure. room_id defaults to 0.
     */
    private static Renlalia toRenlalia(JSONObject w) throws JSONException {
        if (w != null) {
            Renlalia renlalia = new Renlalia();
            renlalia.setUserId(w.getInt("user_id"));
            renlalia.setUserName(w.getString("user_name"));
            renlalia.setAvatarState(w.getInt("avatar_state"));
            renlalia.setSignature(w.getString("signature"));
            renlalia.setVoiceIntroduce(w.getInt("voice_intro"));
            renlalia.setGender(w.getInt("gender"));
            renlalia.setBirthday(w.getString("birthday"));
            renlalia.setLocation(w.getString("area"));
            renlalia.setInRoomId(w.optInt("room_id"));
            return renlalia;
        }
        return null;
    }

    /**
     * On success, getObject() holds a SearchResult whose user section is always set and whose room
     * section is set only when the reply has room_info.
     */
    public static void searchAll(int searchType, String searchWord, int tabType,
                                 ResultCallback listener) {
        ApiResult result = new ApiResult(false);
        HttpRequest request = buildSearchRequest(searchUrl(), searchType, searchWord, "",
                "0", 3, 0, tabType);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                if (listener != null) {
                    listener.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.info("search all response: " + response.toString());
                try {
                    final int code = response.getInt("code");
                    // Success means only that the reply's code is 0. A later parse exception in
                    // the catch below turns it back to false.
                    result.setSuccess(code == 0);
                    if (result.isSuccess()) {
                        SearchResult searchResult = new SearchResult();
                        searchResult.setSearchWord(searchWord);
                        // user_info is required and a missing one throws into the catch, whereas a
                        // missing room_info only leaves the room section unset.
                        fillUserResult(searchResult, response.getJSONObject("user_info"));
                        JSONObject roomInfo = response.optJSONObject("room_info");
                        if (roomInfo != null) {
                            fillRoomResult(searchResult, roomInfo);
                        }
                        // End is always true here, because this call fetches a single fixed-size
                        // page with no cursor.
                        result.setEnd(true);
                        result.setObject(searchResult);
                    }
                    if (listener != null) {
                        listener.onCompleted(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                    if (listener != null) {
                        listener.onCompleted(result);
                    }
                }
            }
        });
    }

    /**
     * Pages through rooms 24 at a time. orderId is sent as "order_id", and the reply's order_id
     * comes back in extraData.
     */
    public static void searchRoom(int searchType, String searchWord, String cate, String orderId,
                                  int filter, ResultCallback listener) {
        ApiResult result = new ApiResult(false);
        HttpRequest request = buildSearchRequest(searchUrl(), searchType, searchWord, cate, orderId, 24,
                filter, 2);
        request.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.info("search room response: " + response.toString());
                try {
                    final int code = response.getInt("code");
                    result.setSuccess(code == 0);
                    if (result.isSuccess()) {
                        // getObject() here holds a SearchResultInfo<Room>, while searchUser stores
                        // a plain List<Renlalia>; callers cast to match. Only isIdSearch and the
                        // list are filled.
                        SearchResultInfo<Room> roomInfo = new SearchResultInfo<>();
                        // room_info and its list are required here, unlike in searchAll. Missing
                        // either reports failure.
                        JSONObject roomJson = response.getJSONObject("room_info");
                        roomInfo.setIsIdSearch(roomJson.optInt("is_id", 0));
                        List<Room> rooms = new ArrayList<>();
                        JSONArray jsonArray = roomJson.getJSONArray("list");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); ++i) {
                                Room room = parseRoom(jsonArray.getJSONObject(i));
                                if (room != null) {
                                    rooms.add(room);
                                }
                            }
                        }
                        roomInfo.getResultInfoList().addAll(rooms);
                        // finish and order_id are read after the list. If either is missing, the
                        // rooms already parsed are discarded and failure is reported.
                        final int finish = roomJson.getInt("finish");
                        final String symbol = roomJson.getString("order_id");
                        // End is true when finish is 0; a finish of 1, for example, gives end
                        // false.
                        result.setEnd(finish == 0);
                        result.setExtraData(symbol);
                        result.setObject(roomInfo);
                    }
                    if (listener != null) {
                        listener.onCompleted(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                    if (listener != null) {
                        listener.onCompleted(result);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                if (listener != null) {
                    listener.onCompleted(result);
                }
            }
        });
    }

    /**
     * Pages through users 24 at a time, with filter fixed at 0 and tab_type 1. The page is stored
     * as a plain List<Renlalia>, not as a SearchResultInfo.
     */
    public static void searchUser(int searchType, String searchWord, String cate, String orderId,
                                  ResultCallback listener) {
        ApiResult result = new ApiResult(false);
        HttpRequest request = buildSearchRequest(searchUrl(), searchType, searchWord, cate, orderId, 24,
                0, 1);
        request.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.info("search user response: " + response.toString());
                try {
                    final int code = response.getInt("code");
                    result.setSuccess(code == 0);
                    if (result.isSuccess()) {
                        JSONObject userJson = response.getJSONObject("user_info");
                        List<Renlalia> wanyous = new ArrayList<>();
                        JSONArray jsonArray = userJson.getJSONArray("list");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); ++i) {
                                Renlalia renlalia = parseRenlalia(jsonArray.getJSONObject(i));
                                if (renlalia != null) {
                                    wanyous.add(renlalia);
                                }
                            }
                        }
                        // As in searchRoom, a missing finish or order_id after the list is parsed
                        // discards the users and reports failure.
                        final int finish = userJson.getInt("finish");
                        final String symbol = userJson.getString("order_id");
                        // End is true when finish is 0, and the reply's order_id string goes into
                        // extraData.
                        result.setEnd(finish == 0);
                        result.setExtraData(symbol);
                        result.setObject(wanyous);
                    }
                    if (listener != null) {
                        listener.onCompleted(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                    if (listener != null) {
                        listener.onCompleted(result);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                if (listener != null) {
                    listener.onCompleted(result);
                }
            }
        });
    }
}
