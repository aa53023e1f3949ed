/*
 * Track entry about a moment: who, which moment, what kind of action and an optional first
 * attachment. The user id, name, moment id and track type can be written to a JSON string and read
 * back. The type and time fields live in TrackInfo.
 */
package friend.model;

import moment.model.AttachInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MomentTrackInfo extends TrackInfo {

    private int mUserId;
    private String mUserName;
    private String mMomentId;
    private int mMomentTrackType = MomentTrackType.NONE;
    private AttachInfo mFirstAttach;

    public AttachInfo getFirstAttach() {
        return this.mFirstAttach;
    }

    public void setFirstAttach(AttachInfo firstAttach) {
        this.mFirstAttach = firstAttach;
    }

    public String getMomentId() {
        return this.mMomentId;
    }

    public void setMomentId(String momentId) {
        this.mMomentId = momentId;
    }

    public int getMomentTrackType() {
        return this.mMomentTrackType;
    }

    public void setMomentTrackType(int momentTrackType) {
        this.mMomentTrackType = momentTrackType;
    }

    /**
     * Reads and writes the mType field inherited from TrackInfo, so behaviour is the same as the
     * base class.
     */
    @Override
    public int getType() {
        return mType;
    }

    @Override
    public void setType(int type) {
        this.mType = type;
    }

    public int getUserId() {
        return this.mUserId;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public String getUserName() {
        return this.mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    /**
     * Only four fields are written; the first attachment is not. If put throws, the fields already
     * added are still returned.
     */
    public static String moreInfoToJson(MomentTrackInfo momentTrackInfo) {
        String moreInfo = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", momentTrackInfo.getUserId());
            // With org.json, putting a null value removes the key, so a null name is left out and
            // reads back as "".
            jsonObject.put("userName", momentTrackInfo.getUserName());
            jsonObject.put("momentId", momentTrackInfo.getMomentId());
            jsonObject.put("momentTrackType", momentTrackInfo.getMomentTrackType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moreInfo = jsonObject.toString();
        return moreInfo;
    }

    /**
     * Missing keys read as 0 or "", so a string without "momentTrackType" gives NONE. On a parse
     * error the fields keep their old values.
     */
    public void jsonToMoreInfo(String moreInfo) {
        try {
            JSONObject jsonObject = new JSONObject(moreInfo);
            setUserId(jsonObject.optInt("userId"));
            setUserName(jsonObject.optString("userName"));
            setMomentId(jsonObject.optString("momentId"));
            setMomentTrackType(jsonObject.optInt("momentTrackType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Values for the moment track type; getView has a text for each one except NONE.
     */
    public interface MomentTrackType {
        int NONE = 0;
        int DETAIL = 1;
        int COMMENT = 2;
        int LIKE = 3;
        int REWARD = 4;
    }

}
