// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d.AMap). The map is a renderer: nothing is drawn; it keeps
// where it looks (at first AMap's default, Beijing), and with its location layer on it asks its LocationSource for
// the phone's location and looks at the first one, as the map's default location mode does.
package com.amap.api.maps2d;

import android.location.Location;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

public final class AMap {

    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private final UiSettings uiSettings = new UiSettings();
    private LocationSource locationSource;
    private boolean located;

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) {
            return;
        }
        if (!enabled) {
            locationSource.deactivate();
            return;
        }
        locationSource.activate(new LocationSource.OnLocationChangedListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (!located) {
                    located = true;
                    camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom, 0, 0);
                }
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        if (update.position != null) {
            camera = update.position;
        } else if (update.zoom != null) {
            camera = new CameraPosition(camera.target, update.zoom, camera.tilt, camera.bearing);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
