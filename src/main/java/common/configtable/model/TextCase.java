/*
 * Fixed id, type and text for one text template, with known type codes in the nested Type class.
 */
package common.configtable.model;

public class TextCase {

    private int mId;
    private int mType;
    private String mText;

    public TextCase(int id, int type, String text) {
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
        public static final int RECORD_ADD_FRIEND = 1;  // ** 曾是你 ** 的好友
    }
}
