/*
 * Pairs a lock state with a text content; both are set once in the constructor and only read
 * afterwards.
 */
package chatroom.core.model.seatlock;

public class LockCondition {
    private ASeatLock.LockState mLockState;
    private String mContent;


    public LockCondition(ASeatLock.LockState lockState, String content) {
        this.mLockState = lockState;
        this.mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    public ASeatLock.LockState getLockState() {
        return mLockState;
    }
}
