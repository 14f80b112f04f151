/*
 * Shows a card for a purchased plan: it inflates its layout, binds its child views, and fills them
 * from a VipStudyPlanResponse each time setData runs. All constructors lead to init, which calls
 * bindData while mData is still null, so nothing is filled until setData supplies data and the
 * test flag. bindData rounds and loads the tag image, loads the cover, writes a fixed zero-minute
 * time, and fills the day label and three day text views. It then shows or hides the discount text
 * and sets two click listeners. The confirm click opens either the plan page or the level-test
 * screen, depending on the flag from setData.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity;
import com.beltetor.solo.vip.dto.GoodsBuyRecordResponse;
import com.beltetor.solo.vip.dto.VipStudyPlanResponse;
import com.beltetor.solo.vip.dto.VipUserStudyPlanInfoResponse;

public class VipServerCardBrought extends RelativeLayout {
    @BindView(R2.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R2.id.sdv_tag)
    SimpleDraweeView sdvTag;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.tv_activity)
    TextView tvActivity;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_remaining_time_h)
    TextView tvRemainingTimeH;
    @BindView(R2.id.tv_remaining_time_t)
    TextView tvRemainingTimeT;
    @BindView(R2.id.tv_remaining_time_b)
    TextView tvRemainingTimeB;
    @BindView(R2.id.tv_left_container)
    RelativeLayout tvLeftContainer;
    @BindView(R2.id.tv_time_des)
    TextView tvTimeDes;
    @BindView(R2.id.tv_day_des)
    TextView tvDayDes;

    /**
     * Data from the latest setData call; while it is null, bindData does nothing.
     */
    private VipStudyPlanResponse mData;
    /**
     * Read by the confirm listener when the card is tapped, not when the listener is made, so each
     * tap uses the flag from the latest setData call.
     */
    private boolean isHasTested;

    public VipServerCardBrought(Context context) {
        this(context, null);
    }

    public VipServerCardBrought(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs exactly once per card.
     */
    public VipServerCardBrought(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With this card as the root, the inflated views become its children and the returned view
        // is the card itself.
        View view = LayoutInflater.from(context).inflate(R.layout.vip_v_server_card_brought, this);
        // Binding must come before bindData, since bindData writes straight into the bound fields.
        ButterKnife.bind(this, view);

        // mData is still null during construction, so this call has no effect until setData is
        // called.
        bindData();
    }

    /**
     * Each call rebuilds the tag hierarchy and replaces both click listeners with ones that use
     * the new data.
     */
    public void setData(VipStudyPlanResponse goodsBuyRecordResponse, boolean isHasTested) {
        this.mData = goodsBuyRecordResponse;
        this.isHasTested = isHasTested;
        bindData();
    }

    private void bindData() {

        if (mData != null) {
            final GoodsBuyRecordResponse goodsBuyRecordResponse = mData.getGoodsBuyRecordResponse();
            // Captured as final for the confirm listener, so a tap uses the plan info from the
            // bind that made the listener; it may be null and is checked on click.
            final VipUserStudyPlanInfoResponse vipUserStudyPlanInfoResponse = mData.getVipUserStudyPlanInfoResponse();
            RoundingParams roundingParams = new RoundingParams();
            Resources resources = getContext().getResources();
            // Radii go top-left, top-right, bottom-right, bottom-left, so the top-right and
            // bottom-left corners of the tag are rounded by 7dp, as on the renew and to-course cards.
            roundingParams.setCornersRadii(0, resources.getDimensionPixelSize(R.dimen.dp_7), 0, resources.getDimensionPixelSize(R.dimen.dp_7));
            // A new hierarchy is built on every bind and replaces the one sdvTag had before.
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resources);
            GenericDraweeHierarchy hierarchy = builder.build();
            hierarchy.setRoundingParams(roundingParams);
            sdvTag.setHierarchy(hierarchy);

            // With no icon, the tag keeps whatever image it showed before.
            if (goodsBuyRecordResponse.getGoodsTypeIcon() != null) {
                FrescoUtil.displayImage(sdvTag, goodsBuyRecordResponse.getGoodsTypeIcon());
            }
            if (mData.getBackgroundPic() != null) {
                FrescoUtil.displayImage(sdvCover, mData.getBackgroundPic());
            }

            SpannableString ss = new SpannableString("0分钟");
            // The span covers the last two characters, the unit suffix. For "0分钟", length 3, it
            // runs from 1 to 3 at 12sp, and the "0" keeps the TextView's own size.
            ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px((float) 12)), ss.length() - 2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTime.setText(ss);

            // If the day count is null, the label and all three day views keep their previous
            // text.
            if (goodsBuyRecordResponse.getRemainingValidDay() != null) {
                // -1 or more than three digits is shown as "999"
                if (-1 != goodsBuyRecordResponse.getRemainingValidDay() && goodsBuyRecordResponse.getRemainingValidDay() <= 999) {
                    tvDayDes.setText("到期还剩(天)");
                    tvRemainingTimeH.setText(goodsBuyRecordResponse.getRemainingValidDayH());
                    tvRemainingTimeT.setText(goodsBuyRecordResponse.getRemainingValidDayT());
                    tvRemainingTimeB.setText(goodsBuyRecordResponse.getRemainingValidDayB());
                } else {
                    tvDayDes.setText("有效期超过(天)");
                    tvRemainingTimeH.setText("9");
                    tvRemainingTimeT.setText("9");
                    tvRemainingTimeB.setText("9");
                }
            }

            // Starting from an empty string makes a null description count as empty and hides the
            // view.
            String discountDes = "";
            if (mData.getVipDisCountDes() != null) {
                discountDes = mData.getVipDisCountDes();
            }
            tvActivity.setText(discountDes);
            // INVISIBLE rather than GONE keeps the view's space in the layout when there is no
            // discount text.
            tvActivity.setVisibility(TextUtils.isEmpty(discountDes) ? View.INVISIBLE : View.VISIBLE);

            tvActivity.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mData is read at tap time; with no category id, the tap does nothing.
                    if (mData.getCategoryId() != null) {
                        VipH5Address.startPackagePage(mData.getCategoryId(), 1L);
                    }

                }
            });

            tvConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no plan info or no category id, the tap neither logs an event nor
                    // navigates.
                    if (vipUserStudyPlanInfoResponse == null || vipUserStudyPlanInfoResponse.getCategoryId() == null) {
                        return;
                    }
                    VipAnalyzeHelper analyzeHelper = new VipAnalyzeHelper();
                    // The analytics label and the target screen follow the flag: a tested user
                    // goes to the plan page, and an untested user goes to the level-test screen,
                    // both with the category id and the plan id.
                    if (isHasTested) {
                        analyzeHelper.analyzeClickCard(getContext(),vipUserStudyPlanInfoResponse.getCategoryName(), "等待制定计划");
                        VipH5Address.startPlanPage(vipUserStudyPlanInfoResponse.getCategoryId(), vipUserStudyPlanInfoResponse.getId());
                    } else {
                        analyzeHelper.analyzeClickCard(getContext(),vipUserStudyPlanInfoResponse.getCategoryName(), "等待测试");
                        VipLevelTestGreetActivity.start(vipUserStudyPlanInfoResponse.getCategoryId(), vipUserStudyPlanInfoResponse.getId());
                    }
                }
            });
        }
    }
}
