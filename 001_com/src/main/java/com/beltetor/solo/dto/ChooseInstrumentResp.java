package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class ChooseInstrumentResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private List musicalPreferencesList;

    public List getMusicalPreferencesList() {
        return musicalPreferencesList;
    }

    public void setMusicalPreferencesList(List musicalPreferencesList) {
        this.musicalPreferencesList = musicalPreferencesList;
    }
}
