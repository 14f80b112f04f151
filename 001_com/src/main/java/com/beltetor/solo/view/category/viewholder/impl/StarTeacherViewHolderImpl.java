/*
 * Adapts one RecommendTeacherResponse into the values a star-teacher list item displays: avatar
 * path, nick, title, speciality field and tag image. It also builds the click handler for the
 * item. Each getter reads the stored response on every call, and the text getters turn a missing
 * value into "". The click handler first reports an analytics event tagged with sensorTag, then
 * routes to the lecturer shop page for the teacher's user id.
 */
package com.beltetor.solo.view.category.viewholder.impl;

import android.view.View;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.live.models.http.RecommendTeacherResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.category.viewholder.StarTeacherViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

public class StarTeacherViewHolderImpl implements StarTeacherViewHolder.IProvider {
    private RecommendTeacherResponse recommendTeacherResponse;
    private String sensorTag;

    /**
     * Both fields are assigned only when the response is non-null, so a null response also leaves
     * sensorTag unset.
     */
    public StarTeacherViewHolderImpl(RecommendTeacherResponse recommendTeacherResponse, String sensorTag) {
        if (recommendTeacherResponse != null) {
            this.recommendTeacherResponse = recommendTeacherResponse;
            this.sensorTag = sensorTag;
        }
    }

    @Override
    public UserIconWidgetVO getUserIcon() {
        // A new VO is built on each call; when the response has no icon data, the icon path is
        // never set on it.
        UserIconWidgetVO userIcon = new UserIconWidgetVO();
        if (recommendTeacherResponse.getUserIconResponse() != null) {
            userIcon.setUserIconPath(recommendTeacherResponse.getUserIconResponse().getIconPath());
        }
        return userIcon;
    }

    @Override
    public String getName() {
        // Falls back to "" when either the icon response or its nick is null, so callers never
        // receive null here.
        return recommendTeacherResponse.getUserIconResponse() != null && recommendTeacherResponse.getUserIconResponse().getUserNick() != null ? recommendTeacherResponse.getUserIconResponse().getUserNick() : "";

    }

    @Override
    public String getDesc() {
        // Whatever StringUtils.isEmpty reports as empty is returned as "", so a null title reaches
        // the view as an empty string.
        return StringUtils.isEmpty(recommendTeacherResponse.getTitle()) ? "" : recommendTeacherResponse.getTitle();
    }

    @Override
    public String getSpeciality() {
        return StringUtils.isEmpty(recommendTeacherResponse.getField()) ? "" : recommendTeacherResponse.getField();
    }

    @Override
    public View.OnClickListener getItemClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is sent only when sensorTag is non-empty; holders built
                // without a tag still navigate on click.
                if (!StringUtils.isEmpty(sensorTag)) {
                    AnalyzeUtil.sendEvent(AppHolder.getApplication(), EventDesc.e_click_course_mainpage_module, "MODULE_NAME", sensorTag);
                }
                // Like the getters, this checks getUserIconResponse() for null; without icon data
                // or its user id, no navigation happens.
                if (recommendTeacherResponse.getUserIconResponse() != null
                        && recommendTeacherResponse.getUserIconResponse().getUserId() != null) {
                    FRouter.build("/live/teach_lecturer_shop")
                            .withLong("userId", recommendTeacherResponse.getUserIconResponse().getUserId())
                            .navigation();
                }
            }
        };
    }

    @Override
    public String getTagPath() {
        // Unlike the text getters, the tag image path is returned unchanged, with no "" fallback.
        return recommendTeacherResponse.getTagImage();
    }
}
