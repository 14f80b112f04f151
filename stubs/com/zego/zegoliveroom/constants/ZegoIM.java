// Stand-in for the ZEGO LiveRoom SDK (old API): calls succeed, nothing is captured, sent or rendered.
package com.zego.zegoliveroom.constants;

public class ZegoIM {
    /** How onUserUpdate's list is meant: the whole room (Total) or only the users that changed (Increase). */
    public static class UserUpdateType {
        public static final int Total = 1;
        public static final int Increase = 2;
    }
}
