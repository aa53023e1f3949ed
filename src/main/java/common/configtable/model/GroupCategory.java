/*
 * Group category with an id, a name and a background color parsed at construction. Equality and
 * hash code use only the id, so two categories with the same id but different names count as one
 * key in sets and maps.
 */
package common.configtable.model;

import android.graphics.Color;

public class GroupCategory {
    private String mId;
    private String mName;
    private int mBgColor;

    public GroupCategory(String id, String name, String bgColor) {
        this.mId = id;
        this.mName = name;
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, e.g.
        // "#FF0000" is accepted but "red1" is not, so bad input fails here.
        this.mBgColor = Color.parseColor(bgColor);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof GroupCategory)) {
            return false;
        }
        return mId.equals(((GroupCategory) obj).getId());
    }

    @Override
    public int hashCode() {
        return mId.hashCode();
    }

    public int getBgColor() {
        return mBgColor;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
