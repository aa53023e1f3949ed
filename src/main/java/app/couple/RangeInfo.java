/*
 * Serializable value pairing a left and right bound with an index and a tag; all four are set once
 * in the constructor and only read afterwards.
 */
package app.couple;

import java.io.Serializable;

public class RangeInfo implements Serializable{

    private int index;

    private String tag;

    private int left;
    private int right;

    public RangeInfo(int left, int right, int index,String tag) {
        this.left = left;
        this.right = right;
        this.index = index;
        this.tag = tag;
    }

    public int getIndex() {
        return index;
    }

    public int getLeft() {
        return left;
    }

    public String getTag() {
        return tag;
    }

    public int getRight() {
        return right;
    }

}
