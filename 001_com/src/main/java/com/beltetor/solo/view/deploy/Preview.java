/*
 * Lets the user preview a recorded or picked video or audio work, prepare it for publishing and
 * then hand it on or leave. For a local video that has no output yet, onCreate starts a chain of
 * FFmpeg jobs driven by the handler: the watermark asset is copied, the video is compressed with
 * the watermark, a cover frame is grabbed, and transformComplete writes the new paths into the
 * draft and enables the next-step button. The video plays in a TuoVideoView that replaces the
 * layout placeholder, while audio uses PreviewAudioStyleMediaPlayer with a cover strip whose
 * picks, photos or album images become the draft cover. The close button, back key and context
 * menus decide whether the draft is saved, re-chosen or dropped, and the next-step click passes
 * the draft on through EventBus or an activity result.
 */
package com.beltetor.solo.view.deploy;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.google.android.exoplayer2.source.MediaSource;
import com.beltetor.finger.util.android7.FileProvider7;
import com.beltetor.library.AppHolder;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.FileUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.media.PlayerFactory;
import com.beltetor.media.TuoMediaSource;
import com.beltetor.media.state.OnPlayerStateChangedListener;
import com.beltetor.media.utils.MediaSourceBuilder;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.dto.OpusInfoEvent;
import com.beltetor.solo.event.OpusChangeEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.selfwidget.GlobleAudioPlayer;
import com.beltetor.solo.selfwidget.PreviewAudioStyleMediaPlayer;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.FFmpegUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OptionsUtil;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.VideoUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.deploy.dto.VideoInfo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class Preview extends TuoActivity implements View.OnClickListener,OnPlayerStateChangedListener {
    /**
     * Message codes for the handler: STOP kills the running FFmpeg command, FINISHED moves the
     * chain on to the stage after currentTask.
     */
    private final int STOP_TRANSCODING_MSG = -1;
    private final int FINISHED_TRANSCODING_MSG = 0;
    /**
     * Path of the FFmpeg log inside the work folder; makeScreenshot uploads a copy of it when the
     * compressed output is missing or too small.
     */
    private String vkLogPath = null;
    private FFmpeg mFFmpeg;
    private OpusInfo draft;
    private RelativeLayout videoCoverContainer;
    private SimpleDraweeView sdv_video_cover;
    private ImageView closeBtn;
    private TextView nextStepText;
    private PreviewAudioStyleMediaPlayer previewAudioStyleMediaPlayer;
    private String coverPath;
    private boolean isSelectVideo;
    private LinearLayout effectIconContainer;
    private String compressedVideoPath;
    private double mVideoTotalTime;
    private String copyWatermarkPath;
    private TuoVideoView playerView;
    /**
     * Stage markers for the chain: the stage held in currentTask when FINISHED arrives decides the
     * next stage (watermark, then compress, then screenshot, then transformComplete), and -1 means
     * no chain is running.
     */
    private int currentTask_watermark = 3;
    private int currentTask_compress = 1;
    private int currentTask_screenshot = 2;
    private int currentTask = -1;
    /**
     * Width and height of the source video, with [0] at 0 when the size cannot be read.
     */
    private int[] videoSize = new int[2];
    private String folderPath;
    /**
     * Created during activity construction, so it runs on the main thread; FFmpeg callbacks only
     * post messages here, and each stage change and UI update happens on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STOP_TRANSCODING_MSG:
                    FFmpegUtil.stopFFmpegCommand(mFFmpeg);
                    break;
                case FINISHED_TRANSCODING_MSG:
                    // After the watermark stage, compression starts with the size read in
                    // onCreate; after compression the cover is grabbed; after the screenshot the
                    // results go into the draft.
                    if (currentTask == currentTask_watermark) {
                        compressAndCropVideo(draft.getIsLiveRecording(), videoSize);
                    } else if (currentTask == currentTask_compress) {
                        makeScreenshot();
                    } else if (currentTask == currentTask_screenshot) {
                        transformComplete();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Ends the chain by storing the cover, folder and compressed paths in the draft and turning
     * the button into the enabled "完成" action. Setting both opus path and local select path to the
     * compressed file means onPlayerStop and the next-step click use that file from now on.
     */
    private void transformComplete() {
        currentTask = -1;
        FrescoUtil.displayImage(sdv_video_cover, coverPath);
        draft.setCoverPath(coverPath);
        draft.setFolderPath(folderPath);
        draft.setOpusPath(compressedVideoPath);
        nextStepText.setTextColor(getResources().getColor(R.color.h));
        nextStepText.setText("完成");
        nextStepText.setEnabled(true);
        draft.setLocalSelectFilePath(compressedVideoPath);
        nextStepText.setOnClickListener(this);
    }

    /**
     * Grabs a cover frame into coverPath. If the compressed file is missing or below 0.3 by
     * getFileSizeUnitM, compression is treated as failed: the original selected file becomes
     * compressedVideoPath, so the draft later points at it, and a copy of the FFmpeg log is
     * uploaded.
     */
    private void makeScreenshot() {
        String commandStr;
        if (!FileUtils.isFileExist(compressedVideoPath) || (FileUtils.getFileSizeUnitM(compressedVideoPath) < 0.3)) {
            compressedVideoPath = draft.getLocalSelectFilePath();
            commandStr = VideoUtils.getCoverCommand(compressedVideoPath, coverPath, true);
            if (StringUtils.isNotBlank(vkLogPath) && FileUtils.isFileExist(vkLogPath)) {
                try {
                    // The log is copied under a "_compress" suffix and that copy is uploaded, not
                    // the live log.
                    FileUtils.copyFile(new File(vkLogPath), new File(vkLogPath + "_compress"));
                    NewCommonServerManager.getInstance().uploadLogFileToServer("videocompress", vkLogPath + "_compress", null, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            commandStr = VideoUtils.getCoverCommand(compressedVideoPath, coverPath, false);
        }
        // Must be set before the command runs so the FINISHED message sent from onSuccess is
        // routed to transformComplete.
        currentTask = currentTask_screenshot;
        FFmpegUtil.executeCommand(mFFmpeg, commandStr, new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String message) {
                handler.sendEmptyMessage(FINISHED_TRANSCODING_MSG);
            }

            // A failed screenshot sends no message, so the chain stops here and the next-step
            // button stays as onCreate left it.
            @Override
            public void onFailure(String message) {
                super.onFailure(message);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.pause();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview);
        this.mFFmpeg = FFmpegUtil.initFFmpage(this);
        OpusInfo opusInfo = (OpusInfo) getIntent().getSerializableExtra("opusInfo");
        // Read as a nullable Boolean; when the extra is missing this is null, which is why every
        // later use checks for null first.
        fromPostPublish = (Boolean) getIntent().getSerializableExtra("isFromPostPublish");
        isSelectVideo = getIntent().getBooleanExtra("isSelectVideo", false);
        if (opusInfo != null) {
            draft = opusInfo;
        } else {
            ToastUtil.showErrorToast("找不到预览文件");
            finish();
            return;
        }
        initView();
        // Drafts that already have a post id, or that came from the post-publish screen, get a
        // close button that just stops FFmpeg and finishes; all others get the save/re-choose/exit
        // context menu.
        if (draft.getPostId() != null) {
            closeBtnClickEffect(0);
        } else {
            if (fromPostPublish != null && fromPostPublish) {
                closeBtnClickEffect(0);
            } else {
                closeBtnClickEffect(1);
            }
        }
        // Only local videos with no output path yet are processed; a draft that already has an
        // opus path skips the whole chain.
        if (StringUtils.isEmpty(draft.getOpusPath()) && draft.isVideo() && draft.getIsLocalCnt()) {
            nextStepText.setText("压缩进度:0.00%");
            nextStepText.setTextColor(DisplayUtil.getHostColor(R.color.e));
            Long opusId = draft.getOpusId();
            // Each work gets its own folder under the app's movies directory, named by opus id; it
            // is deleted and recreated so output from an earlier run cannot be mistaken for a new
            // result.
            folderPath = getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + opusId;
            vkLogPath = folderPath + File.separator + "vk.log";
            FileUtils.deleteDir(folderPath);
            File folder = new File(folderPath);
            folder.mkdir();
            currentTask = currentTask_compress;
            // Sources ending in "3gp" are written to an .avi output, all others to .mp4.
            if (draft.getLocalSelectFilePath().endsWith("3gp")) {
                compressedVideoPath = folderPath + "/video.avi";
            } else {
                compressedVideoPath = folderPath + "/video.mp4";
            }
            // The duration is kept so compression progress lines can be turned into a percentage
            // for the button text.
            mVideoTotalTime = VideoUtils.getVideoDuration(draft.getLocalSelectFilePath());
            coverPath = folderPath + "/cover.jpg";
            videoSize = VideoUtils.getVideoSize(draft.getLocalSelectFilePath());
            // A width of 0 means the source could not be read; the chain is not started and the
            // button stays disabled.
            if (videoSize[0] == 0) {
                ToastUtil.showNormalToast(this, "获取视频信息失败,请检查文件格式");
            } else {
                copyWatermarkPath = folderPath + File.separator + "watermark.png";
                // The watermark image is copied out of the assets because the compress command
                // takes it as a file path; if the copy fails, the chain is not started.
                if (!FileUtils.copyAssetsFile(AppHolder.getApplication(), "watermark_480.png", copyWatermarkPath)) {
                    ToastUtil.showNormalToast(this, "视频压缩失败");
                } else {
                    // Marking the watermark stage as done and sending FINISHED starts
                    // compressAndCropVideo through the handler instead of calling it directly.
                    currentTask = currentTask_watermark;
                    handler.sendEmptyMessage(FINISHED_TRANSCODING_MSG);
                }
            }
        } else if (draft.isAudio()
                && draft.getIsLiveRecording()) {
            // For live-recorded audio the folder path is the recording itself, so the exit and
            // re-choose menu items delete that file.
            draft.setFolderPath(draft.getLocalSelectFilePath());
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Mode 1 attaches the close button to the context menu built in onCreateContextMenu; any other
     * value makes a click stop FFmpeg and finish without asking.
     */
    private void closeBtnClickEffect(int mode) {
        if (mode == 1) {
            registerForContextMenu(closeBtn);
        } else {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FFmpegUtil.stopFFmpegCommand(mFFmpeg);
                    finish();
                }
            });
        }
    }

    /**
     * Runs the compress command built from the source, the output path and the watermark. A
     * failure also sends FINISHED, so the chain goes on and makeScreenshot detects the missing or
     * tiny output and falls back to the source file.
     */
    private void compressAndCropVideo(boolean isLiveRecording, final int[] videoSize) {
        currentTask = currentTask_compress;
        String commandStr = VideoUtils.getFFmpegCommand(isLiveRecording, videoSize, draft.getLocalSelectFilePath(), compressedVideoPath, copyWatermarkPath);
        FFmpegUtil.executeCommand(mFFmpeg, commandStr, new ExecuteBinaryResponseHandler() {

            @Override
            public void onProgress(String message) {
                // Progress text may be null for output lines without a time stamp; those lines
                // leave the label unchanged.
                String process = FFmpegUtil.getFFmpegProgress(message, mVideoTotalTime);
                if (process != null) {
                    nextStepText.setText("压缩进度:" + process);
                }
            }

            @Override
            public void onSuccess(String message) {
                handler.sendEmptyMessage(FINISHED_TRANSCODING_MSG);
            }

            @Override
            public void onFailure(String message) {
                handler.sendEmptyMessage(FINISHED_TRANSCODING_MSG);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (draft.isAudio()) {
            if (previewAudioStyleMediaPlayer != null) {
                previewAudioStyleMediaPlayer.start();
            }
        }
    }

    /**
     * Builds the screen around the draft's type, so draft must be set before this runs. The six
     * cover views get their drawable id as tag here, which generateAndroidResUriPath and
     * setDraftCoverInfo later read back.
     */
    private void initView() {
        local_photo_select = ((SimpleDraweeView) findViewById(R.id.local_photo_select));
        local_photo_select.setTag(R.drawable.local_photo_select);
        default_cover_audio_006 = ((SimpleDraweeView) findViewById(R.id.default_cover_audio_006));
        default_cover_audio_006.setTag(R.drawable.default_cover_audio_006);
        default_cover_audio_007 = ((SimpleDraweeView) findViewById(R.id.default_cover_audio_007));
        default_cover_audio_007.setTag(R.drawable.default_cover_audio_007);
        default_cover_audio_008 = ((SimpleDraweeView) findViewById(R.id.default_cover_audio_008));
        default_cover_audio_008.setTag(R.drawable.default_cover_audio_008);
        default_cover_audio_009 = ((SimpleDraweeView) findViewById(R.id.default_cover_audio_009));
        default_cover_audio_009.setTag(R.drawable.default_cover_audio_009);
        default_cover_audio_010 = ((SimpleDraweeView) findViewById(R.id.default_cover_audio_010));
        default_cover_audio_010.setTag(R.drawable.default_cover_audio_010);

        closeBtn = (ImageView) findViewById(R.id.preview_close_btn);
        nextStepText = ((TextView) findViewById(R.id.preview_next_step_text));

        View playerViewHolder = findViewById(R.id.media_player_holder);

        if (draft != null && draft.isVideo()) {

            // The placeholder is swapped for a new player at the same index and with the same id,
            // so sibling layout rules that refer to that id still resolve.
            ViewGroup viewGroup = (ViewGroup) playerViewHolder.getParent();
            int index = viewGroup.indexOfChild(playerViewHolder);
            viewGroup.removeView(playerViewHolder);

            playerView = new TuoVideoView(this);
            playerView.setAllowPlayWithMobileNet(true);
            playerView.setOnPlayerStateChangedListener(this);
            playerView.setId(playerViewHolder.getId());
            int screenWdith = DisplayUtil.getScreenWidth();
            // The player is a square as wide as the screen, placed below the operate area.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWdith, screenWdith);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.preview_operate_area);
            playerView.setLayoutParams(layoutParams);
            playerView.setVisibility(View.VISIBLE);

            viewGroup.addView(playerView, index);

            playerView.setPlayer(PlayerFactory.getExoPlayerProxyInstance(this));
            playerView.setSupportZoom(false);
            String path;
            // Local works not opened from a draft play the picked file; drafts and remote works
            // play the opus path.
            if (draft.getIsLocalCnt()) {
                if (draft.isFromDraft()) {
                    path = draft.getOpusPath();
                } else {
                    path = draft.getLocalSelectFilePath();
                }
            } else {
                path = draft.getOpusPath();
            }
            MediaSource videoSource = getMediaSource(path);
            playerView.setMediaSource(new TuoMediaSource(videoSource, path));
            playerView.setAutoPlay(true);
            playerView.setVisibility(View.VISIBLE);


            // The next step is enabled at once only when an output already exists; otherwise it
            // waits for transformComplete.
            if (draft.isFromDraft() || StringUtils.isNotBlank(draft.getOpusPath())) {
                videoSize = VideoUtils.getVideoSize(draft.getOpusPath());
                nextStepText.setEnabled(true);
            } else {
                videoSize = VideoUtils.getVideoSize(draft.getLocalSelectFilePath());
                nextStepText.setEnabled(false);
            }

            videoCoverContainer = (RelativeLayout) findViewById(R.id.video_cover_container);
            videoCoverContainer.setVisibility(View.VISIBLE);
            videoCoverContainer.setOnClickListener(this);
            sdv_video_cover = (SimpleDraweeView) findViewById(R.id.sdv_video_cover);
            if (StringUtils.isNotEmpty(draft.getCoverPath())) {
                FrescoUtil.displayImage(sdv_video_cover, draft.getCoverPath());
            } else {
                // With no cover yet, a bare controller with animation autoplay is set on the cover
                // view.
                DraweeController frescoDrawableController = Fresco
                        .newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true).build();
                sdv_video_cover.setController(frescoDrawableController);
            }
        } else if (draft != null) {
            ViewGroup viewGroup = (ViewGroup) playerViewHolder.getParent();
            viewGroup.removeView(playerViewHolder);
            previewAudioStyleMediaPlayer = new PreviewAudioStyleMediaPlayer(Preview.this, PreviewAudioStyleMediaPlayer.PREVIEW);
            previewAudioStyleMediaPlayer.setId(playerViewHolder.getId());
            // The audio player goes in at index 0 instead of the removed placeholder's position.
            viewGroup.addView(previewAudioStyleMediaPlayer, 0);
            previewAudioStyleMediaPlayer.reset();
            previewAudioStyleMediaPlayer.setData(draft, draft.getIsLocalCnt());
            previewAudioStyleMediaPlayer.showCover();
        }

        nextStepText.setOnClickListener(this);

        if (draft.isAudio()) {
            effectIconContainer = ((LinearLayout) findViewById(R.id.effect_icon));
            addEffectIconContainerImageViewsClickListeners(effectIconContainer);

            // Cover priority: a stored drawable id with a path, then a stored path alone, else a
            // random built-in cover.
            if (draft.getCoverPathResId() != null && draft.getCoverPath() != null) {
                previewAudioStyleMediaPlayer.changeCover(draft.getCoverPathResId());
            } else if (draft.getCoverPath() != null) {
                previewAudioStyleMediaPlayer.changeCover(draft.getCoverPath(), draft.getIsLocalCnt());
            } else {
                // nextInt(childCount - 1) + 1 never picks child 0; with 6 children it gives an
                // index from 1 to 5. The container needs at least two children, since nextInt(0)
                // throws.
                setDraftCoverInfo(((ImageView) effectIconContainer.getChildAt(new Random().nextInt(effectIconContainer.getChildCount() - 1) + 1)));
            }
        } else {
            ViewGroup audioCoverContainer = (ViewGroup) findViewById(R.id.audio_cover_container);
            audioCoverContainer.removeAllViews();
        }

        if (DisplayUtil.hasSmartBar() && draft.isAudio()) {
            closeBtn.setImageResource(R.drawable.smartbar_sucks_publish_return);
            nextStepText.setTextColor(DisplayUtil.getHostColor(R.color.primaryTextColor));
            nextStepText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) previewAudioStyleMediaPlayer.getLayoutParams();
            // A rule anchor of 0 removes the BELOW rule, so the audio player is no longer placed
            // under the operate area.
            lp.addRule(RelativeLayout.BELOW, 0);
            findViewById(R.id.preview_operate_area).setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * Every child of the strip must be a SimpleDraweeView or the cast throws. A tap on the photo
     * item opens its context menu; any other item becomes the cover.
     */
    private void addEffectIconContainerImageViewsClickListeners(LinearLayout effectIconContainer) {
        for (int i = 0; i < effectIconContainer.getChildCount(); i++) {

            final SimpleDraweeView effectImageView = (SimpleDraweeView) effectIconContainer.getChildAt(i);

            setTagToImageViewAndLoadImgage(effectImageView);

            effectImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.local_photo_select) {
                        openContextMenu(v);
                    } else {
                        setDraftCoverInfo(effectImageView);
                    }
                }
            });
        }
    }

    /**
     * Re-tags each known view with its drawable id and loads that drawable; only the photo item is
     * registered for a context menu. Views matching none of the six fields are left as they are.
     */
    private void setTagToImageViewAndLoadImgage(SimpleDraweeView effectImageView) {
        if (effectImageView == local_photo_select) {
            addTagToImg(effectImageView, R.drawable.local_photo_select);
            registerForContextMenu(effectImageView);
        } else if (effectImageView == default_cover_audio_006) {
            addTagToImg(effectImageView, R.drawable.default_cover_audio_006);
        } else if (effectImageView == default_cover_audio_007) {
            addTagToImg(effectImageView, R.drawable.default_cover_audio_007);
        } else if (effectImageView == default_cover_audio_008) {
            addTagToImg(effectImageView, R.drawable.default_cover_audio_008);
        } else if (effectImageView == default_cover_audio_009) {
            addTagToImg(effectImageView, R.drawable.default_cover_audio_009);
        } else if (effectImageView == default_cover_audio_010) {
            addTagToImg(effectImageView, R.drawable.default_cover_audio_010);
        }
    }

    private void addTagToImg(SimpleDraweeView v, int resId) {
        v.setTag(resId);
        FrescoUtil.displayImage(v, resId);
    }

    /**
     * The view's tag must be an Integer drawable id. The draft gets both a resource URI and the
     * raw id, and is flagged with the option that says the cover comes from bundled resources.
     */
    private void setDraftCoverInfo(ImageView imageView) {
        String resPath = generateAndroidResUriPath(imageView);
        draft.setCoverPath(resPath);
        coverPath = resPath;
        draft.setCoverPathResId((Integer) imageView.getTag());
        draft.setOptions(OptionsUtil.addOption(draft.getOptions(), TuoConstants.OPUS_OPTIONS.COVER_IMAGE_FROM_PROJECT_RES));

        previewAudioStyleMediaPlayer.changeCover((Integer) imageView.getTag());
    }

    private String generateAndroidResUriPath(ImageView imageView) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                getResources().getResourcePackageName((Integer) imageView.getTag()) + '/' +
                getResources().getResourceTypeName((Integer) imageView.getTag()) + '/' +
                getResources().getResourceEntryName((Integer) imageView.getTag());
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Both menus reuse item ids 1 to 4. The photo items carry the tapped view as action view,
        // and onContextItemSelected uses that to tell the two menus apart.
        if (v.getId() == R.id.local_photo_select) {
            menu.add(0, 1, 1, "拍照").setActionView(v);
            menu.add(0, 2, 2, "从相册选取").setActionView(v);
            menu.add(0, 3, 4, "取消").setActionView(v);
            menu.setHeaderTitle("选择图片");
        } else {
            // Drafts get save, exit and cancel; new works get re-choose or re-record (by whether
            // the source was a live recording), exit and cancel.
            if (draft.isFromDraft()) {
                menu.add(0, 1, 1, "保存修改");
                menu.add(0, 3, 2, "直接退出");
                menu.add(0, 4, 4, "取消");
            } else {
                menu.add(0, 2, 2, !draft.getIsLiveRecording() ? "重新选择" : "重新录制");
                menu.add(0, 3, 3, "直接退出");
                menu.add(0, 4, 4, "取消");
            }
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        View view = item.getActionView();
        // Close-button items have no action view, so a null view routes them to the draft actions
        // below.
        if (view != null && view.getId() == R.id.local_photo_select) {
            if (item.getItemId() == 1) {
                PreviewPermissionsDispatcher.onCameraGrantedWithPermissionCheck(this);
            } else if (item.getItemId() == 2) {
                Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
                getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(getAlbum, SELECT_IMAGE);
            } else if (item.getItemId() == 3) {
                closeContextMenu();
            }
        } else {
            switch (item.getItemId()) {
                case 1:
                    //保存更改到草稿
                    PrefUtils.removeFromDraft(draft);
                    PrefUtils.addDraft(draft);

                    if (playerView != null) {
                        playerView.stop();
                    }
                    FFmpegUtil.stopFFmpegCommand(mFFmpeg);
                    finish();
                    break;
                case 2:
                    // Re-choosing first stops FFmpeg and deletes the work folder, then opens
                    // Publish when opus type is 0 and PublishAudio otherwise, carrying over the
                    // first hashtag if there is one.
                    handler.sendEmptyMessage(STOP_TRANSCODING_MSG);
                    FileUtils.deleteFile(draft.getFolderPath());
                    Intent intent = new Intent();
                    if (draft.getOpusType() == 0) {
                        intent.setClass(this, Publish.class);
                    } else {
                        intent.setClass(this, PublishAudio.class);
                    }
                    if (ListUtils.isNotEmpty(draft.getHashtags())) {
                        intent.putExtra("tagName", draft.getHashtags().get(0));
                    }
                    startActivity(intent);
                    if (playerView != null) {
                        playerView.stop();
                    }
                    FFmpegUtil.stopFFmpegCommand(mFFmpeg);
                    finish();
                    break;
                case 3:
                    //直接退出
                    handler.sendEmptyMessage(STOP_TRANSCODING_MSG);
                    FileUtils.deleteFile(draft.getFolderPath());
                    if (playerView != null) {
                        playerView.stop();
                    }
                    FFmpegUtil.stopFFmpegCommand(mFFmpeg);
                    finish();
                    break;
                case 4:
                    closeContextMenu();
                    break;
            }
        }

        return super.onContextItemSelected(item);
    }

    /**
     * coverPath is set to the new file before the camera opens, and onActivityResult reads it back
     * for REQUEST_CAMERA. If building the file or URI throws, the camera still opens without an
     * output location.
     */
    private void takePhoto() {
        if (DeviceUtils.isHongMiNote()) {
            ToastUtil.showNormalToast(this, getResources().getString(R.string.hdrOpenModelNotificatioInfo));
        }

        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File picture_file = null;
        try {
            picture_file = new File(getCameraFilePath(), System.currentTimeMillis() + ".jpg");
            coverPath = picture_file.getAbsolutePath();

            camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(this, picture_file));
        } catch (Exception e) {
            e.printStackTrace();
        }

        startActivityForResult(camera_intent, REQUEST_CAMERA);
    }

    /**
     * Creates one folder level under external storage if needed and returns its path whether or
     * not mkdir succeeded.
     */
    private String getCameraFilePath() {
        File rootPath = Environment.getExternalStorageDirectory();

        File filePath = new File(rootPath, "/imageClip");

        if (!filePath.exists()) {
            filePath.mkdir();
        }

        return filePath.getAbsolutePath();
    }

    /**
     * Opens the close-button menu; it only shows items when closeBtn was registered in mode 1.
     */
    public void onPreviewCloseBtnClicked(View view) {
        openContextMenu(closeBtn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentTask = -1;
        // Dropping queued messages keeps a late FINISHED from starting a new FFmpeg stage after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        FFmpegUtil.stopFFmpegCommand(mFFmpeg);
        // Video screens with a player release it; every other case resets the shared audio player.
        if (draft != null && draft.isVideo() && playerView != null) {
            playerView.release();
        } else {
            GlobleAudioPlayer.reset();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (draft.isAudio()) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    // 如果是直接从相册获取
                    case SELECT_IMAGE: {
                        // The album result is turned into a file path through the "_data" column;
                        // if the query gives nothing, coverPath keeps its old value.
                        Uri photoUri = data.getData();
                        ContentResolver cr = getContentResolver();
                        Cursor cursor = cr.query(photoUri, null, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                coverPath = cursor.getString(cursor.getColumnIndex("_data"));
                            }
                            cursor.close();
                        }
                        draft.setCoverPath(coverPath);
                        draft.setCoverPathResId(null);
                        // A photo or album cover clears the drawable id and the options, dropping
                        // the bundled-resource flag set by setDraftCoverInfo.
                        draft.setOptions(null);
                        break;
                    }
                    // 如果是从相机获取
                    case REQUEST_CAMERA: {
                        draft.setCoverPath(coverPath);
                        draft.setCoverPathResId(null);
                        draft.setOptions(null);
                        break;
                    }
                    default:
                        break;
                }
                // Covers with a blank path or a suffix other than jpg, jpeg or png are replaced by
                // a random built-in cover.
                if (!isValidImageFileFromCarmeraOrImageFile(coverPath)) {
                    ToastUtil.showNormalToast(this, "无效的图像文件格式,请重新选择");
                    setDraftCoverInfo(((ImageView) effectIconContainer.getChildAt(new Random().nextInt(effectIconContainer.getChildCount() - 1) + 1)));
                } else {
                    if (draft.isAudio()) {
                        previewAudioStyleMediaPlayer.changeCover(draft.getCoverPath(), draft.getIsLocalCnt());
                    }
                }
            }
        } else if (draft.isVideo()
                && resultCode == RESULT_OK) {
            switch (requestCode) {
                // The cover picker returns the cropped image path in "clipPicPath".
                case SELECT_VIDEO_COVER:
                    String path = data.getStringExtra("clipPicPath");
                    draft.setCoverPath(path);
                    if (sdv_video_cover != null) {
                        FrescoUtil.displayImage(sdv_video_cover, path);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static final int REQUEST_CAMERA = 1;
    private static final int SELECT_IMAGE = 2;
    private static final int SELECT_VIDEO_COVER = 3;

    /**
     * Suffixes accepted as cover images, checked by exact match against the file name's suffix.
     */
    private static final List<String> validImageFileSuffixs = new ArrayList<>(Arrays.asList("jpg", "jpeg", "png"));

    private SimpleDraweeView local_photo_select;
    private SimpleDraweeView default_cover_audio_010;
    private SimpleDraweeView default_cover_audio_009;
    private SimpleDraweeView default_cover_audio_008;
    private SimpleDraweeView default_cover_audio_007;
    private SimpleDraweeView default_cover_audio_006;
    private Boolean fromPostPublish = false;

    /**
     * Returns true only when the path, the file name and its suffix are all non-blank and the
     * suffix is in the list; "a/b/cover.png" passes, "a/b/cover" fails.
     */
    private static boolean isValidImageFileFromCarmeraOrImageFile(String coverPath) {
        if (StringUtils.isBlank(coverPath))
            return false;
        String coverFileName = FileUtils.getFileNameFromFilePath(coverPath);
        if (StringUtils.isBlank(coverFileName))
            return false;
        String coverFileSuffix = FileUtils.getFileNameSuffix(coverFileName);
        if (StringUtils.isBlank(coverFileSuffix) || !validImageFileSuffixs.contains(coverFileSuffix))
            return false;
        return true;
    }

    @Override
    public void onBackPressed() {
        // Same split as onCreate: drafts with a post id or from post-publish close directly
        // through the button's click listener, the rest get the menu.
        if (draft.getPostId() != null || (fromPostPublish != null && fromPostPublish)) {
            closeBtn.performClick();
        } else {
            openContextMenu(closeBtn);
        }
    }

    @Override
    public void onClick(View v) {
        // Published drafts just close; post-publish drafts go back as an OpusChangeEvent; picked
        // videos are returned as a VideoInfo result; all others are posted as an OpusInfoEvent
        // with the aspect ratio of the output file.
        if (v == nextStepText) {
            if (draft.getPostId() != null) {
                finish();
            } else {
                if (fromPostPublish != null && fromPostPublish) {
                    EventBus.getDefault().post(new OpusChangeEvent(draft, 0));
                } else {
                    if (isSelectVideo) {
                        VideoInfo videoInfo = new VideoInfo();
                        videoInfo.setIsFromLocal(draft.isFromLocalFile());
                        videoInfo.setIsRecordByCamera(draft.getIsLiveRecording());
                        videoInfo.setVideoPath(draft.getOpusPath());
                        videoInfo.setProportion(VideoUtils.getVideoProportion(draft.getOpusPath()));

                        videoInfo.setTotalTimeMills(draft.getTime());
                        videoInfo.setCoverPath(draft.getCoverPath());
                        videoInfo.setKeyId(String.valueOf(draft.getOpusId()));
                        Intent intent = new Intent();
                        intent.putExtra("videoInfo", videoInfo);
                        setResult(Activity.RESULT_OK, intent);
                    } else {
                        draft.setProportion(VideoUtils.getVideoProportion(draft.getOpusPath()));
                        EventBus.getDefault().post(new OpusInfoEvent(draft));
                    }
                }
                overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
                if (playerView != null) {
                    playerView.stop();
                }
                finish();
            }
        } else if (videoCoverContainer == v) {
            // Only local videos can change cover, and only once a cover or an output path exists.
            if (!draft.getIsLocalCnt()) {
                ToastUtil.showBigToast("只能修改本地视频的封面");
            } else if (!StringUtils.isNotEmpty(draft.getCoverPath()) && !StringUtils.isNotEmpty(draft.getOpusPath())) {
                ToastUtil.showBigToast("请等待压缩完成");
            } else {
                Intent intent = IntentUtils.redirectToSelectCoverActivity(v.getContext(), draft);
                startActivityForResult(intent, SELECT_VIDEO_COVER);
            }
        }
    }

    private MediaSource getMediaSource(final String path) {
        final MediaSourceBuilder builder = new MediaSourceBuilder(this, getPackageName(), null);
        return builder.buildMediaSource(Uri.parse(path));
    }

    @Override
    public void onPlayerStart() {

    }

    /**
     * When playback stops, the source is switched back to the path chosen the same way as in initView.
     */
    @Override
    public void onPlayerStop() {
        // The source is rebuilt on stop so the player is ready to play the same file again.
        String path = draft.getIsLocalCnt() && !draft.isFromDraft() ? draft.getLocalSelectFilePath() : draft.getOpusPath();
        MediaSource videoSource = getMediaSource(path);
        playerView.changeMediaSource(new TuoMediaSource(videoSource, path));
    }

    @Override
    public void onPlayerResume() {

    }

    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onPlayerReplay() {

    }

    @Override
    public void onPlayerLoading() {

    }

    @Override
    public void onPlayerReady() {

    }

    @Override
    public void onPlayerSeekTo(long currentTime) {

    }

    @Override
    public void onPlayerError(final String error) {

    }

    /**
     * Reached through the permission dispatcher from the photo menu's first item once the camera
     * permission is held.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void onCameraGranted() {
        takePhoto();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission result on so the dispatcher calls onCameraGranted or
        // onCameraDenied.
        PreviewPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        // Without the camera permission the dialog's only button closes this screen.
        DialogUtil.createAlertDialogWithNoCancel(this, "权限警告", "获取相机权限失败，请授予应用权限后重试", null, "退出", new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                Preview.this.finish();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
            }
        }).show();
    }
}
