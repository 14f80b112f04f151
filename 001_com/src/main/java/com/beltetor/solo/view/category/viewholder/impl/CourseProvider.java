/*
 * Lists the display values and click handler a course cell reads, so the cell does not depend on
 * the response type behind them.
 */
package com.beltetor.solo.view.category.viewholder.impl;

import android.view.View;

public interface CourseProvider {
    String getCover();
    String getTitle();
    String getDesc();
    String getPrice();
    String getIconPath();
    String getQualityCourseIcon();
    Integer getIconNumber();
    String getCommentAndSale();
    View.OnClickListener getItemClickListener();
    boolean isShowLivingIndicator();
}
