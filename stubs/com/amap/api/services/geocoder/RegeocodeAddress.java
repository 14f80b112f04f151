// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeAddress): the address of a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String formatAddress;

    public RegeocodeAddress(String country, String province, String city, String district, String formatAddress) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.formatAddress = formatAddress;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
