/*
 * Teacher timetable screen. It fetches all of the teacher's lesson plans in one unpaged GET and
 * hands them to CourseScheduleManager, which marks days on the CalendarView. It then fills the
 * inner list with the plans of the selected day. Tapping a date refills the list from the cached
 * grouping without a new request. An EventRefreshTimetableList event reruns the whole load through
 * initData. The list shows open plans first, then a separator row, then over or closed plans.
 * assembly picks one of three view holders for each row.
 */
package com.beltetor.solo.plugin.partner.timetable.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.empty.EmptyViewFactory;
import com.beltetor.solo.plugin.partner.base.FragmentMainCommonActionBar;
import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.partner.timetable.event.EventRefreshTimetableList;
import com.beltetor.solo.plugin.partner.timetable.teacher.calendar.PartnerWeekView;
import com.beltetor.solo.plugin.partner.timetable.teacher.dto.CourseOverLineDto;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 直播课老师课程表
 */

public class FragmentTimeTableTeacher extends FragmentMainCommonActionBar {

    /**
     * Assigned in initView from the layout.
     */
    CalendarView mCalendarView;
    /**
     * Created in initView after the calendar listeners, and null before that.
     */
    CourseScheduleManager mManagerTimetable;

    @Override

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so refresh events arrive only while the
        // view exists.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_timetable_teacher;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mCalendarView = (CalendarView) view.findViewById(R.id.cal_course_teacher);
        initCalendar(mCalendarView);
        // Built after initCalendar has attached listeners, which is why showTimeTable checks this
        // field for null.
        mManagerTimetable = new CourseScheduleManager(mCalendarView);
    }


    private void showTitle(int year, int month) {
        // Shows year and month with the 年 and 月 characters. The month comes from the calendar
        // view, which counts months from 1.
        setContent(String.format("%d年%d月", year, month));
    }

    private void initCalendar(CalendarView mCalView) {
        // Paging to another month only changes the title.
        mCalView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                showTitle(year, month);
            }
        });

        mCalView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                //更新选中条目显示
                if (isClick) {
                    // A tap refills the list for that day from the cached grouping.
                    showTimeTable(calendar);
                } else {
                    // Selections not made by a tap only retitle to the selected date's month.
                    showTitle(calendar.getYear(), calendar.getMonth());
                }
                // Static field shared with PartnerWeekView. The first selection of any kind sets
                // it, and after that only taps change it.
                if (PartnerWeekView.selectedCalendar == null || isClick) {
                    PartnerWeekView.selectedCalendar = calendar;
                }

            }
        });


        // Runs after the listeners are attached.
        initRange();
    }

    /**
     * 日历可选范围
     */
    private void initRange() {

        // CalendarView months start at 1 and java.util.Calendar months start at 0, hence the -1
        // below and the +1 when reading back.
        int curDay = mCalendarView.getCurDay();
        int curMonth = mCalendarView.getCurMonth();
        int curYear = mCalendarView.getCurYear();

        java.util.Calendar date = java.util.Calendar.getInstance();
        date.set(curYear, curMonth - 1, curDay);
        long timeInMillis = date.getTimeInMillis();
        // 604800000 ms is seven days (7 × 24 × 3600 × 1000), so this adds two weeks. From the 25th
        // of a 30-day month the end lands on the 9th of the next month.
        timeInMillis = timeInMillis + (2 * 604800000L);
        date.setTimeInMillis(timeInMillis);

        int maxYear = date.get(java.util.Calendar.YEAR);
        int maxMonth = date.get(java.util.Calendar.MONTH) + 1;
        int maxDay = date.get(java.util.Calendar.DATE);

        // Selectable dates run from today through the date 14 days ahead.
        mCalendarView.setRange(curYear, curMonth, curDay,
                maxYear, maxMonth, maxDay);

    }

    //为刷新空数据做准备
    @Override
    protected void afterNetworkCallBack(TuoResult responseResult) {
        // The empty footer is installed before super handles the result, so it is in place during
        // that handling.
        getInnerFragment()
                .getAdapter()
                .customEmptyFooter(
                        EmptyViewFactory.createEmptyView(getContext(), "暂无排课信息\n" +
                                "老师可以备课或者好好休息"));
        super.afterNetworkCallBack(responseResult);
    }


    /**
     * 根据日期更新日历数据
     */
    private void showTimeTable(Calendar calendar) {
        // Guards against a date selection arriving before initView has created the manager.
        if (mManagerTimetable != null) {
            ArrayList<LessonPlanResponse> coursesOfDay = mManagerTimetable.getCoursesOfDay(calendar);
            // Both a null and an empty day fall through to the single call with null data.
            if (coursesOfDay != null && coursesOfDay.size() > 0) {
                ArrayList<LessonPlanResponse> courseOvered = new ArrayList<>();
                ArrayList<LessonPlanResponse> courseNotOver = new ArrayList<>();

                for (LessonPlanResponse course : coursesOfDay) {
                    if (CourseStatusUtils.isOverOrClosed(course)) {
                        courseOvered.add(course);
                    } else {
                        courseNotOver.add(course);
                    }
                }

                // Open plans go in the first call, whose last argument is true only when no over
                // plans follow. With 2 open and 1 over there are three calls: open plans (true,
                // false), the separator (false, false), then over plans (false, true). With none
                // open, an empty list still goes first.
                boolean hasOveredCourse = courseOvered.size() > 0;
                getInnerFragment().receiveData(courseNotOver, true, !hasOveredCourse);
                if (hasOveredCourse) {
                    getInnerFragment().receiveData(new CourseOverLineDto(), false, false);
                    getInnerFragment().receiveData(courseOvered, false, true);
                }

            } else {
                getInnerFragment().receiveData(null, true, true);
            }
        }
    }

    @Override
    protected SimpleFragment.INetwork getFirstPageNetwork() {
        return new SimpleFragment.INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // Locale.US keeps the user id in ASCII digits whatever the device locale.
                return String.format(Locale.US, "/api/v1.0/teacher/%d/getLessonPlan", UserSession.getInstance().getUserId());
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public BizCallback getCallBack() {
                return new BizCallback<ArrayList<LessonPlanResponse>>() {

                    @Override
                    public void onBizSuccess(ArrayList<LessonPlanResponse> data) {
                        // Regroups and re-marks the calendar, then refills the list for the
                        // currently selected day so it matches the new data.
                        mManagerTimetable.refreshCourses(data);
                        Calendar calendar = mCalendarView.getSelectedCalendar();
                        showTimeTable(calendar);
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // Gives fastjson the full generic type so it can parse the result wrapper and its
                // list.
                return new TypeReference<TuoResult<ArrayList<LessonPlanResponse>>>() {
                };
            }

            @Override
            public boolean pagenation() {
                // No paging, which matches the null from getMorePageNetwork.
                return false;
            }
        };
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        // super runs first, then one row is added for this input.
        super.assembly(input, outputs, isLast, isFirst, pageDescription);
        if (input instanceof LessonPlanResponse) {
            LessonPlanResponse lessonPlanResponse = (LessonPlanResponse) input;
            // Plans that isSoonStart accepts get the holder with an enter-room button. All other
            // plans get the plain row.
            if (CourseStatusUtils.isSoonStart(lessonPlanResponse)) {
                outputs.add(new WaterfallViewDataObject(VHCourseSoonStartTearcher.class, input));
            } else {
                outputs.add(new WaterfallViewDataObject(VHCourseTeacher.class, input));
            }

        } else if (input instanceof CourseOverLineDto) {
            // The marker DTO that showTimeTable inserts becomes the separator row.
            outputs.add(new WaterfallViewDataObject(VHCourseOverLine.class, input));
        }
    }

    @Override
    protected SimpleFragment.INetwork getMorePageNetwork() {
        return null;
    }

    /**
     * 更新排课表
     */
    public void onEvent(EventRefreshTimetableList eventRefreshTimetableList) {
        // initData reruns the first-page request, which ends in onBizSuccess refreshing both the
        // calendar and the list.
        initData();
    }

}
