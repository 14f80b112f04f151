package com.beltetor.solo.dto;

import java.io.Serializable;

public class OrganizationMiniResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String organizationMapPic;

    public String getOrganizationMapPic() {
        return organizationMapPic;
    }

    public void setOrganizationMapPic(String organizationMapPic) {
        this.organizationMapPic = organizationMapPic;
    }
}
