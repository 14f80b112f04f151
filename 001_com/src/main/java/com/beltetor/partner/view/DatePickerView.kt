/*
 * Shows a date picker in a dialog and reports the chosen date to a listener when the complete
 * button is pressed. The current choice lives in mChooseDate. setChooseDate or the dialog's
 * creation loads it into the picker, each picker change writes it back, and complete passes it on.
 */
package com.beltetor.partner.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.DatePicker
import android.widget.TextView
import com.beltetor.partner.R
import java.util.Calendar
import java.util.Date

class DatePickerView(context: Context?) : Dialog(context, R.style.Dialog_Tip) {

    private var mTimeSelectListener: OnTimeSelectListener? = null
    private var mChooseDate: Date = Date()

    fun setOnTimeSelectListener(timeSelectListener: OnTimeSelectListener) {
        this.mTimeSelectListener = timeSelectListener
    }

    fun setChooseDate(date: Date){
        mChooseDate = date

        initDatePick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_date_picker)
        initView()
        initDatePick()
    }

    private fun initView() {
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.btn_complete).setOnClickListener {
            // Complete reports the date and then cancels, while the cancel button only dismisses
            // without calling the listener.
            mTimeSelectListener?.onTimeSelect(mChooseDate)
            cancel()
        }
    }

    private fun initDatePick() {
        val cal = Calendar.getInstance()
        cal.time = mChooseDate
        // Calendar months are zero-based like the picker's, so values pass straight through, and
        // the time of day from the old date is kept.
        findViewById<DatePicker>(R.id.dp_date).init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)) { _, year, monthOfYear, dayOfMonth ->
            cal.set(year, monthOfYear, dayOfMonth)
            mChooseDate = cal.time
        }
    }

    interface OnTimeSelectListener {
        fun onTimeSelect(date: Date)
    }


}
