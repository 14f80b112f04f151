package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseInstrumentResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<MusicalPreferencesResponse> musicalPreferencesList;

    public ArrayList<MusicalPreferencesResponse> getMusicalPreferencesList() {
        return musicalPreferencesList;
    }

    public void setMusicalPreferencesList(ArrayList<MusicalPreferencesResponse> musicalPreferencesList) {
        this.musicalPreferencesList = musicalPreferencesList;
    }
}
