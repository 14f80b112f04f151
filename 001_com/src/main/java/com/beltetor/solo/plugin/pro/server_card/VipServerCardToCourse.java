/*
 * Fills a membership-center service card for a plan waiting for class, using a
 * VipStudyPlanResponse. Construction inflates the layout into the card and binds its child views.
 * setData stores the response and calls bindData, which fills the cover, discount text, goods-type
 * tag, today's minutes, remaining validity and plan descriptions. A section whose source object is
 * null is skipped, so its views keep values from an earlier bind. Tapping the discount text opens
 * the purchase URL, and tapping the course button routes to the practice entrance with the plan id
 * and logs a click.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.analyze.VipAnalyzeHelper;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.vip.dto.GoodsBuyRecordResponse;
import com.beltetor.solo.vip.dto.VipStudyPlanModelInfoResponse;
import com.beltetor.solo.vip.dto.VipStudyPlanResponse;
import com.beltetor.solo.vip.dto.VipUserStudyPlanInfoResponse;

import java.util.Locale;

/**
 * 会员中心服务卡，待上课
 */

public class VipServerCardToCourse extends RelativeLayout {

    private Context mContext;

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.sdv_tag)
    SimpleDraweeView sdvTag;
    @BindView(R.id.tv_to_course)
    TextView tvToCourse;
    @BindView(R.id.tv_day_h)
    TextView tvDayH;
    @BindView(R.id.tv_day_t)
    TextView tvDayT;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week_study_plan_desc)
    TextView tvWeekStudyPlanDesc;
    @BindView(R.id.tv_not_subscribe)

    TextView tvNotSubscribe;
    @BindView(R.id.tv_day_des)
    TextView tvDayDes;
    @BindView(R.id.tv_day_container)
    LinearLayout tvDayContainer;
    @BindView(R.id.tv_left_container)
    RelativeLayout tvLeftContainer;
    @BindView(R.id.tv_day_study_plan_desc)
    TextView tvDayStudyPlanDesc;

    /**
     * Holds the response last passed to setData. It stays null until then, and while it is null
     * bindData does nothing.
     */
    private VipStudyPlanResponse mData;

    public VipServerCardToCourse(Context context) {
        this(context, null);
    }

    public VipServerCardToCourse(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipServerCardToCourse(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this as the root attaches the layout to the card and returns the card
        // itself, so ButterKnife binds fields from the card's own hierarchy.
        View root = LayoutInflater.from(context).inflate(R.layout.vip_v_server_card_to_course, this);
        ButterKnife.bind(this, root);
        // mData is still null here, so this call returns at once; real content appears only after
        // setData.
        bindData();
    }

    public void setData(VipStudyPlanResponse data) {
        mData = data;
        bindData();
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        if (mData == null) {
            return;
        }
        if (mData.getBackgroundPic() != null) {
            FrescoUtil.displayImage(sdvCover, mData.getBackgroundPic());
        }
        String dis = "";
        if (mData.getVipDisCountDes() != null) {
            dis = mData.getVipDisCountDes();
        }
        tvActivity.setText(dis);
        // INVISIBLE rather than GONE keeps the badge's space when there is no discount text, so
        // the layout does not shift.
        tvActivity.setVisibility(TextUtils.isEmpty(dis) ? View.INVISIBLE : View.VISIBLE);
        if (mData.getPurchaseUrl() != null) {
            // The listener is attached only when a purchase URL exists. It reads mData at click
            // time, so it follows whichever response was set last.
            tvActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FRouter.build(Uri.parse(mData.getPurchaseUrl())).navigation();
                }
            });
        }
        // This record is dereferenced below without a null check, so the response must carry one.
        GoodsBuyRecordResponse goodsBuyRecordResponse = mData.getGoodsBuyRecordResponse();
        //商品类型标签
        RoundingParams roundingParams = new RoundingParams();
        final Resources res = getContext().getResources();
        // Fresco takes the radii as top-left, top-right, bottom-right, bottom-left, so only the
        // tag's top-right and bottom-left corners are rounded by dp_7.
        roundingParams.setCornersRadii(0, res.getDimensionPixelSize(R.dimen.dp_7), 0,
                res.getDimensionPixelSize(R.dimen.dp_7));
        // A new hierarchy is built on every bind and replaces the previous one on sdvTag before
        // the icon loads.
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(res);
        GenericDraweeHierarchy hierarchy = builder.build();
        hierarchy.setRoundingParams(roundingParams);
        sdvTag.setHierarchy(hierarchy);
        if (goodsBuyRecordResponse.getGoodsTypeIcon() != null) {
            FrescoUtil.displayImage(sdvTag, goodsBuyRecordResponse.getGoodsTypeIcon());
        }
        VipUserStudyPlanInfoResponse planInfoResponse = mData.getVipUserStudyPlanInfoResponse();
        if (planInfoResponse != null) {
            //今日已练
            if (planInfoResponse.getDayRealStudyDuration() != null) {
                // The duration is in milliseconds and becomes minutes by dividing by 60 and then
                // by 1000; for example, 120000 gives 2000, then 2, shown as 2 followed by the
                // unit.
                String timeStr = String.format(Locale.getDefault(), "%s分钟", planInfoResponse.getDayRealStudyDuration() / 60 / 1000);
                SpannableString spannableString = new SpannableString(timeStr);
                // The span covers the last two characters, which are the minute unit, and sets
                // them to 12sp while the number keeps the view's own size.
                spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(12f)), spannableString.length() -
                        2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTime.setText(spannableString);
            }
        }
        //有效期
        if (goodsBuyRecordResponse.getRemainingValidDay() != null) {
            // Both -1 and values above 999 take the else branch, which fills the three digit views
            // with 9 under the exceeds label. For example, 45 shows the record's H, T and B
            // strings under the remaining-days label, while -1 or 1200 shows 9, 9, 9.
            if (-1L != goodsBuyRecordResponse.getRemainingValidDay() && goodsBuyRecordResponse
                    .getRemainingValidDay() <= 999) {
                tvDayDes.setText("到期还剩(天)");
                tvDayH.setText(goodsBuyRecordResponse.getRemainingValidDayH());
                tvDayT.setText(goodsBuyRecordResponse.getRemainingValidDayT());
                tvDay.setText(goodsBuyRecordResponse.getRemainingValidDayB());
            } else {
                tvDayDes.setText("有效期超过(天)");
                tvDayH.setText("9");
                tvDayT.setText("9");
                tvDay.setText("9");
            }
        }
        //学习计划描述
        if (mData.getVipUserStudyPlanInfoResponse() != null) {
            VipStudyPlanModelInfoResponse vipStudyPlanModelInfoResponse =
                    mData.getVipUserStudyPlanInfoResponse().getVipStudyPlanModelInfoResponse();
            // With a plan model, both descriptions show and the not-subscribed hint is hidden;
            // without one, the reverse holds. INVISIBLE keeps each view's space.
            if (vipStudyPlanModelInfoResponse != null) {
                tvDayStudyPlanDesc.setText(vipStudyPlanModelInfoResponse.getStudyDurationDes() != null ?
                        vipStudyPlanModelInfoResponse.getStudyDurationDes() : "");
                tvDayStudyPlanDesc.setVisibility(View.VISIBLE);
                tvWeekStudyPlanDesc.setText(vipStudyPlanModelInfoResponse.getReportTimesDes() != null ?
                        vipStudyPlanModelInfoResponse.getReportTimesDes() : "");
                tvWeekStudyPlanDesc.setVisibility(View.VISIBLE);
                tvNotSubscribe.setVisibility(View.INVISIBLE);
            } else {
                tvDayStudyPlanDesc.setVisibility(View.INVISIBLE);
                tvWeekStudyPlanDesc.setVisibility(View.INVISIBLE);
                tvNotSubscribe.setVisibility(View.VISIBLE);
            }
        }
        // This listener is set on every bind and captures this bind's planInfoResponse. A tap with
        // no plan info does nothing, and the analytics event is sent only when the plan has a
        // category name.
        tvToCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (planInfoResponse != null) {
                    FRouter.build("/member/pratice_entrance").withLong("planId", planInfoResponse.getId()).navigation();
                    if (planInfoResponse.getCategoryName() != null) {
                        new VipAnalyzeHelper().analyzeClickCard(getContext(), planInfoResponse.getCategoryName(), "等待上课");
                    }
                }
            }
        });
    }
}
