// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: how style changes fade in.
package com.mapbox.maps;

/**
 * Unlike the SDK's generated record, this stub defines no equals or hashCode, so two options built
 * from the same values compare unequal.
 */
public final class TransitionOptions {
    private final Long duration;
    private final Long delay;
    private final Boolean enablePlacementTransitions;

    private TransitionOptions(Long duration, Long delay, Boolean enablePlacementTransitions) {
        this.duration = duration;
        this.delay = delay;
        this.enablePlacementTransitions = enablePlacementTransitions;
    }

    public Long getDuration() {
        return duration;
    }

    public Long getDelay() {
        return delay;
    }

    public Boolean getEnablePlacementTransitions() {
        return enablePlacementTransitions;
    }

    public static final class Builder {
        private Long duration;
        private Long delay;
        private Boolean enablePlacementTransitions;

        public Builder duration(Long duration) {
            this.duration = duration;
            return this;
        }

        public Builder delay(Long delay) {
            this.delay = delay;
            return this;
        }

        public Builder enablePlacementTransitions(Boolean enable) {
            this.enablePlacementTransitions = enable;
            return this;
        }

        public TransitionOptions build() {
            return new TransitionOptions(duration, delay, enablePlacementTransitions);
        }
    }
}
