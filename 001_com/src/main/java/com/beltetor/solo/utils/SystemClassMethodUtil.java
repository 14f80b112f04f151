package com.beltetor.solo.utils;

import android.widget.PopupWindow;

import java.lang.reflect.Method;

/**
 * 调用系统类中未公开的方法
 */
public class SystemClassMethodUtil {

    /** PopupWindow.setTouchModal: false 时弹窗外的触摸交给下层窗口 */
    public static void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchModal) {
        if (popupWindow == null) {
            return;
        }
        try {
            Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
