package com.beltetor.solo.dto;

/**
 * 用户角色; 服务端按名称下发
 */
public enum UserRole {
    ROLE_OPERATOR
}
