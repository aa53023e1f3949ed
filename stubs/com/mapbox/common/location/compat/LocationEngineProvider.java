// Stand-in for Mapbox Common (com.mapbox.common location compat), not served by any reachable registry: gives the location engine of
// the device, here one on the platform's LocationManager (GPS and network providers).
package com.mapbox.common.location.compat;

import android.content.Context;

public final class LocationEngineProvider {
    private LocationEngineProvider() {
    }

    public static LocationEngine getBestLocationEngine(Context context) {
        return new AndroidLocationEngine(context.getApplicationContext());
    }
}
