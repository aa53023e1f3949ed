/*
 * Wraps a single share count, which starts at 0. copy lets an existing object take another
 * instance's count in place.
 */
package moment.model;

import java.io.Serializable;

public class MomentShare implements Serializable {

    private final static long serialVersionUID = 1L;

    private int mShareNum;

    public MomentShare() {
        // Nothing
    }

    /**
     * A null argument throws NullPointerException.
     */
    public void copy(MomentShare share) {
        mShareNum = share.getShareNum();
    }

    public int getShareNum() {
        return mShareNum;
    }

    public void setShareNum(int shareNum) {
        this.mShareNum = shareNum;
    }
}
