/*
 * Immutable entry pairing a start and end bound, named as inclusive and exclusive, with a male and
 * a female title; all four values are set once in the constructor, and no check is made that start
 * lies below end.
 */
package common.model;

public class WealthGrade {
    private long mStartValueInclude;
    private long mEndValueNotInclude;
    private String mMaleTitle;
    private String mFemaleTitle;

    public WealthGrade(long startValueInclude, long endValueNotInclude, String maleTitle, String femaleTitle) {
        super();
        mStartValueInclude = startValueInclude;
        mEndValueNotInclude = endValueNotInclude;
        mMaleTitle = maleTitle;
        mFemaleTitle = femaleTitle;
    }

    public long getEndValueNotInclude() {
        return mEndValueNotInclude;
    }

    public String getFemaleTitle() {
        return mFemaleTitle;
    }

    public String getMaleTitle() {
        return mMaleTitle;
    }

    public long getStartValueInclude() {
        return mStartValueInclude;
    }
}
