/*
 * Feeds a RecyclerView with downloaded course materials, where score items and multimedia items
 * share one row holder, MaterialListVH. The owner registers the click callbacks and calls
 * addAllData; onBindViewHolder then wraps each item in an IDataProvide whose title, icon and click
 * action depend on the item's type. Score rows report their position to the preview callback, and
 * multimedia rows report their path to the video callback.
 */
package com.beltetor.partner.score.viewHolder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.beltetor.partner.R
import com.beltetor.partner.score.dto.MultimediaMaterialResponse
import com.beltetor.partner.score.dto.ScoreMaterialResponse
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolderFactory

/**
 * 线上课程（琴谱）下载的资料列表（乐谱、视频+）
 */
class MaterialListAdapter(context: Context) : RecyclerView.Adapter<WaterfallRecyclerViewHolder>() {
    private var mImgPreviewClick: ((pos: Int) -> Unit)? = null
    private var mVideoWatchClick: ((url: String) -> Unit)? = null
    private val mContext: Context
    /**
     * Holds items of mixed types; only ScoreMaterialResponse and MultimediaMaterialResponse
     * entries are bound, and any other entry gets no bindData call.
     */
    private val mList: MutableList<Any?> = mutableListOf()

    init {
        mContext = context
    }

    fun setVideoWatchClick(videoWatchClick: ((url: String) -> Unit)?) {
        mVideoWatchClick = videoWatchClick
    }

    fun setImgPreviewClick(imgPreviewClick: ((pos: Int) -> Unit)?) {
        mImgPreviewClick = imgPreviewClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): WaterfallRecyclerViewHolder {
        // The second argument is the view type and is not used, so every row is built as
        // MaterialListVH through the holder factory.
        return TuoViewHolderFactory.getInstance().getViewHolder(mContext, MaterialListVH::class.java, parent)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(vh: WaterfallRecyclerViewHolder, pos: Int) {
        if (mList[pos] is ScoreMaterialResponse) {
            val info = mList[pos] as ScoreMaterialResponse
            val dataProvider = object : MaterialListVH.IDataProvide {
                override fun getTitle(): String? {
                    return info.name
                }

                override fun getFileHintImgRes(): Int? {
                    return R.drawable.piano_ic_file_hint
                }

                override fun getFileClick() {
                    // Passes the bind-time position, which indexes the same order the owner gave
                    // to addAllData; nothing happens while no callback is set.
                    mImgPreviewClick?.invoke(pos)
                }
            }
            vh.bindData(pos, dataProvider, mContext)
        } else if (mList[pos] is MultimediaMaterialResponse) {
            val info = mList[pos] as MultimediaMaterialResponse
            val dataProvider = object : MaterialListVH.IDataProvide {
                override fun getTitle(): String? {
                    return info.name
                }

                override fun getFileHintImgRes(): Int? {
                    return R.drawable.piano_ic_video_file_hint
                }

                override fun getFileClick() {
                    // A null path is sent as an empty string instead of skipping the callback.
                    mVideoWatchClick?.invoke(info.path ?: "")
                }
            }
            vh.bindData(pos, dataProvider, mContext)
        }
    }

    /**
     * Replaces rather than appends: an empty list just clears the rows, and the full refresh
     * redraws every row.
     */
    fun addAllData(list: List<Any?>) {
        mList.clear()
        if (list.isNotEmpty()) {
            mList.addAll(list)
        }
        notifyDataSetChanged()
    }
}
