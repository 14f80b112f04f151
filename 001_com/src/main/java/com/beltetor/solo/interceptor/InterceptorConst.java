/*
 * Route extra value marking a destination that requires login.
 */
package com.beltetor.solo.interceptor;

public class InterceptorConst {
    public static final int C_LOGIN = 1;
}
