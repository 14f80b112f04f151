package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class TeacherExperienceRequest implements Serializable {
    private static final long serialVersionUID = 1L;
}
