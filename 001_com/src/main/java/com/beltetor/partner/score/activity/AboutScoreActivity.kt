package com.beltetor.partner.score.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.score.fragment.AboutScoreFragment

/**
 * 与搜索关键字相关的全部曲谱（AboutScoreFragment）
 */
class AboutScoreActivity : PBaseActivity() {

    companion object {
        private const val EXTRA_STUDENT_ID = "partner_student_id"
        private const val EXTRA_LESSON_PLAN_ID = "partner_lesson_plan_id"
        private const val EXTRA_KEYWORD = "keyword"
        private const val EXTRA_IS_EDITABLE = "partner_is_editable"

        fun createIntent(context: Context, studentId: Long, lessonPlanId: Long, keyword: String?, isEditable: Boolean): Intent {
            return Intent(context, AboutScoreActivity::class.java)
                    .putExtra(EXTRA_STUDENT_ID, studentId)
                    .putExtra(EXTRA_LESSON_PLAN_ID, lessonPlanId)
                    .putExtra(EXTRA_KEYWORD, keyword)
                    .putExtra(EXTRA_IS_EDITABLE, isEditable)
        }
    }

    override fun getContentViewId(): Int = R.layout.piano_activity_fragment_container

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        initializeHeader("相关曲谱")
        val fragment = AboutScoreFragment.getInstance(intent.getLongExtra(EXTRA_STUDENT_ID, 0L),
                intent.getLongExtra(EXTRA_LESSON_PLAN_ID, 0L),
                intent.getStringExtra(EXTRA_KEYWORD) ?: "",
                intent.getBooleanExtra(EXTRA_IS_EDITABLE, false))
        supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, fragment).commit()
    }
}
