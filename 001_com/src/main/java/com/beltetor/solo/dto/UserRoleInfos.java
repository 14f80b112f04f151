/*
 * Describes one role badge (name, color code, text, path and type) and makes badges sortable.
 * Setting the type also sets a display level, and compareTo orders badges by that level, lowest
 * first.
 */
package com.beltetor.solo.dto;

import android.support.annotation.NonNull;

public class UserRoleInfos extends UserRoleInfo implements Comparable {

    /**
     * Only codes 0 to 4 get a level in setLevel; 5 and 7 keep whatever level the badge already
     * had.
     */
    public interface type {
        public static final int TYPE_OFFICE = 0;
        public static final int TYPE_APPROVE = 1;
        public static final int TYPE_ACTIVE_STAR = 2;
        public static final int TYPE_TRAINING_INRELLIGENT = 3;
        public static final int TYPE_TEACHER = 4;
        public static final int TYPE_ORGNIZATION = 5;
        public static final int TYPE_ENTERTAINMENT_ANCHOR = 7;
    }

    private String name;
    private String colorCode;
    private String text;
    private String rolePath;
    private Integer roleType;

    private final int baseLevel = 0;
    private final int TYPE_OFFICIAL_ACCOUNT = baseLevel + 0;    //官方账户
    private final int TYPE_APPROVE_ACCOUNT = baseLevel + 1;     //加V用户
    private final int TYPE_ACTIVE_STAR = baseLevel + 2;           //活跃之星
    private final int TYPE_TRAINING_INTELLIGENT = baseLevel + 3;
    private final int TYPE_TEACHER_ACCOUNT = baseLevel + 4;     //老师


    /**
     * Stays -1 until setType receives one of the codes 0 to 4, so a badge of any other type sorts
     * ahead of an official badge (level 0).
     */
    private Integer level = -1;   //等级记录


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRolePath() {
        return rolePath;
    }

    public void setRolePath(String rolePath) {
        this.rolePath = rolePath;
    }

    public Integer getType() {
        return roleType;
    }

    /**
     * type must be non-null, because setLevel switches on it and that unboxes it. The level is
     * derived only here, so it stays in step with the type only when the type is set through this
     * method.
     */
    public void setType(Integer type) {
        this.roleType = type;
        setLevel(type);
    }

    // 按勋章类型设置排序等级，等级越小越靠前
    private void setLevel(Integer type) {
        switch (type) {
            case UserRoleInfos.type.TYPE_OFFICE:
                level = 0;
                break;
            case UserRoleInfos.type.TYPE_APPROVE:
                level = 2;
                break;
            case UserRoleInfos.type.TYPE_ACTIVE_STAR:
                level = 3;
                break;
            case UserRoleInfos.type.TYPE_TRAINING_INRELLIGENT:
                level = 4;
                break;
            case UserRoleInfos.type.TYPE_TEACHER:
                level = 1;
                break;
        }
    }

    public Integer getLevel() {
        return level;
    }


    /**
     * Casts the argument, so comparing with anything other than a UserRoleInfos throws
     * ClassCastException. Returns -1, 0 or 1 by level only, so two badges of the same level
     * compare as equal.
     */
    @Override
    public int compareTo(@NonNull Object o) {

        UserRoleInfos u = (UserRoleInfos) o;
        if (this.getLevel() < u.getLevel()) {
            return -1;
        } else if (this.getLevel() == u.getLevel()) {
            return 0;
        } else {
            return 1;
        }
    }
}
