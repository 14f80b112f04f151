package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * The ids of the two recommended items shown now, sent to get two others in their place.
 */
public class ChangeItemRecommendedQuery implements Serializable {
    private static final long serialVersionUID = 1L;

    public Long itemId1;
    public Long itemId2;
}
