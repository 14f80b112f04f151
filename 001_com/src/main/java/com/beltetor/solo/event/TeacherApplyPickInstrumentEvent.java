package com.beltetor.solo.event;

import com.beltetor.solo.live.models.model.CourseIdNamePair;

import java.util.ArrayList;

/**
 * Keeps the passed list itself rather than a copy, so edits made to it after construction are
 * visible through getPickCategories.
 */
public class TeacherApplyPickInstrumentEvent {

    private ArrayList<CourseIdNamePair> pickCategories;

    public TeacherApplyPickInstrumentEvent(ArrayList<CourseIdNamePair> pickCategories) {
        this.pickCategories = pickCategories;
    }

    public ArrayList<CourseIdNamePair> getPickCategories() {
        return pickCategories;
    }

    public void setPickCategories(ArrayList<CourseIdNamePair> pickCategories) {
        this.pickCategories = pickCategories;
    }

}
