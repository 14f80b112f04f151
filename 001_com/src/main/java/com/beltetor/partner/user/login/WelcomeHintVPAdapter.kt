/*
 * Supplies the welcome carousel pages. It reports 600 positions, each mapped modulo the four hint
 * strings, so the auto-advance can run a long way before it ends. Each hint gets one TextView,
 * created lazily and cached in a SparseArray. instantiateItem detaches that view from any earlier
 * parent before adding it to the container, and destroyItem does nothing, so the cached views are
 * reused.
 */
package com.beltetor.partner.user.login

import android.content.Context
import android.graphics.Color
import android.support.v4.view.PagerAdapter
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class WelcomeHintVPAdapter(context: Context) : PagerAdapter() {
    private val mContext: Context = context
    private val mViewData = SparseArray<TextView>()

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // The page key returned by instantiateItem is the view itself.
        return view == any
    }

    override fun getCount(): Int {
        return 600
    }

    override fun instantiateItem(container: ViewGroup, pos: Int): Any {
        // Maps positions onto hints: position 5 gives 5 % 4 = 1, which is the second hint.
        val realPos = pos % mHintStrList.size

        if (mViewData.get(realPos) == null) {
            val tv = TextView(mContext)
            tv.setTextColor(Color.parseColor("#FFFFFF"))
            tv.textSize = 16f
            tv.gravity = Gravity.CENTER
            tv.text = mHintStrList[realPos]
            tv.setLineSpacing(1f, 1.2f)
            mViewData.append(realPos, tv)
        }
        val v = mViewData.get(realPos)
        val vg = v.parent
        // One cached view can serve several positions, so it must leave its old parent before
        // addView, or the add would fail.
        if (vg != null) {
            (vg as ViewGroup).removeView(v)
        }
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.addView(v, lp)
        return mViewData.get(realPos)
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {}

    companion object {
        private val mHintStrList = mutableListOf("美式少儿钢琴\n直通英皇考级", "独家版权《克里蒙奇钢琴教程》\n国际认证教学效果", "全美钢琴教师协会认证  \n名校音乐老师教学", "自由约课 24小时金牌服务\n量身定制学琴计划")
    }
}
