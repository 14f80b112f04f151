/*
 * Teacher course table screen, which only supplies its layout id to PBaseActivity.
 */
package com.beltetor.partner.timetable.teacher

import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity

class TeacherCourseTableActivity : PBaseActivity() {

    override fun getContentViewId(): Int {
        return R.layout.piano_activity_teacher_course_table
    }
}
