/*
 * RecyclerView adapter that shows CourseMaterialInfo items in MaterialLibraryVH rows. Each bind
 * wraps the item at its position in an IDataProvider, and the holder reads the name, flags and id
 * through that wrapper. Check-button clicks go back through the wrapper to the listener set with
 * setOnMaterialSelectListener. addAllData replaces the whole list and redraws every row.
 */
package com.beltetor.partner.score.viewHolder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.beltetor.partner.course.dto.CourseMaterialInfo
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolderFactory

class MaterialLibraryAdapter(context: Context) : RecyclerView.Adapter<WaterfallRecyclerViewHolder>() {

    /**
     * Set to an empty list in init and never reassigned, so the !! uses in this class do not meet
     * null.
     */
    private var mList: MutableList<CourseMaterialInfo>? = null
    private var mContext: Context? = null

    init {
        mContext = context
        mList = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaterfallRecyclerViewHolder {
        // Every row uses MaterialLibraryVH whatever the viewType is, and the factory result is
        // cast to the common holder type.
        return TuoViewHolderFactory.getInstance().getViewHolder(mContext, MaterialLibraryVH::class.java, parent) as WaterfallRecyclerViewHolder
    }

    override fun getItemCount(): Int {
        return mList!!.size
    }

    override fun onBindViewHolder(holder: WaterfallRecyclerViewHolder, position: Int) {
        // Each method reads mList when it is called, using the position captured at bind time, so
        // it does not copy the item's values up front.
        var dataProvider = object : MaterialLibraryVH.IDataProvider {
            override fun getId(): Long? {
                return mList!![position].id
            }

            override fun getName(): String? {
                return   mList!![position].basicDesc
            }

            override fun isLastClassStudy(): Boolean {
                return mList!![position].isLastClassStudy()
            }

            override fun isSelect(): Boolean {
                return mList!![position].isSelect()
            }

            override fun onSelectClick(materialId: Long?, isSelect: Boolean) {
                // When no listener is set the click is dropped. The adapter does not change the
                // item's own selection here.
                mOnMaterialSelectListener?.invoke(materialId,isSelect)
            }
        }

        holder.bindData(position, dataProvider, mContext)
    }

    private var mOnMaterialSelectListener:((contentId: Long?, isSelect: Boolean) -> Unit)? = null
    fun setOnMaterialSelectListener(onMaterialSelectListener:((contentId: Long?, isSelect: Boolean) -> Unit)?){
        mOnMaterialSelectListener = onMaterialSelectListener
    }

    /**
     * A null or empty list leaves the adapter empty.
     */
    fun addAllData(list: List<CourseMaterialInfo>?) {
        mList!!.clear()
        if (list != null&&list.isNotEmpty()) {
            mList!!.addAll(list)
        }
        // A full refresh rebinds every visible row, and each row's check state is reset from
        // isSelect().
        notifyDataSetChanged()
    }
}
