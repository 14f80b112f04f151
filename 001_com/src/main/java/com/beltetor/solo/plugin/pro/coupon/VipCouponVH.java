/*
 * Fills one coupon row of a waterfall recycler list. The constructor sets a font from assets on
 * the value and expiry texts, and widens the left part to fill the screen beside the right part.
 * It uses the view fields and context right after super, so the superclass constructor must have
 * set them. bindData reads every shown value from an IDataProvider, styles and colours the row
 * from it, and makes a tap post a CouponChooseEvent with the provider's response.
 */
package com.beltetor.solo.plugin.pro.coupon;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.CouponChooseEvent;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_vh_coupon)
public class VipCouponVH extends WaterfallRecyclerViewHolder {

    @BindView(R.id.ll_left_part)
    LinearLayout llLeft;
    @BindView(R.id.rl_bg)
    LinearLayout rlBg;
    @BindView(R.id.rl_right_part)
    RelativeLayout rlRightPart;
    @BindView(R.id.tv_coupon_desc)
    TextView tvCouponDes;
    @BindView(R.id.tv_expire)
    TextView tvExpire;
    @BindView(R.id.tv_coupon_value)
    TextView tvCouponValue;
    @BindView(R.id.sdv_biz_icon)
    SimpleDraweeView sdvBizIcon;

    public VipCouponVH(View itemView) {
        super(itemView);

        Typeface typeFaceNum = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Bold.otf");
        tvCouponValue.setTypeface(typeFaceNum);
        tvExpire.setTypeface(typeFaceNum);
        int mScreenWidth = DisplayUtil.getScreenWidth();
        int mRecyclerViewPadding = DisplayUtil.getDimensionPixelSize(context, R.dimen.dp_15);
        int mLlRightWidth = DisplayUtil.getDimensionPixelSize(context, R.dimen.dp_100);
        ViewGroup.LayoutParams llLeftParams = llLeft.getLayoutParams();
        // The left part gets whatever the screen width leaves after the padding on both sides and
        // the right part. With a 1080 px screen, 45 px padding and a 300 px right part, that is
        // 1080 - 90 - 300 = 690 px.
        llLeftParams.width = mScreenWidth - mRecyclerViewPadding * 2 - mLlRightWidth;
        llLeft.setLayoutParams(llLeftParams);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void bindData(int position, Object dataObj, Context context) {

        // Anything that is not a provider leaves every view as it was, which on a reused holder
        // means the previous row's content.
        if (dataObj != null && dataObj instanceof IDataProvider) {
            final IDataProvider provider = (IDataProvider) dataObj;

            tvCouponDes.setText(provider.getCouponDes());
            tvExpire.setText(provider.getExpire());

            if (!TextUtils.isEmpty(provider.getCouponValue())) {

                SpannableString spannableString = new SpannableString(provider.getCouponValue());
                // The span runs from index 0 to 1, so only the first character is resized; for a
                // value such as "¥12.5" that is the currency sign. The isEmpty check above
                // guarantees that this character exists.
                spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.getDimensionPixelSize(context, R.dimen.sp_20)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvCouponValue.setText(spannableString);
            } else {
                // Clearing is needed because the holder may still show an earlier row's value.
                tvCouponValue.setText("");
            }

            if (provider.getBizIcon() != null) {
                FrescoUtil.displayImage(sdvBizIcon, provider.getBizIcon());
            } else {
                // A null URI clears any icon left from an earlier bind.
                sdvBizIcon.setImageURI((String) null);
            }


            // Only status -1 and 0 set colours; a null or any other status leaves both backgrounds
            // as they were. Status 0 uses the provider's colour when it has one and otherwise
            // falls back to color_7, the same as -1.
            if (provider.getStatus() != null) {
                if (-1 == provider.getStatus()) {
                    rlBg.setBackgroundColor(DisplayUtil.getColor(context, R.color.color_7));
                    rlRightPart.setBackgroundColor(DisplayUtil.getColor(context, R.color.color_7));
                } else if (0 == provider.getStatus()) {

                    if (provider.getColor() != null) {
                        rlBg.setBackgroundColor(DisplayUtil.getColor(provider.getColor()));
                        rlRightPart.setBackgroundColor(DisplayUtil.getColor(provider.getColor()));
                    } else {
                        rlBg.setBackgroundColor(DisplayUtil.getColor(context, R.color.color_7));
                        rlRightPart.setBackgroundColor(DisplayUtil.getColor(context, R.color.color_7));
                    }

                }
            }

            // The listener is replaced on each bind and captures this row's provider; a tap with
            // no response data posts nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (provider.getData() != null) {
                        EventBusUtil.post(new CouponChooseEvent(provider.getData()));
                    }
                }
            });
        }
    }

    /**
     * Supplies every value bindData shows. bindData copes with a null status, icon, colour or
     * response, but passes the description and expiry straight to setText.
     */
    public interface IDataProvider {

        UserCouponInfoResponse getData();

        String getCouponDes();

        String getExpire();

        String getCouponValue();

        Integer getStatus();

        String getColor();

        String getBizIcon();

        Long getCategoryId();
    }
}
