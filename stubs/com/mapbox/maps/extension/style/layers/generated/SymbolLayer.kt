// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: a symbol layer (icons and
// texts at the points of a source) and its DSL. The stand-in keeps the properties it is given.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor

interface SymbolLayerDsl {
    fun filter(filter: Expression): SymbolLayer
    fun iconImage(iconImage: String): SymbolLayer
    fun iconImage(iconImage: Expression): SymbolLayer
    fun iconAnchor(iconAnchor: IconAnchor): SymbolLayer
    fun iconAllowOverlap(iconAllowOverlap: Boolean): SymbolLayer
    fun iconIgnorePlacement(iconIgnorePlacement: Boolean): SymbolLayer
    fun iconOffset(iconOffset: List<Double>): SymbolLayer
    fun textField(textField: String): SymbolLayer
    fun textField(textField: Expression): SymbolLayer
    fun textSize(textSize: Double): SymbolLayer
    fun textColor(textColor: Int): SymbolLayer
    fun textColor(textColor: String): SymbolLayer
    fun textIgnorePlacement(textIgnorePlacement: Boolean): SymbolLayer
    fun textAllowOverlap(textAllowOverlap: Boolean): SymbolLayer
    fun textAnchor(textAnchor: TextAnchor): SymbolLayer
    fun textOffset(textOffset: List<Double>): SymbolLayer
}

/**
 * Each setter only records its value in the layer's property map. In the SDK, a property set after
 * the layer is added to a style is also pushed to that style; here nothing else reads the map when
 * a setter runs.
 */
class SymbolLayer(override val layerId: String, val sourceId: String) : Layer(), SymbolLayerDsl {
    override fun filter(filter: Expression) = apply { setProperty("filter", filter) }
    override fun iconImage(iconImage: String) = apply { setProperty("icon-image", iconImage) }
    override fun iconImage(iconImage: Expression) = apply { setProperty("icon-image", iconImage) }
    override fun iconAnchor(iconAnchor: IconAnchor) = apply { setProperty("icon-anchor", iconAnchor.value) }
    override fun iconAllowOverlap(iconAllowOverlap: Boolean) = apply { setProperty("icon-allow-overlap", iconAllowOverlap) }
    override fun iconIgnorePlacement(iconIgnorePlacement: Boolean) =
        apply { setProperty("icon-ignore-placement", iconIgnorePlacement) }
    override fun iconOffset(iconOffset: List<Double>) = apply { setProperty("icon-offset", iconOffset) }
    override fun textField(textField: String) = apply { setProperty("text-field", textField) }
    override fun textField(textField: Expression) = apply { setProperty("text-field", textField) }
    override fun textSize(textSize: Double) = apply { setProperty("text-size", textSize) }
    /**
     * The colour int is stored exactly as given, whereas the SDK first turns it into an rgba
     * colour expression.
     */
    override fun textColor(textColor: Int) = apply { setProperty("text-color", textColor) }
    override fun textColor(textColor: String) = apply { setProperty("text-color", textColor) }
    override fun textIgnorePlacement(textIgnorePlacement: Boolean) =
        apply { setProperty("text-ignore-placement", textIgnorePlacement) }
    override fun textAllowOverlap(textAllowOverlap: Boolean) = apply { setProperty("text-allow-overlap", textAllowOverlap) }
    override fun textAnchor(textAnchor: TextAnchor) = apply { setProperty("text-anchor", textAnchor.value) }
    override fun textOffset(textOffset: List<Double>) = apply { setProperty("text-offset", textOffset) }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
