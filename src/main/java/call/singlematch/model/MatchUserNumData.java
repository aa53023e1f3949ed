/*
 * Holds counts of users waiting to match and success counts for four groups, plus single and multi
 * match totals. It derives counts from a gender code, where 2 is treated as female and any other
 * value as male. The two selectors choose between the Gay/Lesbian and Male/Female waiting counts,
 * reading the current user's gender from UserCardManager's master card. The total adds the waiting
 * and success counts for one gender.
 */
package call.singlematch.model;

import app.analytics.UserCardManager;

/**
 * 匹配人数
 */
public class MatchUserNumData {
    /**
     * 男生等待匹配数
     */
    private int mMatchingMaleCount;

    /**
     * 女生等待匹配数
     */
    private int mMatchingFemaleCount;

    /**
     * 弟弟等待匹配数
     */
    private int mMatchingGayCount;


    /**
     * 姐姐等待匹配数
     */
    private int mMatchingLesbianCount;

    /**
     * 男生走动的数
     */
    private int mSuccessMaleCount;

    /**
     * 女生走动的数
     */
    private int mSuccessFemaleCount;

    /**
     * Success counts for the Gay and Lesbian groups. getTotalCountByGender adds them into its
     * totals.
     */
    private int mSuccessGayCount;

    private int mSuccessLesbianCount;

    /**
     * 多人匹配人数
     */
    private int mMultiCount;

    /**
     * 单人匹配人数
     */
    private int mSingleCount;

    public int getMatchingMaleCount() {
        return mMatchingMaleCount;
    }

    public void setMatchingMaleCount(int matchingMaleCount) {
        mMatchingMaleCount = matchingMaleCount;
    }

    public int getMatchingFemaleCount() {
        return mMatchingFemaleCount;
    }

    public void setMatchingFemaleCount(int matchingFemaleCount) {
        mMatchingFemaleCount = matchingFemaleCount;
    }

    public int getSuccessMaleCount() {
        return mSuccessMaleCount;
    }

    public void setSuccessMaleCount(int successMaleCount) {
        mSuccessMaleCount = successMaleCount;
    }

    public int getSuccessFemaleCount() {
        return mSuccessFemaleCount;
    }

    public void setSuccessFemaleCount(int successFemaleCount) {
        mSuccessFemaleCount = successFemaleCount;
    }

    public int getMultiCount() {
        return mMultiCount;
    }

    public void setMultiCount(int multiCount) {
        mMultiCount = multiCount;
    }

    public int getSingleCount() {
        return mSingleCount;
    }

    public void setSingleCount(int singleCount) {
        mSingleCount = singleCount;
    }

    public int getMatchingGayCount() {
        return mMatchingGayCount;
    }

    public void setMatchingGayCount(int matchingGayCount) {
        mMatchingGayCount = matchingGayCount;
    }

    public int getMatchingLesbianCount() {
        return mMatchingLesbianCount;
    }

    public void setMatchingLesbianCount(int matchingLesbianCount) {
        mMatchingLesbianCount = matchingLesbianCount;
    }

    public int getSuccessGayCount() {
        return mSuccessGayCount;
    }

    public void setSuccessGayCount(int successGayCount) {
        mSuccessGayCount = successGayCount;
    }

    public int getSuccessLesbianCount() {
        return mSuccessLesbianCount;
    }

    public void setSuccessLesbianCount(int successLesbianCount) {
        mSuccessLesbianCount = successLesbianCount;
    }

    /**
     * Compares gender with the master card's gender. If they are equal, it returns Lesbian for 2
     * and Gay otherwise; if not, it returns Female for 2 and Male otherwise. For example, with
     * master gender 1, gender 2 gives mMatchingFemaleCount and gender 1 gives mMatchingGayCount.
     */
    public int getMatchingByGender(int gender) {
        int result = 0;
        if (gender == UserCardManager.getMasterCard().getGenderType()) {
            if (gender == 2) {
                result = mMatchingLesbianCount;
            } else {
                result = mMatchingGayCount;
            }
        } else {
            if (gender == 2) {
                result = mMatchingFemaleCount;
            } else {
                result = mMatchingMaleCount;
            }
        }

        return result;
    }

    /**
     * Keys only on the master gender, never on an argument gender. true returns Lesbian for a
     * master of 2 and Gay otherwise; false returns Female for 2 and Male otherwise.
     */
    public int getMatchingBySelect(boolean isSelect) {
        int result = 0;
        // Read on every call, so the result follows the master card's current gender.
        int masterGender = UserCardManager.getMasterCard().getGenderType();

        if (isSelect) {
            if (masterGender == 2) {
                result = mMatchingLesbianCount;
            } else {
                result = mMatchingGayCount;
            }
        } else {
            if (masterGender == 2) {
                result = mMatchingFemaleCount;
            } else {
                result = mMatchingMaleCount;
            }
        }

        return result;
    }

    /**
     * @param gender 2：女，其他：男
     */
    public int getTotalCountByGender(int gender) {
        int result = 0;
        if (gender == 2) {
            // For example, 3 waiting lesbian, 1 success lesbian, 5 waiting female and 2 success
            // female give 11 for gender 2. The single and multi counts are never included.
            result = mMatchingLesbianCount + mSuccessLesbianCount + mMatchingFemaleCount
                    + mSuccessFemaleCount;
        } else {
            result = mMatchingGayCount + mSuccessGayCount + mMatchingMaleCount
                    + mSuccessMaleCount;
        }
        return result;
    }

}
