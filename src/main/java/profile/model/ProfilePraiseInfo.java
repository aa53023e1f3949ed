/*
 * A praise record with an id, a TD value, a name and a gender. It comes from the two-argument or
 * four-argument constructor, or from JSON through getProfilePraiseFromJson.
 */
package profile.model;

import org.json.JSONObject;

public class ProfilePraiseInfo {
    private int mPraiseID;
    private int mPraiseTD;
    private String mPraiseName;
    private int mPraiseGender;

    /**
     * Sets the name to an empty string and the gender to 0, so getPraiseName returns a non-null
     * value until setPraiseName stores something else.
     */
    public ProfilePraiseInfo(int praiseID, int praiseTD) {
        this.mPraiseID = praiseID;
        this.mPraiseTD = praiseTD;
        this.mPraiseName = "";
        this.mPraiseGender = 0;
    }

    /**
     * Reads only "praise_id" and the "praise_dt" key, which it stores as the TD value; optInt
     * gives 0 for a missing or non-numeric key. For example, {"praise_id": 7} yields id 7 and TD
     * 0, with the name "" and gender 0. praiseJson itself must be non-null.
     */
    public static ProfilePraiseInfo getProfilePraiseFromJson(JSONObject praiseJson) {
        int praiseID = praiseJson.optInt("praise_id");
        int praiseTD = praiseJson.optInt("praise_dt");
        return new ProfilePraiseInfo(praiseID, praiseTD);
    }

    public int getPraiseGender() {
        return mPraiseGender;
    }

    public int getPraiseID() {
        return mPraiseID;
    }

    public String getPraiseName() {
        return mPraiseName;
    }

    public int getPraiseTD() {
        return mPraiseTD;
    }

    public void setPraiseGender(int praiseGender) {
        mPraiseGender = praiseGender;
    }

    public void setPraiseID(int praiseID) {
        mPraiseID = praiseID;
    }

    public void setPraiseName(String praiseName) {
        mPraiseName = praiseName;
    }

    public void setPraiseTD(int praiseTD) {
        mPraiseTD = praiseTD;
    }

    @Override
    public String toString() {
        // Prints the name in single quotes, so an empty name shows as ''.
        return "ProfilePraiseInfo{" +
                "mPraiseID=" + mPraiseID +
                ", mPraiseTD=" + mPraiseTD +
                ", mPraiseName='" + mPraiseName + '\'' +
                ", mPraiseGender=" + mPraiseGender +
                '}';
    }

    /**
     * Stores the name exactly as given, so a null argument leaves getPraiseName returning null.
     */
    public ProfilePraiseInfo(int praiseID, int praiseTD, String praiseName, int praiseGender) {
        this.mPraiseID = praiseID;
        this.mPraiseTD = praiseTD;
        this.mPraiseName = praiseName;
        this.mPraiseGender = praiseGender;
    }
}
