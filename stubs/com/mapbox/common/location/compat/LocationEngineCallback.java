// Stand-in for Mapbox Common (com.mapbox.common location compat), not served by any reachable registry: receives a location result or
// a failure.
package com.mapbox.common.location.compat;

public interface LocationEngineCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception exception);
}
