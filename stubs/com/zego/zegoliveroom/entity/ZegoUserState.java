// Stand-in for the ZEGO LiveRoom SDK (old API): calls succeed, nothing is captured, sent or rendered.
package com.zego.zegoliveroom.entity;

public class ZegoUserState {
    public String userID = "";
    public String userName = "";
    /** 1 anchor, 2 audience. */
    public int roomRole;
    /** 1 joined, 2 left. */
    public int updateFlag;
}
