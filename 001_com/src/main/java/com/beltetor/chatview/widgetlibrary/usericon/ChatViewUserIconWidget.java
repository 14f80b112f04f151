/*
 * Shows a circular avatar image that fills the frame, with a small medal badge pinned to its
 * bottom-right corner. Every constructor runs init, which reads the styled attributes, builds both
 * SimpleDraweeView children and adds them. The border settings are used only there, so they are
 * fixed once the view exists. onMeasure then resizes the badge on each measure pass according to
 * the available width. The two showIcon overloads load the avatar from a resource id or a remote
 * path through ChatViewFrescoUtil, and they show or hide the badge according to isShowMedalIcon
 * and whether a medal image was given.
 */
package com.beltetor.chatview.widgetlibrary.usericon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.chatview.widgetlibrary.util.ChatViewDisplayUtil;
import com.beltetor.chatview.widgetlibrary.util.ChatViewFrescoUtil;
import com.beltetor.chatview.widgetlibrary.util.ChatViewStringUtils;
import com.beltetor.imlibrary.R;

/**
 * 用户头像和勋章的组合的控件，
 */

public class ChatViewUserIconWidget extends FrameLayout {
    /**
     * Pixel sizes for the three badge sizes, computed once in init from the view's context so
     * onMeasure does not convert them on every pass.
     */
    private int dp10;
    private int dp15;
    private int dp20;

    /**
     * Avatar child, sized MATCH_PARENT and rounded to a circle; it is added before medalIcon so
     * the badge draws over it.
     */
    private SimpleDraweeView userIcon;
    private SimpleDraweeView medalIcon;

    /**
     * 是否要显示Medal的控件
     */
    private boolean isShowMedalIcon = true;
    /**
     * These are read only in init from XML attributes; with the one-argument constructor they stay
     * false and 0, so no border is drawn.
     */
    private boolean isShowBorder;
    private int borderWidth;
    private int borderColor;

    public ChatViewUserIconWidget(Context context) {
        super(context);
        init(context, null);
    }

    public ChatViewUserIconWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChatViewUserIconWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Visibility also changes right away: passing true shows the badge even if no medal image has
     * been loaded yet.
     */
    public void setIsShowMedalIcon(boolean isShowMedalIcon) {
        this.isShowMedalIcon = isShowMedalIcon;
        medalIcon.setVisibility(isShowMedalIcon ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Available width inside the horizontal padding, taken from the size the parent offered in
        // the spec rather than from the measured width.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // The badge size comes from three bands: 60dp or wider gives 20dp, 40dp up to just under
        // 60dp gives 15dp, and anything narrower gives 10dp.
        if (width >= ChatViewDisplayUtil.dp2px(getContext(), 60)) {
            medalIcon.getLayoutParams().height = dp20;
            medalIcon.getLayoutParams().width = dp20;
        } else if (width >= ChatViewDisplayUtil.dp2px(getContext(), 40)) {
            medalIcon.getLayoutParams().height = dp15;
            medalIcon.getLayoutParams().width = dp15;
        } else {
            medalIcon.getLayoutParams().height = dp10;
            medalIcon.getLayoutParams().width = dp10;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        dp10 = ChatViewDisplayUtil.dp2px(context, 10);
        dp15 = ChatViewDisplayUtil.dp2px(context, 15);
        dp20 = ChatViewDisplayUtil.dp2px(context, 20);

        if (attrs != null) {
            TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.ChatViewUserIconWidget);
            // When attributes are given, the defaults are medal shown, border off, border 2dp wide
            // and white.
            isShowMedalIcon = attr.getBoolean(R.styleable.ChatViewUserIconWidget_cv_uiw_isShowMedalIcon, true);
            isShowBorder = attr.getBoolean(R.styleable.ChatViewUserIconWidget_cv_uiw_isShowBorder, false);
            borderWidth = attr.getDimensionPixelSize(R.styleable.ChatViewUserIconWidget_cv_uiw_borderWidth, ChatViewDisplayUtil.dp2px(getContext(), 2));
            borderColor = attr.getColor(R.styleable.ChatViewUserIconWidget_cv_uiw_borderColor, Color.WHITE);
            attr.recycle();
        }

        userIcon = new SimpleDraweeView(context);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();
        // The default cover shows while the avatar is loading or when no image is set.
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.default_cover), ScalingUtils.ScaleType.CENTER_CROP);
        RoundingParams roundingParams = RoundingParams.asCircle();
        // The border is attached to the circle's rounding params, so it follows the round outline.
        if (isShowBorder) {
            roundingParams.setBorder(borderColor, borderWidth);
        }
        hierarchy.setRoundingParams(roundingParams);
        userIcon.setHierarchy(hierarchy);

        // The medal keeps a plain hierarchy, so its image is neither rounded nor given a
        // placeholder.
        medalIcon = new SimpleDraweeView(context);

        userIcon.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The badge starts at 15dp in the bottom-right corner; onMeasure overwrites its width and
        // height on every measure.
        LayoutParams medalLayoutParam = new LayoutParams(dp15, dp15, Gravity.BOTTOM | Gravity.RIGHT);
        medalIcon.setLayoutParams(medalLayoutParam);

        // In the layout editor no images load, so solid colors mark where each child sits.
        if (isInEditMode()) {
            userIcon.setBackgroundResource(android.R.color.black);
            medalIcon.setBackgroundResource(android.R.color.holo_red_dark);
        }

        addView(userIcon);
        // Visibility is not taken from isShowMedalIcon here: the badge stays VISIBLE until
        // setIsShowMedalIcon or a showIcon call hides it.
        addView(medalIcon);
    }

    /**
     * A null iconResId falls back to the default cover resource.
     */
    public void showIcon(@DrawableRes Integer iconResId, @DrawableRes @Nullable Integer medalIconResId) {
        ChatViewFrescoUtil.displayImage(
                userIcon,
                iconResId != null ? iconResId : R.drawable.default_cover);

        // The badge appears only when medals are enabled and a positive resource id is given; null
        // or 0 hides it with GONE so it takes no space.
        if (isShowMedalIcon && medalIconResId != null && medalIconResId > 0) {
            medalIcon.setVisibility(View.VISIBLE);

            ChatViewFrescoUtil.displayImage(
                    medalIcon,
                    medalIconResId);
        } else {
            medalIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 显示组合ImageView
     *
     * @param userIconWidgetVO
     */
    public void showIcon(ChatViewUserIconWidgetVO userIconWidgetVO) {
        // A null value object leaves both images as they were.
        if (userIconWidgetVO != null) {
            // A non-blank path p is loaded as p + IMAGE_SIZE_ICON_PARAM; a blank or null path
            // shows the default cover resource instead.
            if (ChatViewStringUtils.isNotBlank(userIconWidgetVO.getUserIconPath())) {
                ChatViewFrescoUtil.displayImage(
                        userIcon,
                        userIconWidgetVO.getUserIconPath() + ChatViewFrescoUtil.IMAGE_SIZE_ICON_PARAM);
            } else {
                ChatViewFrescoUtil.displayImage(
                        userIcon,
                        R.drawable.default_cover);
            }

            // The medal path is loaded exactly as given, with no size suffix; a blank path or
            // disabled medals hides the badge.
            if (isShowMedalIcon && !ChatViewStringUtils.isBlank(userIconWidgetVO.getMedalIconPath())) {
                medalIcon.setVisibility(View.VISIBLE);

                ChatViewFrescoUtil.displayImage(
                        medalIcon,
                        userIconWidgetVO.getMedalIconPath());
            } else {
                medalIcon.setVisibility(View.GONE);
            }
        }
    }
}
