package com.beltetor.solo.widgetlibrary.horizontalRecyclerView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在 HorizontalViewHolder 子类上：该条目使用的布局文件名（不带 R.layout 前缀）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HorizontalLayoutId {
    String layoutName();
}
