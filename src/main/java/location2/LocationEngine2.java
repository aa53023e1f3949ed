package location2;

import android.os.Looper;

/**
 * A location engine that can register and remove callbacks, and request updates with a config, a
 * callback and a Looper.
 */
public interface LocationEngine2 {

    void addListener(LocationCallback callback);

    void removeListener(LocationCallback callback);

    void requestLocationUpdates(LocationRequestConfig request, LocationCallback callback, Looper looper);

}
