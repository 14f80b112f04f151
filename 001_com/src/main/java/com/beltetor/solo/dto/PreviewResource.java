package com.beltetor.solo.dto;

import java.io.Serializable;

public class PreviewResource extends TrainingResource implements Serializable {
    private static final long serialVersionUID = 1L;
}
