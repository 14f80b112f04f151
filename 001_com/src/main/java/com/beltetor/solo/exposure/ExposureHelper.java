package com.beltetor.solo.exposure;

import android.content.Context;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.Event;

/**
 * 发现页课程 tab 的曝光统计：每次该页在前台被选中时记一次曝光
 */
public class ExposureHelper {

    public static final Event e_discovery_course_exposure = new Event("e_discovery_course_exposure", "发现页课程曝光");

    private static ExposureHelper instance;

    private final Context mContext;
    private int mExposureCount;

    private ExposureHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ExposureHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ExposureHelper(context);
        }
        return instance;
    }

    public void trackExposure() {
        mExposureCount++;
        AnalyzeUtil.sendEvent(mContext, e_discovery_course_exposure, "EXPOSURE_COUNT", String.valueOf(mExposureCount));
    }
}
