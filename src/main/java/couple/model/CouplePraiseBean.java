/*
 * Mutable holder for one praise record. json2CouplePraiseBean builds it from a JSONObject by
 * reading the cpId, userId and insertDT keys.
 */
package couple.model;

import org.json.JSONObject;

/**
 * CouplePraiseBean
 */
public class CouplePraiseBean {
    private long cpId;
    private int userId;
    private String insertDT;

    /**
     * Missing keys do not throw: optLong and optInt fall back to 0, so a missing ID cannot be told
     * apart from an ID of 0. insertDT is read through optString and stays a string.
     */
    public static CouplePraiseBean json2CouplePraiseBean(JSONObject object) {
        CouplePraiseBean bean = new CouplePraiseBean();
        bean.setCpId(object.optLong("cpId"));
        bean.setUserId(object.optInt("userId"));
        bean.setInsertDT(object.optString("insertDT"));
        return bean;
    }

    public long getCpId() {
        return cpId;
    }

    public String getInsertDT() {
        return insertDT;
    }

    public int getUserId() {
        return userId;
    }

    public void setCpId(long cpId) {
        this.cpId = cpId;
    }

    public void setInsertDT(String insertDT) {
        this.insertDT = insertDT;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
