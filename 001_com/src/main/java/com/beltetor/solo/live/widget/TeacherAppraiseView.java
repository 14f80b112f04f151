/*
 * Draws a row of identical icons, one per count, or the EMPTY placeholder text when there is no
 * count or no usable bitmap. setIcons stores the count and loads the image through the Fresco
 * pipeline. The decoded bitmap is copied and handed to the UI thread, which stores it and requests
 * a new layout and draw. onMeasure takes the height from its spec and derives the width from the
 * count or from the text bounds. onDraw then lays the icons out as height-sized squares within
 * that width.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;

public class TeacherAppraiseView extends View {

    private final String EMPTY = "暂无";
    private Paint paint;
    private Paint.FontMetricsInt fmi;
    private int margin;

    private int width;
    private int height;

    private int iconSize;
    private int start;
    /**
     * Number of icons; null means the placeholder text is drawn.
     */
    private Integer num;
    private Bitmap icon;

    public TeacherAppraiseView(Context context) {
        super(context);
        init();
    }

    public TeacherAppraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TeacherAppraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(DisplayUtil.getHostColor(R.color.deepSplitColor));
        paint.setTextSize(DisplayUtil.getHostDimensionPixelSize(R.dimen.sp_9));
        margin = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_4);
        fmi = paint.getFontMetricsInt();
    }

    /**
     * The new count is used in measuring only once a bitmap arrives and requestLayout runs, or
     * when the view is laid out for another reason. If the fetch fails, nothing is redrawn.
     */
    public void setIcons(String path, Integer num) {
        this.num = num;
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(path))
                .setProgressiveRenderingEnabled(true)
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, getContext());
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // The pipeline may reuse or recycle bitmap once this returns, so a copy is kept.
                final Bitmap copy = bitmap != null && !bitmap.isRecycled() ? bitmap.copy(bitmap.getConfig(), false) : null;
                // With CallerThreadExecutor, the callback runs on whatever thread delivers the
                // result. That is why the field update and redraw are posted to the UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (copy != null) {
                            icon = copy;
                            requestLayout();//@更新
                            invalidate();
                        }
                    }
                });
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                // No cleanup required here.
            }
        }, CallerThreadExecutor.getInstance());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        height = MeasureSpec.getSize(heightMeasureSpec);

        if (num != null){
            // Each icon is a height-sized square, with margin between icons. For example, height 30,
            // margin 4 and num 3 give width 98.
            width = height * num + margin * Math.max(num - 1, 0);
        } else {
            // Without a count, the width fits the placeholder text exactly.
            Rect mBounds = new Rect();
            paint.getTextBounds(EMPTY, 0, EMPTY.length(), mBounds);
            width = mBounds.width();
        }

        // The width is forced with EXACTLY, overriding the parent's width spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A num of 0 measures a width of 0, so it also lands here.
        if (num == null || width == 0 || icon == null || icon.isRecycled()) {
            // Centres the text baseline vertically. For example, height 30 with font top -9 and
            // bottom 2 gives (30 - 2 + 9) / 2 = 18 in integer math.
            float offY = (height - fmi.bottom - fmi.top)/2;
            // The paint is centre-aligned, so width/2 centres the text horizontally.
            canvas.drawText(EMPTY, width/2, offY, paint);
        } else {
            iconSize = height;
            // This is 0 when width was measured as above.
            start = (width - iconSize * (num) - margin * (num - 1))/2;
            for (int i = 0; i < num; i++) {
                Rect iconRect = new Rect();
                iconRect.left = start + (iconSize + margin)*i ;
                iconRect.top = 0;
                iconRect.bottom = iconSize;
                iconRect.right = iconRect.left + iconSize;
                // A null source rect scales the whole bitmap into each square, whatever the
                // bitmap's own shape.
                canvas.drawBitmap(icon, null, iconRect, paint);
            }
        }
    }
}
