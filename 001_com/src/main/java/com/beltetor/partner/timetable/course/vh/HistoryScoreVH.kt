/*
 * Binds one history score row: the item must implement IDataProvider, whose song supplies the book
 * name, song name and cover. The add button is shown only when editable. Its enabled state drives
 * the label and icon through setAddBtn, and pressing it marks the shared song as selected before
 * calling addSong. The two detail buttons open the song detail screen and the book detail screen.
 */
package com.beltetor.partner.timetable.course.vh

import android.content.Context
import android.view.View

import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.utils.ClickUtils
import com.beltetor.partner.R
import com.beltetor.partner.score.activity.ScoreDetailActivity
import com.beltetor.partner.score.detail.ActivityScoreSongDetail
import com.beltetor.partner.score.dto.ScoreInfoImpl
import com.beltetor.partner.timetable.dto.CourseScoreInfo
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder
import kotlinx.android.synthetic.main.item_history_score.view.*

@TuoViewHolder(layoutId = R.layout.item_history_score)
class HistoryScoreVH(itemView: View) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(position: Int, data: Any?, context: Context?) {
        // Null data returns early, so the row keeps its earlier text and click listeners.
        data ?: return

        // A non-null item that does not implement IDataProvider throws a ClassCastException here.
        val info = data as IDataProvider
        itemView.tv_book_name.text = info.songInfo.bookName
        itemView.tv_score_name.text = info.songInfo.songName
        FrescoUtil.displayImage(itemView.sdv_cover, info.songInfo.bookCover)

        itemView.btn_add.visibility = if (info.isEditable) View.VISIBLE else View.GONE
        // isSelect is stored on the song object itself, so a song added earlier stays disabled
        // when a recycled row binds it again.
        itemView.btn_add.isEnabled = !info.songInfo.isSelect
        // This must run after isEnabled is set, because setAddBtn reads the enabled state to
        // choose the text and icon.
        setAddBtn()

        itemView.btn_add.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                if (!ClickUtils.isFastClick()) {
                    // From the enabled state, this toggle disables the button so that setAddBtn
                    // then shows the added label.
                    itemView.btn_add.isEnabled = !itemView.btn_add.isEnabled
                    info.songInfo.isSelect = true
                    setAddBtn()
                    info.addSong(info.songInfo.songId)
                }
            }
        })

        itemView.btn_score_detail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                context?.apply {
                    // A null songId is sent as 0L.
                    val scoreId = info.songInfo.songId ?: 0L
                    startActivity(ActivityScoreSongDetail.createIntent(context, scoreId, false, false))
                }
            }
        })

        itemView.btn_book_detail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                context?.apply {
                    // The cast to ScoreInfoImpl always succeeds because CourseScoreInfo implements
                    // that interface.
                    startActivity(
                            ScoreDetailActivity.createIntent(
                                    context, info.songInfo as ScoreInfoImpl, -1,
                                    info.lessonId, info.isEditable
                            )
                    )
                }
            }
        })
    }

    private fun setAddBtn() {
        // Enabled means not yet added, with "添加" and the blue add icon; disabled shows "已添加" with
        // no icon, since drawable id 0 clears it.
        itemView.btn_add.text = if (itemView.btn_add.isEnabled) "添加" else "已添加"
        itemView.btn_add.setCompoundDrawablesWithIntrinsicBounds(
                if (!itemView.btn_add.isEnabled) 0 else R.drawable.ic_add_blue, 0, 0, 0
        )
    }

    // The row reads lesson id, edit permission and song from here, and reports the pressed song's
    // id back through addSong.
    interface IDataProvider {
        val lessonId: Long
        val isEditable: Boolean
        val songInfo: CourseScoreInfo
        fun addSong(songId: Long?)
    }
}
