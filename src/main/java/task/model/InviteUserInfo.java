/*
 * Holds one invited user's id, grade, unclaimed coins and claimed coins, which jsonToObject fills
 * from a JSON string.
 */
package task.model;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteUserInfo {

    private int mUserId;

    /**
     * 未领取金币
     */
    private int mUnfetchCoin;

    /**
     * 已领取金币
     */
    private int mFetchedCoin;

    private int mGrade;

    public int getFetchedCoin() {
        return mFetchedCoin;
    }

    public int getGrade() {
        return mGrade;
    }

    public int getUnfetchCoin() {
        return mUnfetchCoin;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setFetchedCoin(int fetchedCoin) {
        this.mFetchedCoin = fetchedCoin;
    }

    public void setGrade(int grade) {
        this.mGrade = grade;
    }

    public void setUnfetchCoin(int unfetchCoin) {
        this.mUnfetchCoin = unfetchCoin;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    /**
     * Each of the four keys is read only when present, so a missing key leaves its field at 0. For
     * example, {"user_id":7} gives id 7 with both coin counts and the grade at 0. If the text is
     * not valid JSON, no object is created and null is returned. If a later getInt throws, the
     * object already created is returned with only the earlier fields set.
     */
    public static InviteUserInfo jsonToObject(String jsonStr) {

        InviteUserInfo info = null;
        try {
            JSONObject jSonObject = new JSONObject(jsonStr);
            info = new InviteUserInfo();
            if (jSonObject.has("user_id")) {
                info.setUserId(jSonObject.getInt("user_id"));
            }
            if (jSonObject.has("un_fetch_coin")) {
                info.setUnfetchCoin(jSonObject.getInt("un_fetch_coin"));
            }
            if (jSonObject.has("fetched_coin")) {
                info.setFetchedCoin(jSonObject.getInt("fetched_coin"));
            }
            if (jSonObject.has("grade")) {
                info.setGrade(jSonObject.getInt("grade"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return info;
    }
}
