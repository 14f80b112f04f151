package com.beltetor.library.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.ByteConstants;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.drawee.interfaces.SettableDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import java.util.Locale;

public class FrescoUtil {

    /**
     * Query suffixes appended to remote image URLs. Each starts with ? so it can open a query;
     * formatImageSize swaps that ? for & when the target URL already has one.
     */
    public static final String IMAGE_SIZE_ICON_PARAM = "?imageView2/1/w/100/q/100";//魔术数：可以用于曲谱图片，图标和头像
    public static final String IMAGE_SIZE_SHARE = "?imageView2/1/w/800/h/480/q/100";//魔术数
    public static final String IMAGE_SIZE_TOPIC_ICON = "?imageView2/1/w/120/q/100";//魔术数
    public static final String MUSIC_SCORE = "?imageView2/2/w/160/q/100";
    public static final String IMAGE_BLUR = "?imageMogr2/blur/40x8";// 模糊
    public static final String IMAGE_SIZE_THIRD_SCREEN = "?imageView2/1/w/160/q/100";//魔术数：用于乐谱优美图片
    public static final String MAX_SIZE_PROTECT = "?imageView2/0/w/1200/h/1200/q/100";//魔术数：用于限制图片最大分辨率，防止卡死
    public static final String IMAGE_SIZE_POSTS_4_3 = "?imageView2/1/w/320/h/240/q/100";//魔术数：帖子获取四分之三大小图片

    //全屏，保持原图比例
    public static final String IMAGE_SIZE_FULL_SCREEN = "?imageView2/1/w/640/q/100";//魔术数：全屏宽度，不放大，不裁剪
    public static final String IMAGE_SIZE_FULL_SCREEN_NO_CROP = "?imageView2/2/w/640/q/100";//魔术数：全屏宽度，不放大，不裁剪
    public static final String IMAGE_SIZE_FULL_SCREEN_CENTER_CROP = "?imageMogr2/thumbnail/!640x640r/gravity/Center/crop/640x640";//魔术数：全屏，不放大，裁剪
    //半屏，保持原图比例
    public static final String IMAGE_SIZE_HALF_SCREEN = "?imageView2/1/w/320/q/100";//魔术数：半屏，不放大，不裁剪
    public static final String IMAGE_SIZE_HALF_SCREEN_NO_CROP = "?imageView2/2/w/320/q/100";//魔术数：半屏，不放大，不裁剪
    public static final String IMAGE_SIZE_HALF_SCREEN_3_4 = "?imageMogr2/auto-orient/thumbnail/!320x240r/gravity/Center/crop/320x240";//魔术数：半屏，4:3，放大，裁剪

    //私信四分之一屏幕
    public static final String IMAGE_SIZE_QUATER_SCREEN = "?imageView2/2/w/120";

    //裁剪宽度全屏，高度自适应
    public static final String IMAGE_SIZE_CUT_WIDTH = "?gravity/Center/crop/%dx";

    //强制转化jpg
    public static final String FORMAT_JPG = "/format/jpg";//魔术数：用于获取jpg的图片

    /**
     * Must run before any display method, because every Fresco.newDraweeControllerBuilder and
     * getImagePipeline call depends on the initialization done here. Downsampling is enabled so
     * that the ResizeOptions used by bitmapPool, displayLocalImage and the auto-rotate methods can
     * shrink decoded images. pBgGray is stored for later use as the fallback resource id.
     */
    public static void init(Context context, int pBgGray) {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(context, config);
        defaultBgGray = pBgGray;
    }

    /**
     * Drawable resource id shown by the display methods when the URL is empty; it stays 0 until
     * init runs.
     */
    private static int defaultBgGray;

    public static void displayImage(SimpleDraweeView simpleDraweeView, int drawable) {
        displayImage(simpleDraweeView, "res:///" + drawable, null);
    }

    public static void displayImage(SimpleDraweeView simpleDraweeView, String pUrl) {
        // Passes an empty size, which makes handleImageUrl derive a size from the view's layout
        // params.
        displayImage(simpleDraweeView, pUrl, "");
    }

    private static String handleImageUrl(SimpleDraweeView simpleDraweeView, String pUrl, String pImageSize) {
        int viewWidth = -1;
        int viewHeight = -1;
        ViewGroup.LayoutParams oLayoutParam = simpleDraweeView.getLayoutParams();
        // A view that has no layout params yet keeps both values at -1, which falls into the
        // screen-width branch below.
        if (oLayoutParam != null) {
            viewWidth = oLayoutParam.width;
            viewHeight = oLayoutParam.height;
        }

        StringBuilder pathBuilder = new StringBuilder(pUrl);
        if (TextUtils.isEmpty(pImageSize)) {//未传入大小参数，表示自适应，需要自己计算
            // Skips sizing when the URL already carries an imageView2 query. Only /interlace/1 is
            // then added.
            if (!pUrl.contains("?imageView2/")) {// URL自身已经有了自己的显示模式，则不需要本次默认参数
                if (viewWidth < 0 && viewHeight < 0) {//均设置为wrap
                    // Each branch picks & or ? by whether the URL already has a query, so the
                    // suffix either joins the existing query or opens a new one.
                    pathBuilder.append(pUrl.contains("?") ? "&" : "?");
                    pathBuilder.append("imageView2/2/w/").append(DisplayUtilDoNotUseEverAgin.getScreenWidth(AppHolder.getApplication()));
                } else if (viewWidth < 0) {//宽不确定，固定高
                    pathBuilder.append(pUrl.contains("?") ? "&" : "?");
                    pathBuilder.append("imageView2/2/h/").append(viewHeight);
                } else if (viewHeight < 0) {//高不确定，固定宽
                    pathBuilder.append(pUrl.contains("?") ? "&" : "?");
                    pathBuilder.append("imageView2/2/w/").append(viewWidth);
                } else {//使用固定高宽
                    pathBuilder.append(pUrl.contains("?") ? "&" : "?");
                    pathBuilder.append("imageView2/2/w/").append(viewWidth).append("/h/").append(viewHeight);
                }
            }
        } else {
            pathBuilder.append(formatImageSize(pUrl, pImageSize));
        }
        pathBuilder.append("/interlace/1");
        return pathBuilder.toString();
    }

    /**
     * 使用此方法替代setImageURI的方案（取消fresco的PROGRESSIVE加载方式）
     *
     * @param simpleDraweeView
     * @param pUrl
     */
    public static void displayImage(SimpleDraweeView simpleDraweeView, String pUrl, String pImageSize) {

        if (StringUtils.isEmpty(pUrl)) {
            displayImage(simpleDraweeView, defaultBgGray);
        } else {
            if (pUrl.startsWith("/storage/")) {
                pUrl = "file://" + pUrl;
            } else if (pUrl.startsWith("http")) {
                pUrl = handleImageUrl(simpleDraweeView, pUrl, pImageSize);
            }

            // Progressive rendering is turned off for this request, so partial scans of
            // progressive JPEGs are not shown while the image loads. Animated images start playing
            // as soon as they are set.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(pUrl))
                    .setProgressiveRenderingEnabled(false).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true).build();
            simpleDraweeView.setController(controller);
        }
    }


    /**
     * 预加载图片到内存
     *
     * @param simpleDraweeView
     * @param pUrl
     */
    public static void preLoadImage(SimpleDraweeView simpleDraweeView, String pUrl, String pImageSize) {
        // Applies the same URL rewriting as displayImage, so a later displayImage call with the
        // same view layout and size asks for the same URL that was prefetched here. Empty URLs are
        // ignored silently.
        if (!StringUtils.isEmpty(pUrl)) {
            if (pUrl.startsWith("/storage/")) {
                pUrl = "file://" + pUrl;
            } else if (pUrl.startsWith("http")) {
                pUrl = handleImageUrl(simpleDraweeView, pUrl, pImageSize);
            }
            ImageRequest request = ImageRequest.fromUri(pUrl);
            // Only fills the decoded bitmap memory cache; nothing is shown and no result is
            // reported back.
            Fresco.getImagePipeline().prefetchToBitmapCache(request, AppHolder.getApplication());
        }
    }

    /**
     * 从内存获取图片
     */
    public static void bitmapPool(String url, final BitmapCallback callback, int with, int height) {
        // Unlike displayImage, http URLs are not rewritten here, so the server-side size suffix is
        // not added; sizing comes only from ResizeOptions during decoding.
        if (url.startsWith("/storage/")) {
            url = "file://" + url;
        }
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(with, height))
                .setProgressiveRenderingEnabled(false)
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = imagePipeline.fetchDecodedImage(imageRequest, AppHolder.getApplication());
        // Callbacks run on the UI thread through UiThreadImmediateExecutorService, so
        // BitmapCallback methods can touch views directly.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (callback != null) {
                    // The pipeline's bitmap belongs to a CloseableReference that the subscriber
                    // closes after this method returns, so a copy drawn onto a new Bitmap is what
                    // the callback may keep.
                    Bitmap clone = null;
                    try {
                        clone = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        Canvas canvas = new Canvas(clone);
                        Paint paint = new Paint();
                        canvas.drawBitmap(bitmap, new Matrix(), paint);
                    } catch (Exception e) {
                        MLog.d("TAG_FRESCO", "bitmapPool--->onNewResultImpl:the original bitmap has be destroy");
                        clone = null;
                    }
                    callback.onSuccess(clone);
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (callback != null) {
                    callback.onError();
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * 设置指定高度大小，宽度自适应的图片（warp_content）
     *
     * @param pSimpleDraweeView
     * @param pUrl
     * @param pHeightDp
     */
    public static void displayImageWidthWarpContent(final SimpleDraweeView pSimpleDraweeView, final String pUrl, final int pHeightDp) {
        // Both the intermediate and the final image resize the view, so its width follows
        // whichever version is showing. The fixed height is given in dp.
        ControllerListener<ImageInfo> imageLoadListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                super.onIntermediateImageSet(id, imageInfo);
                updateViewWidthSize(pSimpleDraweeView, imageInfo, pHeightDp);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                updateViewWidthSize(pSimpleDraweeView, imageInfo, pHeightDp);
            }
        };
        // Goes through the listener overload, which sets the raw URI without any of the size or
        // interlace rewriting done by handleImageUrl.
        displayImage(pSimpleDraweeView, imageLoadListener, pUrl);
    }

    /**
     * Keeps the view height at dp2px(pHeightDp) and scales the width by the image's aspect ratio.
     * Example: if dp2px gives 200 and the image is 400x300, the ratio is 1.333 and the width
     * becomes 266. The view must already have layout params, since they are written directly. A
     * null imageInfo leaves the view unchanged.
     */
    public static void updateViewWidthSize(final SimpleDraweeView pSimpleDraweeView, @Nullable ImageInfo imageInfo, final int pHeightDp) {
        if (imageInfo != null) {
            int viewHeightSize = DisplayUtilDoNotUseEverAgin.dp2px(AppHolder.getApplication(), pHeightDp);
            double whRatio = imageInfo.getWidth() * 1.0 / imageInfo.getHeight();
            int viewWidthSize = (int) (viewHeightSize * whRatio);
            pSimpleDraweeView.getLayoutParams().width = viewWidthSize;
            pSimpleDraweeView.requestLayout();
        }
    }

    /**
     * 设置指定宽度大小，高度自适应的图片（warp_content）
     *
     * @param pSimpleDraweeView
     * @param pUrl
     * @param pWidthDp
     */
    public static void displayImageHeightWarpContent(final SimpleDraweeView pSimpleDraweeView, final String pUrl, final int pWidthDp) {
        // Mirror of displayImageWidthWarpContent: the width is fixed in dp and the height follows
        // the aspect ratio of the intermediate and the final image.
        ControllerListener<ImageInfo> imageLoadListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                super.onIntermediateImageSet(id, imageInfo);
                updateViewHeightSize(pSimpleDraweeView, imageInfo, pWidthDp);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                updateViewHeightSize(pSimpleDraweeView, imageInfo, pWidthDp);
            }
        };
        displayImage(pSimpleDraweeView, imageLoadListener, pUrl);
    }

    /**
     * Divides the fixed width by the width-to-height ratio. Example: if dp2px gives 300 and the
     * image is 400x200, the ratio is 2.0 and the height becomes 150. A null imageInfo is ignored.
     */
    public static void updateViewHeightSize(final SimpleDraweeView pSimpleDraweeView, @Nullable ImageInfo imageInfo, final int pWidthDp) {
        if (imageInfo != null) {
            int viewWidthSize = DisplayUtilDoNotUseEverAgin.dp2px(AppHolder.getApplication(), pWidthDp);
            double whRatio = imageInfo.getWidth() * 1.0 / imageInfo.getHeight();
            int viewHeightSize = (int) (viewWidthSize / whRatio);
            pSimpleDraweeView.getLayoutParams().height = viewHeightSize;
            pSimpleDraweeView.requestLayout();
        }
    }

    /**
     * 加载指定集制的图片
     *
     * @param pSimpleDraweeView
     * @param pControllerListener
     * @param pUrl
     */
    public static void displayImage(SimpleDraweeView pSimpleDraweeView, ControllerListener pControllerListener, String pUrl) {
        if (StringUtils.isEmpty(pUrl)) {
            displayImage(pSimpleDraweeView, defaultBgGray);
        } else {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(pUrl)
                    .setControllerListener(pControllerListener)
                    .setAutoPlayAnimations(true)
                    .build();
            pSimpleDraweeView.setController(controller);
        }
    }

    /**
     * imgSize 0 leaves tmp null, and formatImageSize returns null, so the URL is loaded unchanged.
     * A non-zero size goes through getRealImgSize and then the ? to & swap.
     */
    public static void displayImageForItem(SimpleDraweeView simpleDraweeView, String url, int imgSize) {
        if (!StringUtils.isEmpty(url)) {
            String tmp = null;
            if (imgSize != 0) {
                tmp = getRealImgSize(url, imgSize);
            }
            tmp = formatImageSize(url, tmp);
            url = !StringUtils.isEmpty(tmp) ? url + tmp : url;
            simpleDraweeView.setImageURI(Uri.parse(url));
        }
    }

    // 设置黑白图片
    public static void displayImageBlackAndWhite(SimpleDraweeView simpleDraweeView, String url, String pImageSize) {

        // Turns every pixel into an opaque gray. The weighted sum R*0.3 + G*0.59 + B*0.11 becomes
        // the gray level, and that level is copied into the red, green and blue bytes with alpha
        // forced to 0xFF. Example: R=200, G=100, B=50 gives 60+59+5.5 = 124.5, truncated to 124
        // (0x7C), so the pixel becomes 0xFF7C7C7C.
        Postprocessor redMeshPostprocessor = new BasePostprocessor() {

            @Override
            public String getName() {
                // Fresco uses the post-processor name as part of its cache key, so this name keeps
                // gray results separate from the plain images.
                return "redMeshPostprocessor";
            }

            @Override
            public void process(Bitmap bitmap) {
                // 灰度化当前的图片，结果不透明
                int maxX = bitmap.getWidth();
                int maxY = bitmap.getHeight();
                int color;
                int alpha = 0xFF000000;
                // Reads the whole bitmap into one array in row-major order, so index x + y*maxX
                // addresses pixel (x, y). Memory use is 4 bytes per pixel.
                int pix[] = new int[maxX * maxY];
                bitmap.getPixels(pix, 0, maxX, 0, 0, maxX, maxY);

                int R, G, B;
                for (int y = 0; y < maxY; ++y) {
                    for (int x = 0; x < maxX; ++x) {// 获得像素的颜色
                        color = pix[x + y * maxX];
                        R = (color & 0x00ff0000) >> 16;
                        G = (color & 0x0000ff00) >> 8;
                        B = (color & 0x000000ff);
                        color = (int) ((float) R * 0.3 + (float) G * 0.59 + (float) B * 0.11);
                        // The weights add up to 1, so the level stays within 0 to 255. OR-ing the
                        // shifted copies therefore fills each byte without one spilling into the
                        // next.
                        color |= alpha | (color << 16) | (color << 8);
                        pix[x + y * maxX] = color;
                    }
                }

                bitmap.setPixels(pix, 0, maxX, 0, 0, maxX, maxY);
            }
        };

        // pImageSize may be null. formatImageSize then returns null and string concatenation
        // appends the text null to the URL, so callers pass a real suffix or an empty string.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(url + formatImageSize(url, pImageSize)))
                .setPostprocessor(redMeshPostprocessor)
                .build();
        // Passing the old controller lets Fresco reuse it instead of allocating a new one when the
        // view is rebound.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(simpleDraweeView.getController())
                .build();
        simpleDraweeView.setController(controller);
    }

    /**
     * 按指定尺寸进行本地缩放，用于上传图片的本地缩放（显示自旋转和几何缩放）
     *
     * @param simpleDraweeView
     * @param url
     * @param pImageSize
     */
    public static void displayImageWithAutoRotateAndGeometricZoom(SimpleDraweeView simpleDraweeView, String url, String pImageSize,
                                                                  int pLocalReSetWidth, int pLocalReSetHeight) {
        // Applies an optional server suffix, then asks Fresco to rotate by EXIF orientation and to
        // downsample locally to the given size. Downsampling works because init enabled it.
        pImageSize = formatImageSize(url, pImageSize);
        url = !StringUtils.isEmpty(pImageSize) ? url + pImageSize : url;
        ResizeOptions resizeOptions = new ResizeOptions(pLocalReSetWidth, pLocalReSetHeight);
        ImageRequest frescoRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setAutoRotateEnabled(true).setResizeOptions(resizeOptions).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(frescoRequest)
                .setOldController(simpleDraweeView.getController())
                .build();
        simpleDraweeView.setController(controller);
    }

    public static void displayImageWithAutoRotateAndGeometricZoom(SimpleDraweeView simpleDraweeView, String pUrl,
                                                                  int pLocalReSetWidth, int pLocalReSetHeight) {
        displayImageWithAutoRotateAndGeometricZoom(simpleDraweeView, "file://" + pUrl, null, pLocalReSetWidth, pLocalReSetHeight);
    }

    public static void displayLocalImage(SimpleDraweeView simpleDraweeView, String pUrl, int width, int height) {
        Uri uri = Uri.parse("file://" + pUrl);
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                // 调整图片的大小
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        PipelineDraweeControllerBuilder oPipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        AbstractDraweeController controller = oPipelineDraweeControllerBuilder
                .setOldController(simpleDraweeView.getController())
                .setImageRequest(request)
                .build();
        simpleDraweeView.setController(controller);
    }

    /**
     * Changes the scale type on the view's existing hierarchy, so it stays in effect for later
     * loads into the same view. The URL is not passed through handleImageUrl and gets no
     * /interlace/1.
     */
    public static void displayImage(SimpleDraweeView simpleDraweeView, String url, String pImageSize, ScalingUtils.ScaleType scaleType) {
        pImageSize = formatImageSize(url, pImageSize);
        simpleDraweeView.getHierarchy().setActualImageScaleType(scaleType);
        url = !StringUtils.isEmpty(pImageSize) ? url + pImageSize : url;
        simpleDraweeView.setImageURI(Uri.parse(url));
    }

    /**
     * Same as the scale-type overload, but also replaces the hierarchy's placeholder with the
     * given resource before loading.
     */
    public static void displayImage(SimpleDraweeView simpleDraweeView, int plachHolderResId, String url, String pImageSize, ScalingUtils.ScaleType scaleType) {
        pImageSize = formatImageSize(url, pImageSize);
        simpleDraweeView.getHierarchy().setActualImageScaleType(scaleType);
        simpleDraweeView.getHierarchy().setPlaceholderImage(plachHolderResId);
        url = !StringUtils.isEmpty(pImageSize) ? url + pImageSize : url;
        simpleDraweeView.setImageURI(Uri.parse(url));
    }

    /**
     * Delegates with quantity -1, which leaves the /q/ part out of the suffix.
     */
    public static void displayImage(SimpleDraweeView simpleDraweeView, String url, int picWidth, int picHeight) {
        displayImage(simpleDraweeView, url, picWidth, picHeight, -1);
    }

    /**
     * Builds an imageView2 size suffix from pixel width and height and adds /q/ only for positive
     * quantity. Example: 300, 200 and 80 give ?imageView2/1/w/300/h/200/q/80. displayImage then
     * appends /interlace/1 for http URLs; calling formatImageSize twice does no harm, since the
     * first call already removed any ?.
     */
    public static void displayImage(SimpleDraweeView simpleDraweeView, String url, int picWidth, int picHeight, int quantity) {

        String quality = "?imageView2/1/w/%d/h/%d";
        if (quantity > 0) {
            quality = quality + "/q/%d";
            quality = String.format(Locale.US, quality, picWidth, picHeight, quantity);
        } else {
            quality = String.format(Locale.US, quality, picWidth, picHeight);
        }

        quality = formatImageSize(url, quality);
        displayImage(simpleDraweeView, url, quality);

    }

    // 生成个人中心背景大图,url为小图（200 x 200） + 黑色Logo水印 （高斯模糊）
    public static void displayUserDetailBackground(SimpleDraweeView simpleDraweeView, String url, int picWidth, int picHeight) {

        // The overlay image URL is sized to the target and then Base64-encoded with the URL-safe
        // alphabet and no line breaks, so the whole address fits inside one path segment of the
        // main processing chain.
        String autoPicUrl = "http://images.example/default_black_alpha_20.png?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d";
        autoPicUrl = String.format(Locale.US, autoPicUrl, picWidth, picHeight, picWidth, picHeight);
        autoPicUrl = new String(Base64.encode(autoPicUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
        // Crops and blurs the main image to picWidth by picHeight, then adds a |-joined watermark
        // step that lays the encoded overlay over the center.
        String picUrl = "?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d/blur/10x5|watermark/1/image/%s/gravity/Center/dx/0/dy/0";
        picUrl = String.format(Locale.US, picUrl, picWidth, picHeight, picWidth, picHeight, autoPicUrl);
        picUrl = formatImageSize(url, picUrl);
        displayImage(simpleDraweeView, url, picUrl);

    }

    /**
     * 是否是默认图像
     *
     * @param pIconPath
     * @return
     */
    public static boolean isFromDefaultIcon(String pIconPath) {
        // Null or empty paths count as default icons.
        if (StringUtils.isEmpty(pIconPath)) {
            return true;
        }
        String[] segments = pIconPath.split("/");
        return segments.length == 0 || segments[segments.length - 1].startsWith("default");
    }

    // 生成个人中心背景大图,url为小图（200 x 200） + 灰色Logo水印(20% 透明度)
    public static void displayPicWithGreyWatermarkAlpha20(SimpleDraweeView simpleDraweeView, String url, int picWidth, int picHeight) {

        String autoPicUrl = "http://images.example/default_black_alpha_20.png?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d";
        autoPicUrl = String.format(Locale.US, autoPicUrl, picWidth, picHeight, picWidth, picHeight);
        autoPicUrl = new String(Base64.encode(autoPicUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
        String picUrl;
        // Picks the joiner for the processing chain: | extends a URL that already holds an
        // imageView2 or imageMogr2 query, & joins any other query, and ? starts a new one.
        if (url.contains("?")) {
            if (url.contains("?imageView2") || url.contains("?imageMogr2")) {
                picUrl = "|imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center/dx/0/dy/0";
            } else {
                picUrl = "&imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center/dx/0/dy/0";
            }
        } else {
            picUrl = "?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center/dx/0/dy/0";
        }
        // formatImageSize has nothing left to replace in the | and & templates, and the Base64
        // alphabet holds no ?, so the encoded overlay is never altered.
        picUrl = String.format(Locale.US, picUrl, picWidth, picHeight, picWidth, picHeight, autoPicUrl);
        picUrl = formatImageSize(url, picUrl);
        displayImage(simpleDraweeView, url, picUrl);

    }

    // 生成个人中心背景大图,url为小图（200 x 200） + 灰色Logo水印(50% 透明度)
    public static void displayPicWithGreyWatermarkAlpha50(SimpleDraweeView simpleDraweeView, String url, int picWidth, int picHeight) {

        // Same flow as the 20 percent variant, but with the 50 percent overlay image.
        String autoPicUrl = "http://images.example/default_black_alpha_50.png?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d";
        autoPicUrl = String.format(Locale.US, autoPicUrl, picWidth, picHeight, picWidth, picHeight);
        autoPicUrl = new String(Base64.encode(autoPicUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
        String picUrl;
        if (url.contains("?")) {
            if (url.contains("?imageView2") || url.contains("?imageMogr2")) {
                picUrl = "|imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center/dx/0/dy/0";
            } else {
                picUrl = "&imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center/dx/0/dy/0";
            }
        } else {
            picUrl = "?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center/dx/0/dy/0";
        }

        picUrl = String.format(Locale.US, picUrl, picWidth, picHeight, picWidth, picHeight, autoPicUrl);
        picUrl = formatImageSize(url, picUrl);
        displayImage(simpleDraweeView, url, picUrl);

    }

    // 生成个人中心背景大图,url为小图（200 x 200） + 灰色Logo水印(70% 透明度)
    public static void displayPicWithGreyWatermarkAlpha70(SimpleDraweeView simpleDraweeView, String url, int picWidth, int picHeight) {

        String autoPicUrl = "http://images.example/default_black_alpha_70.png?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d";
        autoPicUrl = String.format(Locale.US, autoPicUrl, picWidth, picHeight, picWidth, picHeight);
        autoPicUrl = new String(Base64.encode(autoPicUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
        // Unlike the 20 and 50 percent variants, this one has no | branch: any existing query,
        // including an imageMogr2 chain, is joined with &.
        String picUrl = url.contains("?") ? "&imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center/dx/0/dy/0"
                : "?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center/dx/0/dy/0";
        picUrl = String.format(Locale.US, picUrl, picWidth, picHeight, picWidth, picHeight, autoPicUrl);
        picUrl = formatImageSize(url, picUrl);
        displayImage(simpleDraweeView, url, picUrl);

    }

    // 生成小图右上角的logo
    private static void showPicWithNorthEastLogo(SimpleDraweeView simpleDraweeView, String picLink, String logoLink, boolean hasImageSize) {

        // Does nothing when logoLink is empty. The logo address is Base64-encoded so it can sit
        // inside the watermark step.
        if (StringUtils.isNotEmpty(logoLink)) {
            String waterMarkUrl;
            // hasImageSize means picLink already holds a ? processing query, so the watermark is
            // chained with |; otherwise the watermark opens the query with ?.
            if (hasImageSize) {
                waterMarkUrl = "%s|watermark/1/image/%s/gravity/NorthEast/dx/0/dy/0";
                waterMarkUrl = String.format(waterMarkUrl, picLink, new String(Base64.encode(logoLink.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP)));
            } else {
                waterMarkUrl = "%s?watermark/1/image/%s/gravity/NorthEast/dx/0/dy/0";
                waterMarkUrl = String.format(waterMarkUrl, picLink, new String(Base64.encode(logoLink.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP)));
            }

            // With a null size, handleImageUrl adds &imageView2 sizing from the view's layout
            // params, because these URLs contain ? but not ?imageView2/.
            displayImage(simpleDraweeView, waterMarkUrl, null);

        }

    }

    // 生成小图 + 小图右上角logo
    public static void showPicWithThumbnailAndNorthEastLogo(SimpleDraweeView simpleDraweeView, String picLink, int picWidth, int picHeight, String logoLink) {

        if (StringUtils.isNotEmpty(picLink)) {

            // Crops the picture to picWidth by picHeight before the logo is chained on. Nothing is
            // shown when picLink is empty.
            String autoPicUrl = "%s?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d";
            autoPicUrl = String.format(Locale.US, autoPicUrl, picLink, picWidth, picHeight, picWidth, picHeight);
            showPicWithNorthEastLogo(simpleDraweeView, autoPicUrl, logoLink, true);

        }

    }

    // 课程发现 - 头部（宽 730 ，高  292）
    public static void displayTraingingDetailBgWithLogo(SimpleDraweeView simpleDraweeView, String picLink, String logoLink) {

        // Crops the background to a fixed 730x292 and puts the encoded logo at the top-right
        // corner, 20 pixels in from each edge. The trailing |imageView2 step does not match the
        // ?imageView2/ check in handleImageUrl, so a layout-based &imageView2 suffix is still
        // appended. Nothing is shown when logoLink is blank.
        if (StringUtils.isNotBlank(logoLink)) {
            String picUrl = "%s?imageMogr2/thumbnail/!730x292r/gravity/Center/crop/730x292|watermark/1/image/%s/gravity/NorthEast/dx/20/dy/20|imageView2/0/w/640";
            picUrl = String.format(Locale.US, picUrl, picLink, new String(Base64.encode(logoLink.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP)));
            displayImage(simpleDraweeView, picUrl, null);
        }
    }

    /**
     * 大图中间叠加标准尺寸的小图
     *
     * @param simpleDraweeView
     * @param originUrl
     * @param forePlayUrl
     * @param foreBackWidth
     * @param foreBackHeight
     */
    public static void displayForeGround(SimpleDraweeView simpleDraweeView, String originUrl, String forePlayUrl, int foreBackWidth, int foreBackHeight) {

        // The foreground URL is cropped to foreBackWidth by foreBackHeight, encoded, and centered
        // as a watermark over the background, which is cropped to the same size.
        if (StringUtils.isNotBlank(originUrl)) {
            String watermarkUrl = "%s?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d";
            watermarkUrl = String.format(Locale.US, watermarkUrl, forePlayUrl, foreBackWidth, foreBackHeight, foreBackWidth, foreBackHeight);
            String picUrl = "%s?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center/dx/0/dy/0";
            picUrl = String.format(Locale.US, picUrl, originUrl, foreBackWidth, foreBackHeight, foreBackWidth, foreBackHeight, new String(Base64.encode(watermarkUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP)));
            displayImage(simpleDraweeView, picUrl, null);
        } else {
            // Reached only when originUrl is blank. displayImage then shows defaultBgGray if
            // StringUtils.isEmpty holds, and otherwise requests originUrl at full-screen size.
            displayImage(simpleDraweeView, originUrl, IMAGE_SIZE_FULL_SCREEN);
        }

    }

    // 课程列表的背景图
    public static void displayMallItemChannelBg(SimpleDraweeView simpleDraweeView, String picLink, Integer isNewVideo) {

        // The Integer is null-checked before it is unboxed, so a null flag takes the else branch
        // instead of throwing. A value of 1 adds a second watermark at the top-left corner on top
        // of the bottom one.
        if (isNewVideo != null && isNewVideo == 1) {

            String currentDateForVideo = "";
            currentDateForVideo = new String(Base64.encode(currentDateForVideo.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));

            String watermarkUrlForLiveLabel = "";
            watermarkUrlForLiveLabel = new String(Base64.encode(watermarkUrlForLiveLabel.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));

            // Both templates crop to 730x340, chain the watermark steps with |, and end with an
            // imageView2 step.
            String picUrl = "%s?imageMogr2/thumbnail/!730x340r/gravity/Center/crop/730x340|watermark/1/image/%s/gravity/NorthWest/dx/0/dy/0|watermark/1/image/%s/gravity/South/dx/0/dy/0|imageView2/0/w/640";
            picUrl = String.format(Locale.US, picUrl, picLink, currentDateForVideo, watermarkUrlForLiveLabel);
            displayImage(simpleDraweeView, picUrl, null);

        } else {

            String watermarkUrlForLiveLabel = "";
            watermarkUrlForLiveLabel = new String(Base64.encode(watermarkUrlForLiveLabel.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
            String picUrl = "%s?imageMogr2/thumbnail/!730x340r/gravity/Center/crop/730x340|watermark/1/image/%s/gravity/South/dx/0/dy/0|imageView2/0/w/640";
            picUrl = String.format(Locale.US, picUrl, picLink, watermarkUrlForLiveLabel);
            displayImage(simpleDraweeView, picUrl, null);

        }

    }

    /**
     * Returns a query suffix for pWH. Example: 200 gives ?imageView2/1/w/200/q/100, with the
     * leading ? still to be swapped by formatImageSize when the URL already has a query.
     */
    public static String getRealImgSize(String pUrl, int pWH) {

        String finalImgSize = "";

        if (pUrl.indexOf("") != -1 || pUrl.indexOf("clouddn") != -1 || pUrl.indexOf("finger66") != -1
                || pUrl.indexOf("fingerapp") != -1) {
            finalImgSize = String.format(Locale.US, "?imageView2/1/w/%d/q/100", pWH);
        } else if (pUrl.indexOf("alimmdn") != -1) {
            finalImgSize = String.format("", pWH, pWH);
        } else if (pUrl.indexOf("alicdn") != -1) {
            finalImgSize = String.format("", pWH, pWH);
        }

        return finalImgSize;
    }

    /**
     * Builds a new default hierarchy with circular rounding and installs it, replacing the view's
     * previous placeholder, scale type and other hierarchy settings.
     */
    public static void setRound(SimpleDraweeView draweeView) {
        RoundingParams rp = new RoundingParams();
        rp.setRoundAsCircle(true);
        GenericDraweeHierarchy gd = GenericDraweeHierarchyBuilder.newInstance(AppHolder.getApplication().getResources()).setRoundingParams(rp).build();
        draweeView.setHierarchy(gd);
    }

    /**
     * Receives bitmapPool results on the UI thread. onSuccess may be given null when copying the
     * decoded bitmap failed.
     */
    public interface BitmapCallback {
        void onSuccess(Bitmap bitmap);

        void onError();
    }

    /**
     * @param draweeview
     * @param context
     * @param defaultImageId Drawable的资源id
     */
    public static void setDefaultDrawable(SimpleDraweeView draweeview, final Context context, final int defaultImageId) {
        // A controller that loads nothing: when the view hands it its hierarchy, it sets the
        // resource drawable as the final image at full progress, immediately. Touch events are not
        // consumed and there is no animation.
        DraweeController draweeController = new DraweeController() {

            @Override
            public void onAttach() {

            }

            @Override
            public void onDetach() {

            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return false;
            }

            @Override
            public void onViewportVisibilityHint(boolean isVisibleOnScreen) {

            }

            @Override
            public Animatable getAnimatable() {
                return null;
            }

            @Override
            public void setHierarchy(@Nullable DraweeHierarchy hierarchy) {
                if (hierarchy instanceof SettableDraweeHierarchy) {
                    ((SettableDraweeHierarchy) hierarchy).setImage(context.getResources().getDrawable(defaultImageId), 1f, true);
                }
            }

            @Override
            public DraweeHierarchy getHierarchy() {
                // Each call builds a new hierarchy whose top-level drawable is a freshly loaded
                // copy of the resource.
                return new DraweeHierarchy() {
                    @Override
                    public Drawable getTopLevelDrawable() {
                        return context.getResources().getDrawable(defaultImageId);
                    }
                };
            }

            @Override
            public void setContentDescription(String contentDescription) {

            }

            @Override
            public String getContentDescription() {
                return null;
            }
        };

        draweeview.setController(draweeController);
    }


    /**
     * Disk cache settings for frescoLoadImage: a directory on external storage capped at 2 MB, 1
     * MB when disk space is low, and 300 KB when it is very low.
     */
    private static final String IMAGE_PIPELINE_CACHE_DIR = "frecso_image";
    private static final int MAX_DISK_CACHE_SIZE = 2 * ByteConstants.MB;
    private static final int MAX_DISK_CACHE_LOW_SIZE = ByteConstants.MB;
    private static final int MAX_DISK_CACHE_VERYLOW_SIZE = 300 * ByteConstants.KB;
    /**
     * One CPU-bound thread; it also supplies the executor on which frescoLoadImage's subscriber
     * callbacks run.
     */
    private static final DefaultExecutorSupplier EXECUTOR_SUPPLIER = new DefaultExecutorSupplier(1);

    /**
     * Downloads the URI into the disk cache without decoding it. FULL_FETCH as the lowest
     * permitted level allows a network fetch. The disk cache settings only apply when Fresco has
     * not been initialized yet; after init they are ignored.
     */
    public static void frescoLoadImage(Context context, Uri uri) {
        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(context)
                .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(context)
                        //路径
                        .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())
                        .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
                        .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                        .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                        .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                        .build())
                .build();
        // Guards against initializing Fresco twice, which would replace the pipeline config set by
        // init.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context, imagePipelineConfig);
        }

        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .build();
        DataSource<Void> dataSource = Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, context);
        DataSubscriber<Void> dataSubscriber = new BaseDataSubscriber<Void>() {
            @Override
            protected void onNewResultImpl(DataSource<Void> dataSource) {
                if (!dataSource.isFinished()) {
                    return;
                }
            }

            @Override
            protected void onFailureImpl(DataSource<Void> dataSource) {
            }
        };
        dataSource.subscribe(dataSubscriber, EXECUTOR_SUPPLIER.forLocalStorageWrite());
    }

    private static String formatImageSize(String url, String tmp) {
        return tmp != null && url.contains("?") ? tmp.replace("?", "&") : tmp;
    }

    /**
     * 清除内存缓存
     */
    public static final void clearMemory() {
        // Any exception, for example from calling before Fresco is initialized, is printed and
        // swallowed, so callers never see a failure.
        try {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.clearMemoryCaches();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
