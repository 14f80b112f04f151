package com.beltetor.solo.plugin.score.event;

/**
 * 跳转到曲谱列表的事件
 */
public class JumpToMusicTrackEvent {
}
