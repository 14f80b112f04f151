/*
 * Collects a written problem report with optional chosen categories and sends it as live feedback.
 * Each onResume fetches the category names through LoaderService and rebuilds them as toggleable
 * chips in a FlexboxLayout. A parallel list, mTagInfos, tracks each chip's selection state. The
 * send button requires non-empty text, appends the selected category names, and posts the combined
 * string with the live id from the arguments. A successful post clears the input and fires the
 * success listener, while destroying the fragment fires the dismiss listener.
 */
package com.beltetor.partner.liveBase.widget

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.ClickUtils
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseFragment
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.timetable.DemandTagInfo
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil

class LiveTechHelpFragment : PBaseFragment() {
    private var mDismissListener: (() -> Unit)? = null
    private var mTechHelpSuccessListener: (() -> Unit)? = null
    /**
     * Parallel to the chips in fbl_tag: entry i belongs to the chip created at index i, and its id
     * is updated whenever that chip is clicked.
     */
    private val mTagInfos = mutableListOf<DemandTagInfo>()

    fun setDismissListener(dismissListener: (() -> Unit)?) {
        this.mDismissListener = dismissListener
    }

    fun setTechHelpSuccessListener(techHelpSuccessListener: (() -> Unit)?) {
        this.mTechHelpSuccessListener = techHelpSuccessListener
    }

    companion object {
        const val EXTRA_LIVE_ID = "live_id"
        fun getInstance(liveId : Long?): LiveTechHelpFragment {
            val result = LiveTechHelpFragment()
            val bundle = Bundle()
            // A null liveId is stored as -1, which is also the fallback when the send handler
            // reads it back.
            bundle.putLong(EXTRA_LIVE_ID, liveId ?: -1)
            result.arguments = bundle
            return result
        }
    }

    override fun getContentViewId(): Int = R.layout.piano_fragment_tech_help

    override fun afterCreate(parentView: View) {
        super.afterCreate(parentView)
        view?.findViewById<TextView>(R.id.tv_hint)!!.text = String.format("如果遇到画面卡顿或听不到声音的情况，您可以采取以下措施：\n1、将画质调节为【流畅】\n2、暂时关闭学生或老师的画面！\n3、暂时关闭双方画面！（慎用，卡顿情况严重时考虑）")
        view?.findViewById<TextView>(R.id.btn_send_problem)?.setOnClickListener {
            if (!ClickUtils.isFastClick(1000)) {
                // Concatenating onto an empty string turns the editor's content into a String for
                // the emptiness check and for the later appending.
                var fbStr = ""
                fbStr += view?.findViewById<EditText>(R.id.et_problem_content)?.text
                if (StringUtil.isEmpty(fbStr)) {
                    ToastUtil.showNormalToast(activity, "请详细描述你选择的问题")
                    // Returning here leaves the request unsent when no description was typed, even
                    // if categories are selected.
                    return@setOnClickListener
                }
                // Each selected name is appended with a trailing tab; e.g. the text "no sound"
                // with only chip "B" of chips "A" and "B" selected gives "no soundB\t".
                mTagInfos.forEach { demandTagInfo ->
                    if (demandTagInfo.isSelect()) fbStr += demandTagInfo.name + "\t"
                }
                // Without arguments, the feedback is not sent and no message is shown.
                if (arguments != null) {
                    LoaderService.addLiveFeedback(fbStr, arguments!!.getLong(EXTRA_LIVE_ID, -1),
                            object : OkHttpRequestCallBack<Void>() {
                        override fun onBizSuccess(data: Void?) {
                            // The view may be gone by the time the response arrives, so the editor
                            // is looked up again and only cleared if present.
                            if (view?.findViewById<EditText>(R.id.et_problem_content) != null) {
                                view?.findViewById<EditText>(R.id.et_problem_content)?.text!!.clear()
                            }
                            ToastUtil.showNormalToast(activity, "反馈成功")
                            mTechHelpSuccessListener?.invoke()
                        }
                    }, this)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every outcome of the request hides the progress indicator again: success, business
        // failure and system failure.
        showProgress()
        if (activity != null) {
            // The tag list is reloaded on each resume, so selections made before the fragment
            // paused are replaced by fresh, unselected chips.
            LoaderService.getLiveFeedbackTag(object : OkHttpRequestCallBack<MutableList<String>>() {
                override fun onBizSuccess(data: MutableList<String>?) {
                    hideProgress()
                    setTechHelpTags(data)
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    hideProgress()
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    hideProgress()
                }
            }, activity ?: throw NullPointerException())
        }
    }

    private fun setTechHelpTags(tags: List<String>?) {
        // Removing the old chips and clearing mTagInfos together keeps list positions aligned with
        // the index captured by each chip's click listener.
        view?.findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.fbl_tag)?.removeAllViews()
        mTagInfos.clear()

        if (tags != null && tags.size > 0) {
            tags.forEachIndexed { index, s ->
                val tagTv = TextView(context)
                val lp = com.google.android.flexbox.FlexboxLayout.LayoutParams(
                        com.google.android.flexbox.FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        com.google.android.flexbox.FlexboxLayout.LayoutParams.WRAP_CONTENT)
                tagTv.layoutParams = lp
                tagTv.background = ContextCompat.getDrawable(context ?: throw NullPointerException(),
                        R.drawable.selector_cor_15_bg_white_blue)
                tagTv.text = s
                tagTv.textSize = 11f
                tagTv.tag = false
                tagTv.isSelected = false
                tagTv.setTextColor(ContextCompat.getColorStateList(context ?: throw NullPointerException(), R.color.white))
                tagTv.setOnClickListener {
                    tagTv.isSelected = !tagTv.isSelected
                    // id 1 marks the tag as selected, 0 as not selected
                    mTagInfos[index].id = if (!tagTv.isSelected) 0 else 1
                }
                tagTv.setPadding(DensityUtil.dip2px(context, 15f), DensityUtil.dip2px(context, 7f), DensityUtil.dip2px(context, 15f), DensityUtil.dip2px(context, 7f))
                // The margins take effect because lp is the same object already set as tagTv's
                // layoutParams, which addView uses when no params are passed.
                lp.setMargins(DensityUtil.dip2px(context, 6f), DensityUtil.dip2px(context, 6f), DensityUtil.dip2px(context, 6f), DensityUtil.dip2px(context, 6f))
                view?.findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.fbl_tag)?.addView(tagTv)

                // Each new entry starts with id 0, matching the chip's initial unselected state.
                mTagInfos.add(DemandTagInfo(s, 0))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Notifies the host after the fragment is destroyed, whatever caused it.
        mDismissListener?.invoke()
    }
}
