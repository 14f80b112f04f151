/*
 * Shows a camera check step as a dialog. A factory stores the step index and the front/back flag
 * in arguments, and onCreateView reads them back. It highlights the step indicators, embeds a
 * CameraSurfaceView, starts the preview through CameraUtils and shows a yes/no prompt. Button
 * setters must be called before the view is built, because initView copies their text and
 * callbacks once. The preview is stopped in onDetach.
 */
package com.beltetor.partner.liveBase.deviceDetect

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.partner.R
import com.beltetor.partner.utils.CameraUtils
import com.beltetor.partner.view.CameraSurfaceView

class CameraDetectDialogFragment : BaseDetectDialogFragment() {
    private var mLeftBtnClickListener: (() -> Unit)? = null
    private var mLeftBtnContent: String? = null
    private var mRightBtnClickListener: (() -> Unit)? = null
    private var mRightBtnContent: String? = null
    private var mBottomBtnClickListener: (() -> Unit)? = null
    private var mBottomBtnContent: String? = null

    /**
     * Returns this through apply so setters can be chained. The values are only stored and take
     * effect when initView runs.
     */
    override fun setLeftBtnClick(content: String?, click: (() -> Unit)?) = apply {
        mLeftBtnClickListener = click
        mLeftBtnContent = content
    }

    override fun setRightBtnClick(content: String?, click: (() -> Unit)?) = apply {
        mRightBtnClickListener = click
        mRightBtnContent = content
    }

    override fun setFullBtnClick(content: String?, click: (() -> Unit)?) = apply {
        mBottomBtnClickListener = click
        mBottomBtnContent = content
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.piano_fragment_dialog_detect, container, false)
        // Without arguments the step falls back to 0, so only the first indicator is highlighted.
        initView(view, arguments?.getInt("cur_step") ?: 0)
        return view
    }

    private fun initView(it: View, curStep: Int) {
        val stepView = it.findViewById<LinearLayout>(R.id.ll_step)
        stepView.visibility = View.VISIBLE
        // Highlight every step indicator up to the current one
        if (curStep >= 0) {
            it.findViewById<ImageView>(R.id.iv_step_0).setImageResource(R.drawable.piano_shape_layer_list_0097ff)
        }
        // The checks are cumulative. Step 1 colors two dots and one connecting line, and step 2
        // passes all three checks. A negative step leaves every indicator untouched.
        if (curStep >= 1) {
            it.findViewById<View>(R.id.line_step_1).setBackgroundResource(R.color.piano_color_primary)
            it.findViewById<ImageView>(R.id.iv_step_1).setImageResource(R.drawable.piano_shape_layer_list_0097ff)
        }
        if (curStep >= 2) {
            it.findViewById<View>(R.id.line_step_2).setBackgroundResource(R.color.piano_color_primary)
            it.findViewById<ImageView>(R.id.iv_step_2).setImageResource(R.drawable.piano_shape_layer_list_0097ff)
        }
        it.findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener {
            dismiss()
        }
        // With no arguments the front camera is assumed, which also picks the front-camera prompt
        // below.
        val isFront = arguments?.getBoolean(EXTRA_IS_FRONT) ?: true
        mCameraViewParent = it.findViewById<FrameLayout>(R.id.fl_container)
        mCameraViewParent?.visibility = View.VISIBLE
        mCameraSurfaceView = CameraSurfaceView(it.context, null, 0, isFront)
        // The preview is 90dp wide and as tall as its container, centred horizontally with 48dp
        // margins on both sides.
        val width = DensityUtil.dip2px(it.context, 90f)
        val lp = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        lp.gravity = Gravity.CENTER_HORIZONTAL
        lp.setMargins(DensityUtil.dip2px(it.context, 48f), 0, DensityUtil.dip2px(it.context, 48f), 0)
        mCameraViewParent?.addView(mCameraSurfaceView, lp)
        // The preview orientation is computed from the hosting activity before startPreview is
        // called.
        CameraUtils.calculateCameraPreviewOrientation(activity as Activity)
        CameraUtils.startPreview()
        it.findViewById<TextView>(R.id.tv_content)?.apply {
            visibility = View.VISIBLE
            // The prompt text is chosen by isFront, matching the camera the surface view was
            // created for.
            text = if (isFront) {
                String.format("现在是前置摄像头画面\n请问上方是否出现画面？")
            } else {
                String.format("现在是后置摄像头画面\n请问上方是否出现画面？")
            }
        }
        it.findViewById<LinearLayout>(R.id.ll_btn_area).visibility = View.VISIBLE
        it.findViewById<TextView>(R.id.btn_left).apply {
            text = mLeftBtnContent
            // The dialog is dismissed first and the caller's callback runs afterwards. Both
            // buttons behave this way.
            setOnClickListener {
                dismiss()
                mLeftBtnClickListener?.invoke()
            }

        }
        it.findViewById<TextView>(R.id.btn_right).apply {
            text = mRightBtnContent
            setOnClickListener {
                dismiss()
                mRightBtnClickListener?.invoke()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Stopping here pairs with startPreview in initView, so the preview ends when the fragment
        // leaves its activity.
        CameraUtils.stopPreview()
    }

    private var mCameraSurfaceView: CameraSurfaceView? = null
    private var mCameraViewParent: FrameLayout? = null

    companion object {
        /**
         * Arguments are stored in a Bundle, so the step and camera choice are read back in
         * onCreateView rather than passed to a constructor.
         */
        fun getInstance(curStep: Int, isFront: Boolean): CameraDetectDialogFragment {
            return CameraDetectDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("cur_step", curStep)
                    putBoolean(EXTRA_IS_FRONT, isFront)
                }
            }
        }

        private const val EXTRA_IS_FRONT = "is_front"
    }
}
