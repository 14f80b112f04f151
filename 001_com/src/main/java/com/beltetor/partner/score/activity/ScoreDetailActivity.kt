package com.beltetor.partner.score.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.score.dto.ScoreInfoImpl
import com.beltetor.partner.score.fragment.ScoreDetailFragment
import java.io.Serializable

/**
 * 一本曲谱的曲目列表（ScoreDetailFragment）。从选曲谱进入时带上课程计划、课程类型，可以选曲目。
 */
class ScoreDetailActivity : PBaseActivity() {

    companion object {
        const val EXTRA_SCORE_INFO = "partner_score_info"
        const val EXTRA_GOODS_TYPE = "goods_type"
        const val EXTRA_LESSON_PLAN_ID = "partner_lesson_plan_id"
        const val EXTRA_IS_EDITABLE = "partner_is_editable"
        const val EXTRA_IS_SCORE_LIB = "is_score_lib"

        @JvmStatic
        fun createIntent(context: Context?, scoreInfo: ScoreInfoImpl, goodsType: Int, lessonPlanId: Long, isEditable: Boolean): Intent {
            return Intent(context, ScoreDetailActivity::class.java)
                    .putExtra(EXTRA_SCORE_INFO, scoreInfo as Serializable)
                    .putExtra(EXTRA_GOODS_TYPE, goodsType)
                    .putExtra(EXTRA_LESSON_PLAN_ID, lessonPlanId)
                    .putExtra(EXTRA_IS_EDITABLE, isEditable)
                    .putExtra(EXTRA_IS_SCORE_LIB, true)
        }

        /** 素材库里的曲谱：只查看 */
        @JvmStatic
        fun toMaterialLibDetail(context: Context?, scoreInfo: ScoreInfoImpl): Intent {
            return Intent(context, ScoreDetailActivity::class.java)
                    .putExtra(EXTRA_SCORE_INFO, scoreInfo as Serializable)
                    .putExtra(EXTRA_IS_EDITABLE, false)
                    .putExtra(EXTRA_IS_SCORE_LIB, false)
        }
    }

    override fun getContentViewId(): Int = R.layout.piano_activity_fragment_container

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        val scoreInfo = intent.getSerializableExtra(EXTRA_SCORE_INFO) as? ScoreInfoImpl
        if (scoreInfo == null) {
            finish()
            return
        }
        initializeHeader(scoreInfo.getScoreBookName())
        val fragment = ScoreDetailFragment.getInstance(scoreInfo,
                intent.getBooleanExtra(EXTRA_IS_EDITABLE, false),
                intent.getBooleanExtra(EXTRA_IS_SCORE_LIB, true))
        supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, fragment).commit()
    }
}
