/*
 * Represents one calendar day as a date cell for TempBookTimeAdapter. It turns its flags into
 * label text, a weekday or relative-day subtitle, and a numeric state.
 */
package com.beltetor.partner.timetable.student.book.dto

import com.beltetor.finger.util.DateUtil
import com.beltetor.partner.timetable.student.book.adapter.TempBookTimeAdapter

import java.io.Serializable
import java.util.Date
import java.util.Locale

class BookCourseDateInfo : Serializable, TempBookTimeAdapter.IDataProvider {
    var date: Date? = null
    var isSelect = false
    var isLock = false
    var isCanSelect = true
    var hasSelectCourse = false

    override val isDate: Boolean get() {
        return true
    }

    override val content: String get() {
        // A null date falls back to the current time; entries 1 and 2 of the DateUtil array fill
        // the format.
        val dateArray = DateUtil.getDateArray(date ?: Date())
        return String.format(Locale.getDefault(), "%d月%d日", dateArray[1], dateArray[2])
    }

    override val subContent: String get() {
        // Tomorrow is tested before today; any other day gets DateUtil's weekday string.
        return if (DateUtil.isTomorrow(date ?: Date())) "明天" else if (DateUtil.isToday(date ?: Date())) "今天" else DateUtil.getChinaWeekStr(date ?: Date())
    }

    override val isHalfLock: Boolean get() = isLock

    // 2: selected, 3: already has a course, 0: selectable, 1: not selectable
    override val state: Int get() {
        // Checked in order, so isSelect wins over hasSelectCourse; for example a day that can be
        // selected but is locked gives 1.
        return if (isSelect) 2 else if (hasSelectCourse) 3 else if (isCanSelect && !isLock) 0 else 1
    }

}
