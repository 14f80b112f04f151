package com.beltetor.solo.live.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text label (corner badge) with rounded corners. A background set as a plain color, in code or in
 * XML, is drawn as a rounded rectangle of that color.
 */
public class CornerRounded extends TextView {

    private static final float DEFAULT_RADIUS_DP = 3f;

    private float radius;

    public CornerRounded(Context context) {
        this(context, null);
    }

    public CornerRounded(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerRounded(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS_DP, getResources().getDisplayMetrics());
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            setBackgroundColor(((ColorDrawable) background).getColor());
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        setBackground(drawable);
    }
}
