package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ItemSpecResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List specTypes;
    private Map<String, ItemSkuResponse> itemSpecMap;

    public List getSpecTypes() {
        return specTypes;
    }

    public void setSpecTypes(List specTypes) {
        this.specTypes = specTypes;
    }

    public Map<String, ItemSkuResponse> getItemSpecMap() {
        return itemSpecMap;
    }

    public void setItemSpecMap(Map<String, ItemSkuResponse> itemSpecMap) {
        this.itemSpecMap = itemSpecMap;
    }
}
