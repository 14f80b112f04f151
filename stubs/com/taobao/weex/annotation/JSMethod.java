// Stand-in for the Weex SDK (com.taobao.weex.annotation.JSMethod): marks a module method callable from page scripts.
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {

    String alias() default "_";

    boolean uiThread() default true;
}
