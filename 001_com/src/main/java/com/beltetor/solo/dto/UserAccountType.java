/*
 * Enumerates how a user account was created, pairing each constant with an int code from the
 * nested UserAccountTypeValue interface; unkown is fixed at 99.
 */
package com.beltetor.solo.dto;

public enum UserAccountType {
    solo(UserAccountTypeValue.solo),
    sina(UserAccountTypeValue.sina),
    wechat(UserAccountTypeValue.wechat),
    qq(UserAccountTypeValue.qq),
    unkown(99);

    private int value;

    UserAccountType(int value) {
        this.value = value;
    }
    /**
     * Scans every constant in declaration order and throws IllegalArgumentException for a code
     * with no match, such as 4.
     */
    UserAccountType fromValue(int value) {
        for (UserAccountType c : UserAccountType.values()) {
            if (value == c.getValue()) {
                return c;
            }
        }
        throw new IllegalArgumentException("Invalid value: " + value);
    }
    public int getValue() {
        return value;
    }
    /**
     * True for every constant except solo, including unkown.
     */
    public boolean isSocialUser() {
        return this.getValue() != solo.getValue();
    }

    public static interface UserAccountTypeValue {
        int solo = 0;
        int sina = 1;
        int wechat = 2;
        int qq = 3;
    }
}
