/*
 * Pairs a subscriber's user ID with an update time. The constructor sets both, and each setter
 * returns this, so values can be changed in a chain such as info.setUpdDT(t).setSubscriberId(id).
 */
package chatroom.core.model;

public class RoomSubscriberInfo {

    private int		mSubscriberId;

    // 更新时间
    private long	mUpdDT;

    public RoomSubscriberInfo(int subscriberId, long updDT) {
        super();
        this.mSubscriberId = subscriberId;
        this.mUpdDT = updDT;
    }

    public int getSubscriberId() {
        return mSubscriberId;
    }

    public long getUpdDT() {
        return mUpdDT;
    }

    public RoomSubscriberInfo setSubscriberId(int subscriberId) {
        this.mSubscriberId = subscriberId;
        return this;
    }

    public RoomSubscriberInfo setUpdDT(long updDT) {
        this.mUpdDT = updDT;
        return this;
    }

    @Override
    public String toString() {
        return "RoomFavoriteInfo{" + "mSubscriberId=" + mSubscriberId + ", mUpdDT=" + mUpdDT + '}';
    }
}
