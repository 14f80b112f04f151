package com.beltetor.solo.event;

/**
 * 列表里的视频进入全屏: 视频顶部位置和所在条目位置
 */
public class FullScreenEvent {
    public int top;
    public int viewHolderPosition;

    public FullScreenEvent(int top, int viewHolderPosition) {
        this.top = top;
        this.viewHolderPosition = viewHolderPosition;
    }
}
