/*
 * Fetches user search results, praise and play-friend rankings, and friend recommendations from
 * server endpoints through getAsync. Each method creates its result before the call, parses the
 * JSON reply inside the callback into model objects stored as the result object, and hands that
 * same result to the caller's callback, which may be null. A JSONException during parsing still
 * notifies the callback; success is cleared except in searchRenlalia, where it keeps whatever was
 * set before the throw.
 */
package api.web;

import app.analytics.OperationGuard;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import friend.model.RecommendInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pet.model.RankOwnInfo;

import profile.model.EulogyBean;

import app.events2.ApiUrls;

import renlalia.model.Renlalia;
import renlalia.model.RenlaliaRankInfo;

import build.BuildTypeHelper;

import logging.Logger2;

public abstract class UserRankApi {

    /**
     * Delivers a SearchResult2; searchRenlalia uses it instead of ResultCallback.
     */
    public interface SearchCallback {
        void onSearchResult(SearchResult2 result);
    }

    /**
     * ApiResult that also carries the query and order id echoed back by a search reply; query can
     * be set but has no getter here.
     */
    public static class SearchResult2 extends ApiResult {

        private String query;
        private String orderId;

        public SearchResult2(boolean isSuccess) {
            super(isSuccess);
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setQuery(String query) {
            this.query = query;
        }
    }

    // 名称搜索接口（返回列表）
    public static void searchRenlalia(String orderId, String query, int size, SearchCallback callback) {
        SearchResult2 result = new SearchResult2(false);
        final String _url = ApiUrls.getBlogUrl() + "/search/user";
        HttpRequest request = new HttpRequest(_url);
        request.addParam("order_id", orderId);
        request.addParam("query", query);
        request.addParam("size", size);
        // Handlers run with the main handler; onFailure passes the untouched result with success
        // false and logs only when a callback is set.
        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onSearchResult(result);
                    Logger2.info("findRenlaliaByName HttpProxy return onFailure ");
                }
            }

            @Override
            public void onResponse(JSONObject resJson, Headers headers) {
                try {
                    Logger2.info("findRenlaliaByName HttpProxy return success resJson.string=" + resJson.toString());
                    // finish equal to 0 marks the end, so {"finish":0} sets isEnd true. query and
                    // order_id are read with getString, so a reply missing either throws and the
                    // callback gets a partly filled result.
                    result.setSuccess(resJson.getInt("code") == 0);
                    result.setEnd(resJson.getInt("finish") == 0);
                    result.setQuery(resJson.getString("query"));
                    result.setOrderId(resJson.getString("order_id"));
                    if (result.isSuccess()) {
                        List<Renlalia> list = new ArrayList<>(0);
                        JSONArray userInfosJsonArray = resJson.getJSONArray("user_info");
                        if (userInfosJsonArray != null) {
                            for (int i = 0; i < userInfosJsonArray.length(); i++) {
                                // An entry whose user_id equals MasterManager.getMasterId() is
                                // skipped, so the list can be shorter than user_info.
                                if (MasterManager.getMasterId() != userInfosJsonArray.getJSONObject(i).getInt("user_id")) {
                                    Renlalia userInfo = new Renlalia();
                                    userInfo.setUserId(userInfosJsonArray.getJSONObject(i).getInt("user_id"));
                                    userInfo.setUserName(userInfosJsonArray.getJSONObject(i).getString("user_name"));
                                    userInfo.setAvatarState(userInfosJsonArray.getJSONObject(i).getInt("avatar_state"));
                                    userInfo.setSignature(userInfosJsonArray.getJSONObject(i).optString("signature"));
                                    userInfo.setVoiceIntroduce(userInfosJsonArray.getJSONObject(i).getInt("voice_intro"));
                                    // gender is set only when present; signature and area fall
                                    // back to empty strings through optString, while the remaining
                                    // fields are required and throw if missing.
                                    if (userInfosJsonArray.getJSONObject(i).has("gender"))
                                        userInfo.setGender(userInfosJsonArray.getJSONObject(i).getInt("gender"));
                                    userInfo.setBirthday(userInfosJsonArray.getJSONObject(i).getString("birthday"));
                                    userInfo.setLocation(userInfosJsonArray.getJSONObject(i).optString("area"));
                                    list.add(userInfo);
                                }
                            }
                        }

                        // The list is stored only after every entry parsed, so a throw midway
                        // leaves no list in the result.
                        result.setObject(list);
                    }

                    if (callback != null) callback.onSearchResult(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) callback.onSearchResult(result);
                }
            }
        });
    }

    // 获取响应数据
    public static void getCardPraiseRank(ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        final String _url = ApiUrls.getBlogUrl() + "/user/card_praise_rank";
        HttpRequest request = new HttpRequest(_url);

        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject resJson, Headers headers) {
                try {
                    // Only code 0 leads to parsing, and rank, increase_cnt and list are then all
                    // required.
                    result.setSuccess(resJson.getInt("code") == 0);
                    if (result.isSuccess()) {
                        List<EulogyBean.UserInfo> userInfoList = new ArrayList<>();
                        JSONArray infoArray = resJson.getJSONArray("list");
                        int rank = resJson.getInt("rank");
                        int increaseCnt = resJson.getInt("increase_cnt");

                        // 没有列表时返回空数据
                        EulogyBean eulogyBean = null;
                        if (infoArray != null) {
                            for (int i = 0; i < infoArray.length(); i++) {
                                int userId = infoArray.getJSONObject(i).getInt("user_id");
                                int rankValue = infoArray.getJSONObject(i).getInt("rank_value");
                                int orderId = infoArray.getJSONObject(i).getInt("order_id");
                                // UserInfo takes userId, orderId, rankValue in that order, not the
                                // read order: {"user_id":10,"rank_value":30,"order_id":1} gives
                                // UserInfo(10, 1, 30).
                                userInfoList.add(new EulogyBean.UserInfo(userId, orderId, rankValue));
                            }
                            eulogyBean = new EulogyBean(rank, increaseCnt);
                            eulogyBean.setUserInfos(userInfoList);
                        }
                        result.setObject(eulogyBean);
                    }

                    if (callback != null)
                        callback.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors clear success, and no bean is stored because setObject runs
                    // only after parsing completes.
                    result.setSuccess(false);
                    if (callback != null)
                        callback.onCompleted(result);
                }
            }
        });
    }

    // 好友推荐列表接口
    public static void getRecommendUserList(int gender, ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        String url = ApiUrls.getBlogUrl() + "/tutor/get_recommend_user_list";
        HttpRequest httpRequest = new HttpRequest(url);
        httpRequest.addParam("task_id", MasterManager.getMasterId());
        httpRequest.addParam("gender", gender);
        httpRequest.addParam("user_from", BuildTypeHelper.getUserFrom());
        httpRequest.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject resJson, Headers headers) {
                try {
                    result.setSuccess(resJson.getInt("code") == 0);

                    if (result.isSuccess()) {
                        RecommendInfo recommendInfo = new RecommendInfo();
                        List<Integer> recommendRankInfoList = new ArrayList<>();
                        JSONArray infoArray = resJson.getJSONArray("list");
                        // The list holds bare ids: [0, 12, 34] yields ids [12, 34].
                        for (int i = 0; i < infoArray.length(); i++) {
                            int userId = infoArray.getInt(i);
                            // 跳过 0 号用户
                            if (userId != 0) {
                                recommendRankInfoList.add(userId);
                            }
                        }
                        // hide, sms and guide are optional and default to 0, "" and 0.
                        recommendInfo.setHideState(resJson.optInt("hide"));
                        recommendInfo.setIds(recommendRankInfoList);
                        recommendInfo.setHelloWords(resJson.optString("sms"));
                        recommendInfo.setGuide(resJson.optInt("guide"));
                        // Global side effect before the callback runs: guide equal to 1 turns
                        // OperationGuard suppression on, any other value turns it off.
                        OperationGuard.setSuppressed(recommendInfo.getGuide() == 1);

                        result.setObject(recommendInfo);
                    }
                    if (callback != null) {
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
        });
    }

    //搜索 玩友 和 陪玩师
    public static void getPlayFriendRank(int op_type, String symbol, ResultCallback resultCallback) {
        ApiResult result = new ApiResult(false);
        String url = ApiUrls.getBlogUrl() + "/rank/play_friend_list";
        HttpRequest httpRequest = new HttpRequest(url);
        // op_type always carries 1181; the caller's op_type argument is sent as type.
        httpRequest.addParam("op_type", 1181);
        httpRequest.addParam("task_id", MasterManager.getMasterId());
        httpRequest.addParam("symbol", symbol);
        httpRequest.addParam("type", op_type);
        httpRequest.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (resultCallback != null) {
                    result.setSuccess(false);
                    resultCallback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject resJson, Headers headers) {
                try {
                    result.setSuccess(resJson.getInt("code") == 0);
                    // finish equal to 0 marks the end; the same flag is set again from the same
                    // field further down.
                    result.setEnd(resJson.getInt("finish") == 0);

                    if (result.isSuccess()) {
                        List<RenlaliaRankInfo> list = new ArrayList<>();
                        JSONArray rankJson = resJson.getJSONArray("list");
                        if (rankJson != null) {
                            for (int i = 0; i < rankJson.length(); i++) {
                                int orderId = rankJson.getJSONObject(i).getInt("order_id");
                                int userId = rankJson.getJSONObject(i).getInt("user_id");
                                int type = rankJson.getJSONObject(i).getInt("type");
                                int rankValue = rankJson.getJSONObject(i).getInt("rank_value");
                                // Each list entry must hold all five fields, passed in the
                                // constructor's order orderId, userId, type, rankValue,
                                // nobleValue.
                                int nobleValue = rankJson.getJSONObject(i).getInt("noble_value");

                                RenlaliaRankInfo rankInfo = new RenlaliaRankInfo(orderId, userId, type, rankValue, nobleValue);
                                list.add(rankInfo);
                            }
                        }

                        // rank is optional, 0 when absent, and goes into a RankOwnInfo stored as
                        // the attachment, apart from the list in the object.
                        int rank = resJson.optInt("rank");
                        RankOwnInfo ownRankInfo = new RankOwnInfo();
                        ownRankInfo.setRank(rank);

                        int finish = resJson.getInt("finish");
                        // The reply's symbol is stored as extraData; a missing finish or symbol
                        // throws, which clears success.
                        String symbol = resJson.getString("symbol");

                        result.setEnd(finish == 0);
                        result.setExtraData(symbol);
                        result.setObject(list);
                        result.setAttachment(ownRankInfo);
                    }

                    if (resultCallback != null) {
                        resultCallback.onCompleted(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                    if (resultCallback != null) {
                        resultCallback.onCompleted(result);
                    }
                }
            }
        });
    }
}
