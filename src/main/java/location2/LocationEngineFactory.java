package location2;

import android.content.Context;

import com.mapbox.common.location.compat.LocationEngineProvider;

/**
 * Wraps Mapbox's best location engine for the given context in a LocationEngineCommonCompat and
 * returns it as a LocationEngine2.
 */
public abstract class LocationEngineFactory {

    public static LocationEngine2 getBestEngine(Context context) {
        return new LocationEngineCommonCompat(LocationEngineProvider.getBestLocationEngine(context));
    }

}
