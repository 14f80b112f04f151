/*
 * Immutable value object carrying one login flag, set at construction and read through isLogin.
 */
package com.beltetor.partner.event;

public class LoginCompleteEvent {

    private boolean isLogin;

    public LoginCompleteEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }

}
