// Stand-in for the NetEase NIM AVChat engine: calls succeed, nothing is captured, sent or rendered.
package com.netease.nrtc.video.render;

public interface IVideoRender {
    void release();
}
