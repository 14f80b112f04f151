// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch). AMap's geocoding is a server that
// can't be had: a point's address is that of the nearest place the run put in (PoiSearch.putPlaces) within the
// query's radius, or an empty address; the answer (code 1000) comes on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeAddress address = addressAt(query.getPoint().getLatitude(), query.getPoint().getLongitude(), query.getRadius());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, address), 1000);
                }
            }
        });
    }

    /** The address of the nearest put-in place within radius metres of the point; an empty one when there is none. */
    public static RegeocodeAddress addressAt(double latitude, double longitude, float radius) {
        PoiItem nearest = null;
        double best = radius;
        for (PoiItem place : PoiSearch.places()) {
            double distance = PoiSearch.distance(latitude, longitude, place.getLatLonPoint());
            if (distance <= best) {
                best = distance;
                nearest = place;
            }
        }
        if (nearest == null) {
            return new RegeocodeAddress("", "", "", "", "");
        }
        return new RegeocodeAddress("中国", nearest.getProvinceName(), nearest.getCityName(), nearest.getAdName(),
                nearest.getProvinceName() + nearest.getCityName() + nearest.getAdName() + nearest.getSnippet());
    }
}
