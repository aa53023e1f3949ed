/*
 * Holds the users a moment mentions, as ReferInfo entries in one list owned by this object.
 */
package moment.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态提到的人
 */
public class MomentRefer implements Serializable {

    private final static long serialVersionUID = 1L;

    /**
     * Created once; setReferInfos replaces its contents, not the reference, so a list taken from
     * the getter stays live.
     */
    private final List<ReferInfo> mReferInfos;

    public MomentRefer() {
        mReferInfos = new ArrayList<>();
    }

    public List<ReferInfo> getReferInfos() {
        return mReferInfos;
    }

    /**
     * Copies the given elements in; a null argument throws from addAll.
     */
    public void setReferInfos(List<ReferInfo> referInfos) {
        mReferInfos.clear();
        this.mReferInfos.addAll(referInfos);
    }
}
