/*
 * Holds one charm level row: the level number, a title and icon name per sex, and a long range
 * given by a start and an end value. Everything is fixed by the constructor except the level,
 * which setLevel can change.
 */
package common.configtable.model;

public class CharmLevel {
    private int mLevel;

    private String mMaleTitle;
    private String mFemaleTitle;

    private String mMaleIconName;
    private String mFemaleIconName;

    private long mStartInclude;
    private long mEndNotInclude;

    public CharmLevel(int level, String maleTitle, String femaleTitle, String maleIconName, String femaleIconName, long startInclude, long endNotInclude) {
        this.mLevel = level;

        this.mMaleTitle = maleTitle;
        this.mFemaleTitle = femaleTitle;

        this.mMaleIconName = maleIconName;
        this.mFemaleIconName = femaleIconName;

        this.mStartInclude = startInclude;
        this.mEndNotInclude = endNotInclude;
    }

    public long getEndNotInclude() {
        return mEndNotInclude;
    }

    public String getFemaleIconName() {
        // A null icon name comes back as an empty string, so callers can use the result without a
        // null check.
        return mFemaleIconName == null ? "" : mFemaleIconName;
    }

    public String getFemaleIconNameWithNew() {
        // Appends the suffix to the stored name, e.g. "charm_3" gives "charm_3_new"; a null name
        // gives an empty string, not "null_new".
        return mFemaleIconName == null ? "" : mFemaleIconName + "_new";
    }

    public String getFemaleTitle() {
        // Unlike the icon getters, titles are returned as stored and may be null.
        return mFemaleTitle;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getMaleIconName() {
        return mMaleIconName == null ? "" : mMaleIconName;
    }

    public String getMaleIconNameWithNew() {
        return mMaleIconName == null ? "" : mMaleIconName + "_new";
    }

    public String getMaleTitle() {
        return mMaleTitle;
    }

    public long getStartInclude() {
        return mStartInclude;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }
}
