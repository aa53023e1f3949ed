/*
 * Represents a seat action expression shown in the panel. mPanelResId supplies the panel image,
 * mResId is a second drawable id, and mExpressionId is the action id that the adapter sends
 * through setAction on a tap. It can be built from its four values or copied from another seat
 * model.
 */
package chatroom.expression.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.expression.ExpressionItem;

public class ExpressionSeatModel implements ExpressionItem {
    /**
     * Action ids from 0 to 5; 0 stands for cancelling the current action.
     */
    public static final int LONG_SHOW_CANCEL = 0; //取消
    public static final int LONG_SHOW_SUPPORT = 1;//加油
    public static final int LONG_SHOW_ENTICE = 2; //勾引
    public static final int LONG_SHOW_HAND = 3;   //举 手
    public static final int LONG_SHOW_HOOKUP = 4;   //抱抱
    public static final int LONG_SHOW_FLOWERS = 5;    //鲜花

    private int mExpressionId;//席位表情操作表ID
    private int mResId;//表情对应drawable
    private String mExpressionName;//表情对应操作名称
    private int mPanelResId;//表情面板图片


    /**
     * The two resource ids come in the order panel image first, then the other drawable.
     */
    public ExpressionSeatModel(int id, int panelResId, int resId, String name) {
        this.mExpressionId = id;
        this.mResId = resId;
        this.mExpressionName = name;
        this.mPanelResId = panelResId;
    }


    /**
     * Returns the panel image, not mResId, so the panel always shows mPanelResId.
     */
    @Override
    public Drawable getExpressionDrawable(Context context) {
        return context.getResources().getDrawable(mPanelResId);
    }

    public int getExpressionId() {
        return mExpressionId;
    }

    @Override
    public String getExpressionName() {
        return mExpressionName;
    }


    public int getPanelResId() {
        return mPanelResId;
    }

    public int getResId() {
        return mResId;
    }

    public void setExpressionId(int expressionId) {
        this.mExpressionId = expressionId;
    }

    public void setExpressionName(String expressionName) {
        this.mExpressionName = expressionName;
    }

    public void setPanelResId(int panelResId) {
        this.mPanelResId = panelResId;
    }

    public void setResId(int resId) {
        this.mResId = resId;
    }

    /**
     * Leaves out mPanelResId, so two models that differ only in their panel image print the same.
     */
    @Override
    public String toString() {
        return "ExpressionSeatModel{" +
                "mExpressionId=" + mExpressionId +
                ", mResId=" + mResId +
                ", mExpressionName='" + mExpressionName + '\'' +
                '}';
    }

    /**
     * Copies all four fields; the resource ids are plain ints, so the copy shares no state with
     * the source.
     */
    public ExpressionSeatModel(ExpressionSeatModel seatModel) {
        this.mExpressionId = seatModel.getExpressionId();
        this.mResId = seatModel.getResId();
        this.mExpressionName = seatModel.getExpressionName();
        this.mPanelResId = seatModel.getPanelResId();
    }
}
