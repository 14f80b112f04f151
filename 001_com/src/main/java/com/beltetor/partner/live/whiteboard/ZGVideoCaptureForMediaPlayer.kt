package com.beltetor.partner.live.whiteboard

/**
 * 把媒体播放器的画面作为即构外部视频采集源；直播页面只保留了它的引用，当前没有启用这个采集源。
 */
class ZGVideoCaptureForMediaPlayer
