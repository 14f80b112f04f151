/*
 * Shows a camera preview on a SurfaceView by registering itself as its SurfaceHolder callback and
 * driving CameraUtils through the surface lifecycle. The camera is opened when the surface is
 * created, the preview starts when the surface changes, and the camera is released when the
 * surface is destroyed. The view size is also passed on at each layout.
 */
package com.beltetor.partner.view

import android.content.Context
import android.hardware.Camera.CameraInfo
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.beltetor.partner.utils.CameraUtils

class CameraSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, isFront: Boolean = true) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    private var mSurfaceHolder: SurfaceHolder? = null
    /**
     * When the view is inflated from XML, the generated two-argument constructor leaves isFront at
     * its default, so the front camera is used.
     */
    private var mIsFront: Boolean = true
    /**
     * Cleared when opening the camera throws, so surfaceChanged then skips starting the preview.
     */
    private var mHasInit = true

    init {
        mSurfaceHolder = this.holder
        mSurfaceHolder?.addCallback(this)
        mIsFront = isFront
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        if (mHasInit) CameraUtils.startPreviewDisplay(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        // Releases the camera even if opening it failed.
        CameraUtils.releaseCamera()
    }

    override fun surfaceCreated(holder: SurfaceHolder?) {
        try {
            mHasInit = true
            if (mIsFront) {
                CameraUtils.openFrontalCamera(30)
            } else {
                CameraUtils.openCamera(CameraInfo.CAMERA_FACING_BACK, 30)
            }
        } catch (e: Exception) {
            mHasInit = false
            Log.e("CameraSurfaceView", "exception")
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        CameraUtils.setPreviewSize(right - left, bottom - top)
    }
}
