// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d.model.MarkerOptions): a marker to add.
package com.amap.api.maps2d.model;

public final class MarkerOptions {
}
