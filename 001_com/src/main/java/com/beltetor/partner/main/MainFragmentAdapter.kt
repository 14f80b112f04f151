/*
 * Supplies the three pages of the main screen's pager and picks their content by whether the
 * current account is a teacher. Each created fragment is kept in a SparseArray by position, so
 * later getItem calls for that position return the same instance.
 */
package com.beltetor.partner.main

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.util.SparseArray

import com.beltetor.partner.evaluate.teacher.list.FragmentEvaluateTeacher
import com.beltetor.partner.main.student.DailyStudyFragment
import com.beltetor.partner.main.teacher.CourseTableFragment
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.weex.PianoWeexFragment

class MainFragmentAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm) {

    companion object {
        const val TAB_STUDY = 0
        const val TAB_CHOOSE_COURSE = 1
        const val TAB_MINE = 2
    }

    /**
     * Holds at most one fragment per position; an entry is only added, never replaced or removed
     * here.
     */
    private val mFragmentArr = SparseArray<Fragment>()

    override fun getItem(position: Int): Fragment {

        if (mFragmentArr.get(position) == null) {
            var fragment: Fragment? = null
            when (position) {
                // The teacher check runs only on the first request for this position, so a later
                // role change does not swap the cached page.
                TAB_STUDY -> fragment = if (AccountManagerPartner.getInstance().isTeacher) CourseTableFragment() else DailyStudyFragment.getInstance()
                TAB_CHOOSE_COURSE -> fragment = if (AccountManagerPartner.getInstance().isTeacher) FragmentEvaluateTeacher() else PianoWeexFragment.newPianoInstance("", 10000L, null, 0, false)
                TAB_MINE -> fragment = MineFragment.getInstance()
            }
            mFragmentArr.append(position, fragment)
        }

        return mFragmentArr.get(position)
    }

    override fun getCount(): Int {
        // Three pages, matching TAB_STUDY, TAB_CHOOSE_COURSE and TAB_MINE (0 to 2).
        return 3
    }
}
