/*
 * Shows one day cell with a weekday label, a day number, a today tag and a scheme dot coloured by
 * whether the date has passed. The overridden setSelected controls what is visible: a selected
 * cell hides the today tag and the dot, and passes the selection on to the date text. A new cell
 * selects itself only if its date is today.
 */
package com.beltetor.partner.view.customSimpleCalendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.beltetor.finger.util.DateUtil
import com.beltetor.partner.R
import java.util.Date

class SimpleDateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the creation time until updateDate sets the real date.
     */
    private var mDate = Date()
    private var mHasScheme = false
    private var mIsToday = false
    private var mOnDateSelectListener: ((Date) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.piano_view_simple_date, this)
    }

    fun setOnDateSelectListener(onDateSelectListener: ((Date) -> Unit)?) {
        mOnDateSelectListener = onDateSelectListener
    }

    fun getDate() = mDate

    fun updateDate(date: Date) {
        val dateArr = DateUtil.getDateArray(date)
        findViewById<TextView>(R.id.tv_week).text = DateUtil.getWeekStr(date)
        // Shows the element at index 2 of DateUtil.getDateArray as the number text.
        findViewById<TextView>(R.id.tv_date).text = dateArr[2].toString()
        mIsToday = DateUtil.isToday(date)
        mDate = date
        // This calls the overridden setSelected, which reads mIsToday, so mIsToday must be set on
        // the line above first.
        isSelected = mIsToday

        // Compares full timestamps, so any instant earlier than now, including an earlier time
        // today, gets the grey circle.
        if (date.before(Date())) {
            findViewById<ImageView>(R.id.iv_scheme).setImageResource(R.drawable.piano_circle_solid_cccccc)
        } else {
            findViewById<ImageView>(R.id.iv_scheme).setImageResource(R.drawable.piano_circle_solid_0097ff)
        }

        // Clicking a cell that is already selected does nothing, so the listener fires only when
        // the selection changes; each updateDate replaces the previous click handler.
        setOnClickListener {
            if (!isSelected) {
                mOnDateSelectListener?.invoke(mDate)
            }
        }
    }

    fun updateScheme(hasScheme: Boolean) {
        mHasScheme = hasScheme
        // Shows the dot only when there is a scheme and the cell is unselected; here a hidden dot
        // keeps its space (INVISIBLE), while setSelected removes it (GONE).
        findViewById<ImageView>(R.id.iv_scheme).visibility = if (mHasScheme && !isSelected) View.VISIBLE else View.INVISIBLE
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The today tag appears only on today's cell while it is not selected.
        findViewById<TextView>(R.id.tv_today).visibility = if (mIsToday && !selected) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_scheme).visibility = if (!mHasScheme || selected) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_date).isSelected = selected
    }


}
