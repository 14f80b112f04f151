/*
 * Wraps an AMap location client in a lazily created singleton. getLocationInfo or
 * getLocationInfoOneTime stores the caller's listener, builds the client and its option through
 * launchMap, applies the requested mode and starts locating. Each fix is copied into a
 * CityMapResponse for the listener, and its country, province and city are cached for the getters.
 * Every caller shares the client, the option and the cached place fields, and a later request
 * replaces an earlier request's listener.
 */
package com.beltetor.solo.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.beltetor.library.AppHolder;
import com.beltetor.solo.dto.CityMapResponse;
import com.beltetor.solo.utils.global.EnvironmentUtils;

public class LocationUtil {
    /**
     * Mode codes accepted by setLocationMode: 1, 2 and 3 select the AMap Battery_Saving,
     * Device_Sensors and Hight_Accuracy modes.
     */
    public static int Battery_Saving = 1;
    public static int Device_Sensors = 2;
    public static int Hight_Accuracy = 3;
    public static LocationUtil instance;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private Context context;
    private AMapLocationListener aMapLocationListener;
    private CityMapResponse response;
    private String mCountry;
    private String mProvince;
    private String mCity;
    private LocationInfoListener locationInfoListener;

    public static LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    /**
     * The AMap API key is set once, when the instance is first created, before any client exists.
     */
    private LocationUtil() {
        AMapLocationClient.setApiKey(EnvironmentUtils.getGaodeMapKey());
    }

    /**
     * The client is built on the application context, and the client and the option are created
     * only on the first call, so later calls reuse them. The option requests a single fix
     * (setOnceLocation true) whichever entry point is used. Each call replaces the previous
     * listener with a fresh one, and isOneTime only decides whether that listener unregisters
     * itself after its first non-null result.
     */
    public void launchMap(final boolean isOneTime) {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(AppHolder.getApplication());
        }
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置是否只定位一次
            mLocationOption.setOnceLocation(true);
        }
        aMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    response = new CityMapResponse();
                    response.setProvince(aMapLocation.getProvince());
                    response.setCity(aMapLocation.getCity());
                    response.setDistrict(aMapLocation.getDistrict());
                    response.setFormatAddress(aMapLocation.getAddress());
                    response.setLongitude(aMapLocation.getLongitude());
                    response.setLatitude(aMapLocation.getLatitude());

                    // locationInfoListener must be set before a fix arrives; both getLocationInfo
                    // methods set it before starting.
                    locationInfoListener.onLocationResponseListener(response);

                    // Cached values are overwritten only by non-null parts, so a fix lacking a
                    // country keeps the earlier country.
                    if (aMapLocation.getCountry() != null) {
                        setCountry(aMapLocation.getCountry());
                    }
                    if (aMapLocation.getProvince() != null) {
                        setProvince(aMapLocation.getProvince());
                    }
                    if (aMapLocation.getCity() != null) {
                        setCity(aMapLocation.getCity());
                    }
                    if (isOneTime) {
                        mlocationClient.unRegisterLocationListener(aMapLocationListener);
                    }
                } else {
                    locationInfoListener.onError();
                }
            }
        };
        // 设置定位监听
        mlocationClient.setLocationListener(aMapLocationListener);
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Needs launchMap to have run, because mLocationOption is null before that. Any code other
     * than 1, 2 or 3 leaves the current mode unchanged.
     */
    private LocationUtil setLocationMode(int locationMode) {
        switch (locationMode) {
            case 1:
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                break;
            case 2:
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                break;
            case 3:
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                break;
        }
        return instance;
    }

    /**
     * Requires an earlier launchMap; before that, mlocationClient is null and this throws
     * NullPointerException.
     */
    public void startLoadLocation() {
        mlocationClient.startLocation();
    }

    public LocationUtil getLocationInfo(int locationMode, LocationInfoListener localInfoListener) {
        locationInfoListener = localInfoListener;
        launchMap(false);
        // Runs after launchMap because the option it changes is created there.
        setLocationMode(locationMode);
        mlocationClient.startLocation();
        return instance;
    }

    public LocationUtil getLocationInfoOneTime(int locationMode, LocationInfoListener localInfoListener) {
        locationInfoListener = localInfoListener;
        launchMap(true);
        setLocationMode(locationMode);
        mlocationClient.startLocation();
        return instance;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        this.mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public interface LocationInfoListener {
        void onError();

        void onLocationResponseListener(CityMapResponse response);
    }
}
