/*
 * Immutable location request settings backed by a Mapbox LocationEngineRequest. The Builder
 * collects an interval, a priority and a fastest interval. build2 hands the builder to the private
 * constructor, which creates the wrapped request. Every getter, equals and hashCode then read from
 * that one request, so two configs behave alike exactly when their requests do.
 */
package location2;

import com.mapbox.common.location.compat.LocationEngineRequest;

import java.util.Objects;

public class LocationRequestConfig {

    /**
     * Set once, in the constructor. It is the only state, and every getter reads from it.
     */
    private final LocationEngineRequest request;

    /**
     * @see LocationEngineRequest#getDisplacement()
     */
    public float getDisplacement() {
        return request.getDisplacement();
    }

    /**
     * @see LocationEngineRequest#getFastestInterval()
     */
    public long getFastestInterval() {
        return request.getFastestInterval();
    }

    /**
     * @see LocationEngineRequest#getInterval()
     */
    public long getInterval() {
        return request.getInterval();
    }

    /**
     * @see LocationEngineRequest#getMaxWaitTime()
     */
    public long getMaxWaitTime() {
        return request.getMaxWaitTime();
    }

    /**
     * @see LocationEngineRequest#getPriority()
     */
    public int getPriority() {
        return request.getPriority();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LocationRequestConfig that = (LocationRequestConfig) obj;
        // Equal exactly when the wrapped requests are equal by LocationEngineRequest's own equals.
        return Objects.equals(this.request, that.request);
    }

    @Override
    public int hashCode() {
        // Hashes only the wrapped request, which matches equals.
        return Objects.hash(request);
    }

    /**
     * Builder for immutable instances of {@link LocationRequestConfig}.
     */
    public static final class Builder {
        /**
         * Required, and fixed when the builder is created. The other values can start at their
         * defaults.
         */
        private final long interval;
        private float displacement;
        private long maxWaitTime;
        private long fastestInterval;
        private int priority;

        /**
         * Starts priority, displacement, maxWaitTime and fastestInterval at zero. Only priority
         * and fastestInterval have setters, so every built config carries 0 for displacement and
         * maxWaitTime.
         */
        public Builder(long interval) {
            this.interval = interval;
            this.priority = 0;
            this.displacement = 0;
            this.maxWaitTime = 0L;
            this.fastestInterval = 0L;
        }

        /**
         * @see LocationEngineRequest.Builder#setFastestInterval(long)
         */
        public Builder setFastestInterval2(long fastestInterval) {
            // Returns the same builder so calls can be chained, for example new
            // Builder(1000L).setFastestInterval2(500L).setPriority2(p).build2().
            this.fastestInterval = fastestInterval;
            return this;
        }

        /**
         * @see LocationEngineRequest.Builder#setPriority(int)
         */
        public Builder setPriority2(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Build an immutable {@link LocationRequestConfig} with the specified values.
         *
         * @return a new instance of {@link LocationRequestConfig}
         */
        public LocationRequestConfig build2() {
            // Each call creates a new config from the builder's current values, so one builder can
            // produce several configs.
            return new LocationRequestConfig(this);
        }

    }

    private LocationRequestConfig(Builder builder) {
        // Copies all five builder values into a new LocationEngineRequest. After this, later
        // changes to the builder do not affect this config.
        this.request = new LocationEngineRequest.Builder(builder.interval)
                .setPriority(builder.priority)
                .setDisplacement(builder.displacement)
                .setMaxWaitTime(builder.maxWaitTime)
                .setFastestInterval(builder.fastestInterval)
                .build();
    }

}
