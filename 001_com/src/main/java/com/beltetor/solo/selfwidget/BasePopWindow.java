/*
 * Wraps a PopupWindow with a translucent background, anchored by default to the bottom of the
 * activity's content view. One constructor takes a layout and an exact size. The other makes a
 * screen-wide empty window, whose content a subclass sets through setView and whose height must be
 * set through the height setters. Every show method does nothing while the window is already
 * showing, and dismiss does nothing while it is hidden.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;

public class BasePopWindow {

    protected PopupWindow popupWindow;

    protected View contentView;

    private Activity context;

    private int height;

    private int width;

    private View defaultParentView;


    /**
     * This constructor leaves contentView null and the height field at 0 until setView and a
     * height setter are called.
     */
    public BasePopWindow(Activity context) {
        this.context = context;
        this.width = DisplayUtil.getScreenWidth();
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(width);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        init();
    }


    public BasePopWindow(Activity context, int contentResId, int width, int height) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(contentResId, null, false);
        this.width = width;
        // The last argument makes this window focusable, while the first constructor leaves
        // PopupWindow's default focus setting.
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        init();
    }

    private void init() {
        // android.R.id.content is the activity's content frame, which show() and
        // showAtLocation(width, height, y) use as their anchor. This lookup needs the activity
        // window, so init must run after context is stored.
        defaultParentView = context.getWindow().getDecorView().findViewById(android.R.id.content);
        ColorDrawable colorDrawable = new ColorDrawable(DisplayUtil.getHostColor(R.color.percent5eblack));
        popupWindow.setBackgroundDrawable(colorDrawable);
    }

    public void setHeightDp(float height) {
        this.height = DisplayUtil.dp2px(height);
        popupWindow.setHeight(this.height);
    }

    public void setHeightPx(int height) {
        this.height = height;
        popupWindow.setHeight(this.height);
    }

    public void setWidthDp(float width) {//setWidthPx与setWidthDp同时使用时以最后调用的为准
        this.width = DisplayUtil.dp2px(width);
        popupWindow.setWidth(this.width);
    }

    public void setWidthPx(int width) {
        this.width = width;
        popupWindow.setWidth(this.width);
    }

    protected void setView(AdapterView view) {
        popupWindow.setContentView(view);
    }

    protected void setView(View view) {
        popupWindow.setContentView(view);
    }

    public void show() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            //进行坐标转换(默认为屏幕最下方)
            popupWindow.showAtLocation(defaultParentView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The window is shown first and then resized through update, because update only acts on a
     * window that is already showing.
     */
    public void show(int width, int height) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            //进行坐标转换(默认为屏幕最下方)
            popupWindow.showAtLocation(defaultParentView, Gravity.BOTTOM, 0, 0);
            popupWindow.update(0, 0, width, height);
        }
    }

    /**
     * With Gravity.BOTTOM, y is the offset up from the bottom edge; for example, y = 100 places
     * the window 100 px above the bottom.
     */
    public void showAtLocation(int width, int height, int y) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            //进行坐标转换(默认为屏幕最下方)
            popupWindow.showAtLocation(defaultParentView, Gravity.BOTTOM, 0, y);
            popupWindow.update(0, y, width, height);
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    /**
     * This resizes the window in place at offset 0,0, and unlike the show methods it does not
     * check isShowing.
     */
    public void update(int width, int height) {
        popupWindow.update(0, 0, width, height);
    }

}
