package com.beltetor.chatview.widgetlibrary.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import java.util.Locale;

/**
 * 图片加载工具类
 */
public class ChatViewFrescoUtil {

    public static final String FORMAT_JPG = "/format/jpg";
    public static final String IMAGE_SIZE_FULL_SCREEN = "?imageView2/1/w/640"; //全屏
    public static final String IMAGE_SIZE_HALF_SCREEN = "?imageView2/1/w/320"; //半屏
    public static final String IMAGE_SIZE_THIRD_SCREEN = "?imageView2/1/w/160";//三分之一屏
    public static final String IMAGE_SIZE_THIRD_SCREEN_NO_CROP = "?imageView2/2/w/160";//三分之一屏，不裁减
    public static final String IMAGE_SIZE_HALF_SCREEN_NO_CROP = "?imageView2/2/w/320";//半屏，不裁减
    /**
     * This is the suffix the user icon widget appends to avatar paths.
     */
    public static final String IMAGE_SIZE_ICON_PARAM = "?imageView2/1/w/100";


    public static void displayImage(SimpleDraweeView simpleDraweeView, String path, String imageSize) {
        // The suffix is appended only when isEmpty reports imageSize as non-empty; for example,
        // path p with IMAGE_SIZE_HALF_SCREEN becomes p?imageView2/1/w/320.
        simpleDraweeView.setImageURI(Uri.parse(ChatViewStringUtils.isEmpty(imageSize) ? path : path + imageSize));
    }

    public static void displayImage(SimpleDraweeView simpleDraweeView, int resId) {
        displayImage(simpleDraweeView, "res:///" + resId, null);
    }

    public static void displayImage(SimpleDraweeView simpleDraweeView, String url) {
        // This passes an empty suffix, so the url is loaded unchanged.
        displayImage(simpleDraweeView, url, "");
    }

    public static void displayLocalImage(SimpleDraweeView simpleDraweeView, String localPath) {
        displayImage(simpleDraweeView, "file://" + localPath, null);
    }

    public static void displayLocalImage(SimpleDraweeView simpleDraweeView, String localPath, int width, int height) {
        Uri uri = Uri.parse("file://" + localPath);
        // ResizeOptions asks the pipeline to decode the file at about width x height pixels
        // instead of full size.
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(width, height))
                        .build();
        // Passing the current controller lets Fresco reuse it instead of allocating a new one.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(simpleDraweeView.getController());

        controllerBuilder.setImageRequest(request);
        AbstractDraweeController controller = controllerBuilder.build();
        simpleDraweeView.setController(controller);
    }

    public static void displayImage(SimpleDraweeView simpleDraweeView, String path, String imageSize, ScalingUtils.ScaleType scaleType) {
        // The scale type is set on the view's hierarchy, so it also applies to later loads into
        // this view.
        simpleDraweeView.getHierarchy().setActualImageScaleType(scaleType);
        simpleDraweeView.setImageURI(Uri.parse(ChatViewStringUtils.isEmpty(imageSize) ? path : path + imageSize));
    }

    public static void displayImage(SimpleDraweeView simpleDraweeView, int plachHolderResId, String path, String imageSize, ScalingUtils.ScaleType scaleType) {
        simpleDraweeView.getHierarchy().setActualImageScaleType(scaleType);
        // The placeholder is replaced on the hierarchy as well and stays for later loads.
        simpleDraweeView.getHierarchy().setPlaceholderImage(plachHolderResId);
        simpleDraweeView.setImageURI(Uri.parse(ChatViewStringUtils.isEmpty(imageSize) ? path : path + imageSize));
    }

    public static void displayImage(SimpleDraweeView simpleDraweeView, String path, int picWidth, int picHeight) {
        // A quality of -1 means the suffix has no quality part.
        displayImage(simpleDraweeView, path, picWidth, picHeight, -1);
    }

    /**
     * @param quantity 图片品质，不大于0时不带品质参数
     */
    public static void displayImage(SimpleDraweeView simpleDraweeView, String path, int picWidth, int picHeight, int quantity) {
        String imageSize = null;
        // Locale.US keeps the digits ASCII whatever the default locale is. For 100, 100, 80 the
        // suffix is ?imageView2/1/w/100/h/100/q/80; with a quality of 0 or less it is
        // ?imageView2/1/w/100/h/100.
        if (quantity > 0) {
            imageSize = String.format(Locale.US, "?imageView2/1/w/%d/h/%d/q/%d", picWidth, picHeight, quantity);
        } else {
            imageSize = String.format(Locale.US, "?imageView2/1/w/%d/h/%d", picWidth, picHeight);
        }
        displayImage(simpleDraweeView, path, imageSize);
    }

}
