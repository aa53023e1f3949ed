/*
 * Serializable bean holding a tip name and an id, filled through setters after default
 * construction; toString prints both fields for logging.
 */
package common.configtable.model;

import java.io.Serializable;

public class RandomMatchTextTipsModel implements Serializable {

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
        return "RandomMatchTextTipsModel{" +
                "mTipsName='" + mTipsName + '\'' +
                ", mId=" + mId +
                '}';
    }
}
