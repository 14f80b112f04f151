package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class UserThirdRelationRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private List importUserRelationshipsRequestList;
    private Boolean override;
    private String source;

    public List getImportUserRelationshipsRequestList() {
        return importUserRelationshipsRequestList;
    }

    public void setImportUserRelationshipsRequestList(List importUserRelationshipsRequestList) {
        this.importUserRelationshipsRequestList = importUserRelationshipsRequestList;
    }

    public Boolean getOverride() {
        return override;
    }

    public void setOverride(Boolean override) {
        this.override = override;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
