package com.beltetor.partner.score.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import butterknife.ButterKnife
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.score.fragment.ScoreSquareFragment
import com.beltetor.partner.view.TextWatcherAdapter

/**
 * 曲谱广场：顶部搜索框，下面是曲谱列表（ScoreSquareFragment）；也用来显示素材库里的一组素材（不带搜索）。
 */
class ScoreSquareActivity : PBaseActivity() {

    companion object {
        private const val EXTRA_STUDENT_ID = "partner_student_id"
        private const val EXTRA_LESSON_PLAN_ID = "partner_lesson_plan_id"
        private const val EXTRA_GOODS_TYPE = "goods_type"
        private const val EXTRA_IS_EDITABLE = "partner_is_editable"
        private const val EXTRA_MATERIAL_LIB_ID = "partner_material_lib_id"
        private const val EXTRA_MATERIAL_LIB_NAME = "partner_material_lib_name"

        /** 给某个学生的某节课选曲谱（isEditable 为 false 时只能查看） */
        fun createIntent(context: Context, studentId: Long, lessonPlanId: Long, isEditable: Boolean): Intent {
            return Intent(context, ScoreSquareActivity::class.java)
                    .putExtra(EXTRA_STUDENT_ID, studentId)
                    .putExtra(EXTRA_LESSON_PLAN_ID, lessonPlanId)
                    .putExtra(EXTRA_IS_EDITABLE, isEditable)
        }

        /** 按课程类型给某节课选曲谱 */
        fun createIntent(context: Context, goodsType: Int, lessonPlanId: Long, isEditable: Boolean): Intent {
            return Intent(context, ScoreSquareActivity::class.java)
                    .putExtra(EXTRA_GOODS_TYPE, goodsType)
                    .putExtra(EXTRA_LESSON_PLAN_ID, lessonPlanId)
                    .putExtra(EXTRA_IS_EDITABLE, isEditable)
        }

        /** 素材库里的一组素材 */
        fun toMaterialLib(context: Context, libId: Long, libName: String?): Intent {
            return Intent(context, ScoreSquareActivity::class.java)
                    .putExtra(EXTRA_MATERIAL_LIB_ID, libId)
                    .putExtra(EXTRA_MATERIAL_LIB_NAME, libName)
        }
    }

    @JvmField
    var view_search_container: View? = null
    @JvmField
    var mSearchEt: EditText? = null
    @JvmField
    var mSearchClearBtn: ImageView? = null

    private var mFragment: ScoreSquareFragment? = null

    override fun getContentViewId(): Int = R.layout.piano_activity_score_square

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        ButterKnife.bind(this)
        val libId = intent.getLongExtra(EXTRA_MATERIAL_LIB_ID, -1L)
        val fragment = if (libId >= 0) {
            initializeHeader(intent.getStringExtra(EXTRA_MATERIAL_LIB_NAME) ?: "素材库")
            view_search_container?.visibility = View.GONE
            ScoreSquareFragment.getMaterialLibInstance(libId)
        } else {
            initializeHeader("曲谱广场")
            ScoreSquareFragment.getInstance(intent.getLongExtra(EXTRA_STUDENT_ID, 0L),
                    intent.getLongExtra(EXTRA_LESSON_PLAN_ID, 0L),
                    intent.getIntExtra(EXTRA_GOODS_TYPE, 0),
                    intent.getBooleanExtra(EXTRA_IS_EDITABLE, false))
        }
        mFragment = fragment
        supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, fragment).commit()
        initSearch()
    }

    private fun initSearch() {
        mSearchEt?.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                mSearchClearBtn?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        mSearchEt?.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                search(mSearchEt?.text?.toString() ?: "")
                true
            } else {
                false
            }
        }
        mSearchClearBtn?.setOnClickListener {
            mSearchEt?.setText("")
            search("")
        }
    }

    /** 用新的关键字重新加载第一页 */
    private fun search(keyWords: String) {
        val fragment = mFragment ?: return
        fragment.setKeyWords(keyWords.trim())
        fragment.innerFragment.dataProvider.initDataProvider(true)
    }
}
