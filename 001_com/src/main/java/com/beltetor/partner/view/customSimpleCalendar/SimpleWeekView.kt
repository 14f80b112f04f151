/*
 * Lays out seven SimpleDateView cells in one row and keeps at most one of them selected.
 * updateWeek gives the cells their dates by index and wires each cell's click so that the clicked
 * date is selected first and only then reported outward. updateSchemeDate reads each cell's
 * current date, so it should run after updateWeek.
 */
package com.beltetor.partner.view.customSimpleCalendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.beltetor.finger.util.DateUtil
import com.beltetor.partner.R
import java.util.ArrayList
import java.util.Date

class SimpleWeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Index 0 is sdv_mon and index 6 is sdv_sun; updateWeek gives weekDate[i] to the cell at index
     * i.
     */
    private val mWeekDateViewList = ArrayList<SimpleDateView>()
    private var mOnDateSelectListener:((Date) -> Unit)?=null

    init {
        LayoutInflater.from(context).inflate(R.layout.piano_view_simple_week, this)
        mWeekDateViewList.add(findViewById(R.id.sdv_mon))
        mWeekDateViewList.add(findViewById(R.id.sdv_tue))
        mWeekDateViewList.add(findViewById(R.id.sdv_wed))
        mWeekDateViewList.add(findViewById(R.id.sdv_thu))
        mWeekDateViewList.add(findViewById(R.id.sdv_fri))
        mWeekDateViewList.add(findViewById(R.id.sdv_sat))
        mWeekDateViewList.add(findViewById(R.id.sdv_sun))
    }

    fun setOnDateSelectListener(onDateSelectListener: ((Date) -> Unit)?) {
        mOnDateSelectListener = onDateSelectListener
    }

    fun updateSchemeDate(schemeDateMap: Map<Long, Date>) {
        mWeekDateViewList.forEach {
            // A cell shows a dot when the start-of-day millis of its date is a key in the map; the
            // map values are never read.
            if (schemeDateMap.containsKey(DateUtil.getDateStart(it.getDate()).time)) {
                it.updateScheme(true)
            } else {
                it.updateScheme(false)
            }
        }
    }

    fun updateWeek(weekDate: List<Date>) {
        // With fewer than seven dates every cell keeps its old date; dates past index 6 are
        // ignored.
        if (weekDate.size < 7)
            return
        mWeekDateViewList.forEachIndexed { index, simpleDateView ->
            val date = weekDate[index]?:Date()
            simpleDateView.updateDate(date)
            simpleDateView.setOnDateSelectListener{
                // The selection is updated before the outer listener runs, so the listener sees
                // the new state.
                resetDateSelectState(it)
                mOnDateSelectListener?.invoke(it)
            }
        }
    }

    /**
     * Selects each cell whose date matches the given date and deselects the rest; a date outside
     * this week leaves no cell selected.
     */
    fun resetDateSelectState(date: Date){
        mWeekDateViewList.forEach {view->
            view.isSelected = DateUtil.isSameDate(date,view.getDate())
        }
    }
}
