/*
 * Immutable city record with a name, sort key, city code and a link back to its Province. It
 * exposes its name through IRegionInfo, and since it is Serializable a non-null Province must also
 * be serializable for a City to be written out.
 */
package common.configtable.model;

import java.io.Serializable;

public class City implements IRegionInfo, Serializable {
    /**
     * A fixed version id keeps serialized cities readable as long as the class stays compatible.
     */
    private static final long serialVersionUID = 3658824173828388964L;

    private String mName;
    private String mSortKey;
    private String mCityCode;

    private Province mProvince;

    public City(String name, String sortKey, String cityCode, Province province) {
        this.mName = name;
        this.mSortKey = sortKey;
        this.mCityCode = cityCode;
        this.mProvince = province;
    }

    public String getCityCode() {
        return mCityCode;
    }

    @Override
    public String getName() {
        return mName;
    }

    public Province getProvince() {
        return mProvince;
    }

    public String getSortKey() {
        return mSortKey;
    }

}
