/*
 * Shows the class-record list in CourseRecordFragment, with or without filter controls, as chosen
 * by the launch intent. In filter mode, a right-side text toggle limits records to the current
 * user as teacher. Four mutually exclusive buttons pass a filter type of null, 7, 6 or 8 to the
 * fragment. Outside filter mode only the page path is reported. handleIntent must run before
 * initView, because initView reads both values it sets.
 */
package com.beltetor.partner.course.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.analyze.AnalyzeUtil
import com.beltetor.library.common.Description
import com.beltetor.partner.R
import com.beltetor.partner.course.fragment.CourseRecordFragment
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.view.base.CommonActionBar
import kotlinx.android.synthetic.main.piano_activity_course_record.*

@Description(name = "Finger钢琴_【基础】上课记录界面")
@Route(path = "/lesson/class/record")
class CourseRecordActivity : CommonActionBar() {

    // The click handlers call into this one instance, so the filters they set reach the fragment
    // that is shown.
    private var mFragment: CourseRecordFragment? = null

    private var mIsFilterMode: Boolean = false

    // Stays -1 when the launch intent has no "partner_student_id" extra; it is passed unchanged to
    // the fragment.
    private var mStudentId: Long = -1

    companion object {

        const val EXTRA_IS_FILTER_MODE = "is_filter_mode"

        /**
         * The extra keys written here are the ones handleIntent reads back.
         */
        fun createIntent(context: Context, isFilterMode: Boolean, studentId: Long): Intent {
            return Intent(context, CourseRecordActivity::class.java)
                    .putExtra(EXTRA_IS_FILTER_MODE, isFilterMode)
                    .putExtra("partner_student_id", studentId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.piano_activity_course_record)
        handleIntent()
        initView()
    }

    private fun handleIntent() {
        mIsFilterMode = intent.getBooleanExtra(EXTRA_IS_FILTER_MODE, false)
        mStudentId = intent.getLongExtra("partner_student_id", -1)
    }

    private fun initView() {
        setCenterText("上课记录")

        if (mIsFilterMode) {
            setRightTextColor(R.color.b)
            setRightText("与我相关") {
                // The view's selected state doubles as the filter flag. Selecting passes the
                // current userId; deselecting passes null, which clears the teacher filter.
                it.isSelected = !it.isSelected
                setRightTextColor(if (it.isSelected) R.color.dark_sky_blue else R.color.b)
                mFragment?.setFilterTeacherId(if (it.isSelected) AccountManagerPartner.getInstance().userId else null)
            }

            ll_btn_area.visibility = View.VISIBLE

            // "All" starts selected, matching a fragment that has not yet been given a filter
            // type.
            btn_all.isSelected = true
            btn_all.setOnClickListener {
                // Clicking the button that is already selected does nothing, so the fragment is
                // not asked to apply the same filter again.
                if (!it.isSelected) {
                    resetBtnSelect()
                    it.isSelected = true
                    mFragment?.setFilterType(null)
                }
            }
            btn_main_course.setOnClickListener {
                if (!it.isSelected) {
                    resetBtnSelect()
                    it.isSelected = true
                    mFragment?.setFilterType(7)
                }
            }

            btn_partner_course.setOnClickListener {
                if (!it.isSelected) {
                    resetBtnSelect()
                    it.isSelected = true
                    mFragment?.setFilterType(6)
                }
            }

            btn_c2c.setOnClickListener {
                if (!it.isSelected) {
                    resetBtnSelect()
                    it.isSelected = true
                    mFragment?.setFilterType(8)
                }
            }
        } else {
            AnalyzeUtil.sendPagePath("Finger钢琴_【我的】上课记录", this, true)
        }
        // The fragment is created with the mode and student id read by handleIntent, so that call
        // must come first.
        if (mFragment == null) {
            mFragment = CourseRecordFragment.getInstance(mIsFilterMode, mStudentId)
        }
        // replace puts the fragment into fl_fragment_container in place of any fragment already
        // there.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_fragment_container, mFragment!!)
                .commit()
    }

    // Clears all four buttons so that, once the clicked handler selects its own button, exactly
    // one stays selected.
    private fun resetBtnSelect() {
        btn_all.isSelected = false
        btn_main_course.isSelected = false
        btn_partner_course.isSelected = false
        btn_c2c.isSelected = false
    }
}
