package com.beltetor.solo.dto;

import java.io.Serializable;

public class UserRoleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String roleIcon;
    private Boolean showIcon;
    private UserRole userRole;

    public String getRoleIcon() {
        return roleIcon;
    }

    public void setRoleIcon(String roleIcon) {
        this.roleIcon = roleIcon;
    }

    public Boolean getShowIcon() {
        return showIcon;
    }

    public void setShowIcon(Boolean showIcon) {
        this.showIcon = showIcon;
    }

    public UserRole getUserRole() {
        return userRole;
    }

    public void setUserRole(UserRole userRole) {
        this.userRole = userRole;
    }
}
