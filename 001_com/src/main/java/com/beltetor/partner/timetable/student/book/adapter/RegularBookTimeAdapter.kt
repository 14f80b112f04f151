/*
 * Shows one section per IDataProvider, with a weekday heading and a nested two-column grid of
 * RegularCourseInfo items shown through a RegularCourseAdapter. A full bind sets up the grid and
 * its adapter. A notify carrying REQUEST_DATA_CHANGE goes through the payload overload, which only
 * swaps in a new inner adapter built from the provider's current list. Taps on inner items go back
 * to the provider with the section position and its list, so the provider owns both the data and
 * the click handling.
 */
package com.beltetor.partner.timetable.student.book.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beltetor.finger.util.DateUtil
import com.beltetor.partner.R
import com.beltetor.partner.timetable.student.book.dto.RegularCourseInfo
import kotlinx.android.synthetic.main.item_student_schedule.view.*
import java.util.Date

class RegularBookTimeAdapter(context: Context, list: List<IDataProvider>) : RecyclerView.Adapter<RegularBookTimeAdapter.RegularBookTimeVH>() {

    private val mContext: Context = context
    private val mList: List<IDataProvider> = list

    companion object {
        /**
         * Payload value the owner sends with a change notification to rebuild only the inner list,
         * leaving the heading as it is.
         */
        const val REQUEST_DATA_CHANGE = 0x123
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegularBookTimeVH {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_student_schedule, parent, false)
        return RegularBookTimeVH(itemView)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RegularBookTimeVH, position: Int, payloads: MutableList<Any>) {
        // Only the first payload counts. A non-Int payload becomes null and falls to super, which
        // runs the full two-argument bind.
        val payload = if (payloads.size > 0) payloads[0] as? Int else null
        when (payload) {
            // partial refresh: only rebuild the inner course list
            REQUEST_DATA_CHANGE -> {
                val provider = mList[position]
                // Relies on the layout manager set by an earlier full bind. A null list here
                // yields an empty inner adapter rather than null.
                val adapter = RegularCourseAdapter(mContext, provider.getDataList() ?: arrayListOf())
                adapter.setOnItemClickListener(object : RegularCourseAdapter.OnItemClickListener {
                    override fun onItemClick(info: RegularCourseInfo) {
                        // holder.adapterPosition is read at tap time, so it follows moves made
                        // since binding. The list is also fetched again from the provider at that
                        // moment.
                        provider.onItemClick(holder.adapterPosition, info, provider.getDataList() ?: arrayListOf())
                    }
                })
                holder.itemView.rv_data.adapter = adapter
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }

    }

    override fun onBindViewHolder(holder: RegularBookTimeVH, position: Int) {
        val provider = mList[position]
        val itemView = holder.itemView
        itemView.tv_content.text = DateUtil.getWeekStr(provider.getDate() ?: Date())
        itemView.rv_data.layoutManager = GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false)
        itemView.rv_data.isNestedScrollingEnabled = false
        // An empty or null list clears the inner adapter, so a recycled holder does not keep
        // showing the previous section's courses.
        if (provider.getDataList() != null && (provider.getDataList()?.size ?: 0) > 0) {
            val adapter = RegularCourseAdapter(mContext, provider.getDataList() ?: arrayListOf())
            adapter.setOnItemClickListener(object : RegularCourseAdapter.OnItemClickListener {
                override fun onItemClick(info: RegularCourseInfo) {
                    provider.onItemClick(holder.adapterPosition, info, provider.getDataList() ?: arrayListOf())
                }
            })
            itemView.rv_data.adapter = adapter
        } else {
            itemView.rv_data.adapter = null
        }
    }


    class RegularBookTimeVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface IDataProvider {

        fun getDate(): Date?

        fun getDataList(): List<RegularCourseInfo>?

        fun onItemClick(position: Int, info: RegularCourseInfo, infoList: List<RegularCourseInfo>)
    }

}
