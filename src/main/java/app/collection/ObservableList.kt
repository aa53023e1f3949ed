package app.collection

import app.marker.CollectionMarker

/**
 * A read-only list, as the entries of an enum class are handed out.
 */
interface ObservableList<T> : List<T>, CollectionMarker
