/*
 * Camera video-recording screen for composing a post. It opens the selected camera, shows its
 * preview in a full-width SurfaceView and records up to 300 seconds into an MP4 under the app's
 * external movies directory; the user can instead pick an existing video. onResume builds a fresh
 * output folder and camera view, and the record button starts MediaRecorder plus a one-second
 * Handler message chain that drives the progress bar and time label. Stop, delete and leave are
 * all routed through handleMessage codes 4, 201 and 10, which tear down the recorder before the
 * camera. A finished or picked video is packed into an OpusInfo and passed to Preview, and then
 * this activity finishes.
 */
package com.beltetor.solo.view.deploy;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.beltetor.library.AppHolder;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.FileUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.SoundPlayUtil;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.VideoUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.deploy.utils.UtilsCheckDeploy;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@Description(name = "【交流】帖子编辑-录制视频")
@RuntimePermissions
public class Publish extends TuoActivity implements Handler.Callback {

    public static String TAG = Publish.class.getName();

    /**
     * Besides stopping the preview, this releases the camera and clears mCamera. A camera that was
     * opened but never previewed is released here too.
     */
    public void stopPreview() {
        if (mCamera != null) {
            if (isPreviewOn) {
                // The flag is cleared before stopping so that a later CameraView.startPreview,
                // which only starts when the flag is off, will start the preview again.
                isPreviewOn = false;
                mCamera.stopPreview();
            }
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Hosts the camera preview surface and handles tap-to-focus. The constructor stores the given
     * camera in the outer mCamera, so mCamera and cameraDevice point to the same Camera once a
     * view exists. Unqualified stopPreview and startPreview calls inside this class resolve to its
     * own methods, which only toggle the preview and never release the camera.
     */
    class CameraView extends SurfaceView implements SurfaceHolder.Callback {

        private SurfaceHolder mHolder;

        public CameraView(Context context, Camera camera) {
            super(context);
            mCamera = camera;
            // Overwrites the outer cameraParameters with a fresh snapshot from the camera this
            // view will show.
            cameraParameters = mCamera.getParameters();
            mHolder = getHolder();
            mHolder.addCallback(this);
            // SURFACE_TYPE_PUSH_BUFFERS is the setting older Android versions need for a camera
            // preview surface; newer versions ignore it.
            mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        public void doTouchFocus(final Rect tfocusRect) {
            try {
                List<Camera.Area> focusList = new ArrayList<Camera.Area>();
                // Weight 1000 is the highest weight Camera.Area accepts, and a single area is
                // used, so the whole focus and metering effort goes to this rectangle.
                Camera.Area focusArea = new Camera.Area(tfocusRect, 1000);
                focusList.add(focusArea);

                Camera.Parameters param = mCamera.getParameters();
                param.setFocusAreas(focusList);
                // The same rectangle is also used for metering, so exposure follows the tapped
                // point as well as focus.
                param.setMeteringAreas(focusList);
                mCamera.setParameters(param);

                // Any RuntimeException from a device that rejects focus or metering areas, or from
                // a released camera, is caught below and only logged.
                mCamera.autoFocus(myAutoFocusCallback);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                Log.i(TAG, "Unable to autofocus");
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only ACTION_DOWN is handled. Because the method returns false, the view does not
            // claim the gesture, so later move and up events of the same touch are not delivered
            // here.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float x = event.getX();
                float y = event.getY();

                // A 200x200 px square centred on the touch point. Camera.Area uses -1000..1000
                // sensor coordinates, which ignore the 90° display rotation and the front-camera
                // mirror, so view y maps to sensor x and view x maps to sensor y reversed. The
                // result is kept inside -1000..1000.
                Rect touchRect = new Rect((int) (x - 100), (int) (y - 100), (int) (x + 100), (int) (100 + y));

                // 将规则的矩形区域转化成特定比例（-1000——1000）的矩形区域
                int areaLeft = touchRect.top * 2000 / this.getHeight() - 1000;
                // Example with view height 1000 and a tap at y=300: the rectangle spans y
                // 200..400, so areaLeft = 200*2000/1000-1000 = -600 and areaRight =
                // 400*2000/1000-1000 = -200.
                int areaRight = touchRect.bottom * 2000 / this.getHeight() - 1000;
                // For the front camera the sensor x axis is mirrored, so both ends are negated and
                // swapped. In the example above (-600, -200) becomes (200, 600), which keeps left
                // below right.
                if (isFrontCamera()) {
                    int mirroredLeft = -areaRight;
                    areaRight = -areaLeft;
                    areaLeft = mirroredLeft;
                }
                // The sensor y range is the reversed view x. With width 720 and a tap at x=360
                // (rect 260..460), top = 1000-460*2000/720 = 1000-1277 = -277 and bottom =
                // 1000-260*2000/720 = 1000-722 = 278. Clamping stops taps near an edge from giving
                // values beyond ±1000, which Camera.setParameters would reject.
                final Rect targetFocusRect = new Rect(clampArea(areaLeft), clampArea(1000 - touchRect.right * 2000 / this.getWidth()),
                        clampArea(areaRight), clampArea(1000 - touchRect.left * 2000 / this.getWidth()));

                doTouchFocus(targetFocusRect);

            }
            return false;
        }

        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // This calls CameraView's own stopPreview, which stops but does not release the
                // camera, so the same camera can then be bound to the new surface.
                stopPreview();
                if (mCamera != null)
                    mCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                // If binding the surface fails, the camera is released and cleared so that later
                // code guarded by a null check skips it.
                if (mCamera != null) {
                    mCamera.release();
                    mCamera = null;
                }
            }
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            // If the preview is still on, it is stopped, but isPreviewOn is left set, and
            // startPreview only starts when that flag is off.
            if (isPreviewOn) {
                mCamera.stopPreview();
            }
            startPreview();
            try {
                if (mCamera != null) {
                    // Runs one autofocus pass once the surface has its size; a RuntimeException
                    // from a camera that cannot autofocus at this point is only logged.
                    mCamera.autoFocus(null);
                }
            } catch (RuntimeException e) {
                Log.i(TAG, "Unable to autofocus");
            }
        }

        private int clampArea(int value) {
            return Math.max(-1000, Math.min(1000, value));
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                // The surface going away is what happens when onStop removes this view. Exceptions
                // from a camera that is already released are ignored.
                mHolder.addCallback(null);
                mCamera.setPreviewCallback(null);
            } catch (RuntimeException e) {

            }
        }

        Camera.AutoFocusCallback myAutoFocusCallback = new Camera.AutoFocusCallback() {
            public void onAutoFocus(boolean success, Camera camera) {
                // Cancelling after a successful focus ends the autofocus cycle, so the lens is not
                // held on the old tap point and a later tap can start a new pass.
                if (success) {
                    mCamera.cancelAutoFocus();
                }
            }
        };

        public void startPreview() {
            try {
                // The flag is set before the call, so a failed start still leaves isPreviewOn
                // true. The failure only shows a toast and reports the exception through
                // MobclickAgent.
                if (!isPreviewOn && mCamera != null) {
                    isPreviewOn = true;
                    mCamera.startPreview();
                }
            } catch (Exception e) {
                Toast.makeText(Publish.this, "无法启动相机", Toast.LENGTH_SHORT).show();
                MobclickAgent.reportError(getApplicationContext(), e);
            }
        }

        public void stopPreview() {
            if (isPreviewOn && mCamera != null) {
                isPreviewOn = false;
                mCamera.stopPreview();
            }
        }
    }

    /**
     * Views and camera state shared by the lifecycle callbacks, the click handlers and
     * handleMessage; all of them run on the main thread through the Handler bound to this
     * activity.
     */
    private CameraView cameraView;
    private Handler handler;
    private RelativeLayout publishOperate;
    private RelativeLayout top;
    private ImageView recordBtn;
    private ImageButton countDownBtn;
    private ImageButton flashBtn;
    private ImageButton changeCameraBtn;
    private ImageButton deleteBtn;
    private ImageButton localFileBtn;

    private ProgressBar progressBar;
    private TextView timeCount;
    private FrameLayout cameraViewParent;
    private PowerManager.WakeLock mWakeLock;
    private ImageView smartBarSucks;
    private String tagName; // 附加的标签

    private Camera cameraDevice;
    private Camera mCamera;
    private boolean isPreviewOn = false;
    /**
     * Defaults for the preview size. initCommonPreviewSize replaces them with the size it picks,
     * and initCameraLayout uses their ratio to size the SurfaceView.
     */
    private int previewWidth = 480;
    private int previewHeight = 640;
    /**
     * Re-created in startRecordVideo when a stop or leave message has released it and set it to
     * null.
     */
    private MediaRecorder recorder = new MediaRecorder();
    Camera.Parameters cameraParameters = null;
    private AlertDialog deleteDialog;
    private View minProgress;
    /**
     * Index of the last camera whose facing matched cameraSelection in setCamera. It keeps its old
     * value when no camera matches, and stays -1 until a match is found, in which case
     * Camera.open() picks the default camera.
     */
    int defaultCameraId = -1;
    /**
     * -1 means search for 640x480 and fall back to the middle of the sorted size list; any other
     * value is an index into that list.
     */
    int defaultScreenResolution = -1;
    /**
     * Compared with CameraInfo.facing, where 0 is the back camera and 1 the front; isFrontCamera
     * tests for 1.
     */
    int cameraSelection = 0;

    private boolean rec = false;
    private String folderPath;
    boolean recording = false;
    private boolean isAllowAudio;
    private boolean isAllowVideo;
    private boolean isSelectVideo;// 录制前是否已经选择视频
    long firstTime = 0;
    /**
     * Seconds elapsed in the current recording, copied from each timer message; recordBtnClicked
     * requires at least recordingMinimumTime before a stop.
     */
    long totalTime = 0;
    private int recordingMaxTime = 300; // 最大录制时间
    private int recordingMinimumTime = 10;// 最小录制时间
    boolean recordFinish = false;
    boolean isRecordingStarted = false;
    /**
     * Set by saveRecording and cleared when a recording starts. onPause checks it: a saved session
     * only releases the camera, while an unsaved one is discarded through message 10.
     */
    private boolean isRecordingSaved = false;
    private int recordStatus = 0;// 0:初始化，1:录制状态
    private String videoPath;

    private boolean isFromFrontCamera;// 是否所属前置摄像头

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 录制视频时停止后台音质播放
        if (AudioMediaPlayService.getInstance() != null) {
            // Clears the app's audio playback service so its output does not compete with the
            // microphone during recording.
            AudioMediaPlayService.getInstance().clear();
        }

        tagName = getIntent().getStringExtra("tagName");
        setContentView(R.layout.publish);
        loadViews();
        isAllowAudio = getIntent().getBooleanExtra("isAllowAudio", false);
        isAllowVideo = getIntent().getBooleanExtra("isAllowVideo", false);
        isSelectVideo = getIntent().getBooleanExtra("isSelectVideo", false);
        // Asks for RECORD_AUDIO through the generated dispatcher. The camera itself is opened
        // later in onResume, not in the permission callback.
        PublishPermissionsDispatcher.onAudioGrantedWithPermissionCheck(Publish.this);
    }

    @Override
    public void onClick(View v) {
        if (v == localFileBtn) {
            localFileBtnClicked();
        }else if(v == deleteBtn){
            if (deleteDialog == null) {
                deleteDialog = createDeleteDialog();
            }
            deleteDialog.show();
        } else if (v == recordBtn) {
            // The fast-click check stops a double tap from starting and then at once stopping a
            // recording, which would also race the Handler messages sent on start.
            if (ClickUtils.isNotFastClick()) {
                recordBtnClicked();
            }
        }
    }

    private void loadViews() {

        smartBarSucks = (ImageView) findViewById(R.id.smartbar_sucks);
        top = (RelativeLayout) findViewById(R.id.publish_operate_area);
        // On devices with a smart bar the top operation area is hidden and a separate image takes
        // over its close action.
        if (DisplayUtil.hasSmartBar()) {
            top.setVisibility(View.GONE);
            smartBarSucks.setVisibility(View.VISIBLE);
            smartBarSucks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        recordBtn = (ImageView) findViewById(R.id.publish_record_btn);
        recordBtn.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.publish_record_process);
        progressBar.setProgress(0);
        timeCount = (TextView) findViewById(R.id.publish_time_count);

        minProgress = findViewById(R.id.publish_record_min_time);

        countDownBtn = (ImageButton) findViewById(R.id.publish_countdown_btn);
        flashBtn = (ImageButton) findViewById(R.id.publish_flash_btn);
        changeCameraBtn = (ImageButton) findViewById(R.id.publish_change_camera_btn);
        deleteBtn = (ImageButton) findViewById(R.id.publish_delete_btn);
        deleteBtn.setOnClickListener(this);
        localFileBtn = (ImageButton) findViewById(R.id.publish_local_btn);
        localFileBtn.setOnClickListener(this);

        int screenWidthPx = DisplayUtil.getScreenWidth();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) minProgress.getLayoutParams();
        // With the 10-second minimum out of a 300-second maximum, 10/300 is 1/30, so on a 1080 px
        // screen the marker sits 36 px in. This matches the minimum point if the progress bar
        // spans the full screen width.
        params.leftMargin = screenWidthPx / 30;
        minProgress.setLayoutParams(params);

        publishOperate = (RelativeLayout) findViewById(R.id.publish_operate);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) publishOperate.getLayoutParams();
        // The bottom panel fills what is left below the banner and a square region as wide as the
        // screen, extended by the progress bar height. Example: 1920 high, 1080 wide, banner 150
        // and bar 20 gives 1920-150-1080+20 = 710 px.
        lp.height = DisplayUtil.getScreenHeight() - this.getResources().getDimensionPixelSize(R.dimen.publish_banner_height) - screenWidthPx
                + this.getResources().getDimensionPixelSize(R.dimen.publish_processbar_height);
        lp.gravity = Gravity.BOTTOM;
        publishOperate.setLayoutParams(lp);

        // The Handler runs on the main thread and delivers every message to handleMessage, so
        // timer ticks and stop requests are handled in the order they were posted.
        handler = new Handler(this);
    }

    private boolean setCamera() {
        try {
            // Camera.getNumberOfCameras and getCameraInfo need API 9, so older devices skip the
            // search and open the default camera.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                int numberOfCameras = Camera.getNumberOfCameras();
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == cameraSelection) {
                        defaultCameraId = i;
                    }
                }
            }

            // The outer stopPreview releases any camera still held in mCamera, because Camera.open
            // fails while the same camera is open elsewhere.
            stopPreview();

            if (defaultCameraId >= 0) {
                cameraDevice = Camera.open(defaultCameraId);
            } else {
                cameraDevice = Camera.open();
            }
            // Rotating the preview by 90 degrees shows the landscape sensor image upright in this
            // portrait screen.
            cameraDevice.setDisplayOrientation(90);
            cameraParameters = cameraDevice.getParameters();
            return true;
        } catch (Exception e) {
            // Any failure, such as the camera being used by another app, returns false, and
            // initCameraLayout then shows a camera-busy toast.
            return false;
        }
    }

    private void initVideoRecorder() {
        generateFilePath();
    }

    private void generateFilePath() {  //生成文件path
        if (getExternalFilesDir(null) != null) {
            StringBuilder filePath;
            // The output goes under the app's own external files directory. If the Movies
            // subdirectory cannot be obtained, an equivalent folder is created by hand under the
            // files root.
            if (getExternalFilesDir(Environment.DIRECTORY_MOVIES) != null) {
                filePath = new StringBuilder(getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath());
            } else {
                File path = new File(getExternalFilesDir(null).getAbsolutePath() + File.separator + Environment.DIRECTORY_MOVIES);
                path.mkdirs();
                filePath = new StringBuilder(path.getAbsolutePath());
            }
            filePath.append(File.separator);
            // Each session gets its own folder named by the current time in milliseconds, so a
            // retake or camera switch never writes into an earlier folder.
            filePath.append(System.currentTimeMillis());
            folderPath = filePath.toString();
            Boolean isSuccess = UtilsCheckDeploy.checkSdCardUseable(folderPath);

            // If the storage check fails, the controls are disabled and the activity closes
            // instead of recording to an unusable path.
            if(!isSuccess){
                this.changeCameraBtn.setEnabled(false);
                this.recordBtn.setSelected(false);
                this.flashBtn.setSelected(false);
                this.localFileBtn.setSelected(false);
                this.deleteBtn.setSelected(false);
                this.finish();
            }else{
                filePath.append(File.separator);
                filePath.append("video.mp4");
                videoPath = filePath.toString();
            }

        }
        else {
            // No storage is available, so videoPath keeps its earlier value, and there is none on
            // the first run.
            ToastUtil.showErrorToast("找不到可用的存储空间");
        }
    }

    private void initCameraLayout() {
        // A new output folder is generated on every call, including after a camera switch or a
        // delete, and only then is the camera reopened.
        initVideoRecorder();
        boolean result = setCamera();
        // A true result with a null device is still treated as a failure, so the view is never
        // built around a missing camera.
        if(result&&cameraDevice==null){
            result=false;
        }
        if (result) {
            // 初始化预览大小
            initPreviewSize();
            int screenWidthPx = DisplayUtil.getScreenWidth();
            cameraViewParent = (FrameLayout) findViewById(R.id.camera_view_parent);
            // Because the display is rotated by 90 degrees, the preview width is the long side. A
            // 640x480 preview on a 1080 px wide screen gives a height of 1080*640/480 = 1440 px.
            int surfaceViewHeight = (int) (screenWidthPx * (previewWidth / (previewHeight * 1.0f)));
            int surfaceViewWidth = screenWidthPx;
            ViewGroup.LayoutParams mSurfaceViewLayoutParams = new FrameLayout.LayoutParams(surfaceViewWidth, surfaceViewHeight);
            // The old preview view at index 0 is removed first so that repeated calls replace it
            // rather than stacking surfaces.
            if (cameraViewParent.getChildAt(0) instanceof SurfaceView) {
                cameraViewParent.removeViewAt(0);
            }
            cameraView = new CameraView(this, cameraDevice);
            cameraView.setLayoutParams(mSurfaceViewLayoutParams);
            cameraViewParent.addView(cameraView, 0);
        } else {
                Toast.makeText(AppHolder.getApplication(), "相机被其他应用占用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重置所有拍摄按钮状态
        resetAllWidget();
        // 初始化拍摄界面
        initCameraLayout();
        // A screen-bright wake lock keeps the device awake during recording. It is taken once per
        // resume and released in onPause.
        if (mWakeLock == null) {
            // 获取唤醒锁,避免在录制过程中手机休眠从而导致录制视频失败
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, Publish.class.getName());
            mWakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isRecordingSaved == false) {
            // This is posted rather than run directly, so message 10 stops the recorder, releases
            // the camera and deletes the unsaved session folder just after onPause returns.
            handler.sendEmptyMessage(10);
        }else{
            // After a saved recording only the camera is released; the folder is kept for Preview.
            stopPreview();
        }
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (cameraView != null) {
            // Removing the view destroys its surface; onResume builds a new one through
            // initCameraLayout.
            cameraViewParent.removeView(cameraView);
        }
    }

    public void changeCameraClicked(View view) {
        // Switching from the front camera back to the rear one turns flash back on.
        // isFromFrontCamera later chooses the orientation hint in startRecordVideo.
        cameraSelection = cameraSelection == 0 ? 1 : 0;
        if (isFrontCamera()) {
            if (flashBtn.isSelected()) {
                // The torch is turned off in the parameters of the camera being switched away
                // from, since initCameraLayout then opens the other one and reloads
                // cameraParameters.
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            flashBtn.setSelected(false);
            isFromFrontCamera = true;
            flashBtn.setEnabled(false);
        } else {
            flashBtn.setEnabled(true);
            isFromFrontCamera = false;
        }
        if (isPreviewOn) {
            stopPreview();
        }
        initCameraLayout();
    }

    public void flashBtnClicked(View view) {
        try {
            if (cameraParameters != null) {
                if (view.isSelected()) {
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    view.setSelected(false);
                } else {
                    // getFlashMode returns null when the camera has no flash, so the button is not
                    // marked on for such devices. TORCH keeps the light on for the whole
                    // recording, unlike a single flash.
                    if (cameraParameters.getFlashMode() != null) {
                        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        view.setSelected(true);
                    }
                }
                // The edited parameters take effect only once they are written back to the device.
                cameraDevice.setParameters(cameraParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void recordBtnClicked() {
        try {
            if (recordStatus == 0) {
                if (cameraDevice != null) {
                    // The start only happens from the idle state and with an open camera;
                    // otherwise the tap is ignored.
                    boolean recordStartSuccessful = startRecordVideo();
                    if (recordStartSuccessful) {
                        localFileBtn.setVisibility(View.GONE);
                        deleteBtn.setVisibility(View.VISIBLE);
                        recordStatus = 1;  //录制中标志位
                        recordBtn.setImageResource(R.drawable.publish_record_btn_read);
                        recordBtn.setSelected(false);
                        changeCameraBtn.setEnabled(false);
                        flashBtn.setEnabled(false);
                        if (countDownBtn.isSelected()) {
                            SoundPlayUtil.playCountDownSound();
                        }
                        // Message 1 with arg1 0 starts the one-second timer chain at 0 seconds,
                        // and message 9 marks the recording as started. Both are handled in that
                        // order on the main thread.
                        handler.sendEmptyMessage(1);
                        handler.sendEmptyMessage(9);
                    } else {// 启动失败
                        ToastUtil.showErrorToast("录制失败，请退出重试");
                    }
                }
            } else if (recordStatus == 1) {
                // A stop before 10 seconds is ignored, so the button does nothing until the
                // minimum length is reached.
                if (totalTime >= recordingMinimumTime) {
                    handler.sendEmptyMessage(4);
                    recordBtn.setImageResource(R.drawable.publish_record_btn_init);
                }

            }
        } catch (Throwable e) {
            Log.e(TAG, "相机操作异常", e);
        }
    }

    private boolean isFrontCamera() {
        return cameraSelection == 1;
    }

    private void localFileBtnClicked() {
        Intent intent;
        /* 选择本地视频 */
        intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 选择后返回本画面 */
        startActivityForResult(intent, 129);
    }

    public void countDownBtnClicked(View view) {
        if (recordStatus != 1) {
            // The countdown sound can be toggled only while idle; during a recording taps are
            // ignored.
            countDownBtn.setSelected(countDownBtn.isSelected() ? false : true);
        }
    }

    public AlertDialog createDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认要删除吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Pending timer ticks are removed first so that no further tick advances the
                // progress bar or reschedules itself during the delete.
                handler.removeMessages(1);
                handler.sendEmptyMessage(201);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:// 计时
                // arg1 is the number of whole seconds counted so far. Each tick posts the next one
                // with arg1+1 after 1000 ms, so elapsed time follows the message chain, not the
                // clock.
                progressBar.setProgress(msg.arg1);
                totalTime = msg.arg1;
                // totalTime > 299 is true from the tick with arg1 300. It posts a single stop (the
                // hasMessages check prevents duplicates) and returns without rescheduling, so the
                // chain ends at 5:00.
                if (totalTime > recordingMaxTime - 1) {
                    if (!handler.hasMessages(4)) {
                        handler.sendEmptyMessage(4);
                    }
                    break;
                }else if(totalTime>recordingMinimumTime){
                    recordBtn.setImageResource(R.drawable.publish_record_btn_recording);
                }
                timeCount.setText(DateParseUtil.parse60(msg.arg1) + " | 5:00");
                // The chain continues only while recording. resetAllWidget sets recordStatus to 0,
                // so the next tick after a reset is the last.
                if (recordStatus == 1) {
                    Message newMsg = handler.obtainMessage(1, msg.arg1 + 1, 0);
                    handler.sendMessageDelayed(newMsg, 1000);
                }

                break;
            case 4:// 停止
                rec = false;
                if (recording && recorder != null) {
                    recording = false;
                    try {
                        // stop throws IllegalStateException when called in the wrong recorder
                        // state; it is only logged so that release still runs.
                        recorder.stop();
                    } catch (IllegalStateException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    recorder.release();
                    recorder = null;
                }
                // The outer stopPreview releases the camera and sets mCamera to null, so the
                // release call guarded just below does not run again for the same camera.
                stopPreview();
                recordBtn.setImageResource(R.drawable.publish_record_btn_init);
                showProgress("", "正在转码", false);
                // Marks the session as saved before Preview is opened, so the onPause that follows
                // the finish keeps the folder.
                saveRecording();
                if (mCamera != null) {
                    this.mCamera.release();
                }
                assemblyDraftAndRedirectToPreview();
                // 重置所有拍摄按钮状态
                resetAllWidget();
                break;
            case 9:// 开始录制
                // Sets the recording flags that stop (4), leave (10) and delete (201) check before
                // touching the recorder.
                initiateRecording();
                rec = true;
                countDownBtn.setEnabled(false);
                countDownBtn.setSelected(false);
                break;
            case 10: // 用户离开或跳转时
                rec = false;
                if (recording) {
                    recording = false;
                    try {
                        recorder.stop();
                    } catch (RuntimeException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    recorder.release();
                    recorder = null;
                }
                stopPreview();
                recordBtn.setImageResource(R.drawable.publish_record_btn_init);
                saveRecording();
                // Unlike stop, leaving deletes the whole session folder, including any partly
                // written video.
                FileUtils.deleteFile(folderPath);
                // 重置所有拍摄按钮状态
                resetAllWidget();
                break;
            case 201:// 删除
                rec = false;
                if (recording) {
                    recording = false;
                    // reset returns the recorder to its idle state without releasing it, so it can
                    // be configured again for the next take.
                    recorder.reset();
                }
                stopPreview();
                recordBtn.setImageResource(R.drawable.publish_record_btn_init);
                // With the session marked saved, a later onPause will not post message 10 for this
                // deleted take.
                saveRecording();
                FileUtils.deleteFile(folderPath);
                // 重置所有拍摄按钮状态
                resetAllWidget();
                // 重新初始化拍摄界面
                initCameraLayout();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 组装草稿，并跳转至预览界面
     */
    private void assemblyDraftAndRedirectToPreview() {
        OpusInfo opusInfo = new OpusInfo();
        opusInfo.setOpusId(System.currentTimeMillis());
        // The folder path is stored so that the draft keeps its own directory, unlike a picked
        // file, which has none.
        opusInfo.setFolderPath(folderPath);
        opusInfo.setLocalSelectFilePath(videoPath);
        opusInfo.setIsLiveRecording(true);
        if (StringUtils.isNotEmpty(tagName)) {
            opusInfo.getHashtags().add(tagName);
        }
        opusInfo.setOpusType(0);
        opusInfo.setGmtCreate(new Date());
        opusInfo.setIsFromFrontCamera(isFromFrontCamera);
        // Duration and aspect ratio are read from the finished file, so this runs after the
        // recorder has been stopped and released.
        opusInfo.setTime(VideoUtils.getMillSecondTotalTime(videoPath));
        opusInfo.setProportion(VideoUtils.getVideoProportion(videoPath));
        redirectToPreview(opusInfo);
    }

    private void saveRecording() {
        // This runs at most once per recording: the guard fails after the first call until
        // startRecordVideo clears isRecordingSaved again.
        if (isRecordingStarted
                && !isRecordingSaved) {
            isRecordingSaved = true;
            recordFinish = true;
            if (recording) {
                recording = false;
                releaseResources();
            }
        }
    }

    private void releaseResources() {
        isRecordingSaved = true;
    }

    private void initiateRecording() {
        if (!recording) {
            // firstTime records the wall-clock start, but elapsed time shown on screen comes from
            // the timer messages.
            isRecordingStarted = true;
            firstTime = System.currentTimeMillis();
            recording = true;
        }
    }

    private void resetAllWidget() {
        flashBtn.setSelected(false);
        countDownBtn.setSelected(false);
        countDownBtn.setEnabled(true);
        deleteBtn.setVisibility(View.GONE);
        changeCameraBtn.setEnabled(true);
        flashBtn.setEnabled(true);
        localFileBtn.setVisibility(View.VISIBLE);
        recordBtn.setImageResource(R.drawable.publish_record_btn_init);
        // Returns the screen to idle: recordStatus 0 makes the next record tap start a new
        // recording and ends any running timer chain.
        recordStatus = 0;
        progressBar.setProgress(0);
        rec = false;
        isRecordingStarted = false;
        recording = false;
        firstTime = 0;
        totalTime = 0;
        timeCount.setText("0:00 | 5:00");
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /* 选择本地视频后返回本画面 */
        if (resultCode == RESULT_OK) {
            // Only results for the local-video picker request are handled; a cancelled picker
            // returns another result code and is ignored.
            if (requestCode == 129) { // 本地文件返回文件路径
                // 如果所选择的视频小于10s则不允许继续录制
                final String videoPath = FileUtils.getRealPathFromURI(this, data.getData());
                // A path with any other extension is rejected. An empty path skips this check and
                // goes on to the duration check.
                if (StringUtils.isNotEmpty(videoPath)&&!(videoPath.toLowerCase(Locale.ROOT).endsWith("mp4") || videoPath.toLowerCase(Locale.ROOT).endsWith("mpg4") || videoPath.toLowerCase(Locale.ROOT).endsWith("3gp") || videoPath.toLowerCase(Locale.ROOT).endsWith("avi"))) {
                    Toast.makeText(this, "只支持mp4文件格式", Toast.LENGTH_SHORT).show();
                }else if(VideoUtils.getVideoDuration(videoPath)<10000){
                    Toast.makeText(this, "视频频文件时间小于10s不允许上传", Toast.LENGTH_SHORT).show();
                }else {
                    OpusInfo opusInfo = new OpusInfo();
                    // A picked file has no session folder and is not marked as a live recording,
                    // which tells Preview it came from storage.
                    opusInfo.setIsLiveRecording(false);
                    opusInfo.setLocalSelectFilePath(videoPath);
                    if (StringUtils.isNotEmpty(tagName)) {
                        opusInfo.getHashtags().add(tagName);
                    }
                    opusInfo.setOpusType(0);
                    opusInfo.setOpusId(System.currentTimeMillis());
                    opusInfo.setGmtCreate(new Date());
                    opusInfo.setTime(VideoUtils.getMillSecondTotalTime(videoPath));
                    opusInfo.setProportion(VideoUtils.getVideoProportion(videoPath));
                    redirectToPreview(opusInfo);
                }
            }
        }
    }

    private void redirectToPreview(OpusInfo opusInfo) {

        Intent intent = new Intent();
        intent.setClass(this, Preview.class);
        intent.putExtra("isSelectVideo", isSelectVideo);
        intent.putExtra("opusInfo", opusInfo);
        if(isSelectVideo){
            // 将结果转交给启动本页面的界面
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }
        startActivity(intent);
        // Passing 0 for both animations switches screens without a transition.
        overridePendingTransition(0, 0);
        // The camera is released before finishing so that Preview, or any other screen, can open
        // it.
        stopPreview();
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
        // The exit animation slides this screen down instead of using the default transition.
        overridePendingTransition(0, R.anim.out_to_down);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated dispatcher compares the grant results with the pending RECORD_AUDIO
        // request and calls onAudioGranted or onAudioDenied.
        PublishPermissionsDispatcher.onRequestPermissionsResult(Publish.this,requestCode,grantResults);
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void onAudioGranted(){
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void onAudioDenied(){

        // Without audio permission the recorder cannot use an audio source, so the only button
        // closes the screen.
        DialogUtil.createAlertDialogWithNoCancel(this, "权限警告", "获取权限失败，请授予应用权限后重试", null, "退出", new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                finish();
            }
            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
            }
        }).show();
    }

    private boolean startRecordVideo() {
        try {
            // 录制器可能在离开页面时已被释放
            if (recorder == null) {
                recorder = new MediaRecorder();
            }
            // Android requires the camera to be unlocked before MediaRecorder.setCamera can use
            // it. The catch block locks it again if anything below fails.
            cameraDevice.unlock();
            // 相机后置录制时适配横向屏幕时需要增加的角度
            recorder.setCamera(cameraDevice);
            if (isFromFrontCamera) {
                // Writes a rotation tag into the file so players show it upright: 270 degrees for
                // the mirrored front sensor, 90 for the rear one, matching the portrait preview.
                recorder.setOrientationHint(270);
            }else{
                recorder.setOrientationHint(90);
            }
            CamcorderProfile profile = null;
            // Takes the highest quality profile the device offers, from 1080p down to the generic
            // high profile.
            if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_1080P)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P);
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_HIGH)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            }
            if (profile != null) {
                profile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
                // The profile keeps its bit rates and codecs, but its frame size is replaced with
                // the current preview size so the file matches the on-screen preview.
                profile.videoFrameWidth = cameraParameters.getPreviewSize().width;
                profile.videoFrameHeight = cameraParameters.getPreviewSize().height;
                // Audio and video sources must be set before setProfile, which fails with
                // IllegalStateException otherwise.
                recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                recorder.setProfile(profile);
            } else {
                // Used when no profile exists: MPEG-4 output with H.264 video at 24 fps and about
                // 2 Mbit/s, and AAC audio. The format is set before the size, rates and encoders,
                // as MediaRecorder requires.
                recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setVideoSize(cameraParameters.getPreviewSize().width, cameraParameters.getPreviewSize().height);
                recorder.setAudioEncodingBitRate(44100);
                recorder.setVideoEncodingBitRate(2 * 1024 * 1024);
                recorder.setVideoFrameRate(24);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            }
            // Writes to the path built in generateFilePath; prepare then start must follow in that
            // order.
            recorder.setOutputFile(videoPath);
            recorder.prepare();
            recorder.start();
            isRecordingSaved = false;
            return true;
        } catch (Exception e) {
            recording = false;
            Log.e(TAG, "相机操作异常", e);
            // The recorder is reset and the camera locked again so a later attempt starts clean.
            try {
                if (recorder != null) {
                    recorder.reset();
                }
                // Relocking returns the camera to this process so that preview and a later attempt
                // can use it; failures here are only logged.
                cameraDevice.lock();
            } catch (RuntimeException re) {
                Log.e(TAG, "相机操作异常", re);
            }
            return false;
        }
    }

    public void closeBtnClicked(View view) {
        finish();
    }

    /**
     * 获取适合手机的预览尺寸
     */
    private void initPreviewSize() {
        initCommonPreviewSize();
    }

    private void initCommonPreviewSize() {
        // Sizes are sorted from smallest to largest, so the fallback of the middle index picks a
        // medium resolution. For 7 sizes, 7/2 = 3 gives the fourth.
        final List<Camera.Size> sizeList = DeviceUtils.getResolutionList(cameraDevice);
        if (sizeList != null && sizeList.size() > 0) {
            // 对尺寸列表进行从小到大的排序
            Collections.sort(sizeList, new DeviceUtils.ResolutionComparator());
            Camera.Size size = null;
            if (defaultScreenResolution == -1) {
                int preSize = 640;
                boolean hasSize = false;
                for (int i = 0; i < sizeList.size(); i++) {
                    size = sizeList.get(i);
                    // preSize*480/640 is 480, so the search looks for exactly 640x480. When it is
                    // not found, size is replaced below with the middle entry instead of keeping
                    // the last one checked.
                    if (size != null && size.width == preSize && size.height == preSize * 480 / 640) {
                        hasSize = true;
                        break;
                    }
                }
                if (hasSize == false) {
                    int mediumResolution = sizeList.size() / 2;
                    if (mediumResolution >= sizeList.size())
                        mediumResolution = sizeList.size() - 1;
                    size = sizeList.get(mediumResolution);
                }
            } else {
                // An index set by other code is clamped to the last entry, so an out-of-range
                // value picks the largest size.
                if (defaultScreenResolution >= sizeList.size())
                    defaultScreenResolution = sizeList.size() - 1;
                size = sizeList.get(defaultScreenResolution);
            }
            if (size != null) {
                previewWidth = size.width;
                previewHeight = size.height;
                cameraParameters.setPreviewSize(previewWidth, previewHeight);
                // Writing the parameters back applies the preview size before CameraView starts
                // the preview; initCameraLayout then uses the same values for the view's aspect
                // ratio.
                cameraDevice.setParameters(cameraParameters);
            }
        }
    }
}
