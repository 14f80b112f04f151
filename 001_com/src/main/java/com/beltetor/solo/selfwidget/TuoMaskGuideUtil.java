/*
 * Static entry points that lay the mask guide overlay over an activity. The public overloads turn
 * their varargs steps into a list. The private one chooses the content frame, or the whole decor
 * view when the action bar should be covered. It returns without adding anything if the activity
 * is null, the container is missing, or the container is not yet measured. Otherwise it adds the
 * overlay at full size.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beltetor.library.utils.ListUtils;

import java.util.ArrayList;

public class TuoMaskGuideUtil {
    /**
     * @param activity
     * @param ignoreActionBar 为true时以整个decorView为容器，遮罩覆盖actionbar
     */
    private static void addGuideView(Activity activity, boolean ignoreActionBar, ArrayList<TuoMaskGuideChildDO> maskConfDOList) {
        if (activity == null) {
            return;
        }
        FrameLayout parentLayout;
        if (ignoreActionBar) {
            // The decor view is cast to FrameLayout because the overlay later removes itself
            // through a FrameLayout parent.
            parentLayout = (FrameLayout) activity.getWindow().getDecorView();
        } else {
            parentLayout = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (parentLayout == null) {
            return;
        }
        //未获取到view的宽高，不处理
        if (parentLayout.getMeasuredHeight() <= 0) {
            // The overlay takes its mask height from this container, so a call made before the
            // first layout pass shows nothing and is not retried here.
            return;
        }
        TuoMaskGuideLayout tuoMaskGuideLayout = new TuoMaskGuideLayout(activity, parentLayout, maskConfDOList);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tuoMaskGuideLayout.setLayoutParams(layoutParams);
        parentLayout.addView(tuoMaskGuideLayout);
    }

    public static void addGuideView(Activity activity, TuoMaskGuideChildDO... childDO) {
        // Defaults to the content frame, leaving the action bar uncovered.
        addGuideView(activity, false, ListUtils.asList(childDO));
    }

    public static void addGuideView(Activity activity, boolean ignoreActionBar, TuoMaskGuideChildDO... childDO) {
        addGuideView(activity, ignoreActionBar, ListUtils.asList(childDO));
    }

}
