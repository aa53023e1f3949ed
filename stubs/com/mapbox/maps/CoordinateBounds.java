// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: a rectangle of coordinates.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public final class CoordinateBounds {
    private final Point southwest;
    private final Point northeast;

    public CoordinateBounds(Point southwest, Point northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public Point getSouthwest() {
        return southwest;
    }

    public Point getNortheast() {
        return northeast;
    }

    public Point southwest() {
        return southwest;
    }

    public Point northeast() {
        return northeast;
    }

    public double north() {
        return northeast.latitude();
    }

    public double south() {
        return southwest.latitude();
    }

    public double east() {
        return northeast.longitude();
    }

    public double west() {
        return southwest.longitude();
    }

    public boolean contains(Point point, boolean wrappedCoordinates) {
        return point.latitude() >= south() && point.latitude() <= north()
                && point.longitude() >= west() && point.longitude() <= east();
    }
}
