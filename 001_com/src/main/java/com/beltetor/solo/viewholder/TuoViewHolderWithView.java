package com.beltetor.solo.viewholder;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view holder whose item view is built in code instead of inflated from a layout.
 * TuoViewHolderFactory reads it by reflection (so it must be kept at runtime) and creates the view
 * through the view class's public constructor taking only a Context.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TuoViewHolderWithView {
    Class<? extends View> view();
}
