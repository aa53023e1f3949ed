package app.marker

/**
 * Marks the app's own read-only collection types.
 */
interface CollectionMarker
