package com.beltetor.solo.host.base.init;

import android.content.Context;

import com.beltetor.solo.plugin.pro.input.ProInputService;
import com.beltetor.solo.plugin.score.input.ScoreInputService;

/**
 * What the host tells the VIP (pro) and score plug-ins: the server paths of the VIP screens, and that the
 * plug-ins' own screens handle the chapter videos, the to-course tap and the pay-success page.
 */
public class PluginInputImpl implements ProInputService, ScoreInputService {

    /**
     * The plug-in opens its own video lesson (VipVideoActivity).
     */
    @Override
    public boolean onVipChapterVideoClick(Context context, String bizTitle) {
        return false;
    }

    /**
     * The plug-in opens its own video training (VipVideoTrainingActivity).
     */
    @Override
    public boolean onVipChapterVideoTrainingClick(Context context, String bizTile) {
        return false;
    }

    /**
     * VipPayManager.purchaseSuccess fills the user id, then the sku id.
     */
    @Override
    public String onVipPaySuccessServiceAdd() {
        return "/api/v1.1/users/%d/purchase/success/%d";
    }

    /**
     * The class guide fills the user id, the category id and the plan id, in that order (String.format).
     */
    @Override
    public String onVipHeadMasterServiceAdd() {
        return "/api/v1.1/users/%d/category/%d/head/master?planId=%d";
    }

    /**
     * The plug-in opens the main page and the plan's study entrance.
     */
    @Override
    public boolean onToCourseClick(long planId) {
        return false;
    }

    @Override
    public String onPaySuccessJump() {
        return "/member/bought_class_teacher";
    }

    /**
     * The host holds the customer-service plug-in, so the video's customer entry shows.
     */
    @Override
    public Boolean onShowProVideoCustomerEntry() {
        return true;
    }

    @Override
    public Boolean onSwitchMainPageWhenToCourse() {
        return true;
    }

    @Override
    public boolean onPicScoreMoreBtnVisible() {
        return true;
    }
}
