// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d.model.Marker). The map is not drawn: a marker pinned to
// screen pixels stands over the map's centre, so its position is the point the map looks at.
package com.amap.api.maps2d.model;

import com.amap.api.maps2d.AMap;

public final class Marker {

    private final AMap map;
    private LatLng position;
    private boolean pinned;

    public Marker(AMap map) {
        this.map = map;
    }

    public void setPositionByPixels(int x, int y) {
        pinned = true;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pinned = false;
    }

    public LatLng getPosition() {
        return pinned || position == null ? map.getCameraPosition().target : position;
    }
}
