package app.collection;

import java.util.List;

import app.marker.CollectionMarker;

/**
 * Adds no methods; it only joins List with CollectionMarker under one type.
 */
public interface ObservableList<T> extends List<T>, CollectionMarker {
}
