/*
 * Serializable pair of a long and a short location name, set and read through plain accessors;
 * toString prints both in quotes, e.g. LocationModel{mLongName='a', mShortName='b'}.
 */
package common.debug.model;

import java.io.Serializable;

/**
 * Class LocationModel
 *
 * 调试用的地址信息
 *
 */
public class LocationModel implements Serializable {

    private String mLongName;
    private String mShortName;

    public String getLongName(){
        return mLongName;
    }

    public String getShortName(){
        return mShortName;
    }

    public void setLongName(String mLongName) {
        this.mLongName = mLongName;
    }

    public void setShortName(String mShortName) {
        this.mShortName = mShortName;
    }

    @Override
    public String toString() {
        // A null name prints as null inside the quotes.
        return "LocationModel{" +
                "mLongName='" + mLongName + '\'' +
                ", mShortName='" + mShortName + '\'' +
                '}';
    }
}
