/*
 * Shows a device-detection dialog that is either an introductory hint or a camera-test step,
 * chosen by the detect_type argument. getInstance stores the step and type in the arguments, and
 * onCreateView reads them to build the step indicator, hint image, text and bottom button.
 * setFullBtnClick must be called before the view is created, because the button text and its
 * callback are read at that point. On the camera view, the callback runs only after the CAMERA
 * permission is granted; a denial shows a one-button notice dialog instead.
 */
package com.beltetor.partner.liveBase.deviceDetect

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.partner.R
import com.beltetor.partner.utils.DialogUtil
import com.beltetor.partner.view.PianoCommonDialog

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class DetectStartHintDialogFragment : BaseDetectDialogFragment() {

    companion object {
        /**
         * Both values go into the argument bundle, which onCreateView reads back under the same
         * keys.
         */
        fun getInstance(curStep: Int, detectType: Int): DetectStartHintDialogFragment {
            val dialog = DetectStartHintDialogFragment()
            val bundle = Bundle()
            bundle.putInt("cur_step", curStep)
            bundle.putInt("detect_type", detectType)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Shared by the start-view click and getCameraPermission; when it is null, the button only
     * dismisses the dialog.
     */
    private var mBottomBtnClickListener: (() -> Unit)? = null

    private var mBottomBtnContent: String? = null


    /**
     * No-op: the left-button content and click are discarded, and only setFullBtnClick has any
     * effect.
     */
    override fun setLeftBtnClick(content:String?,click: (() -> Unit)?) = apply {

    }

    override fun setRightBtnClick(content:String?,click: (() -> Unit)?) = apply {

    }

    /**
     * Call this before onCreateView. The text is copied onto the button only once, so a later call
     * changes the callback but not the label.
     */
    override fun setFullBtnClick(content:String?,click: (() -> Unit)?) = apply {
        mBottomBtnClickListener = click
        mBottomBtnContent = content
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Missing arguments fall back to step 0 and type -1.
        val curStep = arguments?.getInt("cur_step") ?: 0
        val detectType = arguments?.getInt("detect_type") ?: -1
        val contentView = inflater.inflate(R.layout.piano_fragment_dialog_detect, container, false)
        // Without a detect type the dialog is the introductory hint shown before any step
        val isStartView = detectType == DeviceDetectProcessor.DetectType.TYPE_START
        contentView.findViewById<LinearLayout>(R.id.ll_step_container).visibility = if (isStartView) View.GONE else View.VISIBLE


        if (contentView.findViewById<LinearLayout>(R.id.ll_step_container).visibility == View.VISIBLE) {
            when {
                curStep >= 0 -> {
                    contentView.findViewById<ImageView>(R.id.iv_step_1).setImageResource(R.drawable.piano_shape_layer_list_0097ff)
                }
            }
            when {
                curStep >= 1 -> {
                    contentView.findViewById<View>(R.id.view_line_1).setBackgroundResource(R.color.piano_color_primary)
                    contentView.findViewById<ImageView>(R.id.iv_step_2).setImageResource(R.drawable.piano_shape_layer_list_0097ff)
                }
            }
            when {
                curStep >= 2 -> {
                    contentView.findViewById<View>(R.id.view_line_2).setBackgroundResource(R.color.piano_color_primary)
                    contentView.findViewById<ImageView>(R.id.iv_step_3).setImageResource(R.drawable.piano_shape_layer_list_0097ff)
                }
            }
        }

        contentView.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
        // The hint image is created in code and fills fl_container, with 48dp margins on the left
        // and right.
        val iv = ImageView(contentView.context)
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        lp.setMargins(DensityUtil.dip2px(contentView.context, 48f), 0, DensityUtil.dip2px(contentView.context, 48f), 0)
        contentView.findViewById<FrameLayout>(R.id.fl_container).visibility = View.VISIBLE
        contentView.findViewById<FrameLayout>(R.id.fl_container).addView(iv, lp)
        if (isStartView) {
            iv.setImageResource(R.drawable.piano_ic_detect_start_hint)
        } else {
            iv.setImageResource(R.drawable.piano_ic_detect_camera_hint)
        }
        contentView.findViewById<AppCompatTextView>(R.id.tv_content).visibility = View.VISIBLE
        contentView.findViewById<AppCompatTextView>(R.id.tv_content).text = if (isStartView) "为了更好的体验课程\n请开始检测您上课的设备吧！" else "现在是摄像头测试，请点击打开摄像头进行测试"

        contentView.findViewById<TextView>(R.id.btn_bottom).visibility = View.VISIBLE
        contentView.findViewById<TextView>(R.id.btn_bottom).text = mBottomBtnContent
        // On the start view the callback runs at once. On the camera view it is deferred to the
        // permission flow.
        contentView.findViewById<TextView>(R.id.btn_bottom).setOnClickListener {
            if (isStartView) {
                dismiss()
                mBottomBtnClickListener?.let { it() }
            } else {
                getCameraPermissionWithPermissionCheck()
            }
        }

        return contentView
    }

    /**
     * Passes the result to the extension function of the same name, which takes only requestCode
     * and grantResults. Because the overload differs, this is not a recursive call.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Reached either directly when the permission is already held or after the user grants it. The
     * dialog is dismissed before the callback runs.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun getCameraPermission() {
        dismiss()
        mBottomBtnClickListener?.let { it() }
    }

    /**
     * Runs when the permission is refused and no rationale should be shown. It throws if the
     * fragment has no context.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    fun neverAskedAgainCameraPermission() {
        DialogUtil
                .showNoAnyCancelDialog(
                        context ?: throw NullPointerException(),
                        "",
                        "获取相机权限失败,请获取权限后使用该功能",
                        "确定",
                        object : PianoCommonDialog.PCDialogInterface {
                            override fun onClick(dialog: Dialog) {
                                dialog.cancel()
                            }
                        }
                )
    }

    /**
     * Shows the same notice as the never-ask-again case, for a refusal where a rationale may still
     * be shown.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun deniedCameraPermission() {
        DialogUtil
                .showNoAnyCancelDialog(
                        context ?: throw NullPointerException(),
                        "",
                        "获取相机权限失败,请获取权限后使用该功能",
                        "确定",
                        object : PianoCommonDialog.PCDialogInterface {
                            override fun onClick(dialog: Dialog) {
                                dialog.cancel()
                            }
                        }
                )
    }

}
