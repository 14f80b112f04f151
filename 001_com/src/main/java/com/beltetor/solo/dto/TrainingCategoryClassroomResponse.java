package com.beltetor.solo.dto;

import java.io.Serializable;

public class TrainingCategoryClassroomResponse implements Serializable {
    private static final long serialVersionUID = 1L;
}
