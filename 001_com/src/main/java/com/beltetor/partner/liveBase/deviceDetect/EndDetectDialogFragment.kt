/*
 * Shows the result of a device check or a network check in a dialog built from one layout, with a
 * title, a message and either one full-width button or a left/right pair. A factory method stores
 * the check result in the arguments Bundle, and onCreateView reads those arguments to pick the
 * device branch or the network branch. The button text and click callbacks live in plain fields
 * set through chainable setters. Each click runs its callback, if one is set, and then dismisses
 * the dialog.
 */
package com.beltetor.partner.liveBase.deviceDetect

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.beltetor.finger.util.SpannableUtil
import com.beltetor.partner.R

class EndDetectDialogFragment : BaseDetectDialogFragment() {

    /**
     * Callbacks are read only when a click happens, so a null value still lets the button dismiss
     * the dialog. The close icon reuses the bottom callback.
     */
    private var mLeftBtnClickListener: (() -> Unit)? = null
    private var mRightBtnClickListener: (() -> Unit)? = null
    private var mBottomBtnClickListener: (() -> Unit)? = null

    /**
     * Button labels are copied into the views once, in onCreateView, so they must be set before
     * the dialog is shown.
     */
    private var mLeftBtnContent: String? = null
    private var mRightBtnContent: String? = null
    private var mBottomBtnContent: String? = null

    companion object {
        private const val EXTRA_IS_SUCCESS = "is_success"
        private const val EXTRA_RESULT_STATE = "result_state"
        private const val EXTRA_CONTENT = "content"
        private const val EXTRA_IS_DEVICE = "is_device"

        /**
         * Marks the arguments as the device variant, so onCreateView routes to
         * initDeviceResultView. A null content is stored as given and later shown as empty text.
         */
        fun getDeviceDetectInstance(isSuccess: Boolean, content: String?): EndDetectDialogFragment {
            val fragment = EndDetectDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_IS_SUCCESS, isSuccess)
            bundle.putString(EXTRA_CONTENT, content)
            bundle.putBoolean(EXTRA_IS_DEVICE, true)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The device flag is stored as false here, and that is also the value read when the flag
         * is missing, so both cases take the network branch.
         */
        fun getNetDetectInstance(resultState: Int): EndDetectDialogFragment {
            val fragment = EndDetectDialogFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_RESULT_STATE, resultState)
            bundle.putBoolean(EXTRA_IS_DEVICE, false)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each setter returns this fragment through apply, so calls can be chained onto a factory
     * result before the dialog is shown.
     */
    override fun setLeftBtnClick(content: String?, click: (() -> Unit)?) = apply {
        mLeftBtnClickListener = click
        mLeftBtnContent = content
    }

    override fun setRightBtnClick(content: String?, click: (() -> Unit)?) = apply {
        mRightBtnClickListener = click
        mRightBtnContent = content
    }

    /**
     * This button is the only one the network view shows, and the only one the device view shows
     * on success.
     */
    override fun setFullBtnClick(content: String?, click: (() -> Unit)?) = apply {
        mBottomBtnClickListener = click
        mBottomBtnContent = content
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.piano_fragment_dialog_detect, container, false)
        val arguments = arguments
        // When arguments are null, the comparison with true fails and the network branch runs. The
        // result state then falls back to STATE_WORST.
        if (arguments?.getBoolean(EXTRA_IS_DEVICE) == true) {
            val isSuccess = arguments?.getBoolean(EXTRA_IS_SUCCESS) ?: false
            initDeviceResultView(contentView, isSuccess, arguments?.getString(EXTRA_CONTENT))
        } else {
            initNetResultView(contentView, arguments?.getInt(EXTRA_RESULT_STATE) ?: DeviceDetectProcessor.NetDetectState.STATE_WORST)
        }
        return contentView
    }

    private fun initNetResultView(contentView: View, resultState: Int) {
        // Closing with the icon runs the same callback as the bottom button, so callers cannot
        // tell the two apart.
        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            mBottomBtnClickListener?.invoke()
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_title).apply {
            visibility = View.VISIBLE
            text = DeviceDetectProcessor.NetDetectState.getStateTitleDesc(resultState)
        }
        contentView.findViewById<AppCompatTextView>(R.id.tv_content).apply {
            // textAlignment exists only from API 17, so older devices keep the layout's own
            // alignment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
            visibility = View.VISIBLE
            // POOR, GOOD and HIGH_QUALITY each get their own message. Any other value, including 0
            // from a missing key, falls to the last branch.
            text = when (resultState) {
                DeviceDetectProcessor.NetDetectState.STATE_POOR -> {
                    SpannableUtil.getBuilder("抱歉，您的网络不太顺畅，如果进行视频连接会有卡顿现象。\n")
                            .append(contentView.context, "建议：切换上课环境或减少其他设备抢占网络")
                            .setForegroundColor(ContextCompat.getColor(contentView.context, R.color.orange_F9A709))
                            .create(contentView.context)
                }
                DeviceDetectProcessor.NetDetectState.STATE_GOOD -> {
                    SpannableUtil.getBuilder("恭喜您！\n网络稳定，可以和老师视频连接")
                            .create(contentView.context)
                }
                DeviceDetectProcessor.NetDetectState.STATE_HIGH_QUALITY -> {
                    SpannableUtil.getBuilder("恭喜您！\n网络顺畅，和老师面对面视频连麦也毫无问题")
                            .create(contentView.context)
                }
                else -> {
                    // Builds the message with a suggestion line appended and set to a red
                    // foreground color, where the POOR branch uses orange.
                    SpannableUtil.getBuilder("抱歉，您的网络很不稳定，无法进行视频连麦。\n")
                            .append(contentView.context, "建议：切换上课环境或减少其他设备抢占网络")
                            .setForegroundColor(ContextCompat.getColor(contentView.context, R.color.red_FF7745))
                            .create(contentView.context)
                }
            }
        }
        contentView.findViewById<TextView>(R.id.btn_full_ok).apply {
            visibility = View.VISIBLE
            text = mBottomBtnContent
            setOnClickListener {
                mBottomBtnClickListener?.invoke()
                dismiss()
            }
        }
    }

    /**
     * On a pass, only the full-width button is made visible. On a fail, only the left/right button
     * row is made visible.
     */
    private fun initDeviceResultView(contentView: View, isSuccess: Boolean, content: String?) {
        contentView.findViewById<TextView>(R.id.tv_title).apply {
            visibility = View.VISIBLE
            // The title appends a passed or failed suffix and colors it with the primary color on
            // success or red on failure.
            text = SpannableUtil.getBuilder("设备检测")
                    .append(contentView.context, if (isSuccess) "已通过" else "未通过")
                    .setForegroundColor(ContextCompat.getColor(contentView.context, if (isSuccess) R.color.piano_color_primary else R.color.red_FF7745))
                    .create(contentView.context)
        }
        contentView.findViewById<AppCompatTextView>(R.id.tv_content).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
            visibility = View.VISIBLE
            text = content
        }
        // Even after a failed check, closing with the icon runs the bottom callback, not the left
        // or right one.
        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            mBottomBtnClickListener?.invoke()
            dismiss()
        }
        if (isSuccess) {
            contentView.findViewById<TextView>(R.id.btn_full_ok).apply {
                visibility = View.VISIBLE
                text = mBottomBtnContent
                setOnClickListener {
                    mBottomBtnClickListener?.invoke()
                    dismiss()
                }
            }
        } else {
            // Only the container is made visible here, so the two buttons inside it are assumed to
            // be visible in the layout.
            contentView.findViewById<LinearLayout>(R.id.ll_btn_area).apply {
                visibility = View.VISIBLE
                contentView.findViewById<TextView>(R.id.btn_left).apply {
                    text = mLeftBtnContent
                    setOnClickListener {
                        mLeftBtnClickListener?.invoke()
                        dismiss()
                    }
                }
                contentView.findViewById<TextView>(R.id.btn_right).apply {
                    text = mRightBtnContent
                    setOnClickListener {
                        mRightBtnClickListener?.invoke()
                        dismiss()
                    }
                }
            }
        }
    }
}
