package com.beltetor.partner.timetable.student.book

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.timetable.student.book.fragment.RCourseTeacherSelectFragment

/**
 * 约固定课：选择老师（RCourseTeacherSelectFragment）
 */
@Route(path = "/teacher/list")
class RCourseTeacherSelectActivity : PBaseActivity() {

    companion object {
        const val EXTRA_COURSE_TYPE = "ticketType"

        fun createIntent(context: Context, courseType: Int?): Intent {
            return Intent(context, RCourseTeacherSelectActivity::class.java).putExtra(EXTRA_COURSE_TYPE, courseType ?: 0)
        }
    }

    override fun getContentViewId(): Int = R.layout.piano_activity_fragment_container

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        initializeHeader("选择老师")
        val fragment = RCourseTeacherSelectFragment.getInstance(intent.getIntExtra(EXTRA_COURSE_TYPE, 0))
        supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, fragment).commit()
    }
}
