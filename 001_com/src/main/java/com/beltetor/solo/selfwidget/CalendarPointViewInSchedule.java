/*
 * Calendar strip for a training schedule that starts on an arbitrary day, theFirstDay, rather than
 * on the 1st. createCalendar builds dateList as seven weekday headers, blanks up to that day's
 * weekday, then 30 consecutive day numbers running into the next month, and works out which cell
 * is today. The adapter binds those strings, adds a marker under today's cell and a background
 * behind cells listed in trainingDateList. Every date helper reads the one cached Calendar from
 * getCalTheFirstDay.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.solo.dto.TrainingProgramResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.utils.DateParseUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarPointViewInSchedule extends LinearLayout {

    RecyclerView rl_calendar;
    GridLayoutManager manager;
    ArrayList<String> dateList = new ArrayList<>();
    ViewAdapter viewAdapter;
    int spacesBeforeFirstDay = 0;
    private ArrayList<TrainingProgramResponse>scheduleList;
    private Date theFirstDay;
    private Calendar calTheFirstDay;
    /**
     * Adapter position of today's cell, set in createCalendar.
     */
    int todayPosition = 0;

    /**
     * Holds adapter positions, not day numbers: onBindViewHolder compares each entry with the cell
     * position.
     */
    ArrayList<Integer>trainingDateList = new ArrayList<>();

    public CalendarPointViewInSchedule(Context context) {
        this(context, null);
    }

    public CalendarPointViewInSchedule(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        LayoutInflater.from(context).inflate(R.layout.calendar_point, this);
    }

    public void setScheduleList(ArrayList<TrainingProgramResponse>scheduleList){
    }

    private void createCalendar(){
        rl_calendar = (RecyclerView)findViewById(R.id.rl_calendar);
        manager = new TuoGridLayoutManager(getContext(),7);
        rl_calendar.setLayoutManager(manager);

        //第一天
        int spaceDay = getTheDayOfWeekOfTheFirstDay()-1;
        // The strip always shows 30 day cells, whatever the month lengths.
        int totalDays = 30;
        // Here spaceDay is DAY_OF_WEEK minus one, 0 for Sunday through 6 for Saturday, and that
        // many blank cells follow the header.
        spacesBeforeFirstDay = spaceDay+7;

        for(int i=0;i<7;i++){
            dateList.add(DateParseUtil.weekDaysAbb[i]);
        }

        for(int i=0;i<spaceDay;i++){
            dateList.add("");
        }

        int theFirstDay = getTheDayOfMonthOfTheFirstDay();
        // The month length comes from theFirstDay's month. With 31 days and
        // theFirstDay on the 20th this is 12, so the first cells read 20 to 31.
        int lastDaysOfTheFirstMonth = getTotalDaysOfMonthOfTheFirstDay()-theFirstDay+1;
        int lastDaysOfTheNextMonth = getDaysOfNextMonth();

        // With theFirstDay the 20th of a 31-day month and a 30-day next month,
        // lastDaysOfTheFirstMonth is 12 and lastDaysOfTheNextMonth is 30: i from 0 to 11 gives 20
        // to 31, and i from 12 to 29 fails the middle test and falls to the last branch, giving 1
        // to 18.
        for(int i=0;i<totalDays;i++){
            if(i<lastDaysOfTheFirstMonth){
                dateList.add(""+(theFirstDay+i));
            }else if(i+lastDaysOfTheNextMonth<totalDays) {
                if (i - lastDaysOfTheFirstMonth >= lastDaysOfTheNextMonth) {
                    dateList.add("" + (i - lastDaysOfTheFirstMonth - lastDaysOfTheNextMonth + 1));
                }else{
                    dateList.add("" + (i-lastDaysOfTheFirstMonth+1));
                }
            }else {
                dateList.add("" + (i-lastDaysOfTheFirstMonth+1));
            }
        }
        // Only the month is compared, not the year. If today is in theFirstDay's month and on or
        // after it, the offset counts from theFirstDay: spacesBeforeFirstDay 10, theFirstDay 20
        // and today 25 give 15, the cell holding 25. Otherwise today is taken to be in the next
        // month after the 12 tail days: today the 3rd gives 10+12+3-1 = 24, the cell holding 3.
        if(Calendar.getInstance().get(Calendar.MONTH) == getTheMonthOfTheFirstDay()&&
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)>= theFirstDay){
            todayPosition = spacesBeforeFirstDay + Calendar.getInstance().get(Calendar.DAY_OF_MONTH)-theFirstDay;
        }else{
            todayPosition = spacesBeforeFirstDay + lastDaysOfTheFirstMonth+Calendar.getInstance().get(Calendar.DAY_OF_MONTH)-1;
        }

        viewAdapter = new ViewAdapter();
        rl_calendar.setAdapter(viewAdapter);
    }

    /**
     * Builds the Calendar from theFirstDay on first use and caches it, so theFirstDay must be set
     * before any date helper runs, and later changes to theFirstDay are not seen.
     */
    private Calendar getCalTheFirstDay(){
        if(calTheFirstDay == null){
            calTheFirstDay = Calendar.getInstance();
            calTheFirstDay.setTime(theFirstDay);
        }
        return calTheFirstDay;
    }

    //获取月的第一天号数
    private int getTheDayOfMonthOfTheFirstDay(){
        return getCalTheFirstDay().get(Calendar.DAY_OF_MONTH);
    }

    //获取要设置的月份排期的一号在一周中的日数
    private int getTheDayOfWeekOfTheFirstDay(){
        return getCalTheFirstDay().get(Calendar.DAY_OF_WEEK);
    }

    private int getTheMonthOfTheFirstDay(){
        return getCalTheFirstDay().get(Calendar.MONTH);
    }

    //获取当前月份的天数
    private int getTotalDaysOfMonthOfTheFirstDay(){
        // Uses theFirstDay's month: it moves to the 1st of next month, then steps back one day, giving
        // e.g. 30 in April.
        Calendar cal = (Calendar) getCalTheFirstDay().clone();
        cal.set(Calendar.MONTH,cal.get(Calendar.MONTH)+1);
        cal.set(Calendar.DAY_OF_MONTH,1);
        cal.set(Calendar.DAY_OF_MONTH,cal.get(Calendar.DAY_OF_MONTH)-1);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * clear() drops the current time and fields, so only the year and month set here count;
     * because Calendar is lenient by default, month 12 for a December theFirstDay rolls into
     * January of the following year, giving 31.
     */
    private int getDaysOfNextMonth(){
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, getCalTheFirstDay().get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, getCalTheFirstDay().get(Calendar.MONTH)+1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private class ViewAdapter extends RecyclerView.Adapter<DateViewHolder> {
        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.calendar_schedule_item,null);
            DateViewHolder holder = new DateViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(DateViewHolder holder, int position) {
            holder.tv_date.setText(dateList.get(position));

            if(position==todayPosition){
                // setCompoundDrawables draws with the bounds as set, so they are sized here from
                // the drawable's minimum size; other cells clear the drawable because views are
                // recycled.
                Drawable drawable1 = getResources().getDrawable( R.drawable.icon_cal_today );
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                holder.tv_date.setCompoundDrawables(null,null,null,drawable1);
            }else{
                holder.tv_date.setCompoundDrawables(null,null,null,null);
            }

            // A cell whose position appears in trainingDateList gets the in-progress background.
            for(int i=0;i<trainingDateList.size();i++){
                if(position == trainingDateList.get(i)){
                    holder.tv_date.setBackgroundResource(R.drawable.icon_cal_ing);
                }
            }

        }

        @Override
        public int getItemCount() {
            return dateList.size();
        }
    }

    class DateViewHolder extends RecyclerView.ViewHolder{
        View iv_today;
        TextView tv_date;
        TextView tv_cal_month;

        public DateViewHolder(View itemView) {
            super(itemView);
            iv_today = itemView.findViewById(R.id.iv_today);
            tv_date = (TextView)itemView.findViewById(R.id.tv_date);
            tv_cal_month = (TextView)itemView.findViewById(R.id.tv_cal_month);
        }

        void setData(){

        }
    }
}
