/*
 * Compact month grid for the current month that marks today and a set of signed days. The
 * constructor inflates the layout, writes the month label and builds strDateList once: seven
 * weekday headers, blank cells up to the weekday of the 1st, then day numbers. The adapter binds
 * that list into a seven-column grid, filling today's cell and outlining signed days.
 * setHasSignDays only replaces signDayList, so its marks show on cells bound after it.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.utils.DateParseUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarPointView extends LinearLayout {


    TextView tv_month;
    RecyclerView rl_calendar;
    GridLayoutManager manager;
    ArrayList<String> strDateList = new ArrayList<>();
    ViewAdapter viewAdapter;
    /**
     * Index of the cell holding day 1: seven header cells plus the leading blanks.
     */
    int spacesBeforeFirstDay = 0;

    ArrayList<Integer>signDayList = new ArrayList<>();
    public CalendarPointView(Context context,AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        LayoutInflater.from(context).inflate(R.layout.calendar_point, this);
        tv_month = (TextView)findViewById(R.id.tv_month);
        setMonthContent();
        createCalendar();
    }

    private void setMonthContent(){
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so it indexes the month name arrays directly, 0 for
        // January.
        tv_month.setText(DateParseUtil.monthAbb[month]+ DateParseUtil.monthWords[month]);
    }

    private void createCalendar(){
        rl_calendar = (RecyclerView)findViewById(R.id.rl_calendar);
        manager = new TuoGridLayoutManager(getContext(),7);
        rl_calendar.setLayoutManager(manager);

        //第一天
        int spaceDay = firstDayOfWeek();

        int totalDays = caculateTotalDays();

        spacesBeforeFirstDay = spaceDay+7;

        for(int i=0;i<7;i++){
            strDateList.add(DateParseUtil.weekDaysAbb[i]);
        }
        // Blanks push day 1 under its weekday column: if the 1st is a Wednesday, firstDayOfWeek
        // gives 3, so three blanks fill indices 7 to 9 and "1" lands at index 10.
        for(int i=0;i<spaceDay;i++){
            strDateList.add("");
        }
        for(int i=1;i<=totalDays;i++){
            strDateList.add(""+i);
        }
        viewAdapter = new ViewAdapter();
        rl_calendar.setAdapter(viewAdapter);
    }

    private int caculateTotalDays(){
        Calendar mycal = Calendar.getInstance();
        // 获取当月最大日期数
        return  mycal.getActualMaximum(Calendar.DATE);
    }

    //一号在一周中的第几天
    private int firstDayOfWeek(){
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this returns 0 to 6, the count
        // of blank cells before the 1st.
        return  cal.get(Calendar.DAY_OF_WEEK)-1;

    }
    public void setHasSignDays(List<Date>signList){
        signDayList.clear();
        for(int i=0;i<signList.size();i++){
            int day = DateParseUtil.getDayOfCurrentMonthFromDate(signList.get(i));
            // A day of 0 from the helper is skipped rather than stored.
            if(day!=0) {
                signDayList.add(day);
            }
        }

    }

    private class ViewAdapter extends RecyclerView.Adapter<DateViewHolder> {
        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DateViewHolder holder = new DateViewHolder(new TextView(getContext()));
            return holder;
        }

        @Override
        public void onBindViewHolder(DateViewHolder holder, int position) {
            TextView tv = (TextView)holder.itemView;
            tv.setText(strDateList.get(position));

            // Today's cell is day-of-month plus spacesBeforeFirstDay minus one: with
            // spacesBeforeFirstDay 10, the 5th sits at index 14. Other cells get their background
            // reset because recycled views keep the previous cell's background.
            if(position == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)+spacesBeforeFirstDay-1){
                tv.setBackground(getContext().getResources().getDrawable(R.drawable.cor_12_red));
            }else{
                tv.setBackground(null);
            }

            // Only day cells are checked, since header and blank strings would make
            // Integer.parseInt throw; today's cell keeps its filled background instead of the
            // outline, and the loop stops at the first match.
            if(position > spacesBeforeFirstDay-1){
                for(int i=0;i<signDayList.size();i++){
                    if(signDayList.get(i) == Integer.parseInt(strDateList.get(position)) && (position != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)+spacesBeforeFirstDay-1)){
                        tv.setBackground(getContext().getResources().getDrawable(R.drawable.cor_12_red_stroke));
                        return;
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return strDateList.size();
        }
    }

    class DateViewHolder extends RecyclerView.ViewHolder{

        public DateViewHolder(TextView itemView) {
            super(itemView);
            itemView.setTextColor(Color.WHITE);
            itemView.setTextSize(12);
            // Each cell is a fixed 30dp square created in code rather than from a layout.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dp2px(30), DisplayUtil.dp2px(30)));
            itemView.setGravity(Gravity.CENTER);
        }
    }
}
