/*
 * Shows training courses in a RecyclerView, one CourseViewHolder per list entry. setData replaces
 * the whole list together with the tag used for analytics; addData appends and announces only the
 * new range. Binding fills the image, name, participant count, stage and chapter line, category
 * and price text. A click on a row sends an analytics event when a tag is set, records an ad
 * click, then opens the course's training plan.
 */
package com.beltetor.solo.viewholder.discovery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.dto.TrainingCourseListResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.viewholder.discovery.CourseViewHolder;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoCourseAdapter extends RecyclerView.Adapter<CourseViewHolder> {
    private Context mContext;


    /**
     * setData stores the caller's list itself rather than a copy, so a later addData appends into
     * that same list object.
     */
    private List<TrainingCourseListResponse> mDatas = new ArrayList<>();

    /**
     * When null or empty, row clicks skip the analytics event but still record the ad click and
     * open the plan.
     */
    private String sensorTag;


    public VideoCourseAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Inserts at the old end. For example, with 10 items and 5 added, the range starts at 10 with
     * count 5; null input gives a count of 0.
     */
    public void addData(List<TrainingCourseListResponse> data) {
        int oldPosition = mDatas.size();
        if (data != null) {
            mDatas.addAll(data);
        }
        int newPosition = mDatas.size();
        notifyItemRangeInserted(oldPosition, newPosition - oldPosition);
    }

    public void setData(List<TrainingCourseListResponse> data, String sensorTag) {
        this.mDatas = data;
        this.sensorTag = sensorTag;
        notifyDataSetChanged();
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_discovery_course, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, final int position) {
        // position and data are final so the click listener below can use the values from this
        // bind.
        final TrainingCourseListResponse data = mDatas.get(position);
        FrescoUtil.displayImage(holder.sd_course_bg, data.getPic());
        holder.tv_course_name.setText(data.getName() != null ? data.getName() : "");
        // The count is joined with a three-character suffix, and the helper colours everything
        // before it.
        holder.tv_course_person_num.setText(getParticipateUsersStyle(data.getParticipateUsers() + "人参与"));
        // The line is filled only when both the stage and a non-zero chapter count exist;
        // otherwise it is cleared so a reused holder shows no old text.
        if (data.getDifficultStage() != null && data.getTotalChapter() != 0) {
            holder.tv_course_hour.setText(String.format("%s·含%d课时", data.getDifficultStage(), data.getTotalChapter()));
        } else {
            holder.tv_course_hour.setText("");
        }
        String categoryName = data.getCategoryName();
        // Only null hides the category; an empty name keeps the view visible with no text.
        if (categoryName != null) {
            holder.tv_course_category.setText(categoryName);
            holder.tv_course_category.setVisibility(View.VISIBLE);
        } else {
            holder.tv_course_category.setVisibility(View.GONE);
        }

        // A new listener is set on every bind and replaces the one left on a reused holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(sensorTag)) {
                    AnalyzeUtil.sendEvent(AppHolder.getApplication(), EventDesc.e_click_course_mainpage_module, "MODULE_NAME", sensorTag);
                }
                AdsDataCollect.getInstance().click(mContext, "信息流_【首页】PGC课程推荐", position, String.valueOf(data.getId()), data.getType());
                mContext.startActivity(IntentUtils.redirectToTrainingPlan(mContext, data.getId(), "首页课程推荐"));
            }
        });
        // Cleared rather than left alone, so a reused row never shows a previous course's price.
        holder.tv_price_status.setText(!TextUtils.isEmpty(data.getChargeDesc()) ? data.getChargeDesc() : "");
    }

    @Override
    public int getItemCount() {
        // Returns 0 if setData was given null.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Expects str to end in the three-character suffix. For example, 128 plus the suffix is 6
     * characters, so the span runs from 0 to 3 and colours only 128.
     */
    private SpannableStringBuilder getParticipateUsersStyle(String str) {
        SpannableStringBuilder builder;
        // An empty input gives an empty builder with no span.
        if (!str.equals("")) {
            builder = new SpannableStringBuilder(str);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9e55")), 0, str.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder = new SpannableStringBuilder("");
        }
        return builder;
    }
}
