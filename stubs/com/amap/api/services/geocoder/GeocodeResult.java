// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeResult): an address search's answer (not asked for).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
