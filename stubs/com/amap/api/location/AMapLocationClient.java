// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient). The phone's location is a device:
// each startLocation answers (on the main thread) with the last location Android's LocationManager knows (gps, then
// network), which the run sets, and the address of the place put in by the run that is nearest to it (within 500 m,
// as AMap's reverse geocoding would give); with no location it answers error 12.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {

    private static String apiKey;

    private final Context context;
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClientOption option;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public void setLocationListener(AMapLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                AMapLocation fix = locate();
                for (AMapLocationListener listener : listeners) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location known = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (known == null && manager != null) {
                try {
                    known = manager.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    known = null;
                }
            }
        }
        if (known == null) {
            AMapLocation none = new AMapLocation(LocationManager.GPS_PROVIDER);
            none.setErrorCode(12);
            none.setErrorInfo("缺少定位权限或无法定位");
            return none;
        }
        AMapLocation fix = new AMapLocation(known);
        RegeocodeAddress address = GeocodeSearch.addressAt(known.getLatitude(), known.getLongitude(), 500f);
        fix.setCountry(address.getCountry());
        fix.setProvince(address.getProvince());
        fix.setCity(address.getCity());
        fix.setDistrict(address.getDistrict());
        fix.setAddress(address.getFormatAddress());
        return fix;
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listeners.clear();
    }
}
