/*
 * Displays one course item in the recent-live list and reports ad views and clicks for it.
 * bindData reads the ad name and absolute ad position from the holder's params. For
 * CourseItemInfoResponse data it logs an ad view, wires a card click (ad click, then course
 * detail) and a teacher click (teacher store), and fills name, teacher, price, cover, recommend
 * tag and one status indicator. Data of any other type leaves the views untouched; only the stored
 * positions and name change.
 */
package com.beltetor.solo.view.main.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.partner.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 直播课程列表
 * 广告位：最近开课列表
 */
@TuoViewHolder(layoutId = R.layout.recent_live_item_vh)
public class RecentLiveItemViewHolder extends WaterfallRecyclerViewHolder {
    /**
     * Same key strings RecentLiveDispatcher uses when it puts the ad name and list index into its
     * params map.
     */
    public static final String EXTRA_ADS_NAME = "EXTRA_ADS_NAME";
    public static final String EXTRA_ADS_POSITION = "EXTRA_ADS_POSITION";
    /**
     * Both start at -1; bizzPosition stays -1 when no ad position was passed, and currPosition
     * holds the position from the last bind.
     */
    private int currPosition = -1;
    private int bizzPosition = -1;
    private String adsName;
    private SimpleDraweeView sd_bg;
    private TextView tv_recommend_sign;
    private TextView tv_category_name;
    private TextView tv_live_status;//	直播状态 1.直播中

    private RelativeLayout rl_teacher_info_container;

    private TextView tv_live_name;
    private TextView tv_price;
    private TextView tv_user_nick;
    private ImageView iv_is_sold_out;
    private SimpleDraweeView sd_user_icon;
    private ImageView iv_is_living;

    public RecentLiveItemViewHolder(View itemView) {
        super(itemView);
        sd_bg = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sd_bg);
        sd_user_icon = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sd_user_icon);

        tv_recommend_sign = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_recommend_sign);
        tv_category_name = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_category_name);
        tv_live_status = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_live_status);

        rl_teacher_info_container = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_teacher_info_container);


        tv_live_name = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_live_name);
        tv_price = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_price);

        tv_user_nick = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_user_nick);
        iv_is_sold_out = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_is_sold_out);
        iv_is_living = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_is_living)
        ;
    }

    @Override
    public void bindData(final int position, Object data, final Context context) {
        currPosition = position;
        // Read again on each bind, replacing any name left from an earlier item.
        adsName = StringUtils.nullToEmpty(params.get(EXTRA_ADS_NAME));
        // EXTRA_ADS_POSITION may be absent from params; -1 is used then.
        Integer adsPosition = (Integer) params.get(EXTRA_ADS_POSITION);
        bizzPosition = adsPosition != null ? adsPosition : -1;

        if (data instanceof CourseItemInfoResponse) {
            final CourseItemInfoResponse response = (CourseItemInfoResponse) data;
            // Ad views are logged only for positions below 4: indices 0 to 3, and also -1 when no
            // position was passed.
            if (bizzPosition < 4) {
                String itemId = String.valueOf(response.getCourseItemId());
                AdsDataCollect.getInstance().show(context, getAdsName(), bizzPosition, itemId, null);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same position check guards click reporting, which happens before the
                    // course detail screen opens.
                    if (bizzPosition < 4) {
                        String itemId = String.valueOf(response.getCourseItemId());
                        AdsDataCollect.getInstance().click(context, getAdsName(), bizzPosition, itemId, null);
                    }

                    Intent intent = IntentUtils.redirectToCourseItemDetailActivity(v.getContext(), response.getCourseItemId().longValue());
                    context.startActivity(intent);
                }
            });

            // Taps on the teacher area open the teacher's store by the course's user id; this
            // child has its own listener, so such taps do not reach the card listener.
            rl_teacher_info_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = IntentUtils.redirectToTeacherStore(context, response.getUserId());
                    context.startActivity(intent);
                }
            });

            // Without teacher info, nick and avatar are not set and keep what an earlier bind
            // left.
            if (response.getTeacherUserMiniResponse() != null) {
                tv_user_nick.setText(response.getTeacherUserMiniResponse().getUserNick());
            }

            tv_live_name.setText(response.getName());

            if (response.getUmpPrice() != null) {
                // The price text gets '/节' appended; the size span covers indices 1 to length-2
                // and the color span the last two. For a price text 'A12', 'A12/节' has length 5:
                // 'A' keeps the default size, '12' (1 to 3) is enlarged, '/节' (3 to 5) is colored.
                SpannableString spannableString = new SpannableString(String.format("%s/节", response.getUmpPrice().getCourseItemPrice(true)));
                spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.getHostDimensionPixelSize(com.beltetor.solo.host.R.dimen.sp_16)), 1, spannableString.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(DisplayUtil.getHostColor(com.beltetor.solo.host.R.color.dark)), spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_price.setText(spannableString);
            }


            FrescoUtil.displayImage(sd_bg, response.getCover(), "?imageView2/2/w/320/q/100");
            if (response.getTeacherUserMiniResponse() != null) {
                FrescoUtil.displayImage(sd_user_icon, response.getTeacherUserMiniResponse().getIconPath(), "?imageView2/2/w/320/q/100");
            }


            // True only when the flag is non-null and equals 1; null or any other value counts as
            // not recommended.
            boolean isRecommend = !(response.getIsRecommend() == null || response.getIsRecommend() != 1);

            tv_recommend_sign.setVisibility(View.GONE);
            tv_category_name.setText(response.getCourseCategoryName());
            tv_recommend_sign.setVisibility(isRecommend ? View.VISIBLE : View.GONE);

            // All status indicators are hidden first, so at most one branch below decides what
            // shows.
            iv_is_sold_out.setVisibility(View.GONE);
            tv_live_status.setVisibility(View.GONE);
            iv_is_living.setVisibility(View.GONE);

            // Priority: live status 1 shows the live label and icon; otherwise a non-null recent
            // live time is shown as text; otherwise a sold-out flag of 1 shows the sold-out image.
            if (response.getLiveStatus() != null && response.getLiveStatus() == 1) {
                tv_live_status.setVisibility(View.VISIBLE);
                // 直播标志
                iv_is_living.setVisibility(View.VISIBLE);
                tv_live_status.setText("直播中");
                Drawable drawable = DisplayUtil.getDrawable(com.beltetor.solo.host.R.drawable.dot_5dp_darkish_pink);
                // setCompoundDrawables draws a drawable only with bounds set, so its minimum size
                // is used as the bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_live_status.setCompoundDrawables(drawable, null, null, null);
                tv_live_status.setCompoundDrawablePadding(DisplayUtil.getHostDimensionPixelSize(com.beltetor.solo.host.R.dimen.dp_5));

            } else if (response.getRecentLiveTime() != null) {
                tv_live_status.setVisibility(View.VISIBLE);
                tv_live_status.setText(response.getRecentLiveTime());
            } else if (response.getIsSoldOut() != null && response.getIsSoldOut() == 1) {
                iv_is_sold_out.setVisibility(View.VISIBLE);
            }

        }
    }

    private String getAdsName() {
        return adsName;
    }
}
