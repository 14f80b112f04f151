/*
 * Tests an object for null; despite its name, checkNull returns true when the value is non-null.
 */
package com.beltetor.partner.weex.commons.util;

public class Assert {
    public static boolean checkNull(Object checkable){
        if(checkable != null){
            return true;
        }
        return false;
    }
}
