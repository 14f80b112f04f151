package com.beltetor.partner.utils

import android.app.Activity
import android.hardware.Camera
import android.view.Surface
import android.view.SurfaceHolder

/**
 * 设备检测用的相机预览：打开前置/后置摄像头、设置预览尺寸和方向、开始/停止预览、释放
 */
@Suppress("DEPRECATION")
object CameraUtils {

    private var mCamera: Camera? = null
    private var mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT
    private var mOrientation = 0

    /**
     * 打开指定朝向（CameraInfo.CAMERA_FACING_*）的摄像头，expectFps 为期望帧率。
     */
    fun openCamera(facing: Int, expectFps: Int) {
        if (mCamera != null) {
            releaseCamera()
        }
        val info = Camera.CameraInfo()
        var id = -1
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == facing) {
                id = i
                break
            }
        }
        mCamera = if (id >= 0) Camera.open(id) else Camera.open()
        mCameraId = if (id >= 0) id else 0
        mCamera?.let { camera ->
            val params = camera.parameters
            chooseFps(params, expectFps * 1000)
            camera.parameters = params
        }
    }

    fun openFrontalCamera(expectFps: Int) {
        openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, expectFps)
    }

    private fun chooseFps(params: Camera.Parameters, expectFps: Int) {
        val ranges = params.supportedPreviewFpsRange ?: return
        for (range in ranges) {
            if (range[0] == range[1] && range[0] == expectFps) {
                params.setPreviewFpsRange(range[0], range[1])
                return
            }
        }
    }

    /**
     * 在相机支持的预览尺寸里选一个与 width x height 最接近的。
     */
    fun setPreviewSize(width: Int, height: Int) {
        val camera = mCamera ?: return
        if (width <= 0 || height <= 0) return
        val params = camera.parameters
        val sizes = params.supportedPreviewSizes ?: return
        // 预览尺寸以横屏给出，竖屏时交换宽高再比较
        val w = Math.max(width, height)
        val h = Math.min(width, height)
        var best: Camera.Size? = null
        var bestDiff = Int.MAX_VALUE
        for (size in sizes) {
            val diff = Math.abs(size.width - w) + Math.abs(size.height - h)
            if (diff < bestDiff) {
                bestDiff = diff
                best = size
            }
        }
        best?.let {
            params.setPreviewSize(it.width, it.height)
            camera.parameters = params
        }
    }

    /**
     * 按屏幕方向计算预览方向并设置给相机，返回角度。
     */
    fun calculateCameraPreviewOrientation(activity: Activity): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(mCameraId, info)
        val degrees = when (activity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        mOrientation = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
        mCamera?.setDisplayOrientation(mOrientation)
        return mOrientation
    }

    fun startPreviewDisplay(holder: SurfaceHolder?) {
        val camera = mCamera ?: return
        try {
            camera.setPreviewDisplay(holder)
            camera.startPreview()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startPreview() {
        mCamera?.startPreview()
    }

    fun stopPreview() {
        mCamera?.stopPreview()
    }

    fun releaseCamera() {
        mCamera?.let {
            it.stopPreview()
            it.release()
        }
        mCamera = null
    }
}
