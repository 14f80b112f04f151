/*
 * Shows a lesson's class requirement text and lets a student submit it when the screen is opened
 * as editable. createIntent packs the lesson id, the text and the editable flag. onCreate calls
 * handleIntent first, because the toolbar setup, the initial text and the enabled state all read
 * the fields it fills. The right-hand "完成" action sends the edit box content with the lesson id
 * and closes the screen once the server reports success. A text watcher keeps a character counter
 * against 512 in step with the edit box.
 */
package com.beltetor.partner.timetable.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.beltetor.finger.util.StringUtil
import com.beltetor.library.common.Description
import com.beltetor.library.utils.ClickUtils
import com.beltetor.partner.R
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.timetable.dto.CourseOptionRequest
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.view.TextWatcherAdapter
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.view.base.CommonActionBar

@Description(name = "Finger钢琴_【陪练】课程要求")
class CourseRequirementActivity : CommonActionBar() {

    private var mLessonId: Long? = null
    private var mRequirement: String? = ""
    private var mIsEditable = false

    companion object {
        /**
         * Extras left null fall back in handleIntent: a null lessonId reads back as 0 and a null
         * isEditable as true.
         */
        fun createIntent(context: Context, lessonId: Long?, requirement: String?, isEditable: Boolean?): Intent = Intent(context, CourseRequirementActivity::class.java)
                .putExtra(EXTRA_LESSON_ID, lessonId)
                .putExtra(EXTRA_REQUIREMENT, requirement)
                .putExtra(EXTRA_IS_EDITABLE, isEditable)

        private const val EXTRA_LESSON_ID = "lesson_id"
        private const val EXTRA_REQUIREMENT = "requirement"
        private const val EXTRA_IS_EDITABLE = "is_editable"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent()
        setContentView(R.layout.activity_course_requirement)
        supportReturn()
        setCenterText("课堂要求")
        if (mIsEditable) {
            // Only a student account gets the submit action, even on an editable screen.
            if (AccountManagerPartner.getInstance().isStudent) {
                setRightTextColor(R.color.black_two)
                setRightText("完成", View.OnClickListener {
                    // isFastClick drops rapid repeat taps, so one tap sends one request.
                    if (!ClickUtils.isFastClick()) {
                        addRequirement()
                    }
                })
            }
        }
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                // The counter shows the text length over 512, e.g. "abc" gives "3\t/\t 512". Empty
                // text gives the same form with 0.
                if (StringUtil.isEmpty(s.toString())) {
                    findViewById<TextView>(R.id.tv_count).setText("0" + "\t/\t 512")
                } else {
                    findViewById<TextView>(R.id.tv_count).setText(s.toString().length.toString() + "\t/\t 512")
                }
            }
        })
        if (mIsEditable)
            // Students, the only ones with a submit action, see the raw text, so the "暂无课堂要求"
            // placeholder never ends up in what they send.
            if (AccountManagerPartner.getInstance().isStudent) {
                findViewById<EditText>(R.id.et_content).setText(mRequirement)
            } else {
                findViewById<EditText>(R.id.et_content).setText(if (StringUtil.isEmpty(mRequirement)) "暂无课堂要求" else mRequirement)
            }
        else {
            findViewById<EditText>(R.id.et_content).setText(if (StringUtil.isEmpty(mRequirement)) "暂无课堂要求" else mRequirement)
        }
        // A read-only screen disables the box, so the placeholder or existing text cannot be
        // changed.
        findViewById<EditText>(R.id.et_content).isEnabled = mIsEditable
    }

    /**
     * Builds a CourseOptionRequest from the lesson id and the current box text. The screen closes
     * only in onBizSuccess; this callback adds no other outcome.
     */
    private fun addRequirement() {
        var param = CourseOptionRequest()
        param.lessonPlanId = mLessonId
        param.demand = findViewById<EditText>(R.id.et_content).text.toString()
        LoaderService.addCourseRequirement(param, object : OkHttpRequestCallBack<Void>() {
            override fun onBizSuccess(data: Void?) {
                ToastUtil.showNormalToast(this@CourseRequirementActivity, "添加成功")
                finish()
            }

        }, this)
    }

    private fun handleIntent() {
        mLessonId = intent.getLongExtra(EXTRA_LESSON_ID, 0L)
        mRequirement = intent.getStringExtra(EXTRA_REQUIREMENT)
        mIsEditable = intent.getBooleanExtra(EXTRA_IS_EDITABLE, true)
    }
}
