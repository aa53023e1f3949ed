/*
 * Stores one pet's status tip texts keyed by condition name and picks one text from the pet's
 * current state. addTips fills the map under the object lock, and the string lookup reads it under
 * the same lock. The boolean overload turns state flags into a key and delegates to that lookup.
 * Conditions are checked in a fixed priority, and only a pet with nobody chatting falls through to
 * the unread-message tiers, which are chosen by elapsed time.
 */
package common.configtable.model;

import java.util.HashMap;
import java.util.Map;

// 宠物状态提示bean
public class PetConditionTips {

    /**
     * These equal 21600 and 86400 and are compared against the interval passed to
     * getConditionUnreadMsgTips, so that interval must use the same unit.
     */
    public static final long UNREAD_MSG_6_HOURS = 6 * 60 * 60L;
    public static final long UNREAD_MSG_24_HOURS = 24 * 60 * 60L;

    private int mPetType;
    private String mPetName;
    private Map<String, PetConditionTipsInfo> mConditionTipsList = new HashMap<>();

    public PetConditionTips() {
    }

    public void addTips(PetConditionTipsInfo tips) {
        synchronized (this) {
            // A second tip with the same key replaces the first.
            mConditionTipsList.put(tips.getKey(), tips);
        }
    }

    public String getConditionTips(String key) {
        synchronized (this) {
            PetConditionTipsInfo tips = this.mConditionTipsList.get(key);
            // A missing key and a stored tip without text both yield an empty string, never null.
            if (tips == null || tips.getText() == null) {
                return "";
            }
            return tips.getText();
        }
    }

    /**
     * Earlier checks win: a pet that is both travelling and hungry gets the travelling tip, and a
     * fostered pet always gets the foster-care tip.
     */
    public String getConditionTips(boolean isBeOutsourced, boolean isTrav, boolean isNobodyChat,
                                   boolean isHungry, long lastChatTimeInterval) {
        if (isBeOutsourced) {
            return getConditionTips(PetConditionTipsInfo.KEY_FOSTER_CARE);
        }

        if (isTrav) {
            return getConditionTips(PetConditionTipsInfo.KEY_TRAVELLING);
        }

        if (isHungry) {
            return getConditionTips(PetConditionTipsInfo.KEY_HUNGRY);
        }

        if (!isNobodyChat) {
            return getConditionTips(PetConditionTipsInfo.KEY_NOT_UNREAD_MSG);
        }

        return getConditionUnreadMsgTips(lastChatTimeInterval);
    }

    public String getConditionUnreadMsgTips(long interval) {
        // Boundaries are inclusive: 21600 picks the 6-hour key, 21601 up to 86400 picks the
        // 24-hour key, and anything larger picks the 1-day key; zero or a negative value also
        // picks the 6-hour key.
        if (interval <= UNREAD_MSG_6_HOURS) {
            return getConditionTips(PetConditionTipsInfo.KEY_UNREAD_MSG_6_HOURS);
        } else if (interval <= UNREAD_MSG_24_HOURS) {
            return getConditionTips(PetConditionTipsInfo.KEY_UNREAD_MSG_24_HOURS);
        } else {
            return getConditionTips(PetConditionTipsInfo.KEY_UNREAD_MSG_1_DAY);
        }
    }

    public String getPetName() {
        return mPetName;
    }

    public int getPetType() {
        return mPetType;
    }

    public void setPetName(String petName) {
        mPetName = petName;
    }

    public void setPetType(int petType) {
        mPetType = petType;
    }

    @Override
    public String toString() {
        return "PetConditionTips{" +
                "mPetType=" + mPetType +
                ", mPetName='" + mPetName + '\'' +
                ", mConditionTipsList=" + mConditionTipsList +
                '}';
    }
}
