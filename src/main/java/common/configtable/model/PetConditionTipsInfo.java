/*
 * A key-and-text pair for one pet status tip, plus the key strings that PetConditionTips looks
 * tips up by. Each added tip's own key becomes its map key there, so a tip's key must equal one of
 * these constants to be found by the state-based lookup.
 */
package common.configtable.model;

// 宠物状态提示简化的bean
public class PetConditionTipsInfo {
    public static final String KEY_OBTAIN = "obtain";
    public static final String KEY_FOSTER_CARE = "fosterCare";
    public static final String KEY_TRAVELLING = "travelling";
    public static final String KEY_HUNGRY = "hungry";
    public static final String KEY_NOT_UNREAD_MSG = "notUnreadMsg";
    public static final String KEY_UNREAD_MSG_6_HOURS = "unreadMsg6Hours";
    public static final String KEY_UNREAD_MSG_24_HOURS = "unreadMsg24Hours";
    public static final String KEY_UNREAD_MSG_1_DAY = "unreadMsg1Day";

    private String mKey;
    private String mText;

    public String getKey() {
        return mKey;
    }

    public String getText() {
        return mText;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setText(String text) {
        mText = text;
    }

    @Override
    public String toString() {
        return "PetConditionTipsInfo{" +
                "mKey=" + mKey +
                ", mText=" + mText +
                '}';
    }
}
