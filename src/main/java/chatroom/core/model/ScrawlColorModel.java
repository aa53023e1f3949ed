/*
 * Serializable record of a seat id with a current color and an initial color, each an int set only
 * through setters.
 */
package chatroom.core.model;

import java.io.Serializable;

public class ScrawlColorModel implements Serializable{
    private int mSeatId;
    private int mColor;
    /**
     * setColor never touches this, so the starting color stays readable after the current color
     * changes.
     */
    private int mInitColor;

    public int getColor() {
        return mColor;
    }

    public int getInitColor() {
        return mInitColor;
    }

    public int getSeatId() {
        return mSeatId;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setInitColor(int initColor) {
        mInitColor = initColor;
    }

    public void setSeatId(int seatId) {
        mSeatId = seatId;
    }

    @Override
    public String toString() {
        return "ScrawlColorModel{" +
                "mSeatId=" + mSeatId +
                ", mColor=" + mColor +
                ", mInitColor=" + mInitColor +
                '}';
    }
}
