/*
 * Holds one invitation ranking row: user id, position, ranked value and board type. jsonToRankInfo
 * builds a row from a JSON object, and the board type is set separately through setRankType.
 */
package invitation.model.bean;

import androidx.annotation.IntDef;

import org.json.JSONObject;

/**
 * 邀请排行信息
 */
public class InvitationRankInfo {

    /**
     * 日榜类型
     */
    public static final int RANK_TYPE_DAY = 1;

    /**
     * 总榜类型
     */
    public static final int RANK_TYPE_SUM = 2;

    /**
     * Lint annotation that limits rank type ints to RANK_TYPE_DAY (1) or RANK_TYPE_SUM (2).
     */
    @IntDef({RANK_TYPE_DAY, RANK_TYPE_SUM})
    public @interface RankTypeDef {

    }

    private int mOrderId;

    private @RankTypeDef
    int mRankType;

    private int mRankValue;

    private int mUserId;

    /**
     * Reads user_id, order_id and rank_value with optInt, so a missing or non-numeric key gives 0
     * instead of throwing. The rank type stays at its default of 0 until setRankType is called.
     */
    public static InvitationRankInfo jsonToRankInfo(JSONObject jsonObject) {
        int userId = jsonObject.optInt("user_id");
        int order = jsonObject.optInt("order_id");
        int vaen = jsonObject.optInt("rank_value");

        InvitationRankInfo rankInfo = new InvitationRankInfo();
        rankInfo.setUserId(userId);
        rankInfo.setOrderId(order);
        rankInfo.setRankValue(vaen);

        return rankInfo;
    }


    public int getOrderId() {
        return mOrderId;
    }

    @RankTypeDef
    public int getRankType() {
        return mRankType;
    }

    public int getRankValue() {
        return mRankValue;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setOrderId(int orderId) {
        mOrderId = orderId;
    }

    public void setRankType(@RankTypeDef int rankType) {
        mRankType = rankType;
    }

    public void setRankValue(int rankValue) {
        mRankValue = rankValue;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }
}
