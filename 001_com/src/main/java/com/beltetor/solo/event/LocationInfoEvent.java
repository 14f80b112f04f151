/*
 * Carries a location result and a success flag; the constructor always overwrites the true
 * initializer with its argument.
 */
package com.beltetor.solo.event;

import com.amap.api.location.AMapLocation;

public class LocationInfoEvent {
    //是否定位成功
    public boolean isSuccess = true;
    public AMapLocation amapLocation;

    public LocationInfoEvent(AMapLocation amapLocation,boolean isSuccess){
        this.amapLocation = amapLocation;
        this.isSuccess = isSuccess;
    }
}
