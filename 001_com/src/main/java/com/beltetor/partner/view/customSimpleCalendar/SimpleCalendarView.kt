/*
 * Hosts a SimpleWeekViewPager inflated from a layout and passes its week-change and date-select
 * events on to listeners set on this view. The forwarding lambdas are registered once in init and
 * read the listener fields only when an event arrives, so listeners can be set, replaced or
 * cleared at any time after construction.
 */
package com.beltetor.partner.view.customSimpleCalendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.beltetor.partner.R
import java.util.Date

class SimpleCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var mOnWeekChangeListener: ((Date) -> Unit)? = null
    private var mOnDateSelectListener:((Date) -> Unit)?=null

    init {
        LayoutInflater.from(context).inflate(R.layout.piano_view_simple_calendar, this)
        findViewById<SimpleWeekViewPager>(R.id.swvp_week).setOnWeekChangeListener {
            mOnWeekChangeListener?.invoke(it)
        }
        findViewById<SimpleWeekViewPager>(R.id.swvp_week).setOnDateSelectListener {
            mOnDateSelectListener?.invoke(it)
        }
    }

    fun setOnWeekChangeListener(onWeekChangeListener: ((Date) -> Unit)?) {
        mOnWeekChangeListener = onWeekChangeListener
    }

    fun setOnDateSelectListener(onDateSelectListener: ((Date) -> Unit)?) {
        mOnDateSelectListener = onDateSelectListener
    }

    /**
     * Each shown day is matched by DateUtil.getDateStart(date).time, so callers should key the map
     * by that millisecond value.
     */
    fun updateDateScheme(schemeDateMap: Map<Long, Date>) {
        findViewById<SimpleWeekViewPager>(R.id.swvp_week).updateDateScheme(schemeDateMap)
    }
}
