/*
 * Shows the user's course list by giving the SimpleActivity base class a MyCourseFragment and the
 * title "我的课程". It opens through the router path or through createIntent.
 */
package com.beltetor.partner.course.activity

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.common.Description
import com.beltetor.partner.course.fragment.MyCourseFragment
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity

@Description(name = "Finger钢琴_【我的课程】课程列表")
@Route(path = "/course/my")
class MyCourseActivity : SimpleActivity() {
    companion object {

        /**
         * Builds an explicit intent with no extras, because the screen reads no arguments.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, MyCourseActivity::class.java)
            return intent
        }
    }

    override fun getFragment(): Fragment = MyCourseFragment.getInstance()

    override fun getCenterText(): String = "我的课程"
}
