package com.beltetor.partner.timetable.student.book.dto

import com.beltetor.finger.util.DateUtil
import com.beltetor.partner.timetable.student.book.adapter.TempBookTimeAdapter

import java.io.Serializable
import java.util.Date
import java.util.Locale

/**
 * A date cell for TempBookTimeAdapter. When the date is null, every label falls back to the
 * current date.
 */
class BookCourseDateInfo : Serializable, TempBookTimeAdapter.IDataProvider {
    var date: Date? = null
    var isSelect = false
    var isLock = false
    var isCanSelect = true
    var hasSelectCourse = false

    override fun isDate(): Boolean {
        return true
    }

    override fun getContent(): String {
        val dateArray = DateUtil.getDateArray(date ?: Date())
        return String.format(Locale.getDefault(), "%d月%d日", dateArray[1], dateArray[2])
    }

    override fun getSubContent(): String {
        // Tomorrow is checked first, then today, and otherwise the weekday name is shown.
        return if (DateUtil.isTomorrow(date ?: Date())) "明天" else if (DateUtil.isToday(date ?: Date())) "今天" else DateUtil.getChinaWeekStr(date ?: Date())
    }

    override fun isHalfLock(): Boolean = isLock

    // 2: selected, 3: already has a course, 0: selectable, 1: not selectable
    override fun getState(): Int {
        // Order matters: a selected date shows 2 even if it already has a course or is locked.
        return if (isSelect) 2 else if (hasSelectCourse) 3 else if (isCanSelect && !isLock) 0 else 1
    }

}
