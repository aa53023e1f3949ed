/*
 * Province record with a name, a sort key, a display flag and its city list, serializable with a
 * fixed serialVersionUID. The capital is not part of the constructor and stays null until
 * setCapital is called.
 */
package common.configtable.model;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable, IRegionInfo {

    private static final long serialVersionUID = -8181859730591498519L;
    private String mName;
    private String mSortKey;
    private boolean mIsDisplay;
    /**
     * Stored as given; getCities returns this same list.
     */
    private List<City> mCities;
    private City mCapital;

    public Province(String name, String sortKey, boolean isDisplay, List<City> cities) {
        mName = name;
        mSortKey = sortKey;
        mIsDisplay = isDisplay;
        mCities = cities;
    }

    public City getCapital() {
        return mCapital;
    }

    public List<City> getCities() {
        return mCities;
    }

    @Override
    public String getName() {
        return mName;
    }

    public String getSortKey() {
        return mSortKey;
    }

    public boolean isDisplay() {
        return mIsDisplay;
    }

    public void setCapital(City capital) {
        mCapital = capital;
    }
}
