/*
 * Shows a read-only profile for one student, as seen by the logged-in teacher. The launching
 * intent carries the student id, which onCreate reads before hiding the row arrows and starting an
 * async GET. The request combines that id with the current account's user id. The success callback
 * passes the parsed StudentInfo to fillData, which writes each field into its row. Missing text is
 * shown as "无", and optional description lines are hidden. The layout must be set before initView
 * and fillData, because both use the synthetic view references.
 */
package com.beltetor.partner.user.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.fastjson.TypeReference
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.net.OkHttpUtils
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.user.dto.StudentInfo
import com.beltetor.partner.utils.SimpleDateUtil
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.beltetor.solo.view.base.CommonActionBar

import kotlinx.android.synthetic.main.activity_user_info.*
import java.util.Locale

/**
 * 描述：学生个人资料
 */
class UserInfoActivity : CommonActionBar() {
    companion object {
        private const val EXTRA_STUDENT_ID = "partner_student_id"
        /**
         * If studentId is null, no usable value is stored, and the getLongExtra call in onCreate
         * falls back to 0.
         */
        fun createIntent(context: Context, studentId: Long?): Intent {
            return Intent(context, UserInfoActivity::class.java)
                    .putExtra(EXTRA_STUDENT_ID, studentId)
        }
    }

    /**
     * This value is replaced in onCreate before any request uses it, so it is never null by the
     * time the URL is built.
     */
    private var mStudentId: Long? = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info);
        supportReturn()
        setCenterText("学生资料")
        // A missing extra gives 0, and the request is still sent with that id.
        mStudentId=intent.getLongExtra(EXTRA_STUDENT_ID,0L)
        initView()
        getUserInfo()
    }

    /**
     * Every row here is display-only, so the navigation arrows are hidden.
     */
    private fun initView() {
        ic_real_name.setArrowVisible(false)
        ic_sex.setArrowVisible(false)
        ic_birthday.setArrowVisible(false)
        ic_practice_time.setArrowVisible(false)
        ic_has_piano.setArrowVisible(false)
        ic_test_level.setArrowVisible(false)
        ic_learning_book.setArrowVisible(false)
        ic_learning_time.setArrowVisible(false)
        ic_piano_level.setArrowVisible(false)
        ic_report_time.setArrowVisible(false)
    }

    private fun getUserInfo() {
        // Locale.US keeps the %d digits ASCII. For example, student 42 and teacher 7 give
        // ".../api/v1.0/users/42/teacher/7/getStudentInspectInfoResponse".
        var url=StringBuilder(EnvironmentUtils.getHttpServerUrl()).append(String.format(Locale.US, "/api/v1.0/users/%d/teacher/%d/getStudentInspectInfoResponse",mStudentId, AccountManagerPartner.getInstance().userId)).toString()
        // The TypeReference gives the parser the full envelope type TuoResult<StudentInfo>. Only
        // onBizSuccess is overridden, so views are filled only on that path.
        OkHttpUtils.getInstance().sendAsync("GET", url, null, object : OkHttpRequestCallBack<StudentInfo>() {

            override fun onBizSuccess(data: StudentInfo?) {
                fillData(data)
            }
        }, this, object : TypeReference<TuoResult<StudentInfo>>() {

        })
    }

    /**
     * A null payload leaves every view as it was.
     */
    private fun fillData(data: StudentInfo?) {
        data?.let {
            // Tapping the avatar opens the big-picture route with the same icon path that is
            // displayed.
            iv_avatar.setOnClickListener{FRouter.build("/app/big_picture").withString("picturePath",data.userProfileResponse?.userInfo?.iconPath).navigation()}
            FrescoUtil.displayImage(iv_avatar, data.userProfileResponse?.userInfo?.iconPath)
            ic_real_name.setContent(data.userProfileResponse?.userInfo?.realName)
            // Any sex value other than 1, including null, shows "女".
            ic_sex.setContent(if (data.userProfileResponse?.userInfo?.sex==1)"男" else "女")
            // The birthday row shows age, not a date. The value goes through toInt and gets the
            // suffix "岁", and a null age shows "无".
            ic_birthday.setContent(data.userProfileResponse?.age?.let{"${it.toInt()}岁"}?:"无")
            // The text rows use the same rule: an empty or null string shows "无", and otherwise
            // the raw server text is shown.
            ic_practice_time.setContent(if(StringUtil.isEmpty(data.userProfileResponse?.studentExt?.learningAge))"无" else data.userProfileResponse?.studentExt?.learningAge)
            ic_has_piano.setContent(if(StringUtil.isEmpty(data.userProfileResponse?.studentExt?.hasPiano))"无" else data.userProfileResponse?.studentExt?.hasPiano)
            ic_test_level.setContent(if(StringUtil.isEmpty(data.userProfileResponse?.studentExt?.instrumentLevel))"无" else data.userProfileResponse?.studentExt?.instrumentLevel)
            ic_learning_book.setContent(if(StringUtil.isEmpty(data.userProfileResponse?.studentExt?.learningBook))"无" else data.userProfileResponse?.studentExt?.learningBook)
            tv_notice.text = if(StringUtil.isEmpty(data.userProfileResponse?.studentExt?.needTeacherNotice))"无" else data.userProfileResponse?.studentExt?.needTeacherNotice
            ic_learning_time.setContent(if(StringUtil.isEmpty(data.learnTotalTime))"无" else data.learnTotalTime)
            ic_piano_level.setContent(if(StringUtil.isEmpty(data.pianoGrade))"无" else data.pianoGrade)
            tv_frequency.text=if(StringUtil.isEmpty(data.learnFrequency))"无" else data.learnFrequency
            // The tips line is hidden when empty. Its text is also cleared, so no earlier text
            // stays behind.
            tv_frequency_desc.visibility=if(StringUtil.isEmpty(data.learnFrequencyTips))View.GONE else View.VISIBLE
            tv_frequency_desc.text=if(StringUtil.isEmpty(data.learnFrequencyTips))"" else data.learnFrequencyTips
            tv_problem.text=if(StringUtil.isEmpty(data.practiceProblem))"无" else data.practiceProblem
            tv_problem_desc.visibility=if(StringUtil.isEmpty(data.practiceProblemResult))View.GONE else View.VISIBLE
            tv_problem_desc.text=if(StringUtil.isEmpty(data.practiceProblemResult))"" else data.practiceProblemResult
            // A null inspectTime shows "无", and any other value is passed to SimpleDateUtil for
            // display.
            ic_report_time.setContent(if(data.inspectTime==null)"无" else SimpleDateUtil.getCommonDateFormat(data.inspectTime))
        }
    }


}
