package com.beltetor.solo.dto;

import java.io.Serializable;

public class UserRoleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String roleIcon;
    private String showIcon;

    public String getRoleIcon() {
        return roleIcon;
    }

    public void setRoleIcon(String roleIcon) {
        this.roleIcon = roleIcon;
    }

    public String getShowIcon() {
        return showIcon;
    }

    public void setShowIcon(String showIcon) {
        this.showIcon = showIcon;
    }
}
