// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: localizing the labels of a
// style. The stand-in's style has no labels of its own; it records the locale.
package com.mapbox.maps.extension.localization

import com.mapbox.maps.Style
import java.util.Locale

fun Style.localizeLabels(locale: Locale, layerIds: List<String>? = null) {
    labelLocale = locale
}
