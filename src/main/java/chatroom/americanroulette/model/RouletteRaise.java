/*
 * Holds one roulette bet as a type code plus a value, which Gson reads and writes under the keys
 * _numType and _num, and lets callers compare two bets by those two fields.
 */
package chatroom.americanroulette.model;

import com.google.gson.annotations.SerializedName;

public class RouletteRaise {
    public static int TYPE_NUM = 0;
    public static int TYPE_ROW = 1;
    public static int TYPE_COL = 2;
    public static int TYPE_SB = 3;
    public static int TYPE_OE = 4;
    public static int TYPE_BR = 5;


    /*
     * 0：数字
     * 1：行
     * 2：列
     * 3：上下半区
     * 4：大小单双
     * 5：黑红色
     */
    @SerializedName("_numType") private int numType;
    // Bet value; its meaning depends on numType
    @SerializedName("_num") private int num;

    public RouletteRaise(int numType, int num) {
        this.numType = numType;
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public int getNumType() {
        return numType;
    }

    /**
     * Two different instances count as the same bet when both fields match, so type 1 with value 2
     * equals any other type 1, value 2 bet; the identity check only short-cuts comparing an object
     * with itself.
     */
    public final boolean same(RouletteRaise right) {
        if (this == right) {
            return true;
        }

        if (this.numType == right.numType && this.num == right.num) {
            return true;
        }

        return false;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNumType(int numType) {
        this.numType = numType;
    }
}
