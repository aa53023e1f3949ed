/*
 * Carries a room's sound broadcast as two user-and-sound pairs: the last one and the current one.
 * Each pair is an ID plus a name. Names start empty, IDs start at zero, and the setters store
 * values without checks. No method here moves the current pair into the last pair, so that is left
 * to the caller.
 */
package chatroom.core.model;

/**
 * 房间系统收音播报model
 */
public class RoomSoundNotify {

    /**
     * Nothing in the class ties an ID to its matching name. Each of the eight values is set on its
     * own, so a caller that updates only the ID leaves the old name in place.
     */
    private int     mLastUserId;

    private String  mLastUserName = "";

    private int     mLastSoundId;

    private String  mLastSoundName = "";

    private int     mCurrentUserId;

    private String  mCurrentUserName = "";

    private int     mCurrentSoundId;

    private String  mCurrentSoundName = "";

    public int getCurrentSoundId() {
        return mCurrentSoundId;
    }

    public String getCurrentSoundName() {
        return mCurrentSoundName;
    }

    public int getCurrentUserId() {
        return mCurrentUserId;
    }

    public String getCurrentUserName() {
        return mCurrentUserName;
    }

    public int getLastSoundId() {
        return mLastSoundId;
    }

    public String getLastSoundName() {
        return mLastSoundName;
    }

    public int getLastUserId() {
        return mLastUserId;
    }

    public String getLastUserName() {
        return mLastUserName;
    }

    public void setCurrentSoundId(int currentSoundId) {
        this.mCurrentSoundId = currentSoundId;
    }

    public void setCurrentSoundName(String currentSoundName) {
        this.mCurrentSoundName = currentSoundName;
    }

    public void setCurrentUserId(int currentUserId) {
        this.mCurrentUserId = currentUserId;
    }

    public void setCurrentUserName(String currentUserName) {
        this.mCurrentUserName = currentUserName;
    }

    public void setLastSoundId(int lastSoundId) {
        this.mLastSoundId = lastSoundId;
    }

    public void setLastSoundName(String lastSoundName) {
        this.mLastSoundName = lastSoundName;
    }

    public void setLastUserId(int lastUserId) {
        this.mLastUserId = lastUserId;
    }

    public void setLastUserName(String lastUserName) {
        this.mLastUserName = lastUserName;
    }

    /**
     * Prints a flat key:value list with shortened keys, such as currUserId for mCurrentUserId,
     * rather than the field names, so searching logs for this output must use these keys.
     */
    @Override
    public String toString() {
        return "lastUserId:" + mLastUserId + ", lastUserName:" + mLastUserName + ", lastSoundId:" + mLastSoundId + ", lastSoundName:" + mLastSoundName + ", currUserId:" + mCurrentUserId
                + ", currUserName:" + mCurrentUserName + ", currSoundId:" + mCurrentSoundId + ", currSoundName:" + mCurrentSoundName;
    }
}
