/*
 * A full-width popup panel built once in the constructor and shown with showAtLocation. Its hide
 * button dismisses it through this class's onClick, which is registered only on that button.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;

public class EffectPopop implements View.OnClickListener {
    private PopupWindow window;
    private ViewGroup effectIconContainer;
    private ViewGroup labelContainer;
    private Activity parent;

    public EffectPopop(Activity parent, int height) {
        this.parent = parent;
        LayoutInflater layoutInflater = (LayoutInflater) AppHolder.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout params declared on the XML root are not applied;
        // the window size set below governs instead.
        View forwardView = layoutInflater.inflate(R.layout.effect_popup, null);
        forwardView.findViewById(R.id.hide_btn).setOnClickListener(this);
        labelContainer = (ViewGroup) forwardView.findViewById(R.id.label_container);
        effectIconContainer = (ViewGroup) forwardView.findViewById(R.id.effect_icon);

        // The first child of effect_icon must be an ImageView with a drawable; its intrinsic width
        // becomes the width of every label, so each label is as wide as one icon.
        int singleIconWidth = ((ImageView) effectIconContainer.getChildAt(0)).getDrawable().getIntrinsicWidth();

        for (int i = 0; i < labelContainer.getChildCount(); i++) {
            View temp = labelContainer.getChildAt(i);
            ViewGroup.LayoutParams params = temp.getLayoutParams();
            params.width = singleIconWidth;
            temp.setLayoutParams(params);
        }

        // The popup is shorter than the given height by base_margin: a height of 800 px and a
        // margin of 16 px give a 784 px popup.
        int windowHeight = height - DisplayUtil.getHostDimensionPixelSize(R.dimen.base_margin);
        window = new PopupWindow(forwardView, ViewGroup.LayoutParams.MATCH_PARENT, windowHeight, false);
        window.setOutsideTouchable(false);
        window.setAnimationStyle(R.style.popup_animation);
        window.setBackgroundDrawable(new ColorDrawable(AppHolder.getApplication().getResources().getColor(R.color.h)));
        // Focusable, with outside touches off, so the popup takes input and closes through the
        // hide button.
        window.setFocusable(true);
    }

    public void showAtLocation(View anchor, int gravity, int x, int y) {
        window.showAtLocation(anchor, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
