/*
 * Turns booking state into server requests. loadSelectableTimes refreshes the user profile, stores
 * it in UserSession and then fetches selectable slots with a lesson type derived from the trial
 * balance; buildSelectTimes turns BookLessonCellHelper's positionMap into SelectTime entries by
 * matching each stored time index against the server slot list; createLessonPlan posts a list of
 * SelectTimeBase entries. The trial rule, type 2 while trial tickets remain and 1 otherwise, is
 * applied in both the request and each built SelectTime, and both read the profile kept in
 * UserSession.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.view;

import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.NetClient;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.CreateLessonPlanResponse;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.LessonSelectableResponse;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.SelectTime;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.SelectTimeBase;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.SelectableTimeResponse;
import com.beltetor.solo.plugin.partner.user.UserApi;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.partner.user.dto.UserProfileResponse;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.global.EnvironmentUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BookLessonDataHelper {
    /**
     * Fetches the profile first because the requested lessonType depends on the current trial
     * balance. Without ticket info no slot request is sent, and callBack gets null data.
     */
    public void loadSelectableTimes(BizCallback<LessonSelectableResponse> callBack, Object cancel) {
        UserApi.getInstance().fetchUserProfile(UserSession.getInstance().getUserId(), new BizCallback<UserProfileResponse>() {
            @Override
            public void onBizSuccess(UserProfileResponse userProfileResponse) {
                handleUserProfile(userProfileResponse);
            }

            public void handleUserProfile(UserProfileResponse data) {
                if (data.getTicketInfo() != null) {
                    // Stored before the slot request so later trial checks, such as
                    // isTrialAvailable and the cell helper's ticket cap, read this fresh balance.
                    UserSession.getInstance().setUserProfile(data, true);
                    StringBuilder builder = new StringBuilder(EnvironmentUtils.getServerUrl());
                    if (data.getTicketInfo().getTrialLeftAmount() > 0) {
                        builder.append(String.format(Locale.US, "/api/v1.0/users/%d/getSelectableTimeList?lessonType=2",
                                UserSession.getInstance().getUserId()));
                    } else {
                        builder.append(String.format(Locale.US, "/api/v1.0/users/%d/getSelectableTimeList?lessonType=1",
                                UserSession.getInstance().getUserId()));
                    }
                    String url = builder.toString();
                    // The slot response goes straight to the caller's callback, under the same
                    // cancel tag as the profile request.
                    NetClient.getInstance().request("GET", url, null, callBack, cancel, new TypeReference<TuoResult<LessonSelectableResponse>>() {
                    });
                } else {
                    callBack.onBizSuccess(null);
                }
            }
        }, cancel);
    }

    /**
     * Posts the given list as the request body to this user's createLessonPlan endpoint and parses
     * the reply as CreateLessonPlanResponse.
     */
    public void createLessonPlan(ArrayList<SelectTimeBase> selectTimeListBasesList, BizCallback<CreateLessonPlanResponse> callBack, Object cancel) {
        StringBuilder builder = new StringBuilder(EnvironmentUtils.getServerUrl());
        String url = builder.append(String.format(Locale.US, "/api/v1.0/users/%d/createLessonPlan",
                UserSession.getInstance().getUserId()))
                .toString();
        NetClient.getInstance().request("POST", url, selectTimeListBasesList, callBack, cancel, new TypeReference<TuoResult<CreateLessonPlanResponse>>() {
        });
    }

    /**
     * Collects every chosen slot across dates. Dates whose entry is empty are skipped, and output
     * follows HashMap iteration order, not date position order.
     */
    public ArrayList<SelectTime> buildSelectTimes(LessonSelectableResponse lessonSelectableResponse, BookLessonUIHelper bookLessonUIHelper) {
        HashMap<Integer, String> currentOrderedHashMap = bookLessonUIHelper.getCellHelper().getPositionMap();
        Iterator<Map.Entry<Integer, String>> iter = currentOrderedHashMap.entrySet().iterator();
        ArrayList<SelectTime> selectTimes = new ArrayList<>();

        while (iter.hasNext()) {
            Map.Entry<Integer, String> entry = iter.next();
            int key = entry.getKey();
            String val = entry.getValue();
            if (StringUtils.isNotEmpty(val)) {
                ArrayList<SelectTime> selectTimeByMap = buildSelectTimesForCell(key, val, lessonSelectableResponse, bookLessonUIHelper);
                selectTimes.addAll(selectTimeByMap);
            }
        }
        return selectTimes;
    }

    /**
     * Walks the server list from the date cell's stored slot while lessonDate text matches,
     * numbering slots 0, 1, 2 as renderTimes does, so each number lines up with the indexes in
     * itemPosStr. Example: "0,2" over a date with three slots yields SelectTimes for the first and
     * third, each carrying key and its index.
     */
    private ArrayList<SelectTime> buildSelectTimesForCell(int key, String itemPosStr, LessonSelectableResponse lessonSelectableResponse, BookLessonUIHelper bookLessonUIHelper) {
        ArrayList<SelectTime> selectTimes = new ArrayList<>();
        View view = bookLessonUIHelper.dateContainer.getChildAt(key);
        SelectableTimeResponse selectableTimeResponse = (SelectableTimeResponse) view.getTag(R.id.book_item_date_info);
        List<SelectableTimeResponse> selectableTimeList = lessonSelectableResponse.getSelectableTimeList();
        int size = selectableTimeList.size();
        // Precondition: the stored slot is found in the list, since a -1 index would make get
        // throw.
        int indexOf = selectableTimeList.indexOf(selectableTimeResponse);
        int position = 0;

        if (StringUtils.isNotEmpty(itemPosStr)) {
            String[] split = itemPosStr.split(",");
            List<String> strings = Arrays.asList(split);

            for (int i = indexOf; i < size; i++) {
                // Dates match when their toString text matches, which includes the time of day.
                if (selectableTimeList.get(i).getLessonDate().toString().equals(selectableTimeResponse.getLessonDate().toString())) {
                    boolean isCurrentChoose = strings.contains(String.valueOf(position));
                    if (isCurrentChoose) {
                        // Type 2 with trial tickets and 1 without, matching the lessonType query
                        // sent by loadSelectableTimes.
                        int i1 = isTrialAvailable() ? 2 : 1;
                        SelectableTimeResponse childViewDate = selectableTimeList.get(i);
                        selectTimes.add(new SelectTime(childViewDate.getStartTime(), childViewDate.getEndTime(), i1, childViewDate.getLessonDate(), key, position));
                    }
                    position++;
                } else {
                    // The first slot of another date ends the walk, so slots of one date must be
                    // adjacent in the list.
                    break;
                }
            }
        }

        return selectTimes;
    }


    /**
     * Reads the profile kept in UserSession, so it reflects the last stored profile.
     */
    public boolean isTrialAvailable() {
        return UserSession.getInstance().getUserProfile().getTicketInfo().getTrialLeftAmount() > 0;
    }
}
