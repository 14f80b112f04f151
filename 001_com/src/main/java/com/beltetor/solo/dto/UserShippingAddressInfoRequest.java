package com.beltetor.solo.dto;

import java.io.Serializable;

public class UserShippingAddressInfoRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String address;
    private Long cityId;
    private String contactInfo;
    private Long districtId;
    private Integer isDefault;
    private String name;
    private Long provinceId;
    private Long userId;

    public UserShippingAddressInfoResponse toResponse() {
        UserShippingAddressInfoResponse response = new UserShippingAddressInfoResponse();
        response.setIsDefault(isDefault);
        response.setProvinceId(provinceId);
        response.setCityId(cityId);
        response.setAddress(address);
        response.setContactInfo(contactInfo);
        response.setName(name);
        return response;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
