/*
 * Event object telling listeners to refresh the lesson list, with one flag choosing whether to go
 * on to the trial-course preview page.
 */
package com.beltetor.solo.plugin.pro.chapter.event;

import java.io.Serializable;

/**
 * 课时列表刷新事件
 */

public class ChapterRefreshEvent implements Serializable {

    private boolean isToPreviewPage;//是否跳到体验课预览页

    public ChapterRefreshEvent(boolean isToPreviewPage) {
        this.isToPreviewPage = isToPreviewPage;
    }

    public boolean isToPreviewPage() {
        return isToPreviewPage;
    }

    public void setToPreviewPage(boolean toPreviewPage) {
        isToPreviewPage = toPreviewPage;
    }
}
