package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class MusicalPreferencesResponse extends MusicalPreferencesBaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String spec;
    private List<com.beltetor.solo.dto.MusicalPreferencesResponse.Service> serviceList;
    private String coverPath;
    private String subName;

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public List<com.beltetor.solo.dto.MusicalPreferencesResponse.Service> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<com.beltetor.solo.dto.MusicalPreferencesResponse.Service> serviceList) {
        this.serviceList = serviceList;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public static class Service implements Serializable {

        private String icon;
        private String title;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
