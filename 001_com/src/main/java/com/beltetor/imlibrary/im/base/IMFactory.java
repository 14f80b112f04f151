/*
 * Static factory that returns the IM backend behind the base interfaces. Every call creates a new
 * instance of the Tencent-backed SDK, user or message manager, so each caller gets its own object.
 */
package com.beltetor.imlibrary.im.base;

import com.beltetor.imlibrary.im.tencentIM.TIMMsgManager;
import com.beltetor.imlibrary.im.tencentIM.TIMSDKManager;
import com.beltetor.imlibrary.im.tencentIM.TIMUserManager;

public class IMFactory {
    public static IIMSDKManager createIMSDKManager(int imSDKId) {
        IIMSDKManager imsdkManager = new TIMSDKManager();
        return imsdkManager;
    }

    public static IIMUserManager createIMUserManager(int imSDKId) {
        IIMUserManager iimUserManager = new TIMUserManager();
        return iimUserManager;
    }

    public static IIMMsgManager createIMMsgManager(int imSDKId) {
        IIMMsgManager iimMsgManager = new TIMMsgManager();
        return iimMsgManager;
    }
}
