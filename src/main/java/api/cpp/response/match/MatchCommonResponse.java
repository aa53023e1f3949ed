/*
 * Parses the JSON carried in the reserved string of random-match replies and passes the values on
 * to two listeners. Those listeners are taken from SingleMatchResponse and MatchGameResponse when
 * the class initializes. The two publicize handlers always parse reserved. The count and avatar
 * handlers parse it only when result is 0 and otherwise forward default values. A successful count
 * query also stores a MatchUserNumData in SingleMatchManager.
 */
package api.cpp.response.match;

import app.log.MatchGameEventListener;

import singlematch.ChatRoomListener;
import singlematch.SingleMatchManager;

import call.singlematch.model.MatchUserNumData;

import org.json.JSONException;
import org.json.JSONObject;

public final class MatchCommonResponse {

    /**
     * Both references are read once during class initialization; if the getters later return
     * different objects, these fields still hold the first ones.
     */
    private static ChatRoomListener sISingleMatchResponse = SingleMatchResponse.getsISingleMatchResponse();
    private static MatchGameEventListener sIMatchGameResponse = MatchGameResponse.getsIMatchGameResponse();
    private MatchCommonResponse(){}


    /**
     * Parsing comes before either listener call, so malformed JSON is caught and printed and no
     * listener is notified; a missing "_peerID" becomes 0 through optInt.
     */
    public static void onRandomMatchPublicizeIdentity(int result, String reserved) {
        try {
            JSONObject object = new JSONObject(reserved);
            int peerID = object.optInt("_peerID");
            sISingleMatchResponse.onUserVideoStart(result, peerID);
            sIMatchGameResponse.onPublicizeIdentity(result, peerID);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Mirrors the identity handler: same parse-then-notify order, with the stop and notify
     * callbacks in place of start and identity.
     */
    public static void onRandomMatchPublicizeNotify(int result, String reserved) {
        try {
            JSONObject object = new JSONObject(reserved);
            int peerID = object.optInt("_peerID");
            sISingleMatchResponse.onUserVideoStop(result, peerID);
            sIMatchGameResponse.onPublicizeNotify(result, peerID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The counts stay 0 unless result is 0, so a failed query still notifies both listeners with
     * zeros but leaves SingleMatchManager untouched. For example, result 0 with
     * {"_totalCount":10,"_singleCount":6,"_multiCount":4} gives listener arguments (0, 6, 4, 10),
     * in the order single, multi, total.
     */
    public static void onQueryRandomMatchCount(int result, String reserved) {
        try {
//            _totalCount: 总匹配人数
//            _singleCount：单身人数
//            _multiCount：情侣人数
            int totalCount = 0;
            int singleCount = 0;
            int multiCount = 0;
            // The object is built on every call but stored only on success, and any per-gender key
            // that is absent is stored as 0.
            MatchUserNumData matchUserNumData = new MatchUserNumData();
            if (result == 0) {
                JSONObject object = new JSONObject(reserved);
                totalCount = object.optInt("_totalCount");
                singleCount = object.optInt("_singleCount");
                multiCount = object.optInt("_multiCount");
                matchUserNumData.setMatchingFemaleCount(object.optInt("_matchingFemaleCount"));
                matchUserNumData.setMatchingMaleCount(object.optInt("_matchingMaleCount"));
                matchUserNumData.setMatchingGayCount(object.optInt("_matchingGayCount"));
                matchUserNumData.setMatchingLesbianCount(object.optInt("_matchingLesbianCount"));
                matchUserNumData.setSuccessFemaleCount(object.optInt("_successFemaleCount"));
                matchUserNumData.setSuccessMaleCount(object.optInt("_successMaleCount"));
                matchUserNumData.setSuccessGayCount(object.optInt("_successGayCount"));
                matchUserNumData.setSuccessLesbianCount(object.optInt("_successLesbianCount"));
                matchUserNumData.setMultiCount(object.optInt("_multiCount"));
                matchUserNumData.setSingleCount(object.optInt("_singleCount"));
                SingleMatchManager.setMatchUserNum(matchUserNumData);
            }
            // Copying the field to a local makes the null check and the call use the same
            // reference.
            ChatRoomListener iSingleMatchResponse = sISingleMatchResponse;
            if (iSingleMatchResponse != null) {
                iSingleMatchResponse.onVideoFrameSize(result, singleCount, multiCount, totalCount);
            }
            MatchGameEventListener iMatchGameResponse = sIMatchGameResponse;
            if (iMatchGameResponse != null) {
                iMatchGameResponse.onRandomMatchCount(result, singleCount, multiCount, totalCount);
            }
        } catch (Exception e) {
            // Exception is caught rather than only JSONException, so a throw from
            // SingleMatchManager or from either listener is printed and swallowed; if the first
            // listener throws, the second is not called.
            e.printStackTrace();
        }
    }

    /**
     * When result is nonzero, both listeners get queryApp 0, avatar 0 and gender 1. The
     * single-match listener never receives the gender.
     */
    public static void onQueryRandomAvatar(int result, String reserved) {
        try {
//            _beQueryID : 查询用户ID
//            _randomAvatar：头像id
//            _gender : 用户性别
            int avatar = 0;
            // The default of 1 survives only on failure. A successful reply without "_gender",
            // such as {"_beQueryID":7,"_randomAvatar":3}, yields gender 0 through optInt, along
            // with queryApp 7 and avatar 3.
            int gender = 1;
            int queryApp = 0;
            if (result == 0) {
                JSONObject object = new JSONObject(reserved);
                queryApp = object.optInt("_beQueryID");
                avatar = object.optInt("_randomAvatar");
                gender = object.optInt("_gender");
            }
            ChatRoomListener iSingleMatchResponse = sISingleMatchResponse;
            if (iSingleMatchResponse != null) {
                iSingleMatchResponse.onVolumeChanged(result, queryApp, avatar);
            }
            MatchGameEventListener iMatchGameResponse = sIMatchGameResponse;
            if (iMatchGameResponse != null) {
                iMatchGameResponse.onRandomAvatar(result, queryApp, gender, avatar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
