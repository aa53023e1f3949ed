/*
 * Holds one interaction notification: its id, a notify type drawn from the NotifyTypeDef
 * constants, the user and praise details, and a browse marker. Instances are filled through the
 * setters and sorted by compareTo, which orders by mID ascending.
 */
package message.model;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 互动通知
 */

public class InteractionNotify implements Comparable<InteractionNotify> {

    /**
     * With SOURCE retention this is only a compile-time lint check. At runtime, setNotifyType
     * still accepts any int.
     */
    @IntDef({NOTIFY_TYPE_PRAISE, NOTIFY_TYPE_FEED_PET, NOTIFY_TYPE_CP_DETAILS,
            NOTIFY_TYPE_ROOM, NOTIFY_TYPE_FRIEND_ONLINE, NOTIFY_TYPE_FEED_CP_PET, NOTIFY_TYPE_CP_HOUSE_LEAVE_MSG,
            NOTIFY_TYPE_MUSIC_COMMENT, NOTIFY_TYPE_MUSIC_COMMENT_LIKE, NOTIFY_TYPE_MUSIC_COMMENT_A
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotifyTypeDef {
    }

    /**
     * The type codes run contiguously from 0 to 9.
     */
    public static final int NOTIFY_TYPE_PRAISE = 0;
    public static final int NOTIFY_TYPE_FEED_PET = 1;
    public static final int NOTIFY_TYPE_CP_DETAILS = 2;
    public static final int NOTIFY_TYPE_ROOM = 3;
    public static final int NOTIFY_TYPE_FRIEND_ONLINE = 4;
    public static final int NOTIFY_TYPE_FEED_CP_PET = 5;
    public static final int NOTIFY_TYPE_CP_HOUSE_LEAVE_MSG = 6;
    public static final int NOTIFY_TYPE_MUSIC_COMMENT = 7;
    public static final int NOTIFY_TYPE_MUSIC_COMMENT_LIKE = 8;
    public static final int NOTIFY_TYPE_MUSIC_COMMENT_A = 9;


    private int mID;
    private int mNotifyType;
    private int mUserID;
    private String mPraiseName;
    private int mPraiseDt;              //点赞时间
    private int mPraiseID;              //点赞类型
    private int mOtherType;             //其他类型
    private int mIsBrowse;              //是否已经查看

    /**
     * All fields stay 0 or null until the setters fill them.
     */
    public InteractionNotify() {
    }

    public int getID() {
        return mID;
    }

    public void setID(int ID) {
        this.mID = ID;
    }

    @NotifyTypeDef
    public int getNotifyType() {
        return mNotifyType;
    }

    public void setNotifyType(@NotifyTypeDef int notifyType) {
        this.mNotifyType = notifyType;
    }

    public int getUserID() {
        return mUserID;
    }

    public void setUserID(int userID) {
        this.mUserID = userID;
    }

    public String getPraiseName() {
        return mPraiseName;
    }

    public void setPraiseName(String praiseName) {
        this.mPraiseName = praiseName;
    }

    public int getPraiseDt() {
        return mPraiseDt;
    }

    public void setPraiseDt(int praiseDt) {
        this.mPraiseDt = praiseDt;
    }

    public int getPraiseID() {
        return mPraiseID;
    }

    public void setPraiseID(int praiseID) {
        this.mPraiseID = praiseID;
    }

    public int getOtherType() {
        return mOtherType;
    }

    public void setOtherType(int otherType) {
        this.mOtherType = otherType;
    }

    public int getIsBrowse() {
        return mIsBrowse;
    }

    public void setIsBrowse(int isBrowse) {
        this.mIsBrowse = isBrowse;
    }

    /**
     * Only mID is compared. Two notices with the same id compare as 0 even if every other field
     * differs, while equals is not overridden and still compares identity. Sorted sets will
     * therefore drop one of two same-id notices.
     */
    @Override
    public int compareTo(@NonNull InteractionNotify o) {
        // Integer.compare avoids the overflow that subtraction would hit. For example,
        // Integer.MIN_VALUE minus 1 wraps to a positive value, while compare still returns a
        // negative.
        return Integer.compare(mID, o.mID);
    }

}
