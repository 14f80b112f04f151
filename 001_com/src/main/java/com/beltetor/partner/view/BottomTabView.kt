/*
 * Builds a three-tab bottom bar (study, course, mine) whose first two labels depend on whether the
 * account is a teacher, and keeps exactly one tab selected. Each tab's click goes through
 * selectTab, which clears all tabs, marks one and reports its index to the registered listener.
 */
package com.beltetor.partner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.beltetor.partner.R
import com.beltetor.partner.user.AccountManagerPartner

import kotlinx.android.synthetic.main.piano_view_bottom_tab.view.*

class BottomTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // -1 matches no tab, so the selectTab(0) at the end of init passes the change guard.
    private var mCurrentTab = -1
    private var mOnTabClickListener: OnTabClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.piano_view_bottom_tab, this)
        tv_study.text = if (AccountManagerPartner.getInstance().isTeacher()) "排课情况" else "每日学习"
        tab_study.setOnClickListener {
            selectTab(0)
        }
        tv_course.text = if (AccountManagerPartner.getInstance().isTeacher()) "课后点评" else "选课"
        tab_course.setOnClickListener {
            selectTab(1)
        }
        tab_mine.setOnClickListener {
            selectTab(2)
        }

        // This runs during construction, before any listener can be registered, so the first
        // selection is never reported.
        selectTab(0)
    }

    fun setOnTabClickListener(onTabClickListener: OnTabClickListener) {
        mOnTabClickListener = onTabClickListener
    }

    private fun selectTab(pos: Int) {
        // Tapping the tab that is already current does nothing and fires no callback.
        if (mCurrentTab != pos) {
            clearSelect()
            when (pos) {
                1 -> {
                    tab_course.isSelected = true
                    mCurrentTab = 1
                }
                2 -> {
                    tab_mine.isSelected = true
                    mCurrentTab = 2
                }
                else -> {
                    tab_study.isSelected = true
                    mCurrentTab = 0
                }
            }
            mOnTabClickListener?.onTabClick(mCurrentTab)
        }
    }

    private fun clearSelect() {
        tab_study.isSelected = false
        tab_course.isSelected = false
        tab_mine.isSelected = false
    }

    public interface OnTabClickListener {
        fun onTabClick(pos: Int)
    }

}
