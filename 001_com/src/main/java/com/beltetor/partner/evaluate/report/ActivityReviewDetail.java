/*
 * Routed screen that shows one lesson review. Callers open it either by a lesson plan id or by a
 * business id plus a type. The injected extras land in three fields, and getFragment copies all of
 * them into the argument Bundle of a new FragmentReviewDetail.
 */
package com.beltetor.partner.evaluate.report;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/lesson/review_detail")
@Description(name = "Finger钢琴_【课后】陪练单详情页")
public class ActivityReviewDetail extends SimpleActivity {

    @Autowired(name = "partner_lesson_plan_id")
    protected long lessonPlanId;


    @Autowired(name = "biz_id")
    protected long bizId;

    @Autowired(name = "biz_type")
    protected int bizType;


    /**
     * Leaves the lesson plan id unset, so it stays 0 and the fragment queries by type and business
     * id instead.
     */
    public static void toReviewDetail(long bizId, int bizType) {
        FRouter.build("/lesson/review_detail").withLong("biz_id", bizId).withInt("biz_type", bizType).navigation();
    }

    /**
     * An id of 0 or less makes the fragment use the bizType/bizId query, and this path leaves both
     * of those at zero.
     */
    public static void toReviewDetail(long partnerLessonPlanId) {
        FRouter.build("/lesson/review_detail").withLong("partner_lesson_plan_id", partnerLessonPlanId).navigation();
    }

    @Override
    protected String getCenterText() {
        return "课后点评";
    }

    @Override
    protected Fragment getFragment() {
        FragmentReviewDetail fragmentReviewDetail = new FragmentReviewDetail();
        Bundle bundle = new Bundle();
        // All three keys are always written, even when 0, so the fragment can read each of them
        // without a presence check.
        bundle.putLong("partner_lesson_plan_id", lessonPlanId);
        bundle.putLong("biz_id", bizId);
        bundle.putInt("biz_type", bizType);
        fragmentReviewDetail.setArguments(bundle);
        return fragmentReviewDetail;
    }
}
