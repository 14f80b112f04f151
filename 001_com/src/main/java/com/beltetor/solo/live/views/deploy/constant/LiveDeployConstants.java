/*
 * Holds one shared int code for the forbidden case.
 */
package com.beltetor.solo.live.views.deploy.constant;

public class LiveDeployConstants {
    /**
     * 禁言
     */
    public static final int DEPLOY_FORBIDDEN = 7676;
}
