/*
 * A portrait QR scanner screen: a camera preview on a SurfaceView with a FinderView overlay.
 * onCreateView reads its arguments, opens the camera with auto focus and registers for surface
 * events. When the surface is created, it picks the preview size closest to the surface's aspect,
 * starts the preview and creates a CaptureHandler. That handler drives a loop of one-shot preview
 * frames sent to the decode thread through requestPreviewFrame. A successful decode comes back to
 * handleDecode, which beeps and passes the text to the ScanCallback. startPreview and stopPreview
 * are synchronized over the shared previewing flag, and onDestroy stops the handler before the
 * camera is released.
 */
package com.beltetor.solo.scanner;

import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.Result;

import java.util.List;

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback {

    private final String TAG = CaptureFragment.class.getName();

    private SurfaceView surfaceView;

    private FinderView finderView;

    private PreViewCallback preViewCallback;

    /**
     * Set when the surface is first set up; cleared by surfaceChanged. It stops surfaceCreated
     * from reconfiguring a camera it has already started on this surface.
     */
    private boolean hasSurface = false;
    /**
     * True between startPreview and stopPreview or releaseCamera. requestPreviewFrame only asks
     * for frames while it is true.
     */
    private boolean previewing = false;

    private boolean isNeedCorner = true;
    private int cornerColor = R.color.colorRed;
    private boolean isRedScanLine = true;

    private Camera mCamera;

    private CaptureHandler handler;

    private BeepManager beepManager;

    private ScanCallback callback;

    private AutoFocusManager autoFocusManager;

    private static final String EXTRA_IS_NEED_CORNER = "is_need_corner";
    private static final String EXTRA_CORNER_COLOR = "corner_color";
    private static final String EXTRA_IS_RED_SCAN_LINE = "is_red_scan_line";

    public static CaptureFragment newInstance() {
        // -1 means no corner color chosen. FinderView.setCornerColor then keeps its default color.
        return newInstance(true, -1, true);
    }

    public static CaptureFragment newInstance(boolean isNeedCorner, int cornerColor, boolean isRedScanLine) {
        CaptureFragment fragment = new CaptureFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_NEED_CORNER, isNeedCorner);
        bundle.putInt(EXTRA_CORNER_COLOR, cornerColor);
        bundle.putBoolean(EXTRA_IS_RED_SCAN_LINE, isRedScanLine);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the FinderView setters below, because they read the fields this fills
        // from the arguments Bundle.
        handleIntent();
        View rootView = inflater.inflate(R.layout.frg_capture, container, false);
        surfaceView = (SurfaceView) rootView.findViewById(R.id.surface_view);
        finderView = (FinderView) rootView.findViewById(R.id.finder_view);
        finderView.setNeedCorner(isNeedCorner);
        finderView.setCornerColor(cornerColor);
        finderView.setIsRedScanLine(isRedScanLine);
        // Locking to portrait matches the 90 degree display orientation set in setStartPreview and
        // the 90 degree frame rotation the decoder applies.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        beepManager = new BeepManager(getActivity());
        preViewCallback = new PreViewCallback(this);
        // The camera is opened here, before setCallback can usually have been called. An open
        // failure therefore only reaches the ScanCallback if it was set before the view was
        // created, and mCamera stays null.
        mCamera = getCamera();
        initCameraParameters();
        surfaceView.getHolder().addCallback(this);
        beepManager.init();
        return rootView;
    }

    private void handleIntent() {
        isNeedCorner = getArguments().getBoolean(EXTRA_IS_NEED_CORNER, true);
        cornerColor = getArguments().getInt(EXTRA_CORNER_COLOR, R.color.colorRed);
        isRedScanLine = getArguments().getBoolean(EXTRA_IS_RED_SCAN_LINE, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private Camera getCamera() {
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            camera = null;
            e.printStackTrace();
            if (callback != null) {
                callback.onError();
            }
        }
        return camera;
    }

    private void initCameraParameters() {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            mCamera.setParameters(parameters);
        }
    }


    /**
     * 释放camera
     */
    private void releaseCamera() {
        // Stopping the handler first shuts down the decode thread and clears its pending results.
        // Only then is the camera released, with its preview callback detached.
        previewing = false;
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void setStartPreview(Camera camera, SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            // Rotates the displayed preview by 90 degrees so the landscape camera image fills the
            // portrait-locked screen upright.
            camera.setDisplayOrientation(90);

            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始预览
    public synchronized void startPreview() {
        Camera theCamera = mCamera;
        if (theCamera != null && !previewing) {
            // The hardware preview is already running from setStartPreview in surfaceCreated. This
            // mainly marks previewing, so frames may be requested, and starts an AutoFocusManager.
            mCamera.startPreview();
            previewing = true;
            autoFocusManager = new AutoFocusManager(mCamera);
        }
    }

    //停止预览
    public synchronized void stopPreview() {
        if (autoFocusManager != null) {
            autoFocusManager.stop();
            autoFocusManager = null;
        }
        if (mCamera != null && previewing) {
            mCamera.stopPreview();
            // Clearing the callback's target handler keeps a frame already in flight from being
            // delivered to the decode thread after the stop.
            preViewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    //--------------------------------------SurfaceHolder.Callback------------------------------------//
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            Log.e(getActivity().getClass().getSimpleName(), "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The camera is only configured once per surface. The preview size is chosen from the
        // SurfaceView's current pixel size, treated as portrait.
        if (!hasSurface && mCamera != null) {
            hasSurface = true;
            final Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size preSize = getCloselyPreSize(true, surfaceView.getWidth(), surfaceView.getHeight(), parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(preSize.width,preSize.height);
            mCamera.setParameters(parameters);
            setStartPreview(mCamera, holder);
        }
        // The first surfaceCreated creates the CaptureHandler. Its constructor starts the decode
        // thread and requests the first frame, so scanning begins here.
        if (null == handler) {
            handler = new CaptureHandler(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Clearing the flag lets a later surfaceCreated choose the preview size and start the
        // preview again.
        hasSurface = false;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    //--------------------------------------SurfaceHolder.Callback------------------------------------//

    public Handler getHandler() {
        return handler;
    }

    public FinderView getFinderView() {
        return finderView;
    }

    //获取相机预览尺寸
    public Camera.Size getCameraSize() {
        return mCamera != null ? mCamera.getParameters().getPreviewSize() : null;
    }

    //请求预览帧
    public void requestPreviewFrame(Handler handler, int previewMessage) {
        Camera theCamera = mCamera;
        if (theCamera != null && previewing) {
            preViewCallback.setHandler(handler, previewMessage);
            // A one-shot callback delivers a single frame. The next frame is only requested when
            // the CaptureHandler sees a decode failure or a restart, so at most one frame is in
            // flight at a time.
            mCamera.setOneShotPreviewCallback(preViewCallback);
        }
    }

    //------------------------为解码结果处理----------------------------//

    //处理解码结果,这个是解码成功的情况下
    public void handleDecode(Result rawResult) {
        // Runs on the CaptureHandler's thread after a decode_succeeded message. Scanning then
        // pauses until restart() is called.
        beepManager.playBeepSoundAndVibrate();
        if (this.callback != null) {
            this.callback.onScanSuccess(rawResult.getText());
        }
    }

    public void setCallback(ScanCallback callback) {
        this.callback = callback;
    }

    //重新启动预览和解码
    public void restart() {
        // Calls handleMessage directly on the current thread instead of posting. It needs the
        // handler created in surfaceCreated, and only requests a new frame if the last decode
        // succeeded.
        handler.handleMessage(Message.obtain(handler, R.id.scanner_restart_preview));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseCamera stops the decode thread and the camera before the beep resources are
        // closed.
        releaseCamera();
        beepManager.close();
    }

    /**
     * 通过对比得到与宽高比最接近的尺寸（如果有相同尺寸，优先选择）
     *
     * @param surfaceWidth  需要被进行对比的原宽
     * @param surfaceHeight 需要被进行对比的原高
     * @param preSizeList   需要对比的预览尺寸列表
     * @return 得到与原宽高比例最接近的尺寸
     */
    public static Camera.Size getCloselyPreSize(boolean isPortrait, int surfaceWidth, int surfaceHeight,
                                                List<Camera.Size> preSizeList) {

        // Picks the preview size closest to the surface. In portrait, a 1080x1920 surface is
        // compared as 1920x1080, because camera preview sizes are listed landscape, width first.
        int reqTmpWidth;
        int reqTmpHeight;
        // 当屏幕为垂直的时候需要把宽高值进行调换，保证宽大于高
        if (isPortrait) {
            reqTmpWidth = surfaceHeight;
            reqTmpHeight = surfaceWidth;
        } else {
            reqTmpWidth = surfaceWidth;
            reqTmpHeight = surfaceHeight;
        }
        // 先查找preview中是否存在与surfaceview相同宽高的尺寸
        for (Camera.Size size : preSizeList) {
            // An exact match wins outright. Otherwise the closest aspect ratio is chosen: for a
            // 1.778 target, 1280x720 (delta 0) beats 640x480 (ratio 1.333).
            if (size.width == reqTmpWidth && size.height == reqTmpHeight) {
                return size;
            }
        }
        // 得到与传入的宽高比最接近的size
        float reqRatio = ((float) reqTmpWidth) / reqTmpHeight;
        float curRatio, deltaRatio;
        float deltaRatioMin = Float.MAX_VALUE;
        Camera.Size retSize = null;
        for (Camera.Size size : preSizeList) {
            curRatio = ((float) size.width) / size.height;
            deltaRatio = Math.abs(reqRatio - curRatio);
            // The strict comparison keeps the earlier of two equally close sizes. An empty list
            // leaves retSize null, and null is returned.
            if (deltaRatio < deltaRatioMin) {
                deltaRatioMin = deltaRatio;
                retSize = size;
            }
        }
        return retSize;
    }

}
