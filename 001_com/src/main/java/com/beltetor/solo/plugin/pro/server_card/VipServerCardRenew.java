/*
 * Renders one study-plan card from a VipStudyPlanResponse. The constructor inflates the layout and
 * binds the child views once, and each setData call stores the response and rebuilds the card from
 * it. bindData fills in the cover image, today's study minutes, a rounded goods-type tag, either
 * the daily and weekly plan descriptions or a not-subscribed label, and an optional discount line.
 * It also replaces two click handlers: the renew button logs an analytics event and opens a
 * package page, and a tap anywhere else on the card opens the study-data page. Each handler
 * captures the sub-responses from the bind call that installed it.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.VipH5Address;
import com.beltetor.solo.plugin.pro.analyze.VipAnalyzeHelper;
import com.beltetor.solo.vip.dto.GoodsBuyRecordResponse;
import com.beltetor.solo.vip.dto.VipStudyPlanModelInfoResponse;
import com.beltetor.solo.vip.dto.VipStudyPlanResponse;
import com.beltetor.solo.vip.dto.VipUserStudyPlanInfoResponse;

import java.util.Locale;

public class VipServerCardRenew extends RelativeLayout{

    /**
     * Holds the last response passed to setData. It stays null until then, which makes bindData
     * return without doing anything.
     */
    private VipStudyPlanResponse mData;
    @BindView(R2.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_renew)
    TextView tvRenew;
    @BindView(R2.id.tv_not_subscribe)
    TextView tvNotSubscribe;
    @BindView(R2.id.tv_week_study_plan_desc)
    TextView tvWeekStudyPlanDesc;
    @BindView(R2.id.tv_day_study_plan_desc)
    TextView tvDayStudyPlanDesc;
    @BindView(R2.id.tv_discount)
    TextView tvDiscount;
    @BindView(R2.id.sdv_tag)
    SimpleDraweeView sdvTag;
    /**
     * Every constructor chains into the three-argument one, so init runs once per instance
     * whichever constructor the framework or caller uses.
     */
    public VipServerCardRenew(Context context) {
        this(context,null);
    }

    public VipServerCardRenew(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VipServerCardRenew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up each field's view
     * inside the inflated layout. The bindData call here returns at once because mData is still
     * null during construction.
     */
    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.vip_v_server_card_renew,this);
        ButterKnife.bind(this,view);
        bindData();
    }

    public void setData(VipStudyPlanResponse goodsBuyRecordResponse){
        mData = goodsBuyRecordResponse;
        bindData();
    }

    /**
     * Rebuilds every part of the card from mData. Each sub-response may be null and is checked
     * separately, so a partial response still shows what it has.
     */
    private void bindData(){
        if (mData == null) {
            return;
        }
        final VipUserStudyPlanInfoResponse vipUserStudyPlanInfoResponse = mData.getVipUserStudyPlanInfoResponse();
        final GoodsBuyRecordResponse goodsBuyRecordResponse = mData.getGoodsBuyRecordResponse();
        mData.getVipUserCategoryLevelResponse();
        if (mData.getBackgroundPic() != null) {
            FrescoUtil.displayImage(sdvCover, mData.getBackgroundPic());
        }

        String studyTime = "";
        if (vipUserStudyPlanInfoResponse != null && vipUserStudyPlanInfoResponse.getDayRealStudyDuration() != null) {
            // Converts the duration to minutes by dividing by 1000 and then by 60; for example,
            // 5,400,000 gives 90. With no duration the string stays empty and only the unit suffix
            // is shown.
            studyTime = String.valueOf(vipUserStudyPlanInfoResponse.getDayRealStudyDuration() / 1000 / 60);
        }
        SpannableString spanString = new SpannableString(String.format(Locale.getDefault(), "%s分钟", studyTime));
        AbsoluteSizeSpan spanSizeMins = new AbsoluteSizeSpan(DisplayUtil.sp2px(12));
        // Applies the 12sp size to the last two characters, which are the unit suffix from the
        // format string, and leaves the number at the view's own size. The suffix is always
        // present, so the start index is never negative.
        spanString.setSpan(spanSizeMins, spanString.length() - 2, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTime.setText(spanString);

        RoundingParams roundingParams = new RoundingParams();
        Resources resources = getContext().getResources();
        // Fresco takes the radii in the order top-left, top-right, bottom-right, bottom-left, so
        // only the top-right and bottom-left corners of the tag are rounded.
        roundingParams.setCornersRadii(0,resources.getDimensionPixelSize(R.dimen.dp_7),0,resources.getDimensionPixelSize(R.dimen.dp_7));
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resources);
        GenericDraweeHierarchy hierarchy = builder.build();
        hierarchy.setRoundingParams(roundingParams);
        // A fresh hierarchy is installed on every bind, before the icon request, so the rounding
        // applies to the image that loads afterwards.
        sdvTag.setHierarchy(hierarchy);
        if (goodsBuyRecordResponse!= null && goodsBuyRecordResponse.getGoodsTypeIcon() != null) {
            FrescoUtil.displayImage(sdvTag, goodsBuyRecordResponse.getGoodsTypeIcon());
        }
        VipStudyPlanModelInfoResponse vipStudyPlanModelInfoResponse = vipUserStudyPlanInfoResponse != null ? vipUserStudyPlanInfoResponse.getVipStudyPlanModelInfoResponse() : null;
        // When plan details are present, both descriptions are shown (with empty text for null
        // fields) and the not-subscribed label is hidden; otherwise the reverse happens. INVISIBLE
        // keeps each view's layout space, so the card does not shift between the two states.
        if (vipStudyPlanModelInfoResponse != null) {
            tvDayStudyPlanDesc.setText((vipStudyPlanModelInfoResponse.getStudyDurationDes() != null) ? vipStudyPlanModelInfoResponse.getStudyDurationDes() : "");
            tvDayStudyPlanDesc.setVisibility(View.VISIBLE);
            tvWeekStudyPlanDesc.setText((vipStudyPlanModelInfoResponse.getReportTimesDes() != null) ? vipStudyPlanModelInfoResponse.getReportTimesDes() : "");
            tvWeekStudyPlanDesc.setVisibility(View.VISIBLE);
            tvNotSubscribe.setVisibility(View.INVISIBLE);
        } else {
            tvDayStudyPlanDesc.setVisibility(View.INVISIBLE);
            tvWeekStudyPlanDesc.setVisibility(View.INVISIBLE);
            tvNotSubscribe.setVisibility(View.VISIBLE);
        }
        if (mData.getCouponDes() != null) {
            tvDiscount.setText(mData.getCouponDes());
            tvDiscount.setVisibility(View.VISIBLE);
        } else {
            // Unlike INVISIBLE above, GONE frees the discount view's space when there is no coupon
            // text.
            tvDiscount.setVisibility(View.GONE);
        }
        tvRenew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the category id and the plan id must be present, even though only the
                // category id is passed on. The analytics event is sent before navigation, and
                // only when a category name exists.
                if (goodsBuyRecordResponse != null && goodsBuyRecordResponse.getCategoryId() != null && vipUserStudyPlanInfoResponse != null && vipUserStudyPlanInfoResponse.getId() != null) {
                    if (vipUserStudyPlanInfoResponse.getCategoryName() != null) {
                        new VipAnalyzeHelper().analyzeClickCard(getContext(),vipUserStudyPlanInfoResponse.getCategoryName(),"等待购买");
                    }
                    VipH5Address.startPackagePage(goodsBuyRecordResponse.getCategoryId(), 1l);
                }
            }
        });

        // A tap on the card opens the study-data page for the plan id, and does nothing when there
        // is no plan id. Taps on the renew button go to that button's own listener instead.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vipUserStudyPlanInfoResponse != null && vipUserStudyPlanInfoResponse.getId() != null) {
                    VipH5Address.startStudyDataPage(vipUserStudyPlanInfoResponse.getId());
                }
            }
        });
    }
}
