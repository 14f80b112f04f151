package com.beltetor.solo.event;

import com.beltetor.solo.dto.TrainingCategoryResponse;

/**
 * Wraps the chosen training category in a public, reassignable field.
 */
public class SelectTrainingCategoryEvent {
    public TrainingCategoryResponse trainingCategoryResponse;


    public SelectTrainingCategoryEvent(TrainingCategoryResponse trainingCategoryResponse) {
        this.trainingCategoryResponse = trainingCategoryResponse;
    }
}
