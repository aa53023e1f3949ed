/*
 * Holds a user id, a peer id and an action type as a value whose equality, hash and text form
 * cover all three fields; only the peer id can change after construction.
 */
package gift.download;

public final class GiftDownloadLog {

    private int userId;
    private int peerId;
    private int actionType;


    public GiftDownloadLog(int userId,int peerId,int actionType){
        this.userId = userId;
        this.peerId = peerId;
        this.actionType = actionType;
    }

    public final int getActionType() {
        return this.actionType;
    }

    public final int getPeerId() {
        return this.peerId;
    }

    public final int getUserId() {
        return this.userId;
    }

    /**
     * Because peerId is part of equals and hashCode, changing it on an instance already stored in
     * a hash-based set or map leaves the instance filed under its old hash.
     */
    public final void setPeerId(int peerId){
         this.peerId=peerId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof GiftDownloadLog)) {
            return false;
        }

        GiftDownloadLog that = (GiftDownloadLog) obj;
        if (this.userId != that.userId)
            return false;

        if (this.peerId != that.peerId) {
            return false;
        }

        return (this.actionType == that.actionType);
    }

    /**
     * Combines the fields in the same order equals compares them; for example (1, 2, 3) gives 31 *
     * (31 * 1 + 2) + 3 = 1026.
     */
    public int hashCode() {
        int result = this.userId;
        result = 31 * result + this.peerId;
        result = 31 * result + this.actionType;
        return result;
    }

    public String toString() {
        return "GiftDownloadLog(userId=" + this.userId + ", peerId=" + this.peerId + ", actionType=" + this.actionType + ')';
    }
}
