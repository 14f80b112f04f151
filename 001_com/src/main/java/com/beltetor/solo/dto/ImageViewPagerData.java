package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageViewPagerData implements Serializable {
    private static final long serialVersionUID = 1L;


    private ArrayList<String> imageUrls;
    private int startIndex;
    private boolean landscape;

    public ImageViewPagerData() {
    }

    public ImageViewPagerData(List<String> imageUrls, int startIndex, boolean landscape) {
        this.imageUrls = imageUrls == null ? null : new ArrayList<>(imageUrls);
        this.startIndex = startIndex;
        this.landscape = landscape;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }
}
