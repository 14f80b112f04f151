package com.beltetor.solo.dto;

/**
 * 分享渠道: value 为提交给服务端的渠道编号, channel 为分享链接中带的渠道参数, desc 为统计中显示的渠道名
 */
public enum ForwardType {
    solo(0, "solo", "站内"),
    wechat_session(1, "wechat_session", "微信好友"),
    wechat_timeline(2, "wechat_timeline", "微信朋友圈"),
    qq_session(3, "qq_session", "QQ好友"),
    qq_zone(4, "qq_zone", "QQ空间"),
    weibo(5, "weibo", "新浪微博");

    private final int value;
    private final String channel;
    private final String forwardTypeDesc;

    ForwardType(int value, String channel, String forwardTypeDesc) {
        this.value = value;
        this.channel = channel;
        this.forwardTypeDesc = forwardTypeDesc;
    }

    public int getValue() {
        return value;
    }

    public String getChannel() {
        return channel;
    }

    public String getForwardTypeDesc() {
        return forwardTypeDesc;
    }
}
