package com.beltetor.library.image.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 大图查看：Fresco 加载图片，双指缩放、单指拖动，单击回调 OnPhotoTapListener（点在图片上）
 * 或 OnViewTapListener（点在其他位置）。
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    public interface CallBack {
        void onSuccess();

        void onFailure();
    }

    private OnPhotoTapListener onPhotoTapListener;
    private OnViewTapListener onViewTapListener;
    private int imageWidth;
    private int imageHeight;
    private float scale = 1f;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    public PhotoDraweeView(Context context) {
        super(context);
        initGestures(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestures(context);
    }

    private void initGestures(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                handleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > MIN_SCALE) {
                    setTranslationX(clampTranslation(getTranslationX() - distanceX, getWidth()));
                    setTranslationY(clampTranslation(getTranslationY() - distanceY, getHeight()));
                }
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                if (scale == MIN_SCALE) {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                return true;
            }
        });
    }

    private float clampTranslation(float value, int size) {
        float max = size * (scale - 1) / 2f;
        return Math.max(-max, Math.min(max, value));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 图片按 fitCenter 显示时在控件中的区域
     */
    private RectF getDisplayRect() {
        int width = getWidth();
        int height = getHeight();
        if (imageWidth <= 0 || imageHeight <= 0 || width <= 0 || height <= 0) {
            return null;
        }
        float ratio = Math.min((float) width / imageWidth, (float) height / imageHeight);
        float w = imageWidth * ratio;
        float h = imageHeight * ratio;
        float left = (width - w) / 2f;
        float top = (height - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    private void handleTap(float x, float y) {
        RectF rect = getDisplayRect();
        if (rect != null && rect.contains(x, y) && onPhotoTapListener != null) {
            onPhotoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            return;
        }
        if (onViewTapListener != null) {
            onViewTapListener.onViewTap(this, x, y);
        }
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    /**
     * 加载图片，完成或失败时回调 callBack（可为空）
     */
    public void setPhotoUri(Uri uri, Context context, final CallBack callBack) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (imageInfo != null) {
                            imageWidth = imageInfo.getWidth();
                            imageHeight = imageInfo.getHeight();
                        }
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (callBack != null) {
                            callBack.onFailure();
                        }
                    }
                })
                .build();
        setController(controller);
    }
}
