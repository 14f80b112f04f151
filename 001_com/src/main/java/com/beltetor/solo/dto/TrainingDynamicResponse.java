package com.beltetor.solo.dto;

import java.io.Serializable;

public class TrainingDynamicResponse implements Serializable {
    private static final long serialVersionUID = 1L;
}
