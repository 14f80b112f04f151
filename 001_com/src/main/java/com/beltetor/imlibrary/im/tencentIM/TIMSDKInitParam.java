/*
 * Tencent SDK initialization parameters, holding just the application id.
 */
package com.beltetor.imlibrary.im.tencentIM;

import com.beltetor.imlibrary.im.dto.IIMSDKInitParam;

public class TIMSDKInitParam extends IIMSDKInitParam {
    /**
     * appId
     */
    public String appId;
}
