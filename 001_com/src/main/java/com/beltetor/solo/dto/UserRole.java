package com.beltetor.solo.dto;

import java.io.Serializable;

public class UserRole implements Serializable {
    private static final long serialVersionUID = 1L;


    public static final String ROLE_OPERATOR = "ROLE_OPERATOR";
}
