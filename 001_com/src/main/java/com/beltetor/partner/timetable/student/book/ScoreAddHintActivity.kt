/*
 * Lists the courses passed in by the caller and lets the user open course preparation for each one
 * to add a score. When preparation returns OK, the course is marked as having a score. The course
 * list arrives as a Serializable extra and is shown through CourseCommonAdapter. The tapped
 * position is kept in mClickPos until onActivityResult uses it.
 */
package com.beltetor.partner.timetable.student.book

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.timetable.course.CoursePreparationActivity
import com.beltetor.partner.timetable.student.book.adapter.CourseCommonAdapter
import com.beltetor.partner.timetable.student.book.dto.SelectableTimeResponse
import com.beltetor.partner.user.AccountManagerPartner
import java.io.Serializable

class ScoreAddHintActivity : PBaseActivity() {
    private var mAdapter: CourseCommonAdapter? =null
    private var mCourseList: MutableList<SelectableTimeResponse> = mutableListOf()
    /**
     * Position of the last course sent to preparation. It stays -1 until a button is tapped, so a
     * result that arrives without a prior tap is ignored.
     */
    private var mClickPos = -1

    companion object {

        private const val EXTRA_COURSE_LIST = "course_list"
        private const val REQUEST_ADD_SCORE = 0x123

        fun createIntent(context: Context, courseList: List<SelectableTimeResponse>): Intent {
            // The cast needs the passed list's runtime type to implement Serializable; otherwise
            // it throws ClassCastException.
            return Intent(context, ScoreAddHintActivity::class.java).putExtra(EXTRA_COURSE_LIST, courseList as Serializable)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_score_add_hint
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        mCourseList = intent.getSerializableExtra(EXTRA_COURSE_LIST) as MutableList<SelectableTimeResponse>
        initView()
    }


    private fun initView() {
        setCenterText("添加乐谱")
        // Both the right-hand text and the close button only finish the screen, and no result is
        // set here for the caller.
        setRightText("完成") {
            finish()
        }
        // An empty list shows the empty view, but the list and adapter are still set up below.
        if (mCourseList.size <= 0) {
            showEmptyView()
        } else {
            showContentView()
        }
        setRightTextColor(R.color.blackColor)
        findViewById<TextView>(R.id.btn_close).setOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.rv_course).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        var recyclerView = findViewById<RecyclerView>(R.id.rv_course)
        //禁止嵌套滚动
        recyclerView.setNestedScrollingEnabled(false)
        mAdapter = CourseCommonAdapter(this, mCourseList)
        mAdapter?.setOnScoreSelectBtnClickListener(object : CourseCommonAdapter.OnScoreSelectBtnClickListener {
            override fun onBtnClick(pos: Int) {
                mClickPos = pos
                val courseId: Long = mCourseList[pos].id
                startActivityForResult(CoursePreparationActivity.createIntent(this@ScoreAddHintActivity, PartnerValue.BizType.TYPE_PARTNER, courseId, AccountManagerPartner.getInstance().getUserId()), REQUEST_ADD_SCORE)
            }

        })
        var recycler = findViewById<RecyclerView>(R.id.rv_course)
        recycler.adapter = mAdapter

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request updates the item. The flag is set locally, and the
        // whole list is redrawn rather than reloaded.
        if (Activity.RESULT_OK == resultCode && REQUEST_ADD_SCORE == requestCode && mClickPos >= 0) {
            mCourseList[mClickPos].hasScore = true
            mAdapter?.notifyDataSetChanged()
        }
    }
}
