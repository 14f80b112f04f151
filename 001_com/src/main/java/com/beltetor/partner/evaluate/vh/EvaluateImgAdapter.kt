/*
 * Lists picked image paths in a RecyclerView, where each row shows its image with Fresco, opens
 * ImagePreviewActivity on tap and has a delete button. Paths arrive through addData, and
 * getImgData hands back the same backing list. After a delete the row is removed and the optional
 * listener is told, with no arguments, so the caller can re-read the list.
 */
package com.beltetor.partner.evaluate.vh

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import com.beltetor.partner.score.dto.ImgResourceInfo
import com.beltetor.partner.tool_view.image_preview.ImagePreviewActivity

class EvaluateImgAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mDataList: MutableList<String> = ArrayList()
    private var mContext: Context = context
    /**
     * Called only after a row has actually been removed from mDataList.
     */
    private var mOnDeleteClickListener: (() -> Unit)? = null

    fun setOnDeleteClickListener(onDeleteClickListener: (() -> Unit)?) {
        mOnDeleteClickListener = onDeleteClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.piano_vh_evaluate_img, parent, false)
        return EvaluateImgVH(view)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, pos: Int) {
        val itemView = vh.itemView
        FrescoUtil.displayImage(itemView.findViewById<SimpleDraweeView>(R.id.sdv_img), mDataList[vh.adapterPosition])
        itemView.findViewById<SimpleDraweeView>(R.id.sdv_img).setOnClickListener {
            // The preview receives a list freshly built from the current paths and the holder's
            // current position.
            mContext.startActivity(ImagePreviewActivity.createIntent(mContext, getImgList(), vh.adapterPosition, false))
        }
        itemView.findViewById<ImageView>(R.id.btn_delete).setOnClickListener {
            // The bounds check skips clicks while the holder has no valid position, such as
            // NO_POSITION (-1), or a stale one past the end.
            if (vh.adapterPosition < mDataList.size && vh.adapterPosition >= 0) {
                mDataList.removeAt(vh.adapterPosition)
                notifyItemRemoved(vh.adapterPosition)
                mOnDeleteClickListener?.invoke()
            }
        }
    }

    private fun getImgList(): List<ImgResourceInfo> {
        return mDataList.map { ImgResourceInfo("", it) }.toList()
    }

    fun addData(dataList: List<String>) {
        mDataList.addAll(dataList)
        // For example, with 2 paths and 3 added, the size becomes 5, so rows 2 to 4 are announced.
        notifyItemRangeInserted(getItemCount() - dataList.size, dataList.size)
    }

    fun addData(data: String) {
        mDataList.add(data)
        notifyItemRangeInserted(getItemCount() - 1, 1)
    }

    fun getImgData(): MutableList<String> {
        // The live backing list is returned, so edits through it are not announced to the
        // RecyclerView.
        return mDataList
    }

    /**
     * A plain holder: all view lookups and listeners are set in onBindViewHolder.
     */
    inner class EvaluateImgVH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
