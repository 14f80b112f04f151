/*
 * Declares what a score item view reads from its data: cover, title, singer, tag, counts, display
 * flags, click and long-click listeners, and layout parameters for a RelativeLayout parent.
 */
package com.beltetor.solo.plugin.protocol.score;

import android.view.View;
import android.widget.RelativeLayout;

public interface IVHScore {
    String getCoverUrl();

    Integer getPicTrackPageNum();

    boolean isShowSplitLine();

    boolean isFromDeclare();

    boolean isPicTrack();

    Integer getFileType();

    String getHotNum();

    Long getMusicId();

    boolean isInPost();

    boolean isInvali();

    String getSinger();

    String getTitle();

    String getTag();

    View.OnClickListener getOnClickListener();

    View.OnLongClickListener getOnLongClickListener();

    RelativeLayout.LayoutParams getLayoutParams();
}
