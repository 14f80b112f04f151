/*
 * Shows a paged list of the songs a student has played before, marks those already in the current
 * course as selected, and records the songs the user adds. getInstance packs student id, lesson
 * id, the editable flag and the current course list into the arguments, and onViewCreated reads
 * them back into fields. Those fields must be set before the first request, because the URL uses
 * the student id and the response handler compares against the current list. Each song in a
 * response becomes a HistoryScoreVH row whose provider exposes the editable flag and lesson id and
 * appends added song ids to selectSongList.
 */
package com.beltetor.partner.timetable.course

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.TypeReference
import com.beltetor.library.net.result.PaginationResult
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.timetable.course.vh.HistoryScoreVH
import com.beltetor.partner.timetable.dto.CourseScoreInfo
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale

class HistoryScoreFragment : SimpleFragment() {

    companion object {
        /**
         * Argument keys; the student and lesson keys are written as literals in getInstance and
         * must match the ones read in onViewCreated.
         */
        private val EXTRA_IS_EDITABLE: String = "is_editable"
        private val EXTRA_CURRENT_SCORE_LIST: String = "current_score_list"

        /**
         * Null arguments fall back to defaults: a null editable flag becomes false and null ids
         * become 0.
         */
        fun getInstance(studentId: Long?, lessonId: Long?, isEditable: Boolean?, currentCourseScoreList: List<CourseScoreInfo>?): HistoryScoreFragment {
            val fragment: HistoryScoreFragment = HistoryScoreFragment()
            val bundle: Bundle = Bundle()
            bundle.putBoolean(EXTRA_IS_EDITABLE, isEditable ?: false)
            bundle.putSerializable(EXTRA_CURRENT_SCORE_LIST, currentCourseScoreList as Serializable)
            bundle.putLong("partner_student_id", studentId ?: 0)
            bundle.putLong("partner_lesson_plan_id", lessonId ?: 0)
            fragment.arguments = bundle

            return fragment
        }
    }

    private var mLessonId: Long? = 0L
    private var mIsEditable: Boolean? = false
    internal var mCurrentCourseList: List<CourseScoreInfo>? = null
    var selectSongList: MutableList<Long> = ArrayList()
        private set
    internal var mStudentId: Long? = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disablePull()
        if (arguments != null) {
            val bundle = arguments!!
            mStudentId = bundle.getLong("partner_student_id")
            mLessonId = bundle.getLong("partner_lesson_plan_id")
            mIsEditable = bundle.getBoolean(EXTRA_IS_EDITABLE)
            // An absent list becomes an empty list, so the nested loop in onBizSuccess has
            // something to iterate.
            mCurrentCourseList = if (bundle.getSerializable(EXTRA_CURRENT_SCORE_LIST) != null)
                bundle.getSerializable(EXTRA_CURRENT_SCORE_LIST) as MutableList<CourseScoreInfo>
            else
                ArrayList()
        }
    }

    /**
     * The same request setup serves the first page and every later page.
     */
    private val mNetWork = object : INetwork {
        override fun getRequestBody(): Any? {
            return null
        }

        override fun getUrl(): String {
            // Locale.US keeps the %d numbers in ASCII digits whatever the device locale is.
            return String.format(Locale.US, "/api/v1.0/users/%d/musicbook/getStudentHistoryMusicSongList?studentId=%d", AccountManagerPartner.getInstance().userId, mStudentId)
        }

        override fun getTypeReference(): TypeReference<*> {
            return object : TypeReference<TuoResult<PaginationResult<List<CourseScoreInfo>>>>() {

            }
        }

        override fun pagenation(): Boolean {
            return true
        }

        override fun getCallBack(): OkHttpRequestCallBack<*> {
            return object : OkHttpRequestCallBack<PaginationResult<List<CourseScoreInfo>>>() {
                /**
                 * For each returned song, the inner loop stops at the first current-course entry
                 * with the same songId, so a song is marked at most once.
                 */
                override fun onBizSuccess(data: PaginationResult<List<CourseScoreInfo>>?) {
                    // Mark songs that are already in the current course as selected
                    if (data != null && data.pageData != null) {
                        for (courseScoreInfo in data.pageData) {
                            for (info in mCurrentCourseList!!) {
                                if (courseScoreInfo.songId == info.songId) {
                                    courseScoreInfo.isSelect = true
                                    break
                                }
                            }
                        }
                    }
                    // The second flag is true only on page 1, and the third is true when there are
                    // no more pages; e.g. pageIndex 2 with hasMorePages false gives false and
                    // true. For null data, the first flag is false and the last flag is true.
                    innerFragment.receiveData(data?.pageData, data?.pagination?.pageIndex == 1, !(data?.pagination?.hasMorePages() ?: false))
                }
            }
        }

        override fun getHttpMethod(): String {
            return "GET"
        }
    }


    override fun getFirstPageNetwork(): INetwork {
        return mNetWork
    }

    override fun getMorePageNetwork(): INetwork? {
        return mNetWork
    }


    /**
     * Only CourseScoreInfo inputs produce a row, and any other input adds nothing beyond what
     * super.assembly does.
     */
    override fun assembly(input: Any?, outputs: ArrayList<WaterfallViewDataObject>?, isLast: Boolean, isFirst: Boolean, pageDescription: String?) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription)
        if (input != null && input is CourseScoreInfo) {
            outputs?.add(WaterfallViewDataObject(HistoryScoreVH::class.java, object : HistoryScoreVH.IDataProvider {
                override val songInfo: CourseScoreInfo get() {
                    return input
                }

                override val isEditable: Boolean get() {
                    return mIsEditable ?: false
                }

                override val lessonId: Long get() {
                    return mLessonId ?: 0
                }

                // A null or zero id is ignored, and ids are appended without a duplicate check, so
                // the same song can appear twice.
                override fun addSong(songId: Long?) {
                    val id = songId ?: 0L
                    if (id != 0L) {
                        selectSongList.add(id)
                    }
                }
            }))
        }
    }
}
