// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: a feature found by a query of
// the rendered map.
package com.mapbox.maps;

import com.mapbox.geojson.Feature;

public final class QueriedFeature {
    private final Feature feature;
    private final String source;
    private final String sourceLayer;
    private final Object state;

    public QueriedFeature(Feature feature, String source, String sourceLayer, Object state) {
        this.feature = feature;
        this.source = source;
        this.sourceLayer = sourceLayer;
        this.state = state;
    }

    public Feature getFeature() {
        return feature;
    }

    public String getSource() {
        return source;
    }

    public String getSourceLayer() {
        return sourceLayer;
    }

    public Object getState() {
        return state;
    }
}
