/*
 * Shows one course as a vertical card: teacher avatar and name, title with an optional quality
 * icon, price, lesson count, cover, promotion icon, tag chips and corner badges for hot,
 * recommended, live and sold-out states. The constructor inflates the layout into the card and
 * caches its child views; bindCourse then fills them from one CourseItemInfoResponse and wires the
 * click handlers. Badges and hints are reset on each bind, while fields such as the nickname, sold
 * count and price are only written when the response has a value, keeping the previous text
 * otherwise. The title icon loads asynchronously, and nameSsBuilder lets its callback tell that a
 * newer bind has replaced it.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.TeacherLevelResponse;
import com.beltetor.solo.manager.GeneralSearchManager;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.TextViewBuilder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.util.List;

/**
 * 课程卡片
 */
public class CourseCard extends LinearLayout {

    /**
     * Title builder of the most recent bindCourse call; the icon callbacks compare their captured
     * builder with this to ignore results for an older binding.
     */
    private SpannableStringBuilder nameSsBuilder;
    private UserIconWidget user_icon;
    private TextView tv_price;
    private TextView tv_sold_out;
    private TextView tv_period_count;
    private TextView tv_replay_hint;
    private EmojiconTextView tv_user_nick;
    private EmojiconTextView tv_course_name;
    private ImageView ivSoldOut;
    private TeacherAppraiseView viewAppraise;
    private SimpleDraweeView sdv_cover;
    private CornerRounded cornerLeft;
    private CornerRounded cornerRight;
    private CornerRounded cornerLiveStatus;
    private SimpleDraweeView sdvPromotion;
    private AutoWrapView label_container;
    private LinearLayout ll_teacher_info_container;

    public CourseCard(Context context) {
        this(context, null);
    }

    public CourseCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates view_course_card directly into this layout so the found views are its children,
     * then sets 3 dp spacing between tag chips in both directions.
     */
    public CourseCard(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setBackground(getResources().getDrawable(R.drawable.cor_rect_3_solid_white));
        inflate(context, R.layout.view_course_card, this);
        user_icon = (UserIconWidget) findViewById(R.id.user_icon);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_sold_out = (TextView) findViewById(R.id.tv_sold_out);
        tv_period_count = (TextView) findViewById(R.id.tv_period_count);
        tv_replay_hint = (TextView) findViewById(R.id.tv_replay_hint);
        tv_user_nick = (EmojiconTextView) findViewById(R.id.tv_user_nick);
        tv_course_name = (EmojiconTextView) findViewById(R.id.tv_course_name);
        ivSoldOut = (ImageView) findViewById(R.id.iv_sold_out);
        viewAppraise = (TeacherAppraiseView) findViewById(R.id.view_appraise);
        sdv_cover = (SimpleDraweeView) findViewById(R.id.sdv_cover);
        sdvPromotion = (SimpleDraweeView) findViewById(R.id.sdv_promotion);
        cornerLeft = (CornerRounded) findViewById(R.id.corner_left);
        cornerRight = (CornerRounded) findViewById(R.id.corner_right);
        cornerLiveStatus = (CornerRounded) findViewById(R.id.corner_live_status);
        label_container = (AutoWrapView) findViewById(R.id.label_container);
        ll_teacher_info_container = (LinearLayout) findViewById(R.id.ll_teacher_info_container);

        label_container.setHorizontalSpace(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_3));
        label_container.setVerticalSpace(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_3));
    }

    public void bindCourse(final CourseItemInfoResponse response) {
        // With no teacher data the avatar and nickname are left as they were.
        if (response.getTeacherUserMiniResponse() != null) {
            user_icon.showIcon(new UserIconWidgetVO(null, response.getTeacherUserMiniResponse().getIconPath(), null));
            tv_user_nick.setText(response.getTeacherUserMiniResponse().getUserNick());
        }
        
        // A null sold count leaves tv_sold_out unchanged.
        if (response.getSoldOutPeriod() != null) {
            tv_sold_out.setText(String.format("已售出%d课时", response.getSoldOutPeriod()));
        }
        // A fresh builder per bind; the final local copy is what the callbacks capture.
        nameSsBuilder = new SpannableStringBuilder(response.getName());
        final SpannableStringBuilder builder = nameSsBuilder;
        // With a quality icon the title is only set when the bitmap load finishes, so until then
        // the view shows its earlier text.
        if (!TextUtils.isEmpty(response.getQualityCourseIcon())) {
            // 24×12 dp is both the requested decode size and the drawable's bounds.
            final int width = DisplayUtil.dp2px(24);
            final int height = DisplayUtil.dp2px(12);
            FrescoUtil.bitmapPool(response.getQualityCourseIcon(), new FrescoUtil.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // bindCourse ran again before this load finished, so drawing now would put
                    // this icon on another course's title.
                    if (builder != nameSsBuilder) {
                        return;
                    }
                    Drawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
                    drawable.setBounds(0, 0, width, height);
                    ImageSpan image = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    // Inserts four characters, a space, two placeholder characters and a space;
                    // the image span over indices 1 to 3 replaces the two middle characters,
                    // leaving a space on each side.
                    builder.insert(0, " 图片 ");
                    builder.setSpan(image, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_course_name.setText(builder);
                }

                @Override
                public void onError() {
                    // On failure the plain title is shown, again only if this binding is still
                    // current.
                    if (builder != nameSsBuilder) {
                        return;
                    }
                    tv_course_name.setText(builder);
                }
            }, width, height);
        } else {
            tv_course_name.setText(nameSsBuilder);
        }


        // A null lesson count shows as 0, giving 共0节课.
        tv_period_count.setText(String.format("共%d节课", (response.getCourseItemContentCount() != null) ? response.getCourseItemContentCount() : 0));
        if (response.getUmpPrice() != null) {
            // The size span below runs from index 2 to five characters before the end, so the
            // price string must be at least 5 characters or setSpan rejects a start after the end;
            // for a 10-character result it enlarges indices 2 to 4, and the final two characters,
            // /节, are colored black.
            SpannableString priceSp = new SpannableString(String.format("%s/节", response.getUmpPrice().getCourseItemPrice(true)));
            priceSp.setSpan(new AbsoluteSizeSpan(DisplayUtil.getHostDimensionPixelSize(R.dimen.sp_15)), 2, priceSp.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSp.setSpan(new ForegroundColorSpan(DisplayUtil.getHostColor(R.color.blackColor)), priceSp.length() - 2, priceSp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_price.setText(priceSp);
        }

        FrescoUtil.displayImage(sdv_cover, response.getCover(), "?imageView2/2/w/320/q/100");
        //活动
        if (ListUtils.isNotEmpty(response.getPromotions())
                && response.getPromotions().get(0) != null) {
            FrescoUtil.displayImage(sdvPromotion, response.getPromotions().get(0).getPromotionSmallIconPath());
        }
        //关键词
        addLabels(response.getCouponDesc(), response.getAttributes());

        // Whole-card tap: inside three known host screens it routes to the teach-shop detail with
        // courseStatus 1 and a page label naming that screen; from any other screen it opens the
        // course detail activity. It then logs a search-result click and an analytics event.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matches the hosting activity by exact class name, so only a context that is that
                // activity itself, not a wrapper around it, takes the router branches.
                String className = getContext().getClass().getName();
                if (className.equals("com.beltetor.solo.plugin.live.course.CourseItemDetailActivity")) {
                    FRouter.build("/live/teach_shop_detail")
                            .withLong("courseId", response.getCourseItemId()).withLong("courseStatus", 1)
                            .withString("operatePage", "【直播课】课程详情页").navigation();
                } else if (className.equals("com.beltetor.solo.plugin.live.course.CourseSignUpSuccessActivity")) {
                    FRouter.build("/live/teach_shop_detail")
                            .withLong("courseId", response.getCourseItemId()).withLong("courseStatus", 1)
                            .withString("operatePage", "【直播课】支付成功界面").navigation();
                } else if (className.equals("com.beltetor.solo.plugin.live.coupon.CouponDetailActivity")) {
                    FRouter.build("/live/teach_shop_detail")
                            .withLong("courseId", response.getCourseItemId()).withLong("courseStatus", 1)
                            .withString("operatePage", "【优惠券】优惠券详情页").navigation();
                } else {
                    getContext().startActivity(IntentUtils.redirectToCourseItemDetailActivity(v.getContext(), response.getCourseItemId()));
                }

                GeneralSearchManager.getInstance().sendSearchResultClickEvent(v.getContext(), response);
                Integer isLiving = response.getLiveStatus();
                // A null live status counts as 0, which the event reports as a trial video with
                // status 其他.
                if(isLiving == null) {
                    isLiving = 0;
                }
                // Attributes are read as course type, audience and direction only when exactly
                // three are present; any other count sends empty strings for all three.
                AnalyzeUtil.sendEvent(v.getContext(),
                        EventDesc.e_course_live_002,
                        "视频类型", isLiving == 1 ? "进行中的直播" : "试讲视频",
                        "INSTRUMENTATION", response.getCourseCategoryName(),
                        "COURSE_NAME", response.getName(),
                        "课程状态", isLiving == 2 ? "24小时内开播" : isLiving == 1 ? "直播中" : "其他",
                        "价格", response.getUmpPrice() != null ? response.getUmpPrice().getValue() : "",
                        "适用人群", ListUtils.isNotEmpty(response.getAttributes()) && response.getAttributes().size() == 3 ? response.getAttributes().get(1) : "",
                        "学习方向", ListUtils.isNotEmpty(response.getAttributes()) && response.getAttributes().size() == 3 ? response.getAttributes().get(2) : "",
                        "课程类型", ListUtils.isNotEmpty(response.getAttributes()) && response.getAttributes().size() == 3 ? response.getAttributes().get(0) : "",
                        "讲师ID", response.getUserId());

            }
        });
        ll_teacher_info_container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(IntentUtils.redirectToTeacherStore(getContext(), response.getUserId()));
            }
        });
        // isHost is set from getIsHot(); both flags treat anything but 1, including null, as
        // false.
        boolean isHost = false;
        boolean isRecommend = false;
        if (response.getIsHot() != null && response.getIsHot() == 1) {
            isHost = true;
        }
        if (response.getIsRecommend() != null && response.getIsRecommend() == 1) {
            isRecommend = true;
        }
        // Both corners are hidden first so a rebound card shows nothing stale. Hot: black right
        // corner with the category name, plus a yellow 推荐 on the left if also recommended.
        // Recommended only: the yellow 推荐 moves to the right corner.
        cornerRight.setVisibility(GONE);
        cornerLeft.setVisibility(GONE);
        if (isHost) {
            cornerRight.setVisibility(VISIBLE);
            cornerRight.setTextColor(DisplayUtil.getHostColor(R.color.white));
            cornerRight.setBackgroundColor(DisplayUtil.getHostColor(R.color.blackColor));
            cornerRight.setText(response.getCourseCategoryName());
            if (isRecommend) {
                cornerLeft.setVisibility(VISIBLE);
                cornerLeft.setTextColor(DisplayUtil.getHostColor(R.color.blackColor));
                cornerLeft.setBackgroundColor(DisplayUtil.getHostColor(R.color.yellowColor));
                cornerLeft.setText("推荐");
            }
        } else if (isRecommend) {
            cornerRight.setVisibility(VISIBLE);
            cornerRight.setTextColor(DisplayUtil.getHostColor(R.color.blackColor));
            cornerRight.setBackgroundColor(DisplayUtil.getHostColor(R.color.yellowColor));
            cornerRight.setText("推荐");
        }

        // Status area priority: live (status 1) beats an upcoming live time, which beats sold out;
        // the sold-out image shows only when neither badge does.
        ivSoldOut.setVisibility(GONE);
        cornerLiveStatus.setVisibility(GONE);
        if (response.getLiveStatus() != null && response.getLiveStatus() == 1) {
            cornerLiveStatus.setVisibility(VISIBLE);
            cornerLiveStatus.setText("直播中");
            Drawable drawable = DisplayUtil.getDrawable(R.drawable.dot_6dp_white);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cornerLiveStatus.setCompoundDrawables(drawable, null, null, null);
            cornerLiveStatus.setCompoundDrawablePadding(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5));
            cornerLiveStatus.setBackgroundColor(DisplayUtil.getHostColor(R.color.redFillColor));
        } else if (response.getRecentLiveTime() != null) {
            cornerLiveStatus.setVisibility(VISIBLE);
            cornerLiveStatus.setText(response.getRecentLiveTime());
            // Clears the dot a previous live binding may have left.
            cornerLiveStatus.setCompoundDrawables(null, null, null, null);
            cornerLiveStatus.setBackgroundColor(DisplayUtil.getHostColor(R.color.green));
        } else if (response.getIsSoldOut() != null && response.getIsSoldOut() == 1) {
            ivSoldOut.setVisibility(VISIBLE);
        }
        // Level icons are set only when a teacher level exists; otherwise viewAppraise keeps its
        // earlier icons.
        if (response.getTeacherUserMiniResponse() != null) {
            if (response.getTeacherUserMiniResponse().getTeacherLevel() != null) {
                TeacherLevelResponse teacherLevelResponse = response.getTeacherUserMiniResponse().getTeacherLevel();
                viewAppraise.setIcons(teacherLevelResponse.getIconPath(), teacherLevelResponse.getIconNumber());
            }
        }

        // Type 3 courses show the replay hint; all others hide it.
        if (response.getType() != null && response.getType() == 3) {
            tv_replay_hint.setVisibility(VISIBLE);
        } else {
            tv_replay_hint.setVisibility(GONE);
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rebuilds the tag row: a fixed 优惠券 chip when couponDesc is non-null, where only its presence
     * matters, then one gray 10 sp chip per label. A null label list leaves just the coupon chip,
     * or an empty row.
     */
    public void addLabels(String couponDesc, List<String> labels) {
        label_container.removeAllViews();
        if (couponDesc != null) {
            label_container.addView(new TextViewBuilder(getContext()).setText("优惠券").setTextColor(R.color.white).setTextSize(10).setBackgroundShape(1, R.color.seafoam_blue).setPadding_2_3_2_3().setGravityCenter().build());
        }
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            TextView tv_label = new TextView(getContext());
            tv_label.setText(labels.get(i));
            tv_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            label_container.addView(new TextViewBuilder(getContext()).setText(labels.get(i)).setTextColor(R.color.blackColor).setTextSize(10).setBackground(R.color.grayModelColor).setPadding_2_3_2_3().setGravityCenter().build());
        }
    }
}
