package com.beltetor.solo.dto.request;

import java.io.Serializable;

public class TrainingHomePageRequest implements Serializable {
    private static final long serialVersionUID = 1L;
}
