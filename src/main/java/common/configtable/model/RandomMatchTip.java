/*
 * Fixed id, type and text for one random-match tip, with the type codes in the nested Type class.
 */
package common.configtable.model;

public class RandomMatchTip {
    private int mId;
    private String mText;
    private int mType;         // 1: 常规， 2: 随机

    /**
     * Argument order is id, type, text, which differs from the field order.
     */
    public RandomMatchTip(int id, int type, String text) {
        mId = id;
        mType = type;
        mText = text;
    }

    public int getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

    public int getType() {
        return mType;
    }

    public static final class Type {
        public static final int NORMAL = 1;
        public static final int RANDOM = 2;
    }
}
