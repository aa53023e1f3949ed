/*
 * Pairs a user's often-shown expression with a common one.
 */
package chatroom.expression.model;

import java.io.Serializable;

import app.expression.ExpressionItem;

/**
 * Java serialization succeeds only if both held items are null or are Serializable themselves,
 * because the fields are typed only as ExpressionItem.
 */
public class MemberExpressionModel implements Serializable {
    //用户常用表情
    private ExpressionItem mOftenShowExpression;
    private ExpressionItem mCommonExpression;

    public ExpressionItem getCommonExpression() {
        return mCommonExpression;
    }

    public ExpressionItem getOftenShowExpression() {
        return mOftenShowExpression;
    }

    public void setCommonExpression(ExpressionItem commonExpression) {
        this.mCommonExpression = commonExpression;
    }

    public void setOftenShowExpression(ExpressionItem oftenShowExpression) {
        this.mOftenShowExpression = oftenShowExpression;
    }

    @Override
    public String toString() {
        return "MemberExpressionModel{" +
                "mOftenShowExpression=" + mOftenShowExpression +
                ", mCommonExpression=" + mCommonExpression +
                '}';
    }
}
