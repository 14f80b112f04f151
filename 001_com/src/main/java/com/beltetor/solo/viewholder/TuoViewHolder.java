/*
 * Runtime-visible class marker read by the factory; addToViewGroup decides whether inflation
 * receives the parent.
 */
package com.beltetor.solo.viewholder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TuoViewHolder {
	int layoutId();
	boolean addToViewGroup() default false;
}
