package com.beltetor.chatview.dto;

/**
 * IM 用户资料中自定义字段 vtype 的内容：用户角色与角色图标
 */
public class ChatViewUserRoleInfo {
    private String roleIcon;

    public String getRoleIcon() {
        return roleIcon;
    }

    public void setRoleIcon(String roleIcon) {
        this.roleIcon = roleIcon;
    }
}
