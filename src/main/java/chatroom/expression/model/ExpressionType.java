/*
 * Maps the gender type number of an expression to MAN (1) or WOMAN (2).
 */
package chatroom.expression.model;

/**
 * 动态表情表性别对应标识
 */
public enum ExpressionType {
    MAN(1),//男性表情
    WOMAN(2);//女性表情

    private int mValue;

    ExpressionType(int value) {
        this.mValue = value;
    }

    /**
     * Scans the values in order; an unknown value such as 0 or 3 returns MAN rather than null.
     */
    public static ExpressionType getExpressionType(int value) {
        for (ExpressionType expressionType : values()) {
            if (expressionType.getValue() == value) {
                return expressionType;
            }
        }
        return MAN;
    }

    public int getValue() {
        return mValue;
    }
}
