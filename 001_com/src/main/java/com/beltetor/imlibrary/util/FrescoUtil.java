/*
 * Loads images into a SimpleDraweeView through a Fresco controller, optionally setting the view's
 * height from the image aspect ratio for a given width. displayImageWidthWarpContent builds a
 * listener that resizes the view on both intermediate and final images, then hands it to
 * displayImage, which builds the controller with animation autoplay and attaches it to the view.
 */
package com.beltetor.imlibrary.util;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class FrescoUtil {
    public static void displayImageWidthWarpContent(final Context context, final SimpleDraweeView simpleDraweeView, Uri uriString, final int width) {
        ControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                super.onIntermediateImageSet(id, imageInfo);
                // Resizing on intermediate images as well lets the view take its shape before the
                // final image arrives.
                updateViewWidthSize(context, simpleDraweeView, imageInfo, width);
            }

            @Override
            public void onFinalImageSet(String id, final ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                updateViewWidthSize(context, simpleDraweeView, imageInfo, width);
            }
        };

        displayImage(simpleDraweeView, listener, uriString);
    }

    public static void updateViewWidthSize(Context context, SimpleDraweeView simpleDraweeView, @Nullable final ImageInfo imageInfo, int width) {
        // Null image info leaves the view size unchanged.
        if (imageInfo != null) {
            // Height is the width divided by the aspect ratio: a 400×200 image shown at width 300
            // gives ratio 2.0 and height 150.
            double ratio = imageInfo.getWidth() * 1.0 / imageInfo.getHeight();
            int px = (int) (width / ratio);
            simpleDraweeView.getLayoutParams().height = px;
            // requestLayout is needed for the changed layout params to take effect.
            simpleDraweeView.requestLayout();
        }
    }

    public static void displayImage(SimpleDraweeView simpleDraweeView, ControllerListener listener, Uri uri) {
        // 设置 URI
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(listener)
                .setAutoPlayAnimations(true);

        DraweeController controller = builder.build();
        simpleDraweeView.setController(controller);
    }
}
