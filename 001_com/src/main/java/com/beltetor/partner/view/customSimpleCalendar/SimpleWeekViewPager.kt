/*
 * Pages through three weeks (previous, current, next), showing one SimpleWeekView per page and
 * starting on the middle one. init builds a flat list of dates, which the adapter splits into
 * 7-day pages. A tap stores the date in mSelectDate and reports it. A swipe moves mSelectDate by
 * seven days in the swipe's direction, applies it to the new page and reports it through the
 * week-change listener. mSelectPos keeps the previous page so the direction can be found.
 */
package com.beltetor.partner.view.customSimpleCalendar

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.beltetor.finger.util.DateUtil
import java.util.Calendar
import java.util.Date

class SimpleWeekViewPager(context: Context, attributeSet: AttributeSet?) : ViewPager(context, attributeSet) {

    private val mContext: Context = context
    private var mOnWeekChangeListener: ((Date) -> Unit)? = null
    private var mOnDateSelectListener:((Date) -> Unit)?=null
    private var mSelectDate: Date = Date()
    private var mSelectPos: Int = 1 //默认选中中间那个位置
    /**
     * Expected to hold 21 dates, with the previous, current and next week in order, because the
     * adapter reads index weekpos*7+i.
     */
    private val mDateList = mutableListOf<Date>()

    constructor(context: Context) : this(context, null)

    init {
        //导入日期
        mDateList.addAll(DateUtil.getLastTimeInterval(Date()).toMutableList())
        mDateList.addAll(DateUtil.getThisWeekInterval(Date()).toMutableList())
        mDateList.addAll(DateUtil.getNextTimeInterval(Date()).toMutableList())

        adapter = SimpleWeekViewPagerAdapter(mContext,mDateList){
            // Storing the tapped date means a later swipe shifts from the date the user chose.
            mSelectDate = it
            mOnDateSelectListener?.invoke(it)
        }
        currentItem = 1//默认选中中间那个位置
        addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // instantiateItem tags each page with its position, so the lookup by tag finds the
                // newly shown page.
                val weekView = findViewWithTag<View>(position) as SimpleWeekView
                // mSelectPos still holds the old page here; going from page 1 to page 0 means
                // moving back, so a selected Wednesday the 10th becomes Wednesday the 3rd.
                mSelectDate = fixSelectDate(mSelectPos>position)
                mSelectPos = position
                weekView.resetDateSelectState(mSelectDate)
                mOnWeekChangeListener?.invoke(mSelectDate)//监听出来显示星期
            }

        })
    }

    fun setOnDateSelectListener(onDateSelectListener: ((Date) -> Unit)?) {
        mOnDateSelectListener = onDateSelectListener
    }

    fun setOnWeekChangeListener(onWeekChangeListener: ((Date) -> Unit)?) {
        mOnWeekChangeListener = onWeekChangeListener
    }

    fun getWeekDateData(): List<Date>{
        // Returns the backing list itself, not a copy.
        return mDateList
    }

    fun updateDateScheme(schemeDateMap: Map<Long, Date>) {
        // Only pages currently attached as children are updated; a page created later starts with
        // no scheme dots.
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            (v as SimpleWeekView).updateSchemeDate(schemeDateMap)
        }
    }

    private fun fixSelectDate(isLast:Boolean):Date{
        val cal = Calendar.getInstance()
        cal.time = mSelectDate
        if(isLast){
            // Calendar.add carries across month and year, so the 3rd minus seven days lands near
            // the end of the previous month.
            cal.add(Calendar.DAY_OF_MONTH,-7)
        }else {
            cal.add(Calendar.DAY_OF_MONTH,7)
        }
        return cal.time
    }

    private class SimpleWeekViewPagerAdapter(val mContext: Context, dateList:List<Date>, onDateSelectListener:((Date) -> Unit)?) : PagerAdapter() {

        private val mDateList: MutableList<List<Date>>
        private var mOnDateSelectListener:((Date) -> Unit)?=null

        init {
            mDateList = mutableListOf()
            mOnDateSelectListener = onDateSelectListener
            try{//按每周7天分组
                // count is 3 here, so this reads dates 0 through 20.
                for(weekpos in 0 until count){
                    val weekList = mutableListOf<Date>()
                    for(i in 0..6){
                        // For example, weekpos 2 and i 0 read index 14, the first day of the next
                        // week.
                        weekList.add(dateList[weekpos*7+i])//本周的星期
                    }
                    mDateList.add(weekList)
                }
            }catch (e:Exception){
            }
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        override fun getCount(): Int {
            return 3//3个viewPage
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = SimpleWeekView(mContext)
            view.updateWeek(mDateList[position])
            // Every page shares the same callback, which updates the pager's mSelectDate.
            view.setOnDateSelectListener(mOnDateSelectListener)
            view.tag = position
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as SimpleWeekView)
        }
    }

}
