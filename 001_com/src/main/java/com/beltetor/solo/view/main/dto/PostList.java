package com.beltetor.solo.view.main.dto;

import java.io.Serializable;
import java.util.List;

public class PostList implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<SubClass> dataList;

    public List<SubClass> getDataList() {
        return dataList;
    }

    public void setDataList(List<SubClass> dataList) {
        this.dataList = dataList;
    }

    public static class SubClass implements Serializable {

        private String data;
        private String dataType;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }
    }
}
