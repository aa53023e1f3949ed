/*
 * Same shape as RandomMatchTextTipsModel: a serializable tip name and id, set through setters and
 * printed by toString.
 */
package common.configtable.model;

import java.io.Serializable;

public class SingleMatchTipsModel implements Serializable {

    private String mTipsName;
    private int mId;

    public int getId() {
        return mId;
    }

    public String getTipsName() {
        return mTipsName;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setTipsName(String tipsName) {
        this.mTipsName = tipsName;
    }

    @Override
    public String toString() {
        return "SingleMatchTipsModel{" +
                "mTipsName='" + mTipsName + '\'' +
                ", mId=" + mId +
                '}';
    }
}
