// Stand-in for the ZEGO LiveRoom SDK (old API): calls succeed, nothing is captured, sent or rendered.
package com.zego.zegoliveroom.entity;

public class ZegoStreamQuality {
    public double videoFPS;
    public double videoBitrate;
    public double audioBitrate;
    public int quality;
    public int rtt;
    public int pktLostRate;
}
