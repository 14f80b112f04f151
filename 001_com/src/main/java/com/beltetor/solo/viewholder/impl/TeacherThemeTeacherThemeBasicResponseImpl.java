/*
 * Adapts a TeacherThemeBasicResponse to the TeacherThemeVH provider interface for a banner card.
 * It exposes the banner picture as a Uri, or null when the picture is empty. Its click handler
 * sends up to two analytics events and then opens the theme's link path in Html5Activity.
 */
package com.beltetor.solo.viewholder.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.solo.analyze.course.CourseAnalyzeHelper;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.discover.dto.TeacherThemeBasicResponse;
import com.beltetor.solo.viewholder.TeacherThemeVH;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

public class TeacherThemeTeacherThemeBasicResponseImpl implements TeacherThemeVH.IProvider {
    private TeacherThemeBasicResponse mData;
    private String sensorTag;
    private Context context;
    private String moduleName;
    /**
     * Only the response is checked for null. The other arguments are stored as given, and each
     * gates or feeds one step of the click handler.
     */
    public TeacherThemeTeacherThemeBasicResponseImpl(Context context,TeacherThemeBasicResponse themeBasicResponse,String sensorTag,String moduleName) {
        if (themeBasicResponse == null) {
            throw new RuntimeException("TeacherThemeTeacherThemeBasicResponseImpl : TeacherThemeBasicResponse can not be null!!!!");
        }
        mData = themeBasicResponse;
        this.sensorTag=sensorTag;
        this.moduleName=moduleName;
        this.context=context;
    }

    @Override
    public Uri getImageURI() {
        return !TextUtils.isEmpty(mData.getBannerPic()) ? Uri.parse(mData.getBannerPic()) : null;
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(sensorTag)) {
                    AnalyzeUtil.sendEvent(AppHolder.getApplication(), EventDesc.e_click_course_mainpage_module, "MODULE_NAME", sensorTag);
                }
                // This event is gated only on moduleName. The theme title is read at click time
                // and passed as is, so it may be null.
                if(!TextUtils.isEmpty(moduleName)){
                    CourseAnalyzeHelper.squareClick(context,moduleName,mData.getTitle());
                }
                // The link path is opened on every tap, whether or not any analytics event was
                // sent.
                Html5Activity.startH5(mData.getLinkPath());
            }
        };
    }
}
