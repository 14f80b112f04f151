/*
 * Process-wide holder that forwards pro-plugin hooks to the ProInputService registered through
 * init, and answers with fixed defaults when none is registered. Click hooks return false without
 * a service, so the event counts as unhandled. Path hooks return a built-in path whenever the
 * service gives null or an empty string. The two Boolean switches return true when the service is
 * missing or answers null. Calls made before init, or after init(null), all take these default
 * paths.
 */
package com.beltetor.solo.plugin.pro.input;

import android.content.Context;

import com.beltetor.library.utils.StringUtils;

public class ProInputTool {


    private static ProInputTool mInstance;

    /**
     * Locking on the class makes concurrent first calls agree on a single instance.
     */
    public static ProInputTool getInstance() {
        synchronized (ProInputTool.class) {
            if(mInstance == null) {
                mInstance = new ProInputTool();
            }
        }

        return mInstance;
    }

    private ProInputTool() {}

    /**
     * Sole reference to the host callbacks; each init call replaces it, so the last registered
     * service wins.
     */
    private ProInputService mService;

    public void init(ProInputService service) {
        mService = service;
    }

    public boolean onVipChapterVideoClick(Context context,String bizTitle) {
        if (mService != null) {
            return mService.onVipChapterVideoClick(context,bizTitle);
        }
        return false;
    }


    public boolean onVipChapterVideoTrainingClick(Context context,String bizTitle) {
        if (mService != null) {
            return mService.onVipChapterVideoTrainingClick(context,bizTitle);
        }
        return false;
    }

    public String onVipPaySuccessServiceAdd(){
        if(mService == null || StringUtils.isEmpty(mService.onVipPaySuccessServiceAdd())){
            // The default template holds two %d format placeholders.
            return "/api/v1.1/users/%d/purchase/success/%d";
        } else {
            return mService.onVipPaySuccessServiceAdd();
        }
    }

    public String onVipHeadMasterServiceAdd(){
        if(mService == null || StringUtils.isEmpty(mService.onVipHeadMasterServiceAdd())){
            // Unlike the pay-success default, this one uses named {userId} and {categoryId}
            // placeholders rather than %d.
            return "/api/v1.1/users/{userId}/category/{categoryId}/head/master";
        } else {
            return mService.onVipHeadMasterServiceAdd();
        }
    }

    public boolean onToCourseClick(long planId) {
        if (mService != null) {
            return mService.onToCourseClick(planId);
        }

        return false;
    }

    public String onPaySuccessJump() {
        if (mService == null ||StringUtils.isEmpty(mService.onPaySuccessJump())) {
            return "/member/bought_class_teacher";
        }

        return mService.onPaySuccessJump();
    }

    public Boolean onShowProVideoCustomerEntry() {
        // A null answer counts as unset, so the entry is shown by default.
        if (mService == null || mService.onShowProVideoCustomerEntry() == null) {
            return true;
        }
        return mService.onShowProVideoCustomerEntry();
    }

    public Boolean onSwitchMainPageWhenToCourse() {
        if (mService == null || mService.onSwitchMainPageWhenToCourse() == null) {
            return true;
        }
        return mService.onSwitchMainPageWhenToCourse();
    }
}
