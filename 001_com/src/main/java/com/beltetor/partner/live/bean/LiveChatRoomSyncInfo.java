/*
 * Mutable holder of four values for a live chat room: a pattern code, a song id, an SDK provider
 * code and a ViewAdjustParam. The boxed types let each value stay null until it is set. The fields
 * are package-private, so code in the same package can read them without the getters.
 */
package com.beltetor.partner.live.bean;

public class LiveChatRoomSyncInfo {

    Integer livePattern;
    Long songId;
    Integer sdkProvider;
    ViewAdjustParam viewAdjustParam;

    public Integer getLivePattern() {
        return livePattern;
    }

    public void setLivePattern(Integer livePattern) {
        this.livePattern = livePattern;
    }

    public Long getSongId() {
        return songId;
    }

    public void setSongId(Long songId) {
        this.songId = songId;
    }

    public Integer getSdkProvider() {
        return sdkProvider;
    }

    public void setSdkProvider(Integer sdkProvider) {
        this.sdkProvider = sdkProvider;
    }

    public ViewAdjustParam getViewAdjustParam() {
        return viewAdjustParam;
    }

    public void setViewAdjustParam(ViewAdjustParam viewAdjustParam) {
        this.viewAdjustParam = viewAdjustParam;
    }
}
