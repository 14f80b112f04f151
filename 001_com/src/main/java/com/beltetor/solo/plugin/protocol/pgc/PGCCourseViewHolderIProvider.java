/*
 * Declares what a course card reads from its data: text, a background picture, status flags, and a
 * click listener for a given list position.
 */
package com.beltetor.solo.plugin.protocol.pgc;

import android.view.View;

public interface PGCCourseViewHolderIProvider {

    String getSubTitle();

    String getCourseBGPic();

    View.OnClickListener getOnClickListener(int position);

    boolean isNewCourse();

    boolean isParticipate();

    boolean isComplete();

    String getCourseName();

    String getBottomDesc();

    String getCategoryRankText();
}
