// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: which layers to query, with
// an optional filter expression.
package com.mapbox.maps;

import java.util.List;

public final class RenderedQueryOptions {
    private final List<String> layerIds;
    private final Object filter;

    public RenderedQueryOptions(List<String> layerIds, Object filter) {
        this.layerIds = layerIds;
        this.filter = filter;
    }

    public List<String> getLayerIds() {
        return layerIds;
    }

    public Object getFilter() {
        return filter;
    }
}
