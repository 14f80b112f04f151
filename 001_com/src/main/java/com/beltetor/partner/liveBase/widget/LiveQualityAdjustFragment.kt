/*
 * A fragment whose radio group reports a quality choice: rb_low sends 0 and rb_high sends 1 to the
 * select listener. Its destruction is reported through the dismiss listener.
 */
package com.beltetor.partner.liveBase.widget

import android.view.View
import android.widget.RadioGroup

import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseFragment

class LiveQualityAdjustFragment : PBaseFragment() {

    private var mDismissListener: (() -> Unit)? = null

    private var mQualitySelectListener: ((Int) -> Unit)? = null

    fun setDismissListener(dismissListener: (() -> Unit)?) {
        this.mDismissListener = dismissListener
    }

    fun setQualitySelectListener(qualitySelectListener: ((Int) -> Unit)?) {
        this.mQualitySelectListener = qualitySelectListener
    }

    override fun getContentViewId(): Int {
        return R.layout.piano_fragment_live_quality_adjust
    }

    override fun afterCreate(parentView: View) {
        super.afterCreate(parentView)

        // The listener fires only when the checked button changes, and any other checked id is
        // ignored.
        view!!.findViewById<RadioGroup>(R.id.rg_quality).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_low -> {
                    mQualitySelectListener?.invoke(0)
                }

                R.id.rb_high -> {
                    mQualitySelectListener?.invoke(1)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlike LiveChatFragment, this calls the dismiss listener after super.onDestroy().
        mDismissListener?.invoke()
    }

    companion object {
        /**
         * Returns a new instance with no arguments, so the caller must set both listeners itself.
         */
        fun getInstance(): LiveQualityAdjustFragment {
            return LiveQualityAdjustFragment()
        }
    }
}
