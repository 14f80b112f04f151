/*
 * Shows the outcome of a device check as a dialog. A factory stores a detect type in arguments.
 * onCreateView looks up the title and advice text for that type in
 * DeviceDetectProcessor.DetectResult. It then shows either a single full-width button or a
 * left/right pair. Button setters must run before the view is created, since initView reads their
 * values only once.
 */
package com.beltetor.partner.liveBase.deviceDetect

import android.os.Build
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.beltetor.finger.util.StringUtil
import com.beltetor.partner.R

class DetectResultDialogFragment : BaseDetectDialogFragment() {
    private var mLeftBtnClickListener: (() -> Unit)? = null
    private var mLeftBtnContent: String? = null

    private var mRightBtnClickListener: (() -> Unit)? = null
    private var mRightBtnContent: String? = null

    private var mBottomBtnClickListener: (() -> Unit)? = null
    private var mBottomBtnContent: String? = null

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
        // When no arguments exist the type is -99. What title and advice appear then depends on
        // the DetectResult lookups.
        initView(view, arguments?.getInt("detect_type") ?: -99)
        return view
    }

    private fun initView(it: View, detectType: Int) {
        val title = it.findViewById<TextView>(R.id.tv_title)
        title.visibility = View.VISIBLE
        title.text = DeviceDetectProcessor.DetectResult.getDetectResultTitle(detectType)
        val content = it.findViewById<AppCompatTextView>(R.id.tv_content)
        // setTextAlignment exists only from API 17, so older devices skip the start alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            content.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
        }
        content.visibility = View.VISIBLE
        // The advice for the detect type is placed after a fixed label line.
        content.text = "建议:\n${DeviceDetectProcessor.DetectResult.getDetectResult(detectType)}".format()
        it.findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener {
            dismiss()
        }
        // A single full-width button replaces the left/right pair when its text is set
        if (StringUtil.isNotEmpty(mBottomBtnContent)) {
            it.findViewById<TextView>(R.id.btn_full).apply {
                visibility = View.VISIBLE
                text = mBottomBtnContent
                // Unlike the left/right pair, the full-width button does not dismiss the dialog
                // itself, so closing is up to its callback.
                setOnClickListener {
                    mBottomBtnClickListener?.invoke()
                }
            }
        } else {
            it.findViewById<LinearLayout>(R.id.ll_btn_area).visibility = View.VISIBLE
            it.findViewById<TextView>(R.id.btn_left).apply {
                text = mLeftBtnContent
                // The left and right buttons both dismiss first and then invoke their callback.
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
    }

    companion object {
        /**
         * The detect type travels in the arguments Bundle and is read back by onCreateView.
         */
        fun getInstance(detectType: Int): DetectResultDialogFragment {
            return DetectResultDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("detect_type", detectType)
                }
            }
        }
    }
}
