/*
 * Builds requests to several server paths for invite codes, the invite page, income ranks,
 * recommended users, the master shop, new-user invite checks and share reports. Each method sends
 * its request with getAsync. In the JsonCallback it turns the reply into model objects on an
 * ApiResult, and it reports success only when "code" is 0. getInvitationCode and getInvitationPage
 * send the same /invite/info request from buildInviteInfoRequest and differ only in what they read
 * from the reply. getMasterShop also stores each parsed item in BubbleCache or OrnamentCache2.
 */
package api.web;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import invitation.model.bean.InvitationHornInfo;
import invitation.model.bean.InvitationPageInfo;
import invitation.model.bean.InvitationRankInfo;
import invitation.model.bean.NewUserInviteReward;

import java.util.ArrayList;
import java.util.List;

import bubble.BubbleCache;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.events2.ApiUrls;
import app.device.UuidManager;
import app.apiurl.GsonUtils;
import logging.Logger2;
import app.prefs.UserSettings;
import shop2.GoodsItem;
import ornament.cache.OrnamentCache2;
import ornament.model.beans.BubbleOrnament;
import ornament.model.beans.Ornament;
import ornament.model.beans.PayOption;

/**
 * Static helpers for invitation, rank, recommendation and master shop requests. Each call sends
 * its request asynchronously and, except reportShareInfo, reports back through a
 * ResultCallback.
 */
public abstract class MasterInviteApi {


    /**
     * Builds the shared /invite/info request. The device UUID and the user's wealth and online
     * scores are read from UserSettings when the request is built, not when it is sent.
     */
    private static HttpRequest buildInviteInfoRequest(int shareType) {
        String url = ApiUrls.getBlogUrl() + "/invite/info";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1243);
        request.addParam("task_id", 1);
        request.addParam("device_token", UuidManager.getOrCreateUuid());
        request.addParam("share_type", shareType);
        request.addParam("wealth_score", UserSettings.getUserWealth());
        request.addParam("online_score", UserSettings.getUserOnline());
        return request;
    }

    /**
     * Returns without sending anything when listener is null. On code 0, a reply with no
     * "invit_code" makes getString throw. The catch then reports the result without success set.
     */
    public static void getInvitationCode(int shareType, ResultCallback listener) {
        if(listener == null){
            return;
        }
        HttpRequest request = buildInviteInfoRequest(shareType);
        ApiResult result = new ApiResult();
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                // Reports a new failed result, not the shared one.
                listener.onCompleted(new ApiResult(false));
            }

            @Override
            public void onResponse(JSONObject response, Headers extraData) {
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        String invitationCode = response.getString("invit_code");
                        if (invitationCode != null) {
                            result.setObject(invitationCode);
                            result.setSuccess(true);
                            listener.onCompleted(result);
                            return;
                        }
                    }
                    listener.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onCompleted(result);
                }
            }
        });
    }

    /**
     * Needs a non-null listener, like getInvitationCode. The reply code is put on the result even
     * when it is not 0, so the caller can tell server refusals apart. The page fields use
     * optString, so any missing field becomes "".
     */
    public static void getInvitationPage(int shareType, ResultCallback listener) {
        if(listener == null){
            return;
        }
        HttpRequest request = buildInviteInfoRequest(shareType);
        ApiResult result = new ApiResult();
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger2.log("getInvitationCode2", "onFailure");
                listener.onCompleted(new ApiResult(false));
            }

            @Override
            public void onResponse(JSONObject response, Headers extraData) {
                try {
                    Logger2.log("getInvitationCode2", "onResponse: " + response.toString());
                    int code = response.getInt("code");
                    result.setCode(code);
                    if (code == 0) {
                        InvitationPageInfo resultInfo = new InvitationPageInfo();
                        resultInfo.invitationCode = response.optString("invit_code");
                        resultInfo.img = response.optString("head_url");
                        resultInfo.img2 = response.optString("tail_url");
                        resultInfo.conditionTips = response.optString("condition_tips");
                        result.setObject(resultInfo);
                        result.setSuccess(true);
                    }
                    listener.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onCompleted(result);
                }

            }
        });
    }


    /**
     * Unlike the invite methods, this still sends the request when listener is null. It only skips
     * the callbacks.
     */
    public static void getIncomeRankList(int rankType, String symbol, ResultCallback listener) {
        final ApiResult result = new ApiResult(false);
        String url = ApiUrls.getBlogUrl() + "/master/income_rank_list";
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id",  MasterManager.getMasterId());
        request.addParam("symbol",  symbol);
        request.addParam("rank_type",  rankType);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    result.setSuccess(false);
                    listener.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers extraData) {
                Logger2.log("getAcceptApprenticeRankList response: " + response.toString());
                try {
                    result.setSuccess(response.getInt("code") == 0);
                    // Marks the result as ended when "finish" is 0 or missing. For example,
                    // finish=1 gives end=false.
                    result.setEnd(response.optInt("finish", 0) == 0);
                    if (result.isSuccess()) {
                        // "rank_type" and "count" are required. If either is missing, getInt
                        // throws and the whole call reports failure, even though count is never
                        // used.
                        int rankType1 = response.getInt("rank_type");
                        response.getInt("count");
                        List<InvitationRankInfo> allIvitationHornList = new ArrayList<>();
                        JSONArray jsonArray = response.optJSONArray("list");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Any list entry that is not an object throws here and fails the
                                // whole rank list.
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                InvitationRankInfo info = InvitationRankInfo.jsonToRankInfo(jsonObject2);
                                info.setRankType(rankType1);
                                allIvitationHornList.add(info);
                            }
                        }
                        // The reply's symbol, or "" if absent, goes back to the caller in
                        // extraData.
                        String rSymbol = response.optString("symbol", "");
                        result.setExtraData(rSymbol);
                        result.setObject(allIvitationHornList);
                    }
                    if (listener != null) {
                        listener.onCompleted(result);
                    }
                } catch (JSONException e) {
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
     * Asks for recommended users for the master id that is logged in. As in getIncomeRankList, a
     * missing "count" fails the call, and a missing user_id or reason in an entry becomes 0.
     */
    public static void getRecommendUserList(ResultCallback listener) {
        final ApiResult result = new ApiResult(false);
        String url = ApiUrls.getBlogUrl() + "/master/recom_user_list";

        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", MasterManager.getMasterId()); //用当前登录 masterId
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    result.setSuccess(false);
                    listener.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers extraData) {
                Logger2.log("getInvitationHornList response: " + response.toString());
                try {
                    result.setSuccess(response.getInt("code") == 0);
                    if (result.isSuccess()) {
                        response.getInt("count");
                        List<InvitationHornInfo> horns = new ArrayList<>();
                        JSONArray jsonArray = response.optJSONArray("list");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                int userId = jsonObject2.optInt("user_id");
                                int reason = jsonObject2.optInt("reason");
                                InvitationHornInfo info = new InvitationHornInfo();
                                info.setUserId(userId);
                                info.setReason(reason);
                                horns.add(info);
                            }
                        }
                        result.setObject(horns);
                    }
                    if (listener != null) {
                        listener.onCompleted(result);
                    }
                } catch (JSONException e) {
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
     * Loads master shop items into a mixed list of BubbleOrnament and Ornament objects. Each item
     * is also written to its cache before the list is returned, so later cache lookups can find
     * it.
     */
    public static void getMasterShop(ResultCallback listener) {
        final ApiResult result = new ApiResult(false);
        String url = ApiUrls.getCommentUrl() + "/ornament/master_shop";
        HttpRequest request = new HttpRequest(url);
        request.addParam("scale", 2);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    result.setSuccess(false);
                    listener.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers extraData) {
                Logger2.log("getMasterShop response: " + response.toString());
                try {
                    result.setSuccess(response.getInt("code") == 0);
                    if (result.isSuccess()) {
                        List resultList = new ArrayList<>();
                        JSONArray list = response.optJSONArray("list");
                        for (int i = 0; list != null && i < list.length(); i++) {
                            JSONObject itemJson = list.optJSONObject(i);
                            // Example: bubble_id=7 takes the bubble path. A bubble_id of 0, a
                            // negative one or none at all takes the ornament path.
                            if (itemJson.optInt("bubble_id") > 0) {
                                GoodsItem bubble = BubbleApi.parseBubble(itemJson);
                                PayOption payOption = new PayOption();
                                // Each bubble gets one extra PayOption, with its duration from
                                // getAvailable and its value from getMaxBuy.
                                payOption.setDuration(bubble.getAvailable());
                                payOption.setShardValue(bubble.getMaxBuy());
                                bubble.getOptions().add(payOption);
                                BubbleCache.put(bubble);
                                BubbleOrnament bubbleOrnament = new BubbleOrnament(bubble);
                                resultList.add(bubbleOrnament);
                            } else {
                                Ornament ornament = OrnamentApi.parseOrnament(itemJson);
                                PayOption payOption = new PayOption();
                                // An ornament's option gets its duration narrowed to int and its
                                // value from getGoldValue.
                                payOption.setDuration((int) ornament.getOrnamentDuration());
                                payOption.setShardValue(ornament.getGoldValue());
                                ornament.getOptions().add(payOption);
                                OrnamentCache2.saveOrnament(ornament);
                                resultList.add(ornament);
                            }
                        }
                        result.setObject(resultList);
                    }
                    if (listener != null) {
                        listener.onCompleted(result);
                    }
                } catch (JSONException e) {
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
     * 检查新用户邀请人信息
     */
    public static void checkNewUserInvite(int inviteUserId, int channel, ResultCallback listener) {
        // The listener is called with no null check.
        String uri = ApiUrls.getBlogUrl() + "/guard/check_invite";
        HttpRequest httpRequest = new HttpRequest(uri);
        httpRequest.addParam("invite_user_id", inviteUserId);
        httpRequest.addParam("channel", channel);
        final ApiResult result = new ApiResult(false);
        httpRequest.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                // Calls the listener before logging the failure message.
                listener.onCompleted(new ApiResult(false));
                Logger2.log("getNewUserInvitation", e.getMessage());
            }

            @Override
            public void onResponse(JSONObject jsonObject, Headers headers) {
                try {
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // On code 0, Gson maps the whole reply object onto NewUserInviteReward.
                        NewUserInviteReward newUserInvite = GsonUtils.instance.getGson().fromJson(jsonObject.toString(), NewUserInviteReward.class);
                        result.setObject(newUserInvite);
                        result.setSuccess(true);
                    } else {
                        Logger2.log("getNewUserInvitation", jsonObject.getInt("code") + "");
                    }
                    // The code is recorded on both branches, so callers can see which nonzero code
                    // the server sent.
                    result.setCode(code);
                    listener.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger2.log("getNewUserInvitation", e.getMessage());
                    listener.onCompleted(result);
                }
            }
        });
    }

    /**
     * Sends share details and reports nothing back. The reply's code is read and dropped, and
     * failures are ignored.
     */
    public static void reportShareInfo(int shareType, int shareEntry, int shareChannel, String picId, String posId) {
        String uri = ApiUrls.getPackUrl() + "/trace/insert_user_share_info";
        HttpRequest httpRequest = new HttpRequest(uri);
        httpRequest.addParam("task_id", 1);
        httpRequest.addParam("share_type", shareType);
        httpRequest.addParam("share_entry", shareEntry);
        httpRequest.addParam("share_channel", shareChannel);
        httpRequest.addParam("pic_id", picId);
        httpRequest.addParam("pos_id", posId);
        httpRequest.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(JSONObject jsonObject, Headers headers) {
                try {
                    jsonObject.optInt("code", -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
