// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: a GeoJSON source and its
// DSL; the stand-in keeps the data and the clustering settings.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource(builder: Builder) : Source(builder.sourceId) {
    /**
     * Replacing the data only swaps this field, whereas in the SDK it also updates the source
     * already added to a style.
     */
    var data: FeatureCollection? = builder.featureCollection
        private set
    val cluster: Boolean = builder.cluster
    val clusterRadius: Long = builder.clusterRadius
    val clusterMaxZoom: Long? = builder.clusterMaxZoom
    val maxzoom: Long = builder.maxzoom
    val clusterProperties: Map<String, Pair<Expression, Expression>> = LinkedHashMap(builder.clusterProperties)

    /** Replaces the source's data. */
    fun featureCollection(value: FeatureCollection): GeoJsonSource = apply { data = value }

    class Builder(val sourceId: String) {
        internal var featureCollection: FeatureCollection? = null
        internal var cluster = false
        internal var clusterRadius = 50L
        /**
         * Stays null unless set. The renderer's own default would stop clustering one level below
         * maxzoom (17 with the default 18).
         */
        internal var clusterMaxZoom: Long? = null
        internal var maxzoom = 18L
        internal val clusterProperties = LinkedHashMap<String, Pair<Expression, Expression>>()

        fun featureCollection(value: FeatureCollection) = apply { featureCollection = value }
        fun cluster(value: Boolean) = apply { cluster = value }
        fun clusterRadius(value: Long) = apply { clusterRadius = value }
        fun clusterMaxZoom(value: Long) = apply { clusterMaxZoom = value }
        fun maxzoom(value: Long) = apply { maxzoom = value }
        fun clusterProperty(propertyName: String, mapExpr: Expression, reduceExpr: Expression) =
            apply { clusterProperties[propertyName] = Pair(mapExpr, reduceExpr) }

        fun build(): GeoJsonSource = GeoJsonSource(this)
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
