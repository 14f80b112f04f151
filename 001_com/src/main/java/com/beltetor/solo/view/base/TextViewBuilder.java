/*
 * Fluent helper that either creates a new TextView or wraps an existing one, and applies text,
 * color, size, background, gravity, alpha and padding to it immediately. Each setter returns the
 * builder so calls can be chained. Calls apply in the order made, so a later background setter
 * replaces an earlier one.
 */
package com.beltetor.solo.view.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class TextViewBuilder {

    private TextView label;

    public TextViewBuilder(Context context) {
        label = new TextView(context);
    }

    public TextViewBuilder(TextView tv) {
        label = tv;
    }

    public TextViewBuilder setText(CharSequence text) {
        label.setText(text);
        return this;
    }

    /**
     * color is a color resource id resolved against the label's context, not an ARGB value.
     */
    public TextViewBuilder setTextColor(@ColorRes int color) {
        label.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(label.getContext(), color));
        return this;
    }

    /**
     * size is taken in sp, so it follows the user's font-size setting.
     */
    public TextViewBuilder setTextSize(int size) {
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public TextViewBuilder setBackground(@DrawableRes int drawableResId) {
        label.setBackgroundResource(drawableResId);
        return this;
    }

    public TextViewBuilder setGravityCenter() {
        label.setGravity(Gravity.CENTER);
        return this;
    }

    public TextViewBuilder setAlpha(Float ratio) {
        label.setAlpha(ratio);
        return this;
    }

    /**
     * Builds a solid rounded shape. cornerDp is converted to pixels for this context, and color is
     * a resource id. The shape replaces any earlier background.
     */
    public TextViewBuilder setBackgroundShape(int cornerDp, @ColorRes int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(DisplayUtilDoNotUseEverAgin.dp2px(label.getContext(), cornerDp));
        shape.setColor(DisplayUtilDoNotUseEverAgin.getColor(label.getContext(), color));
        label.setBackground(shape);
        return this;
    }

    public TextViewBuilder setBackgroundDrawable(Drawable drawable) {
        label.setBackground(drawable);
        return this;
    }

    /**
     * 10 dp left and right and 5 dp top and bottom, each converted to pixels for the label's
     * context.
     */
    public TextViewBuilder setPadding_10_5_10_5() {
        int dp5 = DisplayUtilDoNotUseEverAgin.dp2px(label.getContext(), 5.0F);
        int dp10 = DisplayUtilDoNotUseEverAgin.dp2px(label.getContext(), 10.0F);
        label.setPadding(dp10, dp5, dp10, dp5);
        return this;
    }

    /**
     * 2 dp left and right and 3 dp top and bottom, converted the same way.
     */
    public TextViewBuilder setPadding_2_3_2_3() {
        int dp3 = DisplayUtilDoNotUseEverAgin.dp2px(label.getContext(), 3.0F);
        int dp2 = DisplayUtilDoNotUseEverAgin.dp2px(label.getContext(), 2.0F);
        label.setPadding(dp2, dp3, dp2, dp3);
        return this;
    }


    /**
     * Returns the same TextView instance that every setter has been changing.
     */
    public TextView build() {
        return label;
    }
}
