/*
 * Builds two kinds of popup without showing them; the caller must display each one. A static
 * factory returns a full-screen, focusable PopupWindow on an 80%-black background that closes when
 * its content is touched. An instance method inflates a menu resource into a PopupMenu anchored to
 * a view and forwards item clicks to a callback. The singleton holds no fields besides itself.
 */
package com.beltetor.solo.utils;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import com.beltetor.solo.host.R;

public class PopupWindowUtil {

    private static PopupWindowUtil popupWindowUtil;

    private PopupWindowUtil() {
    }

    public static PopupWindowUtil getInstance() {
        if (popupWindowUtil == null) {
            popupWindowUtil = new PopupWindowUtil();
        }
        return popupWindowUtil;
    }

    /**
     * 默认尺寸的popwindow，全屏，黑色半透明背景，点击任意一处会dismiss该popwindow
     *
     * @param ctx
     * @param childView
     * @param baseLocation
     * @return
     */

    public static PopupWindow normalPopWnd(Context ctx,
                                           View childView,
                                           View baseLocation) {
        // The last constructor argument makes the window focusable, and both dimensions fill the
        // parent.
        final PopupWindow normalPopWnd = new PopupWindow(childView, ViewGroup.LayoutParams.MATCH_PARENT,
                                                         ViewGroup.LayoutParams.MATCH_PARENT, true);
        normalPopWnd.setTouchable(true);
        normalPopWnd.setBackgroundDrawable(ctx.getResources().getDrawable(R.color.percent80black));

        normalPopWnd.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch event on the content view, including the first press, dismisses the
                // window and consumes the event. Focus is cleared before dismissing.
                normalPopWnd.setFocusable(false);
                normalPopWnd.dismiss();
                return true;
            }
        });
        return normalPopWnd;
    }

    public PopupMenu popMenu(Context context,
                             View rootView,
                             int menuRes,
                             final IPopMenuItemClicked popMenuItemClicked) {
        // The menu is inflated and wired here but not shown; the caller must call show().
        PopupMenu popupMenu = new PopupMenu(context, rootView);//rootView is the anchor of the popup menu
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(menuRes, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // A null callback returns false, so the click is reported as not handled.
                return popMenuItemClicked == null ? false : popMenuItemClicked.onMenuItemClick(item);
            }
        });
        return popupMenu;
    }

    /**
     * Return true when the item click was handled.
     */
    public interface IPopMenuItemClicked {
        boolean onMenuItemClick(MenuItem item);
    }

}
