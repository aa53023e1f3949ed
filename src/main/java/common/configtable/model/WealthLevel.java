/*
 * Describes one wealth level: its number, its title, its icon name and a start/end pair of long
 * bounds, all fixed when it is built; the icon getters turn a null icon name into an empty string.
 */
package common.configtable.model;

/**
 * 财富等级数据类
 *
 */
public class WealthLevel {
    private String mTitle;
    private int mLevel;
    private long mStartInclude;
    private long mEndNotInclude;
    private String mIconName;

    public WealthLevel(int level, long start, long end, String title, String iconName) {
        mLevel = level;
        mTitle = title;
        mIconName = iconName;
        mStartInclude = start;
        mEndNotInclude = end;
    }

    public long getEndNotInclude() {
        return mEndNotInclude;
    }

    public String getIconName() {
        return mIconName == null ? "" : mIconName;
    }

    public String getIconNameWithLevel(int level) {
        // Uses the level argument, not mLevel; e.g. icon "w" with 3 gives "w_3_new", and a null
        // icon name gives "".
        return mIconName == null ? "" : mIconName + "_" + level + "_new";
    }

    public int getLevel() {
        return mLevel;
    }

    public long getStartInclude() {
        return mStartInclude;
    }

    public String getTitle() {
        return mTitle;
    }
}
