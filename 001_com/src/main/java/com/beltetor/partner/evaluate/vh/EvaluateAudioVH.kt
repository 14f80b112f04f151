/*
 * Binds one audio row from an IDataProvider: the delete button shows only in edit mode, and the
 * player gets the resource path and duration. Deleting pauses playback, deletes the file at that
 * path and then asks the provider to drop the row.
 */
package com.beltetor.partner.evaluate.vh

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.beltetor.partner.R
import com.beltetor.partner.view.SimpleAudioPlayerView
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

import java.io.File

@TuoViewHolder(layoutId = R.layout.piano_vh_evaluate_audio)
class EvaluateAudioVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(pos: Int, data: Any?, context: Context?) {
        // Only a provider object is accepted here, so passing the raw resource leaves the row
        // unbound.
        if (data !is IDataProvider || context == null) {
            return
        }
        itemView.findViewById<ImageView>(R.id.btn_delete).visibility = if (data.isEdit) View.VISIBLE else View.GONE
        // Playback is paused before the file is deleted. File.delete returns false rather than
        // throwing when nothing is removed, so onDeleteBtnClick still runs.
        itemView.findViewById<ImageView>(R.id.btn_delete).setOnClickListener {
            itemView.findViewById<SimpleAudioPlayerView>(R.id.sapv_audio).pause()
            File(data.res).delete()
            data.onDeleteBtnClick()
        }
        itemView.findViewById<SimpleAudioPlayerView>(R.id.sapv_audio).setDataResource(data.res)
        itemView.findViewById<SimpleAudioPlayerView>(R.id.sapv_audio).setDuration(data.duration)
    }

    interface IDataProvider {
        val res: String

        val duration: Long

        val isEdit: Boolean

        fun onDeleteBtnClick()
    }
}
