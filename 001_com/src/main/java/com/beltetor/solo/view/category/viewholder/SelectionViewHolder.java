/*
 * Fills one row of up to three course-channel cards from a list of QualityChannelItemResponse.
 * bindData reads the "sensor_tag" parameter into a field, then chooses by list size which columns
 * get data and which are hidden. Each initColumnViewN fills its card's cover, title, tag image and
 * course summary. It also installs a click handler that reports an analytics event and opens the
 * card's link. The click handlers read sensorTag when the click happens, not when they were
 * created, so they use the value from the most recent bind.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m7.imkfsdk.R;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.category.bean.QualityChannelItemResponse;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_selection)
public class SelectionViewHolder extends WaterfallRecyclerViewHolder {
    private SimpleDraweeView sdv_column_1, sdv_column_2, sdv_column_3,
            sdv_tag_column_1, sdv_tag_column_2, sdv_tag_column_3;
    private TextView tv_desc_column_1, tv_course_desc_column_1,
            tv_course_desc_column_2, tv_course_desc_column_3,
            tv_title_column_1, tv_title_column_2, tv_title_column_3;
    private RelativeLayout rl_column_1, rl_column_2, rl_column_3;
    /**
     * Module name sent with click events. It is rewritten on every non-null bind and read later
     * inside the click listeners.
     */
    private String sensorTag;

    /**
     * All card views are looked up once here. The bind methods only update them.
     */
    public SelectionViewHolder(View itemView, Context mContext) {
        super(itemView, mContext);
        sdv_column_1 = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_column_1);
        sdv_column_2 = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_column_2);
        sdv_column_3 = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_column_3);
        sdv_tag_column_1 = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_tag_column_1);
        sdv_tag_column_2 = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_tag_column_2);
        sdv_tag_column_3 = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_tag_column_3);
        tv_desc_column_1 = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_desc_column_1);
        tv_course_desc_column_1 = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_desc_column_1);
        tv_course_desc_column_2 = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_desc_column_2);
        tv_course_desc_column_3 = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_desc_column_3);
        tv_title_column_1 = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_title_column_1);
        tv_title_column_2 = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_title_column_2);
        tv_title_column_3 = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_title_column_3);
        rl_column_1 = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_column_1);
        rl_column_2 = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_column_2);
        rl_column_3 = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_column_3);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null) {
            // The parameter is cast to String, so a value of another type under "sensor_tag"
            // throws ClassCastException.
            sensorTag = (String) getParam("sensor_tag");
            // Unchecked cast: the data must be a List of QualityChannelItemResponse. A different
            // type fails on this line, and a list holding other element types fails when an
            // element is read.
            List<QualityChannelItemResponse> qualityChannelItemResponseList = (List<QualityChannelItemResponse>) data;
            // Only sizes 1 to 3 are handled. For any other size, including 0 or 4, no column is
            // touched and the views keep what the previous bind left.
            switch (qualityChannelItemResponseList.size()) {
                case 1:
                    initColumnView1(qualityChannelItemResponseList.get(0), true);
                    // Passing null with false takes the hide branch, so the unused columns turn
                    // invisible.
                    initColumnView2(null, false);
                    initColumnView3(null, false);
                    break;
                case 2:
                    initColumnView1(qualityChannelItemResponseList.get(0), true);
                    initColumnView2(qualityChannelItemResponseList.get(1), true);
                    initColumnView3(null, false);
                    break;
                case 3:
                    initColumnView1(qualityChannelItemResponseList.get(0), true);
                    initColumnView2(qualityChannelItemResponseList.get(1), true);
                    initColumnView3(qualityChannelItemResponseList.get(2), true);
                    break;
            }
        }
    }

    /**
     * Fills the first card. Unlike columns 2 and 3, it also shows the subtitle in
     * tv_desc_column_1.
     */
    private void initColumnView1(final QualityChannelItemResponse response, boolean show) {
        if (response != null && show) {
            rl_column_1.setVisibility(View.VISIBLE);
            // A new listener replaces the old one on each bind, and it captures this bind's
            // response.
            rl_column_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty link the click does nothing, and no analytics event is sent
                    // either.
                    if (!StringUtils.isEmpty(response.getLink())) {
                        // The event is sent only when a module name is present. Navigation happens
                        // with or without it.
                        if (!StringUtils.isEmpty(sensorTag)) {
                            AnalyzeUtil.sendEvent(AppHolder.getApplication(), EventDesc.e_click_course_mainpage_module,
                                    "MODULE_NAME", sensorTag);
                        }
                        FRouter.startRouter(response.getLink(), v.getContext());
                    }
                }
            });
            FrescoUtil.displayImage(sdv_column_1, response.getCoverPath());
            // An empty or null title is shown as an empty string rather than left unchanged.
            tv_title_column_1.setText(StringUtils.isEmpty(response.getTitle()) ? "" : response.getTitle());
            // The tag image is set only when one is given. An empty value does not clear the view,
            // so it keeps any image from an earlier bind.
            if (!StringUtils.isEmpty(response.getTagImage())) {
                FrescoUtil.displayImageWidthWarpContent(sdv_tag_column_1, response.getTagImage(), 20);
            }
            tv_desc_column_1.setText(StringUtils.isEmpty(response.getSubTitle()) ? "" : response.getSubTitle());
            // The summary joins the category name and the course count. For example, category
            // "Design" with count 5 gives "Design | 5个课程". No category with count 5 gives "5个课程".
            // A count of 0 gives just the category, or an empty string if there is none.
            String courseDesc = "";
            if (!StringUtils.isEmpty(response.getCategoryName())) {
                courseDesc = response.getCategoryName();
            }
            if (response.getCourseCount() > 0) {
                if (courseDesc.equals("")) {
                    courseDesc += String.format("%d个课程", response.getCourseCount());
                } else {
                    courseDesc += String.format(" | %d个课程", response.getCourseCount());
                }
            }
            tv_course_desc_column_1.setText(courseDesc);
        } else {
            // INVISIBLE keeps the card's space in the layout, unlike GONE.
            rl_column_1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same as initColumnView1 for the second card, except there is no subtitle line.
     */
    private void initColumnView2(final QualityChannelItemResponse response, boolean show) {
        if (response != null && show) {
            rl_column_2.setVisibility(View.VISIBLE);
            rl_column_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(response.getLink())) {
                        if (!StringUtils.isEmpty(sensorTag)) {
                            AnalyzeUtil.sendEvent(AppHolder.getApplication(), EventDesc.e_click_course_mainpage_module,
                                    "MODULE_NAME", sensorTag);
                        }
                        FRouter.startRouter(response.getLink(), v.getContext());
                    }
                }
            });
            FrescoUtil.displayImage(sdv_column_2, response.getCoverPath());
            tv_title_column_2.setText(StringUtils.isEmpty(response.getTitle()) ? "" : response.getTitle());
            if (!StringUtils.isEmpty(response.getTagImage())) {
                FrescoUtil.displayImageWidthWarpContent(sdv_tag_column_2, response.getTagImage(), 20);
            }
            String courseDesc = "";
            if (!StringUtils.isEmpty(response.getCategoryName())) {
                courseDesc = response.getCategoryName();
            }
            if (response.getCourseCount() > 0) {
                if (courseDesc.equals("")) {
                    courseDesc += String.format("%d个课程", response.getCourseCount());
                } else {
                    courseDesc += String.format(" | %d个课程", response.getCourseCount());
                }
            }
            tv_course_desc_column_2.setText(courseDesc);
        } else {
            // Hidden but still taking up its space, so the cards before it keep their positions.
            rl_column_2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same as initColumnView2 for the third card.
     */
    private void initColumnView3(final QualityChannelItemResponse response, boolean show) {
        if (response != null && show) {
            rl_column_3.setVisibility(View.VISIBLE);
            rl_column_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(response.getLink())) {
                        if (!StringUtils.isEmpty(sensorTag)) {
                            AnalyzeUtil.sendEvent(AppHolder.getApplication(), EventDesc.e_click_course_mainpage_module,
                                    "MODULE_NAME", sensorTag);
                        }
                        FRouter.startRouter(response.getLink(), v.getContext());
                    }
                }
            });
            FrescoUtil.displayImage(sdv_column_3, response.getCoverPath());
            tv_title_column_3.setText(StringUtils.isEmpty(response.getTitle()) ? "" : response.getTitle());
            if (!StringUtils.isEmpty(response.getTagImage())) {
                FrescoUtil.displayImageWidthWarpContent(sdv_tag_column_3, response.getTagImage(), 20);
            }
            String courseDesc = "";
            if (!StringUtils.isEmpty(response.getCategoryName())) {
                courseDesc = response.getCategoryName();
            }
            if (response.getCourseCount() > 0) {
                if (courseDesc.equals("")) {
                    courseDesc += String.format("%d个课程", response.getCourseCount());
                } else {
                    courseDesc += String.format(" | %d个课程", response.getCourseCount());
                }
            }
            tv_course_desc_column_3.setText(courseDesc);
        } else {
            // Hidden the same way when the list has fewer than three items.
            rl_column_3.setVisibility(View.INVISIBLE);
        }
    }
}
