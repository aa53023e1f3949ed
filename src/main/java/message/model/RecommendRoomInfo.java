/*
 * Value object for a recommendation entry holding user id, gender, room type and source. Identity
 * comes from user id and room type alone: equals and hashCode both ignore gender and source. Two
 * entries that differ only in those fields count as duplicates in hash-based collections.
 */
package message.model;

/**
 * 推荐信息
 */
public class RecommendRoomInfo {
    public static final int RECOMMEND_INFO_TYPE_ROOM = 1;
    public static final int RECOMMEND_INFO_TYPE_MOMENT = 2;

    private int mUserId;
    private int mGender;
    private int mRoomType;
    private int mFrom;

    public int getFrom() {
        return mFrom;
    }

    public int getGender() {
        return mGender;
    }

    public int getRoomType() {
        return mRoomType;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setFrom(int from) {
        mFrom = from;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public void setRoomType(int roomType) {
        mRoomType = roomType;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    @Override
    public String toString() {
        return new StringBuffer()
                .append("RecommendRoomInfo {")
                .append("mUserId:")
                .append(mUserId)
                .append(",")
                .append("mGender:")
                .append(mGender)
                .append(",")
                .append("mRoomType")
                .append(mRoomType)
                .append("}")
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RecommendRoomInfo) {
            RecommendRoomInfo recommendInfo = (RecommendRoomInfo) obj;
            return recommendInfo != null ? recommendInfo.getUserId() == mUserId && recommendInfo.getRoomType() == mRoomType : false;
        }
        // Any other type falls back to Object identity, which is true only for the same instance.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects get equal hashes. For example, user
        // 2 with room type 1 hashes to 31 * 2 + 1 = 63.
        return 31 * mUserId + mRoomType;
    }
}
