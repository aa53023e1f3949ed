/*
 * Models one dynamic expression with its id, name, gender type, weight and display time. It serves
 * as the base type for noble expressions and action animation info. It supplies no drawable of its
 * own, so the adapter loads its image by id through the session manager.
 */
package chatroom.expression.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.expression.ExpressionItem;

/**
 * 动态表情个体
 */
public class ExpressionModel implements ExpressionItem {

    private int mExpressionID;//表情ID
    private String mExpressionName;//表情名称
    /**
     * Holds an int that ExpressionType.getExpressionType maps to MAN for 1 or WOMAN for 2; any
     * other value falls back to MAN.
     */
    private int mExpressionType;//表情性别类型
    private int mWeight;    //表情权重
    private int mTime;  //表情显示时间

    public ExpressionModel() {
    }

    /**
     * Copies only the five fields declared here, so copying an ExpressionNobleModel produces a
     * plain ExpressionModel without its exclusive flag.
     */
    public ExpressionModel(ExpressionModel expressionModel) {
        this.mExpressionID = expressionModel.getExpressionID();
        this.mExpressionName = expressionModel.getExpressionName();
        this.mExpressionType = expressionModel.getExpressionType();
        this.mWeight = expressionModel.getWeight();
        this.mTime = expressionModel.getTime();
    }

    public int getExpressionID() {
        return mExpressionID;
    }

    @Override
    public String getExpressionName() {
        return mExpressionName;
    }

    public int getExpressionType() {
        return mExpressionType;
    }

    public int getTime() {
        return mTime;
    }

    public int getWeight() {
        return mWeight;
    }

    public void setExpressionID(int expressionID) {
        this.mExpressionID = expressionID;
    }

    public void setExpressionName(String expressionName) {
        this.mExpressionName = expressionName;
    }

    public void setExpressionType(int expressionType) {
        this.mExpressionType = expressionType;
    }

    public void setTime(int time) {
        this.mTime = time;
    }

    public void setWeight(int weight) {
        this.mWeight = weight;
    }

    /**
     * Always null here; the adapter does not call this for ExpressionModel items and fetches the
     * image asynchronously instead.
     */
    @Override
    public Drawable getExpressionDrawable(Context context) {
        return null;
    }

    @Override
    public String toString() {
        return "ExpressionModel{" +
                "mExpressionID=" + mExpressionID +
                ", mExpressionName='" + mExpressionName + '\'' +
                ", mExpressionType=" + mExpressionType +
                ", mWeight=" + mWeight +
                ", mTime=" + mTime +
                '}';
    }
}
