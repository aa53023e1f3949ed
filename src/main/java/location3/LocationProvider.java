/*
 * Contract for a location source: initialise it, register callbacks, request a refresh, and read
 * the last fix and region names.
 */
package location3;

import android.content.Context;

public interface LocationProvider {
    void init(Context context);
    void addListener(LocationCallback listener);
    String getCity();
    LocationInfo getLastLocation();
    String getProvince();
    String getDistrict();
    void refresh();

    String getRegionLocation();
}
