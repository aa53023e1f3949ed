/*
 * Immutable pair of an int type and an int token, fixed by the constructor with no setters.
 */
package common.model;

/**
 * 新标签模型对象
 */
public class NewLabelToken {

    /**
     * 饰品
     */
    public static final int NEW_LABEL_TOKEN_TYPE_ORNAMENT = 1;

    private int mType;
    private int mToken;

    public NewLabelToken(int type, int token) {
        mType = type;
        mToken = token;
    }

    public int getToken() {
        return mToken;
    }

    public int getType() {
        return mType;
    }

}
