/*
 * Shows a fixed set of repair options as toggleable rows and reports which ones the user picked.
 * afterCreate builds the single option and hands it to setTechHelpTags, which creates one TextView
 * per option in the ll_tag container, records each in mTagViews, and wires the confirm button. On
 * confirm, the type codes of the selected rows are read back from mTagViews and passed to the
 * success listener. Destroying the fragment fires the dismiss listener; both listeners are
 * optional and are set by the host.
 */
package com.beltetor.partner.liveBase.widget

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.beltetor.library.utils.ClickUtils
import com.beltetor.library.utils.DisplayUtil
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseFragment
import com.beltetor.partner.liveBase.dto.TechFixTagInfo

class LiveTechFixFragment : PBaseFragment() {
    private var mDismissListener: (() -> Unit)? = null
    private var mTechFixSuccessListener: ((List<Int>) -> Unit)? = null

    fun setDismissListener(dismissListener: (() -> Unit)?) {
        this.mDismissListener = dismissListener
    }

    fun setTechFixSuccessListener(techFixSuccessListener: ((List<Int>) -> Unit)?) {
        this.mTechFixSuccessListener = techFixSuccessListener
    }

    /**
     * Holds the rendered rows in the order they were added; each view's tag carries its option's
     * type as an Int, which the confirm handler casts back.
     */
    private val mTagViews = mutableListOf<View>()



    companion object {
        const val EXTRA_LIVE_ID = "live_id"
        fun getInstance(liveId : Long?): LiveTechFixFragment {
            val result = LiveTechFixFragment()
            val bundle = Bundle()
            // A null liveId is stored as -1.
            bundle.putLong(EXTRA_LIVE_ID, liveId ?: -1)
            result.arguments = bundle
            return result
        }
    }

    override fun getContentViewId(): Int = R.layout.piano_fragment_tech_fix

    override fun afterCreate(parentView: View) {
        super.afterCreate(parentView)
        val tagInfoList = mutableListOf<TechFixTagInfo>()

        val tagInfo = TechFixTagInfo()
        tagInfo.title = "课件同步"
        tagInfo.type = 1
        tagInfoList.add(tagInfo)

        setTechHelpTags(tagInfoList)

        view?.findViewById<TextView>(R.id.btn_sure)?.setOnClickListener {
            // The selection is only collected when ClickUtils.isFastClick returns false, so a
            // burst of taps does not call the listener repeatedly.
            if (!ClickUtils.isFastClick()) {
                val selectList = mutableListOf<Int>()
                mTagViews.forEach {
                    // For example, if the single row (type 1) is selected, the listener receives
                    // [1]; if none is selected, it receives an empty list.
                    if (it.isSelected) selectList.add(it.tag as Int)
                }
                mTechFixSuccessListener?.invoke(selectList)
            }
        }
    }

    private fun setTechHelpTags(tags: List<TechFixTagInfo>?) {
        // Clearing both the container and mTagViews keeps them in step, so a second call replaces
        // the rows instead of appending duplicates.
        view?.findViewById<android.widget.LinearLayout>(R.id.ll_tag)?.removeAllViews()
        mTagViews.clear()

        if (tags != null && tags.size > 0) {
            tags.forEach { info ->
                val tagTv = TextView(context)
                val lp = android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT)
                tagTv.layoutParams = lp
                // Throws NullPointerException if the fragment is not attached to a context.
                tagTv.background = ContextCompat.getDrawable(context ?: throw NullPointerException(),
                        R.drawable.selector_cor_15_bg_white_blue)
                tagTv.text = info.title
                tagTv.tag = info.type
                tagTv.textSize = 11f
                tagTv.isSelected = false
                tagTv.setTextColor(ContextCompat.getColorStateList(context ?: throw NullPointerException(), R.color.white))
                tagTv.setOnClickListener {
                    // Clicking only flips the selected state; nothing is reported until the
                    // confirm button is pressed.
                    tagTv.isSelected = !tagTv.isSelected
                }
                tagTv.setPadding(0, DisplayUtil.dp2px(7f), 0, DisplayUtil.dp2px(7f))
                tagTv.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
                view?.findViewById<android.widget.LinearLayout>(R.id.ll_tag)?.addView(tagTv, lp)
                mTagViews.add(tagTv)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Notifies the host after the fragment is destroyed, whatever caused it.
        mDismissListener?.invoke()
    }
}
