/*
 * Serializable holder for an impression card id and how many of that card there are; toString
 * shows both fields.
 */
package call.singlematch.model;

import java.io.Serializable;

public class ImpressionModel implements Serializable{
    /**
     * 印象卡id
     */
    private int mId;
    /**
     * 印象卡个数
     */
    private int mCount;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    @Override
    public String toString() {
        return "ImpressionModel{" +
                "mId=" + mId +
                ", mCount=" + mCount +
                '}';
    }
}
