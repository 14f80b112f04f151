/*
 * Static helpers for the live-course screens: a configured date-time picker, a popup list, several
 * Calendar and SimpleDateFormat date formatters, checks for local paths, names whose chars all
 * fall in one fixed range and signed integers, a two-key custom chat message body, and second
 * counts turned into clock strings. The methods share no state. The two URL prefixes serve
 * isLocalPath, and formatTime pads the parts for both duration methods.
 */
package com.beltetor.solo.live.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.beltetor.chatview.view.chatroom.bean.CustomMessageBody;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.FileUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateParseUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LiveUtil {

    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";

    /**
     * Builds a new non-cyclic picker that opens at the current time with the given wheel type and
     * listener. When limitMinSeconds is true, the current time also becomes the minimum, so
     * earlier moments cannot be picked.
     */
    public static TimePickerDialog buildLiveTimePickerDialog(Type type, boolean limitMinSeconds, OnDateSetListener l) {
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder().
                setCallBack(l).
                setCancelStringId("取消").
                setSureStringId("确认").
                setTitleStringId("选择开课时间").
                setYearText("年").
                setMonthText("月").
                setDayText("日").
                setHourText("时").
                setMinuteText("分").
                setCyclic(false).
                setCurrentMillseconds(System.currentTimeMillis()).
                setThemeColor(DisplayUtil.getHostColor(R.color.blackColor)).
                setType(type).
                setWheelItemTextNormalColor(DisplayUtil.getHostColor(R.color.primaryTextDisableColor)).
                setWheelItemTextSelectorColor(DisplayUtil.getHostColor(R.color.primaryTextColor)).
                setWheelItemTextSize(12);
        if (limitMinSeconds) {
            builder.setMinMillseconds(System.currentTimeMillis());
        }
        return builder.build();
    }

    /**
     * Wraps adapter in a white ListView inside a focusable popup sized MATCH_PARENT both ways and
     * returns it unshown, so the caller positions and shows it. With useHeader, the split-line
     * header counts as list position 0, so positions passed to clickListener are shifted by one.
     */
    public static PopupWindow buildPopList(Context context, ListAdapter adapter, AdapterView.OnItemClickListener clickListener, boolean useHeader) {
        ListView lv_filter = new ListView(context);
        if (useHeader) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.split_line, null);
            lv_filter.addHeaderView(headerView);
            lv_filter.setDividerHeight(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_0_5));
        }
        lv_filter.setBackgroundColor(DisplayUtil.getHostColor(R.color.white));
        lv_filter.setAdapter(adapter);

        PopupWindow mPopWindow = new PopupWindow(lv_filter, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        // A non-null background is what lets outside touches dismiss a PopupWindow on older
        // platform versions.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        lv_filter.setOnItemClickListener(clickListener);
        return mPopWindow;
    }

    /**
     * i is a Calendar.DAY_OF_WEEK value (1 for Sunday up to 7), shifted to a zero-based index; 0
     * or below throws ArrayIndexOutOfBoundsException.
     */
    public static String getConventWeekDay(int i) {
        return DateParseUtil.weekDaysForShort[i - 1];
    }

    public static String getSettingStartDate(long millSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millSeconds);
        // Calendar months are zero-based, hence the +1. No field is zero-padded, so month 3 day 5
        // prints as 3-5, not 03-05.
        return String.format("%d-%d-%d (%s)",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                getConventWeekDay(calendar.get(Calendar.DAY_OF_WEEK)));
    }

    public static String getPeriodStartDate(Date date) {
        return date == null ? null : getSettingStartDate(date.getTime());
    }

    public static String getSingleStartDate(Date date) {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads;
        // the default time zone and locale apply.
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static String getOutlineItemTime(Calendar calendar) {
        // Month and day are not zero-padded here, while hour and minute are; the Date overload
        // below pads every field.
        return calendar == null ? null : String.format("%d年%d月%d日 %02d时%02d分",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)
        );
    }

    public static String getOutlineItemTime(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(date);
    }

    public static String getSingleClassItemSDate(Date date) {
        // There is no null check, and Calendar.setTime with a null date throws
        // NullPointerException.
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);
        return String.format("%d月%d日 (%s) %02d:%02d",
                startDate.get(Calendar.MONTH) + 1,
                startDate.get(Calendar.DAY_OF_MONTH),
                getConventWeekDay(startDate.get(Calendar.DAY_OF_WEEK)),
                startDate.get(Calendar.HOUR_OF_DAY),
                startDate.get(Calendar.MINUTE));
    }

    public static String getExperienceDate(Date date) {
        return new SimpleDateFormat("yyyy年MM月").format(date);
    }

    public static boolean isLocalPath(String imgUrl) {
        // A path counts as local when it is non-empty, does not start with either lower-case
        // prefix (startsWith is case-sensitive), and FileUtils reports an existing file.
        return !StringUtils.isEmpty(imgUrl) && !imgUrl.startsWith(HTTP_PREFIX) && !imgUrl.startsWith(HTTPS_PREFIX) && FileUtils.isFileExists(imgUrl);
    }

    /**
     * 判断姓名是否全部由汉字组成，是则为true
     */
    public static boolean isValidName(String nick) {
        // An empty string returns false, and a null nick throws NullPointerException on length().
        // Each char must lie in [19968, 40869); the first char outside that range stops the loop
        // with cn false.
        boolean cn = false;
        if (nick.length() > 0) {
            for (int i = 0; i < nick.length(); i++) {
                char chr = nick.charAt(i);

                if (chr >= 19968 && chr < 40869)
                    cn = true;
                else
                    cn = false;
                if (!cn)
                    break;
            }
        }
        return cn;
    }

    public static boolean isInteger(String str) {
        if (str == null) {
            return false;
        }
        int length = str.length();
        if (length == 0) {
            return false;
        }
        int i = 0;
        // One leading minus is allowed, but a lone "-" is rejected and '+' is never accepted.
        if (str.charAt(0) == '-') {
            if (length == 1) {
                return false;
            }
            i = 1;
        }
        for (; i < length; i++) {
            char c = str.charAt(i);
            // In ASCII, '/' sits just below '0' and ':' just above '9', so this rejects any
            // non-digit. Only characters are checked, so "99999999999" passes even though it
            // exceeds the int range.
            if (c <= '/' || c >= ':') {
                return false;
            }
        }
        return true;
    }

    public static CustomMessageBody getCustomMessageBody(int userAction, String actionParam) {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.put("userAction", userAction);
        customMessageBody.put("actionParam", actionParam);
        return customMessageBody;
    }

    /**
     * 计算用时
     */
    public static String calculateTime(long time) {
        // time is in seconds and hours are not capped at 24. For 3725: hour 1, 3725 % 3600 = 125,
        // and 125 / 60 = 2 minutes with 5 seconds, giving "直播总时长 01 : 02 : 05".
        long hour = time / 3600;
        long minute = time % 3600 / 60;
        long second = time % 3600 % 60;
        return "直播总时长 " + LiveUtil.formatTime(hour) + " : " + LiveUtil.formatTime(minute) + " : " + LiveUtil
                .formatTime(second);
    }

    public static String getRecordTime(long time) {
        String timeStr;
        long hour = time / 3600;
        long minute = time % 3600 / 60;
        long second = time % 3600 % 60;
        // The hour part is dropped when it is zero: 125 gives "02:05", while 3725 gives
        // "01:02:05".
        if (hour > 0) {
            timeStr = formatTime(hour) + ":" + formatTime(minute) + ":" + formatTime(second);
        } else {
            timeStr = formatTime(minute) + ":" + formatTime(second);
        }
        return timeStr;
    }

    private static String formatTime(long time) {
        // Pads by string length, not value: 5 becomes "05", 12 and 100 stay as they are, and -5 is
        // already two chars long so stays "-5".
        return String.valueOf(time).length() > 1 ? time + "" : "0" + time;
    }

}
