package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class UserThirdRelationRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private List importUserRelationshipsRequestList;

    public List getImportUserRelationshipsRequestList() {
        return importUserRelationshipsRequestList;
    }

    public void setImportUserRelationshipsRequestList(List importUserRelationshipsRequestList) {
        this.importUserRelationshipsRequestList = importUserRelationshipsRequestList;
    }
}
