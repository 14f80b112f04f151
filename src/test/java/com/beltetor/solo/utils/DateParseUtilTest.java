package com.beltetor.solo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateParseUtilTest {

    private static Date date(int y, int m, int d, int h, int min) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d, h, min);
        return c.getTime();
    }

    @Test
    public void formatsAndParsesDates() {
        Date d = date(2018, 5, 14, 18, 9);
        assertEquals("2018-05-14 18:09", DateParseUtil.dateFormateYmdHm(d));
        assertEquals("05.14", DateParseUtil.dateFormatStringMd(d, "."));
        assertEquals("周一", DateParseUtil.dateFormatWeek(d));
        assertEquals(d.getTime() - 18 * 3600_000L - 9 * 60_000L,
                DateParseUtil.stringToDate("2018-05-14", "yyyy-MM-dd").getTime());
        assertNull(DateParseUtil.stringToDate("not a date", "yyyy-MM-dd"));
        assertEquals("2018/05/14", DateParseUtil.dateFormatTransform("2018-05-14", "yyyy-MM-dd", "yyyy/MM/dd"));
        assertEquals("", DateParseUtil.dateFormate(null, "yyyy"));
    }

    @Test
    public void relativeTimesAndCounts() {
        assertEquals("刚刚", DateParseUtil.parse2mean(new Date()));
        assertEquals("5分钟前", DateParseUtil.parse2mean(new Date(System.currentTimeMillis() - 5 * 60_000L - 1000)));
        assertEquals("2:05", DateParseUtil.parse60(125));
        assertTrue(DateParseUtil.isSameDay(date(2020, 1, 1, 0, 1), date(2020, 1, 1, 23, 59)));
        assertEquals("白羊座", DateParseUtil.getConstellation(4, 1));
        assertEquals("摩羯座", DateParseUtil.getConstellation(1, 5));
    }
}
