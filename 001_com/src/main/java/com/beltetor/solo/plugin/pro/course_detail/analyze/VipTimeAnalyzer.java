/*
 * Measures elapsed wall-clock time: star() records the start, and end() returns the milliseconds
 * since then.
 */
package com.beltetor.solo.plugin.pro.course_detail.analyze;

public class VipTimeAnalyzer {

    private long mStartTime;

    public void star(){
        mStartTime = System.currentTimeMillis();
    }

    public long end(){
        return System.currentTimeMillis() - mStartTime;
    }
}
