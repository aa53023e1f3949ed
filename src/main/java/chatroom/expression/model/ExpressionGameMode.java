/*
 * Describes a mini-game expression, such as dice, that the panel shows with a local drawable. When
 * tapped, it asks the room for a random result between mMinNum and mMaxNum. The game name is also
 * used as the expression name, and the drawable comes from mDrawableResId. Besides the full
 * constructor, every field has a setter, so an object built with the empty constructor must be
 * filled in before use.
 */
package chatroom.expression.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.expression.ExpressionItem;

public class ExpressionGameMode implements ExpressionItem {
    /**
     * Game kind values 1 to 3; nothing in this class compares them with mGameId or mGameType.
     */
    public static final int GAME_DICE = 0x01;  //骰子
    public static final int GAME_FINGER = 0x02;
    public static final int GAME_OCTOPUS_MACHINE = 0x03;   //章鱼机

    private int mGameId;  //游戏id
    private int mGameType;
    private int mAnimTime;   //动画表演时间
    private String mGameName;    //游戏名称
    private int mMinNum;   //最小值
    private int mMaxNum;   //最大值
    /**
     * mResultNum is only stored and printed here; the random request sends just the id and the two
     * bounds.
     */
    private int mResultNum; //结果
    private int mDrawableResId;
    private int mAnimResId;

    public ExpressionGameMode() {
    }

    /**
     * Arguments come in a different order from the fields: gameType is last, after the two
     * resource ids.
     */
    public ExpressionGameMode(int gameId, int animTime, String gameName, int minNum, int maxNum, int resultNum, int drawableResId, int animResId, int gameType) {
        this.mGameId = gameId;
        this.mAnimTime = animTime;
        this.mGameName = gameName;
        this.mMinNum = minNum;
        this.mMaxNum = maxNum;
        this.mResultNum = resultNum;
        this.mDrawableResId = drawableResId;
        this.mAnimResId = animResId;
        this.mGameType = gameType;
    }

    public int getAnimResId() {
        return mAnimResId;
    }

    public int getAnimTime() {
        return mAnimTime;
    }

    public int getDrawableResId() {
        return mDrawableResId;
    }

    public String getGameName() {
        return mGameName;
    }

    public int getGameId() {
        return mGameId;
    }

    public int getGameType() {
        return mGameType;
    }

    public int getMaxNum() {
        return mMaxNum;
    }

    public int getMinNum() {
        return mMinNum;
    }

    public int getResultNum() {
        return mResultNum;
    }

    public void setAnimResId(int animResId) {
        this.mAnimResId = animResId;
    }

    public void setAnimTime(int animTime) {
        this.mAnimTime = animTime;
    }

    public void setDrawableResId(int drawableResId) {
        this.mDrawableResId = drawableResId;
    }

    public void setGameId(int gameId) {
        this.mGameId = gameId;
    }

    public void setGameName(String gameName) {
        this.mGameName = gameName;
    }

    public void setGameType(int gameType) {
        this.mGameType = gameType;
    }

    public void setMaxNum(int maxNum) {
        this.mMaxNum = maxNum;
    }

    public void setMinNum(int minNum) {
        this.mMinNum = minNum;
    }

    public void setResultNum(int resultNum) {
        this.mResultNum = resultNum;
    }

    /**
     * Resolves mDrawableResId through the context's resources; with the empty constructor it stays
     * 0 until set, and Resources.getDrawable throws Resources.NotFoundException for an id that
     * does not exist.
     */
    @Override
    public Drawable getExpressionDrawable(Context context) {
        return context.getResources().getDrawable(mDrawableResId);
    }

    @Override
    public String getExpressionName() {
        return mGameName;
    }

    @Override
    public String toString() {
        return "ExpressionGameMode{" +
                "mGameId=" + mGameId +
                ", mAnimTime=" + mAnimTime +
                ", mGameName='" + mGameName + '\'' +
                ", mMinNum=" + mMinNum +
                ", mMaxNum=" + mMaxNum +
                ", mResultNum=" + mResultNum +
                ", mDrawableResId=" + mDrawableResId +
                ", mAnimResId=" + mAnimResId +
                ", mGameType=" + mGameType +
                '}';
    }
}
