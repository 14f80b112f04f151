/*
 * Adapts one TagResponse to the CategoryTagViewHolder.IProvider interface. It supplies a cover,
 * title, subtitle and margins, plus a click handler that logs an event and opens the tag's link.
 */
package com.beltetor.solo.view.category.viewholder.impl;

import android.view.View;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.category.bean.TagResponse;
import com.beltetor.solo.view.category.viewholder.CategoryTagViewHolder;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

public class CategoryTagViewHolderImpl implements CategoryTagViewHolder.IProvider {
    private TagResponse tagResponse;
    private int marginLeft, marginRight;
    private String sensorTag;

    public CategoryTagViewHolderImpl(TagResponse tagResponse,String sensorTag, int marginLeft, int marginRight) {
        // A null tag leaves tagResponse null, so every getter that reads it would throw
        // NullPointerException; callers must pass a non-null tag.
        if(tagResponse==null){
            return;
        }
        this.tagResponse = tagResponse;
        this.sensorTag=sensorTag;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    @Override
    public String getCover() {
        // A fixed query suffix is appended to the cover path; a null path yields the text "null"
        // followed by the suffix.
        return tagResponse.getCoverPath() + "?imageView2/2/w/120";
    }

    @Override
    public String getTitle() {
        return StringUtils.isEmpty(tagResponse.getTitle()) ? "" : tagResponse.getTitle();
    }

    @Override
    public String getDesc() {
        // The description comes from the tag's subtitle, with null or empty mapped to an empty
        // string.
        return StringUtils.isEmpty(tagResponse.getSubTitle()) ? "" : tagResponse.getSubTitle();
    }

    @Override
    public View.OnClickListener getItemClick() {
        // A new listener is created on each call. A tag with no link ignores taps entirely and
        // sends no event. Otherwise the event is sent before routing, and only when sensorTag is
        // set.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(tagResponse.getLink())) {
                    if(!StringUtils.isEmpty(sensorTag)) {
                        AnalyzeUtil.sendEvent(AppHolder.getApplication(), EventDesc
                                        .e_click_course_mainpage_module,
                                "MODULE_NAME", sensorTag);
                    }
                    FRouter.startRouter(tagResponse.getLink(), v.getContext());
                }
            }
        };
    }

    @Override
    public int getMarginLeft() {
        return marginLeft;
    }

    @Override
    public int getMarginRight() {
        return marginRight;
    }
}
