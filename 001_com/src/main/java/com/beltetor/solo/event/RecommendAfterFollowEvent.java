package com.beltetor.solo.event;

import com.beltetor.solo.dto.RecommendUserOutlineResponse;

import java.util.ArrayList;

/**
 * Keeps the passed list itself, not a copy, so later changes to that list show through.
 */
public class RecommendAfterFollowEvent {
    public ArrayList<RecommendUserOutlineResponse> userOutlineResponseArrayList;

    public RecommendAfterFollowEvent(ArrayList<RecommendUserOutlineResponse> userOutlineResponseArrayList) {
        this.userOutlineResponseArrayList = userOutlineResponseArrayList;
    }
}
