/*
 * A circular user avatar with an optional badge in the bottom-right corner, built in code as two
 * Fresco drawee views stacked in a frame. init reads XML flags for badge visibility and a border.
 * It then builds the avatar hierarchy with center crop, a default-avatar placeholder and circular
 * rounding, and adds a badge view that starts at 15dp. onMeasure resizes the badge in three steps
 * according to the available width. showIcon loads drawable resources or paths; the value-object
 * version also redraws the border from the VIP flag, so setVip must come before that call to take
 * effect.
 */
package com.beltetor.solo.widgetlibrary.usericon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

/**
 * 用户头像控件：加载圆形头像和右下角角标（角标可以没有），角标大小随控件宽度变化
 */

public class UserIconWidget extends FrameLayout {

    private SimpleDraweeView userIcon;
    /**
     * Defaults to true and may be overridden by XML; the badge is shown only while this is true.
     */
    private boolean isShowMedalIcon = true;
    private SimpleDraweeView medalIcon;
    /**
     * Pixel sizes are worked out once in init and reused by every measure pass.
     */
    private int dp10;
    private int dp15;
    private int dp20;

    public UserIconWidget(Context context) {
        super(context);
        init(context, null);
    }

    public UserIconWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UserIconWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private int borderColor;
    private int borderWidth;
    private boolean isShowBorder;

    /**
     * Stores the values and installs a fresh circular rounding with this border on the avatar; a
     * width of 0 gives a plain circle.
     */
    public void setBorderWidth(int width, int color) {
        borderWidth = width;
        borderColor = color;
        GenericDraweeHierarchy hierarchy = userIcon.getHierarchy();
        // New circle params replace the old ones entirely rather than editing them, so any earlier
        // border is dropped.
        RoundingParams roundingParams = RoundingParams.asCircle();

        roundingParams.setBorder(color, width);
        hierarchy.setRoundingParams(roundingParams);
        userIcon.setHierarchy(hierarchy);
    }

    public void setIsShowMedalIcon(boolean isShowMedalIcon) {
        this.isShowMedalIcon = isShowMedalIcon;
        // Takes effect at once, and the next showIcon checks the flag again before showing a
        // badge.
        medalIcon.setVisibility(isShowMedalIcon ? VISIBLE : GONE);
    }

    private boolean isVip;

    public void setVip(boolean isVip) {
        // Only read by showIcon(UserIconWidgetVO); nothing is redrawn until that call.
        this.isVip = isVip;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size comes from the width spec minus horizontal padding. For a 48dp spec with no
        // padding, it is under 60dp but at least 40dp, so the badge gets 15dp.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        if (measuredWidth >= DisplayUtilDoNotUseEverAgin.dp2px(getContext(), 60)) {
            medalIcon.getLayoutParams().height = dp20;
            medalIcon.getLayoutParams().width = dp20;
        } else if (measuredWidth >= DisplayUtilDoNotUseEverAgin.dp2px(getContext(), 40)) {
            medalIcon.getLayoutParams().height = dp15;
            medalIcon.getLayoutParams().width = dp15;
        } else {
            medalIcon.getLayoutParams().height = dp10;
            medalIcon.getLayoutParams().width = dp10;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        dp10 = DisplayUtilDoNotUseEverAgin.dp2px(context, 10);
        dp15 = DisplayUtilDoNotUseEverAgin.dp2px(context, 15);
        dp20 = DisplayUtilDoNotUseEverAgin.dp2px(context, 20);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserIconWidget);
            isShowMedalIcon = a.getBoolean(R.styleable.UserIconWidget_uiw_isShowMedalIcon, true);
            isShowBorder = a.getBoolean(R.styleable.UserIconWidget_uiw_isShowBorder, false);
            // Without XML values the border is 2dp and white, and it is drawn only when
            // uiw_isShowBorder is true.
            borderWidth = a.getDimensionPixelSize(R.styleable.UserIconWidget_uiw_borderWidth, DisplayUtilDoNotUseEverAgin.dp2px(getContext(), 2));
            borderColor = a.getColor(R.styleable.UserIconWidget_uiw_borderColor, Color.WHITE);
            a.recycle();
        }

        userIcon = new SimpleDraweeView(context);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();
        // The default avatar shows, center-cropped, until an image loads.
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.ic_default_avatar), ScalingUtils.ScaleType.CENTER_CROP);
        RoundingParams roundingParams = RoundingParams.asCircle();
        if (isShowBorder) {
            roundingParams.setBorder(borderColor, borderWidth);
        }
        hierarchy.setRoundingParams(roundingParams);
        userIcon.setHierarchy(hierarchy);

        medalIcon = new SimpleDraweeView(context);

        userIcon.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Gravity pins the badge to the bottom-right corner; 15dp is only its starting size before
        // onMeasure picks one.
        LayoutParams medalLayoutParam = new LayoutParams(dp15, dp15, Gravity.RIGHT | Gravity.BOTTOM);
        medalIcon.setLayoutParams(medalLayoutParam);

        // In the layout preview, solid backgrounds mark both views because no images load.
        if (isInEditMode()) {
            userIcon.setBackgroundResource(android.R.color.black);
            medalIcon.setBackgroundResource(android.R.color.holo_red_dark);
        }
        // The avatar is added first so the badge draws above it.
        addView(userIcon);
        addView(medalIcon);
    }

    public void showIcon(@DrawableRes Integer userIcon, @DrawableRes @Nullable Integer medalIcon) {
        // A null avatar resource falls back to the default avatar.
        FrescoUtil.displayImage(this.userIcon, userIcon != null ? userIcon : R.drawable.ic_default_avatar);
        // A null or non-positive badge id hides the badge, as does the disabled flag.
        if (isShowMedalIcon && (medalIcon != null && medalIcon > 0)) {
            this.medalIcon.setVisibility(VISIBLE);
            FrescoUtil.displayImage(this.medalIcon, medalIcon);
        } else {
            this.medalIcon.setVisibility(GONE);
        }

    }


    public void showIcon(UserIconWidgetVO userIconWidgetVO) {
        // A null value object changes nothing, so the previous images and border stay.
        if (userIconWidgetVO != null) {
            if (StringUtils.isNotBlank(userIconWidgetVO.getUserIconPath())) {
                // A non-blank path gets a fixed query suffix appended before loading.
                FrescoUtil.displayImage(this.userIcon,
                        userIconWidgetVO.getUserIconPath() + "?imageView2/1/w/100");
            } else {
                FrescoUtil.displayImage(this.userIcon, R.drawable.ic_default_avatar);
            }
            // A null or blank badge path hides the badge.
            if (isShowMedalIcon && (!StringUtils.isBlank(userIconWidgetVO.getMedalIconPath()))) {
                this.medalIcon.setVisibility(VISIBLE);
                FrescoUtil.displayImage(this.medalIcon, userIconWidgetVO.getMedalIconPath());
            } else {
                this.medalIcon.setVisibility(GONE);
            }
            // VIP gives a 2dp gold border. Otherwise a zero-width transparent border removes any
            // border, including one set from XML.
            if (isVip) {
                setBorderWidth(getContext().getResources().getDimensionPixelSize(R.dimen.dp_2),
                        ContextCompat.getColor(getContext(), R.color.goldColor));
            } else {
                setBorderWidth(getContext().getResources().getDimensionPixelSize(R.dimen.dp_0),
                        ContextCompat.getColor(getContext(), android.R.color.transparent));
            }
        }
    }
}
