/*
 * Hosts a HistoryScoreFragment for picking earlier scores and, on leaving, attaches the picked
 * songs to the lesson plan. The fragment is built once from the intent extras: student id, lesson
 * plan id, editable flag and the current score list. finish is intercepted. While songs are
 * selected and not yet added, it posts their ids instead of closing. A successful post sets
 * mIsAddSuc and calls finish again, which then really closes. A SongAddEvent from the event bus
 * also routes through finish, and the bus registration spans onCreate to onDestroy.
 */
package com.beltetor.partner.timetable.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.alibaba.fastjson.TypeReference
import com.beltetor.library.common.Description
import com.beltetor.library.net.OkHttpUtils
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.score.event.SongAddEvent
import com.beltetor.partner.timetable.dto.CourseOptionRequest
import com.beltetor.partner.timetable.dto.CourseScoreInfo
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity

import java.io.Serializable

@Description(name = "Finger钢琴_【陪练】历史曲谱")
class HistoryScoreActivity : SimpleActivity() {

    private var mFragment: HistoryScoreFragment? = null
    private var mIsAddSuc: Boolean = false

    companion object {
        fun createIntent(context: Context, studentId: Long?, lessonId: Long?, isEditable: Boolean?, currentCourseScoreList: List<CourseScoreInfo>): Intent = Intent(context, HistoryScoreActivity::class.java)
                .putExtra("partner_student_id", studentId)
                .putExtra("partner_lesson_plan_id", lessonId)
                .putExtra(EXTRA_IS_EDITABLE, isEditable)
                .putExtra(EXTRA_CURRENT_SCORE_LIST, currentCourseScoreList as Serializable)

        private const val EXTRA_IS_EDITABLE = "is_editable"
        private const val EXTRA_CURRENT_SCORE_LIST = "current_score_list"
    }

    override fun getFragment(): Fragment {
        // Created lazily and kept, so later calls, including the one in finish, see the same
        // fragment and its selection.
        if (mFragment == null) {
            mFragment = HistoryScoreFragment.getInstance(intent.getLongExtra("partner_student_id", 0L),
                    intent.getLongExtra("partner_lesson_plan_id", 0L),
                    intent.getBooleanExtra(EXTRA_IS_EDITABLE, false),
                    intent.getSerializableExtra(EXTRA_CURRENT_SCORE_LIST) as MutableList<CourseScoreInfo>)
        }
        return mFragment as HistoryScoreFragment
    }

    override fun getCenterText(): String {
        return "历史乐谱"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this)
    }

    fun onEvent(songAddEvent: SongAddEvent) {
        finish()
    }

    override fun finish() {
        // Closes at once when no fragment exists, nothing is selected, or the add already
        // succeeded. With, say, two selected ids on the first call, it sends them and stays open.
        if (mFragment != null && mFragment?.selectSongList?.size ?: 0 > 0 && !mIsAddSuc) {
            mIsAddSuc = false
            addCourseSong((getFragment() as HistoryScoreFragment).selectSongList)
        } else {
            super.finish()
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no further SongAddEvent reaches this activity.
        EventBusUtil.unRegister(this)
        super.onDestroy()
    }

    /**
     * Posts the lesson plan id, 0 if the extra is missing, with the chosen song ids to the user's
     * musicbook endpoint. Only onBizSuccess sets mIsAddSuc and retries finish, which then reaches
     * super.finish.
     */
    private fun addCourseSong(songList: List<Long>?) {
        var request = CourseOptionRequest()
        request.lessonPlanId = intent.getLongExtra("partner_lesson_plan_id", 0L)
        request.musicSongIdList = songList

        OkHttpUtils.getInstance().sendAsync("POST",
                "${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/musicbook/addMusicSongForLessonPlan",
                request,
                object : OkHttpRequestCallBack<Any?>() {

                    override fun onBizSuccess(data: Any?) {
                        ToastUtil.showNormalToast(this@HistoryScoreActivity, "添加成功")
                        mIsAddSuc = true
                        finish()
                    }

                },
                this,
                object : TypeReference<TuoResult<Void>>() {

                }
        )
    }

}
