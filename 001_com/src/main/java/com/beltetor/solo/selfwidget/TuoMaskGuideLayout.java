/*
 * A full-size overlay that steps through a list of guide items. For each step it dims a bitmap as
 * wide as the screen and as tall as the target view. It then cuts a circle, rectangle or
 * rounded-rectangle hole, placed by the RelativeLayout rules in the step's transparent-area
 * params. A guide image is positioned by the step's picture params. Each tap moves to the next
 * step; a tap on the last step removes the overlay from its FrameLayout parent and recycles the
 * background bitmap. Only the three-argument constructor sets up the children, the paint and the
 * first step.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;

import java.util.List;

public class TuoMaskGuideLayout extends RelativeLayout {
    /**
     * Must hold at least one entry, because index 0 is drawn during construction.
     */
    private List<TuoMaskGuideChildDO> children;
    public int currentIndex;
    public ImageView imageView;
    private int appHeight;
    private int backgroundColor;
    private Paint paint;
    private Context context;

    public TuoMaskGuideLayout(Context context) {
        super(context);
    }

    /**
     * @param targetView     承载引导的容器view，遮罩高度取其测量高度
     * @param maskConfDOList 引导配置
     */
    public TuoMaskGuideLayout(Context context, View targetView,
                              List<TuoMaskGuideChildDO> maskConfDOList) {
        super(context);
        this.context = context;
        children = maskConfDOList;
        backgroundColor = DisplayUtil.getHostColor(R.color.percent80black);
        // The mask height is read once here, so the target view must already be measured.
        appHeight = targetView.getMeasuredHeight();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_OUT with a transparent colour sets the result to transparent wherever a shape is
        // drawn, which punches the hole through the dimmed fill.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        paint.setColor(Color.TRANSPARENT);
        initLayout();
    }

    public void initLayout() {
        generateChildImageView();
        initClickListener();
    }

    private void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends on the last step. With three children, taps at index 0 and 1 advance, and
                // the tap at index 2 removes the overlay.
                if (currentIndex + 1 >= children.size()) {
                    ((FrameLayout) getParent()).removeView(TuoMaskGuideLayout.this);
                    ((BitmapDrawable) getBackground()).getBitmap().recycle();
                } else {
                    currentIndex++;
                    reDrawImageView(children.get(currentIndex));
                }
            }
        });
    }

    public void setBackgroundWithTransparentArea(TuoMaskGuideChildDO tuoMaskGuideChildDO) {
        final int screenWidth = DisplayUtil.getScreenWidth();
        final int screenHeight = DisplayUtil.getScreenHeight();
        // The previous step's bitmap is recycled before a new one replaces it.
        if (getBackground() != null) {
            ((BitmapDrawable) getBackground()).getBitmap().recycle();
        }
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, appHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);

        // Type 0 is a circle, types 1 and 2 are rectangles, and any other value leaves the whole
        // mask dimmed with no hole.
        if (tuoMaskGuideChildDO.transparentAreaType == 0) {
            float originX = 0;
            float originY = 0;
            // A rule value of -1 is RelativeLayout.TRUE, meaning the rule was added without an
            // anchor view.
            if (tuoMaskGuideChildDO.transparentAreaParams.getRules()[ALIGN_PARENT_TOP] == -1) {
                // Centres on the area: topMargin 100 and height 80 give originY 140. The right and
                // bottom checks come later, so they win when both sides are set.
                originY = tuoMaskGuideChildDO.transparentAreaParams.topMargin + tuoMaskGuideChildDO.transparentAreaParams.height / 2;
            }
            if (tuoMaskGuideChildDO.transparentAreaParams.getRules()[ALIGN_PARENT_LEFT] == -1) {
                originX = tuoMaskGuideChildDO.transparentAreaParams.leftMargin + tuoMaskGuideChildDO.transparentAreaParams.width / 2;
            }
            if (tuoMaskGuideChildDO.transparentAreaParams.getRules()[ALIGN_PARENT_RIGHT] == -1) {
                originX = screenWidth - tuoMaskGuideChildDO.transparentAreaParams.rightMargin - tuoMaskGuideChildDO.transparentAreaParams.width / 2;
            }
            if (tuoMaskGuideChildDO.transparentAreaParams.getRules()[ALIGN_PARENT_BOTTOM] == -1) {
                originY = appHeight - tuoMaskGuideChildDO.transparentAreaParams.bottomMargin - tuoMaskGuideChildDO.transparentAreaParams.height / 2;
            }
            // The radius is half the width; the area's height only affects where the centre is
            // placed.
            canvas.drawCircle(originX, originY, tuoMaskGuideChildDO.transparentAreaParams.width / 2, paint);

            //画透明区域周围的圈
            Paint indiPaint = new Paint();
            indiPaint.setColor(getResources().getColor(R.color.primaryColor));
            indiPaint.setStrokeWidth(tuoMaskGuideChildDO.specialBorderWidth);
            // 空心效果
            indiPaint.setStyle(Paint.Style.STROKE);
            indiPaint.setAntiAlias(true);
            // A stroke is centred on its path, so a radius of half the width plus half the border
            // puts the ring's inner edge exactly on the hole's edge.
            canvas.drawCircle(originX, originY, tuoMaskGuideChildDO.transparentAreaParams.width / 2 + tuoMaskGuideChildDO.specialBorderWidth / 2, indiPaint);
        } else if (tuoMaskGuideChildDO.transparentAreaType == 1 || tuoMaskGuideChildDO.transparentAreaType == 2) {
            //真正区域判定需要按照各个方向综合判断
            Rect transRect = new Rect();
            // The rectangle starts at 0,0, so any side without a rule stays at the top or left
            // edge.
            if (tuoMaskGuideChildDO.transparentAreaParams.getRules()[ALIGN_PARENT_TOP] == -1) {
                transRect.top = tuoMaskGuideChildDO.transparentAreaParams.topMargin;
            }
            if (tuoMaskGuideChildDO.transparentAreaParams.getRules()[ALIGN_PARENT_LEFT] == -1) {
                transRect.left = tuoMaskGuideChildDO.transparentAreaParams.leftMargin;
            }
            if (tuoMaskGuideChildDO.transparentAreaParams.getRules()[ALIGN_PARENT_RIGHT] == -1) {
                transRect.left = screenWidth - tuoMaskGuideChildDO.transparentAreaParams.rightMargin - tuoMaskGuideChildDO.transparentAreaParams.width;
            }
            if (tuoMaskGuideChildDO.transparentAreaParams.getRules()[ALIGN_PARENT_BOTTOM] == -1) {
                transRect.top = appHeight - tuoMaskGuideChildDO.transparentAreaParams.bottomMargin - tuoMaskGuideChildDO.transparentAreaParams.height;
            }
            //居中需要按照定义的宽高居中，而不是整个屏幕居中以后加上宽高
            if (tuoMaskGuideChildDO.transparentAreaParams.getRules()[CENTER_HORIZONTAL] == -1) {
                transRect.left = screenWidth / 2 - tuoMaskGuideChildDO.transparentAreaParams.width / 2;
                transRect.right = screenWidth / 2 + tuoMaskGuideChildDO.transparentAreaParams.width / 2;
            }
            if (tuoMaskGuideChildDO.transparentAreaParams.getRules()[CENTER_VERTICAL] == -1) {
                // Vertical centring uses the mask height (appHeight).
                transRect.top = appHeight / 2 - tuoMaskGuideChildDO.transparentAreaParams.height / 2;
                transRect.bottom = appHeight / 2 + tuoMaskGuideChildDO.transparentAreaParams.height / 2;
            }
            // Bottom and right are always recomputed from top and left plus the size. For example,
            // width 200 on a 1080 px screen with horizontal centring gives left 440 and right 640.
            transRect.bottom = transRect.top + tuoMaskGuideChildDO.transparentAreaParams.height;
            transRect.right = transRect.left + tuoMaskGuideChildDO.transparentAreaParams.width;

            // Centring in parent overrides every earlier placement on both axes.
            if (tuoMaskGuideChildDO.transparentAreaParams.getRules()[CENTER_IN_PARENT] == -1) {
                transRect.left = screenWidth / 2 - tuoMaskGuideChildDO.transparentAreaParams.width / 2;
                transRect.right = transRect.left + tuoMaskGuideChildDO.transparentAreaParams.width;
                transRect.top = appHeight / 2 - tuoMaskGuideChildDO.transparentAreaParams.height / 2;
                transRect.bottom = transRect.top + tuoMaskGuideChildDO.transparentAreaParams.height;
            }

            if (tuoMaskGuideChildDO.transparentAreaType == 1) {
                canvas.drawRect(transRect, paint);
            } else {
                // Both corner radii are width / 3 with integer division, so a width of 90 gives
                // 30.
                canvas.drawRoundRect(new RectF(transRect), tuoMaskGuideChildDO.transparentAreaParams.width / 3, tuoMaskGuideChildDO.transparentAreaParams.width / 3, paint);
            }
        }


        // This drawable's bitmap is the one recycled on the next step or on the final tap.
        BitmapDrawable drawable = new BitmapDrawable(AppHolder.getApplication().getResources(), bitmap);
        setBackgroundDrawable(drawable);
    }

    private void generateChildImageView() {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The first step is drawn right away, so the overlay is fully set up as soon as
        // construction ends.
        reDrawImageView(children.get(0));
        addView(imageView);
    }

    private void reDrawImageView(TuoMaskGuideChildDO tuoMaskGuideChildDO) {
        // The bitmap is decoded only to read its size. Half of each pixel dimension is then taken
        // as dp, so a 400 by 200 image becomes dp2px(200) by dp2px(100). The step's
        // picLayoutParams object is changed in place.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), tuoMaskGuideChildDO.imgResId);
        //引导图宽高按图片尺寸的一半换算
        tuoMaskGuideChildDO.picLayoutParams.width = DisplayUtil.dp2px(0.5f * bitmap.getWidth());
        tuoMaskGuideChildDO.picLayoutParams.height = DisplayUtil.dp2px(0.5f * bitmap.getHeight());
        bitmap.recycle();
        imageView.setImageResource(tuoMaskGuideChildDO.imgResId);
        imageView.setLayoutParams(tuoMaskGuideChildDO.picLayoutParams);
        setBackgroundWithTransparentArea(tuoMaskGuideChildDO);
    }

}
