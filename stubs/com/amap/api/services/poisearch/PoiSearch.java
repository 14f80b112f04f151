// Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiSearch). AMap's place search is a server that
// can't be had: it searches the places the run put in (putPlaces). A keyword finds the places whose name holds it
// (in the query's city, when one is given); with a bound and no keyword, the places within its radius. The answer
// (code 1000, at most a page) comes on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PoiSearch {

    private static final List<PoiItem> PLACES = new CopyOnWriteArrayList<>();

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    /** The places the search knows, as the run puts them in (replacing those before). */
    public static void putPlaces(List<PoiItem> places) {
        PLACES.clear();
        PLACES.addAll(places);
    }

    public static List<PoiItem> places() {
        return PLACES;
    }

    /** Metres between a point and a place. */
    public static double distance(double latitude, double longitude, LatLonPoint point) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(point.getLatitude());
        double a = Math.sin((lat1 - lat2) / 2);
        double b = Math.sin(Math.toRadians(longitude - point.getLongitude()) / 2);
        return 2 * 6378137 * Math.asin(Math.sqrt(a * a + Math.cos(lat1) * Math.cos(lat2) * b * b));
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> found = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        for (PoiItem place : PLACES) {
            boolean matches;
            if (!keyword.isEmpty()) {
                matches = place.getTitle() != null && place.getTitle().contains(keyword)
                        && (query.city == null || query.city.isEmpty() || query.city.equals(place.getCityName()));
            } else {
                matches = bound != null && distance(bound.center.getLatitude(), bound.center.getLongitude(), place.getLatLonPoint()) <= bound.radius;
            }
            if (matches) {
                found.add(place);
            }
        }
        int from = Math.min(found.size(), query.pageNum * query.pageSize);
        final ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(page), 1000);
                }
            }
        });
    }
}
