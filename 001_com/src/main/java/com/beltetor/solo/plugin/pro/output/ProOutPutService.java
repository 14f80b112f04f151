/*
 * Exposes the pro module to other modules through a routed provider: init keeps a Context, and
 * saveLearningTime records elapsed study time against the chapter, lesson and plan currently held
 * in VipLearningTimeStorage. The three factory methods each pair a view-holder class with its data
 * in a WaterfallViewDataObject, so callers can add cards to a waterfall list without referencing
 * this module's types. saveLearningTime depends on init having run first, because it hands the
 * stored Context to LearningTimeDao.
 */
package com.beltetor.solo.plugin.pro.output;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.protocol.pro.ProProviderService;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.plugin.pro.coupon.VipCouponVH;
import com.beltetor.solo.plugin.pro.coupon.VipCouponVHImpl;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.VipLearningTimeStorage;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.plugin.pro.level_test.user_center.LevelTestUserCenterItemVH;
import com.beltetor.solo.plugin.pro.level_test.user_center.LevelTestUserCenterItemVHImpl;
import com.beltetor.solo.plugin.pro.server_card.VipLearnMusicCardVH;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

/**
 * Description：vip模块对外服务
 */
@Route(name = "pro模块对外服务", path = "/member/output")
public class ProOutPutService implements ProProviderService {
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void saveLearningTime(long time) {
        long mChapterId = VipLearningTimeStorage.getInstance().getChapterId();
        long mLessonId = VipLearningTimeStorage.getInstance().getBizId();
        long mPlanId = VipLearningTimeStorage.getInstance().getPlanId();
        int mBizType = VipLearningTimeStorage.getInstance().getBizType();
        // Nothing is recorded when the chapter, lesson and plan ids are all 0. Any single non-zero
        // id lets the save proceed, for example plan 5 with chapter and lesson 0, and the biz type
        // plays no part in this check.
        if (0 == mChapterId && 0 == mLessonId && 0 == mPlanId) {
            return;
        }
        LearningTimeDao.getInstance(mContext).saveTime(mChapterId, mLessonId, mBizType, mPlanId, time);
    }

    @Override
    public Object getVipLearnMusicCardVHObject(Object data) {
        return new WaterfallViewDataObject(VipLearnMusicCardVH.class, data);
    }

    @Override
    public Object getLevelTestUserCenterItemVHObject() {
        return new WaterfallViewDataObject(LevelTestUserCenterItemVH.class, new LevelTestUserCenterItemVHImpl());
    }

    @Override
    public Object getVipCouponVHObject(Object data) {
        // The cast throws ClassCastException if data is not a UserCouponInfoResponse.
        return new WaterfallViewDataObject(VipCouponVH.class, new VipCouponVHImpl((UserCouponInfoResponse) data));
    }
}
