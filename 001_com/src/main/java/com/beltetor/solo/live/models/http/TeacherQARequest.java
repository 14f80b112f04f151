package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * 老师问答的一项
 */
public class TeacherQARequest implements Serializable {
    private static final long serialVersionUID = 1L;
}
