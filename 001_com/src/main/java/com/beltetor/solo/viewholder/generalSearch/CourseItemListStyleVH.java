/*
 * Binds one course search result to a list-style row. bindData finds each child view, then fills
 * in the cover, the live or sold-out state, the title with optional inline icons, the counts,
 * prices, corner badges, teacher info, coupon and promotion blocks, and sets the click handlers.
 * Params set by the list (position, ad name, a from-post flag) decide whether a tap navigates and
 * reports analytics or posts a selection event. A Handler blinks the live indicator's red spot,
 * and the loop is cancelled when the indicator is hidden or the row detaches.
 */
package com.beltetor.solo.viewholder.generalSearch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.partner.R;
import com.beltetor.solo.event.C2CCourseSelectEvent;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.TeacherLevelResponse;
import com.beltetor.solo.live.widget.CornerRounded;
import com.beltetor.solo.live.widget.TeacherAppraiseView;
import com.beltetor.solo.manager.GeneralSearchManager;
import com.beltetor.solo.selfwidget.LivePromotionLayout;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.TextViewBuilder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

@TuoViewHolder(layoutId = R.layout.course_item_list_style_vh)
public class CourseItemListStyleVH extends WaterfallRecyclerViewHolder {

    /**
     * Param key for the item's business position, read at bind with a default of -1 and passed to
     * the ad show and click reports.
     */
    public static final String EXTRA_KEY_POSITION = "EXTRA_KEY_POSITION";

    /**
     * Param key for the ad slot name; when it is null or empty, no ad show or click is reported.
     */
    public static final String EXTRA_KEY_ADS_NAME = "EXTRA_KEY_ADS_NAME";

    /**
     * Param key whose presence with any non-null value makes a row tap post a C2CCourseSelectEvent
     * instead of opening the course.
     */
    public static final String EXTRA_KEY_FROM_POST = "EXTRA_KEY_FROM_POST";

    private int bizPosition;

    private String adsName;

    private SimpleDraweeView videoPic;

    private TextView timePlan;

    private TextView courseName;

    private TextView commentCount;

    private TextView dealCount;

    private UserIconWidget userIcon;

    private TextView userNick;

    private TextView unitPrice;

    private TextView oldPrice;

    private CornerRounded cornerRight;

    private CornerRounded cornerLeft;

    private TextView instrument;

    private View vSplitLine;

    private LinearLayout llCouponContainer;

    private LinearLayout llPromotionContainer;

    private TeacherAppraiseView viewAppraise;

    private LinearLayout livingIndicator;

    private ImageView redSpot;

    private ImageView ivSoldOut;

    private TextView tvCouponIcon;

    private TextView tvCourseDesc;



    /**
     * Message code for one blink step of the red spot.
     */
    private static final int MSG_RED_SPOT = 241;

    /**
     * Delay in milliseconds between blink steps, so the spot flips about four times a second.
     */
    private static final int INTERVAL_RED_SPOT = 242;

    /**
     * Each message flips the red spot between VISIBLE and INVISIBLE and schedules the next one.
     * Once the live indicator is no longer visible, the message is dropped without a new one,
     * which ends the loop.
     */
    private Handler redSpotHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_RED_SPOT && livingIndicator.getVisibility() == View.VISIBLE) {
                redSpot.setVisibility(redSpot.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                sendEmptyMessageDelayed(MSG_RED_SPOT, INTERVAL_RED_SPOT);
            }
        }
    };


    /**
     * Holds the title built by the current bind. Each bind makes a new instance, so the async icon
     * callback can tell that the holder has been bound again.
     */
    private SpannableStringBuilder nameSsBuilder;

    public CourseItemListStyleVH(View itemView) {
        super(itemView);
    }

    /**
     * Cancels any pending blink as well, so the loop stops for a row that is not live.
     */
    private void hideLivingIndicator() {
        livingIndicator.setVisibility(View.GONE);
        redSpotHandler.removeMessages(MSG_RED_SPOT);
    }

    private void showLivingIndicator() {
        livingIndicator.setVisibility(View.VISIBLE);
        // 避免重复绑定时叠加多个闪烁循环
        redSpotHandler.removeMessages(MSG_RED_SPOT);
        redSpotHandler.sendEmptyMessageDelayed(MSG_RED_SPOT, INTERVAL_RED_SPOT);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the blink loop when the row leaves the window; it restarts only on the next bind
        // that shows the indicator.
        redSpotHandler.removeMessages(MSG_RED_SPOT);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // The list must pass a CourseItemInfoResponse as data; the cast fails for any other type.
        final CourseItemInfoResponse response = (CourseItemInfoResponse) data;
        bizPosition = this.getParam(CourseItemListStyleVH.EXTRA_KEY_POSITION, -1);
        adsName = getParam(CourseItemListStyleVH.EXTRA_KEY_ADS_NAME, null);
        // Child views are looked up from itemView on each bind, using ids from the host R class
        // rather than the partner R named in the layout annotation.
        videoPic = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.video_pic);
        cornerRight = (CornerRounded) itemView.findViewById(com.beltetor.solo.host.R.id.corner_right);
        cornerLeft = (CornerRounded) itemView.findViewById(com.beltetor.solo.host.R.id.corner_left);
        timePlan = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.time_plan);
        livingIndicator = (LinearLayout) itemView.findViewById(com.beltetor.solo.host.R.id.living_indicator);
        redSpot = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.red_spot);
        ivSoldOut = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_sold_out);
        courseName = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.course_name);
        viewAppraise = (TeacherAppraiseView) itemView.findViewById(com.beltetor.solo.host.R.id.view_appraise);
        commentCount = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.comment_count);
        dealCount = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.deal_count);
        userIcon = (UserIconWidget) itemView.findViewById(com.beltetor.solo.host.R.id.user_icon);
        userNick = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.user_nick);
        unitPrice = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.unit_price);
        oldPrice = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.old_price);
        instrument = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.instrument);
        llCouponContainer = (LinearLayout) itemView.findViewById(com.beltetor.solo.host.R.id.ll_coupon_container);
        llPromotionContainer = (LinearLayout) itemView.findViewById(com.beltetor.solo.host.R.id.ll_promotion_container);
        tvCouponIcon = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_coupon_icon);
        tvCourseDesc = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_desc);
        vSplitLine = itemView.findViewById(com.beltetor.solo.host.R.id.v_split_line);
        // OR-ing in the strike-through flag keeps the paint's other flags, and binding again
        // leaves the result unchanged.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //显示图片
        FrescoUtil.displayImage(videoPic, response.getCover(), "?imageView2/2/w/320/q/100");

        //显示直播状态
        //显示在售状态

        ivSoldOut.setVisibility(View.GONE);
        // Precedence: live status 1 wins, then a recent live time, then sold out, else nothing.
        // For example, a live course that is also sold out shows only the live indicator. The
        // sold-out image was reset to GONE above, so only the third branch shows it.
        if(response.getLiveStatus() != null && response.getLiveStatus()==1){
            timePlan.setVisibility(View.GONE);
            showLivingIndicator();
        }else if (response.getRecentLiveTime() != null) {
            timePlan.setVisibility(View.VISIBLE);
            timePlan.setText(response.getRecentLiveTime());
            hideLivingIndicator();
        } else if(response.getIsSoldOut() != null && response.getIsSoldOut() == 1) {
            timePlan.setVisibility(View.GONE);
            hideLivingIndicator();
            ivSoldOut.setVisibility(View.VISIBLE);
        } else {
            timePlan.setVisibility(View.GONE);
            hideLivingIndicator();
        }
        nameSsBuilder = new SpannableStringBuilder(response.getName());

        // Type 3 gets a 44x12 dp replay icon before the name. A four-character placeholder is
        // inserted at index 0, and the span over indexes 1 to 3 draws the icon in place of its two
        // middle characters, leaving a space on each side.
        if(response.getType() != null && response.getType() == 3) {
            Drawable drawable = DisplayUtil.getDrawable(com.beltetor.solo.host.R.drawable.host_ic_course_replay);
            int width = DisplayUtil.dp2px(44);
            int height = DisplayUtil.dp2px(12);
            drawable.setBounds(0, 0, width, height);

            ImageSpan image = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            nameSsBuilder.insert(0, " 图片 ");  //占位，为了显示ImageSpan

            nameSsBuilder.setSpan(image, 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The quality icon is fetched as a 24x12 dp bitmap and put before the name in the same
        // way; in this branch courseName is set only in onSuccess or onError.
        if(!TextUtils.isEmpty(response.getQualityCourseIcon())){
            final int width = DisplayUtil.dp2px(24);
            final int height = DisplayUtil.dp2px(12);
            // Captures this bind's builder. If the holder is bound again before the bitmap
            // arrives, nameSsBuilder points to a new builder and the callback returns without
            // touching the view.
            final SpannableStringBuilder boundBuilder = nameSsBuilder;
            FrescoUtil.bitmapPool(response.getQualityCourseIcon(), new FrescoUtil.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (nameSsBuilder != boundBuilder) return;
                    Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    drawable.setBounds(0, 0, width, height);
                    ImageSpan image = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    // Inserting at 0 moves any replay span already placed four characters on, from
                    // 1..3 to 5..7, so the quality icon comes first.
                    nameSsBuilder.insert(0, " 图片 ");//占位，为了显示ImageSpan
                    nameSsBuilder.setSpan(image, 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    courseName.setText(nameSsBuilder);
                }

                @Override
                public void onError() {
                    if (nameSsBuilder != boundBuilder) return;
                    courseName.setText(nameSsBuilder);
                }
            },width,height);
        }else {
            courseName.setText(nameSsBuilder);
        }

        //显示感兴趣人数或成交数
        if (response.getInterestNumber() != null) {
            dealCount.setText("/" + itemView.getResources().getString(com.beltetor.solo.host.R.string.favourite_count, response.getInterestNumber()));
        } else {
            dealCount.setText("/" + itemView.getResources().getString(com.beltetor.solo.host.R.string.deal_count, response.getSoldOutPeriod()));
        }

        // Each price is written when present and cleared otherwise, so no text from the previous
        // bind stays.
        if(response.getUmpPrice() != null){
            unitPrice.setText(response.getUmpPrice().getCourseItemPrice(false));
        } else {
            unitPrice.setText("");
        }
        if(response.getPrice() != null){
            oldPrice.setText(response.getPrice().getCourseItemPrice(true));
        } else {
            oldPrice.setText("");
        }

        // A hot course shows the recommend badge on the left corner and a course that is not hot
        // shows it on the right; hot without recommend shows no badge. Both corners are hidden
        // first, so no badge stays from an earlier bind.
        boolean isHost = response.getIsHot() != null && response.getIsHot() == 1 ? true : false;
        boolean isRecommend = response.getIsRecommend() != null && response.getIsRecommend() ==1 ? true : false;

        cornerRight.setVisibility(View.GONE);
        cornerLeft.setVisibility(View.GONE);

        if(isHost){
            if(isRecommend){
                cornerLeft.setVisibility(View.VISIBLE);
                cornerLeft.setTextColor(DisplayUtil.getHostColor(com.beltetor.solo.host.R.color.blackColor));
                cornerLeft.setBackgroundColor(DisplayUtil.getHostColor(com.beltetor.solo.host.R.color.yellowColor));
                cornerLeft.setText("推荐");
            }
        }else{
            if(isRecommend){
                cornerRight.setVisibility(View.VISIBLE);
                cornerRight.setTextColor(DisplayUtil.getHostColor(com.beltetor.solo.host.R.color.blackColor));
                cornerRight.setBackgroundColor(DisplayUtil.getHostColor(com.beltetor.solo.host.R.color.yellowColor));
                cornerRight.setText("推荐");
            }
        }

        // A missing count is written back into the response as 0, so the text reads 0 and later
        // reads of the model also see 0.
        if (response.getEvaluationCount() == null) response.setEvaluationCount(0);
        commentCount.setText(itemView.getResources().getString(com.beltetor.solo.host.R.string.comment_number, String.valueOf(response.getEvaluationCount())));
        instrument.setText(response.getCourseCategoryName());

        // The appraisal icons need both the teacher and their level; a teacher without a level
        // still gets the avatar and nickname below.
        if (response.getTeacherUserMiniResponse() != null
                && response.getTeacherUserMiniResponse().getTeacherLevel() != null) {
            TeacherLevelResponse teacherLevelResponse = response.getTeacherUserMiniResponse().getTeacherLevel();

            viewAppraise.setVisibility(View.VISIBLE);
            viewAppraise.setIcons(teacherLevelResponse.getIconPath(), teacherLevelResponse.getIconNumber());
        } else {
            viewAppraise.setVisibility(View.GONE);
        }

        if (response.getTeacherUserMiniResponse() != null) {
            userIcon.setVisibility(View.VISIBLE);
            userIcon.showIcon(new UserIconWidgetVO(
                    null,
                    response.getTeacherUserMiniResponse().getIconPath(),
                    null));
            userNick.setText(response.getTeacherUserMiniResponse().getUserNick())  ;
        } else {
            // INVISIBLE rather than GONE keeps the avatar's space in the layout.
            userIcon.setVisibility(View.INVISIBLE);
            userNick.setText("");
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the params current at the tap decide the behaviour.
                Object fromPost = getParam(EXTRA_KEY_FROM_POST,null);
                if (fromPost == null){
                    // Status 1 opens the course detail and 0 the undeployed detail. Any other
                    // status opens nothing, but the search click and analytics below are still
                    // sent.
                    if(response.getStatus() == 1){//正常
                        itemView.getContext().startActivity(IntentUtils.redirectToCourseItemDetailActivity(v.getContext(), response.getCourseItemId()));
                    }else if (response.getStatus() == 0){//非正常
                        itemView.getContext().startActivity(IntentUtils.redirectToUnDeployCourseItemDetailActivity(v.getContext(), response.getCourseItemId()));
                    }
                    GeneralSearchManager.getInstance().sendSearchResultClickEvent(itemView.getContext(), response);

                    if (!TextUtils.isEmpty(getAdsName())) {
                        AdsDataCollect.getInstance().click(itemView.getContext(), getAdsName(), bizPosition, String.valueOf(response.getCourseItemId()), null);
                    }
                    //埋点
                    Integer isLiving = response.getLiveStatus();
                    if (isLiving == null) {
                        isLiving = 0;
                    }
                    // Attributes are used only when there are exactly three, mapped by position:
                    // index 0 to course type, 1 to target audience, 2 to learning direction;
                    // otherwise those values are empty strings.
                    AnalyzeUtil.sendEvent(v.getContext(), EventDesc.e_course_live_002, "视频类型", isLiving == 1 ? "进行中的直播" : "试讲视频",
                            "INSTRUMENTATION", response.getCourseCategoryName(),
                            "COURSE_NAME", response.getName(),
                            "课程状态", isLiving == 2 ? "24小时内开播" : (isLiving == 1 ? "直播中" : "其他"),
                            "价格", response.getUmpPrice() != null ? response.getUmpPrice().getValue() : null,
                            "适用人群", ListUtils.isNotEmpty(response.getAttributes()) && response.getAttributes().size() == 3 ? response.getAttributes().get(1) : "",
                            "学习方向", ListUtils.isNotEmpty(response.getAttributes()) && response.getAttributes().size() == 3 ? response.getAttributes().get(2) : "",
                            "课程类型", ListUtils.isNotEmpty(response.getAttributes()) && response.getAttributes().size() == 3 ? response.getAttributes().get(0) : "",
                            "讲师ID", response.getUserId());

                } else {
                    // From a post, a tap selects the course by posting the whole response on the
                    // event bus, with no navigation or reporting.
                    C2CCourseSelectEvent c2cCourseSelectEvent = new C2CCourseSelectEvent();
                    c2cCourseSelectEvent.setCourseItemInfoResponse(response);

                    EventBusUtil.post(c2cCourseSelectEvent);
                }
            }
        });

        // The avatar opens the teacher's store without an ad click report, while the nickname
        // below reports one first when an ad name is set.
        itemView.findViewById(com.beltetor.solo.host.R.id.user_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemView.getContext().startActivity(IntentUtils.redirectToTeacherStore(itemView.getContext(), response.getUserId()));
            }
        });

        itemView.findViewById(com.beltetor.solo.host.R.id.user_nick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(getAdsName())) {
                    AdsDataCollect.getInstance().click(v.getContext(), getAdsName(), bizPosition, String.valueOf(response.getCourseItemId()), null);
                }
                itemView.getContext().startActivity(IntentUtils.redirectToTeacherStore(itemView.getContext(), response.getUserId()));
            }
        });

        // An ad impression is reported on every bind of the row while an ad name is present.
        if (!TextUtils.isEmpty(getAdsName())) {
            AdsDataCollect.getInstance().show(itemView.getContext(), getAdsName(), bizPosition, String.valueOf(response.getCourseItemId()), null);
        }
        // Any non-null description shows the coupon row, even an empty one.
        if (response.getCouponDesc() != null) {
            llCouponContainer.setVisibility(View.VISIBLE);
            new TextViewBuilder(tvCouponIcon).setBackgroundShape(GradientDrawable.OVAL, com.beltetor.solo.host.R.color.seafoam_blue);
            tvCourseDesc.setText(response.getCouponDesc());
        } else {
            llCouponContainer.setVisibility(View.GONE);
        }
        //课程促销优惠 -------------
        if (ListUtils.isNotEmpty(response.getPromotions())) {
            llPromotionContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps promotions from piling up when the holder is reused. A
            // full-width dp_5 spacer goes between entries, so three promotions give five children:
            // promo, spacer, promo, spacer, promo.
            llPromotionContainer.removeAllViews();
            for (int i = 0; i < response.getPromotions().size(); i++) {
                if (i != 0) {
                    View view = new View(context);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getHostDimensionPixelSize(com.beltetor.solo.host.R.dimen.dp_5));
                    view.setLayoutParams(lp);
                    llPromotionContainer.addView(view);
                }
                LivePromotionLayout ll = new LivePromotionLayout(context);
                ll.bindData(response.getPromotions().get(i));
                llPromotionContainer.addView(ll);
            }
        } else {
            llPromotionContainer.setVisibility(View.GONE);
        }
        // The split line uses the same two conditions as the coupon and promotion blocks and shows
        // when either is visible.
        if (response.getCouponDesc() != null || ListUtils.isNotEmpty(response.getPromotions())) {
            vSplitLine.setVisibility(View.VISIBLE);
        } else {
            vSplitLine.setVisibility(View.GONE);
        }
    }

    private String getAdsName() {
        return adsName;
    }
}
