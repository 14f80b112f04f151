package com.beltetor.solo.dto;

import java.io.Serializable;

public class CityMapResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String city;
    private Double latitude;
    private Double longitude;
    private String province;
    private String district;
    private boolean select;
    private String snippet;
    private String title;
    private String formatAddress;

    public CityMapResponse() {
    }

    public CityMapResponse(String province, String city, String district, String formatAddress, Double latitude, Double longitude) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.formatAddress = formatAddress;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public CityMapResponse(String province, String city, String district, String snippet, String title, Double latitude, Double longitude, boolean select) {
        this(province, city, district, snippet, latitude, longitude);
        this.snippet = snippet;
        this.title = title;
        this.select = select;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }
}
