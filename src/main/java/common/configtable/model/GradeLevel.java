/*
 * Holds one grade level: number, title, icon name, a float range and a coin amount. The
 * no-argument constructor builds a level-0 placeholder whose title is read from the app's string
 * resources, so AppContext must already hold the application when it runs.
 */
package common.configtable.model;

import app.context.AppContext;

import cn.velmeria.pengpeng.R;

public class GradeLevel {
    private int mLevel;

    private String mTitle;
    private String mIconName;

    private float mStartInclude;
    private float mEndNotInclude;

    private int mCoins;

    /**
     * The range bounds and coins are left at 0 in this placeholder.
     */
    public GradeLevel() {
        mLevel = 0;
        mTitle = AppContext.getApplication().getResources().getString(R.string.no_level);
        mIconName = "icon_online_level_0";
    }

    public int getCoins() {
        return mCoins;
    }

    public float getEndNotInclude() {
        return mEndNotInclude;
    }

    public String getIconName() {
        return mIconName == null ? "" : mIconName;
    }

    public String getIconNameWithLevel(int level) {
        // Builds a per-level icon name, e.g. base "icon_online_level_0" with level 3 gives
        // "icon_online_level_0_3_new"; a null base gives an empty string.
        return mIconName == null ? "" : mIconName + "_" + level + "_new";
    }

    public int getLevel() {
        return mLevel;
    }

    public float getStartInclude() {
        return mStartInclude;
    }

    public String getTitle() {
        return mTitle;
    }

    public GradeLevel(int level, String title, String iconName, float startInclude, float endNotInclude, int coins) {
        this.mLevel = level;
        this.mTitle = title;
        this.mIconName = iconName;
        this.mStartInclude = startInclude;
        this.mEndNotInclude = endNotInclude;
        this.mCoins = coins;
    }
}
