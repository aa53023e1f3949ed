/*
 * Holds one profile label category: an id, a name, a background colour parsed once into an ARGB
 * int, a sort order and its labels. compareTo sorts categories in ascending order of that order
 * value.
 */
package common.configtable.model;

import android.graphics.Color;

import java.util.List;

/**
 * 个人介绍标签分类配置表
 *
 */
public class UserLabelCategory implements Comparable<UserLabelCategory> {

    private int mBgcolor;
    private String mCategoryId;
    private String mCategory;
    private List<UserLabel> mUserLabels;
    private int mOrder;

    public UserLabelCategory(String categoryId, String category, String color, int order, List<UserLabel> userLabels) {
        mCategoryId = categoryId;
        mCategory = category;
        // Color.parseColor throws IllegalArgumentException on a string it can't parse, so a bad
        // colour value makes construction fail.
        mBgcolor = Color.parseColor(color);
        mUserLabels = userLabels;
        mOrder = order;
    }

    public int getBgcolor() {
        return mBgcolor;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public int getOrder() {
        return mOrder;
    }

    public List<UserLabel> getUserLabel() {
        return mUserLabels;
    }

    @Override
    public int compareTo(UserLabelCategory category) {
        // Integer.compare avoids the overflow that subtracting two orders could cause; equal
        // orders compare as 0.
        return Integer.compare(mOrder, category.mOrder);
    }
}
