/*
 * Mutable holder for one couple's ranking entry, built from a JSONObject by json2CoupleRankData.
 * The four TYPE_RANK constants name the board kinds, but nothing in this class reads them.
 */
package couple.model;

import org.json.JSONObject;

/**
 * CoupleRankBean
 */
public class CoupleRankBean {

    /** 日榜单*/public static final int TYPE_RANK_DAY = 0;
    /** 周榜单*/public static final int TYPE_RANK_WEEK = 1;
    /** 月榜单*/public static final int TYPE_RANK_MONTH = 2;
    /** 总榜单*/public static final int TYPE_RANK_ALL = 3;

    private long cpId;
    /**
     * Read with optInt, so here it is an integer, unlike the string insertDT in CouplePraiseBean.
     */
    private int insertDT;
    private int peerId;
    private int userId;
    /**
     * The value that CoupleRankHeaderModel formats into its count label.
     */
    private int cpValue;


    /**
     * Every key is read with an opt getter, so a missing or non-numeric value becomes 0 rather
     * than throwing. The returned bean always has all five fields set.
     */
    public static CoupleRankBean json2CoupleRankData(JSONObject data) {
        CoupleRankBean rankBean = new CoupleRankBean();
        rankBean.setCpId(data.optLong("cpId"));
        rankBean.setCpValue(data.optInt("cpValue"));
        rankBean.setInsertDT(data.optInt("insertDT"));
        rankBean.setPeerId(data.optInt("peerId"));
        rankBean.setUserId(data.optInt("userId"));
        return rankBean;
    }

    public long getCpId() {
        return cpId;
    }

    public int getCpValue() {
        return cpValue;
    }

    public int getInsertDT() {
        return insertDT;
    }

    public int getPeerId() {
        return peerId;
    }

    public int getUserId() {
        return userId;
    }

    public void setCpId(long cpId) {
        this.cpId = cpId;
    }

    public void setCpValue(int cpValue) {
        this.cpValue = cpValue;
    }

    public void setInsertDT(int insertDT) {
        this.insertDT = insertDT;
    }

    public void setPeerId(int peerId) {
        this.peerId = peerId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
