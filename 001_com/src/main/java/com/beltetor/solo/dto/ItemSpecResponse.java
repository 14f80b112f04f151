package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ItemSpecResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<SpecTypeResponse> specTypes;
    private Map<String, ItemSkuResponse> itemSpecMap;

    public List<SpecTypeResponse> getSpecTypes() {
        return specTypes;
    }

    public void setSpecTypes(List<SpecTypeResponse> specTypes) {
        this.specTypes = specTypes;
    }

    public Map<String, ItemSkuResponse> getItemSpecMap() {
        return itemSpecMap;
    }

    public void setItemSpecMap(Map<String, ItemSkuResponse> itemSpecMap) {
        this.itemSpecMap = itemSpecMap;
    }
}
