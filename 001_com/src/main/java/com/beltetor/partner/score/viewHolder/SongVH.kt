/*
 * Song search result row that takes a SongInfo and the current search keywords from an
 * IDataProvider. It shows the cover, book name and song name, and colours every place where the
 * keywords occur in either name. Swiping is turned off so the row acts as a plain tappable item. A
 * tap hands the song id back to the provider.
 */
package com.beltetor.partner.score.viewHolder

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import com.beltetor.partner.score.dto.SongInfo
import com.beltetor.partner.view.SwipeMenuLayout
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

import java.util.regex.Pattern

@TuoViewHolder(layoutId = R.layout.item_score_select)
class SongVH(itemView: View) : WaterfallRecyclerViewHolder(itemView) {
    override fun bindData(position: Int, data: Any?, context: Context?) {
        data?.let {
            if (data is IDataProvider) {
                val root = itemView
                root.findViewById<SwipeMenuLayout>(R.id.sml_container).apply {
                    //取消左滑
                    setSwipeEnable(false)
                }
                // The song id is read from the provider when the tap happens, not when the row is
                // bound.
                root.findViewById<RelativeLayout>(R.id.rl_container).setOnClickListener {
                    data.onItemClick(data.getSongInfo().songId)
                }
                root.findViewById<TextView>(R.id.tv_book_name).text = getHighLightName(data.getSongInfo().bookName, data.getSearchKeywords())
                root.findViewById<TextView>(R.id.tv_score_name).text = getHighLightName(data.getSongInfo().name, data.getSearchKeywords())
                FrescoUtil.displayImage(root.findViewById<SimpleDraweeView>(R.id.sdv_cover), data.getSongInfo().coverPath)
            }
        }
    }


    private fun getHighLightName(name: String, keyword: String): SpannableString {
        val songName: SpannableString
        // With no keyword, the name is returned with no spans.
        if (StringUtil.isEmpty(keyword)) {
            songName = SpannableString(name)
        } else {
            songName = SpannableString(name)
            // 关键字按字面匹配，避免特殊字符被当作正则
            val p = Pattern.compile(Pattern.quote(keyword))
            val m = p.matcher(name)
            // Each literal, case-sensitive occurrence gets its own span, and matches do not
            // overlap. For example, "Star" in "Little Star" spans 7 to 11, and "aa" in "aaa"
            // matches once, at 0 to 2.
            while (m.find()) {
                songName.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.bright_light_blue_two)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return songName
    }

    /**
     * Supplies the row's content and receives the tap; getSearchKeywords may be empty, in which
     * case the names show unhighlighted.
     */
    interface IDataProvider {
        fun getSearchKeywords(): String
        fun getSongInfo(): SongInfo

        fun onItemClick(songId: Long)
    }

}
