/*
 * Calendar helpers for same-day checks, weekday labels, Monday-to-Sunday week ranges and fixed
 * date formats, plus a formatter that turns seconds into mm:ss. Most methods read fields from
 * Calendar.getInstance() in the default time zone. getWeekStr, getDateArray and the three
 * week-range methods first set the process-wide default to GMT+8, so once any of them has run,
 * every other method also computes in GMT+8. The week-range methods share one shape: they move the
 * date to a Monday, then step one day at a time to fill seven slots. Day comparisons go through
 * getDateStart, which cuts a date to local midnight.
 */
package com.beltetor.partner.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 日期工具类
 *
 */


class SimpleDateUtil {
    companion object {
        /**
         * Indexed by DAY_OF_WEEK minus one, so index 0 is Sunday; getChinaWeekStr reads it.
         */
        private val chinaWeekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

        // 星期，周日是0
        private val weekDays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

        /**
         * Milliseconds in 24 hours, 86,400,000, held as Int.
         */
        val ONE_DAY = 1000 * 60 * 60 * 24

        /**
         * 是否是明日
         */
        fun isTomorrow(date: Date): Boolean {
            val nowCalender = Calendar.getInstance()
            // Adding to DAY_OF_MONTH rolls over month and year ends, so Dec 31 becomes Jan 1 of
            // the next year; that is why YEAR is compared as well as day-of-year.
            nowCalender.add(Calendar.DAY_OF_MONTH, 1)
            val startTime = Calendar.getInstance()
            startTime.time = date
            val now = System.currentTimeMillis()
            // True only for a future date whose year and day-of-year match the calendar day after
            // today.
            return if (date.time - now > 0
                    && startTime.get(Calendar.YEAR) == nowCalender.get(Calendar.YEAR)
                    && startTime.get(Calendar.DAY_OF_YEAR) == nowCalender.get(Calendar.DAY_OF_YEAR)) {
                true
            } else {
                false
            }
        }

        /**
         * 是否是当天
         */
        fun isToday(date: Date): Boolean {
            val nowCalender = Calendar.getInstance()
            val startTime = Calendar.getInstance()
            startTime.time = date
            // Time of day is ignored, so 00:00 and 23:59 on the current local day both match.
            return startTime.get(Calendar.YEAR) == nowCalender.get(Calendar.YEAR)
                    && startTime.get(Calendar.DAY_OF_YEAR) == nowCalender.get(Calendar.DAY_OF_YEAR)
        }

        /**
         * 是否是同一天
         */
        fun isSameDate(date: Date, anotherDate: Date): Boolean {
            // Both dates are cut to midnight so only the calendar day decides; 09:00 and 21:30 on
            // the same day give compareTo 0.
            val fixDate = getDateStart(date)
            val fixAnotherDate = getDateStart(anotherDate)
            return fixDate.compareTo(fixAnotherDate) == 0
        }

        /**
         * 获取星期页签位置
         *
         * @param date
         * @return
         */
        fun getWeekPos(date: Date): Int {
            val cal = Calendar.getInstance()
            cal.time = date
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the result runs from 0 for
            // Sunday to 6 for Saturday; a Wednesday gives 3.
            var w = cal.get(Calendar.DAY_OF_WEEK) - 1
            if (w < 0)
                w = 0
            return w
        }

        /**
         * 获取星期字符串
         *
         * @param date
         * @return
         */
        fun getChinaWeekStr(date: Date): String {
            val cal = Calendar.getInstance()
            cal.time = date
            // Same Sunday-is-0 index as getWeekPos, so a Wednesday maps to chinaWeekDays[3].
            var w = cal.get(Calendar.DAY_OF_WEEK) - 1
            if (w < 0)
                w = 0
            return chinaWeekDays[w]
        }

        /**
         * 获取周X的字符串
         *
         * @param date
         * @return
         */
        fun getWeekStr(date: Date): String {
            // Sets the default time zone for the whole process, not just for this call; the
            // weekday below is then taken in GMT+8.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"))

            val cal = Calendar.getInstance()
            cal.time = date
            var w = cal.get(Calendar.DAY_OF_WEEK) - 1
            if (w < 0)
                w = 0
            return weekDays[w]
        }

        /**
         * 根据date 获取数字数组[year month day hour minute second]
         */
        fun getDateArray(date: Date?): Array<Int?> {
            var date = date
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"))
            val cal = Calendar.getInstance()
            // A null date stands for the current moment.
            if (date == null) {
                date = Date()
            }
            cal.time = date
            // Calendar.MONTH is zero-based, hence the +1; 5 March gives month 3.
            return arrayOf(
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND)
            )
        }

        /**
         * 获取当前所在周的x轴信息
         * ------------------------
         * |一|二|三|四|五|六|天|
         * -----------------------------
         */
        fun getThisWeekInterval(date: Date): Array<Date?> {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"))

            val cal = Calendar.getInstance()
            cal.time = date
            val dayWeek = cal.get(Calendar.DAY_OF_WEEK)
            // A Sunday (1) is moved back to Saturday, so it counts as the last day of the
            // Monday-started week and not as the first day of the next one.
            if (1 == dayWeek) {
                cal.add(Calendar.DAY_OF_MONTH, -1)
            }
            cal.firstDayOfWeek = Calendar.MONDAY
            val day = cal.get(Calendar.DAY_OF_WEEK)
            // With Monday (2) as the first day, adding 2 minus the weekday lands on that week's
            // Monday; Wednesday (4) moves back 2 days and Saturday (7) moves back 5.
            cal.add(Calendar.DAY_OF_MONTH, cal.firstDayOfWeek - day)

            val dateArray = arrayOfNulls<Date>(7)
            dateArray[0] = cal.time
            var i = 0
            // Fills slots 1 to 6 with the following days, so the array runs from Monday to Sunday.
            while (i < 6) {
                cal.add(Calendar.DAY_OF_MONTH, 1)
                dateArray[i + 1] = cal.time
                i++
            }
            return dateArray
        }

        fun getLastTimeInterval(date: Date): Array<Date?> {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"))
            val cal = Calendar.getInstance()
            cal.time = date
            val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
            if (dayOfWeek == 1) {
                cal.add(Calendar.DAY_OF_MONTH, -1)
            }
            // After the Sunday shift the weekday is 2 to 7, and moving back 5 plus that value
            // lands on the previous week's Monday; Wednesday (4) goes back 9 days and Monday (2)
            // goes back 7.
            cal.add(Calendar.DAY_OF_MONTH, -5 - cal.get(Calendar.DAY_OF_WEEK))
            val dateArray = arrayOfNulls<Date>(7)
            dateArray[0] = cal.time
            var i = 0
            while (i < 6) {
                cal.add(Calendar.DAY_OF_MONTH, 1)
                dateArray[i + 1] = cal.time
                i++
            }
            return dateArray
        }

        fun getNextTimeInterval(date: Date): Array<Date?> {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"))
            val cal = Calendar.getInstance()
            cal.time = date
            val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
            if (dayOfWeek == 1) {
                cal.add(Calendar.DAY_OF_MONTH, -1)
            }
            // Moving forward 9 minus the weekday lands on next week's Monday; Wednesday (4) goes
            // ahead 5 days and Saturday (7) goes ahead 2. A Sunday, already moved to Saturday,
            // gives the Monday right after it.
            cal.add(Calendar.DAY_OF_MONTH, 9 - cal.get(Calendar.DAY_OF_WEEK))
            val dateArray = arrayOfNulls<Date>(7)
            dateArray[0] = cal.time
            var i = 0
            while (i < 6) {
                cal.add(Calendar.DAY_OF_MONTH, 1)
                dateArray[i + 1] = cal.time
                i++
            }
            return dateArray
        }

        /**
         * 获取时间所在天的0点
         */
        fun getDateStart(date: Date): Date {
            val cal = Calendar.getInstance()
            cal.time = date
            // Clears every field below the day, in the default time zone, so isSameDate,
            // isEarlierThanToday and isLaterThanToday compare calendar days only.
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            return cal.time
        }

        /**
         * 判断某天是否在当天之前
         */
        fun isEarlierThanToday(date: Date): Boolean {
            // A negative result means the date's day starts before today's; any time earlier today
            // still counts as today and returns false.
            return getDateStart(date).compareTo(getDateStart(Date())) < 0
        }

        /**
         * 判断某天是否在当天之后
         */
        fun isLaterThanToday(date: Date): Boolean {
            return getDateStart(date).compareTo(getDateStart(Date())) > 0
        }

        fun getFormatDateTime(date: Date?, format: String): String {
            // A new SimpleDateFormat is built on each call, using the default locale and the
            // caller's pattern.
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            return sdf.format(date)
        }

        fun getCurrentTime(date: Date?): String {
            return getFormatDateTime(date, "yyyy-MM-dd HH:mm:ss")
        }

        fun getCommonDateFormat(date: Date?): String {
            return getFormatDateTime(date, "yyyy-MM-dd")
        }

        /**
         * 获取数字格式的时间
         */
        fun getCurrentDigitalTime(): String {
            return getFormatDateTime(Date(), "yyyyMMddHHmmss")
        }

        /**
         * Treats time as a signed count of seconds and splits it with /60 and %60; 125 gives
         * "02:05", -45 gives "-00:45", and 3725 gives "62:05" because minutes are not folded into
         * hours.
         */
        fun changeTimeToMinuteSecond(time: Long): String {
            var isNegative = false
            if (time < 0) {
                isNegative = true
            }
            val absTime = Math.abs(time)
            val minute = absTime / 60
            val second = absTime % 60
            // Under one minute, absTime is itself the second count, so it is padded directly.
            return if (minute <= 0) {
                if (isNegative) {
                    "-00:" + getCompleteNum(absTime)
                } else {
                    "00:" + getCompleteNum(absTime)
                }
            } else {
                if (isNegative) {
                    "-" + getCompleteNum(minute) + ":" + getCompleteNum(second)
                } else {
                    getCompleteNum(minute) + ":" + getCompleteNum(second)
                }
            }
        }

        fun getCompleteNum(num: Long): String {
            // Adds one leading zero only below 10; 7 becomes "07", while 10 and 125 stay as they
            // are.
            return if (num >= 10) num.toString() else "0$num"
        }

        // Date-array slots are Int; same padding as the Long form.
        fun getCompleteNum(num: Int): String = getCompleteNum(num.toLong())

    }
}
