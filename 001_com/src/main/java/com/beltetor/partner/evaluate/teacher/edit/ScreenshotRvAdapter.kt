/*
 * Adapter that shows the picture paths in picList as fixed-size tiles. In edit mode each picture
 * tile shows a delete button. One extra add tile after the pictures starts image selection with
 * request code 105, so the host activity receives that result. Tapping a picture opens it through
 * the /app/big_picture route. updatePicList only appends, so the caller has to refresh the
 * adapter.
 */
package com.beltetor.partner.evaluate.teacher.edit

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.utils.DisplayUtil
import com.beltetor.partner.R
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.IntentUtils

class ScreenshotRvAdapter(
    var picList: ArrayList<String>,
    var modeEdit: Boolean = false,
    var activity: Activity?
) : RecyclerView.Adapter<ScreenshotRvAdapter.ViewHolder>() {

    /**
     * Tile size in dp, converted to pixels for each new view.
     */
    var mHeight: Float = 110f
    var mWidth: Float = 82f

    fun updatePicList(list: ArrayList<String>) {
        picList.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view is inflated without a parent, so the tile size is set here through explicit
        // layout params.
        val v = View.inflate(parent.context, R.layout.layout_view_evaluate_screenshot, null)
        val lp = ViewGroup.LayoutParams(DisplayUtil.dp2px(mWidth), DisplayUtil.dp2px(mHeight))
        v.layoutParams = lp
        return ViewHolder(v)
    }

    // In edit mode an extra "add" tile follows the pictures
    override fun getItemCount(): Int {
        return if (modeEdit) {
            picList.size + 1
        } else {
            picList.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Deletes by the position bound here; the full refresh rebinds every tile, so later
        // positions match the shorter list.
        holder.del?.setOnClickListener {
            picList.removeAt(position)
            notifyDataSetChanged()
        }

        holder.del?.visibility = if (modeEdit) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // With 3 pictures in edit mode the count is 4, so position 3 becomes the add tile.
        if (modeEdit && (picList.size == 0 || position >= picList.size)) {
            holder.pic?.let {
                it.scaleType = ImageView.ScaleType.CENTER
                it.setBackgroundResource(R.drawable.rectangle_white_f1)
                it.setImageResource(R.drawable.icon_add)
            }
            // The add tile never shows a delete button, which overrides the visibility set above.
            holder.del?.visibility = View.GONE
            holder.pic?.setOnClickListener {
                val intent = IntentUtils.redirectToSelectImageActivity(activity, null, 9, false)
                activity?.startActivityForResult(intent, 105)
            }
        } else {

            FrescoUtil.displayImage(holder.pic, picList[position])

            holder.pic?.setOnClickListener {
                val path = picList[position]
                FRouter.build("/app/big_picture")
                    .withString("picturePath", path)
                    .navigation()
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var pic: SimpleDraweeView? = itemView.findViewById<View>(R.id.iv_evaluate_screenshot) as SimpleDraweeView
        var del: ImageView? = itemView.findViewById<View>(R.id.iv_evaluate_screenshot_delete) as ImageView
    }

}
