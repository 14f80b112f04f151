/*
 * Shows one image resource in a Fresco SimpleDraweeView inside a sync holder and sizes the view to
 * keep the image's aspect ratio. A successful load records the image's original size and posts
 * message 1 to resizeHandler, which resizes the view and calls onStart. A width change stores the
 * new target size and posts message 2, which reloads the image and so ends in the same resize.
 * Touch pass-through in view mode is turned off once an image is set, and turned on after a
 * failure or while blocked.
 */
package com.beltetor.partner.live.whiteboard.holder;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.beltetor.partner.R;
import com.beltetor.partner.live.whiteboard.holder.base.SyncViewHolder;
import com.beltetor.partner.liveBase.dto.LiveResourceInfo;

/**
 * @Description 图像的同步类
 */

public class ImageSyncHolder extends SyncViewHolder<SimpleDraweeView, LiveResourceInfo> {

    private String url;
    //图片原始高度宽度
    private int imgHeight;
    private int imgWidth;
    /**
     * Target view size; the height is derived from the width and the image's ratio.
     */
    private int currentWidth;
    private int currentHeight;


    public ImageSyncHolder(Context context) {
        super(context);
        passTouchInViewMode(false);
        setScalable(true);
    }

    @Override
    public SimpleDraweeView initView(Context context) {
        final SimpleDraweeView draweeView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.piano_view_img_sync, null);
        return draweeView;
    }

    @Override
    public void onClickInEditMode(MotionEvent e) {

    }

    @Override
    public void loadViewContent(LiveResourceInfo resource) {
        this.url = resource.getResource();
        loadImg();
    }

    @Override
    public void handleBlockMode(boolean block) {
        super.handleBlockMode(block);
        // While blocked, the content is scrolled back to its origin and touches are passed through
        // in view mode.
        if (block) {
            scrollTo(0, 0);
            passTouchInViewMode(true);
        } else {
            passTouchInViewMode(false);
        }
    }

    @Override
    public void onWidthChange(int width) {
        //按图片比例计算高度
        final int tmpH = (int) ((imgHeight * width) / (float) imgWidth);

        // Work is done only on a first call or a real change in size, so repeated calls with the
        // same width do nothing.
        if (currentHeight == 0 || currentWidth == 0 || width != currentWidth || currentHeight != tmpH) {
            currentWidth = width;
            currentHeight = tmpH;
            // Message 2 reloads the image; the reload's final-image callback then posts message 1,
            // which applies the size.
            resizeHandler.sendEmptyMessage(2);
        }
    }

    private void resize() {
        // Recomputes the height from the stored width, since the image size may have arrived after
        // onWidthChange; with no image width yet, the old height stays.
        if (imgWidth > 0) {
            currentHeight = (int) ((imgHeight * currentWidth) / (float) imgWidth);
        }
        // Layout params are changed only when a width and a real image size are known and the
        // params differ from the target.
        if (currentWidth > 0 && imgHeight > 0 && imgWidth > 0 && (getSyncView().getLayoutParams().width != currentWidth || getSyncView().getLayoutParams().height != currentHeight)) {
            getSyncView().getLayoutParams().width = currentWidth;
            getSyncView().getLayoutParams().height = currentHeight;
            getSyncView().setMinimumHeight(currentHeight);
            scrollTo(0, 0);
            getSyncView().postInvalidate();
        }
    }

    private void loadImg() {
        if (url != null) {
            final SimpleDraweeView sdvCover = getSyncView();
            sdvCover.getLayoutParams();
            ControllerListener listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    // Once an image is shown, touches stop passing through in view mode; onFailure
                    // below turns pass-through back on.
                    passTouchInViewMode(false);
                    if (imageInfo != null) {
                        imgHeight = imageInfo.getHeight();
                        imgWidth = imageInfo.getWidth();
                        resizeHandler.sendEmptyMessage(1);
                    }
                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    ThrowableExtension.printStackTrace(throwable);
                    passTouchInViewMode(true);
                }
            };

            final PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setControllerListener(listener);
            // With tap-to-retry, Fresco reloads the image when the view is tapped after a failed
            // load.
            builder.setTapToRetryEnabled(true);

            final DraweeController controller = builder.setUri(Uri.parse(url)).build();
            sdvCover.setController(controller);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates the holder. Message 1 resizes then calls onStart; message 2 reloads the image.
     */
    private Handler resizeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                resize();
                onStart();
            } else if (msg.what == 2) {
                loadImg();
            }
        }
    };

}
