/*
 * Display contract for one score row: title, singer, cover, heat, tags, page count and click
 * handlers, plus flags that switch the row's styling. This lets one view holder render data from
 * different response types.
 */
package com.beltetor.solo.view.deploy.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

public interface IVHScore {

    String getTitle();

    String getSinger();

    String getCoverUrl();

    String getHotNum();

    /**
     * 图谱的页数
     */
    Integer getPicTrackPageNum();

    View.OnClickListener getOnClickListener();

    View.OnLongClickListener getOnLongClickListener();

    RelativeLayout.LayoutParams getLayoutParams();

    Long getMusicId();

    String getTag();

    Integer getFileType();

    boolean isFromDeclare();

    /**
     * 是否属于贴子中包含的曲谱数据
     */
    boolean isInPost();

    /**
     * 无效
     */
    boolean isInvali();

    /**
     * 是否图谱
     */
    boolean isPicTrack();

    /**
     * 分割线显示
     */
    boolean isShowSplitLine();
}
