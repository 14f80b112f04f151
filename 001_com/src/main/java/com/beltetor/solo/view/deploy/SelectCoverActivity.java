/*
 * Extracts up to MAX_COUNT frames from a local video with FFmpeg and lets the user pick one as the
 * cover by tapping or dragging a slider over a strip of thumbnails. onCreate sizes the frame count
 * from the video length, wires the gestures, shows a progress dialog and starts the FFmpeg command
 * that writes numbered JPEGs into one directory. When FFmpeg finishes, a main-thread handler shows
 * the middle frame and ten thumbnails. Each slider move maps the button's x position to a frame
 * number and shows that frame in both the large preview and the button. Confirm returns the shown
 * frame's path as "clipPicPath"; cancel, back and failure stop FFmpeg first.
 */
package com.beltetor.solo.view.deploy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.FFmpegUtil;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.VideoUtils;
import com.beltetor.solo.view.base.CommonActionBar;

import java.io.File;

@Description(name = "【交流】帖子编辑-视频录制-封面设置")
public class SelectCoverActivity extends CommonActionBar {
    private OpusInfo draft;

    private SimpleDraweeView sdv_current;
    private SimpleDraweeView sdv_button;
    private LinearLayout ll_covers;
    private RelativeLayout rel_move_container;
    private RelativeLayout rel_button;
    private ImageView iv_cancel;
    private ImageView iv_confirm;
    private ProgressDialog loadingDialog;

    /**
     * Start of every frame file name. Its length is also used to cut the number out of names such
     * as cover045.jpg.
     */
    private final String prefix = "cover";
    private int buttonWidth;
    private int screenWidth;
    private float currentX;

    private ImageRequest request;
    private ImagePipeline pipeline;
    private MediaMetadataRetriever retriever;
    private GestureDetector gestureDetector;
    private String currentPath;
    private FFmpeg mFFmpeg;

    public final static String CLIP_PATH = File.separator + "coverClip";
    /**
     * Frame directory. Whichever generatePath overload runs first sets it, and both reuse it
     * afterwards.
     */
    private File dir;
    private final int WHAT_SUCCESS = 0;
    private final int WHAT_FAILED = 1;
    /**
     * Highest frame number. onCreate lowers it for short videos, and it may be raised after
     * extraction to the largest file number found.
     */
    private int MAX_COUNT = 100;//默认最多生成100张图片
    private long duration;//视频时长

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_select_cover);
        hideActionBar();
        draft = (OpusInfo) getIntent().getSerializableExtra("opusInfo");

        sdv_current = (SimpleDraweeView) findViewById(R.id.sdv_current);
        sdv_button = (SimpleDraweeView) findViewById(R.id.sdv_button);
        ll_covers = (LinearLayout) findViewById(R.id.ll_covers);
        rel_move_container = (RelativeLayout) findViewById(R.id.rel_move_container);
        rel_button = (RelativeLayout) findViewById(R.id.rel_button);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        iv_confirm = (ImageView) findViewById(R.id.iv_confirm);

        // Makes the preview square, as tall as the screen is wide.
        ViewGroup.LayoutParams lp1 = sdv_current.getLayoutParams();
        lp1.height = DisplayUtil.getScreenWidth();
        sdv_current.setLayoutParams(lp1);

        // Must run before any gesture or FFmpeg callback, because both use pipeline for
        // prefetching.
        initFresco();
        duration = VideoUtils.getVideoDuration(draft.getLocalSelectFilePath());
        //视频不超过1分钟时按秒数取图，否则最多取100张图片
        if (duration <= 60000) {
        	// Short videos give one frame per second, e.g. 45000 ms gives 45 frames. Longer videos
        	// stay at 100. Under 1000 ms this still gives 1.
        	MAX_COUNT = Math.max(1, (int) (duration / 1000));
        }
        // Measuring with unspecified specs gives the button a width before the first layout pass,
        // which the track arithmetic below needs.
        rel_button.measure(0, 0);
        screenWidth = DisplayUtil.getScreenWidth();
        buttonWidth = rel_button.getMeasuredWidth();
        currentX = screenWidth / 2;
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                //防止超出屏幕
                float tempX = motionEvent.getRawX() + buttonWidth / 2;
                if (buttonWidth / 2 + tempX > screenWidth) {
                    tempX = screenWidth - buttonWidth / 2;
                }
                if (tempX - buttonWidth / 2 < 0) {
                    tempX = buttonWidth / 2;
                }
                // Net effect: the button's left edge goes to the tapped x, clamped to the range 0
                // to screenWidth - buttonWidth. For example, on a 1080 px screen with a 120 px
                // button, a tap at 1050 puts the edge at 960.
                rel_button.setX(tempX - buttonWidth / 2);

                float rel = (float) rel_button.getLeft() + rel_button.getTranslationX();
                // Maps the left edge over the free track width to a 1-based frame. With a left
                // edge of 480 on a 960 px track and MAX_COUNT 45, 0.5 * 45 + 1 = 23.5 shows frame
                // 23; the far right gives 46, which switchImage clamps to 45.
                currentX = rel / (screenWidth * 1.0f - buttonWidth) * MAX_COUNT + 1;
                switchImage((int) currentX);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent toMotionEvent, MotionEvent fromMotionEvent, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so a positive value moves the
                // button left; rel and rig are its edges after the move.
                float rel = (float) rel_button.getLeft() + rel_button.getTranslationX() - distanceX;
                float rig = (float) rel_button.getRight() + rel_button.getTranslationX() - distanceX;
                // Ignores moves that would push the button past either screen edge, and any single
                // leftward step larger than 40% of the screen width.
                if (rel < 0 || rig > screenWidth || distanceX > screenWidth * 0.4) {
                    return false;
                }
                rel_button.setX(rel_button.getX() - distanceX);
                currentX = rel / (screenWidth * 1.0f - buttonWidth) * MAX_COUNT + 1;
                Log.e("coverSelect", " currentX = " + currentX);
                // Prefetches the neighbouring frame in the direction of travel (lower numbers when
                // moving left) so it is decoded before the slider reaches it.
                if (distanceX > 0) {
                    pipeline.prefetchToBitmapCache(ImageRequest.fromUri(Uri.fromFile(new File(generatePath((int) currentX - 1)))), this);
                } else {
                    pipeline.prefetchToBitmapCache(ImageRequest.fromUri(Uri.fromFile(new File(generatePath((int) currentX + 1)))), this);
                }
                switchImage((int) currentX);
                return false;
            }
        });

        rel_move_container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true keeps this container receiving the rest of the gesture after the
                // first touch, so the detector sees every move.
                gestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FFmpegUtil.stopFFmpegCommand(mFFmpeg);
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        iv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FFmpegUtil.stopFFmpegCommand(mFFmpeg);
                Intent data = new Intent();
                // currentPath is the frame last shown, set either by the success handler or by
                // switchImage.
                data.putExtra("clipPicPath", currentPath);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setTitle("正在加载");
        // The dialog shows a whole-number percentage, which is why onProgress reduces FFmpeg's
        // text to an integer.
        loadingDialog.setMax(100);
        loadingDialog.show();
        // This call runs before any generatePath(int), so the no-argument form fixes dir under the
        // app's movies folder for this draft. It returns a printf-style pattern for FFmpeg rather
        // than a single file.
        String cmd = VideoUtils.getTimePointCover(draft.getLocalSelectFilePath(), generatePath(), duration, MAX_COUNT);
        mFFmpeg = FFmpegUtil.initFFmpage(this);
        FFmpegUtil.executeCommand(mFFmpeg, cmd, new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String message) {
            	// Success is judged by whether frame MAX_COUNT exists, so a run that wrote fewer
            	// frames than planned is reported as a failure.
            	File file = new File(generatePath(MAX_COUNT));
            	if(file.exists()){
            		for (File file2 : dir.listFiles()) {
            			String fileName = file2.getName();
            			pipeline.prefetchToDiskCache(ImageRequest.fromUri(Uri.fromFile(file2)), this);
            			// Raises MAX_COUNT to the largest number among files whose name contains
            			// "cover". For cover101.jpg the text from index 5 up to the dot is "101".
            			if (fileName.contains("cover") && Integer.parseInt(fileName.substring(prefix.length(), fileName.indexOf("."))) > MAX_COUNT) {
            				MAX_COUNT = Integer.parseInt(fileName.substring(prefix.length(), fileName.indexOf(".")));
            			}
            		}
            		// UI work goes through mHandler, which runs on the main looper.
            		mHandler.sendEmptyMessage(WHAT_SUCCESS);
            	}else{
            		mHandler.sendEmptyMessage(WHAT_FAILED);
            	}
                
            }

            @Override
            public void onFailure(String message) {
                mHandler.sendEmptyMessage(WHAT_FAILED);
            }

            @Override
            public void onProgress(String message) {
            	// Cuts the progress text to its integer part, e.g. "37.5%" becomes "37.5" and then
            	// "37".
            	String pro = FFmpegUtil.getFFmpegProgress(message, duration);
            	if (pro != null) {
            		if (pro.contains("%")) {
            			pro = pro.replace("%", "");
            		}
            		if (pro.contains(".")) {
            			pro = pro.split("\\.")[0];
            		}
            		if (pro != null) {
            			loadingDialog.setProgress(Integer.valueOf(pro));
            		}
            	}
            }
        });
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (msg.what == WHAT_SUCCESS) {
                // Starts on the middle frame, at least frame 1; MAX_COUNT 45 gives frame 22.
                currentPath = generatePath(Math.max(1, MAX_COUNT / 2));
                FrescoUtil.displayImage(sdv_button, currentPath);
                FrescoUtil.displayImage(sdv_current, currentPath);
                // Ten square thumbnails, each a tenth of the screen width, fill the strip under
                // the slider.
                int thumbWidth = DisplayUtil.getScreenWidth() / 10;
                for (int i = 1; i <= 10; i++) {
                    SimpleDraweeView thumbPic = new SimpleDraweeView(SelectCoverActivity.this);
                    ll_covers.addView(thumbPic);
                    ViewGroup.LayoutParams lp = thumbPic.getLayoutParams();
                    lp.height = thumbWidth;
                    lp.width = thumbWidth;
                    thumbPic.setLayoutParams(lp);
                    // Thumbnail i shows frame MAX_COUNT * i / 10, truncated and at least 1. With
                    // MAX_COUNT 45 that gives 4, 9, 13 … 45.
                    DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(new File(generatePath(Math.max(1, (int) (MAX_COUNT * 1.0 / 10 * i)))))).build();
                    thumbPic.setController(controller);
                }
            } else if (msg.what == WHAT_FAILED) {
                ToastUtil.showBigToast("封面截取失败，请重试");
                FFmpegUtil.stopFFmpegCommand(mFFmpeg);
                finish();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Stops extraction before leaving, so FFmpeg does not keep writing frames after the screen
        // closes.
        FFmpegUtil.stopFFmpegCommand(mFFmpeg);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears Fresco's memory and disk caches, dropping the frames prefetched while browsing.
        Fresco.getImagePipeline().clearCaches();
        super.onDestroy();
    }

    /**
     * Returns frame index's path with the number zero-padded to three digits, e.g. 7 gives
     * cover007.jpg inside dir. If dir is still unset, it falls back to CLIP_PATH under the
     * external storage root.
     */
    private String generatePath(int index) {
        if (dir == null) {
            File path = Environment.getExternalStorageDirectory();
            dir = new File(path, File.separator + CLIP_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        return dir.getAbsolutePath() + File.separator + prefix + String.format("%03d.jpg", index);
    }

    /**
     * Uses the same lazy directory rule but rooted in the app's movies folder plus the draft's
     * opus id. It leaves %03d in the name for FFmpeg to fill.
     */
    private String generatePath() {
        if (dir == null) {
            String path = getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + draft.getOpusId();
            dir = new File(path, File.separator + CLIP_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir.getAbsolutePath() + File.separator + prefix + "%03d.jpg";
    }

    /**
     * Clamps index into 1..MAX_COUNT, records that frame as the current choice and shows it in
     * both the preview and the button. Each view gets its own controller built from the shared
     * request, since a controller attaches to a single view.
     */
    private void switchImage(int index) {
        if (index > MAX_COUNT) {
            index = MAX_COUNT;
        }

        String path = generatePath(index < 1 ? 1 : index);
        currentPath = path;

        request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path)))
                .setLocalThumbnailPreviewsEnabled(true)
                .build();

        DraweeController iconDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();
        sdv_button.setController(iconDraweeController);

        iconDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();
        sdv_current.setController(iconDraweeController);
    }

    /**
     * build() is called once per view, so each view gets its own hierarchy with the same dark
     * progress image and 100 ms fade.
     */
    private void initFresco() {
        pipeline = Fresco.getImagePipeline();
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        sdv_current.setHierarchy(builder.setProgressBarImage(getResources().getDrawable(R.color.lightBlack)).setFadeDuration(100).build());
        sdv_button.setHierarchy(builder.setProgressBarImage(getResources().getDrawable(R.color.lightBlack)).setFadeDuration(100).build());
    }
}
