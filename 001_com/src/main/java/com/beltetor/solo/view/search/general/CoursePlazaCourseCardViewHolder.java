/*
 * Shows one course in a CourseCard view; the annotation names CourseCard as the view created for
 * this holder, and bindData hands the model, which must be a CourseItemInfoResponse, to the card.
 */
package com.beltetor.solo.view.search.general;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.widget.CourseCard;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = CourseCard.class)
public class CoursePlazaCourseCardViewHolder extends WaterfallRecyclerViewHolder {

    public CoursePlazaCourseCardViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(int position, Object model, Context context) {
        ((CourseCard) itemView).bindCourse((CourseItemInfoResponse) model);
    }
}
