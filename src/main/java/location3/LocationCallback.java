package location3;

/**
 * Told of each new location that LocationService resolves.
 */
public interface LocationCallback {

    void onLocationChanged(LocationInfo info);
}
