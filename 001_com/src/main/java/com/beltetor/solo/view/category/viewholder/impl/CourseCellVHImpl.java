/*
 * Adapts one CourseItemInfoResponse to CourseProvider, turning raw course fields into display
 * strings for a course cell. Missing counts fall back to zero, and missing description or price
 * data falls back to empty text. Teacher level details fall back to null when absent. The click
 * handler sends up to two analytics events and then opens the course detail route; the
 * module-level event needs the context and module name from the four-argument constructor.
 */
package com.beltetor.solo.view.category.viewholder.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.analyze.course.CourseAnalyzeHelper;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.TeacherLevelResponse;
import com.beltetor.solo.router.FRouter;

public class CourseCellVHImpl implements CourseProvider {
    private CourseItemInfoResponse courseItemInfoResponse;
    private String sensorTag;
    private String moduelName;
    private Context context;

    public CourseCellVHImpl(CourseItemInfoResponse courseItemInfoResponse, String sensorTag) {
        // Passes a null context and module name, so cells built this way never send the
        // squareClick event.
        this(null, courseItemInfoResponse, sensorTag, null);
    }

    public CourseCellVHImpl(Context context, CourseItemInfoResponse courseItemInfoResponse, String sensorTag,
                            String moduleName) {
        // A null response leaves every field null, and each getter would then throw
        // NullPointerException.
        if (courseItemInfoResponse == null) {
            return;
        }
        this.courseItemInfoResponse = courseItemInfoResponse;
        this.sensorTag = sensorTag;
        this.moduelName = moduleName;
        this.context = context;
    }

    @Override
    public String getCover() {
        // Appends a fixed query suffix to the cover path; a null cover becomes the text "null"
        // followed by the suffix.
        return courseItemInfoResponse.getCover() + "?imageView2/2/w/320/q/100";
    }

    @Override
    public String getTitle() {
        return StringUtils.isEmpty(courseItemInfoResponse.getName()) ? "" : courseItemInfoResponse.getName();
    }

    @Override
    public String getDesc() {
        // All four checks must pass or the text is empty; the category name is checked, but only
        // the first attribute and the item count appear. Attributes ["Piano", "Beginner"] and
        // count 12 give "Piano | 12节".
        if (courseItemInfoResponse.getCourseCategoryName() != null && courseItemInfoResponse.getAttributes() != null
                && !courseItemInfoResponse.getAttributes().isEmpty()
                && courseItemInfoResponse.getCourseItemContentCount() != null) {

            return String.format("%s | %s节", courseItemInfoResponse.getAttributes().get(0), courseItemInfoResponse
                    .getCourseItemContentCount());
        }
        return "";
    }

    @Override
    public String getPrice() {
        // The per-lesson price text from getCourseItemPrice(false) gets the currency sign in front
        // and "/节" after it, so a price of "99" gives "¥99/节". With no price object the result is
        // an empty string.
        return courseItemInfoResponse.getUmpPrice() != null ? "¥" + String.format("%s/节", courseItemInfoResponse
                .getUmpPrice().getCourseItemPrice(false)) : "";
    }

    @Override
    public String getIconPath() {
        // The teacher and the teacher level may each be missing; either case returns null, and
        // getIconNumber below does the same.
        if (courseItemInfoResponse.getTeacherUserMiniResponse() != null) {
            TeacherLevelResponse teacherLevelResponse = courseItemInfoResponse.getTeacherUserMiniResponse()
                    .getTeacherLevel();
            if (teacherLevelResponse != null) {
                return teacherLevelResponse.getIconPath();
            }
        }
        return null;
    }

    @Override
    public String getQualityCourseIcon() {
        return courseItemInfoResponse.getQualityCourseIcon();
    }

    @Override
    public Integer getIconNumber() {
        if (courseItemInfoResponse.getTeacherUserMiniResponse() != null) {
            TeacherLevelResponse teacherLevelResponse = courseItemInfoResponse.getTeacherUserMiniResponse()
                    .getTeacherLevel();
            if (teacherLevelResponse != null) {
                return teacherLevelResponse.getIconNumber();
            }
        }
        return null;
    }

    @Override
    public String getCommentAndSale() {
        // Each missing count is shown as 0, so 8 evaluations with no sold count give "8评价/已售0".
        String s = "";
        if (courseItemInfoResponse.getEvaluationCount() != null) {
            s += String.format("%d评价", courseItemInfoResponse.getEvaluationCount());
        } else {
            s += "0评价";
        }
        if (courseItemInfoResponse.getSoldOutPeriod() != null) {
            s += String.format("/已售%d", courseItemInfoResponse.getSoldOutPeriod());
        } else {
            s += "/已售0";
        }
        return s;
    }

    @Override
    public View.OnClickListener getItemClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(sensorTag)) {
                    AnalyzeUtil.sendEvent(AppHolder.getApplication(), EventDesc.e_click_course_mainpage_module, "MODULE_NAME",
                            sensorTag);
                }
                if (context != null && !TextUtils.isEmpty(moduelName) && courseItemInfoResponse.getName() != null) {
                    //先收集，在跳转
                    CourseAnalyzeHelper.squareClick(context, moduelName, courseItemInfoResponse.getName());
                }
                // Navigation runs on every tap, whether or not either analytics call fired;
                // courseStatus is always 1.
                FRouter.build("/live/teach_shop_detail")
                        .withLong("courseId", courseItemInfoResponse.getCourseItemId())
                        .withLong("courseStatus", 1L)
                        .navigation();
            }
        };
    }


    @Override
    public boolean isShowLivingIndicator() {
        // Only a live status of exactly 1 shows the indicator; null or any other value hides it.
        return courseItemInfoResponse.getLiveStatus() != null && courseItemInfoResponse.getLiveStatus().intValue() ==
                1;
    }
}
