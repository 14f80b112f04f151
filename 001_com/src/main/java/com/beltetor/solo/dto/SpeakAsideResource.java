package com.beltetor.solo.dto;

import java.io.Serializable;

public class SpeakAsideResource extends TrainingResource implements Serializable {
    private static final long serialVersionUID = 1L;
}
